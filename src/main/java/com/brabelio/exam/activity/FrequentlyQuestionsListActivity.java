/*
 * Lists frequently asked recharge questions. initList binds an adapter over the questions list,
 * then loadQuestions submits a loader whose callback is given this activity. The adapter is built
 * while the list is still empty, so rows reach the screen only through what the callback does with
 * the loaded data.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.FrequentlyQuestionsAdapter;
import com.brabelio.lib.loader.FrequentQuestionsLoader;
import com.brabelio.lib.bean.FrequentlyQuestions;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyQuestionsListActivity extends BaseActivity {

	private ListView listView;

    FrequentlyQuestionsAdapter adapter;

    /**
     * Starts empty and is the list handed to the adapter in initList.
     */
    List<FrequentlyQuestions> questions=new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frequently_questions_listview);
		setTitleText("充值常见问题列表");

		// Runs before loadQuestions so the list view and adapter exist before any loader result
		// can arrive.
		initList();

		loadQuestions();
	}

    private void initList() {
         listView=findViewById(R.id.android_list);
        LogUtil.error("数据量:"+ questions.size());
        adapter=new FrequentlyQuestionsAdapter(appContext,questions,R.layout.frequently_questions_list_item);
        listView.setAdapter(adapter);
        // Item clicks go to a listener that is given this activity.
        listView.setOnItemClickListener(new FrequentlyQuestionsItemClickListener(this));
    }


    private void loadQuestions() {
		FrequentQuestionsLoader loader = new FrequentQuestionsLoader(appContext);
		loader.setCallback(new FrequentlyQuestionsLoadCallback(this));
		loader.submit();
    }


    @Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onResume() {
        LogUtil.debug("onResume被调用 ");
		super.onResume();
	}

}
