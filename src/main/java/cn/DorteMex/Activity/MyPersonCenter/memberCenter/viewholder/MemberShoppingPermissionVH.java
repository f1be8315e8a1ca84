/*
 * Shows an auto-playing banner of up to three shopping-rights posters, plus a "more" label that
 * opens ShoppingPermissionListActivity. setGallery collects the non-empty luck, goods and divinity
 * entries in that order, hides the section if none exist, sizes the banner height from the screen
 * width, and starts paging. Each page is a ShoppingBannerVH built with the page count and this
 * holder as its PageListener. The page's onNext and onPrevious calls move the banner one item
 * either way.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui.ShoppingPermissionListActivity;
import cn.DorteMex.Activity.MyPersonCenter.view.ScalePageTransformer;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.kf.R;
import cn.talbelix.leftbanner.Banner;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MemberShoppingPermissionVH extends BaseViewHolder implements ShoppingBannerVH.PageListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Set in setGallery before setPages, because createBannerView hands it to each page as that
     * page is created.
     */
    private int bannerCount;

    public MemberShoppingPermissionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setVisible(false);
        tvTitle.getPaint().setFakeBoldText(true);
        tvMore.setOnClickListener(this::onMoreClick);
        // The banner is configured once here; setGallery only supplies pages, adjusts the height
        // and starts it.
        banner
                .setAutoPlay(true)
                .setDelayTime(2000)
                .setLayoutParams(DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F))
                .setOneLayoutParamsStyle(DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F))
                .setBannerStyle(0)
                .setBannerAnimation(ScalePageTransformer.class);
    }

    private cn.talbelix.leftbanner.viewholder.BannerViewHolder createBannerView(float width) {
        ShoppingBannerVH viewHolder = new ShoppingBannerVH(width, bannerCount);
        viewHolder.setListener(this);
        return viewHolder;
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        MyCenterUtil.startActivity(context, ShoppingPermissionListActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setGallery(IntegralExchangeGallery posts) {
        if (posts == null) {
            setVisible(false);
            return;
        }
        // Each non-empty entry is added as a single element, not expanded, so there are at most
        // three pages.
        ArrayList posters = new ArrayList<>();
        if (posts.getLuck() != null && !posts.getLuck().isEmpty()) {
            posters.add(posts.getLuck());
        }
        if (posts.getGoods() != null && !posts.getGoods().isEmpty()) {
            posters.add(posts.getGoods());
        }
        if (posts.getDivinity() != null && !posts.getDivinity().isEmpty()) {
            posters.add(posts.getDivinity());
        }
        if (posters.isEmpty()) {
            setVisible(false);
            return;
        }
        setVisible(true);
        bannerCount = posters.size();
        // The width is the screen minus 12dp on each side, and the height is 0.62658226 of that.
        // On a 1080 px screen where 12dp is 36 px, width is 1008 and height truncates to 631.
        float width = ScreenUtil.screenWidth - DensityUtil.dp2px(12.0F) * 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = (int) (0.62658226F * width);
        // Setting the params again is what applies the new height; changing the object alone isn't
        // enough.
        banner.setLayoutParams(layoutParams);
        banner
                .setOffscreenPageLimit(posters.size())
                .setPages(posters, () -> createBannerView(width))
                .start();
    }

    @Override
    public void onNext() {
        // Moves one item forward from the banner's current item; range handling is left to the
        // banner.
        int position = banner.getCurrentItem();
        banner.setCurrentItem(position + 1);
    }

    @Override
    public void onPrevious() {
        int position = banner.getCurrentItem();
        banner.setCurrentItem(position - 1);
    }
}
