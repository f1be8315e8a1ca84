/*
 * Shows the products of the order-choose dialog as a tappable list and reports the chosen product
 * through a ChooseCallback. onViewCreated builds the list and adapter first. It then reads the
 * scene type, user parameters and self-help flag from the arguments, and renders optional initial
 * data through setData. A tap either asks KeFuClient for a button from the server (self-help) or
 * uses the item's own chooseBtn. Either way it ends in chooseCompleted, which forwards the product
 * id with an empty order id. setData touches the views directly, so it must run only after the
 * view is created.
 */
package com.android.tuhukefu.widget.dialogframent.childfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.DynamicOrderBean;
import com.android.tuhukefu.bean.DynamicProductBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.widget.adapter.KeFuGoodsChooseAdapter;
import com.android.tuhukefu.widget.dialogframent.KeFuOrderChooseDialogFragment;
import com.android.tuhukefu.widget.decoration.SpaceItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;
import app.util2.KeFuUtils;
import kefu.tracking.KeFuTracker;
import listeners.ApiCallback;
import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：
 * 订单可选弹窗中的商品列表页
 *
 */
public class KeFuChooseDialogGoodsFragment extends Fragment {

    /**
     * Taken from the "sceneType" argument; it is sent to getDynamicButton and passed back as the
     * first value of onChoose.
     */
    private String sceneType;

    private View mView;
    private RecyclerView rvList;
    private KeFuGoodsChooseAdapter goodsChooseAdapter;
    private LinearLayout llEmpty;
    private TextView tvEmptyTip;
    private KeFuParams keFuParams;
    /**
     * From the "isSelfHelp" argument, false when absent; true makes a tap fetch the button from
     * the server instead of using the item's chooseBtn.
     */
    private boolean isSelfHelp;
    private KeFuOrderChooseDialogFragment.ChooseCallback chooseCallback;
    /**
     * Read only once, in initView, so it must be set before the view is created to reach the
     * adapter.
     */
    private KeFuOrderChooseDialogFragment.RouterClickCallback routerClickCompletedCallback;
    /**
     * The same list object is handed to the adapter at construction and later refilled in place by
     * setData, never replaced.
     */
    private List<DynamicProductBean> dynamicProductBeanList = new ArrayList<>();
    private DynamicOrderBean dynamicOrderBean;

    private void initView() {
        rvList = mView.findViewById(R.id.recycler);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 8dp spacing is converted to pixels for the current screen density.
        rvList.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(getContext(), 8.0F)));

        llEmpty = mView.findViewById(R.id.ll_empty);
        tvEmptyTip = mView.findViewById(R.id.tv_empty_tip);

        // Built before the arguments are read, around a list that stays empty until setData fills
        // it.
        goodsChooseAdapter = new KeFuGoodsChooseAdapter(getActivity(), dynamicProductBeanList);
        goodsChooseAdapter.setRouterClickCompletedCallback(routerClickCompletedCallback);
        goodsChooseAdapter.setOnItemClickListener(new OnItemClickListener<DynamicProductBean>() {
            @Override
            public void onItemClick(DynamicProductBean item) {
                if (isSelfHelp) {
                    // Self-help path: the server picks the button for this product id; the reply
                    // arrives asynchronously, after the tracking call below has already run.
                    KeFuClient.getInstance().getDynamicButton(sceneType, keFuParams.getUserId(), item.getPid(), new ApiCallback<ApiResponseBean2<DynamicBtnBean>>() {
                        @Override
                        public void onSuccess(ApiResponseBean2<DynamicBtnBean> baseApiResponse) {
                            if (baseApiResponse != null && baseApiResponse.isSuccess() && baseApiResponse.getData() != null) {
                                chooseCompleted(item.getPid(), baseApiResponse.getData());
                            } else {
                                // A null response falls back to the fixed retry message; otherwise
                                // the server's own message is shown.
                                KeFuUtils.showToast(getActivity(), baseApiResponse != null ? baseApiResponse.getMessage() : "操作失败，请返回重试");
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            KeFuUtils.showToast(getActivity(), "操作失败，请返回重试");
                        }
                    });
                } else {
                    chooseCompleted(item.getPid(), item.getChooseBtn());
                }

                // Tracking fires at tap time, before any server reply, with list kind 2 (the order
                // page passes 1) and the item's own button name.
                KeFuTracker.getInstance().trackListButtonClick(getContext(), 2, item.getChooseBtn().getBtnDisplayName());
            }
        });
    }

    /**
     * Expected bundle keys are "sceneType", "keFuParams", "isSelfHelp" and optionally
     * "dynamicData".
     */
    public static KeFuChooseDialogGoodsFragment newInstance(Bundle bundle) {
        KeFuChooseDialogGoodsFragment chooseDialogGoodsFragment = new KeFuChooseDialogGoodsFragment();
        chooseDialogGoodsFragment.setArguments(bundle);
        return chooseDialogGoodsFragment;
    }

    /**
     * 选择完成
     */
    public void chooseCompleted(String pid, DynamicBtnBean dynamicBtnBean) {
        // With no callback set, the choice is dropped without any message.
        if (chooseCallback != null) {
            // The order-id slot gets an empty string and the product id goes in the third slot,
            // mirroring the order page, which does the opposite.
            chooseCallback.onChoose(sceneType, "", pid, dynamicBtnBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kefu_order_choose_goods_fragment, container, false);
        return mView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first so that setData below finds rvList, llEmpty and the adapter
        // already in place.
        initView();
        if (getArguments() != null) {
            sceneType = getArguments().getString("sceneType");
            keFuParams = (KeFuParams) getArguments().getSerializable("keFuParams");
            isSelfHelp = getArguments().getBoolean("isSelfHelp", false);

            // Rendering happens only when the key exists; a key holding null still reaches setData
            // and shows the empty layout.
            if (getArguments().containsKey("dynamicData")) {
                // 有传入的初始数据就直接处理数据
                dynamicOrderBean = (DynamicOrderBean) getArguments().getSerializable("dynamicData");
                setData(dynamicOrderBean);
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setChooseCallback(KeFuOrderChooseDialogFragment.ChooseCallback chooseCallback) {
        this.chooseCallback = chooseCallback;
    }

    /**
     * Rebuilds the shared list from the bean's product region and picks which layout is visible;
     * rvList and llEmpty must already exist.
     */
    public void setData(DynamicOrderBean dynamicOrderBean) {
        if (dynamicOrderBean != null) {
            // Cleared before refilling so repeated calls replace rather than append products.
            dynamicProductBeanList.clear();
            // The tip is replaced only when non-empty; otherwise the layout's own text stays.
            if (tvEmptyTip != null && !TextUtils.isEmpty(dynamicOrderBean.getProductTipsInfo())) {
                tvEmptyTip.setText(dynamicOrderBean.getProductTipsInfo());
            }
            if (dynamicOrderBean.getProductDataRegion() != null && dynamicOrderBean.getProductDataRegion().size() > 0) {
                dynamicProductBeanList.addAll(dynamicOrderBean.getProductDataRegion());
            }

            if (dynamicProductBeanList.size() > 0) {
                rvList.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // For example, a region of three products makes the list visible, while a null or
                // empty region shows the empty layout instead.
                goodsChooseAdapter.setTipsInfo(dynamicOrderBean.getProductTipsInfo(), dynamicProductBeanList);
                // The adapter is attached again on each call with data, so the list redraws from
                // the refilled items.
                rvList.setAdapter(goodsChooseAdapter);
            } else {
                rvList.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }

    }

    public void setRouterClickCompletedCallback(KeFuOrderChooseDialogFragment.RouterClickCallback routerClickCompletedCallback) {
        this.routerClickCompletedCallback = routerClickCompletedCallback;
    }

    /**
     * These lifecycle overrides call super first, then forward the event to FragmentTrackHelper
     * for page tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
