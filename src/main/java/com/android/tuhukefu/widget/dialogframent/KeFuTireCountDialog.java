/*
 * Shows a bottom-anchored dialog that lists tire quantity choices from a TireChooseCountBean
 * passed in the arguments under BUNDLE_TAG. When the view is created, it looks up the views, fills
 * in the title, description and an optional bottom tip, and gives the bean's buttons to a vertical
 * list. Tapping a choice hands it to the TireCountCallback, if one is set, and closes the dialog.
 * A global layout listener keeps the dialog root's height between 40% and 80% of the screen
 * height. Opening and destroying the dialog each send a tracking event tagged "tirenumber".
 */
package com.android.tuhukefu.widget.dialogframent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.android.tuhukefu.bean.TireChooseCountBean;
import com.android.tuhukefu.bean.TireChooseCountListBean;
import com.android.tuhukefu.widget.adapter.KeFuTireCountAdapter;
import com.android.tuhukefu.widget.decoration.SpaceItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;
import app.util2.StringUtils;
import app.util.ScreenUtils;

import kefu.tracking.KeFuTracker;

import org.jetbrains.annotations.NotNull;

public class KeFuTireCountDialog extends KeFuBaseDialogFragment {

    private TireCountCallback mKeFuTireCountCallBack;
    /**
     * Argument key under which the caller stores the serializable TireChooseCountBean.
     */
    public static final String BUNDLE_TAG = "tire_count_bean";
    private LinearLayout mLlContainer;
    private THDesignTextView mTitle, mTip, mBottomTip;
    private THDesignIconFontTextView mIconClose;
    private RecyclerView recyclerView;
    private TireChooseCountBean mTireChooseCountBean;

    public KeFuTireCountDialog() {
    }

    public static KeFuTireCountDialog newInstance(Bundle bundle) {
        KeFuTireCountDialog keFuTireCountDialog = new KeFuTireCountDialog();
        keFuTireCountDialog.setArguments(bundle);
        return keFuTireCountDialog;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view;
        // The window is styled only when both the dialog and its window exist; otherwise the
        // layout is inflated into the given container without any window setup.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            view = inflater.inflate(R.layout.kefu_tire_count_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(attributes);
            // Clearing the decor view's padding lets the full-width bottom sheet reach the screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        } else {
            view = inflater.inflate(R.layout.kefu_tire_count_dialog, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to come first, because initData writes into the views it looks up.
        initView();
        initData();
        KeFuTracker.getInstance().trackInvokeOptionBarWithType(getContext(), "tirenumber", null);
    }

    @Override
    public void onDestroy() {
        KeFuTracker.getInstance().trackCloseOptionBarWithType(getContext(), "tirenumber", null);
        super.onDestroy();
    }

    private void initData() {
        if (getArguments() != null && getArguments().getSerializable(BUNDLE_TAG) != null) {
            mTireChooseCountBean = (TireChooseCountBean) getArguments().getSerializable(BUNDLE_TAG);
        }

        // Without a bean the texts stay as in the layout and the list gets no adapter, so no
        // choices are shown.
        if (mTireChooseCountBean == null) {
            return;
        }

        mTitle.setText(StringUtils.nullToEmpty(mTireChooseCountBean.getTitle()));
        mTip.setText(StringUtils.nullToEmpty(mTireChooseCountBean.getDesc()));
        // The bottom tip is hidden when the text is null or empty and shown with that text
        // otherwise.
        if(StringUtils.isEmptyOrNull(mTireChooseCountBean.getTipsInfo())){
            mBottomTip.setVisibility(View.GONE);
        }else{
            mBottomTip.setVisibility(View.VISIBLE);
            mBottomTip.setText(mTireChooseCountBean.getTipsInfo());
        }
        KeFuTireCountAdapter adapter = new KeFuTireCountAdapter(getContext(), new KeFuTireCountAdapter.OnCountClickListener() {
            @Override
            public void onCountClick(TireChooseCountListBean btn) {
                // 返回 选中的item
                if (mKeFuTireCountCallBack != null) {
                    mKeFuTireCountCallBack.onCountSelected(btn);
                }
                // The dialog closes after any choice, even when no callback has been set.
                dismissAllowingStateLoss();
            }
        });

        // Spacing between list rows: 12dp, converted to pixels, is given as the decoration's
        // second value.
        SpaceItemDecoration spacesItemDecoration = new SpaceItemDecoration(0, DensityUtils.dp2px(getContext(), 12.0F));
        recyclerView.addItemDecoration(spacesItemDecoration);

        adapter.setCountList(mTireChooseCountBean.getBtns());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void initView() {

        // Height limits come from the screen height. For example, a 2000px-tall screen gives a
        // maximum of 1600px and a minimum of 800px.
        int maxHeight = (int) (ScreenUtils.getScreenHeight(mContext) * 0.8);
        int minHeight = (int) (ScreenUtils.getScreenHeight(mContext) * 0.4);

        mLlContainer = mView.findViewById(R.id.layout_tire_count_container);
        // The listener is attached to the container's view tree, but the view it clamps is mView,
        // the dialog's root view.
        mLlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLimitListener(mView, minHeight, maxHeight));

        mTitle = mView.findViewById(R.id.tv_title);
        mTip = mView.findViewById(R.id.tv_tip);
        mBottomTip = mView.findViewById(R.id.tv_bottom_tip);
        mIconClose = mView.findViewById(R.id.iv_close);
        recyclerView = mView.findViewById(R.id.recycler);

        // Only the close icon is wired here; list taps are handled by the adapter listener in
        // initData.
        mIconClose.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Must be set before the user taps a choice; otherwise the selection is dropped and the dialog
     * still closes.
     */
    public void setChooseCallback(TireCountCallback callback) {
        this.mKeFuTireCountCallBack = callback;
    }

    public interface TireCountCallback {
        void onCountSelected(TireChooseCountListBean item);
    }

    /**
     * 视图高度监听，将高度限制在最小与最大值之间
     */
    public class HeightLimitListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public View targetView;
        public int minHeight;
        public int maxHeight;

        public HeightLimitListener(View targetView, int minHeight, int maxHeight) {
            this.targetView = targetView;
            this.minHeight = minHeight;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass of the observed tree. A null target makes it a no-op.
            if (targetView == null) {
                return;
            }
            // 获取当前View所占的高度
            if (targetView.getHeight() < minHeight) {
                // 设置最小高度
                targetView.getLayoutParams().height = minHeight;
                // The height is fixed at the minimum and a new layout is requested. For example, a
                // 500px view with an 800px minimum becomes 800px. On the next pass the height is
                // in range, so nothing changes and the adjustments do not repeat.
                targetView.requestLayout();
            } else if (targetView.getHeight() > maxHeight) {
                // 设置最大高度
                targetView.getLayoutParams().height = maxHeight;
                // Same as the minimum case but capped at the maximum. For example, a 1900px view
                // with a 1600px limit is set to 1600px.
                targetView.requestLayout();
            }
        }
    }
}
