/*
 * Wraps an AdapterView or ScrollView in a vertical layout with a pull header above and a load
 * footer below, and turns drags past either end into refresh callbacks. The header is inflated in
 * the constructor with a negative top margin equal to its height, which hides it, and the footer
 * is appended after inflation, so the content sits between them. Every drag only changes the
 * header's top margin: pulling down makes it less negative and reveals the header, and pulling up
 * makes it more negative so the content and footer shift up. onInterceptTouchEvent asks
 * shouldInterceptPull whether the content is at an edge and records pullDirection. onTouchEvent
 * then moves the margin, updates the arrow and label, and on release either starts a refresh or
 * snaps back.
 */
package com.sybera.widget.pullrefreshview;

import app.util.ResourceUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 支持下拉刷新和上拉翻页的布局
 */
public class PullRefreshView extends LinearLayout {
	/** 松开刷新数据 */
	private static final int STATE_RELEASED = 3;
	/** 正在刷新中状态 */
	private static final int STATE_REFRESHING = 4;
	private static final int STATE_DRAG = 1;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_PULLED = 2;
	private static final String TAG = "PullToRefreshView";
	private RotateAnimation flipDownAnimation;
	private RotateAnimation flipUpAnimation;
	private int footerHeight;
	private int headerHeight;
	private View headerView;
	private View footerView;

	private ImageView footerArrow;
	private ImageView headerArrow;
	private ProgressBar footerProgress;
	private ProgressBar headerProgress;
	private TextView footerText;
	private TextView headerText;
	private TextView headerUpdatedText;
	/**
	 * headerState and footerState are set to PULLED while dragging short of the threshold,
	 * RELEASED past it and REFRESHING while a callback is pending. REFRESHING blocks new pulls
	 * until resetHeaderView or resetFooterView sets PULLED again.
	 */
	private int footerState;
	private int headerState;
	private LayoutInflater inflater;
	private String lastUpdatedText;
	/**
	 * Raw screen Y of the last handled event; move handling derives dY from it.
	 */
	private int lastTouchY;
	/**
	 * While true, onTouchEvent consumes every event without moving anything.
	 */
	private boolean touchLocked;
	private OnFooterRefreshListener footerRefreshListener;
	private OnHeaderRefreshListener headerRefreshListener;

	private AdapterView<?> adapterView;
	private ScrollView scrollView;

	/** 上拉还是下拉 */
	private int pullDirection;

	public PullRefreshView(Context context) {
		super(context);
		initAnimations();
	}

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerRefreshListener = listener;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerRefreshListener = listener;
	}

	/**
	 * Measures the header or footer before this layout has a size, so that its natural height is
	 * known. A positive layout height is used exactly, and any other height is measured
	 * unspecified.
	 */
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/** 脚视图拖动时,更新箭头和提示文字 */
	private void updateFooter(int dy) {
		int topMargin = moveHeader(dy);
		// Crossing the threshold flips the label and arrow once. Example: header 60 and footer 50
		// show the release label once the margin reaches -110.
		if (Math.abs(topMargin) >= headerHeight + footerHeight
				&& footerState != STATE_RELEASED) {
			footerText
					.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_footer_release_label"));
			footerArrow.clearAnimation();
			footerArrow.startAnimation(flipUpAnimation);

			footerState = STATE_RELEASED;

		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {
			footerArrow.clearAnimation();
			footerArrow.startAnimation(flipUpAnimation);
			footerText
					.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_footer_pull_label"));
			footerState = STATE_PULLED;
		}
	}

	/**
	 * 当执行底部刷新时,隐藏箭头,显示进度条.
	 */
	private void triggerFooterRefresh() {
		footerState = STATE_REFRESHING;
		// A margin of -(header+footer) keeps the footer fully visible while loading.
		setHeaderTopMargin(-(headerHeight + footerHeight));

		footerArrow.setVisibility(View.GONE);
		footerArrow.clearAnimation();
		footerArrow.setImageDrawable(null);
		footerProgress.setVisibility(View.VISIBLE);

		footerText
				.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_footer_refreshing_label"));

		if (footerRefreshListener != null) {
			footerRefreshListener.onFooterRefresh(this);
		}

	}

	/**
	 * 根据dy来对headerView进行moving,返回名义上moving后的headerMargin
	 */
	private int moveHeader(int dy) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		// Drags are damped to 30%: a finger move of 100 px changes the margin by 30.
		float y = lp.topMargin + dy * 0.3F;
		// During a footer pull, a downward move is ignored once the margin is back at its rest
		// position or above (|margin| <= headerHeight), so a footer drag cannot open the header.
		// Example: headerHeight 60, margin -60, dy +10 leaves -60.
		if (dy > 0 && this.pullDirection == 0
				&& Math.abs(lp.topMargin) <= headerHeight)
			return lp.topMargin;
		// During a header pull, an upward move stops at the rest margin of -headerHeight or below,
		// so the header cannot push the content past its resting position.
		if (dy < 0 && this.pullDirection == 1
				&& Math.abs(lp.topMargin) >= headerHeight) {
			return lp.topMargin;
		}
		lp.topMargin = (int) y;
		headerView.setLayoutParams(lp);
		invalidate();
		return lp.topMargin;

	}

	/** 
	 * 判定是否应该对事件进行拦截,主要拦截listView/scrollView滑动至顶部或底部时的滑动事件,用于触发刷新操作;
	 * @param dy
	 * @return
	 */
	private boolean shouldInterceptPull(int dy) {
		// 已经在刷新中
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		// 向下滚动,listView到顶部时,从headView开始滚动
		if (adapterView != null) {
			if (dy > 0) {// 下拉
				// An empty list has no first child, so no pull starts.
				View child = adapterView.getChildAt(0);
				if (child == null) {
					return false;
				}
				// 如果第一个view的top刚好是list容器的top
				if (adapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0) {
					this.pullDirection = 1;
					return true;
				}
				int top = child.getTop();
				int padding = adapterView.getPaddingTop();
				// Allows 8 px of slack from the list's top padding. Example: paddingTop 10 and
				// first child top 15 differ by 5, so a pull starts.
				if (adapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 8) {// 如果第一个view的top离listView的顶部有一丢丢的距离
					this.pullDirection = 1;
					return true;
				}

			} else if (dy < 0) {
				// 如果已经滑到底部,则可以松开刷新
				View child = adapterView
						.getChildAt(adapterView.getChildCount() - 1);
				if (child == null) {
					return false;
				}
				// 最后一个view的bottom不超过本布局高度且最后一项可见时,判定为已经到达底部
				if (child.getBottom() <= getHeight()
						&& adapterView.getLastVisiblePosition() == adapterView
								.getCount() - 1) {
					this.pullDirection = 0;
					return true;
				}
			}
		}
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			// ScrollView edges: at the top when scrollY is 0, and at the bottom when the content
			// height fits within height plus scrollY. Example: content 2000, height 800, scrollY
			// 1200 gives 2000 <= 2000, so a footer pull starts.
			if (dy > 0 && scrollView.getScrollY() == 0) {
				this.pullDirection = 1;
				return true;
			} else if (dy < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY()) {
				this.pullDirection = 0;
				return true;
			}
		}
		return false;
	}

	/**
	 * 初始化动画效果
	 */
	private void initAnimations() {
		// 箭头从0度转到-180度,也就是向上的状态;
		flipUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250L);
		// Rotation about the arrow's center, with fillAfter keeping the final angle after the
		// animation ends.
		flipUpAnimation.setFillAfter(true);
		// 箭头从-180度到0度,也就是朝下的状态;
		flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250L);
		flipDownAnimation.setFillAfter(true);

		// The inflater is created here because initHeaderView, run from the constructor, needs it.
		// This adds the header as child 0, ahead of any XML children.
		this.inflater = LayoutInflater.from(getContext());
		initHeaderView();
	}

	/**
	 * 初始化child views,仅支持AdapterView/ScrollView
	 */
	private void initChildViews() {
		int count = getChildCount();
		if (count < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and "
							+ "AdapterView or ScrollView must in the second position!");
		}
		// The last child, the footer, is skipped. If several matching views exist, the last one
		// found is used.
		for (int i = 0; i < count - 1; i++) {
			View v = getChildAt(i);
			if (v instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) v;
			}
			if (v instanceof ScrollView) {
				scrollView = (ScrollView) v;
			}
		}

		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * 将滑动事件锁上
	 */
	private void lockTouch() {
		touchLocked = true;
	}

	/**
	 * 获取当前headerView距离margin
	 */
	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * 解锁
	 */
	private void unlockTouch() {
		this.touchLocked = false;
	}

	/**
	 * 设置headerView的TopMargin
	 */
	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	public void resetFooterView() {
		// Restores the rest margin, which hides the header and places the footer below the
		// content. The arrow image is set again because triggerFooterRefresh cleared it.
		setHeaderTopMargin(-headerHeight);
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(ResourceUtil.getDrawableId(getContext(), "cs_ic_pulltorefresh_arrow_up"));
		footerText.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_footer_pull_label"));
		footerProgress.setVisibility(View.GONE);
		footerState = STATE_PULLED;
	}

	public void resetHeaderView() {
		setHeaderTopMargin(-headerHeight);
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setImageResource(ResourceUtil.getDrawableId(getContext(), "cs_ic_pulltorefresh_arrow"));
		headerText.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_pull_label"));
		headerProgress.setVisibility(View.GONE);
		headerState = STATE_PULLED;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.LinearLayout#onFinishInflate()
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added after the XML children so it comes last, and initChildViews then
		// expects at least header, content and footer.
		initFooterView();
		initChildViews();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.LinearLayout#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int y = (int) ev.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The down position is the base for the move test. Because lastTouchY is not updated
			// here on a move, the first move handled in onTouchEvent measures from this down
			// position.
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int dY = y - lastTouchY;// dY > 0下拉,headervioew会移动,反之上拉时,footerView会移动;
			// Returning true sends the rest of the gesture to onTouchEvent, which uses the
			// pullDirection just recorded.
			if (shouldInterceptPull(dY))
				return true;// 返回true直接将事件交给本view自身来处理;
			break;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.LinearLayout#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		if (touchLocked) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			int dY = y - lastTouchY;
			// dY > 0 means the finger is moving down.
			if (pullDirection == 1) {
				updateHeader(dY);
			} else if (pullDirection == 0) {
				updateFooter(dY);
			}
			// Updating the base makes each later dY incremental.
			lastTouchY = y;
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_CANCEL:
		// A cancel is handled the same way as a release.
		case MotionEvent.ACTION_UP: {
			int topMargin = getHeaderTopMargin();
			if (pullDirection == 1) {
				// A header refresh fires only when the header is fully shown (margin >= 0).
				// Example: with header 60, a 200 px drag moves the margin by 60 from -60 to 0,
				// which triggers it.
				if (topMargin >= 0) {
					triggerHeaderRefresh();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			} else if (pullDirection == 0) {
				int abs = Math.abs(topMargin);
				// 10 px of slack: with header 60 and footer 50, the refresh fires at |margin| >=
				// 100.
				if (abs >= headerHeight + footerHeight - 10) {
					triggerFooterRefresh();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		}
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 初始化底部视图
	 */
	private void initFooterView() {
		footerView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "cs_refresh_footer"), this,
				false);

		footerArrow = (ImageView) footerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_load_image"));
		footerText = (TextView) footerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_load_text"));
		footerProgress = (ProgressBar) footerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_load_progress"));
		measureChild(footerView);
		// Used with headerHeight for the footer thresholds in updateFooter and onTouchEvent.
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT,
				footerHeight);
		addView(footerView, params);
	}

	/**
	 * 初始化顶部视图
	 */
	private void initHeaderView() {
		headerView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "cs_refresh_header"), this,
				false);

		headerArrow = (ImageView) headerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_refresh_image"));
		headerText = (TextView) headerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_refresh_text"));
		headerUpdatedText = (TextView) headerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_refresh_updated_at"));
		headerProgress = (ProgressBar) headerView.findViewById(ResourceUtil.getId(getContext(),
				"pull_to_refresh_progress"));
		measureChild(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		// Starts hidden above the content.
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	/** 头视图拖动时,更新箭头和提示文字 */
	private void updateHeader(int dY) {
		int topMargin = moveHeader(dY);
		// Once the header is fully revealed, the label switches to release and the last-updated
		// line becomes visible.
		if ((topMargin >= 0 && headerState != STATE_RELEASED)) {
			// 开始松开刷新
			headerText.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_release_label"));
			// 显示上次更新的时间
			headerUpdatedText.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipUpAnimation);
			headerState = STATE_RELEASED;
			// 下拉刷新
		} else if (topMargin < 0 && topMargin > -headerHeight) {
			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipUpAnimation);
			headerText.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_pull_label"));
			headerState = STATE_PULLED;
		}

	}

	/**
	 * 在{@link OnHeaderRefreshListener#onHeaderRefresh(PullRefreshView)}
	 * 中需要回调此方法以完成刷新
	 */
	public void onHeaderRefreshComplete(
			CharSequence lastUpdated) {
		// A null value hides the last-updated line.
		setLastUpdated(lastUpdated);
		resetHeaderView();
	}

	/**
	 * 设置头部是否可见
	 */
	public void setHeaderViewIsVisible(boolean isShow) {
		if (isShow) {
			headerView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置尾部是否可见
	 */
	public void setFootViewIsVisible(boolean isShow) {
		if (isShow) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置头部背景色
	 */
	public void setHeadViewBackgroud(int color) {
		headerView.setBackgroundColor(color);
	}

	/**
	 * 设置尾部背景色
	 */
	public void setFootViewBackgroud(int color) {
		footerView.setBackgroundColor(color);
	}

	/** 设置上次刷新的label */
	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			headerUpdatedText.setVisibility(View.VISIBLE);
			headerUpdatedText.setText(lastUpdated);
		} else {
			headerUpdatedText.setVisibility(View.GONE);
		}
	}

	/** 当头部需要刷新时,隐藏箭头,显示进度条 */
	private void triggerHeaderRefresh() {
		headerState = STATE_REFRESHING;
		// Margin 0 keeps the header fully shown while refreshing. The listener is called
		// synchronously after the UI has been switched to the loading state.
		setHeaderTopMargin(0);
		headerArrow.setVisibility(View.GONE);
		headerArrow.clearAnimation();
		headerArrow.setImageDrawable(null);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(ResourceUtil.getStringId(getContext(), "cs_pull_to_refresh_refreshing_label"));
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	public  interface OnHeaderRefreshListener {
		/**
		 * 刷新操作
		 * <p>
		 * 调用{@link PullRefreshView#onHeaderRefreshComplete(CharSequence)} 完成刷新
		 */
		public void onHeaderRefresh(PullRefreshView view);
	}

	/**
	 * Nothing but resetFooterView sets footerState away from REFRESHING, so the implementation
	 * must call it when loading finishes, or pulls stay blocked.
	 */
	public  interface OnFooterRefreshListener {
		/**
		 * 翻页操作
		 */
		public void onFooterRefresh(PullRefreshView view);
	}
}
