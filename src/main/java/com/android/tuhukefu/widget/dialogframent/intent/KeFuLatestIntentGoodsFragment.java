/*
 * Shows one product tab's details as a vertical list with 8dp gaps, or an empty-state layout when
 * there is nothing to show. newInstance stores the arguments. onViewCreated looks up the views,
 * reads the ScanProductTabBean stored under "productTabBean" and calls setData to pick the list or
 * the empty view. The click listener reaches the adapter only inside setData, so
 * setOnItemClickListener has to be called before the view is created.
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

import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.android.tuhukefu.bean.intent.ScanProductTabBean;
import com.android.tuhukefu.widget.adapter.intent.KeFuLatestIntentGoodsAdapter;
import com.android.tuhukefu.widget.decoration.SpaceItemDecoration;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;

import listeners.OnItemClickListener;

public class KeFuLatestIntentGoodsFragment extends Fragment {

    private KeFuLatestIntentGoodsAdapter goodsChooseAdapter;
    private LinearLayout llEmpty;
    private View mView;
    private OnItemClickListener<ProductDetailBean> onItemClickListener;
    private RecyclerView rvList;
    private ScanProductTabBean scanProductTabBean;
    private TextView tvEmptyTip;

    /**
     * Runs before setData, which needs rvList and llEmpty to be assigned.
     */
    private void initView() {
        rvList = (RecyclerView) mView.findViewById(R.id.recycler);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 8dp of vertical spacing between rows, converted to pixels.
        rvList.addItemDecoration(new SpaceItemDecoration(
                0, DensityUtils.dp2px(getContext(), 8.0F)));
        llEmpty = (LinearLayout) mView.findViewById(R.id.ll_empty);
        tvEmptyTip = (TextView) mView.findViewById(R.id.tv_empty_tip);
    }

    public static KeFuLatestIntentGoodsFragment newInstance(Bundle bundle) {
        KeFuLatestIntentGoodsFragment fragment = new KeFuLatestIntentGoodsFragment();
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
        // Without arguments, setData never runs and both views keep their layout defaults.
        if (getArguments() != null) {
            if (getArguments().containsKey("productTabBean")) {
                scanProductTabBean = (ScanProductTabBean) getArguments().getSerializable("productTabBean");
            }
            setData();
        }
    }

    /**
     * Has three outcomes. With no bean, or a bean whose detail list is null or empty, the empty
     * view is shown. Otherwise the list is shown with the adapter attached.
     */
    public void setData() {
        if (this.scanProductTabBean != null) {
            // The adapter is built and given the listener even for an empty list, but it is
            // attached only when there are rows.
            goodsChooseAdapter = new KeFuLatestIntentGoodsAdapter(getActivity(), scanProductTabBean.getScanProductDetailList());
            goodsChooseAdapter.setOnItemClickListener(onItemClickListener);
            if (scanProductTabBean.getScanProductDetailList() != null && scanProductTabBean.getScanProductDetailList().size() > 0) {
                rvList.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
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

    /**
     * Takes effect only if called before setData, which copies the listener into the adapter.
     */
    public void setOnItemClickListener(OnItemClickListener<ProductDetailBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
