/*
 * Recycler row for a product: bindDataandListener fills the image, title, price and
 * purchase/comment counts, and wires a click that goes through jumpToProduct to JumpToActivity.
 * JumpToActivity asks getJumpType for a category from the product ID and opens a router page or
 * the web view for it. For one category the choice also depends on the saved "hub_detail" setting.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.SkuProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

public class TYQGoodViewHolder extends BaseViewHolder {
    private ImageView sku_imag;
    private TextView sku_title;
    private TextView sku_price;
    private TextView sku_num_info;
    private RelativeLayout sku_layout;

    public TYQGoodViewHolder(ViewGroup viewGroup) {
        super(ViewInflateUtil.inflate(viewGroup, R.layout.skuproducts_item, viewGroup, false));
        sku_imag = (ImageView) getView(R.id.sku_imag);
        sku_title = (TextView) getView(R.id.sku_title);
        sku_price = (TextView) getView(R.id.sku_price);
        sku_num_info = (TextView) getView(R.id.sku_num_info);
        sku_layout = (RelativeLayout) getView(R.id.sku_layout);
    }

    private void JumpToActivity(SkuProducts products) {

        String PID = products.getProductID();
        String VARID = products.getVariantID();

        // A result of -1 matches no case and fails the check at the end, so nothing opens.
        int jumpId = getJumpType(PID);
        Intent intent = new Intent();
        switch (jumpId) {
            case 1:
                intent.putExtra("ProductID", PID);
                intent.putExtra("VariantID", VARID);
                // Categories 1 and 3 send "ProductID"/"VariantID" extras, while category 2 uses
                // lower-case "productId"/"variantId".
                Router2.fromUrl(FilterRouterAtivityEnums.tire.getFormat()).putExtras(intent.getExtras()).start(getActivity());
                return;
            case 2:
                // "hub_detail" defaults to -1 when unset. Only 1 selects the web view; 0, -1 and
                // any other value route to the wheelRimItem page. For example, "LG-123" with no
                // saved value goes to wheelRimItem.
                int jumpType = SpUtil.getInt(getActivity(), "hub_detail", -1);
                if (jumpType == 1) {
                    intent.setClassName(getActivity(), AutomotiveProductsWebViewUI.class.getName());
                    intent.putExtra("productId", PID);
                    intent.putExtra("variantId", VARID);
                    // The web view reads its address from the "Url" extra, the same key
                    // MyCenterNavigator.openWebUrl sets.
                    intent.putExtra("Url", "/Products/Tires/");
                    intent.putExtra("lun_gu_detail", true);
                } else if (jumpType == 0) {
                    intent.putExtra("productId", PID);
                    intent.putExtra("variantId", VARID);
                    Router2.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat()).putExtras(intent.getExtras()).start(getActivity());
                    return;
                } else {
                    intent.putExtra("productId", PID);
                    intent.putExtra("variantId", VARID);
                    Router2.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat()).putExtras(intent.getExtras()).start(getActivity());
                    return;
                }
                // Only this path leaves the switch with a filled intent; every router path has
                // already returned.
                break;
            case 3:
                intent.putExtra("ProductID", PID);
                intent.putExtra("VariantID", VARID);
                Router2.fromUrl(FilterRouterAtivityEnums.item.getFormat()).putExtras(intent.getExtras()).start(getActivity());
                return;
        }

        // jumpId is above 0 here only in the web-view path of category 2, which the switch has
        // just set up.
        if (jumpId > 0)
            getActivity().startActivity(intent);

    }

    /**
     * @return 根据PID 是哪一个 没有值代表无法跳转
     */
    private int getJumpType(String PID) {
        int JumpId = -1;
        try {
            // Checks use contains, not a prefix, so "XX-TR-1" is category 1; IDs with neither
            // marker are category 3. A null ID throws inside the try, which is reported and leaves
            // -1.
            if (PID.contains("TR-")) {
                JumpId = 1;
            } else if (PID.contains("LG-")) {
                JumpId = 2;
            } else {
                JumpId = 3;
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
        }
        return JumpId;
    }

    public void bindDataandListener(final SkuProducts skuProducts) {
        GlideImageLoader.withActivity(getActivity()).loadSimple(skuProducts.getImage(), sku_imag);
        sku_title.setText(skuProducts.getDisplayName());
        sku_price.setText(skuProducts.getPrice());
        // Shows the order quantity and the comment count joined into one line.
        sku_num_info.setText(skuProducts.getOrderQuantity() + "人购买 | " + skuProducts.getCommentTimes() + "人评价");

        sku_layout.setOnClickListener(new View.OnClickListener() {
            @Override
             @SensorsDataInstrumented
            public void onClick(View v) {
                jumpToProduct(TYQGoodViewHolder.this, skuProducts);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Static bridge that lets the click listener call the private JumpToActivity with the row's
     * product.
     */
    public static void jumpToProduct(TYQGoodViewHolder holder, SkuProducts products) {
        holder.JumpToActivity(products);
    }
}
