/*
 * Binds one question or vote topic from a forum list into a row and handles every tap on that row.
 * The constructor looks up the child views once and records whether the row is a question.
 * bindData then fills the views from the topic at the given position, chooses which controls
 * appear from flag and from, and stores the topic, listener and tracking strings in fields.
 * onClick reads those fields to route each tap to details, like, follow, edit, delete, product, or
 * the car-group banner, so bindData must run before any click is handled.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.scheduler.MainScheduler;

import xyz.bribeto.library.bang.SmallBangView;

import schedulers.RxSchedulers;

public class TopicQASingleRowViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener {
    private LinearLayout bbs_plate_post_layout;
    private ImageView imgAuthorHead;
    private TextView tvAuthorName;
    private TextView tv_car_or_store, tv_title_tag;
    private TextView tv_qa_title;
    private FrameLayout fl_answer;
    private TextView tv_content;

    private View item_product;
    private TextView tvViewCount;

    private TextView tv_product_title;
    private TextView tv_price;
    private ImageView img_head;
    private TextView tv_bbs_price_desc;


    private LinearLayout ll_like;
    private SmallBangView sbv_like;
    /**
     * Mirrors the topic's voted state: bindData sets it from getVoted, doLike flips it, and
     * setChildSelector forces it to match the animation.
     */
    public boolean isLike = false;
    private LottieAnimationView iftv_zan;
    private TextView tv_vote_count;

    private LinearLayout ll_reply;
    private TextView tv_reply_num;
    private IconFontTextView iftv_reply;
    private BlackCardTextView black_card;
    private TextView delete;
    private TextView editor;
    private LinearLayout lyt_attention;
    private IconFontTextView iftv_follow_car;
    private TextView text_attention;
    private LinearLayout lyt_car;
    private TextView txt_car_name;

    private ImageView img_reply;
    /**
     * These fields hold the arguments of the latest bindData call, and the click handlers read
     * them later.
     */
    private String shenceEventName;
    private int dataPosition;
    private TopicRelevantAdapter.OnTopicActionListener mListener;
    private TopicDetailInfo topic;
    private String pvUrl;
    private String tabNameForShence;
    /**
     * First product of the topic, assigned only in the branch of bindData that shows the product
     * card; onClick checks it for null before opening a product.
     */
    private TopicProductInfo productOrServicesInfoLists;
    /**
     * True gives the question tag, the answer preview and the product card; false gives the vote
     * tag and hides the other two.
     */
    public boolean isQA;
    private View bbs_car_group;
    private TextView txt_car;

    private cn.DorteMex.view.textview.IconFontTextView text_delete;

    /**
     * Passed through to click tracking, both from the whole-row click and from toTopicDetail.
     */
    private String rankId;

    /**
     * Views come from two resource classes, the app's own R and the one under cn.dortemex.kf, so
     * each id must be taken from the class that defines it.
     */
    public TopicQASingleRowViewHolder(View view, final boolean isQA) {
        super(view);
        bbs_plate_post_layout = getView(R.id.bbs_plate_post_layout);

        imgAuthorHead = getView(R.id.img_author_head);
        tvAuthorName = getView(R.id.tv_author_name);
        // setFakeBoldText draws the text bolder without needing a bold typeface.
        tvAuthorName.getPaint().setFakeBoldText(true);
        tv_car_or_store = getView(R.id.tv_car_or_store);
        tv_title_tag = getView(cn.dortemex.kf.R.id.tv_title_tag);
        tv_qa_title = getView(R.id.tv_qa_title);
        tv_qa_title.getPaint().setFakeBoldText(true);
        fl_answer = getView(R.id.fl_answer);
        tv_content = getView(cn.dortemex.kf.R.id.tv_content);
        item_product = getView(R.id.item_product);
        tvViewCount = getView(R.id.tv_view_count);

        tv_product_title = getView(cn.dortemex.kf.R.id.tv_title);
        tv_price = getView(cn.dortemex.kf.R.id.tv_price);
        tv_bbs_price_desc = getView(R.id.tv_bbs_price_desc);
        img_head = getView(R.id.img_head);

        //点赞
        ll_like = getView(R.id.ll_like);
        sbv_like = getView(R.id.sbv_like);
        iftv_zan = getView(R.id.iftv_zan);
        tv_vote_count = getView(R.id.tv_vote_count);

        //回复
        ll_reply = getView(R.id.ll_reply);
        tv_reply_num = getView(R.id.tv_reply_num);
        iftv_reply = getView(R.id.iftv_reply);

        black_card = getView(R.id.black_card);
        delete = getView(cn.dortemex.kf.R.id.delete);
        editor = getView(R.id.editor);

        lyt_attention = getView(R.id.lyt_attention_qa);
        iftv_follow_car = getView(R.id.iftv_follow_car);
        text_attention = getView(R.id.text_attention);
        lyt_car = getView(R.id.lyt_car);
        txt_car_name = getView(R.id.txt_car_name);
        img_reply = getView(R.id.img_reply);
        bbs_car_group = getView(R.id.bbs_car_group);
        // These two views are looked up inside the banner group rather than the whole row.
        txt_car = (TextView) bbs_car_group.findViewById(R.id.txt_car);
        text_delete = (cn.DorteMex.view.textview.IconFontTextView) bbs_car_group.findViewById(R.id.text_delete);
        this.isQA = isQA;
    }


    /**
     * Every call rebinds a holder that may be recycled, so each branch below sets both the shown
     * and the hidden state. flag 2 is the edit layout, flag 1 adds the card background and the
     * whole-row click, and from selects per-list details such as read markers, the follow button
     * and the banner.
     */
    public void bindData(final List<TopicDetailInfo> topics, final int dataPosition, String pvUrl, String tabNameForShence, String shenceEventName, int flag, TopicRelevantAdapter.OnTopicActionListener onTopicActionListener, final int from, String rankId) {
        // dataPosition must be a valid index into topics; no other entry of the list is read.
        topic = topics.get(dataPosition);
        this.shenceEventName = shenceEventName;
        this.dataPosition = dataPosition;
        this.mListener = onTopicActionListener;
        this.tabNameForShence = tabNameForShence;
        this.pvUrl = pvUrl;

        this.rankId = rankId;

        // With flag 2 the like, reply and view-count controls give way to the delete and edit
        // buttons.
        if (flag == 2) {
            ll_like.setVisibility(View.GONE);
            ll_reply.setVisibility(View.GONE);
            // tvViewCount visibility is set again below from the value of from, and that later
            // call decides the result.
            tvViewCount.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.VISIBLE);
            editor.setVisibility(View.VISIBLE);
        } else {
            ll_like.setVisibility(View.VISIBLE);
            ll_reply.setVisibility(View.VISIBLE);
            tvViewCount.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            editor.setVisibility(View.GONE);
        }

        // Only flag 1 makes the whole row clickable; other flags clear the listener so a recycled
        // holder drops its old handler.
        if (flag == 1) {
            bbs_plate_post_layout.setBackground(itemView.getContext().getResources().getDrawable(cn.dortemex.kf.R.drawable.search_item_bg_));
            itemView.setOnClickListener(view -> {
                // The topic is marked read for any from outside 1, 3, 4 and 5, for example 0 or 2.
                if (from != 1 && from != 3 && from != 4 && from != 5) {
                    topic.setReader(true);
                }
                // The read marker appears at once only when from is outside 1 to 5; with from 2
                // the topic is marked read but the marker stays hidden, as the from 2 branch below
                // also does.
                if (from != 1 && from != 2 && from != 3 && from != 4 && from != 5) {
                    img_reply.setVisibility(View.VISIBLE);
                }
                // The last argument to intentTo is always an empty string here.
                intentTo(shenceEventName, topic, dataPosition, rankId, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            bbs_plate_post_layout.setBackgroundColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.white));
            itemView.setOnClickListener(null);
        }

        // The tag's text, colour and background all follow isQA: "问" in deep blue for questions,
        // "投票" in yellow for votes.
        if (isQA) {
            tv_title_tag.setText("问");
            tv_title_tag.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.bbs_qa_deep_blue));
            tv_title_tag.setBackgroundResource(R.drawable.bg_topic_answer_deep_blue);
        } else {
            tv_title_tag.setText("投票");
            tv_title_tag.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.bbs_qa_deep_yellow_F58542));
            tv_title_tag.setBackgroundResource(R.drawable.bg_topic_vote_yellow_line);
        }

        // The follow button is hidden when from is 2, when the author is the current forum user,
        // or when the author is already followed. The ids are compared as strings, so an author id
        // of 42 matches a forum user id of "42".
        if (from == 2 || (topic.getUser() != null && TextUtils.equals(MyCenterUtil.getForumUserId(), topic.getUser().getId() + "")) || (topic.getUser() != null && topic.getUser().getIs_follow() == 1)) {
            lyt_attention.setVisibility(View.GONE);
        } else {
            lyt_attention.setVisibility(View.VISIBLE);
        }

        if (from == 1) {
            tvViewCount.setVisibility(View.VISIBLE);
        } else {
            tvViewCount.setVisibility(View.GONE);
        }

        // The car line shows only when the first vehicle line has a name, flag is not 2 and from
        // is not 1. INVISIBLE rather than GONE keeps its space in the layout.
        if (topic.getVehicle_lines() != null && topic.getVehicle_lines().size() > 0 &&
                !TextUtils.isEmpty(topic.getVehicle_lines().get(0).getName()) && flag != 2 && from != 1) {
            lyt_car.setVisibility(View.VISIBLE);
            txt_car_name.setText(topic.getVehicle_lines().get(0).getName());
        } else {
            lyt_car.setVisibility(View.INVISIBLE);
        }

        // The read marker follows topic.isReader, except that from 2 always hides it.
        if (from == 2) {
            img_reply.setVisibility(View.GONE);
        } else if (topic.isReader()) {
            img_reply.setVisibility(View.VISIBLE);
        } else {
            img_reply.setVisibility(View.GONE);
        }


        // The answer preview needs a question row and a non-empty original reply body. Eight
        // leading spaces indent its first line.
        if (topic.getReply() != null && !TextUtils.isEmpty(topic.getReply().getBody_original()) && isQA) {
            fl_answer.setVisibility(View.VISIBLE);
            tv_content.setText(new StringBuilder("        ").append(topic.getReply().getBody_original()).toString());
        } else {
            fl_answer.setVisibility(View.GONE);
        }

        // Holds the date string written when the car-group banner was last closed, or empty if it
        // never was.
        String showTime = PreferenceUtil.getString(getActivity(), "showTime", "", PreferenceUtil.SP_KEY.TH_BBS);

        // The banner is only offered at position 6 of a from 3 list. If it was closed today, the
        // stored date equals today's formatted date and it stays hidden; the next day the strings
        // differ and it shows again.
        if (from == 3 && dataPosition == 6) {
            if (!isToday(showTime)) {
                bbs_car_group.setVisibility(View.VISIBLE);
                txt_car.setOnClickListener(this);
                text_delete.setOnClickListener(this);
            } else {
                bbs_car_group.setVisibility(View.GONE);
            }
        } else {
            bbs_car_group.setVisibility(View.GONE);
        }


        // The subtitle is preferred over the title, with the same eight-space indent as the answer
        // preview.
        if (!TextUtils.isEmpty(topic.getSubtitle())) {
            tv_qa_title.setText(new StringBuilder("        ").append(topic.getSubtitle()).toString());
        } else {
            tv_qa_title.setText(new StringBuilder("        ").append(topic.getTitle()).append("").toString());
        }

        // The product card needs a question row and at least one product, and only the first
        // product is shown.
        if (topic.getProduct_info() == null || topic.getProduct_info().isEmpty() || !isQA) {
            item_product.setVisibility(View.GONE);
        } else {
            item_product.setVisibility(View.VISIBLE);

            productOrServicesInfoLists = topic.getProduct_info().get(0);
            tv_product_title.setText(productOrServicesInfoLists.getDisplay_name());
            // The price gets a yuan sign and goes through TextUtil.formatTwoDecimals.
            tv_price.setText(new StringBuilder("¥").append(TextUtil.formatTwoDecimals(productOrServicesInfoLists.getPrice())).toString());

            black_card.setEnabled(false);
            if (!TextUtils.isEmpty(productOrServicesInfoLists.getBlack_card_price())) {
                black_card.setVisibility(View.VISIBLE);
                black_card.setPrice(productOrServicesInfoLists.getBlack_card_price());
            } else {
                black_card.setVisibility(View.GONE);
            }
            // The price description line is hidden when the text is blank.
            if (productOrServicesInfoLists == null || TextUtil.isBlankText(productOrServicesInfoLists.getPrice_desc()))
                tv_bbs_price_desc.setVisibility(View.GONE);
            else {
                tv_bbs_price_desc.setVisibility(View.VISIBLE);
                tv_bbs_price_desc.setText(productOrServicesInfoLists.getPrice_desc());
            }

            GlideImageLoader.fromActivity(getActivity()).defaultRequest().loadImage(cn.dortemex.kf.R.drawable.lable_zhanwei, cn.dortemex.kf.R.drawable.lable_zhanwei, productOrServicesInfoLists.getImage(), img_head);

        }

        // The like animation is loaded on every bind. Progress 1.0 shows its final, liked frame
        // and 0.0 its first, unliked frame.
        iftv_zan.setAnimation("dianzan.json");
        if (topic.getVoted() == 1) {
            iftv_zan.setProgress(1.0f);
            isLike = true;
        } else {
            iftv_zan.setProgress(0.0f);
            isLike = false;
        }

        BBSUsersInfoData user = topic.getUser();
        // The avatar is requested at 50 by 50 with the portrait drawable passed as its placeholder
        // images.
        if (user != null) {
            GlideImageLoader.fromContext(itemView.getContext()).loadSizedImage(R.drawable.portrait, R.drawable.portrait, user.getAvatar(), imgAuthorHead, 50, 50);
            tvAuthorName.setText(TextUtil.nullToEmpty(user.getName()));
        }

        // BBSTools.getUserTitle is given the user even when it is null, and an empty result hides
        // the title line.
        String userTitle = BBSTools.getUserTitle(user);
        if (TextUtils.isEmpty(userTitle)) {
            tv_car_or_store.setVisibility(View.GONE);
        } else {
            tv_car_or_store.setVisibility(View.VISIBLE);
            tv_car_or_store.setText(userTitle);
        }

        // Zero counts show placeholders instead of numbers: blank for views, "点赞" for likes and
        // "评论" for replies.
        tvViewCount.setText(topic.getView_count() == 0 ? "" : topic.getViewCount() + "人 阅读");
        tv_vote_count.setText(topic.getVote_count() == 0 ? "点赞" : topic.getVote_count() + "");
        tv_reply_num.setText(topic.getReply_count() == 0 ? "评论" : topic.getReply_count() + "");


        // All these views share this holder as their listener, and onClick tells them apart by
        // view id.
        iftv_reply.setOnClickListener(this);
        delete.setOnClickListener(this);
        editor.setOnClickListener(this);
        lyt_attention.setOnClickListener(this);
        imgAuthorHead.setOnClickListener(this);
        item_product.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        lyt_car.setOnClickListener(this);
    }

    /**
     * Returns true only when time is exactly today's date in the same year, month and day pattern;
     * empty or null input gives false. The pattern must match the one used when the banner is
     * closed, or the stored date never matches.
     */
    public boolean isToday(String time) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        return TextUtils.equals(dateFormat.format(date), time);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // After the switch the click is reported to the analytics helper once. Branches that
        // return early report it themselves first, so every path reports exactly once.
        switch (v.getId()) {
            case R.id.iftv_reply://评论
                // The comment button opens the topic details with the reply window requested.
                toTopicDetail(shenceEventName, topic, dataPosition, true);
                break;
            case R.id.ll_like:
                doLike();
                break;
            case R.id.lyt_attention_qa:
                sendAttenetion();
                break;
            case R.id.editor:
                if (mListener != null) {
                    mListener.onEdit(topic);
                }
                break;
            case cn.dortemex.kf.R.id.delete:
                if (mListener != null) {
                    mListener.onDelete(topic);
                }
                break;
            case R.id.item_product:
                // Without a stored product the tap is only reported and nothing opens.
                if (productOrServicesInfoLists == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtil.reportBannerClick(productOrServicesInfoLists.getPid(), "bbs_topic_card", "", tabNameForShence, pvUrl, 0);
                BBSTools.openProduct(getActivity(), productOrServicesInfoLists);
                break;

            case R.id.img_author_head:
                if (topic.getUser() != null) {
                    BBSTools.openPersonalCenter(context, topic.getUser().getId() + "", "00");
                }
                break;

            // Closing the banner hides it and stores today's date, so isToday keeps it hidden in
            // later binds for the rest of the day.
            case R.id.text_delete:
                shenceClick("bbs_follow_carClubWXGroup", "关闭");

                // This pattern must stay identical to the one in isToday.
                String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
                bbs_car_group.setVisibility(View.GONE);

                PreferenceUtil.putString(getActivity(), "showTime", today, PreferenceUtil.SP_KEY.TH_BBS);
                break;


            case R.id.txt_car:
                // Without the WeChat client installed, a tip is shown and the mini program route
                // is not tried.
                if (!WeChatUtil.isWeChatInstalled(getActivity())) {
                    NotifyMsgHelper.showTip(getActivity(), "未安装微信客户端", true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                shenceClick("bbs_follow_carClubWXGroup", "点击进车友群");
                // The route bundle carries the program id, its start page and a type from
                // TuHuStateManager.
                Bundle bundle7 = BundleFactory.create("id", "YOUR_MINI_PROGRAM_ID", "path", "pages/index/index");
                bundle7.putInt("type", TuHuStateManager.miniProgramType);
                RouteFactory.buildRoute(FilterRouterAtivityEnums.miniProgram, bundle7).navigate(getActivity());

                addClickElement("bbs_carfriends_miniprogram");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends a click event carrying only the element id.
     */
    private void addClickElement(String elementId) {
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }


    /**
     * Builds a click event from the row's pvUrl and the arguments. url and objId are added only
     * when non-blank and topicId only when non-empty, while content and elementId are always set.
     * On a JSONException the error is reported and no event is sent.
     */
    private void clickElement(String source, String identifier, String action, String objectType) {

        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtil.isBlankText(pvUrl)) {
                jsonObject.put("url", pvUrl);
            }
            if (!TextUtil.isBlankText(objectType)) {
                jsonObject.put("objId", objectType);
            }

            jsonObject.put("content", action);
            jsonObject.put("elementId", source);
            if (!TextUtils.isEmpty(identifier)) {
                jsonObject.put("topicId", identifier);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }


    /**
     * 点赞
     */
    private void doLike() {
        // When the login check says login is needed, nothing is sent and the like state is left
        // unchanged.
        if (LoginChecker.getInstance().needLogin(getActivity())) {
            return;
        }
        // The request body is the vote model serialised to JSON, holding the topic id as a string
        // and the vote type "topic".
        BBSVotePostModel model = new BBSVotePostModel();
        model.setVotable_id(topic.getId() + "");
        model.setVote_type("topic");
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(model));
        // An unvoted topic gets voteUp, otherwise voteDown. Both run in the background without
        // awaiting a result.
        if (topic.getVoted() == 0) {
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteUp(reqBody)
                    .subscribeOn(RxSchedulers.io()));
        } else {
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteDown(reqBody)
                    .subscribeOn(RxSchedulers.io()));
        }

        // The UI and the topic model are updated at once, without waiting for the request's
        // outcome.
        isLike = !isLike;
        setChildSelector(isLike);
        topic.setVoted(isLike ? 1 : 0);
        // For example, liking at a count of 3 gives 4; unliking at 1 gives 0, which stores 0 and
        // shows an empty label. Any result below zero is stored as 0.
        int count = isLike ? topic.getVote_count() + 1 : topic.getVote_count() - 1;
        topic.setVote_count(count <= 0 ? 0 : count);
        tv_vote_count.setText(count <= 0 ? "" : (count + ""));
        clickElement("bbs_vote_btn", topic.getId() + "", "点赞", null);
    }

    /**
     * Sends a follow request for the topic's author.
     */
    private void sendAttenetion() {
        // A logged-out user is sent to LoginActivity with a slide-in transition, and no request is
        // made.
        if (!UserUtil.getInstance().isLoggedIn()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            return;
        }

        if (topic.getUser() == null) {
            return;
        }

        clickElement("bbs_follow_btn", topic.getId() + "", "关注", topic.getUser().getId() + "");
        // TreeMap keeps the body keys sorted: action, follow_type, obj_id.
        TreeMap body = new TreeMap<>();
        body.put("action", "follow");
        body.put("obj_id", topic.getUser().getId());
        body.put("follow_type", "user");
        // The response is observed on the main thread so the follow button can be hidden there. On
        // failure nothing changes.
        RetrofitManager.getInstance(7).createService(BBSService.class)
                .getAttentionCar(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread()).safeSubscribe(new BaseObserver() {
            @Override
            public void onResponse(boolean b, Object o) {
                if (b) {
                    lyt_attention.setVisibility(View.GONE);
                    NotifyMsgHelper.showToast(itemView.getContext(), "关注成功");
                }
            }
        });
    }

    /**
     * Plays the like animation from its current frame when selected. When not selected it cancels
     * the animation and returns to the first frame, and in both cases it sets isLike to match.
     */
    private void setChildSelector(boolean selected) {
        if (selected) {
            isLike = true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();
        } else {
            isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0.0f);
        }
    }

    /**
     * Sends a click event with only elementId and elementContent, without the url or topic fields
     * that clickElement adds.
     */
    private void shenceClick(String id, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", id);
            jsonObject.put("elementContent", content);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Tracking uses the rankId field rather than a parameter. The details screen receives the
     * topic id as a string and the showReplyWindow flag, and is started from the row's context.
     */
    private void toTopicDetail(String shenceEventName, TopicDetailInfo topic, int dataPosition, boolean jumpReply) {
        shence(topic, shenceEventName, dataPosition, this.rankId);
        Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topic.getId() + "");
        bundle.putBoolean("showReplyWindow", jumpReply);
        intent.putExtras(bundle);
        itemView.getContext().startActivity(intent);
    }

}
