/*
 * Shows the orders of the same dialog as a tappable list and reports the choice with the order id
 * and an empty product id. setData may be called before or after the view exists, and two flags
 * coordinate the two cases. Before creation, setData only caches the bean and fills the shared
 * list. onViewCreated then sets isViewCreated and renders that cache if hasInitData is set. After
 * creation, setData renders directly. Unlike the products page, onViewCreated reads no initial
 * data from the arguments. A tap either asks KeFuClient for a button (self-help) or uses the
 * item's chooseBtn, then calls chooseCompleted.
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
import com.android.tuhukefu.bean.DynamicOrderDataRegionBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.widget.adapter.KeFuOrderChooseAdapter;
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
 * 订单可选弹窗中的订单列表页
 *
 */
public class KeFuChooseDialogOrderFragment extends Fragment {

    /**
     * Taken from the "sceneType" argument; it is sent to getDynamicButton and passed back as the
     * first value of onChoose.
     */
    private String sceneType;

    private View mView;
    private RecyclerView rvList;
    private KeFuOrderChooseAdapter orderChooseAdapter;
    private LinearLayout llEmpty;
    private TextView tvEmptyTip;
    private KeFuParams keFuParams;
    /**
     * From the "isSelfHelp" argument, false when absent; true makes a tap ask the server for the
     * button instead of using the item's chooseBtn.
     */
    private boolean isSelfHelp;
    private KeFuOrderChooseDialogFragment.ChooseCallback chooseCallback;
    private KeFuOrderChooseDialogFragment.RouterClickCallback routerClickCompletedCallback;
    /**
     * One list object shared with the adapter; both branches of setData clear and refill it in
     * place.
     */
    private List<DynamicOrderDataRegionBean> dynamicOrderDataRegionBeans = new ArrayList<>();
    /**
     * Assigned only by setData before the view exists; onViewCreated reads its tips when replaying
     * the cache.
     */
    private DynamicOrderBean dynamicOrderBean;
    /**
     * Set to true in onViewCreated and nowhere reset in this class; it decides which branch
     * setData takes.
     */
    private boolean isViewCreated = false;
    /**
     * True only after setData ran before the view existed; without it onViewCreated leaves both
     * views as the layout defines them.
     */
    private boolean hasInitData = false;

    private void initView() {
        rvList = mView.findViewById(R.id.recycler);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(getContext(), 8.0F)));
        // The list may already hold orders here if setData came first.
        orderChooseAdapter = new KeFuOrderChooseAdapter(getActivity(), dynamicOrderDataRegionBeans);
        // The callback is read now, so setRouterClickCompletedCallback must be called before the
        // view is created.
        orderChooseAdapter.setRouterClickCompletedCallback(routerClickCompletedCallback);
        orderChooseAdapter.setOnItemClickListener(new OnItemClickListener<DynamicOrderDataRegionBean>() {
            @Override
            public void onItemClick(DynamicOrderDataRegionBean item) {
                if (isSelfHelp) {
                    // Self-help path: the server picks the button for this order id; the reply
                    // arrives asynchronously, after the tracking call below.
                    KeFuClient.getInstance().getDynamicButton(sceneType, keFuParams.getUserId(), item.getOrderId(), new ApiCallback<ApiResponseBean2<DynamicBtnBean>>() {
                        @Override
                        public void onSuccess(ApiResponseBean2<DynamicBtnBean> baseApiResponse) {
                            if (baseApiResponse != null && baseApiResponse.isSuccess() && baseApiResponse.getData() != null) {
                                chooseCompleted(item.getOrderId(), baseApiResponse.getData());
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
                    chooseCompleted(item.getOrderId(), item.getChooseBtn());
                }

                // Tracking fires at tap time with list kind 1 (the product page passes 2) and the
                // item's own button name.
                KeFuTracker.getInstance().trackListButtonClick(getContext(), 1, item.getChooseBtn().getBtnDisplayName());
            }
        });
        // Looked up after the adapter is set up; nothing above uses them.
        llEmpty = mView.findViewById(R.id.ll_empty);
        tvEmptyTip = mView.findViewById(R.id.tv_empty_tip);
    }

    /**
     * Expected bundle keys are "sceneType", "keFuParams" and "isSelfHelp".
     */
    public static KeFuChooseDialogOrderFragment newInstance(Bundle bundle) {
        KeFuChooseDialogOrderFragment chooseDialogOrderFragment = new KeFuChooseDialogOrderFragment();
        chooseDialogOrderFragment.setArguments(bundle);
        return chooseDialogOrderFragment;
    }

    /**
     * 选择完成
     */
    public void chooseCompleted(String orderId, DynamicBtnBean dynamicBtnBean) {
        // With no callback set, the choice is dropped without any message.
        if (chooseCallback != null) {
            // The order id goes in the second slot and the product slot gets an empty string.
            chooseCallback.onChoose(sceneType, orderId, "", dynamicBtnBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kefu_order_choose_order_fragment, container, false);
        return mView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter must exist before the flag below lets setData render directly.
        initView();
        if (getArguments() != null) {
            sceneType = getArguments().getString("sceneType");
            keFuParams = (KeFuParams) getArguments().getSerializable("keFuParams");
            isSelfHelp = getArguments().getBoolean("isSelfHelp", false);
        }

        // From here on any setData call takes the direct rendering branch.
        isViewCreated = true;
        if (hasInitData) {
            // A cached null bean ends in the empty layout.
            if (dynamicOrderBean != null) {
                // The order page reads getTipsInfo, while the product page reads
                // getProductTipsInfo.
                if (tvEmptyTip != null && !TextUtils.isEmpty(dynamicOrderBean.getTipsInfo())) {
                    tvEmptyTip.setText(dynamicOrderBean.getTipsInfo());
                }

                // The cached list was already filled by setData, so only its size is checked here.
                if (dynamicOrderDataRegionBeans.size() > 0) {
                    rvList.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    orderChooseAdapter.setTipsInfo(dynamicOrderBean.getTipsInfo(), dynamicOrderDataRegionBeans);
                    rvList.setAdapter(orderChooseAdapter);
                    // Notifies the adapter because the shared list may have changed since it was
                    // built.
                    orderChooseAdapter.notifyDataSetChanged();
                } else {
                    rvList.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                rvList.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setChooseCallback(KeFuOrderChooseDialogFragment.ChooseCallback chooseCallback) {
        this.chooseCallback = chooseCallback;
    }

    /**
     * Before the view exists this only stores the bean and its data region and raises hasInitData.
     * In that path a null bean is stored as well and later shows the empty layout. After creation it rebuilds the
     * list and toggles between the list and the empty layout.
     */
    public void setData(DynamicOrderBean dynamicOrderBean) {
        if (isViewCreated) {
            if (dynamicOrderBean != null) {
                // Cleared before refilling so a second call replaces the previous orders instead
                // of appending.
                dynamicOrderDataRegionBeans.clear();
                // The tip is replaced only when non-empty; otherwise the layout's own text stays.
                if (tvEmptyTip != null && !TextUtils.isEmpty(dynamicOrderBean.getTipsInfo())) {
                    tvEmptyTip.setText(dynamicOrderBean.getTipsInfo());
                }
                if (dynamicOrderBean.getDataRegion() != null && dynamicOrderBean.getDataRegion().size() > 0) {
                    dynamicOrderDataRegionBeans.addAll(dynamicOrderBean.getDataRegion());
                }
                // For example, a region of two orders makes the list visible; a null or empty
                // region shows the empty layout.
                if (dynamicOrderDataRegionBeans.size() > 0) {
                    rvList.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    orderChooseAdapter.setTipsInfo(dynamicOrderBean.getTipsInfo(), dynamicOrderDataRegionBeans);
                    rvList.setAdapter(orderChooseAdapter);
                    orderChooseAdapter.notifyDataSetChanged();
                } else {
                    rvList.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                rvList.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Views are not touched in this branch because rvList and llEmpty are still null
            // before initView.
            dynamicOrderDataRegionBeans.clear();
            if (dynamicOrderBean != null && dynamicOrderBean.getDataRegion() != null && dynamicOrderBean.getDataRegion().size() > 0) {
                dynamicOrderDataRegionBeans.addAll(dynamicOrderBean.getDataRegion());
            }
            // 视图创建后在 onViewCreated 中展示
            this.dynamicOrderBean = dynamicOrderBean;
            hasInitData = true;
        }
    }

    /**
     * Only stores the callback; the adapter receives it in initView, so the call has no effect on
     * an existing adapter.
     */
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
