/*
 * Shows one CMS image split into tappable hot zones. bindData takes the first item of the given
 * list, or parses a bundled asset JSON when the list is null or empty. It loads the item's first
 * image through Glide with rounded corners. When the image arrives, the view is resized to the
 * image's aspect ratio and each zone's percentage corners become a SplitRatio. A tap on a zone
 * passes a fast-click check and goes to jumpToActivity, which opens the zone link and sends a
 * clickListing tracking event. The view's tag holds the URL of the latest request, so a late
 * result from an earlier bind is dropped.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSZones;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.splitview.SplitImageView;
import com.dortemex.splitview.SplitRatio;

import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackVipDiscountVH extends BaseViewHolder {

    @BindView(cn.dortemex.kf.R.id.tv_title)
    public TextView tvTitle;
    @BindView(cn.DorteMex.android.R.id.black_vip_split_img)
    public SplitImageView splitImageView;
    private boolean needPlaceListing = false;


    public BlackVipDiscountVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
        tvTitle.setText("黑卡品类折扣");
        setVisibility(true);
    }

    /**
     * Besides building the ratios, this method changes the view's current layout params in place.
     * It sets the width to the screen width and, when neither raw size is -1, the height to
     * screenWidth × rawHeight / rawWidth. For example, a 1080 px screen with raw size 1080×540
     * gives 540. Zone corners are held as 0–100 percentages and divided by 100, so an upperLeftX
     * of 25 becomes 0.25.
     */
    private List<SplitRatio> initXY(List<CMSZones> zones, int rawWidth, int rawHeight) {
        List<SplitRatio> list = new ArrayList<>();
        ViewGroup.LayoutParams lps1 = splitImageView.getLayoutParams();
        lps1.width = ScreenUtil.getScreenWidth(TuHuApplication.getInstance());
        lps1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (rawWidth != -1 && rawHeight != -1) {
            lps1.height = ScreenUtil.getScreenWidth(getActivity()) * rawHeight / rawWidth;
        }

        for (int i = 0; i < zones.size(); i++) {
            CMSZones section = zones.get(i);
            float left = section.getUpperLeftX() * 1.0f / 100;
            float top = section.getUpperLeftY() * 1.0f / 100;
            float right = section.getLowerRightX() * 1.0f / 100;
            float bottom = section.getLowerRightY() * 1.0f / 100;
            list.add(new SplitRatio(left, top, right, bottom));
        }
        return list;
    }

    // 热区活动跳转
    private void jumpToActivity(int position, List<CMSZones> zones) {
        if (zones == null || zones.isEmpty() || zones.get(position) == null) return;

        CMSZones cmsZones = null;
        try {
            cmsZones = zones.get(position);
        } catch (IndexOutOfBoundsException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        if (cmsZones == null) return;

        String activityUrl = cmsZones.getLink();
        AppRouter.openUrl((Activity) context, activityUrl);

        // 点击埋点
        int num = position + 1;
        JSONObject object = new JSONObject();
        try {
            object.put("pageUrl", "/memberPlus");
            object.put("itemIdStr", "member_plus" + num);
            object.put("itemIndex", num - 1);
            object.put("clickUrl", activityUrl);

            // Tracking runs after navigation has already been requested, so a JSON failure here
            // only reports the error and does not block the jump.
            EventTracker.getInstance().track2("clickListing", object);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

    }

    public void bindData(final List<CMSItemsEntity> mData, boolean needPlaceListing) {
        this.needPlaceListing = needPlaceListing;
        final CMSItemsEntity cmsItem;
        // When the list is null or empty, the bundled asset supplies the item; if parsing gives
        // null or an item without images, the holder is hidden.
        if (mData != null && !mData.isEmpty()) {
            cmsItem = mData.get(0);
        } else {
            String data = AssetReader.readString("cms_black_vip_discount_hot_area.json", TuHuApplication.getInstance().getAssets());
            cmsItem = JsonUtil.fromJson(data, CMSItemsEntity.class);
        }
        if (cmsItem == null || cmsItem.getItemMaterials() == null || cmsItem.getItemMaterials().getImages() == null
                || cmsItem.getItemMaterials().getImages().size() <= 0) {
            setVisibility(false);
            return;
        }
        final String imageUrl = cmsItem.getItemMaterials().getImages().get(0).getImageUrl();

        // The tag is set before the async load so that onResourceReady can compare it against the
        // URL this particular bind requested.
        splitImageView.setTag(imageUrl);
        GlideImageLoader.createForActivity(getActivity()).setLowQualityMode(true)
                .loadRoundedWithListener(imageUrl, 4, new ImageTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (!TextUtils.equals((String) splitImageView.getTag(), imageUrl)) {
                            return;
                        }
                        // Visibility is turned on only when the image is ready, so a failed load
                        // leaves the holder hidden.
                        setVisibility(true);

                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        int bannerWidth = AppState.launchCount;
                        // The height keeps the drawable's aspect ratio at bannerWidth; for
                        // example, a 750×300 image at width 1080 gives 1080 × 300 / 750 = 432.
                        int imgHeight = bannerWidth * intrinsicHeight / intrinsicWidth;
                        // The cast assumes the view's parent is a RelativeLayout.
                        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) splitImageView.getLayoutParams();
                        layoutParams1.height = imgHeight;
                        splitImageView.setLayoutParams(layoutParams1);
                        splitImageView.setImageDrawable(resource);

                        final List<CMSZones> cmsZones = cmsItem.getZones();
                        if (cmsZones != null && cmsZones.size() > 0) {
                            // bannerWidth and imgHeight are passed as the raw size, so initXY
                            // recomputes the height as screenWidth × imgHeight / bannerWidth.
                            splitImageView.setOtherStyle(initXY(cmsZones, bannerWidth, imgHeight));
                            // The lambda captures this load's zone list, so taps always resolve
                            // against the zones of the image currently shown.
                            splitImageView.setOnSplitClickListener((v, p) -> onSplitClick(cmsZones, v, p));
                        } else {
                            // Passing null clears the zones left by an earlier bind when the new
                            // item has none.
                            splitImageView.setOtherStyle(null);
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        setVisibility(false);
                    }

                    private void onSplitClick(List<CMSZones> cmsZones, View view, int position) {
                        // The fast-click check runs first, so rapid repeated taps are dropped
                        // before any navigation or tracking; a position of -1 is ignored.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        if (position != -1) {
                            jumpToActivity(position, cmsZones);
                        }
                    }

                });
    }

}
