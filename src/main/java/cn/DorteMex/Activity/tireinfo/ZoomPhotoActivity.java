/*
 * Shows a full-screen swipeable pager of comment pictures, with the comment that owns each picture
 * shown below it, and loads further comment pages as the user nears the end. onCreate takes the
 * comment and picture lists from LargeIntentDataManager and the paging and filter values from the
 * intent, then builds the views and the pager. Each CommentPictureBeen holds the index of its
 * comment in commentsList, and onPageSelected uses that index to switch the comment shown.
 * loadMore and getData fetch the next page through MyTireInfoDao, and setMoreData appends the
 * pictures and comments it gets to both lists and to the adapter. Voting, the comment detail
 * screen, the back button and the back key all act on the comment at currentCommentPosition.
 */
package cn.DorteMex.Activity.tireinfo;

import androidx.core.content.ContextCompat;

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

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.tireinfo.adapter.PhotoPagerAdapter;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Activity.tireinfo.fragments.LargeIntentDataManager;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.keyboard.StatusBarHeightUtil;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import tracking.Tracking;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * 评论图片大图浏览页面，展示评论图片
 */
public class ZoomPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView pagerAllNum;
    private TextView tvPagerPosition;
    /**
     * CommentPictureBeen.getCommentPosition indexes into this list. setMoreData only appends to
     * it, so indices already stored in pictures stay valid.
     */
    private List<Comments> commentsList;
    private List<CommentPictureBeen> pictureList;
    /**
     * Starting page taken from the intent. After the first selection, the current page is tracked
     * by pagerIndex.
     */
    private int currentPicturePosition;
    /**
     * Index in commentsList of the comment on screen. Every click handler, the detail result and
     * the back result read it.
     */
    private int currentCommentPosition;
    private TextView mTvUsername, mTvCommentContent, mTvReplyNum, mTvZanIcon, mTvZanNum;
    private LinearLayout mLlZanReply, mLlUserInfo;
    private View mBottomBorder;
    private SmallBangView mZanBangView;
    private RelativeLayout mRLHeader;
    private PhotoPagerAdapter adapter;
    /**
     * Last page requested. getData raises it before sending the request and lowers it again on
     * error.
     */
    private int page;
    /**
     * Once page reaches this value, loadMore stops fetching. Each successful response replaces it
     * with MaxPageCount.
     */
    private int allPages;
    private String vehicleId;
    private String productId;
    private RatingBar comment_ratingBar_list;
    private ScrollView mSvComment;
    private String intotype;
    private String from;//ZoomPhotoActivity需要的进入来源
    private String requestTag;
    /**
     * Blocks a second request while one is still in flight. It is cleared on success and on error.
     */
    private boolean isLoading;
    /**
     * After onCreate this holds only 1 or 2, because any other value from the intent is replaced
     * by 1.
     */
    private int keyPosition = 1;
    private int labelType;
    /**
     * Makes dealSameComment filter only the first batch of loaded comments.
     */
    private boolean isOriginalData = true;// 是否是初始数据
    /**
     * When true, paging is switched off, and swiping past the last picture finishes this screen
     * with RESULT_OK.
     */
    private boolean changeToPictureList;//是否是从图片列表界面切换过来的
    private CommentDetailParamsEntity commentDetailParamsEntity;//二级评论需要的动态参数实体

    private static final int COMMENT_REQUEST_CODE = 1008;//进入评论详情的请求码
    private static final int COMMENT_BACK_RESULT_CODE = 2000;//详情作用到列表结果码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_photo);
        StatusBarUtil.applyStatusBarStyle(this);
        Intent intent = getIntent();
        // Both lists are read from LargeIntentDataManager rather than from intent extras.
        // onDestroy removes them under the same keys.
        commentsList = (List<Comments>) LargeIntentDataManager.getInstance().get("comments");
        pictureList = (List<CommentPictureBeen>) LargeIntentDataManager.getInstance().get("picture");
        currentPicturePosition = intent.getIntExtra("position", 0);
        page = intent.getIntExtra("page", 0);
        allPages = intent.getIntExtra("AllPage", 0);
        keyPosition = intent.getIntExtra("keyPosition", 0);
        if (keyPosition != 2) {
            keyPosition = 1;
        }
        requestTag = intent.getStringExtra("requestTag");
        labelType = intent.getIntExtra("labelType", -1);
        vehicleId = intent.getStringExtra("vehicleId");
        productId = intent.getStringExtra("productId");
        intotype = intent.getStringExtra("intotype");
        changeToPictureList = intent.getBooleanExtra("changeToPictureList", false);
        commentDetailParamsEntity = (CommentDetailParamsEntity) intent.getSerializableExtra("params");
        from = intent.getStringExtra("from");
        // With no pictures the screen closes at once. Every later step relies on pictureList being
        // non-empty.
        if (pictureList == null || pictureList.isEmpty()) {
            finish();
            return;
        }
        // Logs the show event for the starting picture. doViewPhotoLog does nothing when from is
        // empty.
        doViewPhotoLog("", "image_browser_show", currentPicturePosition);
        initView();

        // Must run after initView, because it uses the viewPager that initView looks up.
        setViewPager();

        // currentCommentPosition stays 0 when the start position or its comment index is out of
        // range.
        if (currentPicturePosition < pictureList.size()) {
            int startCommentPosition = pictureList.get(currentPicturePosition).getCommentPosition();
            if (commentsList != null && startCommentPosition > -1 && startCommentPosition < commentsList.size())
                currentCommentPosition = startCommentPosition;
        }

        // The comment is shown only when comments exist. Otherwise the comment views keep their
        // layout defaults.
        if (commentsList != null && !commentsList.isEmpty())
            setCommentData(commentsList.get(currentCommentPosition));
    }

    @Override
    protected void onDestroy() {
        // Removes the shared lists so they do not stay in the manager after this screen closes.
        LargeIntentDataManager.getInstance().remove("comments");
        LargeIntentDataManager.getInstance().remove("picture");
        super.onDestroy();
    }

    private void initView() {
        mRLHeader = (RelativeLayout) findViewById(R.id.rl_activity_zoom_photo_header);
        tvPagerPosition = (TextView) findViewById(R.id.tv_activity_zoom_photo_position);
        pagerAllNum = (TextView) findViewById(R.id.tv_activity_zoom_photo_pager_num);
        // The counter is 1-based: start position 0 shows "1" out of pictureList.size().
        tvPagerPosition.setText("" + (currentPicturePosition + 1));
        pagerAllNum.setText("" + pictureList.size());
        // Pushes the header below the status bar by setting a top margin equal to the status bar
        // height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRLHeader.getLayoutParams();
        params.setMargins(0, StatusBarHeightUtil.getStatusBarHeight(this), 0, 0);

        mLlUserInfo = (LinearLayout) findViewById(R.id.ll_activity_zoom_photo_user_info);
        comment_ratingBar_list = (RatingBar) findViewById(R.id.ratingBar_activity_zoom_photo);
        mTvUsername = (TextView) findViewById(R.id.tv_activity_zoom_photo_username);

        mSvComment = (ScrollView) findViewById(R.id.sv_comment);
        mTvCommentContent = (TextView) findViewById(R.id.tv_activity_zoom_photo_comment);

        mBottomBorder = findViewById(R.id.bottom_border);

        mLlZanReply = (LinearLayout) findViewById(R.id.ll_zan_replay);
        mTvReplyNum = (TextView) findViewById(R.id.tv_reply_to);
        TextView iftv_reply_to = (TextView) findViewById(R.id.iftv_reply_to);
        mZanBangView = (SmallBangView) findViewById(R.id.zan_reply);
        mTvZanIcon = (TextView) findViewById(R.id.tv_zan_icon);
        mTvZanNum = (TextView) findViewById(R.id.tv_zan_num);

        findViewById(R.id.rl_activity_zoom_photo_back).setOnClickListener(this);
        mTvCommentContent.setOnClickListener(this);
        mTvReplyNum.setOnClickListener(this);
        iftv_reply_to.setOnClickListener(this);
        mZanBangView.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager_activity_zoom_photo);

        viewPager.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    // 设置评论信息
    private void setCommentData(Comments commend) {
        mTvUsername.setText(commend.getUserName());
        if (!TextUtils.isEmpty(commend.getCommentR1()))
            comment_ratingBar_list.setRating(Float.parseFloat(commend.getCommentR1()));
        mTvCommentContent.setText(commend.getCommentContent());
        // A comment without a topic id above zero hides the vote and reply row and shows the
        // bottom border instead. A comment with a topic gets its reply and vote counts filled in.
        if (commend.getTopicId() <= 0) {
            mLlZanReply.setVisibility(View.GONE);
            mBottomBorder.setVisibility(View.VISIBLE);
        } else {
            mLlZanReply.setVisibility(View.VISIBLE);
            mBottomBorder.setVisibility(View.GONE);

            mTvReplyNum.setText("" + commend.getReplyCount());
            mTvZanNum.setText("" + commend.getVoteCount());

            // A voted comment shows the solid icon in the ensure colour. An unvoted comment shows
            // the outline icon in grey.
            if (commend.isVoted()) {
                mTvZanIcon.setText(this.getString(R.string.icon_dianzan_solid));
                mTvZanIcon.setTextColor(ContextCompat.getColor(this, R.color.ensure));
            } else {
                mTvZanIcon.setText(this.getString(R.string.icon_dianzan));
                mTvZanIcon.setTextColor(ColorUtil.parseColor(this, "#d8d8d8"));
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_activity_zoom_photo_comment:// 进入评论详情界面
                // Like the other branches, this acts on the comment at currentCommentPosition and
                // does nothing when commentsList is null or empty.
                if (commentsList != null && !commentsList.isEmpty()) {
                    Comments comments = commentsList.get(currentCommentPosition);
                    intent = new Intent(this, CommentDetailActivity.class);
                    intent.putExtra("intotype", intotype);
                    intent.putExtra("Comment", comments);
                    intent.putExtra("params", commentDetailParamsEntity);
                    // Started for a result, so onActivityResult can pick up a vote made on the
                    // detail screen.
                    startActivityForResult(intent, COMMENT_REQUEST_CODE);
                }
                break;
            case R.id.iftv_reply_to:
            case R.id.tv_reply_to:// 进入论坛详情界面
                if (commentsList != null && !commentsList.isEmpty()) {
                    Comments comment = commentsList.get(currentCommentPosition);
                    intent = new Intent(this, TopicDetailsAct.class);
                    intent.putExtra("topicId", String.valueOf(comment.getTopicId()));
                    startActivity(intent);
                }
                break;
            case R.id.rl_activity_zoom_photo_back:
                if (commentsList != null && !commentsList.isEmpty()) {
                    intent = new Intent();
                    // Returns the current comment with COMMENT_BACK_RESULT_CODE so the caller can
                    // apply its vote state. With no comments, the button does nothing.
                    intent.putExtra("Comment", commentsList.get(currentCommentPosition));
                    setResult(COMMENT_BACK_RESULT_CODE, intent);
                    onBackPressed();
                }
                break;
            case R.id.zan_reply:
                // Sends logged-out users to the login screen. The tracking call is made here
                // because the early return skips the one at the end of the method.
                if (UserUtil.getInstance().isLoggedOut()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (commentsList == null || commentsList.isEmpty())
                    break;

                final Comments comment = commentsList.get(currentCommentPosition);

                // An already voted comment, or a click that StringUtil.isFastClick flags as too
                // quick, does nothing. Otherwise the like animation plays before the server has
                // replied.
                if (comment.isVoted() || StringUtil.isFastClick()) {
                } else {
                    mZanBangView.likeAnimation();

                    new MyTireInfoDao(this).voteComment(comment.getCommentId(), comment.getTopicId(), new Iresponse() {
                        @Override
                        public void error() {
                        }

                        @Override
                        public void getRes(Response response) {
                            if (response != null && response.isSuccessful()) {
                                // The vote is stored on the comment object even if the user has
                                // moved to another picture, so it shows when they return to that
                                // comment.
                                comment.setVoted(true);
                                comment.setVoteCount(comment.getVoteCount() + 1);
                                // The labels change only if that same comment object is still the
                                // one on screen. It is compared by identity at the current index.
                                if (currentCommentPosition < 0 || currentCommentPosition >= commentsList.size()
                                        || commentsList.get(currentCommentPosition) != comment) return;
                                mTvZanNum.setText("" + comment.getVoteCount());
                                mTvZanIcon.setText(ZoomPhotoActivity.this.getString(R.string.icon_dianzan_solid));
                                mTvZanIcon.setTextColor(ContextCompat.getColor(ZoomPhotoActivity.this, R.color.ensure));
                            }
                        }
                    });

                }
                break;
        }
        // Records the click for every branch that reaches the end of the method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with a voted comment is applied. That comment replaces the entry at
        // currentCommentPosition and the vote labels switch to the voted state; an unvoted result
        // is ignored.
        if (requestCode == COMMENT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            if (comment != null && comment.isVoted()) {
                commentsList.set(currentCommentPosition, comment);
                mTvZanNum.setText("" + comment.getVoteCount());
                mTvZanIcon.setText(this.getString(R.string.icon_dianzan_solid));
                mTvZanIcon.setTextColor(ContextCompat.getColor(this, R.color.ensure));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) returns the current comment and finishes. The
        // event is consumed even when there are no comments, so back does nothing then. Repeated
        // key events go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (commentsList != null && !commentsList.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("Comment", commentsList.get(currentCommentPosition));
                setResult(COMMENT_BACK_RESULT_CODE, intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setViewPager() {
        if (pictureList == null) {
            return;
        }
        // The adapter gets the initial pictures here. setMoreData later adds only new pictures to
        // it.
        adapter = new PhotoPagerAdapter(this, intotype);
        adapter.setChangeToPictureList(changeToPictureList);
        adapter.addPictures(pictureList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPicturePosition);

        // For a start at position 0, the first selection is set up here directly: pagerIndex is
        // seeded and loadMore is checked.
        if (currentPicturePosition == 0) {
            pagerIndex = 0;
            loadMore(0);
        }

        // Tapping a photo toggles the header and the user info panel.
        adapter.setOnPhotoPagerTouchListener(new PhotoPagerAdapter.OnPhotoPagerTouchListener() {

            @Override
            public void onPhotoTouch() {
                hideOrDisplayLayout();
            }
        });
    }

    /**
     * Last selected page, or -1 before any selection. onPageSelected compares it with the new
     * position to tell the swipe direction.
     */
    private int pagerIndex = -1;

    @Override
    public void onPageSelected(int position) {

        // 滑过最后一张图片时返回图片列表界面
        if (changeToPictureList && position == pictureList.size()) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // Scrolls the comment text back to the top for each new page.
        mSvComment.scrollTo(0, 0);
        tvPagerPosition.setText("" + (position + 1));
        // The comment changes only when the new picture belongs to a different comment, so swiping
        // between pictures of the same comment keeps it. An out-of-range index leaves the previous
        // comment on screen.
        if (pictureList != null && pictureList.get(position).getCommentPosition() != currentCommentPosition) {
            int newCommentPosition = pictureList.get(position).getCommentPosition();
            if (commentsList != null && newCommentPosition > -1 && newCommentPosition < commentsList.size()) {
                currentCommentPosition = newCommentPosition;
                setCommentData(commentsList.get(currentCommentPosition));
            }
        }

        // Moving to a lower index is logged as swipeRight and to a higher index as swipeLeft; for
        // example, 3 to 2 logs swipeRight. The same index, or the first selection while pagerIndex
        // is -1, logs nothing.
        if (pagerIndex >= 0) {
            if (pagerIndex > position) {
                // log 往右滑动
                doViewPhotoLog("swipeRight", "image_brower_click", position);
            } else if (pagerIndex < position) {
                // log 往左滑动
                doViewPhotoLog("swipeLeft", "image_brower_click", position);
            }
        }

        loadMore(position);

        pagerIndex = position;
    }

    // 加载更多，由位置决定是否加载
    private void loadMore(int position) {
        // Paging is off when this screen was opened from the picture list.
        if (changeToPictureList)
            return;
        // A fetch starts once the position is within five of the end and pages remain: with 20
        // pictures, positions 16 and above fetch, while 15 does not because 15+5 is not greater
        // than 20. Without a fetch, the last picture shows a toast.
        if (pictureList != null && position + 5 > pictureList.size() && page < allPages) {// 加载更多，由位置决定是否加载
            getData();
        } else if (position == pictureList.size() - 1) {
            showToast("这是最后一张图片啦");
        }
    }

    // 请求数据
    private void getData() {
        // Drops the call while a request is pending, so repeated selections near the end send only
        // one request.
        if (isLoading)
            return;
        isLoading = true;
        MyTireInfoDao myBaoYangInfoDao = new MyTireInfoDao(ZoomPhotoActivity.this);
        // Incremented before the request so it asks for the next page. error() subtracts it again,
        // so the next attempt asks for the same page.
        page += 1;
        myBaoYangInfoDao.getProductComments(vehicleId, productId, page, keyPosition, requestTag, labelType, new Iresponse() {

            @Override
            public void error() {
                isLoading = false;
                page -= 1;
            }

            @Override
            public void getRes(Response res) {
                // Responses that arrive after the screen has started finishing are ignored.
                if (isFinishing())
                    return;
                if (res != null && res.isSuccessful()) {
                    isLoading = false;
                    // A missing MaxPageCount gives 0, which stops further loading.
                    allPages = res.getInt("MaxPageCount", 0);
                    List<Comments> comments = res.getList("Data", new Comments());
                    if (comments != null && !comments.isEmpty()) {
                        setMoreData(comments);
                    }
                } else {
                    // An unsuccessful or null response takes the error path, which clears
                    // isLoading and rolls back page.
                    error();
                }
            }
        });
    }

    // 设置加载更多数据,将新数据放在集合后面
    private void setMoreData(List<Comments> comments) {
        if (commentsList == null)
            commentsList = new ArrayList<>();
        if (pictureList == null)
            pictureList = new ArrayList<>();

        // Duplicates are filtered first, and size is taken afterwards, so new picture indices
        // start right after the existing comments.
        comments = dealSameComment(comments);
        int size = commentsList.size();

        List<Comments> comment = new ArrayList<>();
        List<CommentPictureBeen> commentPictures = new ArrayList<CommentPictureBeen>();
        // Each comment with at least one image in either list becomes one picture per image, all
        // pointing at the index the comment will have once appended. For example, with 10 existing
        // comments, a first new comment with two images and one image in the second list gives
        // three pictures with position 10. A comment without images is dropped and uses up no
        // index.
        for (int i = 0; i < comments.size(); i++) {
            boolean isNotEmpty = false;
            ArrayList<String> serverPic = comments.get(i).getCommentImages();
            if (serverPic != null && !serverPic.isEmpty()) {
                isNotEmpty = true;
                for (int j = 0; j < serverPic.size(); j++) {
                    CommentPictureBeen pictureUrl = new CommentPictureBeen();
                    pictureUrl.setPicture(serverPic.get(j));
                    pictureUrl.setCommentPosition(comment.size() + size);
                    commentPictures.add(pictureUrl);
                }
            }
            ArrayList<String> bestPic = comments.get(i).getCommentImages1();
            if (bestPic != null && !bestPic.isEmpty()) {
                isNotEmpty = true;
                for (int j = 0; j < bestPic.size(); j++) {
                    CommentPictureBeen pictureUrl = new CommentPictureBeen();
                    pictureUrl.setPicture(bestPic.get(j));
                    pictureUrl.setCommentPosition(comment.size() + size);
                    commentPictures.add(pictureUrl);
                }
            }
            if (isNotEmpty)
                comment.add(comments.get(i));

        }
        // The adapter gets only the new pictures, because it already holds the earlier ones.
        commentsList.addAll(comment);
        pictureList.addAll(commentPictures);
        adapter.addPictures(commentPictures);
        pagerAllNum.setText("" + pictureList.size());
    }

    // 过滤与已有数据末尾重复的评论
    private List<Comments> dealSameComment(List<Comments> comments) {
        // Only the first call filters. isOriginalData is cleared before any early return, so later
        // batches pass through unchanged.
        if (!isOriginalData)
            return comments;
        isOriginalData = false;
        // 初始数据10条倍数
        int remainder = commentsList.size() % 10;
        // A list whose size is a multiple of ten is taken as full pages and not filtered.
        // Otherwise, the last remainder comments are compared by id with each new comment. For
        // example, with 23 existing comments, the last 3 are compared, and any new comment
        // matching one of them is dropped.
        if (remainder == 0)
            return comments;

        List<Comments> comments2 = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            boolean isSame = false;
            for (int j = 0; j < remainder; j++) {
                Comments comment = commentsList.get(commentsList.size() - j - 1);
                if (comments.get(i).getCommentId() == comment.getCommentId()) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame)
                comments2.add(comments.get(i));
        }

        return comments2;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    private void hideOrDisplayLayout() {
        // Each panel flips on its own state, so both are shown or hidden together only if they
        // started in the same state.
        mRLHeader.setVisibility(mRLHeader.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mLlUserInfo.setVisibility(mLlUserInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void doViewPhotoLog(String swipe, String label, int position) {

        // Logging is skipped when from is empty or the position is outside pictureList. The action
        // key is added only for swipe events.
        if (TextUtils.isEmpty(from) || pictureList == null || pictureList.size() <= position)
            return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from", from);
        jsonObject.put("imageUrl", pictureList.get(position).getPicture());
        jsonObject.put("index", position);

        if (!TextUtils.isEmpty(swipe))
            jsonObject.put("action", swipe);
        Tracking.logEvent(label, jsonObject.toJSONString());

    }
}
