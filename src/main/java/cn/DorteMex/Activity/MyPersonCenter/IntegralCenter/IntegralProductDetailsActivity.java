/*
 * Shows one points-store product and lets a signed-in user redeem it, enter a points draw for it,
 * or claim a third-party redemption code, depending on the product type and on a flag the server
 * returns. onCreate reads the product id and type from the launching intent, builds the header,
 * the body and one reusable result dialog, then loads either the third-party detail plus its
 * remaining count or the regular product detail. The action button routes by productType and
 * isPrizeOrExchange to one of three request methods; a user who is not logged in is sent to the
 * login screen for a result, and onActivityResult replays the same routing. Each request callback
 * fills the shared dialog views, switching which sections are visible, and then shows the dialog.
 * Every network callback returns early once the activity is finishing.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.MyActivtyContainer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.ThirdPartyCouponListActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.IntegralProductDescAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProductDescription;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.AnimCommon;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.IgetIntent;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商品详情页
 */
@Router(value = "/jifenItemDetail",
        transfer = {"pid=>productId"},
        intParams = {"productType"})
public class IntegralProductDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    // Request code for the login screen, so that onActivityResult can tell a returning login apart
    // and resume the action the user tapped before logging in.
    private static final int REQUEST_CODE_EXCHANGE = 4001;
    // Kept as a string whether it arrived as a string or an int extra; sent as productId to most
    // endpoints and as couponId to the draw endpoint.
    private String productId;
    // THIRD_PARTY_TYPE (4) selects the third-party code flow; any other value, including the
    // default 0, uses the regular product detail flow.
    private int productType;
    // Only getThirdPartyProduct uses it, sending it as productPKId; the remaining-count and claim
    // requests use productId instead.
    private String pkid; // 第三方多个商品的不同规格的id

    private ImageLoaderUtil imageloaderUtil;
    private Button btnTopLeft;
    private TextView textTopCenter;
    private Button btnProductExchange;
    private TextView textProductName;
    private TextView textProductInteNum;
    private TextView textProductTip;
    private LinearLayout layoutProductDescribe;

    private ImageView imgProductDetail;

    // One dialog is built once in initExchangeDialog and reused by every result flow. Each handled
    // result sets the visibility of layoutWithTitleAndTip, tvNoPrize, layoutDialogSucess and
    // textDialogKnown again, because the views keep whatever state the previous result left.
    private DialogBase dialogBase;
    private TextView textDialogTitle;
    private TextView textDialogTip;
    private LinearLayout layoutDialogSucess;
    private TextView textDialogKnown;

    // Description rows parsed from the JSON array string in the product's Description field;
    // cleared and replaced on each detail load.
    private List<IntegralProductDescription> list;

    private TextView textJifen;
    // Set only by the regular product detail response; a tap on the product image opens it through
    // the router when it is non-empty, so in the third-party flow the image tap does nothing.
    private String imgRouterUrl;
    private LinearLayout layoutWithTitleAndTip;
    private TextView tvNoPrize;
    // Product type value that switches titles, labels, endpoints and the dialog's check target to
    // the third-party redemption-code flow.
    public static final int THIRD_PARTY_TYPE = 4;
    //是否是抽奖模式
    private boolean isPrizeOrExchange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(R.layout.activity_integral_product_details);
        setStatusBar(getResources().getColor(R.color.gray));

        imageloaderUtil = ImageLoaderUtil.getInstance(this);
        // A string extra takes priority; when it is absent, the int extra is used, so a call with
        // no id at all ends up with productId "0".
        productId = getIntent().getStringExtra("productId");
        if (productId == null)
            productId = String.valueOf(getIntent().getIntExtra("productId", 0));
        pkid = getIntent().getStringExtra("pkid");
        productType = getIntent().getIntExtra("productType", 0);
        // The int read yields 0 both when the type is missing and when it was passed as a string,
        // so a string extra is tried next: "4" becomes 4. A value that cannot be parsed leaves 0
        // and the regular flow.
        if (productType == 0) {
            String s = getIntent().getStringExtra("productType");
            if (!MyCenterUtil.isEmpty(s)) {
                try {
                    productType = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Both init methods must run before the branch below, because it writes labels into these
        // views and the request callbacks fill them; initView also builds the result dialog.
        initHead();
        initView();
        // Two independent requests start here: the detail is fetched by pkid and the remaining
        // count by productId. Their callbacks can arrive in either order, and only the count
        // callback enables the button.
        if (productType == THIRD_PARTY_TYPE) {
            textTopCenter.setText("兑换码领取");
            textJifen.setText("还能领取：");
            btnProductExchange.setText("点击领取");
            getThirdPartyProduct();
            getRemainCount();
        } else {
            getProductDetails();
        }
        // Page-view event that records the product id under the key CouponId.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("CouponId", productId);
        TuHuLog.getInstance().logEvent(this, PreviousClassName, "IntegralProductDetailsActivity",
                "membership_point_goodsdetail", JSON.toJSONString(object));
    }

    // Fetches how many third-party codes the user can still claim and writes the count plus a unit
    // suffix. A count of 0 relabels and disables the button, a positive count enables it, and a
    // failed or Result-less response disables it. doGetExchangeCode also calls this after each
    // claim so the count and button stay current.
    private void getRemainCount() {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("productId", productId);
        task.setRequest(ajaxParams, "/user/GetThirdPartyProductRemainCount");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // The activity may already be closing when the response arrives; touching its
                // views then is pointless, so the callback stops.
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.isSuccess() && response.has("Result")) {
                    int count = response.getInt("Result");
                    // A negative count is shown as zero and treated as nothing left: -1 becomes 0,
                    // the button reads as claimed and is disabled.
                    if (count<0)
                        count = 0;
                    textProductInteNum.setText(count + "张");
                    if (count == 0) {
                        btnProductExchange.setText("已领取");
                        btnProductExchange.setEnabled(false);
                    } else if (count > 0) {
                        btnProductExchange.setText("点击领取");
                        btnProductExchange.setEnabled(true);
                    }
                } else btnProductExchange.setEnabled(false);
            }
        });
        task.execute();
    }

    // Loads the third-party product's image, batch name, a fixed disclaimer tip and the
    // description rows. The button is not enabled here; on success that is left to getRemainCount,
    // and on failure it is disabled.
    private void getThirdPartyProduct() {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("productPKId", pkid);
        task.setRequest(ajaxParams, "/user/GetThirdPartyProductDetail");
        task.setShowLoading(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.isSuccess() && response.has("Result")) {
                    JsonHelper jsonUtil = new JsonHelper(response.getJSONObject("Result"));
                    imageloaderUtil.loadImage(jsonUtil.getString("ImageUrl"), imgProductDetail);
                    String desc = jsonUtil.getString("BatchName");
                    textProductName.setText(desc);
                    textProductTip.setText("本活动由商家提供 与星河汽服无关");
                    textProductTip.setVisibility(View.VISIBLE);
                    String description = jsonUtil.getString("Description");
                    // An empty description stops here and leaves any rows already in
                    // layoutProductDescribe.
                    if (MyCenterUtil.isEmpty(description)) {
                        return;
                    }
                    // The old rows are cleared before parsing. If the JSON is invalid, the
                    // exception is only printed and list stays empty, or null on a first load, so
                    // the else branch just logs.
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    JSONArray array = null;
                    try {
                        array = new JSONArray(description);
                        list = JsonHelper.parseList(array, new IntegralProductDescription());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (list != null && list.size() > 0) {
                        IntegralProductDescAdapter adapter = new IntegralProductDescAdapter(
                                IntegralProductDetailsActivity.this, list);
                        // Sorting has to happen before the rows are inflated so the views follow
                        // the sorted order.
                        adapter.sortList();
                        // Rows are inflated one by one through the adapter into a plain
                        // LinearLayout. removeAllViews keeps a reload from appending duplicate
                        // rows.
                        layoutProductDescribe.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            View view = adapter.getView(i, null,
                                    layoutProductDescribe);
                            layoutProductDescribe.addView(view);
                        }
                    } else {
                        LogUtil.debug("list为空");
                    }

                } else btnProductExchange.setEnabled(false);
            }
        });
        task.execute();
    }

    /**
     * 初始化结果dialog
     */
    private void initExchangeDialog() {
        // Builds the result dialog once. Its width is three quarters of the screen width: 1080
        // becomes 1080 * 3 / 4 = 810 pixels, and multiplying first avoids integer truncation.
        dialogBase = new DialogBase(this, R.layout.dialog_integral_exchange_result);
        Window dialogWindow = dialogBase.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = CGlobal.screenWidth * 3 / 4;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.umeng_socialize_dialog_anim_fade);

        View view = dialogBase.getView();
        textDialogTitle = (TextView) view.findViewById(R.id.textDialogTitle);
        textDialogTip = (TextView) view.findViewById(R.id.textDialogTip);
        layoutWithTitleAndTip = (LinearLayout) view.findViewById(R.id.layoutWithTitleAndTip);
        tvNoPrize = (TextView) view.findViewById(R.id.tvNoPrize);
        textDialogKnown = (TextView) view.findViewById(R.id.textDialogKnown);
        layoutDialogSucess = (LinearLayout) view.findViewById(R.id.layoutDialogSucess);
        Button btnCheck = (Button) view.findViewById(R.id.btnDialogCheck);
        // The third-party flow relabels the check button, and onClick sends that button to the
        // third-party coupon list instead of the general container.
        if (productType == THIRD_PARTY_TYPE)
            btnCheck.setText("查看礼券");

        textDialogKnown.setOnClickListener(this);
        dialogBase.getView().findViewById(R.id.btnDialogClose).setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        // Touches outside cannot cancel the dialog; only the close, known and check buttons
        // dismiss it through onClick.
        dialogBase.setCanceledOnTouchOutside(false);

    }

    private void initHead() {
        btnTopLeft = (Button) findViewById(R.id.btnTopLeft);
        btnTopLeft.setOnClickListener(this);
        textTopCenter = (TextView) findViewById(R.id.textTopCenter);
    }

    private void initView() {
        imgProductDetail = (ImageView) findViewById(R.id.imgProductDetail);
        // Keeps a 360:192 aspect ratio at full screen width: a 1080 pixel screen gives 1080 * 192
        // / 360 = 576. Multiplying before dividing matters, because 192 / 360 in integers would be
        // 0.
        int w = 360;
        int h = 192;
        int w_ = CGlobal.screenWidth;
        int h_ = w_ * h / w;
        imgProductDetail.setLayoutParams(new LinearLayout.LayoutParams(w_,
                h_));
        imgProductDetail.setOnClickListener(this);
        textProductName = (TextView) findViewById(R.id.textProductName);
        textProductTip = (TextView) findViewById(R.id.textProductTip);

        layoutProductDescribe = (LinearLayout) findViewById(R.id.layoutProductDescribe);

        textJifen = (TextView) findViewById(R.id.textJifen);
        textProductInteNum = (TextView) findViewById(R.id.textProductInteNum);
        btnProductExchange = (Button) findViewById(R.id.btnProductExchange);
        btnProductExchange.setOnClickListener(this);
        // Disabled until a detail or remaining-count response enables it, so no action can be sent
        // before the product is known.
        btnProductExchange.setEnabled(false);
        // The dialog's views must exist before any request callback writes into them, which is why
        // it is built during view setup.
        initExchangeDialog();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1000 with non-null data is treated as a returning login, and login is
        // checked again because the user may have backed out. The routing below repeats onClick's
        // action choice but skips its click logging.
        if (data != null && resultCode == 1000) {
            if (UserUtil.getInstance().isNotLogin())
                return;
            switch (requestCode) {
                case REQUEST_CODE_EXCHANGE:
                    if (productType == THIRD_PARTY_TYPE)
                        doGetExchangeCode();
                    else {
                        if (isPrizeOrExchange)
                            doGetPrize();
                        else
                            doExchangeProduct();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeated clicks are dropped but are still passed to click tracking before
        // returning.
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btnTopLeft:
                finish();
                break;
            case R.id.btnProductExchange:
                // The action type is logged before the login check, so the event is recorded even
                // when the user is sent to log in first.
                if (productType == THIRD_PARTY_TYPE)
                    logForExchange("gettpredeemcode");
                else {
                    if (isPrizeOrExchange)
                        logForExchange("pointdraw");
                    else
                        logForExchange("pointredeem");
                }
                // A logged-out user goes to the login screen for a result, and the action resumes
                // in onActivityResult. Tracking is called here because the return skips the call
                // at the end.
                if (UserUtil.getInstance().isNotLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // The shared transition fields are set just before starting the activity, as
                    // in the check-button case below.
                    ActivityAnimUtil.first = ANIMATION_LEFT_IN;
                    ActivityAnimUtil.second = ANIMATION_LEFT_OUT;
                    startActivityForResult(intent, REQUEST_CODE_EXCHANGE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (productType == THIRD_PARTY_TYPE)
                    doGetExchangeCode();
                else {
                    if (isPrizeOrExchange)
                        doGetPrize();
                    else
                        doExchangeProduct();
                }
                break;
            case R.id.btnDialogClose:
            case R.id.textDialogKnown:
                dialogBase.dismiss();
                break;
            // Closes the result dialog and opens the coupon list that matches the product type.
            case R.id.btnDialogCheck:
                dialogBase.dismiss();
                Intent intent;
                if (productType == THIRD_PARTY_TYPE)
                    intent = new Intent(this, ThirdPartyCouponListActivity.class);
                else
                    intent = new Intent(this, MyActivtyContainer.class);
                ActivityAnimUtil.first = ANIMATION_LEFT_IN;
                ActivityAnimUtil.second = ANIMATION_LEFT_OUT;
                startActivity(intent);
                break;
            case R.id.imgProductDetail:
                // imgRouterUrl is only set by the regular detail response, so in the third-party
                // flow a tap does nothing.
                if (!TextUtils.isEmpty(imgRouterUrl)) {
                    RouterUtil.openWithIntent((Context) this, imgRouterUrl, (IgetIntent) null);
                }
                break;
            default:
                break;
        }
        // Reached by every click that was not dropped as fast and did not leave through the login
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 记录兑换按钮点击埋点
     */
    public void logForExchange(String type) {
        // Records which action the button triggered (redeem, draw or third-party code) together
        // with the product id.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("actiontype", type);
        object.put("productId", productId);
        TuHuLog.getInstance().logEvent(this, PreviousClassName, "IntegralProductDetailsActivity", "membership_point_gdclick", JSON.toJSONString(object));
    }

    // 获取商品详情的接口
    private void getProductDetails() {
        // Loads a regular product. The response's ProductDetail sets isPrizeOrExchange, which
        // decides the labels shown now and the action the button runs later.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        task.setRequest(params, "/User/GetExchangeProductDetail");
        task.setShowLoading(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isFinishing()) {
                    return;
                }
                // Unlike the third-party calls, this does not check for Result, and a failed
                // response leaves the button disabled from initView.
                if (response != null && response.isSuccess()) {
                    IntegralProduct product = response.getObject("ProductDetail", new IntegralProduct());
                    if (product == null)
                        return;
                    // This must be set before the button is enabled, because onClick and
                    // onActivityResult read it to choose between drawing and redeeming.
                    isPrizeOrExchange = product.isPrizeOrExchange();
                    if (isPrizeOrExchange) {
                        textTopCenter.setText("积分抽奖商品详情");
                        textJifen.setText("抽奖积分: ");
                        btnProductExchange.setText("点击抽奖");
                    } else {
                        textTopCenter.setText("积分商品详情");
                        textJifen.setText("积分: ");
                        btnProductExchange.setText("立即兑换");
                    }
                    imageloaderUtil.loadImage(product.getImageUrl(), imgProductDetail);
                    imgRouterUrl = product.getRouterUrl();
                    textProductName.setText(product.getCouponName());
                    int period = product.getPeriod();
                    // A positive period produces a cooldown tip, for example 7 gives a 7-day wait
                    // before redeeming or drawing again. A zero or negative period hides the tip.
                    if (period > 0) {
                        String tip = "兑换本商品" + period + "天后才可再次兑换";
                        if (isPrizeOrExchange)
                            tip = "成功抽取本商品" + period + "天后才可再次抽奖";
                        textProductTip.setText(tip);
                        textProductTip.setVisibility(View.VISIBLE);
                    } else {
                        textProductTip.setVisibility(View.GONE);
                    }
                    int integral = product.getPointsValue();
                    String inteNum = String.valueOf(integral);
                    textProductInteNum.setText(inteNum);
                    // Enabled before the description is parsed, so an empty or invalid description
                    // does not block the action.
                    btnProductExchange.setEnabled(true);

                    String description = product.getDescription();
                    // A null, empty or whitespace-only description stops here and leaves any
                    // earlier rows in place.
                    if (description == null ||
                            TextUtils.isEmpty(description) || description.trim().equals(""))
                        return;
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    JSONArray array = null;
                    try {
                        array = new JSONArray(description);
                        list = JsonHelper.parseList(array, new IntegralProductDescription());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (list != null && list.size() > 0) {
                        IntegralProductDescAdapter adapter = new IntegralProductDescAdapter(
                                IntegralProductDetailsActivity.this, list);
                        adapter.sortList();
                        layoutProductDescribe.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            View view = adapter.getView(i, null,
                                    layoutProductDescribe);
                            layoutProductDescribe.addView(view);
                        }
                    } else {
                        LogUtil.debug("list为空");
                    }

                }
            }
        });
        task.execute();
    }

    // 兑换商品接口
    private void doExchangeProduct() {
        // Redeems a regular product for points and shows the outcome in the shared dialog. Result
        // 0 is success; 2 shows WaitDays, 1 shows NeedIntegral, -1 means sold out and 7 means
        // delisted.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();

        MyCenterUtil.getUserId(this);
        params.put("productId", productId);
        task.setShowLoading(true);
        task.setRequest(params, "/User/InsertExchangeProductRecord");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    int result = response.getInt("Result");
                    LogUtil.debug("result" + result);
                    layoutWithTitleAndTip.setVisibility(View.VISIBLE);
                    tvNoPrize.setVisibility(View.GONE);

                    if (result == 0) {
                        // On success the static ScreenUtil.needRefresh flag is raised; draw
                        // results 1, 2 and 6 raise it too.
                        ScreenUtil.needRefresh = true;
                        textDialogTitle.setText("领取成功");
                        layoutDialogSucess.setVisibility(View.VISIBLE);
                        textDialogKnown.setVisibility(View.GONE);

                        String tipStr;

                        String expireTime = response
                                .getString("CouponExpireTime");
                        int days = response.getInt("CouponExpireDays");
                        // When both an expiry time and a day count come back, the day-count text
                        // wins because it is set last. For example, 30 days gives a validity of 30
                        // days with the number highlighted.
                        if (!TextUtils.isEmpty(expireTime)
                                && !expireTime.trim().equals("")) {
                            tipStr = getFormatTipStr(expireTime);
                            textDialogTip.setText(Html.fromHtml(tipStr));
                        }
                        if (days > 0) {
                            // The font tag colours only the number; Html.fromHtml turns the markup
                            // into styled text.
                            tipStr = "优惠券有效期"
                                    + "<font color='#df3348'>" + days
                                    + "</font>" + "天"
                                    + "请尽快使用";
                            textDialogTip.setText(Html.fromHtml(tipStr));
                        }

                    } else {
                        textDialogTitle.setText("领取失败");
                        layoutDialogSucess.setVisibility(View.GONE);
                        textDialogKnown.setVisibility(View.VISIBLE);

                        String tipStr = "";
                        // Each failure code puts its own number into the highlighted slot:
                        // WaitDays for 2, the points shortfall for 1.
                        if (result == 2) {
                            int waitDays = response.getInt("WaitDays");
                            tipStr = "您还需要等待"
                                    + "<font color='#df3348'>" + waitDays
                                    + "</font>" + "天才能兑换该商品";
                            textDialogTip.setText(Html.fromHtml(tipStr));
                        } else if (result == 1) {
                            int needIntegral = response
                                    .getInt("NeedIntegral");
                            tipStr = "您还需要"
                                    + "<font color='#df3348'>" + needIntegral
                                    + "</font>" + "积分才能兑换该商品";
                            textDialogTip.setText(Html.fromHtml(tipStr));
                        } else if (result == -1) {
                            textDialogTip.setText("抱歉～该商品已被领完");
                        } else if (result == 7) {
                            textDialogTip.setText("抱歉，该商品已下架\n再看看其它商品吧");
                        }
                    }
                    // The dialog is shown for every successful response, whatever the Result code.
                    dialogBase.show();
                }
            }
        });
        task.execute();
    }

    //领取第三方兑换码
    private void doGetExchangeCode() {
        // Claims a third-party redemption code. The network-error popup is turned off for this
        // request.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        task.setRequest(params, "/user/ThirdPartyGainExchangeCode");
        task.setShowLoading(true);
        task.setShowNetworkError(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.isSuccess()) {

                    String status = response
                            .getString("Status");

                    // Status "0" shows only the single-line tvNoPrize message with the check
                    // button. "1", "2" and "3" map to sold out, delisted and already claimed. Any
                    // other status shows the server's Msg as a notification, and the dialog still
                    // opens with its failure title.
                    if (status.equals("0")) {
                        layoutWithTitleAndTip.setVisibility(View.GONE);
                        tvNoPrize.setVisibility(View.VISIBLE);
                        layoutDialogSucess.setVisibility(View.VISIBLE);
                        textDialogKnown.setVisibility(View.GONE);
                        tvNoPrize.setText("领取成功");

                    } else {
                        layoutWithTitleAndTip.setVisibility(View.VISIBLE);
                        tvNoPrize.setVisibility(View.GONE);
                        layoutDialogSucess.setVisibility(View.GONE);
                        textDialogKnown.setVisibility(View.VISIBLE);
                        textDialogTitle.setText("领取失败");

                        if (status.equals("1")) {
                            textDialogTip.setText("抱歉，该商品已被领完\n再看看其他商品吧");
                        } else if (status.equals("2")) {
                            textDialogTip.setText("抱歉，该商品已下架\n再看看其它商品吧");
                        } else if (status.equals("3")) {
                            textDialogTip.setText("抱歉，您已领取过该商品\n再看看其他商品吧");
                        }else{
                            String msg = response.getString("Msg");
                            NotifyMsgHelper.show(IntegralProductDetailsActivity.this, msg, false);
                        }
                    }
                    // After every successful response the remaining count is refreshed, which may
                    // disable the button once the count reaches 0.
                    getRemainCount();
                    dialogBase.show();
                }
            }
        });
        task.execute();
    }

    private void doGetPrize() {
        // Runs a points draw, sending the user id and the product id as couponId. Each Code from
        // the Lottery object maps to a success, failure or no-win layout.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();

        String userId = MyCenterUtil.getUserId(this);
        params.put("userId", userId);
        params.put("couponId", productId);
        task.setShowLoading(true);
        task.setShowNetworkError(true);
        task.setRequest(params, "/Action/IntegralDraw");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.isSuccess()) {

                    JSONObject json = response
                            .getJSONObject("Lottery");
                    // A response without a Lottery object returns before the dialog is shown.
                    if (json == null)
                        return;
                    JsonHelper jsonUtil = new JsonHelper(json);
                    int result = jsonUtil.getInt("Code");
                    LogUtil.debug("result" + result);

                    switch (result) {
                        case 1: //1 抽奖成功，返回优惠券截止日期
                            String useEndTime = jsonUtil.getString("CouponEndTime");
                            doPrizeSucess(1, useEndTime);
                            break;
                        case 2: //2 抽奖成功，返回优惠券有效天数
                            String duration = jsonUtil.getString("CouponDuration");
                            doPrizeSucess(2, duration);
                            break;
                        case 3: //3 积分不足
                            int inteNum = jsonUtil.getInt("IntergralDiff");
                            doPrizeFailed(3, inteNum);
                            break;
                        case 4: //4 商品抽完
                            doPrizeFailed(4, 0);
                            break;
                        case 5: //5 还需等待
                            int days = jsonUtil.getInt("PeriodDiff");
                            doPrizeFailed(5, days);
                            break;
                        case 6: //6 未中奖
                            ScreenUtil.needRefresh = true;
                            // No-win shows only tvNoPrize with the known button, and its text is
                            // not set here.
                            layoutWithTitleAndTip.setVisibility(View.GONE);
                            tvNoPrize.setVisibility(View.VISIBLE);
                            layoutDialogSucess.setVisibility(View.GONE);
                            textDialogKnown.setVisibility(View.VISIBLE);
                            break;
                        case 7: //7 商品已下架
                            doPrizeFailed(7, 0);
                            break;
                        default:
                            break;
                    }
                    // An unlisted Code skips every branch, so the dialog opens with whatever the
                    // previous result left in it.
                    dialogBase.show();
                }
            }
        });
        task.execute();
    }

    // reason is the draw Code. num is the points shortfall for 3 or the days left for 5, and it is
    // ignored for 4 and 7. The HTML tips use <br> because fromHtml does not keep newlines, while
    // plain setText uses \n.
    private void doPrizeFailed(int reason, int num) {
        layoutWithTitleAndTip.setVisibility(View.VISIBLE);
        tvNoPrize.setVisibility(View.GONE);
        textDialogTitle.setText("无法抽奖");
        layoutDialogSucess.setVisibility(View.GONE);
        textDialogKnown.setVisibility(View.VISIBLE);

        String tipStr = "";
        switch (reason) {
            case 3: // 积分不足
                tipStr = "您还需要" + "<font color='#df3348'>" + num + "</font>" + "积分才能<br>抽取该商品";
                textDialogTip.setText(Html.fromHtml(tipStr));
                break;
            case 4: // 商品已领完
                textDialogTip.setText("抱歉，该商品已被领完\n再看看其他商品吧");
                break;
            case 5: // 还需等待
                tipStr = "您还需要等待" + "<font color='#df3348'>" + num + "</font>" + "天才能<br>再次抽取该商品";
                textDialogTip.setText(Html.fromHtml(tipStr));
                break;
            case 7: // 商品已下架
                textDialogTip.setText("抱歉，该商品已下架\n再看看其它商品吧");
                break;
        }
    }

    // type 1 means dateOrDuration is an end date, formatted by getFormatTipStr; type 2 means it is
    // a number of days. An empty value or any other type leaves the tip text unchanged.
    public void doPrizeSucess(int type, String dateOrDuration) {
        ScreenUtil.needRefresh = true;
        layoutWithTitleAndTip.setVisibility(View.VISIBLE);
        tvNoPrize.setVisibility(View.GONE);
        textDialogTitle.setText("恭喜中奖");
        layoutDialogSucess.setVisibility(View.VISIBLE);
        textDialogKnown.setVisibility(View.GONE);

        String tipStr = "";
        if (!MyCenterUtil.isEmpty(dateOrDuration)) {
            if (type == 1) {
                tipStr = getFormatTipStr(dateOrDuration);
                textDialogTip.setText(Html.fromHtml(tipStr));
            } else if (type == 2) {
                tipStr = "优惠券有效期"
                        + "<font color='#df3348'>" + dateOrDuration
                        + "</font>" + "天，请尽快使用";
                textDialogTip.setText(Html.fromHtml(tipStr));
            }
        }
    }

    // Builds the expiry-date tip as HTML. The fallback highlights the whole value as given.
    private String getFormatTipStr(String date) {
        String datePart = date;
        String tipStr = "优惠券有效期截止"
                + "<font color='#df3348'>" + datePart
                + "</font>" + "请尽快使用";

        // Only a value that splits into exactly three dash-separated parts is reformatted, with
        // each part highlighted and followed by the year, month and day characters. A value with
        // no dash or with another count of parts keeps the fallback text.
        String[] dates = date.split("-");
        if (dates.length == 3) {
            datePart = "<font color='#df3348'>" + dates[0]
                    + "</font>" + "年"
                    + "<font color='#df3348'>" + dates[1]
                    + "</font>" + "月"
                    + "<font color='#df3348'>" + dates[2]
                    + "</font>" + "日";
            tipStr = "优惠券有效期截止"
                    + datePart + "<br>请尽快使用";
        }
        return tipStr;
    }
}
