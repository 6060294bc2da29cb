/*
 * Shows a paged list of comments for one book and lets the user post a new comment. onCreate reads
 * the book id and name from the intent, builds the list with a footer row, and requests page 0.
 * Scrolling to rest with the footer in view asks for the next page. Network calls run on plain
 * threads, and their results are applied on the main thread through handler. The isLoading and
 * isSending flags are set and cleared on the main thread, so only one load and one send run at a
 * time. A successful send clears the list and reloads from page 0.
 */
package com.sybera.actvity.comment;

import comment.CommentAdapter;
import comment.Comment;
import support.ui.module.comment.SendCommentInfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.base.json.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;
import com.sybera.UiConstans;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 书籍评论列表页面；
 */

public class ActComment extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Backs the adapter: each loaded page is appended, and a successful send clears it before
	 * reloading.
	 */
	private ArrayList<Comment> commentList;
	private CommentAdapter adapter;
	private LayoutInflater inflater;
	public SPDataUtil spDataUtil;
	/**
	 * Compared against adapter.getCount() in onScrollStateChanged to decide whether to fetch
	 * another page.
	 */
	private int lastVisiblePosition = 0; // 记录ListView最近可见位置，滚动时用到；
	private int visibleItemCount;
	private ListView listView;
	/**
	 * Next page to request; it only advances when a page returns at least one comment.
	 */
	private int pageIndex = 0;
	/** 书籍的唯一标识 */
	private String articleId;
	private String articleName;
	public EditText commentEdit;
	private ProgressBar progressBar;
	/**
	 * Set before the send thread starts and cleared in the posted result, so repeated taps during
	 * a send are ignored.
	 */
	public boolean isSending = false; // 是否正在发送评论
	private boolean isLoading = false; // 是否正在加载评论
	private TextView footView;
	/** Intent extras: the book's id and name. */
	public static final String EXTRA_ARTICLE_ID = "articleId";
	public static final String EXTRA_ARTICLE_NAME = "articleName";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_book_comment);
		inflater = LayoutInflater.from(this);
		// Created in onCreate on the main thread, so the runnables posted from worker threads
		// touch views on the UI thread; it must exist before loadComments runs.
		handler = new Handler();
		spDataUtil = new SPDataUtil(this);

		// initArgs must come first because initViews puts articleName into the title; initViews
		// must precede initData and loadComments, which use commentList, adapter and footView.
		initArgs();
		initViews(); // 初始化视图

		initData();
		loadComments(articleId);
	}

	private void initArgs() {
		articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
		articleName = getIntent().getStringExtra(EXTRA_ARTICLE_NAME);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** 初始化视图组件； */
	public void initViews() {
		listView = (ListView) findViewById(R.id.book_comment_listview);
		progressBar = (ProgressBar) findViewById(R.id.book_comment_progressBar);
		Button sureBtn = (Button) findViewById(R.id.summit_comment_btn);
		TextView articleNameTV = (TextView) findViewById(R.id.artcile_name_TV);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		articleNameTV.setText("《" + articleName + "》");
		sureBtn.setOnClickListener(this);
		listView.setOnScrollListener(this);
		// The footer doubles as the load status line ("加载中…", "加载更多" or "没有更多评论").
		TextView tv = (TextView) inflater.inflate(R.layout.ui_foot_view, null);
		footView = tv;
		listView.addFooterView(tv, null, true);
		commentList = new ArrayList<Comment>();
		adapter = new CommentAdapter(this, commentList);
		listView.setAdapter(adapter);
	}

	private Handler handler;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.summit_comment_btn == id) {
			submitComment(commentEdit.getText().toString());
		}
	}

	private void submitComment(final String content) {
		// Content that NullUtil.isNull rejects stops here with a toast, and nothing is sent.
		if (NullUtil.isNull(content)) {
			UIUtil.showToast(getApplicationContext(), "评论内容不能为空！");
			return;
		}

		SendCommentInfo info = new SendCommentInfo();
		info.articleId = articleId;
		info.articleName = articleName;
		info.content = content;
		sendComment(info);
	}

	/** Loads the next page of comments; the footer row tells whether more may follow. */
	private void loadComments(final String articleId) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		footView.setText("加载中…");
		// Snapshot of the page being requested, so the result advances pageIndex from this page.
		final int page = pageIndex;
		new Thread() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("articleId", articleId);
				params.put("pageIndex", String.valueOf(page));
				// Blocking HTTP request, which is why this runs on its own thread rather than the
				// UI thread.
				String json = HttpDoRequest.getInstance(getApplicationContext()).doGetRequest(UiConstans.COMMENT_LIST_URL, params);
				final ArrayList<Comment> comments = Comment.parseComments(json);
				handler.post(new Runnable() {
					@Override
					public void run() {
						isLoading = false;
						if (!comments.isEmpty()) {
							// For example, if page 2 returns ten comments, pageIndex becomes 3; if
							// page 2 returns none, pageIndex stays 2 and the footer reads
							// "没有更多评论".
							pageIndex = page + 1;
							commentList.addAll(comments);
							adapter.notifyDataSetChanged();
						}
						footView.setText(comments.isEmpty() ? "没有更多评论" : "加载更多");
						// Hides the progress bar after the first result, even when that result is
						// empty.
						showContent();
					}
				});
			}
		}.start();
	}

	private void sendComment(final SendCommentInfo sendCommentInfo) {
		if (isSending) {
			return;
		}
		isSending = true;
		new Thread() {
			@Override
			public void run() {
				super.run();
				String result = HttpDoRequest.getInstance(getApplicationContext())
						.doPostJsonRequest(UiConstans.SEND_COMMENT_URL, new Gson().toJson(sendCommentInfo));
				// The send counts as successful whenever the response parses to a non-null
				// JsonObject; its contents are not inspected.
				final boolean sent = JsonUtil.fromJson(result, JsonObject.class) != null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						isSending = false;
						if (!sent) {
							UIUtil.showToast(getApplicationContext(), "评论发送失败！");
							return;
						}
						UIUtil.showToast(getApplicationContext(), "评论成功！");
						commentEdit.setText("");
						// Reload from the first page so the new comment shows on top.
						pageIndex = 0;
						// The list is emptied and the adapter notified before reloading, so old
						// rows do not show while page 0 loads.
						commentList.clear();
						adapter.notifyDataSetChanged();
						loadComments(articleId);
					}
				});
			}
		}.start();
	}

	private void initData() {
		pageIndex = 0;
		commentList.clear();
	}

	private void showContent() {
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, firstVisibleItem 5 with 4 visible rows gives lastVisiblePosition 8.
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scrolled to rest with the footer row in view: load the next page.
		if (scrollState == SCROLL_STATE_IDLE && lastVisiblePosition >= adapter.getCount()) {
			// For example, with adapter.getCount() at 20, a last visible position of 20 or more
			// triggers a load; loadComments ignores the call while a load is already running.
			loadComments(articleId);
		}
	}
}
