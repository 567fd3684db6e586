/*
 * Lists a product series in a list with pinned section headers. The subject id comes from the
 * "kemu" extra and defaults to 0. The adapter reloads its data for that subject on every resume,
 * including the first one right after onCreate.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.SoftAdapter;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.ui.BaseActivity;

public class SoftListActivity extends BaseActivity {
    private PinnedSectionListView listView;
    private SoftAdapter softAdapter;
    private int subjectId;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softlist);
        // When the "kemu" extra is missing, 0 is used and passed to the adapter's reload.
        subjectId = getIntent().getIntExtra("kemu", 0);
        initViews();
        initData();
    }

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText("总题库系列产品");
        listView = (PinnedSectionListView) this.findViewById(R.id.deducion_listView);
        softAdapter = new SoftAdapter(context);
        listView.setAdapter(softAdapter);
        listView.setOnItemClickListener(new SoftListItemClickListener(this));
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate keeps the list current after returning from
        // another screen.
        softAdapter.reload(subjectId);
    }
}
