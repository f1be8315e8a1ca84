/*
 * Shows refund tracking for one order as tabbed pages, reached through the "/order/moneyTrace"
 * route, which maps the orderId parameter to the OrderID extra. onCreate reads the extras, binds
 * the header and pager, then calls getReturn. getReturn posts the order id and Return value as
 * JSON and parses the response into TrackingLog and a count. setOrderGetRefundInfo then builds one
 * OrderInfoReturnFragment per refund in a ViewPager, or shows a message when there is nothing to
 * show. The observer callbacks show and hide a loading dialog, and onDestroy dismisses it.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Adapter.FragmentPagerTabAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoRefundInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.json2.JsonResponse;

import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

@Router(
        value = "/order/moneyTrace",
        transfer = "orderId=>OrderID"
)
public class OrderInfoReturnUl extends BaseActivity implements View.OnClickListener {
    private FragmentPagerTabAdapter mFragmentPagerTabAdapter;

    private PagerSlidingTabStrip mTabContainer;
    private ViewPager pager;
    /**
     * Comes from the "Type" extra, defaults to 0, chooses the first page shown and is passed to
     * every fragment.
     */
    private int type =0;
    private LinearLayout onReturnWarp;
    private RelativeLayout onButton;
    /**
     * orderId is required: getReturn sends nothing when it is blank. Return is put in the request
     * body unchanged.
     */
    private String orderId, Return;
    /**
     * Created lazily by showDialog and released by dismiss.
     */
    private Dialog mDialog;

    /**
     * Starts empty so the emptiness checks work before any response; a parsed response replaces
     * the whole list.
     */
    private List<OrderInfoRefundInfo> TrackingLog = new ArrayList<>(0);

    /**
     * Clears the reference after dismissing, so a later showDialog creates a new dialog.
     */
    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void initHead() {
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        onButton = findViewById(cn.DorteMex.android.R.id.order_button_Return);
        onButton.setOnClickListener(this);
    }

    private void initView() {
        onReturnWarp = findViewById(cn.DorteMex.android.R.id.order_return_wrap);
        pager = findViewById(cn.DorteMex.android.R.id.PagerinfoReturn);
        mTabContainer = findViewById(cn.DorteMex.android.R.id.tabOrderInfoReturn);
        mTabContainer.setIndicatorLength(DisplayUtil.dpToPx(this, 45.0F));
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the dialog is dismissed while the window still exists.
        dismiss();
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button finishes the activity, but every click is passed to the tracking
        // helper.
        if (v.getId() == cn.DorteMex.android.R.id.order_button_Return) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.orderinfo_return_ul);
        // The order is required: iniIntent sets orderId before getReturn sends it, and initView
        // binds the views that setOrderGetRefundInfo later uses.
        iniIntent();
        initHead();
        initView();
        getReturn();
    }

    /**
     * count is the refund count from the server and msg is an optional message. The method returns
     * at once when Util.isContextInvalid reports the activity unusable. When count is zero or
     * less, or the list is empty, it hides the wrapper and shows msg, or a default "no refund
     * information" text when msg is blank.
     */
    private void setOrderGetRefundInfo(int count, String msg) {
        if (Util.isContextInvalid(this)) {
            return;
        }
        if ((count <= 0 || (TrackingLog == null || TrackingLog.isEmpty()))) {
            if (onReturnWarp != null) {
                onReturnWarp.setVisibility(View.GONE);
            }
            NotifyMsgHelper.showMessage(
                    OrderInfoReturnUl.this,
                    TextUtil.isBlankText(msg) ? "暂未查询到退款信息!" : msg,
                    false);
            return;
        }
        ArrayList<Fragment> mFragments = new ArrayList<>(0);
        ArrayList<String> mFragmentTitles = new ArrayList<>(0);
        // Builds one tab per index below count, titled by position: count 2 gives titles 退款1 and
        // 退款2, holding entries 0 and 1. count must not be larger than TrackingLog.size().
        if (TrackingLog != null && !TrackingLog.isEmpty() && count != 0) {
            for (int i = 0; i < count; i++) {
                mFragmentTitles.add(new StringBuilder("退款").append(i + 1).toString());
                mFragments.add(OrderInfoReturnFragment.newInstance(type, TrackingLog.get(i)));
            }
            // Hidden while the pager is set up; it is made visible again at the end once the
            // adapter is attached.
            onReturnWarp.setVisibility(View.GONE);
        } else {
            NotifyMsgHelper.showMessage(
                    OrderInfoReturnUl.this,
                    TextUtil.isBlankText(msg) ? "暂未查询到退款信息!" : msg,
                    false);
            return;
        }

        if (mFragments.size() > 0) {
            mTabContainer.setTextSize(14);
            mTabContainer.setShouldExpand(false);
            // Uses wider tab padding (80) for four or fewer tabs and 70 for more, so that few tabs
            // spread across the strip.
            mTabContainer.setTabPaddingLeftRight(mFragments.size() <= 4 ? 80 : 70);
            mTabContainer.setIndicatorLength(DisplayUtil.dpToPx(context, 44.0F));
            mTabContainer.setTextColor(context.getResources().getColor(R.color.express_end_));
            mFragmentPagerTabAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager());
            mFragmentPagerTabAdapter.setFragment(mFragments);
            mFragmentPagerTabAdapter.setFragmentTitles(mFragmentTitles);
            pager.setAdapter(mFragmentPagerTabAdapter);
            mTabContainer.setViewPager(pager);
            // type is used directly as the starting page index.
            pager.setCurrentItem(type);
            // With a single refund there is nothing to switch between, so the tab strip is hidden.
            if (count <= 1) {
                mTabContainer.setVisibility(View.GONE);
            } else {
                mTabContainer.setVisibility(View.VISIBLE);
            }
            onReturnWarp.setVisibility(View.VISIBLE);
        }
    }

    // 获取退款物流信息
    @SuppressLint("AutoDispose")
    public void getReturn() {
        if (TextUtil.isBlankText(orderId)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            jsonObject.put("Return", Return);
            // The body looks like {"orderId":"...","Return":"..."}. When Return is null,
            // org.json's put drops that key, so only orderId is sent.
            RequestBody body =
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            CustomerReturnService customerReturnService =
                    RetrofitManager.getInstance(9)
                            .createService(CustomerReturnService.class);
            customerReturnService
                    .getRefundTrackingInfo(body)
                    .compose(BaseObserverSchedulers.applySchedulers(this))
                    .subscribe(
                            new BaseLoadProductObserver<ResponseBody>(
                                    OrderInfoReturnUl.this, true, true) {

                                @Override
                                public void showLoading(boolean[] boo) {
                                    showDialog(true);
                                }

                                @Override
                                public void cancelLoading() {
                                    showDialog(false);
                                }

                                // A failed request is handled as zero refunds, so the user sees
                                // the default message.
                                @Override
                                public void onError(String msg) {
                                    setOrderGetRefundInfo(0, "");
                                }

                                @Override
                                public void onResponse(ResponseBody response) {
                                    // Stays 0 when "data" or "count" is missing or parsing throws,
                                    // which makes setOrderGetRefundInfo show the message.
                                    int count = 0;
                                    try {
                                        String json = response.string();
                                        org.json.JSONObject outerObject =
                                                new JsonResponse(json).toJsonObject();
                                        // Expects a shape like
                                        // {"data":{"count":"2","refundList":[...]}}. count is read
                                        // as a string and parsed with parseIntegerSafe.
                                        // TrackingLog is replaced only when refundList is present.
                                        if (outerObject != null && outerObject.has("data")) {
                                            org.json.JSONObject object = outerObject.optJSONObject("data");
                                            if (object != null && object.has("refundList")) {
                                                if (object.has("count")) {
                                                    count = TextUtil.parseIntegerSafe(object.getString("count"));
                                                }
                                                Gson gson = new Gson();
                                                List<OrderInfoRefundInfo> mList =
                                                        gson.fromJson(
                                                                object.optJSONArray("refundList").toString(),
                                                                new TypeToken<List<OrderInfoRefundInfo>>() {
                                                                }.getType());
                                                TrackingLog = mList;
                                            }
                                        }
                                    } catch (Exception e) {
                                        DTReportAPI.s(e, null);
                                        e.printStackTrace();
                                    }
                                    // Runs after the try block, so the screen is updated even when
                                    // parsing failed.
                                    setOrderGetRefundInfo(count, "");
                                }
                            });
        } catch (Exception e) {
            // This outer catch covers building the JSON body and setting up the request.
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The boolean parameter, named Dialog, chooses show (true) or hide (false). The dialog is
     * created on the first call, and nothing happens once the activity is reported invalid.
     */
    private void showDialog(boolean Dialog) {
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(OrderInfoReturnUl.this);
        }

        if (mDialog != null && !Util.isContextInvalid(OrderInfoReturnUl.this)) {
            if (Dialog) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Reads "Type" (default 0), "OrderID" and "Return". When the intent is null, all three fields
     * keep their defaults and getReturn returns early because orderId is blank.
     */
    public void iniIntent() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("Type", 0);
            orderId = getIntent().getStringExtra("OrderID");
            Return = getIntent().getStringExtra("Return");
        }
    }
}
