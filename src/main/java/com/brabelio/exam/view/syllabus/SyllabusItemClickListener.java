/*
 * Toggles the clicked node, then reports it to the adapter's node listener, if one is set. The
 * lookup runs after the rebuild, but toggling only adds or removes rows after the clicked one, so
 * the same position still finds it.
 */
package com.brabelio.exam.view.syllabus;

import android.view.View;
import android.widget.AdapterView;

class SyllabusItemClickListener implements AdapterView.OnItemClickListener {
    final SyllabusAdapter adapter;

    SyllabusItemClickListener(SyllabusAdapter syllabusAdapter) {
        this.adapter = syllabusAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.adapter.toggleNode(position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onNodeClick(this.adapter.visibleNodes.get(position), position);
        }
    }
}
