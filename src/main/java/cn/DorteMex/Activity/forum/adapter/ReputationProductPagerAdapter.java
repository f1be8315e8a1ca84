/*
 * Shows reputation products as pages of a horizontal pager, inflating one card per product when
 * the pager asks for a page and removing it when the pager drops it. Each card shows the image,
 * favourable rate, name, spec, price, an optional price note and an optional black-card price. A
 * click on a card opens the product's route and records the click. The context given at
 * construction is used for inflation and resources, and on click it is cast to Activity, so it has
 * to be an Activity or the click throws.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.forum.model.BBSReputationProductData;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.BlackCardTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ReputationProductPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BBSReputationProductData> products;

    public ReputationProductPagerAdapter(Context context, List<BBSReputationProductData> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // The list is read live on every call, so it must not be null; changes to it show only
        // after the pager is told the data changed.
        return products.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // check is all that is needed.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // Inflated with no root, so the XML root's layout attributes are not applied; the view is
        // added to the container by hand further down.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_bbs_word_mouse_product,null);
        final BBSReputationProductData product = products.get(position);
        ImageView img_logo = view.findViewById(R.id.img_logo);
        TextView txt_score = view.findViewById(R.id.txt_good_num);
        TextView txt_product_name = view.findViewById(R.id.txt_good_name);
        TextView txt_product_spec = view.findViewById(R.id.txt_good_desc);
        TextView txt_price = view.findViewById(R.id.txt_price);
        TextView tv_price_ext = view.findViewById(R.id.tv_bbs_price_desc);
        BlackCardTextView tv_black_card = view.findViewById(R.id.black_card);
        tv_black_card.setEnabled(false);
        // With no image URL the image view keeps what the layout gives it; otherwise the gray
        // drawable is passed as the error image for the load.
        if(!TextUtils.isEmpty(product.getImage())) {
            GlideImageLoader.with(context)
                    .loadWithError(R.drawable.tuhu_default_gray,product.getImage(), img_logo);
        }

        // The int cast truncates rather than rounds: a rate of 97.8 shows as 好评率97%.
        txt_score.setText(new StringBuilder("好评率").append((int)product.getFavourable_rate()).append("%").toString());
        txt_product_name.getPaint().setFakeBoldText(true);
        txt_product_name.setText(product.getName());
        txt_product_spec.setText(product.getDesc());
        txt_price.setText("¥" + CarTextUtils.formatTwoDecimals(product.getPrice()));

        if (CarTextUtils.isEmptyOrNull(product.getPrice_desc())) {
            tv_price_ext.setVisibility(View.GONE);
        } else {
            tv_price_ext.setVisibility(View.VISIBLE);
            tv_price_ext.setText(product.getPrice_desc());
        }

        // Both conditions are needed: a flag of 1 with an empty black-card price still hides the
        // view.
        if (product.getHas_black_card_price() == 1 && !TextUtils.isEmpty(product.getBlack_card_price())){
            tv_black_card.setVisibility(View.VISIBLE);
            tv_black_card.setPrice(product.getBlack_card_price());
        } else {
            tv_black_card.setVisibility(View.GONE);
        }

        ConstraintLayout lyt_parent = view.findViewById(R.id.lyt_parent);

        // A lone product gets its own background, matching the full-width page that getPageWidth
        // gives it.
        if(products.size()==1) {
            lyt_parent.setBackground(context.getResources().getDrawable(R.drawable.bg_word_mouse_product_single));
        } else {
            lyt_parent.setBackground(context.getResources().getDrawable(R.drawable.bg_word_mouse_product));
        }

        // The listener captures this page's product and position, so each card reports its own
        // data.
        view.setOnClickListener(v -> onProductClick(product, position, v));

        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem returned as the key for that position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // a changed product list is redrawn.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth (int position) {
        // With two or more products each page takes 90% of the pager width, leaving the next card
        // partly visible; a single product fills the width.
        float width = 1.f;
        if (products.size() > 1) {
            width = 0.9f;
        }
        return width;
    }

    @SensorsDataInstrumented
    private void onProductClick(BBSReputationProductData product, int position, View v) {
        // Without a route nothing is tracked or opened, but the view click is still reported
        // below.
        if(!TextUtils.isEmpty(product.getRoute())) {
            TrackingHelper.trackBannerClickContent(product.getId(), "bbs_reputationList_card", "", product.getRoute(), position);
            ForumShareUtil.jumpToUrl((Activity) context, product.getRoute());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
