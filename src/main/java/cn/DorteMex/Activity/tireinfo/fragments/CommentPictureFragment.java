/*
 * Shows a paged grid of picture and video thumbnails taken from product comments. lazyLoad calls
 * reGetPictureData once, which resets all paging state and calls initData. initData posts a JSON
 * request for the next page. A non-empty result goes to transformVideoImage, which turns image
 * URLs into video entries on an io thread. processCommentData then flattens every comment's media
 * into pictureList on the main thread and refreshes the adapter. onScroll asks for more pages
 * while page is below mAllPage and no request is running. A click hands the accumulated lists to
 * ZoomPhotoActivity through LargeIntentDataManager.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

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

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ZoomPhotoActivity;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.gallery.adapter.PictureGridViewAdapter;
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
import cn.DorteMex.util.LifecycleTransformers.FragmentLifecycleTransformer;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.GridViewWithHeaderAndFooter;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.support.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片晒单
 *
 */
public class CommentPictureFragment extends Base2Fragment implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * The footer parent holds two alternative rows, layout_foot for loading and layout_foot3 for
     * the end of the list, and onScroll picks which one shows.
     */
    private LinearLayout ll_footer_parent_view, ll_footer1,
            ll_footer3;
    private LinearLayout mLlNoComments;


    /**
     * commentsList gathers the comments from every page in order. pictureList has one entry per
     * media item, and each entry points back into commentsList by index.
     */
    private List<Comments> commentsList = new ArrayList<>();
    private List<CommentPictureBean> pictureList = new ArrayList<>();
    private BaseActivity mAttachedActivity;
    /**
     * page is the last page requested, where 0 means none yet, and mAllPage is the server's page
     * count. keyPosition defaults to -1 and is sent as commentType.
     */
    private int page = 0, mAllPage = 0, keyPosition;
    private String mVariantID, productId;
    private CommentDetailParamsEntity commentDetailParams;
    private PictureGridViewAdapter pictureGridViewAdapter;
    /**
     * isLoading blocks overlapping requests. isShow lets the end-of-list footer be decided once
     * per request. mNoMoreData is set when a page comes back empty.
     */
    private boolean isLoading = false, isShow = true, mNoMoreData;
    @ICommentType private String intoType;

    /**
     * Makes lazyLoad fetch only the first time it runs after attach.
     */
    private boolean mIsFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mAttachedActivity = (BaseActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks arriving after detach find null and return early.
        mAttachedActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(cn.DorteMex.android.R.layout.fragment_tire_comment_picture, container, false);
        initArgumentData();
        initView(view);
        return view;
    }

    private void initArgumentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to -1 when the argument is missing, and that value is then sent as the
            // comment type.
            keyPosition = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            mVariantID = bundle.getString("variantId");
            intoType = bundle.getString("intotype");
            commentDetailParams = (CommentDetailParamsEntity) bundle.getSerializable("commentDetailParams");
        }
    }

    private void initView(View view) {
        // Inflates the footer with the attached activity, so onAttach must have run before
        // onCreateView.
        ll_footer_parent_view = (LinearLayout) LayoutInflater.from(
                mAttachedActivity).inflate(R.layout.myscroll_foot, null);
        ll_footer1 = (LinearLayout) ll_footer_parent_view
                .findViewById(R.id.layout_foot);
        TextView text_footer_status = (TextView) ll_footer_parent_view
                .findViewById(R.id.text_footer_status);
        text_footer_status.setText(R.string.loadingmore);
        ll_footer3 = (LinearLayout) ll_footer_parent_view
                .findViewById(R.id.layout_foot3);
        mLlNoComments =  view.findViewById(cn.DorteMex.android.R.id.ll_fragment_comment_pic_no_comments);
        GridViewWithHeaderAndFooter comments_picture_gridview = view.findViewById(cn.DorteMex.android.R.id.comments_picture_gridview);
        comments_picture_gridview.setOnScrollListener(this);
        comments_picture_gridview.setOnItemClickListener(this);

        // Passes false for isSelectable, so tapping the footer does not reach onItemClick as a
        // normal item.
        comments_picture_gridview.addFooterView(ll_footer_parent_view, null,
                false);
        pictureGridViewAdapter = new PictureGridViewAdapter(mAttachedActivity);
        comments_picture_gridview.setAdapter(pictureGridViewAdapter);
    }

    @SuppressLint("AutoDispose")
    private void initData() {

        // Returns before touching page, so an invalid context leaves the paging state unchanged.
        if (Util.isContextInvalid(getActivity())) {
            return;
        }
        // page is advanced before the request and stepped back on failure. For example, if page 2
        // fails, page returns to 1 and the next scroll asks for page 2 again.
        page++;
        isLoading = true;
        // Resetting isShow lets onScroll decide the end footer again once this load finishes.
        isShow = true;
        JSONObject parent = new JSONObject();
        try {
            parent.put("pageNumber", page);
            parent.put("commentType", keyPosition);
            parent.put("label","");
            parent.put("channel","8手机");
            parent.put("apiVersion", AppContextHolder.getAppVersion());
            // skuId joins the product and variant ids with a pipe, in the same form
            // ZoomPhotoReqData receives on click.
            parent.put("skuId", TextUtil.nullToEmpty(productId) + "|" + TextUtil.nullToEmpty(mVariantID));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parent.toString());
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductComment(body)
                .compose(new FragmentLifecycleTransformer<Response<ProductCommentResponse>>(this))
                .subscribe(new BaseMaybeObserver<Response<ProductCommentResponse>>(null) {

            @Override
            public void onResponse(boolean success, Response<ProductCommentResponse> response) {
                if (getAttachedActivity() == null || getAttachedActivity().isFinishing()) {
                    return;
                }
                isLoading = false;
                if (success && response != null && response.getData() != null) {
                    // mAllPage is refreshed on every success, and onScroll compares it with page
                    // to decide whether to load more.
                    mAllPage = response.getData().getPageCount();
                    List<Comments> list = response.getData().getList();
                    // A non-empty list is processed asynchronously. An empty one marks the data
                    // exhausted and shows the empty view only when nothing has loaded so far.
                    if (list != null && !list.isEmpty()) {
                        transformVideoImage(list);
                    } else {
                        mNoMoreData = true;
                        if (pictureList == null || pictureList.size() <= 0) {
                            getNoCommentsView().setVisibility(View.VISIBLE);
                        } else {
                            getNoCommentsView().setVisibility(View.GONE);
                        }

                    }
                    // The footer is hidden as soon as any success arrives, even before the
                    // asynchronous media conversion has finished.
                    getFooterParentView().setVisibility(View.GONE);
                } else {
                    if (getAttachedActivity() == null || getAttachedActivity().isFinishing()) {
                        return;
                    }
                    isLoading = false;
                    // Undoes the increment from initData so that the failed page is requested
                    // again later.
                    page--;
                    NotifyMsgHelper.showMessage(getAttachedActivity(),
                            "网络不给力,请稍后重试!", false);
                    // Pictures from earlier pages stay visible after a failure, and the empty view
                    // appears only when the grid is empty.
                    if (pictureList == null || pictureList.size() <= 0) {
                        getNoCommentsView().setVisibility(View.VISIBLE);
                    } else {
                        getNoCommentsView().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(final List<Comments> commentList) {
        // Changes each Comments object in place. Every URL in getCommentImages becomes an
        // image-only CommentVideoData added after the existing videos, and getCommentImages1 feeds
        // getAdditionVideoes the same way. For example, a comment with 2 videos and 3 images ends
        // with 5 entries, the videos first. Missing lists are created and set on the comment.
        Observable.create((ObservableOnSubscribe<List<Comments>>) emitter -> {
            List<String> commentImages1, commentImages;
            List<CommentVideoData> videos1, videos;
            for (Comments comment : commentList) {
                commentImages = comment.getCommentImages();
                commentImages1 = comment.getCommentImages1();
                videos = comment.getVideos();
                videos1 = comment.getAdditionVideoes();
                if (commentImages != null) {
                    if (videos == null) {
                        videos = new ArrayList<>();
                        comment.setVideos(videos);
                    }
                    for (String url : commentImages) {
                        CommentVideoData data = new CommentVideoData();
                        data.setImageUrl(url);
                        videos.add(data);
                    }
                }
                if (commentImages1 != null) {
                    if (videos1 == null) {
                        videos1 = new ArrayList<>();
                        comment.setAdditionVideoes(videos1);
                    }
                    for (String url : commentImages1) {
                        CommentVideoData data = new CommentVideoData();
                        data.setImageUrl(url);
                        videos1.add(data);
                    }
                }
                Objects.toString(comment.getVideos());
            }
            // Emits the whole converted list once and never calls onComplete, so onNext runs a
            // single time on the main thread.
            emitter.onNext(commentList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Comments>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<Comments> comments) {
                processCommentData(comments);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.getMessage();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    private void processCommentData(List<Comments> list) {
        if (commentsList == null) commentsList = new ArrayList<>();
        // index is the size of commentsList before the new page is appended, so index + i is the
        // comment's position in the combined list. For example, with 20 comments already loaded,
        // the fourth new comment (i = 3) gets position 23.
        int index = commentsList.size();
        commentsList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            // The casts need getVideos and getAdditionVideoes to return ArrayList instances.
            // transformVideoImage creates ArrayLists only when those lists were null.
            ArrayList<CommentVideoData> videos = (ArrayList<CommentVideoData>) list.get(i).getVideos();
            if (videos != null && !videos.isEmpty()) {
                for (int j = 0; j < videos.size(); j++) {
                    CommentPictureBean picturesBean = new CommentPictureBean();
                    picturesBean.setPicture(videos.get(j).getImageUrl());
                    picturesBean.setVideo(videos.get(j).getVideoUrl());
                    picturesBean.setTime(videos.get(j).getVideoTime());
                    // Within each comment, the main entries are added before the addition entries,
                    // and all of them carry the same comment position.
                    picturesBean.setCommentPosition(index + i);
                    pictureList.add(picturesBean);
                }
            }
            ArrayList<CommentVideoData> additionVideoes = (ArrayList<CommentVideoData>) list.get(i).getAdditionVideoes();
            if (additionVideoes != null && !additionVideoes.isEmpty()) {
                for (int j = 0; j < additionVideoes.size(); j++) {
                    CommentPictureBean picturesBean = new CommentPictureBean();
                    picturesBean.setPicture(additionVideoes.get(j).getImageUrl());
                    picturesBean.setVideo(additionVideoes.get(j).getVideoUrl());
                    picturesBean.setTime(additionVideoes.get(j).getVideoTime());
                    picturesBean.setCommentPosition(index + i);
                    pictureList.add(picturesBean);
                }
            }
        }

        // Passes the whole accumulated list each time, not just the new page.
        pictureGridViewAdapter.setData(pictureList);
    }

    /**
     * 懒加载
     */
    @Override
    public void lazyLoad() {
        // A call that comes before attach leaves mIsFirst true, so a later call can still perform
        // the first load.
        if (mAttachedActivity == null) {
            return;
        }
        if (mIsFirst) {
            mIsFirst = false;
            reGetPictureData();
        }
    }

    private void reGetPictureData() {
        if (mAttachedActivity == null || mAttachedActivity.isFinishing()) {
            return;
        }
        // With page at 0, the increment in initData requests page 1.
        page = 0;
        mNoMoreData = false;
        commentsList.clear();
        pictureList.clear();
        pictureGridViewAdapter.clear();
        if(mLlNoComments!=null){
            mLlNoComments.setVisibility(View.GONE);
        }
        if (ll_footer_parent_view != null) {
            ll_footer_parent_view.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Requests the next page when the last visible position is the final item, no request is
        // running and the server reported more pages. For example, with page 1 of mAllPage 3,
        // reaching the bottom requests page 2.
        if (mAllPage > page) {
            if (view.getLastVisiblePosition() == totalItemCount - 1
                    && !isLoading) {
                ll_footer_parent_view.setVisibility(View.VISIBLE);
                if (!mNoMoreData) {
                    initData();
                }
            }
        }
        // Runs once per load after the first page. While a request is running, isLoading is true,
        // so this block stays skipped. It swaps the loading row for the end row, and that row
        // shows only when there are more than 12 pictures.
        if (view.getLastVisiblePosition() == totalItemCount - 1
                && !isLoading && page != 0 && isShow) {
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

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The position is forwarded unchanged to the zoom screen as the clicked picture's index.
        if (position <= pictureList.size()) {
            if (mAttachedActivity == null) {
                // The click is still recorded for tracking even when the fragment is detached.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            // The lists travel through LargeIntentDataManager under the keys "picture" and
            // "comments" instead of as Intent extras.
            LargeIntentDataManager.getInstance().put("picture", pictureList);
            LargeIntentDataManager.getInstance().put("comments",
                    commentsList);

            // Carries the current page, the total pages, keyPosition, the same skuId as the
            // request, the clicked position, intoType and the "comment" source.
            ZoomPhotoReqData params = new ZoomPhotoReqData(
                    page,
                    mAllPage,
                    keyPosition,
                    TextUtil.nullToEmpty(productId) + "|" + TextUtil.nullToEmpty(mVariantID),
                    null,
                    null,
                    -1,
                    null,
                    position,
                    intoType,
                    "comment"
            );

            LargeIntentDataManager.getInstance().put("comments_intent_data", params);
            Intent intent = new Intent(mAttachedActivity,
                    ZoomPhotoActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * This method and rePictureInitData both restart loading from page 1.
     */
    public void rePictureCarGoodsData() {
        reGetPictureData();
    }

    public void rePictureInitData() {
        reGetPictureData();
    }

    @Override
    public void laviesad() {
    }

    public void uploadLogCarTab() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("PID", productId);
        jsonObject.put("click", "晒图");
        String action ;
        // Only TYPE_CP selects the car-product action. Any other intoType, including null, logs
        // the tire action.
        if (TextUtils.equals(intoType, ICommentType.TYPE_CP)) {
            action = "goodsdetail_carproduct_comment_click";
        } else {
            action = "goodsdetail_tire_comment_click";
        }
        TuHuLog.getInstance().trackEvent(mAttachedActivity,
                BaseActivity.PreviousClassName,
                "CommentPictureFragment",
                action,
                JSON.toJSONString(jsonObject));
    }

    public void setPictureNum(int productPicTotalCount) {
    }

    /**
     * Read by the response callback to hide the footer after a successful load.
     */
    public LinearLayout getFooterParentView() {
        return ll_footer_parent_view;
    }

    /**
     * The response callback checks this for null or finishing before it touches any view.
     */
    public BaseActivity getAttachedActivity() {
        return mAttachedActivity;
    }

    /**
     * The response callback uses this to toggle the empty view from the current pictureList size.
     */
    public LinearLayout getNoCommentsView() {
        return mLlNoComments;
    }

}
