/*
 * Full-screen pager over product comment pictures and videos. Below each page it shows the comment
 * that picture belongs to: rating, text, reply count and up-vote state. Both lists come from
 * LargeIntentDataManager. Each picture stores the index of its comment, and page changes use that
 * index to pick the comment to show. Near the end, CommentPresenter fetches more comments, whose
 * images are appended to the lists and to the adapter. Leaving returns the shown comment as the
 * result, and onDestroy clears the shared entries and releases the media player.
 */
package cn.DorteMex.Activity.gallery.comment;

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

import app.core.support.LoginHelper;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.gallery.adapter.ZoomPhotoPagerAdapter;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.layout.OffsetUtil;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import tracking.TrackingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import xyz.bribeto.library.bang.SmallBangView;

public class ZoomPhotoActivity extends BaseRxActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Request code used when opening comment detail; onActivityResult acts only on results that
     * carry it.
     */
    private static final int COMMENT_REQUEST_CODE = 1008;
    /**
     * Result code sent back with the shown comment when leaving through the back button or the
     * back key.
     */
    private static final int COMMENT_BACK_RESULT_CODE = 2000;

    private RelativeLayout mRLHeader;
    private TextView tvPagerPosition;
    private TextView pagerAllNum;

    private LinearLayout mLlUserInfo;
    private RatingBar comment_ratingBar_list;
    private TextView mTvUsername;
    private ScrollView mSvComment;
    private TextView mTvCommentContent;
    private View mBottomBorder;
    private LinearLayout mLlZanReply;
    private TextView mTvReplyNum;
    private SmallBangView mZanBangView;
    private TextView mTvZanIcon;
    private TextView mTvZanNum;
    private ViewPager viewPager;

    private int picturePosition = 0;//查看图片点击所在的位置
    private List<ProductComments> commentsList;
    private List<CommentPictureBean> pictureList;
    private ZoomPhotoPagerAdapter adapter;

    private String from;
    /**
     * True until the first extra page arrives; dealSameComment filters duplicates only on that
     * first page.
     */
    private boolean isOriginalData = true;
    private CommentPresenter presenter;
    private boolean swipeForMore;
    /**
     * Index into commentsList of the comment now shown; it changes only when a page maps to a
     * valid comment index.
     */
    private int commentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_photo);
        StatusBarUtil.setTranslucentContent(this);

        // Both lists come from a shared holder under the keys "picture" and "comments". Any
        // exception from the lookup is only logged, and the empty check below then closes the
        // screen.
        try {
            pictureList = (List<CommentPictureBean>) LargeIntentDataManager.getInstance().get("picture");
            commentsList = (List<ProductComments>) LargeIntentDataManager.getInstance().get("comments");
        } catch (Exception e) {
            LogUtil2.debug("ZoomPhotoActivity: " + e.getMessage());
        }

        // Without at least one picture and one comment there is nothing to show, so the activity
        // finishes before any view setup.
        if (pictureList == null || pictureList.isEmpty() || commentsList == null || commentsList.isEmpty()) {
            finish();
            return;
        }
        // Request data may be absent; the presenter accepts null, and here the start position
        // stays 0 and from stays null, which turns off doViewPhotoLog.
        ZoomPhotoReqData reqData = (ZoomPhotoReqData) LargeIntentDataManager
                .getInstance()
                .get("comments_intent_data");
        presenter = new CommentPresenter(this, reqData);
        if (reqData != null) {
            picturePosition = reqData.getPicturePosition();
            swipeForMore = reqData.isSwipeForMore();
            from = reqData.getFrom();
        }
        // Logs the first image view before the views are bound; doViewPhotoLog reads only
        // pictureList and from.
        doViewPhotoLog("", "image_browser_show", picturePosition);
        initView();
        setViewPager();
    }

    /**
     * Binds views and click listeners. It must run after the lists are loaded because it writes
     * the 1-based position and the total picture count.
     */
    private void initView() {
        mRLHeader = findViewById(R.id.rl_activity_zoom_photo_header);
        tvPagerPosition = findViewById(R.id.tv_activity_zoom_photo_position);
        pagerAllNum = findViewById(R.id.tv_activity_zoom_photo_pager_num);
        tvPagerPosition.setText(picturePosition + 1 + "");
        pagerAllNum.setText(pictureList.size() + "");
        ((ViewGroup.MarginLayoutParams) mRLHeader.getLayoutParams()).setMargins(0, OffsetUtil.getStatusBarHeight(this), 0, 0);

        mLlUserInfo = findViewById(R.id.ll_activity_zoom_photo_user_info);
        comment_ratingBar_list = findViewById(R.id.ratingBar_activity_zoom_photo);
        mTvUsername = findViewById(R.id.tv_activity_zoom_photo_username);
        mSvComment = findViewById(R.id.sv_comment);
        mTvCommentContent = findViewById(R.id.tv_activity_zoom_photo_comment);
        mBottomBorder = findViewById(R.id.bottom_border);
        mLlZanReply = findViewById(R.id.ll_zan_replay);
        mTvReplyNum = findViewById(R.id.tv_reply_to);
        TextView iftvReplyTo = findViewById(R.id.iftv_reply_to);
        mTvReplyNum.setOnClickListener(this);
        iftvReplyTo.setOnClickListener(this);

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

    /**
     * 设置ViewPager相关属性
     */
    private void setViewPager() {
        if (pictureList == null) return;
        // Shows the comment of the starting picture only when that picture's comment index lies
        // within commentsList; a -1 or out-of-range index leaves the comment area unfilled.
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
        viewPager.setCurrentItem(picturePosition);

        // Applies the video layout for the start page directly, without waiting for a page-change
        // callback.
        processVideoSelected(picturePosition);
        // When starting on the first picture, pagerIndex is set to 0 so later selections can
        // report swipe direction, and the paging check runs at once.
        if (picturePosition == 0) {
            pagerIndex = 0;
            loadMore(pagerIndex);
        }

        // A single tap on a page toggles the header and the user info.
        adapter.setOnSingleTapListener(new ZoomPhotoPagerAdapter.OnSingleTapListener() {

            @Override
            public void onSingleTap() {
                hideOrDisplayLayout(false);
            }
        });
    }

    /**
     * Asks the presenter for the next comments page based on how close the position is to the end,
     * and merges any non-empty result. It is skipped when swipeForMore is set, matching the
     * presenter's own guard.
     */
    private void loadMore(int position) {
        if (swipeForMore || pictureList == null) return;
        presenter.requestMore(position, pictureList.size(), result -> {
            if (result == null || result.isEmpty()) {
                return;
            }
            setMoreData(result);
        });
    }

    /**
     * Turns fetched comments into pages. Each comment with images in either image list is appended
     * to commentsList, and each of its images becomes a CommentPictureBean pointing at the
     * comment's new index. For example, with 10 existing comments the first kept comment gets
     * index 10 and the next one 11. Comments with no images are dropped, so the indices stay
     * dense.
     */
    private void setMoreData(List<ProductComments> result) {
        if (commentsList == null) {
            commentsList = new ArrayList<>();
        }
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }

        List<ProductComments> list = dealSameComment(result);

        int originSize = commentsList.size();
        List<ProductComments> tempComments = new ArrayList<>();
        List<CommentPictureBean> commentPictureBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean hasPicture = false;
            ProductComments productComment = list.get(i);
            ArrayList<String> mImages = productComment.getCommentImages();
            if (mImages != null && !mImages.isEmpty()) {
                for (int j = 0; j < mImages.size(); j++) {
                    CommentPictureBean pictureBean = new CommentPictureBean();
                    pictureBean.setPicture(mImages.get(j));
                    // The index is based on the comments kept so far, because this comment joins
                    // tempComments only after both image lists are read.
                    pictureBean.setCommentPosition(originSize + tempComments.size());
                    commentPictureBeans.add(pictureBean);
                }
                hasPicture = true;
            }

            mImages = productComment.getCommentImages1();
            if (mImages != null && !mImages.isEmpty()) {
                for (int j = 0; j < mImages.size(); j++) {
                    CommentPictureBean pictureBean = new CommentPictureBean();
                    pictureBean.setPicture(mImages.get(j));
                    pictureBean.setCommentPosition(originSize + tempComments.size());
                    commentPictureBeans.add(pictureBean);
                }
                hasPicture = true;
            }

            if (hasPicture) {
                tempComments.add(productComment);
            }
        }

        // Both lists grow in the same order the indices were assigned, so each picture's comment
        // index points at its own comment.
        commentsList.addAll(tempComments);
        pictureList.addAll(commentPictureBeans);
        // The adapter gets only the new pictures, while the total label uses the full list.
        adapter.addPictures(commentPictureBeans);
        pagerAllNum.setText(pictureList.size() + "");
    }

    /**
     * Filters only the first fetched page; later results pass through unchanged. The initial
     * comment count modulo 10 gives how many trailing comments may repeat in that page. For
     * example, 23 initial comments gives 3, so incoming comments whose id matches any of the last
     * 3 are dropped. A count that is a multiple of 10 filters nothing.
     */
    private List<ProductComments> dealSameComment(List<ProductComments> originResult) {
        if (!isOriginalData) return originResult;
        isOriginalData = false;
        int commentSize = commentsList.size() % 10;
        if (commentSize == 0) return originResult;
        List<ProductComments> list = new ArrayList<>();
        for (int i = 0; i < originResult.size(); i++) {
            boolean isSame = false;
            for (int j = 0; j < commentSize; j++) {
                ProductComments productComments = commentsList.get(commentsList.size() - 1 - j);
                if (originResult.get(i).getCommentId() == productComments.getCommentId()) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                list.add(originResult.get(i));
            }
        }
        return list;
    }

    /**
     * Last selected page, used to tell the swipe direction for tracking. It is -1 until the first
     * selection, or until the initial load at position 0.
     */
    private int pagerIndex = -1;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil2.info("onPageScrolled  " + position);
    }

    @Override
    public void onPageSelected(int position) {
        // A position past the last picture is acted on only when swipeForMore is set: the screen
        // closes with RESULT_OK.
        if (swipeForMore && position >= pictureList.size()) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // Resets the comment scroll so a new comment starts at its top.
        mSvComment.scrollTo(0, 0);
        tvPagerPosition.setText((position + 1) + "");
        // The comment area is refreshed only when the page belongs to a different comment, so
        // swiping between pictures of one comment leaves it unchanged.
        if (pictureList != null && pictureList.get(position).getCommentPosition() != commentPosition) {
            int newCommentPosition = pictureList.get(position).getCommentPosition();
            if (commentsList != null && newCommentPosition > -1 && newCommentPosition < commentsList.size()) {
                commentPosition = newCommentPosition;
                setCommentData(commentsList.get(commentPosition));
            }
        }

        // Direction comes from comparing with the previous page. A lower index is logged as
        // swipeRight and a higher one as swipeLeft; an equal index logs nothing.
        if (pagerIndex >= 0) {
            if (pagerIndex > position) {
                doViewPhotoLog("swipeRight", "image_brower_click", position);
            } else if (pagerIndex < position) {
                doViewPhotoLog("swipeLeft", "image_brower_click", position);
            }
        }

        processVideoSelected(position);
        // Leaving the previous page stops any video still playing in an attached page.
        if (picturePosition != position) {
            picturePosition = position;
            stopVideoPlayer(position);
        }

        // Checked on every selection so paging starts as the user nears the end.
        loadMore(position);
        pagerIndex = position;
    }

    /**
     * Video pages force the header visible and the user info hidden.
     */
    private void processVideoSelected(int position) {
        if (position < pictureList.size() && !TextUtils.isEmpty(pictureList.get(position).getVideo())) {
            hideOrDisplayLayout(true);
        }
    }

    /**
     * Walks the pager's attached child views and looks for a video player tagged "video" plus the
     * child index. If one exists and the shared media player is playing, it clicks the current
     * player's start button to stop playback through the player's own control.
     */
    private void stopVideoPlayer(int position) {
        if (viewPager == null) return;
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewPager.getChildAt(i);
            if (view == null) continue;
            View videoPlayerStd = view.findViewWithTag("video" + i);
            if (videoPlayerStd instanceof JCVideoPlayerStandard) {
                JCVideoPlayerStandard jcVideoPlayerStandard = videoPlayerStd.findViewById(R.id.comment_videoplayer);
                if (jcVideoPlayerStandard != null) {
                    if (fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtil2.info("onPageScrolled  " + state);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Opens the detail screen for the shown comment; its result comes back in
        // onActivityResult.
        if (id == R.id.tv_activity_zoom_photo_comment) {
            if (commentsList != null && !commentsList.isEmpty()) {
                ProductComments comment = commentsList.get(commentPosition);
                presenter.openCommentDetail(comment, COMMENT_REQUEST_CODE);
            }
        } else if (id == R.id.tv_reply_to || id == R.id.iftv_reply_to) {
            if (commentsList != null && !commentsList.isEmpty()) {
                ProductComments comment = commentsList.get(commentPosition);
                // Navigates to the comment's topic only when the topic id is not -1.
                if (comment != null && comment.getTopicId() != -1) {
                    RouterNavigator
                            .of("/bbs/topic?topicId=" + comment.getTopicId())
                            .navigate(this);
                }
            }
        } else if (id == R.id.zan_reply) {
            // When the login check intercepts, the click is tracked here before returning, because
            // the tracking call at the end is skipped.
            if (LoginHelper.getInstance().checkLoginIntercept(this)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (commentsList != null && !commentsList.isEmpty()) {
                ProductComments productComment = commentsList.get(commentPosition);
                // Already-voted comments and rapid repeat taps are ignored; the animation plays
                // before the server answers.
                if (!productComment.isVoted() && !CarTextUtils.isRapidRepeatClick()) {
                    mZanBangView.likeAnimation();
                    presenter.voteUp(productComment, result -> {
                        // Only a confirmed success updates the comment's vote flag and count.
                        if (result == null || !result) return;
                        productComment.setVoted(true);
                        productComment.setVoteCount(productComment.getVoteCount() + 1);
                        // The vote views change only if the voted comment is still the one on
                        // screen. If the user has swiped away, the model keeps the new vote and
                        // shows it when that comment returns.
                        if (commentPosition < 0 || commentPosition >= commentsList.size()
                                || commentsList.get(commentPosition) != productComment) return;
                        mTvZanNum.setText(productComment.getVoteCount() + "");
                        mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan_solid));
                        mTvZanIcon.setTextColor(getResources().getColor(R.color.ensure));
                    });
                }
            }

        } else if (id == R.id.rl_activity_zoom_photo_back) {
            // Hands the shown comment back to the caller under COMMENT_BACK_RESULT_CODE; with no
            // comments the button does nothing.
            if (commentsList != null && !commentsList.isEmpty()) {

                Intent intent = new Intent();
                intent.putExtra("Comment", commentsList.get(commentPosition));
                setResult(COMMENT_BACK_RESULT_CODE, intent);

                onBackPressed();
            }
        }
        // Every branch except the login intercept reaches this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press returns the shown comment, as the back button does, and consumes
        // the event. With no comments the key is consumed and the screen stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (commentsList == null || commentsList.isEmpty())
                return true;

            Intent intent = new Intent();
            intent.putExtra("Comment", commentsList.get(commentPosition));
            setResult(COMMENT_BACK_RESULT_CODE, intent);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses only a successful result from the detail screen.
        if (requestCode != COMMENT_REQUEST_CODE || resultCode != RESULT_OK) return;
        if (data == null) return;
        ProductComments comment = (ProductComments) data.getSerializableExtra("Comment");
        if (comment == null) return;
        // Only a voted comment is written back: it replaces the entry at the current index and the
        // vote views are updated. A comment returned without a vote leaves the list unchanged.
        if (comment.isVoted()) {
            commentsList.set(commentPosition, comment);
            mTvZanNum.setText(comment.getVoteCount() + "");
            mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan_solid));
            mTvZanIcon.setTextColor(getResources().getColor(R.color.ensure));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the shared entries so the lists are not kept after the screen closes, then
        // releases the shared media player.
        LargeIntentDataManager.getInstance().remove("comments");
        LargeIntentDataManager.getInstance().remove("picture");
        LargeIntentDataManager.getInstance().remove("comments_intent_data");
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * Fills the comment area for one comment; the rating is parsed from a string and left
     * unchanged when that string is empty.
     */
    private void setCommentData(ProductComments comment) {
        mTvUsername.setText(comment.getUserName());
        if (!TextUtils.isEmpty(comment.getCommentR1()))
            comment_ratingBar_list.setRating(Float.parseFloat(comment.getCommentR1()));
        mTvCommentContent.setText(comment.getCommentContent());

        // A topic id of 0 or less hides the vote and reply row and shows a plain bottom border
        // instead.
        if (comment.getTopicId() <= 0) {
            mLlZanReply.setVisibility(View.GONE);
            mBottomBorder.setVisibility(View.VISIBLE);
        } else {
            mLlZanReply.setVisibility(View.VISIBLE);
            mBottomBorder.setVisibility(View.GONE);

            mTvReplyNum.setText(comment.getReplyCount() + "");
            mTvZanNum.setText(comment.getVoteCount() + "");
            // The icon shows the solid glyph in the ensure colour when voted, and the outline
            // glyph in light grey when not.
            if (comment.isVoted()) {
                mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan_solid));
                mTvZanIcon.setTextColor(getResources().getColor(R.color.ensure));
            } else {
                mTvZanIcon.setText(getResources().getString(R.string.icon_dianzan));
                mTvZanIcon.setTextColor(ColorUtil.parseColor(this, "#d8d8d8"));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A video page shows the header and hides the user info. A tap reads the user info's current
     * visibility: if it is visible both views are hidden, otherwise both are shown.
     */
    private void hideOrDisplayLayout(boolean isVideo) {
        if (isVideo) {
            mRLHeader.setVisibility(View.VISIBLE);
            mLlUserInfo.setVisibility(View.GONE);
        } else {
            mRLHeader.setVisibility(mLlUserInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mLlUserInfo.setVisibility(mLlUserInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sends the event to two trackers, one with plain keys and one with TA_-prefixed keys and
     * event id. Nothing is sent without a from value or when the position is beyond the picture
     * list. The action key goes only into the first tracker's payload.
     */
    private void doViewPhotoLog(String action, String EventId, int position) {//图片浏览相关埋点
        if (TextUtils.isEmpty(from))
            return;
        if (pictureList == null || pictureList.size() <= position) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from", from);
        jsonObject.put("imageUrl", pictureList.get(position).getPicture());
        jsonObject.put("index", position);
        if (!TextUtils.isEmpty(action)) {
            jsonObject.put("action", action);
        }
        TrackingManager.getInstance().trackClick(EventId, jsonObject.toJSONString());

        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("TA_from", from);
            properties.put("TA_imageUrl", pictureList.get(position).getPicture());
            properties.put("TA_index", position);
            SensorsTrackUtils.trackEventWithProps("TA_" + EventId, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
