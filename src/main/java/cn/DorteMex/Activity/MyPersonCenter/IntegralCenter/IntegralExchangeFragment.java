/*
 * Shows the details of one points product, identified by the productId argument, and lets the user
 * redeem it or draw for it. setUpView binds the views and sizes the product image, and setUpData
 * starts getProductDetails, which posts the id as JSON, fills the page, stores isPrizeOrExchange
 * and sets the action button from the returned status. Tapping the enabled button logs an event
 * and then calls doExchangeProduct if the user is logged in; otherwise it opens the login screen
 * and onActivityResult resumes the exchange. A successful exchange shows a result dialog and
 * reloads the details without the spinner, and both requests share one lazily created loading
 * dialog.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.router3.Router2;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.IntegralExchangeGradeLimitAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.ShoppingPermissionService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralExchangeFragment extends Base4Fragment {

    private TextView textProductName;
    private TextView textProductTip;
    private TextView textProductExchangeLimitTitle;
    private TextView textProductExchangeLimit;
    private ListView lvProductExchangeLimit;
    private TextView textProductExchangeTimeTitle;
    private TextView textProductExchangeTime;
    private LinearLayout llProductExchangeDescribe;
    private TextView tvProductExchangeDesc;
    private TextView textProductInteNum;
    private TextView btnProductExchange;
    private ImageView imgProduct;
    /**
     * Request code for the login screen; onActivityResult matches it to know it should resume the
     * exchange after login.
     */
    private static final int REQUEST_CODE_EXCHANGE = 4001;
    private GlideImageLoader imageloaderUtil;
    private IntegralExchangeGradeLimitAdapter gradeLimitAdapter;
    /**
     * Read from the arguments in onCreateView and sent as "id" in both request bodies and in the
     * tracking event; it stays null when no arguments were set, and org.json's put drops a null
     * value, so the body is then an empty object.
     */
    private String productId;
    /**
     * False until the first detail response arrives and overwritten by every later one; it picks
     * the button label, the logged action type, the result dialog branch and the default error
     * text.
     */
    private boolean isPrizeOrExchange;// 该活动是抽奖，还是兑换。
    private TextView btnProductExchangeUpgrade;
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so show and dismiss
     * always act on the same instance.
     */
    private Dialog mLoadingDialog;

    @SuppressLint("AutoDispose")
    private void doExchangeProduct() {
        JSONObject jo = new JSONObject();
        // A JSONException is only reported; the request is still sent with whatever the object
        // holds.
        try {
            jo.put("id", productId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        // Shown on every call and hidden at the start of onResponse, before any result handling.
        showLoadingDialog(true);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jo.toString());
        ShoppingPermissionService service = RetrofitManager.getInstance(9).createService(ShoppingPermissionService.class);

        // The subscription is composed with RxTransformers.fragmentLifecycle(this), and the result
        // is delivered through the two callbacks below.
        service.exchangeProduct(requestBody).compose(RxTransformers.fragmentLifecycle(this)).subscribe(new BaseMaybeObserver<Response<IntegralExchangeResponse>>(null) {
            @Override
            public void onResponse(boolean success, Response<IntegralExchangeResponse> response) {
                showLoadingDialog(false);
                if (success && response != null) {
                    IntegralExchangeResponse exchangeResponse = response.getData();
                    // Draw mode always shows a dialog on success: a non-empty validEndTime means a
                    // coupon was won, while an empty title sends showExchangeResultDialog to its
                    // "no win" dialog; the details are then reloaded silently.
                    if (isPrizeOrExchange) {
                        AppState.isUpgradeForced = true;
                        if (exchangeResponse != null && !TextUtils.isEmpty(exchangeResponse.getValidEndTime())) {
                            showExchangeResultDialog("恭喜中奖", getFormatTipStr(exchangeResponse.getValidEndTime()));
                        } else {
                            showExchangeResultDialog("", "");
                        }
                        getProductDetails(false);
                    } else {
                        // In exchange mode the dialog and the refresh happen only when
                        // validEndTime is non-empty; a success without it changes nothing on
                        // screen.
                        if (exchangeResponse != null && !TextUtils.isEmpty(exchangeResponse.getValidEndTime())) {
                            AppState.isUpgradeForced = true;
                            showExchangeResultDialog("领取成功", getFormatTipStr(exchangeResponse.getValidEndTime()));
                            getProductDetails(false);
                        }
                    }
                }
            }

            @Override
            public void onErrorMessage(String error) {
                // An empty server message is replaced by a mode-specific failure text before it is
                // shown.
                if (TextUtils.isEmpty(error)) {
                    if (isPrizeOrExchange) {
                        error = "抽奖失败";
                    } else {
                        error = "兑换失败";
                    }
                }
                NotifyMsgHelper.showMessage(activity, error);
            }
        });
    }


    /**
     * Builds the HTML shown in the success dialog, with the date highlighted. Input "x-y-z" splits
     * into three parts, so each part gets its own font tag followed by the year, month and day
     * characters, and a line break comes before the closing phrase. Any other part count keeps the
     * single highlighted date, e.g. "xyz" (one part) or "x-y-" (String.split drops the trailing
     * empty part, giving two).
     */
    private String getFormatTipStr(String productDate) {
        String productTitle = "优惠券有效期截止<font color='#df3348'>" + productDate + "</font>请尽快使用";
        String[] productDateSplit = productDate.split("-");
        if (productDateSplit.length == 3) {
            StringBuilder builder = new StringBuilder();
            builder.append("优惠券有效期截止")
                    .append("<font color='#df3348'>")
                    .append(productDateSplit[0])
                    .append("</font>年")
                    .append("<font color='#df3348'>")
                    .append(productDateSplit[1])
                    .append("</font>月")
                    .append("<font color='#df3348'>")
                    .append(productDateSplit[2])
                    .append("</font>日<br>请尽快使用");
            productTitle = builder.toString();
        }
        return productTitle;
    }

    @SuppressLint("AutoDispose")
    private void getProductDetails(boolean showLoading) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", productId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        if (showLoading) {
            showLoadingDialog(true);
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jo.toString());
        ShoppingPermissionService service = RetrofitManager.getInstance(9)
                .createService(ShoppingPermissionService.class);
        service.getExchangeProductDetail(requestBody).compose(RxTransformers.fragmentLifecycle(this)).subscribe(new BaseMaybeObserver<Response<IntegralExchangeProduct>>(null) {

            @Override
            public void onResponse(boolean success, Response<IntegralExchangeProduct> response) {
                if (showLoading) {
                    showLoadingDialog(false);
                }
                // A failed or empty response leaves every view as it was, so on the first load the
                // button stays disabled as set in setUpView.
                if (success && response != null && response.getData() != null) {
                    IntegralExchangeProduct integralExchangeProduct = response.getData();
                    isPrizeOrExchange = integralExchangeProduct.isPrizeOrExchange();
                    imageloaderUtil.loadSimple(integralExchangeProduct.getDetailImageUrl(), imgProduct);
                    textProductName.setText(integralExchangeProduct.getName());
                    if (!TextUtils.isEmpty(integralExchangeProduct.getCycleDayText())) {
                        textProductTip.setText(integralExchangeProduct.getCycleDayText());
                        textProductTip.setVisibility(View.VISIBLE);
                    } else {
                        textProductTip.setVisibility(View.GONE);
                    }
                    textProductExchangeLimitTitle.setVisibility(View.VISIBLE);
                    int levelType = integralExchangeProduct.getLevelType();//是否兑换等级限制
                    // The per-grade list is shown only when levelType is 1 and the list is
                    // non-empty; otherwise the plain limit text view is shown instead, with no
                    // text set here.
                    if (levelType == 1 && integralExchangeProduct.getTuhuRightsConfigDetailList() != null && !integralExchangeProduct.getTuhuRightsConfigDetailList().isEmpty()) {
                        lvProductExchangeLimit.setVisibility(View.VISIBLE);
                        textProductExchangeLimit.setVisibility(View.GONE);
                        gradeLimitAdapter.setData(integralExchangeProduct.getTuhuRightsConfigDetailList());
                    } else {
                        lvProductExchangeLimit.setVisibility(View.GONE);
                        textProductExchangeLimit.setVisibility(View.VISIBLE);
                    }
                    textProductExchangeTimeTitle.setVisibility(View.VISIBLE);
                    // Start and end times are joined by "至"; StringBuilder appends a null time as
                    // the text "null".
                    StringBuilder sb = new StringBuilder();
                    sb.append(integralExchangeProduct.getStartTime());
                    sb.append("至");
                    sb.append(integralExchangeProduct.getEndTime());
                    String exchangeTime = sb.toString();
                    textProductExchangeTime.setText(exchangeTime);
                    //产品描述
                    String describe = integralExchangeProduct.getExplainDetail();
                    if (!TextUtils.isEmpty(describe)) {
                        llProductExchangeDescribe.setVisibility(View.VISIBLE);
                        tvProductExchangeDesc.setText(describe);
                    } else {
                        llProductExchangeDescribe.setVisibility(View.GONE);
                    }
                    int integralCount = integralExchangeProduct.getIntegralCount();
                    textProductInteNum.setText(String.valueOf(integralCount));
                    // 按钮相关设置
                    int status = integralExchangeProduct.getStatus();
                    // Only status 1 enables the button, labelled for draw or redeem. Statuses 2,
                    // 3, 4, 5 and 0 disable it with their own labels, and any other value leaves
                    // the button exactly as it was.
                    switch (status) {
                        case 1:
                            String btnText = isPrizeOrExchange ? "立即抽奖" : "立即兑换";
                            setShowExchangeBtn(btnText, true);
                            break;
                        case 2:
                            setShowExchangeBtn("已抢光", false);
                            break;
                        case 3:
                            setShowExchangeBtn("活动结束", false);
                            break;
                        case 4:
                            setShowExchangeBtn("未开始", false);
                            break;
                        case 5:
                            setShowExchangeBtn("积分不足", false);
                            break;
                        case 0:
                            setShowExchangeBtn("已下架", false);
                            break;
                        default:

                            break;
                    }
                }
            }
        });
    }

    /**
     * The id goes into the fragment arguments rather than a field, so it is still available when
     * the system recreates the fragment; onCreateView reads it back.
     */
    public static IntegralExchangeFragment newInstance(String productId) {
        Bundle b = new Bundle();
        b.putString("productId", productId);
        IntegralExchangeFragment integralExchangeFragment = new IntegralExchangeFragment();
        integralExchangeFragment.setArguments(b);
        return integralExchangeFragment;
    }

    /**
     * Every status path hides the upgrade button and shows the main button with the given label
     * and enabled state.
     */
    private void setShowExchangeBtn(String btnText, boolean enable) {
        btnProductExchangeUpgrade.setVisibility(View.GONE);
        btnProductExchange.setVisibility(View.VISIBLE);
        btnProductExchange.setText(btnText);
        btnProductExchange.setEnabled(enable);
    }


    private void showExchangeResultDialog(String title, String hintText) {
        // An empty title is how doExchangeProduct signals a draw without a prize: a single dismiss
        // button and fixed text, with no HTML content.
        if (TextUtils.isEmpty(title)) {
            THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
            builder.content = "很遗憾，没抽中\n 再试一次吧！";
            THDesignAlertDialog d = builder
                    .setPositiveButton("我知道了", "#ffdf3348", (dialogInterface) -> {
                    })
                    .build();
            d.show();
        } else {
            THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
            builder.title = title;
            builder.content = hintText;
            // The text from getFormatTipStr carries font tags, so the content is rendered as HTML.
            builder.contentAsHtml = true;
            THDesignAlertDialog d = builder
                    .setNegativeButton("关闭", (dialogInterface -> {
                    }))
                    .setPositiveButton("查看奖励", "#ffdf3348", (dialogInterface) -> Router2.fromUrl(FilterRouterAtivityEnums.coupons.getFormat()).setTransition(R.anim.push_left_in, R.anim.push_left_out).navigate(activity))
                    .build();

            // Only the success dialog disables dismissal by touching outside, so it closes through
            // one of its two buttons.
            d.setCanceledOnTouchOutside(false);
            d.show();
        }
    }


    /**
     * Sends a click event carrying the action type and productId; onClick calls it with
     * "pointdraw" or "pointredeem".
     */
    public void logForExchange(String actionType) {
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("actiontype", actionType);
        jsonObject.put("productId", productId);
        TuHuLog.getInstance().trackEvent(activity, BaseActivity.PreviousClassName, "IntegralExchangeActivity", "membership_point_gdclick", JSON.toJSONString(jsonObject));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The exchange resumes only when all of these hold: data is non-null, resultCode is 1000,
        // the user is now logged in and the request code matches. super is called in every case.
        if (data != null) {
            if (resultCode == 1000) {
                if (UserUtil.getInstance().isNotLoggedIn()) {
                    return;
                }
                if (requestCode == REQUEST_CODE_EXCHANGE) {
                    doExchangeProduct();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any logging or request.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        // The event is logged before the login check, so a tap is tracked even when it leads to
        // the login screen instead of a request.
        if (id == cn.DorteMex.android.R.id.btnProductExchange) {// 立即兑换
            if (isPrizeOrExchange) {
                logForExchange("pointdraw");
            } else {
                logForExchange("pointredeem");
            }
            // A logged-in user exchanges at once; otherwise the login result arrives in
            // onActivityResult under REQUEST_CODE_EXCHANGE.
            if (!UserUtil.getInstance().isNotLoggedIn()) {
                doExchangeProduct();
            } else {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                startActivityForResult(loginIntent, REQUEST_CODE_EXCHANGE);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if (id == cn.DorteMex.android.R.id.btnTopLeft) {
            activity.onBackPressed();
        }
    }
   
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The id is read here, before the layout is inflated, so it is set before setUpData sends
        // any request.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }

        return inflater.inflate(cn.DorteMex.android.R.layout.activity_integral_product_details, container, false);
    }

    @Override
    public void setUpData() {
        getProductDetails(true);
    }

    @Override
    public void setUpView() {
        // Image loads run through a loader created for this fragment, and getProductDetails uses
        // it for the product picture.
        imageloaderUtil = GlideImageLoader.createForFragment(IntegralExchangeFragment.this);
        ((Button)this.rootView.findViewById(cn.DorteMex.android.R.id.btnTopLeft)) .setOnClickListener(this);
        this.imgProduct = ((ImageView)this.rootView.findViewById(cn.DorteMex.android.R.id.imgProductDetail));

        // 宽高比 328 : 88
        int imgWidth = AppState.launchCount;
        // Height follows the 328:88 ratio of the width minus 32dp, plus 12dp. For example, a width
        // of 1080 at 3x density (32dp = 96, 12dp = 36) gives 984 * 88 / 328 = 264, plus 36 = 300.
        int imgHeight = (int) ((imgWidth - DisplayUtil.dp2px(32.0F)) * 88 / 328.0F + DisplayUtil.dp2px(12.0F));
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        imgProduct.setLayoutParams(params);

        this.textProductName =  ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductName));
        this.textProductTip =  ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductTip));
        this.textProductExchangeLimitTitle = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductExchangeLimitTitle));
        this.textProductExchangeLimit = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductExchangeLimit));
        this.lvProductExchangeLimit = ((ListView)this.rootView.findViewById(cn.DorteMex.android.R.id.lvProductExchangeLimit));
        this.textProductExchangeTimeTitle =  ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductExchangeTimeTitle));
        this.textProductExchangeTime = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductExchangeTime));
        this.llProductExchangeDescribe = ((LinearLayout)this.rootView.findViewById(cn.DorteMex.android.R.id.llProductDescribe));
        this.tvProductExchangeDesc = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductExchangeDetail));
        // The adapter is attached once here; getProductDetails only swaps its data through
        // setData.
        this.gradeLimitAdapter = new IntegralExchangeGradeLimitAdapter(this.activity);
        this.lvProductExchangeLimit.setAdapter(gradeLimitAdapter);

        this.textProductInteNum = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.textProductInteNum));
        this.btnProductExchange = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.btnProductExchange));
        this.btnProductExchange.setOnClickListener(this);
        // Disabled until a detail response sets a status, so the user cannot exchange before
        // isPrizeOrExchange is known.
        this.btnProductExchange.setEnabled(false);
        this.btnProductExchangeUpgrade = ((TextView)this.rootView.findViewById(cn.DorteMex.android.R.id.btnProductExchangeUpgrade));
        this.btnProductExchangeUpgrade.setOnClickListener(this);
    }

    /**
     * Passing true shows the dialog and false hides it. The isShowing checks keep a second show
     * from stacking, and keep a dismiss on a hidden dialog from doing anything.
     */
    public void showLoadingDialog(boolean bool) {
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = LoadingDialogs.createLoadingDialog(this.activity);
        }
        // Nothing is shown or dismissed while Util.isActivityInvalid reports the host activity
        // invalid.
        if (this.mLoadingDialog != null && !Util.isActivityInvalid(this.activity)) {
            if (bool) {
                if (!this.mLoadingDialog.isShowing()) {
                    this.mLoadingDialog.show();
                }
            } else if (this.mLoadingDialog.isShowing()) {
                this.mLoadingDialog.dismiss();
            }
        }
    }
}
