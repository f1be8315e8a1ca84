/*
 * Binds one product review into a list row. bindData reads a Comments model and works through it
 * section by section, showing or hiding the avatar, member badges, vehicle line, rating, product
 * spec, review text, media strips, follow-up review, official reply, time and store, topic reply
 * entry and the ask-fellow-drivers strip. The constructor looks up the views once and attaches two
 * horizontal image adapters, one for the first review's media and one for the follow-up's;
 * bindData refills them on each call. Rows are recycled, so most sections set visibility in both
 * branches and no state carries over from a previous review. Taps on the row, media, topic reply
 * and ask strip go to the CommentActionListener with the bound position, while the super member
 * badge opens the comment's app URL through the router.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import app.router3.Router2;
import cn.DorteMex.Activity.AutomotiveProducts.View.CheckMoreTextLayout;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.AutoCommentAskAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.AutoCommentImageAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CommentProductInfo;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

public class RvAutoCommentViewHolder extends BaseViewHolder {
    private CircularImage civAvatar;
    private TextView tvUserName;
    private TextView tvCarInfo;
    private TextView ivMyComment;
    private TextView tvSameCarInfo;
    private RecyclerView rv_comment_img;
    /**
     * Adapter for the original review's media, created with false; the follow-up strip's adapter
     * further down is created with true.
     */
    private AutoCommentImageAdapter autoCommentImageAdapter;
    private ViewGroup llSameCar;
    private View view_header_split;

    private RatingBar ratingBar;
    private TextView tvRating;
    public ImageView ivJingPin;
    private TextView tv_item_comment_pid_name;
    private View view_product_line;
    private RecyclerView rv_add_comment_img;
    private AutoCommentImageAdapter autoAddCommentImageAdapter;
    private TextView tvAddedComment;
    private CheckMoreTextLayout tvComment;
    private TextView tvAddCommentDelay;
    private LinearLayout llReplyRoot;
    private LinearLayout llTuhuReplyRoot;
    private TextView tv_item_tuhu_comment_reply;
    private TextView tvStore;
    private TextView tvShopTime;//评论时间
    private LinearLayout ll_ask_rider;
    private TextView tv_ask_rider;
    private RecyclerView rv_ask_rider;
    private TextView tv_reply_to;
    private LinearLayout ll_topic_reply;
    private LinearLayout ll_store_and_reply;
    private View view_line;
    //黑卡、超级会员标签
    public ImageView ivBlackPrice;
    public ImageView ivSuperMember;
    private TextView tvProductInfo;

    public RvAutoCommentViewHolder(View view) {
        super(view);
        civAvatar = getView(R.id.civ_item_comment_avatar);
        tvUserName = getView(R.id.tv_item_comment_name);
        tvCarInfo = getView(R.id.tv_item_comment_car_info);
        ivMyComment = getView(R.id.iv_item_comment_mine);
        tvSameCarInfo = getView(cn.DorteMex.android.R.id.tv_item_comment_same_car_info);
        llSameCar = getView(cn.DorteMex.android.R.id.ll_comment_same_car);
        view_header_split = getView(cn.DorteMex.android.R.id.view_header_split);
        ratingBar = getView(R.id.rb_item_comment);
        tvRating = getView(R.id.tv_item_comment_rating);
        ivJingPin = getView(R.id.iv_comment_good_tag);
        tv_item_comment_pid_name = getView(cn.DorteMex.android.R.id.tv_item_comment_pid_name);
        view_product_line = getView(cn.DorteMex.android.R.id.view_product_line);
        rv_comment_img = getView(cn.DorteMex.android.R.id.rv_comment_img);
        // Both media strips scroll horizontally. Their layout managers and adapters are attached
        // once here, so bindData only has to swap the data.
        rv_comment_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        autoCommentImageAdapter = new AutoCommentImageAdapter(context, false);
        rv_comment_img.setAdapter(autoCommentImageAdapter);
        rv_add_comment_img = getView(cn.DorteMex.android.R.id.rv_add_comment_img);
        rv_add_comment_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        autoAddCommentImageAdapter = new AutoCommentImageAdapter(context, true);
        rv_add_comment_img.setAdapter(autoAddCommentImageAdapter);

        tvComment = getView(cn.DorteMex.android.R.id.layout_comment);
        tvAddCommentDelay = getView(cn.DorteMex.android.R.id.tv_item_add_comment_delay);
        tvAddedComment = getView(R.id.tv_item_comment_add_comment);
        llReplyRoot = getView(R.id.ll_item_store_comment_reply);
        llTuhuReplyRoot = getView(cn.DorteMex.android.R.id.ll_item_store_comment_tuhu_reply);
        tv_item_tuhu_comment_reply = getView(R.id.tv_item_tuhu_comment_reply);
        // The merchant reply view is hidden once here, and bindData never changes it; bindData
        // only toggles the official reply block.
        View tvMerchantComment = getView(R.id.tv_item_store_comment_reply);
        tvMerchantComment.setVisibility(View.GONE);
        tvStore = getView(R.id.tv_comment_store);
        tvShopTime = getView(R.id.tv_item_comment_store_and_time);

        ll_ask_rider = getView(cn.DorteMex.android.R.id.ll_ask_rider);
        tv_ask_rider = getView(cn.DorteMex.android.R.id.tv_ask_rider);
        rv_ask_rider = getView(cn.DorteMex.android.R.id.rv_ask_rider);

        tv_reply_to = getView(R.id.tv_reply_to);
        ll_topic_reply = getView(R.id.ll_topic_reply);
        ll_store_and_reply = getView(R.id.ll_store_and_reply);
        view_line = getView(R.id.view_line);

        ivBlackPrice = getView(cn.DorteMex.android.R.id.iv_black_card);
        ivSuperMember = getView(cn.DorteMex.android.R.id.iv_super_card);
        tvProductInfo = getView(R.id.tv_item_comment_service);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindData(final Comments comments, final int position, CommentActionListener listener) {

        // The row listener is set again on every bind so a recycled row reports this review and
        // position. With a null listener the click does nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(itemView, position, comments);
            }
        });

        // 头像
        final String headImgUrl = comments.getHeadImage();
            // With no avatar URL the default head drawable is set directly. Otherwise Glide loads
            // the URL and uses the same drawable as its placeholder.
            if (TextUtils.isEmpty(headImgUrl)) {
                Drawable drawable = TuHuApplication.getInstance()
                        .getResources().getDrawable(
                                R.drawable.icon_fragment_tire_info_head_img);
                civAvatar
                        .setImageDrawable(drawable);
            } else {
                GlideImageLoader.withContext(context).loadWithPlaceholderRes(R.drawable.icon_fragment_tire_info_head_img, headImgUrl, civAvatar);
            }

        // 昵称
        String userName = comments.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(userName);
        } else {
            tvUserName
                    .setVisibility(View.GONE);
        }
        //黑卡标签
        if(comments.isPlus()) {
            if (TextUtils.equals("BLACK_MEMBER", comments.getMembershipCode())) {
                ivBlackPrice.setVisibility(View.VISIBLE);
                ivSuperMember.setVisibility(View.GONE);
            } else {
                ivBlackPrice.setVisibility(View.GONE);
                ivSuperMember.setVisibility(View.VISIBLE);
                ivSuperMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The badge click only routes when an app URL exists and ClickUtil does
                        // not flag the tap as a fast repeat.
                        if(!TextUtils.isEmpty(comments.getAppUrl()) && !ClickUtil.isFastClick()){
                            Router2.fromUrl(comments.getAppUrl()).start(context);
                        }
                    }
                });
            }
        }else{
            ivBlackPrice.setVisibility(View.GONE);
            ivSuperMember.setVisibility(View.GONE);
        }

        ivMyComment
                .setVisibility(comments.isMyComment() ? View.VISIBLE
                        : View.GONE);
        // The premium tag is reset to INVISIBLE, which keeps its space, and is then shown if any
        // tag equals 精品. Duplicate tags just set VISIBLE again.
        ivJingPin.setVisibility(View.INVISIBLE);
        ArrayList<String> tags = comments.getTags();
        if (tags != null && tags.size() > 0) {
            for (String s : tags) {
                if (TextUtils.equals("精品", s)) {
                    ivJingPin.setVisibility(View.VISIBLE);
                }
            }
        }
        // 车型信息
        String cartypedes = "";
        String userVihicle = comments.getVehicleId();
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        // When the comment's vehicle ID matches the current car from ModelsManager, the same-car
        // row carries the description; otherwise the plain car line does. In both cases an empty
        // description, the literal string null, or 未选车型 hides the text.
        if (userVihicle == null || currentCar == null || !TextUtils.equals(userVihicle, currentCar.getVehicleID())) {
//没绑定车辆 或 评论车型信息与绑定车型信息不一致的时候显示
            llSameCar.setVisibility(View.GONE);
            cartypedes = comments.getCarTypeDes();
            if(!TextUtils.isEmpty(cartypedes) && !TextUtils.equals("null", cartypedes) && !TextUtils.equals("未选车型", cartypedes)){
                tvCarInfo.setVisibility(View.VISIBLE);
                tvCarInfo.setText(cartypedes);
            }else{
                tvCarInfo.setVisibility(View.GONE);
            }
        } else {
            llSameCar.setVisibility(View.VISIBLE);
            tvCarInfo.setVisibility(View.GONE);
            cartypedes = comments.getCarTypeDes();
            if (!TextUtils.isEmpty(cartypedes) && !TextUtils.equals("null", cartypedes) && !TextUtils.equals("未选车型", cartypedes)) {
                tvSameCarInfo.setVisibility(View.VISIBLE);
                tvSameCarInfo.setText(cartypedes);
            } else {
                tvSameCarInfo.setVisibility(View.GONE);
            }
        }

        // The rate is turned into text and formatted to one decimal by TextUtil. A result of 0.0
        // counts as unrated: the stars are hidden and 暂无评分 is shown in gray.
        String commentRate = String.valueOf(comments.getCommentRate());
        if (TextUtils.isEmpty(commentRate)
                || "0.0".equals(TextUtil.formatOneDecimalSafe(commentRate))) {
            ratingBar.setVisibility(View.GONE);
            tvRating.setText("暂无评分");
            TextColorUtil.setTextColorRes(context, R.color.gray_99, tvRating);
        } else {
            // The star bar uses getCommentStarNum, which is separate from the numeric rate shown
            // in red. The bar hides when that count is zero or less, even if a rate exists.
            double count = comments.getCommentStarNum();
            if (count > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating((float) count);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            ratingBar.invalidate();

            tvRating.setText(TextUtil.formatOneDecimalSafe(commentRate));
            TextColorUtil.setTextColorRes(context, R.color.ued_red6, tvRating);
        }
        String productSpecification = "";
        List<CommentProductInfo> productInfos = comments.getProductInfos();
        // Only the first product's size and color are used, joined by a semicolon. Size M and
        // color Red give M;Red, color alone gives Red, and neither hides both the line and its
        // divider.
        if (productInfos != null && !productInfos.isEmpty() &&
                (!TextUtils.isEmpty(productInfos.get(0).getSize()) || !TextUtils.isEmpty(productInfos.get(0).getColor()))) {
            StringBuilder spanBuildOpt = new StringBuilder(productSpecification);
            if (!TextUtils.isEmpty(productInfos.get(0).getSize())) {
                productSpecification = spanBuildOpt.append(productInfos.get(0).getSize()).toString();
            }
            StringBuilder spanBuildColor = new StringBuilder(productSpecification);
            if (!TextUtils.isEmpty(productInfos.get(0).getColor())) {
                if (TextUtils.isEmpty(productSpecification)) {
                    productSpecification = productInfos.get(0).getColor();
                } else {
                    productSpecification = spanBuildColor.append(";")
                            .append(productInfos.get(0).getColor())
                            .toString();
                }
            }
            view_product_line.setVisibility(View.VISIBLE);
            tv_item_comment_pid_name.setVisibility(View.VISIBLE);
            tv_item_comment_pid_name.setText(productSpecification);
        } else {
            view_product_line.setVisibility(View.GONE);
            tv_item_comment_pid_name.setVisibility(View.GONE);
        }
        comments.getProductInfos();
        // When the combined label string is non-empty, it is shown as is in its own line.
        if (!TextUtils.isEmpty(comments.getAllLabelListString())) {
            tvProductInfo.setVisibility(View.VISIBLE);
            tvProductInfo.setText(comments.getAllLabelListString());
        } else {
            tvProductInfo.setVisibility(View.GONE);
        }
        String commentContent = comments.getCommentContent();
        if (!TextUtils.isEmpty(commentContent)) {
            // Tapping more records setHasShowMore on the model itself, so when this review is
            // rebound after scrolling the more button is not offered again.
            tvComment.setOnMoreBtnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comments.setHasShowMore(true);
                }
            });
            if (comments.isHasShowMore()) {
                tvComment.setShowMoreBtn(false);
            } else {
                tvComment.setShowMoreBtn(true);
            }
            // Selected labels are passed to TextUtil.highlightTags with the color #98A2B3. Without
            // labels the plain content is set.
            if (comments.getSelectLabelList() != null && !comments.getSelectLabelList().isEmpty()) {
                tvComment.setText(TextUtil.highlightTags(commentContent,comments.getSelectLabelList(),"#98A2B3"));
            } else {
                tvComment.setText(commentContent);
            }
        } else {
            tvComment.setText("");
        }

        // The first media strip reads getVideos. Its adapter also receives the listener and
        // position, so taps can report which row they came from.
        if (comments.getVideos() != null && !comments.getVideos().isEmpty()) {
            rv_comment_img.setVisibility(View.VISIBLE);
            autoCommentImageAdapter.setData(comments.getVideos());
            autoCommentImageAdapter.setClickListener(listener,position);
        } else {
            rv_comment_img.setVisibility(View.GONE);
        }
        String commentContent1 = comments.getCommentContent1();
        // The follow-up block shows if either follow-up text or follow-up images exist. With
        // images only, the text is set empty but the delay line still shows.
        if (TextUtils.isEmpty(commentContent1) && (comments.getCommentImages1() == null || comments.getCommentImages1().isEmpty())) {
            tvAddedComment.setVisibility(View.GONE);
            tvAddCommentDelay.setVisibility(View.GONE);
        } else {
            tvAddedComment.setVisibility(View.VISIBLE);
            tvAddCommentDelay.setVisibility(View.VISIBLE);
            // An empty or 0 review time gives the same-day label. Otherwise the number is
            // inserted, so 3 yields 用户3天后追评.
            if (TextUtils.isEmpty(comments.getUserReviewTime()) || TextUtils.equals(comments.getUserReviewTime(), "0")) {
                tvAddCommentDelay.setText("用户当天追评");
            } else {
                StringBuilder spanBuild = new StringBuilder("用户");
                tvAddCommentDelay.setText(spanBuild.append(comments.getUserReviewTime()).append("天后追评").toString());
            }

            if (!TextUtils.isEmpty(commentContent1)) {
                tvAddedComment.setText(commentContent1);
            } else {
                tvAddedComment.setText("");
            }
        }

        // The follow-up media strip depends only on getAdditionVideoes, not on the
        // getCommentImages1 check above.
        if (comments.getAdditionVideoes() != null && !comments.getAdditionVideoes().isEmpty()) {
            rv_add_comment_img.setVisibility(View.VISIBLE);
            autoAddCommentImageAdapter.setData(comments.getAdditionVideoes());
            autoAddCommentImageAdapter.setClickListener(listener,position);
        } else {
            rv_add_comment_img.setVisibility(View.GONE);
        }

        String officialReplyContent = comments.getOfficialReplyContent();
        if (!TextUtils.isEmpty(officialReplyContent)) {
            // The prefix 示例官方回复： is seven characters including the full-width colon. The span from
            // 0 to 7 therefore colors exactly the prefix in #101C28 and leaves the reply text in
            // the view's own color.
            String mReplyContent = "示例官方回复： " + officialReplyContent;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(mReplyContent);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#101C28")),
                    0, 7, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_item_tuhu_comment_reply.setText(spannableString);
            tv_item_tuhu_comment_reply.setVisibility(View.VISIBLE);
            llTuhuReplyRoot.setVisibility(View.VISIBLE);
        } else {
            tv_item_tuhu_comment_reply.setVisibility(View.GONE);
            llTuhuReplyRoot.setVisibility(View.GONE);
        }

        // The new comment time is formatted by TimeUtil with mode 1; an empty value hides the time
        // view.
        if (!TextUtils.isEmpty(comments.getCommentTimeNew())) {
            tvShopTime.setText(TimeUtil.formatCommentTime(comments.getCommentTimeNew(), 1));
            tvShopTime.setVisibility(View.VISIBLE);
        } else{
            tvShopTime.setVisibility(View.GONE);
        }
        String shop = comments.getInstallShop();//门店
        // The store name uses the same filter as the car description: empty, the literal null, or
        // 未选门店 hides it.
        if(!TextUtils.isEmpty(shop) && !TextUtils.equals("null", shop) && !TextUtils.equals("未选门店", shop)){
            tvStore.setText(shop);
            tvStore.setVisibility(View.VISIBLE);
        }else{
            tvStore.setVisibility(View.GONE);
        }

        // A positive topic ID shows the reply entry. A positive reply count is formatted by
        // TextUtil.formatCount; zero or less shows the word 回复 instead.
        if(comments.getTopicId() > 0){
            ll_topic_reply.setVisibility(View.VISIBLE);
            if(comments.getReplyCount() > 0){
                tv_reply_to.setText(TextUtil.formatCount(comments.getReplyCount()));
            }else{
                tv_reply_to.setText("回复");
            }
            ll_topic_reply.setOnClickListener(v -> {
                if(listener != null){
                    listener.onTopicReplyClick(comments.getTopicId());
                }
            });
        }else{
            ll_topic_reply.setVisibility(View.GONE);
        }

        // This must run after the store and topic sections because it reads their visibility. The
        // wrapper hides only when both are gone.
        if(tvStore.getVisibility() == View.GONE && ll_topic_reply.getVisibility() == View.GONE){
            ll_store_and_reply.setVisibility(View.GONE);
        }else{
            ll_store_and_reply.setVisibility(View.VISIBLE);
        }

        //问车友板块
        view_line.setVisibility(View.VISIBLE);
        ll_ask_rider.setVisibility(View.GONE);
        final List<ProductQa> bbsPost = comments.getBbsPost();
        if (bbsPost != null && !bbsPost.isEmpty()) {
            view_line.setVisibility(View.GONE);
            ll_ask_rider.setVisibility(View.VISIBLE);

            // The title is a fixed prefix plus the post count, so three posts give 问车友(3).
            StringBuilder spanBuild = new StringBuilder("问车友(");
            tv_ask_rider.setText(spanBuild.append(bbsPost.size()).append(")").toString());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_ask_rider.setLayoutManager(layoutManager);
            rv_ask_rider.setFocusable(false);
            rv_ask_rider.setHasFixedSize(true);
            // A new layout manager and adapter are built on every bind with this review's posts,
            // replacing any left from a recycled row.
            AutoCommentAskAdapter autoCommentAskAdapter = new AutoCommentAskAdapter(context, bbsPost, cn.DorteMex.android.R.layout.auto_comment_ask2rider_view);
            rv_ask_rider.setAdapter(autoCommentAskAdapter);
            autoCommentAskAdapter.notifyDataSetChanged();
            // The strip gets a fixed view ID for the analytics SDK. A click anywhere on it passes
            // the view to askRiderOnMoreClick.
            SensorsDataAPI.sharedInstance().setViewID(ll_ask_rider, "accessory_item_asking_car_fans");
            ll_ask_rider.setOnClickListener(v -> {
                if (listener != null) {
                    listener.askRiderOnMoreClick(v);
                }
            });
        } else {
            view_line.setVisibility(View.VISIBLE);
            ll_ask_rider.setVisibility(View.GONE);
        }
    }

}
