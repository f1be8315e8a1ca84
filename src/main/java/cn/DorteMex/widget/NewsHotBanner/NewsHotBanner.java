/*
 * Cycles through an adapter's items one at a time inside a fixed frame, using two stacked
 * full-size LinearLayout children that slide up together. InitData clears any running cycle and
 * calls start. start loads items 0 and 1, waits for layout to learn the child height, parks the
 * second child one height below and starts the timer. Each time the timer finishes, Moving slides
 * both children up by one height over 300 ms. The child pushed above the frame then returns below
 * it, refilled with the next item and wrapping to item 0. Window visibility pauses and resumes the
 * cycle.
 */
package cn.DorteMex.widget.NewsHotBanner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 两个子布局轮流上移、每3秒切换一条的滚动Banner
 */
public class NewsHotBanner extends FrameLayout {

	/**
	 * Slide step in pixels for both children, taken from child1's measured height after layout.
	 */
	int childHeight;
	AnimatorSet m_AnimatorSet;
	BaseAdapter mAdapter;
	/**
	 * Index of the visible item; -1 after a wrap means the last item is showing, because the next
	 * item loaded was 0.
	 */
	int Showing_item = -1;

	private List<Animator> mAnimatorList = new ArrayList<>();

	private boolean isAnimateRunning = false;

	private Runnable measureTask;

	/**
	 * Fires once after 3000 ms; onFinish slides and restarts it, giving one slide every 3 seconds.
	 */
	private CountDownTimer timer = new CountDownTimer(3000, 3000) {

		@Override
		public void onTick(long arg0) {

		}

		@Override
		public void onFinish() {

			Moving();

			timer.start();

		}
	};

	/**
	 * Replaces the banner timer: the banner advances once millisInFuture has passed and then restarts
	 * the timer, as the default 3-second timer does. Call it before InitData starts the timer.
	 */
	public void setIntervalSecond(long millisInFuture, long countDownInterval) {
		if (timer != null) {
			timer.cancel();
		}
		// The old timer is cancelled, so the new one runs only once start reaches its measure step
		// again.
		timer = new CountDownTimer(millisInFuture, countDownInterval) {

			@Override
			public void onTick(long arg0) {

			}

			@Override
			public void onFinish() {

				Moving();

				timer.start();

			}
		};
	}

	public NewsHotBanner(Context context) {
		this(context, null);
	}

	public NewsHotBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsHotBanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		child0 = new LinearLayout(getContext());
		child1 = new LinearLayout(getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		this.addView(child0, lp);
		this.addView(child1, lp);

	}

	/**
	 * Each animator starts from its child's current offset, so the one-height gap holds: with a
	 * height of 60, child0 goes 0 to -60 while child1 goes 60 to 0.
	 */
	private void Moving() {
		// 使用多动画同时运作的动画套
		m_AnimatorSet = new AnimatorSet();

		ObjectAnimator ani1 = ObjectAnimator.ofFloat(child0, View.TRANSLATION_Y,
				child0.getTranslationY(), child0.getTranslationY() - childHeight);
		ObjectAnimator ani2 = ObjectAnimator.ofFloat(child1, View.TRANSLATION_Y,
				child1.getTranslationY(), child1.getTranslationY() - childHeight);
		// 把所有的动画，都放进去 一并启动
		mAnimatorList.clear();
		Collections.addAll(mAnimatorList, ani1);
		Collections.addAll(mAnimatorList, ani2);
		m_AnimatorSet.playTogether(mAnimatorList);

		// 动画时长
		m_AnimatorSet.setDuration(300);
		m_AnimatorSet.start();
		ani1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				notifyDataSetChanged1();

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
		ani2.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				notifyDataSetChanged2();

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

	ViewGroup child0;
	ViewGroup child1;

	/**
	 * Advances Showing_item once per slide. If child0 has just left through the top, it moves
	 * below the frame and loads the item after the visible one. With 2 items, the first slide sets
	 * Showing_item to 1, and index 2 wraps to item 0 with Showing_item -1.
	 */
	private void notifyDataSetChanged1() {
		Showing_item++;
		if (child0.getTranslationY() < 0) {
			child0.setTranslationY(childHeight);
			child0.removeAllViews();
			if (Showing_item + 1 < mAdapter.getCount()) {
				child0.addView(mAdapter.getView(Showing_item + 1, null, child0));
			} else {
				Showing_item = -1;
				child0.addView(mAdapter.getView(0, null, child0));
			}
		}
	}

	/**
	 * Same refill for child1, without advancing Showing_item. With 3 items, the second slide
	 * leaves Showing_item at 2, and child1 wraps to item 0, setting -1.
	 */
	private void notifyDataSetChanged2() {
		if (child1.getTranslationY() < 0) {
			child1.setTranslationY(childHeight);
			child1.removeAllViews();
			if (Showing_item + 1 < mAdapter.getCount()) {
				child1.addView(mAdapter.getView(Showing_item + 1, null, child1));
			} else {
				Showing_item = -1;
				child1.addView(mAdapter.getView(0, null, child1));
			}
		}
	}

	/**
	 * With fewer than 2 items only item 0 is shown and the timer never starts. Otherwise child1's
	 * height exists only after layout, so positioning and the timer start are posted on child1. If
	 * it still measures 0 high then, the timer is not started.
	 */
	private void start() {

		isAnimateRunning = true;

		if (mAdapter.getCount() < 2) {
			child0.addView(mAdapter.getView(0, null, child0));
			Showing_item = 0;
			child0.setTranslationY(0);

		} else {
			child0.addView(mAdapter.getView(0, null, child0));
			child1.addView(mAdapter.getView(1, null, child1));
			measureTask = () -> {
				child0.setTranslationY(0);
				if (child1.getMeasuredHeight() > 0) {
					childHeight = child1.getMeasuredHeight();
					child1.setTranslationY(childHeight);
					Showing_item = 0;

					timer.start();
				}
			};
			child1.post(measureTask);
		}

	}

	private void stop() {

		isAnimateRunning = false;

		if (m_AnimatorSet != null) {
			m_AnimatorSet.cancel();
			m_AnimatorSet = null;
		}

		if (timer != null) {
			timer.cancel();
		}

		if (measureTask != null) {
			child1.removeCallbacks(measureTask);
			measureTask = null;
		}

		child0.removeAllViews();
		child1.removeAllViews();

	}

	/**
	 * stop empties both children before start reloads, so calling this again replaces the items
	 * instead of adding to them.
	 */
	public void InitData(BaseAdapter adapter) {
		mAdapter = adapter;
		stop();
		start();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// Resumes only with an adapter and no running cycle; hiding calls stop, which also removes
		// the loaded views.
		if (visibility == View.VISIBLE) {

			if (mAdapter != null && !isAnimateRunning) {
				start();
			}

		} else {

			if (isAnimateRunning) {
				stop();
			}

		}
	}

	@SuppressLint("NewApi")
	public void removeViewTreeObserver(ViewTreeObserver.OnGlobalLayoutListener listener) {
		getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

	private HotNewsClickListener Hot_News_Click;

	public interface HotNewsClickListener {

		void onItemClick(int position);
	}

	/**
	 * Both children get the handler because either may be visible. It reports Showing_item,
	 * mapping -1 to the last index. The click is tracked whether or not a listener is set.
	 */
	public void setHot_News_Click(HotNewsClickListener hot_News_Click) {
		this.Hot_News_Click = hot_News_Click;

		child0.setClickable(true);
		child0.setOnClickListener(v -> {
			if (Hot_News_Click != null) {

				if (Showing_item == -1) {
					Hot_News_Click.onItemClick(mAdapter.getCount() - 1);
				} else {
					Hot_News_Click.onItemClick(Showing_item);
				}

			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		child1.setClickable(true);
		child1.setOnClickListener(v -> {
			if (Hot_News_Click != null) {

				if (Showing_item == -1) {
					Hot_News_Click.onItemClick(mAdapter.getCount() - 1);
				} else {
					Hot_News_Click.onItemClick(Showing_item);
				}

			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}
}
