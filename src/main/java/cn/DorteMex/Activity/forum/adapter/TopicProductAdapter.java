/*
 * Builds ViewPager cards for the products attached to a forum topic, inflating one view per page
 * in instantiateItem and removing it in destroyItem. Each card takes its content from whichever
 * field group of TopicProductInfo is filled: titled item, shop, priced item or vehicle. A tap
 * reports a banner click through TrackUtil and then opens either the product route or the shop
 * detail screen.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TopicProductAdapter extends PagerAdapter {
    Activity activity;
    List<TopicProductInfo> products;

    public TopicProductAdapter(Activity activity, List<TopicProductInfo> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    /**
     * 添加可视item的weight
     */
    @Override
    public float getPageWidth(int position) {

        // With several products each page takes 0.66 of the pager width, so about one and a half
        // cards are visible. A single product fills the full width.
        if(products.size()>1) {
            return 0.66f;
        }else {
            return 1.0f;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and rebuild
        // every page instead of reusing existing views.
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent. The view is attached to the container further down, and that
        // same view is returned as the page key that isViewFromObject compares.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_bbs_qa_product, null);
        ImageView imgChoose = view.findViewById(R.id.img_choose);
        TextView txtName = view.findViewById(R.id.txt_choose_name);
        TextView txtDetail = view.findViewById(R.id.txt_choose_detail);
        TopicProductInfo product = products.get(position);

        // The branches are checked in order and the first non-empty field wins: a title takes
        // precedence over a shop name, and a shop name over a display name.
        if (!TextUtils.isEmpty(product.getTitle())) {
            txtName.setText(product.getTitle() + "");
            txtDetail.setText(product.getDesc() + "");
            GlideImageLoader.with(activity).loadImage(product.getImage_url() + "", imgChoose);
        } else if (!TextUtils.isEmpty(product.getShop_name())) {
            GlideImageLoader.with(activity).loadRoundedWithSize(product.getShop_image_url(), imgChoose, 0, 2, GlideRoundTransform.CornerType.ALL);
            txtName.setText(product.getShop_name() + "(" + product.getShop_address() + ")");
            txtDetail.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(product.getDisplay_name())) {
            GlideImageLoader.with(activity).loadRoundedWithSize(product.getImage(), imgChoose, 0, 2, GlideRoundTransform.CornerType.ALL);
            txtName.setText(product.getDisplay_name());
            txtDetail.setVisibility(View.VISIBLE);
            txtDetail.setTextColor(activity.getResources().getColor(com.dortemex.kefu.R.color.app_red));
            txtDetail.setText("¥" + product.getPrice());
        } else {
            GlideImageLoader.with(activity).loadRoundedWithSize(product.getImage_url(), imgChoose, 0, 2, GlideRoundTransform.CornerType.ALL);
            txtName.setText(product.getVehicle_name());
            txtDetail.setVisibility(View.VISIBLE);
            txtDetail.setTextColor(activity.getResources().getColor(com.dortemex.kefu.R.color.gray99));
            txtDetail.setText(product.getMileage() + "公里|" + product.getRegister_date());
        }
        // The lambda captures this page's position, which stays current because pages are rebuilt
        // on every data change.
        view.setOnClickListener(v -> onProductClick(position,v));
        container.addView(view);
        return view;
    }

    @SensorsDataInstrumented
    private void onProductClick(int position,View  v) {
        // Tracking and navigation use the same precedence: a non-empty route first, otherwise a
        // non-zero shop id. With neither, the tap is only reported to the analytics helper.
        if (!TextUtils.isEmpty(products.get(position).getRoute())) {
            TrackUtil.reportBannerClick("", "bbs_topic_card", products.get(position).getRoute(), "", "/bbs/topic", position);
        } else if (products.get(position).getShop_id() != 0) {
            TrackUtil.reportBannerClick("" + products.get(position).getShop_id(), "bbs_topic_card", "", "", "/bbs/topic", position);
        }
        if (!TextUtils.isEmpty(products.get(position).getRoute())) {
            ForumShareUtil.jumpToUrl(activity, products.get(position).getRoute());
        } else if (products.get(position).getShop_id() != 0) {
            Bundle b = new Bundle();
            // The shop id is passed as a string under the id key for the shop detail route.
            b.putString("id", "" + products.get(position).getShop_id());
            StringUtils.routeWithBundle(FilterRouterAtivityEnums.shopDetail, b).start(activity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
