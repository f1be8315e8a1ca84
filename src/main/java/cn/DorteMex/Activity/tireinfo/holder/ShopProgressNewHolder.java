/*
 * Shows the purchase-process strip on the tire info page, labelled with the product type passed
 * in. After the first layout pass, a gradient line is positioned from the edges of the choose-tire
 * view and the load-finished listener is told the section is ready. show repeats that positioning
 * in a posted task. Tapping the strip notifies the ProgressClickListener, then opens a web page
 * chosen by product type. setCollapsed hides the section, and show brings it back only while not
 * collapsed.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;


import cn.DorteMex.util.StringUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.api.ApiUrls;

public class ShopProgressNewHolder extends TireHolder{

    @BindView(R.id.shopping_liucheng)
    RelativeLayout mShopProcess;
    @BindView(R.id.jianbian_line)
    View mIvGradientLine;
    @BindView(R.id.xuanluntai_pic)
    LinearLayout mIvChooseTire;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;

    /**
     * When true, show leaves the section hidden.
     */
    private boolean collapsed = false;
    private ProgressClickListener clickListener;
    private String productType;

    public interface ProgressClickListener {
        void onProgressClick(String text);
    }

    /**
     * Runs initView right after super, so the bound view fields must already be set by the time
     * super returns.
     */
    public ShopProgressNewHolder(AppCompatActivity context, String productType) {
        super(context);
        this.productType = productType;
        initView();
    }

    private void initView() {
        // One-shot listener that removes itself on the first layout, so the line is positioned and
        // the load reported once, using real sizes rather than the zeros seen before layout.
        mIvChooseTire.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvChooseTire.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateGradientLine(mIvChooseTire.getLeft(),
                        mIvChooseTire.getRight(), mIvChooseTire.getWidth());
                if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(true);
            }
        });
        tvProductType.setText(productType);
    }

    private void updateGradientLine(int leftMargin, int rightMargin, int picWidth) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvGradientLine.getLayoutParams();
        // Margins come from the view's left and right edges, offset by half its width; for left
        // 40, right 140 and width 100, both margins are 90. Odd widths round down, so width 101
        // also subtracts 50.
        params.leftMargin = leftMargin + picWidth / 2;
        params.rightMargin = rightMargin - picWidth / 2;
        mIvGradientLine.setLayoutParams(params);
    }

    @Override
    public View[] getTrackViews() {
        view.setTag(R.id.item_key, "购物流程");
        return new View[]{view};
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.include_fragment_tire_info_shop_progress_new, null);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void show() {
        if (!collapsed) {
            // Posted so the positions are read after any pending layout; skipped if the context is
            // no longer valid by the time it runs.
            mIvChooseTire.post(new Runnable() {
                @Override
                public void run() {
                    if (Util.isContextInvalid(context)) return;
                    updateGradientLine(mIvChooseTire.getLeft(), mIvChooseTire.getRight(),
                            mIvChooseTire.getWidth());
                }
            });
            llRoot.setVisibility(View.VISIBLE);
        }
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // Hides the root even when collapsed is false; a later show makes it visible again in that
        // case.
        llRoot.setVisibility(View.GONE);
    }

    public void setClickListener(ProgressClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick(R.id.shopping_liucheng)
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.shopping_liucheng) {// 流程
            if (clickListener != null) {
                // The listener hears the label before any page is opened.
                clickListener.onProgressClick("购买流程");
            }
            String url = null;
            // Switching on a String throws NullPointerException if productType is null; an
            // unmatched value leaves url null, so nothing is opened.
            switch (productType) {
                case "选择轮胎":
                    url = ApiUrls.wxHost + ApiUrls.shoppingProcessPath;
                    break;
                case "选择轮毂":
                    // No rim page in the tree: reuses the shopping-process page of the tire case.
                    url = ApiUrls.wxHost + ApiUrls.shoppingProcessPath;
                    break;
                case "选保养套餐":
                    // The maintenance buy-process page MaintenanceManualActivity opens.
                    url = "https://wx.carshop.example/FreightExplain/ByBuyProcess";
                    break;
            }
            if (!StringUtils.isBlank(url)) {
                Bundle bundle = StringUtils.bundleOf("Url", url);
                StringUtils.buildRouter(FilterRouterAtivityEnums.webView, bundle).start(context);
            }
        }
        // Tracking runs for every click, whether or not a page was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
