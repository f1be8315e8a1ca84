/*
 * Fills the comment block of the hub detail screen and forwards user actions on it. bindStatistic
 * stores the favourable rate, sets the title, score and section visibility from the comment count,
 * and collects labels. showScore reads that stored rate, so bindStatistic should run first.
 * bindComments puts the comments into a new adapter whose callbacks vote, preview images, open
 * topics or record a selected row, which updateComment later replaces and redraws. Events for the
 * host go through the optional CommentListener, and loadFinishedListener is told whether data
 * arrived.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.DorteMex.Dao.Base.Iresponse;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAllAdapter;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.holder.TireHolder;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.app.util.helper.BundleHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HubCommentsHolder extends TireHolder {
    /**
     * Request code for the login screen that onVoteClick opens when the user is not signed in.
     */
    private static final int REQUEST_CODE_LOGIN = 1009;
    /**
     * Rate text from the last non-null statistic bean. It stays null until bindStatistic receives
     * one, which sends showScore into its fallback branch.
     */
    private String favourableRate;
    @BindView(R.id.tire_allcomment)
    LinearLayout mTireAllcomment;
    @BindView(R.id.ll_fragment_tire_info_user_comment_tag)
    LinearLayout mUserEvaluation;
    @BindView(R.id.fl_fragment_tire_info_comment_tags)
    FlowLayout mFlTireCommentTags;
    @BindView(R.id.rl_fragment_tire_info_comment_tags_root)
    RelativeLayout mRlTireCommentTagsRoot;
    @BindView(R.id.lv_fragment_tire_info_pattern)
    ScrollListView mLvPattern;
    @BindView(R.id.lv_fragment_tire_info_comments)
    ScrollListView mLvUserComment;
    @BindView(R.id.lll_fragment_tire_info_see_all_comment)
    LinearLayout mAllComments;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.img_go_right)
    ImageView imgGoRight;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(cn.dortemex.thcrashreporter.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_all)
    TextView tvCommentAll;
    private PictureCommentManager galleryHelper;
    private CommentListener commentListener;
    /**
     * Labels gathered across bindStatistic calls. Each call appends, so binding the same
     * statistics twice leaves duplicate entries.
     */
    private List<LabelBean> labelList = new ArrayList<>();
    private TireCommentAllAdapter commentAdapter;
    /**
     * Row index recorded by onCommentClick. A value of -1 means no row has been opened, and
     * updateComment then does nothing.
     */
    private int selectedPosition = -1;
    private View itemView;

    public HubCommentsHolder(AppCompatActivity activity) {
        super(activity);
        // initViews touches the bound list views, so binding must already be complete when the
        // superclass constructor returns.
        initViews();
    }

    private void initViews() {
        mLvPattern.setFocusable(false);
        mLvUserComment.setFocusable(false);
    }

    /**
     * 添加「标签」
     */
    private void addLabelTags(List<LabelBean> labels) {
        // A null list adds nothing. Existing tags in the flow layout are not removed, so each call
        // appends one more tag per label.
        if (labels != null) {
            for (final LabelBean label : labels) {
                TextView tvTireCommentTag = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = DensityUtil.dp2px(activity, 5f);
                layoutParams.setMargins(margin, margin, margin, margin);

                // Type 7 selects a separate background drawable, and every other type shares the
                // default tag background.
                if (label.getType() == 7) {
                    tvTireCommentTag.setBackgroundResource(R.drawable.new_tire_comment_tag_bg);
                } else {
                    tvTireCommentTag.setBackgroundResource(R.drawable.tire_comment_tags);
                }

                tvTireCommentTag.setLayoutParams(layoutParams);
                tvTireCommentTag.setIncludeFontPadding(false);
                tvTireCommentTag.setTextColor(activity.getResources().getColor(R.color.comment_tag_textcolor));
                tvTireCommentTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                // The name and count are joined by one space, so a label named "Quiet" with count
                // 12 reads "Quiet 12".
                tvTireCommentTag.setText(label.getLabelName() + " " + label.getLabelCount());
                tvTireCommentTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The name and type captured for this tag are forwarded. With no listener
                        // set, the tap is only tracked.
                        if (commentListener != null)
                            commentListener.onLabelClick(label.getLabelName(), label.getType());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                mFlTireCommentTags.addView(tvTireCommentTag);

            }

        }
    }

    /**
     * The view changes only when the rate is missing or below 50; otherwise the percentage that
     * bindStatistic wrote stays. commentScore goes through Float.parseFloat, so a null or
     * non-numeric score throws. With rate "45" and score "4.8", tvScore shows 4.8; with score "0",
     * the whole score row is hidden.
     */
    public void showScore(String commentScore) {
        // 当好评率大于等于50时，「全部评论」右边显示好评率
        if (TextUtils.isEmpty(favourableRate) || StringUtils.toDouble(favourableRate) < 50) {
            // 当好评率小于50时，若综合评分大于0，则显示综合评分，否则隐藏
            if (Float.parseFloat(commentScore) > 0f) {
                tvScore.setText(commentScore);
            } else {
                ll_score.setVisibility(View.GONE);
            }
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public View[] getExtraViews() {
        // Tags the holder's root view with an item key and returns it as the only extra view.
        view.setTag(R.id.item_key, "商品评价");
        return new View[]{view};
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_tire_info_comments_new, null);
    }

    @Override
    public void show() {
        // Makes the block visible even if bindStatistic hid it for a null bean, so call order
        // decides the final state.
        tvCommentAll.getPaint().setFakeBoldText(true);
        mTireAllcomment.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(Object object) {

    }

    @SensorsDataInstrumented
    @OnClick({R.id.ll_fragment_tire_info_user_comment_tag, R.id.lll_fragment_tire_info_see_all_comment, R.id.img_go_right})
    public void onClick(View v) {
        // The tag row sends an empty label name with type 0. The arrow and the see-all row share
        // one branch: it notifies the listener, reports the click, posts ChangeCommentPage(0) on
        // the default EventBus and switches the host to position 2. The cast throws
        // ClassCastException unless the activity is a HubDetailsActivity. Click tracking runs for
        // every ID.
        switch (v.getId()) {
            case R.id.ll_fragment_tire_info_user_comment_tag:
                if (commentListener != null) {
                    commentListener.onLabelClick("", 0);
                }
                break;
            case R.id.img_go_right:
            case R.id.lll_fragment_tire_info_see_all_comment:
                if (commentListener != null)
                    commentListener.onAllCommentsClick("全部评价");
                TrackUtil.reportClickElementId("detail_allcomment_btn");
                EventBus.getDefault().post(new ChangeCommentPage(0));
                ((HubDetailsActivity) activity).setCurrentPosition(2);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public String getFavourableRate() {
        return favourableRate;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void bindComments(final List<Comments> comments) {
        // Each call makes a new adapter, which replaces the previous one together with its data.
        commentAdapter = new TireCommentAllAdapter(activity);
        commentAdapter.setCommentType(1);
        commentAdapter.setData(comments);
        mLvUserComment.setAdapter(commentAdapter);
        commentAdapter.setAdapterClickListener(new CommentAdapterListener() {

            @Override
            public void onPraiseClick(View v) {

            }

            @Override
            public void onImageClick(int position, boolean isStoreComment, int index) {
                // The gallery helper is created on the first image tap and reused afterwards. It
                // receives a fresh ArrayList copy of the bound comments, and its filtered
                // comments, pictures and start index are handed to the listener.
                if (galleryHelper == null)
                    galleryHelper = new PictureCommentManager();
                ArrayList<Comments> list = new ArrayList<>(comments);
                // 筛选满足条件的图片集合，用于大图查看
                galleryHelper.buildPictures(list, position, isStoreComment, index);
                if (commentListener != null)
                    commentListener.onImagePreview(galleryHelper.getComments(), galleryHelper.getPictures(), galleryHelper.getCurrentIndex());
            }

            @Override
            public void onVoteClick(final View v, final int position, final int commentId, final int topicId) {
                // The vote request is sent only when the user is signed in; otherwise the login
                // screen opens instead.
                if (UserUtil.getInstance().isLogin()) {
                    if (commentAdapter != null) {
                        // The row is redrawn with false before any request is sent. A request goes
                        // out only when the tapped comment is not yet voted, and position is used
                        // directly as an index into comments.
                        commentAdapter.updateItem(v, position, false);
                        if (comments != null && comments.size() > 0) {
                            final Comments comment = comments.get(position);
                            if (comment != null && comment.isVoted() == false) {
                                MyTireInfoDao mCommentVoter = new MyTireInfoDao(activity);
                                mCommentVoter.voteComment(commentId, topicId, new Iresponse() {
                                    @Override
                                    public void getRes(Response res) {
                                        if (res != null && res.isSuccess()) {
                                            // The comment is checked again inside the callback so
                                            // that the count rises only once. A comment with 3
                                            // votes becomes voted with 4, and a later successful
                                            // response finds it already voted and leaves it alone.
                                            // Failed or null responses change nothing.
                                            if (comment.isVoted() == false) {
                                                comment.setVoted(true);
                                                comment.setVoteCount(comment.getVoteCount() + 1);
                                                commentAdapter.updateItem(v, position, true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void error() { }
                                });
                            }
                        }
                    }
                } else {
                    // The login screen opens for a result with REQUEST_CODE_LOGIN and the left
                    // slide animations; the vote itself is not retried here.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                }
            }

            @Override
            public void onMoreClick() {
            }

            @Override
            public void onTopicClick(int topicid) {
                Intent intent = new Intent(activity, BBSTopicDetailAct.class);
                intent.putExtra("topicId", "" + topicid);
                activity.startActivity(intent);
            }

            @Override
            public void onImageListClick(int position, ArrayList<String> stringArrayList) {

            }

            @Override
            public void onStoreCommentDetailClick(StoreComment bean) {

            }

            @Override
            public void onStoreCommentClick(View storeComment, StoreComment comment) {

            }

            @Override
            public void onCommentClick(View view, int position, final Comments comment) {
                // Position and row view are recorded only when a listener exists, so without one
                // updateComment has no row to replace. The listener gets the comment at that
                // position from the bound list, with show type 1.
                if (commentListener != null) {
                    selectedPosition = position;
                    HubCommentsHolder.this.itemView = view;
                    commentListener.onCommentAction(comments.get(position), 1);
                }
            }

            @Override
            public void onCommentTypeClick(int commentType) {

            }
        });
        // Reports true once the adapter and its callbacks are in place, whether or not the list is
        // empty.
        if (loadFinishedListener != null) {
            loadFinishedListener.onLoadFinished(true);
        }
    }

    /**
     * 完成评论内容部分的UI
     */
    public void bindStatistic(ProductCommentStatisticBean statisticBean) {

        if (statisticBean != null) {

            String commentNum = statisticBean.getCommentTimes();
            favourableRate = statisticBean.getFavourableRate();
            // A rate of 0 or below uses the overall title and leaves tvScore as it is. A rate of
            // 50 or above uses the rate title and appends a percent sign, so "96" shows 96%. A
            // rate between 0 and 50 keeps the existing title.
            if (StringUtils.toDouble(favourableRate) <= 0) {
                tvTitle.setText(activity.getString(R.string.overall_comment));
            } else if (StringUtils.toDouble(favourableRate) >= 50) {
                tvTitle.setText(activity.getString(R.string.favourable_Rate));
                BundleHelper.setTextWithSuffix(favourableRate, "%", tvScore);
            }
            if (!TextUtils.isEmpty(commentNum)) {
                // Only the exact text "0" hides the four comment sections. Any other non-empty
                // count shows them and puts the count inside the see-all text's parentheses, for
                // example 128. A null or empty count leaves visibility untouched.
                if (TextUtils.equals(commentNum, "0")) {
                    mUserEvaluation.setVisibility(View.GONE);
                    mAllComments.setVisibility(View.GONE);
                    mRlTireCommentTagsRoot.setVisibility(View.GONE);
                    mLvUserComment.setVisibility(View.GONE);
                } else {
                    BundleHelper.setAffixedText("查看全部评论 (", commentNum, ")", tvCommentAll);
                    mUserEvaluation.setVisibility(View.VISIBLE);
                    mAllComments.setVisibility(View.VISIBLE);
                    mRlTireCommentTagsRoot.setVisibility(View.VISIBLE);
                    mLvUserComment.setVisibility(View.VISIBLE);
                }
            }

            // This local list shadows the field; this.labelList below is the field that
            // accumulates labels.
            List<LabelBean> labelList = statisticBean.getLabelList();
            if (labelList != null && !labelList.isEmpty()) {
                this.labelList.addAll(labelList);
            }

        } else {
            // A null bean hides the whole block and reports false to the load listener.
            mTireAllcomment.setVisibility(View.GONE);
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    /**
     * Replaces the row last opened through onCommentClick. itemView is the row view that
     * onCommentClick passed, so updateItem redraws that row.
     */
    public void updateComment(Comments comments) {
        // Needs both a non-null comment and a recorded position. The replacement is written into
        // the adapter's data list at that index. selectedPosition is not reset, so a later call
        // replaces the same row again.
        if (comments != null && selectedPosition != -1) {
            if (commentAdapter != null) {
                List<Comments> datas = commentAdapter.getmData();
                if (datas != null && datas.size() > 0) {
                    datas.set(selectedPosition, comments);
                    commentAdapter.updateItem(itemView, selectedPosition, true);
                }
            }
        }
    }

    /**
     * Callbacks to the host. Every call site checks for null first, so leaving the listener unset
     * only drops these events.
     */
    public interface CommentListener {

        /**
         * 点击标签的时候回调
         */
        void onLabelClick(String labelName, int type);

        /**
         * 点击查看全部评论的时候回调
         */
        void onAllCommentsClick(String allComments);

        /**
         * 点击某条评论的时候回调
         */
        void onCommentAction(Comments comments, int showType);

        /**
         * 评论图片预览
         */
        void onImagePreview(List<ProductComments> commentsList,List<CommentPictureBean> picturesList, int currentIndex);
    }
}
