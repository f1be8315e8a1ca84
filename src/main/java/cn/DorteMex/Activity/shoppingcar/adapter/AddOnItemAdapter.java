/*
 * RecyclerView adapter for the list of add-on products shown with the shopping cart, built on a
 * base adapter that adds a footer and load-more. The base calls the onNew* hooks to create and
 * bind rows; each row is a ProductVH that fills in the image, name, price, an optional
 * struck-through original price and labels. Taps go to one optional listener with the row
 * position, the product and a code that tells the add-to-cart button from the whole row. The
 * listener is read when a row is bound, so call setListener before the rows bind.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.shoppingcar.bean.Product;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.widget.TuhuMediumTextView;

import java.util.List;

/**
 * Product rows come from the inherited data list; item count and view types here cover only
 * products, and the base adapter adds its footer.
 */
public class AddOnItemAdapter extends BaseFootViewAdapter<Product> {

    /**
     * May stay null; both click handlers check for null and then do nothing.
     */
    AddOnItemClickListener listener;

    public AddOnItemAdapter(Activity context, LoadMoreListener itemList) {
        super(context, itemList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ProductVH(LayoutInflater.from(this.context).inflate(R.layout.item_add_on_shopping_car, parent, false));
    }

    /**
     * The cast holds because onNewCreateViewHolder only creates ProductVH for product rows.
     */
    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductVH) holder).bindProductHolder((ProductVH) holder, data.get(position), position, listener);
    }

    public void setListener(AddOnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getNewItemCount() {
        // A null data list counts as empty, not as an error.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        // Each position is its own view type, so a holder is not reused for another position; the
        // layout is still the same for every type.
        return position;
    }

    private class ProductVH extends BaseViewHolder {
        private ImageView productImage;
        private TextView productName;
        private TextView priceTip;
        private LabelLayout labelLayout;
        private TuhuMediumTextView productPrice;
        private TextView rmbTip;
        private ImageView addCartButton;

        public ProductVH(View itemView) {
            super(itemView);
            // Some view ids and the placeholder drawable come from a second R class; all of them
            // must exist in the inflated item layout.
            productImage = itemView.findViewById(cn.dortemex.kf.R.id.iv_product);
            productName = itemView.findViewById(R.id.tv_product);
            productPrice = itemView.findViewById(cn.dortemex.kf.R.id.tv_product_price);
            rmbTip = itemView.findViewById(R.id.tv_rmb_tip);
            priceTip = itemView.findViewById(R.id.tv_product_price_tip);
            labelLayout = itemView.findViewById(R.id.tab_right_to_price);
            addCartButton = itemView.findViewById(R.id.iv_add_shopping_car);
        }

        private void bindProduct(Product product, final int position, final AddOnItemClickListener listener) {
            // A null product returns before any view is set, so the row keeps whatever it showed
            // last.
            if (product == null) return;
            // An empty or null image URL shows the placeholder directly; otherwise the URL is
            // loaded with the same placeholder given as both fallback drawables.
            if (TextUtils.isEmpty(product.getProductImg()))
                ImageLoader.with(getContext()).loadDrawable(cn.dortemex.kf.R.drawable.lable_zhanwei, productImage);
            else
                ImageLoader.with(getContext())
                        .loadImage(cn.dortemex.kf.R.drawable.lable_zhanwei, cn.dortemex.kf.R.drawable.lable_zhanwei, product.getProductImg(), productImage);

            // Appending "" turns the value into a string, so a null name is shown as the text
            // null.
            productName.setText(product.getProductName() + "");
            productPrice.setText(StringUtil.formatPrice(product.getPrice()));
            // The original price shows only when there is an activity id, the marketing price is
            // above the price and above zero; for example price 59, marketing 79 and a set id show
            // 79 struck through, while marketing 0 or 59 hides it.
            if (TextUtils.isEmpty(product.getActivityId()) || !(product.getMarketingPrice() > product.getPrice()) || !(product.getMarketingPrice() > 0.00)) {
                priceTip.setVisibility(View.GONE);
                rmbTip.setVisibility(View.GONE);
            } else {
                // setFlags replaces all existing paint flags with strike-through plus
                // anti-aliasing.
                priceTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                priceTip.setVisibility(View.VISIBLE);
                rmbTip.setVisibility(View.VISIBLE);
                priceTip.setText(StringUtil.formatPrice(product.getMarketingPrice()));
            }

            // A null or empty label list clears the layout, so labels from a previously bound
            // product do not stay on a recycled row.
            if (product.getTab() != null && !product.getTab().isEmpty()) {
                List<Label> tab = product.getTab();
                labelLayout.setLabels(tab);
            } else {
                labelLayout.removeAllViews();
            }

            // 1: 点击加购按钮, 0: 点击整项
            addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, product, 1);
                    }
                }
            });

            // Listeners are set again on every bind, so they capture the position and product of
            // the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, product, 0);
                    }
                }
            });
        }

        /**
         * Called from onNewBindViewHolder with the same holder as receiver and argument; it only
         * forwards to bindProduct.
         */
        void bindProductHolder(ProductVH holder, Product product, int position, AddOnItemClickListener listener) {
            holder.bindProduct(product, position, listener);
        }
    }
}
