/*
 * Hosts one RN cell as a FrameLayout that stacks a ReactRootView under a placeholder TextView,
 * which starts hidden. It tracks whether the view is attached and how much of the root view is
 * visible. It writes show state and visible height in dp into the bound data entity. It pushes
 * that entity to React as app properties only while the engine and bridge are usable. Display-area
 * callbacks post height updates, and repeated requests before the task runs collapse into one run.
 */
package cn.DorteMex.Activity.Base.lego.rn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.display.DisplayAreaWatcher;
import app.display.DisplayListener;

import cn.DorteMex.Activity.Base.lego.rn.entity.RNCellBindDataEntity;
import cn.DorteMex.rn.RNInitUtils;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.facebook.react.ReactRootView;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.engine.IRNEngineer;

/**
 * Height pushes go through postUpdateShowHeight, so a burst of display-area callbacks before the
 * next run produces a single measurement.
 */
public class RNCellView extends FrameLayout implements DisplayAreaWatcher {
    private ReactRootView reactRootView;
    private IRNEngineer mRNEngineer;

    public void setRNEngineer(IRNEngineer iRNEngineer) {
        mRNEngineer = iRNEngineer;
    }

    /**
     * Placeholder shown over the React content by showPlaceView; it is added after the root view,
     * so it draws on top.
     */
    private TextView placeView;
    private final Rect mVisibleViewArea = new Rect();
    private RNCellBindDataEntity bindDataEntity;
    private DisplayListener displayListener;
    /**
     * Guards attach and detach handling so that a repeated callback in the same state does
     * nothing.
     */
    private boolean isShow;

    public RNCellView(Context context) {
        super(context);
        initView(context);
    }

    public RNCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RNCellView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All conditions must hold: a valid context, no engine error, and a root view whose instance
     * manager has a current React context with an active catalyst instance. When any fails,
     * callers skip setAppProperties.
     */
    private boolean checkEnvironment() {
        boolean error = Util.isContextInvalid(getContext());
        return !error
                && !isRNEngineerError()
                && reactRootView != null
                && reactRootView.getReactInstanceManager() != null
                && reactRootView.getReactInstanceManager().getCurrentReactContext() != null
                && reactRootView.getReactInstanceManager().getCurrentReactContext().hasActiveCatalystInstance();
    }

    private void initView(Context context) {
        reactRootView = new ReactRootView(context);
        // The root view wraps its content height, so the visible height measured later follows the
        // rendered RN content.
        addView(reactRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        placeView = new TextView(context);
        placeView.setText("");
        placeView.setGravity(Gravity.CENTER);
        placeView.setBackgroundColor(Color.WHITE);
        // MATCH_PARENT lets the placeholder cover the whole cell while shown; setPlaceViewHeight
        // can later replace this height.
        addView(placeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showPlaceView(false);
    }

    private boolean isRNEngineerError() {
        // The SDK-wide native error flag is the default result.
        boolean isNativeError = THRNSDK.getInstance(getContext()).getErrorManager().hasNativeError();

        // 使用新引擎
        if (RNInitUtils.useNewEngineer()) {// 使用新引擎
            if (mRNEngineer != null) {
                // With the new engine on and an engineer set, only the engineer's flag counts,
                // even when the SDK flag is set.
                isNativeError = mRNEngineer.isError();// 如果拿到 RNEngineer 取它的，否则用旧的
            }
        }

        return isNativeError;
    }

    private final Runnable updateShowHeightTask = new Runnable() {
        @Override
        public void run() {
            // Removing itself first means a copy of this task posted again during the run is
            // dropped rather than measured twice.
            removeCallbacks(this);
            updateShowHeight();
        }
    };

    private void postUpdateShowHeight() {
        // Removing before posting keeps at most one pending task, so several calls before the next
        // run cause one update.
        removeCallbacks(updateShowHeightTask);
        post(updateShowHeightTask);
    }

    private void updateShowHeight() {
        if (!checkEnvironment()) return;
        // The rect is cleared first so that an earlier measurement does not carry over into this
        // one.
        mVisibleViewArea.setEmpty();
        reactRootView.getLocalVisibleRect(mVisibleViewArea);
        int showHeightDp = DisplayUtil.pxToDp(getContext(), mVisibleViewArea.height());
        // Props are pushed only when the dp height differs from the stored one, so an unchanged
        // height causes no re-render. With no entity bound, nothing is pushed.
        if (bindDataEntity != null && bindDataEntity.getShowHeightDp() != showHeightDp) {
            bindDataEntity.setShowHeightDp(showHeightDp);
            reactRootView.setAppProperties(bindDataEntity.toBundle());
            bindDataEntity.getRvPosition();
            getReactRootView().getRootViewTag();
            bindDataEntity.isShow();
        }
    }

    @Override
    public void computeDisplayAreaChanged() {
        postUpdateShowHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When an entity is bound, setShow(true) and the deferred height update only run on the
        // transition into the shown state. If no entity is bound yet, the flag still flips and
        // this attach is not replayed later.
        if (!isShow) {
            isShow = true;
            if (bindDataEntity != null) {
                bindDataEntity.setShow(true);
                // 高度依赖 reactRootView 的布局，延后更新
                postUpdateShowHeight();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isShow) {
            isShow = false;
            if (bindDataEntity != null) {
                bindDataEntity.setShow(false);

                // The entity is updated even if the environment check below fails, so the next
                // successful push carries the hidden state and zero height.
                bindDataEntity.setShowHeightDp(0); // 移出到可见视图区域，显示高度为 0
                mVisibleViewArea.setEmpty();

                if (checkEnvironment()) {
                    reactRootView.setAppProperties(bindDataEntity.toBundle());
                    bindDataEntity.getRvPosition();
                    getReactRootView().getRootViewTag();
                    bindDataEntity.isShow();
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fires only when the height goes from zero to positive, for example oldh 0 and h 240; a
        // later change from 240 to 300 does not notify.
        if (displayListener != null && oldh == 0 && h > 0) {
            displayListener.onDisplayChanged(this);
        }
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    public void showPlaceView(boolean isShow) {
        placeView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setPlaceViewHeight(int placeHeight) {
        ViewGroup.LayoutParams params = placeView.getLayoutParams();
        // A positive value sets a fixed height in pixels. Zero or a negative value falls back to
        // WRAP_CONTENT, not the MATCH_PARENT set in initView.
        if (placeHeight > 0) {
            params.height = placeHeight;
        } else {
            params.height = LayoutParams.WRAP_CONTENT;
        }
        placeView.setLayoutParams(params);
    }

    /**
     * Measures and pushes at once on the calling thread, bypassing the posted, coalesced task.
     */
    public static void updateShowHeightOf(RNCellView rnCellView) {
        rnCellView.updateShowHeight();
    }

    @Override
    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * Only stores the entity and pushes nothing; the next attach or height update sends it.
     */
    public void setRNCellBindDataEntity(RNCellBindDataEntity bindDataEntity) {
        this.bindDataEntity = bindDataEntity;
    }
}
