/*
 * Shows a bottom-anchored dialog listing payment discount entries and lets the user expand each
 * one. newInstance runs the list through PayCloneUtils.deepClone and stores the result, the
 * transparency flag and a container height in the arguments. onCreateView reads those arguments
 * and sets up the window, onViewCreated binds the views and the adapter, and onResume sizes the
 * content container. Tapping the dimmed area or the close icon dismisses the dialog.
 */
package com.dortemex.paysdk.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import com.dortemex.paysdk.ui.widget.adapter.PayMethodDiscountDetailAdapter;
import com.dortemex.paysdk.utils.PayCloneUtils;
import com.dortemex.paysdk.utils.WLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class PayMethodDiscountDetailDialogFragment extends BaseRxV4DialogFragment {

    /**
     * Bundle keys shared by newInstance and getIntentData.
     */
    private static final String DATA_LIST = "marketList";
    private static final String NEED_TRANSPARENT = "needTransparent";
    private static final String HEIGHT = "containerHeight";

    private List<PaymentDiscountInfoEntity> marketList;
    private boolean needTransparent;
    private int containerHeight;

    private RecyclerView recyclerView;
    private PayMethodDiscountDetailAdapter adapter;

    private View view_transparent;
    private LinearLayout ll_discount_container;
    private ImageView img_title;
    private THDesignTextView discount_title;
    private THDesignIconFontTextView close;

    /**
     * Missing keys default to dim-on (true) and height 0; if there are no arguments at all,
     * marketList stays null.
     */
    private void getIntentData() {
        if (getArguments() != null) {
            marketList = (List<PaymentDiscountInfoEntity>) getArguments().getSerializable(DATA_LIST);
            needTransparent = getArguments().getBoolean(NEED_TRANSPARENT, true);
            containerHeight = getArguments().getInt(HEIGHT, 0);
        }
    }

    private void initView() {
        view_transparent = mView.findViewById(R.id.view_transparent);
        ll_discount_container = mView.findViewById(R.id.ll_discount_container);
        img_title = mView.findViewById(R.id.img_title);
        discount_title = mView.findViewById(R.id.discount_title);
        close = mView.findViewById(R.id.close);
        recyclerView = mView.findViewById(R.id.recyclerview);
        // Both views route to onClick, which dismisses on either id.
        view_transparent.setOnClickListener(this::onClick);
        close.setOnClickListener(this::onClick);
        ImageLoader.with(mContext)
                .url("https://images.example/eBeQj9cveVI8kOrbmxUYrA_w48_h48.png")
                .override(16, 16)
                .into(img_title);
    }

    private void initData() {
        // Exactly one entry gets the single-detail title; null, empty or larger lists get the
        // "more discounts" title.
        if (marketList != null && marketList.size() == 1){
            discount_title.setText("优惠详情");
        }else {
            discount_title.setText("更多优惠");
        }
        adapter = new PayMethodDiscountDetailAdapter(getContext());
        adapter.setOnItemPayMethodDiscountDetailClickListener(new PayMethodDiscountDetailAdapter.OnItemPayMethodDiscountDetailClickListener() {
            @Override
            public void onItemClick(PaymentDiscountInfoEntity paymentDiscount) {
                paymentDiscount.setDetailShow(0);
                paymentDiscount.setNeedShowContent(true);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setMarketList(marketList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public static PayMethodDiscountDetailDialogFragment newInstance(List<PaymentDiscountInfoEntity> marketList, boolean needTransparent, int containerHeight) {
        Bundle bundle = new Bundle();
        List<PaymentDiscountInfoEntity> items = new ArrayList<>();
        try {
            // If cloning throws, or returns null or empty, items stays empty, so the dialog still
            // opens with no rows instead of failing.
            List<PaymentDiscountInfoEntity> discountList = (List<PaymentDiscountInfoEntity>) PayCloneUtils.deepClone(marketList);
            if (!(discountList == null || discountList.isEmpty())) {
                items.addAll(discountList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast holds because items is always the ArrayList created above.
        bundle.putSerializable(DATA_LIST, (ArrayList<PaymentDiscountInfoEntity>) items);
        bundle.putBoolean(NEED_TRANSPARENT, needTransparent);
        bundle.putInt(HEIGHT, containerHeight);
        PayMethodDiscountDetailDialogFragment fragment = new PayMethodDiscountDetailDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close) {
            dismiss();
        } else if (i == R.id.view_transparent) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run first, because needTransparent decides the dim setting just below.
        getIntentData();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature has to be called before the content view is added, which is why it
            // sits in onCreateView before inflation.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            if (!needTransparent) {
                // A dim amount of 0 removes the dark overlay when transparency is turned off.
                getDialog().getWindow().setDimAmount(0F);
            }

            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(layoutParams);
        }
        return inflater.inflate(R.layout.paysdk_dialog_fragment_cashier_discount_detail_layout, container, false);
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window fills the screen, and the visible panel's size comes from
            // ll_discount_container below.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The container is null until initView runs in onViewCreated, so resizing is skipped in
        // that case.
        if (ll_discount_container == null) {
            super.onResume();
            return;
        }
        ViewGroup.LayoutParams vLayoutParams = ll_discount_container.getLayoutParams();
        // The height is changed in place before super.onResume; with height 0 on a 2000 px screen
        // it becomes 1120 px.
        vLayoutParams.height = containerHeight > 0 ? containerHeight : (int) (WLDeviceInfo.getScreenHeight() * 0.56);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initData, which uses discount_title and recyclerView.
        initView();
        initData();
    }
}
