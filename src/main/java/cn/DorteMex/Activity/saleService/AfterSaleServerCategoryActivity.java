/*
 * Shows the after-sale entry screen for one order. It reads the order id from the launching
 * intent, asks the presenter for the after-sale category data, and lists the complaint records
 * that come back. The loaded flags decide whether the after-sale and return entries open their
 * screens or only show a notice. A list row's return click opens the complaint detail.
 * getAfterSaleCategoryInfo writes into the adapter created in initView, so setUpView must have run
 * before a result is delivered.
 */
package cn.DorteMex.Activity.saleService;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.OrderCustomer.activity.CustomerComplaintActivity;
import cn.DorteMex.Activity.OrderCustomer.activity.CustomerReturnInfoActivity;
import cn.DorteMex.Activity.OrderRefund.adapter.ComplaintProductAdapter;
import cn.DorteMex.Activity.saleService.presenter.AfterSaleCategoryPresenter;
import cn.DorteMex.domain.saleService.AfterSaleCategoryData;
import cn.DorteMex.domain.saleService.TousuInfoListModel;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import cn.DorteMex.Activity.saleService.aftersale.AfterSaleContract;

import app.track2.ElementTracker;

import score.ShopViewHelper;

/**
 * 售后服务主界面
 */
public class AfterSaleServerCategoryActivity extends BaseCommonActivity<AfterSaleContract.CategoryPresenter> implements AfterSaleContract.CategoryView, View.OnClickListener, ComplaintProductAdapter.ReturnClickListener {

    @BindView(cn.DorteMex.android.R.id.title_category)
    public TuhuBoldTextView title_category;
    @BindView(R.id.iftv_close)
    public IconFontTextView iftvClose;
    @BindView(cn.DorteMex.android.R.id.rl_after_sale)
    public RelativeLayout rlAfterSale;
    @BindView(cn.DorteMex.android.R.id.rl_sales_return)
    public RelativeLayout rlSalesReturn;
    @BindView(cn.DorteMex.android.R.id.tv_after_sale_title)
    public TextView tvAfterSaleTitle;
    @BindView(cn.DorteMex.android.R.id.rv_product)
    public RecyclerView rv_product;

    /**
     * Created in initView, starting empty, and filled in getAfterSaleCategoryInfo.
     */
    private ComplaintProductAdapter mComplaintProductAdapter;

    /**
     * orderNo holds the same value as orderId and is only passed to the tracking reports.
     */
    private String orderId, orderNo;
    /**
     * Both start false, so both entry buttons show a notice until category data arrives and sets
     * them.
     */
    private boolean CanTouSu = false, CanReturn = false;
    private List<TousuInfoListModel> orderListModelList;

    /**
     * Used as the request code when opening the after-sale screen and as the result code checked
     * in onActivityResult.
     */
    private static final int RESULT_CUSTOMER_CODE = 131;//申请售后返回成功状态码

    /**
     * Fixed web page that the invoice entry opens in the in-app web view with its navigation bar
     * hidden.
     */
    private String naInvoiceUrl = "https://wx.autoshop.example/vue/NaInvoice/pages/home/index";

    @Override
    public void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_after_sale_server_category);
    }

    @Override
    public void setUpView() {
        // Binding must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setDarkModeAndGetMode(this);
        initView();
    }

    /**
     * 初始化数据源
     */
    @Override
    public void setUpData() {
        // The order id must be read first, because initData sends it to the presenter.
        initIntentData();
        initData();
    }

    private void initIntentData() {
        onIntentOrderNo();
    }

    private void initData() {
        presenter.loadAfterSaleCategory(orderId);
    }

    private void initView() {
        tvAfterSaleTitle.getPaint().setFakeBoldText(true);
        // Configures the list with dividers before the adapter is attached.
        ShopViewHelper.setupDividedLinearRecyclerView(getApplicationContext(), rv_product, true, 0);//设置RecyclerView
        mComplaintProductAdapter = new ComplaintProductAdapter(this);
        mComplaintProductAdapter.setOnReturnClickListener(this);
        rv_product.setAdapter(mComplaintProductAdapter);
        rv_product.setVisibility(View.VISIBLE);
        // The adapter has no data yet; rows appear only after the category response.
        mComplaintProductAdapter.notifyDataSetChanged();//刷新界面
    }

    @OnClick({cn.DorteMex.android.R.id.rl_after_sale, cn.DorteMex.android.R.id.rl_sales_return, R.id.iftv_close, cn.DorteMex.android.R.id.kf_nainvoice})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iftv_close:
                finish();
                break;
            case cn.DorteMex.android.R.id.rl_after_sale: // 售后服务
                customerService();
                break;
            case cn.DorteMex.android.R.id.rl_sales_return:// 退货退款
                customerReturn();
                break;
            case cn.DorteMex.android.R.id.kf_nainvoice:
                startWebViewUI(naInvoiceUrl);
                break;
            default:
                break;
        }
        // Every click, including unmatched ids that fall to default, is reported to the analytics
        // auto-tracker after handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void customerReturn() {
        // Without return permission from the loaded data, only a notice is shown and nothing is
        // tracked.
        if (!CanReturn) {
            NotifyMsgHelper.showMessageInternal(this, "暂无可提交售后商品", false);
            return;
        }
        // Reports the action with the previous screen's name and the order id in both the order
        // number and id slots.
        ElementTracker.reportOrderInfo(this, BaseActivity.PreviousClassName, getClass().getSimpleName(),
                "申请退货", "申请退货", orderNo, orderId, "");
        // 退货退款
        Intent intent = new Intent(this, CustomerReturnInfoActivity.class);

        // The return screen receives the key "orderId", while the after-sale screen below receives
        // "OrderId".
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    private void customerService() {
        if (!CanTouSu) {
            NotifyMsgHelper.showMessageInternal(this, "暂无可提交售后商品", false);
            return;
        }
        ElementTracker.reportOrderInfo(this, BaseActivity.PreviousClassName, getClass().getSimpleName(),
                "申请售后", "申请售后", orderNo, orderId, "");
        Intent intent = new Intent(this, AfterSaleAndComplaintActivity.class);
        intent.putExtra("OrderId", orderId);
        // Started for a result so that a success code can redirect to the refund list.
        startActivityForResult(intent, RESULT_CUSTOMER_CODE);
    }

    public void onIntentOrderNo() {
        // orderId is null when the intent lacks the extra, and that null is then sent to the
        // presenter.
        orderId = getIntent().getStringExtra("OrderId");
        orderNo = orderId; //无orderNo 暂时用orderId代替一下
    }

    /**
     * Calls from the presenter have no effect on this screen.
     */
    @Override
    public void showDialog(boolean b) {

    }


    @Override
    public void getAfterSaleCategoryInfo(AfterSaleCategoryData afterSaleCategoryData, String str) {
        // A null response, or one without order detail, leaves both flags and the list as they
        // were.
        if (afterSaleCategoryData != null && afterSaleCategoryData.getOrderDetail() != null) {
            CanTouSu = afterSaleCategoryData.isCanTouSu();
            CanReturn = afterSaleCategoryData.isCanReturn();
            // The category title stays hidden unless the complaint list has at least one entry.
            title_category.setVisibility(View.GONE);      //先隐藏一些不可见的布局
            orderListModelList = afterSaleCategoryData.getOrderDetail().getTousuInfo();
            if (orderListModelList != null && !orderListModelList.isEmpty()) {
                if (orderListModelList == null) {
                    return;
                }
                title_category.setVisibility(View.VISIBLE);
                mComplaintProductAdapter.setData(orderListModelList);
                mComplaintProductAdapter.notifyDataSetChanged();//刷新界面
            }
        }
    }

    @Override
    public void startReturnActivity(String taskId, int tousuId) {
        // Rows without a positive complaint id do nothing; taskId is not used.
        if (tousuId <= 0) {
            return;
        }
        Intent intent = new Intent(this, CustomerComplaintActivity.class);
        intent.putExtra("tousuId", tousuId);
        startActivity(intent);
    }


    @Override
    public AfterSaleContract.CategoryPresenter createPresenter() {
        return new AfterSaleCategoryPresenter(this);
    }

    private void startWebViewUI(String url) {
        Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        intent.putExtra("navHidden", 1);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode against 131: when a returning screen reports it, the refund list route
        // opens and this screen closes; any other result keeps it open.
        if (resultCode == RESULT_CUSTOMER_CODE) {
            AppRouter.openUrlWithListener(this, AppRouter.buildUrlWithBundle(null, "/refundList"), null);
            finish();
        }
    }
}
