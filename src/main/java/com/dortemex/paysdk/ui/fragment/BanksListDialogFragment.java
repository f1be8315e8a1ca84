package com.dortemex.paysdk.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.BanksInfo;
import com.dortemex.paysdk.model.CashierModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment;
import com.dortemex.paysdk.ui.recyclerview.adapter.OnItemClickListener;
import com.dortemex.paysdk.ui.widget.adapter.BanksListAdapter;
import com.dortemex.paysdk.utils.WLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import welleto.wang.uilibrary.recyclerview.WLRecyclerView;

/**
 * 走码通道（DC_TOKEN）银行选择弹窗：列出支付方式的银行，确认后把带选中银行的支付方式交给监听者下单
 */
public class BanksListDialogFragment extends BaseDialogFragment {

    private static final String CASHIER = "cashier";
    private static final String PAY_MODEL = "payModel";

    private CashierModel cashierModel;
    private PayModel payModel;
    private BanksListDialogListener listener;

    public static BanksListDialogFragment newInstance(CashierModel cashierModel, PayModel payModel) {
        BanksListDialogFragment fragment = new BanksListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CASHIER, cashierModel);
        bundle.putSerializable(PAY_MODEL, payModel);
        fragment.configs(R.style.BottomDialogAnimation, R.layout.dialog_fragment_huabei,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (WLDeviceInfo.getScreenHeight() * 0.6),
                LayoutIndexs.Bottom,
                bundle);
        return fragment;
    }

    public void setBanksListListener(BanksListDialogListener listener) {
        this.listener = listener;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ViewHolder initView(@org.jetbrains.annotations.NotNull View convertView) {
        BViewHolder holder = new BViewHolder();
        holder.tvTitle = convertView.findViewById(R.id.tv_title);
        holder.ivClose = convertView.findViewById(R.id.iv_close);
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        holder.tvConfirmPay = convertView.findViewById(R.id.tv_confirm_pay);
        holder.rvBanks = convertView.findViewById(R.id.rv_huabei);
        holder.rvBanks.setLayoutManager(new LinearLayoutManager(mContext));
        return holder;
    }

    @Override
    public void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder) {
        if (getOtherData() != null) {
            cashierModel = (CashierModel) getOtherData().getSerializable(CASHIER);
            payModel = (PayModel) getOtherData().getSerializable(PAY_MODEL);
        }
        if (!(holder instanceof BViewHolder) || payModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        final List<BanksInfo> banks = payModel.getDcChannels() != null
                ? payModel.getDcChannels() : new ArrayList<BanksInfo>();
        BViewHolder hd = (BViewHolder) holder;
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        final BanksListAdapter adapter = new BanksListAdapter(mContext, llm);
        adapter.setOnItemClickListener(new OnItemClickListener<BanksInfo>() {
            @Override
            public void onItemClick(int position, BanksInfo itemData, View view) {
                for (int i = 0; i < banks.size(); i++) {
                    banks.get(i).setChecked(position == i);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(banks);
        hd.rvBanks.setRvAdapter(adapter);
        hd.tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BanksInfo checked = null;
                for (BanksInfo bank : banks) {
                    if (bank.isChecked()) {
                        checked = bank;
                        break;
                    }
                }
                if (checked == null) {
                    return;
                }
                if (listener != null) {
                    List<PayModel> payModels = new ArrayList<>();
                    payModels.add(payModel);
                    listener.confirmPay(payModels);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public static class BViewHolder extends ViewHolder {
        public TextView tvTitle;
        public ImageView ivClose;
        public WLRecyclerView rvBanks;
        public TextView tvConfirmPay;
    }

    public interface BanksListDialogListener {
        /**
         * 确认支付，payModels 中的银行列表带着选中标记
         */
        void confirmPay(List<PayModel> payModels);
    }
}
