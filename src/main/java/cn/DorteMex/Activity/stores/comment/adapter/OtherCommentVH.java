/*
 * Binds one store comment into a list row: a product name line, a star rating with its numeric
 * score, the comment text, a strip of media thumbnails, an optional follow-up comment with its own
 * media strip, and an optional official reply. The holder looks up its views once in the
 * constructor. The adapter then calls bandData with the whole list and a position each time the
 * row is shown. Because rows are recycled, most sections set their visibility in both branches so
 * a row does not keep state from an earlier comment.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter.CommentDetailGridAdapter;
import cn.DorteMex.domain.CommentProductInfo;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.TagBackgroundSpan;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import score.ShopViewHelper;

public class OtherCommentVH extends BaseViewHolder implements CommentActionListener {
    private LinearLayout mLlPictures;
    private LinearLayout mLlAddPictures;
    private RatingBar ratingBar;
    private TextView tvRating;
    private TextView tvComment;
    private TextView tvProductName;

    private LinearLayout zhuiping_layout;
    private TextView mTvReviewComment;
    private TextView mTvTitleAddMsg;
    private TextView mTvOfficialComment;
    private LinearLayout llOfficialReply;
    private LinearLayout ll_rating;

    /**
     * Resolves every child view once, so bandData only sets content. The ids come from two
     * different R classes, and each cast assumes the inflated layout holds a view of that type
     * under that id.
     */
    public OtherCommentVH(View itemView) {
        super(itemView);
        ratingBar = (RatingBar) getView(R.id.rb_item_comment);
        tvRating = (TextView) getView(R.id.tv_item_comment_rating);
        tvComment = (TextView) getView(R.id.tv_comment);
        tvProductName = (TextView) getView(R.id.tv_product_name);
        mLlPictures = (LinearLayout) getView(cn.DorteMex.android.R.id.ll_pictures);
        mLlAddPictures = (LinearLayout) getView(cn.DorteMex.android.R.id.ll_add_pictures);
        zhuiping_layout = (LinearLayout) getView(cn.DorteMex.android.R.id.zhuiping_layout);
        mTvTitleAddMsg = (TextView) getView(cn.DorteMex.android.R.id.tv_title_add_msg);
        mTvReviewComment = (TextView) getView(cn.DorteMex.android.R.id.tv_review_comment);
        mTvOfficialComment = (TextView) getView(cn.DorteMex.android.R.id.tv_official_comment);
        llOfficialReply = (LinearLayout) getView(cn.DorteMex.android.R.id.ll_official_reply);

        ll_rating = (LinearLayout) getView(R.id.ll_rating);
    }

    /**
     * Returns early when the list is null or empty or the element at pos is null. pos must still
     * be within the list, since data.get(pos) throws for an index out of range.
     */
    public void bandData(List<StoreComment> data,int pos,CommentActionListener adapterListener){

        if (data==null||data.isEmpty()||data.get(pos)==null){
            return;
        }
        final StoreComment storeComment = data.get(pos);
        // The click handler is replaced on every bind, so a click reports the comment currently
        // shown rather than one bound before recycling. A null adapterListener makes the click do
        // nothing.
        itemView.setOnClickListener(v -> {
            if (adapterListener!=null){
                adapterListener.onItemClick(itemView, storeComment);
            }
        });

        List<CommentProductInfo> productInfos = storeComment.getProductInfos();
        // The name is cleared before any checks, so a comment without product info shows no
        // leftover text. Its visibility and the rating margin are changed only when a first
        // product info exists.
        tvProductName.setText("");
        if(productInfos!=null&&!productInfos.isEmpty()){
            // Only the first product info is used, even when the comment lists several products.
            CommentProductInfo info = productInfos.get(0);
            if(info!=null){
                String productName = info.getName();
                if (!TextUtils.isEmpty(productName)) {
                    final String originTag = "  ";
                    final String tagName = "";
                    String new_productName = productName + originTag+tagName;
                    int index = new_productName.indexOf(tagName);
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder(new_productName);
                    TagBackgroundSpan span = new TagBackgroundSpan(Color.parseColor(""), DisplayUtil.spToPx(context, 9.0f), Color.parseColor(""),DimenUtil.dp(1.0f));
                    ssBuilder.setSpan(span, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProductName.setText(ssBuilder);

                    tvProductName.setVisibility(View.VISIBLE);

                    // The rating row's top margin depends on whether the name is shown: 4dp when
                    // it is visible and 20dp when it is gone. The existing layout params object is
                    // changed in place.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_rating.getLayoutParams();
                    layoutParams.topMargin = DisplayUtil.dpToPx(context,4.0f);
                }else {
                    tvProductName.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_rating.getLayoutParams();
                    layoutParams.topMargin = DisplayUtil.dpToPx(context,20.0f);
                }
            }
        }

        // Double.parseDouble throws on a null or non-numeric string, so getCommentR1 must return a
        // number such as "4.5".
        double parseDouble = Double.parseDouble(storeComment.getCommentR1());

        // The bar gets the value rounded by ShopViewHelper.roundToHalf, while the text view gets
        // the unrounded value formatted by TextUtil.
        ratingBar.setRating((float) ShopViewHelper.roundToHalf(parseDouble));
        // An exact zero is treated as no score: the bar is hidden and the text is gray. Any other
        // value shows the bar with red text.
        if (0==parseDouble) {
            ratingBar.setVisibility(View.GONE);
            tvRating.setText("");
            TextColorUtil.setTextColorRes(context,R.color.gray_99,tvRating);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            tvRating.setText(TextUtil.formatTwoDecimalsSafe(parseDouble));
            TextColorUtil.setTextColorRes(context,R.color.app_red,tvRating);
        }
        tvComment.setText(storeComment.getCommentContent()==null?"":storeComment.getCommentContent());

        List<CommentVideoData> videos = storeComment.getVideos();
        // Children are removed before adding, so a recycled row does not pile up thumbnails. The
        // grid adapter serves only as a view factory: each child comes from getView with a null
        // convertView and is added to the LinearLayout.
        if (videos != null && videos.size() > 0) {
            mLlPictures.setVisibility(View.VISIBLE);
            mLlPictures.removeAllViews();

            CommentDetailGridAdapter adapter = new CommentDetailGridAdapter(getActivity(), videos);
            for (int i = 0; i < adapter.getCount(); i++) {
                mLlPictures.addView(adapter.getView(i, null, mLlPictures));
            }
        } else {
            mLlPictures.setVisibility(View.GONE);
        }

        String commentContent1 = storeComment.getCommentContent1();
        // The follow-up block appears only when getCommentContent1 is non-empty. Its title is
        // hidden when there is no review time.
        if(!TextUtils.isEmpty(commentContent1)){
            zhuiping_layout.setVisibility(View.VISIBLE);
            mTvReviewComment.setText(commentContent1);

            String userReviewTime = storeComment.getUserReviewTime();
            if (!TextUtils.isEmpty(userReviewTime)) {
                // A review time of exactly "0" gets a fixed same-day label. Any other value is
                // placed between two fixed strings by ThreeConcatTextUtil.
                if (TextUtils.equals("0", userReviewTime)) {
                    mTvTitleAddMsg.setText("用户当天追评");
                } else {
                    ThreeConcatTextUtil.concatThreeAndSet(
                            "",
                            userReviewTime, "",
                            mTvTitleAddMsg);
                }
                mTvTitleAddMsg.setVisibility(View.VISIBLE);
                mTvTitleAddMsg.getPaint().setFakeBoldText(true);
            } else {
                mTvTitleAddMsg.setVisibility(View.GONE);
            }
        }else {
            zhuiping_layout.setVisibility(View.GONE);
        }

        String officialReplyContent = storeComment.getOfficialReplyContent();
        if(!TextUtils.isEmpty(officialReplyContent)){
            String officalStr = "" + officialReplyContent;
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(officalStr);
            // The first five characters of the combined string get the colour span.
            spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvOfficialComment.setText(spBuilder);

            llOfficialReply.setVisibility(View.VISIBLE);
        }else {
            llOfficialReply.setVisibility(View.GONE);
        }


        List<CommentVideoData> additionVideoes = storeComment.getAdditionVideoes();
        // This mirrors the main media strip but uses the follow-up videos and their own container.
        if (additionVideoes != null && additionVideoes.size() > 0) {
            mLlAddPictures.setVisibility(View.VISIBLE);
            mLlAddPictures.removeAllViews();

            CommentDetailGridAdapter adapter = new CommentDetailGridAdapter(getActivity(), additionVideoes);
            for (int i = 0; i < adapter.getCount(); i++) {
                mLlAddPictures.addView(adapter.getView(i, null, mLlAddPictures));
            }
        } else {
            mLlAddPictures.setVisibility(View.GONE);
        }
    }

    /**
     * Every callback in this holder has an empty body. Row clicks reach the listener that is
     * passed into bandData instead.
     */
    @Override
    public void onItemClick(View itemView, int pos, Comments comment) {

    }

    @Override
    public void onImageClick(int index, ArrayList<String> images) {

    }

    @Override
    public void onItemClick(View itemView, StoreComment comment) {

    }

    @Override
    public void onContentOnlyClick() {

    }

    @Override
    public void onOtherProductCommentCLick(StoreComment comment) {

    }

    @Override
    public void askRiderOnMoreClick(View v) {

    }

    @Override
    public void onImageClick(int index, boolean IsSortCommentList, int position) {

    }

    @Override
    public void onTopicReplyClick(int position) {

    }

    @Override
    public void onTagClick(int position) {

    }
}
