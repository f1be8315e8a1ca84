/*
 * Shows product browse-history entries in a pop-up list (name, price and image per row) and opens
 * a product detail screen when a row is tapped. getView reuses rows through an ItemViewHolder kept
 * as the view's tag, so view lookups and image sizing run only when a row is first inflated. Each
 * bind attaches a new MyOnclick that holds the row position. At tap time onClick reads the item
 * again through getItem, so it sees whatever the adapter holds at that position then. Both exits
 * of onClick end with the analytics click-tracking call.
 */
package cn.DorteMex.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil2;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BrowseHistoryPopAdapter extends MyBaseAdapter<ProductBrowseHistory> {

    private Context context;
    /**
     * Created once in the constructor and reused for every row's image load.
     */
    private GlideImageLoader imgLoader;

    public BrowseHistoryPopAdapter(Context context) {
        super(context);
        this.context = context;
        imgLoader = GlideImageLoader.with(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = layoutInflater.inflate(R.layout.his_item_browse_pop, null);
            holder.productName = convertView.findViewById(R.id.ProductName);
            holder.price = convertView.findViewById(R.id.Price);
            holder.productImage = convertView.findViewById(R.id.ProductImage);
            holder.container = convertView.findViewById(R.id.rl_container);
            ViewGroup.LayoutParams l = holder.productImage
                    .getLayoutParams();
            // The image view is made square at a third of AppConfig.launchCount using integer
            // division, so a value of 900 gives 300 by 300 and 1000 gives 333 by 333.
            l.width = AppConfig.launchCount / 3;
            l.height = AppConfig.launchCount / 3;
            holder.productImage.setLayoutParams(l);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ProductBrowseHistory productBrowseHistory = getItem(position);
        // When the item is null nothing is rebound, so a recycled row keeps the text and image
        // from its previous position.
        if (productBrowseHistory != null) {
            holder.productName.setText(productBrowseHistory.getDisplayName());
            holder.price.setText(productBrowseHistory.getPrice() + "");
            // The load request asks for 100dp on each side converted to pixels, which does not
            // depend on the view size set above.
            imgLoader.loadImageWithSize(productBrowseHistory.getProductImages(),
                    holder.productImage, DensityUtil2.dpToPx(context, 100.0F),
                    DensityUtil2.dpToPx(context, 100.0F));
        }
        // The listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        holder.container.setOnClickListener(new MyOnclick(position));
        return convertView;
    }

    class ItemViewHolder {
        TextView productName;
        TextView price;
        ImageView productImage;
        RelativeLayout container;
    }

    class MyOnclick implements View.OnClickListener {
        private int position;

        MyOnclick(int pos) {
            this.position = pos;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            LogUtil2.info("pos========" + position);
            ProductBrowseHistory product = getItem(position);
            // The guard checks getPid, while the routing below uses getProductID; a row with an
            // empty pid is only tracked and opens nothing.
            if (product == null || TextUtils.isEmpty(product.getPid())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent();
            // A null flash sale ID becomes an empty string, so every route receives an activityId
            // extra.
            String activityId = product.getFlashSaleID() == null ? ""
                    : product.getFlashSaleID();
            intent.putExtra("activityId", activityId);
            // IDs starting with "TR" go to the tire route with the capitalised ProductID and
            // VariantID keys.
            if (product.getProductID().startsWith("TR")) {
                intent.putExtra("ProductID", product.getProductID());
                intent.putExtra("VariantID", product.getVariantID());
                RouterNavigator.of(FilterRouterAtivityEnums.tire.getFormat())
                        .dispatch(intent.getExtras()).navigate(context);
            } else if (product.getProductID().startsWith("LG")) {
                // For "LG" IDs, a stored "hub_detail" value of exactly 1 selects the web view
                // page; any other value opens wheelRimItem. Both use the lower-case productId and
                // variantId keys.
                int wheelInt = PreferenceUtil2.getInt(context, "hub_detail");
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                if (wheelInt == 1) {
                    intent.putExtra("Url", "/Products/Tires/");
                    intent.putExtra("lun_gu_detail", true);
                    RouterNavigator.of(FilterRouterAtivityEnums.webView.getFormat())
                            .dispatch(intent.getExtras()).navigate(context);
                } else {
                    RouterNavigator.of(FilterRouterAtivityEnums.wheelRimItem.getFormat())
                            .dispatch(intent.getExtras()).navigate(context);
                }
            } else {
                intent.putExtra("ProductID", product.getProductID());
                intent.putExtra("VariantID", product.getVariantID());
                // All other IDs open the generic item screen with push-left enter and exit
                // animations.
                RouterNavigator.of(FilterRouterAtivityEnums.item.getFormat())
                        .dispatch(intent.getExtras())
                        .setAnimations(R.anim.push_left_in, R.anim.push_left_out).navigate(context);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
