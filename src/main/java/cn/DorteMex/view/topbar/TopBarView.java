/*
 * Notification bar that is created empty and then filled by setParams. setParams inflates the
 * layout, sets the title, message, icon and action button, and loads the enter and exit animations
 * for the chosen gravity. Once the enter animation ends, a timer dismisses the bar if auto
 * dismissal is enabled. The bar can also go away through the action button, a short tap, a swipe,
 * postDismiss or a direct dismiss call. dismiss picks its exit path from the swipedOut,
 * actionClickDismiss and timeOutDismiss flags, removes the view from its parent after a short
 * delay, and reports a dismiss type to the listener.
 */
package cn.DorteMex.view.topbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.util.DensityUtils;

public class TopBarView extends LinearLayout implements View.OnTouchListener {
  /**
   * 底部顶部的布局，主要用可拖动处理
   */
  private ViewGroup layoutTopBar;
  /**
   * 主布局
   */
  private LinearLayout llRoot;
  /**
   * 标题
   */
  private TextView titleTextView;
  /**
   * 文字说明
   */
  private TextView messageTextView;
  /**
   * icon
   */
  private ImageView iconImageView;
  /**
   * 按钮
   */
  private TextView actionButton;
  /**
   * 消失监听器
   */
  private TopBarDismissListener dismissListener;
  /**
   * 动画进
   */
  private int animationInTop;
  private int animationInBottom;
  /**
   * 动画出
   */
  private int animationOutTop;
  private int animationOutBottom;
  /**
   * 消失动画
   */
  private Animation slideOutAnimation;
  /**
   * 显示时间
   */
  private long duration = 2000L;
  /**
   * BOTTOM until setParams runs. Any other gravity selects the top animation resources, and TOP
   * also selects the special placement in onLayout.
   */
  private int layoutGravity = Gravity.BOTTOM;

  /**
   * These size values are recomputed on every onLayout. onTouch reads them to scale the fade and
   * to decide when a drag counts as a swipe-out.
   */
  private int topBarHeight;
  private float viewWidth;
  private float initialDragX;
  private float initialDragY;
  private boolean isSwipeable;
  /**
   * Once true, later drag moves are ignored and dismiss skips the exit animation, reporting
   * DISMISS_TYPE_2.
   */
  private boolean swipedOut;
  private float dismissOffsetXThreshold;
  private float dismissOffsetYThreshold;
  /**
   * Set from the config's modal flag. When true, a TOP bar is laid out starting one status bar
   * height above the parent's top.
   */
  private boolean isSceneView;
  /**
   * 超时消失
   */
  private boolean timeOutDismiss;
  /**
   * 按钮点击消失
   */
  private boolean actionClickDismiss;
  /**
   * 自动取消
   */
  private boolean isAutoDismissEnabled;
  /**
   * 点击监听器
   */
  private TopBarClickListener onTopBarClickListener;

  /**
   * Sets timeOutDismiss before dismissing, so the dismiss type computed after the exit animation
   * is DISMISS_TYPE_3.
   */
  private final Runnable timeOutDismissRunnable = new Runnable() {
    @Override public void run() {
      timeOutDismiss = true;
      dismiss();
    }
  };
  /**
   * Kept as a field so that removeCallbacks in dismiss and interruptDismiss can cancel a pending
   * postDismiss.
   */
  private final Runnable dismissRunnable = new Runnable() {
    @Override public void run() {
      dismiss();
    }
  };

  public TopBarView(@NonNull Context context) {
    this(context, null);
  }

  public TopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The constructors only build the empty container. setParams must run before layout or
   * dismissal, because onLayout reads layoutTopBar and dismiss starts slideOutAnimation.
   */
  public TopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void createInAnim() {
    int inAnimRes =
        layoutGravity == Gravity.BOTTOM ? animationInBottom : animationInTop;
    Animation animationIn = AnimationUtils.loadAnimation(getContext(), inAnimRes);
    animationIn.setAnimationListener(
        new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {
          }

          @Override public void onAnimationEnd(Animation animation) {
            if (!isAutoDismissEnabled) {
              return;
            }
            // dismiss() removes this timer, so an earlier dismissal cancels it.
            postDelayed(timeOutDismissRunnable, duration);
          }

          @Override public void onAnimationRepeat(Animation animation) {
          }
        }
    );
    // The animation is attached rather than started here, so it plays when the view is drawn after
    // being added.
    setAnimation(animationIn);
  }

  private void createOutAnim() {
    int outAnimRes =
        layoutGravity == Gravity.BOTTOM ? animationOutBottom : animationOutTop;
    // Stored for dismiss, which attaches the end listener at the moment of dismissal.
    slideOutAnimation = AnimationUtils.loadAnimation(getContext(), outAnimRes);
  }

  private void initViews(@LayoutRes int layoutId,
      TopBarBuilder.TopBarViewCallback mTopBarViewCallback) {
    // A custom layout passes its root view to the callback; the default layout gets no callback.
    // Either layout must contain the topbar id, because layoutTopBar is used below without a null
    // check.
    if (layoutId != 0) {
      LinearLayout.inflate(getContext(), layoutId, this);
      if (mTopBarViewCallback != null) {
        mTopBarViewCallback.onViewAction(getChildAt(0));
      }
    } else {
      LinearLayout.inflate(getContext(), R.layout.layout_topbar, this);
    }
    // Pins the inflated root to the bottom of this container.
    if (getChildAt(0).getLayoutParams() instanceof LayoutParams) {
      ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.BOTTOM;
    }
    layoutTopBar = (ViewGroup) findViewById(R.id.topbar);
    titleTextView = (TextView) findViewById(R.id.tv_title);
    messageTextView = (TextView) findViewById(R.id.tv_message);
    iconImageView = (ImageView) findViewById(R.id.iv_icon);
    actionButton = (TextView) findViewById(R.id.btn_action);
    layoutTopBar.setOnTouchListener(this);
    llRoot = (LinearLayout) findViewById(R.id.ll_root);
  }

  private void removeFromParent() {
    // Removal waits 200 ms. If the view has no parent by then, nothing happens, and any exception
    // during removal is swallowed.
    postDelayed(
        new Runnable() {
          @Override public void run() {
            try {
              ViewParent parent = getParent();
              if (parent != null) {
                // Stops any attached animation before the view leaves its parent.
                clearAnimation();
                ((ViewGroup) parent).removeView(TopBarView.this);
              }
            } catch (Exception e) {
              // ignored
            }
          }
        }, 200
    );
  }

  private void topbarListenerDismiss(@TopBarDismissListener.DismissType int type) {
    if (dismissListener != null) {
      dismissListener.onDismiss(type);
    }
  }

  @TopBarDismissListener.DismissType
  private int getDismissType() {
    // An action click wins over a timeout. A dismissal with neither flag set, such as postDismiss
    // or a direct call, reports DISMISS_TYPE_0. Swipes never reach this method, because dismiss
    // handles them first.
    return this.actionClickDismiss ? TopBarDismissListener.DismissType.DISMISS_TYPE_1
        : this.timeOutDismiss ? TopBarDismissListener.DismissType.DISMISS_TYPE_3
            : TopBarDismissListener.DismissType.DISMISS_TYPE_0;
  }

  public void dismiss() {
    dismiss(null);
  }

  /**
   * Stops the pending auto dismissal; the bar then stays until it is dismissed otherwise.
   */
  public void interruptDismiss() {
    // Clearing the flag also stops a later end of the enter animation from scheduling the timer
    // again.
    isAutoDismissEnabled = false;
    removeCallbacks(timeOutDismissRunnable);
    removeCallbacks(dismissRunnable);
  }

  /**
   * Dismisses the bar after delay ms.
   */
  public void postDismiss(long delay) {
    // Any dismiss call or interruptDismiss cancels this before it fires.
    postDelayed(dismissRunnable, delay);
  }

  public void dismiss(TopBarDismissListener mDismissListener) {
    // With no handler the view is not attached to a window. Only the delayed removal is scheduled:
    // no listener is told and no exit animation runs.
    if (getHandler() == null) {
      removeFromParent();
      return;
    }
    // Cancels this bar's pending dismiss timers; work of other views on the window's shared
    // handler is left alone.
    removeCallbacks(timeOutDismissRunnable);
    removeCallbacks(dismissRunnable);

    // A listener passed here replaces the configured one; null keeps the existing listener.
    if (mDismissListener != null) {
      dismissListener = mDismissListener;
    }
    // Swipe and action-click exits skip the slide-out animation. A swiped bar has already animated
    // off screen.
    if (swipedOut) {
      removeFromParent();
      topbarListenerDismiss(TopBarDismissListener.DismissType.DISMISS_TYPE_2);
      return;
    }
    if (actionClickDismiss) {
      removeFromParent();
      topbarListenerDismiss(TopBarDismissListener.DismissType.DISMISS_TYPE_1);
      return;
    }

    slideOutAnimation.setAnimationListener(
        new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {
          }

          @Override public void onAnimationEnd(Animation animation) {
            // The bar is hidden as soon as the exit animation ends, so it stays invisible during
            // the 200 ms wait before removal.
            setVisibility(GONE);
            removeFromParent();
            topbarListenerDismiss(getDismissType());
          }

          @Override public void onAnimationRepeat(Animation animation) {
          }
        }
    );

    startAnimation(slideOutAnimation);
  }

  public int getLayoutGravity() {
    return layoutGravity;
  }

  public TopBarDismissListener getDismissListenr() {
    return dismissListener;
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Thresholds follow the current size. For width 900 and bar height 150, a sideways drag past
    // 300 or an upward drag past 100 dismisses. The Y threshold uses integer math, so a height of
    // 100 gives 66.
    viewWidth = getWidth();
    topBarHeight = layoutTopBar.getMeasuredHeight();
    dismissOffsetXThreshold = viewWidth / 3.0f;
    dismissOffsetYThreshold = topBarHeight * 2 / 3;
    // For TOP, children are laid out from 0 (or from minus the status bar height when isSceneView
    // is set) down to topBarHeight; the given top and bottom are ignored.
    if (layoutGravity == Gravity.TOP) {
      super.onLayout(
          changed, l, isSceneView ? -DensityUtils.getStatusBarHeight(getContext()) : 0, r,
          topBarHeight
      );
    } else {
      super.onLayout(changed, l, t, r, b);
    }
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    if (!isSwipeable) {
      // A bar that is not swipeable still consumes every touch, so taps never reach the
      // TopBarClickListener.
      return true;
    }
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Raw screen coordinates keep the offsets steady while the bar moves under the finger.
        initialDragX = event.getRawX();
        initialDragY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        if (swipedOut) {
          return true;
        }
        float offsetX = event.getRawX() - initialDragX;
        float offsetY = event.getRawY() - initialDragY;

        // The fade follows whichever axis has moved less, relative to its size. For example, 450
        // of 900 px sideways and 30 of 150 px down gives max(0.5, 0.8) = 0.8.
        float alphaOffsetX = 1.0f - Math.abs(offsetX / viewWidth);
        float alphaOffsetY = 1.0f - Math.abs(offsetY / topBarHeight);
        float alpha = Math.max(alphaOffsetX, alphaOffsetY);
        long animationDuration = 0L;

        // Passing a threshold snaps the bar fully off screen over 200 ms. Other moves use a
        // duration of 0, so the bar tracks the finger.
        if (Math.abs(offsetX) > dismissOffsetXThreshold) {
          offsetY = 0;
          offsetX = viewWidth * Math.signum(offsetX);
          alpha = 0;
          swipedOut = true;
          animationDuration = 200L;
        }

        // Only upward drags dismiss vertically. A horizontal swipe-out has already set offsetY to
        // 0 above, so the sideways exit wins when both thresholds are passed.
        if (offsetY < 0 && Math.abs(offsetY) > dismissOffsetYThreshold) {
          offsetX = 0;
          offsetY = topBarHeight * Math.signum(offsetY);
          alpha = 0;
          swipedOut = true;
          animationDuration = 200L;
        }
        // Downward drags are held at y = 0, so the bar cannot be pulled below its place. After a
        // swipe-out, the end listener calls dismiss, which takes the swipedOut path.
        v.animate()
            .setListener(swipedOut ? getDestroyListener() : null)
            .x(offsetX)
            .y(offsetY > 0 ? 0 : offsetY)
            .alpha(alpha)
            .setDuration(animationDuration)
            .start();
        break;
      case MotionEvent.ACTION_UP:
        // A drag that did not pass a threshold springs back to its resting position at full
        // opacity.
        if (!swipedOut) {
          v.animate().x(0).y(0).alpha(1.0f).setDuration(200L).start();
        }
        // 判断点击，还是移动
        offsetX = event.getRawX() - initialDragX;
        offsetY = event.getRawY() - initialDragY;
        // It counts as a tap only when the finger ends 0 to 10 px right of and 0 to 10 px below
        // where it went down. Any leftward or upward movement, even 1 px, is not a tap.
        if (offsetX >= 0 && offsetX <= 10 && offsetY >= 0 && offsetY <= 10) {
          if (onTopBarClickListener != null) {
            onTopBarClickListener.onTopBarClick();
            // Flagged as an action click, so dismiss removes the bar without the exit animation
            // and reports DISMISS_TYPE_1. This only happens when a tap listener is set.
            actionClickDismiss = true;
            dismiss();
          }
        }
        break;
      default:
        // Other actions, such as cancel, return false and leave the bar where the last move put
        // it.
        return false;
    }
    return true;
  }

  private Animator.AnimatorListener getDestroyListener() {
    return new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animator) {
      }

      @Override public void onAnimationEnd(Animator animator) {
        // Runs after the swipe-out animation. swipedOut is already true, so dismiss skips the
        // slide-out.
        dismiss();
      }

      @Override public void onAnimationCancel(Animator animator) {
      }

      @Override public void onAnimationRepeat(Animator animator) {
      }
    };
  }

  public void setParams(final TopBarBuilder.TopBarConfig mTopBarConfig) {
    // The content is inflated first, so the view lookups and the null checks below see the
    // inflated children.
    initViews(mTopBarConfig.layoutRes, mTopBarConfig.viewCallback);
    this.duration = mTopBarConfig.duration;
    this.layoutGravity = mTopBarConfig.gravity;
    this.animationInTop = mTopBarConfig.enterFromTopAnim;
    this.animationInBottom = mTopBarConfig.enterFromBottomAnim;
    this.animationOutTop = mTopBarConfig.exitToTopAnim;
    this.animationOutBottom = mTopBarConfig.exitToBottomAnim;
    this.isSwipeable = mTopBarConfig.dismissible;
    this.isAutoDismissEnabled = mTopBarConfig.animated;
    this.dismissListener = mTopBarConfig.dismissListener;
    final ActionClickListener actionListener = mTopBarConfig.actionListener;
    this.onTopBarClickListener = mTopBarConfig.animator;
    this.isSceneView = mTopBarConfig.modal;
    // set icon
    if (mTopBarConfig.iconRes != 0 && iconImageView != null) {
      iconImageView.setVisibility(VISIBLE);
      iconImageView.setBackgroundResource(mTopBarConfig.iconRes);
      AnimatorSet animatorSet = mTopBarConfig.animatorSet;
      if (animatorSet != null) {
        animatorSet.setTarget(iconImageView);
        mTopBarConfig.animatorSet.start();
      }
    }
    // set title
    if (titleTextView != null && !TextUtils.isEmpty(mTopBarConfig.title)) {
      titleTextView.setVisibility(VISIBLE);
      titleTextView.setText(mTopBarConfig.title);
      if (mTopBarConfig.titleColor != 0) {
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), mTopBarConfig.titleColor));
      }
    }
    // set message
    if (messageTextView != null && !TextUtils.isEmpty(mTopBarConfig.text)) {
      messageTextView.setVisibility(VISIBLE);
      messageTextView.setText(mTopBarConfig.text);
      if (mTopBarConfig.textColor != 0) {
        messageTextView.setTextColor(ContextCompat.getColor(getContext(), mTopBarConfig.textColor));
      }
    }
    // set action button
    if (actionButton != null && actionListener != null) {
      actionButton.setVisibility(VISIBLE);
      if (!TextUtils.isEmpty(mTopBarConfig.actionText)) {
        actionButton.setText(mTopBarConfig.actionText);
      }
      actionButton.setOnClickListener(
          new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              actionListener.onActionClick();
              TopBarView.this.actionClickDismiss = true;
              dismiss();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          }
      );
      if (mTopBarConfig.actionColor != 0) {
        actionButton.setTextColor(ContextCompat.getColor(getContext(), mTopBarConfig.actionColor));
      }
    }
    // set layout background color
    if (mTopBarConfig.backgroundColor != 0) {
      layoutTopBar.setBackgroundColor(
          ContextCompat.getColor(getContext(), mTopBarConfig.backgroundColor)
      );
    }

    // Both animations are built last because each picks its resource from the layoutGravity set
    // above.
    createInAnim();
    createOutAnim();
  }
}
