/*
 * Fills a search-result list row for one product with a guide header, bold tags, two scored
 * attribute items and a featured user comment with photos. The constructor looks up the child
 * views once, and bind() reuses them for each product. Each section sets its own visibility and
 * clears old children, so a reused row keeps nothing from the previous product. It relies on
 * context, imageLoader and titleText from ProductGuideViewHolder, whose bind runs first. Tapping
 * the photo area passes the comment and its pictures to ZoomPhotoActivity through
 * LargeIntentDataManager.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.Activity.search.bean.HotComment;
import cn.DorteMex.Activity.search.bean.NewAutoGuideInfo;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.LabelLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchGuideCommentHolder extends ProductGuideViewHolder {

    /**
     * Container for the whole comment block; bind() hides it when the product has no hot comment
     * and skips the block if the layout lacks it.
     */
    private ViewGroup commentLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private LinearLayout sameVehicleLayout;
    private RatingBar ratingBar;
    private TextView ratingText;
    private RelativeLayout userInfoLayout;
    private TextView commentText;
    private ImageView image2;
    private ImageView image1;
    private ImageView mainImage;
    private TextView imageNumText;
    /**
     * Tappable photo area holding the main image, two thumbnails and the picture count; it is
     * hidden when the comment has no pictures.
     */
    private RelativeLayout photoAlbumLayout;
    /**
     * Host for the attribute items built by createAttributeView; it may be absent from the layout,
     * so bind() checks it for null.
     */
    private LinearLayout attributeLayout;
    private ImageView wangpaiImage;
    private ImageView tagLevelImage;
    private LabelLayout tagLayout;

    /**
     * Views are looked up here once per holder rather than on every bind, since bind() runs again
     * each time the row is reused.
     */
    public SearchGuideCommentHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        commentLayout = (ViewGroup) itemView.findViewById(R.id.rl_goods_guide_comment);
        avatarImage = (ImageView) itemView.findViewById(R.id.iv_avatar);
        // This id comes from the com.dortemex.kefu R class, not the app's own R like the other
        // lookups.
        nameText = (TextView) itemView.findViewById(com.dortemex.kefu.R.id.tv_name);
        sameVehicleLayout = (LinearLayout) itemView.findViewById(R.id.ll_same_vehicle);
        ratingBar = (RatingBar) itemView.findViewById(R.id.rb_comment);
        ratingText = (TextView) itemView.findViewById(R.id.tv_item_comment_rating);
        userInfoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_user_info);
        commentText = (TextView) itemView.findViewById(R.id.tv_comment_detail);
        image2 = (ImageView) itemView.findViewById(R.id.iv_image_2);
        image1 = (ImageView) itemView.findViewById(R.id.iv_image_1);
        mainImage = (ImageView) itemView.findViewById(R.id.iv_image_main);
        imageNumText = (TextView) itemView.findViewById(R.id.tv_image_num);
        photoAlbumLayout = (RelativeLayout) itemView.findViewById(R.id.rl_photo_album);
        wangpaiImage = itemView.findViewById(R.id.iv_wangpai);
        tagLevelImage = itemView.findViewById(R.id.iv_tag_level);
        tagLayout = itemView.findViewById(R.id.guide_tag);
        attributeLayout = itemView.findViewById(R.id.search_result_attribute_ll);
    }

    @SensorsDataInstrumented
    private void openCommentPictures(HotComment comment, List<String> imageList, View view) {
        // The pictures and comment are put in the LargeIntentDataManager singleton under the keys
        // "picture" and "comments", not as Intent extras. Both are stored before startActivity, so
        // they are in place when ZoomPhotoActivity starts.
        Comments comments = toComments(comment);
        List<CommentPictureBean> pictureBeanList = toPictureBeans(0, imageList);
        LargeIntentDataManager.getInstance().put("picture", pictureBeanList);
        LargeIntentDataManager.getInstance().put("comments", Collections.singletonList(comments));
        context.startActivity(new Intent(context, ZoomPhotoActivity.class));

        // The click is reported to Sensors Data only after the activity has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bind(Product product, final int position, boolean isShowAllImage, PriviRaDetailModel priviRaDetailModel) {
        // The parent binds its shared fields first; the null check comes after that call, so
        // super.bind also receives a null product.
        super.bind(product, position, isShowAllImage, priviRaDetailModel);
        if(product==null) return;
        // The title's top margin depends on the brand picture: 3dp when it is shown, 12dp when it
        // is hidden or there is no guide info. Left 8dp and right 110dp stay the same in every
        // branch.
        if (product.getNewAutoGuideInfo() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
            if (!TextUtils.isEmpty(product.getNewAutoGuideInfo().getBrandPicture())) {
                wangpaiImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(R.drawable.zhanwei, product.getNewAutoGuideInfo().getBrandPicture(), wangpaiImage);
                layoutParams.setMargins(DensityUtil.dp2px(8), DensityUtil.dp2px(3), DensityUtil.dp2px(110), 0);
            } else {
                wangpaiImage.setVisibility(View.GONE);
                layoutParams.setMargins(DensityUtil.dp2px(8), DensityUtil.dp2px(12), DensityUtil.dp2px(110), 0);

            }
            // The edited params are set back on the view so the new margins are applied.
            this.titleText.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(product.getNewAutoGuideInfo().getTagLevel())) {
                tagLevelImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(R.drawable.zhanwei, product.getNewAutoGuideInfo().getTagLevel(), tagLevelImage);
            } else {
                tagLevelImage.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
            wangpaiImage.setVisibility(View.GONE);
            tagLevelImage.setVisibility(View.GONE);
            layoutParams.setMargins(DensityUtil.dp2px(8), DensityUtil.dp2px(12), DensityUtil.dp2px(110), 0);
            this.titleText.setLayoutParams(layoutParams);
        }

        List<String> pgcTags = product.getPgcTags();
        // Each tag becomes a Label with the font color string "D41813"; all tags are drawn bold at
        // size 12.
        if (pgcTags != null && !pgcTags.isEmpty()) {
            ArrayList<Label> tagsLabel = new ArrayList<>();
            for (String pgcTag : pgcTags) {
                Label label = new Label();
                label.setShortTab(pgcTag);
                label.setFontColor("D41813");
                tagsLabel.add(label);
            }
            tagLayout.setTextBold(true);
            tagLayout.setTextSize(12);
            tagLayout.setLabels(tagsLabel);
        } else {
            // Without this, a reused row would still show the previous product's tags.
            tagLayout.removeAllViews();
        }

        if (attributeLayout != null) {
            attributeLayout.setVisibility(View.VISIBLE);
            // Old attribute views are removed before new ones are added; otherwise rebinding would
            // stack items on top of the last product's.
            attributeLayout.removeAllViews();

            ArrayList<ProductAttribute> attributeList = new ArrayList<>();
            NewAutoGuideInfo autoGuideInfo = product.getNewAutoGuideInfo();
            // The list gets either exactly two attributes, the first and second title/score/remark
            // from the guide info, or none. So the size check below shows the row only when guide
            // info exists.
            if (autoGuideInfo != null) {
                ProductAttribute productAttribute = new ProductAttribute();
                productAttribute.setTitle(autoGuideInfo.getTitleFirst());
                productAttribute.setScore(autoGuideInfo.getScoreFirst());
                productAttribute.setDescription(autoGuideInfo.getRemarkFirst());
                attributeList.add(productAttribute);

                ProductAttribute productAttribute2 = new ProductAttribute();
                productAttribute2.setTitle(autoGuideInfo.getTitleSecond());
                productAttribute2.setScore(autoGuideInfo.getScoreSecond());
                productAttribute2.setDescription(autoGuideInfo.getRemarkSecond());
                attributeList.add(productAttribute2);
            }

            if (attributeList.size() >= 2) {
                for (int i = 0; i < attributeList.size(); i++) {
                    ProductAttribute productAttribute = attributeList.get(i);
                    attributeLayout.addView(createAttributeView(productAttribute));
                }
            } else {
                attributeLayout.setVisibility(View.GONE);
            }
        }

        if (commentLayout != null) {
            // The lambda below captures hotComment and commentPics, which is why both are final or
            // assigned only once.
            final HotComment hotComment = product.getHotComment();
            if (hotComment != null) {
                commentLayout.setVisibility(View.VISIBLE);
                imageLoader.loadAvatar(R.drawable.icon_default_avatar, hotComment.getUserHeadPic(), avatarImage);
                nameText.setText(hotComment.getUserName());
                sameVehicleLayout.setVisibility(hotComment.isSameVehicle() ? View.VISIBLE : View.GONE);

                float rating = hotComment.getCommentRate();
                // The bar gets the rating after ActivityTypeChecker.roundHalf, while the text
                // shows the raw value through formatOneDecimal, so the two can differ slightly.
                ratingBar.setRating((float) ActivityTypeChecker.roundHalf(rating));
                // Forces the rating bar to redraw with the new value.
                ratingBar.invalidate();
                ratingText.setText(CarTextUtils.formatOneDecimal(String.valueOf(rating)));
                commentText.setText(hotComment.getCommentContent());

                List<String> commentPics = hotComment.getCommentPics();
                if (commentPics != null && commentPics.size() > 0) {
                    photoAlbumLayout.setVisibility(View.VISIBLE);
                    // The count shows the total number of pictures, including any past the third
                    // that have no thumbnail here.
                    imageNumText.setText(String.valueOf(commentPics.size()));

                    String image = commentPics.get(0);
                    imageLoader.loadRoundImageWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, image,
                            mainImage, 2);

                    // With 3 or more pictures, the second and third fill both thumbnails; with
                    // exactly 2, only the first thumbnail is used. With 1 picture, both are
                    // INVISIBLE rather than GONE, so the album keeps its layout space.
                    if (commentPics.size() >= 3) {
                        String image1 = commentPics.get(1);
                        String image2 = commentPics.get(2);
                        imageLoader.loadRoundImageWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, image1, this.image1, 2);
                        imageLoader.loadRoundImageWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, image2, this.image2, 2);

                        this.image1.setVisibility(View.VISIBLE);
                        this.image2.setVisibility(View.VISIBLE);
                    } else if (commentPics.size() == 2) {
                        String image1 = commentPics.get(1);
                        imageLoader.loadRoundImageWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, image1, this.image1, 2);

                        this.image1.setVisibility(View.VISIBLE);
                        this.image2.setVisibility(View.INVISIBLE);
                    } else {
                        this.image1.setVisibility(View.INVISIBLE);
                        this.image2.setVisibility(View.INVISIBLE);
                    }
                    // The listener is reset on every bind with pictures, so a tap opens this
                    // comment's own list. When there are no pictures, the album is GONE and cannot
                    // be tapped.
                    photoAlbumLayout.setOnClickListener(view ->
                            openCommentPictures(hotComment, commentPics, view)
                    );
                } else {
                    photoAlbumLayout.setVisibility(View.GONE);
                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one attribute item: title, description and a star bar whose color depends on the
     * score. Because it is inflated with a null parent, the layout's root params are not kept, so
     * WRAP_CONTENT params with a 10dp right margin are set here to space the items in a row.
     */
    protected View createAttributeView(ProductAttribute productAttribute) {
        View tvView = View.inflate(context, R.layout.search_guide_c_attribute_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtil2.dp2px(10), 0);
        tvView.setLayoutParams(lp);
        TextView name = tvView.findViewById(R.id.product_attribute_name);
        TextView content = tvView.findViewById(R.id.product_attribute_content);
        name.setText(productAttribute.getTitle());
        content.setText(productAttribute.getDescription());

        StarBar attribute_yellow = (StarBar) tvView.findViewById(R.id.sb_attribute_yellow);
        StarBar attribute_orange = (StarBar) tvView.findViewById(R.id.sb_attribute_orange);
        StarBar attribute_red = (StarBar) tvView.findViewById(R.id.sb_attribute_red);
        // The score is halved for the star bar: a score of 8 gives 4.0 stars and a score of 9
        // gives 4.5.
        float score = productAttribute.getScore() / 2.0f;
        // Only one of the three bars is visible. A score of 7 or less uses yellow, 9 or more uses
        // red, and anything between uses orange; for example, 8 shows orange with 4.0 stars.
        if (productAttribute.getScore() <= 7) {
            attribute_yellow.setVisibility(View.VISIBLE);
            attribute_orange.setVisibility(View.GONE);
            attribute_red.setVisibility(View.GONE);
            attribute_yellow.setRating(score);
        } else if (productAttribute.getScore() >= 9) {
            attribute_yellow.setVisibility(View.GONE);
            attribute_orange.setVisibility(View.GONE);
            attribute_red.setVisibility(View.VISIBLE);
            attribute_red.setRating(score);
        } else {
            attribute_yellow.setVisibility(View.GONE);
            attribute_orange.setVisibility(View.VISIBLE);
            attribute_red.setVisibility(View.GONE);
            attribute_orange.setRating(score);
        }

        return tvView;
    }
}
