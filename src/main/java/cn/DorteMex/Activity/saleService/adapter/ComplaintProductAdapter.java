/*
 * Shows read-only order line items with an image, name, price, quantity and an optional extra-info
 * line; it has no click listeners. The image comes from a fixed drawable for temp products, from a
 * Glide load of the product image url, or from a fallback drawable when that url is empty. The
 * extra-info line is built from the item's extCol JSON: an InstallShop value is set first and can
 * be replaced by text assembled from a Car object. Data must be supplied through setData before
 * any rows appear.
 */
package cn.DorteMex.Activity.saleService.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintProductAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData is called, so getItemCount returns 0 before that.
     */
    private List<OrderInfoItems> mOrderList;
    private Context mContext;

    public ComplaintProductAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mOrderList != null ? mOrderList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        OrderInfoItems orderInfomationItems = mOrderList.get(position);
        // A null item returns early, leaving the recycled row's previous content in place.
        if (orderInfomationItems == null) return;
        // 预览图片
        String productImage = orderInfomationItems.getProductImage();
        // 产品名字
        String productName = orderInfomationItems.getProductName();
        // 数量
        int productNumber = orderInfomationItems.getProductNumber();
        // 单价
        String price = orderInfomationItems.getPrice();
        // 设置产品名字
        ConcatTextUtil.concatAndSet(productName, "", ItemViewHolder.getTvName(itemViewHolder));
        // 设置价格
        ConcatTextUtil.concatAndSet("¥ ", price, ItemViewHolder.getTvPrice(itemViewHolder));
        // 设置数量
        ItemViewHolder.getTvCount(itemViewHolder).setText("X " + productNumber);
        // 图片加载
        if (orderInfomationItems.isTempProduct()) {
            // 外援商品
            ItemViewHolder.getImageView(itemViewHolder).setImageResource(R.drawable.goods_external);
        } else {
            // 本地库商品
            if (!MyCenterUtil.isEmptyString(productImage)) {
                // Each image branch sets the image view, so a recycled row never keeps the
                // previous product's picture.
                GlideImageLoader.createForContext(mContext)
                        .loadSimple(productImage, ItemViewHolder.getImageView(itemViewHolder));
            } else {
                // 无图的使用默认图
                ImageView imageView = ItemViewHolder.getImageView(itemViewHolder);
                // Fallback for non-temp products whose image url is empty.
                ImageDrawableUtil.setDrawableRes(mContext, R.drawable.goods_lack, imageView);
            }
        }
        // 显示其他信息
        String extCol = orderInfomationItems.getExtCol();
        JSONObject mJsonObject = null;
        // A null or empty extCol hides the extra-info line and skips parsing.
        if (TextUtils.isEmpty(extCol)) {
            ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.GONE);
        } else {
            // Made visible first; the checks below may hide it again.
            ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.VISIBLE);
            try {
                // Malformed JSON throws here and lands in the catch, which hides the line.
                mJsonObject = new JSONObject(extCol);
                // InstallShop text is applied first, but the Car check below can still hide or
                // replace it. For example, with InstallShop "Shop A" and no Car key, the line is
                // shown at first and then hidden.
                if (mJsonObject.has("InstallShop")) {
                    if (!TextUtils.isEmpty(mJsonObject.getString("InstallShop"))) {
                        ItemViewHolder.getTvOtherInfo(itemViewHolder)
                                .setText(mJsonObject.getString("InstallShop"));
                        ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.VISIBLE);
                    } else {
                        ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.GONE);
                    }
                } else {
                    ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.GONE);
                }
                if (mJsonObject.has("Car")) {
                    // The Car value is read as a string and parsed again as its own JSON object.
                    JSONObject carJson = new JSONObject(mJsonObject.getString("Car"));
                    // Parts are appended with no separator. For example, Vehicle "Sedan", PaiLiang
                    // "1.6L" and Nian "0" give "Sedan1.6L".
                    StringBuilder carBuilder = new StringBuilder();
                    if (carJson.has("Vehicle")) {
                        carBuilder.append(carJson.getString("Vehicle"));
                    }
                    if (carJson.has("PaiLiang")) {
                        carBuilder.append(carJson.getString("PaiLiang"));
                    }
                    // A Nian value of "0" is skipped.
                    if (carJson.has("Nian") && !"0".equals(carJson.getString("Nian"))) {
                        carBuilder.append(carJson.getString("Nian"));
                    }
                    if (carJson.has("SalesName")) {
                        String salesName = carJson.getString("SalesName");
                        if (salesName != null && !"".equals(salesName)) {
                            carBuilder.append(salesName);
                        }
                    }
                    // When nothing was built, the text and visibility stay as the InstallShop step
                    // left them.
                    if (!TextUtils.isEmpty(carBuilder.toString())) {
                        ItemViewHolder.getTvOtherInfo(itemViewHolder)
                                .setText("" + carBuilder.toString().trim());
                        ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.VISIBLE);
                    }
                } else {
                    ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Any JSON failure is reported and hides the line, even if InstallShop text had
                // already been set.
                DTReportAPI.s(e, null);
                ItemViewHolder.getTvOtherInfo(itemViewHolder).setVisibility(View.GONE);
                e.getMessage();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is not used.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_after_sale_complaint_product, parent, false));
    }

    public void setData(List<OrderInfoItems> orderList) {
        ArrayList<OrderInfoItems> infomationItemsList = new ArrayList<>();
        // Shallow copy into a new list; a null argument makes addAll throw NullPointerException.
        infomationItemsList.addAll(orderList);
        mOrderList = infomationItemsList;
    }

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups; root is looked up
     * but never read by the adapter.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView imageView;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvOtherInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_adapter_after_sale_complaint_product_root);
            imageView = itemView.findViewById(R.id.iv_adapter_after_sale_complaint_product);
            tvName = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_name);
            tvPrice = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_price);
            tvCount = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_amount);
            tvOtherInfo = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_others);
        }

        public static ImageView getImageView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.imageView;
        }

        public static TextView getTvCount(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvCount;
        }

        public static TextView getTvName(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvName;
        }

        public static TextView getTvOtherInfo(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvOtherInfo;
        }

        public static TextView getTvPrice(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tvPrice;
        }
    }
}
