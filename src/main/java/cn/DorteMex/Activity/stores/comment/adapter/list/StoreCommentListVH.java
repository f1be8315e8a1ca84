/*
 * Binds one store comment into a reused list row. The row shows the avatar, name, membership
 * badge, time and rating. Below those come the car line, label summary and comment text with a
 * persisted "more" state. Image strips cover the first and the added comment, followed by store
 * and official replies and an entry to other product comments. bandData is called per position
 * with the whole list and a CommentActionListener, and row, media and entry clicks are forwarded
 * to that listener. Most sections set both the shown and hidden state, because the holder may
 * previously have shown a different comment. The holder itself also implements
 * CommentActionListener, where only onItemClick(View, StoreComment) acts, by opening the comment
 * detail route.
 */
package cn.DorteMex.Activity.stores.comment.adapter.list;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.View.CheckMoreTextLayout;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.AutoCommentImageAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.TuHuReceives;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：StoreCommentListVH
 * @描述： 门店评价
 */
public class StoreCommentListVH extends BaseViewHolder implements CommentActionListener {

    private CircularImage civAvatar;
    private TextView tvUserName;
    private TextView tvCarInfo;
    private TextView tvCommentTime;
    private RatingBar ratingBar;
    /**
     * Shown when either good-comment flag is set; otherwise made INVISIBLE so it still takes its
     * space.
     */
    public ImageView ivJingPin;
    private RecyclerView rv_comment_img, rv_add_comment_img;
    private TextView ivMyComment;
    private ViewGroup llSameCar;
    private TextView tvSameCarInfo;
    private View view_header_split;
    private TextView tvRating;
    private CheckMoreTextLayout tvComment;
    private TextView tvAddCommentDelay;
    private TextView tvAddedComment;
    private TextView tvReply;
    private TextView tv_item_tuhu_comment_reply;
    private LinearLayout llReplyRoot;
    private LinearLayout llTuhuReplyRoot;
    private TextView tvProductInfo;
    /**
     * The first adapter is built with false and serves the original comment's media; the second is
     * built with true and serves the added comment's media.
     */
    private AutoCommentImageAdapter autoCommentImageAdapter, autoAddCommentImageAdapter;
    public ImageView ivSuperMember;
    /**
     * Shown only for plus members whose membership code is BLACK_MEMBER; ivSuperMember covers the
     * other plus members.
     */
    private View tvBlackPrice;
    private LinearLayout llOtherCommentEntry;

    /**
     * Looks up every child view once, attaches horizontal image adapters to both media lists, and
     * permanently hides four views that bandData never touches again.
     */
    public StoreCommentListVH(View viewHeader) {
        super(viewHeader);
        civAvatar = (CircularImage) getView(R.id.civ_item_comment_avatar);
        tvUserName = (TextView) getView(R.id.tv_item_comment_name);
        tvCarInfo = (TextView) getView(R.id.tv_item_comment_car_info);
        tvCommentTime = (TextView) getView(R.id.tv_item_comment_store_and_time);
        ivMyComment = (TextView) getView(R.id.iv_item_comment_mine);
        llSameCar = (ViewGroup) getView(cn.DorteMex.android.R.id.ll_comment_same_car);

        tvSameCarInfo = (TextView) getView(cn.DorteMex.android.R.id.tv_item_comment_same_car_info);
        view_header_split = getView(cn.DorteMex.android.R.id.view_header_split);
        ratingBar = (RatingBar) getView(R.id.rb_item_comment);
        tvRating = (TextView) getView(R.id.tv_item_comment_rating);
        ivJingPin = (ImageView) getView(R.id.iv_comment_good_tag);
        rv_comment_img = (RecyclerView) getView(cn.DorteMex.android.R.id.rv_comment_img);
        rv_comment_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        autoCommentImageAdapter = new AutoCommentImageAdapter(context, false);
        rv_comment_img.setAdapter(autoCommentImageAdapter);


        rv_add_comment_img = (RecyclerView) getView(cn.DorteMex.android.R.id.rv_add_comment_img);
        rv_add_comment_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        autoAddCommentImageAdapter = new AutoCommentImageAdapter(context, true);
        rv_add_comment_img.setAdapter(autoAddCommentImageAdapter);
        tvBlackPrice = getView(cn.DorteMex.android.R.id.iv_black_card);
        ivSuperMember = (ImageView) getView(cn.DorteMex.android.R.id.iv_super_card);
        tvComment = (CheckMoreTextLayout) getView(cn.DorteMex.android.R.id.layout_comment);
        tvAddCommentDelay = (TextView) getView(cn.DorteMex.android.R.id.tv_item_add_comment_delay);
        tvAddedComment = (TextView) getView(R.id.tv_item_comment_add_comment);
        llReplyRoot = (LinearLayout) getView(R.id.ll_item_store_comment_reply);
        llTuhuReplyRoot = (LinearLayout) getView(cn.DorteMex.android.R.id.ll_item_store_comment_tuhu_reply);
        tvReply = (TextView) getView(R.id.tv_item_store_comment_reply);
        tv_item_tuhu_comment_reply = (TextView) getView(R.id.tv_item_tuhu_comment_reply);

        // Hidden only here; bandData never changes these four views, so they stay gone for every
        // comment bound to this holder.
        getView(R.id.tv_comment_store).setVisibility(View.GONE);
        getView(R.id.ll_topic_reply).setVisibility(View.GONE);
        getView(R.id.ll_store_and_reply).setVisibility(View.GONE);
        getView(cn.DorteMex.android.R.id.view_product_line).setVisibility(View.GONE);
        tvProductInfo = (TextView) getView(R.id.tv_item_comment_service);
        llOtherCommentEntry = (LinearLayout) getView(cn.DorteMex.android.R.id.ll_other_comment_entry);
    }


    /**
     * Precondition: position must be a valid index into storeComments, since get(position) throws
     * for an index outside the list. The nickName argument is replaced by the comment's own user
     * name before use.
     */
    public void bandData(List<StoreComment> storeComments, String nickName, int position, CommentActionListener listener) {
        // Returning here leaves every view with the previous comment's content, since nothing is
        // reset.
        if (storeComments == null || storeComments.isEmpty() || storeComments.get(position) == null) {
            return;
        }

        StoreComment comment = storeComments.get(position);
        // Stores the comment id as a String under R.id.item_key; concatenating with "" turns the
        // id into its text form.
        itemView.setTag(R.id.item_key, "" + comment.getCommentId());
        // A fresh listener is set on each bind so it captures this position's comment rather than
        // the one the recycled row held before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(itemView, comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        String avatarUrl = comment.getHeadImage();

        if (TextUtils.isEmpty(avatarUrl)) {
            // The same drawable is used for a missing URL and is passed twice to
            // loadWithErrorAndSize for the remote load.
            civAvatar.setImageResource(R.drawable.pic_cloth_tiger);
        } else {
            GlideImageLoader.withContext(context).loadWithErrorAndSize(R.drawable.pic_cloth_tiger,
                    R.drawable.pic_cloth_tiger, avatarUrl, civAvatar);
        }
        nickName = comment.getUserName();
        // An empty user name clears whatever name this recycled view showed before.
        if (!TextUtils.isEmpty(nickName)) {
            tvUserName.setText(nickName);
        } else {
            tvUserName.setText("");
        }
        // Three cases: plus with BLACK_MEMBER shows the black card, any other plus code shows the
        // clickable super badge, and non-plus hides both.
        if (comment.isPlus()) {
            if (TextUtils.equals("BLACK_MEMBER", comment.getMembershipCode())) {
                tvBlackPrice.setVisibility(View.VISIBLE);
                ivSuperMember.setVisibility(View.GONE);
            } else {
                tvBlackPrice.setVisibility(View.GONE);
                ivSuperMember.setVisibility(View.VISIBLE);
                // Set only in this branch; in the other two the badge is hidden, so a listener
                // left from an earlier comment cannot be tapped.
                ivSuperMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(comment.getAppUrl())) {
                            // ClickUtil.isFastClick filters rapid repeat taps, so one burst of
                            // taps starts the route only once.
                            if (!ClickUtil.isFastClick()) {
                                Router2.fromUrl(comment.getAppUrl()).start(context);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            tvBlackPrice.setVisibility(View.GONE);
            ivSuperMember.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(comment.getCommentTimeNew())) {
            tvCommentTime.setVisibility(View.GONE);
        } else {
            tvCommentTime.setVisibility(View.VISIBLE);
            // The raw time string is formatted with TimeUtil.formatTime in mode 1 before display.
            tvCommentTime.setText(TimeUtil.formatTime(comment.getCommentTimeNew(), 1));
        }

        if (comment.isGoodCommnt() || comment.isGoodComment()) {
            ivJingPin.setVisibility(View.VISIBLE);
        } else {
            ivJingPin.setVisibility(View.INVISIBLE);
        }
        ivMyComment.setVisibility(comment.isMyComment() ? View.VISIBLE : View.GONE);


        double commentRate = comment.getCommentRate();
        // A rate of exactly 0 means no score: the bar is hidden and a fixed grey text is shown.
        // Otherwise the rate is shown in red through formatTwoDecimalsSafe, and the bar appears
        // only when the star count is above 0. For example, rate 4.5 with 0 stars shows the number
        // but no bar.
        if (0 == commentRate) {
            ratingBar.setVisibility(View.GONE);
            tvRating.setText("暂无评分");
            TextColorUtil.setTextColorRes(context, R.color.gray_99, tvRating);
        } else {
            double ratingStar = comment.getCommentStarNum();
            if (ratingStar > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating((float) ratingStar);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            tvRating.setText(TextUtil.formatTwoDecimalsSafe(commentRate));
            TextColorUtil.setTextColorRes(context, R.color.ued_red6, tvRating);
        }

        String vid = comment.getVehicleId();
        // Compares the comment's vehicle id with the current car from the ModelsManager singleton;
        // a null vid or no current car takes the other branch.
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
        if (null != vid && carInfo != null && TextUtils.equals(vid, carInfo.getVehicleID())) {
            llSameCar.setVisibility(View.VISIBLE);
            tvCarInfo.setVisibility(View.GONE);
            String carInfo1 = comment.getCarInfo();
            // Car text is shown only when it is non-empty, is not the literal string "null", and
            // is not the fixed placeholder text.
            if (!TextUtils.isEmpty(carInfo1) && !TextUtils.equals("null", carInfo1) && !TextUtils.equals("未选车型", carInfo1)) {
                tvSameCarInfo.setVisibility(View.VISIBLE);
                tvSameCarInfo.setText(carInfo1);
            } else {
                tvSameCarInfo.setVisibility(View.GONE);
            }
        } else {
            llSameCar.setVisibility(View.GONE);
            String carInfo1 = comment.getCarInfo();
            if (!TextUtils.isEmpty(carInfo1) && !TextUtils.equals("null", carInfo1) && !TextUtils.equals("未选车型", carInfo1)) {
                tvCarInfo.setVisibility(View.VISIBLE);
                tvCarInfo.setText(carInfo1);
            } else {
                tvCarInfo.setVisibility(View.GONE);
            }
        }

        // Reads the visibilities set just above, so this must stay after the car section; the
        // split line appears only when neither car line is visible.
        if (llSameCar.getVisibility() == View.GONE && tvCarInfo.getVisibility() == View.GONE) {
            view_header_split.setVisibility(View.VISIBLE);
        } else {
            view_header_split.setVisibility(View.GONE);
        }

        comment.getProductInfos();
        // The label string is read twice, once for the check and once for the text.
        if (!TextUtils.isEmpty(comment.getAllLabelListString())) {
            tvProductInfo.setVisibility(View.VISIBLE);
            tvProductInfo.setText(comment.getAllLabelListString());
        } else {
            tvProductInfo.setVisibility(View.GONE);
        }

        String commentStr = comment.getCommentContent();
        if (!TextUtils.isEmpty(commentStr)) {
            // Tapping "more" marks the model itself, so the expanded state survives scrolling and
            // the next bind of this comment hides the button.
            tvComment.setOnMoreBtnClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    comment.setHasShowMore(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            if (comment.isHasShowMore()) {
                tvComment.setShowMoreBtn(false);
            } else {
                tvComment.setShowMoreBtn(true);
            }
            // When labels were selected, highlightTags marks them inside the text with the given
            // color; otherwise the plain content is shown.
            if (comment.getSelectLabelList() != null && !comment.getSelectLabelList().isEmpty()) {
                tvComment.setText(TextUtil.highlightTags(commentStr, comment.getSelectLabelList(), "#98A2B3"));
            } else {
                tvComment.setText(commentStr);
            }
        } else {
            // Only the text is cleared here; the more-button listener and visibility keep what an
            // earlier bind set.
            tvComment.setText("");
        }
        if (comment.getVideos() != null && !comment.getVideos().isEmpty()) {
            rv_comment_img.setVisibility(View.VISIBLE);
            autoCommentImageAdapter.setData(comment.getVideos());
            // The position is passed along so the listener can tell which row's media was tapped.
            autoCommentImageAdapter.setClickListener(listener, position);
        } else {
            rv_comment_img.setVisibility(View.GONE);
        }


        // commentStr is reused here for the added comment's text.
        commentStr = comment.getCommentContent2();

        // The added section appears when there is added text or added images; with images only,
        // the text view is shown but empty.
        if (TextUtils.isEmpty(commentStr) && (comment.getCommentImages1() == null || comment.getCommentImages1().isEmpty())) {
            tvAddedComment.setVisibility(View.GONE);
            tvAddCommentDelay.setVisibility(View.GONE);
        } else {
            tvAddedComment.setVisibility(View.VISIBLE);
            tvAddCommentDelay.setVisibility(View.VISIBLE);
            // An empty or "0" review time gives the fixed same-day text; otherwise the value is
            // inserted into the days-later text, for example "3" gives 用户3天后追评.
            if (TextUtils.isEmpty(comment.getReviewTime())||TextUtils.equals(comment.getReviewTime(),"0")) {
                tvAddCommentDelay.setText("用户当天追评");
            } else {
                tvAddCommentDelay.setText("用户" + comment.getReviewTime() + "天后追评");
            }
            if(!TextUtils.isEmpty(commentStr)){
                tvAddedComment.setText(commentStr);
            }else {
                tvAddedComment.setText("");
            }

        }
        // This strip depends on getAdditionVideoes alone, not on the images list checked for the
        // added-comment text above.
        if (comment.getAdditionVideoes() != null && !comment.getAdditionVideoes().isEmpty()) {
            rv_add_comment_img.setVisibility(View.VISIBLE);
            autoAddCommentImageAdapter.setData(comment.getAdditionVideoes());
            autoAddCommentImageAdapter.setClickListener(listener, position);
        } else {
            rv_add_comment_img.setVisibility(View.GONE);
        }
        String commentReplyStr = comment.getCommentContent1();
        if (!TextUtils.isEmpty(commentReplyStr)) {
            // The prefix is five characters long, so the span from 0 to 5 colors exactly that
            // prefix; changing the prefix text needs a matching end index.
            String storeReplyContentText = "门店回复：" + commentReplyStr;
            SpannableStringBuilder builder = new SpannableStringBuilder(storeReplyContentText);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#101C28")), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvReply.setText(builder);
            tvReply.setVisibility(View.VISIBLE);
            llReplyRoot.setVisibility(View.VISIBLE);
        } else {
            llReplyRoot.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
        }

        List<TuHuReceives> tuHuReceiveslist = comment.getTuHuReceives();
        if (tuHuReceiveslist != null && !tuHuReceiveslist.isEmpty()) {
            // Each reply is prefixed with a break and a colored label, then replaceFirst removes
            // the leading break. Two replies A and B give label+A, a break, then label+B.
            String contents = "";
            for (TuHuReceives receives : tuHuReceiveslist) {
                contents = contents + "<br />"
                        + "<font color='#101C28'>车驿官方回复：</font>" + receives.getCommentContent();
            }
            contents = contents.replaceFirst("<br />", "");
            // The markup string is turned into styled text, so the font color and line breaks are
            // rendered rather than shown as text.
            tv_item_tuhu_comment_reply.setText(Html.fromHtml(contents));
            tv_item_tuhu_comment_reply.setVisibility(View.VISIBLE);
            llTuhuReplyRoot.setVisibility(View.VISIBLE);
        } else {
            llTuhuReplyRoot.setVisibility(View.GONE);
            tv_item_tuhu_comment_reply.setVisibility(View.GONE);
        }

        // The entry shows only for comments flagged with a temporary product comment, and a tap is
        // forwarded to the listener with this comment.
        if (comment.isHasTempProductComment()) {
            llOtherCommentEntry.setVisibility(View.VISIBLE);
            llOtherCommentEntry.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOtherProductCommentCLick(comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            llOtherCommentEntry.setVisibility(View.GONE);
        }


    }

    /**
     * Opens the comment detail route with a Bundle holding intotype "md" and the comment id as
     * text, started from getActivity(); a null comment does nothing.
     */
    @Override
    public void onItemClick(View v, StoreComment  comment) {
        if (null != comment) {
            Bundle item = StringUtils.bundleOf("intotype", "md");
            item.putString("commentId", comment.getCommentId() + "");
            cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
                    .buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, item).start(getActivity());
        }
    }

    /**
     * The remaining CommentActionListener callbacks have empty bodies, so calls to them on this
     * holder have no effect.
     */
    @Override
    public void onImageClick(int commentId, boolean addedImage, int position) {

    }

    @Override
    public void onImageClick(int commentId, ArrayList<String> commentImages1) {

    }

    @Override
    public void onItemClick(View v, int commentId, Comments comment) {

    }

    @Override
    public void askRiderOnMoreClick(View v) {

    }

    @Override
    public void onContentOnlyClick() {

    }

    @Override
    public void onTopicReplyClick(int commentId) {

    }

    @Override
    public void onTagClick(int id) {

    }

    @Override
    public void onOtherProductCommentCLick(StoreComment storeComment) {

    }
}
