/*
 * Shows a product's comments as a paged list in an XRecyclerView, fetching each page with a JSON
 * POST and appending it to one shared list. A full load starts in reCommentAllInitData, which
 * clears every piece of list state and calls initData; initData then posts the request. The
 * response passes through transformVideoImage, which merges image URLs into the video lists on an
 * io thread, and then through processCommentsList on the main thread, which appends the page, sets
 * the footer and attaches a Q&A preview to one comment. onLoadMore fetches further pages until a
 * short or empty page sets mNoMoreData, and the host pushes product, tag and default-count data in
 * through the public setters. mCommentsList is mirrored into the adapter and into
 * PictureCommentManager, and its last item may be one placeholder comment of type 1003.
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

import app.track.CommentTrackHelper;

import cn.DorteMex.Activity.AutomotiveProducts.AutoCommentActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.AutoCommentListAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RvAutoCommentHeaderViewHolder;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.ProductQaDataSourceImpl;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductCommentResponse;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LifecycleTransformers.FragmentLifecycleTransformer;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.support.AppContextHolder;

import app.router3.Router2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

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
 * Needs onAttach before onCreateView, because the adapter is built with mAttachActivity, and needs
 * onCreateView before any reload, because reCommentAllInitData and several setters dereference
 * commentListAdapter.
 */
public class AutoCommentAllFragment extends Base2Fragment implements View.OnClickListener, LoadMoreListener {
    /**
     * Request codes that onActivityResult uses to tell its three result sources apart.
     */
    private static final int COMMENT_ZOOM_REQUEST_CODE = 1007;
    private static final int COMMENT_DETAIL_REQUEST_CODE = 1008;
    private static final int LOGIN_REQUEST_CODE = 1009;
    /**
     * keyPosition values sent as commentType in the request; KEY_ALL is also the only tab where
     * setNeedHeader changes the header flag.
     */
    public static final int KEY_ALL = 0;
    public static final int KEY_SHOW_ORDER = 2;
    private LinearLayout mLlNoComments;
    private XRecyclerView recyclerView;
    private AutoCommentListAdapter commentListAdapter;
    /**
     * Every loaded page in order, plus at most one trailing type 1003 placeholder; onImageClick
     * and onActivityResult index into it by adapter position.
     */
    private LinkedList<Comments> mCommentsList = new LinkedList<>();
    private int keyPosition;
    /**
     * mCurrentPage is 0 before the first request, is incremented before each request and is
     * decremented again when a response carries no data, so a retry asks for the same page.
     */
    private int mCurrentPage = 0, mAllPage;
    /**
     * Set by initData and cleared when a response arrives, so onLoadMore never starts a second
     * request while one is pending.
     */
    private boolean isLoading;
    private String productId, mVariantID, skuId;
    private ArrayList<String> skuIds;
    private String categoryCode;
    private boolean mNeedHeadCheckBox;
    private String mCommentTag;
    private String labCountString;
    /**
     * Becomes true when a page is empty or hasNext is false; reCommentAllInitData is the only
     * place that clears it.
     */
    private boolean mNoMoreData;
    /**
     * Count shown by the placeholder comment once paging ends; it is kept even while a label
     * filter suppresses the placeholder.
     */
    private int defaultGoodCount = 0;
    private String defaultText;
    /**
     * Reused placeholder item of type 1003, created in iniView and re-inserted by
     * setDefaultGoodCount instead of making a new one each time.
     */
    private Comments withDefaultComment;
    private Activity mAttachActivity;
    private boolean mIsFirst = true;
    private int mLabelId;
    /**
     * Sent inverted as needAllComment, so checking the main-product box asks for main-product
     * comments only.
     */
    private boolean mCheckMainPid = false;
    private String favourableRate;
    private int mLabelType;
    private String mVehicleId;
    private int businessLineCode;
    /**
     * Created on the first processed page and registered as a lifecycle observer; later it only
     * gets refreshed or asked to report exposures.
     */
    private ItemExposeOneTimeTracker exposeTimeTrackBinder;
    /**
     * Composite id built by getPIdString in setProductInfo; getAskRiderData and the ask-rider
     * screen use it.
     */
    private String pid;
    private String pName, pUrl;
    private PictureCommentManager commentManager;
    /**
     * Label that was active when exposures were last reported; reCommentAllInitData updates it
     * after each report.
     */
    private String mLastSensorTag;

    /**
     * Joins the product and variant ids with a bar, e.g. "123" and "A" give "123|A". An empty or
     * null variant gives the product id alone, and a null product id becomes the text "null"
     * through string concatenation.
     */
    private String getPIdString(String pid, String variantID) {
        if (!TextUtils.isEmpty(variantID)) {
            return pid + "|" + variantID;
        }
        return pid + "";
    }

    @NonNull
    private PictureCommentManager getPictureManager() {
        if (commentManager == null) {
            commentManager = new PictureCommentManager();
        }
        return commentManager;
    }

    /**
     * Prefers the tag recorded at the last exposure report and falls back to an empty string on
     * both tab branches.
     */
    private String getTagFilter() {
        if (!TextUtils.isEmpty(mLastSensorTag)) {
            return mLastSensorTag;
        }
        if (keyPosition == KEY_SHOW_ORDER) {
            return "";
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(
                R.layout.fragment_auto_comment_all, container,
                false);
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
            businessLineCode = bundle.getInt("businessLineCode");
            mVehicleId = bundle.getString("vehicleId");
            skuIds = bundle.getStringArrayList("");
            categoryCode = bundle.getString("categoryCode");
            mLastSensorTag = mCommentTag;
        }
        iniView(contentView);
        return contentView;
    }


    /**
     * The no-comments panel depends on labCountString, which setTagsNumber may already have
     * stored. recyclerView.init registers this fragment as the LoadMoreListener, so scrolling to
     * the end calls onLoadMore.
     */
    private void iniView(View contentView) {
        mLlNoComments = contentView.findViewById(R.id.ll_fragment_car_product_comment_all_no_comments);
        if (!TextUtils.isEmpty(labCountString) && TextUtils.equals("0", labCountString)) {
            mLlNoComments.setVisibility(View.VISIBLE);
        } else {
            mLlNoComments.setVisibility(View.GONE);
        }
        recyclerView = contentView
                .findViewById(R.id.rv_fragment_car_product_comment_all);
        commentListAdapter = new AutoCommentListAdapter(mAttachActivity, businessLineCode, this);
        commentListAdapter.setSelectLabelTag(mCommentTag, mLabelId);
        initAdapterListener();
        recyclerView.init(commentListAdapter, this);
        withDefaultComment = new Comments();
        withDefaultComment.setType(1003);
    }

    /**
     * Wires the header's filter callbacks and the per-item actions. Each filter change clears the
     * loaded pages through reCommentAllInitData rather than filtering the current list.
     */
    private void initAdapterListener() {
        commentListAdapter.setOnHeaderClickListener(new RvAutoCommentHeaderViewHolder.OnHeaderClickListener() {
            @Override
            public void onLabelChanged(String name, int labelId, int count, String type) {//Tag 统计
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("PID", getPIdString(productId, mVariantID));
                    jsonObject.put("shortTag", TextUtil.nullToEmpty(name));
                    jsonObject.put("itemCount", labelId);
                    jsonObject.put("content", TextUtil.nullToEmpty(name));
                    jsonObject.put("track_id", "a1.b791.c2447.clickElement");
                    jsonObject.put("elementId", "accessory_item_comments_tags");
                    EventTracker.getInstance().track2("clickElement", jsonObject);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onLabelClicked(String labelName, int labelId, Integer taggedId) {
                mCommentTag = labelName;
                mLabelId = taggedId;
                if (TextUtils.isEmpty(labelName)) {
                    labelId = 0;
                }
                mLabelType = labelId;
                commentListAdapter.setSelectLabelTag(labelName, taggedId);
                reCommentAllInitData();
            }

            @Override
            public void onMainGoodChecked(boolean checked) {
                mCheckMainPid = checked;
                mCommentTag = "";
                mLabelId = 0;
                mLabelType = 0;
                if (commentListAdapter != null) {
                    commentListAdapter.setSelectLabelTag("", 0);
                }
                if (getParentFragment() != null
                        && getParentFragment() instanceof AutoCommentFragment) {
                    ((AutoCommentFragment) getParentFragment())
                            .setCheckMainPid(checked);
                }
                reCommentAllInitData();
            }

            @Override
            public void onMainGoodStateChanged(boolean checked) {
                reCommentAllInitData();
            }
        });
        commentListAdapter.setItemClickListener(new CommentActionListener() {
            @Override
            public void onOtherProductCommentCLick(StoreComment storeComment) {

            }

            @Override
            public void onItemClick(View v, StoreComment storeComment) {
                if (storeComment != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("intotype", "");
                    mBundle.putString("commentId",
                            storeComment.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, mBundle).start(mActivity);
                }
            }

            @Override
            public void onContentOnlyClick() {


            }

            @Override
            public void onTagClick(int modifyLabel) {

            }

            @Override
            public void onTopicReplyClick(int topicId) {

                Bundle mBundle = new Bundle();
                mBundle.putString("topicId", String.valueOf(topicId));
                Router2.fromUrl(FilterRouterAtivityEnums.bbsTopic.getFormat())
                        .withExtras(mBundle)
                        .withAnimation(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                        .start(getContext());

            }

            @Override
            @SuppressLint("NonConstantResourceId")
            public void askRiderOnMoreClick(View v) {
                if (v.getId() == R.id.ll_ask_rider) {
                    Intent intent = new Intent(mAttachActivity, BBSListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", pid);
                    bundle.putString("pName", pName);
                    bundle.putString("pUrl", pUrl);
                    intent.putExtras(bundle);
                    mAttachActivity.startActivity(intent);
                }

            }

            @Override
            public void onItemClick(View v, int position, Comments comments) {
                if (comments != null) {
                    Bundle bundle = new Bundle();
                    if (getArguments() != null) {
                        CommentDetailParamsEntity params = (CommentDetailParamsEntity) getArguments()
                                .getSerializable("commentDetailParams");
                        if (params != null) {
                            bundle.putSerializable("params", params);
                        }
                    }
                    bundle.putString("intotype", "");
                    bundle.putInt("Position", position);
                    bundle.putString("commentId", comments.getCommentId() + "");
                    Router2.fromUrl(FilterRouterAtivityEnums.accessoryCommentDetail.getFormat())
                            .withExtras(bundle)
                            .withRequestCode(COMMENT_DETAIL_REQUEST_CODE)
                            .start(mActivity);
                    CommentTrackHelper.trackClickListing(AutoCommentActivity.PAGE_URL, "",
                            "a1.b64.c608.clickListing", comments.getCommentId() + "");
                }
            }

            @Override
            public void onImageClick(int position, ArrayList<String> images) {

            }

            @Override
            public void onImageClick(int position, boolean isVideo, int currentItem) {
                if (mAttachActivity == null) {
                    return;
                }
                ArrayList<Comments> mPictures = new ArrayList<>(mCommentsList);

                commentManager.buildPictures(mPictures, position, isVideo, currentItem);
                LargeIntentDataManager.getInstance().put("picture",
                        commentManager.getPictures());
                LargeIntentDataManager.getInstance().put("comments",
                        commentManager.getComments());
                int realPosition = commentManager.getCurrentIndex();
                // Divides by ten per page, e.g. 25 comments give loadedPage 2, and totalPage 3
                // while more pages remain, so the gallery can keep paging with the same filter
                // fields.
                int loadedPage = commentManager.getComments().size() / 10;
                int totalPage = mNoMoreData ? loadedPage : loadedPage + 1;
                Bundle b = getArguments();
                CommentDetailParamsEntity params = null;
                if (b != null) {
                    params = (CommentDetailParamsEntity) b
                            .getSerializable("commentDetailParams");
                }
                ZoomPhotoReqData reqData = new ZoomPhotoReqData(loadedPage, totalPage, keyPosition, skuId, mVehicleId,
                        mCommentTag, mLabelId, mLabelType, params, realPosition, "", "comment", skuIds, categoryCode);
                LargeIntentDataManager.getInstance().put("comments_intent_data", reqData);
                // The result arrives as COMMENT_ZOOM_REQUEST_CODE, which only triggers a full
                // adapter refresh.
                startActivityForResult(new Intent(mAttachActivity, ZoomPhotoActivity.class), COMMENT_ZOOM_REQUEST_CODE);
                CommentTrackHelper.trackClickListing(AutoCommentActivity.PAGE_URL,
                        CommentTrackHelper.hasVideo(mCommentsList.get(
                                position), currentItem, isVideo) ? "" : "",
                        "a1.b64.c608.clickListing", mCommentsList.get(
                                position).getCommentId() + "");
            }
        });
    }


    @SuppressLint("AutoDispose")
    private void initData() {
        mCurrentPage++;
        isLoading = true;
        if (Util.isContextInvalid(getActivity())) {
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("pageNumber", mCurrentPage);
            param.put("commentType", keyPosition);
            param.put("label", mCommentTag);
            // labelId is sent only when positive, and vehicleId only when the label type is 7, so
            // unfiltered requests carry neither.
            if (mLabelId > 0) {
                param.put("labelId", mLabelId);
            }
            if (mLabelType == 7) {//车型
                param.put("vehicleId", mVehicleId);
            }
            param.put("channel", "");
            param.put("apiVersion", AppContextHolder.getApiVersion());
            param.put("", skuId);
            param.put("needAllComment", !mCheckMainPid);
            JSONArray array = new JSONArray();
            // The id array is added only when skuIds has entries; an empty list sends no array at
            // all.
            if (skuIds != null && !skuIds.isEmpty()) {
                for (String id : skuIds) {
                    array.put(id);
                }
                param.put("", array);
            }
            if (!TextUtils.isEmpty(categoryCode)) {
                param.put("categoryCode", categoryCode);
            }

        } catch (JSONException e) {
            // A failed put is reported, yet the request still goes out with whatever fields were
            // already set.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductComment(requestBody)
                .compose(new FragmentLifecycleTransformer(this))
                .subscribe(new BaseMaybeObserver<Response<ProductCommentResponse>>(null) {

                    @Override
                    public void onResponse(boolean isNotNull, Response<ProductCommentResponse> commentResponse) {
                        isLoading = false;
                        if (isNotNull && commentResponse != null && commentResponse.getData() != null) {
                            // isLoading is already cleared, so a finished or detached host just
                            // drops the page.
                            if (mAttachActivity == null || mAttachActivity.isFinishing()) {
                                return;
                            }
                            mLlNoComments.setVisibility(View.GONE);
                            List<Comments> mComments = commentResponse.getData()
                                    .getList();
                            int pageCount = commentResponse.getData().getPageCount();
                            transformVideoImage(mComments, pageCount, commentResponse.getData().isHasNext());
                        } else {
                            mCurrentPage--;
                            mLlNoComments.setVisibility(
                                    mCommentsList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * 图片列表数据转换为video数据
     *
     * @param mCommentsList data
     * @param pageCount     pager count
     * @param hasNext       next
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(List<Comments> mCommentsList, int pageCount, boolean hasNext) {
        if (mCommentsList != null && mCommentsList.size() > 0) {
            Observable.create((ObservableEmitter<List<Comments>> emitter) -> {
                // Iterating as ProductComments compiles only because Comments is assignable to
                // ProductComments, the same relation that the ArrayList copy in
                // processCommentsList relies on.
                for (ProductComments videos : mCommentsList) {
                    List<String> images = videos.getCommentImages();
                    List<String> images1 = videos.getCommentImages1();
                    List<CommentVideoData> list = videos.getVideos();
                    List<CommentVideoData> list3 = videos.getAdditionVideoes();
                    if (images != null) {
                        // A null list is created and set back on the comment so the appended
                        // images are kept.
                        if (list == null) {
                            list = new ArrayList<>();
                            videos.setVideos(list);
                        }
                        for (String image : images) {
                            CommentVideoData data3 = new CommentVideoData();
                            data3.setImageUrl(image);
                            list.add(data3);
                        }
                    }
                    if (images1 != null) {
                        if (list3 == null) {
                            list3 = new ArrayList<>();
                            videos.setAdditionVideoes(list3);
                        }
                        for (String image1 : images1) {
                            CommentVideoData data3 = new CommentVideoData();
                            data3.setImageUrl(image1);
                            list3.add(data3);
                        }
                    }
                    Objects.toString(videos.getVideos());
                }
                emitter.onNext(mCommentsList);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Comments>>() {


                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    String msg = e.getMessage();
                }

                @Override
                public void onNext(@NonNull List<Comments> comments) {
                    processCommentsList(comments, pageCount, hasNext);
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }
            });
        } else {
            processCommentsList(new ArrayList<>(), pageCount, hasNext);
        }
    }

    /**
     * The parameter shadows the field, so this.mCommentsList is the accumulated list and
     * mCommentsList is the new page.
     */
    private void processCommentsList(List<Comments> mCommentsList, int pageCount, boolean hasNext) {
        if (mCommentsList == null || mCommentsList.isEmpty()) {
            mNoMoreData = true;
            // With nothing loaded and either no default count or an active tag, only the footer
            // and the panel are set. Otherwise setDefaultGoodCount appends the placeholder after
            // the final page.
            if (this.mCommentsList.isEmpty() && (defaultGoodCount == 0 || !TextUtils.isEmpty(mCommentTag))) {
                commentListAdapter.setFootType(51);
                if (!TextUtils.isEmpty(labCountString) && TextUtils.equals("0", labCountString)) {
                    mLlNoComments.setVisibility(View.VISIBLE);
                } else {
                    mLlNoComments.setVisibility(View.GONE);
                }
            } else {
                setDefaultGoodCount(defaultGoodCount);
                if (this.mCommentsList.size() > 0) {
                    commentListAdapter.setFootType(51);
                }
            }
        } else {
            mAllPage = pageCount;
            mLlNoComments.setVisibility(View.GONE);
            ArrayList<ProductComments> newPics = new ArrayList<>(mCommentsList);
            // The offset is the list size before addAll, e.g. 10 loaded plus a page of 10
            // registers the new ones at 10, so this call has to come before the append.
            getPictureManager().addComments(this.mCommentsList.size(), newPics);
            this.mCommentsList.addAll(mCommentsList);
            commentListAdapter.setData(this.mCommentsList);
            // A page can be non-empty and still be the last one; it then ends paging the same way
            // an empty page does.
            if (!hasNext) {
                mNoMoreData = true;
                setDefaultGoodCount(defaultGoodCount);
                if (this.mCommentsList.size() > 0) {
                    commentListAdapter.setFootType(51);
                }
            }
            // Runs after every non-empty page, so the Q&A preview is reattached once more items
            // exist.
            getAskRiderData();
        }
        // The first processed page creates and binds the tracker. After a reset, page 1 refreshes
        // it so the new list is counted again.
        if (exposeTimeTrackBinder == null) {
            exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
            exposeTimeTrackBinder.bindRecycleView(recyclerView);
            getLifecycle().addObserver(exposeTimeTrackBinder);
        } else if (mCurrentPage == 1) {
            //确保在页面刷新的时候触发埋点
            exposeTimeTrackBinder.refreshPage();
        }
    }


    @SuppressLint("AutoDispose")
    public void getAskRiderData() {
        new ProductQaDataSourceImpl().loadProductQaPreview(pid, 2, new CommonMaybeObserver<Response<TopicQaData>>() {
            @Override
            public void onResponse(@Nullable Response<TopicQaData> response) {
                if (response == null || Util.isContextInvalid(mAttachActivity)) {
                    return;
                } else {
                    TopicQaData data = response.getData();
                    if (data == null) return;
                    List<ProductQa> askRiderList = data.getResult();
                    // An empty or missing Q&A result changes nothing.
                    if (mCommentsList == null || askRiderList == null || askRiderList.size() <= 0) {
                        return;
                    }
                    if (mCommentsList.size() > 9) {
                        Comments comments = mCommentsList.get(8);
                        if (comments != null) {
                            comments.setBbsPost(askRiderList);
                        } else {
                            return;
                        }
                        if (commentListAdapter != null) {
                            commentListAdapter.setData(mCommentsList);
                        }
                    } else if (mCommentsList.size() > 0) {
                        Comments commentEntity;
                        if (mCommentsList.getLast().getType() != 1003) {
                            commentEntity = mCommentsList.get(mCommentsList.size() - 1);
                        } else if (mCommentsList.size() > 1) {
                            commentEntity = mCommentsList.get(mCommentsList.size() - 2);
                        } else {
                            return;
                        }
                        if (commentEntity != null) {
                            commentEntity.setBbsPost(askRiderList);
                        } else {
                            return;
                        }
                        if (commentListAdapter != null) {
                            commentListAdapter.setData(mCommentsList);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        //mNoMoreData 是否已加载玩所有页面
        if (!isLoading && !mNoMoreData) {
            initData();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void lazyLoad() {
        if (mAttachActivity == null) {
            return;
        }
        if (mIsFirst) {
            mIsFirst = false;
            reCommentAllInitData();
        } else {
            if (exposeTimeTrackBinder != null) {
                exposeTimeTrackBinder.refreshPage();
            }
        }
    }

    @Override
    public void laviesad() {
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorAutoComments("a1.b64.c608.listing", AutoCommentActivity.PAGE_URL, productId + "|" + mVariantID);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == COMMENT_DETAIL_REQUEST_CODE) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            int position = data.getIntExtra("Position", -1);
            if (comment != null && comment.isVoted()) {
                if (position != -1 && mCommentsList != null
                        && position < mCommentsList.size()) {
                    mCommentsList.set(position, comment);
                    if (commentListAdapter != null) {
                        commentListAdapter.updateItem(comment, position);
                    }
                    getPictureManager().updateComment(comment);
                }
            }
        } else if (LOGIN_REQUEST_CODE == requestCode && resultCode == 1000) {
            reCommentAllInitData();
        } else if (data != null && requestCode == COMMENT_ZOOM_REQUEST_CODE) {
            if (commentListAdapter != null) {
                commentListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorAutoComments("a1.b64.c608.listing", AutoCommentActivity.PAGE_URL, productId + "|" + mVariantID);
        }
    }

    /**
     * 数据加载
     */
    public void reCommentAllInitData() {
        if (mAttachActivity != null && !mAttachActivity.isFinishing()) {
            getPictureManager().clear();
            mCurrentPage = 0;
            mCommentsList.clear();
            commentListAdapter.setData(null);
            mNoMoreData = false;
            commentListAdapter.setResetFootType(true);
            commentListAdapter.setFootType(34);
            if (exposeTimeTrackBinder != null) {
                exposeTimeTrackBinder.sensorAutoComments("a1.b64.c608.listing", AutoCommentActivity.PAGE_URL, productId + "|" + mVariantID);
                mLastSensorTag = mCommentTag;
            }
            initData();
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
    public void onDetach() {
        super.onDetach();
        mAttachActivity = null;
    }

    /**
     * Stores the count first, so an early call from the host takes effect later through
     * processCommentsList. With a tag set, only footer 51 is set, and only when mAllPage is 0, and
     * no placeholder is added. Without a tag and once paging has ended, the placeholder replaces a
     * trailing type 1003 item or is appended, so the list keeps at most one.
     */
    public void setDefaultGoodCount(int count) {
        this.defaultGoodCount = count;
        if (!TextUtils.isEmpty(mCommentTag)) {
            if (mAllPage == 0) {
                commentListAdapter.setFootType(51);
            }
            return;
        }
        if (mNoMoreData && recyclerView != null) {
            if (defaultGoodCount > 0) {
                withDefaultComment.setDefaultGoodCount(defaultGoodCount);
                withDefaultComment.setDefaultText(defaultText);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                withDefaultComment.setDefaultGoodCount(0);
                withDefaultComment.setDefaultText(defaultText);
            }
            if (mCommentsList != null) {
                if (mCommentsList.size() != 0 && mCommentsList.getLast().getType() == 1003) {
                    mCommentsList.set(mCommentsList.size() - 1, withDefaultComment);
                } else {
                    mCommentsList.add(withDefaultComment);
                }
                commentListAdapter.setData(mCommentsList);
            }
        }
    }

    /**
     * Only stored; the placeholder receives it at the next setDefaultGoodCount call, so it should
     * be set before the count.
     */
    public void setDefaultText(String text) {
        this.defaultText = text;
    }

    /**
     * Kept on the fragment and forwarded to the adapter once it exists.
     */
    public void setFavourableRate(String favourableRate) {
        this.favourableRate = favourableRate;
        if (commentListAdapter != null) {
            commentListAdapter.setFavourableRate(favourableRate);
        }
    }

    /**
     * List and tag-exposure tracking happen only when the adapter exists, i.e. after onCreateView.
     */
    public void setLabelList(List<LabelBean> list) {
        if (commentListAdapter != null) {
            commentListAdapter.setLabelList(list);
            CommentTrackHelper.trackShowTags(list);
        }
    }

    /**
     * Only the KEY_ALL tab accepts a change to the header checkbox flag.
     */
    public void setNeedHeader(boolean needHeadTag) {
        if (keyPosition == KEY_ALL
                && needHeadTag != mNeedHeadCheckBox) {//全部Tab下切换是否显示 主商品是否有评论选择
            mNeedHeadCheckBox = needHeadTag;
        }
    }

    /**
     * m1 and m2 compare against the old ids before they are overwritten. With isRefresh, a new
     * product clears the label filter and reloads, while the same product with a new variant only
     * refreshes the Q&A preview for the new pid. Without isRefresh the values are just stored.
     */
    public void setProductInfo(String productId, String variantId, ArrayList<String> skuIds, String categoryCode, String pName, String pUrl, boolean isRefresh) {
        boolean m1 = !TextUtils.equals(productId, this.productId);
        boolean m2 = !TextUtils.equals(variantId, this.mVariantID);
        this.productId = productId;
        this.mVariantID = variantId;
        this.pid = getPIdString(productId, variantId);
        this.pName = pName;
        this.pUrl = pUrl;
        this.skuIds = skuIds;
        this.categoryCode = categoryCode;
        if (isRefresh) {
            if (m1) {
                mCommentTag = "";
                mLabelId = 0;
                mLabelType = 0;
                commentListAdapter.setSelectLabelTag("", 0);
                reCommentAllInitData();
            } else if (m2) {
                if (mCommentsList != null && !mCommentsList.isEmpty()) {
                    getAskRiderData();
                }
            }
        }
    }

    /**
     * Exactly "0" shows the no-comments panel. Before the view exists the value is only stored,
     * and iniView reads it then.
     */
    public void setTagsNumber(String labCount) {
        this.labCountString = labCount;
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
}
