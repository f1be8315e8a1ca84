/*
 * Shows a product's tire comments as a paged RecyclerView list, with a header row of tag and level
 * filters and a footer row holding a default-good count. initData increments pageIndex and asks
 * TireInfoPresenter for a page, and the presenter answers through tireCommentSuccess or
 * tireCommentFailed. On success, image entries are turned into video entries on an io thread, and
 * processCommentsList then merges the page into commentList on the main thread. commentList is
 * shared with the adapter and mirrored by galleryHelper, so every change is followed by a notify
 * call. Tag and level choices reset the paging flags and reload from page 1. The first load
 * usually waits for setCommentStats or lazyLoad.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.util.TrackUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import cn.DorteMex.Activity.tireinfo.presenter.TireInfoPresenter;
import cn.DorteMex.Activity.tireinfo.view.TireInfoView;
import cn.DorteMex.Activity.tireinfo.adapter2.CommentLayoutProvider;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CouponTakeUtil;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.app.util.helper.BundleHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

public class TireCommentAllFragment extends Base2Fragment implements View.OnClickListener, TireInfoView {

    /**
     * Request codes for the zoom viewer, the comment detail screen and the login screen;
     * onActivityResult uses them to tell the results apart.
     */
    private static final int REQUEST_ZOOM_PHOTO = 1007;
    private static final int REQUEST_COMMENT_DETAIL = 1008;
    private static final int REQUEST_LOGIN = 1009;
    /**
     * Set in onAttach only when the host is a TireInfoUI, and cleared in onDetach. Several
     * callbacks return early while it is null unless isNewItem is true.
     */
    private TireInfoUI tireInfoUI;
    /**
     * 车型id
     */
    private String vehicleId;
    private String productId;
    private TireCommentAdapter adapter;
    private RecyclerView recyclerView;

    private LinearLayout emptyView;

    /**
     * Rows that are not comments: the header has type 1001 and the footer type 1003, both created
     * once in initListener. After each reset the header sits at index 0, so adapter positions
     * match list indices.
     */
    private Comments headerComment;
    private Comments footerComment;
    private View headerView;

    /**
     * The adapter receives this same list in its constructor, so any add, clear or set must be
     * followed by a notify call on the adapter.
     */
    private LinkedList<Comments> commentList = new LinkedList<>();
    private boolean tireCommentAbTest;

    private Handler handler;

    /**
     * Number of the last page requested. initData increments it before the request, so a reset to
     * 0 makes the next request page 1, and tireCommentFailed decrements it again so the same page
     * is retried.
     */
    private int pageIndex = 0;

    private String variantId;
    private int labelType;
    private CommentDetailParamsEntity commentDetailParams;
    private boolean isNewItem;
    private String productPid,productName,productUrl,productPrice;

    /**
     * If an earlier load ended with no data (noMoreData) and the list holds only the header (size
     * 1), the footer is appended here so a positive default-good count still shows. Label updates,
     * the first load and tag reporting run only while a TireInfoUI host is attached or isNewItem
     * is true.
     */
    public void setCommentStats(List<LabelBean> labelList, List<LabelBean> levelLabelList, int defaultGoodCount) {
        if (footerComment != null) {
            footerComment.setDefaultGoodCount(defaultGoodCount);
            this.defaultGoodCount = defaultGoodCount;
            if (noMoreData && commentList.size() == 1 && this.defaultGoodCount > 0) {
                commentList.add(footerComment);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if ((tireInfoUI == null || tireInfoUI.isFinishing()) && !isNewItem) {
            return;
        }
        if (headerComment != null) {
            headerComment.setLabelList(labelList);
            headerComment.setLevelLabelList(levelLabelList);
        }
        // The first stats call starts the first page load. Later calls only refresh the header
        // labels and report tags.
        if (needInit) {
            needInit = false;
            initData();
        }
        reportTags(labelList, levelLabelList);
    }

    /**
     * A non-empty tag clears the level filter, so tag and level are never sent together. Before
     * the first load has started, the highlight is posted 1000 ms later through handler; otherwise
     * the adapter is updated at once.
     */
    public void setCommentTagAndLoad(final String tag, int labelType) {
        if (!TextUtils.isEmpty(tag)) {
            levelLabel = "";
            clearLevelSelection();
        }
        resetForTag(tag, labelType);
        if (needInit) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyTag(tag);
                }
            }, 1000);
        } else {
            applyTag(tag);
        }
    }

    private void applyTag(String tag) {
        if (adapter != null) {
            adapter.setSelectedTag(tag);
        }
    }

    /**
     * needInit stays true until the first stats-driven load. needTagRequest asks for the forum Q&A
     * list after the next processed page. pendingLoad comes from the "setCommentTag" argument and
     * holds back resetForTag's own load until lazyLoad runs.
     */
    private boolean needInit = true;
    private boolean needTagRequest = true;
    private boolean pendingLoad;
    private String commentTagArg;
    /**
     * Row index of the comment opened in the detail screen. onActivityResult replaces that row,
     * and -1 means none.
     */
    private int clickedPosition = -1;
    /**
     * needReset makes the next processed page replace the list instead of appending to it.
     * noMoreData stops load-more after an empty or null page.
     */
    private boolean needReset;
    private boolean noMoreData;

    /**
     * Taken from "MaxPageCount" in each successful response. When it equals pageIndex, the page
     * just loaded is the last one and the footer is appended.
     */
    private int maxPageCount = 0;
    private String commentTag;
    private String levelLabel;

    private int defaultGoodCount;
    private TireInfoPresenter presenter;


    /**
     * Tag name that exposure reports are filed under. It starts as the all-comments label and
     * changes in onTagTrack after the exposures for the old tag are flushed.
     */
    private String selectedTag = "全部";
    private ItemExposeOneTimeTracker exposeTracker;
    private String filterNum;

    /**
     * The adapter gets the value only if it already exists; otherwise it is only stored.
     */
    public void setFilterNum(String filterNum) {
        this.filterNum = filterNum;
        if (adapter != null) {
            adapter.setFilterNum(filterNum);
        }
    }

    /**
     * Reporting is skipped when filterNum is "0". Names from both lists go into one array; for
     * example, labels [A, B] and levels [C] give tags [A, B, C] with PID productId. Nothing is
     * sent when both lists are null or empty.
     */
    private void reportTags(List<LabelBean> labelList, List<LabelBean> levelLabelList) {
        if (TextUtils.equals("0", filterNum)) return;
        JSONObject jsonObject = new JSONObject();
        JSONArray tagsArray = new JSONArray();
        try {
            if (labelList != null && !labelList.isEmpty()) {
                for (LabelBean labelBean : labelList) {
                    tagsArray.put(labelBean.getLabelName());
                }
            }
            if (levelLabelList != null && !levelLabelList.isEmpty()) {
                for (LabelBean labelBean : levelLabelList) {
                    tagsArray.put(labelBean.getLabelName());
                }
            }
            if (tagsArray.length() == 0) return;
            jsonObject.put("PID", productId);
            jsonObject.put("tags", tagsArray);
            TrackUtil.reportShowElementObject("tire_item_comments_tags", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty tag keeps the previous commentTag, but the label type and paging state are always
     * reset. While pendingLoad is true no request is made here, and lazyLoad issues it instead.
     */
    private void resetForTag(String tag, int lablelType) {
        if (!TextUtils.isEmpty(tag)) {
            this.commentTag = tag;
        }
        this.labelType = lablelType;
        pageIndex = 0;
        needReset = true;
        noMoreData = false;
        if (!pendingLoad) {
            initData();
        }
    }

    /**
     * The pid has the form "productId|variantId", or "productId|" when there is no variant, e.g.
     * "P1|V2". The result arrives in tireBBSProductQAList.
     */
    private void requestTagList() {
        String pid = productId + (TextUtils.isEmpty(variantId)
                ? "|" : ("|" + variantId));
        getTireInfoPresenter()
                .loadBBSQaList(3, "", pid, 1, 2);
    }

    /**
     * A non-empty level clears commentTag, and the adapter's tag highlight is synced to match, so
     * only one filter drives the request. needTagRequest is set so the forum Q&A list is fetched
     * again for the new result set.
     */
    private void resetForLevel(String levelLabel, int labelType) {
        this.levelLabel = levelLabel;
        this.labelType = labelType;
        pageIndex = 0;
        needReset = true;
        noMoreData = false;
        needTagRequest = true;
        if (!TextUtils.isEmpty(levelLabel)) {
            commentTag = "";
        }
        if (adapter != null) {
            adapter.setSelectedTag(commentTag);
        }
        initData();
    }

    /**
     * Mirror of resetForLevel for tags: a non-empty tag clears the level label and the level
     * selection flags, then reloads from page 1.
     */
    private void resetForTagClick(String tag, int labelType) {
        commentTag = tag;
        pageIndex = 0;
        this.labelType = labelType;
        needReset = true;
        noMoreData = false;
        needTagRequest = true;
        if (!TextUtils.isEmpty(tag)) {
            levelLabel = "";
            clearLevelSelection();
        }
        if (adapter != null) {
            adapter.setSelectedTag(commentTag);
        }
        initData();
    }

    /**
     * The ask-rider route passes the product values stored by setProductInfo; they are null if it
     * was never called.
     */
    private void onItemViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_pattern_evaluate) {
            if (tireInfoUI == null) return;
            tireInfoUI.jumpToPatternEvaluate();
        } else if (id == R.id.ll_ask_rider) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", productPid);
            bundle.putString("pName", productName);
            bundle.putString("pUrl", productUrl);
            BundleHelper.buildRoute(FilterRouterAtivityEnums.bbsTopicsOnProduct, bundle).navigate(mActivity);
        }
    }

    /**
     * Clears only the selected flags on the header row's level labels; the list itself is kept for
     * display.
     */
    private void clearLevelSelection() {
        List<LabelBean> levels = headerComment.getLevelLabelList();
        if (levels == null || levels.isEmpty()) return;
        for (LabelBean level : levels) {
            level.setSelected(false);
        }
    }

    /**
     * Created lazily once, so whether it gets tireInfoUI or mActivity is decided on first use and
     * kept afterwards.
     */
    private TireInfoPresenter getTireInfoPresenter() {
        if (presenter == null) {
            if (mActivity instanceof TireInfoUI) {
                presenter = new TireInfoPresenter(tireInfoUI, this);
            } else {
                presenter = new TireInfoPresenter(mActivity, this);
            }
        }
        return presenter;
    }

    private void iniView(View view) {
        emptyView = view.findViewById(R.id.ll_fragment_tire_comment_all_no_comments);
        recyclerView = view.findViewById(R.id.rv_comment);
    }

    /**
     * Example: after a reset pageIndex is 0, so this requests page 1 with the current tag, label
     * type and level label.
     */
    private void initData() {
        pageIndex++;
        getTireInfoPresenter()
                .requestCommentList(vehicleId, productId, pageIndex, 0, commentTag, labelType, levelLabel);
    }

    /**
     * 初始化UI&设置监听
     */
    private void initListener() {
        // The guard keeps a recreated view from adding a second header, because commentList
        // outlives the view and is reused.
        if (headerComment == null) {
            headerComment = new Comments();
            headerComment.setType(1001);
            footerComment = new Comments();
            footerComment.setType(1003);
            commentList.add(headerComment);
        }
        // Maps row types to layouts. Any type other than 1001 or 1002 falls back to the footer
        // layout.
        CommentLayoutProvider<Comments> itemType = new CommentLayoutProvider<Comments>() {
            @Override
            public int getViewType(Comments item, int position) {
                int viewType = item.getType();
                if (viewType == 1001) {
                    return R.layout.tire_comment_all_head_all_comment;
                } else if (viewType == 1002) {
                    return R.layout.item_fragment_tire_comment_all;
                } else if (viewType == 1003) {
                    return R.layout.tire_comment_all_footer_default_comment;
                }
                return R.layout.tire_comment_all_footer_default_comment;
            }
        };
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        // The adapter and the presenter take tireInfoUI when the host is a TireInfoUI and
        // mActivity otherwise.
        if (mActivity instanceof TireInfoUI) {
            adapter = new TireCommentAdapter(tireInfoUI, commentList, itemType, tireCommentAbTest);
        } else {
            adapter = new TireCommentAdapter(mActivity, commentList, itemType, tireCommentAbTest);
        }
        adapter.setTireCommentAbTest(tireCommentAbTest);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        if (adapter == null) return;
        adapter.setCommentClickListener(new CommentAdapterListener() {
            @Override
            public void onImageClick(int type, boolean isAdd, int position) {
                // Builds the picture list from a copy of all rows and hands pictures, comments and
                // request data to ZoomPhotoActivity through LargeIntentDataManager rather than
                // through Intent extras.
                if (tireInfoUI == null && !isNewItem) return;
                ArrayList<Comments> comments = new ArrayList<>(commentList);
                galleryHelper.buildPictureList(comments, type, isAdd, position);
                LargeIntentDataManager.getInstance().put("picture", galleryHelper.getPictures());
                LargeIntentDataManager.getInstance().put("comments", galleryHelper.getComments());
                int pos = galleryHelper.getSelectedPosition();
                // This local value shadows the field and assumes 10 comments per page, e.g. 25
                // comments give page 2 and a pager count of 3.
                int pageIndex = galleryHelper.getComments().size() / 10;
                int pagerCount = pageIndex + 1;
                CommentDetailParamsEntity params =
                        isNewItem ? commentDetailParams : tireInfoUI.getCommentDetailParamsEntity();
                ZoomPhotoReqData reqData =
                        new ZoomPhotoReqData(pageIndex, pagerCount, 1, productId, vehicleId, commentTag, labelType,
                                params, pos, "tire", "comment");
                LargeIntentDataManager.getInstance().put("comments_intent_data", reqData);
                if (mActivity instanceof TireInfoUI) {
                    Intent intent = new Intent(tireInfoUI, ZoomPhotoActivity.class);
                    startActivityForResult(intent, REQUEST_ZOOM_PHOTO);
                } else {
                    Intent intent = new Intent(mActivity, ZoomPhotoActivity.class);
                    startActivityForResult(intent, REQUEST_ZOOM_PHOTO);
                }
            }

            @Override
            public void onVoteClick(View item, int position, final int commentId, final int replyId) {
                // A user who is not logged in is sent to login with REQUEST_LOGIN;
                // onActivityResult reloads the list when that returns with result code 1000. Rapid
                // repeat clicks are dropped by isFastClick.
                if (UserUtil.getInstance().needLogin()) {
                    BundleHelper.routeForResult(FilterRouterAtivityEnums.login, REQUEST_LOGIN)
                            .setAnimations(BaseActivity.ANIMATION_LEFT_IN,
                                    BaseActivity.ANIMATION_LEFT_OUT).startFrom(TireCommentAllFragment.this);
                    return;
                }
                if (adapter == null || StringUtils.isFastClick()) return;
                // The vote view is updated with false before the request and with true after a
                // successful vote. On failure the row is redrawn from its unchanged model.
                adapter.updateVoteView(item, position, false);
                if (commentList == null || commentList.size() <= 0) return;
                // position indexes commentList directly, which works because the header occupies
                // index 0 in both the adapter and the list.
                final Comments comment = commentList.get(position);
                if (comment == null || comment.isVoted()) return;
                MyTireInfoDao voter = mActivity instanceof TireInfoUI ? new MyTireInfoDao(tireInfoUI) : new MyTireInfoDao(mActivity);
                voter.voteComment(commentId, replyId, new Iresponse() {
                    @Override
                    public void getRes(Response result) {
                        // Re-checks the flag so the count is not incremented twice if the comment
                        // became voted while the request was running.
                        if (comment.isVoted()) return;
                        if (result == null || !result.isSuccess()) {
                            adapter.notifyItemChanged(position);
                            return;
                        }
                        comment.setVoted(true);
                        comment.setVoteCount(comment.getVoteCount() + 1);
                        adapter.updateVoteView(item, position, true);
                    }
                    @Override
                    public void error() {
                        if (!comment.isVoted()) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }

            @Override
            public void onCommentClick(View view, int position, Comments comments) {
                // Rows with a non-zero default-good count do not open the detail screen. The
                // position is remembered so a vote made in the detail screen can be written back
                // here.
                if (comments != null && comments.getDefaultGoodCount() == 0) {
                    clickedPosition = position;
                    Intent intent = new Intent();
                    intent.putExtra("Comment", comments);
                    intent.putExtra("intotype", "tire");
                    intent.putExtra("Position", -1);
                    intent.putExtra("id", comments.getCommentId() + "");
                    if (isNewItem) {
                        intent.putExtra("params", commentDetailParams);
                    } else if (tireInfoUI != null) {
                        intent.putExtra("params", tireInfoUI.getCommentDetailParamsEntity());
                    }
                    intent.putExtra("ProductID", productId);
                    intent.putExtra("VariantID", variantId);
                    RouterNavigator
                            .build(FilterRouterAtivityEnums.tireCommentDetail.getFormat())
                            .setExtras(intent.getExtras())
                            .setRequestCode(REQUEST_COMMENT_DETAIL).setAnimation(BaseActivity.ANIMATION_LEFT_IN,
                            BaseActivity.ANIMATION_LEFT_OUT).navigateForResult(TireCommentAllFragment.this);
                }
            }

            // These store, more, comment-type, image-list and additional-reply callbacks do
            // nothing on this screen.
            @Override
            public void onStoreCommentDetailClick(StoreComment tagData) {

            }
            @Override
            public void onMoreClick() {

            }

            @Override
            public void onCommentTypeClick(int commentId) {

            }

            @Override
            public void onStoreCommentClick(View colorIndicator, StoreComment comment) {

            }

            // Opens a forum topic, passing the id as a string extra.
            @Override
            public void onTopicClick(int topicId) {
                Intent intent = new Intent();
                intent.putExtra("topicId", topicId + "");
                RouterNavigator.build(FilterRouterAtivityEnums.bbsTopic.getFormat()).setExtras(intent.getExtras()).navigate(mActivity);
            }
            @Override
            public void onImageListClick(int carAtlVerson, ArrayList<String> carAtlas) {

            }
            @Override
            public void onAdditionalReplyClick(View item) {

            }
        });
        // onTagTrack first reports exposures under the previously selected tag and only then
        // switches selectedTag, so each exposure is filed under the tag that was on screen.
        adapter.setTagClickListener(new TireCommentAdapter.TagClickListener() {
            @Override
            public void onTagTrack(String labelName,int levelType,int groupPosition,String text) {
                if (exposeTracker != null) {
                    exposeTracker.logNoScrollData(true);
                    exposeTracker.sensorComments("/tire/item", selectedTag);
                }
                selectedTag = labelName;
                String pid = productId + (TextUtils.isEmpty(variantId) ? "|" : ("|" + variantId));
                CouponTakeUtil.trackTagClick(pid, labelName, levelType, groupPosition, text);
            }

            // Selecting a tag restarts paging from page 1 with that tag.
            @Override
            public void onTagSelected(String tag, int type) {
                resetForTagClick(tag,type);
            }
        });
        adapter.setLevelClickListener(new TireCommentAdapter.LevelClickListener() {
            @Override
            public void onLevelTrack(String labelName,int levelType,int groupId,String subItemKey) {
                String pid = productId + (TextUtils.isEmpty(variantId) ? "|" : ("|" + variantId));
                CouponTakeUtil.trackTagClick(pid, labelName, levelType, groupId, subItemKey);
            }

            @Override
            public void onLevelSelected(String levelLabel, int labelType) {
                resetForLevel(levelLabel,labelType);
            }
        });
        // Each load-more request asks for the next page until an empty or null page sets
        // noMoreData.
        adapter.setLoadMoreListener(new TireCommentAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (noMoreData) return;
                initData();
            }
            @Override
            public void onLoadComplete() {

            }
        });
        adapter.setOnItemViewClickListener(view -> onItemViewClick(view));
    }

    /**
     * 处理评论列表数据
     *
     * @param tempList
     */
    private void processCommentsList(List<Comments> tempList) {
        // A reset clears both the list and the gallery helper before re-adding the header. A null
        // page skips the merge: it marks noMoreData and adds the footer only when the list holds
        // just the header and the footer's count is positive.
        if (tempList != null) {
            if (needReset) {
                needTagRequest = true;
                if (galleryHelper == null) {
                    galleryHelper = new PictureCommentManager();
                } else {
                    galleryHelper.clear();
                }
                commentList.clear();
                commentList.add(headerComment);
            }
            if (galleryHelper == null) {
                galleryHelper = new PictureCommentManager();
            }
            ArrayList<Comments> pageData = new ArrayList<>(tempList);
            // The current list size is passed as an offset, so the gallery helper indexes each
            // comment by its row position; the header counts as row 0.
            galleryHelper.addComments(commentList.size(), pageData);
            commentList.addAll(tempList);
            // Example: with MaxPageCount 3, loading page 3 appends the footer. Its count is 0
            // while a tag filter is active and defaultGoodCount otherwise.
            if (maxPageCount == pageIndex) {
                if (!TextUtils.isEmpty(commentTag)) {
                    footerComment.setDefaultGoodCount(0);
                } else {
                    footerComment.setDefaultGoodCount(defaultGoodCount);
                }
                commentList.add(footerComment);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The forum Q&A request runs once per reset, after the first page of the new result
            // set has been merged.
            if (needTagRequest) {
                needTagRequest = false;
                requestTagList();
            }
            if (needReset) {
                needReset = !needReset;
            }

            // An empty page ends paging and adds the footer unless it is already in the list, e.g.
            // after the last page was reached.
            if (tempList.isEmpty()) {
                noMoreData = true;
                if (footerComment != null) {
                    if (!commentList.contains(footerComment)) {
                        footerComment.setDefaultGoodCount(defaultGoodCount);
                        commentList.add(footerComment);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            noMoreData = true;
            if (footerComment != null && footerComment.getDefaultGoodCount() > 0) {
                if (commentList.size() == 1) {
                    footerComment.setDefaultGoodCount(defaultGoodCount);
                    commentList.add(footerComment);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Holds the pictures per comment row that are shown in the zoom viewer. It is created lazily,
     * cleared on reset and updated when the detail screen returns a comment.
     */
    private PictureCommentManager galleryHelper;

    /**
     * 视频图片转换
     *
     * @param commentList
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(final List<Comments> commentList) {
        // A null list is processed as an empty page, so paging stops and the footer appears.
        // Otherwise each image entry is turned into a video entry by
        // BundleHelper.addVideoFromImage, and missing video lists are created and set on the
        // comment in place.
        if (commentList == null) {
            processCommentsList(new ArrayList<>());
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<Comments>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Comments>> emitter) throws Exception {
                for (ProductComments productComments : commentList) {
                    List<String> commentImages = productComments.getCommentImages();
                    List<String> commentImagesAns = productComments.getCommentImages1();
                    List<CommentVideoData> videos = productComments.getVideos();
                    List<CommentVideoData> otVideos = productComments.getAdditionVideoes();
                    if (commentImages != null) {
                        if (videos == null) {
                            videos = new ArrayList<>();
                            productComments.setVideos(videos);
                        }
                        for (String image : commentImages) {
                            BundleHelper.addVideoFromImage(image, videos);
                        }
                    }
                    if (commentImagesAns != null) {
                        if (otVideos == null) {
                            otVideos = new ArrayList<>();
                            productComments.setAdditionVideoes(otVideos);
                        }
                        for (String image : commentImagesAns) {
                            BundleHelper.addVideoFromImage(image, otVideos);
                        }
                    }
                }
                new StringBuilder("processCommentsList:  transformVideoImage tire  ").append(commentList)
                        .toString();
                emitter.onNext(commentList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Comments> commentList) {
                        processCommentsList(commentList);
                    }

                    // Errors are only logged, and the list is left as it was.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error("processCommentsList  " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug("processCommentsList " + " onComplete");
                    }
                });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TireInfoUI) {
            tireInfoUI = (TireInfoUI) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tireInfoUI = null;
    }

    /**
     * Only a detail result whose comment is voted replaces the clicked row and its gallery entry.
     * A login result with code 1000 reloads from page 1, and any zoom viewer result with data
     * redraws every row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == BaseActivity.RESULT_OK && requestCode == REQUEST_COMMENT_DETAIL) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            if (comment != null && comment.isVoted() && clickedPosition != -1) {
                if (commentList != null && commentList.size() > 0) {
                    commentList.set(clickedPosition, comment);
                    if (adapter != null) {
                        adapter.notifyItemChanged(clickedPosition);
                    }
                    galleryHelper.updateComment(comment);
                }
            }
        } else if (REQUEST_LOGIN == requestCode && resultCode == 1000) {
            pageIndex = 0;
            needReset = true;
            initData();
        } else if (null != data && requestCode == REQUEST_ZOOM_PHOTO) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are only passed to the analytics helper; there is no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the product, vehicle and variant ids, the pending tag and its label type, the
        // AB-test flag and the detail params from the arguments. For a new item with params, the
        // ask-rider product info is built from those params.
        View view = inflater.inflate(R.layout.fragment_tire_comment_all_comments, container, false);
        handler = new Handler();
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("productId");
            vehicleId = bundle.getString("VehicleId");
            variantId = bundle.getString("VariantID");
            pendingLoad = bundle.getBoolean("setCommentTag");
            commentTagArg = bundle.getString("commentTag");
            labelType = bundle.getInt("labelType");
            tireCommentAbTest = bundle.getBoolean("tireCommentABTestResult");
            isNewItem = NewItemFlags.isNewItem();
            commentDetailParams = (CommentDetailParamsEntity) bundle.getSerializable("commentDetailParams");
            if (isNewItem && commentDetailParams != null) {
                String pid = productId + (TextUtils.isEmpty(variantId) ? "|" : ("|" + variantId));
                setProductInfo(pid,commentDetailParams.getProductName(),commentDetailParams.getProductImg(),commentDetailParams.getPrice());
            }
        }
        iniView(view);
        initListener();
        return view;
    }

    @Override
    public void onPause() {
        // Exposures are reported under the current selectedTag when the page is paused, when it
        // becomes invisible, and before a tag change.
        super.onPause();
        if (exposeTracker != null) {
            exposeTracker.sensorComments("/tire/item", selectedTag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exposeTracker != null) {
            exposeTracker.logNoScrollData(true);
        }
    }

    /**
     * These values are read only when the ask-rider item is clicked.
     */
    public void setProductInfo(String pid, String pName, String pUrl, String pPrice) {
        productPid = pid;
        productName = pName;
        productUrl = pUrl;
        productPrice = pPrice;
    }

    @Override
    protected void laviesad() {

    }

    /**
     * Acts only on a pending tag from the arguments. setCommentTagAndLoad does not load because
     * pendingLoad is still true; after pendingLoad is cleared, the page is requested here if the
     * first stats call has already happened, and otherwise setCommentStats starts the load.
     */
    @Override
    protected void lazyLoad() {
        if (tireInfoUI == null && !isNewItem) {
            return;
        } else if (pendingLoad && !TextUtils.isEmpty(commentTagArg)) {
            setCommentTagAndLoad(commentTagArg, labelType);
            pendingLoad = false;
            if (!needInit) {
                initData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (exposeTracker != null) {
                exposeTracker.logNoScrollData(true);
                exposeTracker.sensorComments("/tire/item", selectedTag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the delayed tag highlight so it cannot run after the view is gone.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void tireBBSProductQAList(List<ProductQa> mList) {
        if (commentList != null && mList != null && mList.size() > 0) {
            if (maxPageCount > 1) {
                if (commentList.size() > 9) {
                    Comments comments = commentList.get(9);
                    if (comments != null) {
                        comments.setBbsPost(mList);
                        if (adapter != null) {
                            adapter.notifyItemChanged(9);
                        }
                    }
                } else if (commentList.size() == 9) {
                    Comments comments = commentList.get(8);
                    if (comments != null) {
                        comments.setBbsPost(mList);
                        if (adapter != null) {
                            adapter.notifyItemChanged(8);
                        }
                    }
                } else {
                    if (commentList.size() > 1) {
                        Comments comments = commentList.get(commentList.size() - 1);
                        if (comments != null) {
                            comments.setBbsPost(mList);
                            if (adapter != null) {
                                adapter.notifyItemChanged(commentList.size() - 1);
                            }
                        }
                    }
                }
            } else {
                if (commentList.size() >= 11) {
                    Comments comments = commentList.get(9);
                    if (comments != null) {
                        comments.setBbsPost(mList);
                        if (adapter != null) {
                            adapter.notifyItemChanged(9);
                        }
                    }
                } else {
                    if (commentList.size() > 2) {
                        Comments comments = commentList.get(commentList.size() - 2);
                        if (comments != null) {
                            comments.setBbsPost(mList);
                            if (adapter != null) {
                                adapter.notifyItemChanged(commentList.size() - 2);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void tireCommentFailed() {
        // The empty view appears only when no comment rows are loaded, i.e. the list holds at most
        // the header.
        pageIndex--;//加载失败的情况需要恢复页面计数
        if (commentList.size() <= 1) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void tireCommentSuccess(Response result) {
        // maxPageCount is set before the data is processed, so the last-page check in
        // processCommentsList sees the new value. Without a "Data" key no page is merged.
        emptyView.setVisibility(View.GONE);
        if (result.hasKey("MaxPageCount")) {
            maxPageCount = result.getInt("MaxPageCount");
        }
        if (result.hasKey("Data")) {
            transformVideoImage(result.getList("Data", new Comments()));
        }
        // The exposure tracker is created once, bound to the list and tied to the fragment
        // lifecycle. When a later load is on page 1, its cache is cleared so rows are reported
        // again.
        if (exposeTracker == null) {
            exposeTracker = new ItemExposeOneTimeTracker();
            exposeTracker.bindRecycleView(recyclerView);
            getLifecycle().addObserver(exposeTracker);
        } else {
            if (pageIndex == 1) {
                exposeTracker.cleanCache();
            }
        }
    }

    /**
     * The remaining TireInfoView callbacks have no effect in this fragment.
     */
    @Override
    public void tireRecommendSuccess(Response result) {

    }

    @Override
    public void tireTopNCommentsSuccess(Response result) {

    }

    @Override
    public void tireCommentStatisticSuccess(CommentStatisticData result) {

    }

    @Override
    public void tirePatternSuccess(TirePatternEvaluateData tirePatternEvaluateData) {

    }

    @Override
    public void tirePatternSuccess(Response result) {

    }

    @Override
    public void tireGiftsSuccess(Response result) {

    }

    @Override
    public void tirePromotionDataSuccess(Response result) {

    }

    @Override
    public void tireShopForProductDetail(Response result) {

    }

    @Override
    public void tireInfoDetailViewSuccess(Response result) {

    }

    @Override
    public void tireProductAdWordInfo(Response result) {

    }

    @Override
    public void tireFlagShipSuccess(Response result) {

    }

    @Override
    public void tireGodCouponIdSuccess(Response result) {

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
    public void tireCouponDataSuccess(Response result) {

    }

    @Override
    public void tireOneCouponSuccess(Response result) {

    }

    @Override
    public void tireInsertProductBrowseRecord(Response result) {

    }

    @Override
    public void tireIsCollect(Response result) {

    }

    @Override
    public void tireTagSuccess(Response result) {

    }
}
