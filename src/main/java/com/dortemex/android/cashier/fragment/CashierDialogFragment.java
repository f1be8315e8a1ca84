/*
 * Shows a bottom-sheet cashier for an order and runs the payment from choosing a method to the
 * result page. onViewCreated reads the arguments, builds the list of supported channels and asks
 * the server for payment ways; refreshCashier then works out how much the checked stored-value
 * cards cover and what is left for the selected way. A pay click turns that state into a
 * PayRequestEntity: with no order id yet it hands control to cashierCallback.clickPay, otherwise
 * goPay posts the request and starts the SDK or activity that matches the returned payWay. Results
 * come back through the PayResponse callbacks or onActivityResult, and onResp maps them to the
 * success, error or cancel navigation. The shared fields payWayList, cardInfo, payWayPrice,
 * payInfo and mOrderId carry state between these steps, and goPay only sends something once a pay
 * click has filled payInfo.
 */
package com.dortemex.android.cashier.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DialogFragmentLifecycleTransformer;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dortemex.android.cashier.activity.UnionPayActivity;
import com.dortemex.android.cashier.adapter.PayWaysAdapter;
import com.dortemex.android.cashier.entity.CashierInfoEntity;
import com.dortemex.android.cashier.entity.ECardInfoEntity;
import com.dortemex.android.cashier.entity.HuaBeiEntity;
import com.dortemex.android.cashier.entity.HuaBeiInfoEntity;
import com.dortemex.android.cashier.entity.PayRequestEntity;
import com.dortemex.android.cashier.entity.PayWayEntity;
import com.dortemex.android.cashier.entity.PayWayLimitInfoEntity;
import com.dortemex.android.cashier.entity.PayWayReqEntity;
import com.dortemex.android.cashier.entity.ProductInfoEntity;
import com.dortemex.android.cashier.entity.TerminalInfoEntity;
import com.dortemex.android.cashier.service.CashierService;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.CardListModel;
import com.dortemex.paysdk.model.EkModel;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import com.dortemex.paysdk.model.PaymentResponseModel;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.monitor.CashierActions;
import com.dortemex.paysdk.pay.Pay;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.alipay.Alipay;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.pay.huabei.HuaBeiPay;
import com.dortemex.paysdk.pay.wx.WxPay;
import com.dortemex.paysdk.ui.fragment.PayMethodDiscountDetailDialogFragment;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.SharedPreferencesMgr;
import com.dortemex.paysdk.utils.WLDensityUtils;
import com.dortemex.paysdk.utils.WLStrUtil;

import app.router3.Router2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.GsonUtils2;

import cn.DorteMex.util.LoadingDialogUtil;

import app.net.observer.RxDialogUtilsKt;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import reflection.TypeHolder;

import dornerio.CashierCallback;
import dornerio.ECardSelectCallback;

/**
 * 收银台弹窗
 */
public class CashierDialogFragment extends BaseRxV4DialogFragment implements PayResponse {

    /**
     * Simple class name of the runtime class, kept for logging.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Installment period from the arguments. getRateInfo uses it to preselect an entry, and a pay
     * click with ALIPAY_HUABEI overwrites it with the adapter's selected period.
     */
    private String mPeriod;
    /**
     * Products from the arguments. A null list closes the dialog at once in onViewCreated.
     */
    private List<ProductInfoEntity> mProductList;
    private String mOrderType;
    /**
     * Full order amount from the arguments. It is never changed afterwards; it is the base every
     * card deduction is taken from and the cap for that deduction.
     */
    private long mPayPrice;
    /**
     * Empty until goPay stores an id. A non-empty value sends pay clicks straight to goPay and
     * makes onDismiss open the order detail page.
     */
    private String mOrderId = "";
    /**
     * When non-empty, toOrderSuccess opens this URL instead of the default success page.
     */
    private String mCallbackUrl;

    /**
     * Optional order category; it is sent to the payment-way request only when non-empty.
     */
    private String mOrderCategory;

    private TextView tvGoPay;
    private LinearLayout llGoPay, llECard;
    private TextView tvECardName, tvECardDeductionInfo, tvECardDeductionPrice;
    private ImageView ivECardIcon;
    private RecyclerView recyclerView;
    private PayWaysAdapter adapter;

    /**
     * Request built anew on each pay click and read later by goPay.
     */
    private PayRequestEntity payInfo;
    /**
     * Payment ways from the server. The item click listener keeps exactly one entry checked.
     */
    private List<PayWayEntity> payWayList;//列表数据
    /**
     * Card data from the server, replaced by whatever the card selection dialog returns.
     */
    private ECardInfoEntity cardInfo;//擎E卡数据
    private Dialog loadingDialog;

    /**
     * Holds the supported channel codes collected in onViewCreated; it is sent with every server
     * request.
     */
    private PayWayLimitInfoEntity payWayLimitInfo;
    private TerminalInfoEntity terminalInfo;

    /**
     * Request code that onActivityResult answers for the UNION_APP flow.
     */
    private static final int REQUEST_CODE_UNION_PAY = 10001;

    /**
     * Current SDK pay handler. It is cleared before a new one replaces it and again when the
     * dialog is dismissed.
     */
    private Pay pay;

    /**
     * Code of the way that was checked when pay was clicked. It stays empty when cards cover the
     * whole amount.
     */
    private String currentPayWay = "";//当前支付方式
    /**
     * Last successful pay way, read once from the "lastpay" preference. goPay writes the
     * preference, but this field is not reloaded.
     */
    private String lastPayWay;//最后支付方式
    /**
     * Reported with the exit tracking in onDismiss. Every assignment in this class sets it to the
     * empty string.
     */
    private String exitCashierWay = "";//退出收银台时的支付方式，默认为空

    /**
     * Amount left for the selected way after the card deduction. Example: a mPayPrice of 10000
     * with checked cards worth 3000 gives 7000; cards worth 12000 are capped at 10000, which gives
     * 0.
     */
    private long payWayPrice;//各种收银台金额

    private CashierCallback cashierCallback; // 收银相关
    /**
     * Dialog height in pixels: 60% of the screen height. onResume applies it, and it is passed to
     * the card selection dialog.
     */
    private int containerHeight;

    /**
     * Becomes true once the card selection dialog has returned. It chooses the text shown when no
     * deduction applies.
     */
    private boolean isClickECardConfirm = false;

    /**
     * Arguments read later: period, productList, orderType, payPrice, orderCategory and
     * callbackUrl.
     */
    public static CashierDialogFragment newInstance(Bundle bundle) {
        CashierDialogFragment instance = new CashierDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Window setup happens here because requestFeature has to run before the dialog's content
        // is added. The sheet is untitled, has a transparent background, is anchored to the bottom
        // and closes on an outside touch.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.windowAnimations = R.style.ActionSheetDialogAnimation2;
            getDialog().getWindow().setAttributes(params);
        }
        // Example: a 2000 px screen gives a containerHeight of 1200.
        containerHeight = (int) (cn.DorteMex.util.DensityUtils.getScreenHeight(getActivity()) * 0.6);

        return inflater.inflate(R.layout.dialog_fragment_cashier, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // payWayPrice starts at the full price, so the first render request sends the whole
        // amount.
        if (getArguments() != null) {
            mPeriod = getArguments().getString("period");
            mProductList = (List<ProductInfoEntity>) getArguments().getSerializable("productList");
            mOrderType = getArguments().getString("orderType");
            mPayPrice = getArguments().getLong("payPrice");
            mOrderCategory = getArguments().getString("orderCategory");
            mCallbackUrl = getArguments().getString("callbackUrl");

            payWayPrice = mPayPrice;

        }
        // The product list is required. Without it the dialog closes before any tracking or
        // network call.
        if (mProductList == null) {
            NotifyMsgHelper.showToast(mContext, "");
            dismissAllowingStateLoss();
            return;
        }

        // Global PayInit fields that the tracking payloads read back later, for example type and
        // orderType in the card exposure event.
        PayInit.getInstance().setOrderType(mOrderType);
        PayInit.getInstance().setType("");
        PayInit.getInstance().setSource("/placeOrder");
        // Resets the counters and the start time before the first core-tracking record of this
        // session.
        AccountSender.resetExcuteCounts();
        AccountSender.setT0(System.currentTimeMillis());
        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.pageCreateTimes, this, getResources().getString(R.string.cashierCreate), "", "");

        // Has to run before getPayWayInfo, because the response callback uses llGoPay, adapter and
        // recyclerView.
        initView();

        terminalInfo = new TerminalInfoEntity("7.47.16", Build.VERSION.RELEASE, "android");
        // Channel support list. "wechat" needs the flag and an installed app. "alipay" needs an
        // installed app, but "alipayH5" is added whenever the flag is on: with the flag on and no
        // app, only "alipayH5" is sent.
        List<String> support = new ArrayList<>();
        if (PayInit.supportWxPay && WxPay.isWXAppInstalledAndSupported()) {
            support.add("wechat");
        }
        if (PayInit.supportAliPay) {
            if (Alipay.checkAliPayInstalled()) {
                support.add("alipay");
            }
            support.add("alipayH5");
        }
        if (PayInit.supportYiPay) {
            support.add("bestpay");
        }
        if (PayInit.supportUnPay) {
            support.add("unionpay");
        }
        payWayLimitInfo = new PayWayLimitInfoEntity();
        payWayLimitInfo.setSupport(support);

        lastPayWay = SharedPreferencesMgr.getString("lastpay", "");
        getPayWayInfo();
    }

    /**
     * 获取收银台信息
     */
    @SuppressLint("AutoDispose")
    private void getPayWayInfo() {
        // Builds the JSON body for the render request. Optional keys are left out when null or
        // empty. lastPayWay, payMoney and an empty cashierRenderExts map are always sent.
        Map<String, Object> map = new HashMap<>();
        if (mProductList != null) {
            map.put("productList", mProductList);
        }
        if (!TextUtils.isEmpty(mPeriod)) {
            map.put("period", mPeriod);
        }
        map.put("lastPayWay", lastPayWay);
        if (payWayLimitInfo != null) {
            map.put("payWayLimitInfo", payWayLimitInfo);
        }
        if (terminalInfo != null) {
            map.put("terminalInfo", terminalInfo);
        }
        if (!TextUtils.isEmpty(mOrderCategory)) {
            map.put("orderCategory", mOrderCategory);
        }
        map.put("payMoney", payWayPrice);
        Map<String, String> renderExt = new HashMap<>();
        map.put("cashierRenderExts", renderExt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils2.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CashierService.class)
                .getPayWayInfo(requestBody)
                .compose(new DialogFragmentLifecycleTransformer(this))
                .subscribe(new BaseMaybeObserver<Response<CashierInfoEntity>>(null) {
                    @Override
                    public void onResponse(boolean isSuccess, Response<CashierInfoEntity> response) {
                        GsonUtils2.toJson(response);
                        // Rendering needs a successful response with a non-empty payWayList. A
                        // failure, missing data or an empty list all close the dialog.
                        if (isSuccess && response != null && response.getData() != null && response.getData().getPayWayList() != null && response.getData().getPayWayList().size() > 0) {//有收银台信息
                            AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, CashierDialogFragment.this, getResources().getString(R.string.reqRender), getResources().getString(R.string.result_scucess), "");
                            AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.renderCashierStart, CashierDialogFragment.this, getResources().getString(R.string.startRender), "", "");
                            llGoPay.setVisibility(View.VISIBLE);
                            payWayList = response.getData().getPayWayList();
                            cardInfo = response.getData().getCardInfo();
                            // Exposure tracking uses the same condition under which refreshCashier
                            // shows the card row, so it fires only when that row appears.
                            if (cardInfo != null && cardInfo.getPayWayInfo() != null && cardInfo.getCardList() != null && cardInfo.getCardList().size() > 0) {
                                //埋点
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("type", PayInit.getInstance().getType());
                                    jsonObject.put("orderType", PayInit.getInstance().getOrderType());
                                    jsonObject.put("itemCount", cardInfo.getAvailableCardNums());
                                    TrackUtil.reportShowTrackWithObject(jsonObject, "cashier_paymethod_ecard", "a1.b182.c601.showElement1804");
                                } catch (JSONException e) {
                                    DTReportAPI.reportException(e, null);
                                    e.printStackTrace();
                                }
                            }
                            // The first server entry becomes the default selection. refreshCashier
                            // then computes the price and the button text from it.
                            payWayList.get(0).setChecked(true);//默认选择第一个
                            adapter.setPayWayEntityList(payWayList);
                            recyclerView.setAdapter(adapter);
                            refreshCashier();
                            AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.renderCashierEnd, CashierDialogFragment.this, getResources().getString(R.string.endRender), getResources().getString(R.string.result_scucess), "");
                        } else {
                            AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, CashierDialogFragment.this, getResources().getString(R.string.reqRender), getResources().getString(R.string.result_fail), "");
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * Fetches the installment options. refreshCashier calls it each time the selected way is
     * ALIPAY_HUABEI. orderMoney is payWayPrice, so the options reflect the amount left after the
     * card deduction.
     */
    @SuppressLint("AutoDispose")
    public void getRateInfo() {
        Map<String, Object> map = new HashMap<>();
        if (mProductList != null) {
            map.put("productList", mProductList);
        }
        if (!TextUtils.isEmpty(mPeriod)) {
            map.put("period", mPeriod);
        }
        map.put("orderMoney", payWayPrice);
        if (payWayLimitInfo != null) {
            map.put("payWayLimitInfo", payWayLimitInfo);
        }
        if (terminalInfo != null) {
            map.put("terminalInfo", terminalInfo);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils2.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CashierService.class)
                .getRateInfo(requestBody)
                .compose(new DialogFragmentLifecycleTransformer(this))
                .subscribe(new BaseMaybeObserver<Response<HuaBeiInfoEntity>>(null) {
                    @Override
                    public void onResponse(boolean isSuccess, Response<HuaBeiInfoEntity> response) {
                        GsonUtils2.toJson(response);
                        // Only a non-empty installment list is applied; otherwise the adapter
                        // keeps what it had.
                        if (isSuccess && response != null && response.getData() != null && response.getData().getHuaBeiInfo() != null && response.getData().getHuaBeiInfo().size() > 0) {
                            //埋点
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", PayInit.getInstance().getType());
                                jsonObject.put("orderType", PayInit.getInstance().getOrderType());
                                TrackUtil.reportShowTrackWithObject(jsonObject, "cashier_paymethod", "a1.b182.c601.showElement1807");
                            } catch (JSONException e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                            }
                            HuaBeiInfoEntity info = response.getData();
                            HuaBeiEntity entity = null;
                            // Preselects the entry whose period matches mPeriod, falling back to
                            // the first one. Example: mPeriod "6" with entries for 3, 6 and 12
                            // checks the second; an empty mPeriod or no match checks the first.
                            if (!TextUtils.isEmpty(mPeriod)) {
                                for (HuaBeiEntity huaBeiEntity : info.getHuaBeiInfo()) {
                                    if (TextUtils.equals(huaBeiEntity.getPeriod(), mPeriod)) {
                                        entity = huaBeiEntity;
                                        break;
                                    }
                                }
                            }
                            if (entity == null) {
                                entity = info.getHuaBeiInfo().get(0);
                            }
                            entity.setChecked(true);
                            adapter.setHuaBeiInfo(info);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Binds views from mView and registers this fragment as the click listener for the pay button,
     * the card row and the close area.
     */
    private void initView() {
        llGoPay = mView.findViewById(R.id.ll_go_pay);

        tvGoPay = mView.findViewById(R.id.tv_go_pay);
        tvGoPay.setOnClickListener(this);

        llECard = mView.findViewById(R.id.ll_e_card);

        tvECardName = mView.findViewById(R.id.tv_e_card_show_name);

        ivECardIcon = mView.findViewById(R.id.iv_e_card_icon);
        tvECardDeductionInfo = mView.findViewById(R.id.tv_e_card_deduction_info);

        tvECardDeductionPrice = mView.findViewById(R.id.tv_e_card_deduction_price);

        llECard.setOnClickListener(this);

        mView.findViewById(R.id.rl_close).setOnClickListener(this);

        recyclerView = mView.findViewById(cn.dortemex.kf.R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayWaysAdapter(mContext);
        adapter.setItemClickListener(new PayWaysAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, PayWayEntity payWayEntity) {
                // Tapping the entry that is already checked does nothing, so no refresh or switch
                // tracking happens.
                if (payWayEntity.isChecked()) return;
                // Single selection: each entry is checked only when its index equals the tapped
                // position.
                for (int i = 0; i < payWayList.size(); i++) {
                    payWayList.get(i).setChecked(position == i);
                }
                adapter.notifyDataSetChanged();
                // Recomputes the price and button text, and requests installment info if the new
                // way is ALIPAY_HUABEI.
                refreshCashier();
                //埋点
                AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.checkSwithTimes, CashierDialogFragment.this, getResources().getString(R.string.switchPayWay), "", mOrderId,
                        lastPayWay,
                        TextUtils.equals(lastPayWay, payWayEntity.getCode()),
                        payWayEntity.getCode());
            }

            @Override
            public void onDiscountClick(int position, List<PaymentDiscountInfoEntity> discountInfoList) {
                // Ignores rapid repeat taps and empty discount lists before opening the discount
                // detail sheet.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (discountInfoList == null || discountInfoList.isEmpty()) {
                    return;
                }
                PayMethodDiscountDetailDialogFragment.newInstance(discountInfoList, true, 0)
                        .show(getFragmentManager(), "PayMethodDiscountDetailDialogFragment");
            }

            @Override
            public void onHuaBeiClick(int position, HuaBeiEntity huaBeiEntity) {

            }
        });
    }

    /**
     * 刷新收银台价格及支付方式
     */
    private void refreshCashier() {
        // 获取选择的支付方式
        PayWayEntity payWayEntity = null;
        // Uses the first checked entry; the click listener keeps at most one checked.
        for (PayWayEntity payWayInfo : payWayList) {
            if (payWayInfo.isChecked()) {
                payWayEntity = payWayInfo;
                break;
            }
        }
        // With nothing checked it only shows a toast, and payWayPrice keeps its previous value.
        if (payWayEntity == null) {
            NotifyMsgHelper.showToast(mContext, "请至少选择一种支付方式");
            return;
        }

        // Starts again from the full price on every refresh, so repeated refreshes never stack
        // deductions.
        payWayPrice = mPayPrice;

        // The card row appears only when the card pay way info exists and the card list is
        // non-empty.
        if (cardInfo != null
                && cardInfo.getPayWayInfo() != null
                && cardInfo.getCardList() != null
                && cardInfo.getCardList().size() > 0) {
            llECard.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .url(cardInfo.getPayWayInfo().getShowIcon())
                    .override(20, 20)
                    .into(ivECardIcon);
            tvECardName.setText(cardInfo.getPayWayInfo().getShowName());

            /** 擎E卡抵扣金额 **/
            if (cardInfo.getAvailableCardNums() > 0) {
                // Sums the balances of the checked cards; parseLongSafe turns each balance string
                // into a long.
                long deductionPrice = 0;
                for (CardListModel data : cardInfo.getCardList()) {
                    if (data.isChecked()) {
                        deductionPrice = deductionPrice + TextUtil.parseLongSafe(data.getBalance().getAmount());
                    }
                }
                if (deductionPrice > 0) {
                    // The deduction is capped at the order amount. Example: cards of 4000 and 8000
                    // on a 10000 order give 12000, capped to 10000, so payWayPrice becomes 0.
                    deductionPrice = deductionPrice > mPayPrice ? mPayPrice : deductionPrice;
                    String deductionPriceStr = TextUtil.formatPrice(deductionPrice);
                    tvECardDeductionPrice.setVisibility(View.VISIBLE);
                    tvECardDeductionInfo.setText(String.format("", TextUtil.formatStringNumber(deductionPriceStr)));
                    tvECardDeductionPrice.setText(String.format("", TextUtil.formatStringNumber(deductionPriceStr)));
                    long restPayPrice = mPayPrice - deductionPrice;
                    if (restPayPrice < 0) {
                        payWayPrice = 0;
                    } else {
                        payWayPrice = restPayPrice;
                    }
                } else {
                    tvECardDeductionPrice.setVisibility(View.GONE);
                    tvECardDeductionInfo.setText(isClickECardConfirm ? "" : "");
                }
            } else {
                // Cards exist but none are available, so no deduction is shown.
                tvECardDeductionPrice.setVisibility(View.GONE);
                tvECardDeductionInfo.setText("无符合规则E卡");
            }

        } else {
            llECard.setVisibility(View.GONE);
        }

        // Button text is built from the selected way's name and the amount left after the
        // deduction.
        tvGoPay.setText(String.format("", payWayEntity.getShowName(), TextUtil.formatPrice(payWayPrice)));

        // Selecting installments triggers a fresh rate request on each refresh.
        if (TextUtils.equals(payWayEntity.getCode(), "ALIPAY_HUABEI")) {
            getRateInfo();
        }

        // Stores the amount due globally in PayInit after each recalculation.
        PayInit.getInstance().setPayPrice(payWayPrice);
    }

    /**
     * Handles three targets: the close area, the pay button and the card row.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_close) {//关闭
            // Closing by hand leaves the exit way empty; onDismiss still runs and still opens the
            // order detail if an order id exists.
            exitCashierWay = "";
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_go_pay) {//立即支付
            if (ClickUtil.isFastClick()) {
                return;
            }
            // A new request object on each click, so entries from an earlier attempt never carry
            // over.
            payInfo = new PayRequestEntity();
            currentPayWay = "";//点击立即支付记录当前支付方式
            List<PayWayReqEntity> list = new ArrayList<>();
            for (PayWayEntity payWayEntity : payWayList) {
                // The selected way is included only while some amount is left. When cards cover
                // everything, the list holds only the card entry and currentPayWay stays empty.
                if (payWayEntity.isChecked() && payWayPrice > 0) {
                    PayWayReqEntity reqEntity = new PayWayReqEntity();
                    reqEntity.setPayWay(payWayEntity.getCode());
                    reqEntity.setPayMoney(payWayPrice);
                    currentPayWay = reqEntity.getPayWay();//点击立即支付记录当前支付方式
                    // The installment choice is read from the adapter here, at pay time. It sets
                    // hbNum to the period and sellerPercent to "0" when the owner is "User",
                    // otherwise "100". mPeriod is updated too, so setPeriod below sends the same
                    // period.
                    if (TextUtils.equals("ALIPAY_HUABEI", payWayEntity.getCode()) && adapter.getSelectHuaBeiEntity() != null) {
                        mPeriod = adapter.getSelectHuaBeiEntity().getPeriod();
                        HashMap<String, String> exts = new HashMap<>();
                        exts.put("hbNum", adapter.getSelectHuaBeiEntity().getPeriod());
                        exts.put("sellerPercent", TextUtils.equals(adapter.getSelectHuaBeiEntity().getOwner(), "User") ? "0" : "100");
                        reqEntity.setExts(exts);
                    }
                    list.add(reqEntity);
                }
            }
            // Adding a card entry also needs a non-empty card pay way code, which is stricter than
            // the display condition in refreshCashier.
            if (cardInfo != null
                    && cardInfo.getCardList() != null
                    && cardInfo.getCardList().size() > 0
                    && cardInfo.getPayWayInfo() != null && !TextUtils.isEmpty(cardInfo.getPayWayInfo().getCode())) {
                // Same sum and cap as refreshCashier. Each checked card also becomes an EkModel,
                // and the list is serialized as a JSON array under "accountNo". Example: cards of
                // 2000 and 4000 on a 5000 order give a card entry of 5000.
                long deductionPrice = 0;
                List<EkModel> accountNoList = new ArrayList<>();
                for (CardListModel data : cardInfo.getCardList()) {
                    if (data.isChecked()) {
                        deductionPrice = deductionPrice + TextUtil.parseLongSafe(data.getBalance().getAmount());
                        EkModel ek = new EkModel();
                        ek.setAccountNo(data.getAcctNo());
                        ek.setCardNo(data.getCardNo());
                        ek.setExchangeStatus(data.getExchangeStatus());
                        ek.setBalance(data.getBalance().getAmount());
                        accountNoList.add(ek);
                    }
                }
                deductionPrice = deductionPrice > mPayPrice ? mPayPrice : deductionPrice;
                if (deductionPrice > 0) {
                    PayWayReqEntity reqEntity = new PayWayReqEntity();
                    reqEntity.setPayMoney(deductionPrice);
                    reqEntity.setPayWay(cardInfo.getPayWayInfo().getCode());
                    HashMap<String, String> exts = new HashMap<>();
                    exts.put("accountNo", GsonUtils.toJson(accountNoList, new TypeHolder<ArrayList<EkModel>>() {
                    }.getType()));
                    reqEntity.setExts(exts);
                    list.add(reqEntity);
                }
            }
            // The period may be null when no installment was chosen and none was passed in.
            payInfo.setPeriod(mPeriod);
            payInfo.setPayWayList(list);
            // Without an order id, only tracking happens here and control passes to
            // cashierCallback.clickPay. goPay is public, takes the order id and reads the payInfo
            // built above. With no callback set, the click does nothing more.
            if (TextUtils.isEmpty(mOrderId)) {
                AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.immediatePay, this, "", "", mOrderId,
                        lastPayWay,
                        TextUtils.equals(lastPayWay, currentPayWay) ? true : false,
                        currentPayWay);
                if (cashierCallback != null) {
                    cashierCallback.clickPay();
                }
            } else {
                // Once goPay has stored an order id, later clicks reuse it directly.
                goPay(mOrderId);
            }
        } else if (id == R.id.ll_e_card) {//擎E卡
            // Opens the card selection dialog with the current card data, the full price and the
            // sheet height.
            if (ClickUtil.isFastClick()) {
                return;
            }
            //埋点
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", PayInit.getInstance().getType());
                jsonObject.put("orderType", PayInit.getInstance().getOrderType());
                jsonObject.put("itemCount", cardInfo.getAvailableCardNums());
                TrackUtil.reportClickTrackObject(jsonObject, "cashier_paymethod_ecard", "a1.b182.c600.clickElement1802");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardInfo", cardInfo);
            bundle.putLong("payPrice", mPayPrice);
            bundle.putInt("containerHeight", containerHeight);
            ECardSelectDialogFragment eCardSelectDialogFragment = ECardSelectDialogFragment.newInstance(bundle);
            eCardSelectDialogFragment.show(getFragmentManager());
            eCardSelectDialogFragment.seteCardSelectCallback(new ECardSelectCallback() {
                @Override
                public void onSelect(Bundle result) {
                    // The returned card data replaces cardInfo and refreshCashier recomputes the
                    // amounts. With isDirectPayment set, it clicks the pay button in code, which
                    // runs the same pay branch as a user tap.
                    isClickECardConfirm = true;
                    cardInfo = (ECardInfoEntity) result.getSerializable("cardInfo");
                    refreshCashier();
                    if (result.getBoolean("isDirectPayment")) {
                        tvGoPay.performClick();
                    }
                }
            });
        }
    }

    /**
     * Stores the order id before the empty-request check, so onDismiss and later clicks see it
     * even when nothing is sent. The call returns without a request when payInfo is missing or its
     * list is empty.
     */
    @SuppressLint("AutoDispose")
    public void goPay(String orderId) {
        mOrderId = orderId;
        if (payInfo == null || payInfo.getPayWayList().isEmpty()) return;
        Map<String, Object> map = new HashMap<>();
        if (payInfo != null) {
            map.put("payInfo", payInfo);
        }
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        if (payWayLimitInfo != null) {
            map.put("payWayLimitInfo", payWayLimitInfo);
        }
        if (terminalInfo != null) {
            map.put("terminalInfo", terminalInfo);
        }
        // Blocks repeat submissions while the request is running. The button is re-enabled at the
        // end of onResponse, through resetNativeCashierStatus, or in onResume.
        tvGoPay.setClickable(false);

        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.immediatePay, this, getResources().getString(R.string.immediatePay), "", mOrderId,
                lastPayWay,
                TextUtils.equals(lastPayWay, currentPayWay) ? true : false,
                currentPayWay);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils2.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CashierService.class)
                .pay(requestBody)
                .compose(new DialogFragmentLifecycleTransformer(this))
                .compose(RxDialogUtilsKt.singleDismissTransformer(getActivity()))
                .subscribe(new BaseMaybeObserver<Response<PaymentResponseModel>>(null) {
                    @Override
                    public void onResponse(boolean isSuccess, Response<PaymentResponseModel> response) {
                        GsonUtils2.toJson(response);
                        // Success here needs isSuccess, response.isSuccessful() and non-null data
                        // together.
                        if (isSuccess && response != null && response.isSuccessful() && response.getData() != null) {//下单请求成功
                            final PaymentResponseModel paymentResponse = response.getData();
                            // These three return codes get their message replaced before the blank
                            // check below. The alert's dismiss listener closes the cashier for
                            // them and for PAY_EXCEPTION.
                            if (TextUtils.equals("ORDER_CANCELLED", paymentResponse.getReturnCode())) {
                                paymentResponse.setReturnMessage("");
                            } else if (TextUtils.equals("REPEATED_PAY", paymentResponse.getReturnCode())) {
                                paymentResponse.setReturnMessage("");
                            } else if (TextUtils.equals("ORDER_CHANGED", paymentResponse.getReturnCode())) {
                                paymentResponse.setReturnMessage("");
                            }
                            // A non-blank return message counts as failure: show the alert,
                            // re-enable the button, track it and stop without starting any SDK.
                            if (WLStrUtil.isNotBlank(paymentResponse.getReturnMessage())) {
                                showAlert(paymentResponse.getReturnMessage(), paymentResponse.getReturnCode());
                                resetNativeCashierStatus();
                                trackPayFail(response.getCode(), paymentResponse.getReturnMessage());
                                return;
                            }
                            // Payment done wholly by card: nothing is left to pay, the way is
                            // ACCOUNT_CARD and the status is SUCCESS, so it goes straight to the
                            // success page.
                            if (payWayPrice == 0
                                    && TextUtils.equals("ACCOUNT_CARD", response.getData().getPayWay())
                                    && TextUtils.equals("SUCCESS", response.getData().getPaymentStatus())) {
                                toOrderSuccess();
                                return;
                            }
                            String payWay = paymentResponse.getPayWay();
                            String outBizNo = paymentResponse.getOutBizNo();
                            String payStr = "";
                            // The WX_APP contractPay mode needs no SDK step and goes to the
                            // delayed success jump. Otherwise the pay string is orderString, or
                            // the whole extField as JSON when that is empty.
                            if (paymentResponse.getExtField() != null) {
                                Map<String, String> extField = paymentResponse.getExtField();
                                if (TextUtils.equals("WX_APP", payWay) && extField.containsKey("payMode") && TextUtils.equals(extField.get("payMode"), "contractPay")) {//无感支付
                                    waitAndJumpToNextPage();
                                    return;
                                }
                                payStr = extField.get("orderString");
                                if (TextUtils.isEmpty(payStr)) {
                                    payStr = GsonUtils.toJson(extField);
                                }
                            }
                            // The way is saved as "lastpay" before any SDK starts, so the
                            // preference holds the attempted way even if the user later cancels.
                            SharedPreferencesMgr.setString("lastpay", paymentResponse.getPayWay());
                            // Releases the previous handler before a new one replaces it.
                            if (pay != null) {
                                pay.clear();
                            }
                            // Each SDK handler gets this fragment as its PayResponse, so results
                            // arrive in onSuccess or onFailure. UNION_APP returns through
                            // onActivityResult instead, and unknown codes do nothing.
                            switch (payWay) {
                                case "ALIPAY_APP":
                                    PayInfo aliPayInfo = new PayInfo(payStr);
                                    aliPayInfo.outBizNum = outBizNo;
                                    pay = new Alipay(CashierDialogFragment.this);
                                    pay.pay(getActivity(), aliPayInfo, false);
                                    break;
                                case "ALIPAY_HUABEI":
                                    PayInfo zfbPayInfo = new PayInfo(payStr);
                                    zfbPayInfo.outBizNum = outBizNo;
                                    pay = new HuaBeiPay(CashierDialogFragment.this);
                                    pay.pay(getActivity(), zfbPayInfo, false);
                                    break;
                                case "WX_APP":
                                    try {
                                        // optString gives "" for any missing key. A parse failure
                                        // is reported, and no payment starts.
                                        JSONObject json = new JSONObject(payStr);
                                        PayReq req = new PayReq();
                                        req.packageValue = json.optString("package");
                                        req.appId = json.optString("appid");
                                        req.sign = json.optString("sign");
                                        req.partnerId = json.optString("partnerid");
                                        req.prepayId = json.optString("prepayid");
                                        req.nonceStr = json.optString("noncestr");
                                        req.timeStamp = json.optString("timestamp");
                                        PayInfo wxPayInfo = new PayInfo(req);
                                        wxPayInfo.outBizNum = outBizNo;
                                        pay = new WxPay(CashierDialogFragment.this);
                                        pay.pay(getActivity(), wxPayInfo, false);
                                    } catch (JSONException e) {
                                        DTReportAPI.reportException(e, null);
                                        e.printStackTrace();
                                    }
                                    break;
                                case "UNION_APP":
                                    Intent intent = new Intent(getActivity(), UnionPayActivity.class);
                                    intent.putExtra("orderStr", payStr);
                                    startActivityForResult(intent, REQUEST_CODE_UNION_PAY);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // The generic failure alert uses PAY_EXCEPTION, so dismissing it
                            // closes the cashier. The tracked code comes from the response when it
                            // says it was unsuccessful, otherwise -1.
                            showAlert("", "PAY_EXCEPTION");
                            resetNativeCashierStatus();
                            if (response != null && !response.isSuccessful()) {
                                trackPayFail(response.getCode(), response.getMessage());
                            } else {
                                trackPayFail(-1, response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "");
                            }
                        }
                        // The early returns above skip this line; the alert path re-enables the
                        // button on its own.
                        tvGoPay.setClickable(true);
                    }

                    // Network-level errors are tracked with code -1.
                    @Override
                    public void onErrorMessage(String message) {
                        super.onErrorMessage(message);
                        trackPayFail(-1, message);
                    }
                });
    }

    /**
     * Re-enables the pay button after a failure, and on every resume.
     */
    private void resetNativeCashierStatus() {
        tvGoPay.setClickable(true);
    }

    /**
     * All four PayResponse callbacks go through onResp. The success variants also record
     * finishPay; this one compares lastPayWay with currentPayWay.
     */
    @Override
    public void onSuccess(PayType payType, boolean isRefer) {
        onResp(payType);
        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.finishPay, this, getResources().getString(R.string.finishPay), "", mOrderId,
                lastPayWay,
                TextUtils.equals(lastPayWay, currentPayWay) ? true : false,
                currentPayWay);
    }

    @Override
    public void onFailure(PayType payType, boolean isRefer) {
        onResp(payType);
    }

    /**
     * Compares lastPayWay with the way reported by the SDK result rather than with currentPayWay.
     */
    @Override
    public void onSuccess(PayType payType, boolean isRefer, PayResultInfo payResultInfo) {
        onResp(payType);
        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.finishPay, this, getResources().getString(R.string.finishPay), "", mOrderId,
                lastPayWay,
                lastPayWay.equals(payResultInfo.getPayWay()) ? true : false,
                payResultInfo.getPayWay());
    }

    @Override
    public void onFailure(PayType payType, boolean isRefer, PayResultInfo payResultInfo) {
        onResp(payType);
    }

    /**
     * Result codes: 1 goes to success, -1 to error and -2 to cancel. A null type or any other code
     * is ignored. onActivityResult maps its strings to these same codes.
     */
    private void onResp(PayType payType) {
        if (payType != null) {
            switch (payType.code) {
                case 1:
                    getSuccess();
                    break;
                case -1:
                    getError();
                    break;
                case -2:
                    getCancel();
                    break;
            }
        }
    }

    /**
     * Cancel only closes the dialog; onDismiss then opens the order detail, because mOrderId is
     * set by that point.
     */
    private void getCancel() {
        getToastShow("");
        trackPayResult(mOrderId, "");
        exitCashierWay = "";
        dismissAllowingStateLoss();
    }

    /**
     * Error opens the order list filtered to WaitingPayment and finishes the host activity.
     */
    private void getError() {
        getToastShow("");
        trackPayResult(mOrderId, "");
        toOrderList();
    }

    /**
     * Success tracks the result and opens the success page or the callback URL.
     */
    private void getSuccess() {
        getToastShow("");
        trackPayResult(mOrderId, "");
        toOrderSuccess();
    }

    /**
     * Skips the message when the host activity is finishing.
     */
    public void getToastShow(String payErrorTitle) {
        if (Util.isActivityFinishing(getActivity())) {
            return;
        }
        NotifyMsgHelper.showMessage(mContext, payErrorTitle, false);
    }

    /**
     * Opens the orders page with a type of WaitingPayment and then finishes the host activity. It
     * returns early, without navigating, if the activity is already finishing.
     */
    public void toOrderList() {
        exitCashierWay = "";
        if (Util.isActivityFinishing(getActivity())) {
            return;
        }
        AppState.isFirstRun = true;
        Bundle bundle = new Bundle();
        bundle.putString("type", "WaitingPayment");
        AppRouter.openUrlWithListener(getActivity(), AppRouter.buildUrlWithBundle(bundle, FilterRouterAtivityEnums.orders.getFormat()), null);
        getActivity().finish();
    }

    /**
     * mCallbackUrl takes priority over the default success page. The host activity is finished
     * after navigating.
     */
    private void toOrderSuccess() {
        exitCashierWay = "";
        if (Util.isActivityFinishing(getActivity())) {
            return;
        }
        AppState.isFirstRun = true;
        if (TextUtils.isEmpty(mCallbackUrl)) {
            OrderNavigator.openSuccessPage(mContext, mOrderType, null, mOrderId);
        } else {
            Router2.fromUrl(mCallbackUrl).open(getActivity());
        }
        getActivity().finish();
    }

    /**
     * Called only from onDismiss, once an order id exists.
     */
    private void toOrderDetail() {
        if (Util.isActivityFinishing(getActivity())) {
            return;
        }
        OrderNavigator.openOrderDetailFromMessage(getActivity(), mOrderId, false, false);
    }

    /**
     * Shows loading for 3000 ms, then opens the success page. The handler is created lazily on the
     * main looper.
     */
    private void waitAndJumpToNextPage() {
        showLoading(true);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
                toOrderSuccess();
            }
        }, 3000);
    }

    /**
     * Lazily created in waitAndJumpToNextPage; its pending callbacks are cleared in onDestroyView.
     */
    private Handler handler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending delayed jump, so no navigation runs after the view is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Result of the UNION_APP activity. The "pay_result" string is matched case-insensitively to
     * codes 1, -1 and -2. Missing extras, an empty value or any other string are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            return;
        }
        String returnCode = data.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(returnCode)) {
            return;
        }
        if ("success".equalsIgnoreCase(returnCode)) {
            onSuccess(new PayType("UNION_APP", 1), false, new PayResultInfo("success", "", "UNION_APP", mOrderId));
        } else if ("fail".equalsIgnoreCase(returnCode)) {
            onFailure(new PayType("UNION_APP", -1), false, new PayResultInfo("fail", "", "UNION_APP", mOrderId));
        } else if ("cancel".equalsIgnoreCase(returnCode)) {
            onFailure(new PayType("UNION_APP", -2), false, new PayResultInfo("cancel", "", "UNION_APP", mOrderId));
        }
    }

    /**
     * The alert is built on the first call and reused afterwards; tvMessage belongs to it.
     */
    private AlertDialog payAlertDialog;
    private TextView tvMessage;

    /**
     * 异常弹窗
     *
     * @param message     提示信息
     * @param returnCode  异常码
     */
    private void showAlert(String message, String returnCode) {
        // The dialog, its button and its dismiss listener are created only on the first call.
        if (payAlertDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_alert_dialog, null);
            payAlertDialog = new android.app.AlertDialog.Builder(mContext, R.style.PayAlertDialog)
                    .setView(view)
                    .create();
            // Cannot be dismissed by an outside touch, so the user has to press the button.
            payAlertDialog.setCanceledOnTouchOutside(false);
            tvMessage = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_message);
            TextView tvAction = (TextView) view.findViewById(R.id.tv_got_it);
            tvAction.getPaint().setFakeBoldText(true);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payAlertDialog.dismiss();
                }
            });
            payAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // For these codes, closing the alert also closes the cashier.
                    if (TextUtils.equals("ORDER_CANCELLED", returnCode)
                            || TextUtils.equals("REPEATED_PAY", returnCode)
                            || TextUtils.equals("ORDER_CHANGED", returnCode)
                            || TextUtils.equals("PAY_EXCEPTION", returnCode)) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
        tvMessage.setText(message);
        // Window styling is applied after show(): transparent background, 270 dp width and a 0.65
        // dim.
        if (!payAlertDialog.isShowing()) {
            payAlertDialog.show();
            Window window = payAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(WLDensityUtils.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.65f);
            }
        }
    }

    /**
     * Every dismissal passes here. It tracks the exit, opens the order detail when an order id
     * exists, releases the SDK handler, notifies the callback and hides the loading dialog before
     * calling super.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.exitCashier, this, getResources().getString(R.string.exitCashier), "", mOrderId, exitCashierWay);
        if (!TextUtils.isEmpty(mOrderId)) {
            toOrderDetail();
        }
        if (pay != null) {
            pay.clear();
        }
        if (cashierCallback != null) {
            cashierCallback.onDismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Does nothing when the host activity is finishing. The loading dialog is created on first
     * use.
     */
    private void showLoading(boolean show) {
        if (Util.isActivityFinishing(getActivity())) {
            return;
        }
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtil.createLoadingDialog(getActivity());
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Reapplies the window size on every resume and re-enables the pay button, which goPay
     * disabled, for example when coming back from an external pay app.
     */
    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(AppState.launchCount, containerHeight);
        }
        super.onResume();
        resetNativeCashierStatus();
    }

    /**
     * 支付失败埋点
     */
    private void trackPayFail(int errorCode, String msg) {
        // Sends a key-node event with the error code as a string, the message, the order id and
        // the order type.
        try {
            JSONObject object = new JSONObject();
            object.put("errorCode", errorCode + "");
            object.put("errorMessage", msg);
            object.put("orderid", mOrderId);
            object.put("orderType", mOrderType);
            TrackUtil.reportKeyNodeWithObject("", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a cashierEvent with the order id, where null becomes empty, and the result value.
     */
    private void trackPayResult(String orderId, String payResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderid", TextUtil.nullToEmpty(orderId));
            jsonObject.put("payResult", payResult);
            jsonObject.put("", true);
            EventTracker.getInstance().track2("cashierEvent", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The callback receives clickPay when pay is clicked with no order id, and onDismiss when the
     * dialog closes.
     */
    public void setCashierCallback(CashierCallback cashierCallback) {
        this.cashierCallback = cashierCallback;
    }
}
