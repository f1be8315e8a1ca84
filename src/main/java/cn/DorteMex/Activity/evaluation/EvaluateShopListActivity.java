/*
 * Shows the products of one order that can be reviewed, plus an optional row for the installing
 * shop, and opens the review detail screen for the row that is tapped. The order id comes from the
 * launching Intent. onResume asks the presenter to load comments when the refresh flag is set, and
 * the presenter reports back through onStart, onSelectOrderComments and onFailed, which show the
 * loading dialog, hide it and fill the adapter. Tapping a list row sets the refresh flag so the
 * list reloads on return, while tapping the two-image banner clears it. Every exit reports result
 * code 100.
 */
package cn.DorteMex.Activity.evaluation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.View.ShopLPager;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.evaluation.adapter.EvaluateShopAdapter;
import cn.DorteMex.Activity.evaluation.presenter.EvaluationLoader;
import cn.DorteMex.Activity.evaluation.presenter.OrderCommentsPresenter;
import cn.DorteMex.Activity.evaluation.view.OrderCommentsCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.baseutility.util.LocationHelper;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;
import cn.DorteMex.util.TuHuLog;

public class EvaluateShopListActivity extends BaseRxActivity implements View.OnClickListener,
        ShopLPager.ImageClickListener, BaseBanner.OnItemClickL,
        OrderCommentsCallback,EvaluateShopAdapter.EvaluateClickListener {

    /**
     * Request code handed to loadComments so callbacks can tell which request they belong to.
     */
    private static final int WHAT_REQUEST_ORDER_COMMENTS = 1;

    private EvaluateShopAdapter mEvaluateAdapter;

    private View mViewEmpty;

    private String mOrderId = "";

    /**
     * This field and the two below come from the last loaded model and feed the detail Intents;
     * until a load succeeds they keep their defaults, null and 0.
     */
    private String mSelectedOrderID;

    private int mSelectedShopID;

    private int mShopCommentStatus;//安装商评论

    // 评价列表presenter
    private EvaluationLoader mEvaluateListPresenter;

    private Dialog mLoadingDialog;


    /**
     * Gates reloading in onResume: onCreate and row taps set it to true, banner taps set it to
     * false, so coming back from a banner page doesn't reload the list.
     */
    private boolean mResumeRefresh = false;

    private void executeClickImage(int position) {
        mResumeRefresh = false;
        // Position 0 opens the points explanation page in the web view screen and position 1 opens
        // the points center; any other position does nothing.
        if (position == 0) {
            // 晒单送积分
            Intent myIntent = new Intent(EvaluateShopListActivity.this, AutomotiveProductsWebViewUI.class);
            myIntent.putExtra("Url", "http://res.app.example/StaticPage/scoreInfo/scoreInfo.html");
            myIntent.putExtra("title", "晒单送积分说明");
            startActivity(myIntent);
        } else if (position == 1) {
            MyCenterUtil.startActivityPushLeft(EvaluateShopListActivity.this, MyIntegralCenterActivity.class);
        }

    }

    private EvaluationLoader getEvaluateListPresenter() {
        // Created lazily on first use, so the presenter exists only once a load is attempted in
        // onResume.
        if (mEvaluateListPresenter == null) {
            mEvaluateListPresenter = new OrderCommentsPresenter(this);
        }
        return mEvaluateListPresenter;
    }

    private void initView() {
        findViewById(R.id.iv_activity_evaluate_list_back).setOnClickListener(this);
        mViewEmpty = findViewById(R.id.ll_activity_evaluate_list_empty);
        XGGListView evaluateList = (XGGListView) findViewById(R.id.lv_activity_evaluate_list);
        mEvaluateAdapter = new EvaluateShopAdapter(getApplicationContext());
        evaluateList.setAdapter(mEvaluateAdapter);
        // 得积分部分
        ShopLPager autoPager = (ShopLPager) findViewById(R.id.auto_pager_activity_evaluate_list);
        final RoundCornerIndicaor indicator = (RoundCornerIndicaor) findViewById(R.id.auto_pager_indicator_activity_evaluate_list);
        ArrayList<Integer> home_other_banner = new ArrayList<>();
        home_other_banner.add(R.drawable.get_integral_banner_);
        home_other_banner.add(R.drawable.get_goods_banner);

        // Scrolling is started and then auto-scroll is turned off, leaving the two images paged by
        // hand; both image clicks and item clicks are routed to executeClickImage.
        autoPager.setSource(home_other_banner).startScroll();
        autoPager.setAutoScrollEnable(false);
        autoPager.setImageClickListener(this);
        indicator.setViewPager(autoPager.getViewPager(), home_other_banner.size());
        autoPager.setOnItemClickL(this);
        // Created once here and reused by onStart, onFailed and onSelectOrderComments.
        mLoadingDialog = createLoadingDialog(EvaluateShopListActivity.this, "");
    }

    /**
     * type 1 adds ShopID and type 2 adds ProductID; any other type sends only the user, location
     * and order fields. A JSONException is swallowed, so the event is still logged with whatever
     * fields were added before it.
     */
    public void commentLog(String orderNo, String shopOrProductId, int type) {
        JSONObject pmJson = new JSONObject();
        String uid = UserUtil.getInstance().getUserId(context);
        try {
            pmJson.put("l_id", uid);
            pmJson.put("l_lt", LocationHelper.getLatitude());
            pmJson.put("l_lg", LocationHelper.getLongitude());
            pmJson.put("l_pv", LocationHelper.getProvince());
            pmJson.put("OrderNo", orderNo);
            if (type == 1) {
                pmJson.put("ShopID", shopOrProductId);
            } else if (type == 2) {
                pmJson.put("ProductID", shopOrProductId);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(EvaluateShopListActivity.this, BaseActivity.PreviousClassName, "EvaluateShopListActivity", "comment", pmJson.toString());
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        // Result code 100 with an empty Intent is set on every finish, including back presses
        // through onClick.
        setResult(100, intent);
        super.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_activity_evaluate_list_back) {
            onBackPressed();

        }
        // Every click is tracked; only the back button triggers an action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        StatusBarUtil2.setStatusBarColor(EvaluateShopListActivity.this, Color.WHITE);
        StatusBarUtil2.setLightStatusBar(EvaluateShopListActivity.this);
        mResumeRefresh = true;
        // 得到ID传过来的订单号
        if (getIntent() != null) {
            // A missing extra leaves mOrderId null, which TextUtils.isEmpty in onResume treats
            // like an empty string, so no load is started.
            mOrderId = getIntent().getStringExtra("OrderId");
        }
        initView();
    }

    @Override
    public void onFailed(int what) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onImageClick(int position) {
        executeClickImage(position);
    }

    @Override
    public void onItemClick(int position) {
        executeClickImage(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume always loads, because onCreate set the flag; later resumes load only
        // after a row tap set it again.
        if (!TextUtils.isEmpty(mOrderId) && mResumeRefresh) {
            getEvaluateListPresenter().loadComments(EvaluateShopListActivity.this,
                    WHAT_REQUEST_ORDER_COMMENTS, mOrderId);
        }
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData data) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // A null result leaves the list and the empty view as they were.
        if (data != null) {
            ArrayList<SelectShopItemsModel> listAll = new ArrayList<>();
            ArrayList<SelectShopItemsModel> listFinish = new ArrayList<>();
            ArrayList<SelectShopItemsModel> listWillAppraise = new ArrayList<>();
            SelectOrderCommentsModel selectOrderCommentsModel = data.getModel();
            if (selectOrderCommentsModel != null && selectOrderCommentsModel.getItems() != null) {
                mSelectedOrderID = selectOrderCommentsModel.getOrderID();
                mSelectedShopID = selectOrderCommentsModel.getInstallShopID();
                mShopCommentStatus = selectOrderCommentsModel.getShopCommentStatus();
                listAll.addAll(selectOrderCommentsModel.getItems());
                // Items with status 1 (to be reviewed) and status 3 (reviewed) are split out;
                // items with any other status are dropped from the list.
                for (int i = 0, size = listAll.size(); i < size; i++) {
                    if (listAll.get(i).getProductCommentStatus() == 1) {
                        listWillAppraise.add(listAll.get(i));
                    }
                    if (listAll.get(i).getProductCommentStatus() == 3) {
                        listFinish.add(listAll.get(i));
                    }
                }
                if (listAll.size() > 0) {
                    listAll.clear();
                }
                // Final order is pending items, then the shop row if any, then reviewed items; for
                // example statuses [3, 1, 2] with shop status 1 give [status 1 item, shop row,
                // status 3 item].
                listAll.addAll(listWillAppraise);
                if (listWillAppraise.size() <= 0 && listFinish.size() <= 0) {
                    mViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    mViewEmpty.setVisibility(View.GONE);
                }

                // The synthetic shop row is marked status 1, so it shows as pending and a tap on
                // it goes through the pending branches of onClick.
                if (selectOrderCommentsModel.getShopCommentStatus() == 1) {//安装商家列表
                    //页面上增加一个安装商列表给指定安装但是没有评论的
                    SelectShopItemsModel selectShopItemsModel = new SelectShopItemsModel();
                    selectShopItemsModel.setProductCommentStatus(1);
                    selectShopItemsModel.setProductImage(selectOrderCommentsModel.getShopImage());
                    selectShopItemsModel.setProductName(selectOrderCommentsModel.getInstallShop());
                    selectShopItemsModel.setRemark("" + selectOrderCommentsModel.getRemark());
                    listAll.add(selectShopItemsModel);
                }


                listAll.addAll(listFinish);
                mEvaluateAdapter.setData(listAll);
                mEvaluateAdapter.notifyDataSetChanged();
                mEvaluateAdapter.setEvaluateClickListener(this);
                // This check decides the final state of the empty view, overriding the one set
                // above, so a lone shop row with no products still hides it.
                if (mEvaluateAdapter.getCount() > 0) {
                    mViewEmpty.setVisibility(View.GONE);
                } else {
                    mViewEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                mViewEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onStart(int what) {
        // Hidden again by onFailed or onSelectOrderComments.
        if (mLoadingDialog != null) mLoadingDialog.show();
    }

    @Override
    protected void onStop() {
        // Only when the activity is finishing is a showing dialog dismissed and released;
        // onDestroy then dismisses any dialog still showing.
        if (isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(SelectShopItemsModel model) {
        if (null != model) {
            // Reviewed items open the detail screen in view mode (clickbttype "3") by order and
            // order-detail id.
            if (model.getProductCommentStatus() == 3) {//已评价
                Intent mIntent = new Intent(EvaluateShopListActivity.this, EvaluateDetail.class);
                mIntent.putExtra("isCommentMechanic", 0);
                mIntent.putExtra("clickbttype", "3");
                mIntent.putExtra("OrderId", mSelectedOrderID);
                mIntent.putExtra("OrderListId", model.getOrderDetailID());
                mIntent.putExtra("ProductImage", model.getProductImage());
                mIntent.putExtra("ProductName", model.getProductName());

                startActivity(mIntent);
            } else if(model.getOrderDetailID() > 0) {//追加评价

                commentLog(mSelectedOrderID + "", model.getProductID(), 2);


                Intent mIntent = new Intent(EvaluateShopListActivity.this, EvaluateDetail.class);
                mIntent.putExtra("isCommentMechanic", 0);
                mIntent.putExtra("clickbttype", "1");
                mIntent.putExtra("OrderId", mSelectedOrderID);
                mIntent.putExtra("ShopID", mSelectedShopID);//安装门店
                mIntent.putExtra("ShopCommentStatus", mShopCommentStatus);
                mIntent.putExtra("ProductID", model.getProductID());
                mIntent.putExtra("OrderDetailID", String.valueOf(model.getOrderDetailID()));
                startActivity(mIntent);
            } else {//去评价
                // The remaining case, a non-positive OrderDetailID, opens mode "0" and logs a shop
                // comment event keyed by the selected shop id.
                commentLog(mSelectedOrderID + "", mSelectedShopID + "", 1);

                Intent mIntent = new Intent(EvaluateShopListActivity.this, EvaluateDetail.class);
                mIntent.putExtra("isCommentMechanic", 0);
                mIntent.putExtra("clickbttype", "0");

                mIntent.putExtra("OrderId", mSelectedOrderID);
                mIntent.putExtra("ShopID", mSelectedShopID);//安装门店
                mIntent.putExtra("ShopCommentStatus", mShopCommentStatus);
                mIntent.putExtra("ProductID", model.getProductID());
                mIntent.putExtra("OrderDetailID", model.getOrderDetailID());
                startActivity(mIntent);
            }
            // Set after every row tap so the list reloads when this screen resumes.
            mResumeRefresh = true;
        }
    }

}
