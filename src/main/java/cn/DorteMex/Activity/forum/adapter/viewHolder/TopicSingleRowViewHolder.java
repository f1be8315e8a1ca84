/*
 * Binds one forum topic into a list row and handles the row's clicks. The row shows the title, the
 * author's avatar and badge, either one large image or a grid of up to three, the like, reply and
 * view counts, an optional preview of the latest reply and an optional group-join banner. bindData
 * must run before any click, because onClick, doLike and doAttention read the topic, listener,
 * event name, position, rankId and pvUrl saved by the last bind. Liking sends a vote-up or
 * vote-down request and flips the local state once the like animation ends. Dismissing the banner
 * stores today's date in preferences, and isToday compares that date with the current one so the
 * banner stays hidden until the date changes.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import login.LoginChecker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bribeto.library.bang.SmallBangView;

import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

/**
 * Recycled row holder: views are looked up once in the constructor, and every visibility, text and
 * listener is reset on each bindData call, so a reused row never keeps the previous topic's state.
 */
public class TopicSingleRowViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener{
    private ImageView imgAuthorHead;
    private TextView tvAuthorName;
    private TextView tv_car_or_store;
    private TextView tvTitle;
    private ConstraintLayout cl_img;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;

    private ImageView iv_icon_play1;
    private ImageView iv_icon_play2;
    private ImageView iv_icon_play3;
    /**
     * Parallel arrays: index i pairs a grid thumbnail with its play icon. Both have length three,
     * which matches the cap applied in setImg, so an index there stays in bounds.
     */
    private ImageView[] group_iv = null;
    private ImageView[] plau_iv = null;


    private ImageView iv_show_one;
    private ImageView iv_icon_play;
    private TextView tvViewCount;
    private LinearLayout ll_like;
    private SmallBangView sbv_like;
    private IconFontTextView iftv_zan;
    private TextView tv_vote_count;
    private LinearLayout ll_reply;
    private TextView tv_reply_num;
    private IconFontTextView iftv_reply;
    private LinearLayout bbs_plate_post_layout;
    private TextView delete;
    private TextView editor;
    private LinearLayout lyt_attention;
    private IconFontTextView iftv_follow_car;
    private TextView text_attention;
    private LinearLayout lyt_car;
    private TextView txt_car_name;
    private ImageView img_reply;
    private ViewStub rlyt_reply;
    private View bbs_car_group;
    private TextView txt_car;
    private cn.DorteMex.view.textview.IconFontTextView text_delete;
    private ImageView img_reply_author;
    private TextView txt_reply_name;
    private TextView txt_reply_content;
    private View view_reply;
    private String shenceEventName;//神策埋点名称
    private int dataPosition;//数据下标
    /**
     * Mirrors whether the current topic is liked. setChildSelector sets it and doLike flips it, so
     * it must stay in step with topic.getVoted().
     */
    public boolean isLike = false;
    /**
     * The topic, rankId and pvUrl from the last bind are read later by the click handlers and
     * tracking calls.
     */
    private TopicDetailInfo topic;
    private String rankId;
    private String pvUrl;

    private TopicRelevantAdapter.OnTopicActionListener mListener;

    /**
     * Only views that always exist are resolved here. The reply preview lives in a ViewStub and
     * its children are looked up lazily in bindData.
     */
    public TopicSingleRowViewHolder(View itemView) {
        super(itemView);

        bbs_plate_post_layout = getView(R.id.bbs_plate_post_layout);
        imgAuthorHead = getView(R.id.img_author_head);
        tvAuthorName = getView(R.id.tv_author_name);
        tvAuthorName.getPaint().setFakeBoldText(true);
        tv_car_or_store = getView(R.id.tv_car_or_store);
        tvTitle = getView(cn.dortemex.kf.R.id.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        cl_img = getView(R.id.cl_img);
        iv_1 = getView(R.id.iv_1);
        iv_2 = getView(R.id.iv_2);
        iv_3 = getView(R.id.iv_3);
        iv_icon_play1 = getView(R.id.iv_icon_play1);
        iv_icon_play2 = getView(R.id.iv_icon_play2);
        iv_icon_play3 = getView(R.id.iv_icon_play3);

        group_iv = new ImageView[]{iv_1, iv_2, iv_3};
        plau_iv = new ImageView[]{iv_icon_play1, iv_icon_play2, iv_icon_play3};

        iv_show_one = getView(R.id.iv_show_one);
        iv_icon_play = getView(R.id.iv_icon_play);
        tvViewCount = getView(R.id.tv_view_count);

        ll_like = getView(R.id.ll_like);
        sbv_like = getView(R.id.sbv_like);
        iftv_zan = getView(R.id.iftv_zan);
        tv_vote_count = getView(R.id.tv_vote_count);


        ll_reply = getView(R.id.ll_reply);
        tv_reply_num = getView(R.id.tv_reply_num);
        iftv_reply = getView(R.id.iftv_reply);


        delete = getView(cn.dortemex.kf.R.id.delete);
        editor = getView(R.id.editor);


        lyt_attention = getView(R.id.lyt_attention_topic);
        iftv_follow_car = getView(R.id.iftv_follow_car);
        text_attention = getView(R.id.text_attention);

        lyt_car = getView(R.id.lyt_car);
        txt_car_name = getView(R.id.txt_car_name);


        img_reply = getView(R.id.img_reply);

        rlyt_reply = getView(R.id.rlyt_reply);
        bbs_car_group = getView(R.id.bbs_car_group);
        // The banner's button and close icon are searched inside bbs_car_group, not in the whole
        // row.
        txt_car = bbs_car_group.findViewById(R.id.txt_car);
        text_delete = bbs_car_group.findViewById(R.id.text_delete);


    }

    /**
     * position must be a valid index into data; only a null list or a null element at that index
     * makes the method return early. listType 2 swaps like, reply and count for delete and edit
     * buttons. listType 1 makes the whole row open the topic. scene selects which optional parts
     * appear.
     */
    public void bindData(List<TopicDetailInfo> data, int position, String shenceName, int listType, TopicRelevantAdapter.OnTopicActionListener listener,int scene, String rankId, String pvUrl) {
        if (data == null || data.get(position) == null){
            return;
        }
        topic = data.get(position);
        this.shenceEventName = shenceName;
        this.dataPosition = position;
        this.mListener = listener;
        this.rankId=rankId;
        this.pvUrl = pvUrl;
        // The view-count visibility set in this branch is overridden by the scene check further
        // down.
        if (listType==2) {
            ll_like.setVisibility(View.GONE);
            ll_reply.setVisibility(View.GONE);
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
        // A non-empty subtitle takes precedence over the title.
        if (!TextUtils.isEmpty(topic.getSubtitle())){
            tvTitle.setText(topic.getSubtitle());
        }else{
            tvTitle.setText("" + topic.getTitle());
        }
        if(scene != 2){
            // The follow button is shown unless scene is 2, the author is the current forum user,
            // or the author is already followed. A topic with no user takes the visible branch,
            // because both parenthesized tests are true when getUser() is null.
            if ((topic.getUser() == null || !TextUtils.equals(MyCenterUtil.getForumUserId(), "" + topic.getUser().getId())) && (topic.getUser() == null || topic.getUser().getIs_follow() != 1)){
                lyt_attention.setVisibility(View.VISIBLE);
            }else {
                lyt_attention.setVisibility(View.GONE);
            }
        }else {
            lyt_attention.setVisibility(View.GONE);
        }
        // The read marker appears only for topics flagged as read, and never in scene 2.
        if (scene == 2){
            img_reply.setVisibility(View.GONE);
        }else {
            if (topic.isReader()){
                img_reply.setVisibility(View.VISIBLE);
            }else {
                img_reply.setVisibility(View.GONE);
            }
        }
        // The view count is visible only in scene 1, whatever listType set above.
        if (scene == 1) {
            tvViewCount.setVisibility(View.VISIBLE);
        }else{
            tvViewCount.setVisibility(View.GONE);
        }
        // The first vehicle line's name is shown only when it is non-empty, listType is not 2 and
        // scene is not 1. INVISIBLE rather than GONE keeps the label's space in the layout.
        if (topic.getVehicle_lines() != null && topic.getVehicle_lines().size() > 0 &&
                !TextUtils.isEmpty(topic.getVehicle_lines().get(0).getName()) && listType!=2&&scene != 1) {
            lyt_car.setVisibility(View.VISIBLE);
            txt_car_name.setText(topic.getVehicle_lines().get(0).getName());
        } else {
            lyt_car.setVisibility(View.INVISIBLE);
        }
        // showTime holds the date on which the banner was last closed, written by the text_delete
        // branch of onClick.
        String showTime = PreferenceUtil.getString(getActivity(), "showTime", "", PreferenceUtil.SP_KEY.TH_BBS);
        // The banner appears only on the row at position 6 in scene 3. If it was closed earlier
        // today, isToday matches and it stays hidden; on a later day the stored date differs and
        // it shows again.
        if (scene == 3 && position == 6) {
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
        // Only type-4 topics pass their video flag; every other type passes 0, so the single-image
        // play icon stays hidden.
        setImg(topic.getImage_urls(), topic.getType() == 4 ? topic.getVideo_exists() : 0);
        // A voted value of 0 means not liked; any other value is treated as liked.
        setChildSelector(topic.getVoted() == 0?false:true);
        BBSUsersInfoData user = topic.getUser();
        if (user != null) {
            // The avatar is loaded at 50 by 50 with the portrait drawable as both placeholder and
            // error image.
            GlideImageLoader.withContext(itemView.getContext()).loadWithSizeAndError(R.drawable.portrait, R.drawable.portrait, user.getAvatar(), imgAuthorHead, 50, 50);
            tvAuthorName.setText(TextUtil.nullToEmpty(user.getName()));
            // Titles 12 and 13 show a text badge with an icon on its left. Titles 21 to 23 and all
            // others leave the badge hidden.
            if (user.getTitle() == 12) {
                tv_car_or_store.setVisibility(View.VISIBLE);
                tv_car_or_store.setText("社区达人");
                // The drawable is given its intrinsic bounds so that it is drawn.
                tv_car_or_store.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_bbs_vip), null, null, null);
            } else if (user.getTitle() == 13) {
                tv_car_or_store.setVisibility(View.VISIBLE);
                tv_car_or_store.setText("品牌官方");
                tv_car_or_store.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_bbs_official), null, null, null);
            } else if (user.getTitle() == 21 || user.getTitle() == 22 || user.getTitle() == 23) {
                tv_car_or_store.setVisibility(View.GONE);
                tv_car_or_store.setText("技师");
            } else {
                tv_car_or_store.setVisibility(View.GONE);
            }

        }


        // Listeners are set on every bind, but onClick reads the topic field, so it always acts on
        // the latest bound topic.
        imgAuthorHead.setOnClickListener(this);
        lyt_attention.setOnClickListener(this);
        // The reply stub is inflated only on first need, and later binds reuse view_reply and its
        // child views. When the reply has no user, the name is hidden and the default avatar shown.
        if (topic.getReply() != null && !TextUtils.isEmpty(topic.getReply().getBody_original())) {
            if (view_reply == null) {
                view_reply = rlyt_reply.inflate();
                img_reply_author = view_reply.findViewById(R.id.img_reply_author);
                txt_reply_name = view_reply.findViewById(R.id.txt_reply_name);
                txt_reply_content = view_reply.findViewById(R.id.txt_reply_content);
            }
            // After inflation, ViewStub.setVisibility is passed on to the inflated layout, so
            // toggling the stub here also works on later binds.
            rlyt_reply.setVisibility(View.VISIBLE);
            BBSUsersInfoData userInfoData = topic.getReply().getUser();
            if (userInfoData != null) {
                if (!TextUtils.isEmpty(userInfoData.getName())) {
                    txt_reply_name.setVisibility(View.VISIBLE);
                    txt_reply_name.setText(userInfoData.getName());
                } else {
                    txt_reply_name.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(userInfoData.getAvatar())) {
                    GlideImageLoader.withContext(itemView.getContext()).loadWithSizeAndError(R.drawable.portrait, R.drawable.portrait, userInfoData.getAvatar(), img_reply_author, 20, 20);
                } else {
                    img_reply_author.setImageResource(R.drawable.portrait);
                }
            } else {
                txt_reply_name.setVisibility(View.GONE);
                img_reply_author.setImageResource(R.drawable.portrait);
            }
            txt_reply_content.setText(topic.getReply().getBody_original());
        } else {
            rlyt_reply.setVisibility(View.GONE);

        }
        // A zero view count gives empty text, while zero votes or zero replies show the like or
        // comment label instead of a number.
        tvViewCount.setText(topic.getView_count() == 0 ? "" : topic.getViewCount() + "人 阅读");
        tv_vote_count.setText(topic.getVote_count() == 0 ? "点赞" : topic.getVote_count() + "");
        tv_reply_num.setText(topic.getReply_count() == 0 ? "评论" : topic.getReply_count() + "");
        iftv_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        // listType 1 gets the search background and a row click that opens the topic; other types
        // get a white background.
        if(listType ==1) {
            bbs_plate_post_layout.setBackground(itemView.getContext().getResources().getDrawable(cn.dortemex.kf.R.drawable.search_item_bg_));
            itemView.setOnClickListener(v -> {
                // A row click marks the topic as read only outside scenes 1, 3, 4 and 5. The read
                // marker is shown at once only outside scenes 1 to 5, so scene 2 marks the topic
                // read without showing the marker, matching the binding rule above.
                if (scene != 1 && scene != 3 && scene != 4 && scene != 5) {
                    topic.setReader(true);
                }
                if (scene != 1 && scene != 2 && scene != 3 && scene != 4 && scene != 5) {
                    img_reply.setVisibility(View.VISIBLE);
                }
                intentTo(shenceEventName, topic, dataPosition, rankId, "");
            });
        }else {
            bbs_plate_post_layout.setBackgroundColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.white));
            // The click is cleared because a recycled row may previously have been bound with
            // listType 1.
            itemView.setOnClickListener(null);
        }
        delete.setOnClickListener(this);
        editor.setOnClickListener(this);
        lyt_car.setOnClickListener(this);
    }


    /**
     * 埋点
     *
     * @param elementId
     */
    private void addClickElement(String elementId) {
        // Sends only the element id under the clickElement event, with no topic or page data.
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }

    /**
     * 自定义神策点击事件
     *
     * @param elementId
     * @param topicId
     * @param content   文字描述
     * @param objId
     */
    private void clickElement(String elementId, String topicId, String content, String objId) {
        // Builds the clickElement payload. url and objId are added only when non-blank and topicId
        // only when non-empty, while content and elementId are always present. url comes from the
        // pvUrl saved by the last bind.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtil.isBlankText(pvUrl)) {
                jsonObject.put("url", pvUrl);
            }
            if (!TextUtil.isBlankText(objId)) {
                jsonObject.put("objId", objId);
            }
            jsonObject.put("content", content);
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(topicId)) {
                jsonObject.put("topicId", topicId);
            }

            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Either the single large image or the three-slot grid is used, never both; cl_img is shown in
     * both cases. A null or empty list hides the image area and the single play icon, then
     * returns.
     */
    private void setImg(List<TopicImageData> imgList, int video) {
        if (imgList == null || imgList.isEmpty()) {
            cl_img.setVisibility(View.GONE);
            iv_icon_play.setVisibility(View.GONE);
            return;
        }
        //只要前三个
        if (imgList.size() > 3) {
            // subList gives a view of the first three items. For example, five images leave three,
            // which fit in group_iv.
            imgList = imgList.subList(0, 3);
        }
        cl_img.setVisibility(View.VISIBLE);
        // All slots are reset first because the row is reused. With two images, slots 0 and 1
        // become visible and slot 2 stays INVISIBLE, so the grid keeps its spacing.
        for (ImageView iv : group_iv) {
            iv.setVisibility(View.INVISIBLE);
        }
        for (ImageView iv : plau_iv) {
            iv.setVisibility(View.GONE);
        }
        // With exactly one image, the large view shows it and the play icon follows the video flag
        // passed in; the grid slots stay reset.
        if (imgList.size() == 1) {
            if(video ==1) {
                iv_icon_play.setVisibility(View.VISIBLE);
            }else {
                iv_icon_play.setVisibility(View.GONE);
            }
            iv_show_one.setVisibility(View.VISIBLE);
            // The image is requested with a width of 500, using the same drawable as placeholder
            // and error image.
            GlideImageLoader.withActivity(getActivity())
                    .loadWithOptionalWidth(cn.dortemex.kf.R.drawable.lable_zhanwei,cn.dortemex.kf.R.drawable.lable_zhanwei,
                            imgList.get(0).getUrl(), iv_show_one, 500);
        } else {
            iv_icon_play.setVisibility(View.GONE);
            iv_show_one.setVisibility(View.GONE);
            for (int i = 0; i < imgList.size(); i++) {
                group_iv[i].setVisibility(View.VISIBLE);
                // In the grid, type "1" hides the slot's play icon; any other type, null included,
                // shows it.
                if (TextUtils.equals("1",imgList.get(i).getType())) {
                    plau_iv[i].setVisibility(View.GONE);
                }else {
                    plau_iv[i].setVisibility(View.VISIBLE);
                }
                GlideImageLoader.withActivity(getActivity())
                        .loadWithOptionalWidth(cn.dortemex.kf.R.drawable.lable_zhanwei,cn.dortemex.kf.R.drawable.lable_zhanwei
                                , imgList.get(i).getUrl(), group_iv[i], 500);
            }
        }
    }

    /**
     * 设置点赞按钮的显示效果
     *
     * @param like 是否点赞
     */
    private void setChildSelector(boolean like) {
        // Keeps isLike, the icon glyph and its colour together: liked shows the solid icon in red,
        // not liked shows the outline icon in grey.
        if (like) {
            iftv_zan.setText(cn.dortemex.kf.R.string.icon_dianzan_solid);
            isLike = true;
            iftv_zan.setTextColor(ContextCompat.getColor(getActivity(),cn.dortemex.kf.R.color.app_red));
        } else {
            isLike = false;
            iftv_zan.setText(cn.dortemex.kf.R.string.icon_dianzan);
            iftv_zan.setTextColor(ContextCompat.getColor(getActivity(),cn.dortemex.kf.R.color.gray_66));
        }
    }


    /**
     * 神策点击埋点
     *
     * @param exposure 元素ID
     * @param mName    元素内容
     */
    private void shenceClick(String exposure, String mName) {
        // Sends elementId and elementContent only, without the url, topicId or objId that
        // clickElement adds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", exposure);
            jsonObject.put("elementContent", mName);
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
        // The animation plays first and all work happens when it ends. If needLogin returns true
        // at that point, no vote is sent and nothing changes.
        sbv_like.likeAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                BBSVotePostModel votePostModel = new BBSVotePostModel();
                votePostModel.setVotable_id(topic.getId() + "");
                votePostModel.setVote_type("topic");
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(votePostModel));
                // The request follows topic.getVoted(): 0 sends voteUp, anything else sends
                // voteDown. No response is handled here; the row updates right away without
                // waiting for the server.
                if (topic.getVoted() == 0) {
                    RxUtils.subscribeInBackground(RetrofitManager.getInstance(13)
                            .createService(BBSService.class).voteUp(requestBody)
                            .subscribeOn(RxSchedulers.io()));
                } else {
                    RxUtils.subscribeInBackground(RetrofitManager.getInstance(13)
                            .createService(BBSService.class).voteDown(requestBody)
                            .subscribeOn(RxSchedulers.io()));
                }

                // The toggle comes after the request is chosen, so the request reflects the state
                // the user saw before tapping.
                isLike = !isLike;
                setChildSelector(isLike);
                topic.setVoted(isLike ? 1 : 0);
                int voteCount = topic.getVote_count();

                if (isLike) {
                    voteCount++;
                } else {
                    voteCount--;
                }
                // The stored count is clamped at zero. For example, 3 becomes 4 on a like; 0 with
                // an unlike gives -1, which is stored as 0.
                topic.setVote_count(voteCount <= 0 ? 0 : voteCount);

                // The text is blank when the adjusted count is zero or below; otherwise it shows
                // the number.
                tv_vote_count.setText(voteCount <= 0 ? "" : (voteCount + ""));

                clickElement("bbs_vote_btn", topic.getId() + "", "点赞", null);
            }
        });
    }


    /**
     * 跳转
     *
     * @param eventName
     * @param info
     * @param dataPosition
     */
    private void toTopicDetail(String eventName, TopicDetailInfo info, int dataPosition, boolean isReply) {
        // Tracking runs before the activity starts. The topic id is passed as a string, and
        // showReplyWindow asks the detail screen to open the reply input; the reply icon passes
        // true.
        shence(info, eventName, dataPosition, rankId);
        Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", info.getId() + "");
        bundle.putBoolean("showReplyWindow", isReply);
        intent.putExtras(bundle);
        itemView.getContext().startActivity(intent);
    }

    /**
     * 关注
     */
    public void doAttention() {
        // When the user is logged out, the login screen opens with a push-left transition and no
        // follow request is sent. A topic without a user also sends nothing.
        if (!UserUtil.getInstance().isLoggedIn()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            ActivityAnimUtil.applyTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            return;
        }
        if (topic.getUser() == null) {
            return;
        }
        clickElement("bbs_follow_btn", topic.getId() + "", "关注", topic.getUser().getId() + "");
        // Sent parameters: action "follow", obj_id set to the author's id, follow_type "user".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "follow");
        params.put("obj_id", topic.getUser().getId() + "");
        params.put("follow_type", "user");
        // The result is observed on the main thread. Only success hides the follow button and
        // shows a toast; a failure leaves the row unchanged.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .safeSubscribe(new BaseObserver() {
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
     * Formats the current date with the same pattern the close handler stores. For example, if the
     * banner was closed today, the stored string equals currentDate and this returns true. An
     * empty or null string returns false.
     */
    public boolean isToday(String dateString) {
        DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String currentDate = formatter.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(dateString) && TextUtils.equals(currentDate, dateString)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. Every branch, including the early return for a missing WeChat
        // client, ends by reporting the click to Sensors auto-tracking.
        switch (view.getId()) {
            case R.id.img_author_head://头像
                // Opens the author's personal center, passing a source element derived from the
                // topic type.
                if (topic.getUser() != null && topic != null) {
                    BBSTools.openPersonalCenter(context, topic.getUser().getId() + "", getSourceElement(topic.getType()));
                }
                break;
            case R.id.lyt_attention_topic://关注
                doAttention();
                break;
            case R.id.iftv_reply://回复
                toTopicDetail(shenceEventName, topic, dataPosition, true);
                break;
            case R.id.ll_like://点赞
                doLike();
                break;
            // Delete and edit are handed to the adapter's listener and do nothing when no listener
            // was given.
            case cn.dortemex.kf.R.id.delete:
                if (mListener != null) {
                    mListener.onDelete(topic);
                }
                break;
            case R.id.editor:
                if (mListener != null) {
                    mListener.onEdit(topic);
                }
                break;
            case R.id.text_delete:
                shenceClick("bbs_follow_carClubWXGroup", "关闭");
                // The date is written in the same pattern isToday reads, so the banner stays
                // hidden until the date changes.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                String currentDate = formatter.format(new Date(System.currentTimeMillis()));
                bbs_car_group.setVisibility(View.GONE);
                PreferenceUtil.putString(getActivity(), "showTime", currentDate, PreferenceUtil.SP_KEY.TH_BBS);
                break;
            case R.id.txt_car:
                // Without WeChat installed, a notice is shown and the click is tracked here,
                // because the return skips the tracking call at the end.
                if (!WeChatUtil.isWeChatInstalled(getActivity())) {
                    NotifyMsgHelper.showNotice(getActivity(), "未安装微信客户端", true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                shenceClick("bbs_follow_carClubWXGroup", "点击进车友群");
                // The bundle carries the mini program id and the index page path, and the type
                // comes from TuHuStateManager.miniProgramType. It is routed through the
                // miniProgram route before the click is recorded.
                Bundle bundle = BundleFactory.create("id", "YOUR_MINI_PROGRAM_ID", "path", "pages/index/index");
                //微信小程序版本类型
                bundle.putInt("type", TuHuStateManager.miniProgramType);
                RouteFactory.buildRoute(FilterRouterAtivityEnums.miniProgram, bundle).navigate(getActivity());
                addClickElement("bbs_carfriends_miniprogram");
                break;
        }
        // Reached by every branch that breaks, so each click that is handled is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
