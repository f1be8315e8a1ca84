/*
 * Builds a product's comment section: a score line, a "see all" count, tappable label chips and up
 * to two top comments, whose rows an adapter builds into a LinearLayout. Two separate requests
 * feed it. loadTopComments fetches comments, keeps the first two, prepares their media lists on an
 * io thread and hands them to showComments on the main thread. loadCommentStatistic fetches the
 * comment count, favourable rate and labels. The favourableRate and compositeScore fields, filled
 * by these two paths, decide what refreshScore shows. Clicks go out through CommentActionListener,
 * and replies that arrive after the activity finishes or while the holder is unbound are dropped.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.widget.DrawableTarget;
import cn.DorteMex.Activity.Hub.Adapter.CommentAllAndReportAdapter;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentResponseBean;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.LifecycleTransformers;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StatisticsUtils;
import cn.DorteMex.util.CommentTrackUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.core.support.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAllCommentHolder extends BaseHolder {

    /**
     * Callbacks to the host screen. The score row and the "see all" text both call onLabelSelected
     * with an empty label and type 0, while label chips pass their own name and type.
     */
    public interface CommentActionListener {
        void onReset();

        /**
         * Receives the comment list, the selected pictures and the current index, all three as
         * built by PictureCommentManager.buildPictures.
         */
        void onCommentPicturesClick(List<ProductComments> comments, List<CommentPictureBean> selected, int i);

        void onCommentSelected(Comments selected, int i);

        void onLabelSelected(String label, int type);
    }

    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.textView29)
    TextView tvScoreTitle;
    @BindView(R.id.tv_fragment_car_detail_see_all_comment_num)
    TextView tvSeeAllCommentNum;
    @BindView(R.id.ll_fragement_car_goods_details_comments)
    LinearLayout mDetailsCommentsParent;

    @BindView(R.id.car_produce_detail_comment_list_layout)
    LinearLayout ll_comment_list;
    @BindView(R.id.fl_product_comment_tags)
    FlowLayout flCommentTags;
    @BindView(R.id.rl_product_comment_tags_root)
    RelativeLayout rlCommentTagsRoot;


    // data
    private String productId, sourcePage;
    /**
     * Percentage as a string. loadCommentStatistic resets it to "0" on every call, and
     * refreshScore prefers it to the composite score whenever it parses to 50 or more.
     */
    private String favourableRate;
    /**
     * Set only through setCompositeScore. It is shown only when favourableRate is below 50.
     */
    private String compositeScore;
    private String vehicleId;
    /**
     * Backing list of the adapter. The rows in ll_comment_list are added in the same order, so a
     * list index is also a child index. onCommentVoted and onCommentClick rely on this.
     */
    private List<Comments> comments = new ArrayList<>();
    private CommentAllAndReportAdapter adapter = null;
    /**
     * Created on the first image click and reused after that.
     */
    private PictureCommentManager pictureHelper;
    private CommentActionListener listener;

    public ProductAllCommentHolder(AppCompatActivity activity, Fragment fragment,
                                   String productId, String sourcePage, String vehicleId) {
        super(activity, fragment);
        // The bound views are used right after super returns, so the binding has to be complete by
        // then.
        tvSeeAllCommentNum.getPaint().setFakeBoldText(true);
        SensorsDataAPI.sharedInstance().setViewID(tvSeeAllCommentNum, "accessory_item_see_all_comment");
        this.productId = productId;
        this.sourcePage = sourcePage;
        this.vehicleId = vehicleId;
        // Needs the activity set by super and the comments list already created.
        initAdapter();
    }

    private void updateLabels(CommentStatisticData data) {
        if (data != null) {
            renderLabels(data.getLabels());
        } else {
            rlCommentTagsRoot.setVisibility(View.GONE);
        }
    }

    private void updateStatistic(CommentStatisticData item) {
        if (item != null) {
            String commentTimes = item.getCommentTimes();
            // Shows "view all reviews (n)". For example, commentTimes "12" gives "查看全部评价 (12)".
            tvSeeAllCommentNum.setText("查看全部评价 (" + commentTimes + ")");
            // A "0" count hides the whole comment section. An empty count leaves its visibility as
            // it was.
            if (!TextUtils.isEmpty(commentTimes)) {
                if (TextUtils.equals(commentTimes, "0")) {
                    mDetailsCommentsParent.setVisibility(View.GONE);
                } else {
                    mDetailsCommentsParent.setVisibility(View.VISIBLE);
                }
            }
            favourableRate = item.getFavourableRate();
        }
        // Runs even when item is null. In that case it uses the "0" rate that loadCommentStatistic
        // set.
        refreshScore();
    }

    private void initAdapter() {
        adapter = new CommentAllAndReportAdapter(activity, comments, 1);
        adapter.setShowItemBottomSpace(false);
        // Only the three-argument onImageClick does anything here. Row taps come from the click
        // listeners that showComments sets on each row.
        adapter.setAdapterClickListener(new cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener() {
            @Override
            public void askRiderOnMoreClick(View view) {

            }

            @Override
            public void onItemClick(View view, int position, Comments oldComment) {

            }

            @Override
            public void onTagClick(int position) {

            }

            @Override
            public void onOtherProductCommentCLick(StoreComment comment) {

            }

            @Override
            public void onTopicReplyClick(int position) {

            }

            @Override
            public void onContentOnlyClick() {

            }

            @Override
            public void onItemClick(View view, StoreComment comment) {

            }

            @Override
            public void onImageClick(int position, ArrayList<String> selected) {

            }

            @Override
            public void onImageClick(int position, boolean checked, int type) {
                if (pictureHelper == null) {
                    pictureHelper = new PictureCommentManager();
                }
                // The copy keeps the adapter's list out of the helper's hands. The assignment
                // compiles only because Comments is a subtype of ProductComments.
                List<ProductComments> productComments = new ArrayList<>(comments);
                pictureHelper.buildPictures(productComments, position, checked, type);
                if (listener != null) {
                    listener.onCommentPicturesClick(pictureHelper.getComments(), pictureHelper.getPictures(),
                            pictureHelper.getCurrentIndex());
                }
            }
        });
    }


    //列表数据
    public void loadTopComments() {
        // Leaves the current rows untouched when the context is no longer usable.
        if (Util.isContextInvalid(activity)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));

        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getSelectProductTopNComments(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response<CommentResponseBean>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<CommentResponseBean> response) {
                        // The holder can be unbound or the activity finishing by the time the
                        // reply arrives. Touching views then is skipped.
                        if (activity != null && !activity.isFinishing() && isBound) {
                            if (response != null && response.isSuccessful() && response.getData() != null) {
                                // Old rows and data are removed before the new ones are added.
                                // showComments also replaces them when its results arrive.
                                ll_comment_list.removeAllViews();
                                // Rows and data are emptied at once, but new rows appear only
                                // later, when processAndShowComments emits its result.
                                comments.clear();
                                List<Comments> commentList = response.getData().getComments();
                                List<Comments> list = new ArrayList<>();
                                if (commentList != null && !commentList.isEmpty()) {
                                    for (int i = 0; i < commentList.size(); i++) {
                                        // Keeps at most the first two comments. For example, five
                                        // comments give indices 0 and 1.
                                        if (i >= 2) break;
                                        list.add(commentList.get(i));
                                    }
                                }
                                // An empty list passes through to showComments, which ignores it,
                                // so the section stays empty.
                                processAndShowComments(list);
                            } else {
                                ll_comment_list.removeAllViews();
                                comments.clear();
                            }
                            // Tells the adapter about the emptied list. showComments notifies
                            // again once it has refilled the list.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    public void loadCommentStatistic() {
        // Reset before the context check. A later refreshScore therefore never shows a rate left
        // over from the previous product, even if this request fails.
        favourableRate = "0";
        if (Util.isContextInvalid(activity)) {
            return;
        }
        JSONObject requestData = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            requestData.put("channel", "8手机");
            requestData.put("apiVersion", AppContextHolder.getApiVersion());
            // The product and vehicle ids are converted with toNonNullString before they go into
            // postData.
            postData.put("productId", StringUtils.toNonNullString(productId));
            postData.put("vehicleId", StringUtils.toNonNullString(vehicleId));
            postData.put("needLevelLabels", false);
            postData.put("sceneChannel", "AutoProduct");
            requestData.put("postData", postData);
        } catch (JSONException e) {
            // A failed put is reported, and the request is still sent with whatever fields made it
            // in.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestData.toString());

        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCommentStatisticForApi(body)
                .compose(LifecycleTransformers::applyMaybeSchedulers)
                .subscribe(new BaseMaybeObserver<Response<CommentStatisticData>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<CommentStatisticData> response) {
                        if (activity != null && !activity.isFinishing() && isBound) {
                            if (response != null && response.isSuccessful() && response.getData() != null) {
                                CommentStatisticData item = response.getData();
                                // Statistics come before labels. A failed or empty reply changes
                                // neither, and the score line is not refreshed.
                                updateStatistic(item);
                                updateLabels(item);
                            }
                        }
                    }
                });

    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public View[] getTrackViews() {
        // Tags the root view so the tracking code gets this section's name.
        rootView.setTag(cn.dortemex.kf.R.id.item_key, "商品评价");
        return new View[]{rootView};
    }

    public void onCommentVoted(Comments comment, int position) {
        if (comment != null && comment.isVoted()) {
            // Changes only voted comments at an index inside the current list, with -1 counting as
            // not found. The entry is replaced and the row at the same child index is redrawn in
            // place.
            if (position != -1) {
                if (comments != null && position < comments.size()) {
                    comments.set(position, comment);
                    if (adapter != null && ll_comment_list != null) {
                        adapter.updateItem(ll_comment_list.getChildAt(position), position, true);
                    }
                }
            }
        }
    }

    /**
     * sourcePage is always taken. A new productId reloads the comments, and a change in either id
     * reloads the statistics. For example, the same product with a new vehicle refreshes only the
     * statistics.
     */
    public void updateProduct(String productId, String sourcePage, String vehicleID) {
        this.sourcePage = sourcePage;
        if (TextUtils.equals(this.productId, productId) && TextUtils.equals(this.vehicleId, vehicleID)) {
            return;
        }
        if (!TextUtils.equals(this.productId, productId)) {
            this.productId = productId;
            loadTopComments();
        }
        this.vehicleId = vehicleID;
        loadCommentStatistic();
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Product of the detail page as product id and sku: the comments are keyed by "pid|sku" (just
     * pid without a sku); the source page stays as it is.
     */
    public void setProductInfo(String productId, String skuId, String vehicleId) {
        // For example, product "123" with sku "A" becomes "123|A", and with an empty sku it stays
        // "123".
        updateProduct(TextUtils.isEmpty(skuId) ? productId : productId + "|" + skuId, sourcePage, vehicleId);
    }

    /**
     * Reloads the top comments and the statistics of the current product.
     */
    public void refresh() {
        loadTopComments();
        loadCommentStatistic();
    }

    /**
     * Removes the comments shown, before the product's comments are loaded again.
     */
    public void clear() {
        // Clears data and rows without notifying the adapter. The next loadTopComments does that.
        comments.clear();
        if (ll_comment_list != null) {
            ll_comment_list.removeAllViews();
        }
    }


    public void setCompositeScore(String score) {
        this.compositeScore = score;
        refreshScore();
    }

    private void refreshScore() {
        // For example, a rate of "98.5" shows "98.5%" titled favourable rate. A rate of "45" with
        // a composite score of "4.8" shows "4.8" titled overall score. Without either, the row is
        // hidden.
        if (StringUtils.parseDouble(favourableRate) >= 50) {
            ll_score.setVisibility(View.VISIBLE);
            tvScoreTitle.setText("好评率");
            StringUtils.setTextAppended(new StringBuilder(),
                    favourableRate,
                    "%",
                    tvScore);
        } else if (StringUtils.parseDouble(compositeScore) > 0) {
            tvScoreTitle.setText("综合评分");
            tvScore.setText(compositeScore);
            ll_score.setVisibility(View.VISIBLE);
        } else {
            ll_score.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_goods_details_comments, null);
    }

    @SensorsDataInstrumented
    @OnClick({R.id.ll_score, R.id.tv_fragment_car_detail_see_all_comment_num})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Both ids log the same click event and open the full list with no label chosen.
        switch (view.getId()) {
            case R.id.ll_score:
            case R.id.tv_fragment_car_detail_see_all_comment_num:
                StatisticsUtils.logClickEvent("detail_allcomment_btn", null, null, null);
                if (listener != null) {
                    listener.onLabelSelected("", 0);
                }
                break;
        }
        // Called for every click, whichever id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void renderLabels(List<LabelBean> labels) {
        // No labels hide the tag container.
        if (labels == null || labels.isEmpty()) {
            rlCommentTagsRoot.setVisibility(View.GONE);
            return;
        }

        // The container is made visible before the null check on the flow layout.
        rlCommentTagsRoot.setVisibility(View.VISIBLE);

        if (flCommentTags == null) {
            return;
        }

        // Old chips are removed first, so repeated statistics loads rebuild the chips rather than
        // add to them.
        flCommentTags.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {

            final LabelBean labelBean = labels.get(i);

            TextView labelView = new TextView(activity);
            // Chips are 28dp tall and as wide as their text, with 8dp to the right and below as
            // spacing in the flow layout.
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(activity, 28));
            int dp8 = DensityUtil.dp2px(activity, 8);
            layoutParams.setMargins(0, 0, dp8, dp8);
            labelView.setLayoutParams(layoutParams);
            labelView.setGravity(Gravity.CENTER);
            labelView.setIncludeFontPadding(false);
            // Falls back to grey when the label's font color is not usable by ColorUtil.
            labelView.setTextColor(ColorUtil.parseColor(labelBean.getFontColor(), Color.parseColor("#666666")));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            labelView.setText(labelBean.getLabelName() + " " + labelBean.getLabelCountString());
            if (!StringUtils.isEmpty(labelBean.getIconUrl())) {
                ImageLoader.with(activity)
                        .setSkipPlaceholder(true)
                        .loadDrawable(labelBean.getIconUrl(), false, new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // setCompoundDrawables draws nothing without bounds, so they are
                                // set to the icon's own size.
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                labelView.setCompoundDrawables(resource, null, null, null);
                                labelView.setCompoundDrawablePadding(DensityUtil.dp2px(activity, 4));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load removes any left icon from the chip.
                                labelView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable ignored) {

                            }
                        });
            }

            GradientDrawable drawable = StringUtils.newShapeDrawable(GradientDrawable.RECTANGLE);
            // A radius of 14dp is half the 28dp height, which rounds the ends into a pill.
            drawable.setCornerRadius(DensityUtil.dp2px(activity, 14f));

            int defaultColor = Color.parseColor("#FEF5F6");
            drawable.setColor(ColorUtil.parseColor(labelBean.getBackgroundColor(), defaultColor));
            if (!TextUtils.isEmpty(labelBean.getBorderColor())) {
                try {
                    // Color.parseColor throws on a bad color string. The error is reported and the
                    // chip keeps its fill without a border.
                    drawable.setStroke(1, Color.parseColor(labelBean.getBorderColor()));
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
            labelView.setBackground(drawable);

            labelView.setPadding(DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 0), DensityUtil.dp2px(activity, 12), DensityUtil.dp2px(activity, 0));
            labelView.setIncludeFontPadding(false);
            labelView.setGravity(Gravity.CENTER);
            // The loop index is copied to a final local so the lambda can capture it. It is later
            // passed to tracking as the chip's position.
            final int index = i;
            labelView.setOnClickListener(v -> {
                onLabelClick(labelBean, index, v);
            });
            flCommentTags.addView(labelView);
        }
    }

    @SensorsDataInstrumented
    private void onLabelClick(LabelBean labelBean, int index, View v) {
        if (listener != null) {
            listener.onLabelSelected(labelBean.getLabelName(), labelBean.getType());
        }
        CommentTrackUtil.trackLabelClick(
                productId + "|" + (TextUtils.isEmpty(sourcePage) ? "" : sourcePage),
                labelBean.getLabelName(), labelBean.getLabelCount(), index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void processAndShowComments(List<Comments> productComments) {
        if (productComments == null) {
            // showComments ignores null, so nothing is redrawn.
            showComments(null);
            return;
        }

        // prepareComments runs on an io thread, and its single emission reaches showComments on
        // the main thread.
        Observable.<List<Comments>>create(emitter -> {
            prepareComments(productComments, emitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Comments>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<Comments> comments) {
                        showComments(comments);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are swallowed, so the rows stay empty after a failed preparation.
                        e.getMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SensorsDataInstrumented
    private void onCommentClick(int index, View view) {
        if (listener != null) {
            // The index was captured when the row was built and points into the comments list.
            listener.onCommentSelected(comments.get(index), index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showComments(List<Comments> productComments) {
        // Results that arrive after unbinding are dropped before any view is touched.
        if (!isBound) {
            return;
        }

        // A null or empty result leaves the current data and rows as they are.
        if (productComments != null && !productComments.isEmpty()) {
            comments.clear();
            ll_comment_list.removeAllViews();
            comments.addAll(productComments);
            // The adapter is notified before getView so it builds rows from the new list.
            adapter.notifyDataSetChanged();
            for (int i = 0; i < comments.size(); i++) {
                final int index = i;
                // Each row is built fresh with no recycled view and added in list order, which
                // keeps child index equal to list index.
                View view = adapter.getView(i, null, ll_comment_list);
                ll_comment_list.addView(view);
                view.setOnClickListener(v -> {
                    onCommentClick(index, v);
                });
            }
        }
    }


    /**
     * For each comment that has image URLs, creates its video list if missing and passes each URL
     * with that list to addCommentVideo. Additional images go into the additional video list in
     * the same way. The same list, with its comments updated in place, is then emitted once.
     */
    private static void prepareComments(List<Comments> comments, ObservableEmitter<List<Comments>> emitter) throws Exception {
        for (Comments comment : comments) {
            List<String> commentImages = comment.getCommentImages();
            List<String> addition = comment.getCommentImages1();
            List<CommentVideoData> commentVideoList = comment.getVideos();
            List<CommentVideoData> addVideoList = comment.getAdditionVideoes();
            if (commentImages != null) {
                if (commentVideoList == null) {
                    commentVideoList = new ArrayList<>();
                    comment.setVideos(commentVideoList);
                }
                for (String url : commentImages) {
                    app.common.util.StringUtils.addCommentVideo(url, commentVideoList);
                }
            }
            if (addition != null) {
                if (addVideoList == null) {
                    addVideoList = new ArrayList<>();
                    comment.setAdditionVideoes(addVideoList);
                }
                for (String url : addition) {
                    app.common.util.StringUtils.addCommentVideo(url, addVideoList);
                }
            }
            Objects.toString(comment.getVideos());
        }
        emitter.onNext(comments);
    }

    @Override
    public void show() {

    }

}
