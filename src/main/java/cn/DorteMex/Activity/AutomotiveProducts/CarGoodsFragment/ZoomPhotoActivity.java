/*
 * Full-screen gallery that pages through the pictures and videos attached to product comments,
 * showing the comment that owns the current picture in a panel below. onCreate takes the picture
 * list, the comment list and the request data from LargeIntentDataManager and closes at once if
 * either list is missing or empty; then initView binds the views and setViewPager builds the
 * adapter at the starting page. Each CommentPictureBean holds an index into commentsList, which
 * onPageSelected uses to swap the comment panel. loadMore asks the presenter for more comments,
 * and setMoreData appends their pictures to both lists and to the adapter. Leaving the screen
 * hands the current comment back under result code 2000, and onDestroy clears the three shared
 * entries.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.gallery.adapter.ZoomPhotoPagerAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.superplay.SuperPlayerDef;
import cn.DorteMex.superplay.SuperPlayerManager;
import cn.DorteMex.superplay.SuperPlayerView;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import cn.DorteMex.Activity.gallery.comment.CommentPresenter;
import app.albedor.PageTracker;
import app.router3.Router2;
import app.imageutil.StatusBarUtil;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * @param pictureList 评论列表中的图片URL集合
 * @param commentsList 评论集合
 * @param comments_intent_data 保存可能需要加载的更多图片的请求条件
 */
public class ZoomPhotoActivity extends BaseRxActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private List<CommentPictureBean> pictureList;
    private List<ProductComments> commentsList;
    private TextView pagerAllNum;
    private TextView tvPagerPosition;
    private RelativeLayout mRLHeader;
    /**
     * Index of the page last shown; seeded from the request data and updated in onPageSelected.
     */
    private int picturePosition = 0;
    /**
     * Index into commentsList of the comment in the panel; it is changed only after a bounds
     * check, so reads elsewhere stay in range.
     */
    private int commentPosition;
    private LinearLayout mLlUserInfo;
    private RatingBar comment_ratingBar_list;
    private TextView mTvUsername; // 评论人名字
    private ScrollView mSvComment; // 评论内容外围
    private TextView mTvCommentContent; // 评论内容
    private LinearLayout mLlZanReply;//评论下面的点赞及回复商品评论
    private View mBottomBorder;//没有回复的灰色分割线，有回复分割线为none
    private TextView mTvReplyNum;//回复数量
    private SmallBangView mZanBangView;//点赞view
    private TextView mTvZanIcon;//点赞icon
    private TextView mTvZanNum;//点赞数量
    private ZoomPhotoPagerAdapter adapter;
    /**
     * Stays true until the first loaded batch passes through dealSameComment, so duplicate
     * filtering runs at most once.
     */
    private boolean isOriginalData = true;
    private String from;
    /**
     * When true, the adapter is put in list-change mode, swiping past the last picture returns
     * RESULT_OK, and loadMore does nothing.
     */
    private boolean swipeForMore;
    /**
     * Previously selected page, used to tell swipe direction; -1 means no page has been recorded
     * yet, so no swipe is logged.
     */
    private int pagerIndex = -1;
    /**
     * Result code sent back to the caller, with the current comment as the "Comment" extra, on
     * both back paths.
     */
    private static final int COMMENT_BACK_RESULT_CODE = 2000;
    /**
     * Request code for the comment detail screen; onActivityResult only handles results carrying
     * it.
     */
    private static final int COMMENT_REQUEST_CODE = 1008;

    private CommentPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_photo);
        cn.DorteMex.util.StatusBarUtil.setImmersive(this);
        SuperPlayerManager.Companion.getInstance().releasePlayers(this);
        try {
            // The lists arrive through LargeIntentDataManager under the "picture" and "comments"
            // keys, not as intent extras; if a lookup or cast throws, the error is reported and
            // the field stays null, which the check below turns into finish().
            pictureList = (List<CommentPictureBean>) LargeIntentDataManager.getInstance().get("picture");
            commentsList = (List<ProductComments>) LargeIntentDataManager.getInstance().get("comments");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
        // From here on both lists are non-empty, so commentPosition 0 is a valid index even when
        // no start comment is resolved.
        if (pictureList == null || pictureList.isEmpty() || commentsList == null || commentsList.isEmpty()) {
            finish();
            return;
        }
        // If data is null, picturePosition stays 0, swipeForMore stays false and from stays null,
        // so doViewPhotoLog will report nothing.
        ZoomPhotoReqData data = (ZoomPhotoReqData) LargeIntentDataManager.getInstance().get("comments_intent_data");
        presenter = new CommentPresenter(this, data);
        if (data != null) {
            picturePosition = data.getPicturePosition();
            swipeForMore = data.isSwipeForMore();
            from = data.getFrom();
        }
        // The show event has an empty action, so no "action" key goes into the report.
        doViewPhotoLog("", "image_browser_show", picturePosition);
        initView();
        setViewPager();
    }

    private void setCommentData(ProductComments productComments) {
        // The rating comes from the getCommentR1 string parsed as a float; when it is empty the
        // bar keeps the rating it already had.
        mTvUsername.setText(productComments.getUserName());

        if (!TextUtils.isEmpty(productComments.getCommentR1())) {
            float starNum = Float.parseFloat(productComments.getCommentR1());
            comment_ratingBar_list.setRating(starNum);
        }
        mTvCommentContent.setText(productComments.getCommentContent());

        // A positive topic id shows the reply and like row and hides the grey border; any other id
        // does the reverse.
        if (productComments.getTopicId() > 0) {
            mLlZanReply.setVisibility(View.VISIBLE);
            mBottomBorder.setVisibility(View.GONE);
            mTvReplyNum.setText("" + productComments.getReplyCount());
            mTvZanNum.setText("" + productComments.getVoteCount());
            // A voted comment gets the solid like icon in the ensure colour; otherwise the outline
            // icon in #d8d8d8.
            if (productComments.isVoted()) {
                mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan_solid));
                mTvZanIcon.setTextColor(getResources().getColor(R.color.ensure));
            } else {
                mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan));
                mTvZanIcon.setTextColor(ColorUtil.parseColor("#d8d8d8", 0));
            }
        } else {
            mLlZanReply.setVisibility(View.GONE);
            mBottomBorder.setVisibility(View.VISIBLE);
        }

    }

    private void setViewPager() {
        if (pictureList == null) return;
        // The comment panel is filled only when the start page exists and its comment index falls
        // inside commentsList.
        if (picturePosition < pictureList.size()) {
            int startCommentPosition = pictureList.get(picturePosition).getCommentPosition();
            if (commentsList != null && startCommentPosition > -1 && startCommentPosition < commentsList.size()) {
                commentPosition = startCommentPosition;
                setCommentData(commentsList.get(commentPosition));
            }
        }
        adapter = new ZoomPhotoPagerAdapter(this);
        adapter.setChangeToList(swipeForMore);
        adapter.addPictures(pictureList);
        viewPager.setAdapter(adapter);

        // ViewPager reports a selection only when the item changes, so a non-zero start fires
        // onPageSelected here while pagerIndex is still -1, and no swipe is logged.
        viewPager.setCurrentItem(picturePosition);
        processVideoSelected(picturePosition);
        // Starting at page 0 fires no selection, so the previous index and the first loadMore are
        // set up by hand.
        if (picturePosition == 0) {
            pagerIndex = 0;
            loadMore(0);
        }
        // A single tap passes false, which shows or hides the header and the user info together.
        adapter.setOnSingleTapListener(new ZoomPhotoPagerAdapter.OnSingleTapListener() {
            @Override
            public void onSingleTap() {
                setLayoutVisible(ZoomPhotoActivity.this, false);
            }
        });
    }

    private void initView() {
        mRLHeader = findViewById(R.id.rl_activity_zoom_photo_header);
        tvPagerPosition = findViewById(R.id.tv_activity_zoom_photo_position);
        pagerAllNum = findViewById(R.id.tv_activity_zoom_photo_pager_num);
        // The label is one-based: page 0 shows "1".
        tvPagerPosition.setText(picturePosition + 1 + "");
        pagerAllNum.setText(pictureList.size() + "");
        ((ViewGroup.MarginLayoutParams) mRLHeader.getLayoutParams()).setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        mLlUserInfo = findViewById(R.id.ll_activity_zoom_photo_user_info);

        comment_ratingBar_list = findViewById(R.id.ratingBar_activity_zoom_photo);
        mTvUsername = findViewById(R.id.tv_activity_zoom_photo_username);
        mSvComment = findViewById(R.id.sv_comment);
        mTvCommentContent = findViewById(R.id.tv_activity_zoom_photo_comment);

        mBottomBorder = findViewById(R.id.bottom_border);
        mLlZanReply = findViewById(R.id.ll_zan_replay);
        mTvReplyNum = findViewById(R.id.tv_reply_to);
        TextView ifTvReplay = findViewById(R.id.iftv_reply_to);
        mTvReplyNum.setOnClickListener(this);
        ifTvReplay.setOnClickListener(this);

        mZanBangView = findViewById(R.id.zan_reply);
        mZanBangView.setOnClickListener(this);
        mTvZanIcon = findViewById(R.id.tv_zan_icon);
        mTvZanNum = findViewById(R.id.tv_zan_num);
        findViewById(R.id.rl_activity_zoom_photo_back).setOnClickListener(this);
        mTvCommentContent.setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager_activity_zoom_photo);
        viewPager.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int position) {
        // With swipeForMore, a page at or past the end of pictureList means the user swiped beyond
        // the last picture; the screen closes with RESULT_OK.
        if (swipeForMore && position >= pictureList.size()) {
            ZoomPhotoActivity.this.setResult(RESULT_OK);
            finish();
        } else {
            // The comment text is scrolled back to the top, so a new comment does not open
            // part-way down.
            mSvComment.scrollTo(0, 0);
            tvPagerPosition.setText(position + 1 + "");
            // The panel is rebuilt only when the page belongs to another comment. For example, if
            // comment 0 owns pages 0 and 1 and comment 1 owns page 2, moving from 0 to 1 keeps the
            // panel and moving from 1 to 2 replaces it.
            if (pictureList != null && pictureList.get(position).getCommentPosition() != commentPosition) {
                int newCommentPosition = pictureList.get(position).getCommentPosition();
                if (commentsList != null && newCommentPosition > -1 && newCommentPosition < commentsList.size()) {
                    commentPosition = newCommentPosition;
                    setCommentData(commentsList.get(commentPosition));
                }
            }
            //统计图片滑动
            if (pagerIndex >= 0) {
                // A lower index than the previous page means the user went back, which is logged
                // as "swipeRight"; a higher index is logged as "swipeLeft".
                if (pagerIndex > position) {
                    doViewPhotoLog("swipeRight", "image_brower_click", position);
                } else if (pagerIndex < position) {
                    doViewPhotoLog("swipeLeft", "image_brower_click", position);
                }
            }
            processVideoSelected(position);

            // Any playing video is paused only on a real page change, before picturePosition is
            // updated.
            if (picturePosition != position) {
                picturePosition = position;
                stopVideoPlayer(position);
            }
            // More data is requested on every selection; pagerIndex is updated afterwards so the
            // next swipe compares against this page.
            loadMore(position);
            pagerIndex = position;
        }
    }

    private void processVideoSelected(int position) {
        if (position < pictureList.size()) {
            // A page with a video forces the header visible and the user info hidden.
            if (!TextUtils.isEmpty(pictureList.get(position).getVideo())) {
                hideOrDisplayLayout(true);
            }
        }
    }


    private void stopVideoPlayer(int position) {
        if (viewPager == null) {
            return;
        }
        // ViewPager keeps only the pages near the current one as children, so the loop checks just
        // those for a player that is PLAYING.
        int childCount = viewPager.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = viewPager.getChildAt(i);
            if (childAt != null) {
                View videoPlayer = childAt.findViewById(cn.DorteMex.android.R.id.comment_videoplayer);
                if (videoPlayer instanceof SuperPlayerView) {
                    SuperPlayerView playerView = videoPlayer.findViewById(cn.DorteMex.android.R.id.comment_videoplayer);
                    if (playerView != null && playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                        playerView.onPause();
                    }
                }
            }
        }
    }

    /**
     * Static entry point for toggling the overlay: true forces the video layout, false toggles.
     */
    public static void setLayoutVisible(ZoomPhotoActivity activity, boolean isVideoClose) {
        activity.hideOrDisplayLayout(isVideoClose);
    }

    private void hideOrDisplayLayout(boolean isForceDisplay) {
        if (isForceDisplay) {
            mRLHeader.setVisibility(View.VISIBLE);
            mLlUserInfo.setVisibility(View.GONE);
        } else {
            mRLHeader.setVisibility(mLlUserInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mLlUserInfo.setVisibility(mLlUserInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reply_to:
            case R.id.iftv_reply_to:
                if (commentsList != null && !commentsList.isEmpty()) {
                    // commentPosition is always a valid index here, because it is only set after
                    // bounds checks and the list is non-empty.
                    ProductComments productComments = commentsList.get(commentPosition);
                    // Only comments whose topic id is not -1 open the topic page through the
                    // router.
                    if (productComments != null && productComments.getTopicId() != -1) {
                        Router2.fromUrl("/bbs/topic?topicId=" + productComments.getTopicId()).navigate(this);
                    }
                }
                break;
            case R.id.rl_activity_zoom_photo_back:
                if (commentsList != null && !commentsList.isEmpty()) {
                    Intent intent = new Intent();
                    // The on-screen back button returns the current comment like the hardware back
                    // key, but leaves through onBackPressed.
                    intent.putExtra("Comment", commentsList.get(commentPosition));
                    setResult(COMMENT_BACK_RESULT_CODE, intent);
                    onBackPressed();
                }
                break;
            case R.id.tv_activity_zoom_photo_comment:
                if (commentsList != null && !commentsList.isEmpty()) {
                    ProductComments productComments = commentsList.get(commentPosition);
                    // The result of the detail screen comes back to onActivityResult under
                    // COMMENT_REQUEST_CODE.
                    presenter.openCommentDetail(productComments, COMMENT_REQUEST_CODE);
                }
                break;

            default:
                break;
        }
        // Every click is also reported to the Sensors Data auto-track helper, whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setMoreData(List<ProductComments> commentList) {
        if (commentsList == null) {
            commentsList = new ArrayList<>();
        }
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }
        // The batch is de-duplicated before any indices are computed, so the positions below match
        // the comments actually kept.
        commentList = dealSameComment(commentList);
        int primaryCount = commentsList.size();
        List<ProductComments> tempCommentList = new ArrayList<>();
        List<CommentPictureBean> tempPictureList = new ArrayList<>();
        for (int i = 0; i < commentList.size(); i++) {
            boolean isCommentPic = false;
            ArrayList<String> commentImages = commentList.get(i).getCommentImages();
            if (commentImages != null && !commentImages.isEmpty()) {
                isCommentPic = true;
                for (int j = 0; j < commentImages.size(); j++) {
                    CommentPictureBean commentPictureBean = new CommentPictureBean();
                    commentPictureBean.setPicture(commentImages.get(j));
                    // Each picture points to the index its comment will have after addAll. For
                    // example, with 5 existing comments and a batch of A (2 images), B (none) and
                    // C (1 image), A's pictures get 5, B is skipped and C's picture gets 6.
                    commentPictureBean.setCommentPosition(tempCommentList.size() + primaryCount);
                    tempPictureList.add(commentPictureBean);
                }
            }
            // Images from the second image list also become pages of the same comment, using the
            // same index.
            commentImages = commentList.get(i).getCommentImages1();
            if (commentImages != null && !commentImages.isEmpty()) {
                isCommentPic = true;
                for (int j = 0; j < commentImages.size(); j++) {
                    CommentPictureBean commentPictureBean = new CommentPictureBean();
                    commentPictureBean.setPicture(commentImages.get(j));
                    commentPictureBean.setCommentPosition(tempCommentList.size() + primaryCount);
                    tempPictureList.add(commentPictureBean);
                }
            }
            // Comments without images are left out, which keeps every picture's comment index in
            // step with commentsList.
            if (isCommentPic) {
                tempCommentList.add(commentList.get(i));
            }
        }
        commentsList.addAll(tempCommentList);
        pictureList.addAll(tempPictureList);
        // Only the new pictures go to the adapter, which already holds the earlier ones; the total
        // label then shows the combined count.
        adapter.addPictures(tempPictureList);
        pagerAllNum.setText(pictureList.size() + "");
    }

    private void loadMore(int position) {
        if (swipeForMore) return;
        if (pictureList != null) {
            // The presenter gets the current page and the current picture count; its callback
            // passes only non-empty lists on to setMoreData.
            presenter.requestMore(position, pictureList.size(), list -> {
                if (list != null && !list.isEmpty()) {
                    setMoreData(list);
                }
            });
        }
    }

    private List<ProductComments> dealSameComment(List<ProductComments> comments) {
        // Only the first loaded batch is filtered, and the flag is cleared before the remainder
        // check, so a batch returned unchanged still counts as that first batch.
        if (!isOriginalData) return comments;
        isOriginalData = false;
        // When the starting comment count is not a multiple of ten, each incoming comment is
        // compared by id with the last "surplus" entries. For example, 23 comments give a surplus
        // of 3, so matches against entries 20 to 22 are dropped; 20 comments give 0, and the batch
        // passes through unchanged.
        int surplus = commentsList.size() % 10;
        if (surplus == 0) return comments;
        ArrayList<ProductComments> newComments = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            boolean add = true;
            for (int j = 0; j < surplus; j++) {
                long curId = comments.get(i).getCommentId();
                long oldId = commentsList.get(commentsList.size() - j - 1).getCommentId();
                if (curId == oldId) {
                    add = false;
                    break;
                }
            }
            if (add) newComments.add(comments.get(i));
        }
        return newComments;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) is handled; it finishes with the current
        // comment as the result and consumes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (commentsList != null && !commentsList.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("Comment", commentsList.get(commentPosition));
                setResult(COMMENT_BACK_RESULT_CODE, intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COMMENT_REQUEST_CODE:
                // Only a returned comment marked as voted replaces the entry at commentPosition
                // and turns the like icon solid; any other result leaves the list and the panel as
                // they were.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ProductComments comment = (ProductComments) data.getSerializableExtra("Comment");
                        if (comment != null && comment.isVoted()) {
                            commentsList.set(commentPosition, comment);
                            mTvZanNum.setText("" + comment.getVoteCount());
                            mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan_solid));
                            mTvZanIcon.setTextColor(getResources().getColor(R.color.ensure));
                        }
                    }
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The three shared entries are removed here, so the lists are not kept once the screen is
        // gone.
        LargeIntentDataManager.getInstance().remove("comments");
        LargeIntentDataManager.getInstance().remove("picture");
        LargeIntentDataManager.getInstance().remove("comments_intent_data");
        super.onDestroy();
    }

    /**
     * @param action     滑动动作
     * @param eventName  事件名
     * @param pagerIndex 第几张图片
     */
    private void doViewPhotoLog(String action, String eventName, int pagerIndex) {
        // Nothing is reported when from is empty or the index is past the end of pictureList.
        // Otherwise two events go out: a page event with from, imageUrl, index and an optional
        // action, and a "TA_"-prefixed event with TA_-prefixed keys and no action.
        if (TextUtils.isEmpty(from) || pictureList == null || pictureList.size() <= pagerIndex) return;
        JSONObject object = new JSONObject();
        object.put("from", this.from);
        object.put("imageUrl", pictureList.get(pagerIndex).getPicture());
        object.put("index", pagerIndex);
        if (!TextUtils.isEmpty(action)) object.put("action", action);
        PageTracker.getInstance().reportPageEvent(eventName, object.toJSONString());
        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            jsonObj.put("TA_from", this.from);
            jsonObj.put("TA_imageUrl", pictureList.get(pagerIndex).getPicture());
            jsonObj.put("TA_index", pagerIndex);
            AnalyticsReporter.trackEvent("TA_" + eventName, jsonObj);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
}
