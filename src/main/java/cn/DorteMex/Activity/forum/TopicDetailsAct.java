/*
 * Shows one forum topic with its body, replies, a feed of recommended topics and a bottom bar for
 * liking, sharing and replying. onCreate reads the intent, binds views and stacks five adapters in
 * one DelegateAdapter. It then either renders a topic passed in the intent or fetches one with
 * getTopic; initTopicDetail fills the body adapter and starts getTopicRelevant and, unless a vote
 * refresh asked otherwise, the paged getReplyLists. Reply photos are kept as local paths in
 * mPaths, uploaded first by doUpLoadPicture, and their remote URLs in picUrls are sent with the
 * text by postReply. Share, image, reply, like, vote and sort events from the adapters and the bar
 * all go into itemClick by an integer type, and network results are handled on the main thread and
 * dropped once the activity is destroyed.
 */
package cn.DorteMex.Activity.forum;

import shared.outline.code.helper.OutlineHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.photosPicker.utils.OtherUtils;
import cn.DorteMex.Activity.Found.util.AlertDialogUtil;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.TopicDetailMessageAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopDetailsReplyAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.MiniProgramCodeBean;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ListPopupWindow;
import cn.DorteMex.Activity.home.adapter.RelevantHeaderAdapter;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.BaseFileUpload;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardListener;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.util.player.VideoUtil;
import cn.DorteMex.util.share.CommonShareManager;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import app.share.ShareInfoEntity;
import app.share4.ShareManager;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.listener.CommonShareListener;
import cn.DorteMex.util.share.listener.IShareCheckPermissions;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.share.widget.CommonShareDialog;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.sdk.ActivityNavigator;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * 帖子详情页
 */
public class TopicDetailsAct extends BaseRxActivity implements DataLoaderInterface {
    /**
     * Read from the intent extra "scrollToReply"; when it is 1, the first page of replies makes
     * the list scroll to position 2 after a 300 ms delay.
     */
    int scrollToReply = 0;

    @BindView(R.id.write_answer)
    EditText writeAnswer;

    /**
     * Request code for PhotoActivity; onActivityResult turns the Uris it returns under "pathList"
     * into local paths for the reply photo strip.
     */
    private static final int PICK_PHOTO = 1;
    private static final int DELETE_BACK = 2;
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;

    /**
     * The single list shows, in order, the topic body, replies, the recommended header,
     * recommended topics and a footer, all through delegateAdapter.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.iftv_zan)
    IconFontTextView iftv_zan;
    @BindView(R.id.show_photos)
    LinearLayout showPhotos;
    @BindView(R.id.iv_gallery)
    ImageView iv_gallery;
    @BindView(R.id.pr_view)
    SmartRefreshLayout prView;
    @BindView(R.id.ll_reply_view)
    LinearLayout llReplyView;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.img_share)
    View imgShare;
    @BindView(R.id.keyboard_popup)
    ImageView keyboard_popup;
    /**
     * Tab pinned over the list once the first visible row has scrolled past the topic body;
     * onScrollStateChanged shows or hides it and sets tv_title.
     */
    @BindView(R.id.ll_all_reply_tab)
    RelativeLayout ll_all_reply_tab;
    @BindView(R.id.more_view)
    FrameLayout moreView;
    @BindView(R.id.like_heart)
    SmallBangView likeHeart;
    @BindView(R.id.view_close)
    View view_close;
    @BindView(R.id.list_is_null)
    LinearLayout list_is_null;

    /*-------------  快讯头部信息 -------------*/
    @BindView(R.id.iv_author_head)
    CircularImage iv_author_head;        //用户头像
    @BindView(R.id.tv_author_name)
    TextView tv_author_name;        //用户名
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;        //车型
    @BindView(R.id.tv_title)
    TextView tv_title;        //标题
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;

    /**
     * Reports keyboard open and close with its height; setListener uses it to keep isKeyboardOpen
     * and the toggle icon in step.
     */
    KeyboardListener keyboardListener;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Global positions in this adapter follow the order in which initView adds the child adapters;
     * the scroll, tab and jump-to-replies math relies on the body adapter coming first and the
     * replies second.
     */
    private DelegateAdapter delegateAdapter;
    private TopicDetailMessageAdapter topDetailMessageAdapter;
    private TopDetailsReplyAdapter mReplyAdapter;
    private TopicRelevantAdapter mTopicRelevantAdapter;
    private RelevantHeaderAdapter mRelevantHeaderAdapter;
    private TuhuFootAdapter mFootAdapter;

    /**
     * Null until the intent supplies it or getTopic succeeds; most handlers return early or skip
     * work while it is null, and getTopic replaces it as a whole.
     */
    TopicDetailInfo topicBean; //话题详情
    ListPopupWindow mWindow;

    /**
     * Fallback cover for the share entries, the poster and the preview background when the topic
     * has no cover image.
     */
    String shareCoverImg = "https://img.example/bbs/FuCXZiFN4z1Q90uF4A6-CmQrv3AV_w1080_h864.png";

    /**
     * Path key for every topic request; initData treats an empty or missing value as a broken link
     * and closes the page.
     */
    String TopicID = "";        //ID
    /**
     * Forum user id of the viewer; compared as a string with the author id to decide isOwner.
     */
    String userID = "";        //user_ID

    /**
     * Entries for the more-menu popup; initShareMenu rebuilds the list and adds the delete entry
     * only for the author.
     */
    List<TopicOperation> topicOperations = new ArrayList<>();

    /**
     * Set from the intent; initReplies opens the reply box once, 300 ms later, for a logged-in
     * user and then clears it.
     */
    boolean showReplyWindow = false;
    boolean isOwner = false;

    /*-------------  articleType 默认是问答板块 -------------*/
    int topicType = 2;

    /**
     * Only values above 0 are sent as source_id by postReply; showReplyView drops the draft
     * whenever the target changes.
     */
    int source_id = -1; //被回复楼层的id，-1为回复帖子本身

    /**
     * Tracks the real keyboard as reported by KeyboardListener and the close and back handlers; a
     * close tap with a draft only hides the keyboard while this is true.
     */
    boolean isKeyboardOpen = false;
    /**
     * Toggle state of the keyboard_popup button alone; it flips on each tap of that button and the
     * keyboard listener does not change it.
     */
    boolean isOpenKeyboard = false;
    /**
     * Set by doUpLoadPicture and postReply and cleared when the reply request answers or the
     * upload fails or is cancelled; publish refuses a second submit while it is set.
     */
    boolean isLoading = false;        //判断有没有在提交
    /**
     * True only while photos upload; cleared by onUploadPath, an upload error or cancel, and
     * clearReply.
     */
    boolean isUpLoadImg = false;        //判断有没有在上传图片
    private Context context;
    /**
     * True when mPaths holds photos; publish then uploads before posting instead of posting the
     * text alone.
     */
    boolean imgShow = false;

    /**
     * 显示布局
     */
    ImageAdapter imgAdapter;
    /**
     * Side of each photo thumbnail: a sixth of the screen width after 6 dp; on a 1080 px screen at
     * density 3 that is (1080 - 18) / 6 = 177 px.
     */
    int mColumnWidth;

    /**
     * Grows with each pick in showResult, shrinks in deleteOneByOne, and is emptied after a
     * successful upload or by clearReply.
     */
    ArrayList<String> mPaths = new ArrayList<>(); //待上传图片的本地路径
    /**
     * Filled by onUploadPath and sent as JSON in postReply; emptied only after a reply succeeds.
     */
    List<String> picUrls = new ArrayList<>(); //发送的图片为这个

    /**
     * Snapshot of the box taken when publish passes its checks, so the text posted after a photo
     * upload is the text present at the tap.
     */
    String replyBodyStr;
    /**
     * Page counter for getReplyLists; reset before any page-one load and stepped back by error()
     * so a failed page is asked for again.
     */
    PageUtil mPageUtil; //回复的上拉加载
    List<TopicReplyInfo> mTopicReplies;
    /**
     * Gates onLoadMore; cleared when a page comes back empty and set again by a page with rows or
     * by error().
     */
    boolean isReplyExist = false;

    /**
     * Index in topicData of the first video body entry, counting the inserted title at 0; stays 0
     * when the body has no video.
     */
    int firstVideoPosition;

    /**
     * Drops the whole draft: hides the box, empties text and photos and sets the reply target back
     * to the topic. quitEdit, showReplyView on a target change, and removal of the last photo with
     * blank text all rely on it.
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

    /**
     * Builds the poster view for the share dialog from the mini program code at the given URL, the
     * cover, the author, counts, title and the first text paragraph. Each image is set when its
     * load finishes, so the view fills in after it is returned; the listeners return false so
     * Glide carries on with its usual handling after the bitmap is set. Returns null when no topic
     * is loaded.
     */
    private View createPaperView(String BitmapString) {

        View view = LayoutInflater.from(this).inflate(R.layout.topicact_share_paper_layout, null);
        final ImageView shareMiniImg = view.findViewById(R.id.share_mini_img);

        ImageLoaderUtil.getInstance(this).loadBitmapResized(BitmapString, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                shareMiniImg.setImageBitmap(resource);
                return false;
            }
        }, DensityUtil.dip2px(this, 50.0F), DensityUtil.dip2px(this, 50.0F));

        final ImageView shareImg = view.findViewById(R.id.share_img);
        ViewGroup.LayoutParams layoutParams = shareImg.getLayoutParams();
        // Cover height keeps a 208:360 ratio to the screen width, e.g. a 1080 px screen gives 624
        // px.
        layoutParams.height = (int) (CGlobal.screenWidth * 208 / 360.0F);
        shareImg.setLayoutParams(layoutParams);

        // Checked after the mini code load has already started; without a topic the caller gets
        // null instead of a poster.
        if (topicBean == null) return null;
        String cover_image_url = ((TextUtils.isEmpty(topicBean.getCover_image_url())) ? shareCoverImg
                : topicBean.getCover_image_url());

        // Uses the topic cover, or shareCoverImg when it is empty, decoded at 260/360 by 208/360
        // of the screen width with integer division, e.g. 780 x 624 px on a 1080 px screen.
        ImageLoaderUtil.getInstance(this).loadBitmapResized(cover_image_url, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        shareImg.setImageBitmap(resource);
                        return false;
                    }
                },
                CGlobal.screenWidth * 260/360,
                CGlobal.screenWidth * 208/360);

        if (topicBean.getUser() != null) {
            ImageView share_user_header = view.findViewById(R.id.share_user_header);
            TextView share_user_name = view.findViewById(R.id.share_user_name);
            ImageLoaderUtil.getInstance(this).loadBitmapResized(topicBean.getUser().getAvatar(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    share_user_header.setImageBitmap(resource);
                    return false;
                }
            }, DensityUtil.dip2px(this, 20.0F), DensityUtil.dip2px(this, 20.0F));

            share_user_name.setText(topicBean.getUser().getName());
        }
        TextView share_statistics = view.findViewById(R.id.share_statistics);
        // Statistics line joins the view count and the vote count, e.g. 120 views and 8 votes.
        share_statistics.setText("浏览·" + topicBean.getViewCount() + "   " + "点赞·" + topicBean.getVote_count());
        TextView share_title = view.findViewById(R.id.share_title);
        share_title.setText(StringUtil.nonNull(topicBean.getTitle()));
        TextView share_content = view.findViewById(R.id.share_content);
        List<BodyOriginal> body_original = topicBean.getBody_original();
        String content = "";
        // Only the first "string" entry with non-empty content is shown; if none exists the
        // content view keeps its layout default.
        if (body_original != null && !body_original.isEmpty()) {
            for (BodyOriginal bodyOriginal : body_original) {
                if (bodyOriginal != null)
                    if (TextUtils.equals(bodyOriginal.getType(), "string")) {

                        if (!TextUtils.isEmpty(bodyOriginal.getContent())) {
                            content = bodyOriginal.getContent();
                            share_content.setText(content);
                            break;
                        }
                    }
            }

        }
        return view;
    }

    /**
     * Order matters: intent extras are read before initView binds views and builds the adapters,
     * and setListener runs last because it attaches listeners to those adapters. A topic passed in
     * the intent with a nonzero id is rendered at once without a detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        setStatusBar(getResources().getColor(R.color.colorFDFDFD));
        StatusBarUtil.setLightMode(this);
        context = this;
        getExtrnalData();
        initView();
        if (topicBean == null || topicBean.getId() == 0) {
            initData();
        } else {
            initTopicDetail();
        }
        setListener();

    }


    /**
     * 选择图片与分享到微博时的回调
     *
     * @param requestCode 请求码
     * @param resultCode  处理结果的状态码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_PHOTO:
                if (data != null) {
                    ArrayList<String> stringArrayList;
                    // PhotoActivity returns Uris under "pathList"; only the path part of each is
                    // kept, and showResult appends them to the draft.
                    ArrayList<Uri> tempUriList = data.getExtras().getParcelableArrayList("pathList");
                    stringArrayList = new ArrayList<>();
                    int tempSize = tempUriList.size();
                    for (int index = 0; index < tempSize; index++) {
                        stringArrayList.add(tempUriList.get(index).getPath());
                    }
                    showResult(stringArrayList);
                }
                break;
            case REQUEST_CODE_FOR_SINA_WEIBO:
                boolean success;
                if (data != null)
                    success = data.getBooleanExtra("success", false);
                break;
        }
    }

    /**
     * Wires keyboard state, adapter click callbacks, the text watcher, pull-to-refresh and scroll
     * handling; it needs the adapters and views that initView created.
     */
    public void setListener() {
        keyboardListener = new KeyboardListener(this);
        // Keeps isKeyboardOpen and the toggle icon matched to the actual keyboard state.
        keyboardListener.setKeyboardListener((isOpen, keyboardHeight) -> {
            if (isOpen) {
                /*-------------  软键盘监听 -------------*/
                isKeyboardOpen = true;
                keyboard_popup.setImageResource(R.drawable.keyboard);
            } else {
                isKeyboardOpen = false;
                keyboard_popup.setImageResource(R.drawable.keyboard_up);
            }
        });

        //点击监听回调
        mReplyAdapter.setOnItemClickListener((type, pos, id) -> itemClick(type, pos, id));
        // Both the reply adapter and the body adapter report clicks as (type, position, id) into
        // itemClick.
        topDetailMessageAdapter.setOnItemClickListener((type, pos, id) -> itemClick(type, pos, id));

        writeAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The hint repeats on every change while the text holds 500 characters or more;
                // this watcher does not cut the text.
                if (writeAnswer.getText().length() >= 500) {
                    NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "\n" + "最多输入500字" + "\n", false, 17);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tt = s.toString();
                // Publish turns active when there is text; with empty text it greys only if no
                // photo thumbnails remain in the strip.
                if ((tt != null) && (!"".equals(tt))) {
                    OutlineHelper.setTextColorRes(TopicDetailsAct.this, R.color.quanwen, publish);
                } else {
                    if (showPhotos.getChildCount() <= 0) {
                        OutlineHelper.setTextColorRes(TopicDetailsAct.this, R.color.gray, publish);
                    }
                }
            }
        });
        // Pull-to-refresh starts over: page one, id order and loadType "down" so the recommended
        // list is replaced, then getTopic refetches and initTopicDetail reloads the replies.
        prView.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            mPageUtil.reset();
            loadType = "down";
            sortType = "id";
            getTopic();
        });
        // The fields of this listener carry the visible range from onScrolled to
        // onScrollStateChanged and autoPlayVideo.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisibleItem, lastVisibleItem;
            private int scrollDirection;
            private int visibleCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A dy of 0 counts as direction 1; the direction is handed to the body adapter on
                // every scroll event.
                if (dy >= 0) {
                    scrollDirection = 1;
                    //向上滑动,当前的item
                } else {
                    scrollDirection = 0;
                    //向下滑动
                }
                topDetailMessageAdapter.setFirstVideoPosition(scrollDirection);


                // Positions are global across delegateAdapter; the span is inclusive, e.g. first 3
                // and last 7 give a visibleCount of 5.
                firstVisibleItem = virtualLayoutManager.findFirstVisibleItemPosition();

                lastVisibleItem = virtualLayoutManager.findLastVisibleItemPosition();

                //可见几行
                visibleCount = lastVisibleItem - firstVisibleItem + 1;

            }

            // Walks the visible rows and starts, muted, the first video whose view is on screen,
            // only over Wi-Fi, when the player's currentState is not 2 and the entry is not
            // already marked playing. It stops at the first video row found whether or not it
            // started it. firstVisibleItem + i indexes the body adapter's data directly because
            // that adapter comes first, while getChildAt(i) counts attached child views.
            private void autoPlayVideo(RecyclerView recyclerView) {
                int i;
                for (i = 0; i < visibleCount; i++) {
                    if (firstVisibleItem + i < topDetailMessageAdapter.getData().size()) {
                        Object viewType = topDetailMessageAdapter.getData().get(firstVisibleItem + i);
                        if (viewType instanceof BodyOriginal) {
                            BodyOriginal bodyOriginal = (BodyOriginal) viewType;
                            if (TextUtils.equals("video", bodyOriginal.getType())
                                    && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.video) != null) {

                                MyVideoPlayer videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.video);
                                //判断Video是否可见
                                boolean visibleVideo = videoPlayer.getLocalVisibleRect(new Rect());
                                if (visibleVideo && JCUtils.isWifiConnected(context) && videoPlayer.currentState != 2 && !bodyOriginal.isPlaying()) {
                                    //播放
                                    bodyOriginal.setPlaying(true);
                                    videoPlayer.startButton.performClick();
                                    videoPlayer.silence.performClick();
                                }
                                break;
                            }
                        }
                    }
                }
                // Reaching visibleCount means the loop never broke, so no video row is visible and
                // every player is released.
                if (i >= visibleCount) {
                    //说明整个屏幕没有视频
                    JCVideoPlayer.releaseAllVideos();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs when scrolling stops. allCount sums all adapters except the footer, so
                // lastVisibleItem equal to it means the first footer row is showing; e.g. body 8,
                // replies 11, header 1 and recommended 20 give 40, and the next recommended batch
                // is asked for with loadType "up".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mTopicRelevantAdapter != null && topDetailMessageAdapter != null) {
                        int allCount;
                        int fourCount = mTopicRelevantAdapter.getItemCount();           //相关话题
                        int fiveCount = topDetailMessageAdapter.getItemCount();           //话题详情
                        int sixCount = mReplyAdapter.getItemCount();                      //回复与热评
                        int sevenCount = mRelevantHeaderAdapter.getItemCount();           //猜你喜欢标题
                        allCount = fourCount + fiveCount + sixCount + sevenCount;

                        if (lastVisibleItem == allCount) {
                            //加载更多
                            mFootAdapter.setFootType(34);
                            loadType = "up";
                            getTopicRelevant();
                        }
                        //topbar
                        if (firstVisibleItem >= topDetailMessageAdapter.getItemCount() && firstVisibleItem < topDetailMessageAdapter.getItemCount() + mReplyAdapter.getItemCount()) {
                            ll_all_reply_tab.setVisibility(View.VISIBLE);
                            int reply_count = 0;
                            if (topicBean != null)
                                reply_count = topicBean.getReply_count();
                            String replyCount = (reply_count == 0) ? "" : "（" + reply_count + "）";
                            // topicType 2 selects the answer wording, any other type the comment
                            // wording.
                            if (topicType == 2)
                                tv_title.setText(getResources().getString(R.string.bbs_all_answer) + replyCount);
                            else
                                tv_title.setText(getResources().getString(R.string.bbs_all_comment) + replyCount);
                        } else if (firstVisibleItem >= topDetailMessageAdapter.getItemCount() + mReplyAdapter.getItemCount()) {
                            ll_all_reply_tab.setVisibility(View.VISIBLE);
                            OutlineHelper.setTextRes(TopicDetailsAct.this, R.string.bbs_all_recomment, tv_title);
                        } else {
                            ll_all_reply_tab.setVisibility(View.GONE);
                        }
                    }
                }
                // 判断是否可以播放视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (topicBean == null) {
                        return;
                    }
                    // Type 4 topics shown as HTML skip auto-play; other topics run autoPlayVideo
                    // each time scrolling stops.
                    if (topicBean.getShow_is_html() == 1 && topicBean.getType() == 4) {
                        return;
                    }
                    autoPlayVideo(recyclerView);
                }
            }
        });
    }

    /**
     * Guards every access to author fields of the topic.
     */
    private boolean getBBSUserNotNull() {
        return topicBean != null && topicBean.getUser() != null;
    }

    /**
     * Sent as the "action" of getTopicRelevant: "down" replaces the recommended list and "up"
     * appends to it; pull-to-refresh and the end-of-list scroll set it.
     */
    private String loadType = "down";


    /**
     * TopicID is null when the extra is missing; initData's TextUtils.isEmpty treats that like an
     * empty id.
     */
    public void getExtrnalData() {
        TopicID = getIntent().getStringExtra("topicId");
        userID = MyCenterUtil.getForumUserId();
        scrollToReply = getIntent().getIntExtra("scrollToReply", 0);
        showReplyWindow = getIntent().getBooleanExtra("showReplyWindow", false);
        topicBean = (TopicDetailInfo) getIntent().getSerializableExtra("topicDetailInfo");
    }

    /**
     * Fetches one batch of recommended topics. On "down" the list is cleared first, both for empty
     * and for filled results; an empty batch sets footer type 51 and a failure sets 68 and shows
     * the error text. A filled batch refreshes the header, appends, tracks the shown ids with
     * shence and, on "down", empties the exposure cache.
     */
    @SuppressLint("AutoDispose")
    private void getTopicRelevant() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", loadType + "");
        RetrofitManager.getInstance(7).createService(BBSService.class)
                .getRecommendFeeds(params)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<TopicDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<TopicDetailInfo> infos) {
                        if (infos == null || infos.size() == 0) {
                            if (TextUtils.equals("down", loadType))
                                mTopicRelevantAdapter.clear();
                            mFootAdapter.setFootType(51);
                            return;
                        } else {
                            if (TextUtils.equals("down", loadType))
                                mTopicRelevantAdapter.clear();
                            mRelevantHeaderAdapter.refresh();
                            mTopicRelevantAdapter.addData(infos);
                            shence(infos, -1);
                            if ("down".equals(loadType))
                                logExpose(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFootAdapter.setFootType(68);
                        NotifyMsgHelper.showMessage(TopicDetailsAct.this, e.getMessage(), false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of 10 replies in sortType order; PageUtil skips the call while a load runs or
     * after the end was reached, and a failure goes through error(). Page 1 empty shows the
     * no-reply state and page 1 with rows clears old rows first; a later page with 10 or more
     * keeps paging and fewer marks the end, e.g. page 3 returning 4 rows ends the list.
     */
    @SuppressLint("AutoDispose")
    void getReplyLists() {
        if (mPageUtil == null) mPageUtil = new PageUtil();
        if (mPageUtil.isLoadingOrEnd(mReplyAdapter)) return;

        TreeMap<String, String> params = new TreeMap<>();
        params.put("topic_id", TopicID);
        params.put("page", mPageUtil.getPage() + "");
        params.put("filter", sortType);

        // per_page is put into the same params map by OutlineHelper, which also creates the
        // service on manager 7.
        OutlineHelper.putAndCreateService(params, "per_page", "10", 7, BBSService.class)
                .getTopicRepliesByID(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBBSObserver<List<TopicReplyInfo>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, List<TopicReplyInfo> topicReplyInfos) {
                        if (!isSuccess) {
                            TopicDetailsAct.this.error();
                            return;
                        }

                        // Results that come back after the activity started finishing are ignored.
                        if (actIsFinish()) return;

                        mPageUtil.finishLoading();
                        mTopicReplies = topicReplyInfos;
                        if (mTopicReplies == null || mTopicReplies.isEmpty()) {
                            isReplyExist = false;
                            //首次请求数据确实为空
                            if (mPageUtil.getPage() == 1) {
                                mReplyAdapter.showNoReply();
                            } else {
                                mReplyAdapter.setReachedEnd(true);
                                mReplyAdapter.setFooterState(51);
                            }
                        } else {
                            isReplyExist = true;
                            mReplyAdapter.resetNoReply();
                            if (mPageUtil.getPage() == 1) {
                                mReplyAdapter.clear();
                                mReplyAdapter.setReachedEnd(false);
                                mReplyAdapter.setFooterState(17);
                            } else if (mTopicReplies.size() >= 10) {
                                mReplyAdapter.setReachedEnd(false);
                                mReplyAdapter.setFooterState(17);
                            } else {
                                mReplyAdapter.setReachedEnd(true);
                                mReplyAdapter.setFooterState(51);
                            }
                            mReplyAdapter.setSortKey(sortType);
                            mReplyAdapter.appendReplies(mTopicReplies);
                        }

                        // Only page one honours scrollToReply, and the scroll is posted to run 300
                        // ms later rather than at once.
                        if (scrollToReply == 1 && mPageUtil.getPage() == 1) {
                            new Handler().postDelayed(() -> {
                                rvList.scrollToPosition(2);
                            }, 300L);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TopicDetailsAct.this.error();
                    }
                });
    }

    /**
     * The upload must finish before posting. Its onUploadPath callback appends the remote URLs to
     * picUrls, clears the local selection and then calls postReply. Upload errors and cancels
     * clear isLoading and isUpLoadImg so publish can be used again.
     */
    private void doUpLoadPicture() {
        // Nothing is uploaded when no photo is selected; publish reaches here only when imgShow is
        // set.
        if (mPaths == null || mPaths.isEmpty()) {
            return;
        }

        BaseFileUpload mBaseFileUpload = new BaseFileUpload();
        UploadParameters mParameters = new UploadParameters();
        mParameters.setFieldId("forum");

        // These flags are set before the upload starts, so a callback that runs during the start
        // (e.g. no network) clears them. They block a second publish while the upload is in
        // flight.
        isLoading = true;
        isUpLoadImg = true;
        mBaseFileUpload.uploadPathsWithParams(this, mPaths, mParameters, true, new LoadSelectReportListener() {
            @Override
            public void onUploadError(String errorMsg) {
                isLoading = false;
                isUpLoadImg = false;
                NotifyMsgHelper.showMessage(TopicDetailsAct.this, errorMsg, false);
            }

            @Override
            public void onUploadCancel() {
                isLoading = false;
                isUpLoadImg = false;
            }

            @Override
            public void onUploadBackExit() {
            }

            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onUploadPath(ArrayList<AuthorPathLinks> pathLinks) {
                //上传成功后删除所有图片在进行提交回复
                for (int i = 0; i < pathLinks.size(); i++) {
                    // picUrls is appended to rather than replaced, so URLs from an earlier upload
                    // whose reply did not go through are posted again with these.
                    picUrls.add(pathLinks.get(i).getImgVideoUrl());
                }
                mPaths.clear();
                imgShow = false;
                isUpLoadImg = false;
                if (showPhotos != null)
                    if (showPhotos.getChildCount() > 0) {
                        showPhotos.removeAllViews();
                    }
                // Publish greys because the photos have left the box; the text stays until
                // postReply succeeds.
                OutlineHelper.setTextColorRes(TopicDetailsAct.this, R.color.gray, publish);

                postReply();

            }

        }).startUpload();
    }

    /**
     * Sends a vote up when liked is 0 and a vote down otherwise, for a topic or a reply as given
     * by type. The result is not observed; callers update the UI themselves before the server
     * answers.
     */
    @SuppressLint("AutoDispose")
    private void giveLike(String id, int liked, String type, int pos) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("votable_id", id);
        params.put("vote_type", type);
        if (liked == 0) {
            RetrofitManager.getInstance(7).createService(BBSService.class)
                    .voteUp(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            RetrofitManager.getInstance(7).createService(BBSService.class)
                    .voteDown(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    // 隐藏回复框
    private void hideReplyView(boolean clearText) {
        // Hides the box and keyboard but keeps photos and the reply target; text is cleared only
        // when asked, as after a successful post.
        if (clearText) writeAnswer.setText("");
        llReplyView.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(writeAnswer);

    }

    private void initData() {
        // With no topic id the page is finished and a message shown.
        if (TextUtils.isEmpty(TopicID)) {
            finish();
            NotifyMsgHelper.showGravityMessage(this, "帖子异常,请重新打开帖子", false, 17);
        }
        getTopic();
    }

    /**
     * 获取话题信息
     */
    @SuppressLint("AutoDispose")
    private void getTopic() {
        // Asks for the topic with its user and board embedded.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("fields", "user,board");
        RetrofitManager.getInstance(7).createService(BBSService.class)
                .getTopicDetailByID(TopicID, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TopicDetailInfo>() {
                    @Override
                    protected void onResponse(boolean isSuccess, TopicDetailInfo topicDetailInfo) {
                        if (actIsFinish()) return;

                        prView.finishRefresh();
                        // A null body goes through onError(null); null is not an
                        // HttpCodeException, so it ends in the empty view. A topic replaces
                        // topicBean and is rendered.
                        if (topicDetailInfo == null) {
                            onError(null);
                        } else {
                            topicBean = topicDetailInfo;
                            if (topicBean.getId() == 0) {
                                TopicDetailsAct.this.finish();
                                NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "帖子异常,请重新打开帖子", false, 17);
                            }
                            initTopicDetail();
                            list_is_null.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Clearing onlyInitVoteTopicBody here keeps a failed refresh after a vote
                        // from making the next render skip the reply reload.
                        onlyInitVoteTopicBody = false;

                        if (actIsFinish()) return;

                        // HTTP 404 means the topic is gone. topicChanged is flagged so other
                        // screens can refresh, and the page closes. Other HTTP errors show the
                        // empty view, as do errors that are not HTTP errors.
                        if (error instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                            int errorCode = ((BBSHttpCodeInterceptor.HttpCodeException) error).getErrorCode();
                            if (errorCode == 404) {
                                NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "帖子不存在", false, 17);
                                CGlobal.topicChanged = true;
                                TopicDetailsAct.this.finish();
                            } else {
                                list_is_null.setVisibility(View.VISIBLE);
                                prView.finishRefresh();
                            }
                        } else {
                            list_is_null.setVisibility(View.VISIBLE);
                            prView.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The listener is rebuilt on each tap, but the popup receives it only when first constructed;
     * later taps show the same popup under moreView.
     */
    private void initPopWindowListItem(List<TopicOperation> shareData) {
        setPopupWindowListener();
        if (mWindow == null)
            mWindow = new ListPopupWindow(TopicDetailsAct.this, shareData, listener, moreView);
        else
            mWindow.showAsDropDown(moreView);

    }

    /**
     * Goes back to the top, keeps the reply count and loads the first reply page; the intent's
     * request for the reply box is honoured here.
     */
    private void initReplies() {
        rvList.scrollToPosition(0);
        reply_count = topicBean.getReply_count();
        getReplyLists();
        if (showReplyWindow) {
            new Handler().postDelayed(() -> {
                if (MyCenterUtil.isLoggedOut()) {
                    return;
                }
                findForumDetailClick("回复_输入框");
                showReplyView(-1, "");
                showReplyWindow = false;
            }, 300);
        }
    }

    /**
     * Copy of the topic's reply count taken in initReplies.
     */
    int reply_count;

    /**
     * Only the author sees the more button, and then its sole entry is delete.
     */
    private void initShareMenu() {
        topicOperations = new ArrayList<>();
        if (isOwner) {
            moreView.setVisibility(View.VISIBLE);
            topicOperations.add(new TopicOperation("topicDelete", "删除", R.string.icon_font_delete));
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders topicBean into topicData and the body adapter, then starts the recommended feed and,
     * unless a vote refresh asked otherwise, the reply list. Any exception while doing so closes
     * the page with a message.
     */
    private void initTopicDetail() {
        try {
            String user_id = "";
            if (getBBSUserNotNull()) {
                user_id = String.valueOf(topicBean.getUser().getId());
            }
            // An empty viewer id never matches, so a viewer without a forum id is never treated as
            // owner.
            isOwner = !TextUtils.isEmpty(userID) && user_id.equals(userID);
            topicType = topicBean.getType();
            setCommentData();
            topicData.clear();
            // Type 4 and HTML topics go to the adapter as the whole topic in one row; other topics
            // are split into title, body entries, product cards, subjects and a time row.
            if (topicBean.getType() == 4) {
                topDetailMessageAdapter.isShowHtml(true);
                topicData.add(topicBean);
                topDetailMessageAdapter.setData(topicData);
            } else if (topicBean.getShow_is_html() == 1) {
                topDetailMessageAdapter.isShowHtml(true);
                topicData.add(topicBean);
                topDetailMessageAdapter.setData(topicData);
            } else {
                //添加标题
                BodyOriginal bodytitle = new BodyOriginal();
                bodytitle.setTopicTitle(topicBean.getTitle());
                bodytitle.setType("title");
                topicData.add(bodytitle);

                //内容


                int voteIndex = 1;
                int imgIndex = 1;

                firstVideoPosition = 0;
                // Numbers images and votes from 1 in body order and marks only the first video;
                // e.g. body [text, image, video, image, video] gives images 1 and 2 and
                // firstVideoPosition 3, the video's index once the title sits at 0 of topicData.
                for (int i = 0; i < topicBean.getBody_original().size(); i++) {

                    if (TextUtils.equals("image", topicBean.getBody_original().get(i).getType())) {
                        topicBean.getBody_original().get(i).setImgposition(imgIndex);
                        imgIndex++;
                    }
                    if (TextUtils.equals("vote", topicBean.getBody_original().get(i).getType())) {
                        topicBean.getBody_original().get(i).setVotePosition(voteIndex);
                        voteIndex++;
                    }
                    if (TextUtils.equals("video", topicBean.getBody_original().get(i).getType()) && firstVideoPosition == 0) {
                        firstVideoPosition = i + 1;
                        topicBean.getBody_original().get(i).setFirstPosition(true);
                    } else
                        topicBean.getBody_original().get(i).setFirstPosition(false);
                }
                // topicData takes the entries before the title is put into body_original, so the
                // title appears once in the list.
                topicData.addAll(topicBean.getBody_original());

                // The title row is also put at the front of the topic's own body list, so later
                // walks over body_original meet a "title" entry first; the share text and image
                // viewer code pass over it by type.
                topicBean.getBody_original().add(0,bodytitle);

                //商品信息
                List objects = new ArrayList();
                // Products, shops, used cars and services are merged into one list that becomes a
                // single row, added only when at least one of them exists.
                if (topicBean.getProduct_info() != null && !topicBean.getProduct_info().isEmpty()) {
                    objects.addAll(topicBean.getProduct_info());
                }
                if (topicBean.getShop_info() != null && !topicBean.getShop_info().isEmpty()) {
                    objects.addAll(topicBean.getShop_info());
                }
                if (topicBean.getUsed_car_info() != null && !topicBean.getUsed_car_info().isEmpty()) {
                    objects.addAll(topicBean.getUsed_car_info());
                }
                if (topicBean.getServices() != null && !topicBean.getServices().isEmpty()) {
                    objects.addAll(topicBean.getServices());
                }
                if (objects.size() != 0) {
                    topicData.add(objects);
                }
                //话题
                if (topicBean.getSubjects() != null && !topicBean.getSubjects().isEmpty()) {
                    topicData.add(topicBean.getSubjects());
                }

                //底部显示时间和浏览量
                BodyOriginal timeview = new BodyOriginal();
                // Closing row carrying the creation time and view count.
                timeview.setCreated_at_format(topicBean.getCreated_at_format());

                timeview.setView_count(topicBean.getView_count());
                timeview.setType("time");

                topicData.add(timeview);

                //显示投票问题
                topDetailMessageAdapter.setVote_question_num(topicBean.getVote_question_num());
                topDetailMessageAdapter.setData(topicData);


            }

            // The adapter is set on first render only; later renders keep it and just give the
            // child adapters new data.
            if (rvList.getAdapter() == null) // 以防止多次设置adapter次数
                rvList.setAdapter(delegateAdapter);

            // Sends the exposure report for this page view before new content loads.
            logExpose(true);
            getTopicRelevant();
            //初始化回复列表
            if (onlyInitVoteTopicBody) {
                onlyInitVoteTopicBody = false;
            } else {
                mReplyAdapter.setContentType(topicType);
                mReplyAdapter.setDisplayType(topicBean.getReply_count());
                initReplies();
            }
        } catch (Exception e) {
            finish();
            NotifyMsgHelper.showGravityMessage(this, "帖子异常,请重新打开帖子", false, 17);
        }

    }

    /**
     * Binds views first, then builds the adapters in the order body, replies, recommended header,
     * recommended topics, footer; position math elsewhere depends on that order. Item animations
     * are off, and the exposure tracker watches the list and follows the activity lifecycle.
     */
    private void initView() {
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mColumnWidth = (OtherUtils.getScreenWidth(getApplicationContext()) - OtherUtils.dip2px(getApplicationContext(), 6.0F)) / 6;
        mPageUtil = new PageUtil();
        mPageUtil.reset();
        virtualLayoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL, false);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);
        topDetailMessageAdapter = new TopicDetailMessageAdapter(this);
        mReplyAdapter = new TopDetailsReplyAdapter(this, this);
        mTopicRelevantAdapter = new TopicRelevantAdapter(this, 2, "clickBBSRelatedTopic");
        mTopicRelevantAdapter.setShowDivider(true);
        mRelevantHeaderAdapter = new RelevantHeaderAdapter();
        mFootAdapter = new TuhuFootAdapter(this, null, delegateAdapter);
        mFootAdapter.setEnabledFoot(true);
        delegateAdapter.addAdapter(topDetailMessageAdapter);
        delegateAdapter.addAdapter(mReplyAdapter);
        delegateAdapter.addAdapter(mRelevantHeaderAdapter);
        delegateAdapter.addAdapter(mTopicRelevantAdapter);
        delegateAdapter.addAdapter(mFootAdapter);

        rvList.setLayoutManager(virtualLayoutManager);
        rvList.setItemAnimator(null);
        exposeTimeTrackBinder.bindRecycleView(rvList);
        getLifecycle().addObserver(exposeTimeTrackBinder);

    }


    /**
     * Handles clicks coming from the adapters and the bottom bar. For types 0 to 2 it first builds
     * two share entries from the topic; every type then sets share type 9, and the second switch
     * acts by type. Login-gated types send logged-out users to login, falling back to
     * MyCenterUtil.startLogin when the navigator does not redirect.
     */
    public void itemClick(int type, int position, String id) {
        if (this.topicBean == null) return;
        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        switch (type) {
            case 0:
            case 1:
            case 2: {    //share
                shareInfoEntity.setPreviousActivity(BaseActivity.PreviousClassName);
                shareInfoEntity.setCurrentActivity("TopicDetailsAct");
                shareInfoEntity.setCurrentActivityClass(TopicDetailsAct.class);
                shareInfoEntity.setShareListener((code, success, message) -> {
                });

                // Share text is the first "string" entry's content, or a fixed forum line when no
                // such entry is found or its content is empty.
                String content = "";
                if (topicBean.getBody_original() != null && !topicBean.getBody_original().isEmpty()) {
                    for (int i = 0; i < topicBean.getBody_original().size(); i++) {
                        if ("string".equals(topicBean.getBody_original().get(i).getType())) {
                            content = topicBean.getBody_original().get(i).getContent();
                            break;
                        }
                    }
                }
                if (content.length() <= 0) {
                    content = "此帖来自车友论坛";
                }

                List<ConfigurableShareEntity> shareEntities = new ArrayList<>();
                // Builds two entries: index 0 for WEIXIN with a mini program path and target URL
                // built from the topic id, e.g. id 123 gives pages/forumDetail?id=123, and index 1
                // for WEIXIN_CIRCLE with the topic's web link.
                for (int i = 0; i < 2; i++) {
                    ConfigurableShareEntity entity = new ConfigurableShareEntity();
                    entity.setTitle("【车行】" + topicBean.getTitle());
                    entity.setDescription(content);
                    String imageUrl = !TextUtils.isEmpty(topicBean.getCover_image_url()) ? topicBean.getCover_image_url() : shareCoverImg;
                    // The cover or fallback is requested at 500 x 500 for both the thumbnail and
                    // the large image.
                    imageUrl = ImageLoaderUtil.getInstance(this).getResizedUrl(imageUrl, 500, 500);
                    entity.setThumbnailImage(new ThumbnailImage(context.getApplicationContext(), imageUrl));
                    entity.setLargeImage(new LargeImage(context, imageUrl));
                    if (i == 0) {
                        entity.setMedia("WEIXIN");
                        entity.setShareType(3);

                        entity.setMiniGramId("YOUR_MINI_PROGRAM_ID");
                        entity.setMiniProgramPath("pages/forumDetail?id=" + topicBean.getId());
                        entity.setTargetUrl("https://forum.example/react/ForumShare/?id=" + topicBean.getId());
                    } else if (1 == i) {
                        entity.setMedia("WEIXIN_CIRCLE");
                        entity.setShareType(0);
                        // A topic without links gets an empty target URL.
                        entity.setTargetUrl(topicBean.getLinks() != null ? StringUtil.nonNull(topicBean.getLinks().getWeb_url()) : "");
                    }
                    shareEntities.add(entity);
                }
                ShareUtil.prepareShareImages(this, shareEntities);
                shareInfoEntity.setShareList(shareEntities);
            }
        }
        shareInfoEntity.setType(9);
        switch (type) {
            case 0: //微信好友
                // Type 0 opens the dialog that can build a poster, type 1 shares to the circle at
                // once and type 2 opens the general share dialog.
                getWXMiniProgram(shareInfoEntity, 0);
                break;
            case 1: //微信朋友圈
                getWXMiniProgram(shareInfoEntity, 1);
                break;
            case 2: { //share
                ShareManager shareManager = ShareManager.getInstance();
                shareManager.setShareConfig(shareInfoEntity);
                ShareUtil.showShareDialog(this, shareInfoEntity);
                shareManager.setShareCallback((code, success, message) -> {
                });
            }
            break;
            case 4: {    //点击帖子的图片

                if (topicBean == null
                        || topicBean.getBody_original() == null
                        || topicBean.getBody_original().isEmpty()) {
                    return;
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < topicBean.getBody_original().size(); i++) {
                    if ("image".equals(topicBean.getBody_original().get(i).getType())) {
                        list.add(topicBean.getBody_original().get(i).getContent());
                    }
                }
                // Opens the viewer on the topic's images in body order; position is treated as
                // 1-based like imgIndex, so position 2 opens at index 1.
                jumpToCheckPicture(list, position - 1);
            }
            break;
            case 5://层主点击

                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    findForumDetailClick("回复_楼层");
                    // Replies to the tapped floor; showReplyView shows the floor id in the hint
                    // and hides the gallery.
                    showReplyView(position, id);
                }
                break;
            case 7://回复图标
                // 检测登录
                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    findForumDetailClick("回复_图标");
                    showReplyView(position, id);
                }
                break;
            case 8://层主点赞
                // 检测登录
                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    // Optimistic like on a reply: the request goes out with the old state, then
                    // the local row flips, e.g. voted 0 with 5 votes becomes voted 1 with 6.
                    isLikedReply = mReplyAdapter.getVisibleReplies().get(position).getVoted();
                    //提交
                    giveLike(id, isLikedReply, "reply", position);
                    //本地更新
                    isLikedReply = (isLikedReply == 0) ? 1 : 0;
                    TopicReplyInfo topicReplyInfo = mReplyAdapter.getVisibleReplies().get(position);
                    int vote_count = topicReplyInfo.getVote_count();
                    topicReplyInfo.setVoted(isLikedReply);
                    topicReplyInfo.setVote_count((isLikedReply == 1) ? vote_count + 1 : vote_count - 1);
                    mReplyAdapter.updateReply(topicReplyInfo, position, (vote_count + 1) + "something");
                }
                break;

            case 9: // 点击评论的最优回答
            case 10:
                // 检测登录
                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    showDialog("是否采纳为最佳答案", 1, position, id);
                }
                break;
            case 11:
                //投票问题
                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    List<VotePostBody> votePostBodies = new ArrayList<>();
                    // With more than one vote question every choice is collected by the body
                    // adapter and an empty collection is refused; with one, id must be a numeric
                    // option id and is paired with position.
                    if (topicBean.getVote_question_num() > 1) {
                        //多选
                        votePostBodies = topDetailMessageAdapter.getAdapterList();
                        if (votePostBodies == null || votePostBodies.isEmpty()) {
                            NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "您还有选项没有选择", false, 17);
                            return;
                        }
                    } else {
                        //单选
                        if (!BBSTools.isNumeric(id + "")) {
                            NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "您还没有选择任何选项", false, 17);
                            return;
                        }
                        votePostBodies.add(new VotePostBody(position, id));
                    }
                    //上传
                    votePost(votePostBodies);
                }
                break;
            case 12:
                // Types 12 and 13 reload replies from page one, ordered by id or by vote_count.
                if (mPageUtil == null) mPageUtil = new PageUtil();
                mPageUtil.reset();
                sortType = "id";
                getReplyLists();
                break;
            case 13:
                if (mPageUtil == null) mPageUtil = new PageUtil();
                mPageUtil.reset();
                sortType = "vote_count";
                getReplyLists();
                break;
        }
    }


    @OnClick({R.id.cancel, R.id.ll_like, R.id.publish, R.id.iftv_close, R.id.img_share, R.id.tv_reply, R.id.ll_reply, R.id.view_close, R.id.iv_gallery, R.id.keyboard_popup,
            R.id.tv_author_name, R.id.iv_author_head, R.id.more_view, R.id.click_to_refresh, R.id.like_heart})

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles the bottom bar, reply box and header taps; each tap is passed to
        // SensorsDataAutoTrackHelper after it is handled.
        int tempCount;
        switch (v.getId()) {
            case R.id.cancel:   //返回
                onBack();
                break;
            case R.id.click_to_refresh: //暂无网络的 话题刷新
                getTopic();
                break;
            case R.id.iftv_close://返回
                finish();
                break;
            case R.id.img_share: //share
                itemClick(0, 0, "");
                break;
            case R.id.more_view: //more_view
                initPopWindowListItem(topicOperations);
                break;
            case R.id.tv_reply:// 点击回复的输入框
                // 检测登录
                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    findForumDetailClick("回复_输入框");

                    showReplyView(-1, "");
                }
                break;
            case R.id.ll_reply:
                // Jumps to the first reply row, whose global position equals the body adapter's
                // item count.
                virtualLayoutManager.scrollToPositionWithOffset(topDetailMessageAdapter.getItemCount(), 0);
                break;


            case R.id.view_close://关闭回复的弹出框
                // An empty draft closes the box; a draft with the keyboard up only drops the
                // keyboard; a draft with the keyboard down closes the box and keeps the draft.
                if (TextUtils.isEmpty(writeAnswer.getText()) && (mPaths == null || mPaths.isEmpty())) {
                    isKeyboardOpen = false;
                    KeyboardUtil.hideKeyboard(writeAnswer);
                    hideReplyView(false);
                } else if (isKeyboardOpen) {
                    isKeyboardOpen = false;
                    KeyboardUtil.hideKeyboard(writeAnswer);
                } else {
                    hideReplyView(false);
                }
                break;

            case R.id.iv_gallery://选择图片
                // At most nine photos per reply; the picker is told how many remain, e.g. 3 chosen
                // gives maxNum 6.
                tempCount = showPhotos != null ? showPhotos.getChildCount() : 0;

                if (tempCount >= 9) {
                    NotifyMsgHelper.showGravityMessage(this, "\n" + "最多选择9张图片" + "\n", false, 17);
                } else {
                    Intent camera = new Intent(this, PhotoActivity.class);
                    camera.putExtra("Camera", true);
                    camera.putExtra("maxNum", 9 - tempCount);
                    camera.putExtra("resultCode", 1);
                    camera.putExtra("SAF", 2);
                    startActivityForResult(camera, PICK_PHOTO);
                }
                break;
            case R.id.tv_author_name:
            case R.id.iv_author_head:
                if (getBBSUserNotNull()) {
                    BBSTools.openPersonalCenter(context, topicBean.getUser().getId() + "", "");
                }
                break;
            case R.id.keyboard_popup:
                // Toggles the keyboard by isOpenKeyboard, this button's own state, and sets
                // isKeyboardOpen to match.
                if (isOpenKeyboard) {
                    isKeyboardOpen = false;
                    isOpenKeyboard = false;
                    KeyboardUtil.hideKeyboard(writeAnswer);
                    keyboard_popup.setImageResource(R.drawable.keyboard);
                } else {
                    isOpenKeyboard = true;
                    isKeyboardOpen = true;
                    KeyboardUtil.showKeyboard(writeAnswer);
                    keyboard_popup.setImageResource(R.drawable.keyboard_up);
                }
                keyboard_popup.setImageResource(R.drawable.keyboard);
                break;

            case R.id.ll_like:
            case R.id.like_heart:
                clickElementTrack("bbs_vote_btn", TopicID);
                if (MyCenterUtil.isLoggedOut()) {
                    if (!ActivityNavigator.getInstance().redirectToLoginDefault(this)) {
                        MyCenterUtil.startLogin(this);
                    }
                } else {
                    likeHeart.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    // Sends the old voted state, then flips locally; the count cannot drop below
                    // 0, e.g. unliking at 0 stays 0 and shows no number.
                    if (getTopicInfoNotNull()) {
                        /*-------------  点赞 -------------*/
                        giveLike(TopicID, topicBean.getVoted(), "topic", 0);
                        /*-------------  本地更新点赞 -------------*/
                        isLikeTopic = isLikeTopic ? false : true;
                        setChildSelector(isLikeTopic);
                        topicBean.setVoted(isLikeTopic ? 1 : 0);
                        int voteCount = isLikeTopic ? topicBean.getVote_count() + 1 : topicBean.getVote_count() - 1;
                        voteCount = voteCount > 0 ? voteCount : 0;
                        topicBean.setVote_count(voteCount);
                        tv_like_num.setText(voteCount > 0 ? voteCount + "" : "");
                    }
                }
                break;
            case R.id.publish: //提交回复
                // Checks in order: non-blank text, at least 5 by OutlineHelper.textLength, no
                // upload running, no post running; e.g. "abcd" is refused. Text is required even
                // when photos are attached.
                if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                    NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "\n" + "回复不能为空" + "\n", false, 17);
                } else if (OutlineHelper.textLength(writeAnswer) < 5) {
                    NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "\n" + "回复内容不能少于 5 个字 " + "\n", false, 17);
                } else {
                    replyBodyStr = writeAnswer.getText().toString();
                    //是否正在发请求
                    if (isUpLoadImg) {
                        showAppMsg("图片上传中~");
                    } else {
                        if (!isLoading) {
                            KeyboardUtil.hideKeyboard(writeAnswer);
                            // Photos go through doUpLoadPicture, which calls postReply once the
                            // upload finishes.
                            if (imgShow) {
                                doUpLoadPicture();
                            } else {
                                postReply();
                            }
                        } else {
                            //提交中
                            NotifyMsgHelper.showMessage(this, "正在提交，请稍候~", false);
                        }
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 返回键处理
    void onBack() {
        // Back first deals with an open reply box: a draft with text or photos asks before it is
        // dropped, an empty box just closes; only with the box closed does the activity go back.
        if (llReplyView != null && writeAnswer != null && llReplyView.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(writeAnswer.getText()) || (mPaths != null && !mPaths.isEmpty())) {
                if (isKeyboardOpen) {
                    isKeyboardOpen = false;
                    KeyboardUtil.hideKeyboard(writeAnswer);
                }
                quitEdit();
            } else {
                llReplyView.setVisibility(View.GONE);
                isKeyboardOpen = false;
                KeyboardUtil.hideKeyboard(writeAnswer);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onLoadMore() {
        // Called through DataLoaderInterface; more pages load only after a page returned rows or
        // after an error.
        if (isReplyExist) {
            getReplyLists();
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the share info, listener and callback that this page left on the share
        // singletons.
        super.onDestroy();
        CommonShareManager.getInstance().setShareInfo((cn.DorteMex.util.share.entity.ShareInfoEntity) null);
        CommonShareManager.getInstance().setShareListener((CommonShareListener) null);
        ShareManager.getInstance().setShareCallback(null);
    }


    @Override
    protected void onPause() {
        // Stops every video player and sends the exposure report whenever the page leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
        if (topDetailMessageAdapter != null) {
            logExpose(true);
        }
        super.onPause();
    }
    /**
     * Initialized with the instance, so it exists before initView binds it to the list and the
     * lifecycle.
     */
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    /**
     * true sends the listing exposure for this page view; false empties the tracker cache, as when
     * the recommended list is reloaded.
     */
    private void logExpose(boolean isPause) {
        if(exposeTimeTrackBinder ==null) {
            return;
        }
        if (isPause) {
            exposeTimeTrackBinder.exposureListingReply(getPvUrl(),"");
        } else {
            exposeTimeTrackBinder.cleanCache();
        }
    }

    private void clickElementTrack(String elementId, String topicID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            // topicId is left out of the event when empty.
            if (!TextUtils.isEmpty(topicID)) {
                jsonObject.put("topicId", topicID);
            }
            EventTracker.getInstance().track("clickElement", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Deletes the topic; on success it shows a message, flags CGlobal.topicChanged and closes the
     * page. onResponse does nothing when isSuccess is false.
     */
    @SuppressLint("AutoDispose")
    private void delete() {
        RetrofitManager.getInstance(7).createService(BBSService.class)
                .deleteTopic(TopicID)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody o) {
                        if (actIsFinish()) return;

                        if (isSuccess) {
                            NotifyMsgHelper.showGravityMessage(TopicDetailsAct.this, "\n" + "删除成功" + "\n", false, 17);
                            CGlobal.topicChanged = true;
                            TopicDetailsAct.this.finish();
                        }
                    }
                });
    }

    /**
     * 获取小程序码 用来生成分享的海报
     */
    @SuppressLint("AutoDispose")
    private void getMiniParamUrl(@NonNull CommonShareDialog.ShareDialogView callback) {
        // Shows the creating state, asks for a mini program code for this topic, e.g. scene
        // "id=123" for topic 123, then hands the poster from createPaperView and a background URL
        // to the dialog; a missing code URL gives a null preview and an empty background.
        callback.showCreatingView();
        HashMap<String, String> miniParamsMap = new HashMap<>();
        miniParamsMap.put("channel", "WX_APP_QA");
        miniParamsMap.put("url", "pages/forumDetail");
        miniParamsMap.put("scene", "id=" + topicBean.getId());
        RetrofitManager.getInstance(1).createService(BBSService.class)
                .getMINIProgramCodeUrl(miniParamsMap)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MiniProgramCodeBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MiniProgramCodeBean miniProgramCodeBean) {
                        if (miniProgramCodeBean != null
                                && (!TextUtils.isEmpty(miniProgramCodeBean.getCodeUrl()))) {
                            // The topic cover (else the share cover) is the preview's blurred background.
                            callback.createPreviewImage(createPaperView(miniProgramCodeBean.getCodeUrl()),
                                    !TextUtils.isEmpty(topicBean.getCover_image_url()) ? topicBean.getCover_image_url() : shareCoverImg);
                        } else {
                            callback.createPreviewImage(null, "");
                        }
                    }
                });
    }


    // 微信分享 wxTemp 0是个人 1是朋友圈
    private void getWXMiniProgram(ShareInfoEntity shareInfoEntity, int wxTemp) {
        // A value of 0 builds a share dialog whose poster callback calls getMiniParamUrl; any
        // other value shares to the circle directly through ShareManager.
        if (wxTemp == 0) {
            CommonShareDialog shareDialog = new CommonShareDialog.Builder(this)
                    .setShareInfo(shareInfoEntity)
                    .setCallback((CommonShareDialog.Builder.ShareCallback) callback -> {
                        LogUtil.debug(">>> 获取小程序二维码");
                        getMiniParamUrl(callback);
                    })
                    .setCancelListener((DialogInterface.OnCancelListener) di -> {
                    })
                    // The dialog asks for the storage permission itself (requestSavePermission).
                    .build();
            shareDialog.show();
            shareDialog.setCanceledOnTouchOutside(true);
        } else {
            ShareManager manager = ShareManager.getInstance();
            manager.setShareConfig(shareInfoEntity);
            manager.shareToWeixinCircle(this);
            manager.setShareCallback((code, success, message) -> {
            });
        }
    }

    /**
     * Returns true when the vote failed, showing the server message when there is one. A null
     * response counts as a failure.
     */
    private boolean error4BBS(Response response) {
        if (response == null || !response.isSuccessful()) {
            // The server message is shown only when the failed response carries data with a
            // non-empty message.
            if (response != null && response.hasData()) {
                if (!TextUtils.isEmpty(response.getString("message"))) {
                    NotifyMsgHelper.showMessage(TopicDetailsAct.this, response.getString("message") + "", false);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Logs a detail-page click with the action, topic id and a kind label that is the Q&A label
     * only for topicType 2.
     */
    private void findForumDetailClick(String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("topicId", TopicID);
            jsonObject.put("topicType", topicType == 2 ? "问答帖" : "主题帖");
        } catch (JSONException e) {
            new StringBuilder("find_forum_detail_click :").append(e.getMessage()).toString();
        }

        TuHuLog.getInstance().logClick(context, BaseActivity.PreviousClassName, "TopicDetailsAct", "find_forum_detail_click", jsonObject.toString());
    }

    private boolean getTopicInfoNotNull() {
        return topicBean != null;
    }

    /**
     * Opens the picture viewer, without delete, at the given index; a null or empty list opens
     * nothing. Used for topic images and for draft photos.
     */
    private void jumpToCheckPicture(List<String> data, int position) {
        if (data != null && !data.isEmpty()) {
            ArrayList<CommentPictureBeen> commentPictureBeens = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                CommentPictureBeen item = new CommentPictureBeen();
                item.setPicture(data.get(i));
                commentPictureBeens.add(item);
            }
            Intent intent = new Intent(this, CheckAndDeletePicturesActivity.class);
            intent.putExtra("pictureList", commentPictureBeens);

            intent.putExtra("position", position);
            intent.putExtra("imageNum", commentPictureBeens.size());
            intent.putExtra("intotype", "FOUND");
            intent.putExtra("canDeleteOrNot", false);
            intent.putExtra("from", "forum");

            startActivity(intent);
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Tracks the ids of a recommended batch, e.g. ids 5 and 9 become ["5","9"]; the event's
     * pageIndex is always -1.
     */
    private void shence(List<TopicDetailInfo> infos, int pageIndex) {
        JSONArray idList = new JSONArray();
        if (infos != null && !infos.isEmpty()) {
            for (TopicDetailInfo info : infos) {
                idList.put("" + info.getId());
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("idList", idList);
                jsonObject.put("pageIndex", -1);
                EventTracker.getInstance().track("showBBSRelatedTopicListing", jsonObject);
            } catch (JSONException e) {
                LogUtil.error(">>> " + e.getMessage());
            }
        }
    }

    /**
     * Set by a successful vote so the following getTopic render rebuilds only the body and leaves
     * the replies; consumed by initTopicDetail or cleared by getTopic's onError.
     */
    private boolean onlyInitVoteTopicBody = false;

    /**
     * Posts the chosen options; on success the topic is refetched so the body is redrawn, with the
     * reply list left as it is.
     */
    private void votePost(List<VotePostBody> voteList) {
        BBSDao bbsDao = new BBSDao(this);
        bbsDao.postVote(voteList, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (!error4BBS(response) && !actIsFinish()) {
                    onlyInitVoteTopicBody = true;
                    getTopic();
                    return;
                }
                error();
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Mirrors the topic like state shown in the bottom bar; setChildSelector keeps it and the icon
     * matched.
     */
    boolean isLikeTopic = false;
    /**
     * Holds the reply's voted value during itemClick type 8, first the old one and then the
     * flipped one.
     */
    int isLikedReply = 0;

    /**
     * Uses isFinishing, so callbacks that arrive after finish() skip their work.
     */
    private boolean actIsFinish() {
        return isFinishing();
    }

    /**
     * Undoes the page step of a failed reply load so onLoadMore, re-enabled here, asks for the
     * same page again.
     */
    public void error() {
        isReplyExist = true;
        if (!actIsFinish()) {
            mPageUtil.decrementPage();
        }
    }

    // 回复的对话框
    private void quitEdit() {
        // Confirming drops the draft through clearReply; cancelling keeps it.
        AlertDialogUtil
                .showAlertDialog(TopicDetailsAct.this, "提示",
                        "还没有回复，确认放弃么？",
                        "确定", (dialog, which) -> {
                            clearReply();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }, "取消", null);
    }

    /**
     * Sends the reply text, the uploaded image URLs as a JSON array (e.g. ["u1","u2"], or []
     * without photos) and, for a floor reply, source_id. isLoading stays set until the server
     * answers. On success the box is cleared and replies reload from page one in id order; on HTTP
     * 422 the server's error body is shown as a toast.
     */
    @SuppressLint("AutoDispose")
    private void postReply() {//提交回复

        if (topicBean == null) return;
        isLoading = true;
        if (actIsFinish()) return;

        findForumDetailClick("提交回复");

        TreeMap<String, String> params = new TreeMap<>();
        params.put("topic_id", TopicID);
        params.put("body", replyBodyStr);
        params.put("image_urls", new Gson().toJson(picUrls));

        if (source_id > 0) {
            params.put("source_id", source_id + "");
        }
        RetrofitManager.getInstance(7).createService(BBSService.class)
                .postReply(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody body) {
                        isLoading = false;
                        if (isSuccess) {
                            picUrls.clear();

                            if (actIsFinish()) return;
                            showToast("回复成功");
                            hideReplyView(true);
                            // 回复之后展示第一页的回复
                            if (mPageUtil == null) mPageUtil = new PageUtil();
                            mPageUtil.reset();

                            sortType = "id";
                            mReplyAdapter.setSortKey(sortType);

                            mReplyAdapter.resetNoReply();
                            getReplyLists();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        isLoading = false;
                        if (error instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                            if (((BBSHttpCodeInterceptor.HttpCodeException) error).getErrorCode() == 422) {
                                showToast(((BBSHttpCodeInterceptor.HttpCodeException) error).getErrorBody());
                            }
                        }
                    }
                });
    }

    /**
     * Fills the bar and header from topicBean: avatar and bold name when a user is present,
     * vehicle type only when non-empty, the like state, and counts where "0" replies and zero
     * likes show as blank.
     */
    public void setCommentData() {
        if (getBBSUserNotNull()) {
            ImageLoaderUtil.getInstance(this).displayImage(R.drawable.portrait, R.drawable.portrait,
                    topicBean.getUser().getAvatar(), iv_author_head,
                    DensityUtils.dp2px(36.0F), DensityUtils.dp2px(36.0F));
            tv_author_name.getPaint().setFakeBoldText(true);
            tv_author_name.setText(topicBean.getUser().getName());
        }
        if (!TextUtils.isEmpty(topicBean.getVehicle_type())) {
            tv_car_type.setVisibility(View.VISIBLE);
            tv_car_type.setText(topicBean.getVehicle_type());
        } else {
            tv_car_type.setVisibility(View.GONE);
        }

        initShareMenu();
        setChildSelector(topicBean.getVoted() == 1);
        tv_reply_num.setText(("0".equals(topicBean.getReplyCount())) ? "" : topicBean.getReplyCount());
        int voteCount = topicBean.getVote_count();
        tv_like_num.setText(voteCount > 0 ? voteCount + "" : "");
    }

    /**
     * Sets isLikeTopic together with the icon: solid red when liked, outline gray otherwise.
     */
    private void setChildSelector(boolean b) {
        if (b) {
            isLikeTopic = true;
            iftv_zan.setText(R.string.icon_dianzan_solid);
            iftv_zan.setTextColor(ContextCompat.getColor(this, com.dortemex.kefu.R.color.app_red));
        } else {
            isLikeTopic = false;
            iftv_zan.setText(R.string.icon_dianzan);
            iftv_zan.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        }
    }

    /**
     * Plays full screen at once on Wi-Fi, asks first on other connections, and shows the
     * no-network notice when offline.
     */
    void playVideo(String url) {
        if (NetworkUtil.isConnected(this)) {
            if (NetworkUtil.isWifi(this)) {
                VideoUtil.openVideoFullScreen(this, url, true);
            } else {
                new CommonAlertDialog.Builder(this).setType(1)
                        .setContent("当前为非WiFi网络，继续播放会\n" +
                                "耗费流量，是否继续观看？")
                        .setCancelText("否").setConfirmText("是")
                        .setConfirmListener(di -> {
                            VideoUtil.openVideoFullScreen(this, url, true);
                            di.dismiss();
                        })
                        .setCancelListener(di -> di.dismiss())
                        .build()
                        .show();
            }
        } else {
            NetworkUtil.showNoNetwork(this);
        }
    }

    /**
     * Either "id" or "vote_count"; sent as the reply filter and set back to "id" on refresh and
     * after a post.
     */
    private String sortType = "id";//回复排序方式

    /**
     * Mixed rows for the body adapter: BodyOriginal entries, or the whole TopicDetailInfo for HTML
     * topics, plus lists for cards and subjects.
     */
    private List topicData = new ArrayList<>();

    /**
     * Maps popup entries by name: "share" runs the share flow and "topicDelete" asks for
     * confirmation before delete.
     */
    private void setPopupWindowListener() {
        listener = null;
        listener = new ListPopupWindow.ItemActionListener() {
            @Override
            public void onItemSelected(int position, String share_name) {
                if ("share".equals(share_name)) {
                    itemClick(0, 0, "");
                } else if ("topicDelete".equals(share_name)) {
                    showDialog("是否确认删除", 0, 0, share_name);

                }
            }

            @Override
            public void onPopupWindowDismissListener() {

            }
        };
    }

    ListPopupWindow.ItemActionListener listener;


    /**
     * Confirmation dialog; confirming always dismisses it and calls delete only when position is
     * 0.
     */
    private void showDialog(String tip,
                    int position,
                    int type,
                    String err) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog.Builder(this)
                .setContent(tip)
                .setConfirmListener(di -> {
                    di.dismiss();
                    if (position == 0) {
                        delete();
                    }
                })
                .setCancelListener(di -> di.dismiss())
                .build();
        if(commonAlertDialog!=null && !commonAlertDialog.isShowing()){
            commonAlertDialog.show();
        }
    }

    /*-------------  自定义adapter -------------*/
    private class ImageAdapter extends BaseAdapter {

        /**
         * Holds the activity's mPaths list itself. It is not attached to any list view; the strip
         * is built by calling getView with a null convertView, so each call inflates a fresh item.
         */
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

        /**
         * Each thumbnail is an mColumnWidth square with a 5 dp left margin; the delete icon and
         * the image share a DeleteImgListener bound to this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_image, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_imageView);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.edit_delete_img);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth);
                layoutParams.setMargins(DensityUtils.dip2px(TopicDetailsAct.this, 5.0F),0,0,0);
                holder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(TopicDetailsAct.this)
                    .load(getItem(position))
                    .into(holder.imageView);
            holder.deleteView.setOnClickListener(new DeleteImgListener(position));
            holder.imageView.setOnClickListener(new DeleteImgListener(position));
            return convertView;
        }

        class ViewHolder {
            ImageView imageView, deleteView;
        }
    }

    /**
     * The delete icon asks before removing the photo at its position; tapping the image opens the
     * draft photos in the viewer. Removing the last photo also clears the draft when the text is
     * blank and sets CGlobal.replyPhotosCleared.
     */
    class DeleteImgListener implements View.OnClickListener {
        private int position;

        public DeleteImgListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_delete_img:
                    AlertDialogUtil
                            .showAlertDialog(TopicDetailsAct.this, "提示",
                                    "要删除这张照片么？", "删除",
                                    (dialog, which) -> {
                                        deleteOneByOne(position);
                                        if (mPaths.size() == 0) {
                                            imgShow = false;
                                            if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                                                clearReply();
                                            }
                                            CGlobal.replyPhotosCleared = true;
                                        }
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }, "取消", null);
                    break;
                case R.id.item_imageView:
                    jumpToCheckPicture(mPaths, position);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Removes one path and rebuilds every thumbnail so listeners get fresh positions; e.g.
     * deleting index 1 of three moves the old index 2 to 1.
     */
    public void deleteOneByOne(int position) {
        mPaths.remove(position);
        imgAdapter.notifyDataSetChanged();
        showPhotos.removeAllViews();
        if (mPaths != null && !mPaths.isEmpty()) {
            for (int i = 0; i < mPaths.size(); i++) {
                View v = imgAdapter.getView(i, null, showPhotos);
                showPhotos.addView(v);
            }
        }
    }

    /**
     * Opens the box for a target: -1 for the topic, a floor id otherwise, and switching targets
     * drops the current draft. Floor replies show the id in the hint and hide the gallery, so
     * photos can be picked only for replies to the topic.
     */
    private void showReplyView(int source_id, String id) {
        if (this.source_id != source_id) {
            clearReply();
        }
        this.source_id = source_id;
        if (source_id > 0 && !TextUtils.isEmpty(id)) {
            writeAnswer.setHint("回复: " + id);
            iv_gallery.setVisibility(View.GONE);
        } else {
            iv_gallery.setVisibility(View.VISIBLE);
            if (topicType == 2) {
                writeAnswer.setHint("优质回答将会被优先展示");
            } else {
                writeAnswer.setHint("优质回帖将会被优先展示");
            }
        }
        llReplyView.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(writeAnswer);
        writeAnswer.setSelection(writeAnswer.length());
    }

    /**
     * Appends new picks to mPaths and redraws the whole strip; e.g. 2 existing and 3 new photos
     * give 5 thumbnails.
     */
    private void showResult(ArrayList<String> stringArrayList) {
        showPhotos.removeAllViews();
        mPaths.addAll(stringArrayList);
        if (imgAdapter == null) {
            imgAdapter = new ImageAdapter(mPaths);
        } else {
            imgAdapter.setPaths(mPaths);
            imgAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < mPaths.size(); i++) {
            View v = imgAdapter.getView(i, null, showPhotos);
            showPhotos.addView(v);
        }
        if (showPhotos.getChildCount() > 0) {
            OutlineHelper.setTextColorRes(this, R.color.quanwen, publish);
        } else {
            if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                OutlineHelper.setTextColorRes(this, R.color.gray, publish);
            }
        }
        // Set only when the strip holds photos, so publish goes through doUpLoadPicture only when
        // there is something to upload.
        imgShow = !mPaths.isEmpty();
    }

}
