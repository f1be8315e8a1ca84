/*
 * Shows a carousel of images from one CMS list block. The constructor sizes the banner and hides
 * the row. bindData keeps each item whose first image has a URL, hides the row when no item
 * qualifies, and otherwise hands the URLs to the banner with a tap listener that opens the tapped
 * item's link.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import listener.DisclaimerListener;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.util.ImageSizeConfig;
import cn.DorteMex.util.router.RouterUtil;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberBannerViewHolder extends BaseViewHolder {

    private CommonActivityBanner bannerView;

    public MemberBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner_member);
        // Width is the screen minus 16dp on each side, and height is 24% of that width; for
        // example, a 1080px screen at density 3 gives 1080 - 48*2 = 984px wide and (int)(984*0.24)
        // = 236px high.
        int imgWidth = ImageSizeConfig.screenWidth - DensityUtil.dp2px(16) * 2;
        bannerView.setBannerCornerRadius(8);
        bannerView.setBannerImgWidth(imgWidth);
        bannerView.setBannerImgHeight((int) (imgWidth * 0.24f));
        // The row stays hidden until bindData finds at least one usable image.
        setVisible(false);
    }

    public void bindData(CMSListData.CmsListItemData data) {
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            setVisible(false);
            return;
        }
        // These two lists are filled in step, so the banner position i maps to item i in
        // imgItemList.
        List<String> imgUrlList = new ArrayList<>();
        List<CMSItemsEntity> imgItemList = new ArrayList<>();
        for (CMSItemsEntity item : data.getItems()) {
            if (item != null && item.getItemMaterials() != null && item.getItemMaterials().getImages() != null
                    && item.getItemMaterials().getImages().size() > 0
                    && !TextUtils.isEmpty(item.getItemMaterials().getImages().get(0).getImageUrl())) {
                imgUrlList.add(item.getItemMaterials().getImages().get(0).getImageUrl());
                imgItemList.add(item);
            }
        }

        // Even when the list has items, none of them may have a first image with a URL.
        if (imgUrlList.isEmpty()) {
            setVisible(false);
            return;
        }
        setVisible(true);
        bannerView.setBanner(context, imgUrlList, new DisclaimerListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the shown items' bounds before indexing. Items
                // without a link ignore the tap.
                if (position >= 0 && position < imgItemList.size()) {
                    CMSItemsEntity item = imgItemList.get(position);
                    if (item == null || item.getItemMaterials() == null ||
                            TextUtils.isEmpty(item.getItemMaterials().getLink())) {
                        return;
                    }
                    RouterUtil.open((Activity) context, item.getItemMaterials().getLink());
                }
            }
        });
    }

}
