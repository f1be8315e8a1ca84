/*
 * Shows a tire product's user show-order comments as a paged list inside the tire detail screen.
 * Pages come from a presenter and are appended to one shared list that backs the RecyclerView
 * adapter. Loading starts on the first lazyLoad, goes on when the adapter asks for more, and
 * restarts from page one after a login result. Each non-empty page is also registered with a
 * picture manager so the photo viewer can page through comment images. Adapter callbacks open
 * topic, login, comment-detail and zoom screens, and their results patch the list in place; an
 * exposure tracker built after the first response is flushed on pause and when the fragment is
 * hidden.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.util.PictureCommentManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAdapter;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.Activity.tireinfo.adapter2.CommentLayoutProvider;
import cn.DorteMex.Activity.tireinfo.presenter.TireInfoPresenter;
import cn.DorteMex.Activity.tireinfo.view.TireInfoView;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import common.app.util.helper.BundleHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 *轮胎详情晒单评价Fragment
 */
public class TireShowOrderCommentFragment extends Base2Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, TireInfoView {

    /**
     * Holds the comments and their pictures for the zoom viewer; it is created in
     * tireCommentSuccess on the first non-empty page, so it is null before that.
     */
    private PictureCommentManager      commentManager;

    /**
     * 首次进入为0
     */
    private int mCurrentPage = 0;

    /**
     * Page count read from MaxPageCount in each response; when it equals mCurrentPage the "no
     * more" footer item is appended.
     */
    private int mAllPage;

    /**
     * Makes lazyLoad request the first page only once.
     */
    private boolean mIsFirst = true;

    /**
     * Read from the arguments (-1 if the key is absent) and passed unchanged into both the comment
     * request and the zoom request data.
     */
    private int keyPosition;

    private String   productId;

    private boolean         isLoading; // 标志是否于加载更多状态
    /**
     * Set by a login result so that the next non-empty page replaces the list and resets the
     * picture manager instead of appending; it is cleared once that page is applied.
     */
    private boolean         mIsRefreshTag;
    /**
     * A single footer instance of type 1003, appended to the list whenever the last page arrives.
     */
    private Comments        noMoreComment;
    /**
     * Set only by an empty page response and cleared only by the login refresh; onLoadMore checks
     * it before requesting.
     */
    private boolean         mNoMoreData; // 是否没有更多的数据了

    /**
     * The adapter is given this list itself, so every change made here must be followed by
     * notifyDataSetChanged to show up.
     */
    private       LinkedList<Comments> mCommentsList  = new LinkedList<>();
    private ItemExposeOneTimeTracker   exposeTimeTrackBinder;
    private       String               mRequestTag;
    /**
     * Label sent with the exposure data on pause and when the fragment becomes hidden.
     */
    private       String               mTagName       = "用户晒单";

    private TireInfoPresenter mTireInfoPresenter;
    private TireCommentAdapter      mCommentAdapter;

    private RecyclerView            mListView;
    private LinearLayout      mLlNoComments;
    private String            intoType;
    /**
     * Assigned in onAttach only when the host is a TireInfoUI and cleared in onDetach, so it is
     * null under any other host.
     */
    private TireInfoUI        mAttachActivity;
    /**
     * Taken from NewItemFlags only when arguments exist; when true, the detail and zoom screens
     * get commentDetailParams from the arguments instead of from the host activity.
     */
    private boolean           isNewStyle;
    //晒单列表使用
    private CommentDetailParamsEntity commentDetailParams;
    private String                    variantId;

    /**
     * 查看大图跳转
     */
    private static final int COMMENT_ZOOM_REQUEST_CODE   = 1007;
    /**
     * 评论详情跳转
     */
    private static final int COMMENT_DETAIL_REQUEST_CODE = 1008;
    /**
     * 登录返回
     */
    private static final int LOGIN_REQUEST_CODE          = 1009;


    /**
     * Builds the presenter once and reuses it, using the typed host activity as its context when
     * the host is a TireInfoUI.
     */
    private TireInfoPresenter getTireInfoPresenter() {
        if (null == mTireInfoPresenter) {
            if (mActivity instanceof TireInfoUI) {
                mTireInfoPresenter = new TireInfoPresenter(mAttachActivity, this);
            } else {
                mTireInfoPresenter = new TireInfoPresenter(mActivity, this);
            }
        }
        return mTireInfoPresenter;
    }

    /**
     * Finds the views, creates the footer item and builds an adapter over mCommentsList whose
     * resolver picks each row's layout from the item type.
     */
    private void iniView(View view) {
        mLlNoComments = view.findViewById(R.id.ll_fragment_comment_tire_show_order_comments);
        mListView = view.findViewById(R.id.xlv_fragment_comment_tire_show_order_comment_all);
        noMoreComment = new Comments();
        // 1003: 列表底部"没有更多"项
        noMoreComment.setType(1003);

        // A comment of type 1002 gets the full comment row; the 1003 footer and any other type
        // share the footer layout.
        CommentLayoutProvider<Comments> resolver = (item, position) -> {
            final int type = item.getType();
            if (type == 1002) {
                return R.layout.item_fragment_tire_comment_all;
            } else if (type == 1003) {
                return R.layout.tire_comment_all_footer_default_comment;
            } else {
                return R.layout.tire_comment_all_footer_default_comment;
            }
        };
        // Both branches pass the same host activity; the TireInfoUI branch only hands it over as
        // its typed reference.
        if (mActivity instanceof TireInfoUI) {
            mCommentAdapter = new TireCommentAdapter(mAttachActivity, mCommentsList, resolver);
        } else {
            mCommentAdapter = new TireCommentAdapter(mActivity, mCommentsList, resolver);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(mCommentAdapter);
    }

    /**
     * The counter moves forward before the request, so the first call asks for page 1;
     * tireCommentFailed steps it back so that a retry asks for the same page again.
     */
    private void initData() {
        ++mCurrentPage;
        isLoading = true;
        getTireInfoPresenter().requestCommentList(null, productId, mCurrentPage, keyPosition, mRequestTag, -1, "");
    }

    /**
     * Wires every adapter callback; it does nothing if iniView has not created the adapter.
     */
    private void initListener() {
        if (mCommentAdapter != null) {
            mCommentAdapter.setCommentClickListener(new CommentAdapterListener() {
                @Override
                public void onTopicClick(int topicId) {
                    Intent intent = new Intent();
                    intent.putExtra("topicId", "" + topicId);
                    // The topic id is sent as a string extra.
                    RouterNavigator
                            .build(FilterRouterAtivityEnums.bbsTopic.getFormat())
                            .withExtras(intent.getExtras())
                            .startFragment(TireShowOrderCommentFragment.this);
                }

                @Override
                public void onActionClick() {

                }

                @Override
                public void onVoteClick(View itemView, int pos, int commentId, int up) {
                    // Signed-out users are sent to login under LOGIN_REQUEST_CODE;
                    // onActivityResult reloads from page one when that screen returns result code
                    // 1000.
                    if (!UserUtil.getInstance().isLogin()) {
                        BundleHelper
                                .routeForResult(FilterRouterAtivityEnums.login, LOGIN_REQUEST_CODE)
                                .setAnimations(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                .startFrom(TireShowOrderCommentFragment.this);
                        return;
                    }
                    // isFastClick drops rapid repeated taps before any view or network work.
                    if (mCommentAdapter == null || StringUtils.isFastClick())
                        return;
                    // The vote view is redrawn with false before the request, and with true again
                    // only after a successful vote.
                    mCommentAdapter.updateVoteView(itemView, pos, false);
                    if (mCommentsList != null && mCommentsList.size() > 0) {
                        // pos indexes mCommentsList directly, the same list the adapter renders.
                        final Comments comment = mCommentsList.get(pos);
                        if (comment != null && !comment.isVoted()) {
                            MyTireInfoDao voter;
                            if (mActivity instanceof TireInfoUI) {
                                voter = new MyTireInfoDao(mAttachActivity);
                            } else {
                                voter = new MyTireInfoDao(mActivity);
                            }
                            voter.voteComment(commentId, up, new Iresponse() {
                                @Override
                                public void getRes(Response voteRes) {
                                    // isVoted is checked again here so that a repeated success for
                                    // the same comment counts once; for example, a count of 4
                                    // becomes 5 and stays 5.
                                    if (voteRes != null && voteRes.isSuccessful() && !comment.isVoted()) {
                                        comment.setVoted(true);
                                        comment.setVoteCount(comment.getVoteCount() + 1);
                                        mCommentAdapter.updateVoteView(itemView, pos, true);
                                    }
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onCommentTypeClick(int type) {

                }

                @Override
                public void onPraiseClick(View v) {

                }

                @Override
                public void onCommentBind(StoreComment bean) {

                }

                @Override
                public void onImageListClick(int position, ArrayList<String> imagePathUrls) {

                }

                @Override
                public void onStoreCommentClick(View itemView, StoreComment storeComment) {

                }

                @Override
                public void onCommentClick(View itemView, int pos, Comments bean) {
                    // Sends the same extras as onItemClick; onActivityResult reads Comment and
                    // Position back under COMMENT_DETAIL_REQUEST_CODE.
                    if (bean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("Comment", bean);
                        intent.putExtra("intotype", "tire");
                        intent.putExtra("Position", pos);
                        intent.putExtra("id", "" + bean.getCommentId());
                        // New-style screens use the params from the arguments; old-style screens
                        // read them from the host activity and send none if there is no host.
                        if (isNewStyle) {
                            intent.putExtra("params", commentDetailParams);
                        } else {
                            if (mAttachActivity != null){
                                intent.putExtra("params", mAttachActivity.getCommentDetailParamsEntity());
                            }
                        }
                        intent.putExtra("ProductID", productId);
                        intent.putExtra("VariantID", variantId);
                        RouterNavigator
                                .build(FilterRouterAtivityEnums.tireCommentDetail.getFormat())
                                .withExtras(intent.getExtras())
                                .forResult(COMMENT_DETAIL_REQUEST_CODE)
                                .startFragment(TireShowOrderCommentFragment.this);
                    }
                }

                @Override
                public void onImageClick(int position, boolean addition, final int currentIndex) {

                    // In the old style the params can only come from the host activity, so the tap
                    // is ignored without one; the new style uses commentDetailParams from the
                    // arguments.
                    if (mAttachActivity == null && !isNewStyle) {
                        return;
                    }
                    CommentDetailParamsEntity commentDetailParamsEntity = isNewStyle ? commentDetailParams : mAttachActivity.getCommentDetailParamsEntity();
                    //把含有评论的list加入到manager中去
                    ArrayList<Comments> then = new ArrayList<>(
                        mCommentsList);

                    // The manager turns the tapped comment position, addition flag and image index
                    // into a flat picture list and a selected position within it.
                    commentManager.buildPictureList(then, position, addition, currentIndex);

                    // Pictures, comments and request data are passed through
                    // LargeIntentDataManager under the keys "picture", "comments" and
                    // "comments_intent_data", not as intent extras.
                    LargeIntentDataManager.getInstance().put("picture",
                        commentManager.getPictures());

                    LargeIntentDataManager.getInstance().put("comments",
                        commentManager.getComments());

                    int realPosition = commentManager.getSelectedPosition();

                    int realTotal = commentManager.getComments().size();
                    // Integer division by 10; for example, 25 registered comments give 2, so
                    // ZoomPhotoReqData receives 2 and 3 as its first two arguments.
                    realTotal = realTotal / 10;

                    ZoomPhotoReqData data2 = new ZoomPhotoReqData(realTotal, realTotal + 1, keyPosition, productId, null, mRequestTag, -1, commentDetailParamsEntity, realPosition, "tire", "comment");
                    LargeIntentDataManager.getInstance()
                            .put("comments_intent_data", data2);

                    // The zoom screen reports back under COMMENT_ZOOM_REQUEST_CODE, which triggers
                    // only a redraw of the list.
                    if (mActivity instanceof TireInfoUI) {
                        startActivityForResult(
                                new Intent(mAttachActivity, ZoomPhotoActivity.class),
                                COMMENT_ZOOM_REQUEST_CODE);
                    } else {
                        startActivityForResult(
                                new Intent(mActivity, ZoomPhotoActivity.class),
                                COMMENT_ZOOM_REQUEST_CODE);
                    }
                }
            });

            mCommentAdapter.setLoadMoreListener(new TireCommentAdapter.LoadMoreListener() {
                @Override
                public void onLoadComplete() {

                }

                @Override
                public void onLoadMore() {
                    // Once an empty page has set mNoMoreData, scrolling to the end sends no more
                    // requests.
                    if (!mNoMoreData) {
                        initData();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_show_order_comment, container,
                false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyPosition = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            variantId = bundle.getString("variantId");
            intoType = bundle.getString("intotype");
            isNewStyle = NewItemFlags.isNewStyle();
            commentDetailParams = (CommentDetailParamsEntity) bundle.getSerializable("commentDetailParams");
        }
        // iniView must run first, since initListener does nothing while mCommentAdapter is null.
        iniView(view);
        initListener();
        return view;
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {
        // Without an activity the call returns before mIsFirst is cleared, so a later lazyLoad can
        // still issue the first request.
        if (mActivity == null) {
            return;
        }
        if (mIsFirst) {
            mIsFirst = false;
            initData();
        }
    }

    /**
     * Handles three results: a login refresh, a voted comment coming back from the detail screen,
     * and a redraw after the zoom screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Resetting the page to 0 makes initData ask for page 1 again, and mIsRefreshTag makes
        // that page replace the current list.
        if (LOGIN_REQUEST_CODE == requestCode && resultCode == 1000) {
            mCurrentPage = 0;
            mIsRefreshTag = true;
            mNoMoreData = false;
            initData();
        } else if (intent != null && resultCode == Activity.RESULT_OK && requestCode == COMMENT_DETAIL_REQUEST_CODE) {
            Comments comment = (Comments) intent.getSerializableExtra("Comment");
            int pos = intent.getIntExtra("Position", -1);
            // Only a voted comment is written back, and only when its position is inside the list,
            // into both the list and the picture manager; anything else is ignored.
            if (comment != null && comment.isVoted()) {
                if (mCommentsList != null && mCommentsList.size() > 0 && pos >= 0 && pos < mCommentsList.size()) {
                    mCommentsList.set(pos, comment);
                    if (mCommentAdapter != null) {
                        mCommentAdapter.notifyDataSetChanged();
                    }
                    commentManager.updateComment(comment);
                }
            }
        } else if (intent != null && requestCode == COMMENT_ZOOM_REQUEST_CODE) {
            // The list is not changed here; it is only redrawn.
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Other host types leave mAttachActivity null, and code paths that need it then fall back
        // to mActivity or skip the action.
        if (activity instanceof TireInfoUI) {
            mAttachActivity = (TireInfoUI) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAttachActivity = null;
    }


    @Override
    public void onPause() {
        // Sends the exposures gathered under "/tire/item" with mTagName; the tracker is null until
        // the first page response.
        super.onPause();
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorComments("/tire/item",mTagName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts exposure logging for items visible without scrolling once the fragment is back on
        // screen.
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, it logs the items visible without scrolling and sends the
        // exposures, the same report that onPause sends.
        if (!isVisibleToUser) {
            if (exposeTimeTrackBinder != null) {
                exposeTimeTrackBinder.logNoScrollData(true);
                exposeTimeTrackBinder.sensorComments("/tire/item", mTagName);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // Position 0 has no comment, so rows map to position minus one; for example, position 3
        // opens index 2, and a position equal to the list size still maps to the last index.
        if (position == 0) {
            return;
        }
        // 位置0不对应评论，故减1
        if (position > mCommentsList.size()) {
            return;
        }
        ProductComments comment = mCommentsList.get(position - 1);
        if (null != comment) {
            Intent intent = new Intent();
            intent.putExtra("Comment", comment);
            intent.putExtra("intotype", "tire");
            intent.putExtra("Position", position - 1);
            intent.putExtra("id", "" + comment.getCommentId());
            if (isNewStyle) {
                intent.putExtra("params", commentDetailParams);
            } else {
                if (mAttachActivity != null){
                    intent.putExtra("params", mAttachActivity.getCommentDetailParamsEntity());
                }
            }
            intent.putExtra("ProductID", productId);
            intent.putExtra("VariantID", variantId);
            RouterNavigator
                    .build(FilterRouterAtivityEnums.tireCommentDetail.getFormat())
                    .withExtras(intent.getExtras())
                    .forResult(COMMENT_DETAIL_REQUEST_CODE)
                    .startFragment(this);
        }
    }

    /**
     * Clears the loading flag, prepares each comment's media, then appends the page to the list
     * and the picture manager, or marks the end when the page is empty.
     */
    @Override
    public void tireCommentSuccess(Response data) {
        isLoading = false;
        LinkedList<Comments> comments = new LinkedList<>();
        mAllPage = data.getInt("MaxPageCount", 0);
        List<Comments> cs = data.getList("Data", new Comments());

        if (cs != null && !cs.isEmpty()) {
            for (Comments com : cs) {
                List<String> images = com.getCommentImages();
                List<String> images1 = com.getCommentImages1();
                List<CommentVideoData> videoes = com.getVideos();
                List<CommentVideoData> additionVideoes = com.getAdditionVideoes();
                // Every path in both image lists goes to BundleHelper.addVideoFromImage with the
                // matching video list; an empty list is created and stored on the comment first
                // when it has none.
                if (images != null) {
                    if (videoes == null) {
                        videoes = new ArrayList<>();
                        com.setVideos(videoes);
                    }
                    for (String videoPath : images) {
                        BundleHelper.addVideoFromImage(videoPath, videoes);
                    }
                }
                if (images1 != null) {
                    if (additionVideoes == null) {
                        additionVideoes = new ArrayList<>();
                        com.setAdditionVideoes(additionVideoes);
                    }
                    for (String videoPath : images1) {
                        BundleHelper.addVideoFromImage(videoPath, additionVideoes);
                    }
                }
            }
            comments.addAll(cs);
            if (mListView != null) {
                mListView.setVisibility(View.VISIBLE);
            }

            // On a refresh the old rows and pictures are dropped before the new page is added, so
            // page 1 replaces the list rather than following it.
            if (mIsRefreshTag) {
                mCommentsList.clear();
                if (commentManager == null) {
                    commentManager = new PictureCommentManager();
                } else {
                    commentManager.clear();
                }
            }

            // Covers the first non-empty page when no refresh is pending.
            if (commentManager == null) {
                commentManager = new PictureCommentManager();
            }

            ArrayList<Comments> thenC = new ArrayList<>(
                    cs);

            // The page is registered at the list size before the append; for example, with 10 rows
            // already shown, the next page starts at offset 10.
            commentManager.addComments(mCommentsList.size(),
                    thenC);

            mCommentsList.addAll(comments);
            // For example, MaxPageCount 3 while loading page 3 appends the footer after that
            // page's rows.
            if (mAllPage == mCurrentPage) {
                mCommentsList.add(noMoreComment);
            }

            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }

            if (mIsRefreshTag) {
                mIsRefreshTag = !mIsRefreshTag;
            }
        } else {
            // An empty page stops further load-more calls until a refresh after login sets the
            // flag back to false.
            mNoMoreData = true;
            // The empty view is shown only when the server reports no pages at all, not when a
            // later page comes back empty.
            if (mAllPage == 0) {
                mLlNoComments.setVisibility(View.VISIBLE);
            }
        }

        // The tracker is built once, bound to the list and tied to the fragment lifecycle; a later
        // page-1 response clears its cache, so refreshed rows are counted again.
        if (exposeTimeTrackBinder == null) {
            exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
            exposeTimeTrackBinder.bindRecycleView(mListView);
            getLifecycle().addObserver(exposeTimeTrackBinder);
        } else if (mCurrentPage == 1) {
            exposeTimeTrackBinder.cleanCache();
        }
    }

    @Override
    public void tireCommentFailed() {
        // Steps back the increment made in initData; the empty view is shown only when nothing has
        // loaded yet.
        mCurrentPage--;
        if (mCommentsList.isEmpty()) {
            mLlNoComments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This and the remaining TireInfoView callbacks are not used by this fragment and are left
     * empty.
     */
    @Override
    public void tireGodCouponIdSuccess(Response result) {

    }

    @Override
    public void tireShopForProductDetail(Response result) {

    }

    @Override
    public void tireInsertProductBrowseRecord(Response result) {

    }

    @Override
    public void tirePromotionDataSuccess(Response result) {

    }

    @Override
    public void tireCouponDataSuccess(Response result) {

    }

    @Override
    public void tireTagSuccess(Response result) {

    }

    @Override
    public void tireProductAdWordInfo(Response result) {

    }

    @Override
    public void tirePatternSuccess(Response result) {

    }

    @Override
    public void tirePatternSuccess(TirePatternEvaluateData tirePatternEvaluateData) {

    }

    @Override
    public void tireTopNCommentsSuccess(Response result) {

    }

    @Override
    public void tireRecommendSuccess(Response result) {

    }

    @Override
    public void tireCommentStatisticSuccess(CommentStatisticData data) {

    }

    @Override
    public void tireVehiclesSuccess(Response result) {

    }

    @Override
    public void tireRadarMapSuccess(Response result) {

    }

    @Override
    public void tireVedioSuccess(Response result) {

    }

    @Override
    public void tireFlagShipSuccess(Response result) {

    }

    @Override
    public void tireGiftsSuccess(Response result) {

    }

    /**
     * Question-and-answer topics are not shown here, so this callback is empty as well.
     */
    @Override
    public void tireBBSProductQAList(List<ProductQa> topicList) {

    }

    @Override
    public void tireInfoDetailViewSuccess(Response result) {

    }

    @Override
    public void tireIsCollect(Response result) {

    }

    @Override
    public void tireOneCouponSuccess(Response result) {

    }
}
