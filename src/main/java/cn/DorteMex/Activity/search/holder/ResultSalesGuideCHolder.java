/*
 * Binds a product into the C sales-guide row, after the parent holder's bindProduct. The product's
 * NewAutoGuideInfo drives the top area: a badge image and a tag-level image appear only when their
 * URLs are non-empty, and the title's top margin is 3dp beside a badge and 12dp otherwise. The
 * same guide info supplies exactly two attribute cells, each built by createAttributeView with one
 * of three star bars chosen by score. PGC tags use a plain 12-size style, and the hot-comment card
 * and picture viewer launch are filled the same way as in ResultSalesGuideBHolder.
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

import butterknife.BindView;

import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.Activity.search.bean.HotComment;
import cn.DorteMex.Activity.search.bean.NewAutoGuideInfo;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.Activity.stores.util.RatingConverter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.LabelLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultSalesGuideCHolder extends ResultSalesGuideHolder {

    @BindView(R.id.guide_tag)
    LabelLayout pgc_tag;
    @BindView(R.id.search_result_attribute_ll)
    LinearLayout mLlProductAttribute;
    @BindView(R.id.rl_goods_guide_comment)
    ViewGroup rlGoodsGuideComment;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(com.dortemex.android.common.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_same_vehicle)
    LinearLayout llSameVehicle;
    @BindView(R.id.rb_comment)
    RatingBar rbComment;
    @BindView(R.id.tv_item_comment_rating)
    TextView tvItemCommentRating;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_comment_detail)
    TextView tvCommentDetail;
    @BindView(R.id.iv_image_2)
    ImageView ivImage2;
    @BindView(R.id.iv_image_1)
    ImageView ivImage1;
    @BindView(R.id.iv_image_main)
    ImageView ivImageMain;
    @BindView(R.id.tv_image_num)
    TextView tvImageNum;
    @BindView(R.id.rl_photo_album)
    RelativeLayout rlPhotoAlbum;
    /**
     * Badge image, shown only when the guide info has a brand picture URL; whether it shows also
     * sets the title's top margin.
     */
    @BindView(R.id.iv_wangpai)
    ImageView ivWangpai;
    /**
     * Tag-level image, loaded from the guide info's tag-level URL and hidden when that URL is
     * empty.
     */
    @BindView(R.id.iv_tag_level)
    ImageView ivTagLevel;

    public ResultSalesGuideCHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindProduct(Product guess, int position, boolean noData, PriviRaDetailModel defaultCar) {
        // The parent binds first, even when the product is null.
        super.bindProduct(guess, position, noData, defaultCar);
        if (guess == null) {
            return;
        }
        NewAutoGuideInfo newAutoGuideInfo = guess.getNewAutoGuideInfo();
        // When the guide info is null, the badge and tag level are hidden and the title takes the
        // no-badge margins.
        if (newAutoGuideInfo != null) {
            // The cast requires the title to sit in a RelativeLayout, or it throws
            // ClassCastException. Left is 8dp and right 110dp in every case; only the top margin
            // changes.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_goods_title.getLayoutParams();
            if (!TextUtils.isEmpty(newAutoGuideInfo.getBrandPicture())) {
                ivWangpai.setVisibility(View.VISIBLE);
                ImageLoader.load(R.drawable.zhanwei, newAutoGuideInfo.getBrandPicture(), ivWangpai);
                // With a badge the title moves up to a 3dp top margin.
                layoutParams.setMargins(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(110.0f), 0);
            } else {
                ivWangpai.setVisibility(View.GONE);
                // Without a badge the title gets a 12dp top margin.
                layoutParams.setMargins(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(110.0f), 0);
            }
            // The changed params are set back on the view so the new margins take effect.
            tv_goods_title.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(newAutoGuideInfo.getTagLevel())) {
                ivTagLevel.setVisibility(View.VISIBLE);
                // Loads the tag-level image with the placeholder drawable while it fetches.
                ImageLoader.load(R.drawable.zhanwei, newAutoGuideInfo.getTagLevel(), ivTagLevel);
            } else {
                ivTagLevel.setVisibility(View.GONE);
            }
        } else {
            // With no guide info, both images are hidden and the title gets the same margins as
            // the no-badge case, so an earlier product's layout is not kept.
            ivWangpai.setVisibility(View.GONE);
            ivTagLevel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_goods_title.getLayoutParams();
            layoutParams.setMargins(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(110.0f), 0);
            tv_goods_title.setLayoutParams(layoutParams);
        }


        // PGC 标签
        List<String> pgcTags = guess.getPgcTags();
        if (pgcTags != null && !pgcTags.isEmpty()) {
            List<Label> labelList = new ArrayList<>();
            for (String tag : pgcTags) {
                Label label = new Label();
                label.setShortTab(tag);
                // Only a font colour is set, with no background colour, unlike the B row's labels.
                label.setFontColor("D41813");
                labelList.add(label);
            }
            // Plain style and text size 12 are set before setLabels is called.
            pgc_tag.setPlainStyle(true);
            pgc_tag.setLabelTextSize(12);
            pgc_tag.setLabels(labelList);
        } else {
            // With no tags the layout is emptied so old labels do not remain.
            pgc_tag.removeAllViews();
        }

        // 属性
        if (mLlProductAttribute != null) {
            // Made visible and emptied first; the else branch below hides it again.
            mLlProductAttribute.setVisibility(View.VISIBLE);
            mLlProductAttribute.removeAllViews();


            // The list is built fresh from the guide info rather than read from the product's
            // attribute list, so it holds two entries when the info exists and none otherwise.
            List<ProductAttribute> productAttributes = new ArrayList<>();
            NewAutoGuideInfo autoGuideInfo = guess.getNewAutoGuideInfo();
            if (autoGuideInfo != null) {
                ProductAttribute productAttribute = new ProductAttribute();
                // The first cell takes the first title, score and remark.
                productAttribute.setTitle(autoGuideInfo.getTitleFirst());
                productAttribute.setScore(autoGuideInfo.getScoreFirst());
                productAttribute.setDescription(autoGuideInfo.getRemarkFirst());
                productAttributes.add(productAttribute);

                ProductAttribute productAttribute1 = new ProductAttribute();
                // The second cell takes the second title, score and remark.
                productAttribute1.setTitle(autoGuideInfo.getTitleSecond());
                productAttribute1.setScore(autoGuideInfo.getScoreSecond());
                productAttribute1.setDescription(autoGuideInfo.getRemarkSecond());
                productAttributes.add(productAttribute1);

            }
            // Since the list has either 0 or 2 entries, this test comes down to whether the guide
            // info exists; empty titles or remarks are not filtered out here.
            if (productAttributes.size() >= 2) {
                for (int i = 0; i < productAttributes.size(); i++) {
                    ProductAttribute itemBean = productAttributes.get(i);
                    // This strip adds no dividers and no background; each cell carries its own
                    // right margin.
                    mLlProductAttribute.addView(createAttributeView(itemBean));
                }
            } else {
                // Hidden when there is no guide info, as the list is then empty.
                mLlProductAttribute.setVisibility(View.GONE);
            }
        }

        // 商品详细评论
        if (rlGoodsGuideComment != null) {
            HotComment hotComment = guess.getHotComment();
            if (hotComment != null) {
                rlGoodsGuideComment.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(R.drawable.icon_default_avatar,
                        hotComment.getUserHeadPic(), ivAvatar);
                tvName.setText(hotComment.getUserName());
                llSameVehicle.setVisibility(hotComment.isSameVehicle() ? View.VISIBLE : View.GONE);
                float commentRate = hotComment.getCommentRate();
                // The bar takes RatingConverter's value, while the label shows the raw commentRate
                // formatted by StringUtil; invalidate forces the bar to redraw.
                rbComment.setRating((float) RatingConverter.toRating(commentRate));
                rbComment.invalidate();
                tvItemCommentRating.setText(StringUtil.formatNumber(String.valueOf(commentRate)));
                tvCommentDetail.setText(hotComment.getCommentContent());
                if (hotComment.getCommentPics() != null && hotComment.getCommentPics().size() > 0) {
                    rlPhotoAlbum.setVisibility(View.VISIBLE);
                    List<String> commentPics = hotComment.getCommentPics();
                    // The count shows the total number of pictures, which can exceed the three
                    // thumbnails.
                    tvImageNum.setText(String.valueOf(commentPics.size()));
                    String pic = commentPics.get(0);
                    ImageLoader.loadWithCorner(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                            pic, ivImageMain, 2.0f);
                    if (commentPics.size() >= 3) {
                        String pic2 = commentPics.get(1);
                        String pic3 = commentPics.get(2);
                        ImageLoader.loadWithCorner(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                                pic2, ivImage1, 2.0f);
                        ImageLoader.loadWithCorner(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                                pic3, ivImage2, 2.0f);
                        ivImage1.setVisibility(View.VISIBLE);
                        ivImage2.setVisibility(View.VISIBLE);
                    } else if (commentPics.size() == 2) {
                        String pic2 = commentPics.get(1);
                        ImageLoader.loadWithCorner(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                                pic2, ivImage1, 2.0f);
                        ivImage1.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the empty slot's space, so the thumbnails do not shift.
                        ivImage2.setVisibility(View.INVISIBLE);
                    } else {
                        ivImage1.setVisibility(View.INVISIBLE);
                        ivImage2.setVisibility(View.INVISIBLE);
                    }
                    // Reset on each bind so it captures this bind's comment and picture list.
                    rlPhotoAlbum.setOnClickListener(v -> {
                        Comments comments = toComments(hotComment);
                        //图片
                        int i = 0;
                        List<CommentPictureBean> beans = buildPictureBeans(i, commentPics);
                        LargeIntentDataManager.getInstance().put("picture", beans);
                        //评论内容
                        LargeIntentDataManager.getInstance().put("comments", Collections.singletonList(comments));
                        context.startActivity(new Intent(context, ZoomPhotoActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    // With no pictures the album area is hidden.
                    rlPhotoAlbum.setVisibility(View.GONE);
                }

            } else {
                // With no hot comment the whole card is hidden.
                rlGoodsGuideComment.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds one attribute cell with its title, description and a single visible star bar. The bar
     * is picked from the raw score and rated with half of it, so a score of 8 lands in the middle
     * branch with rating 4.
     */
    protected View createAttributeView(ProductAttribute productAttribute) {
        // Inflated with a null root, so the layout's own root layout attributes are not applied;
        // the params are set explicitly just below.
        View attributeView = View.inflate(context, R.layout.search_guide_c_attribute_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp right margin spaces neighbouring cells in the strip.
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(10.0f), 0);
        attributeView.setLayoutParams(layoutParams);
        TextView tvAttributeName = (TextView) attributeView.findViewById(R.id.product_attribute_name);
        TextView tvAttributeContent = (TextView) attributeView.findViewById(R.id.product_attribute_content);

        tvAttributeName.setText(productAttribute.getTitle());
        tvAttributeContent.setText(productAttribute.getDescription());
        // The variable names do not match the ids: sbAttributeGreen holds sb_attribute_yellow and
        // sbAttributeYellow holds sb_attribute_orange, so go by the id when changing the layout.
        StarBar sbAttributeGreen = (StarBar) attributeView.findViewById(R.id.sb_attribute_yellow);
        StarBar sbAttributeYellow = (StarBar) attributeView.findViewById(R.id.sb_attribute_orange);
        StarBar sbAttributeRed = (StarBar) attributeView.findViewById(R.id.sb_attribute_red);
        float score = productAttribute.getScore() / 2;
        // A score of 7 or below shows only the sb_attribute_yellow bar, 9 or above only the red
        // one, and anything in between only the sb_attribute_orange one. The other two bars are
        // set to GONE every time.
        if (productAttribute.getScore() <= 7) {
            sbAttributeGreen.setVisibility(View.VISIBLE);
            sbAttributeYellow.setVisibility(View.GONE);
            sbAttributeRed.setVisibility(View.GONE);
            // The halved score, not the raw one, is what the bar displays.
            sbAttributeGreen.setRating(score);
        } else if (productAttribute.getScore() >= 9) {
            sbAttributeGreen.setVisibility(View.GONE);
            sbAttributeYellow.setVisibility(View.GONE);
            sbAttributeRed.setVisibility(View.VISIBLE);
            sbAttributeRed.setRating(score);
        } else {
            sbAttributeGreen.setVisibility(View.GONE);
            sbAttributeYellow.setVisibility(View.VISIBLE);
            sbAttributeRed.setVisibility(View.GONE);
            sbAttributeYellow.setRating(score);
        }
        return attributeView;
    }
}
