/*
 * Builds the header of a points center list: a points total, two record links, a rounded top
 * banner and an area of six activity image slots. The constructor binds the views, sizes the
 * banner and the slots from the screen width, and sends clicks on both record links to this
 * holder's onClick. bindItems fills the slots and the banner from two CMS item lists. Each item
 * with a link routes that link through RouterUtil when clicked and records a tracking event.
 * Sizing happens once in the constructor, so bindItems can run again on a recycled holder and only
 * resets images, listeners, visibility and banner data.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralBillRecordActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeRecordActivity;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemMaterials;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import listener.DisclaimerListener;

public class IntegralCenterHeadHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.integral_center_tv_num)
    TextView integral_center_tv_num;
    @BindView(R.id.bannerLayout)
    CommonActivityBanner integral_center_banner;//顶部广告位
    @BindView(R.id.ll_movable_window)
    LinearLayout ll_movable_window;//中间活动位置
    @BindView(R.id.img_config_1)
    ImageView integral_center_config1_img;
    @BindView(R.id.img_config_2)
    ImageView integral_center_config2_img;
    @BindView(R.id.img_config_3)
    ImageView integral_center_config3_img;
    @BindView(R.id.img_config_4)
    ImageView integral_center_config4_img;
    @BindView(R.id.img_config_5)
    ImageView integral_center_config5_img;
    @BindView(R.id.img_config_6)
    ImageView integral_center_config6_img;

    /**
     * The order of this array sets the tracking position: slot i is reported as position i + 1 in
     * handleItemClick, so reordering it changes the tracked positions.
     */
    private ImageView[] configImages;//活动位置具体image
    private int itemWidth, itemHeight;//中间活动位置具体宽高

    public IntegralCenterHeadHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        TextView tv_bill_record = getView(R.id.tv_bill_record);
        TextView tv_exchange_record = getView(R.id.tv_exchange_record);
        tv_bill_record.getPaint().setFakeBoldText(true);//字体加粗
        tv_exchange_record.getPaint().setFakeBoldText(true);

        // Both links share this holder as their listener, and onClick tells them apart by view id.
        tv_bill_record.setOnClickListener(this);
        tv_exchange_record.setOnClickListener(this);

        //处理顶部广告位
        int bannerWidth = ScreenUtil.screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F) * 2;
        // 按固定宽高比计算广告位高度
        int height = (int) (bannerWidth * 0.23170732f);
        // The banner image width is the screen width minus a 16 dp margin on each side, and its
        // height is derived from that width, so the banner keeps the same shape on every screen
        // width.
        integral_center_banner.setBackgroundTransparent();
        integral_center_banner.setBannerCornerRadius(8);
        integral_center_banner.setBannerImgWidth(bannerWidth);
        integral_center_banner.setBannerImgHeight(height);

        configImages = new ImageView[]{integral_center_config1_img,
                integral_center_config2_img,
                integral_center_config3_img,
                integral_center_config4_img,
                integral_center_config5_img,
                integral_center_config6_img};//活动位置具体image

        //处理中间活动位置具体宽高：每行3个，高宽比228:327
        int width = (int) ((ScreenUtil.screenWidth - DensityUtil.dp(16f) * 2 - DensityUtil.dp(16f)) / 3f);
        // Each slot gets a third of the width left after two 16 dp side margins and one more 16 dp
        // gap; on a 1080 px screen where dp(16f) gives 48, the width is (1080 - 96 - 48) / 3 = 312
        // and the height is 312 * 228 / 327 = 217.5, truncated to 217.
        int imgHeight = (int) (width * 228 / 327f);
        itemWidth = width;
        itemHeight = imgHeight;
        for (int i = 0; i < configImages.length; i++) {
            // The cast requires each slot's parent to be a LinearLayout; any other parent type
            // throws ClassCastException here in the constructor.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) configImages[i].getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
        }
    }


    /**
     * 处理中间活动位置数据源
     *
     * @param items 活动数据源
     */
    public void bindItems(List<CMSItemsEntity> items, final List<CMSItemsEntity> bannerItems) {
        // A null or empty list hides the whole activity area, and the slots keep whatever images
        // and listeners they had before.
        if (items != null && !items.isEmpty()) {
            ll_movable_window.setVisibility(View.VISIBLE);
            // At most six items can be shown; items past the sixth are not shown.
            for (int i = 0; i < items.size() && i < configImages.length; i++) {
                CMSItemMaterials itemMaterials = items.get(i).getItemMaterials();
                // An item with no usable image clears the slot's image, and its click handler is
                // still replaced below.
                if (itemMaterials != null && itemMaterials.getImages() != null && itemMaterials.getImages().size() > 0 && !TextUtils.isEmpty(itemMaterials.getImages().get(0).getImageUrl())) {
                    ImageLoader.with(context).loadRounded(itemMaterials.getImages().get(0).getImageUrl(), configImages[i], 8);
                } else {
                    configImages[i].setImageDrawable(null);
                }
                // The position is 1-based, so the tracking keys run from jifen_center1 to
                // jifen_center6.
                final int index = i + 1;
                // A null link is allowed here, because handleItemClick skips navigation and its
                // own tracking event when the link is empty.
                final String link = itemMaterials != null ? itemMaterials.getLink() : null;
                // Setting a listener also makes the view clickable again, which undoes
                // setClickable(false) left by an earlier bind that had fewer items.
                configImages[i].setOnClickListener(v -> handleItemClick(link, index, v));
            }
            // With four items, this clears the fifth and sixth slots (indexes 4 and 5); with six
            // or more items, the loop does not run.
            for (int i = items.size(); i < configImages.length; i++) {
                configImages[i].setImageDrawable(null);
                configImages[i].setOnClickListener(null);
                configImages[i].setClickable(false);
            }
        } else {
            ll_movable_window.setVisibility(View.GONE);
        }

        // The banner is handled independently of the activity slots, so either one can be hidden
        // while the other shows.
        if (bannerItems != null && !bannerItems.isEmpty()) {
            ArrayList<String> bannerDatas = new ArrayList<>();
            // shownItems stays parallel to bannerDatas because both receive only entries with a
            // non-empty first image URL; for bannerItems [A with no image, B, C], bannerDatas is
            // [urlB, urlC] and banner position 0 opens B.
            final ArrayList<CMSItemsEntity> shownItems = new ArrayList<>();
            for (CMSItemsEntity bannerItem : bannerItems) {
                if (bannerItem != null && bannerItem.getItemMaterials() != null && bannerItem.getItemMaterials().getImages() != null && bannerItem.getItemMaterials().getImages().size() > 0 && !TextUtils.isEmpty(bannerItem.getItemMaterials().getImages().get(0).getImageUrl())) {
                    bannerDatas.add(bannerItem.getItemMaterials().getImages().get(0).getImageUrl());
                    shownItems.add(bannerItem);
                }
            }
            // A non-empty list whose entries all lack an image still hides the banner.
            if (bannerDatas.isEmpty()) {
                integral_center_banner.setVisibility(View.GONE);
            } else {
                integral_center_banner.setVisibility(View.VISIBLE);
                integral_center_banner.setBanner(context, bannerDatas, new DisclaimerListener() {
                    @Override
                    public void onItemClick(int index) {
                        // The banner index is checked against the shown entries, so each banner
                        // position maps to the item whose image it displays.
                        if (index >= 0 && index < shownItems.size()) {
                            CMSItemsEntity itemsEntity = shownItems.get(index);
                            if (itemsEntity != null && itemsEntity.getItemMaterials() != null && !TextUtils.isEmpty(itemsEntity.getItemMaterials().getLink())) {
                                // The cast requires the holder's context to be an Activity.
                                RouterUtil.navigate((Activity) context, itemsEntity.getItemMaterials().getLink());
                                if (itemsEntity.getItemMaterials().getImages() != null && itemsEntity.getItemMaterials().getImages().size() > 0) {
                                    // The banner reports a 0-based position, unlike the middle
                                    // slots, which report a 1-based one.
                                    SensorCommonEventUtil.trackBannerClick(itemsEntity.getId(), "jifen_middle", itemsEntity.getItemMaterials().getImages().get(0).getImageUrl(), itemsEntity.getItemMaterials().getLink(), index);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            integral_center_banner.setVisibility(View.GONE);
        }

    }

    public void setIntegralNum(String num) {
        // A null or empty value leaves the previous total on screen instead of clearing it.
        if (TextUtils.isEmpty(num)) return;
        integral_center_tv_num.setText(num);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_bill_record) {//跳转积分账单列表
            context.startActivity(new Intent(context, IntegralBillRecordActivity.class));

        } else if (i == R.id.tv_exchange_record) {//跳转积分兑换记录
            context.startActivity(new Intent(context, IntegralExchangeRecordActivity.class));

        }
        // The automatic click tracking runs for every click, including ids that match neither
        // link.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 处理中间活动具体点击事件
     *
     * @param link    url
     * @param index   下标：对应统计位置 1-6
     * @param itemVie view
     */
    @SensorsDataInstrumented
    private void handleItemClick(String link, int index, View itemVie) {
        // An empty link means no navigation and no jifen_center event, but the automatic click
        // tracking below still records the click.
        if (!TextUtils.isEmpty(link)) {
            TireTrackUtil.trackClickElement("jifen_center" + index, null, null, null);
            // The cast requires the holder's context to be an Activity.
            RouterUtil.navigate((Activity) context, link);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(itemVie);
    }

}
