/*
 * Shows the media attached to product comments as a paged grid, fetching one page at a time from
 * the comment service. lazyLoad or either public reload method calls reGetPictureData, which
 * resets the paging state and calls initData. On success, initData hands the page to
 * transformVideoImage, which turns image URLs into video entries off the main thread.
 * processCommentData then flattens each comment's media into pictureList and refreshes the
 * adapter. onScroll requests further pages while the server's page count exceeds page. onItemClick
 * passes both lists and the paging state to the zoom screen.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.gallery.adapter.PictureGridViewAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.tireinfo.entity.ICommentType;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductCommentResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LifecycleTransformers;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.GridViewWithHeaderAndFooter;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.support.AppContextHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uithread.MainScheduler;

import app.track.CommentTrackHelper;

import schedulers.RxSchedulers;

/**
 * Acts as its own grid scroll listener, which drives paging, and item click listener, which opens
 * the zoom view. mAttachedActivity is only set between onAttach and onDetach, and most callbacks
 * return early without it.
 */
public class AutoCommentPictureFragment extends Base2Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private BaseActivity mAttachedActivity;

    /**
     * These views are inflated in initView, so they are null until onCreateView has run;
     * ll_footer1 is the loading row and ll_footer3 the bottom row.
     */
    private LinearLayout ll_footer1, ll_footer3, ll_footer_parent_view; // 底部父布局，包含正在加载和已全部加载完成俩个布局


    /**
     * 0 means no page has been requested yet; initData increments it before each request and the
     * failure branch decrements it again.
     */
    private int page = 0; // 当前页数
    private boolean isLoading = false; // 标识是否正在加载数据
    /**
     * Reset to true on every request, so the end-of-list footer is set up at most once per loaded
     * page.
     */
    private boolean isShow = true; // 标识是否显示底部布局
    /**
     * Sent as commentType; it is -1 only when arguments exist but lack the key, and stays 0 when
     * there are no arguments at all.
     */
    private int keyPosition; // 当前tab 下标
    /**
     * Total page count from the last successful response. For example, after page 1 of 3 a scroll
     * to the end loads page 2, and once page reaches 3 no further request starts.
     */
    private int mAllPage = 0;
    private String productId, skuId;
    private String categoryCode;
    private ArrayList<String> skuIds;
    @ICommentType
    private String intoType;
    private CommentDetailParamsEntity commentDetailParams;

    /**
     * Each CommentPictureBean's commentPosition is an index into commentsList, so the two lists
     * are filled and cleared together.
     */
    private List<Comments> commentsList = new ArrayList<>(); // 评论数据
    private List<CommentPictureBean> pictureList = new ArrayList<>(); // 晒图数据

    private PictureGridViewAdapter pictureGridViewAdapter;
    private LinearLayout mLlNoComments;

    /**
     * Set when a page comes back empty and cleared only by reGetPictureData; while it is set,
     * onScroll shows the footer but requests nothing.
     */
    private boolean mNoMoreData;
    /**
     * Makes lazyLoad fetch only once; later reloads go through the public methods.
     */
    private boolean mIsFirst = true;

    @Override
    public void laviesad() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mAttachedActivity = (BaseActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_auto_comment_picture, container, false);
        // Arguments are read before any request can start, because requests are only made after
        // the view exists.
        initArgumentData();
        initView(view);
        return view;
    }

    private void initArgumentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyPosition = arguments.getInt("keyPosition", -1);
            productId = arguments.getString("productId");
            skuId = arguments.getString("skuId");
            skuIds = arguments.getStringArrayList("skuIds");
            categoryCode = arguments.getString("categoryCode");
            intoType = arguments.getString("intotype");
            commentDetailParams = (CommentDetailParamsEntity) arguments.getSerializable("commentDetailParams");
        }
    }

    private void initView(View itemView) {
        // Inflated without a parent; it is attached to the grid at 144 as a non-selectable footer.
        ll_footer_parent_view = (LinearLayout) LayoutInflater.from(mAttachedActivity).inflate(R.layout.myscroll_foot, null);
        ll_footer1 = (LinearLayout) ll_footer_parent_view.findViewById(R.id.layout_foot);
        TextView text_footer_status = (TextView) ll_footer_parent_view.findViewById(R.id.text_footer_status);
        text_footer_status.setText(R.string.loadingmore);
        ll_footer3 = (LinearLayout) ll_footer_parent_view.findViewById(R.id.layout_foot3);

        mLlNoComments = (LinearLayout) itemView.findViewById(cn.DorteMex.android.R.id.ll_fragment_comment_pic_no_comments);
        GridViewWithHeaderAndFooter comments_picture_gridview = (GridViewWithHeaderAndFooter) itemView.findViewById(cn.DorteMex.android.R.id.comments_picture_gridview);
        comments_picture_gridview.setOnScrollListener(this);
        comments_picture_gridview.setmCusOnItemClickListener(this);
        comments_picture_gridview.addFooterView(ll_footer_parent_view, null, false);
        pictureGridViewAdapter = new PictureGridViewAdapter(mAttachedActivity);
        comments_picture_gridview.setAdapter(pictureGridViewAdapter);
    }

    /**
     * Both public entry points do a full reload from page 1.
     */
    public void rePictureInitData() {
        reGetPictureData();
    }

    public void rePictureCarGoodsData() {
        reGetPictureData();
    }

    @Override
    public void lazyLoad() {
        // Returning here leaves mIsFirst true, so a later call after attachment still performs the
        // first load.
        if (mAttachedActivity == null) {
            return;
        }
        //在此处实现fragment的懒加载  第一次滚到该界面时才加载内容
        if (mIsFirst) {
            mIsFirst = false;
            reGetPictureData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last item is visible and no request is in flight. Because
        // initData sets isLoading, the block below is skipped in the same callback.
        if (mAllPage > page) {
            if (view.getLastVisiblePosition() == totalItemCount - 1
                    && !isLoading) {
                ll_footer_parent_view.setVisibility(View.VISIBLE);
                if (mNoMoreData) {
                } else {
                    initData();
                }

            }
        }
        // Once at least one page has loaded and nothing is loading, the footer is switched to its
        // end state: the loading row is hidden and the bottom row appears only when there are more
        // than 12 pictures.
        if (view.getLastVisiblePosition() == totalItemCount - 1 && !isLoading && page != 0) {
            if (isShow) {
                ll_footer_parent_view.setVisibility(View.VISIBLE);
                ll_footer1.setVisibility(View.GONE);
                if (pictureList != null && pictureList.size() <= 12) {
                    ll_footer3.setVisibility(View.GONE);
                } else {
                    ll_footer3.setVisibility(View.VISIBLE);
                }
                isShow = false;
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void initData() {
        // Returns before page is incremented, so an invalid context leaves all paging state
        // unchanged.
        if (Util.isContextInvalid(getActivity())) return;
        page++;
        isLoading = true;
        isShow = true;
        // If a put throws, the exception is reported and the request still goes out with whichever
        // fields were added before it.
        JSONObject object = new JSONObject();
        try {
            object.put("pageNumber", page);
            object.put("commentType", keyPosition);
            // label is always empty and channel is a fixed value; only skuIds and categoryCode are
            // optional.
            object.put("label", "");
            object.put("channel", "8手机");
            object.put("apiVersion", AppContextHolder.getApiVersion());
            object.put("skuId", TextUtil.nullToEmpty(skuId));
            JSONArray jsonArray = new JSONArray();
            // skuIds and categoryCode are added to the body only when they are present.
            if (null != skuIds && !skuIds.isEmpty()) {
                for (String id : skuIds) {
                    jsonArray.put(id);
                }
                object.put("skuIds", jsonArray);
            }
            if (!TextUtils.isEmpty(categoryCode)) {
                object.put("categoryCode", categoryCode);
            }
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody be = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductComment(be)
                .compose(new LifecycleTransformers.FragmentLifecycleTransformer<>(this))
                .subscribe(new BaseMaybeObserver<Response<ProductCommentResponse>>(null) {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ProductCommentResponse> tuHuData) {
                        // While the activity is gone or finishing, the response is dropped and no
                        // state is updated.
                        if (mAttachedActivity == null || mAttachedActivity.isFinishing()) return;
                        isLoading = false;
                        if (isSuccess && tuHuData != null && tuHuData.getData() != null) {
                            // The page count is stored on every successful response, including an
                            // empty one.
                            mAllPage = tuHuData.getData().getPageCount();

                            List<Comments> list = tuHuData.getData().getList();
                            // An empty page ends paging. The no-comments view appears only if
                            // nothing at all has been collected.
                            if (list == null || list.isEmpty()) {  //没有更多数据
                                mNoMoreData = true;
                                if (pictureList != null && pictureList.size() > 0) {
                                    mLlNoComments.setVisibility(View.GONE);
                                } else {
                                    mLlNoComments.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The pictures appear asynchronously after the transform, while
                                // the footer below is hidden right away.
                                transformVideoImage(list);
                            }
                            ll_footer_parent_view.setVisibility(View.GONE);
                        } else {
                            if (mAttachedActivity == null || mAttachedActivity.isFinishing()) return;
                            isLoading = false;
                            // Undoing the increment means the next scroll retries the same page
                            // number.
                            page--;
                            NotifyMsgHelper.showMessage(mAttachedActivity, "网络不给力,请稍后重试!", false);
                            if (pictureList != null && pictureList.size() > 0) {
                                mLlNoComments.setVisibility(View.GONE);
                            } else {
                                mLlNoComments.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(List<Comments> commentList) {
        // Changes the comments in place on a background scheduler and emits the same list once on
        // the main scheduler; onComplete is never emitted.
        Observable.create((ObservableOnSubscribe<List<Comments>>) emitter -> {
                    for (Comments productComments : commentList) {
                        List<String> commentImages = productComments.getCommentImages();
                        List<String> commentImages1 = productComments.getCommentImages1();
                        List<CommentVideoData> videos = productComments.getVideos();
                        List<CommentVideoData> videos1 = productComments.getAdditionVideoes();
                        // Image URLs are appended after any existing videos. For example, one
                        // video and two images give a list of three, with the video first.
                        if (commentImages != null) {
                            // The new list is stored on the comment so that processCommentData can
                            // read it back through getVideos.
                            if (videos == null) {
                                videos = new ArrayList<>();
                                productComments.setVideos(videos);
                            }
                            for (String image : commentImages) {
                                CommentVideoData data = new CommentVideoData();
                                data.setImageUrl(image);
                                videos.add(data);
                            }
                        }
                        // Same conversion for the additional images, which go into the additional
                        // video list.
                        if (commentImages1 != null) {
                            if (videos1 == null) {
                                videos1 = new ArrayList<>();
                                productComments.setAdditionVideoes(videos1);
                            }
                            for (String image1 : commentImages1) {
                                CommentVideoData data = new CommentVideoData();
                                data.setImageUrl(image1);
                                videos1.add(data);
                            }
                        }
                        Objects.toString(productComments.getVideos());
                    }
                    emitter.onNext(commentList);
                }
        ).subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.get())
                .subscribe(new Observer<List<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Comments> commentList) {
                        // Runs on the main scheduler, so both lists and the adapter are only
                        // changed there.
                        processCommentData(commentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 处理评论请求数据
     */
    private void processCommentData(List<Comments> commentList) {
        if (commentsList == null) {
            commentsList = new ArrayList<>();
        }
        // Index of the first new comment. For example, with 10 comments already held, the new
        // comment at i = 1 gets position 11.
        int orderPosition = commentsList.size(); // 评论数据的顺序下标
        commentsList.addAll(commentList);

        for (int i = 0; i < commentList.size(); i++) {
            // The cast needs an ArrayList instance or it throws ClassCastException; the lists
            // created in transformVideoImage are ArrayLists.
            ArrayList<CommentVideoData> productCommentes = (ArrayList<CommentVideoData>) commentList.get(i).getVideos();
            if (productCommentes != null && !productCommentes.isEmpty()) {
                for (int j = 0; j < productCommentes.size(); j++) {
                    CommentPictureBean bean = new CommentPictureBean();
                    bean.setPicture(productCommentes.get(j).getImageUrl());
                    bean.setVideo(productCommentes.get(j).getVideoUrl());
                    bean.setTime(productCommentes.get(j).getVideoTime());
                    // Primary and additional media of one comment all point back to the same
                    // comment index.
                    bean.setCommentPosition(orderPosition + i);
                    pictureList.add(bean);
                }
            }
            ArrayList<CommentVideoData> productCommentes1 = (ArrayList<CommentVideoData>) commentList.get(i).getAdditionVideoes();
            if (productCommentes1 != null && !productCommentes1.isEmpty()) {
                for (int j = 0; j < productCommentes1.size(); j++) {
                    CommentPictureBean bean = new CommentPictureBean();
                    bean.setPicture(productCommentes1.get(j).getImageUrl());
                    bean.setVideo(productCommentes1.get(j).getVideoUrl());
                    bean.setTime(productCommentes1.get(j).getVideoTime());
                    bean.setCommentPosition(orderPosition + i);
                    pictureList.add(bean);
                }
            }
        }
        // The whole accumulated list is passed each time, not just the new page.
        pictureGridViewAdapter.setData(pictureList);
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions and a detached fragment still get the click tracked, but nothing
        // opens.
        if (position > pictureList.size() || mAttachedActivity == null) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        // The data travels through LargeIntentDataManager under these keys; the Intent itself
        // carries no extras.
        LargeIntentDataManager.getInstance().put("picture", pictureList);
        LargeIntentDataManager.getInstance().put("comments", commentsList);

        // Passes the current paging state and the clicked grid position along with the request
        // parameters.
        ZoomPhotoReqData photoReqData = new ZoomPhotoReqData(page, mAllPage, keyPosition, skuId, null, null, 0, -1, null, position, intoType, "comment", skuIds, categoryCode);
        LargeIntentDataManager.getInstance().put("comments_intent_data", photoReqData);
        startActivity(new Intent(mAttachedActivity, ZoomPhotoActivity.class));
        CommentTrackHelper.trackClickPicture();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void reGetPictureData() {
        if (mAttachedActivity == null || mAttachedActivity.isFinishing()) {
            return;
        }
        // Setting page to 0 makes initData's increment request page 1.
        page = 0;
        mNoMoreData = false;
        commentsList.clear();
        pictureList.clear();
        pictureGridViewAdapter.clear();
        // The empty view and footer can still be null if the view has not been created yet.
        if (mLlNoComments != null) {
            mLlNoComments.setVisibility(View.GONE);
        }
        if (ll_footer_parent_view != null) {
            ll_footer_parent_view.setVisibility(View.GONE);
        }

        // initData runs after the lists are cleared, so fresh results never mix with old ones.
        initData();

    }


    /**
     * 上传点击统计
     */
    public void uploadLogCarTab() {
        // Uses the fastjson JSONObject, serialized with JSON.toJSONString below.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("PID", productId);
        jsonObject.put("click", "晒图");
        // Only an intoType of "cp" selects the car-product action; any other value, including
        // null, selects the tire action.
        String action = TextUtils.equals(intoType, "cp") ? "goodsdetail_carproduct_comment_click" : "goodsdetail_tire_comment_click";
        TuHuLog.getInstance().logEvent(mAttachedActivity, BaseActivity.PreviousClassName,
                "CommentPictureFragment",
                action,
                JSON.toJSONString(jsonObject));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes pending responses and later callbacks return early.
        mAttachedActivity = null;
    }

    public void setPictureNum(int num) {
    }
}
