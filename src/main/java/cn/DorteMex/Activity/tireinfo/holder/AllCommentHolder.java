/*
 * Builds and fills the tire-comment section of the product screen from the layout supplied by
 * createView. init fires three independent loads for comment statistics and tags, the top
 * comments, and pattern evaluations; each updates its own views when its response arrives and the
 * activity is still alive. User actions such as tag clicks, opening all comments, and picture or
 * comment taps are not handled here but forwarded to a CommentSyncListener set through
 * setSyncListener. favourableRate, filled by the statistics response, decides whether setScore may
 * overwrite the score text, and clickedPosition, set by a comment tap, tells updateComment which
 * row to replace.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAllAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.TirePatternEvaluateAdapter;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.Activity.util.PictureCommentManager;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.CommentTagStatisticBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluatBean;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.ScrollListView;

import de.greenrobot.event.EventBus;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class AllCommentHolder extends BaseHolder {

    @BindView(R.id.tire_allcomment)
    LinearLayout mTireAllcomment;

    @BindView(R.id.ll_score)
    LinearLayout ll_score;

    @BindView(R.id.ll_fragment_tire_info_user_comment_tag)
    LinearLayout mUserEvaluation;//用户评价
    @BindView(R.id.fl_fragment_tire_info_comment_tags)
    FlowLayout mFlTireCommentTags;//用户标签
    @BindView(R.id.rl_fragment_tire_info_comment_tags_root)
    RelativeLayout mRlTireCommentTagsRoot;//用户标签 root
    @BindView(R.id.tv_fragment_tire_info_comment_all_num)
    TextView mTvCommentAllNum;//全部评论
    @BindView(R.id.lv_fragment_tire_info_pattern)
    ScrollListView mLvPattern;//花纹详解
    @BindView(R.id.lv_fragment_tire_info_comments)
    ScrollListView mLvUserComment;//用户评论
    @BindView(R.id.lll_fragment_tire_info_see_all_comment)
    LinearLayout mAllComments;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.img_go_right)
    ImageView imgGoRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Backing list for the pattern adapter. Responses are appended to it, and the adapter keeps
     * this same list object, so notifyDataSetChanged shows the new items.
     */
    private List<TirePatternEvaluatBean> patternList = new ArrayList<>();
    private TirePatternEvaluateAdapter patternAdapter;

    private CommentSyncListener syncListener;

    //标识点击位置
    private int clickedPosition = -1;
    private TireCommentAllAdapter commentAdapter;
    private PictureCommentManager pictureCommentManager;
    private TireInfoFragmentModelImpl model;
    private String productId;
    private String extraId;
    /**
     * Favourable-rate string from the statistics response. It stays null until that response
     * arrives, and setScore reads it to decide whether the rate or the grade owns tvScore.
     */
    private String favourableRate;

    public AllCommentHolder(AppCompatActivity activity, Fragment fragment, String productId, String extraId) {
        super(activity, fragment);
        this.productId = productId;
        this.extraId = extraId;
        // init dereferences the bound list views, so binding must be complete once the super
        // constructor returns.
        init();
    }

    /**
     * 加载评论统计信息
     */
    private void loadCommentStatistics() {
        // The fragment is cast to BaseRxFragment, so this holder only works inside such a
        // fragment. Errors and completion are ignored, which leaves the section as laid out.
        model.getTireComments((BaseRxFragment) fragment, productId, extraId, new MaybeObserver<TireCommentData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TireCommentData tireCommentData) {
                // Responses can arrive after the screen closes; returning here avoids touching the
                // views of a finishing activity.
                if (activity == null || activity.isFinishing()) return;

                if (tireCommentData != null && tireCommentData.isSuccessful()) {
                    ProductCommentStatisticBean productCommentStatisticBean
                            = tireCommentData.getProductCommentStatistic();
                    if (productCommentStatisticBean != null) {
                        String commentCount = productCommentStatisticBean.getCommentTimes();
                        favourableRate = productCommentStatisticBean.getFavourableRate();
                        // A rate at or below 0 shows the generic title and leaves tvScore for
                        // setScore. At 50 or above, the title switches and the score reads, for
                        // example, 87.5 as "87.5%". A rate strictly between 0 and 50 leaves both
                        // views unchanged.
                        if (StringUtil.toDouble(favourableRate) <= 0) {
                            tvTitle.setText(activity.getString(R.string.overall_comment));
                        } else if (StringUtil.toDouble(favourableRate) >= 50) {
                            tvTitle.setText(activity.getString(R.string.favourable_Rate));
                            tvScore.setText(new StringBuilder().append(favourableRate).append("%"));
                        }
                        // A count of "0" hides the tag header, tag area, comment list and see-all
                        // row. Any other non-empty count, such as "36", shows them with "查看全部评论
                        // (36)". An empty count leaves visibility as it was.
                        if (!TextUtils.isEmpty(commentCount)) {
                            if (TextUtils.equals(commentCount, "0")) {
                                mUserEvaluation.setVisibility(View.GONE);
                                mAllComments.setVisibility(View.GONE);
                                mRlTireCommentTagsRoot.setVisibility(View.GONE);
                                mLvUserComment.setVisibility(View.GONE);
                            } else {
                                mTvCommentAllNum.setText("查看全部评论 (" + commentCount + ")");
                                mUserEvaluation.setVisibility(View.VISIBLE);
                                mAllComments.setVisibility(View.VISIBLE);
                                mRlTireCommentTagsRoot.setVisibility(View.VISIBLE);
                                mLvUserComment.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Without statistics, the whole comment block is hidden and the load is
                        // reported as failed.
                        mTireAllcomment.setVisibility(View.GONE);
                        if (loadFinishedListener != null)
                            loadFinishedListener.onLoadFinished(false);
                    }
                    // Tags are added whenever the tag statistic is present, even if the statistic
                    // bean above was missing and the block is hidden.
                    CommentTagStatisticBean commentTagStatistic = tireCommentData.getCommentTagStatistic();
                    if (commentTagStatistic != null) {
                        List<LabelBean> labels = commentTagStatistic.getLabelList();
                        addLabelTags(labels);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载花纹评价
     */
    private void loadPatternEvaluations() {
        model.getTirePatternEvaluate((BaseRxFragment) fragment, productId, 1, true, new MaybeObserver<TirePatternEvaluateData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TirePatternEvaluateData tirePatternEvaluateData) {

                if (activity == null || activity.isFinishing()) return;

                if (tirePatternEvaluateData != null && tirePatternEvaluateData.isSuccessful()) {
                    List<TirePatternEvaluatBean> beanList = tirePatternEvaluateData.getTirePatternEvaluatBean();
                    // An empty or missing list leaves the pattern list at its layout visibility
                    // and the adapter untouched.
                    if (beanList == null || beanList.size() == 0)
                        return;
                    mLvPattern.setVisibility(View.VISIBLE);
                    patternList.addAll(beanList);
                    // The adapter is created once over patternList; later responses only append
                    // and notify.
                    if (patternAdapter != null) {
                        patternAdapter.notifyDataSetChanged();
                    } else {
                        patternAdapter = new TirePatternEvaluateAdapter(activity, patternList);
                        mLvPattern.setAdapter(patternAdapter);
                        patternAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @OnClick({R.id.ll_fragment_tire_info_user_comment_tag, R.id.lll_fragment_tire_info_see_all_comment, R.id.img_go_right})
    public void onClick(View v) {
        // Tapping the tag header selects no label (empty name, type 0). The arrow and the see-all
        // row both pick the all-comments tab, post a sticky ChangeCommentPage(0) so that a page
        // subscribing later still receives it, and move the host to page 2. This requires the
        // activity to be a TireInfoUI.
        switch (v.getId()) {
            case R.id.ll_fragment_tire_info_user_comment_tag:
                if (syncListener != null) {
                    syncListener.onLabelSelected("", 0);
                }
                break;
            case R.id.img_go_right:
            case R.id.lll_fragment_tire_info_see_all_comment:
                if (syncListener != null) {
                    syncListener.onSectionSelected("全部评价");
                }
                EventBus.getDefault().postSticky(new ChangeCommentPage(0));
                ((TireInfoUI) activity).setCurrentPosition(2);
                break;
        }
    }

    private void init() {
        mLvPattern.setFocusable(false);
        mLvUserComment.setFocusable(false);
        mLvPattern.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly to patternList because the adapter displays that same
                // list. Rows without an article link do nothing.
                TirePatternEvaluatBean patternEvaluatBean = patternList.get(position);
                if (patternEvaluatBean != null) {
                    String link = patternEvaluatBean.getArticleLink();
                    if (link != null && !TextUtils.isEmpty(link)) {
                        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
                        intent.putExtra("Url", link);
                        activity.startActivity(intent);
                    }
                }
            }
        });
        // The model must exist before the statistics and pattern loads, which both call it. The
        // three requests run independently, and their responses may arrive in any order.
        model = new TireInfoFragmentModelImpl(activity);
        loadCommentStatistics();
        loadTopComments();
        loadPatternEvaluations();
    }


    @Override
    public void show() {
        mTireAllcomment.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the top comments for productId with type "1", without a loading indicator and with
     * caching enabled.
     */
    public void loadTopComments() {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams p = new AjaxParams();
        p.put("productId", productId);
        p.put("type", "1");
        task.setParams(p, "/Comment/SelectProductTopNComments");
        task.setShowLoading(false);
        task.setUseCache(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response result) {
                if (activity == null || activity.isFinishing()) return;
                // Success reports true even when the list is empty, in which case the comment list
                // gets no adapter; a failed or null result reports false. The statistics callback
                // may also report to the same listener.
                if (result != null && result.isSuccessful()) {
                    List<Comments> commentList = result.getList("Comments", new Comments());
                    if (commentList != null && !commentList.isEmpty()) {
                        setupCommentList(commentList);
                    }
                    if (loadFinishedListener != null) {
                        loadFinishedListener.onLoadFinished(true);
                    }
                } else if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(false);
                }
            }
        });
        task.execute();
    }

    @Override
    protected View createView() {
        // The layout is inflated without a parent, so the root's layout parameters are left to
        // whoever attaches it.
        return View.inflate(activity, R.layout.include_fragment_tire_info_comments, null);
    }

    /**
     * 添加标签到评论区域
     *
     * @param labels 标签信息
     */
    private void addLabelTags(List<LabelBean> labels) {
        // Each call appends to the flow layout without removing existing tags.
        if (labels == null) return;
        for (LabelBean label : labels) {
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each tag gets a 5 dp margin on all four sides, converted to pixels for this
            // activity.
            int margin = DensityUtils.dp2px(activity, 5);
            lp.setMargins(margin, margin, margin, margin);
            // Labels of type 7 use a separate background; all others share the default tag
            // background.
            if (label.getType() == 7) {
                tv.setBackgroundResource(R.drawable.new_tire_comment_tag_bg);
            } else {
                tv.setBackgroundResource(R.drawable.tire_comment_tags);
            }
            tv.setLayoutParams(lp);
            tv.setIncludeFontPadding(false);
            tv.setTextColor(activity.getResources().getColor(R.color.comment_tag_textcolor));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The text is the name and the count separated by a space; for example, a label named
            // Quiet with count 12 reads "Quiet 12".
            tv.setText(label.getLabelName() + " " + label.getLabelCount());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (syncListener != null) {
                        // The captured label supplies both its name and its type to the host.
                        syncListener.onLabelSelected(label.getLabelName(), label.getType());
                    }
                }
            });
            mFlTireCommentTags.addView(tv);
        }
    }

    public void updateComment(Comments comments) {
        if (comments == null) return;
        // Only a row previously tapped through onCommentClick can be replaced; -1 means no row has
        // been tapped.
        if (clickedPosition == -1) return;
        if (commentAdapter != null) {
            List<Comments> commentList = commentAdapter.getmData();
            if (commentList != null && commentList.size() > 0) {
                // Replaces the entry in the adapter's own list at the remembered index, then
                // refreshes that row.
                commentList.set(clickedPosition, comments);
                commentAdapter.updateItem(commentView, clickedPosition, true);
            }
        }

    }

    private View commentView;

    /**
     * 设置全部评论列表
     *
     * @param commentList 评论列表
     */
    private void setupCommentList(final List<Comments> commentList) {
        // A new adapter is built on each call. The listener below closes over commentList, so the
        // positions it receives index into that list.
        commentAdapter = new TireCommentAllAdapter(activity);
        commentAdapter.setCommentType(1);
        commentAdapter.setData(commentList);
        mLvUserComment.setAdapter(commentAdapter);
        commentAdapter.setAdapterClickListener(new CommentAdapterListener() {
            public void onViewClick(View v) {
            }

            @Override
            public void onStoreCommentDetailClick(StoreComment m) {

            }

            @Override
            public void onStoreCommentClick(View view, StoreComment m) {

            }

            public void onItemClick(int position) {

            }

            @Override
            public void onImageClick(int position, boolean isprised, int pictureSize) {
                //选择图片
                if (pictureCommentManager == null) {
                    // Created lazily on the first picture tap and reused afterwards.
                    pictureCommentManager = new PictureCommentManager();
                }
                // Builds the picture set around the tapped comment, then hands the host the
                // comments, the pictures and the selected index, in that order.
                pictureCommentManager.buildPictureList(commentList, position, isprised, pictureSize);
                if (syncListener != null) {
                    syncListener.onPicturesChanged(pictureCommentManager.getComments(),
                            pictureCommentManager.getPictures(), pictureCommentManager.getSelectedPosition());
                }
            }

            @Override
            public void onMoreClick() {

            }

            @Override
            public void onTopicClick(int topicId) {
                //点击话题
                Intent intent = new Intent(activity, TopicDetailsAct.class);
                // The topic id is passed as a string extra.
                intent.putExtra("topicId", "" + topicId);
                activity.startActivity(intent);
            }

            @Override
            public void onImageListClick(int position, ArrayList<String> m) {
            }

            @Override
            public void onVoteClick(final View view, int position, int voteid, int status) {

                // Voting needs a logged-in user. Otherwise the login screen opens for result under
                // REQUEST_LOGIN with the left slide animation, and nothing is voted.
                if (UserUtil.getInstance().isNotLoggedIn()) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, REQUEST_LOGIN);
                    activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                    return;
                }
                if (commentAdapter == null) return;
                // The row is refreshed with false before any checks. The request is then sent only
                // for a comment not yet voted.
                commentAdapter.updateItem(view, position, false);
                if (commentList == null || commentList.size() <= 0) return;
                Comments comments = commentList.get(position);
                if (comments == null) return;
                if (comments.isVoted()) return;
                MyTireInfoDao dao = new MyTireInfoDao(activity);
                dao.voteComment(voteid, status, new Iresponse() {
                    @Override
                    public void getRes(Response response) {
                        if (response != null && response.isSuccessful()) {
                            // Checked again because two taps can both pass the earlier check
                            // before either response arrives. Only the first success counts, so a
                            // vote count of 4 becomes 5 once.
                            if (comments.isVoted()) return;
                            comments.setVoted(true);
                            comments.setVoteCount(comments.getVoteCount() + 1);
                            commentAdapter.updateItem(view, position, true);

                        }
                    }

                    // Failures leave the comment and its row as they are.
                    @Override
                    public void error() {

                    }
                });
            }

            @Override
            public void onCommentClick(View view, int position, Comments comments) {
                if (syncListener != null) {
                    // The position is stored only when a listener is set, so otherwise
                    // updateComment stays a no-op. The tapped comment is forwarded with action 1.
                    clickedPosition = position;
                    syncListener.onCommentAction(commentList.get(position), 1);
                }
            }
        });
    }

    /**
     * Request code for the login screen started from onVoteClick.
     */
    private static final int REQUEST_LOGIN = 1009;

    public void setSyncListener(CommentSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    @Override
    public void bindData(Object data) {
    }

    public void setScore(String grade) {
        // When the statistics gave a rate of 50 or more, tvScore already shows the percentage and
        // the grade is ignored. If this runs before that response, favourableRate is still null,
        // so the grade shows until a later high rate overwrites it.
        if (!TextUtils.isEmpty(favourableRate)) {
            if (StringUtil.toDouble(favourableRate) >= 50)
                return;
        }
        // A grade above 0, such as "4.5", is shown as given; 0 or below hides the whole score row.
        if (Float.parseFloat(grade) > 0) {
            tvScore.setText(grade);
        } else {
            ll_score.setVisibility(View.GONE);
        }
    }


    /**
     * Callbacks through which the holder hands user actions to its host instead of handling them
     * itself.
     */
    public interface CommentSyncListener {
        /**
         * 用户动作设置
         */
        void onCommentAction(Comments comments, int action);

        /**
         * 切换tab
         */
        void onSectionSelected(String item);

        /**
         * 选择标签
         */
        void onLabelSelected(String labelName, int type);

        /**
         * 选中图片
         */
        void onPicturesChanged(List<Comments> comments, List<CommentPictureBeen> pictures, int pictureSize);

    }

}
