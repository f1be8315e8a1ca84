/*
 * Shows a paged, filterable list of comments for a shop, a product or a technician, chosen by the
 * static sCommentListType that the most recent factory method set. After the view is created, a
 * statistics request fills the rating header and tag header. Its result handlers and onFailed then
 * call initShopCommentData(true), which starts the comment request. Each page comes back through
 * onCommentSuccess, has its image URLs converted on an IO thread, and is appended to mCommentList
 * for the adapter. Tag clicks, the content-only switch, service type changes and pull-to-refresh
 * restart at page 1, and onLoadMore advances mRequestPage while more pages remain.
 */
package cn.DorteMex.Activity.stores.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ZoomPhotoActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentTagListener;
import cn.DorteMex.Activity.stores.comment.adapter.list.TuHuStoreCommentListAdapter;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.store.StoreView;

import app.comment.CommentListPresenter;

import app.store.comment.CommentListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import store.beautify.BeautifyOrderPresenter;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Acts as the view for both presenters and as the adapter's tag and load-more listener, so
 * presenter callbacks and header clicks all come back into this one object.
 */
public class CommentListFragment extends BaseRxFragment implements CommentListView, StoreView, CommentTagListener, LoadMoreListener {

    /**
     * Request codes handed to the presenters and received again in onFailed and onStart, so a
     * failure can be routed to the request that caused it.
     */
    private static final int WHAT_REQUEST_COMMENT = 2;
    private static final int WHAT_REQUEST_STATISTICS = 0;
    private Context mContext;
    /**
     * Read only by id() when sCommentListType is 2.
     */
    private String mPid;

    /**
     * The list the adapter displays. It grows by one page per successful response and is cleared
     * on every reset to page 1.
     */
    private List<StoreComment> mCommentList = new ArrayList<>();
    private List<StoreComment> commentList = new ArrayList<>();//请求评论数据时的所有评论
    private String mShopId;
    private TextView mComentGrade;
    private TextView mCommentCount;
    private BeautifyOrderPresenter mShopStaticsPresenterImpl;
    private CommentListPresenter mCommentListPresenterImpl;
    private RatingBar mGradeBar;
    private RelativeLayout ratting_layout;
    private XRecyclerView mRecyclerView;
    private TuHuStoreCommentListAdapter mStoreDescCommentAdapter;
    private LinearLayout mLlEmptyView;
    /**
     * 1-based and sent to the server as a string. onLoadMore refuses to advance from 0, and
     * onStart shows the refresh indicator only for page 1.
     */
    private int mRequestPage = 1;  //当前页码
    /**
     * Set by processCommentsList from the totalPage of the last response; onLoadMore requests the
     * next page only while this is true.
     */
    private boolean mHasMorePage = false;
    private SmartRefreshLayout pullRefreshLayout;
    /**
     * Starts true. setTagList turns it off when the first tag of the matching group reports no
     * comment content, and clickTag turns it off for a "my comment" click.
     */
    private boolean mHasContentOnly = true;
    /**
     * "0" stands for the unfiltered list. refreshWholeList compares against it, and
     * changeServiceType resets to it.
     */
    private String mTagId = "0";
    /**
     * Numeric codes 1, 2, 7, 4 and 5 are mapped to the tag group types TR, BY, MR, FW and PQ in
     * changeServiceType and onShopStatics.
     */
    private int mServiceType = 0;
    private View view_scroll;
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    /**
     * Saved by onShopStatics so that changeServiceType can rebuild the tag header later without
     * another request.
     */
    private List<EvaluationBean> evaluationList;
    /**
     * Name of the current tag as sent to the exposure tracker. clickTag logs the old name before
     * replacing it.
     */
    private String mTagName = "全部";
    private PictureCommentManager commentManager;
    private float mHeaderScore = 0f;
    private String mTechnicianId;
    private String mTechnicianAccountId;
    /**
     * Static, so it is shared by every instance. Whichever factory method ran last decides the
     * mode for all of them, and it is not restored from arguments after recreation.
     */
    private static int sCommentListType;
    private boolean isShowHead;
    private boolean needQualityComment;

    /**
     * Only the technician mode (3) sends an account id to the comment and tag APIs. Other modes,
     * and a missing id, send an empty string.
     */
    private String accountIdForTechnicianCommentApi() {
        if (3 != sCommentListType) {
            return "";
        }
        return mTechnicianAccountId != null ? mTechnicianAccountId : "";
    }

    /**
     * Created lazily so that the first call from either the statistics or the comment path builds
     * the single presenter both paths share.
     */
    private CommentListPresenter getCommentListPresenterImpl() {
        if (mCommentListPresenterImpl == null) {
            mCommentListPresenterImpl = new CommentListPresenter(this);
        }
        return mCommentListPresenterImpl;
    }

    private BeautifyOrderPresenter getStoreCommonPresenterImpl() {
        if (null == mShopStaticsPresenterImpl) {
            mShopStaticsPresenterImpl = new BeautifyOrderPresenter(this);
        }
        return mShopStaticsPresenterImpl;
    }

    /**
     * Picks the entity id passed to the presenter by mode: technician id for 3, product id for 2,
     * and an empty string for the shop mode or any other value.
     */
    private String id() {
        switch (sCommentListType) {
            case 3:
                return mTechnicianId;
            case 2:
                return mPid;
            default:
                return "";
        }
    }

    /**
     * Appends a new page to mCommentList, re-marks the recent flag, and hands the whole list to
     * the adapter. A null page still refreshes the adapter with what is already loaded.
     */
    private void initAdapter(List<StoreComment> commentList) {
        if (mCommentList == null) {
            return;
        }
        if (commentList != null) {
            mCommentList.addAll(commentList);
        }

        // Only index 0 is flagged as most recent. Re-running over all items after each append
        // keeps earlier pages from keeping a stale flag.
        int size = mCommentList.size();
        // 最新一条评论标识
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                mCommentList.get(i).setRecentComment(true);
            } else {
                mCommentList.get(i).setRecentComment(false);
            }
        }
        // The adapter is normally created in initView. This creates and attaches one only if
        // initView has not, and otherwise reuses it.
        if (mStoreDescCommentAdapter == null) {
            mStoreDescCommentAdapter = new TuHuStoreCommentListAdapter(getActivity(), this);
            mRecyclerView.init(mStoreDescCommentAdapter, this);
        }
        if (sCommentListType == 3) {
            mStoreDescCommentAdapter.setTechId(mTechnicianId);
        }
        mStoreDescCommentAdapter.setDatasWithIsHasContent(mCommentList, mHasContentOnly);
    }

    /**
     * Requests page mRequestPage with the current mode, tag, service type and content-only flag.
     * With reset=true it first empties both comment lists and the adapter, so callers resetting to
     * page 1 must set mRequestPage before calling.
     */
    private void initShopCommentData(boolean reset) {
        if (reset) {
            mCommentList.clear();
            commentList.clear();
            mStoreDescCommentAdapter.clear();
        }
        // Hides the empty state and re-enables the footer in loading type 34 before the request.
        // processCommentsList later switches it to 51 or to the empty state.
        mStoreDescCommentAdapter.setShowEmpty(false, mHasContentOnly);
        mStoreDescCommentAdapter.setResetFootType(true);
        mStoreDescCommentAdapter.setEnabledFoot(true);
        mStoreDescCommentAdapter.setFootType(34);
        // The response arrives in onCommentSuccess, or in onFailed with WHAT_REQUEST_COMMENT.
        getCommentListPresenterImpl().submitComment(this,
                WHAT_REQUEST_COMMENT,
                sCommentListType,
                mShopId,
                id(),
                accountIdForTechnicianCommentApi(),
                String.valueOf(mRequestPage),
                mServiceType,
                mHasContentOnly,
                mTagId,
                needQualityComment);
    }

    /**
     * Starts the header statistics request; the comment list itself is loaded from that request's
     * result handlers or from onFailed. Any mode other than 1, 2 or 3 sends no statistics request,
     * so no first page is loaded until a refresh.
     */
    private void initStatisticsData() {
        if (1 == sCommentListType) {
            // The shop mode goes through BeautifyOrderPresenter with a fixed first argument of 2.
            // Its result is handled in onShopStatics.
            getStoreCommonPresenterImpl().showBeautifyDialog(2,
                    getActivity(),
                    this,
                    WHAT_REQUEST_STATISTICS,
                    mShopId);
        } else if (2 == sCommentListType || 3 == sCommentListType) {
            // Product and technician modes load tags and score through the comment presenter.
            // onProductTechnicianStatics fills the rating bar and tag header.
            getCommentListPresenterImpl().loadProductTags(this,
                    WHAT_REQUEST_STATISTICS,
                    sCommentListType,
                    mShopId,
                    id(),
                    accountIdForTechnicianCommentApi());
        }
    }

    /**
     * Binds the views, picks which RecyclerView to use, wires the scroll indicator, and installs
     * the adapter and its click callbacks. It must run before any presenter callback, since those
     * touch pullRefreshLayout and the adapter.
     */
    private void initView(View view) {
        pullRefreshLayout = view.findViewById(R.id.srl_fragment_comment_list);
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> refreshWholeList());

        view_scroll = view.findViewById(R.id.view_scroll);
        ratting_layout = view.findViewById(R.id.layout_rating_bar);
        mGradeBar = view.findViewById(R.id.rating_bar_comment_list);
        mComentGrade = view.findViewById(R.id.tv_comment_score);
        mCommentCount = view.findViewById(R.id.comment_count);
        mLlEmptyView = view.findViewById(R.id.ll_fragment_comment_list_empty);

        // With a head shown, the list uses a separate RecyclerView outside the SwipeRefresh
        // container. Pull-to-refresh is disabled, the rating header is shown, and the root gets
        // 44dp of top padding.
        if (isShowHead) {
            mRecyclerView = view.findViewById(R.id.rv_store_serving_detail_comment_list);
            pullRefreshLayout.setEnabled(false);
            pullRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            ratting_layout.setVisibility(View.VISIBLE);
            view.setPadding(0, DisplayUtil.dpToPx(getActivity(), 44.0F), 0, 0);
        } else {
            mRecyclerView = view.findViewById(R.id.rv_fragment_comment_list);
        }
        // 累计滚动偏移，用于控制 view_scroll 的显示
        final int[] scrollOffset = {0};
        // View.OnScrollChangeListener exists only from API 23. On older devices view_scroll is
        // never toggled by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The running total subtracts each event's oldScrollY. view_scroll is shown
                    // while the total exceeds 8dp, converted to pixels, and hidden otherwise.
                    scrollOffset[0] -= oldScrollY;
                    if (scrollOffset[0] > DisplayUtil.dpToPx(getActivity(), 8.0F)) {
                        view_scroll.setVisibility(View.VISIBLE);
                    } else {
                        view_scroll.setVisibility(View.GONE);
                    }

                }
            });

        }

        // Item animations are turned off, so pages appended by setDatasWithIsHasContent appear
        // without change animations.
        mRecyclerView.setHasFixedSize(false);
        mStoreDescCommentAdapter = new TuHuStoreCommentListAdapter(getActivity(), this);
        mStoreDescCommentAdapter.setHeaderClickListener(this);
        // The tag header is shown with no tags until a statistics result supplies them through
        // setTagList or onProductTechnicianStatics.
        mStoreDescCommentAdapter.setShowHeader(true,null,mHasContentOnly,false);
        mRecyclerView.init(mStoreDescCommentAdapter, this);
        mRecyclerView.setItemAnimator(null);

        // The tracker is bound to the list and registered as a lifecycle observer, so it follows
        // this fragment's lifecycle alongside the explicit calls in onResume, onPause, clickTag
        // and changeServiceType.
        exposeTimeTrackBinder.bindRecycleView(mRecyclerView);
        getLifecycle().addObserver(exposeTimeTrackBinder);
        mStoreDescCommentAdapter.setAdapterListener(new CommentActionListener() {

            @Override
            public void onImageClick(int ItemPosition, ArrayList<String> comment) {
                // The simple image viewer receives the URL list and the tapped index as plain
                // extras, with "from" set to "comment".
                Intent intent = new Intent(mContext, PhotoViewUI.class);
                intent.putExtra("image", comment);
                intent.putExtra("ItemPosition", ItemPosition);
                intent.putExtra("from", "comment");
                startActivity(intent);
            }


            @Override
            public void onImageClick(int position, boolean isNeedRefresh, int Comments) {
                // Created on first use and reused for later taps.
                if (commentManager == null) {
                    commentManager = new PictureCommentManager(

                    );
                }
                // Builds the gallery from a snapshot copy of the displayed list, so later page
                // appends do not change the list being paged through.
                ArrayList<StoreComment> mCommentList = new ArrayList<>(CommentListFragment.this.mCommentList);
                commentManager.buildPictures(mCommentList, position, isNeedRefresh, Comments);
                // Pictures, comments and the request data are placed in LargeIntentDataManager
                // under fixed keys instead of Intent extras. ZoomPhotoActivity has to read them
                // under these same keys.
                LargeIntentDataManager.getInstance().put("picture", commentManager.getPictures());
                LargeIntentDataManager.getInstance().put("comments", commentManager.getComments());
                ZoomPhotoReqData reqData = new ZoomPhotoReqData(null, true, commentManager
                        .getCurrentIndex(), "md", "detail");
                LargeIntentDataManager.getInstance().put("comments_intent_data", reqData);
                Intent intent = new Intent(mContext, ZoomPhotoActivity.class);
                // Launched for result with request code 9292.
                startActivityForResult(intent, 9292);
            }


            @Override
            public void onItemClick(View view, int position, Comments comments) {
                // Forwards the "commentDetailParams" argument as "params" when the fragment was
                // given one, and marks the entry as "cp" along with the position and comment id.
                if (comments != null) {
                    Bundle bundle = new Bundle();
                    if (getArguments() != null) {
                        CommentDetailParamsEntity params = (CommentDetailParamsEntity) getArguments()
                                .getSerializable(
                                        "commentDetailParams");
                        if (params != null)
                            bundle.putSerializable("params", params);
                    }
                    bundle.putString("intotype", "cp");
                    bundle.putInt("Position", position);
                    bundle.putString("commentId", comments.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle).navigate(
                            mContext);
                }
            }

            @Override
            public void onItemClick(View view, StoreComment comments) {


                if (comments != null) {
                    // Store comments open the same detail route, marked "md", with only the
                    // comment id.
                    Bundle bundle = StringUtils.bundleOf("intotype", "md");
                    bundle.putString("commentId", comments.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle).navigate(mContext);
                }
            }

            @Override
            public void onOtherProductCommentCLick(StoreComment comments) {
                if (comments != null) {
                    Bundle bundle = StringUtils.bundleOf("intotype", "md");
                    bundle.putString("commentId", comments.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle).navigate(getActivity());
                }
            }

			@Override
            public void askRiderOnMoreClick(View view) {

            }

            @Override
            public void onTopicReplyClick(int position) {
                // no op
            }

            @Override
            public void onTagClick(int position) {
                // no op
            }

            @Override
            public void onContentOnlyClick() {
                // no op
            }
        });

    }

    /**
     * 初始化从商家描述里进入的数据
     *
     * @param shopId
     * @param serviceType
     * @return CommentListFragment
     */
    public static CommentListFragment newInstanceFromDesc(String shopId, int serviceType) {
        // Sets the shared static mode to 1 before the instance exists. The shop mode also passes a
        // service type and asks for quality comments.
        sCommentListType = 1;
        Bundle arg = new Bundle();
        arg.putString("shopId", shopId);
        arg.putInt("serviceType", serviceType);
        arg.putBoolean("needQualityComment", true);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * 初始化从产品里进入的数据
     *
     * @param shopId
     * @param pid
     * @param isShowHead
     * @return CommentListFragment
     */
    public static CommentListFragment newInstanceFromProduct(String shopId, String pid, boolean isShowHead) {
        // Mode 2 carries the product id and whether initView should show the rating head.
        sCommentListType = 2;
        Bundle arg = BundleFactory.create("shopId", shopId, "pid", pid);
        arg.putBoolean("isShowHead", isShowHead);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * 初始化从技师服务详情进入的数据
     *
     * @param technicianId
     * @param shopId
     * @param accountId
     * @return CommentListFragment
     */
    public static CommentListFragment newInstanceFromTechnician(String technicianId, String shopId, String accountId) {
        // Mode 3 carries the technician id and account id, which id() and
        // accountIdForTechnicianCommentApi read back.
        sCommentListType = 3;
        Bundle args = BundleFactory.create("techId", technicianId, "shopId", shopId);
        args.putString("accountId", accountId);
        args.putBoolean("needQualityComment", true);

        CommentListFragment fragment = new CommentListFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on the main thread with a non-null page from transformVideoImage. If pages remain, it
     * appends and keeps load-more on. On the last page it appends any items, then shows the "no
     * more" footer (51) or, when nothing was ever loaded, the empty state.
     */
    private void processCommentsList(List<StoreComment> list, int totalPage) {
        commentList.addAll(list);
        // Example: page 1 of totalPage 3 leaves mHasMorePage true, so onLoadMore will request page
        // 2. Page 3 of 3 sets it false and ends paging.
        if (mRequestPage < totalPage) {
            mHasMorePage = true;
            initAdapter(list);
        } else {
            mHasMorePage = false;
            if (null != list && !list.isEmpty()) {
                initAdapter(list);
            }
            if (null != mCommentList && !mCommentList.isEmpty()) {
                mStoreDescCommentAdapter.setFootType(51);
            } else {
                // Clears the adapter without notifying, so the empty view is what gets drawn next.
                mStoreDescCommentAdapter.clearNotNotify();
                mStoreDescCommentAdapter.setShowEmpty(true, mHasContentOnly);
                mStoreDescCommentAdapter.setEnabledFoot(false);
            }
        }
    }

    /**
     * Reloads the list from page 1 with the current tag (the shop description page's comments tab).
     */
    public void refresh() {
        refreshWholeList();
    }

    /**
     * Both branches empty mCommentList, commentList and the adapter before requesting page 1. A
     * non-"0" tag clears them here and calls with reset=false, while "0" lets initShopCommentData
     * clear them.
     */
    private void refreshWholeList() {
        mRequestPage = 1;
        if (!TextUtils.equals(mTagId, String.valueOf(0))) {
            mCommentList.clear();
            commentList.clear();
            mStoreDescCommentAdapter.clear();
            initShopCommentData(false);
        } else {
            initShopCommentData(true);
        }
    }

    /**
     * Shows the header tags of the first group whose type matches, or a later one if several
     * match. Returns without changing the header when the list is null or empty, and hides the
     * header when no group matches.
     */
    private void setTagList(@NonNull String type, List<EvaluationBean> tagsBean) {
        boolean hasComment = false;
        if (null == tagsBean || tagsBean.isEmpty()) {
            return;
        }
        for (int i = 0; i < tagsBean.size(); i++) {
            EvaluationBean bean = tagsBean.get(i);
            if (null == bean) {
                continue;
            }
            if (type.equals(bean.getType())) {
                hasComment = true;
                // If the group's first tag reports no comment content, the content-only filter is
                // switched off before the header is drawn, so the request that follows asks for
                // all comments.
                if (null != bean.getTags() && !bean.getTags().isEmpty()
                        && bean.getTags().get(0).isNoCommentComtent()) {
                    mHasContentOnly = false;
                }
                mStoreDescCommentAdapter.setShowHeader(true, bean.getTags(), mHasContentOnly,true);
            }
        }
        if (!hasComment) {
            mStoreDescCommentAdapter.setShowHeader(false, null, mHasContentOnly,false);
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(List<StoreComment> storeComments, int totalPage) {
        // A null page is replaced with an empty list and processed right away, so the footer or
        // empty state still updates.
        if (storeComments == null) {
            processCommentsList(new ArrayList<StoreComment>(), totalPage);
            return;
        }
        // The comment objects are changed in place. Main images are appended to getVideos() and
        // additional images to getAdditionVideoes(), and each list is created when absent.
        Observable.create(new ObservableOnSubscribe<List<StoreComment>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StoreComment>> emitter) throws Exception {

                for (StoreComment comments : storeComments) {

                    List<String> commentImages = comments.getCommentImages();
                    List<String> commentImages1 = comments.getCommentImages1();
                    List<CommentVideoData> videos = comments.getVideos();
                    List<CommentVideoData> additionVideoes = comments.getAdditionVideoes();
                    if (commentImages != null) {
                        if (videos == null) {
                            videos = new ArrayList<>();
                            comments.setVideos(videos);
                        }
                        for (String url : commentImages) {
                            CommentVideoData videoData = new CommentVideoData();
                            videoData.setImageUrl(url);
                            videos.add(videoData);
                        }
                    }
                    if (commentImages1 != null) {
                        if (additionVideoes == null) {
                            additionVideoes = new ArrayList<>();
                            comments.setAdditionVideoes(additionVideoes);
                        }
                        for (String url : commentImages1) {
                            CommentVideoData videoData = new CommentVideoData();
                            videoData.setImageUrl(url);
                            additionVideoes.add(videoData);
                        }
                    }
                    Objects.toString(comments.getVideos());
                }
                // Emits the whole page once and never completes.
                emitter.onNext(storeComments);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StoreComment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<StoreComment> storeComments) {
                        processCommentsList(storeComments, totalPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure during conversion only reads the message, so
                        // processCommentsList is not reached and the list and footer stay as they
                        // were.
                        String message = e.getMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Logs tracker data for the current tag in shop mode, resets the tag to "0" and the page to 1,
     * rebuilds the tag header for the new service type, then reloads from scratch.
     */
    public void changeServiceType(int type) {
        if (sCommentListType == 1) {
            exposeTimeTrackBinder.logNoScrollData(true);
            exposeTimeTrackBinder.sensorComments("/shop/item", mTagName);
        }
        mTagId = String.valueOf(0);
        mRequestPage = 1;
        this.mServiceType = type;
        if (1 == mServiceType) {
            setTagList("TR", evaluationList);
        } else if (2 == mServiceType) {
            setTagList("BY", evaluationList);
        } else if (7 == mServiceType) {
            setTagList("MR", evaluationList);
        } else if (4 == mServiceType) {
            setTagList("FW", evaluationList);
        } else if (5 == mServiceType) {
            setTagList("PQ", evaluationList);
        } else {
            // For an unmapped type it sorts a copy of the saved groups, drops the "ALL" group, and
            // uses the last remaining group's type for the header.
            List<EvaluationBean> list = new ArrayList<>(evaluationList);
            Collections.sort(list);
            Iterator<EvaluationBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                if(TextUtils.equals(iterator.next().getType(), "ALL")){
                    iterator.remove();
                }
            }
            setTagList(list.get(list.size() - 1).getType(), evaluationList);
        }
        initShopCommentData(true);
    }

    @Override
    public void clickContentOnly(boolean hasContentOnly) {
        mHasContentOnly = hasContentOnly;
        refreshWholeList();
    }
    @Override
    public void clickTag(int tagId, boolean isClickMyComment) {
        // Stored as a string so that refreshWholeList and the request compare and send it in the
        // same form as the default "0".
        mTagId = String.valueOf(tagId);

        // In shop mode the tracker is flushed under the previous tag name first. The switch then
        // maps tag ids 0–4 to their names, and other ids keep the old name.
        if (sCommentListType == 1) {
            exposeTimeTrackBinder.logNoScrollData(true);
            exposeTimeTrackBinder.sensorComments("/shop/item", mTagName);
            switch (mTagId) {
                case "0":
                    mTagName = "全部";
                    break;
                case "1":
                    mTagName = "好评";
                    break;
                case "2":
                    mTagName = "中评";
                    break;
                case "3":
                    mTagName = "差评";
                    break;
                case "4":
                    mTagName = "有图";
                    break;
                default:
                    break;
            }
        }
        // 点击标签默认展示全部
        if (isClickMyComment) {
            mHasContentOnly = false;
        }
        refreshWholeList();
    }

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCommentSuccess(StoreCommentData commentData) {
        pullRefreshLayout.finishRefresh();
        mLlEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        transformVideoImage(commentData.getCommentList(), commentData.getTotalPage());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    public void onFailed(int requestType) {
        if (Util.isContextInvalid(getActivity())) {
            return;
        }
        // A failed statistics request still loads the first comment page, without tags.
        if (requestType == WHAT_REQUEST_STATISTICS) {
            initShopCommentData(true);
        } else if (WHAT_REQUEST_COMMENT == requestType) {
            pullRefreshLayout.finishRefresh();
            // A failed comment request shows the empty state only when nothing is loaded yet. A
            // failed load-more keeps the earlier pages, and mRequestPage stays at the page that
            // failed.
            if (mCommentList == null || mCommentList.isEmpty()) {
                mStoreDescCommentAdapter.clearNotNotify();
                mStoreDescCommentAdapter.setShowEmpty(true, mHasContentOnly);
                mStoreDescCommentAdapter.setEnabledFoot(false);
            }
        }
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {

    }

    @Override
    public void onLoadMore() {
        // Guard for a zero page counter. Paging also needs the adapter and at least one more page
        // reported by the last response.
        if (0 == mRequestPage) return;
        if (null != mStoreDescCommentAdapter) {
            if (mHasMorePage) {
                mRequestPage = mRequestPage + 1;
                initShopCommentData(false);
            }
        }
    }

    @Override
    public void onCommitOrder(StoreOrderData data) {

    }

    @Override
    public void onQualityCommentSuccess(List<StoreComment> commentList) {
        // no op
    }
    @Override
    public void onOtherCommentSuccess(List<StoreComment> commentList) {
        // no op
    }

    @Override
    public void onNewCommitOrder(String orderId) {
        // no op
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the tracker data under the current tag name each time the fragment pauses.
        exposeTimeTrackBinder.sensorComments("/shop/item", mTagName);
    }

    @Override
    public void onProductTechnicianStatics(ShopCommentTag data) {
        if (null == data) {
            return;
        }
        mGradeBar.setRating((float) data.getCommentRate());
        // The rate is used both as the star rating and as the text, and the count gets the 条评论
        // suffix. Example: a rate of 4.5 with 120 comments shows 4.5 stars, "4.5" and "120条评论".
        mComentGrade.setText(data.getCommentRate() + "");
        int total = data.getCommentTimes();
        mCommentCount.setText(total + "条评论");

        mStoreDescCommentAdapter.setShowHeader(true, data.getTags(), mHasContentOnly,false);
        initShopCommentData(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        exposeTimeTrackBinder.logNoScrollData(true);
    }

    @Override
    public void onShopStatics(List<EvaluationBean> tagsBean) {
        if (Util.isContextInvalid(getActivity())) {
            return;
        }
        evaluationList = tagsBean;
        if (1 == mServiceType) {
            setTagList("TR", evaluationList);
        } else if (2 == mServiceType) {
            setTagList("BY", evaluationList);
        } else if (7 == mServiceType) {
            setTagList("MR", evaluationList);
        } else if (4 == mServiceType) {
            setTagList("FW", evaluationList);
        } else if (5 == mServiceType) {
            setTagList("PQ", evaluationList);
        }else {
            // When the service type has no mapping, the last group after sorting and dropping
            // "ALL" decides the type. mServiceType is switched to that group's code, so later
            // requests and changeServiceType use it.
            List<EvaluationBean> list = new ArrayList<>(evaluationList);
            Collections.sort(list);
            Iterator<EvaluationBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getType(), "ALL")) {
                    iterator.remove();
                }
            }
            if (!list.isEmpty()) {
                String type = list.get(list.size() - 1).getType();
                // An empty type returns before initShopCommentData, so no comments are requested
                // in that case. An empty list falls through and still loads page 1.
                if (TextUtils.isEmpty(type)) return;
                if (TextUtils.equals(type, "TR")) {
                    mServiceType = 1;
                } else if (TextUtils.equals(type, "BY")) {
                    mServiceType = 2;
                } else if (TextUtils.equals(type, "MR")) {
                    mServiceType = 7;
                } else if (TextUtils.equals(type, "FW")) {
                    mServiceType = 4;
                } else if (TextUtils.equals(type, "PQ")) {
                    mServiceType = 5;
                }
                // Unlike the mapped branches, this passes the filtered, sorted copy to setTagList
                // instead of evaluationList.
                setTagList(type, list);
            }
        }
        initShopCommentData(true);
    }

    @Override
    public void onShowErrorDialog(String resultMessage) {

    }

    @Override
    public void onStart(int requestType) {
        // Shows the refresh animation only for first-page requests, without triggering the refresh
        // listener. Load-more requests rely on the adapter footer instead.
        if (mRequestPage == 1) {
            pullRefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        if (null != args) {
            mShopId = args.getString("shopId");
            mServiceType = args.getInt("serviceType");
            mTechnicianId = args.getString("techId");
            mTechnicianAccountId = args.getString("accountId");
            mPid = args.getString("pid");
            isShowHead = args.getBoolean("isShowHead");
            needQualityComment = args.getBoolean("needQualityComment");
        }
        initView(view);
        initStatisticsData();
    }

    /**
     * Targets whichever RecyclerView initView selected for the current head mode.
     */
    public void scrollListToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    public void setHeaderScore(float headerScore) {
        mHeaderScore = headerScore;
    }
}
