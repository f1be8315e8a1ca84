/*
 * Shows a product's comments as a paged, filterable list that grows as the user scrolls and ends
 * in a summary item. The host activity's onAttach supplies the activity, onCreateView reads the
 * arguments and builds the adapter, and setProductInfo fixes the product key. The first lazyLoad
 * then calls refreshComments, which resets paging and requests page one through initData. Each
 * response passes through processComments, which builds video entries off the main thread, and
 * then onCommentsLoaded, which appends to the shared comments list, the adapter and the picture
 * browser. Tag and level-label choices reset the list and reload it. Picture taps hand cached data
 * to the zoom screen.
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


import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.CarGoodsCommentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.holder.CommentItemHolder;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.Activity.forum.BbsQaService;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.CarGoodsCommentAdapter.CommentActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductCommentResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LifecycleTransformers;
import cn.DorteMex.util.CommentTrackUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;

import app.core.support.AppContextHolder;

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

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Implements LoadMoreListener, so the recycler view calls onLoadMore to fetch the next page.
 */
public class CarGoodsCommentListFragment extends Base2Fragment implements View.OnClickListener, LoadMoreListener {

    /**
     * Host activity, set in onAttach and nulled in onDetach; the network callbacks check it for
     * null so they stop touching views once the fragment is detached.
     */
    private Activity activity;

    private XRecyclerView recyclerView;
    private CarGoodsCommentAdapter adapter;
    private LinearLayout emptyLayout;
    private boolean needHeadTag;
    /**
     * commentTag and levelLabel are kept mutually exclusive by the two tag listeners; vehicleId is
     * sent only when labelType is 7.
     */
    private String commentTag, levelLabel,vehicleId;
    private int labelType;

    public static final int TYPE_ESSENCE = 0;//精华评价
    public static final int TYPE_STORE = 2;
    /**
     * Read from the "keyPosition" argument, with -1 when absent; it selects essence (0) or store
     * (2) handling and is sent as commentType.
     */
    private int commentType;
    /**
     * productKey is the id pair used for forum posts and tracking, and is set only by
     * setProductInfo.
     */
    private String productId, variantId, productKey;
    /**
     * Created lazily by ensureImageBrowser; it mirrors the comments list so the zoom screen can
     * page through pictures.
     */
    private PictureCommentManager imageBrowser;
    /**
     * 请求评价详情页的requestCode
     */
    private static final int REQUEST_COMMENT_DETAIL = 1008;
    private static final int REQUEST_LOGIN = 1009;
    /**
     * Backing list shared by the adapter, the picture browser offsets and the forum post
     * attachment; once the last page is reached, a single summary item of type 1003 sits at its
     * end.
     */
    private LinkedList<Comments> comments = new LinkedList<>();
    /**
     * Makes lazyLoad trigger the first network load only once per fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Set while a page request is in flight so onLoadMore does not start a second one.
     */
    private boolean loading;
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1; a
     * failed request decrements it again so the same page is retried.
     */
    private int pageNumber = 0;//当前页
    /**
     * Blocks onLoadMore once the server's page count is reached or an empty page arrives.
     */
    private boolean lastPage;
    private int totalCount = 0;
    /**
     * Reused summary row, typed 1003 in initViews, and placed or replaced at the list end by
     * addSummaryItem.
     */
    private Comments summaryComment;
    private String productName, productUrl;
    private static final int REQUEST_ZOOM_PHOTO = 1007;
    /**
     * Total page count from the latest response; 0 is treated as the last page.
     */
    private int maxPageCount;
    /**
     * Tag under which pending exposures are reported; it is switched to the new commentTag only
     * after the old exposures are sent.
     */
    private String currentTag;
    private ItemExposeOneTimeTracker exposeTracker;
    private String noCommentFlag;


    /**
     * Builds the product key: ("123", "") gives "123" and ("123", "45") gives "123|45"; a null
     * productId with empty variant gives "null" through string concatenation.
     */
    private String buildProductKey(String productId, String variantId) {
        return TextUtils.isEmpty(variantId) ? productId
                + "" : productId + "|" + variantId;
    }

    /**
     * Reports the exposures collected so far under the current tag, if the tracker has been
     * created by a first load.
     */
    @Override
    protected void laviesad() {
        if (exposeTracker != null) {
            exposeTracker.sensorComments("/accessory/item/comments", getCurrentTag());
        }
    }

    /**
     * 当前自动曝光的标签
     */
    private String getCurrentTag() {
        // Falls back to an empty tag both for store comments and for every other type.
        if (!TextUtils.isEmpty(currentTag)) {
            return currentTag;
        }
        if (commentType == TYPE_STORE) {
            return "";
        }
        return "";
    }

    @Override
    protected void lazyLoad() {
        // Without a host activity there is nothing to load into, and firstLoad stays true so a
        // later call can still load.
        if (activity == null) return;
        if (firstLoad) {
            firstLoad = false;
            refreshComments();
        } else if (exposeTracker != null) {
            exposeTracker.cleanCache();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_product_comment_all, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave the fields at their defaults, so commentType stays 0, which
            // equals TYPE_ESSENCE.
            commentType = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            variantId = bundle.getString("variantId");
            needHeadTag = bundle.getBoolean("needHeadTag");
            commentTag = bundle.getString("commentTag");
            labelType = bundle.getInt("labelType");
            vehicleId = bundle.getString("vehicleId");
            // The starting tag also becomes the exposure tag, so the first report uses it.
            currentTag = commentTag;
        }
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.ll_fragment_car_product_comment_all_no_comments);
        // noCommentFlag may already have been set by setNoCommentFlag before the view existed, so
        // its "0" state is applied here.
        if (!TextUtils.isEmpty(noCommentFlag) && TextUtils.equals("0", noCommentFlag)) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }


        recyclerView = view.findViewById(R.id.rv_fragment_car_product_comment_all);
        // Uses the activity from onAttach, which runs before onCreateView.
        adapter = new CarGoodsCommentAdapter(activity, false, this, 2);
        adapter.setSelectedTag(commentTag);
        initListeners();
        recyclerView.init(adapter, this);
        // The summary row is prepared here but only added to the list by addSummaryItem on the
        // last page.
        summaryComment = new Comments();
        summaryComment.setType(1003);
    }

    private void initListeners() {
        adapter.setCommentItemListener(new CommentItemHolder.CommentItemListener() {
            @Override
            public void onLabelExposed(String tag, int type, final int position, String page) {
                CommentTrackUtil.trackLabelExposure(productKey, tag, type, position, page);

            }

            @Override
            public void onRefresh(boolean isBuy) {
                // A refresh request from an item restarts paging from page 1.
                refreshComments();
            }

            @Override
            public void onTagSelected(String tag, int type) {
                commentTag = tag;
                // 标签为空时，把 labelType 设置为默认值
                // 否则直接赋值
                labelType = TextUtils.isEmpty(commentTag) ? 0 : type;
                adapter.setSelectedTag(commentTag);
                // Choosing a comment tag drops any level label and unselects the label chips, so
                // the request filters by one kind of label at a time.
                if (!TextUtils.isEmpty(commentTag)) {
                    levelLabel = "";
                    clearLabelSelection();
                }
                // Every tag change reloads from the first page with the new filter.
                refreshComments();
            }
        });
        adapter.setCommentTagListener(new CarGoodsCommentAdapter.CommentTagListener() {
            @Override
            public void onLevelLabelSelected(String tag, int type) {
                // A level label takes the type from the chip, while a non-empty one clears
                // commentTag, the mirror of onTagSelected.
                levelLabel = tag;
                labelType = type;
                if (!TextUtils.isEmpty(levelLabel)) {
                    commentTag = "";
                }
                // The adapter is re-told the (possibly cleared) comment tag so its tag row no
                // longer shows it selected.
                if (adapter != null) {
                    adapter.setSelectedTag(commentTag);
                }
                refreshComments();

            }

            @Override
            public void onLabelExposed(String tag, int type, final int position, String page) {
                CommentTrackUtil.trackLabelExposure(productKey, tag, type, position, page);

            }
        });

        adapter.setCommentActionListener(new CommentActionListener() {
            @Override
            public void onTagsCleared() {
            }

            @Override
            public void onTopicClick(int id) {
                // The topic detail screen is opened through its route (/bbs/topic).
                RouterUtil.open(mActivity, "/bbs/topic?topicId=" + id);
            }

            @Override
            public void onCommentClick(View view, int position, final Comments comments) {
                // 跳转评价详情页
                if (comments != null) {
                    // The detail screen receives the host's detail params when present, plus the
                    // list position, which it sends back so onActivityResult can replace the right
                    // row.
                    Bundle bundle = new Bundle();
                    if (getArguments() != null) {
                        CommentDetailParamsEntity paramsEntity = (CommentDetailParamsEntity) getArguments().getSerializable("commentDetailParams");
                        if (paramsEntity != null) {
                            bundle.putSerializable("params", paramsEntity);
                        }
                    }
                    bundle.putString("intotype", "");
                    bundle.putInt("Position", position);
                    bundle.putString("commentId",
                            "" + comments.getCommentId());
                    // Started with REQUEST_COMMENT_DETAIL so its result reaches onActivityResult.
                    RouterBuilder.create(FilterRouterAtivityEnums.accessoryCommentDetail.getFormat())
                            .extras(bundle).requestCode(REQUEST_COMMENT_DETAIL).navigate(mActivity);
                }

            }



            @SuppressLint("NonConstantResourceId")
            @Override
            public void onViewClick(View view) {
                // Only the ask-rider view reacts; it opens the forum list for this product key,
                // name and image URL.
                if (view.getId() == R.id.ll_ask_rider) {
                    Intent intent = new Intent(activity, BBSListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", productKey);
                    bundle.putString("pName", productName);
                    bundle.putString("pUrl", productUrl);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onStoreCommentClick(View view, StoreComment storeComment) {
                // Store comment details open without a request code, so no result comes back to
                // this fragment.
                if (storeComment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intotype", "");
                    bundle.putString("commentId",
                            "" + storeComment.getCommentId());
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle)
                            .navigate(mActivity);
                }

            }

            @Override
            public void onImagesClick(int position, ArrayList<String> images) {

            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onPictureClick(int position, boolean isPraise, int type) {
                // imageBrowser has been created by ensureImageBrowser in refreshComments before
                // any comment is shown.
                if (activity == null) return;
                // 打开大图浏览，将评论列表信息传递给大图浏览，以便判断获取更多
                List<cn.DorteMex.domain.ProductComments> commentList = new ArrayList<>(comments);
                imageBrowser.buildPictures(commentList, position, isPraise, type);

                // 缓存图片数据
                LargeIntentDataManager.getInstance().put("picture", imageBrowser.getPictures());
                LargeIntentDataManager.getInstance().put("comments", imageBrowser.getComments());

                // 组装数据并传递给大图浏览
                int initIndex = imageBrowser.getCurrentIndex();
                // Pages are counted as 10 comments each; with 25 loaded, the current page is 25 /
                // 10 = 2.
                int currentCount = imageBrowser.getComments().size();
                int maxPage = currentCount / 10;
                // While more pages remain, one more is allowed, so 25 loaded and not last gives
                // maxPage 3, letting the zoom screen fetch onward.
                if (!lastPage) {
                    maxPage += 1;
                }

                CommentDetailParamsEntity paramsEntity = null;
                // The detail activity's params take precedence over the fragment argument.
                if (activity instanceof AutomotiveProductsDetialUI) {
                    paramsEntity = ((AutomotiveProductsDetialUI) activity).getCommentParams();
                } else if (getArguments() != null) {
                    paramsEntity = (CommentDetailParamsEntity) getArguments().getSerializable("commentDetailParams");
                }

                // The key sent here joins productId and variantId with "|" even when variantId is
                // empty, unlike buildProductKey.
                ZoomPhotoReqData zoomPhotoData = new ZoomPhotoReqData(currentCount / 10,
                        maxPage,
                        commentType,
                        new StringBuilder().append(StringUtils.nullToEmpty(productId)).append("|").append(variantId).toString(),
                        vehicleId,
                        commentTag,
                        labelType,
                        paramsEntity,
                        initIndex,"", "comment");
                // The request data travels through LargeIntentDataManager rather than intent
                // extras; the zoom screen is started with REQUEST_ZOOM_PHOTO so its return
                // refreshes the adapter.
                LargeIntentDataManager.getInstance().put("comments_intent_data", zoomPhotoData);
                startActivityForResult(new Intent(activity, ZoomPhotoActivity.class), REQUEST_ZOOM_PHOTO);
            }

            @Override
            public void onStoreCommentSelected(StoreComment storeComment) {

            }
        });
    }

    @NonNull
    private PictureCommentManager ensureImageBrowser() {
        // Lazily creates the browser so the refresh, load and result paths share one instance.
        if (imageBrowser == null) {
            imageBrowser = new PictureCommentManager();
        }
        return imageBrowser;
    }

    /**
     * Runs on an io thread from processComments. For each comment, every main image string and
     * every additional image string is passed to addCommentVideo with the matching video list, and
     * the list is created and set on the comment when absent. It then emits the same list once.
     */
    private static void prepareVideos(List<Comments> commentsList, ObservableEmitter<List<Comments>> emitter)
            throws Exception {
        for (Comments model : commentsList) {
            List<String> images = model.getCommentImages();
            List<String> images1 = model.getCommentImages1();
            List<CommentVideoData> videos = model.getVideos();
            List<CommentVideoData> addVideos = model.getAdditionVideoes();
            if (images != null) {
                if (videos == null) {
                    videos = new ArrayList<>();
                    model.setVideos(videos);
                }
                for (String image : images) {
                    app.common.util.StringUtils.addCommentVideo(image, videos);
                }
            }
            if (images1 != null) {
                if (addVideos == null) {
                    addVideos = new ArrayList<>();
                    model.setAdditionVideoes(addVideos);
                }
                for (String image : images1) {
                    app.common.util.StringUtils.addCommentVideo(image, addVideos);
                }
            }
            Objects.toString(model.getVideos());
        }
        // Emits only after every comment has been processed, so onCommentsLoaded sees complete
        // video lists.
        emitter.onNext(commentsList);
    }

    /**
     * A null list means no data: paging stops, and the empty layout shows only when nothing is
     * loaded and either the total is 0 or a tag filter is active. Otherwise a summary row is
     * added.
     */
    private void onCommentsLoaded(List<Comments> allComments, int maxPage) {
        if (allComments != null) {
            maxPageCount = maxPage;
            emptyLayout.setVisibility(View.GONE);


            // 新增评价需要追加到大图浏览
            List<Comments> newComments = new ArrayList<>(allComments);
            // The offset is taken before addAll, so it is the index of the first new comment; with
            // 20 shown and 10 arriving, the browser inserts at 20.
            ensureImageBrowser().addComments(comments.size(), new ArrayList<>(newComments));

            comments.addAll(allComments);
            adapter.setData(comments);
            // Example: with a page count of 3, the third request leaves pageNumber at 3, so the
            // list is finished and gets its summary row and footer state 51.
            if (maxPageCount == pageNumber || maxPageCount == 0) {
                lastPage = true;
                addSummaryItem(totalCount);
                if (comments.size() > 0) adapter.setFooterState(51);
            }
            // Forum posts are re-fetched after every page so they attach to the current ninth or
            // last comment.
            loadBbsPosts();

            // An empty page also ends paging; processComments turns a null list into this case.
            if (allComments.isEmpty()) {
                //"加载完毕，追加一条全部评价提示"
                lastPage = true;
                addSummaryItem(totalCount);
            }
        } else {
            lastPage = true;
            if (comments.isEmpty() && (totalCount == 0 || !TextUtils.isEmpty(commentTag))) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                addSummaryItem(totalCount);
                if (comments.size() > 0) adapter.setFooterState(51);
            }
        }

        // The tracker is created on the first load and bound to the recycler view and the fragment
        // lifecycle.
        if (exposeTracker == null) {
            exposeTracker = new ItemExposeOneTimeTracker();
            exposeTracker.bindRecycleView(recyclerView);
            getLifecycle().addObserver(exposeTracker);
        } else if (pageNumber == 1) {
            exposeTracker.cleanCache();
        }
    }

    /**
     * Only flags the labels as unselected; the adapter is not redrawn here, and the refresh that
     * follows redraws it.
     */
    private void clearLabelSelection() {
        if (adapter != null) {
            List<LabelBean> labelBeans = adapter.getLabels();
            if (labelBeans != null && !labelBeans.isEmpty()) {
                for (LabelBean labelBean : labelBeans) {
                    labelBean.setSelected(false);
                }
            }
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void processComments(List<Comments> commentsList, final int pageCount) {
        // A null page is passed on as an empty list, which onCommentsLoaded treats as the end of
        // paging.
        if (commentsList == null) {
            onCommentsLoaded(new ArrayList<Comments>(), pageCount);
            return;
        }

        // Video preparation runs on the io scheduler and results are delivered on the main thread,
        // where the views are updated.
        Observable.<List<Comments>>create(emitter -> prepareVideos(commentsList, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Comments>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<Comments> processedComments) {
                        onCommentsLoaded(processedComments, pageCount);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.getMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void initData() {
        // Increments before building the request so the JSON carries the new page number.
        pageNumber++;
        loading = true;
        if (Util.isActivityInvalid(getActivity())) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("commentType", commentType);
            // The label is always sent, even when empty; the level label is added only when set.
            jsonObject.put("label", commentTag);
            if (!TextUtils.isEmpty(levelLabel)) {
                jsonObject.put("levelLabel",
                        levelLabel);
            }
            if (labelType == 7) {
                jsonObject.put("vehicleId",
                        vehicleId);
            }
            jsonObject.put("channel", "");
            jsonObject.put("apiVersion",
                    AppContextHolder.getApiVersion());
            // The product and variant ids are joined with "|", with null turned into an empty
            // string on each side.
            jsonObject.put("",
                    StringUtils.nullToEmpty(productId) + "|" + StringUtils.nullToEmpty(
                            variantId));

        } catch (JSONException e) {
            // A JSON error is reported, and the request is still sent with whatever fields were
            // put.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductComment(requestBody)
                .compose(LifecycleTransformers.bindLifecycle(this))
                .subscribe(new BaseMaybeObserver<Response<ProductCommentResponse>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccessful, Response<ProductCommentResponse> response) {
                        // Cleared before the activity check so a finished screen does not leave
                        // loading set.
                        loading = false;
                        if (isSuccessful && response != null && response.getData() != null) {
                            if (activity == null || activity.isFinishing()) return;

                            // 隐藏无评价状态
                            emptyLayout.setVisibility(View.GONE);
                            List<Comments> allComments = response.getData().getList();
                            final int pageCount = response.getData().getPageCount();
                            processComments(allComments, pageCount);
                        } else {
                            // Rolls back the page number so the next onLoadMore retries the same
                            // page; the empty hint shows only if nothing has loaded yet.
                            pageNumber -= 1;
                            emptyLayout.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches up to 2 forum Q&A posts for productKey and attaches them to one comment so the
     * adapter can show them inside the list.
     */
    @SuppressLint("AutoDispose")
    public void loadBbsPosts() {
        BbsQaService bbsQaService = new BbsQaService();
        bbsQaService.getProductQaList(productKey, 2, new CommonMaybeObserver<Response<TopicQaData>>() {
            @Override
            protected void onResponse(@Nullable Response<TopicQaData> response) {
                if (response == null || Util.isActivityInvalid(activity)) return;
                TopicQaData data = response.getData();
                if (data == null) return;
                List<ProductQa> posts = data.getResult();
                if (comments != null && posts != null && posts.size() > 0) {
                    // With more than 9 comments the posts go on the ninth (index 8). Otherwise
                    // they go on the last real comment, skipping a trailing summary, so 5 rows
                    // ending in a summary use index 3.
                    if (comments.size() > 9) {
                        Comments model = comments.get(8);
                        if (model != null) {
                            model.setBbsPost(posts);
                            if (adapter != null) adapter.setData(comments);
                        }
                    } else if (comments.size() > 0) {
                        Comments model = null;
                        //保存在最后一条评价（非汇总项）上
                        if (comments.getLast().getType() != 1003) {
                            model = comments.get(comments.size() - 1);
                        } else if (comments.size() > 1) {
                            model = comments.get(comments.size() - 2);
                        }
                        if (model != null) {
                            model.setBbsPost(posts);
                            if (adapter != null) adapter.setData(comments);
                        }
                    }
                }
            }
        });

    }

    /**
     * Restarts loading from page 1. The host detail activity's product and variant ids replace the
     * stored ones, though productKey is not rebuilt here.
     */
    public void refreshComments() {
        if (activity == null || activity.isFinishing()) return;

        ensureImageBrowser().clear();

        if (activity instanceof AutomotiveProductsDetialUI) {
            productId = ((AutomotiveProductsDetialUI) activity).getProductId();
            variantId = ((AutomotiveProductsDetialUI) activity).getVid();
        }
        pageNumber = 0;
        comments.clear();
        // Clears the adapter before reloading so old rows vanish while the new first page loads.
        adapter.setData(null);

        // 重置精华评价的计数
        if (commentType == TYPE_ESSENCE) {
            adapter.setEssenceCount(0);
        }
        lastPage = false;
        adapter.setFooterEnabled(true);
        // Footer state 34 is set at the start of each load; onCommentsLoaded and addSummaryItem
        // switch it to 51 when the list ends.
        adapter.setFooterState(34);
        if (exposeTracker != null) {
            // Exposures gathered so far are reported under the old tag before currentTag moves to
            // the new filter; reversing the order would attribute them to the new tag.
            exposeTracker.sensorComments("/accessory/item/comments", getCurrentTag());
            currentTag = commentTag;
        }
        initData();
    }

    /**
     * Stores the total. With a comment tag no summary row is added, and only the footer changes
     * when there are no pages. Without a tag it runs only on the last page and keeps exactly one
     * summary row at the end of the list.
     */
    public void addSummaryItem(int totalCount) {
        this.totalCount = totalCount;
        if (!TextUtils.isEmpty(commentTag)) {
            //商品评价带标签
            if (maxPageCount == 0) adapter.setFooterState(51);
            return;
        }
        if (lastPage && recyclerView != null) {
            if (this.totalCount > 0) {
                summaryComment.setDefaultGoodCount(this.totalCount);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                summaryComment.setDefaultGoodCount(0);
            }
            if (comments != null) {
                //替换最后一个全部带已替换就不再重复添加
                if (comments.size() == 0 || comments.getLast().getType() != 1003) {
                    comments.add(summaryComment);
                } else {
                    comments.set(comments.size() - 1, summaryComment);
                }
                adapter.setData(comments);
            }
        }

    }

    /**
     * Ignored until onCreateView has created the adapter.
     */
    public void setLabels(List<LabelBean> defaults, List<LabelBean> attrs) {
        if (adapter != null) {
            adapter.setLabels(defaults, attrs);
        }
    }

    public void setNeedHeadTag(boolean needHeadTag) {
        // Only the essence list keeps this flag; other types ignore it.
        if (commentType == TYPE_ESSENCE && needHeadTag != this.needHeadTag) {
            this.needHeadTag = needHeadTag;
        }
    }

    /**
     * Stores the product identity and, when startQuery is set, reacts to what changed. A new
     * product id clears the tag and reloads, which needs the adapter from onCreateView. A variant
     * change only re-fetches forum posts for the new key, and only if comments are already loaded.
     */
    public void setProductInfo(String pid, String vid, String pName, String pUrl,
                               boolean startQuery) {
        boolean isPidChanged = !TextUtils.equals(pid, this.productId);
        boolean isVidChanged = !TextUtils.equals(vid, this.variantId);
        this.productId = pid;
        this.variantId = vid;
        this.productKey = buildProductKey(pid, vid);
        this.productName = pName;
        this.productUrl = pUrl;
        if (startQuery) {
            if (isPidChanged) {
                this.commentTag = "";
                this.labelType = 0;
                adapter.setSelectedTag("");
                refreshComments();
            } else if (isVidChanged) {
                if (comments != null && !comments.isEmpty()) {
                    loadBbsPosts();
                }
            }
        }
    }

    /**
     * 设置无评价的提示标识变量，标识为"0"时显示无评价提示语
     */
    public void setNoCommentFlag(String noCommentFlag) {
        // The adapter and the empty layout are updated only if they exist; otherwise initViews
        // applies the flag later.
        this.noCommentFlag = noCommentFlag;
        if (adapter != null) adapter.setNoCommentFlag(this.noCommentFlag);
        if (emptyLayout != null) {
            if (TextUtils.equals("0", this.noCommentFlag)) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Whether the product has comments at all: without any, the empty hint is shown (as with the
     * "0" flag of setNoCommentFlag).
     */
    public void setHasComment(boolean hasComment) {
        // Shares emptyLayout with setNoCommentFlag and the load callbacks, so whichever runs last
        // decides its visibility.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(hasComment ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both branches keep the same instance; the type check itself has no effect on the stored
        // field.
        if (activity instanceof AutomotiveProductsDetialUI) {
            this.activity = (AutomotiveProductsDetialUI) activity;
        } else {
            this.activity = activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks see null and return early instead of touching a detached screen.
        activity = null;
    }

    @Override
    public void onLoadMore() {
        // Ignores scroll events while a request is in flight or after the last page.
        if (!loading && !lastPage) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the pending exposures when the screen leaves the foreground.
        if (exposeTracker != null) {
            exposeTracker.sensorComments("/accessory/item/comments", getCurrentTag());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a voted comment returned from the detail screen, with a position still inside the
        // list, replaces the stored row, the adapter row and the browser copy.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == REQUEST_COMMENT_DETAIL) {
            Comments modifiedComment = (Comments) data.getSerializableExtra("Comment");
            int commentPosition = data.getIntExtra("Position", -1);

            // 已点赞时更新数据
            if (modifiedComment != null && modifiedComment.isVoted()
                    && commentPosition != -1 && comments != null && commentPosition < comments.size()) {
                comments.set(commentPosition, modifiedComment);
                if (adapter != null)
                    adapter.updateComment(modifiedComment, commentPosition);

                ensureImageBrowser().updateComment(modifiedComment);
            }
        } else if (REQUEST_LOGIN == requestCode && resultCode == 1000) {
            refreshComments();
        } else if (data != null && requestCode == REQUEST_ZOOM_PHOTO && adapter != null) {
            // 评论可能发生改变，全部刷新
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切片页面加载数据更新
     *
     * @param recommendData 加载的数据
     */
    public void onTaskFinish(cn.dortemex.baseutility.bean.Response recommendData) {
        // An alternate load path fed by the page that owns this fragment; it mirrors initData's
        // callback and then hands "Data" and "MaxPageCount" to processComments.
        loading = false;
        if (activity == null || activity.isFinishing()) return;
        if (recommendData != null && recommendData.isSuccessful()) {
            emptyLayout.setVisibility(View.GONE);

            // 精华评价需处理首页的精华评价部分
            if (commentType == TYPE_ESSENCE && pageNumber == 1 && TextUtils.isEmpty(commentTag)) {
                List<Comments> essenceComments = recommendData.getList("EssenceComment",
                        new Comments());
                // The adapter gets the essence count, 0 when the list is missing.
                adapter.setEssenceCount(essenceComments == null ? 0 : essenceComments.size());

                if (essenceComments != null && !essenceComments.isEmpty()) {
                    // Same video preparation as prepareVideos, but run directly on the calling
                    // thread.
                    for (Comments model : essenceComments) {
                        List<String> images = model.getCommentImages();
                        List<String> images1 = model.getCommentImages1();
                        List<CommentVideoData> videos = model.getVideos();
                        List<CommentVideoData> addVideos = model.getAdditionVideoes();
                        if (images != null) {
                            if (videos == null) {
                                videos = new ArrayList<>();
                                model.setVideos(videos);
                            }
                            for (String image : images) {
                                app.common.util.StringUtils.addCommentVideo(image, videos);
                            }
                        }
                        if (images1 != null) {
                            if (addVideos == null) {
                                addVideos = new ArrayList<>();
                                model.setAdditionVideoes(addVideos);
                            }
                            for (String image : images1) {
                                app.common.util.StringUtils.addCommentVideo(image, addVideos);
                            }
                        }
                        Objects.toString(model.getVideos());
                    }

                    // Essence comments go in first, before the regular page is appended by
                    // processComments.
                    comments.addAll(essenceComments);

                    // 新精华评论追加
                    ensureImageBrowser().addComments(0, new ArrayList<>(essenceComments));
                }
                adapter.setData(comments);
            }

            List<Comments> allComments = recommendData.getList("Data", new Comments());
            // A missing page count gives 0, which onCommentsLoaded treats as the last page.
            int pageCount = recommendData.getInt("MaxPageCount", 0);
            processComments(allComments, pageCount);
        } else {
            // Same rollback as in initData, so the page is retried on the next load.
            pageNumber -= 1;
            emptyLayout.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
