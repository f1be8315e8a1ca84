/*
 * Binds a product card that adds curated tag labels, an attribute row and a highlighted user
 * comment with photo thumbnails on top of what ProductGuideViewHolder shows. bind runs the
 * parent's bind first, then returns on a null product, so the parent's views are filled before
 * this class touches its own. Attribute entries lacking a title or description are dropped from
 * the product's list before counting, and the row is shown only when at least two remain. Tapping
 * the photo album stores the comment and its pictures in LargeIntentDataManager and opens
 * ZoomPhotoActivity.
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
import cn.DorteMex.Activity.search.bean.HotComment;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.LabelLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProductCommentViewHolder extends ProductGuideViewHolder {
    private TextView titleText2;
    private LabelLayout tagLayout;
    private LinearLayout attributeLayout;
    private ViewGroup guideCommentLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private LinearLayout sameVehicleLayout;
    private RatingBar ratingBar;
    private TextView ratingText;
    private RelativeLayout userInfoLayout;
    private TextView commentDetailText;
    private ImageView image2View;
    private ImageView image1View;
    private ImageView mainImageView;
    private TextView imageNumText;
    private RelativeLayout albumLayout;

    public ProductCommentViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * Looks up the extra views once. attributeLayout and guideCommentLayout are null-checked in
     * bind, but the other comment views are used without checks once guideCommentLayout exists.
     */
    private void bindViews(View itemView) {
        titleText2 = itemView.findViewById(R.id.tv_goods_title);
        tagLayout = itemView.findViewById(R.id.guide_tag);
        attributeLayout = itemView.findViewById(R.id.search_result_attribute_ll);

        guideCommentLayout = itemView.findViewById(R.id.rl_goods_guide_comment);
        avatarImage = itemView.findViewById(R.id.iv_avatar);
        // This id comes from the com.dortemex.kefu resource class. It has to match an id in this
        // item's layout, or nameText stays null.
        nameText = itemView.findViewById(com.dortemex.kefu.R.id.tv_name);
        sameVehicleLayout = itemView.findViewById(R.id.ll_same_vehicle);
        ratingBar = itemView.findViewById(R.id.rb_comment);
        ratingText = itemView.findViewById(R.id.tv_item_comment_rating);
        userInfoLayout = itemView.findViewById(R.id.rl_user_info);
        commentDetailText = itemView.findViewById(R.id.tv_comment_detail);
        image2View = itemView.findViewById(R.id.iv_image_2);
        image1View = itemView.findViewById(R.id.iv_image_1);
        mainImageView = itemView.findViewById(R.id.iv_image_main);
        imageNumText = itemView.findViewById(R.id.tv_image_num);
        albumLayout = itemView.findViewById(R.id.rl_photo_album);
    }

    @SensorsDataInstrumented
    private void openCommentPictures(HotComment commentInfo, List<String> pics, View v) {
        Comments comments = toComments(commentInfo);
        int index = 0;
        List<CommentPictureBean> commentPictureList = toPictureBeans(index, pics);
        LargeIntentDataManager.getInstance().put("picture", commentPictureList);
        LargeIntentDataManager.getInstance().put("comments", Collections.singletonList(comments));
        context.startActivity(new Intent(context, ZoomPhotoActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void bind(Product product, int position, boolean isHasSearch, PriviRaDetailModel myCar) {
        // The parent bind runs before the null check below, so it also receives a null product.
        super.bind(product, position, isHasSearch, myCar);

        if (product == null) {
            return;
        }
        List<String> tags = product.getPgcTags();
        // An empty or null tag list clears the labels left from a previous product; the layout's
        // visibility is not changed here.
        if (tags == null || tags.isEmpty()) {
            tagLayout.removeAllViews();
        } else {
            List<Label> labels = new ArrayList<>();
            // Every tag becomes a Label with the same fixed background and font colors, kept in
            // list order.
            for (String tag : tags) {
                Label label = new Label();
                label.setShortTab(tag);
                label.setColor("FFDFDA");
                label.setFontColor("FF270A");
                labels.add(label);
            }
            tagLayout.setLabels(labels);
        }

        if (attributeLayout != null) {
            // Made visible up front so that only the paths below which fail need to hide it;
            // children are cleared because the holder is reused.
            attributeLayout.setVisibility(View.VISIBLE);
            attributeLayout.removeAllViews();
            List<ProductAttribute> attributeList = product.getProductAttributes();
            if (attributeList == null || attributeList.size() < 2) {
                attributeLayout.setVisibility(View.GONE);
                attributeLayout.setBackground(null);
            } else {
                // Removes null entries and entries with an empty title or description through the
                // iterator, which allows deletion during iteration without
                // ConcurrentModificationException. This edits the list returned by
                // getProductAttributes.
                Iterator<ProductAttribute> iterator = attributeList.iterator();
                while (iterator.hasNext()) {
                    ProductAttribute attribute = iterator.next();
                    if (attribute == null || TextUtils.isEmpty(attribute.getTitle())
                            || TextUtils.isEmpty(attribute.getDescription())) {
                        iterator.remove();
                    }
                }

                // The size is checked again after filtering. For example, 4 attributes with one
                // missing its description leave 3, which gives 3 views and 2 dividers. Three
                // attributes with two invalid leave 1, and the row is hidden.
                if (attributeList.size() >= 2) {
                    int maxNum = Math.min(3, attributeList.size());
                    for (int i = 0; i < maxNum; i++) {
                        ProductAttribute attribute = attributeList.get(i);
                        // The last attribute shown is flagged so createAttributeView can treat it
                        // differently, and dividers go only between items.
                        attributeLayout.addView(createAttributeView(attribute, i == maxNum - 1));
                        if (i != maxNum - 1) {
                            attributeLayout.addView(createDivider());
                        }
                    }
                    attributeLayout.setBackgroundResource(R.drawable.product_attribute_bg);
                } else {
                    attributeLayout.setVisibility(View.GONE);
                    attributeLayout.setBackground(null);
                }
            }
        }

        if (guideCommentLayout != null) {
            HotComment commentInfo = product.getHotComment();
            if (commentInfo == null) {
                guideCommentLayout.setVisibility(View.GONE);
            } else {
                guideCommentLayout.setVisibility(View.VISIBLE);
                // Loads the commenter's avatar with icon_default_avatar passed as the placeholder
                // resource.
                imageLoader.loadImage(R.drawable.icon_default_avatar,
                        commentInfo.getUserHeadPic(), avatarImage);
                nameText.setText(commentInfo.getUserName());
                sameVehicleLayout.setVisibility(commentInfo.isSameVehicle() ? View.VISIBLE : View.GONE);

                // The bar gets the value rounded by ActivityTypeChecker.roundHalf, while the text
                // shows the raw rate through formatOneDecimal, so the two can differ. invalidate
                // makes the bar redraw with the new rating.
                float rating = commentInfo.getCommentRate();

                ratingBar.setRating((float) ActivityTypeChecker.roundHalf(rating));
                ratingBar.invalidate();
                ratingText.setText(CarTextUtils.formatOneDecimal(String.valueOf(rating)));
                commentDetailText.setText(commentInfo.getCommentContent());
                if (commentInfo.getCommentPics() != null && commentInfo.getCommentPics().size() > 0) {
                    albumLayout.setVisibility(View.VISIBLE);
                    List<String> pics = commentInfo.getCommentPics();
                    // The count shows the total number of pictures, even though at most three
                    // thumbnails are drawn.
                    imageNumText.setText(String.valueOf(pics.size()));
                    String url = pics.get(0);
                    imageLoader.loadRounded(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, url, mainImageView, 2);

                    // With three or more pictures, the second and third fill the side slots; with
                    // exactly two, only the first side slot is used. With one picture, both side
                    // slots become INVISIBLE, which keeps their space in the layout, unlike GONE.
                    if (pics.size() >= 3) {
                        String url1 = pics.get(1);
                        String url2 = pics.get(2);

                        imageLoader.loadRounded(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, url1, image1View, 2);
                        imageLoader.loadRounded(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, url2, image2View, 2);
                        image1View.setVisibility(View.VISIBLE);
                        image2View.setVisibility(View.VISIBLE);
                    } else if (pics.size() == 2) {
                        String url1 = pics.get(1);
                        imageLoader.loadRounded(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, url1, image1View, 2);
                        image1View.setVisibility(View.VISIBLE);
                        image2View.setVisibility(View.INVISIBLE);
                    } else {
                        image1View.setVisibility(View.INVISIBLE);
                        image2View.setVisibility(View.INVISIBLE);
                    }
                    // The listener captures this bind's comment and picture list and replaces the
                    // one set by a previous bind.
                    albumLayout.setOnClickListener(v -> openCommentPictures(commentInfo, pics, v));
                } else {
                    albumLayout.setVisibility(View.GONE);
                }
            }
        }

    }

}
