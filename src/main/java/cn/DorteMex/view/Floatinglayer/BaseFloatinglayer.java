/*
 * Builds an overlay from a full-screen backdrop layer and a content view inflated from layoutId,
 * for a subclass to show and hide. The constructor calls initView, which finds the activity's
 * content frame, inflates the content, creates the backdrop and calls the subclass's
 * bindContentView. Then init or one of the append methods attaches both views, and subclasses
 * animate them in show and hide. Subclasses read and update the isAnimating and isShowing flags
 * and reuse the animSet list.
 */
package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框View
 */
public abstract class BaseFloatinglayer {

    public Context context;
    public Intent intent;
    /**
     * First child of the content frame; the appendToWindow methods add views here instead of to
     * the frame.
     */
    public ViewGroup rootView;
    public ViewGroup contentView;
    public FrameLayout contentF;
    public int layoutId;
    public LinearLayout linearLayout;//包含contentView的layout
    public FloatingAnimationListener callback;

    public boolean isAnimating = false;
    public boolean isShowing = false;
    /**
     * Reused animator list; subclasses clear it before filling it for each animation.
     */
    public List<Animator> animSet = new ArrayList<>();
    /**
     * When true, a tap on the backdrop calls hide.
     */
    public boolean cancelOnTouch = true;
    public boolean initialized = false;
    public boolean dismissOnClick = true;//dismiss是是否witefalse表示不消失


    public BaseFloatinglayer(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        initView();
    }

    public abstract void bindContentView(ViewGroup contentV);

    public abstract void onIntent(Intent intent);

    public abstract void show();

    public abstract void hide();

    public abstract void initValue();

    public View getLinearLayout() {
        return linearLayout;
    }

    /**
     * The backdrop starts GONE and at alpha 0. Because it has a click listener, it consumes taps
     * while visible, so they do not reach views beneath it even when cancelOnTouch is false.
     */
    public void inflateLinearLayout() {
        linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(0xFF000000);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setVisibility(View.GONE);
        linearLayout.setAlpha(0);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(ll);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (cancelOnTouch) {
                    dismissOnClick = true;
                    hide();//dismiss是是否witefalse表示不消失通知外部
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Because this runs
     * inside the constructor, bindContentView executes before the subclass's field initializers,
     * which assign their values only after it returns.
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        Activity acity = (Activity) context;
        Window window = acity.getWindow();
        View decorView = window.getDecorView();
        //获取自己绘画的view 即content
        contentF = decorView.findViewById(android.R.id.content);
        //拿到contentF的正好铺满当前屏幕
        rootView = (ViewGroup) contentF.getChildAt(0);
        // With a null parent the root's layout_ attributes are not applied, so the container's
        // default parameters are used when it is added without explicit params.
        contentView = (ViewGroup) inflater.inflate(layoutId, null);
        inflateLinearLayout();
        bindContentView(contentView);
        initialized = true;
    }

    /**
     * Adds the layer that the constructor inflated and bound to the content frame (once) and puts
     * it in its hidden start state. It binds no new views, so what callers set up on the bound
     * views between the constructor and init (the bottom bar's listener) stays.
     */
    public void init() {
        // initValue still runs on every call, resetting the hidden state even when the views are
        // already attached.
        if (contentView.getParent() == null) {
            append();
        }
        initValue();
    }

    public void append() {
        if (contentF.findViewById(layoutId) == null) {
            contentF.addView(linearLayout);
            contentF.addView(contentView);
        }
    }

    /**
     * 封装添加层为覆盖内容层
     *
     * @param params
     */
    public void appendToContentF(ViewGroup.LayoutParams params) {
        // Both views are added only if the content has no parent yet; the backdrop keeps its own
        // parameters and the content takes params.
        if (contentView.getParent() == null) {
            contentF.addView(linearLayout);
            contentF.addView(contentView, params);
        }
    }

    /**
     * 封装添加层为覆盖内容层
     *
     * @param params
     */
    public void appendRootViewToContentF(ViewGroup.LayoutParams params) {
        if (contentF.findViewById(layoutId) == null) {
            contentF.addView(contentView, params);
        }

    }

    /**
     * @param depth
     */
    public void appendToWindow(int depth) {
        if (rootView.findViewById(layoutId) == null) {
            rootView.addView(linearLayout);
            rootView.addView(contentView);
        }
    }

    public void appendToWindowWithParams(int depth, ViewGroup.LayoutParams params) {
        if (rootView.findViewById(layoutId) == null) {
            // The backdrop goes at index depth and the content at depth + 1, so the content draws
            // above it. depth must lie between 0 and the current child count, or addView throws.
            rootView.addView(linearLayout, depth, params);
            rootView.addView(contentView, depth + 1, params);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShow() {
        return isShowing;
    }

    public void setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
    }

    public void setCallback(FloatingAnimationListener callback) {
        this.callback = callback;
    }
}
