/*
 * Shows a native checkout screen: the order price, an optional E-card deduction row, and a list of
 * payment ways that can carry instalment periods, then hands the chosen payment lines to a host
 * listener. After onAttach stores the Activity, onViewCreated runs setUpView and then setUpData.
 * setUpData moves the ACCOUNT_CARD way out of the list, applies the card deduction, fills the
 * adapter, wires the click handlers and picks a default way. Deduction and price repaints are
 * queued as messages to the updateUI handler, and both the handler and the E-card dialog read and
 * change the shared cashierModel. The static payModels lists outlive the instance until
 * clearMemory runs from onDestroy.
 */
package com.dortemex.paysdk.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.constants.WLConstants;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.CardListModel;
import com.dortemex.paysdk.model.CashierModel;
import com.dortemex.paysdk.model.EkModel;
import com.dortemex.paysdk.model.Exts;
import com.dortemex.paysdk.model.HuaBeiPeriodsResponseModel;
import com.dortemex.paysdk.model.PayModel;
import com.dortemex.paysdk.model.PayWayFenqiModel;
import com.dortemex.paysdk.model.PayWayModel;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.monitor.CashierActions;
import com.dortemex.paysdk.net.PayClient;
import com.dortemex.paysdk.net.http2.ResultCallback;
import com.dortemex.paysdk.pay.h5.H5ResponseActivity;
import com.dortemex.paysdk.ui.widget.adapter.PayWayAdapter;
import com.dortemex.paysdk.ui.widget.textview.PayPriceTextView;
import com.dortemex.paysdk.utils.GlobalUtils;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.WLDeviceInfo;
import com.dortemex.paysdk.utils.SharedPreferencesMgr;
import com.dortemex.paysdk.utils.UtilsKt;
import com.dortemex.paysdk.utils.WLLog;
import com.dortemex.paysdk.utils.WLStrUtil;
import com.dortemex.paysdk.utils.WLStringSplicing;
import com.dortemex.paysdk.utils.WLToastUtil;

import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import welleto.wang.uilibrary.recyclerview.WLRecyclerView;
import com.dortemex.paysdk.ui.recyclerview.adapter.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * The host context must be an Activity, because onAttach casts it. setNativeCashierListener should
 * be called before the user pays; otherwise the pay button builds its payment lines but sends
 * nothing.
 */
public class NativeCashierFragment extends Fragment {
    /**
     * Log tag taken from the runtime class name and used by the lifecycle logging below.
     */
    private final String mTAG = getClass().getName();
    private PayWayAdapter adapter;
    private CashierModel cashierModel;
    private PayPriceTextView tvPrice;
    private TextView tvPromotion;
    private TextView tvServiceShop;
    private TextView tvConfirmPay;
    private WLRecyclerView rvPayWay;
    /**
     * Message code for repainting the E-card row. obj must be a boxed Long deduction in cents.
     */
    public static final int UPDATEUI_EKDIKOU = 0;
    /**
     * Message code for repainting the price from the order amount currently held in cashierModel.
     * It carries no obj.
     */
    public static final int MODIY_PRICE = 1;

    /**
     * Counter passed to tracking, incremented by nativeCashierSelectPayWay on each tracked switch
     * and reset to 0 in onDestroyView.
     */
    public int clickGoPay;
    private View tuhuECard;
    /**
     * View holder for the inflated E-card row. It stays null until showEk assigns it, and the
     * handler's E-card branch dereferences it.
     */
    private PayWayAdapter.PayWayViewHolder holder;
    // 判断是这一次否有权益卡数据
    public boolean hasEk;
    /**
     * Time of the last click that isFastClick accepted. Rejected clicks leave it unchanged.
     */
    private long lastClickTime;
    private NativeCashierListener listener;
    private boolean unSupportCombined;
    private String unSupportCombinedReason;
    /**
     * Code of the way selected at setup, used by the pay button when the user never tapped a way.
     */
    private String defaultCode;
    private Activity mActivity;
    private View mView;
    /**
     * Payment lines the pay button added to payModels on the last confirm, so removeLastPayWay can
     * take them out again before the next one.
     */
    private List<PayModel> otherPayWays;
    /**
     * Set while a Huabei period request is in flight, so refreshHuaBeiPeriods starts at most one
     * at a time.
     */
    private boolean isRequestHuaBei;
    private String token;
    /**
     * Static, so every instance shares it and it outlives the fragment until clearMemory nulls it.
     * When it is null, the pay button rebuilds it, including the E-card line.
     */
    public static List<PayModel> payModels;
    /**
     * Shared static lists: removeLastPayWay strips their entries from payModels and clearMemory
     * empties them.
     */
    public static List<PayModel> otherPayWayHuaBei;
    public static List<PayModel> otherPayWayDC;

    /**
     * Handler that every deduction and price repaint goes through. It is bound to the looper of
     * the thread that constructs the fragment and is also passed to EPayDialogFragment, so code
     * outside this class can post the same message codes.
     */
    private final Handler updateUI = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case UPDATEUI_EKDIKOU:
                    // The cast needs a Long. Message.obtain with a long argument autoboxes to
                    // Long, but an Integer obj would throw ClassCastException.
                    long improtance = (Long) msg.obj;
                    // 本次抵扣金额
                    cashierModel.setDikouAmount(improtance);
                    // Three cases in order: an available-card count that parses to 0 hides the
                    // amount and shows the no-matching-card text; a zero deduction hides it and
                    // shows the not-using text; otherwise the negative amount is drawn.
                    if (cashierModel.getOrderInfo() != null
                        && cashierModel.getOrderInfo().getCardInfo() != null
                        && WLStrUtil.toInt(cashierModel.getOrderInfo().getCardInfo().getAvailableCardNums()) == 0) {

                        holder.getTextView(R.id.tv_diKou)
                              .setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_status_desc)
                              .setText("无符合规则E卡");
                    } else if (cashierModel.getDikouAmount() == 0) {
                        holder.getTextView(R.id.tv_diKou)
                              .setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_status_desc)
                              .setText("不使用E卡");
                    } else {
                        // Example: a deduction of 2550 cents gives "-¥25.5". The first decoration
                        // covers range 1-2, and the second runs from 3 to the string's length,
                        // here 6.
                        WLStringSplicing.with(String.format(
                            "-¥%s",
                            new DecimalFormat("0.##").format(cashierModel.getDikouAmount() / 100.0)))
                                        .decorate(new WLStringSplicing.TextConfig().setRange("1-2").setSize(12).setType(6))
                                        .decorate(new WLStringSplicing.TextConfig().setSize(18).setType(6).setRange("3-" + String.format(
                                            "-¥%s",
                                            new DecimalFormat("0.##").format(cashierModel.getDikouAmount() / 100.0))
                                                                                                                                                  .length()))
                                        .decorate(new WLStringSplicing.TextConfig().setTypeFace("tuhumedium.otf"))
                                        .into(holder.getTextView(R.id.tv_diKou));
                        holder.getTextView(R.id.tv_diKou)
                              .setVisibility(View.VISIBLE);
                        // Also writes the deducted-amount text into the status line, through
                        // showDikouAmount.
                        showDikouAmount(improtance);
                    }
                    // 检查花呗是否需要重新请求
                    refreshHuaBeiPeriods();
                    // The indicator view is shown only while the current way refuses combined
                    // payment with the card.
                    if (holder != null) {
                        holder.getView(R.id.view_card_status)
                              .setVisibility(unSupportCombined ? View.VISIBLE : View.GONE);
                    }
                    break;
                case MODIY_PRICE:
                    // The amount is in cents and divided as a float, so 12345 is shown as
                    // "¥123.45".
                    tvPrice.setText(String.format(
                        "¥%s",
                        new DecimalFormat("0.##").format(cashierModel.getOrderInfo().getOrderAmount().getAmount() / 100f)));
                    break;
                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Adds up the balances of all cards whose exchangeStatus is "Y", stores the sum as the
     * deduction, takes it off the order amount and queues an E-card repaint. It expects orderInfo
     * and its order amount to be non-null.
     */
    private long calConvertEkAmount() {
        long amount = 0;
        if (cashierModel.getOrderInfo() != null
            && cashierModel.getOrderInfo().getCardInfo() != null
            && cashierModel.getOrderInfo().getCardInfo().getCardList() != null
            && !cashierModel.getOrderInfo().getCardInfo().getCardList().isEmpty()) {
            for (CardListModel cardModel : cashierModel.getOrderInfo().getCardInfo().getCardList()) {
                // Only "Y" cards count. They are marked checked and non-clickable, so this default
                // full deduction covers exactly those cards.
                if ("Y".equals(cardModel.getExchangeStatus())) {
                    amount += WLStrUtil.toLong(cardModel.getBalance().getAmount());
                    cardModel.setChecked(true);
                    cardModel.setNonClick(true);
                }
            }
        }
        // Example: an order of 10000 with "Y" cards of 3000 and 2000 leaves a deduction of 5000
        // and an order amount of 5000. When the balances exceed the order, the amount goes below
        // zero, which the pay button treats as a card-only payment.
        cashierModel.setDikouAmount(amount);

        // 改变总金额
        cashierModel.getOrderInfo().getOrderAmount().setAmount(cashierModel.getOrderInfo().getOrderAmount().getAmount() - amount);
        // 改变e卡抵扣信息
        Message.obtain(updateUI, UPDATEUI_EKDIKOU, cashierModel.getDikouAmount()).sendToTarget();
        return amount;
    }

    /**
     * @param position 选中子项
     * @param data     原数据
     */
    private void changeChildItemInstallmentStatus(int position, List<PayWayModel> data) {

        // Only the way that is currently checked gets a checked period, at index position. Every
        // other way has all its periods cleared. Ways without periods are skipped.
        for (PayWayModel payWayModel : data) {
            // 当前是否被选中
            boolean isChecked = payWayModel.isChecked();
            final List<PayWayFenqiModel> payWayFenqiModel = getPayWayFenqiModel(payWayModel);
            if (payWayFenqiModel == null || payWayFenqiModel.isEmpty()) {
                continue;
            }
            if (isChecked) {
                for (int i = 0; i < payWayFenqiModel.size(); i++) {
                    final PayWayFenqiModel fenqiModel = payWayFenqiModel.get(i);
                    // Example: with position 0 and four periods, only the first period stays
                    // checked.
                    fenqiModel.setChecked(i == position);
                }
            } else {
                for (PayWayFenqiModel fenqiModel : payWayFenqiModel) {
                    fenqiModel.setChecked(false);
                }
            }
        }
    }

    /**
     * 构建积分支付
     */
    private List<PayModel> createPayRequest(String orderPrice) {
        // Returns an empty list when no card has status "Y". Otherwise it returns one ACCOUNT_CARD
        // line that pays orderPrice.
        List<PayModel> payRequest = new ArrayList<PayModel>();
        // createUsedEkListForScores builds a fresh list on each call, so this size check and the
        // map entry below each rebuild the same card list.
        if (createUsedEkListForScores() != null && createUsedEkListForScores().size() > 0) {
            PayModel model = new PayModel();
            model.setPayMoney(orderPrice);
            model.setPayWay("ACCOUNT_CARD");
            HashMap<String, String> map = new HashMap<>();
            // accountNo holds the card list serialized as a JSON array of EkModel, with each
            // card's account number, card number, status and balance.
            map.put("accountNo", GsonUtils.toJson(createUsedEkListForScores(), new TypeToken<ArrayList<EkModel>>() {
            }.getType()));
            model.setExts(map);
            payRequest.add(model);
        }
        return payRequest;
    }

    /**
     * Needs orderInfo, cardInfo and cardList to be non-null, since nothing here checks them. Only
     * cards with exchangeStatus "Y" go into the request.
     */
    private List<EkModel> createUsedEkListForScores() {
        List<CardListModel> eKList = cashierModel.getOrderInfo().getCardInfo().getCardList();
        List<EkModel> ekRequest = new ArrayList<EkModel>();
        for (CardListModel cardModel : eKList) {
            if ("Y".equals(cardModel.getExchangeStatus())) {
                EkModel ekModel = new EkModel();
                ekModel.setAccountNo(cardModel.getAcctNo());
                ekModel.setCardNo(cardModel.getCardNo());
                ekModel.setExchangeStatus(cardModel.getExchangeStatus());
                ekModel.setBalance(cardModel.getBalance().getAmount());
                ekRequest.add(ekModel);
            }
        }
        return ekRequest;
    }

    /**
     * Marks the period to preselect. An empty checked value picks the first period; otherwise the
     * period whose periods value equals checked is marked.
     */
    private void getDefaultStages(String checked, PayWayModel model) {
        final List<PayWayFenqiModel> payWayFenqiModel = getPayWayFenqiModel(model);
        if (payWayFenqiModel == null || payWayFenqiModel.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(checked)) {
            final PayWayFenqiModel child = payWayFenqiModel.get(0);
            child.setChecked(true);
        } else {
            for (int i = 0; i < payWayFenqiModel.size(); i++) {
                final PayWayFenqiModel fenqiModel = payWayFenqiModel.get(i);
                // When no period matches checked, every period ends up unchecked.
                fenqiModel.setChecked(TextUtils.equals(fenqiModel.getPeriods(), checked));
            }
        }
    }

    /**
     * Returns the selected period only for an ALIPAY_HUABEI way. It gives null for any other way,
     * for a way without periods, or when no period is checked.
     */
    private PayWayFenqiModel getHuaBeiPeriodsRequest(PayWayModel payWayModel) {
        if (payWayModel != null && TextUtils.equals(payWayModel.getCode(), "ALIPAY_HUABEI")) {
            PayWayFenqiModel selectPeriod = null;
            final List<PayWayFenqiModel> payWayFenqiModel = getPayWayFenqiModel(payWayModel);
            if (payWayFenqiModel == null || payWayFenqiModel.isEmpty()) {
                return selectPeriod;
            }
            for (PayWayFenqiModel fenqiModel : payWayFenqiModel) {
                if (fenqiModel.isChecked()) {
                    // The loop does not break, so if several periods are checked the last one
                    // wins.
                    selectPeriod = fenqiModel;
                }
            }
            return selectPeriod;
        }
        return null;
    }

    /**
     * Returns null for a missing exts or huabeiInfo and also for an empty period list, so callers
     * need only one null-or-empty check. payWayModel itself must be non-null.
     */
    private List<PayWayFenqiModel> getPayWayFenqiModel(PayWayModel payWayModel) {
        if (payWayModel.getExts() == null
            || payWayModel.getExts().getHuabeiInfo() == null
            || payWayModel.getExts().getHuabeiInfo().getInstalmentQueryResponseList() == null
            || payWayModel.getExts().getHuabeiInfo().getInstalmentQueryResponseList().isEmpty()) {
            return null;
        }
        return payWayModel.getExts().getHuabeiInfo().getInstalmentQueryResponseList();
    }

    private boolean hasExchangeCard() {
        // True only for a non-blank value equal to "Y" in any letter case, such as "y".
        return WLStrUtil.isNotBlank(cashierModel.getOrderInfo().getHasExchangeCard()) && "Y".equalsIgnoreCase(cashierModel.getOrderInfo()
                                                                                                                                           .getHasExchangeCard());
    }

    private boolean isShowPromotion() {
        // The promotion line is allowed for PAY_AB values 2, 3 and 5. Together with isShowShop,
        // values 3 and 5 show both lines.
        return WLConstants.PAY_AB == 2 || WLConstants.PAY_AB == 3 || WLConstants.PAY_AB == 5;
    }

    private boolean isShowShop() {
        // The shop line is allowed for PAY_AB values 1, 3 and 5.
        return WLConstants.PAY_AB == 1 || WLConstants.PAY_AB == 3 || WLConstants.PAY_AB == 5;
    }

    /**
     * Puts the arguments in a Bundle so they survive fragment re-creation. setUpData reads back
     * "cashier" and "token".
     */
    public static NativeCashierFragment newInstance(CashierModel cashierModel, int amount, String token) {
        Bundle args = new Bundle();
        args.putSerializable("cashier", cashierModel);
        args.putInt("stages", amount);
        args.putString("token", token);
        NativeCashierFragment fragment = new NativeCashierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新花呗信息
     */
    private void refreshHuaBeiPeriods() {
        boolean hasHuaBei = false;
        // Looks for an ALIPAY_HUABEI way. With no ways at all, there is nothing to refresh.
        if (cashierModel.getPayWayList() == null || cashierModel.getPayWayList().isEmpty()) {
            hasHuaBei = false;
        } else {
            for (PayWayModel payWayModel : cashierModel.getPayWayList()) {
                if (TextUtils.equals("ALIPAY_HUABEI", payWayModel.getCode())) {
                    hasHuaBei = true;
                    break;
                }
            }
        }
        // Skips the request when there is no such way or one is already in flight. Both callbacks
        // clear the flag, so a later deduction change can ask again.
        if (!hasHuaBei || isRequestHuaBei) {
            return;
        }
        isRequestHuaBei = true;
        // The request uses the current order amount in cents, already net of the card deduction,
        // as a string: for example 5000 after taking 5000 off 10000.
        final String amount = "" + cashierModel.getOrderInfo().getOrderAmount().getAmount();


        PayClient.getInstance()
                 .getHuaBeiInstallmentInfo(token, cashierModel.getCashierReqNo(), amount, new ResultCallback<HuaBeiPeriodsResponseModel>() {
                     @Override
                     public void onFailure(Exception e) {
                         // Clears the in-flight flag before the destroyed-activity check, so a
                         // request that fails after teardown does not block later ones.
                         isRequestHuaBei = false;
                         if (GlobalUtils.isActivityDestroyed(mActivity)) {
                             return;
                         }
                         if (listener != null) {
                             listener.showMessageAlert("获取花呗分期数异常，请返回重试或选择其他支付方式", null);
                         }
                     }

                     @Override
                     public void onSuccess(HuaBeiPeriodsResponseModel huaBeiPeriodsResponseModel) {
                         isRequestHuaBei = false;
                         // Once the activity is gone, nothing is shown or updated.
                         if (GlobalUtils.isActivityDestroyed(mActivity)) {
                             return;
                         }
                         if (huaBeiPeriodsResponseModel == null || !huaBeiPeriodsResponseModel.isSuccess()) {
                             if (listener != null) {
                                 listener.showMessageAlert("获取花呗分期数异常，请返回重试或选择其他支付方式", null);
                             }
                             return;
                         }
                         // The new periods are applied only when the response has a non-empty
                         // period list and the cashier has ways to apply it to.
                         if (huaBeiPeriodsResponseModel.getData() != null
                             && huaBeiPeriodsResponseModel.getData().getInstalmentQueryResponseList() != null
                             && !huaBeiPeriodsResponseModel.getData().getInstalmentQueryResponseList().isEmpty()
                             && cashierModel != null
                             && cashierModel.getPayWayList() != null
                             && !cashierModel.getPayWayList().isEmpty()) {
                             for (PayWayModel payWayModel : cashierModel.getPayWayList()) {
                                 if (TextUtils.equals(payWayModel.getCode(), "ALIPAY_HUABEI")) {
                                     final List<PayWayFenqiModel> payWayFenqiModel = getPayWayFenqiModel(payWayModel);
                                     if (payWayFenqiModel == null || payWayFenqiModel.isEmpty()) {
                                         continue;
                                     }
                                     // Remembers the index of the first checked period in the old
                                     // list, so the selection can carry over by position.
                                     int selectPosition = -1;
                                     for (int i = 0; i < payWayFenqiModel.size(); i++) {
                                         final PayWayFenqiModel fenqiModel = payWayFenqiModel.get(i);
                                         if (fenqiModel.isChecked()) {
                                             selectPosition = i;
                                             break;
                                         }
                                     }
                                     // Example: if the third period (index 2) was checked, index 2
                                     // of the new list is checked. When the new list is shorter,
                                     // nothing ends up checked.
                                     if (selectPosition >= 0) {
                                         for (int i = 0; i < huaBeiPeriodsResponseModel.getData().getInstalmentQueryResponseList().size(); i++) {

                                             final PayWayFenqiModel newFenqiModel = huaBeiPeriodsResponseModel.getData()
                                                                                                              .getInstalmentQueryResponseList()
                                                                                                              .get(i);
                                             if (selectPosition == i) {
                                                 newFenqiModel.setChecked(true);
                                                 break;
                                             }
                                         }
                                     }
                                     // Replaces the way's period list with the response's list and
                                     // repaints the adapter.
                                     payWayModel.getExts()
                                                .getHuabeiInfo()
                                                .setInstalmentQueryResponseList(huaBeiPeriodsResponseModel.getData().getInstalmentQueryResponseList());
                                     adapter.notifyDataSetChanged();
                                 }
                             }
                         }
                     }
                 });
    }

    /**
     * 去除上次的选择
     */
    private void removeLastPayWay() {
        // 删除上次选择的支付方式
        if (payModels != null && payModels.size() > 0) {
            // removeAll matches by equals, so only entries equal to the earlier lists are taken
            // out. The E-card line stays unless the check below removes it.
            if (otherPayWays != null) {
                payModels.removeAll(otherPayWays);
            }
        }
        // 删除花呗,放花呗的时候在删除
        if (payModels != null && payModels.size() > 0) {
            if (otherPayWayHuaBei != null) {
                payModels.removeAll(otherPayWayHuaBei);
            }
        }
        // 删除银行卡
        if (payModels != null && payModels.size() > 0) {
            if (otherPayWayDC != null) {
                payModels.removeAll(otherPayWayDC);
            }
        }
        // 不支持组合支付,清空积分
        if (unSupportCombined && payModels != null && !payModels.isEmpty()) {
            List<PayModel> removePayModels = new ArrayList<>();
            for (PayModel payModel : payModels) {
                if (payModel != null && TextUtils.equals(payModel.getPayWay(), "ACCOUNT_CARD")) {
                    removePayModels.add(payModel);
                }
            }
            payModels.removeAll(removePayModels);
        }
    }

    /**
     * Needs setUpView to have run, because it writes to tvPrice, rvPayWay and the two text lines.
     * It returns early, before any view is filled, when the cashier, its order info, its amount or
     * its way list is missing or empty.
     */
    private void setUpData() {
        if (getArguments() != null) {
            cashierModel = (CashierModel) getArguments().getSerializable("cashier");
            token = getArguments().getString("token", "");
        }
        if (cashierModel == null || cashierModel.getOrderInfo() == null) {
            return;
        }
        if (cashierModel.getOrderInfo().getOrderAmount() == null || cashierModel.getPayWayList() == null) {
            return;
        }
        if (cashierModel.getPayWayList().size() == 0) {
            return;
        }
        // 分离E卡数据
        final PayWayModel eKModel = splitPayChannels(cashierModel);
        // 展示E卡
        if (eKModel != null) {
            // The E-card way was taken out of the list by splitPayChannels, so the adapter never
            // shows it as an ordinary row. It gets its own row instead.
            hasEk = true;
            // 计算抵扣金额并展示,默认全部抵扣
            calConvertEkAmount();

            // calConvertEkAmount only queues its repaint; the handler reads holder, which showEk
            // assigns in this step.
            showEk((ViewGroup) mView.findViewById(R.id.tuhuECard), eKModel);
        } else {
            hasEk = false;
        }
        // Shows the price net of the default deduction set just above.
        tvPrice.setText(String.format(
            "¥%s",
            new DecimalFormat("0.##").format(cashierModel.getOrderInfo().getOrderAmount().getAmount() / 100f)));

        // 支付方式
        final LinearLayoutManager layout = new LinearLayoutManager(mActivity);
        rvPayWay.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the cashier's way list itself, so the checked flags set below
        // change cashierModel directly.
        adapter = new PayWayAdapter(mActivity, layout);
        rvPayWay.setRvAdapter(adapter);
        this.adapter.setData(cashierModel.getPayWayList());

        // The promotion line needs both the PAY_AB gate and a positive promotion amount, shown in
        // yuan: 1500 cents is shown as "¥15".
        if (isShowPromotion()) {
            if (cashierModel.getOrderInfo().getPromotionMoney() != null && cashierModel.getOrderInfo().getPromotionMoney().getAmount() > 0) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText(String.format(
                    "已优惠 ¥%s",
                    new DecimalFormat("0.##").format(cashierModel.getOrderInfo().getPromotionMoney().getAmount() / 100f)));
            } else {
                tvPromotion.setVisibility(View.GONE);
            }
        } else {
            tvPromotion.setVisibility(View.GONE);
        }

        // The shop line needs both the PAY_AB gate and a non-empty shop name.
        if (isShowShop()) {
            if (!TextUtils.isEmpty(cashierModel.getOrderInfo().getShopName())) {
                tvServiceShop.setVisibility(View.VISIBLE);
                tvServiceShop.setText(String.format(
                    "服务门店：%s",
                    cashierModel.getOrderInfo().getShopName()));
            } else {
                tvServiceShop.setVisibility(View.GONE);
            }
        } else {
            tvServiceShop.setVisibility(View.GONE);
        }
        // A one-element array lets the anonymous listeners below write the chosen code, since a
        // captured local must be effectively final.
        final String[] payCode = new String[1];
        adapter.setOnItemClickListener(new OnItemClickListener<PayWayModel>() {

            @Override
            public void onItemClick(int position, PayWayModel data, View itemView) {
                // Tapping the way that is already checked does nothing. This also avoids a second
                // toast and a second tracking call.
                if (data.isChecked()) {
                    return;
                }
                // 先校验支不支持组合支付,点击时提示信息
                needSupportCombinePay(data, true);
                // The combine check runs first, so removeLastPayWay sees the new way's
                // unSupportCombined value when it decides whether to drop card lines.
                removeLastPayWay();

                payCode[0] = data.getCode();
                nativeCashierSelectPayWay(data.getCode());

                List<PayWayModel> list = adapter.getmData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(position == i);
                }
                // Preselects the first period of the newly checked way, if it has periods.
                changeChildItemInstallmentStatus(0, list);
                adapter.notifyDataSetChanged();
            }

        });
        // Handles taps on an instalment period and on the discount link of a way.
        adapter.setOnParentItemClickListener(new PayWayAdapter.OnParentItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, PayWayModel data, int childPosition, PayWayFenqiModel fenqiModel) {
                if (fenqiModel.isChecked()) {
                    return;
                }
                needSupportCombinePay(data, true);
                removeLastPayWay();

                payCode[0] = data.getCode();
                nativeCashierSelectPayWay(data.getCode());
                
                for (int i = 0; i < adapter.getmData().size(); i++) {
                    final PayWayModel payWayModel = adapter.getmData()
                                                            .get(i);
                    // Checks the tapped way and unchecks the others. Only the tapped way's periods
                    // are rewritten, so that exactly childPosition is checked.
                    payWayModel.setChecked(groupPosition == i);
                    final List<PayWayFenqiModel> payWayFenqiModel = getPayWayFenqiModel(payWayModel);
                    if (groupPosition == i) {
                        if (payWayFenqiModel == null || payWayFenqiModel.isEmpty()) {
                            continue;
                        }
                        for (int j = 0; j < payWayFenqiModel.size(); j++) {
                            final PayWayFenqiModel fenqiModel1 = payWayFenqiModel.get(j);
                            fenqiModel1.setChecked(j == childPosition);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDiscountClick(int groupPosition, List<PaymentDiscountInfoEntity> data) {
                // Shares lastClickTime with the pay button, so a discount tap within a second also
                // delays the next pay tap.
                if (isFastClick()) {
                    return;
                }
                if (data == null || data.isEmpty()) {
                    return;
                }
                // The dialog height is 60% of the screen: on a 2000-pixel screen the int cast
                // gives 1200.
                PayMethodDiscountDetailDialogFragment
                        .newInstance(data, true, (int) (WLDeviceInfo.getScreenHeight() * 0.6))
                        .show(getFragmentManager(), "PayMethodDiscountDetailDialogFragment");

            }
        });

        // Tells an H5ResponseActivity host that the native cashier finished rendering.
        if (!(mActivity == null)) {
            if (mActivity instanceof H5ResponseActivity) {
                ((H5ResponseActivity) mActivity).nativeCashierEndRender(
                    getResources().getString(R.string.result_scucess));
            }
        }

        // 支付按钮
        tvConfirmPay = (TextView) mView.findViewById(R.id.tv_confirm_pay);
        // Turns the checked way into a PayModel and sends it either to bank-card handling or,
        // together with any E-card line, to confirmPay.
        tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Removes the lines from the previous confirm, so repeated taps do not stack the
                // chosen way twice in the shared list.
                removeLastPayWay();
                // 选择的支付方式, 不包括积分
                List<PayModel> list = new ArrayList<>();
                boolean isDC = false;
                // Only the first checked way is used, because of the break at the end of the loop.
                for (PayWayModel payWayModel : adapter.getmData()) {
                    if (!payWayModel.isChecked()) {
                        continue;
                    }
                    PayModel payModel = new PayModel();
                    // 花呗
                    boolean isHuaBei = TextUtils.equals(payWayModel.getCode(), "ALIPAY_HUABEI");
                    isDC = TextUtils.equals(payWayModel.getCode(), "DC_TOKEN");

                    // payMoney is the order amount in cents net of the deduction, as a string.
                    payModel.setPayMoney(cashierModel.getOrderInfo().getOrderAmount().getAmount() + "");// 总金额
                    payModel.setPayWay(payWayModel.getCode());// 支付方式
                    final HashMap<String, String> map = new HashMap<>();
                    if (isHuaBei) {
                        PayWayFenqiModel huaBeiPeriodsRequest = getHuaBeiPeriodsRequest(payWayModel);
                        if (huaBeiPeriodsRequest != null) {
                            map.put("hbNum", huaBeiPeriodsRequest.getPeriods());
                            // sellerPercent is "0" when the period's owner is "User" and "100" for
                            // any other owner. hbNum is the period count.
                            map.put("sellerPercent", TextUtils.equals(huaBeiPeriodsRequest.getOnwer(), "User") ? "0" : "100");
                        }
                    }
                    if (payWayModel.getExts() != null) {
                        final Exts exts = payWayModel.getExts();
                        if (TextUtils.equals(payWayModel.getCode(), "WX_APP")) {
                            if (!TextUtils.isEmpty(exts.getContractPayCopywriting())) {
                                map.put("contractPayCopywriting", exts.getContractPayCopywriting());
                            }
                            if (!TextUtils.isEmpty(exts.getPayMode())) {
                                map.put("payMode", exts.getPayMode());
                            }
                            if (!TextUtils.isEmpty(exts.getWxPayMode())) {
                                map.put("wxPayMode", exts.getWxPayMode());
                            }
                            if (!TextUtils.isEmpty(exts.getWxJSAPIRoute())) {
                                map.put("wxJSAPIRoute", exts.getWxJSAPIRoute());
                            }
                        }

                        // These keys are put even when their values are null, which HashMap
                        // allows.
                        map.put("unSupportCombinedReason", exts.getUnSupportCombinedReason());
                        map.put("unSupportCombined", exts.getUnSupportCombined());
                        map.put("unInstalledDesc", exts.getUnInstalledDesc());
                        map.put("payTag", exts.getPayTag() == null ? null : GsonUtils.toJson(exts.getPayTag()));
                        map.put("aliPayMode", exts.getAliPayMode());
                        map.put("alipayJSAPIRoute", exts.getAlipayJSAPIRoute());
                    }
                    payModel.setExts(map);
                    // Only DC_TOKEN lines carry the dcChannel list from exts.
                    if (isDC) {
                        // 获取银行卡厂商
                        payModel.setDcChannels(payWayModel.getExts() != null ? payWayModel.getExts().getDcChannel() : null);
                    }
                    list.add(payModel);
                    break;
                }
                if (listener != null && list.size() > 0) {
                    // The bank-card path hands over only the chosen line: the button is not
                    // disabled and payModels is untouched.
                    if (isDC) {
                        listener.getBanksListInfo(list);
                    } else {
                        // Disables the button until the host calls resetStatus.
                        setstatus();
                        // 积分
                        if (payModels == null) {
                            // The E-card line is built only when payModels is null, so it is built
                            // once until clearMemory. Example: a deduction of 5000 with 0 left to
                            // pay makes a card-only line of "5000"; a deduction of 3000 with 7000
                            // left makes a card line of "3000" next to the chosen way's "7000".
                            payModels = new LinkedList<>();
                            // 计算积分
                            if (hasExchangeCard()) {
                                // 抵扣金额大于实支付金额,只走积分支付
                                if (cashierModel.getDikouAmount() >= cashierModel.getDikouAmount() + cashierModel.getOrderInfo().getOrderAmount().getAmount()) {
                                    // 积分金额+剩余金额
                                    payModels.addAll(createPayRequest(
                                        cashierModel.getDikouAmount() + cashierModel.getOrderInfo().getOrderAmount().getAmount() + ""));
                                    // 抵扣金额﹤实支付金额,走组合支付,积分部分走积分金额,其他金额走剩余的支付方式
                                } else if (cashierModel.getDikouAmount() > 0 && cashierModel.getDikouAmount() < cashierModel.getDikouAmount() + cashierModel.getOrderInfo().getOrderAmount()
                                                                                                                                                      .getAmount()) {
                                    // 积分
                                    payModels.addAll(createPayRequest(cashierModel.getDikouAmount() + ""));
                                }
                            }
                        }
                        // Stored so that the next confirm or way change can remove exactly these
                        // lines.
                        otherPayWays = list;
                        payModels.addAll(otherPayWays);

                        WLLog.e(mTAG, GsonUtils.toJson(list, new TypeToken<List<PayModel>>() {
                        }.getType()));
                        WLLog.e(mTAG, "" + GsonUtils.toJson(payModels, new TypeToken<List<PayModel>>() {
                        }.getType()));
                        // Prefers the code the user tapped and falls back to the setup default.
                        if (WLStrUtil.isNotBlank(payCode[0])) {
                            listener.confirmPay(payModels, payCode[0]);
                        } else {
                            // When no default was picked, the concatenation sends the text "null".
                            listener.confirmPay(payModels, defaultCode+"");
                        }
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A non-empty checked value preselects the first ALIPAY_HUABEI way and the period it
        // names. If there is no such way, nothing is checked and defaultCode stays null.
        if (!TextUtils.isEmpty(cashierModel.getOrderInfo().getChecked())) {
            final String checked = cashierModel.getOrderInfo().getChecked();
            // 选中花呗刷新列表
            PayWayModel selectedPayWay = null;
            for (PayWayModel payWayModel : adapter.getmData()) {
                if (!TextUtils.equals(payWayModel.getCode(), "ALIPAY_HUABEI")) {
                    continue;
                }
                // Checks only the Huabei way; the others keep their flags from the payload.
                payWayModel.setChecked(true);
                getDefaultStages(checked, payWayModel);
                defaultCode = payWayModel.getCode();
                adapter.notifyDataSetChanged();
                selectedPayWay = payWayModel;
                break;
            }
            if (selectedPayWay != null) {
                // 是否支持组合支付
                needSupportCombinePay(selectedPayWay, false);
            }
        } else {
            // With no checked value, the first way in the list becomes the default, and for a
            // Huabei way its first period too.
            final PayWayModel payWayModel = adapter.getmData()
                                                   .get(0);
            payWayModel.setChecked(true);
            defaultCode = payWayModel.getCode();
            if (TextUtils.equals(payWayModel.getCode(), "ALIPAY_HUABEI")) {
                // 默认选中第一期
                getDefaultStages("", payWayModel);
            }
            adapter.notifyDataSetChanged();
            // 是否支持组合支付
            needSupportCombinePay(payWayModel, false);

        }

    }

    /**
     * Records a way switch for tracking, with the order number and a flag telling whether the way
     * equals the "lastpay" value stored in shared preferences.
     */
    private void nativeCashierSelectPayWay(String payWay) {
        if (WLStrUtil.isNotBlank(payWay) && WLStrUtil.isNotBlank(payWay)) {
            AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING,
                    ++clickGoPay, this,
                    PayInit.context.getResources().getString(R.string.switchPayWay), "", cashierModel.getOrderInfo().getOrderNo() + "",
                    SharedPreferencesMgr.getString("lastpay", ""),
                    SharedPreferencesMgr.getString("lastpay", "").equals(payWay), payWay);
        } // 事件
    }

    /**
     * 是否支持积分组合支付
     */
    private void needSupportCombinePay(PayWayModel selectedPayWay, boolean isClickHint) {
        // Resets both flags first, so a way without exts counts as allowing combined payment.
        unSupportCombined = false;
        unSupportCombinedReason = null;
        if (selectedPayWay != null && selectedPayWay.getExts() != null) {
            // 判断支不支持组合支付
            final Exts exts = selectedPayWay.getExts();
            unSupportCombinedReason = exts.getUnSupportCombinedReason();
            // Only the exact string "true" marks combined payment as unsupported. "TRUE" or "1" do
            // not.
            unSupportCombined = TextUtils.equals("true", exts.getUnSupportCombined());
            if (unSupportCombined && isClickHint && !TextUtils.isEmpty(unSupportCombinedReason)) {
                WLToastUtil.showInCenter(getContext(), unSupportCombinedReason);
            }
        }
        // The current deduction is saved before it may be zeroed, so it can be added back to the
        // order amount.
        long multipleQ = cashierModel.getDikouAmount();// 当前抵扣金额
        long orderAmount = 0;
        // 不支持组合支付(刷新时处理)
        if (unSupportCombined && cashierModel.getDikouAmount() > 0) {
            // 取消选择E卡
            if (cashierModel.getOrderInfo() != null
                && cashierModel.getOrderInfo().getCardInfo() != null
                && cashierModel.getOrderInfo().getCardInfo().getCardList() != null
                && !cashierModel.getOrderInfo().getCardInfo().getCardList().isEmpty()) {
                for (CardListModel cardModel : cashierModel.getOrderInfo().getCardInfo().getCardList()) {
                    cardModel.setChecked(false);
                }
            }
            // 将抵扣金额还原
            cashierModel.setDikouAmount(0);
            // Reverses calConvertEkAmount: the cards are unchecked and the deduction goes back
            // into the amount to pay.
            if (cashierModel.getOrderInfo() != null && cashierModel.getOrderInfo().getOrderAmount() != null) {
                // 实际支付总数Q+P
                orderAmount = cashierModel.getOrderInfo().getOrderAmount().getAmount() + multipleQ;
                // Example: an order left at 7000 after a 3000 deduction goes back to 10000, and
                // the deduction becomes 0.
                cashierModel.getOrderInfo().getOrderAmount().setAmount(orderAmount);
            }
        }
        // The E-card row exists only when hasEk is true, so the repaint is queued only then.
        if (hasEk) {
            // 改变e卡抵扣信息清空
            Message.obtain(updateUI, UPDATEUI_EKDIKOU, cashierModel.getDikouAmount()).sendToTarget();
        }
        // Queues a price repaint, so the displayed price follows any amount restored above.
        if (orderAmount >= 0) {
            Message.obtain(updateUI, MODIY_PRICE).sendToTarget();
        }
    }

    /**
     * Looks up the views that setUpData fills. The confirm button is looked up later, in
     * setUpData.
     */
    private void setUpView() {

        tuhuECard = mView.findViewById(R.id.tuhuECard);
        tvPrice = (PayPriceTextView) mView.findViewById(R.id.tv_price);
        rvPayWay = (WLRecyclerView) mView.findViewById(R.id.rl_pay_way);
        tvPromotion = (TextView) mView.findViewById(R.id.tv_promotion);
        tvServiceShop = (TextView) mView.findViewById(R.id.tv_service_shop);
    }

    /**
     * 设置支付中状态
     */
    private void setstatus() {
        // Shows the paying state and blocks further taps until resetStatus.
        synchronized (tvConfirmPay) {
            tvConfirmPay.setText("支付中...");
            tvConfirmPay.setBackgroundResource(R.drawable.paysdk_bg_confirm_pay_unenabled);
            tvConfirmPay.setEnabled(false);
            tvConfirmPay.setClickable(false);
        }
    }

    /**
     * 恢复立即支付状态
     */
    public void resetStatus() {
        synchronized (tvConfirmPay) {
            // Restores the pay button after 200 ms, reversing setstatus. The delay runs on the
            // button's own queue.
            tvConfirmPay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvConfirmPay.setBackgroundResource(R.drawable.paysdk_bg_shape_df3348_solid_radius_4);
                    tvConfirmPay.setText("确认支付");
                    tvConfirmPay.setEnabled(true);
                    tvConfirmPay.setClickable(true);
                }
            }, 200);
        }
    }

    private void showDikouAmount(long ekDescountAmount) {
        // Only a positive deduction is written, in yuan: 2550 cents is shown as deducted 25.5
        // yuan.
        if (ekDescountAmount > 0) {
            TextView textView = holder.getTextView(R.id.tv_status_desc);
            UtilsKt.setText(textView, "已抵扣" + new DecimalFormat("0.##").format(ekDescountAmount / 100f)
                + "元");
        }
    }

    /**
     * E卡某些状态处理
     */
    private void showEk(ViewGroup viewGroup, PayWayModel eKModel) {
        // Inflates a way row for the E-card, inserts it into the given container and fills it from
        // the E-card way.
        View vLine = LayoutInflater.from(mActivity).inflate(R.layout.item_pay_way, viewGroup, false);
        // Inserted as the second child of the container.
        viewGroup.addView(vLine,1);
        vLine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Uses its own 500 ms debounce, separate from isFastClick.
                if (UtilsKt.isFastClick(500L)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // While the current way refuses combined payment, the card dialog cannot be opened
                // and the reason is shown instead.
                if (unSupportCombined && !TextUtils.isEmpty(unSupportCombinedReason)) {
                    WLToastUtil.showInCenter(getContext(), unSupportCombinedReason);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                WLLog.i("cardlistInfo", cashierModel.getOrderInfo().getCardInfo().getCardList().size() + "长度");

                // The dialog receives cashierModel and the updateUI handler, so it can change the
                // deduction and post UPDATEUI_EKDIKOU to repaint this row.
                final EPayDialogFragment ePayDialogFragment = EPayDialogFragment.Companion.newIntance(cashierModel, updateUI);
                ePayDialogFragment.setOnCashierPayListener(new EPayDialogFragment.CashierPayListener() {

                    @Override
                    public void confirmPay(@NotNull List<PayModel> payModels) {
                        if (listener != null) {
                            // A confirm from the card dialog goes to the host with the fixed code
                            // ACCOUNT_CARD.
                            listener.confirmPay(payModels, "ACCOUNT_CARD");
                        }
                    }
                });
                if (mActivity instanceof FragmentActivity) {
                    ePayDialogFragment.show(((FragmentActivity) mActivity).getSupportFragmentManager());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
            // holder is assigned here, which the handler's E-card repaint depends on.
            holder = new PayWayAdapter.PayWayViewHolder(mActivity, vLine);
            holder.getView(R.id.ll_cashier_fold_pay_method_more)
                  .setVisibility(View.GONE);
            holder.getView(R.id.ll_cashier_pay_method_group)
                  .setVisibility(View.VISIBLE);
        holder.getView(R.id.arrow_tv_layout)
              .setVisibility(View.VISIBLE);
        holder.getImageView(R.id.iv_checked).setVisibility(View.GONE);
        viewGroup.setVisibility(View.VISIBLE);
        holder.getTextView(R.id.tv_show_name)
              .setText(eKModel.getShowName());
        // The indicator follows unSupportCombined as it was when the row was built; later changes
        // reach it through the handler.
        holder.getView(R.id.view_card_status).setVisibility(unSupportCombined ? View.VISIBLE : View.GONE);

        // The icon is loaded at 20 by 20 and the optional badge image below at 16 by 16.
        ImageLoader.with(mActivity)
                   .url(eKModel.getShowIcon())
                   .override(20, 20)
                   .into(holder.getImageView(R.id.iv_icon));
        // 判断图标
        if (eKModel.getExts() != null && !TextUtils.isEmpty(eKModel.getExts()
                                                                   .getShowImg())) {

            holder.getImageView(R.id.iv_img)
                  .setVisibility(
                      View.VISIBLE);
            ImageLoader.with(mActivity)
                       .url(eKModel.getExts()
                                   .getShowImg())
                       .override(16, 16)
                       .into(holder.getImageView(R.id.iv_img));
        } else {
            holder.getImageView(R.id.iv_img)
                  .setVisibility(View.GONE);
        }

        // Without an exchange card, the status text comes from the available-card count: above 0
        // shows that cards are usable, 0 or unparsable shows that none match, and blank hides it.
        if (!hasExchangeCard()) {
            // 无同步E卡
            if (WLStrUtil.isNotBlank(cashierModel.getOrderInfo()
                    .getCardInfo()
                    .getAvailableCardNums())) {
                // 有可用数量
                if (WLStrUtil.toInt(cashierModel.getOrderInfo().getCardInfo().getAvailableCardNums()) > 0) {
                    // The text is set in a Runnable posted to the view rather than directly.
                    holder.getTextView(R.id.tv_status_desc).post(new Runnable() {
                        @Override
                        public void run() {
                            holder.getTextView(R.id.tv_status_desc)
                                    .setText("有可用E卡");
                            holder.getTextView(R.id.tv_status_desc).setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    holder.getTextView(R.id.tv_status_desc).post(new Runnable() {
                        @Override
                        public void run() {
                            holder.getTextView(R.id.tv_status_desc).setText("无符合规则E卡");
                            holder.getTextView(R.id.tv_status_desc).setVisibility(View.VISIBLE);
                        }
                    });

                }
            } else {
                holder.getTextView(R.id.tv_status_desc).setVisibility(View.GONE);
            }
        } else if (cashierModel.getDikouAmount() > 0) {
            // With an exchange card and a positive deduction, the deducted amount is shown. A zero
            // deduction hides the status line.
            holder.getTextView(R.id.tv_status_desc)
                  .post(new Runnable() {
                      @Override
                      public void run() {
                          showDikouAmount(cashierModel.getDikouAmount());
                          holder.getTextView(R.id.tv_status_desc).setVisibility(View.VISIBLE);
                      }
                  });
        } else {
            holder.getTextView(R.id.tv_status_desc).setVisibility(View.GONE);
        }

        // The status label is shown only when the way carries a non-empty status text.
        if (TextUtils.isEmpty(eKModel.getStatus())) {
            holder.getTextView(R.id.tv_status).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.tv_status).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_status).setText(eKModel.getStatus());
        }
    }

    /**
     * 分离E卡支付方式
     */
    private PayWayModel splitPayChannels(CashierModel cashierModel) {
        // Removes the first ACCOUNT_CARD way from the cashier's list and returns it, or returns
        // null when there is none. Null entries are skipped.
        PayWayModel model = null;
        Iterator<PayWayModel> iterator = cashierModel.getPayWayList()
                                                     .iterator();
        while (iterator.hasNext()) {
            model = iterator.next();
            if (model == null) {
                continue;
            }
            if ("ACCOUNT_CARD".equals(model.getCode())) {
                // 删除
                cashierModel.getPayWayList()
                            .remove(model);
                // Returning right after the removal means the iterator is not advanced after the
                // list changed, which would throw ConcurrentModificationException.
                return model;
            }
        }
        return null;
    }

    /**
     * Callbacks to the host screen that carry out payment and show alerts.
     */
    public interface NativeCashierListener {
        /**
         * Receives the full payment lines and the code of the chosen way, or ACCOUNT_CARD from the
         * card dialog.
         */
        void confirmPay(List<PayModel> payModelList, String code);

        /**
         * Used here with a null fullName for failures of the Huabei period request.
         */
        void showMessageAlert(String message, String fullName);

        /**
         * Receives the single DC_TOKEN line when bank cards must be listed before paying.
         */
        void getBanksListInfo(List<PayModel> payModels);

        /**
         * Marked deprecated; the pay flow here does not call it.
         */
        @Deprecated
        void getHuaBeiInfo(List<PayModel> payModels);


    }

    /**
     * 处理点击取消,内存释放
     */
    public final void clearMemory() {
        // 清除缓存
        if (payModels != null && payModels.size() > 0) {
            // Clears each shared payment line and nulls the static lists, so the next pay tap
            // rebuilds the E-card line. An empty payModels list is left as it is.
            for (PayModel payModel : payModels) {
                payModel.clear();
            }
            payModels.clear();
            payModels = null;
        }
        if (otherPayWayHuaBei != null) {
            for (PayModel payModel : otherPayWayHuaBei) {
                payModel.clear();
            }
            otherPayWayHuaBei.clear();
            otherPayWayHuaBei = null;
        }
        if (otherPayWayDC != null) {
            for (PayModel payModel : otherPayWayDC) {
                payModel.clear();
            }
            otherPayWayDC.clear();
            otherPayWayDC = null;
        }
        // Drops pending repaint messages, so none touches the views after teardown.
        if (updateUI != null) {
            updateUI.removeCallbacksAndMessages(null);
        }
        if (mActivity != null) {
            mActivity = null;
        }
    }

    /**
     * Returns true for a tap within 1000 ms of the last accepted one. Example: taps at 0, 600 and
     * 1100 ms give false, true, false, because the rejected tap at 600 does not move
     * lastClickTime.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 1000) {

            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain every id that setUpView and setUpData look up.
        return inflater.inflate(R.layout.fragment_native_cashier, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WLLog.e(mTAG, "onDestroy()");
        // Since the payment lists are static, they are cleared when this instance is destroyed.
        clearMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the switch counter, so tracking starts at 1 for a re-created view.
        clickGoPay = 0;
        WLLog.e(mTAG, "onDestroyView()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        WLLog.e(mTAG, "onDetach()");
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        WLLog.e(mTAG, "onPause()");
        // Reports the pause to the Sensors Data auto-track helper; the other lifecycle overrides
        // report in the same way.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        WLLog.e(mTAG, "onResume()");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        WLLog.e(mTAG, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        WLLog.e(mTAG, "onStop()");
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before setUpView and setUpData, which both look up children of this view.
        mView = view;
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // setUpView must run first, because setUpData writes to the views it looks up.
        setUpView();
        setUpData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Set it before the user can pay. Without it, confirm and bank-card taps build lines but send
     * nothing.
     */
    public void setNativeCashierListener(NativeCashierListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
