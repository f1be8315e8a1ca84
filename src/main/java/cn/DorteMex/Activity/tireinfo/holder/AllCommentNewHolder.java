/*
 * Builds the product comment section of a detail screen. The constructor starts three independent
 * loads: rating statistics with labels, the top comments, and usage-pattern evaluations. Each
 * callback checks isAttached() before it touches any view. Statistics fill the header and show or
 * hide the comment areas based on the comment count, and each label becomes a tappable pill. Top
 * comments get video entries added on an io thread, then are bound to a list adapter on the main
 * thread. Image, comment, label and see-all clicks go to a host-supplied CommentSyncListener, and
 * the clicked position lets updateComment later replace that row.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.util.TrackUtil;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Dao.Base.Iresponse;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.util.router.AppRouter;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAllAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.TirePatternEvaluateNewAdapter;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.Activity.tireinfo.model.TireRemoteApi;
import cn.DorteMex.Activity.tireinfo.model.TireRemoteApiImpl;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.DetailCommentBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluatBean;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.dortemex.util.Util;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CouponTakeUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.DrawableTarget;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.http.AjaxParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部评价
 */
public class AllCommentNewHolder extends TireHolder {
    /**
     * Passed to the login navigation in onVoteClick when a user who is not logged in taps vote;
     * the vote itself is not retried after login here.
     */
    private static final int REQUEST_CODE_LOGIN = 1009;  //登录的Code
    /**
     * Only ever appended to here. It is given to the pattern adapter on the first non-empty load,
     * and the item click listener indexes it by row position.
     */
    private List<TirePatternEvaluatBean> patternList = new ArrayList<>();//规律评价集合
    private TirePatternEvaluateNewAdapter patternAdapter;//用户规律评价
    /**
     * Written only by updateScoreHeader. When non-null, the statistics callback takes the header
     * text and score from it instead of from favourableRate.
     */
    private DetailCommentBean detailComment;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.img_go_right)
    ImageView imgGoRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * Set by loadTopComments after any successful response, even when the list is null or empty;
     * show() hides the whole section in those cases.
     */
    private List<Comments> userComments;
    /**
     * Created on the first image click and reused for later ones.
     */
    private PictureCommentManager galleryHelper;

    private CouponReceiver presenter;
    private String productId;
    private String vehicleId;
    /**
     * Kept as the raw string from the statistics response and parsed as a double wherever it is
     * compared; 50 is the threshold both header methods use.
     */
    private String favourableRate; //好评率

    /**
     * Accumulates the labels from the statistics response and is returned as-is by getLabelList.
     */
    private List<LabelBean> labelList = new ArrayList<>();

    @BindView(R.id.tv_comment_all)
    TextView tvCommentAll;   //查看全部评价

    @BindView(R.id.fl_fragment_tire_info_user_comment_tags)
    FlowLayout mFlTireCommentTags;

    @BindView(R.id.lll_fragment_tire_info_see_all_comment)
    LinearLayout mAllComments;
    @BindView(R.id.rl_fragment_tire_info_user_comment_tags_root)
    RelativeLayout mRlTireCommentTagsRoot;
    @BindView(R.id.lv_fragment_tire_info_user_comment)
    ScrollListView mLvUserComment; //用户评价
    @BindView(5172)
    ScrollListView mLvPattern;
    @BindView(R.id.ll_fragment_tire_info_user_comment_tag)
    LinearLayout mUserEvaluation;

    @BindView(R.id.ll_fragment_tire_info_all_comment)
    LinearLayout mTireAllcomment;  //总布局

    private TireRemoteApi commentDataSource;
    private TireCommentAllAdapter commentAdapter;
    /**
     * Only feeds the tracking id built in the label click handler.
     */
    private String variantId;

    /**
     * productId and vehicleId are stored before initView runs, because the loads it starts read
     * both fields.
     */
    public AllCommentNewHolder(@NonNull AppCompatActivity context, Fragment fragment, String productId, String vehicleId) {
        super(context, fragment);
        this.productId = productId;
        this.vehicleId = vehicleId;
        initView();
    }


    private void initView() {
        mLvPattern.setFocusable(false);
        mLvUserComment.setFocusable(false);
        mLvPattern.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes each list row matches the entry at the same index in patternList; a
                // pattern with no article link does nothing except the tracking call.
                TirePatternEvaluatBean eval = patternList.get(position);
                if (eval != null) {
                    String articleLink = eval.getArticleLink();
                    if (articleLink != null && !TextUtils.isEmpty(articleLink)) {
                        AppRouter.openUrl(context, articleLink);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // presenter and commentDataSource must exist before the three loads below, which use them.
        presenter = new CouponReceiver(context);
        commentDataSource = new TireRemoteApiImpl();
        //总评论数
        loadCommentStatistics();
        loadTopComments();
        loadPatternEvaluate();     //用户使用规律评价
    }

    /**
     * @return void
     * @description 全部评论标签数据加载
     */
    private void loadCommentStatistics() {
        // When the fragment is not a BaseRxFragment, no statistics request is made at all, so the
        // header, visibility and labels stay as the layout defines them.
        if (fragment instanceof BaseRxFragment) {
            commentDataSource.fetchCommentStatisticForApi((BaseRxFragment) fragment, productId, vehicleId, false, "Tire", new CommonMaybeObserver<Response<CommentStatisticData>>() {
                @Override
                protected void onResponse(@Nullable Response<CommentStatisticData> commentStatisticDataResponse) {
                    // Skips all view work if the holder is no longer attached when the response
                    // arrives.
                    if (isAttached()) {
                        if (commentStatisticDataResponse != null) {
                            CommentStatisticData statisticData = commentStatisticDataResponse.getData();
                            if (statisticData != null) {
                                String commentTimes = statisticData.getCommentTimes();
                                favourableRate = statisticData.getFavourableRate();
                                // Same header logic as updateScoreHeader: an empty score or the
                                // string "0" hides the score row.
                                if (detailComment != null) {
                                    tvTitle.setText(StringUtils.emptyIfNull(detailComment.getDescribe()));
                                    tvScore.setText(StringUtils.emptyIfNull(detailComment.getScore()));
                                    if (StringUtils.isNullOrEmpty(detailComment.getScore()) || TextUtils.equals(detailComment.getScore(), "0")) {
                                        ll_score.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without a detail bean, the favourable rate picks the title.
                                    // A value of 0 or less shows the overall title. A value of 50
                                    // or more shows the rate title and e.g. "96" becomes "96%". A
                                    // value between, such as "30", matches neither branch and
                                    // leaves the header untouched.
                                    double sel = StringUtils.parseDouble(favourableRate);
                                    if (sel <= 0) {
                                        tvTitle.setText(context.getString(R.string
                                                .overall_comment));
                                    } else if (sel >= 50) {
                                        tvTitle.setText(context.getString(R.string
                                                .favourable_Rate));
                                        tvScore.setText(favourableRate + "%");
                                    }
                                }

                                // An empty count leaves visibility unchanged. "0" hides the tag
                                // header, see-all row, tag area and comment list. Any other value
                                // shows them and writes the count into the see-all text, e.g.
                                // "128" appears inside the parentheses.
                                if (!TextUtils.isEmpty(commentTimes)) {
                                    if (TextUtils.equals(commentTimes, "0")) {
                                        mUserEvaluation.setVisibility(View.GONE);
                                        mAllComments.setVisibility(View.GONE);
                                        mRlTireCommentTagsRoot.setVisibility(View.GONE);
                                        mLvUserComment.setVisibility(View.GONE);
                                    } else {
                                        tvCommentAll.setText("查看全部评论 (" + commentTimes + ")");
                                        mUserEvaluation.setVisibility(View.VISIBLE);
                                        mAllComments.setVisibility(View.VISIBLE);
                                        mRlTireCommentTagsRoot.setVisibility(View.VISIBLE);
                                        mLvUserComment.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Views are built even for a null list, because addLabelViews
                                // returns early on null; only a non-empty list is appended to
                                // labelList.
                                List<LabelBean> labels = statisticData.getLabels();
                                addLabelViews(labels);
                                if (labels != null && !labels.isEmpty()) labelList.addAll(labels);
                            } else {
                                // A response without data hides only the tag area; the comment
                                // list and see-all row keep their current visibility.
                                mRlTireCommentTagsRoot.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Description：用户使用规律评价
     *
     * @return void
     */
    private void loadPatternEvaluate() {
        // Requests page 1 of the pattern evaluations. Subscription, errors and completion are
        // ignored, so a failed request leaves the pattern list as it was.
        presenter.getTirePattern2((BaseRxFragment) fragment, productId, 1, true, new MaybeObserver<TirePatternEvaluateData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TirePatternEvaluateData data) {
                if (isAttached()) {
                    if (data != null && data.isSuccessful()) {
                        List<TirePatternEvaluatBean> patternEvaluatBean = data.getTirePatternEvaluatBean();
                        // A missing or empty result returns before the list is made visible.
                        if (patternEvaluatBean == null || patternEvaluatBean.size() == 0) {
                            return;
                        }
                        mLvPattern.setVisibility(View.VISIBLE);
                        patternList.addAll(patternEvaluatBean);
                        // The adapter is created on the first non-empty result; later results add
                        // to the same patternList and only notify.
                        if (patternAdapter != null) {
                            patternAdapter.notifyDataSetChanged();
                        } else {
                            patternAdapter = new TirePatternEvaluateNewAdapter(context,
                                    patternList);
                            mLvPattern.setAdapter(patternAdapter);
                            patternAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ignored) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns without binding anything when Util.isActivityInvalid reports the context unusable.
     * Otherwise it creates a fresh adapter on every call, replacing the previous adapter and its
     * click listener.
     */
    private void bindCommentAdapter(final List<Comments> commentList) {
        if (Util.isActivityInvalid(context)) return;

        commentAdapter = new TireCommentAllAdapter(context);
        // Type 1 matches the "type" sent in loadTopComments and the comment type passed to
        // onCommentClick below.
        commentAdapter.setCommentType(1);
        commentAdapter.setData(commentList);
        mLvUserComment.setAdapter(commentAdapter);
        commentAdapter.setAdapterClickListener(new CommentAdapterListener() {

            @Override
            public void onCommentTypeClick(int voteType) {

            }

            @Override
            public void onImageListClick(int commentPosition, ArrayList<String> url) {

            }

            @Override
            public void onImageClick(int commentPosition, boolean isAdditionalImg, int imgPosition) {
                if (galleryHelper == null)
                    galleryHelper = new PictureCommentManager();
                // buildPictures receives a new ArrayList built from the bound list, and the host
                // gets the helper's comments, pictures and start index for the preview.
                ArrayList<Comments> productComments = new ArrayList<Comments>(commentList);
                galleryHelper.buildPictures(productComments, commentPosition, isAdditionalImg, imgPosition);
                if (commentSyncListener != null) {
                    commentSyncListener.onPreviewImages(galleryHelper.getComments(), galleryHelper.getPictures(), galleryHelper.getCurrentIndex());
                }
            }

            @Override
            public void onVoteClick(final View itemView, final int position, final int commentId,
                          final int voteType) {
                // isNotLogin() being false means a user is logged in, so the vote path runs;
                // otherwise the else branch opens login.
                if (!UserUtil.getInstance().isNotLogin()) {
                    if (AllCommentNewHolder.this.commentAdapter != null) {
                        // The row is refreshed with false before any request is made, and with
                        // true only after a successful vote response.
                        AllCommentNewHolder.this.commentAdapter.updateItem(itemView, position, false);
                        if (commentList != null && commentList.size() > 0) {
                            final Comments comment = commentList.get(position);
                            // Already-voted comments send no request, so one user adds at most one
                            // vote per comment from this list.
                            if (comment != null && !comment.isVoted()) {
                                MyTireInfoDao voter = new MyTireInfoDao(context);
                                voter.voteComment(commentId, voteType,
                                        new Iresponse() {
                                            @Override
                                            public void getRes(cn.dortemex.baseutility.bean.Response result) {
                                                if (result != null && result.isSuccessful()) {
                                                    // Re-checks the flag because two quick taps can both
                                                    // pass the earlier check before either response
                                                    // returns. The first success moves the count from 5
                                                    // to 6 and marks it voted, and the second response
                                                    // then leaves 6 unchanged.
                                                    if (!comment.isVoted()) {
                                                        comment.setVoted(true);
                                                        comment.setVoteCount(comment.getVoteCount() + 1);
                                                        AllCommentNewHolder.this.commentAdapter.updateItem(itemView, position, true);
                                                    }
                                                }
                                            }

                                            // A failed vote changes nothing beyond the first
                                            // refresh done before the request.
                                            @Override
                                            public void error() {
                                            }
                                        });
                            }
                        }
                    }
                } else {
                    // Opens the login screen with a left-in/left-out animation and
                    // REQUEST_CODE_LOGIN.
                    RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat()).setRequestCode(REQUEST_CODE_LOGIN)
                            .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .navigate(context);
                }
            }

            @Override
            public void onTopicClick(int topicId) {
                // The topic id is sent as a string extra through the Intent's extras bundle.
                Intent intent = new Intent();
                intent.putExtra("topicId", topicId + "");
                RouterNavigator.build(FilterRouterAtivityEnums.bbsTopic.getFormat()).setExtras(intent.getExtras())
                        .navigate(context);
            }

            @Override
            public void onCommentClick(View itemView, int position, Comments comment) {
                if (commentSyncListener != null) {
                    // Position and row view are saved only when a listener exists; updateComment
                    // later uses both to replace this row with the host's edited comment.
                    clickedPosition = position;
                    AllCommentNewHolder.this.itemView = itemView;
                    commentSyncListener.onCommentClick(commentList.get(position), 1);
                }
            }

            @Override
            public void onStoreCommentClick(View itemView, StoreComment bean) {

            }

            @Override
            public void onAdditionalReplyClick(View mTvAdditionalreplybutton) {

            }

            @Override
            public void onActionClick() {

            }

            @Override
            public void onStoreCommentDetailClick(StoreComment bean) {

            }
        });
    }

    /**
     * The parameter shadows the labelList field. Each non-null label becomes a pill TextView
     * appended to the flow layout, and existing children are not removed first. The pill is 28dp
     * tall with a 14dp corner radius, which is half the height, so the ends are fully round.
     * Margins are 8dp on the right and bottom only.
     */
    private void addLabelViews(List<LabelBean> labelList) {
        if (labelList == null) return;

        for (int i = 0; i < labelList.size(); i++) {
            LabelBean label = labelList.get(i);
            if (label == null) continue;

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dp2px(context, 28));
            int margin = DensityUtil.dp2px(context, 8);
            params.setMargins(0, 0, margin, margin);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, 14));
            // ColorUtil.parseColor receives a fallback colour for when the label's background
            // colour is missing or unusable; the text colour below uses the same pattern.
            gradientDrawable.setColor(ColorUtil.parseColor(label.getBackgroundColor(),
                    Color.parseColor("#FEF5F6")));
            if (!TextUtils.isEmpty(label.getBorderColor())) {
                // Color.parseColor throws on a malformed string, so the catch leaves the pill
                // without a border instead of failing the whole label loop; the stroke is 1 pixel
                // wide.
                try {
                    gradientDrawable.setStroke(1, Color.parseColor(label.getBorderColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            textView.setBackground(gradientDrawable);
            if (!StringUtils.isNullOrEmpty(label.getIconUrl())) {
                // The icon loads asynchronously with caching on, so a pill can appear first as
                // text only and gain its icon later.
                ImageLoader.with(context)
                        .setCacheEnabled(true)
                        .loadDrawable(label.getIconUrl(), false, new DrawableTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                textView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so the bounds are set to the image's intrinsic size
                                // first.
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                textView.setCompoundDrawables(resource, null, null, null);
                                textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }

            // 12dp horizontal padding and no vertical padding; with font padding off and centred
            // gravity, the text sits in the middle of the fixed 28dp height.
            textView.setPadding(DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 0),
                    DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 0));
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ColorUtil.parseColor(label.getFontColor(), Color.parseColor("#666666")));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Name and count are joined with one space, e.g. a label with count 12 shows as its
            // name followed by " 12".
            textView.setText(label.getLabelName() + " " + label.getLabelCount());

            // Copied into a final local so the click listener can report the label's index in the
            // response list.
            final int labelIndex = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentSyncListener != null) {
                        commentSyncListener.onLabelClick(label.getLabelName(), label.getType());
                        // The tracking id is productId plus "|", followed by variantId when one is
                        // set: "P1" with no variant gives "P1|", and with variant "V2" gives
                        // "P1|V2". Label tracking happens only when a listener exists.
                        CouponTakeUtil.trackCommentLabelClick(TextUtils.isEmpty(variantId) ? productId + '|' : productId + "|" + variantId,
                                label.getLabelName(),
                                label.getLabelCount(),
                                labelIndex);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            mFlTireCommentTags.addView(textView);
        }
    }

    /**
     * A null list binds an empty adapter right away on the caller's thread. Otherwise each comment
     * is changed in place on an io thread, then the same list is bound on the main thread.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void processComments(List<Comments> commentList) {
        if (commentList == null) {
            bindCommentAdapter(new ArrayList<Comments>());
            return;
        }

        Observable.create(new ObservableOnSubscribe<List<Comments>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Comments>> emitter) throws Exception {
                for (Comments comment : commentList) {
                    List<String> commentImages = comment.getCommentImages();
                    List<String> commentImages1 = comment.getCommentImages1();
                    List<CommentVideoData> allVideos = comment.getVideos();
                    List<CommentVideoData> allAddidtionalVideos = comment.getAdditionVideoes();
                    if (commentImages != null) {
                        // When a comment has images but no video list, it gets a new empty list
                        // that is stored back on the comment. addCommentVideo then appends into the
                        // comment's own list rather than a throwaway one.
                        if (allVideos == null) {
                            allVideos = new ArrayList<>();
                            comment.setVideos(allVideos);
                        }
                        for (String commentImage : commentImages) {
                            app.common.util.StringUtils.addCommentVideo(commentImage, allVideos);
                        }
                    }
                    // Additional images get the same treatment as the main images, written into
                    // the comment's additional video list.
                    if (commentImages1 != null) {
                        if (allAddidtionalVideos == null) {
                            allAddidtionalVideos = new ArrayList<>();
                            comment.setAdditionVideoes(allAddidtionalVideos);
                        }
                        for (String commentImage : commentImages1) {
                            app.common.util.StringUtils.addCommentVideo(commentImage, allAddidtionalVideos);
                        }
                    }
                }
                // The list is emitted once, after every comment has been processed; an exception
                // thrown inside the loop reaches onError, which only logs, and no adapter is
                // bound.
                emitter.onNext(commentList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Comments> commentList) {
                        bindCommentAdapter(commentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("processCommentsList  " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("processCommentsList  onComplete");
                    }
                });
    }


    /**
     * Returns null until a statistics response has arrived.
     */
    public String getFavourableRate() {
        return favourableRate;
    }

    /**
     * Returns the holder's own list, not a copy, so callers see labels added later.
     */
    public List<LabelBean> getLabelList() {
        return labelList;
    }

    /**
     * Asks for the product's top comments of type 1, with caching on and no loading indicator. The
     * finish listener gets true on any successful response, before processComments has bound the
     * adapter, because that binding finishes later on the main thread. It gets false when the
     * holder is detached or the request fails.
     */
    public void loadTopComments() {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("type", 1 + "");
        task.setRequestParams(params, "/Comment/SelectProductTopNComments");
        task.setShowLoading(false);
        task.setUseCache(true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(cn.dortemex.baseutility.bean.Response result) {
                if (isAttached() && result != null && result.isSuccessful()) {
                    List<Comments> comments = result.getList("Comments", new Comments());
                    if (comments != null && !comments.isEmpty()) {
                        processComments(comments);
                    }
                    userComments = comments;
                    if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(true);
                } else {
                    if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(false);
                }
            }
        });
        task.execute();
    }

    /**
     * -1 means no comment row has been clicked since the holder was created.
     */
    private int clickedPosition = -1;

    public void updateComment(Comments comment) {
        // Nothing is replaced until a comment row has been clicked, because clickedPosition starts
        // at -1 and only onCommentClick sets it. A null comment or a missing adapter also
        // leaves the list as it is.
        if (comment == null || clickedPosition == -1 || commentAdapter == null) return;

        List<Comments> comments = commentAdapter.getmData();
        if (comments != null && comments.size() > 0) {
            // Replaces the entry in the adapter's own data list, so the host's edited comment
            // takes the clicked comment's place.
            comments.set(clickedPosition, comment);
            // The row view passed here is the itemView field, which onCommentClick sets to the
            // clicked row.
            commentAdapter.updateItem(itemView, clickedPosition, true);
        }
    }

    /**
     * With a detail bean, the header is filled the same way as in the statistics callback. Without
     * one, a favourable rate of 50 or more keeps the rate header that callback set. Otherwise a
     * positive score such as "4.8" is shown, and a score of 0 or one that does not parse hides the
     * score row.
     */
    public void updateScoreHeader(String score, DetailCommentBean detailComment) {
        this.detailComment = detailComment;
        if (detailComment != null) {
            tvTitle.setText(StringUtils.emptyIfNull(detailComment.getDescribe()));
            tvScore.setText(StringUtils.emptyIfNull(detailComment.getScore()));
            if (StringUtils.isNullOrEmpty(detailComment.getScore()) || TextUtils.equals(detailComment.getScore(), "0")) {
                ll_score.setVisibility(View.GONE);
            }
        } else {
            double sel = StringUtils.parseDouble(favourableRate);
            if (sel >= 50) {
                return;
            }
            double score1 = StringUtils.parseDouble(score);
            if (score1 > 0) {
                tvScore.setText(score);
            } else {
                ll_score.setVisibility(View.GONE);
            }
        }
    }

    public void setCommentSyncListener(
            CommentSyncListener commentSyncListener) {
        this.commentSyncListener = commentSyncListener;
    }

    /**
     * Host-side callbacks. onLabelClick also receives an empty tag with type 0 when the tag header
     * is tapped, and onCommentClick always receives comment type 1 from this holder.
     */
    public interface CommentSyncListener {
        void onPreviewImages(List<ProductComments> productComment,
                             List<CommentPictureBean> commentPicture, int curImagePostion);

        void onSeeAllClick(String tags);

        void onLabelClick(String tags, int labelType);

        void onCommentClick(Comments comment, int commentType);
    }

    /**
     * The row view from the last onCommentClick, refreshed by updateComment.
     */
    private View itemView;
    private CommentSyncListener commentSyncListener;

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    /**
     * Tags the root view with an item key so the tracker can identify this section, and returns it
     * as the only tracked view.
     */
    @Override
    public View[] getTrackViews() {
        rootView.setTag(R.id.item_key, "商品评价");
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.include_fragment_tire_info_comments_new, null);
    }

    /**
     * Does nothing: all data comes from the loads started in the constructor.
     */
    @Override
    public void bindData(Object data) {

    }


    /**
     * The section stays hidden unless top comments have already arrived and are non-empty, so
     * calling this before loadTopComments finishes hides it.
     */
    @Override
    public void show() {
        tvCommentAll.getPaint().setFakeBoldText(true);
        mTireAllcomment.setVisibility(View.VISIBLE);
        if (userComments == null || userComments.isEmpty()) {
            mTireAllcomment.setVisibility(View.GONE);
        }
    }

    /**
     * The tag header sends an empty label with type 0. The arrow and the see-all row both trigger
     * the see-all path.
     */
    @OnClick({R.id.ll_fragment_tire_info_user_comment_tag,
            R.id.lll_fragment_tire_info_see_all_comment, R.id.img_go_right})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_fragment_tire_info_user_comment_tag) {
            if (commentSyncListener != null)
                commentSyncListener.onLabelClick("", 0);
        } else if (id == R.id.img_go_right || id == R.id.lll_fragment_tire_info_see_all_comment) {
            if (commentSyncListener != null)
                commentSyncListener.onSeeAllClick("全部评价");
            // Tracking, the ChangeCommentPage event and the page switch run even without a
            // listener. The cast requires the hosting activity to be a TireInfoUI, and position 2
            // is the page selected.
            TrackUtil.reportClickElementId("detail_allcomment_btn");
            EventBus.getDefault().post(new ChangeCommentPage(0));
            ((TireInfoUI) context).setCurrentPosition(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
