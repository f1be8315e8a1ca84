/*
 * Renders one forum feed card for a topic and handles every tap on it. cellInitialized takes the
 * feed item from a BBSFeedsCell, and postBindView stores the cell and then calls bindData.
 * bindData fills the title, body, first reply, author or circle header, review panel, related
 * links and like, reply and follow controls from that item. Click handlers send a clickListing
 * tracking event and then open the topic, a user page or a circle, or send like and follow
 * requests. itemData, cell, isLike, isAttention and propertyValue are the state shared between
 * binding and the handlers.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.adapter.HotSubjectAdapter;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.UserTitleData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumTrackingUtil;
import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell;
import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;

import login.LoginChecker;

import cn.dortemex.router.api.newapi.Router;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import app.bbs.helper.BbsPostKt;
import app.bbs.helper.BbsTrackReportKt;

import app.notification.VoteFeedbackHelper;

import schedulers.RxSchedulers;
import uischeduler.UiSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card view for a single topic; its layout comes from getLayoutID and its views are looked up in
 * initView.
 */
public class BBSCarCircleNormalTopicView extends BBSFeedItemBaseView implements View.OnClickListener,CellLifecycleListener {
    private View v_root;
    private RelativeLayout rl_comment;
    private LinearLayout ll_comment_group;
    private TextView tv_comment;
    private TextView iftv_comment_desc;
    private View tv_comment_line;
    private ImageView icon_bbs_comment;
    private BBSUserLabelLayout ll_item_label_group;
    private TextView tv_title;
    private TextView tv_content;
    private View ll_content;
    private TextView tv_body;
    private RelativeLayout ll_img_author_head;
    private LinearLayout ll_bottom_author_name;
    private TextView tv_bottom_author_name;
    private TextView tv_author_name;
    private TextView tv_topic_date;
    private LinearLayout ll_reply;
    private TextView tv_reply_num;
    private LinearLayout ll_like;
    private TextView tv_vote_count;
    private LottieAnimationView iftv_zan;
    private LinearLayout lyt_attention_topic;
    private TextView text_attention;
    private LinearLayout ll_top_honor_tag;
    private THDesignTextView tv_top_honor_circle_name;
    private BBSFeedExpendView bbs_feed_expend;

    private View v_reply;
    private TextView txt_reply1;
    private ImageView iv_reply1_arrow;
    private RecyclerView recycler_interest_label;
    /**
     * Set only in cellInitialized, and only when the cell is a BBSFeedsCell. Binding, tracking and
     * navigation all read from it.
     */
    private BBSFeedItemData itemData;
    /**
     * Rebuilt on each bind from related items and related circles, then sent as the propertyValue
     * field of every click event.
     */
    private String propertyValue;
    /**
     * 点赞标记
     */
    private boolean isLike = false;
    /**
     * 是否关注作者
     */
    private boolean isAttention;
    /**
     * Assigned in postBindView before bindData runs. Tracking reads its parent module and its
     * position, so it must be set before any click is handled.
     */
    private BaseCell cell;
    private TextView tv_car_or_store;
    /**
     * The certified-owner icon and the content-tag icon that sit next to the title.
     */
    private ImageView imgTitleCertifiedOwner,mImgTitleTag;
    private LinearLayout mLlTitle;

    public BBSCarCircleNormalTopicView(Context context) {
        super(context);
    }

    /**
     * like 点赞
     */
    private void doLike() {
        // Stops here when needLogin reports that login is required. No request is sent and the UI
        // does not change.
        if (LoginChecker.getInstance().needLogin((Activity) mContext)) {
            return;
        }

        BBSVotePostModel model = new BBSVotePostModel();
        model.setVotable_id(itemData.getId() + "");
        model.setVote_type("topic");

        // The vote model is serialised to JSON and sent as the request body for both the vote-up
        // and vote-down calls.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));

        // The endpoint is chosen from the voted state before it is toggled: 0 sends voteUp, any
        // other value sends voteDown. The request runs on the io scheduler, and its result is not
        // used below.
        if (itemData.getVoted() == 0) {
            RxUtils.subscribeInBackground(RetrofitManager
                    .getInstance(13)
                    .createService(BBSService.class)
                    .voteUp(body)
                    .subscribeOn(RxSchedulers.io()));
        } else {
            RxUtils.subscribeInBackground(RetrofitManager
                    .getInstance(13)
                    .createService(BBSService.class)
                    .voteDown(body)
                    .subscribeOn(RxSchedulers.io()));
        }

        // The UI and item state flip at once, without waiting for the server. setChildSelector
        // also sets isLike, so the flag and the animation stay in step.
        isLike = !isLike;
        setChildSelector(isLike);
        itemData.setVoted(isLike ? 1 : 0);
        int voted = itemData.getVoted();
        int positionExcludeHeaderAndFooter = cell.getPositionExcludeHeaderAndFooter();
        int voteCount;
        // Example: a count of 3 that gets liked becomes 4. A count of 0 that gets unliked gives
        // -1, which is stored as 0 and shown as the "点赞" placeholder.
        if (isLike) {
            voteCount = itemData.getVoteCount() + 1;
        } else {
            voteCount = itemData.getVoteCount() - 1;
        }
        itemData.setVoteCount(voteCount <= 0 ? 0 : voteCount);
        tv_vote_count.setText(voteCount <= 0 ? "点赞" : (voteCount + ""));
        int type = itemData.getType();
        // Type 5 items report through trackTopicLike and all other types through
        // trackTopicLikeElement. Both receive "confirm" or "cancel" based on the new state.
        if (type==5) {
            //点赞
            ForumTrackingUtil.trackTopicLike(String.valueOf(itemData.getId()), String.valueOf(itemData.getUserId()),
                    MyCenterUtil.getForumUserId(), isLike ? "confirm" : "cancel");
        }else {
            ForumTrackingUtil.trackTopicLikeElement(String.valueOf(itemData.getId()), String.valueOf(itemData.getUserId()),
                    MyCenterUtil.getForumUserId(), isLike ? "confirm" : "cancel");
        }

        // The vote feedback prompt appears only when a like is added, never when one is removed.
        if (isLike){
            VoteFeedbackHelper.show(mContext);
        }
    }

    /**
     * Maps the item's content tag to a title icon. Returns null when there is no item, when the
     * tag is empty, or when the tag is not one of ESSENCE, HOTSPOT, PRAISE or HOT. For example,
     * "HOT" gives the hot icon and "OTHER" gives null.
     */
    private Integer getTitleTagRes() {
        Integer icon = null;
        if (itemData == null || TextUtils.isEmpty(itemData.getContentTag())){
            return icon;
        }
        String contentTag =itemData.getContentTag();
        if (TextUtils.equals(contentTag,"ESSENCE")) {
            icon = R.drawable.icon_bbs_feed_select;
        }else  if (TextUtils.equals(contentTag,"HOTSPOT")) {
            icon = R.drawable.icon_bbs_feed_discussion;
        }else  if (TextUtils.equals(contentTag,"PRAISE")) {
            icon = R.drawable.icon_bbs_feed_like;
        }else  if (TextUtils.equals(contentTag,"HOT")) {
            icon = R.drawable.icon_bbs_feed_hot;
        }
        return icon;
    }


    /**
     * 跳转帖子详情
     * 判断有无详情页跳转的链接，有的话跳转链接，没有的话走正常跳转
     */
    private void jump2TopicDetail(int type) {
        if (itemData == null) return;


        // sourceElement depends on circle type and feed tab type. Circle type 0 gives "1d". Types
        // 1 and 3 give "2e" when the tab type is 5, otherwise "2d". Type 2 gives "3e" or "3d" by
        // the same rule. Any other circle type leaves it empty. For example, circle type 3 with
        // tab 5 gives "2e".
        String sourceElement = "";
        if (itemData.getCircleType() == 0) {
            sourceElement = "1d";
        } else if (itemData.getCircleType() == 1 || itemData.getCircleType() == 3) {
            if (itemData.getFeedTabType() == 5) {
                sourceElement = "2e";
            } else {
                sourceElement = "2d";
            }
        } else if (itemData.getCircleType() == 2) {
            if (itemData.getFeedTabType() == 5) {
                sourceElement = "3e";
            } else {
                sourceElement = "3d";
            }
        }
        int circleType = itemData.getCircleType();

        // With no detail URL, the topic route opens with a Bundle of extras. Otherwise the same
        // values are appended to the URL as query parameters. In both cases type 1 adds
        // scrollToReply=1.
        if (TextUtils.isEmpty(itemData.getJumpDetailUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("topicId", itemData.getId() + "");
            bundle.putInt("isCarCirclePage", circleType);
            if (1 == type) {
                bundle.putInt("scrollToReply", 1);
            }
            bundle.putString("sourceElement", sourceElement);
            Router.fromUrl(FilterRouterAtivityEnums.bbsTopic.getFormat()).setExtras(bundle)
                    .withAnimations(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out).open(getContext());
        } else {
            // A URL that is not empty but is blank opens nothing.
            if (TextUtil.isBlankText(itemData.getJumpDetailUrl())) return;

            // buildUpon keeps the existing query and appends to it. For example, "x?a=1" with
            // circle type 1 and type 0 becomes "x?a=1&sourceElement=2d&isCarCirclePage=1",
            // assuming tab type 0.
            Uri.Builder builder = Uri.parse(itemData.getJumpDetailUrl()).buildUpon();
            if (builder != null) {
                builder.appendQueryParameter("sourceElement", sourceElement);
                builder.appendQueryParameter("isCarCirclePage", String.valueOf(circleType));
                if (1 == type) {
                    builder.appendQueryParameter("scrollToReply", "1");
                }
                AppRouter.openUrl(getContext(), builder.build().toString());
            }
        }
    }

    /**
     * 跳转圈子详情：有跳转链接时走链接，否则按圈子id跳转
     */

    private void jumpToCircleDetail() {
        if (itemData == null) {
            return;
        }
        // With no jump URL, the circle detail screen opens by circle id using the slide-in
        // animation. Otherwise the jump URL is handed to AppRouter as is.
        if (TextUtils.isEmpty(itemData.getJumpUrl())) {
            Bundle bundle = new Bundle();
            bundle.putInt("circleId", itemData.getCircleId());
            Router.fromUrl(FilterRouterAtivityEnums.CarCirclesDetailActivity.getFormat()).setExtras(bundle)
                    .withAnimations(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out).open(getContext());


        } else {
            AppRouter.openUrl(getContext(), itemData.getJumpUrl());
        }

    }


    /**
     * Feed卡片点击埋点
     */
    private void sensorClickListing(String clickArea, String clickUrl, String tagName) {
        // Builds the clickListing event from the item, the cell and the click details. clickArea
        // names the tapped region; clickUrl and tagName may be empty or null.
        if (itemData == null) {
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject();
            // The track id comes from the parent module's arguments. Here cell.parentModule is
            // read without a check, so the cell must already be bound.
            jsonObject.put("track_id", TextUtil.nullToEmpty(cell.parentModule.getDataCenter().getArguments().getString("feed_click_track_id")));
            //moduleType
            jsonObject.put("moduleType", "" + itemData.getType());
            //pageIndex
            jsonObject.put("pageIndex", itemData.getPageIndex());
            //itemIndex
            jsonObject.put("itemIndex", cell.getPositionInParent());
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            // When the item has no user, objId is sent as an empty string.
            jsonObject.put("objId", itemData.getUser() == null ? "" : "" + itemData.getUser().getId());
            //标签名称
            if (!TextUtils.isEmpty(tagName)) {
                jsonObject.put("tag_name", tagName);
            }
            jsonObject.put("clickArea", clickArea);
            jsonObject.put("itemIdStr", "" + itemData.getId());
            jsonObject.put("propertyValue", TextUtil.nullToEmpty(propertyValue));
            //tab 全部 问答 种草 点评
            String tanName = "";
            // Only tab types 0, 2, 4 and 5 get a name. Any other tab type sends an empty tab value
            // when the tab is added.
            switch (itemData.getFeedTabType()) {
                case 0:
                    tanName = "全部";
                    break;
                case 2:
                    tanName = "问答";
                    break;
                case 4:
                    tanName = "种草";
                    break;
                case 5:
                    tanName = "点评";
                    break;
                default:
                    break;
            }
            // Only circle types 1, 2 and 3 add the user's identity array. Type 3 is sent as
            // circletype "2" without a tab, while types 1 and 2 send the tab name and circletype
            // "1". Type 0 adds none of these fields.
            if (itemData.getCircleType() == 1 || itemData.getCircleType() == 2 || itemData.getCircleType() == 3
            ) {
                String identity = BbsTrackReportKt.identityTypesOf(itemData.getUser());
                JSONArray list = new JSONArray();
                list.put(identity);

                jsonObject.put("userauthtypes", list);
                if (itemData.getCircleType() == 3) {
                    jsonObject.put("circletype", "2");
                } else {
                    //圈子类型
                    jsonObject.put("tab", TextUtil.nullToEmpty(tanName));
                    jsonObject.put("circletype", "1");
                }
            }

            jsonObject.put("riderCircleId", "" + itemData.getCircleId());
            jsonObject.put("modulesName", "Feed卡片");
            // pageUrl is added only when both the cell and its parent module are present.
            if (cell != null) {
                BaseModule parentModule = cell.parentModule;
                if (parentModule != null) {
                    jsonObject.put("pageUrl", TextUtil.nullToEmpty(parentModule.getDataCenter().getPageUrl()));
                }
            }
            // A JSONException while building the event is reported and swallowed, so nothing is
            // tracked for that click.
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Selecting plays the Lottie like animation. Deselecting cancels it and rewinds to frame
     * progress 0. Both branches also keep isLike in line with the argument.
     */
    private void setChildSelector(boolean isSelect) {
        if (isSelect) {
            isLike = true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();
        } else {
            isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0);
        }
    }

    /**
     * When not following, the button shows with the "关注" text. When already following, the button
     * is hidden. The circle branch of bindData sets this button separately.
     */
    private void setFollow(boolean have) {
        if (!have) {
            lyt_attention_topic.setVisibility(VISIBLE);
            text_attention.setText("关注");

        } else {
            lyt_attention_topic.setVisibility(GONE);

        }

    }


    /**
     * Uses the name of the first title whose code is "circleTopAuthor", cut by
     * TextUtil.truncateByWidth with 10. With no such title the honor tag is hidden. user must not
     * be null.
     */
    private void setUserHonorTag(BBSUser user) {
        String titleName = "";

        List<UserTitleData> titles = user.getTitles();
        if (titles != null && !titles.isEmpty()) {
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals("circleTopAuthor", titles.get(i).titleCode)) {
                    titleName = titles.get(i).titleName;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(titleName)) {
            String name = TextUtil.truncateByWidth(titleName, 10);
            tv_top_honor_circle_name.setText(TextUtil.nullToEmpty(name));
            ll_top_honor_tag.setVisibility(VISIBLE);
        } else {
            ll_top_honor_tag.setVisibility(GONE);
        }
    }

    /**
     * Copies itemData into every view on the card. It returns at once if no item was set. It sets
     * visibility in both branches of each condition so a card bound again shows only the current
     * item's parts.
     */
    public void bindData() {
        if (itemData == null) {
            return;
        }

        // A blank title hides the whole title row and clears the certified icon so no old image
        // stays in it.
        if (TextUtil.isBlankText(itemData.getTitle())) {//标题为空的话
            mLlTitle.setVisibility(GONE);
            tv_title.setVisibility(GONE);
            imgTitleCertifiedOwner.setVisibility(GONE);
            imgTitleCertifiedOwner.setImageDrawable(null);
            mImgTitleTag.setVisibility(GONE);
        } else {
            if (itemData.getType() == 2) {//如果是问答话题
                // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set
                // to the minimum size first; without them the icon would not appear.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_topic_qa_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title.setCompoundDrawables(drawable, null, null, null);
            } else {
                tv_title.setCompoundDrawables(null, null, null, null);
            }
            mLlTitle.setVisibility(VISIBLE);
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(itemData.getTitle());
            boolean isShowCertifiedOwnerTag = false;//是否展示认证车主tag
            // The certified-owner icon shows only for type 5 items that are flagged as
            // certified-owner reviews.
            if (itemData.getType() == 5&&itemData.isCertifiedOwnerReview()) {//是否展示点评认证车主tag
                isShowCertifiedOwnerTag = true;
            }
            if (isShowCertifiedOwnerTag) {
                imgTitleCertifiedOwner.setVisibility(VISIBLE);
                imgTitleCertifiedOwner.setImageResource(R.drawable.icon_feed_item_certified_car);
            }else {
                imgTitleCertifiedOwner.setVisibility(GONE);
                imgTitleCertifiedOwner.setImageDrawable(null);
            }

            // getTitleTagRes is called twice here. Each call works out the same value from the
            // current item.
            if (getTitleTagRes() == null) {
                mImgTitleTag.setVisibility(GONE);
            } else {
                mImgTitleTag.setVisibility(VISIBLE);
                mImgTitleTag.setImageResource(getTitleTagRes());
            }
        }



        // Type 2 items hide the body text; their first reply goes into the content block further
        // down. Other types show the body only when the show-content text is not blank.
        if (itemData.getType() == 2) {//问答的只显示 答案了
            tv_body.setVisibility(GONE);
        } else {
            ll_content.setVisibility(GONE);

            if (TextUtil.isBlankText(itemData.getShowContent())) {
                tv_body.setVisibility(GONE);
            } else {
                tv_body.setVisibility(VISIBLE);
                tv_body.setText(itemData.getShowContent());

            }

        }

        setItemImg(itemData);

        if (itemData.getReplies() != null && itemData.getReplies().size() > 0) {//回复
            // Only the first reply is shown.
            BBSQaReplyInfo bbsQaReplyInfo = itemData.getReplies().get(0);
            SpannableString sp = null;
            if (bbsQaReplyInfo.getUser() != null) {
                String replyName = TextUtil.nullToEmpty(bbsQaReplyInfo.getUser().getName());
                // Builds the line as the name, a full-width colon and then the reply body. The
                // grey span covers the name plus the colon. For example, "Tom" gives "Tom：…" with
                // characters 0 to 3 grey (end index 4, exclusive).
                String replyBodyOriginal = replyName + "：" + bbsQaReplyInfo.getBody_original();
                sp = new SpannableString(replyBodyOriginal);
                int length = replyName.length();
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#898F9D")), 0,
                        length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                sp = new SpannableString(TextUtil.nullToEmpty(bbsQaReplyInfo.getBody_original()));
            }
            //问答的话题 回复放到content里面去，非问答的话题放到下面的热区
            if (itemData.getType() == 2) {

                tv_content.setText(sp);
                v_reply.setVisibility(GONE);
                ll_content.setVisibility(VISIBLE);
            } else {
                txt_reply1.setText(sp);
                ll_content.setVisibility(GONE);
                v_reply.setVisibility(VISIBLE);
            }

        } else {
            ll_content.setVisibility(GONE);
            v_reply.setVisibility(GONE);
        }
        // setHeadImgStyle is called with the circle type before the header views are set.
        setHeadImgStyle(itemData.getCircleType());
        BBSUser user = itemData.getUser();
        // Resets the follow button, the 36dp avatar size, the margins and the backgrounds on every
        // bind. Without this, the 30dp width, margins and scale type set by the circle branch
        // would stay when the view is bound again.
        lyt_attention_topic.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_author_head.getLayoutParams();
        layoutParams.width = DisplayUtil.dpToPxStatic(36);
        layoutParams.height = DisplayUtil.dpToPxStatic(36);
        layoutParams.setMargins(DisplayUtil.dpToPxStatic(0), 0, DisplayUtil.dpToPxStatic(0), 0);
        img_author_head.setLayoutParams(layoutParams);
        ll_img_author_head.setBackgroundResource(0);
        img_author_head.setBackgroundResource(0);
        // An icon style of "headImg" shows the author's avatar and name. Any other style shows the
        // circle's image, name and member counts.
        if (TextUtils.equals(itemData.getIconStyle(), "headImg")) {//头像
            tv_car_or_store.setVisibility(GONE);
            tv_bottom_author_name.setVisibility(GONE);
            img_author_head.setBackgroundResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);
            mHeadLine.setVisibility(View.VISIBLE);
            if (user != null) {
                if (TextUtils.isEmpty(user.getAvatar())) {
                    img_author_head.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);
                } else {
                    GlideImageLoader.withContext(mContext).loadCircleImage(cn.dortemex.kf.R.drawable.icon_user_avatar_default, user.getAvatar(), img_author_head);
                }
                tv_author_name.setText(TextUtil.nullToEmpty(user.getName()));
                setUserHonorTag(user);

                // When the author is the current forum user, follow is forced to true. That hides
                // the follow button on the user's own posts.
                String uid = MyCenterUtil.getForumUserId();
                Boolean follow = false;
                if (!TextUtils.isEmpty(uid) && TextUtils.equals(String.valueOf(user.getId()), uid)) {//自己
                    follow = true;
                }

                if (user.getIsFollow() == 1 || follow == true) {
                    isAttention = true;
                } else {
                    isAttention = false;
                }
                int isFollowAttention = user.getIsFollow();
                int positionExcludeHeaderAndFooter = cell.getPositionExcludeHeaderAndFooter();


                setFollow(isAttention);

                ll_item_label_group.setData(0, user.getTitles(), user.getVehicleOwner(), 0);

                // Binds the user's title logos into the head logo grid, passing 16 to
                // bindImageGrid.
                BBSTools.bindImageGrid(mContext, ll_item_head_logos, user.getTitleLogos(), 16, img_author_head_line);
            } else {
                ll_item_head_logos.setVisibility(GONE);
                ll_item_label_group.setVisibility(GONE);
            }

        } else {//圈子
            ll_item_label_group.setVisibility(GONE);
            ll_item_head_logos.setVisibility(GONE);
            // Feed type 1 shrinks the image width to 30dp with 3dp side margins and centres it
            // inside. Its height stays at the 36dp set above. Feed type 2 centre-crops the image,
            // and any other value leaves the scale type as it was.
            if (itemData.getCircleFeedType() == 1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_author_head.getLayoutParams();
                lp.width = DisplayUtil.dpToPxStatic(30);
                lp.setMargins(DisplayUtil.dpToPxStatic(3), 0, DisplayUtil.dpToPxStatic(3), 0);
                img_author_head.setLayoutParams(lp);
                img_author_head.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else if (itemData.getCircleFeedType() == 2) {
                img_author_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            ll_img_author_head.setBackgroundResource(R.drawable.icon_square_bg_default_car);
            mHeadLine.setVisibility(View.GONE);
            if (TextUtils.isEmpty(itemData.getCircleImg())) {
                img_author_head.setImageResource(R.drawable.icon_square_default_car);
            } else {
                GlideImageLoader.withContext(mContext).loadWithPlaceholderRes(R.drawable.icon_square_default_car, itemData.getCircleImg(), img_author_head);
            }
            tv_author_name.setText(TextUtil.nullToEmpty(itemData.getCircleName()));
            ll_top_honor_tag.setVisibility(GONE);
            String car = "";
            // Each count is added only when it is neither blank nor zero. The owner part starts
            // with a space so the two parts stay apart when joined. If both are missing, the
            // combined text is blank and the line is hidden.
            if (!BbsPostKt.isBlankOrZero(itemData.getFakeFollowCountTrans())) {
                car = getResources().getString(R.string.bbs_cars_friend) + (itemData.getFakeFollowCountTrans());
            }
            String own = "";
            if (!BbsPostKt.isBlankOrZero(itemData.getCertifiedCountTrans())) {
                own = " " + getResources().getString(R.string.bbs_cars_owner) + (itemData.getCertifiedCountTrans());
            }

            if (TextUtil.isBlankText(car + own)) {
                tv_car_or_store.setVisibility(GONE);
            } else {
                tv_car_or_store.setVisibility(VISIBLE);
                ConcatTextUtil.concatAndSet(car, own, tv_car_or_store);
            }

            // In circle style the author name moves to the bottom line, cut by
            // TextUtil.truncateByWidth with 16.
            if (user != null) {
                tv_bottom_author_name.setVisibility(VISIBLE);
                tv_bottom_author_name.setText(TextUtil.truncateByWidth(user.getName(), 16));
            } else {
                tv_bottom_author_name.setVisibility(GONE);
            }
            // In circle style the button always shows "进圈". onClick then opens the circle instead
            // of sending a follow request.
            lyt_attention_topic.setVisibility(VISIBLE);
            text_attention.setText("进圈");

        }
        // Related links show only for types 4 and 2 that have related items. A tap on them is
        // tracked as "超链接" with the route of the first related item.
        if (itemData.getType() == 4 || itemData.getType() == 2) {
            if (itemData.getRelatedItems() != null && itemData.getRelatedItems().size() > 0) {
                bbs_feed_expend.setVisibility(VISIBLE);
                bbs_feed_expend.setBBSRelatedData(itemData.getRelatedItems(), aVoid -> sensorClickListing("超链接", TextUtil.nullToEmpty(itemData.getRelatedItems().get(0).getValue().getRoute()), null));
            } else {
                //隐藏相关话题布局
                bbs_feed_expend.setVisibility(GONE);
            }
        } else {
            bbs_feed_expend.setVisibility(GONE);
        }

        //点评
        if (itemData.getType() == 5) {
            rl_comment.setVisibility(VISIBLE);
            String grade = itemData.getEstimateGrade();
            if (TextUtils.equals(grade, "A") || TextUtils.equals(grade, "B")) {
                ll_comment_group.setBackground(getResources().getDrawable(R.drawable.shape_rect_gradient_ff2_radius8));
                icon_bbs_comment.setBackground(getResources().getDrawable(TextUtils.equals(grade, "A") ? R.drawable.icon_comment_very_good : R.drawable.icon_comment_good));
                tv_comment.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.home_red));
                tv_comment_line.setBackgroundResource(cn.dortemex.kf.R.color.ued_red2);
            } else if (TextUtils.equals(grade, "C")) {
                ll_comment_group.setBackground(getResources().getDrawable(R.drawable.shape_rect_gradient_119_radius8));
                icon_bbs_comment.setBackground(getResources().getDrawable(R.drawable.icon_comment_normal));
                tv_comment.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.color_circle_feed_comment_normal));
                tv_comment_line.setBackgroundResource(cn.dortemex.kf.R.color.ued_blue2);
            } else if (TextUtils.equals(grade, "D") || TextUtils.equals(grade, "E")) {
                ll_comment_group.setBackground(getResources().getDrawable(R.drawable.shape_rect_gradient_748_radius8));
                icon_bbs_comment.setBackground(getResources().getDrawable(TextUtils.equals(grade, "D") ? R.drawable.icon_comment_bad_normal : R.drawable.icon_comment_bad));
                tv_comment.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.text_default_black_color));
                tv_comment_line.setBackgroundResource(cn.dortemex.kf.R.color.ued_blackblue4);
            }
            tv_comment.setText(TextUtil.nullToEmpty(itemData.getEstimateGradeDESC()));

            String build = "";
            // For gasoline or mixed-energy cars the text starts with the fuel use in L/100km. For
            // electric cars it starts with the range in km. The bare price in 万元 is then added
            // after two spaces. For example, fuel "6.5" and price "12" give "油耗 6.5L/100km  裸车价
            // 12万元", with the labels greyed through font tags.
            if (!TextUtil.isBlankText(itemData.getReviewsObject())) {
                //汽油车
                if (TextUtils.equals(itemData.getReviewsObject(), "CAR_GASOLINE_ENERGY") || TextUtils.equals(itemData.getReviewsObject(), "CAR_MINGLE_ENERGY")) {
                    if (!TextUtil.isBlankText(itemData.getGasolineConsumption())) {
                        build = "<font color=\"#667085\">油耗</font> " + itemData.getGasolineConsumption() + "L/100km";
                    }
                } else if (TextUtils.equals(itemData.getReviewsObject(), "CAR_ELECTRIC_ENERGY")) {
                    if (!TextUtil.isBlankText(itemData.getElectricityConsumption())) {
                        build = "<font color=\"#667085\">续航</font> " + itemData.getElectricityConsumption() + "km";
                    }

                }
            }

            if (!TextUtil.isBlankText(build)) {
                build += "  ";
            }
            if (!TextUtil.isBlankText(itemData.getBarePrice())) {
                build += "<font color=\"#667085\">裸车价</font> " + itemData.getBarePrice() + "万元";
            }

            iftv_comment_desc.setText(Html.fromHtml(TextUtil.isBlankText(build) ? "" : build));

        } else {
            rl_comment.setVisibility(GONE);
        }
        // Worked out before the label list below and used later by sensorClickListing on every
        // click.
        propertyValue = BbsPostKt.buildRelatedJson(itemData.getRelatedItems(),itemData.getRelationCircleResponse());
        //热门话题
        if (itemData.getRelationCircleResponse() == null || itemData.getRelationCircleResponse().isEmpty()) {
            recycler_interest_label.setVisibility(GONE);
        } else {
            recycler_interest_label.setVisibility(VISIBLE);

            ArrayList<BBSQuickTab> arrayList = new ArrayList<>();
            // Each related circle becomes a quick tab. A null circle id becomes 0, and feed type 2
            // picks the interest icon font while every other value picks the v2 icon.
            for (BBSCircleDetailData bbsCircleDetailData : itemData.getRelationCircleResponse()) {
                BBSQuickTab bbsInterest = new BBSQuickTab();
                bbsInterest.setId(bbsCircleDetailData.getCircleId() == null ? 0 : bbsCircleDetailData.getCircleId());
                bbsInterest.setName(bbsCircleDetailData.getCircleName());
                bbsInterest.setPageSource(1);
                bbsInterest.setJumpUrl(bbsCircleDetailData.getJumpDetailUrl());
                bbsInterest.setCircleType(bbsCircleDetailData.getCircleFeedType());
                bbsInterest.setIconFont(mContext.getResources().getString(bbsCircleDetailData.getCircleFeedType() == 2 ? cn.dortemex.kf.R.string.icon_circle_interest : cn.dortemex.kf.R.string.icon_circle_v2));
                arrayList.add(bbsInterest);
            }

            // A new horizontal layout manager and adapter are created on every bind. Taps on a tab
            // are tracked as "标签" with the tab's jump URL and name.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            HotSubjectAdapter topicHotSubjectAdapter = new HotSubjectAdapter(mContext, 5);
            topicHotSubjectAdapter.setOnItemTabClickListener(new HotSubjectAdapter.OnItemTabClickListener() {
                @Override
                public void onItemTabClick(int position, BBSQuickTab bbsInterest) {
                    sensorClickListing("标签", bbsInterest == null ? "" : bbsInterest.getJumpUrl(), bbsInterest == null ? "" : bbsInterest.getName());
                }
            });
            recycler_interest_label.setLayoutManager(layoutManager);
            recycler_interest_label.setHasFixedSize(true);
            recycler_interest_label.setAdapter(topicHotSubjectAdapter);
            topicHotSubjectAdapter.setData(arrayList);
        }

        tv_topic_date.setText(TextUtil.nullToEmpty(itemData.getPubTimeDesc()));




        //点赞相关
        if (itemData.getVoted() == 1) {
            // A voted item jumps to the final animation frame instead of playing the animation, so
            // already-liked cards do not animate on bind.
            iftv_zan.setProgress(1f);
            isLike = true;
            int voted = itemData.getVoted();
            int positionExcludeHeaderAndFooter = cell.getPositionExcludeHeaderAndFooter();
        } else {
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0);
            isLike = false;
            int voted = itemData.getVoted();
            int positionExcludeHeaderAndFooter = cell.getPositionExcludeHeaderAndFooter();
        }
        // A count of zero shows the "点赞" or "评论" placeholder instead of 0.
        tv_vote_count.setText(itemData.getVoteCount() == 0 ? "点赞" : (itemData.getVoteCount() + ""));
        tv_reply_num.setText(itemData.getReplyCount() == 0 ? "评论" : (itemData.getReplyCount() + ""));

        //计算箭头确定
        int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        ll_like.measure(height, width);
        int likeWidth = ll_like.getMeasuredWidth();
        ll_reply.measure(height, width);
        int replyWidth = ll_reply.getMeasuredWidth();
        iv_reply1_arrow.measure(height, width);
        int arrowWidth = iv_reply1_arrow.getMeasuredWidth();
        // Places the reply arrow under the middle of the reply button, measuring from the right
        // past the like button. For example, a reply of 80px, an arrow of 12px and a like of 60px
        // give 40 - 6 + 60 = 94px.
        int rightMargin = replyWidth / 2 - arrowWidth / 2 + likeWidth;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_reply1_arrow.getLayoutParams();
        lp.rightMargin = rightMargin;
        iv_reply1_arrow.setLayoutParams(lp);

        // These listeners are set on every bind. The root, head, reply area and reply text get
        // theirs once in initView.
        ll_bottom_author_name.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        lyt_attention_topic.setOnClickListener(this);

    }


    public void doAttention() {
        // A logged-out user is sent to the login screen with the slide animation, and no request
        // is made.
        if (!UserUtil.getInstance().isLoggedIn()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            ActivityAnimUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            return;
        }

        if (itemData == null || itemData.getUser() == null) return;

        // The action follows the current isAttention: "unfollow" when following and "follow"
        // otherwise. The target is always the author as a user.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (isAttention) {
            paramsMap.put("action", "unfollow");
        } else {
            paramsMap.put("action", "follow");
        }
        paramsMap.put("obj_id", itemData.getUser().getId() + "");
        paramsMap.put("follow_type", "user");

        RetrofitManager.getInstance(13).createService(BBSService.class)
                .getAttentionCar(paramsMap)
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    public void onResponse(boolean isSuccess, Object object) {
                        if (isSuccess) {
                            isAttention = !isAttention;
                            if (itemData.getUser() != null) {
                                itemData.getUser().setIsFollow(isAttention ? 1 : 0);
                                int forigin = itemData.getUser().getIsFollow();
                                int positionExcludeHeaderAndFooter = cell.getPositionExcludeHeaderAndFooter();
                            }
                            setFollow(isAttention);
                            NotifyMsgHelper.showMessage(mContext, "关注成功");
                        }
                    }
                });
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_bbs_car_circle_topic_normal;
    }

    @Override
    public void initView() {
        // The root, head, reply area and reply text get this view as their click listener here.
        // v_head is not declared in this class.
        v_root = findViewById(R.id.v_root);
        v_root.setOnClickListener(this);
        rl_comment = findViewById(R.id.rl_comment);
        ll_comment_group = findViewById(R.id.ll_comment_group);
        // Some view ids come from other modules' R classes, so they must exist in the inflated
        // layout under those ids.
        tv_comment = findViewById(cn.dortemex.kf.R.id.tv_comment);
        iftv_comment_desc = findViewById(R.id.iftv_comment_desc);
        tv_comment_line = findViewById(R.id.tv_comment_line);
        icon_bbs_comment = findViewById(R.id.icon_bbs_comment);
        tv_author_name = findViewById(R.id.tv_author_name);
        ll_top_honor_tag = findViewById(com.dortemex.android.bbs.R.id.ll_top_honor_tag);
        tv_top_honor_circle_name = findViewById(R.id.tv_top_honor_circle_name);
        tv_car_or_store = findViewById(R.id.tv_car_or_store);
        ll_item_label_group = findViewById(R.id.ll_item_label_group);
        tv_title = findViewById(cn.dortemex.kf.R.id.tv_title);
        tv_content = findViewById(cn.dortemex.kf.R.id.tv_content);
        ll_content = findViewById(cn.dortemex.kf.R.id.ll_content);
        tv_body = findViewById(R.id.tv_body);
        ll_bottom_author_name = findViewById(R.id.ll_bottom_author_name);
        tv_bottom_author_name = findViewById(R.id.tv_bottom_author_name);
        tv_topic_date = findViewById(R.id.tv_topic_date);
        ll_reply = findViewById(R.id.ll_reply);
        tv_reply_num = findViewById(R.id.tv_reply_num);
        ll_like = findViewById(R.id.ll_like);
        tv_vote_count = findViewById(R.id.tv_vote_count);
        iftv_zan = findViewById(R.id.iftv_zan);
        lyt_attention_topic = findViewById(R.id.lyt_attention_topic);
        text_attention = findViewById(R.id.text_attention);
        bbs_feed_expend = findViewById(R.id.bbs_feed_expend);

        v_head.setOnClickListener(this);

        v_reply = findViewById(R.id.v_reply);
        v_reply.setOnClickListener(this);

        ll_img_author_head = findViewById(R.id.ll_img_author_head);
        txt_reply1 = findViewById(R.id.txt_reply1);
        txt_reply1.setOnClickListener(this);
        iv_reply1_arrow = findViewById(R.id.iv_reply1_arrow);
        recycler_interest_label = findViewById(R.id.recycler_interest_label);

        mImgTitleTag = findViewById(R.id.img_title_icon);
        imgTitleCertifiedOwner = findViewById(R.id.img_title_certified_owner);
        mLlTitle = findViewById(cn.dortemex.kf.R.id.ll_title);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every way out of this method, early returns included, ends in trackViewOnClick so each
        // tap is recorded once.
        switch (view.getId()) {
            case R.id.v_root://整个item点击
                // Taps that come too quickly after the last one are dropped before tracking or
                // navigation. The like and follow cases skip this check.
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                sensorClickListing("正文", itemData.getJumpDetailUrl(), null);
                jump2TopicDetail(0);
                break;
            case R.id.v_head://头像
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (itemData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Tapping the head opens the author's personal center when the style is "headImg"
                // and a user exists. The action source is "2a" for circle type 1, "3a" for type 2,
                // "1b" for type 0 and "00" otherwise. Any other case opens the circle.
                if (TextUtils.equals(itemData.getIconStyle(), "headImg") && itemData.getUser() != null) {//头像
                    sensorClickListing("用户头像", itemData.getUser().getId() + "", null);

                    String actionSource = "00";
                    if (itemData.getCircleType() == 1) {
                        actionSource = "2a";
                    } else if (itemData.getCircleType() == 2) {
                        actionSource = "3a";
                    } else if (itemData.getCircleType() == 0){
                        actionSource = "1b";
                    }
                    BBSTools.openPersonalCenter(mContext,String.valueOf(itemData.getUser().getId()),actionSource);
                } else {
                    sensorClickListing("进圈", itemData.getJumpUrl(), null);
                    jumpToCircleDetail();
                }
                break;
            case R.id.v_reply://评论热区
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                sensorClickListing("评论热区", itemData.getJumpDetailUrl(), null);
                // For type 5 the reply area opens the topic without scrolling. Other types open it
                // with turn type 0 and source "评论".
                if (itemData.getType() == 5) {//点评
                    jump2TopicDetail(0);
                } else {
                    turnType(0,"评论",0);
                }
                break;
            case R.id.ll_reply://评论
            case R.id.txt_reply1:
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                sensorClickListing("评论", itemData.getJumpDetailUrl(), null);
                // The reply button and the reply text both ask the topic screen to scroll to the
                // replies. Type 5 goes through jump2TopicDetail with 1, and other types through
                // turnType with position 1.
                if (itemData.getType() == 5) {//点评
                    jump2TopicDetail(1);
                } else {
                    turnType(0,"评论",1);
                }
                break;
            case R.id.ll_like://点赞
                sensorClickListing("点赞", "", null);
                // The like tap is tracked before doLike, so it is recorded even when doLike stops
                // at the login check.
                doLike();
                break;
            case R.id.lyt_attention_topic://关注
                if (itemData != null) {
                    // The same button follows the author in "headImg" style and opens the circle
                    // in any other style. This matches the text that bindData gave it.
                    if (TextUtils.equals(itemData.getIconStyle(), "headImg")) {//头像
                        sensorClickListing("关注", "", null);
                        doAttention();
                    } else {
                        sensorClickListing("进圈", itemData.getJumpUrl(), null);
                        jumpToCircleDetail();
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void postBindView(BaseCell cell) {
        // The cell must be stored before bindData runs, because binding reads its position.
        this.cell = cell;
        bindData();
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Only a BBSFeedsCell supplies a feed item. Any other cell leaves itemData as it was.
        if (cell instanceof BBSFeedsCell){
            this.itemData = ((BBSFeedsCell) cell).getFeedBean();
        }
    }

    /**
     * Opens the topic screen by id. A type of -1 leaves out turnType, an empty source leaves out
     * sourceElement, and a position of 1 adds scrollToReply.
     */
    private void turnType(int type,String scource,int position) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", itemData.getId() + "");
        if (1 == position) {
            bundle.putInt("scrollToReply", 1);
        }
        if (type != -1) {
            bundle.putInt("turnType", type);
        }

        if (!TextUtils.isEmpty(scource)) {
            bundle.putString("sourceElement", scource);
        }

        Router.fromUrl(FilterRouterAtivityEnums.bbsTopic.getFormat()).setExtras(bundle)
                .withAnimations(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out).open(mContext);
    }
}
