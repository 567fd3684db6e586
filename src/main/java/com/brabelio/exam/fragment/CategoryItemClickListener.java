/*
 * Opens the news list filtered by a category: the tapped row's "ItemText" becomes the tag of a
 * SearchCondition, which is sent as the serializable "condition" extra.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.activity.NewsListActivity;
import com.brabelio.lib.bean.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;
    final ArrayList items;

    CategoryItemClickListener(CategoryFragment categoryFragment, ArrayList arrayList) {
        this.fragment = categoryFragment;
        this.items = arrayList;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), NewsListActivity.class);
        SearchCondition cd = new SearchCondition();
        // Position indexes items directly, so items must hold one HashMap per row in the adapter's
        // order. Any other element type throws ClassCastException.
        HashMap item = (HashMap) items.get(position);
        String catName =(String) item.get("ItemText");
        cd.setTag(catName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("condition", cd);
        intent.putExtras(bundle);
        fragment.openActivity(intent);
    }
}
