/*
 * A ListView with pull-to-refresh and load-more. Its header is measured once and hidden by a
 * negative top padding equal to its height. When the finger drags down from the top, the header is
 * revealed at one third of the drag distance. onTouchEvent moves refreshState through done, pull,
 * release and refreshing, and updateHeaderState redraws the arrow, spinner and tip text for each
 * state. When scrolling comes to rest with the last row visible, the footer spinner shows and the
 * load-more listener fires. Callers end each phase with refreshComplete or loadMoreComplete, and
 * refreshEnabled turns pull handling off while more rows load.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnotra.xumnew.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

	private final static String TAG = "listview";
	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar headProgressBar;
	/**
	 * Kept from onScroll, because a pull may begin only while position 0, the header, is the first
	 * visible row.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	/**
	 * Index of the last visible row, compared in onScrollStateChanged with the adapter's last
	 * index to detect the end of the list.
	 */
	private int lastVisibleItem = 0;
	private int headerWidth;
	/**
	 * Measured header height, used both as the hidden top offset and as the pull threshold after
	 * RATIO scaling.
	 */
	private int headerHeight;

	/**
	 * Set on entering release-to-refresh, so that falling back to pull-to-refresh plays the
	 * arrow's downward rotation once.
	 */
	private boolean isFlipping;
	/**
	 * True while the current gesture has a pull origin recorded in startY; UP and CANCEL clear it.
	 */
	private boolean isPulling;
	private boolean isLoadingMore = false;

	/**
	 * These are only compared for equality. DONE becomes PULL_TO_REFRESH on a downward drag, then
	 * RELEASE_TO_REFRESH once the scaled drag reaches headerHeight, then REFRESHING when the
	 * finger lifts there, and DONE again through refreshComplete. STATE_LOADING has no header case
	 * but blocks both pulls and load-more.
	 */
	private static final int STATE_RELEASE_TO_REFRESH = 0x00000000;
	private static final int STATE_PULL_TO_REFRESH = 0x00000001;
	private static final int STATE_REFRESHING = 0x00000002;
	private static final int STATE_DONE = 0x00000003;
	private static final int STATE_LOADING = 0x00000004;

	private int refreshState;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	// 手指移动距离与头部下拉距离的比例
	private static final int RATIO = 3;
	/**
	 * Finger Y, in this view's coordinates, where the current pull began.
	 */
	private int startY;
	private OnRefreshListener refreshListener;
	/**
	 * Gates all pull handling in onTouchEvent; it is false until a refresh listener is set and
	 * while more rows are loading.
	 */
	private boolean refreshEnabled;
	private OnLoadMoreListener loadMoreListener;
	private RelativeLayout footerView;
	private ProgressBar footerProgressBar;

	/**
	 * Turns pull handling back on if a refresh listener is set, hides the footer spinner, then hides
	 * the footer itself.
	 */
	public void loadMoreComplete() {
		refreshEnabled = refreshListener != null;
		isLoadingMore = false;
		updateFooterVisibility();
		footerView.setVisibility(View.GONE);
	}

	public boolean isLoadingMore() {
		return isLoadingMore;
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 初始化头部、底部视图和箭头动画
	 * 
	 * @param context
	 */
	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflated without a parent, so it may have no layout params yet; measureView supplies
		// defaults in that case.
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);

		headProgressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus its own height pushes the header fully out of view until a pull
		// reveals it.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// Added as non-selectable with no data, so it takes list position 0 ahead of every adapter
		// row.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Inflated here but attached to the list only by setonLoadingMoreListener.
		footerView = (RelativeLayout) inflater.inflate(R.layout.module_list_bottom, null);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.list_bottom_module_loading_progress);
		updateFooterVisibility();
		footerView.setOnClickListener(new FooterClickListener(this));

		// Flips the arrow 180 degrees about its centre in 250 ms, and fill-after leaves it
		// flipped; the reverse animation below takes 200 ms.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		// Pull handling stays off until setonRefreshListener is called.
		refreshState = STATE_DONE;
		refreshEnabled = false;
	}

	/**
	 * 手动测量view的宽高
	 * 
	 * @param view
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With no parent to measure against, the specs are built by hand. Width comes from an
		// unspecified parent spec. Height is exact only when the params give a positive size;
		// otherwise it is unspecified, so the content decides.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int tempHeight = p.height;
		int height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	private void updateFooterVisibility() {
		if (isLoadingMore) {
			footerProgressBar.setVisibility(View.VISIBLE);
		} else {
			footerProgressBar.setVisibility(View.GONE);
		}
	}

	private void updateHeaderState() {

		// Applies only the view side of each state; a state with no case, such as STATE_LOADING,
		// leaves the header as it was.
		switch (refreshState) {
		case STATE_RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			// The animation is cleared first so that a half-finished rotation does not carry on.
			arrowImageView.startAnimation(rotateUpAnimation);
			tipsTextView.setText("松开刷新");
			Log.v(TAG, "当前状态，松开刷新");
			break;
		case STATE_PULL_TO_REFRESH:
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isFlipping) {
				isFlipping = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);
				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;

		case STATE_REFRESHING:
			// Zero top padding shows the whole header for as long as the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			headProgressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态,正在刷新...");
			break;
		case STATE_DONE:
			// Hides the header again and restores the arrow image for the next pull.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headProgressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.arrow);
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态，done");
			break;
		}
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	/**
	 * Called by the owner once its refresh finishes; it stamps the update time and folds the
	 * header away.
	 */
	public void refreshComplete() {
		refreshState = STATE_DONE;
		lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
	}

	/**
	 * Applies a state from outside without notifying any listener; setting STATE_REFRESHING here
	 * shows the header but never calls onRefresh.
	 */
	public void setRefreshState(int state) {
		this.refreshState = state;
		updateHeaderState();
	}

	public int getRefreshState() {
		return refreshState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		// For example, first visible 5 with 8 visible rows gives a last visible index of 12.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// This count includes the header and, once added, the footer; for example, with 10 data
		// rows plus both, the last index is 11.
		int itemsLastIndex = view.getAdapter().getCount() - 1; // 适配器最后一项的索引
		// Checked only when scrolling comes to rest, so a fling that reaches the end triggers the
		// load once it stops.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == itemsLastIndex) {
			if ((loadMoreListener != null) && !isLoadingMore && (refreshState != STATE_REFRESHING)
					&& (refreshState != STATE_LOADING)) {

				footerView.setVisibility(View.VISIBLE);

				// 加载更多
				refreshEnabled = false;
				isLoadingMore = true;
				updateFooterVisibility();
				notifyLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// When pulls are disabled, every event goes straight to ListView's own handling.
		if (refreshEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull can begin here only with the header row at the top; a later MOVE may also
				// start one.
				if (firstVisibleItem == 0 && !isPulling) {
					isPulling = true;
					startY = (int) ev.getY();
					Log.v(TAG, "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_UP:
				if (refreshState != STATE_REFRESHING && refreshState != STATE_LOADING) {
					// A short pull just folds the header away, while a pull past the threshold
					// starts the refresh and notifies the listener.
					if (refreshState == STATE_PULL_TO_REFRESH) {
						refreshState = STATE_DONE;
						updateHeaderState();
						Log.v(TAG, "由下拉刷新状态，到done状态");
					}
					if (refreshState == STATE_RELEASE_TO_REFRESH) {
						refreshState = STATE_REFRESHING;
						updateHeaderState();
						notifyRefresh();
						Log.v(TAG, "由松开刷新状态，到done状态");
					}
				}
				isPulling = false;
				isFlipping = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				// A pull taken over by a parent folds the header back without refreshing.
				if (refreshState == STATE_PULL_TO_REFRESH || refreshState == STATE_RELEASE_TO_REFRESH) {
					refreshState = STATE_DONE;
					updateHeaderState();
				}
				isPulling = false;
				isFlipping = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) ev.getY();
				// If the list reaches the top in the middle of a drag, the pull is measured from
				// this point rather than from DOWN.
				if (!isPulling && firstVisibleItem == 0) {
					Log.v(TAG, "在move时候记录下位置");
					isPulling = true;
					startY = tempY;
				}

				if (refreshState != STATE_REFRESHING && isPulling && refreshState != STATE_LOADING) {

					if (refreshState == STATE_RELEASE_TO_REFRESH) {
						// Keeps the list pinned to its top row while the header is being pulled.
						setSelection(0);
						// Uses integer division by RATIO. For example, with headerHeight 60, a 150
						// px drag gives 50, which is below 60, so the state drops back to pull.
						if (((tempY - startY) / RATIO < headerHeight) && (tempY - startY) > 0) {
							refreshState = STATE_PULL_TO_REFRESH;
							updateHeaderState();
							Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
						} else if (tempY - startY <= 0) {
							refreshState = STATE_DONE;
							updateHeaderState();
							Log.v(TAG, "由松开刷新状态转变到done状态");
						}
					}

					if (refreshState == STATE_PULL_TO_REFRESH) {
						setSelection(0);
						// For example, with headerHeight 60, a 180 px drag gives 60 and reaches
						// release-to-refresh.
						if (((tempY - startY) / RATIO) >= headerHeight) {
							refreshState = STATE_RELEASE_TO_REFRESH;
							isFlipping = true;
							updateHeaderState();
							Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
						} else if (tempY - startY <= 0) {
							refreshState = STATE_DONE;
							updateHeaderState();
							Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
						}
					}

					// These blocks run in sequence, so a state changed above can be handled again
					// in the same event; from DONE, any downward drag begins a pull.
					if ((refreshState == STATE_DONE) && (tempY - startY) > 0) {
						refreshState = STATE_PULL_TO_REFRESH;
						updateHeaderState();
					}

					if (refreshState == STATE_PULL_TO_REFRESH) {
						// The header moves by a third of the drag; for example, height 60 and a 90
						// px drag give a padding of -30, so half of it shows.
						headerView.setPadding(0, (-1 * headerHeight) + (tempY - startY) / RATIO, 0, 0);
					}

					if (refreshState == STATE_RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive; for example, a 210 px
						// drag gives 10, which adds space above the header.
						headerView.setPadding(0, (tempY - startY) / RATIO - headerHeight, 0, 0);
					}

				}
				break;
			}
		}
		// The event is always passed on, so the list still scrolls during pulls.
		return super.onTouchEvent(ev);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		Log.e("xiaoming", deltaY + "deltaY");
		Log.e("xiaoming", scrollY + "scrollY");
		Log.e("xiaoming", scrollRangeY + "scrollRangeY");
		Log.e("xiaoming", maxOverScrollY + "maxOverScrollY");
		// A downward drag (deltaY below zero) at scroll position zero with nothing to scroll
		// returns true without calling super, so no overscroll offset is applied. While
		// refreshing, the default behaviour runs instead.
		if (deltaY < 0 && scrollY <= 0 && scrollRangeY <= 0 && refreshState != STATE_REFRESHING) {
			return true;
		}

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}

	/**
	 * Stamps the header's last-updated time before handing the adapter to ListView.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	public void setonLoadingMoreListener(OnLoadMoreListener loadingMoreListener) {

		// The footer is attached here below the rows, and the load-more listener is stored in the
		// same step.
		if (footerView != null) {
			addFooterView(footerView);
			this.loadMoreListener = loadingMoreListener;
		}
	}

	/**
	 * Enables pull handling even for a null listener; in that case notifyRefresh simply skips the
	 * call.
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}
}
