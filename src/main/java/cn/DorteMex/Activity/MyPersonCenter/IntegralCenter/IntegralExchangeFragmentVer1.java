/*
 * Shows one points-store product, either an exchange item or a lottery item, and runs the exchange
 * or draw from it. The product id comes in through the fragment arguments and is read in
 * onCreateView. setUpView binds the views and builds the result dialog, and setUpData starts
 * loadProductDetail, which fills the page and sets isPrize. The action button is enabled only
 * after that load succeeds. A tap on the button sends the user to login or calls requestExchange
 * or requestLottery by isPrize, and both of those end by filling and showing the shared result
 * dialog.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.MyActivtyContainer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.IntegralProductDescAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProductDescription;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.util.Util;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;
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
 * Describe: 积分商品&积分抽奖 商品详情页页面
 */

public class IntegralExchangeFragmentVer1 extends Base4Fragment {

    /**
     * Request code passed to startActivityForResult for the login screen; onActivityResult runs
     * the pending exchange or draw only when it gets this same code back.
     */
    private static final int REQUEST_CODE_LOGIN = 4001;

    private Button topLeftButton;

    private TextView titleView;     // 标题
    private ImageView productImage;
    private TextView productNameView;   // 商品名字
    private TextView productTipView;
    private TextView pointsLabel;  // 积分或抽奖积分
    private TextView pointsValueView;   // 积分或抽奖积分值

    private LinearLayout descriptionContainer;  // 动态添加说明

    private Button exchangeButton; // 点击按钮

    private String productId;   // 商品 Id
    /**
     * Set from the loaded product detail; it picks the labels, the tip wording and whether the
     * button calls requestLottery or requestExchange.
     */
    private boolean isPrize = false;    // 是否是抽奖
    /**
     * May stay null when no detail has loaded or the detail has no route; the image click checks
     * for empty before opening it.
     */
    private String routerUrl;           // 点击商品图片时跳转的地址

    private ImageLoaderUtil imageLoader;

    /**
     * Parsed from the product's description JSON; it is replaced on each successful parse and
     * cleared before the next parse.
     */
    private List<IntegralProductDescription> descriptions;
    /**
     * A single dialog reused by both the exchange and lottery results, so each result path must
     * set every visibility it depends on, because earlier results leave their state behind.
     */
    private DialogBase resultDialog;
    private TextView dialogTitleView;
    private TextView dialogTipView;
    private LinearLayout titleAndTipLayout; // 标题和提示布局
    private TextView noPrizeView;
    private LinearLayout successLayout;
    private TextView knownView;  // 关闭弹窗的文字按钮

    /**
     * Posts the product id to the exchange endpoint and shows the outcome in the result dialog;
     * the loading indicator is on while the call runs.
     */
    private void requestExchange() {
        XGGnetTask task = new XGGnetTask(activity);

        AjaxParams params = new AjaxParams();
        params.put("productId", productId);

        task.setShowLoading(Boolean.valueOf(true));
        task.setParamsAndPath(params, "/User/InsertExchangeProductRecord");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response result) {
                // The callback can arrive after the host activity is finishing, so it stops here
                // rather than touch views or show a dialog on a dead window.
                if (Util.isFinishing(activity)) {

                    return;
                }

                // A null or unsuccessful response shows no dialog at all; only a successful
                // envelope is read for its Result code.
                if (null != result && result.isSuccess()) {

                    int res = result.getInt("Result");

                    String format;

                    LogUtil.log("result" + res);

                    // Exchange results always use the title and tip layout, so the lottery's
                    // no-prize text, which a prior draw may have left visible, is hidden here.
                    titleAndTipLayout.setVisibility(View.VISIBLE);
                    noPrizeView.setVisibility(View.GONE);

                    if (res == 0) {   //领取成功
                        // A static flag on ScreenUtil; setting it after a successful exchange
                        // signals that the points balance is stale.
                        ScreenUtil.needRefreshIntegral = true;

                        dialogTitleView.setText("领取成功");
                        successLayout.setVisibility(View.VISIBLE);
                        knownView.setVisibility(View.GONE);

                        String expireTime = result.getString("CouponExpireTime");
                        int couponsDays = result.getInt("CouponExpireDays");
                        // When both an expiry time and a positive day count arrive, the day-count
                        // text set below overwrites this one, so only the day count shows.
                        if (!TextUtils.isEmpty(expireTime) && !expireTime.trim().equals("")) {

                            dialogTipView.setText(Html.fromHtml(formatExpireTime(expireTime)));
                        }
                        if (couponsDays > 0) {

                            format = "优惠券有效期<font color='#df3348'>"
                                    + couponsDays
                                    + "</font>天请尽快使用";
                            dialogTipView.setText(Html.fromHtml(format));
                        }
                    } else {    // 领取失败
                        dialogTitleView.setText("领取失败");
                        successLayout.setVisibility(View.GONE);
                        knownView.setVisibility(View.VISIBLE);

                        if (res == 2) { // 需等待
                            int waitDay = result.getInt("WaitDays");
                            // For example WaitDays 3 gives the tip with 3 in red, telling the user
                            // to wait that many days.
                            format = "您还需要等待<font color='#df3348'>" + waitDay + "</font>天才能兑换该商品";
                            dialogTipView.setText(Html.fromHtml(format));
                        } else if (res == 1) { // 积分少

                            int needIntegral = result.getInt("NeedIntegral");
                            format = "您还需要<font color='#df3348'>" + needIntegral + "</font>积分才能兑换该商品";
                            dialogTipView.setText(Html.fromHtml(format));
                        } else if (res == -1) {

                            dialogTipView.setText("抱歉～该商品已被领完");
                        } else if (res == 7) {

                            dialogTipView.setText("抱歉，该商品已下架\n再看看其它商品吧");
                        }
                    }
                    resultDialog.show();
                }
            }
        });

        task.getDefaultData();
    }

    /**
     * Sends the user id and the product id as couponId to the draw endpoint; unlike the exchange
     * call, it also turns on the task's toast.
     */
    private void requestLottery() {
        XGGnetTask task = new XGGnetTask(activity);

        AjaxParams params = new AjaxParams();
        params.put("userId", MyCenterUtil.getUserId(activity));
        params.put("couponId", productId);

        task.setShowLoading(Boolean.valueOf(true));
        task.setShowToast(true);
        task.setParamsAndPath(params, "/Action/IntegralDraw");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response result) {
                if (Util.isFinishing(activity)) {

                    return;
                }

                if (null != result && result.isSuccess()) {

                    // The outcome sits under a nested Lottery object; when it is missing, the
                    // method returns before showing the dialog.
                    JSONObject object = result.getJSONObject("Lottery");
                    if (object == null) {

                        return;
                    }

                    JsonUtil util = new JsonUtil(object);

                    int res = util.getInt("Code");

                    LogUtil.log("result" + res);
                    // Codes 1 and 2 are wins that differ only in how the expiry is given (an end
                    // time or a duration), codes 3, 4, 5 and 7 are failures handled by
                    // showLotteryFailure, and code 6 is a draw with no prize.
                    switch (res) {

                        case 1:     // 中奖
                            String endTime = util.getString("CouponEndTime");
                            showLotterySuccess(1, endTime);
                            break;
                        case 2:     // 中奖
                            String duration = util.getString("CouponDuration");
                            showLotterySuccess(2, duration);
                            break;
                        case 3:     // 未中奖 积分不够
                            // The field name is spelled IntergralDiff, as the response sends it,
                            // and the value is the number of points still missing.
                            int pointsDiff = util.getInt("IntergralDiff");
                            showLotteryFailure(3, pointsDiff);
                            break;
                        case 4:     //未中奖 库存不够
                            showLotteryFailure(4, 0);
                            break;
                        case 5:     // 未中奖 周期花完
                            int periodDiff = util.getInt("PeriodDiff");
                            showLotteryFailure(5, periodDiff);
                            break;
                        case 6:    // 未中奖
                            // A no-prize draw still spends points, so the refresh flag is set even
                            // though nothing was won.
                            ScreenUtil.needRefreshIntegral = true;
                            titleAndTipLayout.setVisibility(View.GONE);
                            noPrizeView.setVisibility(View.VISIBLE);
                            successLayout.setVisibility(View.GONE);
                            knownView.setVisibility(View.VISIBLE);
                            break;
                        case 7:     // 商品已下架
                            showLotteryFailure(7, 0);
                            break;
                        default:
                            break;
                    }
                    // Shown for every code, including unknown ones that fall to default and leave
                    // the dialog exactly as the previous result set it.
                    resultDialog.show();

                }


            }
        });

        task.getDefaultData();
    }

    /**
     * Loads the product detail and fills the page; it is the only place that sets isPrize and
     * routerUrl and enables the action button.
     */
    private void loadProductDetail() {
        XGGnetTask task = new XGGnetTask(activity);

        AjaxParams params = new AjaxParams();
        params.put("productId", productId);

        task.setParamsAndPath(params, "/User/GetExchangeProductDetail");

        task.setShowLoading(Boolean.valueOf(true));
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response result) {
                if (Util.isFinishing(activity)) {
                    return;
                }

                if (null != result && result.isSuccess()) {

                    // getItem parses the ProductDetail node into an IntegralProduct by using the
                    // passed instance as the template.
                    IntegralProduct productDetail = result.getItem("ProductDetail", new IntegralProduct());
                    if (productDetail == null) {

                        return;
                    }
                    isPrize = productDetail.isPrizeOrExchange();
                    if (isPrize) {
                        titleView.setText("积分抽奖商品详情");
                        pointsLabel.setText("抽奖积分: ");
                        exchangeButton.setText("点击抽奖");
                    } else {
                        titleView.setText("积分商品详情");
                        pointsLabel.setText("积分: ");
                        exchangeButton.setText("立即兑换");
                    }

                    imageLoader.loadImage(productDetail.getImageUrl(), productImage);
                    routerUrl = productDetail.getRouterUrl();
                    productNameView.setText(productDetail.getCouponName());

                    int period = productDetail.getPeriod();
                    // A positive period shows the repeat limit, with wording for a draw or an
                    // exchange; zero or below hides the tip line.
                    if (period > 0) {
                        String format = "兑换本商品" + period + "天后才可再次兑换";
                        if (isPrize) {
                            format = "成功抽取本商品" + period + "天后才可再次抽奖";
                        }
                        productTipView.setText(format);
                        productTipView.setVisibility(View.VISIBLE);
                    } else {
                        productTipView.setVisibility(View.GONE);
                    }

                    int pointsValue = productDetail.getPointsValue();
                    pointsValueView.setText(String.valueOf(pointsValue));
                    // The button starts disabled in setUpView, so a tap can only happen once
                    // isPrize reflects the real product.
                    exchangeButton.setEnabled(true);

                    String description = productDetail.getDescription();
                    // The description is a JSON array string; an absent or blank value leaves the
                    // description container as it was.
                    if (description != null && !TextUtils.isEmpty(description) && !description.trim().equals("")) {

                        // Clearing first means a parse failure below leaves an empty list, so the
                        // else branch logs and no stale rows are added.
                        if (descriptions != null && descriptions.size() > 0) {
                            descriptions.clear();
                        }
                        try {

                            JSONArray array = new JSONArray(description);
                            descriptions = JsonUtil.parseListItemsFromArray(array, new IntegralProductDescription());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (descriptions != null && descriptions.size() > 0) {

                            // The adapter sorts the list before its views are built, and the
                            // container is emptied first so that a reload does not double the
                            // rows.
                            IntegralProductDescAdapter adapter = new IntegralProductDescAdapter(activity, descriptions);
                            adapter.sortList();
                            descriptionContainer.removeAllViews();
                            for (int i = 0; i < descriptions.size(); i++) {
                                // The adapter only serves as a row factory here; each row is
                                // created with no recycled view and added to the LinearLayout
                                // directly.
                                View adapterView = adapter.getView(i, null, descriptionContainer);
                                descriptionContainer.addView(adapterView);
                            }
                        } else {
                            LogUtil.log("list为空");
                        }
                    }
                }
            }
        });

        task.getDefaultData();
    }

    /**
     * Builds the result dialog once and caches its inner views in fields, which the exchange and
     * lottery callbacks later write into.
     */
    private void initDialog() {
        resultDialog = new DialogBase(activity, R.layout.dialog_integral_exchange_result);

        Window win = resultDialog.getWindow();
        WindowManager.LayoutParams param = win.getAttributes();
        // The dialog takes three quarters of the screen width, for example 1080 px gives 810 px.
        param.width = CGlobal.screenWidth * 3 / 4;
        win.setAttributes(param);
        win.setWindowAnimations(R.style.umeng_socialize_dialog_anim_fade);

        View dialogView = resultDialog.getView();

        dialogTitleView = (TextView) dialogView.findViewById(R.id.textDialogTitle);
        dialogTipView = (TextView) dialogView.findViewById(R.id.textDialogTip);
        titleAndTipLayout = (LinearLayout) dialogView.findViewById(R.id.layoutWithTitleAndTip);
        noPrizeView = (TextView) dialogView.findViewById(R.id.tvNoPrize);
        knownView = (TextView) dialogView.findViewById(R.id.textDialogKnown);
        successLayout = (LinearLayout) dialogView.findViewById(R.id.layoutDialogSucess);

        Button checkButton = (Button) dialogView.findViewById(R.id.btnDialogCheck);

        // Close, the known text and the check button all route to this fragment's onClick, which
        // tells them apart by id.
        knownView.setOnClickListener(this);
        resultDialog.getView().findViewById(R.id.btnDialogClose).setOnClickListener(this);
        checkButton.setOnClickListener(this);

        // Taps outside do not close the dialog; it closes only through its own buttons.
        resultDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Packs the product id into the arguments under productId, the key that onCreateView reads
     * back.
     */
    public static IntegralExchangeFragmentVer1 newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("productId", productId);
        IntegralExchangeFragmentVer1 fragment = new IntegralExchangeFragmentVer1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps an expiry string as HTML with the value in red; when the string splits on dashes into
     * exactly three parts, for example a-b-c, each part is coloured and followed by its year,
     * month or day label, with a line break before the closing words.
     */
    private String formatExpireTime(String ori) {
        String fixedEnd = "</font>请尽快使用";

        String start = "优惠券有效期截止<font color='#df3348'>";
        // This fallback keeps the whole string as one red value whenever it does not have three
        // dash-separated parts.
        String result = start + ori + fixedEnd;

        String[] split = ori.split("-");
        if (split.length == 3) {    // 截止日期形如 年-月-日

            StringBuilder buffer = new StringBuilder();
            buffer.append("优惠券有效期截止<font color='#df3348'>");
            buffer.append(split[0]);
            buffer.append("</font>年<font color='#df3348'>");
            buffer.append(split[1]);
            buffer.append("</font>月<font color='#df3348'>");
            buffer.append(split[2]);
            buffer.append("</font>日<br>请尽快使用");
            result = buffer.toString();
        }

        return result;
    }

    /**
     * Reports a click event whose JSON parameters hold the action type and the product id, tagged
     * with the previous class name held in BaseActivity.
     */
    private void trackClick(String type) {

        com.alibaba.fastjson.JSONObject paramObj = new com.alibaba.fastjson.JSONObject();
        paramObj.put("actiontype", type);
        paramObj.put("productId", productId);
        TuHuLog.getInstance().logEvent(activity, BaseActivity.PreviousClassName, "IntegralExchangeActivity", "membership_point_gdclick", JSON.toJSONString(paramObj));
    }

    @Override
    protected void setUpData() {
        // The image loader has to exist before loadProductDetail, whose callback uses it to load
        // the product image.
        imageLoader = ImageLoaderUtil.getInstance(this);

        loadProductDetail();
    }

    @Override
    protected void setUpView() {
        topLeftButton = (Button) rootView.findViewById(R.id.btnTopLeft);
        topLeftButton.setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.textTopCenter);
        productImage = (ImageView) rootView.findViewById(R.id.imgProductDetail);
        int imageWidth = CGlobal.screenWidth;
        // The image keeps a 360:192 aspect at full screen width, for example 1080 px wide gives
        // 576 px high.
        int imageHeight = imageWidth * 192 / 360;
        productImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
        productImage.setOnClickListener(this);

        productNameView = (TextView) rootView.findViewById(R.id.textProductName);      // 商品名字
        productTipView = (TextView) rootView.findViewById(R.id.textProductTip);

        descriptionContainer = (LinearLayout) rootView.findViewById(R.id.layoutProductDescribe);

        pointsLabel = (TextView) rootView.findViewById(R.id.textJifen);    // 积分 or 抽奖积分
        pointsValueView = (TextView) rootView.findViewById(R.id.textProductInteNum);      // 积分值or 抽奖积分值

        exchangeButton = (Button) rootView.findViewById(R.id.btnProductExchange);
        exchangeButton.setOnClickListener(this);
        // Disabled until the product detail arrives, because before then isPrize still holds its
        // default of false.
        exchangeButton.setEnabled(false);

        initDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result counts only with data present and a result code of 1000, and the user must be
        // logged in by now; otherwise nothing runs.
        if (data != null && resultCode == 1000) {

            if (UserUtil.getInstance().isNotLoggedIn()) {

                return;
            }
            if (requestCode == REQUEST_CODE_LOGIN) {
                // This resumes the action the user asked for before login, choosing draw or
                // exchange by the already loaded isPrize.
                if (isPrize) {
                    requestLottery();
                } else {
                    requestExchange();
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A rapid repeat tap is dropped, but the view click is still reported to the analytics
        // helper before returning.
        if(ClickUtils.isFastClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {

            case R.id.btnTopLeft:
                activity.onBackPressed();
                break;
            case R.id.btnProductExchange:
                if (isPrize) {
                    trackClick("pointdraw");
                } else {
                    trackClick("pointredeem");
                }
                // The tracking event fires before the login check, so taps from users who are not
                // logged in are recorded as well.
                if (UserUtil.getInstance().isNotLoggedIn()) {
                    startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE_LOGIN);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    // Returning early skips the analytics call at the end of the method, so it is
                    // repeated here.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (isPrize) {
                    requestLottery();
                } else {
                    requestExchange();
                }
                break;
            case R.id.imgProductDetail:
                if(!TextUtils.isEmpty(routerUrl)) {

                    // Opens the product's route with no intent customiser; an empty or null route
                    // does nothing.
                    RouterUtil.openWithIntent((Context) activity, routerUrl, (IgetIntent) null);
                }
                break;
            case R.id.btnDialogClose:
            case R.id.textDialogKnown:
                resultDialog.dismiss();
                break;
            // The check button sits in the success layout, which only win and exchange-success
            // results make visible.
            case R.id.btnDialogCheck:
                // 查看优惠券
                resultDialog.dismiss();
                startActivity(new Intent(activity, MyActivtyContainer.class));
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments productId stays null, and the load and action requests then send that
        // null id.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }
        return inflater.inflate(R.layout.activity_integral_product_details_ver1, container, false);
    }

    // 显示中奖页面
    private void showLotterySuccess(int code, String endTime) {
        ScreenUtil.needRefreshIntegral = true;
        titleAndTipLayout.setVisibility(View.VISIBLE);
        noPrizeView.setVisibility(View.GONE);

        dialogTitleView.setText("恭喜中奖");
        successLayout.setVisibility(View.VISIBLE);
        knownView.setVisibility(View.GONE);

        if (MyCenterUtil.isEmpty(endTime)) {
            return;
        }

        // Code 1 passes an end time that is formatted as a date, and code 2 passes a duration in
        // days that is shown as it is.
        if (code == 1) {
            dialogTipView.setText(Html.fromHtml(formatExpireTime(endTime)));
        } else if (code == 2) {
            String tip = "优惠券有效期<font color='#df3348'>" + endTime + "</font>天，请尽快使用";
            dialogTipView.setText(Html.fromHtml(tip));
        }
    }


    // 显示无法抽奖页面
    private void showLotteryFailure(int code, int diff) {
        titleAndTipLayout.setVisibility(View.VISIBLE);
        noPrizeView.setVisibility(View.GONE);

        dialogTitleView.setText("无法抽奖");
        successLayout.setVisibility(View.GONE);
        knownView.setVisibility(View.VISIBLE);

        String format;
        // Codes outside 3, 4, 5 and 7 set no tip, so the previous tip text remains.
        switch (code) {

            case 3:     // 未中奖 积分不够
                format = "您还需要<font color='#df3348'>" + diff + "</font>积分才能<br>抽取该商品";
                dialogTipView.setText(Html.fromHtml(format));
                break;
            case 4:     //未中奖 库存不够
                dialogTipView.setText("抱歉，该商品已被领完\n再看看其他商品吧");
                break;
            case 5:     // 未中奖 周期花完
                format = "您还需要等待<font color='#df3348'>" + diff + "</font>天才能<br>再次抽取该商品";
                dialogTipView.setText(Html.fromHtml(format));
                break;
            case 7:     // 商品已下架
                dialogTipView.setText("抱歉，该商品已下架\n再看看其它商品吧");
                break;
        }
    }
}
