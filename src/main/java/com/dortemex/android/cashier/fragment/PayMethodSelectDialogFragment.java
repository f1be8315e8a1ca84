/*
 * Shows a bottom-sheet dialog in which the user picks a payment method and optional e-cards for an
 * order, then publishes the choice to React Native and EventBus. onViewCreated reads the
 * arguments, builds the list of pay channels this device supports and requests the pay-way list;
 * the response fills the adapter, checks its first entry and re-checks cards remembered from an
 * earlier selection. refreshCashier then works out how much e-cards deduct and stores the rest in
 * payWayPrice, and sendSelectPayMethodResultMsg turns payWayList, cardInfo, mPeriod and
 * sellerPercent into the outgoing maps. A "refreshFloatPayMethodInfo" message from React Native
 * later closes the loading dialog and updates the pay button.
 */
package com.dortemex.android.cashier.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.DialogFragmentLifecycleTransformer;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.Util;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonParser;
import com.dortemex.android.cashier.adapter.PayWaysAdapter;
import com.dortemex.android.cashier.entity.CashierInfoEntity;
import com.dortemex.android.cashier.entity.ECardInfoEntity;
import com.dortemex.android.cashier.entity.HuaBeiEntity;
import com.dortemex.android.cashier.entity.HuaBeiInfoEntity;
import com.dortemex.android.cashier.entity.PaySelectButtonDescInfoEntity;
import com.dortemex.android.cashier.entity.PaySelectButtonInfoEntity;
import com.dortemex.android.cashier.entity.PayWayEntity;
import com.dortemex.android.cashier.entity.PayWayLimitInfoEntity;
import com.dortemex.android.cashier.entity.PayWayReqEntity;
import com.dortemex.android.cashier.entity.TerminalInfoEntity;
import com.dortemex.android.cashier.message.MessageSelectPayMethodResultEntity;
import com.dortemex.android.cashier.service.CashierService;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.CardListModel;
import com.dortemex.paysdk.model.EkModel;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import com.dortemex.paysdk.monitor.AccountSender;
import com.dortemex.paysdk.monitor.CashierActions;
import com.dortemex.paysdk.pay.alipay.Alipay;
import com.dortemex.paysdk.pay.wx.WxPay;
import com.dortemex.paysdk.ui.fragment.PayMethodDiscountDetailDialogFragment;
import com.dortemex.paysdk.utils.SharedPreferencesMgr;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import app.support.GsonUtils2;

import app.monitor.KeyNodeReporter;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import handler.CustomerServiceHandler;

import org.greenrobot.eventbus.EventBus;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import dornerio.ECardSelectCallback;

/**
 * Dialog fragment that owns the selection state for one order; views are bound in initView, and
 * payWayList and cardInfo stay null until the pay-way response arrives.
 */
public class PayMethodSelectDialogFragment extends BaseRxV4DialogFragment {
    private final String TAG = getClass().getSimpleName();

    /**
     * Tags sent with each selection message to say which action produced it; optionPayButton also
     * suppresses the loading dialog and makes messageSelectPayMethodResult dismiss this fragment.
     */
    public interface PayMethodOptions {
        String optionPayButton = "Option_PayButton";
        String optionPayMethodList = "Option_PayMethodList";
        String optionECard = "Option_ECard";
    }

    /**
     * What values the handler from getHandler switches on: one shows the loading dialog and the
     * other dismisses it.
     */
    private final int LOADING_SHOW = 1001;
    private final int LOADING_DISMISS = 1002;

    private RecyclerView recyclerView;

    private String mProductList;
    private String mOrderCategory;
    private String mOrderType;
    /**
     * Full order amount from the "payPrice" argument; e-card deductions are capped at it and it is
     * the unit passed to fenToYuanText.
     */
    private long mPayPrice;
    /**
     * Amount left for the chosen pay way after e-card deduction; 0 makes every pay way unclickable
     * and drops the pay way from the outgoing message.
     */
    private long payWayPrice;
    private String scene;
    private String lastPayWay;
    private String cashierRenderExts;
    private String businessParamInfo;
    private PaySelectButtonInfoEntity buttonPriceInfo;

    private List<PayWayEntity> payWayList;
    /**
     * Cards chosen earlier, read from the "exts" of "selectedParamsData"; used once to pre-check
     * matching cards in the first pay-way response and then cleared.
     */
    private List<EkModel> cardInfoCache;
    private PayWaysAdapter adapter;
    private LinearLayout llSelectPayContainer;
    private LinearLayout mContainer;
    private RelativeLayout llECard;
    private View viewTransparent;
    private LinearLayout llEnsure;

    private THDesignTextView tvBtnEnsure;
    private THDesignTextView tvBtnPeriodCode;
    private THDesignTextView tvBtnPeriod;
    private THDesignPriceLayoutView tvBtnPrice;
    private TextView tvECardName,tvECardDeductionInfo,tvECardDeductionPrice;
    private ImageView ivECardIcon;
    private View viewECardStatus;
    private ECardInfoEntity cardInfo;
    /**
     * Created lazily by getHandler with the host activity; released and set to null in
     * onDestroyView.
     */
    private CustomerServiceHandler weakHandler;

    private final String JSMessageKey_SelectPayMethodResult = "selectPayMethodResult";
    private final String JSMessageKey_RefreshFloatPayMethodInfo = "refreshFloatPayMethodInfo";

    private Dialog mDialog;

    /**
     * mPeriod holds the installment count: first from the "hbNum" ext of "lastpay", later from the
     * adapter's selected entry; sellerPercent follows it the same way.
     */
    private String mPeriod = null, mOrderId = "", sellerPercent;
    private String source = "/placeOrder";
    private int containerHeight;
    /**
     * Label reported when the dialog is dismissed; the close button and the mask overwrite it, so
     * this default remains for any other way of closing.
     */
    private String exitCashierWay = "关闭浮层";
    private PayWayLimitInfoEntity payWayLimitInfo;
    private TerminalInfoEntity terminalInfo;

    /**
     * Read from the checked pay way's exts; when true, refreshCashier unchecks every card and
     * tapping the e-card row only shows unSupportCombinedReason.
     */
    private boolean unSupportCombined;
    private String unSupportCombinedReason;
    /**
     * Becomes true once the user confirms the e-card dialog and changes the label shown when no
     * card is checked.
     */
    private boolean isClickECardConfirm = false;

    /**
     * An absent "exts" key sets the cache to null; malformed JSON is only printed and leaves the
     * previous cache in place.
     */
    private void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("exts")){
                cardInfoCache = JsonUtil.fromJsonList(jsonObject.optString("exts"), EkModel.class);
            }else{
                cardInfoCache = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty string gives null, so refreshPayMethodView falls back to the default button text.
     */
    private void parseSelectPageInfo(String info){
        buttonPriceInfo = !TextUtils.isEmpty(info) ? JsonUtil.fromJson(info, PaySelectButtonInfoEntity.class) : null;
    }

    /**
     * The React Native handler closes the loading dialog that sendSelectPayMethodResultMsg opened
     * for non-button options, then redraws the pay button from the new info.
     */
    private void registerMessage(){
        ObjectRegistrar.registerIfAbsent(PayMethodSelectDialogFragment.this);
        JSMessageManager.getInstance().observe(this, JSMessageKey_RefreshFloatPayMethodInfo, new JSMessageListener() {
            @Override
            public void handleMessage(Object response) {
                // Sent before the null check, so the loading dialog also closes when the reply
                // carries no data.
                getHandler().sendEmptyMessage(LOADING_DISMISS);
                if (response != null) {
                    String data = (String) response;
                    parseSelectPageInfo(data);
                    refreshPayMethodView(buttonPriceInfo);
                }
            }
        });


    }

    /**
     * Called from onDestroyView; drops the EventBus subscription and the React Native listener so
     * no update reaches views that are gone.
     */
    private void unRegisterMessage(){
        EventBus.getDefault().unregister(this);
        JSMessageManager.getInstance().removeListener(JSMessageKey_RefreshFloatPayMethodInfo);
    }

    /**
     * Sticky subscriber on the main thread; EventBus also delivers the last sticky
     * PaySelectButtonInfoEntity when the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void refreshPaySelectButtonInfo(PaySelectButtonInfoEntity info) {
        if(info != null){
            refreshPayMethodView(info);
        }
    }

    /**
     * Uses only the first button entry; without one the label falls back to the fixed text. For
     * "ALIPAY_HUABEI" the price shows the single installment amount instead of the actual payment,
     * and the period views appear only if installmentNum is above 0, e.g. 6 gives "6期".
     */
    private void refreshPayMethodView(PaySelectButtonInfoEntity info) {
        if (Util.isContextInvalid(getActivity())) {
            return;
        }

        PaySelectButtonDescInfoEntity buttonDescInfoEntity = new PaySelectButtonDescInfoEntity();
        if (info != null && info.getButtonInfos() != null && !info.getButtonInfos().isEmpty() && info.getButtonInfos().get(0) != null) {
            buttonDescInfoEntity = info.getButtonInfos().get(0);
            tvBtnEnsure.setText(TextUtil.nullToEmpty(buttonDescInfoEntity.getDescription()));
            setButtonStatus(buttonDescInfoEntity);
        }else {
            tvBtnEnsure.setText("立即支付");
            buttonDescInfoEntity = null;
        }
        // Runs for both branches, so a missing button entry resets the background to the default
        // gradient.
        setButtonStatus(buttonDescInfoEntity);

        if(info != null  && info.getTotalPriceInfo() != null){
            if (info.getTotalPriceInfo().getActualPaymentPrice() != null){
                tvBtnPrice.setVisibility(View.VISIBLE);
                if (TextUtils.equals(info.getTotalPriceInfo().getPaymentCategoryCode(), "ALIPAY_HUABEI")){
                    tvBtnPrice.setSalePrice(TextUtil.formatStringNumber(info.getTotalPriceInfo().getInstallmentSinglePrice()), null);
                }else{
                    tvBtnPrice.setSalePrice(TextUtil.formatStringNumber(info.getTotalPriceInfo().getActualPaymentPrice()), null);
                }
            }else{
                tvBtnPrice.setVisibility(View.GONE);
            }

            // 花呗渲染特殊处理
            if (TextUtils.equals(info.getTotalPriceInfo().getPaymentCategoryCode(), "ALIPAY_HUABEI")
                && info.getTotalPriceInfo().getInstallmentNum() != null && info.getTotalPriceInfo().getInstallmentNum() > 0){
                tvBtnPeriodCode.setVisibility(View.VISIBLE);
                tvBtnPeriod.setVisibility(View.VISIBLE);
                tvBtnPeriod.setText(String.format("%s期",info.getTotalPriceInfo().getInstallmentNum()));
            }else{
                tvBtnPeriodCode.setVisibility(View.GONE);
                tvBtnPeriod.setVisibility(View.GONE);
            }

        }else{
            tvBtnPrice.setVisibility(View.GONE);
            tvBtnPeriodCode.setVisibility(View.GONE);
            tvBtnPeriod.setVisibility(View.GONE);
        }
    }

    /**
     * Only colorType 2 selects bg_red2; null, a missing colorType or any other value selects the
     * gradient drawable.
     */
    private void setButtonStatus(PaySelectButtonDescInfoEntity entity) {
        if (entity != null && entity.getColorType() != null && entity.getColorType() == 2) {
            llEnsure.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_red2));
        } else {
            llEnsure.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.btn_gradient_ff270a_ff5500));
        }
    }

    /**
     * Creates the handler on first use, so messages sent after onDestroyView cleared it get a new
     * handler.
     */
    private CustomerServiceHandler getHandler() {
        if (weakHandler == null) {
            setWeakHandler();
        }
        return weakHandler;
    }
    /**
     * Each message looks up the activity through the handler's reference and returns false if it
     * is gone or invalid, so the loading dialog is never touched after the activity ends.
     */
    private void setWeakHandler() {
        weakHandler = new CustomerServiceHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                Activity activity = null;
                if (weakHandler != null && weakHandler.getReference() != null) {
                    activity = weakHandler.getReference().get();
                }
                if (activity == null) {
                    return false;
                }
                if (Util.isContextInvalid((Context) weakHandler.getReference().get())) {
                    return false;
                }
                switch (msg.what) {
                    case LOADING_SHOW:
                        showLoading(true);
                        break;
                    case LOADING_DISMISS:
                        showLoading(false);
                        break;
                }
                return true;
            }
        }, getActivity());
    }

    /**
     * Arguments go through setArguments so they are restored with the fragment; onViewCreated
     * reads them.
     */
    public static PayMethodSelectDialogFragment newInstance(Bundle args) {
        PayMethodSelectDialogFragment fragment = new PayMethodSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog content is set, which is why this
        // runs in onCreateView; the window is transparent, undimmed and anchored to the bottom.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setDimAmount(0F);
            getDialog().setCanceledOnTouchOutside(true);

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            lp.windowAnimations = R.style.ActionSheetDialogAnimation2;
            getDialog().getWindow().setAttributes(lp);
        }
        // Height for the selection panel, 60% of what getToolbarHeight returns; applied in
        // onResume and passed on to the discount and e-card dialogs.
        double percent = 0.6;
        containerHeight = (int)(TextUtil.getToolbarHeight(getActivity()) * percent);
        return inflater.inflate(R.layout.dialog_fragment_cashier_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mProductList = getArguments().getString("productList", "");
            cashierRenderExts = getArguments().getString("cashierRenderExts", "");
            businessParamInfo = getArguments().getString("businessParamInfo", "");
            mOrderType = getArguments().getString("orderType");
            mPayPrice = getArguments().getLong("payPrice");
            mOrderCategory = getArguments().getString("orderCategory");
            scene = getArguments().getString("scene");
            // The pay way inside the "lastpay" JSON wins; if it is missing or empty, the value
            // stored under "lastpay" in shared preferences is used.
            PayWayReqEntity entity = JsonUtil.fromJson(getArguments().getString("lastpay", ""), PayWayReqEntity.class);
            if (entity != null && !TextUtils.isEmpty(entity.getPayWay())) {
                lastPayWay = entity.getPayWay();
            } else {
                lastPayWay = SharedPreferencesMgr.getString("lastpay", "");
            }

            if (entity != null && entity.getExts() != null) {
                Map<String, String> paramsexts = entity.getExts();
                if (paramsexts.containsKey("hbNum")) {
                    mPeriod = paramsexts.get("hbNum");
                }
                if (paramsexts.containsKey("sellerPercent")) {
                    sellerPercent = paramsexts.get("sellerPercent");
                }
            }
            parseData(getArguments().getString("selectedParamsData", ""));
            // Starts equal to the full price; refreshCashier lowers it once checked cards deduct
            // something.
            payWayPrice = mPayPrice;

            parseSelectPageInfo(getArguments().getString("updateSelectPayInfo", ""));
        }

        // The pay-way request needs the product list, so without it the dialog closes before any
        // network call or message registration.
        if (TextUtil.isBlankText(mProductList)) {
            NotifyMsgHelper.showToast(mContext, "缺少商品信息，获取支付方式失败，请稍后重试。");
            dismissAllowingStateLoss();
            return;
        }

        // PayInit keeps global order type, type and source, which later tracking JSON reads back
        // through getType and getOrderType.
        PayInit.getInstance().setOrderType(mOrderType);
        PayInit.getInstance().setType("前置");
        PayInit.getInstance().setSource(source);
        AccountSender.resetExcuteCounts();
        AccountSender.setT0(System.currentTimeMillis());
        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.pageCreateTimes, this, getResources().getString(R.string.cashierCreate), "", "");

        initView();
        refreshPayMethodView(buttonPriceInfo);

        // The terminal info sent with both requests carries a fixed string, the OS release and
        // "android".
        terminalInfo = new TerminalInfoEntity("7.47.16", Build.VERSION.RELEASE, "android");
        List<String> payWays = new ArrayList<>();

        // Lists the channels this device can use: "wechat" only with WeChat installed, "alipay"
        // only with the Alipay app installed, while "alipayH5" is always added when Alipay is
        // supported.
        if (PayInit.supportWxPay && WxPay.isWXAppInstalledAndSupported()) {
            payWays.add("wechat");

        }
        if (PayInit.supportAliPay) {
            if (Alipay.checkAliPayInstalled()) {
                payWays.add("alipay");
            }
            payWays.add("alipayH5");
        }
        if (PayInit.supportYiPay) {
            payWays.add("bestpay");
        }
        if (PayInit.supportUnPay) {
            payWays.add("unionpay");
        }
        payWayLimitInfo = new PayWayLimitInfoEntity();
        payWayLimitInfo.setSupport(payWays);

        // The loading dialog must exist before any selection message, because showLoading skips a
        // null dialog.
        mDialog = LoadingDialogs.createConfigurableLoadingDialog(getActivity(), true, false);

        // Views are bound and the button drawn before the request goes out, so the asynchronous
        // response can fill them straight away.
        getPayWayInfo();
        registerMessage();
    }

    /**
     * Binds views and click listeners; it must run before refreshPayMethodView and before the
     * pay-way response, since both use these views and the adapter.
     */
    private void initView() {
        mContainer = mView.findViewById(cn.dortemex.kf.R.id.container);
        llSelectPayContainer = mView.findViewById(R.id.ll_select_pay_container);
        viewTransparent = mView.findViewById(R.id.view_transparent);
        llEnsure = mView.findViewById(R.id.ll_ensure);
        tvBtnEnsure = mView.findViewById(cn.dortemex.kf.R.id.ensure);
        tvBtnPrice = mView.findViewById(R.id.price);
        tvBtnPeriodCode = mView.findViewById(R.id.periodCode);
        tvBtnPeriod = mView.findViewById(R.id.period);
        llECard = mView.findViewById(R.id.ll_e_card);
        viewECardStatus = mView.findViewById(R.id.view_card_status);
        tvECardName = mView.findViewById(R.id.tv_e_card_show_name);
        ivECardIcon = mView.findViewById(R.id.iv_e_card_icon);
        tvECardDeductionInfo = mView.findViewById(R.id.tv_e_card_deduction_info);
        tvECardDeductionPrice = mView.findViewById(R.id.tv_e_card_deduction_price);
        viewTransparent.setOnClickListener(this);
        llEnsure.setOnClickListener(this);
        llECard.setOnClickListener(this);
        mView.findViewById(R.id.rl_close).setOnClickListener(this);
        recyclerView = mView.findViewById(cn.dortemex.kf.R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayWaysAdapter(mContext);
        adapter.setItemClickListener(new PayWaysAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, PayWayEntity payWayEntity) {
                // Only a tap on an unchecked entry acts: combined support is recomputed with a
                // toast, only the tapped position stays checked, and refreshCashier recomputes the
                // amount from the full price and sends a message.
                if (payWayEntity != null && !payWayEntity.isChecked()) {
                    needSupportCombinePay(payWayEntity, true);
                    for (int i = 0; i < payWayList.size(); i++) {
                        payWayList.get(i).setChecked(position == i);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshCashier(true, false, mPayPrice);
                    AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.checkSwithTimes, PayMethodSelectDialogFragment.this,
                        getResources().getString(R.string.switchPayWay), "", mOrderId, lastPayWay, TextUtils.equals(lastPayWay, payWayEntity.getCode()), payWayEntity.getCode());
                }
            }

            @Override
            public void onHuaBeiClick(int position, HuaBeiEntity huaBeiEntity) {
                // A period change passes isChanged as true, so refreshCashier skips the rate
                // request and sends the selection at once.
                refreshCashier(true, true, mPayPrice);
            }

            @Override
            public void onDiscountClick(int position, List<PaymentDiscountInfoEntity> discountInfoEntityList) {
                // Skips rapid repeated taps so the discount detail dialog opens only once.
                if(ClickUtil.isFastClick()) {
                    return;
                }
                if(discountInfoEntityList != null && !discountInfoEntityList.isEmpty()) {
                    PayMethodDiscountDetailDialogFragment.newInstance(discountInfoEntityList, true, containerHeight)
                            .show(getFragmentManager(), "PayMethodDiscountDetailDialogFragment");
                }
            }
        });
    }

    /**
     * Checks isShowing on both paths, so repeated show or dismiss requests have no effect.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A full-screen window lets the transparent mask view cover the screen and catch taps
            // that close the dialog.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (llSelectPayContainer != null) {
            // The layout params are changed in place to the height from onCreateView; a null
            // container means the view was never bound.
            ViewGroup.LayoutParams containerParams = llSelectPayContainer.getLayoutParams();
            containerParams.height = containerHeight;
        }
        super.onResume();
    }

    @SuppressLint("AutoDispose")
    private void getPayWayInfo() {
        Map<String, Object> map = new HashMap<>();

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

        if (!TextUtils.isEmpty(scene)) {
            map.put("scene", scene);
        }

        map.put("payMoney", payWayPrice);

        // A parse failure is reported and keeps any keys already added, so the request still goes
        // out with what parsed.
        try {
            if (!TextUtil.isBlankText(mProductList)) {
                map.put("productList", JsonParser.parseString(mProductList).getAsJsonArray());
            }
            if (!TextUtil.isBlankText(cashierRenderExts)) {
                map.put("cashierRenderExts", JsonParser.parseString(cashierRenderExts).getAsJsonObject());
            }
            if (!TextUtil.isBlankText(businessParamInfo)) {
                map.put("businessParamInfo", JsonParser.parseString(businessParamInfo).getAsJsonObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils2.toJson(map));
        // The lifecycle transformer binds the request to this fragment, so the callback is skipped
        // once the fragment goes away.
        RetrofitManager.getInstance(9).createService(CashierService.class)
            .getPayWayInfo(requestBody)
            .compose(new DialogFragmentLifecycleTransformer(this))
            .subscribe(new BaseMaybeObserver<Response<CashierInfoEntity>>(null) {
                @Override
                public void onResponse(boolean success, Response<CashierInfoEntity> data) {
                    if (Util.isContextInvalid(getActivity())) {
                        return;
                    }
                    GsonUtils2.toJson(data);

                    // A failed call or an empty pay-way list is tracked as a failure and closes
                    // the dialog, since nothing could be chosen.
                    if (!success || data == null || data.getData() == null || data.getData().getPayWayList() == null || data.getData().getPayWayList().isEmpty()) {
                        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, PayMethodSelectDialogFragment.this, getResources().getString(R.string.reqRender),
                            getResources().getString(R.string.result_fail), "");
                        dismissAllowingStateLoss();
                        return;
                    }
                    AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.reqRenderTimes, PayMethodSelectDialogFragment.this, getResources().getString(R.string.reqRender),
                        getResources().getString(R.string.result_scucess), "");
                    AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.renderCashierStart, PayMethodSelectDialogFragment.this, getResources().getString(R.string.startRender), "", "");
                    payWayList = data.getData().getPayWayList();
                    cardInfo = data.getData().getCardInfo();

                    // Pre-checks each returned card whose card number matches a cached one; the
                    // inner loop stops at the first match.
                    if (cardInfo != null && cardInfo.getPayWayInfo() != null && cardInfo.getCardList() != null && !cardInfo.getCardList().isEmpty()) {
                        if (cardInfoCache != null && !cardInfoCache.isEmpty()) {
                            for (CardListModel cardListModel : cardInfo.getCardList()) {
                                for (EkModel ekModel : cardInfoCache) {
                                    if (TextUtils.equals(ekModel.getCardNo(), cardListModel.getCardNo())) {
                                        cardListModel.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", PayInit.getInstance().getType());
                            jsonObject.put("orderType", PayInit.getInstance().getOrderType());
                            jsonObject.put("itemCount",cardInfo.getAvailableCardNums());
                            TrackUtil.reportShowTrackWithObject(jsonObject, "cashier_paymethod_ecard","a1.b182.c601.showElement1804");
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }

                    // Cleared so the remembered selection is applied only to this first response.
                    clearECardCache();

                    // The first pay way starts checked; refreshCashier runs without sending a
                    // message, and its resulting payWayPrice decides clickability before the list
                    // is shown.
                    PayWayEntity payWayEntity = payWayList.get(0);
                    payWayEntity.setChecked(true);
                    needSupportCombinePay(payWayEntity, false);
                    refreshCashier(false, false, mPayPrice);
                    forbidSelectPayMethod(payWayPrice);
                    adapter.setPayWayEntityList(payWayList);
                    recyclerView.setAdapter(adapter);
                    AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.renderCashierEnd, PayMethodSelectDialogFragment.this, getResources().getString(R.string.endRender),
                        getResources().getString(R.string.result_scucess), "");
                }
            });
    }

    private void clearECardCache() {
        cardInfoCache = null;
    }

    /**
     * Needs payWayList to be filled. Example with mPayPrice 10000: checked cards worth 3000 leave
     * payWayPrice 7000; cards worth 3000 and 8000 sum to 11000, are capped at 10000 and leave 0.
     * The price argument only counts when no card is checked.
     */
    private void refreshCashier(boolean needSendMessage, boolean isChanged, long price) {
        PayWayEntity payWayEntity = null;
        for (PayWayEntity payWay : payWayList) {
            if (payWay.isChecked()) {
                payWayEntity = payWay;
                break;
            }
        }
        payWayPrice = price;

        if (cardInfo != null && cardInfo.getPayWayInfo() != null && cardInfo.getCardList() != null && !cardInfo.getCardList().isEmpty()) {
            llECard.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).url(cardInfo.getPayWayInfo().getShowIcon()).override(20, 20).into(ivECardIcon);
            tvECardName.setText(cardInfo.getPayWayInfo().getShowName());
            // When the checked pay way cannot be combined with cards, every card is unchecked so
            // no deduction is counted below.
            if (unSupportCombined) {
                viewECardStatus.setVisibility(View.VISIBLE);
                if (cardInfo.getCardList() != null && !cardInfo.getCardList().isEmpty()) {
                    for (CardListModel cardListModel : cardInfo.getCardList()) {
                        cardListModel.setChecked(false);
                    }
                }
            } else {
                viewECardStatus.setVisibility(View.GONE);
            }
            if (cardInfo.getAvailableCardNums() > 0) {
                long cardPrice = 0;
                for (CardListModel cardListModel : cardInfo.getCardList()) {
                    if (cardListModel.isChecked()) {
                        cardPrice = cardPrice + TextUtil.parseLongSafe(cardListModel.getBalance().getAmount());
                    }
                }
                if (cardPrice > 0) {
                    // Deduction is capped at the full price, so the shown amount never exceeds
                    // what the order costs.
                    if (cardPrice >= mPayPrice) {
                        cardPrice = mPayPrice;
                    }
                    String cardPriceStr = TextUtil.fenToYuanText(cardPrice);
                    tvECardDeductionPrice.setVisibility(View.VISIBLE);
                    tvECardDeductionInfo.setText(String.format("已抵扣%s元", TextUtil.formatStringNumber(cardPriceStr)));
                    tvECardDeductionPrice.setText(String.format("-¥%s", TextUtil.formatStringNumber(cardPriceStr)));
                    cardPrice = mPayPrice - cardPrice;
                    if (cardPrice <= 0) {
                        payWayPrice = 0;
                    } else {
                        payWayPrice = cardPrice;
                    }
                } else {
                    tvECardDeductionPrice.setVisibility(View.GONE);
                    // With no card checked, the label depends on whether the user already
                    // confirmed the e-card dialog.
                    tvECardDeductionInfo.setText(isClickECardConfirm ? "不使用E卡" : "有可用E卡");
                }
            } else {
                tvECardDeductionPrice.setVisibility(View.GONE);
                tvECardDeductionInfo.setText("无符合规则E卡");
            }
        } else {
            llECard.setVisibility(View.GONE);
            viewECardStatus.setVisibility(View.GONE);
        }
        // The global pay price is updated on every call, including when no e-card row is shown.
        PayInit.getInstance().setPayPrice(payWayPrice);
        // For the Alipay installment method, when the period did not just change, rates are
        // fetched first and getRateInfo sends the message after the reply.
        if (payWayEntity != null && TextUtils.equals(payWayEntity.getCode(), "ALIPAY_HUABEI") && !isChanged) {
            getRateInfo(needSendMessage);
        } else if (needSendMessage) {
            sendSelectPayMethodResultMsg(PayMethodOptions.optionPayMethodList);
        }
    }

    @SuppressLint("AutoDispose")
    public void getRateInfo(boolean needSendMessage) {
        Map<String, Object> map = new HashMap<>();
        try {
            if (!TextUtil.isBlankText(mProductList)) {
                map.put("productList", JsonParser.parseString(mProductList).getAsJsonArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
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
        RetrofitManager.getInstance(9).createService(CashierService.class)
            .getRateInfo(requestBody)
            .compose(new DialogFragmentLifecycleTransformer(this))
            .subscribe(new BaseMaybeObserver<Response<HuaBeiInfoEntity>>(null) {
                @Override
                public void onResponse(boolean success, Response<HuaBeiInfoEntity> data) {
                    if (Util.isContextInvalid(getActivity())) {
                        return;
                    }
                    GsonUtils2.toJson(data);
                    if (success && data != null && data.getData() != null && data.getData().getHuaBeiInfo() != null && data.getData().getHuaBeiInfo().size() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", PayInit.getInstance().getType());
                            jsonObject.put("orderType", PayInit.getInstance().getOrderType());
                            TrackUtil.reportShowTrackWithObject(jsonObject, "cashier_paymethod","a1.b182.c601.showElement1807");
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        HuaBeiInfoEntity huaBeiInfoEntity = data.getData();
                        HuaBeiEntity selectHuaBeiEntity = null;
                        if (!TextUtils.isEmpty(mPeriod)) {
                            for (HuaBeiEntity huaBeiEntity : huaBeiInfoEntity.getHuaBeiInfo()) {
                                if (TextUtils.equals(huaBeiEntity.getPeriod(), mPeriod)) {
                                    selectHuaBeiEntity = huaBeiEntity;
                                    break;
                                }
                            }
                        }
                        if (selectHuaBeiEntity == null) {
                            // Reached only when the list holds at least one entry, as the success
                            // check above requires size above 0.
                            selectHuaBeiEntity = huaBeiInfoEntity.getHuaBeiInfo().get(0);
                        }
                        selectHuaBeiEntity.setChecked(true);
                        adapter.setHuaBeiInfo(huaBeiInfoEntity);
                        adapter.setSelectHuaBeiEntity(selectHuaBeiEntity);
                        adapter.notifyDataSetChanged();
                    }
                    if (needSendMessage) {
                        sendSelectPayMethodResultMsg(PayMethodOptions.optionPayMethodList);
                    }
                }
            });

    }

    /**
     * Both fields are reset first, so a pay way without exts allows combining; only String values
     * count, and only the exact text "true" sets unSupportCombined.
     */
    private void needSupportCombinePay(PayWayEntity payWayEntity, boolean showToast) {
        unSupportCombined = false;
        unSupportCombinedReason = null;
        if (payWayEntity != null && payWayEntity.getExts() != null) {
            Map<String, Object> map = payWayEntity.getExts();
            if (map.containsKey("unSupportCombinedReason") && map.get("unSupportCombinedReason") instanceof String) {
                unSupportCombinedReason = (String) map.get("unSupportCombinedReason");
            }
            if (map.containsKey("unSupportCombined") && map.get("unSupportCombined") instanceof String) {
                unSupportCombined = TextUtils.equals((String) map.get("unSupportCombined"), "true");
            }
            if (unSupportCombined && showToast) {
                showUnSupportCombineToast(unSupportCombinedReason);
            }
        }
    }

    /**
     * Set by each selection message and read by the pay-button tracking in onClick.
     */
    private String currentPayWay = "";
    // 发送消息
    private void sendSelectPayMethodResultMsg(String option) {
        currentPayWay = "";
        if (payWayList != null && !payWayList.isEmpty()) {
            for (PayWayEntity payWay : payWayList) {
                if (payWay != null && payWay.isChecked() && !payWay.isNoClickable()) {
                    if (payWayPrice <= 0) {
                        continue;
                    }
                    PayWayReqEntity payWayReqEntity = new PayWayReqEntity();
                    payWayReqEntity.setPayWay(payWay.getCode());
                    payWayReqEntity.setPayMoney(payWayPrice);
                    currentPayWay = payWayReqEntity.getPayWay();
                    // For the Alipay installment method, period and sellerPercent come from the
                    // adapter: owner "User" gives "0", any other owner gives "100".
                    if (TextUtils.equals("ALIPAY_HUABEI", payWay.getCode()) && adapter.getSelectHuaBeiEntity() != null) {
                        mPeriod = adapter.getSelectHuaBeiEntity().getPeriod();
                        sellerPercent = TextUtils.equals(adapter.getSelectHuaBeiEntity().getOwner(), "User") ? "0" : "100";
                    }
                }
            }
        }

        long cardPrice = 0;
        List<EkModel> cardInfoList = new ArrayList<>();
        if (cardInfo != null && cardInfo.getCardList() != null && cardInfo.getCardList().size() > 0 && cardInfo.getPayWayInfo() != null && !TextUtils.isEmpty(cardInfo.getPayWayInfo().getCode())) {
            for (CardListModel cardListModel : cardInfo.getCardList()) {
                if (cardListModel.isChecked()) {
                    cardPrice = cardPrice + TextUtil.parseLongSafe(cardListModel.getBalance().getAmount());
                    EkModel ekModel = new EkModel();
                    ekModel.setAccountNo(cardListModel.getAcctNo());
                    ekModel.setCardNo(cardListModel.getCardNo());
                    ekModel.setExchangeStatus(cardListModel.getExchangeStatus());
                    ekModel.setBalance(cardListModel.getBalance().getAmount());
                    cardInfoList.add(ekModel);
                }
            }
            if (cardPrice >= mPayPrice) {
                cardPrice = mPayPrice;
            }
        }
        Map<String, Object> ekCardPayWayMap = new HashMap<>();
        if (!cardInfoList.isEmpty()) {
            ekCardPayWayMap.put("exts", cardInfoList);
            ekCardPayWayMap.put("payMoney", cardPrice);
            ekCardPayWayMap.put("payWay", "ACCOUNT_CARD");
        }

        Map<String, Object> payWayMap = new HashMap<>();
        if (!TextUtils.isEmpty(currentPayWay)) {
            payWayMap.put("payWay", currentPayWay);
            if (TextUtils.equals("ALIPAY_HUABEI", currentPayWay)) {
                Map<String, Object> map = new HashMap<>();
                map.put("hbNum", mPeriod);
                map.put("sellerPercent", sellerPercent);
                payWayMap.put("exts", map);
            }
        }

        // The loading dialog for list and e-card options is closed by the React Native
        // "refreshFloatPayMethodInfo" reply.
        if (!PayMethodOptions.optionPayButton.equals(option)) {
            getHandler().sendEmptyMessage(LOADING_SHOW);
        }
        sendSelectPayMethodResultToRN(payWayMap, ekCardPayWayMap, option);
        // This fragment receives the same event in messageSelectPayMethodResult, which closes it
        // for the pay-button option.
        EventBus.getDefault().post(new MessageSelectPayMethodResultEntity(option,JsonUtil.toJson(payWayMap),JsonUtil.toJson(ekCardPayWayMap)));
    }

    /**
     * Wraps both maps and the option into one JSON payload for React Native and EventBus; if
     * either map is null, an error is reported instead and nothing is sent.
     */
    private void sendSelectPayMethodResultToRN(Map<String, Object> map, Map<String, Object> cardMap, String option) {
        Map<String, Object> payDataMap = new HashMap<>();
        payDataMap.put("cardList", cardMap);
        payDataMap.put("payWayInfo", map);
        payDataMap.put("option", option);
        if (map != null && cardMap  != null){
            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), JSMessageKey_SelectPayMethodResult, GsonUtils2.toJson(payDataMap));
            EventBus.getDefault().post(GsonUtils2.toJson(payDataMap));
        }else {
            KeyNodeReporter.reportError("支付方式选择数据异常", getClass().getSimpleName(),GsonUtils2.toJson(payDataMap));
        }
    }

    @KeepNotProguard
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageSelectPayMethodResult(MessageSelectPayMethodResultEntity entity) {
        if (Util.isContextInvalid(getActivity()) || entity == null){
            return;
        }
        if (TextUtils.equals(entity.getOption(),PayMethodOptions.optionPayButton)){
            dismissAllowingStateLoss();
        }
    }

    /**
     * An empty reason shows nothing; otherwise a centered snackbar appears on the main container.
     */
    private void showUnSupportCombineToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Snackbar snackbar = NotifyMsgHelper.createSnackbarOnView(
                getContext(),
                msg, true, Gravity.CENTER, mContainer);
            if (snackbar != null) {
                snackbar.show();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tracking runs on every dismissal and reports exitCashierWay, which tells apart the close
        // button, the mask and the default label.
        AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.exitCashier, PayMethodSelectDialogFragment.this, getResources().getString(R.string.exitCashier),
            "", mOrderId, exitCashierWay);
        super.onDismiss(dialog);
        // dismissAllowingStateLoss() after super also removes the fragment when the dialog was
        // closed by outside touch or back.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showLoading(false);
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        unRegisterMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                exitCashierWay = "叉号关闭";
                dismissAllowingStateLoss();
                break;
            case R.id.view_transparent:
                exitCashierWay = "蒙层关闭";
                dismissAllowingStateLoss();
                break;
            case R.id.ll_ensure:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                // When the first button's eventType is 3, the pay button does nothing.
                if (buttonPriceInfo != null && buttonPriceInfo.getButtonInfos() != null && !buttonPriceInfo.getButtonInfos().isEmpty() && buttonPriceInfo.getButtonInfos().get(0) != null
                    && buttonPriceInfo.getButtonInfos().get(0).getEventType() != null && buttonPriceInfo.getButtonInfos().get(0).getEventType() == 3){
                    break;
                }
                // Must run before the tracking call, which compares lastPayWay with the
                // currentPayWay set here.
                sendSelectPayMethodResultMsg(PayMethodOptions.optionPayButton);
                AccountSender.recordCoreTracking(CashierActions.ActionType.CORE_TRACKING, ++AccountSender.immediatePay, PayMethodSelectDialogFragment.this,
                    "提交订单", "", mOrderId, lastPayWay, TextUtils.equals(lastPayWay, currentPayWay), currentPayWay);
                dismiss();
                break;
            case R.id.ll_e_card:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                // The click tracking reads cardInfo before any check, so it relies on the e-card
                // row being visible only when cardInfo is set.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", PayInit.getInstance().getType());
                    jsonObject.put("orderType", PayInit.getInstance().getOrderType());
                    jsonObject.put("itemCount",cardInfo.getAvailableCardNums());
                    TrackUtil.reportClickTrackObject(jsonObject, "cashier_paymethod_ecard","a1.b182.c600.clickElement1802");
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                // A pay way that cannot be combined with cards blocks the e-card dialog and shows
                // the reason instead.
                if (unSupportCombined) {
                    showUnSupportCombineToast(unSupportCombinedReason);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", cardInfo);
                bundle.putLong("payPrice", mPayPrice);
                bundle.putInt("containerHeight", containerHeight);
                ECardSelectDialogFragment fragment = ECardSelectDialogFragment.newInstance(bundle);
                final ECardSelectDialogFragment eCardDialog = fragment;
                fragment.show(getFragmentManager());
                fragment.seteCardSelectCallback(new ECardSelectCallback() {
                    @Override
                    public void onSelect(Bundle bundle) {
                        // The returned cardInfo replaces the current one; isDirectPayment
                        // refreshes from 0 instead of the full price, then clickability and the
                        // list are updated before the e-card option is sent.
                        eCardDialog.dismissAllowingStateLoss();
                        //用户点击了确定按钮
                        isClickECardConfirm = true;
                        cardInfo = (ECardInfoEntity) bundle.getSerializable("cardInfo");
                        if (bundle.getBoolean("isDirectPayment")) {
                            //不走正常发x起支付的流程  直接改状态 文案
                            refreshCashier(false, false, 0);
                        } else {
                            refreshCashier(false, false, mPayPrice);
                        }
                        forbidSelectPayMethod(payWayPrice);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        sendSelectPayMethodResultMsg(PayMethodOptions.optionECard);
                    }
                });
                break;
        }
    }

    /**
     * All pay ways become unclickable when the remaining amount is 0 or less and clickable
     * otherwise; an empty or null list is left alone.
     */
    private void forbidSelectPayMethod(long payWayPrice) {
        if (payWayList != null && !payWayList.isEmpty()) {
            for (PayWayEntity payWayEntity : payWayList) {
                payWayEntity.setNoClickable(payWayPrice <= 0);
            }
        }
    }

}
