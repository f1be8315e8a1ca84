/*
 * Shows a bottom sheet of Huabei installment options for 3, 6 and 12 periods, lets the user pick
 * one, and on confirm builds payment entries for the listener. bindData creates the adapter and
 * both click handlers first, then reads the two serialized models from the arguments and fills the
 * list, or dismisses when data is missing. The confirm path writes into the static lists
 * NativeCashierFragment.payModels and otherPayWayHuaBei, which that class shares. removeLastPay
 * strips the previous installment entries before new ones are appended, so repeated confirms do
 * not stack. isFastClick limits confirm to one accepted click per second.
 */
package com.dortemex.paysdk.ui.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.CardListModel;
import com.dortemex.paysdk.model.CashierModel;
import com.dortemex.paysdk.model.EkModel;
import com.dortemex.paysdk.model.HuaBeiInfoModel;
import com.dortemex.paysdk.model.HuaBeiResponseModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment;
import com.dortemex.paysdk.ui.widget.adapter.HuaBeiAdapter;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.WLDeviceInfo;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLStrUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import welleto.wang.uilibrary.recyclerview.WLRecyclerView;
import com.dortemex.paysdk.ui.recyclerview.adapter.OnItemClickListener;

public class HuaBeiDialogFragment extends BaseDialogFragment {


    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String mTAG = getClass().getSimpleName();
    /**
     * Assigned only in bindData from the arguments; the helper methods dereference it, so they are
     * only safe once bindData has run, which holds for click-time calls.
     */
    private  CashierModel cashierModel;

    /**
     * 组装加点所需要的换卡信息
     */
    private List<EkModel> createUsedEkListForScores() {

        List<CardListModel> list = cashierModel.getOrderInfo().getCardInfo().getCardList();
        List<EkModel> ekModelList = new ArrayList<>();

        for (CardListModel ekModel : list) {
            if ("Y".equals(ekModel.getExchangeStatus())) {


                EkModel t = new EkModel();
                t.setAccountNo(ekModel.getAcctNo());
                t.setCardNo(ekModel.getCardNo());
                t.setExchangeStatus(ekModel.getExchangeStatus());
                // getBalance() must be non-null for every card marked "Y", or this line throws.
                t.setBalance(ekModel.getBalance().getAmount());
                ekModelList.add(t);

            }
        }

        return ekModelList;
    }

    /**
     * 判断数据中是否包含换卡信息
     */
    private boolean hasExchangeCard() {
        // The blank check comes first, and the comparison ignores case, so "y" also counts here
        // even though createUsedEkListForScores only accepts "Y".
        return WLStrUtil.isNotBlank(cashierModel.getOrderInfo().getHasExchangeCard()) &&  "Y".equalsIgnoreCase(cashierModel.getOrderInfo().getHasExchangeCard());
    }


    /**
     * 指定加点逻辑
     */
    private List<PayModel> createPayRequest(String amount) {
        List<PayModel> payModels = new ArrayList<>();


        //先加点后花呗
        if ((createUsedEkListForScores() != null && createUsedEkListForScores().size() > 0)) {//小积分
            PayModel scoresListBean = new PayModel();
            scoresListBean.setPayMoney(amount);
            scoresListBean.setPayWay("ACCOUNT_CARD");
            HashMap<String, String> scoreMaps = new HashMap<>();
            String ek = GsonUtils.toJson(createUsedEkListForScores(),
                    new TypeToken<ArrayList<EkModel>>() {
                    }.getType());
            scoreMaps.put("accountNo", ek);
            scoresListBean.setExts(scoreMaps);
            payModels.add(scoresListBean);
        }
        return payModels;
    }

    public static HuaBeiDialogFragment newInstance(CashierModel cashierModel,HuaBeiResponseModel huaBeiResponseModel) {
        HuaBeiDialogFragment fragment = new HuaBeiDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cashier", cashierModel);
        bundle.putSerializable("huaBei", huaBeiResponseModel);
        // The dialog height is 60% of the screen, so a 2000 px screen gives 1200 px.
        fragment.configs(R.style.BottomDialogAnimation, R.layout.dialog_fragment_huabei,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (WLDeviceInfo.getScreenHeight() * 0.6),
                LayoutIndexs.Bottom,
                bundle);
        return fragment;
    }


    @Override
    public void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder) {
        // Shared by the item-click handler, the confirm handler and the adapter; it is filled
        // later in this method, and the handlers read it only when clicked.
        List<HuaBeiInfoModel> huaBeiInfoModelList = new ArrayList<>();
        //构建
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        HuaBeiAdapter adapter = new HuaBeiAdapter(mContext, llm);
        adapter.setOnItemClickListener(new OnItemClickListener<HuaBeiInfoModel>() {
            @Override
            public void onItemClick(int position, HuaBeiInfoModel itemData, View view) {
                //删除最后一次记录
                if(!itemData.isChecked()){
                    removeLastPay();
                }

                for (int i = 0; i < huaBeiInfoModelList.size(); i++) {
                    huaBeiInfoModelList.get(i).setChecked(position == i);
                }
                adapter.notifyDataSetChanged();
            }
        });
        if (holder instanceof DViewHolder) {
            DViewHolder hd = (DViewHolder) holder;
            hd.rvHuaBei.setRvAdapter(adapter);
            hd.tv_confirm_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Both tests and records the click time, so the dialog is dismissed only on an
                    // accepted click.
                    if (!isFastClick()) {


                        // Clears the entries from an earlier confirm before new ones are appended
                        // below.
                        removeLastPay();

                        if (listener != null) {
                            ArrayList<PayModel> payModelList = new ArrayList<>();
                            // The first checked row with a non-empty getPrinAndFee produces one
                            // ALIPAY_HUABEI entry for the full order amount, with hbNum set to the
                            // period and sellerPercent "0" when the owner is "User", else "100";
                            // break stops after that one.
                            for (HuaBeiInfoModel infoModel : huaBeiInfoModelList) {
                                if (infoModel.isChecked()) {
                                    if (TextUtils.isEmpty(infoModel.getPrinAndFee())) {
                                    } else {
                                        PayModel payModel = new PayModel();
                                        payModel.setPayWay("ALIPAY_HUABEI");
                                        payModel.setPayMoney("" + cashierModel.getOrderInfo().getOrderAmount().getAmount());

                                        HashMap<String, String> exts = new HashMap<>();
                                        exts.put("hbNum", infoModel.getNper());
                                        exts.put("sellerPercent", TextUtils.equals(infoModel.getOnwer(), "User") ? "0" : "100");
                                        payModel.setExts(exts);
                                        payModelList.add(payModel);
                                        break;
                                    }
                                }
                            }

                            // Points entries are added only when the shared list is created here;
                            // if it already exists, only the installment entries are replaced.
                            if (NativeCashierFragment.payModels == null) {
                                NativeCashierFragment.payModels = new LinkedList<>();

                                if (hasExchangeCard()) {
                                    //情况1，如果加点金额加上积分数大于要抵扣时
                                    if (cashierModel.getDikouAmount() >= cashierModel.getDikouAmount() + cashierModel.getOrderInfo().getOrderAmount().getAmount()) {
                                        NativeCashierFragment.payModels.addAll(createPayRequest(String.valueOf(cashierModel.getDikouAmount() + cashierModel.getOrderInfo().getOrderAmount().getAmount())));
                                    } else if (cashierModel.getDikouAmount() > 0 && cashierModel.getDikouAmount() < cashierModel.getDikouAmount() + cashierModel.getOrderInfo().getOrderAmount().getAmount()) {
                                        // For example, a deduction of 30 on an order of 100 adds
                                        // an ACCOUNT_CARD entry paying 30 ahead of the installment
                                        // entry.
                                        NativeCashierFragment.payModels.addAll(createPayRequest(String.valueOf(cashierModel.getDikouAmount())));
                                    }
                                }
                            }


                            // Kept so removeLastPay can later remove exactly these entries from
                            // payModels.
                            NativeCashierFragment.otherPayWayHuaBei = payModelList;

                            NativeCashierFragment.payModels.addAll(NativeCashierFragment.otherPayWayHuaBei);
                            WLLog.e(mTAG, GsonUtils.toJson(payModelList, new TypeToken<List<PayModel>>() {
                            }.getType()));
                            WLLog.e(mTAG, "" + GsonUtils.toJson(NativeCashierFragment.payModels, new TypeToken<List<PayModel>>() {
                            }.getType()));
                            listener.confirmPay(NativeCashierFragment.payModels);
                        }
                        // Runs after every accepted click, even when no listener is set.
                        dismissAllowingStateLoss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
         // The arguments are read after the handlers are built; cashierModel becomes non-null
         // here.
         HuaBeiResponseModel huaBeiResponseModel= (HuaBeiResponseModel) getOtherData().getSerializable("huaBei");
        cashierModel= (CashierModel) getOtherData().getSerializable("cashier");

        // Every nested value must be present and the installment map non-empty; otherwise the
        // dialog dismisses itself.
        if (cashierModel != null&&cashierModel.getOrderInfo()!=null&&cashierModel.getOrderInfo().getOrderAmount()!=null&& huaBeiResponseModel != null&&huaBeiResponseModel.getData()!=null&&huaBeiResponseModel.getData().getHuabeiInfo()!=null&&huaBeiResponseModel.getData().getHuabeiInfo().size() > 0) {
            String checked = "";
            String[] times = {"3", "6", "12"};
            // When the server gives no selection, "3" is written back into the response as the
            // default.
            if (TextUtils.isEmpty(huaBeiResponseModel.getData().getChecked())) {
                checked = "3";
                huaBeiResponseModel.getData().setChecked(checked);
            }
            // Rows always follow the key order 3, 6, 12 and skip missing keys; a map with only "6"
            // and "12" and checked "3" gives two rows, neither of them checked.
            for (int i = 0; i < times.length; i++) {
                HuaBeiInfoModel huaBeiInfoModel = huaBeiResponseModel.getData().getHuabeiInfo().get(times[i]);
                if (huaBeiInfoModel != null) {
                    huaBeiInfoModel.setNper(times[i]);
                    huaBeiInfoModel.setChecked(TextUtils.equals(huaBeiResponseModel.getData().getChecked(),times[i]));
                    huaBeiInfoModelList.add(huaBeiInfoModel);
                }
            }
            adapter.setData(huaBeiInfoModelList);
        }else {
            //退出
            dismissAllowingStateLoss();
        }
    }


    /**
     * 防止快速点击
     */
    private long lastClickTime;
    /**
     * Returns true within 1000 ms of the last accepted click; rejected clicks do not move
     * lastClickTime, so the window is measured from the last accepted click.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ViewHolder initView(@org.jetbrains.annotations.NotNull View convertView) {
        DViewHolder holder = new DViewHolder();
        holder.tvTitle = convertView.findViewById(R.id.tv_title);
        TextPaint paint = holder.tvTitle.getPaint();
        paint.setFakeBoldText(true);
        holder.ivClose = convertView.findViewById(R.id.iv_close);
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.tv_confirm_pay=convertView.findViewById(R.id.tv_confirm_pay);
        holder.rvHuaBei = convertView.findViewById(R.id.rv_huabei);
        holder.rvHuaBei.setLayoutManager(new LinearLayoutManager(mContext));
        return holder;
    }

    /**
     * 删除最后一次记录
     */
    private void removeLastPay(){
        // No-op when the shared list is null or empty, or when there is no earlier installment
        // list.
        if(NativeCashierFragment.payModels!=null&&NativeCashierFragment.payModels.size()>0){
            if(NativeCashierFragment.otherPayWayHuaBei!=null)
                NativeCashierFragment.payModels.removeAll(NativeCashierFragment.otherPayWayHuaBei);
        }
    }

    private HuaBeiDialogListener listener;

    public void setHuaBeiDialogListener(HuaBeiDialogListener listener) {
        this.listener = listener;
    }

    public static class DViewHolder extends ViewHolder {
        public TextView tvTitle;
        public ImageView ivClose;
        public WLRecyclerView rvHuaBei;
        public TextView tv_confirm_pay;

    }

    public interface HuaBeiDialogListener {
        /**
         * 确认支付
         */
        void confirmPay(List<PayModel> payModels);
    }


    @Override
    public void onDetach() {
        super.onDetach();

        WLLog.e(mTAG, "触发了onDetach()方法");
    }
}
