/*
 * Hosts one content view over a full-size header ImageView and lets a downward drag, once the
 * content can no longer scroll up, slide the content down to reveal the header. Touch handling
 * turns half the finger distance into a progress value, where 1 means the content has reached
 * triggerOffset. Releasing past that point starts a refresh through RefreshCallback, or passes the
 * cached CMS link to RefreshListener when header material was loaded. Motion is done by offsetting
 * the content view and recording contentTop, which onLayout reapplies. PullAnimation carries the
 * content to triggerOffset and ResetAnimation carries it back to 0, both interpolating from
 * startTop and startProgress captured just before they start. showAd can also pull the header open
 * without a touch, capped per day through preferences.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.core.support.AppContextHolder;

import app.home.cache.CacheManager;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.core.android.R;

import app.albedor.PageTracker;

/**
 * Expects one content child besides headerImage; ensureContentView takes the last child that is
 * not the header.
 */
public class PullRefreshHomeLayout extends ViewGroup  {
    /**
     * Release threshold for the content; at a display density of 3.0, dpToPx turns this into 255
     * px.
     */
    private static final int TARGET_HEIGHT_DP = 85;
    private static final int INVALID_POINTER = -1;
    private static final float FULL_PROGRESS = 1.0F;
    /**
     * Content follows half the finger distance, so a 200 px drag moves it 100 px.
     */
    private static final float DRAG_RATE = .5f;
    private static int BASE_DURATION = 100;
    private final Animation resetAnimation = new ResetAnimation();
    private final int touchSlop;
    /**
     * Length of the automatic pull animation that showAd runs.
     */
    private final long refreshDelay = 2000L;
    /**
     * Length set by quickReset; it stays in animDuration for every later animation until another
     * method changes it.
     */
    private final long fastDuration = 500L;
    private int activePointerId;
    private float initialY;
    private boolean dragging;
    private RefreshCallback refreshCallback;
    private EndListener endListener;
    /**
     * Pixel distance that marks a full pull, derived from TARGET_HEIGHT_DP in the constructor.
     */
    private int triggerOffset;
    /**
     * Pull distance as a fraction of triggerOffset: 0 at rest, 1 at the trigger point, and above 1
     * while a finger drags farther.
     */
    private float pullProgress;
    ImageView headerImage = null;
    ProgressDrawable progressDrawable;
    private boolean refreshing;
    /**
     * Snapshots of contentTop and pullProgress that both animations interpolate from, so each
     * caller sets them right before starting an animation.
     */
    private int startTop;
    private float startProgress;
    private long animDuration;
    private Interpolator interpolator;
    private boolean refreshOnRelease;
    private final Animation.AnimationListener animationListener = new PullAnimationListener(this);
    boolean hasAd = false;
    /**
     * When true, animateBack starts ResetAnimation at once instead of waiting on ProgressDrawable,
     * and moveContent reports the offset negated.
     */
    private boolean fromRefresh = false;
    /**
     * Handed to ProgressDrawable by animateBack when fromRefresh is false, so the drawable decides
     * when the content starts returning. It reattaches animationListener because startRefresh may
     * have detached it.
     */
    private ProgressDrawable.ResetCallback refreshAnimRunnable =
            () -> {
                if (headerImage != null) {
                    headerImage.clearAnimation();
                    resetAnimation.setAnimationListener(animationListener);
                    headerImage.startAnimation(resetAnimation);
                }
            };
    private String adUri;
    private String adLink;

    public PullRefreshHomeLayout(Context context) {
        this(context, null);
    }

    /**
     * Clears the refreshing flag and returns the content immediately; used both right away on a
     * short release and after a delay once the ad link was opened.
     */
    private Runnable createResetTask() {
        return () -> {
            refreshing = false;
            fromRefresh = true;
            animateBack();
        };
    }

    /**
     * Moves the content from startTop down to triggerOffset while progress goes from startProgress
     * to 1; adMode marks the automatic pull started by showAd.
     */
    private class PullAnimation extends Animation {
        private boolean adMode = false;

        public PullAnimation() {
        }

        public PullAnimation(boolean adMode) {
            this.adMode = adMode;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // With startTop 0, triggerOffset 255 and interpolatedTime 0.5, targetTop is 127;
            // offset is relative to the current top because moveContent shifts by a delta.
            final int targetTop = startTop + (int) ((triggerOffset - startTop) * interpolatedTime);
            int offset = targetTop - contentView.getTop();
            pullProgress = startProgress - ((startProgress - FULL_PROGRESS) * interpolatedTime);
            if (progressDrawable != null) {
                progressDrawable.setProgress(pullProgress);
            }
            moveContent(offset, false);

            // Only the automatic ad pull springs back by itself at full progress, using the 500 ms
            // quickReset; a refresh pull stays open until something else resets it.
            if (pullProgress == FULL_PROGRESS) {
                if (hasAd && adMode) {
                    quickReset();
                }
            }
        }
    }

    /**
     * Drives demo from 0 to 1 and, on the last frame, ends the drag and fires the one-shot
     * EndListener, clearing it so it fires once.
     */
    private class ResetAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // ResetAnimation runs demo with progress going from 0 up to 1, so content returns to
            // top 0.
            demo(interpolatedTime);

            if (interpolatedTime == 1f) {
                dragging = false;
                if (endListener != null) {
                    endListener.end();
                    endListener = null;
                }
            }
        }
    }

    /**
     * Holds the layout weakly, so the callback does nothing if the layout has already been
     * collected.
     */
    private static class PullAnimationListener implements Animation.AnimationListener {
        private final WeakReference<PullRefreshHomeLayout> weakLayout;

        PullAnimationListener(PullRefreshHomeLayout homeLayout) {
            weakLayout = new WeakReference<>(homeLayout);
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs when ResetAnimation ends: the layout is back at rest, so refreshing and
            // pullProgress are cleared before onHide is reported.
            PullRefreshHomeLayout layout = weakLayout.get();
            if (layout != null) {
                layout.refreshing = false;
                layout.pullProgress = 0f;
                if (layout.refreshCallback != null)
                    layout.refreshCallback.onHide();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public PullRefreshHomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // startProgress is still 0 here, so animDuration starts at 0 until quickReset or showAd
        // assign a fixed length.
        animDuration = Math.abs((long) (BASE_DURATION * startProgress));
        interpolator = new DecelerateInterpolator(FULL_PROGRESS);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = dpToPx(TARGET_HEIGHT_DP);
        // Cached CMS JSON decides ad mode; with no cached item the header simply shows the
        // progress drawable.
        CmsItemsInfo cmsItemsInfo = JsonUtil.parseObject(
                CacheManager.getCmsItemsJson(), CmsItemsInfo.class);
        if (headerImage == null) {
            headerImage = new ImageView(getContext());
        }
        progressDrawable = new ProgressDrawable(getContext(), this);
        if (cmsItemsInfo != null) {
            String localProspect1 = cmsItemsInfo.getItemMaterials().getLocalProspect1();
            // With no local material the constructor returns here, before the drawing flags below
            // are set and without adding the header.
            if (localProspect1 == null) return;
            hasAd = true;
            adUri = cmsItemsInfo.getUri();
            adLink = cmsItemsInfo.getItemMaterials().getLink();
            // The header is added only once the image loads or fails, through HeaderImageCallback.
            ImageLoader.with(context)
                    .setFlag(true)
                    .load(localProspect1, new HeaderImageCallback(this));
        } else {
            showHeader();
        }
        // ViewGroup skips its own drawing by default; this turns it on, and custom child drawing
        // order is enabled as well.
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Runs lazily from measure, layout and state changes, and only once. It also saves the
     * content's original padding, which demo and startRefresh restore.
     */
    private void ensureContentView() {
        if (contentView != null) return;
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view != headerImage) {
                    contentView = view;
                    originalPaddingBottom = contentView.getPaddingBottom();
                    originalPaddingLeft = contentView.getPaddingLeft();
                    originalPaddingRight = contentView.getPaddingRight();
                    originalPaddingTop = contentView.getPaddingTop();
                }
            }
        }

    }

    private void startRefresh() {
        if (progressDrawable != null) {
            progressDrawable.prepareRefresh();
        }
        // If a reset is still running, its listener is detached so its end does not clear
        // refreshing or report onHide over the new refresh.
        boolean tempAnim = resetAnimation.hasStarted() && !resetAnimation.hasEnded();
        if (tempAnim) {
            resetAnimation.setAnimationListener(null);
        }
        startTop = contentTop;
        startProgress = pullProgress;
        if (headerImage != null && headerImage.getVisibility() != VISIBLE) {
            headerImage.setVisibility(View.VISIBLE);
        }
        Animation pullAnimation = new PullAnimation();
        pullAnimation.reset();
        pullAnimation.setDuration(animDuration);
        pullAnimation.setInterpolator(interpolator);
        if (headerImage != null) {
            headerImage.clearAnimation();
            headerImage.startAnimation(pullAnimation);
        }
        // refreshOnRelease is true for a finger release: the app is told to refresh and an
        // auto-hide is queued 3 s later. A call through setRefreshing passes false, which stops
        // the drawable and fires the end listener at once.
        if (refreshing) {
            if (progressDrawable != null) {
                progressDrawable.start();
            }
            if (refreshOnRelease) {
                if (refreshCallback != null) {
                    scheduleAutoHide();
                    refreshCallback.onRefresh();
                }
            } else {
                cancelRefresh();
            }
        } else {
            animateBack();
        }
        // Reads the top before PullAnimation has run any frame, so contentTop holds the
        // pre-animation position until moveContent updates it.
        contentTop = contentView.getTop();
        contentView.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom);
    }

    /**
     * Moves the content back toward top 0 as progress goes 0 to 1. With startTop 170 and progress
     * 0.5, targetTop is 85 and pullProgress is half of startProgress.
     */
    private void demo(float progress) {
        final int targetTop = startTop - (int) (startTop * progress);
        float value = (1 - progress) * startProgress;
        int offset = targetTop - contentView.getTop();
        pullProgress = value;
        updateProgress(pullProgress);
        // The content is shifted down by targetTop, so adding targetTop to the bottom padding
        // makes the part pushed past the layout's bottom edge padding.
        contentView.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom + targetTop);
        moveContent(offset, false);
    }

    /**
     * Captures the current position as the start of ResetAnimation and reattaches the listener
     * that clears state when it ends.
     */
    private void animateBack() {
        startTop = contentTop;
        startProgress = pullProgress;
        resetAnimation.reset();
        resetAnimation.setDuration(animDuration);
        resetAnimation.setInterpolator(interpolator);
        resetAnimation.setAnimationListener(animationListener);
        // After a finger drag, fromRefresh is false: the drawable runs its own reset first and
        // then calls refreshAnimRunnable to start the content animation.
        if (!fromRefresh) {
            if (progressDrawable != null) {
                progressDrawable.prepareReset();
                progressDrawable.setResetCallback(refreshAnimRunnable);
            }
        } else {
            if (headerImage != null) {
                headerImage.clearAnimation();
                headerImage.startAnimation(resetAnimation);
            }
        }
    }

    /**
     * Negative direction checks for scrolling up; while the content can still scroll toward its
     * start, the pull gesture is not taken over.
     */
    private boolean canChildScrollUp() {
        return contentView.canScrollVertically(-1);
    }

    /**
     * Returns -1 when the pointer id is missing from the event; callers treat -1 as not found.
     */
    private float getPointerY(MotionEvent event, int activePointerId) {
        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return event.getY(pointerIndex);
    }

    private void updateProgress(float progress) {
        if (progressDrawable != null) {
            progressDrawable.setProgress(progress);
        }
    }

    /**
     * Shifts content and drawable by a delta, not to an absolute position, then stores the new top
     * in contentTop so onLayout keeps it. Does nothing until both the drawable and content view
     * exist.
     */
    private void moveContent(int offset, boolean fingerDrag) {
        if (progressDrawable == null || contentView == null) return;
        contentView.offsetTopAndBottom(offset);
        progressDrawable.offsetBy(offset);
        contentTop = contentView.getTop();
        if (refreshCallback != null) {
            refreshCallback.onPullOffset(fromRefresh ? -contentView.getTop() : contentView.getTop());
        }
    }

    /**
     * The content is laid out lower by contentTop so a re-layout keeps the current pull; the
     * header always fills the padded area behind it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureContentView();
        if (contentView == null) return;
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = getPaddingRight();
        final int bottom = getPaddingBottom();
        try {
            if (contentView != null)
                contentView.layout(left, top + contentTop, left + width - right,
                        top + height - bottom + contentTop);
            if (headerImage != null)
                headerImage.layout(left, top, left + width - right, top + height - bottom);
        } catch (Exception e) {
        }
    }

    /**
     * Both the content and the header get exactly the padded size of this layout.
     */
    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        ensureContentView();
        if (contentView == null) return;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth()
                - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight()
                - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        contentView.measure(childWidthSpec, childHeightSpec);
        if (headerImage != null) {
            headerImage.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting stops while refreshing, while disabled, or when the content can still
        // scroll up, so the child handles those touches.
        if (!isEnabled() || canChildScrollUp() || refreshing
                || ev == null)
            return false;
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A zero offset only refreshes contentTop from the view and reports the current
                // offset through onPullOffset.
                moveContent(0, true);
                activePointerId = ev.getPointerId(0);
                dragging = false;
                float initialDownY = getPointerY(ev, activePointerId);
                if (initialDownY == -1) {
                    return false;
                }
                initialY = initialDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                float y = getPointerY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = y - initialY;
                // Only a downward move beyond the system touch slop starts a drag; once dragging
                // is true, later events go to onTouchEvent. Each new drag notifies adShowListener,
                // whether or not ad material exists.
                if (yDiff > touchSlop && !dragging) {
                    dragging = true;
                    if (adShowListener != null) {
                        adShowListener.onAdShow(adUri, adLink);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }
        return dragging;
    }

    /**
     * When the tracked pointer lifts, tracking moves to index 1 if index 0 lifted, otherwise to
     * index 0.
     */
    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Acts only on a real change. onRelease tells startRefresh whether a finger release triggered
     * it (call back to refresh) or a call through setRefreshing did.
     */
    private void setRefreshingState(boolean refreshing, boolean onRelease) {
        if (this.refreshing != refreshing) {
            this.refreshOnRelease = onRelease;
            ensureContentView();
            this.refreshing = refreshing;
            if (this.refreshing) {
                updateProgress(FULL_PROGRESS);
                startRefresh();
            } else {
                animateBack();
            }
        }
    }

    /**
     * Shows the progress drawable in the header and adds the header as a child if needed; it stays
     * GONE until a pull makes it visible.
     */
    final void showHeader() {
        headerImage.setImageDrawable(progressDrawable);
        if (headerImage.getParent() == null) {
            addView(headerImage);
        }
        headerImage.setVisibility(View.GONE);
    }

    /**
     * Fires and clears the one-shot end listener, then resets refreshOnRelease to true for the
     * next finger refresh.
     */
    final void cancelRefresh() {
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
        if (endListener != null) {
            endListener.end();
            endListener = null;
            refreshOnRelease = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the handler is null, scheduleAutoHide, cancelAutoHide and the delayed reset after
        // opening the ad all do nothing.
        if (handler != null)
            handler = null;
    }

    public void cancelAutoHide() {
        if (handler != null && autoHideRunnable != null) {
            handler.removeCallbacks(autoHideRunnable);
        }
    }

    /**
     * Re-posting after removal keeps at most one pending auto-hide, restarting the 3 s count.
     */
    public void scheduleAutoHide() {
        if (handler != null && autoHideRunnable != null) {
            handler.removeCallbacks(autoHideRunnable);
            handler.postDelayed(autoHideRunnable, 3000L);
        }
    }

    /**
     * Setting fromRefresh makes animateBack start ResetAnimation at once, skipping the drawable's
     * reset step.
     */
    public void quickReset() {
        fromRefresh = true;
        animDuration = fastDuration;
        animateBack();
    }

    private int contentTop;
    private int originalPaddingTop;
    private int originalPaddingBottom;
    private int originalPaddingLeft;
    private int originalPaddingRight;
    private Handler handler = new Handler();
    View contentView;
    /**
     * Returns the content through setRefreshingState and then reports onHide directly.
     */
    private Runnable autoHideRunnable = () -> {
        setRefreshingState(false, true);
        if (refreshCallback != null) {
            refreshCallback.onHide();
        }
    };

    /**
     * Shown at most once per layout instance through shouldShowAd, and at most three times per
     * calendar day across instances through the stored count.
     */
    public void showAd() {
        if (hasAd && shouldShowAd) {
            shouldShowAd = false;
            String adShowTime = PreferenceUtil.getString(AppContextHolder.getContext(), "AdShowTime", "", PreferenceUtil.SP_KEY.TH_HOME_PREF);
            String currentDate = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            int adShowCount = PreferenceUtil.getInt(AppContextHolder.getContext(), "ADShowCount", 0, PreferenceUtil.SP_KEY.TH_HOME_PREF);
            // A new day resets the count: if the stored date is yesterday and the count is 3, the
            // count becomes 0, the ad shows, and 1 is saved.
            if (!TextUtils.equals(adShowTime, currentDate)) {
                PreferenceUtil.putString(AppContextHolder.getContext(), "AdShowTime", currentDate, PreferenceUtil.SP_KEY.TH_HOME_PREF);
                adShowCount = 0;
            }
            if (adShowCount < 3) {
                if (adShowListener != null) {
                    adShowListener.onAdShow(adUri, adLink);
                }
                ensureContentView();
                // The automatic pull uses the 2000 ms duration, and PullAnimation in ad mode
                // springs back through quickReset when it completes.
                animDuration = refreshDelay;
                startTop = contentTop;
                startProgress = pullProgress;
                if (headerImage != null && headerImage.getVisibility() != VISIBLE) {
                    headerImage.setVisibility(View.VISIBLE);
                }
                Animation pullAnimation = new PullAnimation(true);
                pullAnimation.reset();
                pullAnimation.setDuration(animDuration);
                pullAnimation.setInterpolator(interpolator);
                if (headerImage != null) {
                    headerImage.clearAnimation();
                    headerImage.startAnimation(pullAnimation);
                }
                contentTop = contentView.getTop();
                // Bottom padding is set to triggerOffset, matching how far the content will be
                // pushed down.
                contentView.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, triggerOffset);
                PreferenceUtil.putInt(AppContextHolder.getContext(), "ADShowCount", adShowCount + 1, PreferenceUtil.SP_KEY.TH_HOME_PREF);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "show");
                PageTracker.getInstance().reportJsonEvent("home_pulldown_activity", jsonObject);
            }
        }

    }

    public boolean hasAd() {
        return hasAd;
    }

    /**
     * Until onInterceptTouchEvent has set dragging, events go to the default handling; an
     * IllegalArgumentException from it is reported as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!dragging) {
            try {
                return super.onTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }

        }
        int action = motionEvent.getActionMasked();
        // Any event during a drag clears fromRefresh, so the next reset waits on the drawable and
        // offsets are reported with their own sign.
        fromRefresh = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = motionEvent.getY(pointerIndex);
                final float dragY = y - initialY;
                float progress = DRAG_RATE * dragY;
                pullProgress = progress / triggerOffset;
                // An upward drag past the start point is ignored, leaving the content where it
                // was.
                if (pullProgress < 0) return false;
                if (hasAd) {
                    float tempY = DRAG_RATE * dragY;
                    if (tempY >= triggerOffset) {
                        if (progressDrawable != null) {
                            progressDrawable.setText(getContext().getString(R.string.load_next));
                        }
                    } else if (tempY > 0 && tempY < triggerOffset) {
                        if (progressDrawable != null) {
                            progressDrawable.setText(getContext().getString(R.string.load_basement));
                        }
                    }
                }
                // Up to triggerOffset the content follows the finger; beyond it, the extra
                // distance is damped. Example with triggerOffset 255 and a 765 px drag: progress
                // 382.5, extraOS 0.5, tension 0.125 - 0.015625 = 0.109375, extraMove about 55.8,
                // targetY 255 + 27.9 = 282.
                float progressPullProgress = Math.min(FULL_PROGRESS, Math.abs(pullProgress));
                float extra = Math.abs(progress);
                double extraOS = Math.max(0, Math.min(extra - triggerOffset, triggerOffset * 2) / triggerOffset);
                float slingshotDist = triggerOffset;
                float tensionSlingshotPercent = (float) (extraOS / 4);
                float tensionPercent = (float) ((tensionSlingshotPercent) - Math.pow(
                        tensionSlingshotPercent, 2));
                float extraMove = (slingshotDist) * tensionPercent * 2;
                // extraOS is capped at 2, so tension peaks at 0.25 and the content never goes more
                // than 25% past triggerOffset.
                int targetY = (int) (slingshotDist * progressPullProgress + extraMove / 2);
                if (headerImage != null && headerImage.getVisibility() != VISIBLE) {
                    headerImage.setVisibility(View.VISIBLE);
                }
                updateProgress(pullProgress);
                // Subtracting contentTop turns the absolute target into the delta that moveContent
                // expects.
                moveContent(targetY
                        - contentTop, true);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex = motionEvent.getActionIndex();
                activePointerId = motionEvent.getPointerId(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                final int pointerIndex = motionEvent.findPointerIndex(
                        activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = motionEvent.getY(pointerIndex);
                final float dragY = y - initialY;
                final float progress = DRAG_RATE * dragY;
                dragging = false;
                // Release is judged on the same half-rate distance as the move, so a full pull
                // means progress of at least triggerOffset.
                final boolean refresh = progress >= triggerOffset;
                if (progress >= triggerOffset) {
                    if (hasAd) {
                        if (refreshListener != null) {
                            refreshing = false;
                            fromRefresh = true;
                            // the ad was opened: reset the header after a short delay
                            refreshListener.onRefresh2(adUri, adLink);

                            if (handler != null) {
                                handler.postDelayed(createResetTask(), 2000);
                            }
                        } else {
                            // Without a RefreshListener, or without ad material, a full pull
                            // starts a normal refresh with refreshOnRelease set.
                            setRefreshingState(refresh, true);
                        }
                    } else {
                        setRefreshingState(refresh, true);
                    }
                } else if (progress > 0 && progress < triggerOffset && hasAd) {
                    if (progressDrawable != null) {
                        progressDrawable.setText(getContext().getString(R.string.refresh_ing));
                    }
                    refreshing = false;
                    fromRefresh = true;
                    setRefreshingState(true, true);
                } else {
                    // A short pull without ad material, or a drag ending above its start, returns
                    // the content at once.
                    createResetTask().run();
                }
                activePointerId = INVALID_POINTER;
                return false;
            }
        }
        return true;
    }

    public interface EndListener {
        void end();
    }

    /**
     * onPullOffset receives the content's top, negated during a reset that fromRefresh started at
     * once; onRefresh follows a release past the trigger; onHide follows each reset and auto-hide.
     */
    public interface RefreshCallback {
        void onPullOffset(float offset);

        void onRefresh();

        void onHide();
    }

    public interface RefreshListener {
        void onRefresh2(String adUri, String url);
    }
    public interface AdShowListener{
        void onAdShow(String adUrii, String url);
    }


    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * If the state already matches, the listener is called at once; otherwise it is stored and
     * called when the refresh or reset completes.
     */
    public void setRefreshing(boolean refreshing, EndListener endListener) {
        if (this.refreshing != refreshing) {
            setEndListener(endListener);
            setRefreshingState(refreshing, false);
        } else {
            if (endListener != null)
                endListener.end();
        }
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setAdShowListener(AdShowListener adShowListener) {
        this.adShowListener = adShowListener;
    }

    private AdShowListener adShowListener;
    private RefreshListener refreshListener;

    /**
     * Converts density-independent pixels to whole pixels, dropping any fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Holds the layout weakly. Either way the header is added; a loaded bitmap replaces the
     * progress drawable and is stretched to the header's bounds.
     */
    private static class HeaderImageCallback implements ImageLoader.ImageLoaderProgressListener {
        private WeakReference<PullRefreshHomeLayout> homeLayoutWeakReference;

        public HeaderImageCallback(PullRefreshHomeLayout layout) {
            homeLayoutWeakReference = new WeakReference<>(layout);
        }

        @Override
        public void onDisplayBitmap(String uri, Bitmap bitmap) {
            PullRefreshHomeLayout layout = homeLayoutWeakReference.get();
            if (layout != null) {
                if (bitmap != null) {
                    layout.showHeader();
                    layout.headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    layout.headerImage.setImageBitmap(bitmap);
                } else {
                    layout.showHeader();
                }
            }
        }

        @Override
        public void onLoadingError(Throwable throwable) {
            PullRefreshHomeLayout layout = homeLayoutWeakReference.get();
            if (layout != null) {
                layout.showHeader();
            }
        }
    }

    /**
     * One-shot flag that showAd clears the first time it runs with ad material present.
     */
    private boolean shouldShowAd = true;

}
