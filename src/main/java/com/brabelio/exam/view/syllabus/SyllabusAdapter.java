/*
 * Abstract list adapter that shows a syllabus tree as an indented flat list. The whole tree is
 * flattened depth-first into allNodes. visibleNodes is the subset that
 * SyllabusTreeUtil.collectVisibleRoots keeps from allNodes. toggleNode flips one node's expansion
 * and recomputes that subset. Subclasses build each row, and getView then indents the row by its
 * level. The constructor wires the list's item clicks so that a click toggles the node and then
 * notifies the optional node listener.
 */
package com.brabelio.exam.view.syllabus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brabelio.lib.bean.Syllabus;

import java.util.List;

public abstract class SyllabusAdapter extends BaseAdapter {

	protected Context context;
	protected List<Syllabus> allNodes;
	protected List<Syllabus> visibleNodes;
	protected LayoutInflater inflater;
	private int expandLevel;


	OnNodeClickListener listener;

	public void setListener(OnNodeClickListener myListener){
		this.listener = myListener;
	}

	public void setData(List<Syllabus> data){
		try {
			// If flatten throws, both lists keep their previous contents and no refresh happens.
			this.allNodes = SyllabusTreeUtil.flatten(data, expandLevel);

			this.visibleNodes = SyllabusTreeUtil.collectVisibleRoots(allNodes);
			notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public SyllabusAdapter(ListView listView, Context myContext,
			List<Syllabus> mDatas, int defaultExpandLevel)  {
		this.context = myContext;
		this.expandLevel = defaultExpandLevel;
		this.allNodes = SyllabusTreeUtil.flatten(mDatas,expandLevel);

		this.visibleNodes = SyllabusTreeUtil.collectVisibleRoots(allNodes);

		this.inflater = LayoutInflater.from(context);

		// 设置节点点击时，可以展开以及关闭；并且将ItemClick事件继续往外公布
	    listView.setOnItemClickListener(new SyllabusItemClickListener(this));
	}

	public void toggleNode(int position) {
		Syllabus node = visibleNodes.get(position);
		if(node != null && !node.isLeaf()) {
			node.setExpand(!node.isExpand());
			// 重新获取数据
			visibleNodes = SyllabusTreeUtil.collectVisibleRoots(allNodes);
			notifyDataSetChanged();// 刷新视图
		}
	}

	@Override
	public int getCount() {
		return visibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return visibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Syllabus node = visibleNodes.get(position);
		convertView = createItemView(node,position, convertView, parent);
		// Set after createItemView, so it replaces any padding the subclass set; a node at level 2
		// gets 60 px on the left.
		convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
		return convertView;
	}

	public abstract View createItemView(Syllabus node,int position, View convertView, ViewGroup parent);

	public interface  OnNodeClickListener{
		public void onNodeClick(Syllabus node, int position);

	}

}
