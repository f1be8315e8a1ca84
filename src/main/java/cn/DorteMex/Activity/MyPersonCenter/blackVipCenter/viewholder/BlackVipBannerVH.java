/*
 * Builds a rounded image carousel from CMS items and opens each item's link when its banner is
 * tapped. The constructor sizes the CommonActivityBanner once. bindData collects the first image
 * URL of each usable item and installs a click listener over those same items. The holder is shown
 * at construction. bindData calls setVisibility(false) when the list is null or empty, or when no
 * item yields an image URL.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.router.AppRouter;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import listener.DisclaimerListener;

public class BlackVipBannerVH extends BaseViewHolder {

    private CommonActivityBanner bannerMember;


    public BlackVipBannerVH(View view) {
        super(view);
        bannerMember = (CommonActivityBanner) view.findViewById(R.id.banner_member);
        // The width is AppState.launchCount minus 16 dp on each side, and the height is a fixed
        // fraction of it; for example, an imgWidth of 1080 gives (int)(0.24074075 × 1080) = 260.
        int imgWidth = AppState.launchCount - DimenUtil.dp2px(16F) * 2;
        bannerMember.setBannerImgWidth(imgWidth);
        bannerMember.setBannerImgHeight((int) (0.24074075F * imgWidth));
        bannerMember.setBannerCornerRadius(8);
        setVisibility(true);
    }

    public void bindData(final List<CMSItemsEntity> items) {
        if (items == null || items.isEmpty()) {
            setVisibility(false);
            return;
        }
        // Both lists are built fresh on every call and captured by the new listener, so a rebind
        // replaces the click targets together with the images.
        final ArrayList<String> banners = new ArrayList<>();
        final ArrayList<CMSItemsEntity> bannerItems = new ArrayList<>();
        // Items with no materials, no images or an empty first URL are skipped; bannerItems keeps
        // the item behind each banner so positions stay matched once an item is dropped.
        for (CMSItemsEntity item : items) {
            if (item.getItemMaterials() == null
                    || item.getItemMaterials().getImages() == null
                    || item.getItemMaterials().getImages().size() <= 0) {
                continue;
            }
            // Only the first image of each item is used; any further images are ignored.
            final String imageUrl = item.getItemMaterials().getImages().get(0).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                banners.add(imageUrl);
                bannerItems.add(item);
            }
        }
        if (banners.isEmpty()) {
            setVisibility(false);
            return;
        }
        setVisibility(true);
        bannerMember.setBanner(context, banners, new DisclaimerListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the items shown as banners, so an
                // out-of-range index is ignored rather than thrown.
                if (position < 0 || position >= bannerItems.size()) return;
                CMSItemsEntity item = bannerItems.get(position);
                if (item != null
                        && item.getItemMaterials() != null
                        && !TextUtils.isEmpty(item.getItemMaterials().getLink())) {
                    // The cast requires the holder's context to be an Activity; an item without a
                    // link is skipped silently.
                    AppRouter.openUrl((Activity) context, item.getItemMaterials().getLink());
                }
            }
        });
    }

}
