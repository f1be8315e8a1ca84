/*
 * Shows one forum topic as a single scrolling page. The page has a header with the author and
 * follow state, the topic body (rich text, mixed blocks, or a vote topic), circle info, related
 * recommendations, the reply list and a loading footer. All of these are section adapters stacked
 * in one DelegateAdapter over a VirtualLayoutManager. onViewCreated reads the arguments and builds
 * the sections in initView, then binds a topic passed in or fetches it by id. bindTopic(true) then
 * starts recommendations, the first reply page and the circle detail. Presenter callbacks fill the
 * lists, and item adapters report taps through onItemAction by numeric action type, while paging,
 * filters and vote selections live in fields and in static ForumShareUtil state.
 */
package cn.DorteMex.Activity.forum;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.base.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.photosPicker.util.PhotoPickerUtil;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.CircleInfoAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicBodyAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicDetail404Adapter;
import cn.DorteMex.Activity.forum.adapter.TopicFooterAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicReplyAdapter;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicDetailAdapter;
import contract3.TopicDetailsContract;
import cn.DorteMex.Activity.forum.dialog.ReportDialogFragment;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BBSVoteConfig;
import cn.DorteMex.Activity.forum.model.BBSVotePostData;
import cn.DorteMex.Activity.forum.model.BBSVotePostItemData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.MiniProgramCodeBean;
import cn.DorteMex.Activity.forum.model.RecommendRequestData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Activity.forum.mvp.presenter.TopicDetailsPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSTopicAnswerFragment;
import cn.DorteMex.Activity.forum.newBBS.TopicCardsListFM;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.ListPopupWindow;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.forum.ext.ForumTrackUtilsKt;
import cn.DorteMex.Activity.forum.vote.VoteRequest;
import cn.DorteMex.Activity.home.adapter.StatusFooterAdapter;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.ShareHelper;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.widget.CommonShareDialog;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import login.LoginChecker;
import cn.DorteMex.util.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCUtils;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.TrackingManager;
import tracking.tool.ItemExposeOneTimeTracker;
import cn.DorteMex.util.TuHuLog;

/**
 *
 * 帖子详情
 */
public class TopicDetailsFM extends BaseRxFragment implements BBSTopicAnswerFragment.ReplyListener,TopicDetailsContract.View2 {

    /**
     * Page route used as the page id for exposure tracking, banner exposure tracking and the
     * related-topics adapter.
     */
    String topicRoute="/bbs/topic";
    /**
     * Cover passed to the share poster whenever the topic has no cover image url of its own.
     */
    String defaultCoverUrl="https://images.example/bbs/default_cover_w1080_h864.png";
    /**
     * Created on the first showMoreMenu call with the operations list current at that moment;
     * later calls only show the same window again.
     */
    ListPopupWindow moreWindow;
    ListPopupWindow.ItemActionListener popupListener;
    /**
     * Read from the arguments with -1 as default; the value 1 makes bindTopic open the share panel
     * once and then set this to -1, so rebinding after a refresh or vote does not share again.
     */
    private int turnType;
    /**
     * Default car from the models manager, read again in onViewCreated and onResume; its vehicle
     * id goes into recommendation requests.
     */
    PriviRaDetailModel priviRa;
    /**
     * Used both as the page size of recommendation requests and as the related adapter's cap;
     * setRecommend shows at most three items at once and holds up to three more for the see-more
     * button.
     */
    private final int maxRecommendCount=6; //最大推荐数
    private final int maxTopRepliesCount=3;
    /**
     * Created at the end of onViewCreated; setRecommend clears it and refills it with the items at
     * indexes 3 to 5 of each response, and loadMoreRelated appends them to the list.
     */
    private List<TopicDetailInfo> relatedTopics;  //相关推荐中暂未展示的数据
    /**
     * Recomputed in loadRelatedPage from the topic type, so topics of type 2 never request
     * recommendations.
     */
    private boolean allowPaging=true; //是否加载相关推荐,问答帖不加载

    /**
     * Filled from the "topicId" argument; an empty value makes initData finish the activity
     * instead of fetching.
     */
    String topicId="";
    /**
     * Either the serializable topic passed in the arguments or the data of the latest successful
     * detail fetch; most handlers return early while it is null.
     */
    TopicDetailInfo topicInfo;
    @BindView(R.id.iv_author_head)
    CircularImage iv_author_head;
    @BindView(R.id.tv_author_name)
    TextView tv_author_name;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.lyt_attention)
    LinearLayout lyt_attention;
    @BindView(R.id.text_attention)
    TextView text_attention;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.img_share)
    View imgShare;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    // Bound by TopicDetailsFM_ViewBinding (header views of the topic layout).
    @BindView(R.id.ll_topic_detail_user_label)
    BBSUserLabelLayout ll_topic_detail_user_label;
    @BindView(R.id.ll_item_label_group)
    RelativeLayout ll_item_label_group;
    @BindView(R.id.ll_push_circle_group)
    RelativeLayout ll_push_circle_group;
    @BindView(R.id.ll_top_honor_tag)
    LinearLayout ll_top_honor_tag;
    @BindView(R.id.tv_top_honor_circle_name)
    THDesignTextView tv_top_honor_circle_name;
    /**
     * Read from the user center in onViewCreated and compared with the author id in bindTopic to
     * decide isAuthor; empty means no logged-in user.
     */
    String currentUserId="";
    /**
     * Rebuilt by updateDeleteMenu on every header bind; it holds the delete entry only when the
     * current user wrote the topic.
     */
    List<TopicOperation> operations = new ArrayList<>();
    private TopicBodyAdapter topicBodyAdapter;//帖子内容
    /**
     * Created only for type 4 topics, otherwise topicBodyAdapter is used; either one is inserted
     * at index 0 of the delegate adapter, above every section that initView added.
     */
    private TopicDetailAdapter voteHeaderAdapter;//type为4的帖子内容
    private TopicFooterAdapter loadMoreAdapter;//相关推荐查看更多
    private TopicDetail404Adapter errorAdapter;//异常时显示404状态
    private TopicReplyAdapter replyListAdapter;//全部回复列表
    private StatusFooterAdapter replyFooterAdapter;//全部回复标题,显示回复总数量
    private StatusFooterAdapter relatedFooterAdapter;//相关推荐标题
    private TuhuFootAdapter footAdapter;//底部loading状态
    private CircleInfoAdapter circleHeaderAdapter; //圈子内容

    private TopicRelevantAdapter relatedAdapter;
    boolean showReplyWindow=false;  //是否自动显示回复窗口
    /**
     * From the arguments; when 1, loadTopReplies scrolls the list to position 2 after a 300 ms
     * delay.
     */
    int scrollToReply=0;
    /**
     * From the arguments; 1 makes bindTopic show the view-more button, which opens a car line
     * detail or the home route.
     */
    int showHomeButton=0;
    /**
     * From the arguments; 1 makes exitPage open the community route instead of finishing the
     * activity.
     */
    int backToCircleTab=0;
    /**
     * Shown in the bottom reply badge and the reply header; set from server totals and increased
     * by one for each reply added locally.
     */
    int replyCount;
    private BBSVoteConfig voteConfig;
    boolean isAuthor=false;
    /**
     * 1 means the author is followed, which keeps the follow button hidden; set from the author
     * data in bindTopic and after a successful follow, and the scroll listener shows the button
     * again only when it is 0.
     */
    private int followState;
    /**
     * Copied from the topic in bindTopic; tracking labels type 2 as 问答帖 and anything else as 主题帖.
     */
    int topicType=2;
    boolean replyLoadFailed=false;
    /**
     * Set by submitVote just before the detail is fetched again; bindTopic then skips the reply
     * reload once and clears it, and the detail request's onError clears it as well.
     */
    private boolean pendingVoteRefresh = false;

    @BindView(R.id.more_view)
    View moreView;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.iftv_follow_car)
    IconFontTextView iftv_follow_car;

    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.head)
    RelativeLayout head;

    @BindView(R.id.iftv_more_dot)
    IconFontTextView iftv_more_dot;

    @BindView(R.id.tv_topic_report)
    View tvTopicReport;


    /**
     * Sort filter sent with reply requests; pull to refresh resets it to "vote_count", and adding
     * a reply locally switches it to "id".
     */
    private String replyFilter="vote_count";

    @BindView(R.id.sl_view_more)
    ShadowLayout sl_view_more;
    Unbinder unbinder;
    /**
     * Mirrors whether the current user liked the topic; bindHeader sets it from the topic, and the
     * like click toggles it before playZanAnimation.
     */
    boolean zanActive = false;
    /**
     * Holds the toggled voted state of the reply that action type 8 just liked or unliked.
     */
    int replyVoteState = 0;
    /**
     * Bound to rvList and to the fragment lifecycle in initView; trackReplyTab starts a tracking
     * session on it and posts its exposures.
     */
    ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();

    /**
     * With force, starts a tracking session on topicRoute labelled by topic type (type 2 as Q&A
     * comments, others as picture-text comments), and does nothing while no topic is loaded;
     * without force, it posts the collected exposures.
     */
    private void trackReplyTab(boolean force){
        ItemExposeOneTimeTracker tracker = exposeTracker;
        if(tracker==null)return;
            if(force){
                if(topicInfo==null)return;
                if(topicInfo.getType()==2){
                    exposeTracker.startTrack(topicRoute,"问答帖评论");
                }else{
                    exposeTracker.startTrack(topicRoute,"图文帖评论");
                }
                return;
            }
            tracker.postExpose(true);
    }

    /**
     * Sends a clickElement event whose elementId is the first argument and whose objId is added
     * only when the second is non-empty; a JSONException is printed and no event is sent.
     */
    private void trackElementWithId(String id,String elementId){
        JSONObject trackObject = new JSONObject();
        try {
            trackObject.put("elementId",id);
            if(!TextUtils.isEmpty(elementId)){
                trackObject.put("objId", elementId);
            }
            EventTracker.getInstance().track("clickElement", trackObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Single click handler for the header, bottom bar and share buttons. The share, reply, comment
     * and like branches call cancelTimers first, so the five-second hint animation does not start
     * after the user has already acted.
     */
    @OnClick({R.id.img_share,R.id.iv_share_poster,R.id.iv_share_pyq,R.id.iv_share_wx,R.id.ll_reply,R.id.ll_like,R.id.ll_product,R.id.more_view,R.id.iftv_close,R.id.tv_author_name,R.id.iv_author_head,R.id.tv_reply,R.id.lyt_attention,R.id.sl_view_more,R.id.click_to_refresh,R.id.tv_topic_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
            // Share icon and poster button both open the share panel through onItemAction type 0,
            // which ignores the other three arguments.
            case R.id.iv_share_poster:
                trackElementWithContent("bbs_topic_bottom","分享");
                cancelTimers();
                onItemAction(0,0,"",-1);
                break;
            case R.id.tv_topic_report:
                ForumTrackUtilsKt.trackTopicMoreBar();
                showReportDialog();
                break;
            // Type 1 shares straight through the share helper's session share and type 2 through
            // its timeline share, without showing the panel.
            case R.id.iv_share_wx:
                cancelTimers();
                onItemAction(1,0,"",-1);
                break;
            // Fetches the detail again; on success loadTopicDetail makes all content sections
            // visible again and rebinds the topic.
            case R.id.click_to_refresh:
                loadTopicDetail();
                break;
            case R.id.iv_share_pyq:
                cancelTimers();
                onItemAction(2,0,"",-1);
                break;
            case R.id.more_view:
                showMoreMenu(operations);

                break;
            case R.id.iftv_close:
                // Fast repeated taps are dropped so exitPage runs once.
                if (StringUtils.isFastClick()) {

                    return;
                }
                exitPage();
                break;
            case R.id.tv_author_name:
            case R.id.iv_author_head:
                // The personal center opens only when both the topic and its user are loaded; the
                // author id is sent as a string.
                if(hasAuthor()){
                    BBSTools.openPersonalCenter(getContext(), ""+topicInfo.getUser().getId(), "");
                }
                break;
            case R.id.tv_reply:
                trackElementWithContent("bbs_topic_bottom","输入框");
                cancelTimers();
                if(LoginChecker.getInstance().needLogin(getActivity())){

                    return;
                }
                trackReplyClick("回复_输入框");
                // replyItemId -1 together with position -1 opens the answer dialog without a
                // target reply; floor replies from onItemAction set replyItemId to the reply
                // position instead.
                replyItemId=-1;
                showAnswerDialog(-1);
                break;
            case R.id.lyt_attention:
                // Following needs a logged-in user; otherwise the login activity opens with the
                // push-left transition and nothing is requested.
                if( !UserUtil.getInstance().isLogin()){
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityAnimUtil.set(R.anim.push_left_in,R.anim.push_left_out);
                    return;
                }
                if(!hasAuthor()){

                    return;
                }
                trackElementWithId("bbs_follow_btn", ""+topicInfo.getUser().getId());
                followUser();
                break;
            case R.id.ll_reply:
                trackElementWithContent("bbs_topic_bottom","评论");
                cancelTimers();
                // Needs a loaded topic because the adapters below are summed for the scroll
                // target.
                if(!hasTopicInfo()){
                    return;
                }
                if (4==topicInfo.getType()) {
                    replyScrollPosition = voteHeaderAdapter.getItemCount() + relatedFooterAdapter.getItemCount()
                            + circleHeaderAdapter.getItemCount() + relatedAdapter.getItemCount()
                            + loadMoreAdapter.getItemCount() + replyFooterAdapter.getItemCount() - 1;
                } else {
                    // Sums the item counts of every section above the reply list and subtracts
                    // one, giving the last row of the reply header. Example: body 8, related
                    // header 1, circle 1, related 3, see-more 1, reply header 1 gives 15, so the
                    // target is index 14.
                    replyScrollPosition = topicBodyAdapter.getItemCount()+relatedFooterAdapter.getItemCount()
                            +circleHeaderAdapter.getItemCount() + relatedAdapter.getItemCount() +loadMoreAdapter.getItemCount()
                            + replyFooterAdapter.getItemCount() - 1;
                }

                // scrollToPositionWithOffset with -1 aligns that header row with the top edge
                // instead of just bringing it into view.
                if (replyScrollPosition != -1) {
                    rvList.scrollToPosition(replyScrollPosition);
                    ((LinearLayoutManager) rvList.getLayoutManager()).
                            scrollToPositionWithOffset(replyScrollPosition, -1);
                }
                break;
            case R.id.sl_view_more:
                // With at least one car line id, the car detail opens for the first id; without
                // any, BBSTools opens the home route.
                if(hasTopicInfo()&& topicInfo.getVehicle_line_id()!=null&& !topicInfo.getVehicle_line_id().isEmpty()){
                    getActivity().startActivity(new Intent(getActivity(), BBSCarDetailActivity.class)
                            .putExtra("TYPE_ID",(Serializable) topicInfo.getVehicle_line_id().get(0)));
                    return;
                }
                BBSTools.openHomeDradeRex(getActivity());
                break;
            case R.id.ll_like:
                trackElementWithContent("bbs_topic_bottom","赞");
                cancelTimers();
                if(LoginChecker.getInstance().needLogin(getActivity())){
                    return;
                }
                if(!hasTopicInfo()){
                    return;
                }
                // The request carries the pre-toggle state (0 sends voteUp, otherwise voteDown),
                // and the button, flag and count change right away without waiting for the server.
                requestVote(topicId, topicInfo.getVoted(), "topic",0);
                zanActive=!zanActive;

                playZanAnimation(zanActive);
                topicInfo.setVoted(zanActive?1:0);
                // The count moves by one and is clamped at zero. Example: unliking at count 1
                // stores 0 and shows "点赞"; liking at count 4 stores 5 and shows getVoteCount.
                int likeCount=zanActive?((topicInfo.getVote_count()+1)):(topicInfo.getVote_count()-1);

                topicInfo.setVote_count(likeCount>0?likeCount:0);
                if(likeCount>0){
                    tv_like_num.setText(topicInfo.getVoteCount());
                }else{
                    tv_like_num.setText("点赞");
                }
                break;
            case R.id.ll_product:
                trackElementWithContent("bbs_topic_bottom","商品列表");

                // One card that came only from product info opens directly: by its route when set,
                // else the shop detail for a non-zero shop id. Otherwise the cards list sheet
                // opens.
                if(onlyProductCards&&productCards!=null&&productCards.size()==1){
                    if(!TextUtils.isEmpty(productCards.get(0).getRoute())){
                        RouterUtil.open(getActivity(),productCards.get(0).getRoute());
                    }else if(productCards.get(0).getShop_id()!=0){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + productCards.get(0).getShop_id());
                        StringUtils.buildRouter(FilterRouterAtivityEnums.shopDetail, bundle).start(getActivity());
                    }
                    return;
                }
                // The sheet receives the whole card list as a serializable "cards" argument.
                TopicCardsListFM listFM=new TopicCardsListFM();
                Bundle bundle=new  Bundle();
                bundle.putSerializable("cards",(Serializable)productCards);
                listFM.setArguments(bundle);
                listFM.show(getActivity().getSupportFragmentManager(),"P");
                break;
        }
    }

    /**
     * Logs a detail-page click with the action name, topic id and type label, together with the
     * previous class name; a JSONException only reads its message, and the event is sent with
     * whatever fields were put.
     */
    private void trackReplyClick(String elementId){

        JSONObject object=new JSONObject();
        try {
            object.put("action", elementId);
            object.put("topicId", topicId);
            object.put("topicType", topicType==2?"问答帖":"主题帖");
        } catch (JSONException e) {
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(getContext(),
                BaseActivity.PreviousClassName,"TopicDetailsAct",
                "find_forum_detail_click", object.toString());
    }

    /**
     * Rebuilt on every showMoreMenu call. "share" opens the share panel, and "topicDelete" asks
     * for confirmation with action type 0, which deletes the topic.
     */
    private void initPopupListener(){
        popupListener=null;
        popupListener = new ListPopupWindow.ItemActionListener() {
           @Override
           public void onItemSelected(int position, String actionName) {
               if("share".equals(actionName)){
                   onItemAction(0,0,"",-1);
               }else if("topicDelete".equals(actionName)){
                   showConfirmDialog("是否确认删除",0,0,actionName);
               }
           }

           @Override
           public void onPopupWindowDismissListener() {

           }
       };
    }

    /**
     * Does nothing when the activity can no longer be used.
     */
    private void exitPage(){
        if(Util.isContextUnusable(getActivity()))return;
       if(backToCircleTab==1){
           RouterUtil.open(getContext(),"/bbs/community?key=106");
       }else{
           getActivity().finish();
       }
    }

    /**
     * 显示确认对话框, for the comment sheet's listener (BottomListItemListener).
     */
    public static void showConfirmDialog(TopicDetailsFM fragment, String content, int actionType, int position, String actionId) {
        fragment.showConfirmDialog(content, actionType, position, actionId);
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String content, int actionType,int position,String actionId) {
            // The confirm lambda forwards only the action type to onDialogConfirm; the cancel
            // lambda just dismisses.
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity())
                    .setContent(content)
                    .setConfirmListener(v -> onDialogConfirm(actionType, v)
                    ).setCancelListener(v -> v.dismiss()).create();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

    }

    /**
     * 确认回调
     */
    private void onDialogConfirm(int actionType, final DialogInterface v) {
        // Dismisses before acting, and action type 0 then deletes the topic.
        v.dismiss();
        if(actionType==0){
            deleteTopic3();
        }
    }

    /**
     * See-more handler: appends the held-back items (up to three), tracks them with position 2,
     * and sets the footer to the state setRecommend uses when three or fewer items arrive.
     */
    private void loadMoreRelated(){
        if(relatedTopics!=null&&relatedTopics.size()>0
                                 &&relatedAdapter!=null){
            trackRecommendListing(relatedTopics,2);
            relatedAdapter.addData(relatedTopics);
            loadMoreAdapter.setVisibilities(false, true);
        }
    }
    private boolean hasTopicInfo(){
        return topicInfo!=null;
    }
    private boolean hasAuthor(){
        return hasTopicInfo()&&topicInfo.getUser() != null;
    }

    /**
     * 设置点赞动画
     */
    private void playZanAnimation(boolean play){
        // Playing runs the lottie like animation from its current progress; stopping cancels it
        // and rewinds it to progress 0.
        if(play){
            zanActive=true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();

        }else{
            zanActive=false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0);
        }

    }

    /**
     * 获取错误描述
     */
    private boolean handleResponseError(ResponseBean responseBean) {
        // Returns false only for a successful response; null or failed responses return true, and
        // a valid failed response with a non-empty "message" shows it as a toast first.
        if(responseBean!=null&&responseBean.isSuccessful()){
            return false;
        }
        if(responseBean!=null&&responseBean.isValid()){
             if(!TextUtils.isEmpty(responseBean.getString("message"))){
                NotifyMsgHelper.showToastText(getActivity(),
                               responseBean.getString("message") + "", false);
            }
        }
        return true;
    }

    /**
     * Created and attached to this view in onViewCreated; reply and recommendation requests go
     * through it and come back through the View2 callbacks.
     */
    private TopicDetailsContract.Presenter presenter;
    /**
     * Built in initView; the scroll listener reads first and last visible positions from it.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    /**
     * Deletes the topic by id; on success it shows a centered toast, sets AppConfig.isSplashShown
     * and finishes the activity. The subscription ends at DESTROY, and a failed response changes
     * nothing.
     */
    @SuppressLint("AutoDispose")
    private void deleteTopic3() {
        TreeMap map = new TreeMap();
        map.put("id", topicId);
        BBSService service = RetrofitManager.getInstance(13).createService(BBSService.class);
        service.deleteTopic(map).subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ResponseBody>() {
                @Override
                protected void onResponse(boolean isSuccess, ResponseBody data) {
                    if(Util.isContextUnusable(getContext()))return;
                    if (isSuccess) {
                        NotifyMsgHelper.showToastGravity(getActivity(),"\n删除成功\n",false, Gravity.CENTER);
                        AppConfig.isSplashShown = true;
                        getActivity().finish();
                    }
                }
            });

    }

    /**
     * 获取评论数据
     */
    private void loadReplies(boolean isInit) {
        // Initial loads restart at page 1 and start a new reply exposure session; later loads
        // advance the page first, and setRepliesOne steps it back if the request fails.
        if(isInit){
           pageIndex=1;
           trackReplyTab(true);
        }else{
            pageIndex++;
        }
        if(presenter!=null&& topicInfo!=null){
           // The page comes back through setRepliesOne with the same pageIndex, which it uses to
           // number the parent replies.
           presenter.getNewRepliesOne(topicInfo.getId(),pageIndex,pageSize,
                    3, null, null, replyFilter);
        }
    }

    /**
     * 回复已提交但未带回内容: the reply list is loaded again from page 1.
     */
    @Override
    public void onRefreshReply(String topicId) {
        // Ignores the id argument and always reloads the current topic's replies from page 1.
        loadReplies(true);
    }

    /**
     * 添加一条回复
     *
     * @param subReplyInfo    回复信息
     */
    @Override
    public void onRefreshReplyRightNow(String repliedUsername,TopicReplyInfo subReplyInfo, int parentPosition) {
        // The header gets the filter in use before the field switches to "id" for later requests;
        // the reply is inserted locally and the count grows by one, e.g. 9999 becomes 10000 and
        // shows "1.0万".
        replyFooterAdapter.setFilter(replyFilter);
        replyFilter="id";
        replyListAdapter.addReply(subReplyInfo, parentPosition);
       replyCount++;
        tv_reply_num.setText(formatCount(replyCount));
        replyFooterAdapter.setVisibleWithExtra(true,String.format(" (%s)",formatCount(replyCount)));
    }

    /**
     * 提交投票,成功后刷新帖子
     */
    private void submitVote(List<VotePostBody> vote){
       // On a successful vote, pendingVoteRefresh is set before the detail is fetched again, so
       // bindTopic rebuilds the body but keeps the reply list; other outcomes call the callback's
       // error method.
       new VoteRequest(getContext()).submitVote(vote, new RequestCallback() {
           @Override
           public void getRes(ResponseBean response) {
             if(handleResponseError(response)){
                  error();
               }else{
                 if(!Util.isContextUnusable(getContext())) {
                     pendingVoteRefresh = true;
                     loadTopicDetail();
                     return;
                 }
                 error();
             }
           }
           @Override
           public void error() {

           }
       });
    }

    /**
     * 提交投票数据,成功后刷新投票结果
     */
    @SuppressLint("AutoDispose")
    private void submitVoteData(List<BBSVotePostItemData> response){
        // Posts only when there is one answer per vote question; if case 15 stopped early, the
        // sizes differ and nothing is sent.
        if(response.size()==voteConfig.getVote_question_info_dto().size()){
            BBSVotePostData  bbsVotePostData =new BBSVotePostData();
            bbsVotePostData.setVoteId(voteConfig.getVote_id());
            bbsVotePostData.setRelatedId(topicInfo.getId()+"");
            bbsVotePostData.setRelatedType("topic");
            bbsVotePostData.setVoteQuestionIds(response);

            // JSON body with the vote id, the topic id as the related id and the related type
            // "topic".
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJsonString(bbsVotePostData));
           RetrofitManager.getInstance(13)
                        .createService(BBSService.class)
                        .getVotePostNew(body)
                       .compose(bindUntilEvent(FragmentEvent.DESTROY))
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new MaybeObserver<BaseBBSJava<BBSVoteConfig>>() {
                       @Override
                       public void onSubscribe(Disposable d) {

                       }

                       @Override
                       public void onSuccess(BaseBBSJava<BBSVoteConfig> BBSVoteConfigBaseBBSJava) {
                           if(Util.isContextUnusable(getContext()))return;
                           if(BBSVoteConfigBaseBBSJava.getCode()==10000){
                               NotifyMsgHelper.showToast(getActivity(),"投票成功");
                               // Code 10000 counts as success. Setting sharedFlag keeps bindTopic
                               // from resetting the labelCache selections, and bindTopic(false)
                               // redraws the vote results without reloading replies or
                               // recommendations.
                               ForumShareUtil.sharedFlag=true;

                               voteConfig=BBSVoteConfigBaseBBSJava.getData();
                               topicInfo.setVote_config(voteConfig);

                               bindTopic(false);
                           }else{
                               if(!TextUtils.isEmpty(BBSVoteConfigBaseBBSJava.getMessage())){
                                   NotifyMsgHelper.showToast(getActivity(),BBSVoteConfigBaseBBSJava.getMessage());
                               }
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           NotifyMsgHelper.showToast(getActivity(),e.getMessage());

                       }

                       @Override
                       public void onComplete() {

                       }
                   });

        }
    }

    /**
     * 获取指定主回复的子回复
     */
    @SuppressLint("AutoDispose")
    private void loadChildReplies(int position) {
        // Works out which page of sub replies to fetch from the row's child position, i.e. how
        // many sub replies are already shown.
        if(presenter!=null&& topicInfo!=null&&replyListAdapter!=null){
            TopicReplyInfo  subReply=replyListAdapter.getData().get(position);
            int subPosition = subReply.getChildPosition();
            // Up to three shown starts at page 1, otherwise ceil((shown - 3) / childPageSize) + 1.
            // Example with size 5: 3 shown gives page 1, 8 gives ceil(1.0)+1 = 2, 9 gives
            // ceil(1.2)+1 = 3.
            if(subPosition<=3){
                childPageIndex=1;
            }else{
                childPageIndex=((int) Math.ceil((float)
                        (subPosition - 3) / childPageSize))+1;
            }
            // The group id 3 and the page values above must match the presenter's paging, and the
            // result comes back through setRepliesTwo.
            presenter.getNewRepliesTwo(position,topicInfo.getId(),childPageIndex,
                    childPageSize,3, subReply.getSource_id(),null,null);
        }
    }

    /**
     * A failed request or unusable context steps pageIndex back so the next scroll retries the
     * same page, and puts the footer into type 68.
     */
    @Override
    public void setRepliesOne(boolean flag, BBSListWithPage<TopicReplyInfo> response) {
        if (!flag || Util.isContextUnusable(getContext())) {
              if(pageIndex>1)pageIndex--;
              footAdapter.setFootType(68);
            return;
        }
       // Returns when the views are already unbound.
       if(tv_reply_num!=null&&replyListAdapter!=null){
           replyListAdapter.setEmpty(false);
       }else{
         return;
       }

        // Flattens each parent reply into rows: the reply with group type 44 and its
        // parentPosition, each sub reply with group type 45 and its index as child position, and a
        // "more" row with group type 46. The parentPosition is offset by earlier pages, e.g. page
        // 2 with size 5 numbers the first reply 5.
        if (response != null&&response.getData()!=null&&response.getData().size()!=0) {
            final List<TopicReplyInfo> items = response.getData();
            List<TopicReplyInfo> rs = new ArrayList<TopicReplyInfo>();
            int size = (pageIndex - 1) * pageSize;
            for (int i = 0; i < items.size(); i++) {
                TopicReplyInfo entity = items.get(i);
                if (size == 0) {
                    entity.setParentPosition(i);
                } else {
                    entity.setParentPosition(i + size);
                }
                //添加评论
                entity.setGroupType(44);
                rs.add(entity);
                //添加子评论
                if (entity.getSub_reply() != null && entity.getSub_reply().size() > 0) {
                    for (int j = 0; j < entity.getSub_reply().size(); j++) {
                        TopicReplyInfo subReply = entity.getSub_reply().get(j);
                        subReply.setChildPosition(j);
                        subReply.setGroupType(45);
                        rs.add(subReply);
                    }
                    //添加查看更多按钮
                    if (entity.getSub_reply().size() < entity.getSub_total()) {
                        TopicReplyInfo more = new TopicReplyInfo();
                        more.setSource_id(entity.getId());
                        more.setTopic_id(entity.getTopic_id());
                        more.setGroupType(46);
                        more.setChildPosition(entity.getSub_reply().size());
                        more.setChildSize(entity.getSub_total());
                        rs.add(more);
                    }
                }
            }
            // On page 1, footer type 51 is set when the first page already holds the whole total,
            // and the scroll listener requests no further pages while the footer is 51.
            if (pageIndex == 1) {
                if(items.size()>0&&items.size()>=response.getTotal())
                footAdapter.setFootType(51);
                trackReplyTab(false);
                replyListAdapter.setData(items);
                replyListAdapter.setData(rs);
            } else {
                // The built adapter lays out the sub replies itself.
                replyListAdapter.addData(items);
            }
            //评论总数
            if(replyListAdapter.getItemCount()>0){
                if(topicInfo!=null){
                    replyCount=response.getExt_attribute1();
                }
                replyFooterAdapter.setVisibleWithExtra(true,String.format(" (%s)",formatCount(replyCount)));
                tv_reply_num.setText(formatCount(replyCount));
            }
            if(pageHelper.getPage()==1){
                trackReplyTab(false);
            }

        } else {
            // An empty page sets footer 51 to stop paging; on page 1 the reply header stays
            // visible and the list shows its empty state.
            footAdapter.setFootType(51);
            if(pageIndex==1) {
                replyFooterAdapter.setVisible(true);
                replyListAdapter.setEmpty(true);
            }
        }
    }


    /**
     * 按条数格式化显示
     */
    public String formatCount(int num){
       String number = "" + num;
       if(num>=10000){
             number=(num/10000)+"."+((num%10000)/1000)+"万";
       }
       return number;
   }


    /**
     * The argument goes into the "position" extra, and the reply target comes from replyItemId;
     * the dialog reports back through this fragment's ReplyListener methods. topicInfo must not be
     * null here.
     */
    private void showAnswerDialog(int hideButton) {
        Bundle args = new Bundle();
        args.putString("topicId", topicInfo.getId()+"");
        args.putInt("replyItemId",replyItemId);
        args.putBoolean("needShowKeyborad",true);
        args.putInt("position",hideButton);
        answerFragment =  new BBSTopicAnswerFragment();
        answerFragment.setArguments(args);
        answerFragment.setListener(this);
        answerFragment.show(getActivity().getSupportFragmentManager(),"answer");
    }

    private BBSTopicAnswerFragment answerFragment;
    private int replyItemId=-1;

    @Override
    public void showDialog(boolean showDialog) {
    }

    public void showMessage(String message) {
    }

    /**
     * Static, so all instances of this fragment share one timer; cancelTimers cancels whatever the
     * latest startReplyTimer scheduled.
     */
    protected static Timer animTimer;
    protected ReplyRefreshTask animTask;
    /**
     * Runs on the timer thread and switches to the UI thread. Topics of type 4 or 1 bounce the
     * like hint, but only while preference "give_one_great" is still true; other types bounce the
     * reply hint.
     */
    public class ReplyRefreshTask extends TimerTask{

        @Override
        public void run() {
            if(getActivity()==null)return;
            if(Util.isContextUnusable(getActivity())){

                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The topic may still be loading when the five seconds pass, in which case no
                    // hint is shown.
                    if(topicInfo==null)return;
                    if(topicInfo.getType()==4||topicInfo.getType()==1){
                        if(zan_anim != null && PreferenceUtil2.getBoolean("give_one_great",true)){
                            zan_anim.setVisibility(View.VISIBLE);
                            zanAnimatorSet.start();
                        }
                    }else{
                        if(reply_anim != null){
                            reply_anim.setVisibility(View.VISIBLE);
                            replyAnimatorSet.start();
                        }
                    }
                }
            });
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, which is why startReplyTimer always
     * creates a new timer and task.
     */
    public void cancelTimers(){
        if(animTimer!=null){
            animTimer.cancel();
        }
        if(animTask!=null){
            animTask.cancel();
        }
    }
    /**
     * Schedules one hint run 5000 ms later; onViewCreated calls it after initListeners has built
     * the animator sets.
     */
    public void startReplyTimer(){
        cancelTimers();
        animTimer=new Timer();
        animTask=new ReplyRefreshTask();
        animTimer.schedule(animTask,5000);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; ButterKnife binds the views later in onViewCreated.
        View view = inflater.inflate(R.layout.activity_topic_details, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the share helper's params and listener, empties the "replyContent" preference,
        // and resets the static vote selection state so the next topic page starts without them.
        super.onDestroy();
        ShareHelper.getInstance().setShareParams(null);
        ShareHelper.getInstance().setListener(null);
        PreferenceUtil.putString(getActivity(),"replyContent","",PreferenceUtil.SP_KEY.TH_BBS);
        ForumShareUtil.sharedFlag=false;
        ForumShareUtil.labelCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so callbacks arriving later must check
        // context or null first.
        unbinder.unbind();
    }

    /**
     * The argument does not change behavior; every back path goes through exitPage.
     */
    public void onBackClicked(int backWhere) {
         exitPage();
    }

    public void markReplyLoadFailed() {
        replyLoadFailed=true;
    }

    @Override
    public void onPause() {
        // Releases every video player when the page leaves the screen and starts a new reply
        // exposure session if a body adapter exists.
        JCVideoPlayer.releaseAllVideos();
        if(topicBodyAdapter!=null){
            trackReplyTab(true);
        }
        if (voteHeaderAdapter!=null){
            trackReplyTab(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the default car again on each resume so the next recommendation request uses the
        // current vehicle id, or an empty id without a car.
        priviRa=ModelsManager.getInstance().getDefaultCar();
        if(priviRa!=null){
            vehicleId=priviRa.getVehicleID();
        }else{
            vehicleId="";
        }
    }
    @BindView(R.id.zan_anim)
    ImageView zan_anim;
    @BindView(R.id.reply_anim)
    ImageView reply_anim;
    //回复浮动
    private AnimatorSet replyAnimatorSet;; // 1.组合动画的集合
    //赞动画
    private AnimatorSet zanAnimatorSet;; // 1.组合动画的集合

    @BindView(R.id.iftv_zan)
    LottieAnimationView iftv_zan;

    @BindView(R.id.pr_view)
    SmartRefreshLayout prView;

    @BindView(R.id.tv_like_num)
    TextView tv_like_num;

    @BindView(R.id.tv_car_type)
    TextView tv_car_type;

    /**
     * Shared by both hint animator sets and never reset. Each end restarts the set while the count
     * is below 3, so a hint bounces four times and is then hidden.
     */
    private int animRepeatCount=0;

    /**
     * Starts true, and bindTopic only ever sets it to false when shop, used car or service cards
     * are present.
     */
    private boolean onlyProductCards=true;

    /**
     * Recomputed on each comment-button click; -1 means no scroll target.
     */
    private int replyScrollPosition=-1;

    /**
     * 设置回复的浮动
     */
    private void startReplyAnimation(){

        // Each bounce moves the hint 20 px up over 500 ms and then back down over 500 ms, with a
        // decelerate interpolator on the whole set.
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(reply_anim, "translationY", 0f,-20f);// 2.位于y轴
        ani1.setDuration(500);

        ObjectAnimator ani2 = ObjectAnimator.ofFloat(reply_anim, "translationY", -20f,0f);// 2.位于y轴
        ani2.setDuration(500);


        replyAnimatorSet=new AnimatorSet();  // 3.创建动画集合
        replyAnimatorSet.setInterpolator(new DecelerateInterpolator()); // 4.减速插值器

        replyAnimatorSet.play(ani2).after(ani1);  // 6.按顺序执行动画
        replyAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from onAnimationEnd gives the repeats; the GONE branch ends them.
                if(animRepeatCount<3){
                    replyAnimatorSet.start();
                    animRepeatCount++;
                }else{
                    if(reply_anim != null){
                        reply_anim.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        ObjectAnimator ani3 = ObjectAnimator.ofFloat(zan_anim, "translationY", 0f,-20f);// 2.位于y轴
        ani3.setDuration(500);

        ObjectAnimator ani4 = ObjectAnimator.ofFloat(zan_anim, "translationY", -20f,0f);// 2.位于y轴
        ani4.setDuration(500);


        zanAnimatorSet=new AnimatorSet();  // 3.创建动画集合
        zanAnimatorSet.setInterpolator(new DecelerateInterpolator()); // 4.减速插值器
        zanAnimatorSet.play(ani4).after(ani3);  // 6.按顺序执行动画
        zanAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(animRepeatCount<3){
                    zanAnimatorSet.start();
                    animRepeatCount++;
                }else{
                    if(zan_anim != null){
                        zan_anim.setVisibility(View.GONE);
                        // Stores false so ReplyRefreshTask never shows the like hint again on
                        // later topic pages.
                        PreferenceUtil2.putBoolean("give_one_great",false);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });





    }

    //关注
    private void followUser(){
        // Callers check that the author is loaded. The request follows the author by user id; on
        // success followState becomes 1, the button hides and a toast is shown, and a failure
        // changes nothing.
        TreeMap  map = new TreeMap();
        map.put("action", "follow");
        map.put("obj_id", topicInfo.getUser().getId());
        map.put("follow_type", "user");
        RetrofitManager.getInstance(13).createService(BBSService.class).getAttentionCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean isSuccess, Object o) {
                        if (isSuccess) {
                            followState = 1;
                            lyt_attention.setVisibility(View.GONE);
                            NotifyMsgHelper.showToast(getContext(), "关注成功");
                        }
                    }
                });

    }

    /**
     * The first call only creates the window with the current operations and returns; each later
     * call shows it as a drop-down under the more dot.
     */
    private void showMoreMenu(List<TopicOperation> operations){

          initPopupListener();
          if(moreWindow==null){
              moreWindow=new ListPopupWindow(getActivity(),operations,popupListener,iftv_more_dot);
              return;
          }
          moreWindow.showAsDropDown(iftv_more_dot);
    }


    /**
     * Jumps to the top first so the reply reload starts from a known scroll position.
     */
    private void scrollAndLoadReplies(boolean isInit){
        rvList.scrollToPosition(0);
        loadReplies(isInit);
    }

    /**
     * 删除操作控件
     */
    private void updateDeleteMenu(){
        //更多入口的数据数据刷新
        operations =new ArrayList<>();
        // Only the author sees the more dot, and its menu then holds the delete entry.
        if(isAuthor){
            iftv_more_dot.setVisibility(View.VISIBLE);
            operations.add(new TopicOperation("topicDelete","删除",R.string.icon_font_delete));
        }else{
            iftv_more_dot.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定基本信息
     */
    public void bindHeader() {
        // Loads a 36 dp avatar with the portrait drawable as placeholder and error image, and
        // shows the user subtitle from buildUserSubtitle only when it is non-empty.
        if(Util.isContextUnusable(getContext()))return;
        if(hasAuthor()){
          GlideImageLoader.with(this)
                  .loadWithSize(R.drawable.portrait,R.drawable.portrait,topicInfo.getUser().getAvatar(),
                          iv_author_head,DensityUtil2.dp2px(36),DensityUtil2.dp2px(36));
          tv_author_name.getPaint().setFakeBoldText(true);
          tv_author_name.setText(topicInfo.getUser().getName());
        }
        if(topicInfo!=null&& !TextUtils.isEmpty(ForumShareUtil.buildUserSubtitle(topicInfo.getUser(),1))){
                tv_car_type.setVisibility(View.VISIBLE);
                tv_car_type.setText(ForumShareUtil.buildUserSubtitle(topicInfo.getUser(),1));
        }else{
                tv_car_type.setVisibility(View.GONE);
        }
        updateDeleteMenu();

        iftv_zan.setAnimation("dianzan.json");

        // This part assumes topicInfo is set. A topic already liked cancels the hint timer and
        // shows the like animation at its end frame; otherwise it is rewound to the start.
        int voted = topicInfo.getVoted();
        if(voted == 1){ //已点赞
            cancelTimers();
            zanActive = true;
            iftv_zan.setProgress(1f);
        }else {
            zanActive = false;
            iftv_zan.setProgress(0f);
        }
        if(topicInfo.getVote_count()>0) {
            tv_like_num.setText(topicInfo.getVoteCount());
        }else{
            tv_like_num.setText("点赞");
        }

    }

    /**
     * voteState 0 sends voteUp and any other value sends voteDown, with a JSON body of the target
     * id and type ("topic" or "reply"). Responses are ignored because callers update the UI first;
     * position is not used.
     */
    @SuppressLint("AutoDispose")
    private void requestVote(String id,int voteState,String voteType,int position){
        BBSVotePostModel model = new BBSVotePostModel();
        model.setVotable_id(id);
        model.setVote_type(voteType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(model));

        if(voteState==0){
            RetrofitManager.getInstance(13).createService(BBSService.class).voteUp(body)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean isSuccess, Object o) {

                        }
                    });
        }else{
            RetrofitManager.getInstance(13).createService(BBSService.class).voteDown(body)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean isSuccess, Object o) {

                        }
                    });
        }

    }
    /**
     * 绑定帖子数据
     */
    private void bindTopic(boolean isSubmit) {
          // Rebuilds dataList and the bottom bar from topicInfo. Any exception inside finishes the
          // activity and shows a centered error toast.
          try {
              if(showHomeButton==1){
                  sl_view_more.setVisibility(View.VISIBLE);
              }


              // One-shot share requested by the "turnType" argument.
              if(turnType==1){
                  turnType=-1;
                  trackElementWithContent("bbs_topic_bottom","分享");
                  cancelTimers();
                  onItemAction(0,0,"",-1);
              }
              String  authorId="";
              if(hasAuthor()){
                  authorId=String.valueOf(topicInfo.getUser().getId());
                  followState = topicInfo.getUser().getIs_follow();
              }
              // A missing author leaves authorId empty, which never equals a non-empty user id, so
              // isAuthor stays false.
              isAuthor=(!TextUtils.isEmpty(currentUserId)&&authorId.equals(currentUserId));
              if(isAuthor||followState==1){

                  lyt_attention.setVisibility(View.GONE);
              }else{

                      lyt_attention.setVisibility(View.VISIBLE);

              }
              topicType=topicInfo.getType();
              bindHeader();
              dataList.clear();
              // Cards are rebuilt on each bind in the order product, shop, used car, services, and
              // that order decides which card the exposure and direct-open logic use first.
              productCards=new ArrayList<>();
              if(topicInfo.getProduct_info()!=null&&!topicInfo.getProduct_info().isEmpty()){
                  productCards.addAll(topicInfo.getProduct_info());

              }
              if(topicInfo.getShop_info()!=null&&!topicInfo.getShop_info().isEmpty()){
                  productCards.addAll(topicInfo.getShop_info());

                  onlyProductCards=false;

              }
              if(topicInfo.getUsed_car_info()!=null&&!topicInfo.getUsed_car_info().isEmpty()){
                  productCards.addAll(topicInfo.getUsed_car_info());
                  onlyProductCards=false;

              }
              if(topicInfo.getServices()!=null&&!topicInfo.getServices().isEmpty()){
                  productCards.addAll(topicInfo.getServices());
                  onlyProductCards=false;

              }
              // Tracks the first card by route, or by shop id when it has no route. With any
              // cards, the bottom bar swaps the reply input for the product button.
              if(productCards!=null&&!productCards.isEmpty())
              {
                  if(!TextUtils.isEmpty(productCards.get(0).getRoute())){
                      TrackingHelper.trackBannerShow("", "bbs_topic_card",
                              productCards.get(0).getRoute(), "", topicRoute, 0);
                  }else if(productCards.get(0).getShop_id()!=0){
                      TrackingHelper.trackBannerShow(productCards.get(0).getShop_id()+"", "bbs_topic_card",
                              "", "", topicRoute, 0);

                  }
                  tv_reply.setVisibility(View.GONE);
                  ll_product.setVisibility(View.VISIBLE);
                  // "立即购买" appears only for exactly one product-info card and no other kind;
                  // otherwise the label counts all cards, e.g. two products and one shop show
                  // "商品列表(3)".
                  if(onlyProductCards&&topicInfo.getProduct_info()!=null&&topicInfo.getProduct_info().size()==1){
                      tv_product.setText("立即购买");
                  }else{
                      tv_product.setText("商品列表("+productCards.size()+")");
                  }

              }else{
                  tv_reply.setVisibility(View.VISIBLE);
                  ll_product.setVisibility(View.GONE);
              }

              // Vote topics fill the vote header with these rows in order: image tags list, the
              // topic, vote questions with a voteButton row, product cards, subjects, and a time
              // row.
              if(topicInfo.getType() == 4){
                  if(voteHeaderAdapter==null){
                      voteHeaderAdapter=new TopicDetailAdapter(getActivity(),topicInfo.getType());
                      delegateAdapter.addAdapter(0,voteHeaderAdapter);
                      voteHeaderAdapter.setClickListener(this::onItemAction);
                  }
                  if(topicInfo.getImage_tags()!=null&&topicInfo.getImage_tags().size()>0){
                      dataList.add(topicInfo.getImage_tags());
                  }
                  dataList.add(topicInfo);
                  if(topicInfo.getVote_config()!=null&&topicInfo.getVote_config().getVote_question_info_dto()!=null&&topicInfo.getVote_config().getVote_question_info_dto().size()>0) {
                      voteConfig= topicInfo.getVote_config();
                      voteHeaderAdapter.setShowCurrentVotes(topicInfo.getVote_config().getShow_current_votes());
                      voteHeaderAdapter.setVoteOperation(topicInfo.getVote_config().getVote_operation());
                      voteHeaderAdapter.setVoteStatus(topicInfo.getVote_config().getVote_status());
                      // Selections are reset for each question only when the bind does not follow
                      // a successful vote, since sharedFlag is set after a vote.
                      if(!ForumShareUtil.sharedFlag){
                          for (int i = 0; i < topicInfo.getVote_config().getVote_question_info_dto().size(); i++) {
                              ForumShareUtil.labelCache.put(topicInfo.getVote_config().getVote_question_info_dto().get(i).getVote_question_id(), new ArrayList<String>());
                          }
                      }

                     dataList.addAll( topicInfo.getVote_config().getVote_question_info_dto());
                      //投票button
                      BodyOriginal body = new BodyOriginal();
                      body.setVote_operation(topicInfo.getVote_config().getVote_operation());
                      body.setVote_participants(topicInfo.getVote_config().getVote_participants());
                      body.setRemaining_days(topicInfo.getVote_config().getRemaining_days());
                      body.setType("voteButton");
                      dataList.add(body);
                  }
                  if (productCards.size()!=0){
                      dataList.add(productCards);
                  }
                  if( topicInfo.getSubjects() != null && !topicInfo.getSubjects().isEmpty() ) {
                      dataList.add(topicInfo.getSubjects());
                  }
                  BodyOriginal body = new BodyOriginal();
                  body.setCreated_at_format(topicInfo.getCreated_at_format());
                  body.setView_count(topicInfo.getView_count());
                  body.setType("time");
                  dataList.add(body);

                  voteHeaderAdapter.setData(dataList);
              }else{
                  //显示富文本
                  if(topicInfo.getShow_is_html() == 1){
                      // Rich text mode gives the body adapter the topic as its only row and lets
                      // it render the html.
                      if(topicBodyAdapter==null){
                          topicBodyAdapter=new TopicBodyAdapter(getActivity(),topicInfo.getType(),topicInfo);
                          delegateAdapter.addAdapter(0,topicBodyAdapter);
                          topicBodyAdapter.setListener(this::onItemAction);
                      }
                      topicBodyAdapter.setShowHtml(true);
                      dataList.add(topicInfo);
                      topicBodyAdapter.setData(dataList);
                  } else {
                      if(topicBodyAdapter==null){
                          topicBodyAdapter=new TopicBodyAdapter(getActivity(),topicInfo.getType(),topicInfo);
                          delegateAdapter.addAdapter(0,topicBodyAdapter);
                          topicBodyAdapter.setListener(this::onItemAction);
                      }
                      // Block mode adds a title row when there is a title, then numbers the body
                      // blocks before adding them.
                      if(!TextUtils.isEmpty(topicInfo.getTitle())){
                          BodyOriginal bodyTitle = new BodyOriginal();
                          bodyTitle.setTopicTitle(topicInfo.getTitle());
                          bodyTitle.setType("title");
                          dataList.add(bodyTitle);
                      }

                      // Images are numbered from 1 and votes from 1; only the first video is
                      // flagged, and firstVideoPosition stores its index plus one, with 0 meaning
                      // no video. Example: [string, image, video, image, video] numbers the images
                      // 1 and 2, flags index 2, sets firstVideoPosition 3 and counts one text
                      // block.
                      int textCount = 0;//文字段落数量
                      int imageCount = 1;//获取图片标号及实际图片数量
                      int voteNumber = 1;//标记投票流水位置
                      firstVideoPosition =0;
                      for (int i = 0; i < topicInfo.getBody_original().size(); i++) {
                          if (TextUtils.equals("image",topicInfo.getBody_original().get(i).getType())) {
                              topicInfo.getBody_original().get(i).setImgposition(imageCount);
                              imageCount++;
                          }
                          if (TextUtils.equals("vote",topicInfo.getBody_original().get(i).getType())) {
                              topicInfo.getBody_original().get(i).setVotePosition(voteNumber);
                              voteNumber++;
                          }

                          if (TextUtils.equals("video",topicInfo.getBody_original().get(i).getType())&& firstVideoPosition == 0 ) {
                              firstVideoPosition = i+1;
                              topicInfo.getBody_original().get(i).setFirstPosition(true);
                          }else {
                              topicInfo.getBody_original().get(i).setFirstPosition(false);
                          }
                          if (TextUtils.equals("string",topicInfo.getBody_original().get(i).getType())) {
                              textCount++;
                          }
                      }
                      topicBodyAdapter.setTextCount(textCount);
                      dataList.addAll(topicInfo.getBody_original());
                      if(topicInfo.getVote_config()!=null&&topicInfo.getVote_config().getVote_question_info_dto()!=null&&topicInfo.getVote_config().getVote_question_info_dto().size()>0) {
                          voteConfig= topicInfo.getVote_config();
                          topicBodyAdapter.setShowCurrentVotes(topicInfo.getVote_config().getShow_current_votes());
                          topicBodyAdapter.setVoteOperation(topicInfo.getVote_config().getVote_operation());
                          topicBodyAdapter.setVoteStatus(topicInfo.getVote_config().getVote_status());
                          if(!ForumShareUtil.sharedFlag){
                              for (int i = 0; i < topicInfo.getVote_config().getVote_question_info_dto().size(); i++) {
                                  ForumShareUtil.labelCache.put(topicInfo.getVote_config().getVote_question_info_dto().get(i).getVote_question_id(), new ArrayList<String>());
                              }
                          }

                          dataList.addAll( topicInfo.getVote_config().getVote_question_info_dto());
                          //投票button
                          BodyOriginal body = new BodyOriginal();
                          body.setVote_operation(topicInfo.getVote_config().getVote_operation());
                          body.setVote_participants(topicInfo.getVote_config().getVote_participants());
                          body.setRemaining_days(topicInfo.getVote_config().getRemaining_days());
                          body.setType("voteButton");
                          dataList.add(body);
                      }

                      if (productCards.size()!=0){
                          dataList.add(productCards);
                      }
                      if( topicInfo.getSubjects() != null && !topicInfo.getSubjects().isEmpty()) {
                          dataList.add(topicInfo.getSubjects());
                      }
                      BodyOriginal body = new BodyOriginal();
                      body.setCreated_at_format(topicInfo.getCreated_at_format());
                      body.setView_count(topicInfo.getView_count());
                      body.setType("time");
                      dataList.add(body);

                      topicBodyAdapter.setVoteQuestionNum(topicInfo.getVote_question_num());
                      topicBodyAdapter.setData(dataList);
                  }
              }
              // With isSubmit, recommendations are refreshed. After a vote refresh the reply
              // reload is skipped once; otherwise the topic type goes to both reply adapters and
              // replies reload from page 1 after scrolling to the top. Circle detail reloads on
              // every bind.
              if(isSubmit){
                  loadRelatedPage(true);
                  if (pendingVoteRefresh) {
                      pendingVoteRefresh = false;
                  } else {
                      replyFooterAdapter.setTopicType(topicType);
                      replyListAdapter.setTopicType(topicType);
                      scrollAndLoadReplies(true);
                  }

              }
              loadCircleDetail();
          }catch (Exception e){
               getActivity().finish();
              NotifyMsgHelper.showToastGravity(getActivity(),"帖子异常,请重新打开帖子",false,
                  Gravity.CENTER);
          }
    }

    private ReportDialogFragment reportDialog;
    /**
     * The report fragment is reused, with fresh arguments set each time: topic id, report url and
     * circle id.
     */
    private void showReportDialog(){
        if(Util.isContextUnusable(getActivity())){
            return;
        }
       if(topicInfo==null)return;
        if(reportDialog==null){
            reportDialog=new ReportDialogFragment();
        }
        Bundle bundle=new Bundle();
        bundle.putInt("topicId",topicInfo.getId());
        bundle.putString("jumpUrl",topicInfo.getJump_report_url());
        bundle.putInt("circleId",getCircleId());
        reportDialog.setArguments(bundle);
        reportDialog.show(getActivity().getSupportFragmentManager(),"ReportDialogFragment");
    }

    /**
     * 图片预览
     */
    private void previewImages(List<String> imgUrl, List<String> imgAnnotation, int cPosition){

        // The url and annotation lists are parallel, so annotations must have at least as many
        // entries as urls; cPosition is the index of the tapped image among them.
        if(imgUrl != null && !imgUrl.isEmpty()){


            ArrayList<CommentPictureBeen> list = new ArrayList<>();

            for (int i = 0; i < imgUrl.size(); i++) {
                CommentPictureBeen been = new CommentPictureBeen();
                been.setPicture(imgUrl.get(i));
                been.setPictureTips(imgAnnotation.get(i));
                list.add(been);
            }
            Intent intent = new Intent(getActivity(), CheckAndDeletePicturesActivity.class);
            intent.putExtra("pictureList", list);
            intent.putExtra("position", cPosition);
            intent.putExtra("imageNum", list.size());
            intent.putExtra("intotype", "FOUND");
            intent.putExtra("canDeleteOrNot", false);
            intent.putExtra("from", "forum");
            startActivity(intent);
        }
    }

    // 圈子详情
    private boolean circleLoaded = false;
    private Integer circleId = null;

    /**
     * Caches the circle id; null, -1 (the argument default) or any value up to 0 is replaced by
     * the topic's circle id, or 0 without one. Example: argument -1 and topic circle 12 give 12.
     */
    private Integer getCircleId() {
        Integer id = circleId;
        if (id == null || id.intValue() <= 0) {
            circleId = topicInfo.getCircle_id() == null ? 0 : topicInfo.getCircle_id().intValue();
        }
        return circleId;
    }

    /**
     * Topics with a circle id request its detail; without one, the circle section shows only its
     * line.
     */
    @SuppressLint("AutoDispose")
    private void loadCircleDetail() {
        if (topicInfo != null && topicInfo.getCircle_id() != null) {
            HashMap  hashMap = new HashMap();
            hashMap.put("circleId", getCircleId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(hashMap));
            RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .getCircleDetail(body)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<BBSCircleDetailData>>() {
                        @Override
                        protected void onResponse(boolean isSuccess, Response<BBSCircleDetailData> result) {
                            if(Util.isContextUnusable(getActivity()))return;
                            BBSCircleDetailData model = new BBSCircleDetailData();
                            model.setTopicId(topicInfo.getId());
                            // On success the data gets the topic id and goes to the circle
                            // adapter; entering a rider circle is tracked only on the first
                            // success on this page.
                            if (result != null && result.isSuccessful() && result.getData() != null) {
                                if (circleHeaderAdapter != null) {
                                    BBSCircleDetailData data = result.getData();
                                    data.setTopicId(topicInfo.getId());
                                    circleHeaderAdapter.setData(data);
                                    if (!circleLoaded) {
                                        circleLoaded = true;
                                        ForumTrackUtilsKt.showRiderCircleEnter(data.getCircleId(), topicInfo.getId());
                                    }
                                }
                            } else {
                                // A failed response shows the error state, using the author's car
                                // line name, or an empty string, as circle name; a thrown error
                                // shows the error state without a name.
                                model.setReqError(true);
                                if (topicInfo.getUser() != null) {
                                    model.setCircleName(CarTextUtils.emptyIfBlank(topicInfo.getUser().getVehicle_line_name()));
                                }
                                if (circleHeaderAdapter != null) {
                                    circleHeaderAdapter.setData(model);
                                }
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            if(Util.isContextUnusable(getActivity()))return;
                            BBSCircleDetailData model = new BBSCircleDetailData();
                            model.setReqError(true);
                            if (circleHeaderAdapter != null) {
                                circleHeaderAdapter.setData(model);
                            }
                        }
                    });
        } else {
            if (circleHeaderAdapter != null) {
                circleHeaderAdapter.showOnlyLine();
            }
        }
    }

    /**
     * 请求相关推荐
     */
    @SuppressLint("AutoDispose")
    private void loadRecommend(){
        // Builds the request from pageHelper's page, a page size of 6, the location and vehicle
        // ids, the rankId from the previous response and the current loadAction.
        if(presenter!=null){
            RecommendRequestData data=new RecommendRequestData();
            data.setAction(""+loadAction);
            data.setCity_id(""+cityId);
            data.setPage_num(pageHelper.getPage());
            data.setPage_size(maxRecommendCount);
            data.setProvince_id(provinceId);
            data.setProvince_name(""+provinceName);
            data.setRank_id(rankId);
            data.setVehicle_id(vehicleId);
            presenter.getRecommend(data);
        }
    }

    /**
     * 加载相关推荐分页
     */
    private void loadRelatedPage(boolean refresh){
        // Type 2 topics stop here, so no recommendations are requested. A refresh resets the page
        // and starts a new exposure session.
        TopicDetailInfo info = topicInfo;
        if(info!=null){
            allowPaging = info.getType()!=2;
        }
        if(!allowPaging){
            return;
        }
        if(pageHelper==null){
            pageHelper=new PageUtil();
        }
        if(refresh){
            trackReplyTab(true);
            pageHelper.reset();
        }
        // The very first request uses "init", later refreshes "down" and paging "up"; the request
        // is skipped when pageHelper decides so from the footer state.
        if(firstLoad){
            firstLoad=false;
            loadAction=initAction;
        }else if(refresh){
            loadAction=downAction;
        }else{
            loadAction=upAction;
        }
        if(pageHelper.shouldSkipLoad(footAdapter)){
            return;
        }
        loadRecommend();
    }

    /**
     * 显示相关推荐数据集合
     */
    @Override
    public void setRecommend(boolean flag, TopicDetailRelevantData response) {
        // On failure the page is stepped back; if nothing has been shown yet, the related header
        // and the see-more footer are hidden.
        if(!flag||Util.isContextUnusable(getContext())){
            pageHelper.decrementPage();
            if(relatedAdapter.getItemCount()<=0){
                relatedFooterAdapter.setVisible(false);
                loadMoreAdapter.setVisibilities(false, false);
            }
            return;
        }
        pageHelper.finishLoading();
        // Keeps the latest non-empty rankId for the next request and for the adapter's click
        // tracking.
        if(response!=null&&response.getMeta()!=null&&!TextUtils.isEmpty(
                response.getMeta().getRank_id())){
            rankId=response.getMeta().getRank_id();      //更新rankId
            relatedAdapter.setRankId(rankId);
        }
       // Recommended items come first, followed by adaptive items.
       List<TopicDetailInfo> temp=new ArrayList<>();
       if(response.getRecommend_list()!=null&&response.getRecommend_list().size()>0){
           temp.addAll(response.getRecommend_list());
       }
        if (response.getAdaptive_list() != null && response.getAdaptive_list().size() > 0) {
            temp.addAll(response.getAdaptive_list());
        }
        if(temp.size()==0){
            if (pageHelper.getPage() == 1) {
                relatedFooterAdapter.setVisible(false);
                loadMoreAdapter.setVisibilities(false,false);
                relatedAdapter.clear();
            }
        }else{
            relatedFooterAdapter.setVisible(true);
            loadMoreAdapter.setVisibilities(false,true);
            if (pageHelper.getPage() == 1) {
                relatedAdapter.clear();
            }
            List<TopicDetailInfo>  showRelatedList=new ArrayList<>();
            relatedTopics.clear();   //每次返回数据时清空
            // Three or fewer items are all shown; with more, the first three are shown, indexes 3
            // to 5 are held for see-more and the rest are dropped. Example: 8 items shows 0-2,
            // holds 3-5 and drops 6-7.
            if(temp.size()<=3){
                showRelatedList.addAll(temp);
            }else if(temp.size()> 3){
                loadMoreAdapter.setVisibilities(true,true);
                for (int i = 0; i < temp.size(); i++) {
                    if(i<3){
                       showRelatedList.add(temp.get(i));
                    }else if(i<6){
                        relatedTopics.add(temp.get(i));
                    }
                }
            }
            relatedAdapter.addData(showRelatedList);
            // Only recommend_list ids are tracked here, not the adaptive items.
            trackRecommendListing(response.getRecommend_list(),1);
        }
    }


    /**
     * 相关推荐埋点
     */
    private void trackRecommendListing(List<TopicDetailInfo> itemList,int position){
        // Position 1 tracks the first three ids and any other position the first six; a null or
        // empty list sends no event.
        JSONArray array=new JSONArray();
        if(itemList!=null&&!itemList.isEmpty()){
            if(position==1){
                if(itemList.size()>3){
                    for (int i = 0; i < 3; i++) {
                        array.put(""+itemList.get(i).getId());
                    }
                }else{
                    for (TopicDetailInfo info:itemList
                            ) {
                        array.put(""+info.getId());
                    }
                }
            }else{
                if(itemList.size()>6){
                    for (int i = 0; i < 6; i++) {
                        array.put(""+itemList.get(i).getId());
                    }
                }else{
                    for (TopicDetailInfo info:itemList
                            ) {
                        array.put(""+info.getId());
                    }
                }
            }
            try {
                JSONObject object = new JSONObject();
                object.put("idList",array);
                object.put("itemCount",array.length());
                object.put("moduleType","相关推荐");
                if (!object.has("pageUrl")) {
                    object.put("pageUrl", TrackingManager.pageName);
                }
                EventTracker.getInstance().track("listing", object);
            } catch (JSONException e) {
                StringUtils.logError(e, new StringBuilder(">>> "));
            }
        }
    }

    /**
     * 自定义事件格式
     */
    private void trackElementWithContent(String key,String content){
        // Sends a clickElement event with the key as elementId, and content only when it is
        // non-empty; a JSONException is printed and no event is sent.
        JSONObject trackObject = new JSONObject();
        try {
             trackObject.put("elementId", key);
            if(!TextUtils.isEmpty(content)){
                trackObject.put("content", content);
            }
            EventTracker.getInstance().track("clickElement", trackObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Order matters here. The presenter is attached first, arguments are read, and views bound
     * before initView builds the sections that initListeners then uses. The hint timer starts
     * after the animators exist, and static vote state is reset before any bind. A passed topic
     * with a non-zero id binds at once without a fetch; otherwise the detail is requested.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter=new TopicDetailsPresenter();
        presenter.attachView(this);
        Bundle args = getArguments();
        if (args != null) {
           topicId = args.getString("topicId");
           currentUserId= MyCenterUtil.getUserId(getContext());
           showHomeButton=args.getInt("isShowHomeButton",0);
           backToCircleTab=args.getInt("backToCircleTab",0);
           scrollToReply=args.getInt("scrollToReply",0);
           showReplyWindow=args.getBoolean("showReplyWindow",false);
           turnType=args.getInt("turnType",-1);
           topicInfo=(TopicDetailInfo)args.getSerializable("topicDetailInfo");
           // -1 when absent; getCircleId treats any value up to 0 as unknown and reads the topic's
           // circle id instead.
           circleId = args.getInt("circleId", -1);
        }
       unbinder=ButterKnife.bind(this,view);
        //初始化视图和控件绑定
        initView();
        initListeners();
        startReplyTimer();

        provinceName= LocationUtil2.getProvince(getActivity(),"");
        provinceId=LocationUtil2.getProvinceId(getActivity(),"");
        cityId = LocationUtil2.getCityId(getActivity(),"");
        if(priviRa!=ModelsManager.getInstance().getDefaultCar()){
            priviRa=ModelsManager.getInstance().getDefaultCar();

        }
        ForumShareUtil.sharedFlag=false;
        ForumShareUtil.labelCache.clear();
        if(priviRa!=null){
            vehicleId=priviRa.getVehicleID();
        }
        if(topicInfo!=null&&topicInfo.getId()!=0){
            bindTopic(true);
        }else {
            initData();
        }
        // Initialised last, after the first bind has already started the recommendation request.
        relatedTopics=new ArrayList<>();
    }

    final int replyTurnType=1;

    /**
     * 删除回复的结果: on success the reply list is loaded again from page 1, otherwise the
     * server's message is shown.
     */
    @Override
    public void onDeleteReplyResult(BaseBBSJava info, int position) {
        // Does nothing once the context can no longer be used; a null or failed result without a
        // message is silent.
        if (Util.isContextUnusable(getContext())) {
            return;
        }
        if (info != null && info.isSuccessful()) {
            NotifyMsgHelper.showToastGravity(getActivity(), "\n删除成功\n", false, Gravity.CENTER);
            loadReplies(true);
        } else if (info != null && !TextUtils.isEmpty(info.getMessage())) {
            NotifyMsgHelper.showToast(getActivity(), info.getMessage());
        }
    }

    /**
     * Top-level replies use pageIndex with five per page; sub replies use childPageIndex, which
     * loadChildReplies computes with five per page.
     */
    int pageIndex=1;
    int childPageIndex=1;
    int pageSize=5;
    int childPageSize =5;

    private void initView() {
       // The share bar threshold is computed once from AppConfig.versionCode minus 150 dp in
       // pixels, and onScrolled compares the total scroll with it.
       pageHelper=new PageUtil();
       getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
       shareScrollOffset =(AppConfig.versionCode-PhotoPickerUtil.dp2px(getContext(),150));
       layoutManager = new VirtualLayoutManager(getContext());

       // Stable ids are on, and the order of addAdapter calls sets the section order from top to
       // bottom; bindTopic later inserts the body or vote adapter at index 0.
       delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
       replyListAdapter=new TopicReplyAdapter(getActivity());
       relatedAdapter=new TopicRelevantAdapter(getContext(),0,topicRoute,"clickBBSTopic");
       relatedAdapter.setMaxCount(maxRecommendCount);
       relatedAdapter.setVisible(true);
       errorAdapter=new TopicDetail404Adapter((getActivity()));
       replyFooterAdapter=new StatusFooterAdapter(34);
       relatedFooterAdapter=new StatusFooterAdapter(35);
       relatedFooterAdapter.setVisible(false);
       footAdapter=new TuhuFootAdapter(getActivity(), null, delegateAdapter);
       footAdapter.setEnabledFoot(true);
       loadMoreAdapter=new TopicFooterAdapter();
       loadMoreAdapter.setTipsVisible(false);
       loadMoreAdapter.setTopicId(""+topicId);
       circleHeaderAdapter = new CircleInfoAdapter(getContext());

       delegateAdapter.addAdapter(errorAdapter);
       delegateAdapter.addAdapter(circleHeaderAdapter);
       delegateAdapter.addAdapter(relatedFooterAdapter); //相关推荐标题
       delegateAdapter.addAdapter(relatedAdapter);     //相关推荐
       delegateAdapter.addAdapter(loadMoreAdapter);     //查看更多
       delegateAdapter.addAdapter(replyFooterAdapter);  //全部回复标题
       delegateAdapter.addAdapter(replyListAdapter);  //回复列表
       delegateAdapter.addAdapter(footAdapter);
       rvList.setLayoutManager(layoutManager);
       // Without an item animator, repeated setData and insert calls redraw rows without
       // animations.
       rvList.setItemAnimator(null);
       rvList.setAdapter(delegateAdapter);

       exposeTracker.bindRecycleView(rvList);
       getLifecycle().addObserver(exposeTracker);
       tv_product.getPaint().setFakeBoldText(true);
    }
    int firstVideoPosition = 0;
    /**
     * Recommendation paging state; initView creates it, and loadRelatedPage creates one too if it
     * is missing.
     */
    private PageUtil  pageHelper;

    /**
     * 数据初始化入口
     */
    private void initData(){
        // An empty id closes the page, and no detail request is sent.
        if(TextUtils.isEmpty(topicId)) {
            getActivity().finish();
            NotifyMsgHelper.showToastGravity(getActivity(),"帖子异常,请重新打开帖子",false,
                    Gravity.CENTER);
            return;
        }
        loadTopicDetail();
    }

    /**
     * 分享、图片预览、回复、点赞、投票等列表操作
     */
    public void onItemAction(int actionType, int position, String actionId, int viewPosition) {
        // Central handler for taps reported by the body, vote and reply adapters as well as share
        // buttons; it returns when the context is unusable or no topic is loaded.
        if (Util.isContextUnusable(getContext())) {
            return;
        }
        TopicDetailInfo info = topicInfo;
        if (info == null) {
            return;
        }
        switch (actionType) {
            case 0:
                shareTopic(ForumShareUtil.buildShareEntity(getActivity(), topicInfo), 0);
                break;
            case 1:
                shareTopic(ForumShareUtil.buildShareEntity(getActivity(), topicInfo), 1);
                break;
            case 2: {
                ShareHelper shareHelper = ShareHelper.getInstance();
                shareHelper.setShareParams(ForumShareUtil.buildShareEntity(getActivity(), topicInfo));
                shareHelper.shareToWeChatTimeline(getActivity());
                break;
            }
            case 4: {
                // Collects image urls and annotations in body order. position is the 1-based
                // number given to each image in bindTopic, so image 3 opens the preview at index
                // 2.
                if (info == null || info.getBody_original() == null || topicInfo.getBody_original().isEmpty()) {
                    return;
                }
                ArrayList<String> imgUrls = new ArrayList<>();
                ArrayList<String> imgAnnotations = new ArrayList<>();
                for (int i = 0; i < topicInfo.getBody_original().size(); i++) {
                    if ("image".equals(topicInfo.getBody_original().get(i).getType())) {
                        imgUrls.add(topicInfo.getBody_original().get(i).getContent());
                        imgAnnotations.add(topicInfo.getBody_original().get(i).getAnnotation());
                    }
                }
                previewImages(imgUrls, imgAnnotations, position - 1);
                break;
            }
            case 5:
            case 19:
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                trackReplyClick("回复_楼层");
                // Floor replies store the reply position as replyItemId and pass the view position
                // on as the dialog's "position".
                replyItemId = position;
                showAnswerDialog(viewPosition);
                break;
            case 8: {
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                // The request carries the pre-toggle state, and the row changes at once. Example:
                // voted 0 with 4 votes sends voteUp and shows voted 1 with 5.
                replyVoteState = replyListAdapter.getData().get(position).getVoted();
                requestVote(actionId, replyVoteState, "reply", position);
                replyVoteState = replyVoteState == 0 ? 1 : 0;
                TopicReplyInfo reply = replyListAdapter.getData().get(position);
                int voteCount = reply.getVote_count();
                reply.setVoted(replyVoteState);
                reply.setVote_count(replyVoteState == 1 ? voteCount + 1 : voteCount - 1);
                replyListAdapter.updateReply(reply, position, voteCount + 1 + "something");
                break;
            }
            case 9:
            case 10:
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                // Both types ask for confirmation with action type 1.
                showConfirmDialog("是否采纳为最佳答案", 1, position, actionId);
                break;
            case 11: {
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                ArrayList voteBodies = new ArrayList<>();
                List votes = voteBodies;
                // With more than one question, the body adapter's collected answers must not be
                // empty. With one question, a choice must be selected for actionId, and one body
                // of position and actionId is sent.
                if (topicInfo.getVote_question_num() > 1) {
                    votes = topicBodyAdapter.getVoteBodies();
                    if (votes == null || votes.isEmpty()) {
                        NotifyMsgHelper.showToastGravity(getActivity(), "您还有选项没有选择", false, Gravity.CENTER);
                        return;
                    }
                } else {
                    if (!ForumShareUtil.hasSelectedChoice("" + actionId)) {
                        NotifyMsgHelper.showToastGravity(getActivity(), "您还没有选择任何选项", false, Gravity.CENTER);
                        return;
                    }
                    voteBodies.add(new VotePostBody(position, actionId));
                }
                submitVote(votes);
                break;
            }
            case 15: {
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                // Builds one answer per question from the choices cached in labelCache. Single
                // choice applies to text_single_choice and image_text_single_choice.
                ArrayList<BBSVotePostItemData> answers = new ArrayList<>();
                for (int i = 0; i < voteConfig.getVote_question_info_dto().size(); i++) {
                    BBSVoteQuestionInfo question = voteConfig.getVote_question_info_dto().get(i);
                    ArrayList<String> choices = new ArrayList<>();
                    choices.addAll(ForumShareUtil.labelCache.get(question.getVote_question_id()));
                    // A required question with no choice, or a multi-choice question below its
                    // minimum, shows a toast and ends the loop early. Example: three questions
                    // with the second left empty collect one answer, and submitVoteData then sends
                    // nothing.
                    int singleChoice = !TextUtils.equals("text_single_choice", question.getQuestion_type())
                            && !TextUtils.equals("image_text_single_choice", question.getQuestion_type()) ? 0 : 1;
                    if (choices.size() <= 0 && question.getRequired_answer() == 1) {
                        NotifyMsgHelper.showToast(getActivity(), "选好带*的问题就能提交了");
                        break;
                    }
                    if (singleChoice == 0 && question.getRequired_min_choice() == 1 && choices.size() >= 0
                            && choices.size() < question.getMin_choice_num()) {
                        NotifyMsgHelper.showToast(getActivity(), "满足多选条件就能点我啦");
                        break;
                    }
                    BBSVotePostItemData answer = new BBSVotePostItemData();
                    answer.setVoteQuestionId(question.getVote_question_id());
                    answer.setVoteChoiceIds(choices);
                    answers.add(answer);
                }
                submitVoteData(answers);
                return;
            }
            case 16:
                // Loads the next page of sub replies for the "more" row at this position; they
                // come back through setRepliesTwo.
                loadChildReplies(position);
                break;
            case 18: {
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                // Like toggle for a reply row that never drops below zero: voted with 0 votes
                // stays at 0, not voted with 4 becomes 5.
                TopicReplyInfo reply = replyListAdapter.getData().get(position);
                reply.getChildPosition();
                int id = reply.getId();
                int voted = reply.getVoted();
                requestVote(id + "", voted, "reply", position);
                int voteCount = reply.getVote_count();
                reply.setVoted(voted == 0 ? 1 : 0);
                int newCount = 0;
                if (voted == 1) {
                    if (voteCount != 0) {
                        newCount = voteCount - 1;
                    }
                } else {
                    newCount = voteCount + 1;
                }
                reply.setVote_count(newCount);
                replyListAdapter.updateReply(reply, position, voteCount + 1 + "something");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 分享帖子,0为弹出分享面板,其余直接分享到微信
     */
    private void shareTopic(ShareParams shareParams, int shareType) {
        // Type 0 opens the share panel, whose poster callback requests the mini program code. Any
        // other type shares straight through the share helper's session share with a listener that
        // does nothing.
        if (shareType == 0) {
            CommonShareDialog dialog = new CommonShareDialog.Builder(getActivity())
                    .setShareParams(shareParams)
                    .setCallback(callback -> onPosterRequested(callback))
                    .setCancelListener(dialogInterface -> {})
                    .setListener(null)
                    .build();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            ShareHelper shareHelper = ShareHelper.getInstance();
            shareHelper.setShareParams(shareParams);
            shareHelper.shareToWeChatSession(getActivity());
            shareHelper.setListener((platform, success) -> {});
        }
    }

    /**
     * Called by the share panel when a poster is requested; the callback receives the poster or a
     * null image.
     */
    private void onPosterRequested(CommonShareDialog.ShareDialogView callback) {
        LogUtil2.e(">>> 获取小程序二维码");
        loadMiniProgramCode(callback);
    }

    /**
     * 获取小程序码并生成分享海报
     */
    @SuppressLint("AutoDispose")
    private void loadMiniProgramCode(@NonNull CommonShareDialog.ShareDialogView callback) {
        // Shows the creating state, then asks for a code with the fixed channel, page path and
        // scene "id=" plus the topic id. A code url produces the poster from BBSTools with the
        // topic cover or defaultCoverUrl; no code gives the callback a null image and an empty
        // cover.
        callback.showCreatingView();
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", "WX_APP_QA");
        map.put("url", "pages/forumDetail");
        map.put("scene", "id=" + topicInfo.getId());
        RetrofitManager.getInstance(1).createService(BBSService.class).getMINIProgramCodeUrl(map)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MiniProgramCodeBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MiniProgramCodeBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getCodeUrl())) {
                            TopicDetailInfo info = topicInfo;
                            String coverUrl = info != null && !TextUtils.isEmpty(info.getCover_image_url())
                                    ? topicInfo.getCover_image_url() : defaultCoverUrl;
                            callback.createPreviewImage(BBSTools.createSharePaperImage(getActivity(), topicInfo,
                                    bean.getCodeUrl()), coverUrl);
                        } else {
                            callback.createPreviewImage(null, "");
                        }
                    }
                });
    }

    /**
     * 获取前三条回复及回复总数
     */
    @SuppressLint("AutoDispose")
    void loadTopReplies() {
        // Requests the first three replies with the current filter. A non-empty page replaces the
        // reply list and keeps the filter on the header; an empty page shows the empty state and
        // gives the header the filter "false".
        TreeMap map = new TreeMap();
        map.put("topic_id", topicId);
        map.put("page", "1");
        map.put("filter", replyFilter);
        map.put("per_page", "3");
        RetrofitManager.getInstance(7).createService(BBSService.class).getTopicRepliesOne(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<BBSListWithPage<TopicReplyInfo>>() {
                    private void scrollToReplies() {
                        rvList.scrollToPosition(2);
                    }

                    @Override
                    public void onSuccess(BBSListWithPage<TopicReplyInfo> page) {
                        if (Util.isContextUnusable(getContext())) {
                            return;
                        }
                        if (page != null && tv_reply_num != null && replyListAdapter != null) {
                            if (page.getTotal() > 0) {
                                replyCount = page.getTotal();
                                tv_reply_num.setText(formatCount(page.getTotal()));
                                replyListAdapter.setTotal(page.getTotal());
                            } else {
                                replyCount = 0;
                                replyListAdapter.setTotal(0);
                            }
                            if (page.getData() != null && !page.getData().isEmpty()) {
                                List<TopicReplyInfo> data = page.getData();
                                replyLoadFailed = true;
                                replyListAdapter.clear();
                                replyListAdapter.setEmpty(false);
                                replyListAdapter.addData(data);
                                replyFooterAdapter.setFilter(replyFilter);
                            } else {
                                replyLoadFailed = false;
                                replyListAdapter.setEmpty(true);
                                replyFooterAdapter.setFilter("false");
                            }
                            // The 300 ms delay lets the list lay out the new rows before
                            // scrolling.
                            if (scrollToReply == 1) {
                                new Handler().postDelayed(() -> scrollToReplies(), 300);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        markReplyLoadFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the topic by id. Each successful response first makes all sections and the header
     * visible again, undoing an earlier 404 state, and ends the pull-to-refresh. A 404 hides
     * content, replies and header, shows the error section and still loads recommendations; other
     * errors leave the page as it is.
     */
    @SuppressLint("AutoDispose")
    private void loadTopicDetail() {
        RetrofitManager.getInstance(13).createService(BBSService.class)
                .getTopicDetail(topicId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBST<TopicDetailInfo>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, BaseBBST<TopicDetailInfo> response) {
                        if (Util.isContextUnusable(getContext())) {
                            return;
                        }
                        if (response == null) return;
                        errorAdapter.setVisible(false);
                        if(topicBodyAdapter != null)topicBodyAdapter.setShowItems(true); //设置可见
                        if(voteHeaderAdapter!= null) voteHeaderAdapter.setVisible(true);
                        replyListAdapter.setVisible(true);
                        replyFooterAdapter.setVisible(true);
                        head.setVisibility(View.VISIBLE);
                        prView.finishRefresh();
                        TopicDetailInfo data = response.getData();
                        // Missing data or id 0 goes to onError with null, which clears
                        // pendingVoteRefresh and ends the refresh but shows no 404 state, since
                        // null is not an HttpCodeException.
                        if (data == null||data.getId()==0) {
                            onError(null);
                            return;
                        }
                        topicInfo=data;
                        bindTopic(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pendingVoteRefresh = false;
                        if (Util.isContextUnusable(getContext())) {
                            return;
                        }
                        prView.finishRefresh();
                        if (e == null || !(e instanceof BBSHttpCodeInterceptor.HttpCodeException)) {
                            return;
                        }
                        BBSHttpCodeInterceptor.HttpCodeException httpCodeException = (BBSHttpCodeInterceptor.HttpCodeException)e;
                        if (httpCodeException.getErrorCode() == 404) {
                            errorAdapter.setVisible(true);
                            if (topicBodyAdapter != null) topicBodyAdapter.setShowItems(false); //设置为不可见
                            if(voteHeaderAdapter!= null) voteHeaderAdapter.setVisible(false);
                            replyListAdapter.setVisible(false);
                            replyFooterAdapter.setVisible(false);
                            head.setVisibility(View.GONE);
                            loadRelatedPage(true);
                        }
                    }
                });
    }

    /**
     * Must run after initView, because it wires the adapters built there; the body and vote
     * adapters are wired here only when they already exist.
     */
    public void initListeners() {
        replyListAdapter.setListener(this::onItemAction);
        if (topicBodyAdapter != null) {
            topicBodyAdapter.setListener(this::onItemAction);
        }
        if (voteHeaderAdapter != null) {
            voteHeaderAdapter.setClickListener(this::onItemAction);
        }
        prView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                     int accumulatedDy;     // 自上次停止滚动后累计的滑动距离
                     private int shareState;
                     int totalScrollY = 0;
                     private int firstVisible;
                     private int visibleCount;
                     private int lastVisible;

                     // When scrolling stops on the last item and the footer is not 51, the footer
                     // switches to 34 and the next reply page is requested. accumulatedDy is reset
                     // on every state change, so the 200 px rule applies per gesture.
                     @Override
                     public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                         super.onScrollStateChanged(recyclerView, newState);
                         int pagerCount = 51;
                         if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                             if ((lastVisible) == delegateAdapter.getItemCount() - 1) {
                                 if (footAdapter.getFootType() != pagerCount) {
                                     footAdapter.setFootType(34);
                                     loadAction = "up";
                                     loadReplies(false);
                                 }
                             }
                             // Autoplay runs for a body adapter unless the topic is both html and
                             // type 4.
                             if(topicBodyAdapter !=null&& topicInfo != null) {
                                 if(topicInfo.getShow_is_html() != 1 || topicInfo.getType() != 4) playVisibleVideo(recyclerView);
                             }
                         }
                         accumulatedDy = 0;
                     }
                     // Rows are read from the body adapter by list position, which works because
                     // it sits at index 0. The first video row found is started muted when partly
                     // visible, on Wi-Fi, not in player state 2 and not already marked playing.
                     // Without any video row, all videos are released.
                     private void playVisibleVideo(RecyclerView recyclerView){
                         int i;
                         for (i = 0; i < visibleCount; i++) {
                             int position = firstVisible + i;
                             if (position < topicBodyAdapter.getData().size() && topicBodyAdapter.getData().get(position) instanceof BodyOriginal) {
                                 BodyOriginal model = (BodyOriginal) topicBodyAdapter.getData().get(position);
                                 if (TextUtils.equals("video",model.getType()) && recyclerView.getChildAt(i) != null
                                         && recyclerView.getChildAt(i).findViewById(R.id.video) != null) {
                                     MyVideoPlayer player = (MyVideoPlayer) recyclerView.getChildAt(i).findViewById(R.id.video);
                                     Rect rect = new Rect();
                                     boolean global = player.getLocalVisibleRect(rect);
                                     if(global&&JCUtils.isWifiConnected(getContext())&&player.currentState!=2&&!model.isPlaying()){
                                         model.setPlaying(true);
                                         player.startButton.performClick();
                                         player.silence.performClick();
                                     }
                                     break;
                                 }
                             }
                         }
                         if(i>=visibleCount){
                             JCVideoPlayer.releaseAllVideos();
                         }
                     }
                     @Override
                     public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                         super.onScrolled(recyclerView, dx, dy);
                         if (dy >= 0) {      //向下滑动
                           accumulatedDy += dy;

                         } else {  //向上滑动
                           accumulatedDy += dy;
                         }
                         totalScrollY += dy;
                         if (Math.abs(accumulatedDy) > 200) {
                             if (dy >= 0) {
                                  shareState = 1;
                                 if (totalScrollY>=shareScrollOffset&&rl_share.getVisibility() == View.GONE) {

                                     rl_share.setVisibility(View.VISIBLE);
                                     rl_title.setVisibility(View.GONE);

                                     lyt_attention.setVisibility(View.GONE);
                                     tvTopicReport.setVisibility(View.GONE);
                                     moreView.setVisibility(View.GONE);
                                 }
                             } else {
                                shareState = 0;
                                 if (totalScrollY<shareScrollOffset&&rl_share.getVisibility() == View.VISIBLE) {
                                     rl_share.setVisibility(View.GONE);
                                     rl_title.setVisibility(View.VISIBLE);
                                     if(followState==0){
                                         lyt_attention.setVisibility(View.VISIBLE);

                                     }
                                     moreView.setVisibility(View.VISIBLE);
                                     tvTopicReport.setVisibility(View.VISIBLE);
                                 }
                             }
                         }

                         if(topicBodyAdapter !=null)
                         {
                             topicBodyAdapter.setShareState(shareState);
                         }
                         // Saved on every scroll for the idle-state paging check and the video
                         // autoplay loop.
                         firstVisible = layoutManager.findFirstVisibleItemPosition();
                         lastVisible = layoutManager.findLastVisibleItemPosition();
                         visibleCount = lastVisible - firstVisible;
                     }
                 });

       // The see-more button appends the held-back recommendations. The hint animators are built
       // here, so startReplyTimer must be called after this method.
       loadMoreAdapter.setSeeMoreListener(() -> loadMoreRelated());
        startReplyAnimation();
    }


    /**
     *
     * 下拉刷新
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pull to refresh resets the reply filter and vote selections before fetching again;
        // bindTopic(true) then reloads replies and recommendations.
        loadAction = "down";
        replyFilter="vote_count";
        ForumShareUtil.sharedFlag=false;
        ForumShareUtil.labelCache.clear();
        loadTopicDetail();
    }

    /**
     * Location ids are read in onViewCreated, and the vehicle id is updated from the default car;
     * all of them go into recommendation requests.
     */
    private String provinceName,provinceId,cityId,vehicleId="";
    /**
     * Rows for the body or vote adapter; the same list is cleared and refilled on each bind, then
     * passed to setData.
     */
    private List dataList=new ArrayList();

    /**
     * Replaced on each bind; the product button and the vote rows read it.
     */
    List<TopicProductInfo> productCards;
    private String rankId="";
    private String loadAction="init";
    private final String upAction="up";
    private final String downAction="down";
    private final String initAction="init";
    /**
     * Makes only the first recommendation request use "init".
     */
    private boolean firstLoad=true;
    int shareScrollOffset;
    private final int previewCount=3;
    @Override
    public void setRepliesTwo(boolean flag, List<TopicReplyInfo> list, int position) {
        // A failed sub-reply request is ignored; otherwise the loaded sub replies are inserted
        // around the row at this position in the reply adapter.
        if(!flag)return;
        replyListAdapter.insertSubReplies(list,position);

    }
}
