/*
 * Binds one store comment into a row: rating, text, product name with a framed label, picture
 * grids for the comment and its follow-up, the follow-up header and an official reply. Each
 * section is reset or hidden when its data is missing, so a recycled holder does not keep the
 * previous comment's content. Row taps go to the CommentItemListener passed to bindComment; the
 * holder's own CommentItemListener methods are empty.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.Activity.tireinfo.adapter.CommentDetailGridAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreProductInfo;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.StrokeRoundSpan;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OtherCommentViewHolder extends BaseViewHolder implements CommentItemListener {

    private final RatingBar ratingBar;
    private final TextView ratingText;
    private final TextView commentContent;
    private final TextView productNameView;
    private final LinearLayout picturesLayout;
    private final LinearLayout addPicturesLayout;
    private final LinearLayout appendLayout;
    private final TextView appendTitle;
    private final TextView appendComment;
    private final TextView officialComment;
    private final LinearLayout officialReplyLayout;

    public OtherCommentViewHolder(@NonNull View itemView) {
        super(itemView);
        ratingBar = getView(R.id.rb_item_comment);
        ratingText = getView(R.id.tv_item_comment_rating);
        commentContent = getView(R.id.tv_comment);
        productNameView = getView(R.id.tv_product_name);
        picturesLayout = getView(R.id.ll_pictures);
        addPicturesLayout = getView(R.id.ll_add_pictures);
        appendLayout = getView(R.id.zhuiping_layout);
        appendTitle = getView(R.id.tv_title_add_msg);
        appendComment = getView(R.id.tv_review_comment);
        officialComment = getView(R.id.tv_official_comment);
        officialReplyLayout = getView(R.id.ll_official_reply);
    }

    /**
     * Passes itemView, the view this click is registered on, and records the click with the
     * analytics helper whether or not a listener is set.
     */
    @SensorsDataInstrumented
    private void onItemClick(CommentItemListener actionListener, StoreComment comment, View v) {
        if (actionListener != null) {
            actionListener.onItemClicked(itemView, comment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * position indexes data directly; an index outside the list throws from List.get, while a null
     * entry or a null or empty list returns before any view changes.
     */
    public void bindComment(List<StoreComment> data, int position, CommentItemListener actionListener) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (data.get(position) == null) {
            return;
        }
        StoreComment comment = data.get(position);
        itemView.setOnClickListener(v -> onItemClick(actionListener, comment, v));
        List<StoreProductInfo> productInfoList = comment.getProductInfoList();
        // Cleared first so that a product without a usable name shows nothing instead of the
        // previous row's text.
        productNameView.setText("");
        if (productInfoList != null && !productInfoList.isEmpty()) {
            // Only the first product is shown.
            StoreProductInfo storeProductInfo = productInfoList.get(0);
            if (storeProductInfo != null) {
                String productName = storeProductInfo.getName();
                if (!TextUtils.isEmpty(productName)) {
                    String start = "  ";
                    String end = " 门店自采 ";
                    String temp = StringUtils.concatThreeStrings(productName, start, end);
                    // The label is appended after two spaces and indexOf finds where it starts, so
                    // the StrokeRoundSpan covers just the label; example: name "Tyre" gives "Tyre
                    // 门店自采 " with the span from index 6 to 12.
                    int index = temp.indexOf(end);

                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    style.setSpan(new StrokeRoundSpan(
                                    Color.parseColor("#9EB9D8"),
                                    DensityUtil2.spToPx(context, 9f),
                                    Color.parseColor("#9EB9D8"),
                                    DensityUtil.dp2px(1.0F)),
                            index,
                            index + end.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    productNameView.setText(style);
                }
            }
        }

        // getCommentR1 must hold a numeric string, because Double.parseDouble throws on null or
        // non-numeric text. The bar gets the value after ActivityTypeChecker.roundHalf, but the
        // zero test and the text use the raw value.
        double rating = Double.parseDouble(comment.getCommentR1());
        ratingBar.setRating((float) ActivityTypeChecker.roundHalf(rating));
        // Exactly zero hides the bar and shows the no-rating text in gray_99; any other value
        // shows the bar and the value through CarTextUtils.formatDecimalTwo in app_red.
        if (0.0 == rating) {
            ratingBar.setVisibility(View.GONE);
            ratingText.setText("暂无评分");
            StringUtils.setTextColorRes(context, R.color.gray_99, ratingText);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingText.setText(CarTextUtils.formatDecimalTwo(rating));
            StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.app_red, ratingText);
        }

        commentContent.setText(comment.getCommentContent() == null ? "" : "" + comment.getCommentContent());
        List<CommentVideoData> videoes = comment.getVideos();
        // Child views are removed and rebuilt on every bind from CommentDetailGridAdapter.getView
        // with no recycled view, so the layout holds exactly the adapter's items.
        if (videoes != null && videoes.size() > 0) {
            picturesLayout.setVisibility(View.VISIBLE);
            picturesLayout.removeAllViews();
            CommentDetailGridAdapter adapter = new CommentDetailGridAdapter(getActivity(), videoes);
            for (int i = 0; i < adapter.getCount(); i++) {
                picturesLayout.addView(adapter.getView(i, null, picturesLayout));
            }
        } else {
            picturesLayout.setVisibility(View.GONE);
        }

        String appendE = comment.getCommentContent1();
        // The follow-up block shows only when there is follow-up text. Its header then depends on
        // getUserReviewTime: "0" means the same day, any other non-empty value is placed as the
        // day count, and an empty value hides the header.
        if (!TextUtils.isEmpty(appendE)) {
            appendLayout.setVisibility(View.VISIBLE);
            appendComment.setText(appendE);
            String time = comment.getUserReviewTime();
            if (!TextUtils.isEmpty(time)) {
                if (TextUtils.equals("0", time)) {
                    appendTitle.setText("用户当天追评");
                } else {
                    StringUtils.setTextJoined("用户", time, "天后追评", appendTitle);
                }
                appendTitle.setVisibility(View.VISIBLE);
                appendTitle.getPaint().setFakeBoldText(true);
            } else {
                appendTitle.setVisibility(View.GONE);
            }
        } else {
            appendLayout.setVisibility(View.GONE);
        }

        String officialReply = comment.getOfficialReplyContent();
        if (!TextUtils.isEmpty(officialReply)) {
            String temp = StringUtils.concatPlain("官方回复： ", officialReply);
            SpannableStringBuilder spannable = new SpannableStringBuilder(temp);
            // The color span covers characters 0 to 4 of the six-character prefix "官方回复： ", that
            // is the four characters and the full-width colon, but not the trailing space.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            officialComment.setText(spannable);
            officialReplyLayout.setVisibility(View.VISIBLE);
        } else {
            officialReplyLayout.setVisibility(View.GONE);
        }

        // Follow-up media is rebuilt the same way as the main media, but in its own layout.
        List<CommentVideoData> addVideoes = comment.getAdditionVideoes();
        if (addVideoes != null && addVideoes.size() > 0) {
            addPicturesLayout.setVisibility(View.VISIBLE);
            addPicturesLayout.removeAllViews();
            CommentDetailGridAdapter adapter = new CommentDetailGridAdapter(getActivity(), addVideoes);
            for (int i = 0; i < adapter.getCount(); i++) {
                addPicturesLayout.addView(adapter.getView(i, null, addPicturesLayout));
            }
        } else {
            addPicturesLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The holder satisfies CommentItemListener with empty methods; bindComment reports taps
     * through the listener it is given, not through this object.
     */
    @Override
    public void onReplyClicked(int position) {

    }

    @Override
    public void onPicturesClicked(int position, ArrayList<String> picUrls) {

    }

    @Override
    public void onVideoClicked(int position, boolean isAppend, int index) {

    }

    @Override
    public void onLikeClicked(View v, int position, int type, int likeCount) {

    }

    @Override
    public void onShareClicked(int position) {

    }

    @Override
    public void onUserClicked(View view, int position, Comments comments) {

    }

    @Override
    public void onItemClicked(View view, StoreComment comment) {

    }

    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onOfficialReplyClicked(StoreComment comments) {

    }
}
