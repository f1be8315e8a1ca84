/*
 * Binds a search-result product into a sales-guide row, on top of what the parent holder's
 * bindProduct already fills in. After the parent call it fills three separate blocks from the same
 * Product: a row of PGC tag labels, a strip of up to three attribute cells split by dividers, and
 * a hot-comment card with user, rating, text and up to three picture thumbnails. Each block resets
 * or hides its views on every call, so nothing from an earlier bind shows through. Tapping the
 * picture area passes the comment and its pictures to ZoomPhotoActivity through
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

import butterknife.BindView;

import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.search.bean.HotComment;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.Activity.stores.util.RatingConverter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.LabelLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The view fields below are filled by ResultSalesGuideBHolder_ViewBinding, which finds each id in
 * the item view and nulls the fields again on unbind.
 */
public class ResultSalesGuideBHolder extends ResultSalesGuideHolder {

    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.guide_tag)
    LabelLayout pgc_tag;
    @BindView(R.id.search_result_attribute_ll)
    LinearLayout mLlProductAttribute;
    @BindView(R.id.rl_goods_guide_comment)
    ViewGroup rlGoodsGuideComment;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    /**
     * This id comes from the common module's R class rather than this module's, so the row layout
     * has to contain that id for the required lookup to succeed.
     */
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

    public ResultSalesGuideBHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindProduct(Product guess, int position, boolean noData, PriviRaDetailModel defaultCar) {
        // The parent binds first, even when the product is null, so its own views are handled
        // before this method returns early.
        super.bindProduct(guess, position, noData, defaultCar);
        if (guess == null) {
            return;
        }

        // PGC 标签
        List<String> pgcTags = guess.getPgcTags();
        if (pgcTags != null && !pgcTags.isEmpty()) {
            // Each tag string becomes one Label with the same fixed background and font colour
            // pair, so two tags give two identically styled labels.
            List<Label> labelList = new ArrayList<>();
            for (String tag : pgcTags) {
                Label label = new Label();
                label.setShortTab(tag);
                label.setColor("FFDFDA");
                label.setFontColor("FF270A");
                labelList.add(label);
            }
            pgc_tag.setLabels(labelList);
        } else {
            // With no tags the layout is emptied, so labels from an earlier product do not remain.
            pgc_tag.removeAllViews();
        }
        // 属性
        if (mLlProductAttribute != null) {
            // The strip is made visible and emptied first so every bind starts clean; the branches
            // below hide it again when there is too little to show.
            mLlProductAttribute.setVisibility(View.VISIBLE);
            mLlProductAttribute.removeAllViews();

            List<ProductAttribute> productAttributes = guess.getProductAttributes();
            // Fewer than two raw attributes hides the strip before any filtering, and the
            // background is cleared with it.
            if (productAttributes == null || productAttributes.size() < 2) {
                mLlProductAttribute.setVisibility(View.GONE);
                mLlProductAttribute.setBackground(null);
            } else {
                for (Iterator<ProductAttribute> it = productAttributes.iterator();
                     it.hasNext(); ) {
                    ProductAttribute next = it.next();
                    // Drops null entries and entries whose title or description is empty, removing
                    // through the iterator so the loop does not throw
                    // ConcurrentModificationException.
                    if (next == null || TextUtils.isEmpty(next.getTitle()) ||
                            TextUtils.isEmpty(next.getDescription())) {
                        it.remove();
                    }
                }
                // The count is checked again after filtering. For example, 3 raw attributes with 2
                // blank leave 1, and the block is hidden with no background.
                if (productAttributes.size() >= 2) {
                    // At most three cells are shown: with 5 usable attributes length is 3, and the
                    // strip gets cell, divider, cell, divider, cell, five children in all.
                    int length = Math.min(3, productAttributes.size());
                    for (int i = 0; i < length; i++) {
                        ProductAttribute itemBean = productAttributes.get(i);
                        // The boolean is true only for the final cell (i == length - 1), and a
                        // divider follows every cell except that one.
                        mLlProductAttribute.addView(createAttributeView(itemBean, i == length - 1));
                        if (i != length - 1) {
                            View dvProductAttribute = createDivider();
                            mLlProductAttribute.addView(dvProductAttribute);
                        }
                    }
                    // The background is set only on this path, so a hidden strip never keeps it.
                    mLlProductAttribute.setBackgroundResource(R.drawable.product_attribute_bg);
                } else {
                    mLlProductAttribute.setVisibility(View.GONE);
                    mLlProductAttribute.setBackground(null);
                }
            }
        }
        // 商品详细评论
        if (rlGoodsGuideComment != null) {
            HotComment hotComment = guess.getHotComment();
            if (hotComment != null) {
                rlGoodsGuideComment.setVisibility(View.VISIBLE);
                // The avatar loads from the comment's head-picture URL, with the default avatar
                // drawable as placeholder.
                ImageLoader.loadAvatar(R.drawable.icon_default_avatar,
                        hotComment.getUserHeadPic(), ivAvatar);
                tvName.setText(hotComment.getUserName());
                llSameVehicle.setVisibility(hotComment.isSameVehicle() ? View.VISIBLE : View.GONE);
                float commentRate = hotComment.getCommentRate();
                // The star bar takes RatingConverter's value, while the label beside it shows the
                // raw commentRate formatted by StringUtil; invalidate forces the bar to redraw.
                rbComment.setRating((float) RatingConverter.toRating(commentRate));
                rbComment.invalidate();
                tvItemCommentRating.setText(StringUtil.formatNumber(String.valueOf(commentRate)));
                tvCommentDetail.setText(hotComment.getCommentContent());
                if (hotComment.getCommentPics() != null && hotComment.getCommentPics().size() > 0) {
                    rlPhotoAlbum.setVisibility(View.VISIBLE);
                    List<String> commentPics = hotComment.getCommentPics();
                    // The count shows the full number of pictures even though at most three
                    // thumbnails load; with 5 pictures it reads 5.
                    tvImageNum.setText(String.valueOf(commentPics.size()));
                    String pic = commentPics.get(0);
                    ImageLoader.loadWithCorner(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                            pic, ivImageMain, 2.0f);
                    // With three or more pictures, the second and third URLs fill the two side
                    // thumbnails, and any further pictures get no thumbnail.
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
                        // INVISIBLE rather than GONE keeps the empty slot's space, so the
                        // thumbnails do not shift when fewer pictures exist.
                        ivImage2.setVisibility(View.INVISIBLE);
                    } else {
                        ivImage1.setVisibility(View.INVISIBLE);
                        ivImage2.setVisibility(View.INVISIBLE);
                    }
                    // A new listener is set on each bind, so it captures this bind's hotComment
                    // and commentPics.
                    rlPhotoAlbum.setOnClickListener(v -> {
                        Comments comments = toComments(hotComment);
                        //图片
                        int i = 0;
                        // Start index 0 is passed to buildPictureBeans together with every picture
                        // URL.
                        List<CommentPictureBean> beans = buildPictureBeans(i, commentPics);
                        // Both the picture and comments keys are stored before startActivity is
                        // called, since the Intent itself carries no extras.
                        LargeIntentDataManager.getInstance().put("picture", beans);
                        //评论内容
                        LargeIntentDataManager.getInstance().put("comments", Collections.singletonList(comments));
                        context.startActivity(new Intent(context, ZoomPhotoActivity.class));
                        // The click is reported to the analytics helper after the activity launch
                        // is requested.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    // With no pictures the whole album area is hidden, which also keeps it from
                    // being tapped.
                    rlPhotoAlbum.setVisibility(View.GONE);
                }

            } else {
                // With no hot comment the whole card is hidden.
                rlGoodsGuideComment.setVisibility(View.GONE);
            }
        }
    }

}
