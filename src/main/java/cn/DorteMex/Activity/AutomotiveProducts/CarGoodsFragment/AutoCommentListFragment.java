/*
 * Shows one tab of a product's comment list, pages it from the comment service and keeps the
 * adapter, picture manager and exposure tracker in step with a single comment list.
 * reCommentAllInitData resets the state and calls initData, which posts a JSON page request. The
 * reply goes through transformVideoImage, which turns plain images into video-style entries off
 * the main thread, and then to processCommentsList, which appends the page, sets the footer and
 * the end-of-data flag and attaches Q&A preview posts. The host pushes product data, label counts
 * and header state through the public setters, and the opened detail and zoom screens report back
 * through onActivityResult.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.router3.Router2;

import app.track.CommentTrackHelper;

import cn.DorteMex.Activity.AutomotiveProducts.AutoCommentActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.AutoCommentListAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RvAutoCommentHeaderViewHolder;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.forum.ProductQaDataSourceImpl;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductCommentResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LifecycleTransformers;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import app.core.support.AppContextHolder;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observer;
import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * @Description 车品评价
 */
public class AutoCommentListFragment extends Base2Fragment implements View.OnClickListener, LoadMoreListener {
    public static final int KEY_ALL = 0;
    public static final int KEY_SHOW_ORDER = 2;
    /**
     * Request codes for the zoom and comment detail screens opened from this list;
     * onActivityResult tells their results apart with them.
     */
    private static final int COMMENT_ZOOM_REQUEST_CODE = 1007, COMMENT_DETAIL_REQUEST_CODE = 1008;
    private static final int LOGIN_REQUEST_CODE = 1009;
    /**
     * Host activity, set in onAttach and cleared in onDetach; lazyLoad and reCommentAllInitData do
     * nothing while it is null.
     */
    private Activity mAttachActivity;


    private String categoryCode;//分类code
    private int keyPosition;//全部:key为0

    private ArrayList<String> skuIds;//多件商品id
    private String productId;//产品Id
    private String mVariantID;//variantId
    private String skuId;//商品skuId

    /**
     * Built by getPIdString in setProductInfo; it is the id sent with the Q&A preview request and
     * the ask-rider screen.
     */
    private String pid;// variantId 拼接后的id
    private String pName;// 产品名称
    private String pUrl;// 产品图片

    private boolean mNeedHeadCheckBox;
    private String mLevelLabel;
    private String mCommentTag;// 标签查询
    private int mLabelId;// 标签ID
    private int mLabelType; // 7:车型内容
    private String mVehicleId;

    /**
     * Single list shared by the adapter, the picture manager (by index) and getAskRiderData; it
     * may end with the type-1003 default-good-count row.
     */
    private LinkedList<Comments> mCommentsList = new LinkedList<>();
    /**
     * True until the first lazyLoad, which runs the first full load; later visits only refresh
     * exposure tracking.
     */
    private boolean mIsFirst = true;
    /**
     * Number of the page last requested: reset to 0 on reload, incremented before each request and
     * rolled back when a request fails.
     */
    private int mCurrentPage = 0;
    private boolean mNoMoreData;
    private boolean isLoading;
    /**
     * Page count from the last non-empty response; processCommentsList compares it with
     * mCurrentPage to detect the last page.
     */
    private int mAllPage;
    private String labCountString;
    private LinearLayout mLlNoComments;
    private int defaultGoodCount = 0;
    /**
     * Reused row of type 1003 that carries the default good-comment count; created in iniView and
     * appended or replaced at the list tail.
     */
    private Comments withDefaultComment;

    private XRecyclerView recyclerView;
    private AutoCommentListAdapter commentListAdapter;
    private String mLastSensorTag;
    private ItemExposeOneTimeTracker exposeTimeTrackBinder;
    private PictureCommentManager commentManager;

    /**
     * Joins the product and variant ids with "|" when a variant exists; for example productId "P1"
     * and variant "V2" give "P1|V2", and with no variant the result is just "P1".
     */
    private String getPIdString(String productId, String productVariantId) {
        String pIdStr = "";
        if (!TextUtils.isEmpty(productVariantId)) {
            pIdStr = productId + "|" + productVariantId;
        } else {
            pIdStr = productId + "";
        }
        return pIdStr;
    }

    /**
     * Creates the picture manager on first use, so the callers that go through this method never
     * get null.
     */
    @NonNull
    private PictureCommentManager getPictureManager() {
        if (commentManager == null) {
            commentManager = new PictureCommentManager();
        }
        return commentManager;
    }

    /**
     * Returns the tag last reported with the listing exposure, or an empty string when there is
     * none, whatever the tab.
     */
    private String getTagFilter() {
        if (!TextUtils.isEmpty(mLastSensorTag)) {
            return mLastSensorTag;
        } else if (keyPosition == AutoCommentListFragment.KEY_SHOW_ORDER) {
            return "";
        } else {
            return "";
        }
    }


    @Override
    public void laviesad() {
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorAutoComments("a1.b64.c609.listing", AutoCommentActivity.PAGE_URL, skuId);
        }
    }

    @Override
    public void lazyLoad() {
        if (null == mAttachActivity) return;
        if (mIsFirst) {
            mIsFirst = false;
            reCommentAllInitData();
        } else {
            if (exposeTimeTrackBinder != null) {
                exposeTimeTrackBinder.refreshPage();
            }
        }
    }

    /**
     * Binds the empty-state view, the recycler and its adapter. A label count of "0" received
     * before the view existed shows the empty state at once.
     */
    private void iniView(View rootView) {
        mLlNoComments = (LinearLayout) rootView.findViewById(R.id.ll_fragment_car_product_comment_all_no_comments);
        if (!TextUtils.isEmpty(labCountString) && TextUtils.equals("0", labCountString)) {
            mLlNoComments.setVisibility(View.VISIBLE);
        } else {
            mLlNoComments.setVisibility(View.GONE);
        }

        recyclerView = rootView.findViewById(R.id.rv_fragment_car_product_comment_all);
        commentListAdapter = new AutoCommentListAdapter(mAttachActivity, this);
        commentListAdapter.setSelectLabelTag(mCommentTag, mLabelId);
        initAdapterListener();
        // The listeners must be registered before the recycler starts using the adapter; the
        // fragment itself serves as the load-more callback.
        recyclerView.init(commentListAdapter, this);
        withDefaultComment = new Comments();
        withDefaultComment.setType(1003);
    }

    private void initAdapterListener() {
        commentListAdapter.setOnHeaderClickListener(new RvAutoCommentHeaderViewHolder.OnHeaderClickListener() {
            @Override
            public void onMainGoodChecked(boolean isChecked) {

            }

            @Override
            public void onMainGoodStateChanged(boolean isChecked) {
                reCommentAllInitData();
            }
            @Override
            public void onLabelChanged(String label, int exposePosition, int labelSize, String title) {
                AnalyticsReporter.trackCommentTagClickWithAction(pid,label,exposePosition,labelSize, title);
            }

            @Override
            public void onLabelClicked(String commentTag, int labelType, Integer labelId) {
                mCommentTag = commentTag;
                mLabelId = labelId;
                mLabelType = labelType;
                commentListAdapter.setSelectLabelTag(commentTag, labelId);
                if (!TextUtils.isEmpty(commentTag)) {
                    mLevelLabel = "";
                }
                reCommentAllInitData();
            }

        });
        commentListAdapter.setItemClickListener(new CommentActionListener() {
            @Override
            public void onTagClick(int Position) {

            }

            @Override
            public void onOtherProductCommentCLick(StoreComment storeComment) {

            }

            @Override
            public void onContentOnlyClick() {

            }

            @Override
            public void onImageClick(int position, ArrayList<String> stringArrayList) {

            }

            @Override
            public void onItemClick(View view, StoreComment storeComment) {
                if (storeComment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intotype", "");
                    bundle.putString("commentId", storeComment.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle).open(mActivity);
                }
            }

            @Override
            public void onTopicReplyClick(int topicId) {
                Bundle bundle = new Bundle();
                bundle.putString("topicId", String.valueOf(topicId));
                Router2.fromUrl(FilterRouterAtivityEnums.bbsTopic.getFormat()).setExtras(bundle).setAnimation(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out).open(getContext());
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void askRiderOnMoreClick(View v) {
                // Only the ask-rider button is handled: it opens the forum list with the product
                // id, name and image URL set by setProductInfo.
                switch (v.getId()) {
                    case R.id.ll_ask_rider://问牛人
                        Intent intent = new Intent(getAttachActivity(AutoCommentListFragment.this), BBSListActivity.class);
                        Bundle askRiderBundle = new Bundle();
                        askRiderBundle.putString("pid", getPid(AutoCommentListFragment.this));
                        askRiderBundle.putString("pName", getPName(AutoCommentListFragment.this));
                        askRiderBundle.putString("pUrl", getPUrl(AutoCommentListFragment.this));
                        intent.putExtras(askRiderBundle);
                        getAttachActivity(AutoCommentListFragment.this).startActivity(intent);
                        break;
                }
            }

            /**
             * 点击图片查看大图（新页面）
             */
            @Override
            public void onImageClick(int position, boolean isVideo, int videoIndex) {
                // Copies the loaded comments into the picture manager, which builds a flat list of
                // images and videos and the index of the tapped one. The data goes through
                // LargeIntentDataManager instead of the Intent. That list and a ZoomPhotoReqData,
                // which lets the zoom screen load more pages with the same filters, are stored
                // under fixed keys before the screen starts.
                if (getAttachActivity(AutoCommentListFragment.this) == null) return;
                ArrayList<Comments> jsonArray = new ArrayList<>(getCommentsList(AutoCommentListFragment.this));
                getCommentManager(AutoCommentListFragment.this).buildPictures(jsonArray, position, isVideo, videoIndex);
                LargeIntentDataManager.getInstance().put("picture", getCommentManager(AutoCommentListFragment.this).getPictures());
                LargeIntentDataManager.getInstance().put("comments", getCommentManager(AutoCommentListFragment.this).getComments());
                int videoAndImgPosition = getCommentManager(AutoCommentListFragment.this).getCurrentIndex();
                // Ten comments per page are assumed: for example 25 loaded comments give
                // loadMoreIndex 2, and finAllPage is 2 when no more data exists and 3 otherwise.
                int loadMoreIndex = getCommentManager(AutoCommentListFragment.this).getComments().size() / 10;
                int finAllPage = getNoMoreData(AutoCommentListFragment.this) ? loadMoreIndex : loadMoreIndex + 1;
                Bundle bundle = getArguments();
                CommentDetailParamsEntity params = null;
                if (bundle != null) {
                    params = (CommentDetailParamsEntity) bundle.getSerializable("commentDetailParams");
                }
                ZoomPhotoReqData parc = new ZoomPhotoReqData(loadMoreIndex, finAllPage, getKeyPosition(AutoCommentListFragment.this), getSkuId(AutoCommentListFragment.this), getVehicleId(AutoCommentListFragment.this), getCommentTag(AutoCommentListFragment.this), getLabelId(AutoCommentListFragment.this), getLabelType(AutoCommentListFragment.this), params, videoAndImgPosition, "","comment", getSkuIds(AutoCommentListFragment.this), getCategoryCode(AutoCommentListFragment.this));
                LargeIntentDataManager.getInstance().put("comments_intent_data", parc);
                Intent fullImgIntent = new Intent(getAttachActivity(AutoCommentListFragment.this), ZoomPhotoActivity.class);
                // 1007 equals COMMENT_ZOOM_REQUEST_CODE, so onActivityResult refreshes the adapter
                // when the zoom screen returns data.
                AutoCommentListFragment.this.startActivityForResult(fullImgIntent, 1007);

                CommentTrackHelper.trackClickListing(AutoCommentActivity.PAGE_URL, CommentTrackHelper.hasVideo(getCommentsList(AutoCommentListFragment.this).get(position), videoIndex, isVideo) ? "" : "", "a1.b64.c609.clickListing", getCommentsList(AutoCommentListFragment.this).get(position).getCommentId() + "");
            }

            @Override
            public void onItemClick(View v, int Position, Comments mComments) {
                if (mComments != null) {
                    Bundle bundle = new Bundle();
                    if (getArguments() != null) {
                        CommentDetailParamsEntity params = (CommentDetailParamsEntity) getArguments().getSerializable("commentDetailParams");
                        if (params != null) {
                            bundle.putSerializable("params", params);
                        }
                    }
                    bundle.putString("intotype", "");
                    bundle.putInt("Position", Position);
                    bundle.putString("commentId", mComments.getCommentId() + "");
                    Router2.fromUrl(FilterRouterAtivityEnums.accessoryCommentDetail.getFormat()).setExtras(bundle).setRequestCode(COMMENT_DETAIL_REQUEST_CODE).open(mActivity);

                    CommentTrackHelper.trackClickListing(AutoCommentActivity.PAGE_URL, "", "a1.b64.c609.clickListing", mComments.getCommentId() + "");
                }
            }
        });
    }


    @SuppressLint("AutoDispose")
    private void initData() {
        // Set before the request and cleared in onResponse, so onLoadMore cannot start a second
        // request for the same page.
        mCurrentPage += 1;
        isLoading = true;
        if (Util.isContextInvalid(getActivity())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNumber", mCurrentPage);
            jsonObject.put("commentType", keyPosition);
            jsonObject.put("label", mCommentTag);
            // Optional filters are only added when set: labelId when positive, levelLabel when
            // non-empty, and vehicleId only for label type 7.
            if (mLabelId > 0) {
                jsonObject.put("labelId", mLabelId);
            }
            if (!TextUtils.isEmpty(mLevelLabel)) {
                jsonObject.put("levelLabel", mLevelLabel);
            }
            if (mLabelType == 7) {
                jsonObject.put("vehicleId", mVehicleId);
            }
            jsonObject.put("channel", "");
            jsonObject.put("apiVersion", AppContextHolder.getApiVersion());
            jsonObject.put("", TextUtil.nullToEmpty(skuId));
            JSONArray jsonArray = new JSONArray();
            if (skuIds != null && !skuIds.isEmpty()) {
                for (String s : skuIds) {
                    jsonArray.put(s);
                }
                jsonObject.put("", jsonArray);
            }
            if (!TextUtils.isEmpty(categoryCode)) {
                jsonObject.put("categoryCode", categoryCode);
            }
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductComment(requestBody)
                .compose(new LifecycleTransformers.FragmentLifecycleTransformer(AutoCommentListFragment.this))
                .subscribe(new BaseMaybeObserver<Response<ProductCommentResponse>>(null) {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ProductCommentResponse> response) {
                        // On success the page goes through transformVideoImage, unless the host is
                        // gone or finishing. On failure the page number is rolled back so the next
                        // load-more retries it, and the empty view shows only if nothing is loaded
                        // yet.
                        isLoading = false;
                        if (isSuccess && response != null && response.getData() != null) {
                            if (getAttachActivity(AutoCommentListFragment.this) == null || getAttachActivity(AutoCommentListFragment.this).isFinishing())
                                return;
                            mLlNoComments.setVisibility(View.GONE);
                            List<Comments> itemComments = response.getData().getList();
                            int pageCount = response.getData().getPageCount();
                            boolean isNext = response.getData().isHasNext();
                            transformVideoImage(itemComments, pageCount, isNext);
                        } else {
                            mCurrentPage--;
                            mLlNoComments.setVisibility(getCommentsList(AutoCommentListFragment.this).isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Merges one page result into the list and decides whether more pages exist; an empty page
     * ends paging and may add the default-good-count row.
     */
    private void processCommentsList(List<Comments> itemComments, int pageCount, boolean isNext) {
        if (itemComments != null && !itemComments.isEmpty()) {
            mAllPage = pageCount;
            mLlNoComments.setVisibility(View.GONE);
            ArrayList<cn.DorteMex.domain.ProductComments> jsonArray = new ArrayList<>(itemComments);
            // The picture manager gets the current list size as the offset before the page is
            // appended, so its indexes match the list; for example with 20 loaded comments the new
            // page starts at index 20.
            getPictureManager().addComments(mCommentsList.size(), jsonArray);
            mCommentsList.addAll(itemComments);
            commentListAdapter.setData(mCommentsList);
            // Paging stops when the server reports no pages, this page is the last one (for
            // example mAllPage 3 and mCurrentPage 3), or hasNext is false.
            if (mAllPage == 0 || mAllPage == mCurrentPage || !isNext) {
                mNoMoreData = true;
                if (mCommentsList.size() > 0) {
                    commentListAdapter.setFootType(51);
                }
            }
            // Q&A preview posts are fetched again after each non-empty page, so they attach to the
            // right comment for the new list size.
            getAskRiderData();
            if (itemComments.isEmpty()) {
                mNoMoreData = true;
                this.setDefaultGoodCount(defaultGoodCount, isNext);
            }
        } else {
            mNoMoreData = true;
            // With no comments at all, the empty view shows when there is no default good count or
            // a tag filter is active; otherwise the default-good-count row stands in for the list.
            if (mCommentsList.isEmpty() && (defaultGoodCount == 0 || !TextUtils.isEmpty(mCommentTag))) {
                mLlNoComments.setVisibility(View.VISIBLE);
            } else {
                this.setDefaultGoodCount(defaultGoodCount, isNext);
                if (mCommentsList.size() > 0) {
                    commentListAdapter.setFootType(51);
                }
            }
        }

        // The exposure tracker is created once, on the first result, and bound to the recycler and
        // the fragment lifecycle; a later page-one result only resets it after a reload.
        if (exposeTimeTrackBinder == null) {
            exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
            exposeTimeTrackBinder.bindRecycleView(recyclerView);
            getLifecycle().addObserver(exposeTimeTrackBinder);
        } else if (mCurrentPage == 1) {
            exposeTimeTrackBinder.refreshPage();
        }
    }

    /**
     * 转成视频类型的图片处理为了弹窗使用
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(final List<Comments> itemComments, final int pageCount, final boolean isNext) {
        // On the io thread each comment's images are appended as image-only video entries
        // (commentImages to videos, commentImages1 to additionVideoes), creating those lists when
        // absent. The pictures then see images and videos as one list, and the result is handed
        // back on the main thread. The comment objects are changed in place.
        if (itemComments != null && itemComments.size() > 0) {
            Observable.<List<Comments>>create(emitter -> {
                for (Comments itemComment : itemComments) {
                    List<String> commentImages = itemComment.getCommentImages();
                    List<String> commentImages1 = itemComment.getCommentImages1();
                    List<CommentVideoData> videos = itemComment.getVideos();
                    List<CommentVideoData> additionVideoes = itemComment.getAdditionVideoes();
                    if (commentImages != null) {
                        if (videos == null) {
                            videos = new ArrayList<>();
                            itemComment.setVideos(videos);
                        }
                        for (String s : commentImages) {
                            CommentVideoData data = new CommentVideoData();
                            data.setImageUrl(s);
                            videos.add(data);
                        }
                    }
                    if (commentImages1 != null) {
                        if (additionVideoes == null) {
                            additionVideoes = new ArrayList<>();
                            itemComment.setAdditionVideoes(additionVideoes);
                        }
                        for (String s1 : commentImages1) {
                            CommentVideoData data = new CommentVideoData();
                            data.setImageUrl(s1);
                            additionVideoes.add(data);
                        }
                    }
                    Objects.toString(itemComment.getVideos());
                }
                emitter.onNext(itemComments);
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Comments>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull List<Comments> doubles) {
                            // Runs on the main thread because processCommentsList updates views
                            // and the adapter.
                            processCommentsList(doubles, pageCount, isNext);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.getMessage();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // An empty or null page skips the thread hop and goes straight to the empty-page
            // handling.
            processCommentsList(new ArrayList<>(), pageCount, isNext);
        }
    }



    @SuppressLint("AutoDispose")
    public void getAskRiderData() {
        ProductQaDataSourceImpl model = new ProductQaDataSourceImpl();
        model.loadProductQaPreview(pid, 2, new CommonMaybeObserver<Response<TopicQaData>>() {
            @Override
            public void onResponse(@Nullable Response<TopicQaData> response) {
                if (response == null || Util.isContextInvalid(getAttachActivity(AutoCommentListFragment.this))) {
                    return;
                }
                TopicQaData topicQaData = response.getData();

                if (topicQaData != null) {
                    List<ProductQa> list = topicQaData.getResult();
                    // 问答挂在第9条评价上，不足时挂在最后一条非默认好评的评价上
                    if (getCommentsList(AutoCommentListFragment.this) != null && list != null && list.size() > 0) {
                        // With more than nine comments the posts go on index 8, the ninth item.
                        // With fewer they go on the last comment, skipping a trailing type-1003
                        // row: for example a list of five whose last item is that row puts them on
                        // index 3, and a list holding only that row gets none.
                        if (getCommentsList(AutoCommentListFragment.this).size() > 9) {
                            Comments comment = getCommentsList(AutoCommentListFragment.this).get(8);
                            if (comment != null) {
                                comment.setBbsPost(list);
                                if (getCommentListAdapter(AutoCommentListFragment.this) != null) {
                                    getCommentListAdapter(AutoCommentListFragment.this).setData(getCommentsList(AutoCommentListFragment.this));
                                }
                            }
                        } else if (getCommentsList(AutoCommentListFragment.this).size() > 0) {
                            Comments comment = null;
                            if (getCommentsList(AutoCommentListFragment.this).getLast().getType() != 1003) {
                                comment = getCommentsList(AutoCommentListFragment.this).get(getCommentsList(AutoCommentListFragment.this).size() - 1);
                            } else {
                                if (getCommentsList(AutoCommentListFragment.this).size() > 1) {
                                    comment = getCommentsList(AutoCommentListFragment.this).get(getCommentsList(AutoCommentListFragment.this).size() - 2);
                                }
                            }

                            if (comment != null) {
                                comment.setBbsPost(list);
                                if (getCommentListAdapter(AutoCommentListFragment.this) != null) {
                                    getCommentListAdapter(AutoCommentListFragment.this).setData(getCommentsList(AutoCommentListFragment.this));
                                }
                            }
                        }

                    }
                }
            }

        });
    }

    /**
     * 刷新list
     */
    public void reCommentAllInitData() {
        // Does nothing when detached or finishing, which also keeps the load from touching a dead
        // host.
        if (mAttachActivity == null || mAttachActivity.isFinishing()) {
            return;
        }
        // Clears all paging state before the new request, so results from different filters are
        // not mixed and the picture manager offsets start at zero again.
        getPictureManager().clear();
        mCurrentPage = 0;
        mCommentsList.clear();
        commentListAdapter.setData(null);
        mNoMoreData = false;
        // Sets the footer to type 34 for a fresh list and turns its reset flag on, so
        // processCommentsList can later set type 51 for the end of the list.
        commentListAdapter.setResetFootType(true);
        commentListAdapter.setFootType(34);
        // Reports the current exposure and records the tag now in use as mLastSensorTag; before
        // the first page result there is no tracker, so neither happens.
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorAutoComments("a1.b64.c609.listing", AutoCommentActivity.PAGE_URL, skuId);
            mLastSensorTag = mCommentTag;
        }
        initData();
    }

    /**
     * Static accessors that let the anonymous listeners above read the fragment's fields through
     * an explicit instance.
     */
    public static int getKeyPosition(AutoCommentListFragment page) {
        return page.keyPosition;
    }

    public static boolean getNoMoreData(AutoCommentListFragment page) {
        return page.mNoMoreData;

    }

    public static int getCurrentPage(AutoCommentListFragment page) {
        return page.mCurrentPage;
    }

    public static Activity getAttachActivity(AutoCommentListFragment page) {
        return page.mAttachActivity;
    }

    public static LinearLayout getLlNoComments(AutoCommentListFragment page) {
        return page.mLlNoComments;
    }

    public static String getCommentTag(AutoCommentListFragment page) {
        return page.mCommentTag;
    }

    public static LinkedList<Comments> getCommentsList(AutoCommentListFragment page) {
        return page.mCommentsList;
    }

    public static AutoCommentListAdapter getCommentListAdapter(AutoCommentListFragment page) {
        return page.commentListAdapter;
    }

    public static String getVehicleId(AutoCommentListFragment page) {
        return page.mVehicleId;
    }

    public static int getLabelType(AutoCommentListFragment page) {
        return page.mLabelType;
    }

    public static int getLabelId(AutoCommentListFragment page) {
        return page.mLabelId;
    }

    public static String getSkuId(AutoCommentListFragment page) {
        return page.skuId;
    }

    public static String getPid(AutoCommentListFragment page) {
        return page.pid;
    }

    public static String getPName(AutoCommentListFragment page) {
        return page.pName;
    }

    public static String getPUrl(AutoCommentListFragment page) {
        return page.pUrl;
    }

    public static cn.DorteMex.Activity.gallery.util.PictureCommentManager getCommentManager(AutoCommentListFragment page) {
        return page.commentManager;
    }

    public static ArrayList getSkuIds(AutoCommentListFragment page) {
        return page.skuIds;
    }


    public static String getCategoryCode(AutoCommentListFragment page) {
        return page.categoryCode;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data && Activity.RESULT_OK == resultCode && requestCode == COMMENT_DETAIL_REQUEST_CODE) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            int position = data.getIntExtra("Position", -1);
            // The position is checked against the list size, because the list may have been
            // reloaded while the detail screen was open.
            if (null != comment && comment.isVoted() && position != -1 && mCommentsList != null && mCommentsList.size() > position) {
                mCommentsList.set(position, comment);
                if (commentListAdapter != null) {
                    commentListAdapter.updateItem(comment, position);
                }
                getPictureManager().updateComment(comment);
            }
        } else if (LOGIN_REQUEST_CODE == requestCode && 1000 == resultCode) {
            reCommentAllInitData();
        } else if (null != data && requestCode == COMMENT_ZOOM_REQUEST_CODE) {
            if (commentListAdapter != null) {
                commentListAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AutomotiveProductsDetialUI) {
            mAttachActivity = (AutomotiveProductsDetialUI) activity;
        } else {
            mAttachActivity = activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_product_comment_all, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyPosition = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            mVariantID = bundle.getString("variantId");
            skuId = bundle.getString("");
            mNeedHeadCheckBox = bundle.getBoolean("needHeadTag");
            mCommentTag = bundle.getString("commentTag");
            mLabelId = bundle.getInt("labelId");
            mLabelType = bundle.getInt("labelType");
            mVehicleId = bundle.getString("vehicleId");
            skuIds = bundle.getStringArrayList("");
            categoryCode = bundle.getString("categoryCode");
            mLastSensorTag = mCommentTag;
        }
        iniView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAttachActivity = null;
    }

    @Override
    public void onLoadMore() {
        if (!isLoading && !mNoMoreData) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorAutoComments("a1.b64.c609.listing", AutoCommentActivity.PAGE_URL, skuId);
        }
    }

    // 追加默认好评点赞数量
    public void setDefaultGoodCount(int defaultGoodCount, boolean isNext) {
        this.defaultGoodCount = defaultGoodCount;

        if (!TextUtils.isEmpty(mCommentTag)) {
            // 按标签筛选时不追加默认好评，只更新底部状态
            if (!isNext || mAllPage == 0) {
                commentListAdapter.setFootType(51);
            }
            return;
        }

        // The default-good-count row is only added after the last page, and the view must already
        // exist.
        if (mNoMoreData && recyclerView != null) {
            if (this.defaultGoodCount > 0) {
                withDefaultComment.setDefaultGoodCount(this.defaultGoodCount);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                withDefaultComment.setDefaultGoodCount(0);
            }

            if (mCommentsList != null) {
                // The list keeps one default row: it is appended when the tail is a normal comment
                // or the list is empty, and otherwise replaces the existing type-1003 tail.
                if (mCommentsList.size() == 0 || mCommentsList.getLast().getType() != 1003) {
                    mCommentsList.add(withDefaultComment);
                } else {
                    mCommentsList.set(mCommentsList.size() - 1, withDefaultComment);
                }
                commentListAdapter.setData(mCommentsList);
            }

        }
    }

    /**
     * 更新全部评价标签列表
     */
    public void setLabelList(List<LabelBean> labelList) {
        if (commentListAdapter != null) {
            commentListAdapter.setLabelList(labelList);
        }
    }

    /**
     * 设置是否需要头部勾选框
     */
    public void setNeedHeader(boolean needHeader) {
        if (keyPosition == KEY_ALL && needHeader != mNeedHeadCheckBox) {
            mNeedHeadCheckBox = needHeader;
        }
    }

    /**
     * Updates the product identity and derived pid. With isRefresh, a new product clears the label
     * filter and reloads everything, which needs the adapter from onCreateView. A new variant of
     * the same product only refreshes the Q&A posts when comments are loaded.
     */
    public void setProductInfo(String productId, String variantId, ArrayList<String> skuIds, String categoryCode, String pName, String pUrl, boolean isRefresh) {
        boolean isProductNew = !TextUtils.equals(productId, this.productId);
        boolean isVariantNew = !TextUtils.equals(variantId, this.mVariantID);
        this.productId = productId;
        this.mVariantID = variantId;
        this.pid = getPIdString(productId, variantId);
        this.pName = pName;
        this.pUrl = pUrl;
        this.skuIds = skuIds;
        this.categoryCode = categoryCode;

        if (isRefresh) {
            if (isProductNew) {
                mCommentTag = "";
                mLabelId = 0;
                mLabelType = 0;
                commentListAdapter.setSelectLabelTag("", 0);
                reCommentAllInitData();
            } else if (isVariantNew && mCommentsList != null && !mCommentsList.isEmpty()) {
                getAskRiderData();
            }
        }
    }

    /**
     * 更新标签数量
     *
     * @param labCountString 总标签数量
     */
    public void setTagsNumber(String labCountString) {
        this.labCountString = labCountString;

        if (commentListAdapter != null) {
            commentListAdapter.setTagsNumber(labCountString);
        }
        if (mLlNoComments != null) {
            if (TextUtils.equals("0", labCountString)) {
                mLlNoComments.setVisibility(View.VISIBLE);
            } else {
                mLlNoComments.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static mutators for filter and paging state used from outside the instance; changing them
     * does not trigger a reload, which waits for the next initData.
     */
    public static void setCommentTag(AutoCommentListFragment page, String mCommentTag) {
        page.mCommentTag = mCommentTag;
    }

    public static void setLabelId(AutoCommentListFragment page, int labelId) {
        page.mLabelId = labelId;
    }

    public static void setLabelType(AutoCommentListFragment page, int labelType) {
        page.mLabelType = labelType;
    }

    public static void setLoading(AutoCommentListFragment page, boolean b) {
        page.isLoading = b;
    }

    public static void setLevelLabel(AutoCommentListFragment page, String mLevelLabel) {
        page.mLevelLabel = mLevelLabel;
    }

    public static void setCurrentPage(AutoCommentListFragment page, int currentPage) {
        page.mCurrentPage = currentPage;
    }
}
