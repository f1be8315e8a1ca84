/*
 * Renders a member-center card with one wide banner image and a horizontal row of smaller
 * thumbnails, all fed from a list of CMS items. The constructor binds the views, sizes the banner
 * to the screen and hides the content. bindData then fills the banner from item 0, rebuilds the
 * thumbnail row from items 1 onward and reveals the content. A tap on the banner or the row goes
 * through openTigerFriendPage, which opens a fixed web page and records a click event.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.SensorsReporter;
import app.util.ClickThrottle;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心 - 老虎朋友卡
 */
public class MemberTigerFriendVH extends BaseViewHolder {

    @BindView(R.id.img_tiger_friend)
    ImageView imgTigerFriend;
    @BindView(R.id.ll_tiger_friend_scroll)
    LinearLayout llTigerFriendScroll;

    /**
     * Created once in the constructor from the holder's context and shared by the banner and every
     * thumbnail on each rebind.
     */
    private ImageLoader imageLoader;

    public MemberTigerFriendVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.with(context);
        // Runs before any data arrives, so the banner already has its final size when bindData
        // loads an image into it.
        adjustImageHeight();
        // The content stays hidden until bindData receives a non-empty list.
        setContentVisible(false);
    }

    /**
     * Builds one fixed 88x78 dp thumbnail with a 4 dp gap on its right. Only the thumbnail flagged
     * as first also gets an 8 dp left inset, so the row starts indented.
     */
    private ImageView createImageItem(boolean isFirst, String imageUrl) {
        int itemWidth = DensityUtil.dp(88f);
        int itemHeight = DensityUtil.dp(78f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        params.rightMargin = DensityUtil.dp(4f);
        if (isFirst) {
            params.leftMargin = DensityUtil.dp(8f);
        }

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.loadImage(imageUrl, imageView, 4);
        imageView.setLayoutParams(params);
        return imageView;
    }

    private void adjustImageHeight() {
        imgTigerFriend.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = imgTigerFriend.getLayoutParams();
        // The banner width is the screen width minus 16 dp on each side, and the height keeps a
        // 1080:188 ratio. For example, a width of 1048 px gives 1048 * 188 / 1080.0 = 182.4, which
        // is truncated to 182 px.
        int width = ScreenUtil.screenWidth - DensityUtil.dp(16f * 2);
        params.width = width;
        params.height = (int) (width * 188 / 1080.0F);
    }

    private void openTigerFriendPage() {
        // Rapid repeat taps are dropped before any navigation or tracking happens.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        String url = "https://wx.autoshop.example/vue/NaTigerFriendCard/pages/home/index";
        context.startActivity(new Intent(context, AutomotiveProductsWebViewUI.class)
                .putExtra("Url", url));

        // The event is tracked only after the page has been started. A JSONException while
        // building the properties skips the track call and is reported instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl","/memberCenter");
            jsonObject.put("itemIdStr","huyourights");
            jsonObject.put("itemIndex",0);
            jsonObject.put("clickUrl",url);

            SensorsReporter.getInstance().track("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Both click handlers do the same work: they open the page, then pass the tapped view to the
     * Sensors auto-track helper.
     */
    @SensorsDataInstrumented
    private void onImageClick(View v) {
        openTigerFriendPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onScrollClick(View v) {
        openTigerFriendPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindData(List<CMSItemsEntity> data) {
        // A null or empty list hides the whole card and leaves the previously bound banner and
        // thumbnails as they were.
        if (data == null || data.isEmpty()) {
            setContentVisible(false);
            return;
        }

        // 第一项为大图
        if (data.get(0).getItemMaterials() != null
                && data.get(0).getItemMaterials().getImages() != null
                && data.get(0).getItemMaterials().getImages().size() > 0) {
            String bigImageUrl = data.get(0).getItemMaterials().getImages().get(0).getImageUrl();
            // When item 0 has no image list at all, the big image is hidden, as in the empty-URL
            // case.
            if (!TextUtils.isEmpty(bigImageUrl)) {
                imageLoader.loadImage(bigImageUrl, imgTigerFriend);
                imgTigerFriend.setVisibility(View.VISIBLE);
            } else {
                imgTigerFriend.setVisibility(View.GONE);
            }
        } else {
            imgTigerFriend.setVisibility(View.GONE);
        }

        // 从第二项开始为横向滚动图片
        if (data.size() > 1) {
            // Clearing first stops a rebound, recycled holder from stacking thumbnails left over
            // from earlier lists.
            llTigerFriendScroll.removeAllViews();
            for (int i = 1; i < data.size(); i++) {
                // Items without an image list are skipped rather than shown empty. For example,
                // with four items where item 2 has no images, thumbnails come from items 1 and 3.
                // The 8 dp left inset goes only to index 1, so if item 1 is skipped, no thumbnail
                // gets it.
                if (data.get(i).getItemMaterials() != null
                        && data.get(i).getItemMaterials().getImages() != null
                        && data.get(i).getItemMaterials().getImages().size() > 0) {
                    String imageUrl = data.get(i).getItemMaterials().getImages().get(0).getImageUrl();
                    ImageView item = createImageItem(i == 1, imageUrl);
                    llTigerFriendScroll.addView(item);
                }
            }
            llTigerFriendScroll.setVisibility(View.VISIBLE);
        } else {
            llTigerFriendScroll.setVisibility(View.GONE);
        }

        // 绑定点击事件
        imgTigerFriend.setOnClickListener(v -> onImageClick(v));
        llTigerFriendScroll.setOnClickListener(v -> onScrollClick(v));

        // 设置条目标识
        itemView.setTag(cn.dortemex.kf.R.id.item_key, "huyourights");
        itemView.setTag(cn.dortemex.kf.R.id.rank_key, "https://wx.autoshop.example/vue/NaTigerFriendCard/pages/home/index");

        setContentVisible(true);
    }
}
