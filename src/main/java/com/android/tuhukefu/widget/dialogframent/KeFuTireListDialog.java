/*
 * Shows a bottom-anchored dialog that lists recommended tire products from a card passed in the
 * fragment arguments, and passes item-button and bottom-bar taps to a listener set by the host.
 * onViewCreated runs initView, initData and then setView, so views are bound and the card is read
 * before the rows are filled. When the arguments mark the card as rich text, setView joins product
 * ids, indexes and titles into comma-separated strings for a show event, and each tap sends a
 * click event. Open and close events are tracked in onViewCreated and onDestroy.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;

import app.util.ScreenUtils;
import app.util2.CenterToast;
import app.util.ClickThrottle;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.bean.tire.TireRecommendProductListCardBean;
import com.android.tuhukefu.widget.KeFuTireListItemView;
import com.dortemex.kefu.R;

import java.util.List;

import kefu.tracking.KeFuTracker;

public class KeFuTireListDialog extends KeFuBaseDialogFragment {

    private TextView tv_title;
    private View tv_shipei;
    private View iv_close;
    private LinearLayout ll_tire_list;
    /**
     * Read from the "tireList" argument; stays null without arguments, and then setView leaves
     * every view untouched.
     */
    private TireRecommendProductListCardBean tireRecommendProductListCardBean;
    /**
     * Host callback; while it is null, item buttons and the bottom bar neither notify nor dismiss.
     */
    private OnBtnClickListener onBtnClickListener;
    private View ll_bottom;
    private TextView tv_bottom_text;
    /**
     * Read from the "isRichTextCard" argument with a default of false; it gates every show and
     * click tracking call in this class.
     */
    private boolean isRichTextCard;
    /**
     * Set in onCreateView; initView looks up its children, so it must exist before onViewCreated
     * runs.
     */
    private View rootView;


    /**
     * Builds one row per product; the click handler captures productItem, so the listener gets the
     * product that owns the tapped button.
     */
    private KeFuTireListItemView getTireItemView(TireProductItemBean productItem) {
        KeFuTireListItemView view = new KeFuTireListItemView(getContext());
        view.init(productItem, new KeFuTireListItemView.OnButtonClickListener() {
            @Override
            public void onButtonClick(@NonNull DynamicBtnBean btnBean) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onItemBtnClick(btnBean, productItem);
                    // Dismisses even if the host's state is already saved, so a tap arriving late
                    // does not throw.
                    KeFuTireListDialog.this.dismissAllowingStateLoss();
                    // Warn when the shopping target's car differs from the currently selected car
                    if ("GO_SHOPPING".equals(btnBean.getOperationType()) && !TextUtils.isEmpty(tireRecommendProductListCardBean.getCarId()) && (TextUtils.isEmpty(KeFuManager.getInstance().getPkid()) || !TextUtils.equals(tireRecommendProductListCardBean.getCarId().toUpperCase(), KeFuManager.getInstance().getPkid().toUpperCase()))) {
                        // Shown only for GO_SHOPPING buttons when the card has a car id. The ids
                        // are upper-cased first, so "ab1" and "AB1" match and no toast appears; an
                        // empty manager pkid always triggers it.
                        CenterToast.showCenterToast(getActivity(), getResources().getString(R.string.kefu_text_car_change_tip), Toast.LENGTH_LONG);
                    }
                    if (isRichTextCard) {
                        // The click event carries the button's display name and the product pid.
                        KeFuTracker.getInstance().trackGuideTestClick(getContext(), btnBean.getBtnDisplayName(), productItem.getPid(), null);
                    }
                }
            }
        });
        return view;
    }

    private void initData() {
        if (getArguments() != null) {
            // The stored value is cast straight to the card type, so the "tireList" key must hold
            // that type.
            tireRecommendProductListCardBean = (TireRecommendProductListCardBean) getArguments().getSerializable("tireList");
            isRichTextCard = getArguments().getBoolean("isRichTextCard", false);
        }
    }

    private void initView() {
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_shipei = rootView.findViewById(R.id.tv_shipei);
        iv_close = rootView.findViewById(R.id.iv_close);
        ll_tire_list = rootView.findViewById(R.id.ll_tire_list);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        tv_bottom_text = rootView.findViewById(R.id.tv_bottom_text);
    }

    /**
     * Callers put the card under "tireList" and the flag under "isRichTextCard"; the listener is
     * not part of the bundle and has to be set with setOnBtnClickListener.
     */
    public static KeFuTireListDialog newInstance(Bundle bundle) {
        KeFuTireListDialog dialog = new KeFuTireListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setView() {
        // A null card, a null product list or an empty product list skips all setup, so the title
        // stays unset and the close button gets no handler.
        if (tireRecommendProductListCardBean != null && tireRecommendProductListCardBean.getProductList() != null && !tireRecommendProductListCardBean.getProductList().isEmpty()) {
            tv_title.setText(tireRecommendProductListCardBean.getCardTitle());
            // The badge is hidden when the brand is empty and shown otherwise.
            if (TextUtils.isEmpty(tireRecommendProductListCardBean.getBrand())) {
                tv_shipei.setVisibility(View.GONE);
            } else {
                tv_shipei.setVisibility(View.VISIBLE);
            }
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeFuTireListDialog.this.dismissAllowingStateLoss();
                }
            });
            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps return early, so the listener is not called twice for one
                    // gesture.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onBottomClick(tireRecommendProductListCardBean);
                        if (isRichTextCard) {
                            // A missing bottom info is tracked as an empty name; the pid argument
                            // is always empty here.
                            KeFuTracker.getInstance().trackGuideTestClick(getContext(), tireRecommendProductListCardBean.getBottomInfo() == null ? "" : tireRecommendProductListCardBean.getBottomInfo().getBottomTxt(), "", null);
                        }
                        KeFuTireListDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
            // Without bottom info the text keeps the layout's default.
            if (tireRecommendProductListCardBean.getBottomInfo() != null) {
                tv_bottom_text.setText(tireRecommendProductListCardBean.getBottomInfo().getBottomTxt());
            }

            List<TireProductItemBean> productList = tireRecommendProductListCardBean.getProductList();
            String pids = "";
            String positions = "";
            String pnames = "";
            if (productList != null && !tireRecommendProductListCardBean.getProductList().isEmpty()) {
                // Old rows are cleared first, so running setView again does not duplicate items.
                ll_tire_list.removeAllViews();
                for (int i = 0; i < tireRecommendProductListCardBean.getProductList().size(); i++) {
                    TireProductItemBean productItem = tireRecommendProductListCardBean.getProductList().get(i);
                    ll_tire_list.addView(getTireItemView(productItem));
                    if (isRichTextCard) {
                        // For pids "p1", "p2", "p3" this yields "p1,p2,p3" and positions "0,1,2".
                        if (TextUtils.isEmpty(pids)) {
                            pids = productItem.getPid();
                            positions = String.valueOf(i);
                        } else {
                            pids = pids + "," + productItem.getPid();
                            // Positions are list indexes. The first entry is written with its own
                            // index, so an earlier item with an empty pid keeps the pid and position
                            // lists in step.
                            positions = positions + "," + i;
                        }
                        // Titles are added only when present, so pnames can be shorter than pids;
                        // if the second item has no title, the result is "t1,t3".
                        if (TextUtils.isEmpty(pnames)) {
                            if (productItem.getProductInfo() != null && !TextUtils.isEmpty(productItem.getProductInfo().getTitle())) {
                                pnames = productItem.getProductInfo().getTitle();
                            }
                        } else {
                            if (productItem.getProductInfo() != null && !TextUtils.isEmpty(productItem.getProductInfo().getTitle())) {
                                pnames = pnames + "," + productItem.getProductInfo().getTitle();
                            }
                        }
                    }
                }
                ll_tire_list.setVisibility(View.VISIBLE);
            } else {
                ll_tire_list.setVisibility(View.GONE);
            }
            if (isRichTextCard) {
                // Sends one show event per setView, after the loop has built all three strings.
                KeFuTracker.getInstance().trackGuideTestShow(getContext(), pids, positions, pnames, null);
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        // When the dialog has a window, the layout is inflated against the window's content view
        // so its layout params resolve, while attachToRoot stays false and the fragment attaches
        // it itself.
        if (window != null) {
            //设置布局
            rootView = inflater.inflate(R.layout.kefu_tire_list_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams winParams = window.getAttributes();
            // Anchors the dialog to the bottom at full width, with the style's enter and exit
            // animation.
            winParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            winParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            winParams.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(winParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Sets the background a second time, transparent as in the line above.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Runs after setAttributes and fixes the size at full screen width and 80% of screen
            // height; a 2000 px tall screen gives 1600 px.
            getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(mContext), (int) (ScreenUtils.getScreenHeight(mContext) * 0.80));
        } else {
            // Without a window the layout is inflated against the container, and no gravity,
            // animation or size is applied.
            rootView = inflater.inflate(R.layout.kefu_tire_list_dialog, container, false);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Fires on every destroy, whatever closed the dialog, and is sent before the superclass
        // teardown.
        KeFuTracker.getInstance().trackCloseOptionBarWithType(getContext(), "tirerecommend", null);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        setView();
        // The open event is sent even when setView skipped setup because the card had no products.
        KeFuTracker.getInstance().trackInvokeOptionBarWithType(getContext(), "tirerecommend", null);
    }

    /**
     * Must be called before the user taps; until then taps are ignored.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * In this dialog, each of the two callbacks is followed by a dismiss.
     */
    public interface OnBtnClickListener {
        void onItemBtnClick(DynamicBtnBean dynamicBtnBean, TireProductItemBean productItemBean);

        void onBottomClick(TireRecommendProductListCardBean productListCardBean);
    }


}
