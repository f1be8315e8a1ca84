/*
 * Shows a forum topic and a vertically paged feed of related topic videos, playing the page that
 * is in view. setUpView builds the adapter and the paging layout manager, then setUpData either
 * shows a restored topic or asks the presenter for it by id. getTopic and showTopicDetail flatten
 * the text body, add the topic to the adapter and request page 1 of more videos; getVideoList
 * appends later pages and queues preloads. Page events from the layout manager drive playback,
 * view counts and loading at the bottom. Item actions arrive in onTopicDetailClick as integer
 * codes, and a static Timer shows a Lottie tip five seconds after an unvoted topic appears.
 */
package cn.DorteMex.Activity.forum;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.adapter.TopicVideoAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.TopicActionListener;
import cn.DorteMex.Activity.forum.adapter.listener.OnViewPagerListener;
import cn.DorteMex.Activity.forum.adapter.listener.ViewPagerLayoutManager;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.MiniProgramCodeBean;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import contract3.VideoListContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSVideoListPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSTopicReplyListFM;
import cn.DorteMex.Activity.forum.newBBS.TopicCardsListFM;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.cache.PreloadManager;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TrackVideoPlayerUtil;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.util.Util;
import cn.DorteMex.util.share.CommonShareManager;
import app.share4.ShareManager;
import app.share.ShareInfoEntity;
import cn.DorteMex.util.share.widget.CommonShareDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.sdk.ActivityNavigator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

/**
 * Receives presenter results through View2, page events from ViewPagerLayoutManager through
 * OnViewPagerListener, and item actions from the adapter through TopicActionListener.
 */
public class TopicVideoDetailFM extends BaseCommonFragment<VideoListContract.Presenter> implements VideoListContract.View2, OnViewPagerListener, TopicActionListener {

    /**
     * Bound in setUpView and set to null again by the binding's unbind, which is why
     * playCurrentVideo checks it.
     */
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    /**
     * Tip animation that the timer task makes visible and plays; it is hidden again only in its
     * cancel callback.
     */
    @BindView(R.id.lottie_anim_view)
    LottieAnimationView lottie_anim_view;
    /**
     * Restored only from the saved-state bundle in handleArguments; an empty value makes initData
     * close the screen.
     */
    String topicId;
    /**
     * When restored with a nonzero id, setUpData shows it at once without a topic request.
     */
    TopicDetailInfo topicDetailInfo;
    /**
     * Poster image used in the share paper when the topic has no cover image.
     */
    String defaultCoverUrl = "https://img3.example/bbs/FuCXZiFN4z1Q90uF4A6-CmQrv3AV_w1080_h864.png";
    /**
     * Set only by the reply click, and sent as topicId by trackForumDetailClick.
     */
    int currentTopicId;
    /**
     * Filled with the navigation bar height in setUpView and handed to the adapter.
     */
    int screenHeight;
    /**
     * Rebuilt from scratch on each product-card click, so cards from an earlier topic never carry
     * over.
     */
    List<TopicProductInfo> productCards;
    /**
     * Static, so only one tip timer exists across instances. Starting a new one cancels the old
     * one before replacing the reference.
     */
    protected static Timer tipTimer;
    /**
     * Passed to the page-view tracker on the first played page only, then cleared.
     */
    protected boolean firstTrack = true;
    /**
     * Overwritten from the topic in showTopicDetail; trackForumDetailClick labels 2 one way and
     * every other value the other way.
     */
    int topicType = 4;//4:主题帖 2：问答
    TopicVideoAdapter adapter;
    /**
     * Reports page selection back to this fragment; item codes 3 and 4 turn its scrolling off and
     * on.
     */
    ViewPagerLayoutManager layoutManager;
    private PreloadManager preloadManager;
    /**
     * Next page to request: reset to 1 on refresh and raised only when a page comes back
     * non-empty, so a refresh asks for 1, a full reply moves it to 2, and the next bottom reach
     * asks for 2.
     */
    int pageNum = 1;
    /**
     * Changed by item codes 55 and 66 and applied only when the next video starts in
     * playCurrentVideo.
     */
    boolean isSilent = false;    //是否静音
    /**
     * Cleared in setUpView; onResume restarts playback only after that.
     */
    boolean firstLoad = true;
    /**
     * Restored from saved state; when true, the reply dialog opens 300 ms after the topic is
     * shown.
     */
    boolean showReplyWindow = false;
    /**
     * Task currently scheduled on tipTimer, kept so it can be cancelled with the timer.
     */
    protected DelayShowAETipTimerTask tipTask;

    /**
     * Treats the RecyclerView's first child as the page to play, starts it through its start
     * button, applies the mute setting, then reports a view and a page view for the topic at
     * currentPosition.
     */
    @SuppressLint("AutoDispose")
    private void playCurrentVideo() {
        if (rv_video == null || rv_video.getChildAt(0) == null) return;
        View itemView = rv_video.getChildAt(0);
        MyVideoPlayer player = itemView.findViewById(R.id.video_player);
        if (player == null) return;
        TrackVideoPlayerUtil.setupPlayerStateListener(player);
        player.isClickSilence = !isSilent;
        player.startButton.performClick();
        if (isSilent) {
            player.closeVolume();
        } else {
            player.openVolume();
        }
        // The id comes from the adapter list at currentPosition rather than from the played view;
        // the request is bound to DESTROY, so it is dropped if the fragment is destroyed first.
        int topicId = adapter.getVideos().get(currentPosition).getId();
        RetrofitManager.getInstance(7).createService(BBSService.class).manualAddTopicViewCount(topicId + "")
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        Tracking.trackPageView("/bbs/topic", getArguments(), firstTrack);
        firstTrack = false;
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Re-selecting the current page, including page 0 before any move since currentPosition
        // starts at 0, returns without replaying.
        if (currentPosition == position) return;
        currentPosition = position;
        playCurrentVideo();
        // At the bottom the next page is requested without resetting pageNum.
        if (isBottom) loadPage(false);
    }

    @Override
    public void onPageStateChanged(boolean isNext, int position) {
        // Playback is released only when the reported position is the current one.
        if (currentPosition == position) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPageRefresh() {
        playCurrentVideo();
    }

    private int currentPosition = 0;

    @Override
    public void onPause() {
        super.onPause();
        // The start button toggles playback, so it is clicked only while something is playing,
        // which pauses it.
        if (JCVideoPlayerManager.isPlaying()) {
            if (JCVideoPlayerManager.getCurrentPlayer() != null) {
                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same toggle resumes the current player, but only when nothing is playing and the
        // view has been set up.
        if (!JCVideoPlayerManager.isPlaying() && !firstLoad) {
            if (JCVideoPlayerManager.getCurrentPlayer() != null) {
                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tip timer is static, so it is cancelled here too; the share manager's info and
        // listener are cleared so it no longer points at this screen.
        JCVideoPlayer.releaseAllVideos();
        if (tipTask != null) tipTask.cancel();
        if (tipTimer != null) tipTimer.cancel();
        CommonShareManager.getInstance().setShareInfo(null);
        CommonShareManager.getInstance().setShareListener(null);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // Only the saved-state bundle is read; with a null bundle every field keeps its default
        // and topicId stays empty.
        if (savedInstanceState != null) {
            topicId = savedInstanceState.getString("topicId");
            topicDetailInfo = (TopicDetailInfo) savedInstanceState.getSerializable("topicDetailInfo");
            showReplyWindow = savedInstanceState.getBoolean("showReplyWindow", false);
        }
    }

    @Override
    protected VideoListContract.Presenter createPresenter() {
        return new BBSVideoListPresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_topic_video;
    }

    /**
     * Puts elementId and, when non-empty, content into the event; a JSON error skips sending
     * because trackEvent sits inside the try.
     */
    private void trackClickElement(String elementId, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the page in pageNum; the presenter replies through getVideoList, which advances it.
     */
    private void loadPage(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        }
        super.presenter.LoadVideoList(topicId, pageNum);
    }

    private void initData() {
        // A missing id closes the screen, and no topic request is issued.
        if (TextUtils.isEmpty(topicId)) {
            getActivity().finish();
            NotifyMsgHelper.showMessage(getActivity(), "帖子异常,请重新打开帖子", false, Gravity.CENTER);
            return;
        }
        // The result comes back through getTopic.
        super.presenter.LoadTopicById(topicId);
    }

    /**
     * Logs the action with currentTopicId and a type label; the log call sits outside the try, so
     * it is sent even if building the JSON failed partway.
     */
    private void trackForumDetailClick(String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("topicId", currentTopicId);
            String topicTypeStr = "主题帖";
            if (topicType == 2) {
                topicTypeStr = "问答帖";
            }
            jsonObject.put("topicType", topicTypeStr);
        } catch (JSONException e) {
            new StringBuilder("find_forum_detail_click :").append(e.getMessage()).toString();
        }
        TuHuLog.getInstance().logClickEvent(getContext(), BaseActivity.PreviousClassName, "TopicDetailsAct", "find_forum_detail_click", jsonObject.toString());
    }

    @Override
    protected void setUpData() {
        // A restored topic with a nonzero id skips the network request.
        if (topicDetailInfo != null && topicDetailInfo.getId() != 0) {
            showTopicDetail(topicDetailInfo);
        } else {
            initData();
        }
    }

    public void setupListeners() {
        // onAnimationEnd calls cancelAnimation rather than hiding the view itself; hiding is done
        // only in onAnimationCancel.
        lottie_anim_view.addAnimatorListener(new Animator.AnimatorListener() {
            private static final String TAG = "AnimatorListener";

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (lottie_anim_view != null)
                    lottie_anim_view.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (lottie_anim_view != null) lottie_anim_view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        rv_video.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at -1 so the first scroll-state change is always handled; currentFirstVisible
            // is updated on every scroll and compared here.
            private int lastSettledPosition = -1;
            private int currentFirstVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reacts once per page change: for example a first drag from page 0 handles page
                // 0, and settling on page 1 stops the tip and restarts it only if topic 1 is
                // unvoted.
                if (lastSettledPosition != currentFirstVisible) {
                    stopTipTimer();
                    lastSettledPosition = currentFirstVisible;
                    // The bounds check keeps a position past the loaded list from indexing the
                    // adapter's videos.
                    if (currentFirstVisible < adapter.getVideos().size() && adapter.getVideos().get(currentFirstVisible).getVoted() == 0) {
                        startTipTimer();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Cancels the timer, its pending task and any running tip animation together.
     */
    public void stopTipTimer() {
        if (tipTimer != null) tipTimer.cancel();
        if (tipTask != null) tipTask.cancel();
        lottie_anim_view.cancelAnimation();
    }

    /**
     * Runs on the Timer's own thread, so the view work is posted to the UI thread, and it does
     * nothing once the activity is gone or finishing.
     */
    public class DelayShowAETipTimerTask extends TimerTask {
        @Override
        public void run() {
            if (getActivity() == null || Util.isFinishing(getActivity())) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view may have been cleared by unbind by the time this runs.
                    if (lottie_anim_view != null) {
                        lottie_anim_view.setVisibility(View.VISIBLE);
                        lottie_anim_view.playAnimation();
                    }
                }
            });
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so a new Timer and task replace the old ones; the
     * tip appears after 5 × 1000 ms.
     */
    public void startTipTimer() {
        if (tipTimer != null) tipTimer.cancel();
        tipTimer = new Timer();
        tipTask = new DelayShowAETipTimerTask();
        tipTimer.schedule(tipTask, 5 * 1000);
    }

    @Override
    public void showDialog(boolean isShow) {
    }

    /**
     * 显示主题帖详情
     */
    @Override
    public void getTopic(TopicDetailInfo topicDetailInfo, String flag) {
        // A null topic or an id of 0 closes the screen with an error message instead of showing
        // anything.
        if (topicDetailInfo != null && topicDetailInfo.getId() != 0) {
            this.showTopicDetail(topicDetailInfo);
        } else {
            getActivity().finish();
            NotifyMsgHelper.showMessage(getActivity(), "帖子异常,请重新打开帖子", false, Gravity.CENTER);
        }
    }

    /**
     * Joins the content of each "string" body part with " <br > " and drops the last separator:
     * parts "a", a non-string part and "b" give "a <br > b <br > ", then "a <br > b".
     */
    void showTopicDetail(TopicDetailInfo topicDetailInfo) {
        String body = "";
        topicType = topicDetailInfo.getType();
        List<BodyOriginal> bodyOriginals = topicDetailInfo.getBody_original();
        if (bodyOriginals != null && !bodyOriginals.isEmpty()) {
            for (int i = 0; i < bodyOriginals.size(); i++) {
                BodyOriginal bir = bodyOriginals.get(i);
                if (bir == null) continue;
                String type = bir.getType();
                if ("string".equals(type))
                    body += bir.getContent() + " <br > ";
            }
            ;
            body = BBSTools.replaceLast(body, " <br > ", "");
            topicDetailInfo.setBody(body);
        }
        // The topic is added before the list request is made, and the tip timer starts only while
        // it is unvoted.
        adapter.addItem(topicDetailInfo);
        if (topicDetailInfo.getVoted() == 0) {
            startTipTimer();
        }
        if (showReplyWindow) {
            // Waits 300 ms, then opens the reply list without the keyboard unless the user is
            // redirected to log in first.
            new Handler().postDelayed(() -> {
                if (ActivityNavigator.getInstance().redirectToLoginDefault(getActivity())) {
                    return;
                }
                trackForumDetailClick("回复_输入框");
                showReplyDialog(topicDetailInfo.getId() + "", topicType, topicDetailInfo.getReply_count(), false, -1);
            }, 300);
        }
        // Refresh resets pageNum to 1 before the related videos are requested.
        loadPage(true);
    }

    @Override
    public void getVideoList(List<TopicDetailInfo> topicDetailInfos, String flag) {
        if (topicDetailInfos != null && !topicDetailInfos.isEmpty()) {
            pageNum++;
            for (int i = 0; i < topicDetailInfos.size(); i++) {
                TopicDetailInfo data = topicDetailInfos.get(i);
                List<BodyOriginal> bodyOriginals = data.getBody_original();
                if (bodyOriginals != null && !bodyOriginals.isEmpty()) {
                    String body = "";
                    for (int j = 0; j < bodyOriginals.size(); j++) {
                        BodyOriginal original = bodyOriginals.get(j);
                        if (original == null) continue;
                        String type = original.getType();
                        if ("string".equals(type))
                            body += original.getContent() + " <br > ";
                    }
                    ;
                    body = BBSTools.replaceLast(body, " <br > ", "");
                    topicDetailInfos.get(i).setBody(body);
                }
                // The preload index is the item's place within this page, not its position in the
                // adapter.
                preloadManager.addPreloadTask(data.getVideoUrlSafety(), i);
            }
            adapter.addData(topicDetailInfos);
        }
    }

    @Override
    public void onTopicDetailClick(int clickType, TopicDetailInfo info) {
        switch (clickType) {
            case 0: {
                ShareInfoEntity entity = BBSTools.buildShareParams(getActivity(), info, null);
                showShareDialog(info, entity, 0);
            }
            break;
            case 1:
                // The click is tracked before the login check, so it is logged even when the user
                // is sent to log in.
                currentTopicId = info.getId();
                trackForumDetailClick("回复_楼层");
                if (ActivityNavigator.getInstance().redirectToLoginDefault(getActivity())) {
                    return;
                }
                showReplyDialog(currentTopicId + "", topicType, info.getReply_count(), true, -1);
                break;
            case 3:
                layoutManager.setScrollEnabled(false);
                break;
            case 4:
                layoutManager.setScrollEnabled(true);
                break;
            case 55:
                isSilent = true;
                break;
            case 66:
                isSilent = false;
                break;
            case 7:
                // Gathers products, shops, used-car entries and services in that order and opens
                // the card sheet only if at least one was found.
                productCards = new ArrayList<>();
                if (info.getProduct_info() != null && !info.getProduct_info().isEmpty()) {
                    productCards.addAll(info.getProduct_info());
                }
                if (info.getShop_info() != null && !info.getShop_info().isEmpty()) {
                    productCards.addAll(info.getShop_info());
                }
                if (info.getUsed_car_info() != null && !info.getUsed_car_info().isEmpty()) {
                    productCards.addAll(info.getUsed_car_info());
                }
                if (info.getServices() != null && !info.getServices().isEmpty()) {
                    productCards.addAll(info.getServices());
                }
                if (productCards != null && productCards.size() != 0) {
                    TopicCardsListFM leftCardsListFragment = new TopicCardsListFM();
                    Bundle data = new Bundle();
                    data.putSerializable("cards", (Serializable) productCards);
                    leftCardsListFragment.setArguments(data);
                    leftCardsListFragment.show(getActivity().getSupportFragmentManager(), "P");
                }
                break;
        }
    }

    /**
     * A commentId of -1 opens the list without setting a starting position.
     */
    private void showReplyDialog(String entityId, int entityType, int commentCount, boolean open, int commentId) {
        Bundle args = new Bundle();
        args.putString("topicId", entityId);
        args.putInt("topicType", entityType);
        args.putInt("replyCount", commentCount);
        args.putBoolean("isNeedShowKeyboard", open);
        BBSTopicReplyListFM replyListFragment = new BBSTopicReplyListFM();
        replyListFragment.setArguments(args);
        if (commentId != -1) {
            replyListFragment.setPosition(commentId);
        }
        replyListFragment.show(getActivity().getSupportFragmentManager(), "reply");
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(TopicDetailInfo topicDetailInfo, ShareInfoEntity entity, int shareType) {
        // Type 0 builds the share dialog with a poster callback; any other type shares straight to
        // the first entry's media. The only caller here passes 0.
        if (shareType == 0) {
            //显示分享弹窗
            CommonShareDialog shareDialog = new CommonShareDialog.Builder(getActivity())
                    .setShareInfo(entity)
                    .setCallback(createPaperCallback -> {
                        LogUtil.log(">>> 获取小程序二维码");
                        fetchMiniProgramCode(topicDetailInfo, createPaperCallback);
                    })
                    .setCancelListener(dialog -> {
                    })
                    // the dialog asks for the storage permission itself (requestSavePermission).
                    .build();
            shareDialog.show();
            shareDialog.setCanceledOnTouchOutside(true);
        } else {
            ShareManager shareManager = ShareManager.getInstance();
            shareManager.setShareConfig(entity);
            shareManager.shareByMedia(getActivity(), entity.getShareList().get(0).getMedia());
            shareManager.setShareCallback((errorCode, isSuccess, message) -> {
            });
        }
    }

    /**
     * 获取小程序二维码
     */
    @SuppressLint("AutoDispose")
    private void fetchMiniProgramCode(TopicDetailInfo topicDetailInfo, @NonNull CommonShareDialog.ShareDialogView createPaperCallback) {
        // The creating view is shown before the request, and every response path then calls
        // createPreviewImage to end it.
        createPaperCallback.showCreatingView();  //开始生成图片
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", "WX_APP_QA");
        params.put("url", "pages/forumDetail");
        params.put("scene", "id=" + topicDetailInfo.getId());

        RetrofitManager.getInstance(1).createService(BBSService.class).getMINIProgramCodeUrl(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MiniProgramCodeBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MiniProgramCodeBean bean) {
                        // A null bean and an empty code URL both count as no code; isSuccess is
                        // not consulted.
                        boolean noQRCodeRes = bean == null || TextUtils.isEmpty(bean.getCodeUrl());
                        if (!noQRCodeRes) {
                            //没有覆盖海报，使用默认海报
                            String imgUrl_poster = topicDetailInfo == null ? "" : topicDetailInfo.getCover_image_url();
                            //默认海报
                            if (TextUtils.isEmpty(imgUrl_poster)) {
                                imgUrl_poster = defaultCoverUrl;
                            }
                            createPaperCallback.createPreviewImage(BBSTools.createSharePaperImage(getActivity(), topicDetailInfo, bean.getCodeUrl()), imgUrl_poster);
                        } else {
                            //无小程序二维码，就不显示
                            createPaperCallback.createPreviewImage(null, "");
                        }
                    }

                });
    }

    @Override
    protected void setUpView(View view) {
        // Cleared here so onResume may resume playback from now on.
        firstLoad = false;
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this, view);
        StatusBarUtil.setTranslucentStatusBar(getActivity());
        StatusBarUtil.setLightMode(getActivity());
        screenHeight = DeviceUtil.getNavigationBarHeight(getActivity());
        preloadManager = PreloadManager.getInstance(getContext());

        // Keeps the keyboard hidden on entry and lets the window resize when it does appear.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        adapter = new TopicVideoAdapter(getContext(), this, screenHeight);
        layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        layoutManager.setOnViewPagerListener(this);
        layoutManager.setScrollEnabled(true);
        rv_video.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rv_video.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_video.setHasFixedSize(true);
        rv_video.setAdapter(adapter);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lottie_anim_view.getLayoutParams();
        int toolbarHeight = DensityUtils.dp2px(getContext(), 42.0F);
        // Lifts the tip above the navigation bar plus a 42 dp bar, converted to pixels.
        params.bottomMargin = DeviceUtil.getNavigationBarHeight(getActivity()) + toolbarHeight;
        // Listeners are added last because the scroll listener uses adapter and layoutManager.
        setupListeners();
    }
}
