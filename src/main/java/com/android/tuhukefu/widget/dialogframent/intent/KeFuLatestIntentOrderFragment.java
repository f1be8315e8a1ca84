/*
 * Shows one order tab's orders as a vertical list with 8dp gaps, or an empty-state layout when
 * there are none. newInstance stores the arguments. onViewCreated looks up the views, reads the
 * OrderTabBean stored under "orderTabBean" and calls setData to choose between the list and the
 * empty view. The listener is copied into the adapter inside setData, so it has to be set before
 * the view is created.
 */
package com.android.tuhukefu.widget.dialogframent.intent;

import android.os.Bundle;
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

import com.android.tuhukefu.bean.intent.OrderDetailBean;
import com.android.tuhukefu.bean.intent.OrderTabBean;
import com.android.tuhukefu.widget.adapter.intent.KeFuLatestIntentOrderAdapter;
import com.android.tuhukefu.widget.decoration.SpaceItemDecoration;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;

import listeners.OnItemClickListener;

public class KeFuLatestIntentOrderFragment extends Fragment {

    private LinearLayout llEmpty;
    private View mView;
    private OnItemClickListener<OrderDetailBean> onItemClickListener;
    private KeFuLatestIntentOrderAdapter orderChooseAdapter;
    private OrderTabBean orderTabBean;
    private RecyclerView rvList;
    private TextView tvEmptyTip;

    /**
     * Must run before setData, which relies on rvList and llEmpty being assigned.
     */
    private void initView() {
        rvList = (RecyclerView) mView.findViewById(R.id.recycler);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 8dp of vertical spacing between order rows, converted to pixels.
        rvList.addItemDecoration(new SpaceItemDecoration(
                0, DensityUtils.dp2px(getContext(), 8.0F)));
        llEmpty = (LinearLayout) mView.findViewById(R.id.ll_empty);
        tvEmptyTip = (TextView) mView.findViewById(R.id.tv_empty_tip);
    }

    public static KeFuLatestIntentOrderFragment newInstance(Bundle bundle) {
        KeFuLatestIntentOrderFragment fragment = new KeFuLatestIntentOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kefu_latest_intent_goods_fragment, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // When there are no arguments, setData is skipped and the layout's default visibility
        // stays.
        if (getArguments() != null) {
            if (getArguments().containsKey("orderTabBean")) {
                orderTabBean = (OrderTabBean) getArguments().getSerializable("orderTabBean");
            }
            setData();
        }
    }

    /**
     * Has three outcomes. A null bean, or an order list that is null or empty, shows the empty
     * view. Otherwise the list is shown with the adapter attached.
     */
    public void setData() {
        if (this.orderTabBean != null) {
            // The adapter is created and given the listener even when there are no orders, but it
            // is attached only when rows exist.
            orderChooseAdapter = new KeFuLatestIntentOrderAdapter(getActivity(), orderTabBean.getOrderInfoList());
            orderChooseAdapter.setOnItemClickListener(onItemClickListener);
            if (orderTabBean.getOrderInfoList() != null && orderTabBean.getOrderInfoList().size() > 0) {
                rvList.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                rvList.setAdapter(orderChooseAdapter);
            } else {
                rvList.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be called before setData runs, because setData copies this listener into the adapter.
     */
    public void setOnItemClickListener(OnItemClickListener<OrderDetailBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
