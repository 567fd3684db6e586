/*
 * Detail page that builds its layout in code and shows the article passed in the intent right
 * away. It then requests the full article by id and redraws the page when the callback returns.
 * Without the extra, the page closes at once.
 */
package com.brabelio.lib.ui.activity.detail;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.loader.ArticleDetailRequest;
import com.brabelio.lib.ui.BaseActivity;

/**
 * 文章详情页面：先显示列表传来的文章("newModle")的标题，再从服务器取正文显示。
 */
public class NewsDetailsActivity extends BaseActivity {

	Article article;
	TextView titleView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 10dp converted to pixels for the screen density, e.g. 10 at density 1.0 and 30 at 3.0,
		// truncated by the cast.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		this.titleView = new TextView(this);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		this.titleView.setPadding(padding, padding, padding, padding);
		root.addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.contentView = new TextView(this);
		this.contentView.setPadding(padding, 0, padding, padding);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(this.contentView);
		// Height 0 with weight 1 makes the scroll view take all the height left below the title.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);

		// The key must match the one used when the extra was put into the intent, or this reads
		// null and the page closes.
		this.article = (Article) getIntent().getSerializableExtra("newModle");
		if (this.article == null) {
			finish();
			return;
		}
		showArticle(this.article);
		// The id is sent as text. The listener is attached before submit, which starts the
		// request.
		ArticleDetailRequest request = new ArticleDetailRequest(this.app, String.valueOf(this.article.getId()));
		request.setListener(new ArticleDetailCallback(this));
		request.submit();
	}

	/**
	 * Null fields are skipped, so an article without a body leaves the body view as it was, and a
	 * later full article fills it. The body is parsed as HTML.
	 */
	void showArticle(Article article) {
		if (article.getTitle() != null) {
			this.titleView.setText(article.getTitle());
		}
		if (article.getContent() != null) {
			this.contentView.setText(Html.fromHtml(article.getContent()));
		}
	}
}
