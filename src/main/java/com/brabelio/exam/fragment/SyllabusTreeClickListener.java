/*
 * Opens SyllabusDetailActivity for a tapped syllabus tree node, passing the whole Syllabus as a
 * serializable "syllabus" extra. Non-leaf nodes are ignored. Any exception while starting the
 * activity is printed rather than thrown.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.brabelio.exam.activity.SyllabusDetailActivity;
import com.brabelio.exam.view.syllabus.SyllabusAdapter;
import com.brabelio.lib.bean.Syllabus;

class SyllabusTreeClickListener implements SyllabusAdapter.OnNodeClickListener {
	final SyllabusFragment fragment;

	SyllabusTreeClickListener(SyllabusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNodeClick(Syllabus node, int position) {
		// 仅当是叶子的时候才触发
		if (node.isLeaf()) {
			try {
				// 跳转到专门的模块
				Intent intent = new Intent(fragment.getActivity(), SyllabusDetailActivity.class);
				Bundle arguments = new Bundle();
				arguments.putSerializable("syllabus", node);
				intent.putExtras(arguments);
				fragment.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
