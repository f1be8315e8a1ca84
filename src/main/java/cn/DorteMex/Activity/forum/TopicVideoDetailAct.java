/*
 * Shows forum topics as full-screen videos in a vertical pager, plays the one on screen, and lets
 * the user reply with text and photos or share a topic as a preview card with a mini-program code.
 * setUpData either uses a topic passed in the intent or asks the presenter for it; initTopicDetail
 * then adds it as the first item and requests page 1, and getVideoList appends later pages. Pager
 * callbacks (onPageSelected, onPageRefresh, onPageStateChanged) drive playVideo and load more
 * pages. Adapter clicks come back through onTopicDetailClick. Publishing runs through
 * doUpLoadPicture, which fills picUrls, and then postReply; the isLoading, isUpLoadImg and imgShow
 * flags keep a second tap from starting a second send.
 */
package cn.DorteMex.Activity.forum;

import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Found.photosPicker.utils.OtherUtils;
import cn.DorteMex.Activity.Found.util.AlertDialogUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.TopicVideoAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.TopicActionListener;
import cn.DorteMex.Activity.forum.adapter.listener.OnViewPagerListener;
import cn.DorteMex.Activity.forum.adapter.listener.ViewPagerLayoutManager;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.MiniProgramCodeBean;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import contract3.VideoListContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSVideoListPresenter;
import cn.DorteMex.Activity.forum.newBBS.TopicReplyListFM;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.SoftKeyBoardListener;
import cn.DorteMex.Activity.forum.tools.cache.PreloadManager;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.tool.BaseFileUpload;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackVideoPlayerUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.util.share.CommonShareManager;
import app.share.ShareInfoEntity;
import app.share4.ShareManager;
import cn.DorteMex.util.share.listener.CommonShareListener;
import cn.DorteMex.util.share.listener.IShareCheckPermissions;
import cn.DorteMex.util.share.widget.CommonShareDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.sdk.ActivityNavigator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

public class TopicVideoDetailAct
        extends BaseCommonActivity<VideoListContract.Presenter>
        implements VideoListContract.View2, OnViewPagerListener, TopicActionListener {

    /**
     * Request code that startActivityForResult sends to the photo picker and that onActivityResult
     * checks before it reads the chosen photos.
     */
    private static final int PICK_PHOTO = 1; // 选择图片

    /**
     * Id of the topic whose reply action was tapped last (click types 1 and 22). postReply sends
     * it as topic_id, and the analytics event records it.
     */
    int currentTopicId;
    /**
     * Topic id taken from the intent. It loads the topic when no usable detail object was passed,
     * and it is sent with every video-list page request.
     */
    String topicId; // 帖子Id

    /**
     * Optional detail object from the intent. When its id is non-zero it is shown at once and no
     * network lookup of the topic is made.
     */
    TopicDetailInfo topicDetailInfo;

    @BindView(R.id.rv_video)
    RecyclerView rv_video;

    TopicVideoAdapter videoAdapter;
    /**
     * Pages one item at a time and reports page events back to this activity. Click types 3 and 4
     * turn its scrolling off and on.
     */
    ViewPagerLayoutManager manager;

    /**
     * The reply list sheet for the last tapped topic. A new one is built on every tap of click
     * type 1.
     */
    TopicReplyListFM topicReplyListFM;

    @BindView(R.id.ll_reply_view)
    LinearLayout llReplyView;
    @BindView(R.id.iv_gallery)
    ImageView iv_gallery;
    @BindView(R.id.show_photos)
    LinearLayout showPhotos;
    @BindView(R.id.keyboard_popup)
    ImageView keyboard_popup;
    @BindView(R.id.write_answer)
    EditText writeAnswer;
    @BindView(R.id.publish)
    TextView publish;

    /**
     * Target of the reply. -1 means the topic itself; a positive id is sent as source_id, and
     * showReplyView hides the gallery button for it.
     */
    int source_id = -1;

    ImageAdapter imgAdapter;
    /**
     * Side length in pixels of each square photo thumbnail, worked out once in setUpView.
     */
    int mColumnWidth;

    /**
     * Local paths of the picked photos. The thumbnail strip and the upload both read from this
     * list; clearReply, a successful upload and deletions shrink it.
     */
    ArrayList<String> mPaths = new ArrayList<>();

    /**
     * True from the start of an upload or post until the post answers or the upload fails. While
     * set, publish only shows a "please wait" toast.
     */
    boolean isLoading = false;
    /**
     * True only while photos are uploading. A publish tap in that window returns without any
     * message.
     */
    boolean isUpLoadImg = false;
    /**
     * True while mPaths holds photos. It chooses between uploading first and posting the text
     * straight away.
     */
    boolean imgShow = false;
    /**
     * Follows the soft keyboard as reported by SoftKeyBoardListener. It decides whether the
     * keyboard button hides or shows the keyboard, and what the close button does.
     */
    boolean isOpenKeyboard = true;

    /**
     * URLs returned by the upload, sent as a JSON array in image_urls. The list is cleared only
     * after a successful post, so after a failed post these URLs go out again with the next one.
     */
    List<String> picUrls = new ArrayList<>();

    /**
     * Reply text as typed, not trimmed, taken when publish is tapped.
     */
    String replyBodyStr;

    /**
     * Topic type from the loaded detail. The default 4 picks the "answer" hint in showReplyView.
     */
    int topicType = 4;

    /**
     * Next page to ask for. It goes up only when a non-empty page arrives and goes back to 1 on a
     * fresh load.
     */
    int pageNum = 1;
    boolean pageLoadSuccess = true;

    private boolean actIsFinish() {
        return isFinishing();
    }

    @Override
    protected VideoListContract.Presenter createPresenter() {
        // The presenter answers through getTopic and getVideoList on this view.
        return new BBSVideoListPresenter(this);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_topic_video);
    }

    @Override
    protected void setUpData() {
        topicId = getIntent().getStringExtra("topicId");
        topicDetailInfo =
                (TopicDetailInfo) getIntent().getSerializableExtra("topicDetailInfo");
        // An id of 0 counts the same as no detail object. initTopicDetail needs videoAdapter and
        // presenter, so setUpView must already have run.
        if (topicDetailInfo != null && topicDetailInfo.getId() != 0) {
            initTopicDetail(topicDetailInfo);
        } else {
            initData();
        }
    }

    /**
     * Cleared in setUpView. onResume restarts playback only once this is false.
     */
    boolean firstIn = true;

    @Override
    protected void setUpView() {
        firstIn = false;
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatusBar(this);
        context = this;
        // Must be set before the first getVideoList, which queues preload tasks on it.
        mPreloadManager = PreloadManager.getInstance(this);

        // The screen width less 6dp, split into six columns. For example, a 1080px-wide screen
        // where 6dp is 18px gives (1080 - 18) / 6 = 177px per thumbnail.
        mColumnWidth = (getResources().getDisplayMetrics().widthPixels - OtherUtils
                .dip2px(this, 6))
                / 6;
        // The adapter gets this activity as its click listener and the navigation bar height for
        // its layout.
        videoAdapter = new TopicVideoAdapter(this, this, DeviceUtil.getNavigationBarHeight(this));
        manager = new ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL);
        manager.setOnViewPagerListener(this);
        manager.setScrollEnabled(true);
        rv_video.setLayoutManager(manager);
        ((SimpleItemAnimator) rv_video.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_video.setHasFixedSize(true);
        rv_video.setAdapter(videoAdapter);
        addListener();
    }

    /**
     * With no topic id there is nothing to load, so the screen closes and shows a toast. Otherwise
     * the presenter's answer comes back through getTopic.
     */
    private void initData() {
        if (TextUtils.isEmpty(topicId)) {
            finish();
            NotifyMsgHelper.showWithGravity(this, "帖子异常,请重新打开帖子", false, Gravity.CENTER);
            return;
        }
        presenter.LoadTopicById(topicId);
    }

    private void addListener() {
        // Swaps the keyboard button icon and records the keyboard state that the keyboard and
        // close buttons rely on.
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int height) {
                isOpenKeyboard = false;
                if (keyboard_popup != null)
                    keyboard_popup.setImageResource(R.drawable.keyboard_up);
            }

            @Override
            public void onKeyboardShown(int height) {
                isOpenKeyboard = true;
                if (keyboard_popup != null)
                    keyboard_popup.setImageResource(R.drawable.keyboard);
            }
        });
        writeAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only warns once the text reaches 500 characters, and warns again on every later
                // change. The length is not capped here.
                if (writeAnswer.getText().length() >= 500)
                    NotifyMsgHelper.showWithGravity(TopicVideoDetailAct.this,
                            "\n最多输入500字\n",
                            false,
                            Gravity.CENTER);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Publish turns gray only when the text is empty and no thumbnail is shown; any
                // text gives it the highlight color.
                String input = editable.toString();
                if (input == null || "".equals(input)) {
                    if (showPhotos.getChildCount() <= 0) {
                        StringUtils.setTextColor(context,
                                R.color.gray, publish);
                    }
                } else {
                    StringUtils.setTextColor(context,
                            R.color.quanwen, publish);
                }
            }
        });
    }

    @OnClick({R.id.keyboard_popup, R.id.view_close, R.id.cancel, R.id.publish, R
            .id.iv_gallery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.keyboard_popup:
                // Toggles the keyboard based on the last reported state, not on the state queried
                // now.
                if (isOpenKeyboard) {
                    KeyboardUtil.hideKeyboard(writeAnswer);
                } else {
                    KeyboardUtil.showKeyboard(writeAnswer);
                }
                break;
            case R.id.publish:
                // Checks run in order: empty after trimming, then fewer than 5 by
                // StringUtils.textLength, and only then is the body captured.
                if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                    NotifyMsgHelper.show(this,
                            "\n回复不能为空\n",
                            false);
                    return;
                }
                if (StringUtils.getTrimmedLength(writeAnswer) < 5) {
                    NotifyMsgHelper.show(this,
                            "\n回复内容不能少于 5 个字 \n",
                            false);
                    return;
                }

                // The text is saved before the upload check. A tap during an upload therefore
                // still updates the body that postReply sends once the upload finishes.
                replyBodyStr = writeAnswer.getText().toString();
                if (isUpLoadImg) {
                    return;
                }
                if (!isLoading) {
                    KeyboardUtil.hideKeyboard(writeAnswer);
                    // With photos waiting, the post is made only from the upload's success
                    // callback, after their URLs are collected.
                    if (imgShow) {
                        doUpLoadPicture();
                    } else {
                        postReply();
                    }
                } else {
                    NotifyMsgHelper.show(this,
                            "正在提交，请稍候~",
                            false);
                }
                break;
            case R.id.view_close:
                // With no text and no photos the panel closes at once. With a draft, the first tap
                // only hides an open keyboard and a later tap hides the panel, keeping the draft
                // for next time.
                if (TextUtils.isEmpty(writeAnswer.getText())) {
                    if (mPaths == null || mPaths.isEmpty()) {
                        KeyboardUtil.hideKeyboard(writeAnswer);
                        hideReplyView(false);
                        return;
                    }
                }
                if (isOpenKeyboard) {
                    isOpenKeyboard = false;
                    KeyboardUtil.hideKeyboard(writeAnswer);
                } else {
                    hideReplyView(false);
                }
                break;
            case R.id.cancel:
                KeyboardUtil.hideKeyboard(writeAnswer);
                // Cancel throws the draft away: text, photos and reply target.
                clearReply();
                break;
            case R.id.iv_gallery:
                // The count comes from the visible thumbnails, and the picker's limit is the room
                // left. For example, 3 thumbnails let the picker return at most 6 more.
                int count = 0;

                if (showPhotos != null) {
                    count = showPhotos.getChildCount();
                }
                if (count >= 9) {
                    NotifyMsgHelper.show(this,
                            "\n最多选择9张图片\n",
                            false);
                    return;
                }
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("Camera", true);
                intent.putExtra("maxNum", 9 - count);
                intent.putExtra("resultCode", 1);
                intent.putExtra("SAF", 2);
                startActivityForResult(intent, PICK_PHOTO);
                break;
        }
    }


    /**
     * Only a sent reply clears the text. Photos and source_id are left alone here; after an
     * upload, its success callback has already cleared the photos.
     */
    private void hideReplyView(boolean isSend) {
        if (isSend) {
            writeAnswer.setText("");
        }
        llReplyView.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(writeAnswer);
    }

    /**
     * Switching to another reply target throws away the old draft; reopening for the same target
     * keeps it.
     */
    private void showReplyView(int source_id,
                               String source_name) {
        if (this.source_id != source_id) {
            clearReply();
        }
        this.source_id = source_id;
        // Photos can be attached only to replies to the topic itself. A reply to a named source
        // hides the gallery button.
        if (source_id > 0 && !TextUtils.isEmpty(source_name)) {
            writeAnswer.setHint("回复: " + source_name);
            iv_gallery.setVisibility(View.GONE);
        } else {
            iv_gallery.setVisibility(View.VISIBLE);
            if (topicType == 4) {
                writeAnswer.setHint("优质回答将会被优先展示");
            } else {
                writeAnswer.setHint("优质回帖将会被优先展示");
            }
        }
        llReplyView.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(writeAnswer);
        // Puts the cursor after any kept draft text.
        writeAnswer.setSelection(writeAnswer.length());
    }

    /**
     * Resets every piece of draft state except picUrls, which only a successful post clears.
     */
    private void clearReply() {
        llReplyView.setVisibility(View.GONE);
        writeAnswer.setText("");
        source_id = -1;
        mPaths.clear();
        isUpLoadImg = false;
        imgShow = false;
        showPhotos.removeAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every player and detaches this screen's share info and callbacks from the shared
        // share managers.
        JCVideoPlayer.releaseAllVideos();
        CommonShareManager.getInstance().setShareInfo((cn.DorteMex.util.share.entity.ShareInfoEntity) null);
        ShareManager.getInstance().setShareCallback(null);
        CommonShareManager.getInstance().setShareListener((CommonShareListener) null);
    }

    @Override
    public void onPageRefresh() {
        playVideo();
    }

    /**
     * Releases players only when the page that changed state is the current one; other positions
     * are ignored.
     */
    @Override
    public void onPageStateChanged(boolean isNext, int position) {
        if (mCurrentPosition != position) { return; }

        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Adapter index of the video on screen. It starts at 0, so a selection of page 0 is ignored
     * here and the first playback comes from onPageRefresh.
     */
    private int mCurrentPosition = 0;

    @SuppressLint("AutoDispose")
    @Override
    public void onPageSelected(int position, boolean isBottom) {
        if (mCurrentPosition == position) { return; }

        mCurrentPosition = position;
        playVideo();
        // 假如加载更多
        if (isBottom) {
            loadVideoList(false);
        }
    }

    @SuppressLint("AutoDispose")
    private void playVideo() {
        // Takes the first attached child as the page on screen, since the pager shows one
        // full-screen item at a time.
        if (rv_video == null || rv_video.getChildAt(0) == null) { return; }

        MyVideoPlayer player =
                rv_video.getChildAt(0).findViewById(R.id.video_player);
        if (player == null) { return; }

        TrackVideoPlayerUtil.setupPlayerStateListener(player);

        //小视频点击播放按钮
        player.isClickSilence = !isSilence;
        player.startButton.performClick();
        if (isSilence) {
            player.closeVolume();
        } else {
            player.openVolume();
        }

        // 传递点击参数 增加帖子点击数
        int topicId = videoAdapter.getVideos().get(mCurrentPosition).getId();
        RetrofitManager.getInstance(7)
                .createService(BBSService.class)
                .manualAddTopicViewCount("" + topicId)
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        Tracking.trackPage("/bbs/topic", getIntent().getExtras(), isFirstAppear);
    }

    @Override
    public void showDialog(boolean visibility) {

    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when the player does
        // not handle it.
        if (JCVideoPlayer.backPress()) { return; }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused by clicking the current player's start button, which toggles it.
        if (JCVideoPlayerManager.isPlaying()
                && JCVideoPlayerManager.getCurrentPlayer() != null) {
            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks start again for any current player that is not playing, including one the user
        // paused by hand.
        if (!JCVideoPlayerManager.isPlaying()
                && !firstIn
                && JCVideoPlayerManager.getCurrentPlayer() != null) {
            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
        }
    }

    private PreloadManager mPreloadManager;
    boolean isSilence = false;

    @Override
    public void getTopic(TopicDetailInfo info, String msg) {
        if (info == null) { return; }
        initTopicDetail(info);
    }

    @Override
    public void getVideoList(List<TopicDetailInfo> list, String msg) {
        // An empty page leaves pageNum unchanged, so the next bottom reached asks for the same
        // page again.
        if (list == null || list.isEmpty()) { return; }

        pageNum = pageNum + 1;
        for (int i = 0; i < list.size(); i++) {
            TopicDetailInfo videoModel = list.get(i);
            // Builds the plain body from the "string" fragments only, joining them with " <br > ".
            // Given "a" and "b", the joined text is "a <br > b <br > ", and replaceLast is given
            // that separator and an empty string to drop the trailing one.
            List<BodyOriginal> bodyOriginalList = videoModel.getBody_original();
            if (bodyOriginalList != null && !bodyOriginalList.isEmpty()) {
                String joinedText = "";
                for (int j = 0; j < bodyOriginalList.size(); j++) {
                    BodyOriginal original = bodyOriginalList.get(j);
                    if (original != null && "string".equals(original.getType())) {
                        joinedText += original.getContent() + " <br > ";
                    }
                }

                String body = BBSTools.replaceLast(joinedText, " <br > ", "");
                list.get(i).setBody(body);
            }
            String url = videoModel.getVideoUrlSafety();
            // 添加集合
            mPreloadManager.addPreloadTask(url, i);
        }
        videoAdapter.addData(list);
    }

    /**
     * Sets topicType before anything else reads it, builds the body as getVideoList does, adds the
     * topic as the first item, and then loads page 1 of the list.
     */
    void initTopicDetail(TopicDetailInfo topicDetailInfo) {
        topicType = topicDetailInfo.getType();
        List<BodyOriginal> bodyOriginalList = topicDetailInfo.getBody_original();
        if (bodyOriginalList != null && !bodyOriginalList.isEmpty()) {
            String joinedText = "";
            for (int j = 0; j < bodyOriginalList.size(); j++) {
                BodyOriginal original = bodyOriginalList.get(j);
                if (original != null && "string".equals(original.getType())) {
                    joinedText += original.getContent() + " <br > ";
                }
            }

            String body = BBSTools.replaceLast(joinedText, " <br > ", "");
            topicDetailInfo.setBody(body);
        }
        videoAdapter.addItem(topicDetailInfo);
        loadVideoList(true);
    }

    private void loadVideoList(boolean isFresh) {
        if (isFresh) {
            // A fresh load starts again from page 1. A load-more uses whatever pageNum the last
            // non-empty page left behind.
            pageNum = 1;
        }
        presenter.LoadVideoList(topicId, pageNum);
    }

    /**
     * 选择照片相关
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && data != null) {
            ArrayList<Uri> uris =
                    data.getExtras().getParcelableArrayList("pathList");
            ArrayList<String> selectRecords = new ArrayList<String>();
            int size = uris.size();
            for (int i = 0; i < size; ++i) {
                selectRecords.add(uris.get(i).getPath());
            }
            showResult(selectRecords);
        }
    }

    /**
     * Adds the new picks to the photos already chosen, then rebuilds the whole strip from mPaths.
     * The removeAllViews first keeps earlier thumbnails from appearing twice. The picker's maxNum
     * limit keeps the total at 9 or fewer.
     */
    private void showResult(ArrayList<String> selectRecords) {

        showPhotos.removeAllViews();;
        mPaths.addAll(selectRecords);
        if (imgAdapter == null) {
            // The adapter holds the same list object as mPaths, so later removals from mPaths show
            // up in it.
            imgAdapter = new ImageAdapter(mPaths);
        } else {
            imgAdapter.setPaths(mPaths);
            imgAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < mPaths.size(); i++) {
            View view = imgAdapter.getView(i, null, showPhotos);
            showPhotos.addView(view);
        }
        if (showPhotos.getChildCount() > 0) {
            StringUtils.setTextColor(context,
                    R.color.quanwen, publish);
        } else {
            if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                StringUtils.setTextColor(context,
                        R.color.gray, publish);
            }
        }
        // Set only when the strip holds photos, so publish goes through doUpLoadPicture only when
        // there is something to upload.
        imgShow = !mPaths.isEmpty();
    }

    /**
     * Does nothing without photos, so publish falls back to the text-only path only through
     * imgShow.
     */
    private void doUpLoadPicture() {
        if (mPaths == null || mPaths.isEmpty()) { return; }
        BaseFileUpload util = new BaseFileUpload();
        // Both flags are set before start(), so a callback that runs during start() (e.g. no
        // network) clears them.
        isLoading = true;
        isUpLoadImg = true;
        util.uploadPaths(this, mPaths, true, new LoadSelectReportListener() {
            @Override
            public void onUploadPath(ArrayList<AuthorPathLinks> authorPath) {

                // On success the uploaded URLs are appended and the local photos cleared, then the
                // reply is posted. isLoading stays true until postReply gets its answer.
                for (int i = 0; i < authorPath.size(); i++) {
                    picUrls.add(authorPath.get(i).getImgVideoUrl());
                }
                mPaths.clear();
                imgShow = false;
                isUpLoadImg = false;
                if (showPhotos != null && showPhotos.getChildCount() > 0) {
                    showPhotos.removeAllViews();
                }
                postReply();
            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadError(String status) {
                // A failed or cancelled upload clears both flags, so publish can be tapped again
                // with the same text and photos.
                isLoading = false;
                isUpLoadImg = false;
            }

            @Override
            public void onUploadCancel() {
                isLoading = false;
                isUpLoadImg = false;
            }

            @Override
            public void onUploadBackExit() {

            }
        }).startUpload();
    }

    @SuppressLint("AutoDispose")
    private void postReply() {
        // isLoading is set before the finishing check, and only the post's answer or error clears
        // it.
        isLoading = true;
        if (actIsFinish()) { return; }

        findForumDetailClick("提交回复");
        // Fields: topic_id, body, image_urls as JSON ("[]" when no photos were uploaded), and
        // source_id only when it is positive.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("topic_id", "" + currentTopicId);
        map.put("body", replyBodyStr);
        map.put("image_urls", new Gson().toJson(picUrls));
        if (source_id > 0) {
            map.put("source_id", "" + source_id);
        }

        RetrofitManager.getInstance(7)
                .createService(BBSService.class)
                .postReply(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody data) {
                        // isLoading is cleared on every answer. Only success clears the uploaded
                        // URLs and the text and hides the panel.
                        isLoading = false;
                        if (isSuccess) {
                            picUrls.clear();
                            if (actIsFinish()) { return; }
                            NotifyMsgHelper.show(TopicVideoDetailAct.this,
                                    "回复成功", false);
                            hideReplyView(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoading = false;
                        // Only HTTP 422 errors show the server's message body here; any other
                        // error gets only what super.onError does.
                        if (e instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                            BBSHttpCodeInterceptor.HttpCodeException exception =
                                    (BBSHttpCodeInterceptor.HttpCodeException) e;
                            if (exception.getErrorCode() == 422) {
                                NotifyMsgHelper.show(TopicVideoDetailAct.this,
                                        exception.getErrorBody(),
                                        false);
                            }
                        }
                    }
                });
    }

    /**
     * Not attached to a list view. showResult and deleteOneByOne call getView with a null
     * convertView to build each thumbnail, so every call inflates a new item.
     */
    private class ImageAdapter
            extends BaseAdapter {

        private List<String> paths;

        public ImageAdapter(List<String> paths) {
            this.paths = paths;
        }

        public void setPaths(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public String getItem(int position) {
            return paths.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_image, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_imageView);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.edit_delete_img);
                // Each thumbnail is an mColumnWidth square with a 5dp left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mColumnWidth,
                        mColumnWidth);
                params.setMargins(DensityUtils.dp2px(TopicVideoDetailAct.this, 5), 0, 0, 0);
                holder.imageView.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(TopicVideoDetailAct.this)
                    .load(getItem(position))
                    .into(holder.imageView);
            // Both views get a listener holding the same position; the listener acts on the id of
            // the view that was tapped.
            holder.deleteView.setOnClickListener(new DeleteImgListener(position));
            holder.imageView.setOnClickListener(new DeleteImgListener(position));
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            ImageView deleteView;
        }
    }

    /**
     * Holds the index of the photo at the time its view was built. deleteOneByOne rebuilds every
     * view after a removal, so the stored indexes stay in line with mPaths.
     */
    class DeleteImgListener
            implements View.OnClickListener {

        private int position;

        public DeleteImgListener(int position) {

            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_delete_img:
                    AlertDialogUtil.showAlertDialog(TopicVideoDetailAct.this, "提示",
                            "要删除这张照片么？", "删除", (dialog, which) -> {
                                deleteOneByOne(position);
                                // Once the last photo is gone, the upload path is turned off. If
                                // there is also no text, the whole reply panel is reset and
                                // closed.
                                if (mPaths.size() == 0) {
                                    imgShow = false;
                                    if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                                        clearReply();
                                    }
                                    CGlobal.replyPhotosCleared = true;

                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }, "取消",
                            null

                    );
                    break;
                case R.id.item_imageView:
                    // Tapping a thumbnail previews all picked photos, starting at this one.
                    BBSTools.previewPictures(TopicVideoDetailAct.this, mPaths, position);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Removes one path and rebuilds the strip. For example, paths [a, b, c] with index 1 become
     * [a, c], shown again with positions 0 and 1. imgAdapter is never null here, because
     * thumbnails only come from it.
     */
    public void deleteOneByOne(int index) {
        mPaths.remove(index);
        imgAdapter.notifyDataSetChanged();
        showPhotos.removeAllViews();
        if (mPaths != null && !mPaths.isEmpty()) {
            for (int i = 0; i < mPaths.size(); i++) {
                View view = imgAdapter.getView(i, null, showPhotos);
                showPhotos.addView(view);
            }
        }
    }


    @Override
    public void onTopicDetailClick(int clickType, TopicDetailInfo clickInfo) {

        // Click codes from the adapter. 0 shares, 1 opens the reply list, 22 opens the reply box,
        // 3 and 4 lock and unlock paging, and 55 and 66 set the mute choice used at the next
        // playVideo. Any other code is ignored.
        switch (clickType) {
            case 0: // 小程序分享
                getWXMiniProgram(clickInfo, BBSTools.buildShareParams(this, clickInfo, null), 0);
                break;
            case 1: // 回复
                // The topic id is recorded before the login check here, but only after it in case
                // 22.
                currentTopicId = clickInfo.getId();
                findForumDetailClick("回复_楼层");
                if (MyCenterUtil.isLoggedOut()) {
                    // A logged-out user is sent to login. The local login screen is used only when
                    // the navigator's redirect returns false.
                    boolean isOk = ActivityNavigator.getInstance().redirectToLoginDefault(this);
                    if (!isOk) {
                        MyCenterUtil.startLogin(this);
                    }
                    return;
                }

                topicReplyListFM = new TopicReplyListFM(
                        currentTopicId + "",
                        topicType, clickInfo.getReply_count());
                topicReplyListFM.show(getSupportFragmentManager(), "reply");
                break;
            case 3:
                manager.setScrollEnabled(false);
                break;
            case 4:
                manager.setScrollEnabled(true);
                break;
            case 22: // 回复
                if (MyCenterUtil.isLoggedOut()) {
                    boolean isOk = ActivityNavigator.getInstance().redirectToLoginDefault(this);
                    if (!isOk) {
                        MyCenterUtil.startLogin(this);
                    }
                    return;
                }
                currentTopicId = clickInfo.getId();
                findForumDetailClick("回复_输入框");
                showReplyView(-1, "");
                break;
            case 55:
                isSilence = true;
                break;
            case 66:
                isSilence = false;
                break;
        }
    }

    /**
     * Logs a click event whose JSON holds the action, currentTopicId, and a label that depends on
     * whether topicType is 2.
     */
    private void findForumDetailClick(String actionStr) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", actionStr);
            jsonObject.put("topicId", currentTopicId);
            jsonObject.put("topicType", (topicType == 2) ?
                    "问答帖" :
                    "主题帖");
        } catch (JSONException exception) {
            StringUtils.newBuilder("find_forum_detail_click :").append(exception.getMessage()).toString();
        }
        TuHuLog.getInstance().logAction(context,
                BaseActivity.PreviousClassName,
                "TopicDetailsAct",
                "find_forum_detail_click",
                jsonObject.toString());
    }

    /**
     * Shows the dialog's "creating" state, then asks for a code image for the forum detail page.
     * The scene carries the topic id; for example, id 123 gives "id=123".
     */
    @SuppressLint("AutoDispose")
    private void getMiniParamUrl(TopicDetailInfo info,
                                 @NonNull CommonShareDialog.ShareDialogView callback) {
        callback.showCreatingView();
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", "WX_APP_QA");
        map.put("url", "pages/forumDetail");
        map.put("scene", "id=" + info.getId());

        RetrofitManager.getInstance(1)
                .createService(BBSService.class)
                .getMINIProgramCodeUrl(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MiniProgramCodeBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MiniProgramCodeBean data) {
                        // Without a code URL the dialog gets a null view and an empty image URL.
                        // Only onResponse is overridden here.
                        if (data != null && !TextUtils.isEmpty(data.getCodeUrl())) {
                            // The topic cover is the preview's blurred background.
                            callback.createPreviewImage(createPaperView(info, data.getCodeUrl()), info.getCover_image_url());
                        } else {
                            callback.createPreviewImage(null, "");
                        }
                    }
                });
    }


    /**
     * Builds the share card view and returns it at once. The code image, cover and avatar are
     * loaded in the background and set into their views when each bitmap is ready.
     */
    private View createPaperView(TopicDetailInfo info, String qrCodeUrl) {
        View view =
                LayoutInflater.from(this).inflate(R.layout.topicact_share_paper_layout, null);
        ImageView share_mini_img = (ImageView) view.findViewById(R.id.share_mini_img);
        ImageLoaderUtil.from(this).loadBitmapSized(qrCodeUrl, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<Bitmap> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource,
                                           Object model,
                                           Target<Bitmap> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                share_mini_img.setImageBitmap(resource);
                return false;
            }
        }, DensityUtil.dip2px(this, 50), DensityUtil.dip2px(this, 50));


        final ImageView share_img = (ImageView) view.findViewById(R.id.share_img);
        ViewGroup.LayoutParams layoutParams = share_img.getLayoutParams();
        // The cover's height is scaled from the screen width by 208/360. For example, a
        // 1080px-wide screen gives 624px, and the cover is then loaded at 780 x 624 (1080 * 260 /
        // 360 wide).
        layoutParams.height = (int) (CGlobal.screenWidth * 208 / 360.0F);
        share_img.setLayoutParams(layoutParams);
        if (info == null) { return null; }
        String imageUrl = "";
        if (!TextUtils.isEmpty(info.getCover_image_url())) {
            imageUrl = info.getCover_image_url();
        } else {
            imageUrl = BBSTools.DEFAULT_COVER_URL;
        }
        ImageLoaderUtil.from(this).loadBitmapSized(imageUrl, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<Bitmap> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource,
                                           Object model,
                                           Target<Bitmap> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                share_img.setImageBitmap(resource);
                return false;
            }
        }, CGlobal.screenWidth * 260 / 360, CGlobal.screenWidth * 208 / 360);
        if (info.getUser() != null) {
            ImageView share_user_header = (ImageView) view.findViewById(R.id.share_user_header);
            TextView share_user_name = (TextView) view.findViewById(R.id.share_user_name);
            ImageLoaderUtil.from(this).loadBitmapSized(info.getUser().getAvatar(),
                    new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource,
                                                       Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            share_user_header.setImageBitmap(resource);
                            return false;
                        }
                    },
                    DensityUtil.dip2px(this, 20),
                    DensityUtil.dip2px(this, 20));
            share_user_name.setText(info.getUser().getName());
        }

        TextView share_statistics = (TextView) view.findViewById(R.id.share_statistics);// 浏览
        share_statistics.setText(StringUtils.newBuilder("浏览·").append(info.getViewCount()).append(
                "   点赞·")
                .append(info.getVote_count())
                .toString());

        TextView share_title = (TextView) view.findViewById(R.id.share_title);
        share_title.setText(StringUtil.safeText(info.getTitle()));
        TextView share_content = (TextView) view.findViewById(R.id.share_content);

        List<BodyOriginal> bodyOriginals = info.getBody_original();
        // With no body fragments, the card is returned with an empty content line.
        if (bodyOriginals == null || bodyOriginals.isEmpty()) { return view; }
        // Only the first non-empty "string" fragment is shown in the card.
        for (BodyOriginal bodyOriginal : bodyOriginals) {
            if (bodyOriginal != null
                    && TextUtils.equals(bodyOriginal.getType(), "string")) {
                if (!TextUtils.isEmpty(bodyOriginal.getContent())) {
                    share_content.setText(bodyOriginal.getContent());
                    break;
                }
            }
        }
        return view;
    }

    private void getWXMiniProgram(TopicDetailInfo info,
                                  ShareInfoEntity share,
                                  int position) {
        // The only caller passes 0, which opens the share dialog. Its callback requests the
        // mini-program code and builds the preview card. Any other position shares straight to the
        // first entry of the share list.
        if (position == 0) {
            CommonShareDialog dialog = new CommonShareDialog.Builder(this).setShareInfo(share)
                    .setCallback(callback -> { // 生成
                LogUtil.logDebug(">>> 获取小程序二维码");
                getMiniParamUrl(info, callback);
            })
                    .setCancelListener(dialog1 -> { // 隐藏
            })
                    // 检查内存授权权限: the dialog asks for the storage permission itself (requestSavePermission).
                    .build();

            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            ShareManager shareManager = ShareManager.getInstance();
            shareManager.setShareConfig(share);
            shareManager.shareByMedia(this, share.getShareList().get(
                    0).getMedia());
            shareManager.setShareCallback((ERROR_CODE,
                            isSuccess, message) -> {

            });
        }

    }

}
