/*
 * Shows a shopping-process banner that opens a web page when tapped and positions a gradient line
 * using the choose-tire image's laid-out bounds. The constructor registers a one-shot
 * global-layout listener, because view positions are only valid after layout; that first layout
 * also reports a successful load. show repositions the line again with current bounds. bindData
 * takes no data and does nothing.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiUrls;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShopProgressHolder extends BaseHolder {

    @BindView(R.id.xuanluntai_pic)
    ImageView mIvChooseTire;
    @BindView(R.id.jianbian_line)
    ImageView mIvGradientLine;
    @BindView(R.id.shopping_liucheng)
    RelativeLayout mShopProcess;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Optional; when it is null, clicks still open the page but no step name is reported.
     */
    private ShopProgressSyncListener syncListener;

    public ShopProgressHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
        // Positions read before layout would be 0, so placement waits for the first global layout
        // pass.
        observeLayout();
    }

    private void observeLayout() {
        mIvChooseTire.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs only once; any later repositioning
                // goes through show.
                mIvChooseTire.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                positionGradientLine(mIvChooseTire.getLeft(), mIvChooseTire.getRight(), mIvChooseTire.getWidth());
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(true);
                }
            }
        });
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.include_fragment_tire_info_shop_progress, null);
    }

    @Override
    public void show() {
        llRoot.setVisibility(View.VISIBLE);
        // Recomputed on each show in case the image moved after the first layout.
        positionGradientLine(mIvChooseTire.getLeft(), mIvChooseTire.getRight(), mIvChooseTire.getWidth());
    }

    @Override
    public void bindData(Object o) {

    }

    @OnClick(R.id.shopping_liucheng)
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_liucheng:
                if (syncListener != null) {
                    // The step label is sent to the listener before the page is launched.
                    syncListener.onStepSelected("购买流程");
                }
                Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                // The page address is host plus path, passed under the "Url" extra key.
                intent.putExtra("Url", ApiUrls.wxHost + ApiUrls.shoppingProcessPath);
                context.startActivity(intent);
                break;
        }
        // Tracking runs after the click is handled, for every click routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void positionGradientLine(int left, int right, int shopLiuchengWidth) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvGradientLine.getLayoutParams();
        // Both margins are shifted by half the image width. For example, left 40, right 140 and
        // width 100 give leftMargin 90 and rightMargin 90.
        int halfShopLiuchengWidth = shopLiuchengWidth / 2;
        layoutParams.leftMargin = left + halfShopLiuchengWidth;
        layoutParams.rightMargin = right - halfShopLiuchengWidth;
        mIvGradientLine.setLayoutParams(layoutParams);
    }

    /**
     * Implemented by whoever needs to know which step the user picked; the only name sent here is
     * "购买流程".
     */
    public interface ShopProgressSyncListener {
        void onStepSelected(String text);
    }

    public void setSyncListener(ShopProgressSyncListener syncListener) {
        this.syncListener = syncListener;
    }
}
