/*
 * Fills one member-centre list item with two parts: a row of up to four promotional tiles and a
 * swiping banner, both built from CMS entries. The constructor binds the views, sizes the banner
 * and the tiles from the screen width, and sets the section title. bindData then loads images and
 * click handlers into each part, and hides a part (or the whole item) when it has nothing to show.
 * A tile click is reported to analytics before its link is opened. A banner click opens the link
 * without that report.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.DisclaimerListener;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemMaterials;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.SensorsReporter;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.DensityUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberBannerVH extends BaseViewHolder {

    private boolean showFlag = false;
    @BindView(R.id.banner_member)
    CommonActivityBanner bannerMember;

    @BindView(R.id.img_config_2)
    ImageView integral_center_config2_img;
    @BindView(R.id.img_config_3)
    ImageView integral_center_config3_img;
    @BindView(R.id.img_config_4)
    ImageView integral_center_config4_img;
    @BindView(R.id.img_config_5)
    ImageView integral_center_config5_img;
    @BindView(cn.dortemex.kf.R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.featured_activities)
    LinearLayout llFeaturedActivities;

    /**
     * The four tile views in display order; tile positions, showCodes and the member_center keys
     * all line up with this array's index.
     */
    private ImageView[] configImages;

    public MemberBannerVH(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // The banner spans the screen minus 16dp on each side. At 1080px wide and 3x density that
        // is 1080 - 2*48 = 984px, so the height is 984 * 0.24074075 ≈ 236px after truncation.
        int    width       = ScreenUtil.screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F) * 2;
        float  imageHeight = width * 0.24074075F;

        bannerMember.setBannerImgWidth(width);
        bannerMember.setBannerImgHeight((int) imageHeight);
        bannerMember.setBannerCornerRadius(4);

        tvTitle.setText("精选活动");

        // Must run after ButterKnife.bind, because the tile array is built from the bound fields
        // and would otherwise hold nulls.
        setConfigImageSize();
        setVisible(true);
    }

    private void setConfigImageSize() {
        configImages = new ImageView[]{integral_center_config2_img, integral_center_config3_img, integral_center_config4_img, integral_center_config5_img};

        // Two tiles share each row with 16dp gaps at both edges and one between them. At 1080px
        // and 3x density, w = (1080 - 96 - 48) / 2 = 468 and h = 468 * 360 / 503 ≈ 334. The new
        // sizes are written into the existing layout params and apply on the next layout pass.
        int    w     = (int) ((float) (ScreenUtil.screenWidth - DensityUtil.dp2px(16.0f) * 2 - DensityUtil.dp2px(16.0f)) / 2.0f);
        int    h     = (int) (w * 360 / 503f);
        for (int j = 0; j < configImages.length; j++) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) configImages[j].getLayoutParams();
            params.width = w;
            params.height = h;

        }

    }

    /**
     * The tile list and the banner list are handled independently, so either part can be hidden
     * while the other shows. When both lists are null or empty, the whole item is hidden and no
     * view state is touched. The showFlag argument is only stored here.
     */
    public void bindData(final List<CMSItemsEntity> clickToBuyList, final List<CMSItemsEntity> bannerList, boolean showFlag) {


        if ((clickToBuyList == null || clickToBuyList.isEmpty())
                && (bannerList == null || bannerList.isEmpty())) {
            setVisible(false);
            return;
        }

        setVisible(true);

        this.showFlag = showFlag;

        // Holds one tile link per slot. A slot stays null when the list is shorter than four or
        // its entry has no materials.
        String[] showCodes = new String[configImages.length];
        if (clickToBuyList != null && !clickToBuyList.isEmpty()) {
            llFeaturedActivities.setVisibility(View.VISIBLE);

            // The loop indexes the four tile views by position, so items past the fourth are not
            // shown.
            for (int i = 0; i < clickToBuyList.size() && i < configImages.length; i++) {
                CMSItemMaterials item = clickToBuyList.get(i).getItemMaterials();
                if (item != null) {

                    // Tiles whose materials lack an image still get the link recorded and a click
                    // handler. Only the image load is skipped.
                    showCodes[i] = item.getLink();

                    if (item.getImages() != null && item.getImages().size() > 0 && !TextUtils.isEmpty(item.getImages().get(0).getImageUrl())) {
                        ImageLoader.getInstance(context)
                                .loadRoundImage(item.getImages().get(0).getImageUrl(), configImages[i], 4, GlideRoundTransform.CornerType.ALL, new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                        // Returning true tells Glide the failure was handled, so
                                        // Glide does not pass it on to the target. Returning false
                                        // on success lets Glide set the loaded image on the tile.
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                });

                    }
                    // Positions are 1-based, so the first tile reports 1. This matches the
                    // suffixes of the member_center keys set below.
                    int position = i + 1;
                    final String link = item.getLink();
                    configImages[i].setOnClickListener(v -> MemberBannerVH.this.onBannerItemClick(link, position, v));
                }
            }

        } else {
            llFeaturedActivities.setVisibility(View.GONE);
        }

        // Both tags are lists indexed by tile slot: the fixed keys, and the links gathered above,
        // with nulls for empty slots.
        String[] itemKeys = new String[]{"member_center1", "member_center2", "member_center3", "member_center4"};
        itemView.setTag(cn.dortemex.kf.R.id.item_key, Arrays.asList(itemKeys));
        itemView.setTag(cn.dortemex.kf.R.id.rank_key, Arrays.asList(showCodes));

        if (bannerList != null && !bannerList.isEmpty()) {

            ArrayList<String> urls = new ArrayList<>();
            final ArrayList<CMSItemsEntity> shownEntities = new ArrayList<>();
            for (CMSItemsEntity itemsEntity : bannerList) {
                if (itemsEntity != null && itemsEntity.getItemMaterials() != null && itemsEntity.getItemMaterials().getImages() != null && itemsEntity.getItemMaterials().getImages().size() > 0) {
                    String imageUrl = itemsEntity.getItemMaterials().getImages().get(0).getImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        urls.add(imageUrl);
                        shownEntities.add(itemsEntity);
                    }
                }
            }

            // Every banner entry can be filtered out for lacking an image URL. In that case the
            // banner is hidden even though the list was not empty.
            if (urls.isEmpty()) {
                bannerMember.setVisibility(View.GONE);
            } else {
                bannerMember.setVisibility(View.VISIBLE);
                bannerMember.setBanner(context, urls, new DisclaimerListener() {
                    @Override
                    public void onItemClick(int data) {

                        // The banner reports an index into the filtered url list, so it is looked
                        // up in the entries kept in step with that list.
                        if (data >= 0 && data < shownEntities.size()) {

                            CMSItemsEntity itemsEntity = shownEntities.get(data);
                            if (itemsEntity != null && itemsEntity.getItemMaterials() != null && !TextUtils.isEmpty(itemsEntity.getItemMaterials().getLink())) {
                                // The cast requires the holder's context to be an Activity. Any
                                // other context throws ClassCastException here.
                                RouterUtil.open((Activity) context, itemsEntity.getItemMaterials().getLink());
                            }
                        }

                    }
                });
            }


        } else {
            bannerMember.setVisibility(View.GONE);
        }


    }

    /**
     * Tiles with an empty link open nothing and send no custom event. They still record the
     * generic view click. If building the event JSON fails, the error is reported and the link
     * still opens.
     */
    @SensorsDataInstrumented
    private void onBannerItemClick(String url, int i, View v) {
        if (TextUtils.isEmpty(url)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl", "/memberCenter");
            // For the third tile, i is 3, giving itemIdStr member_center3 and a zero-based
            // itemIndex of 2.
            jsonObject.put("itemIdStr", "member_center" + i);
            jsonObject.put("itemIndex", i - 1);
            jsonObject.put("clickUrl", url);
            //埋点
            SensorsReporter.getInstance().track("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RouterUtil.open((Activity) context, url);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
