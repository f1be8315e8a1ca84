/*
 * Binds one NewProduct to a product row: bind sets the image, title, tags, gift lines,
 * advertisement, certification badge, live or video markers and brand authorization link. Price,
 * viscosity tag and bottom notice are set by separate public methods that the owning code calls
 * with wider context, such as the checked products and whether any product has an activity.
 * Tapping the image opens the live room, plays an .mp4 video in a dialog, or falls back to a click
 * on the whole row. Each optional section is shown or hidden on every bind because a reused row
 * may still show the previous product.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.BaseViewHolder;
import cn.DorteMex.widget.TagAndContentLayout;
import cn.DorteMex.widget.dialogfragment.VideoPlayerDialogFragment;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import java.util.ArrayList;
import java.util.List;

public class ProductViewHolder extends BaseViewHolder<NewProduct> {


    private TextView noCouponView;
    /**
     * Public, unlike the other views, so code outside this class can reach the button directly.
     */
    public TextView changeButton;

    private TextView activityPriceView;
    private TextView viscosityView;


    ProductViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    private ImageView productImage;

    private TextView titleView;
    private BlackCardTextView memberPlusPriceView;
    private TextView priceView;
    private LinearLayout tagLayout;
    private LinearLayout giftLayout;
    private MaintenanceBottomNoticeView bottomNoticeView;
    private TagAndContentLayout certificationView;
    private ImageView videoIcon;
    private LinearLayout liveLayout;
    private TextView descView;
    private LinearLayout brandAuthorizedLayout;

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.changge_produte_name);
        memberPlusPriceView = itemView.findViewById(R.id.tv_member_plus_price);
        priceView = itemView.findViewById(R.id.change_price);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        giftLayout = itemView.findViewById(R.id.gift_layout);
        changeButton = itemView.findViewById(R.id.change);
        productImage = itemView.findViewById(R.id.change_produte_pic);
        productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bottomNoticeView = itemView.findViewById(R.id.bottomNoticeView);
        // setTextSize(float) uses sp, so the notice text is 12sp.
        bottomNoticeView.tvContent.setTextSize(12);
        certificationView = itemView.findViewById(R.id.engineOilCertification);
        videoIcon = itemView.findViewById(R.id.iv_video);
        liveLayout = itemView.findViewById(R.id.ll_live);
        descView = itemView.findViewById(R.id.tv_productDesc);
        brandAuthorizedLayout = itemView.findViewById(R.id.ll_brandauthorized);
        noCouponView = itemView.findViewById(R.id.tv_no_use_coupon);
        activityPriceView = itemView.findViewById(R.id.tv_activity_price);
        viscosityView = itemView.findViewById(R.id.tv_viscosity);


    }

    @Override
    public void bind(final NewProduct data) {
        // The pic_fail drawable is shown when the image fails to load.
        GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, data.getImage(), productImage);

        // The short title wins; the display name is used only when the short title is null or
        // empty.
        if (!TextUtils.isEmpty(data.getShortTitle())) {
            titleView.setText(data.getShortTitle());
        } else {
            titleView.setText(data.getDisplayName());
        }

        List<MaintenanceTag> tags = data.getTags();
        if (tags != null && !tags.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            // Old tags are removed first because the row is reused; without this, tags of an
            // earlier product would stay.
            tagLayout.removeAllViews();
            // One LayoutParams object, wrap content with a 10px right margin, is shared by all tag
            // views.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp1.setMargins(0, 0, 10, 0);
            for (int i = 0; i < tags.size(); i++) {
                MaintenanceTag tag = tags.get(i);
                if (tag != null) {
                    String tagName = tag.getTag();
                    String tagColor = tag.getTagColor();
                    // Gift tags are skipped here; gifts get their own rows in the gift section
                    // below.
                    if (TextUtils.equals("赠品", tagName) || TextUtils.equals("赠", tagName)) {
                        continue;
                    }
                    TextView textView = new TextView(context);
                    textView.setText(tagName);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    // The tag color must be a string Color.parseColor accepts, such as #RRGGBB; a
                    // null or malformed value makes it throw.
                    textView.setTextColor(Color.parseColor(tagColor));
                    textView.setBackgroundResource(R.drawable.baoyang_tag_bg);
                    // mutate gives this view its own drawable state, so the stroke and fill set
                    // below do not change other views using the same background resource.
                    GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
                    // 2px border in the tag color on a white fill.
                    myGrad.setStroke(2, Color.parseColor(tagColor));
                    myGrad.setColor(Color.parseColor("#FFFFFF"));
                    textView.setLayoutParams(lp1);
                    tagLayout.addView(textView);
                }
            }

        } else {
            tagLayout.setVisibility(View.GONE);
        }

        if (data.getGifts() != null && !data.getGifts().isEmpty()) {
            giftLayout.setVisibility(View.VISIBLE);
            // Cleared for the same reuse reason as the tag layout.
            giftLayout.removeAllViews();
            List<SingleGift> giftList = data.getGifts();

            for (int i = 0; i < giftList.size(); i++) {
                LinearLayout layout = new LinearLayout(context);
                SingleGift gift = giftList.get(i);

                TextView product_text = new TextView(context);
                product_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                product_text.setTextColor(context.getResources().getColor(R.color.tuhu_red));
                product_text.setIncludeFontPadding(false);
                product_text.setBackgroundResource(R.drawable.bg_certification_tag);
                product_text.setText("赠");

                TextView gift_text = new TextView(context);
                gift_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                gift_text.setTextColor(ColorUtil.parseColorWithDefault("#999999", 0));
                gift_text.setPadding(DensityUtil2.dpToPx(context, 6f), 0, 0, 0);
                gift_text.setLineSpacing(product_text.getLineSpacingExtra(), 1.2f);
                gift_text.setText(gift.getDescription());
                // A long gift description is cut to one line ending in an ellipsis.
                gift_text.setMaxLines(1);
                gift_text.setEllipsize(TextUtils.TruncateAt.END);

                layout.addView(product_text);
                layout.addView(gift_text);
                // 10dp top padding spaces each gift row from the one above.
                layout.setPadding(0,DensityUtil2.dpToPx(context,10f),0,0);
                giftLayout.addView(layout);
            }
        } else {
            giftLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getAdvertisement())) {
            descView.setText(data.getAdvertisement());
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        if (data.getCertificationTag() != null && !TextUtils.isEmpty(data.getCertificationTag().getText())) {
            certificationView.setVisibility(View.VISIBLE);
            certificationView.setData(data.getCertificationTag().getText());
        } else {
            certificationView.setVisibility(View.GONE);
        }

        // Live takes priority: a live product shows the live badge and no video icon; the icon
        // appears only when either video URL is non-empty.
        if (data.isLive()) {
            liveLayout.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(data.getVerticalVideoUrl()) || !TextUtils.isEmpty(data.getAppVideoUrl())) {
            liveLayout.setVisibility(View.GONE);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            liveLayout.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
        }

        // Click order is live room, then a vertical .mp4 URL (orientation 1), then an app .mp4 URL
        // (orientation 2); a URL not ending in .mp4 falls through to the row click even when the
        // video icon shows.
        productImage.setOnClickListener(v -> {
            if (data.isLive()) {
                openLive(data.getRoomId());
            } else if (!TextUtils.isEmpty(data.getVerticalVideoUrl()) && data.getVerticalVideoUrl().endsWith(".mp4")) {
                playVideo(data.getVerticalVideoUrl(), 1);
            } else if (!TextUtils.isEmpty(data.getAppVideoUrl()) && data.getAppVideoUrl().endsWith(".mp4")) {
                playVideo(data.getAppVideoUrl(), 2);
            } else {
                // Hands the tap to the row's own click listener.
                itemView.performClick();
            }

        });

        if (!TextUtils.isEmpty(data.getBrandAuthorizedImage())) {
            brandAuthorizedLayout.setVisibility(View.VISIBLE);
            brandAuthorizedLayout.setOnClickListener(v -> showBrandPhoto(data));
        } else {
            brandAuthorizedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the photo viewer with a one-item list, starting at index 0.
     */
    private void showBrandPhoto(NewProduct data) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(data.getBrandAuthorizedImage());
        Intent intent = new Intent(context, SimplePhotoViewActivity.class);
        intent.putExtra("image", photos);
        intent.putExtra("ItemPosition", 0);
        context.startActivity(intent);
    }

    /**
     * When the helper decides the product's seckill applies with the current cart, the activity
     * price and activity type name replace the normal price and the member plus price is hidden;
     * otherwise the regular price shows with the member plus rule.
     */
    public void bindPrice(NewProduct data, boolean anyHaveActivity, List<NewProduct> mRightChecked, boolean anyNotSecKill) {
        if (MaintenanceActivityInfoHelper.isSeckillWithinCart(anyHaveActivity, anyNotSecKill, mRightChecked, data)) {
            priceView.setText(CarTextUtils.formatParsedDecimal(data.getActivityInfo().getActivityPrice()));
            memberPlusPriceView.setVisibility(View.GONE);
            activityPriceView.setVisibility(View.VISIBLE);
            activityPriceView.setText(MaintenanceActivityInfoHelper.getActivityTypeName(data.getActivityInfo().getActivityType()));
            // The no-coupon badge shows only when the activity does not allow coupons.
            if (!data.getActivityInfo().isUseCoupon()) {
                noCouponView.setVisibility(View.VISIBLE);
            } else {
                noCouponView.setVisibility(View.GONE);
            }
        } else {
            bindMemberPlusPrice(data, anyHaveActivity);
            noCouponView.setVisibility(View.GONE);
            activityPriceView.setVisibility(View.GONE);
            priceView.setText(CarTextUtils.formatParsedDecimal(data.getPrice()));
        }
    }

    /**
     * 绑定不参与秒杀的价格
     */
    public void bindMemberPlusPrice(NewProduct data, boolean anyHaveActivity) {
        // The member plus price shows only when it is set and no product has an activity;
        // setPrice("") clears a value left by a reused row.
        if (!TextUtils.isEmpty(data.getMemberPlusPrice()) && !anyHaveActivity) {
            memberPlusPriceView.setPrice(data.getMemberPlusPrice());
            memberPlusPriceView.setVisibility(View.VISIBLE);
        } else {
            memberPlusPriceView.setPrice("");
            memberPlusPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when isPar is true and the text is non-empty; color is a color resource id,
     * resolved here into the background color.
     */
    public void setViscosityTag(boolean isPar, @ColorRes int color, String displayViscosity) {
        if (!isPar || TextUtils.isEmpty(displayViscosity)) {
            viscosityView.setVisibility(View.GONE);

        } else {
            viscosityView.setVisibility(View.VISIBLE);
            viscosityView.setText(displayViscosity);
            viscosityView.setBackgroundColor(context.getResources().getColor(color));
        }
    }

    public void setBottomNotice(BottomNoticeBeen bottomNoticeBeen) {
        // A null notice hides the view.
        if (bottomNoticeBeen == null) {
            bottomNoticeView.setVisibility(View.GONE);
        } else {
            bottomNoticeView.setData(bottomNoticeBeen);
        }
    }

    public void openLive(String roomId) {
        // Routes to the bbslive page with the room id in the bundle.
        Bundle bundle = StringUtils.newBundleString("roomId", roomId);
        StringUtils.routeWithBundle(FilterRouterAtivityEnums.bbslive, bundle).start(context);
    }

    public void playVideo(String videoUrl, int orientation) {
        // Needs ChangeProductActivity's fragment manager to show the dialog; in any other context
        // nothing plays.
        if (context instanceof ChangeProductActivity) {
            VideoPlayerDialogFragment videoPlayerDialogFragment = VideoPlayerDialogFragment.newInstance(videoUrl, orientation);
            videoPlayerDialogFragment.show(((ChangeProductActivity) context).getSupportFragmentManager());
        }
    }
}
