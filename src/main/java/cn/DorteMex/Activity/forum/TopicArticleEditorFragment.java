/*
 * Composes a picture-and-text forum topic: a title field plus a RecyclerView body of "string" and
 * "image" entries held by EditorArticleAdapter. Arguments set the mode, a goods tag and an
 * optional topic id. loadData then either fetches a draft (mode 8) or starts with one empty,
 * focused text entry. Picked photos are uploaded and spliced into the body around focusIndex and
 * cursorPosition, which the adapter's focus and text callbacks keep current. Save and publish both
 * recount and validate the body, then call postTopic with status "2" or "1". postTopic creates a
 * topic when topicId is empty and updates it otherwise, and on success finishRunnable closes the
 * activity one second later.
 */
package cn.DorteMex.Activity.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.callback.UploadCallback;
import app.upload.FileUploadManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter;
import cn.DorteMex.Activity.forum.adapter.EditorArticleAdapter;
import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.track.CircleTrackUtil;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel;
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.TopicCarPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher;
import cn.DorteMex.Activity.forum.tools.TopicEditorAlertDialog;
import cn.DorteMex.Activity.forum.tools.TopicImgHolder;
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoData;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the body adapter's item listener and as the delete listener of the circle and car tag
 * rows. eventBusInfo, mode, presenter and priviRa are not declared here, so they are inherited.
 */
public class TopicArticleEditorFragment extends TopicEditorBaseFM
        implements EditorArticleAdapter.OnItemEventListener, BBSPublishEditorItemView.OnEditorItemDeleteClickListener {

    @BindView(R.id.recycler_content) RecyclerView recycler_content;
    @BindView(R.id.recycler_topic_circle) RecyclerView recycler_topic_circle;
    @BindView(R.id.et_topic_title) EditText et_topic_title;
    /**
     * 选择商品
     */
    @BindView(R.id.ll_goods_tag) BBSPublishEditorItemView llGoodsTag;
    @BindView(R.id.img_delete) ImageView imgDelete;
    @BindView(R.id.img_goods) ImageView imgGoods;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_detail) TextView txtDetail;
    @BindView(R.id.lyt_goods_message) RelativeLayout lytGoodsMessage;
    /**
     * 保存
     */
    @BindView(R.id.txt_save) TextView txt_save;
    /**
     * 提交
     */
    @BindView(R.id.txt_submit) TextView txt_submit;
    @BindView(R.id.ll_car_tag) BBSPublishEditorItemView llCarTag;
    @BindView(R.id.ll_circle) BBSPublishEditorItemView ll_circle_tag;
    @BindView(R.id.ll_subject_tag) BBSPublishEditorItemView ll_subject_tag;
    @BindView(R.id.lyt_message) LinearLayout lyt_message;
    @BindView(R.id.rlt_title) CardView rlt_title;
    @BindView(R.id.text_num) TextView text_num;
    @BindView(R.id.tv_submit) TextView tv_submit;
    @BindView(R.id.tv_title_sum) TextView tv_title_sum;
    @BindView(R.id.iftv_close) TextView iftvClose;
    @BindView(butterknife.R.id.title) TextView title;
    @BindView(R.id.v_line) View v_line;
    Unbinder unbinder;
    /**
     * Used both as the picker's request code and as its "resultCode" extra; onActivityResult
     * ignores results under any other request code.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Null or empty means postTopic creates a new topic; otherwise loadDraft fetches this id and
     * postTopic sends it as the id of the topic to update.
     */
    private String topicId = null;
    /**
     * 传入的商品标签信息
     */
    String pid, pidUrl, pidName;
    /**
     * 草稿
     */
    String draftKey;
    /**
     * Built by loadData or loadDraft and handed to editorAdapter.setData; the rest of the class
     * reads and edits the body through editorAdapter.getItems().
     */
    private List<BodyOriginal> bodyList = new ArrayList<>();
    private EditorArticleAdapter editorAdapter;
    /**
     * Index of the focused body entry in the adapter's items. It stays -1 until loadData sets 0 or
     * the adapter reports focus, and uploadImages inserts relative to it and then moves it past
     * what it inserted.
     */
    private int focusIndex = -1;
    private CommonAlertDialog alertDialog;
    private TagInfo goodsTag;
    private ArrayList<TopicImgTag> topicImgTags;
    /**
     * Caret offset inside the focused text entry, reported by onTextLengthChanged and -1 before
     * the first report; uploadImages uses it to choose between inserting after the text and
     * splitting it.
     */
    private int cursorPosition = -1;
    private boolean isKeyboardShown;// 键盘是否展开
    private boolean needRefreshCar; // 是否要刷新爱车
    /** Set once the draft was saved or the topic published; returned to the caller as isSaveOrPublishSuccess. */
    private boolean draftSaved;

    /**
     * Decides whether closing needs the save-draft prompt. contentLength is only refreshed by
     * updateTextCount and loadDraft, so freshly typed body text counts only after a recount.
     * Example: empty title, count 0 and focus on entry 0 give false, so the activity finishes at
     * once.
     */
    private boolean hasUnsavedContent() {
        return StringUtils.getTrimmedLength(et_topic_title) > 0
                || contentLength > 0
                || focusIndex > 0;

    }

    /**
     * 是否聚焦在输入框
     */
    private boolean isTextFocused;
    /**
     * Sum of characters in "string" entries as of the last recount or draft load; validateContent
     * requires 5 through 3000.
     */
    private int contentLength = 0;
    /**
     * Local paths from the photo picker waiting for upload; the list is cleared only in the
     * successful upload callback.
     */
    private ArrayList<String> pendingImagePaths = new ArrayList<>();
    /**
     * Uploads every queued path under field id "forum". For each returned URL it builds an image
     * entry and an empty text entry, then splices the block into the body at or around the focused
     * entry.
     */
    private void uploadImages() {
        if (pendingImagePaths == null || pendingImagePaths.isEmpty()) return;
        FileUploadManager util = new FileUploadManager();
        util.setShowMobileWarning(false);
        UploadParameters uploadParameters = new UploadParameters();
        uploadParameters.setFieldId("forum");
        util.withFileParams(getActivity(), pendingImagePaths, uploadParameters, true, new UploadCallback() {
            @Override
            public void onUploadPath(ArrayList<AuthorPathLinks> path) {
                // For two uploaded URLs A and B the block becomes [image A, "", image B, ""], and
                // only the final empty text entry is marked focused.
                ArrayList<BodyOriginal> list = new ArrayList<>();
                // An index past the end, left behind for example by deleteItem on the last entry,
                // falls back to the first entry so the lookup below stays in range; -1 is kept.
                if (editorAdapter.getItems().size() <= focusIndex) {
                    focusIndex = 0;
                }
                // 没有聚焦项时插入到最前面
                BodyOriginal bodyOriginal = focusIndex < 0 ? null : editorAdapter.getItems().get(focusIndex);
                for (int i = 0; i < path.size(); i++) {
                    // Records a TopicImgTag with an empty tag list for each uploaded URL, next to
                    // the body entries.
                    topicImgTags.add(new TopicImgTag(path.get(i).getImgVideoUrl(), new ArrayList<>()));
                    BodyOriginal body = new BodyOriginal();
                    body.setType("image");
                    body.setContent(path.get(i).getImgVideoUrl());
                    body.setAnnotation("");
                    list.add(body);
                    BodyOriginal body1 = new BodyOriginal();
                    body1.setType("string");
                    if (i == path.size() - 1) {
                        body1.setHasFocus(true);
                    }
                    body1.setContent("");
                    list.add(body1);
                }

                // With nothing focused the whole block goes to the top of the body, and focusIndex
                // stays -1.
                if (focusIndex < 0) {
                    editorAdapter.insertAll(0, list);
                } else {
                    // && binds tighter than ||, so this branch runs when the focused entry is
                    // empty text, or whenever the last reported caret offset is 0, whatever the
                    // entry type.
                    if (TextUtils.equals("string", bodyOriginal.getType()) && bodyOriginal.getContent().length() == 0 || cursorPosition == 0) {// 当前聚焦在空文本
                        // An empty text entry is put in front of the block when the focused entry
                        // is first, or when focusIndex is at least 2 and the entry just before it
                        // is an image.
                        if (focusIndex - 1 < 0
                                || (focusIndex - 1 > 0
                                        && editorAdapter.getItems().size() > focusIndex - 1
                                        && TextUtils.equals("image",
                                                editorAdapter.getItems().get(focusIndex - 1).getType()))) {
                            BodyOriginal body = new BodyOriginal();
                            body.setType("string");
                            body.setContent("");
                            list.add(0, body);
                        }
                        // A focused text entry already serves as the text after the block, so the
                        // block's trailing empty entry is dropped and focus stays on the existing
                        // entry. The block then goes in front of it.
                        if (TextUtils.equals("string", bodyOriginal.getType())) {
                            list.remove(list.size() - 1);
                            editorAdapter.getItems().get(focusIndex).setHasFocus(true);
                        }
                        // Example: a single empty entry at index 0 and one upload. A leading "" is
                        // added, giving ["", img, ""], and the trailing entry is dropped, giving
                        // ["", img]. Inserting at 0 yields ["", img, focused ""], and focusIndex
                        // becomes 0 + 2 = 2, the original entry.
                        editorAdapter.insertAll(focusIndex, list);
                        focusIndex += list.size();
                    } else { // 当前聚焦在文本或者图片
                        if (TextUtils.equals("string", bodyOriginal.getType())) {
                            if (cursorPosition == bodyOriginal.getContent().length()) { // 光标在文本最后面
                                // When the caret is at the end and the next entry is text, that
                                // entry becomes the text after the block and takes focus. Example:
                                // ["abc", "def"] with focus 0, caret 3 and one upload gives
                                // ["abc", img, "def"], and focusIndex becomes 0 + 1 + 1 = 2.
                                if (editorAdapter.getItems().size() > focusIndex + 1
                                        && TextUtils.equals("string", editorAdapter.getItems().get(focusIndex + 1).getType())) {
                                    list.remove(list.size() - 1);
                                    editorAdapter.getItems().get(focusIndex).setHasFocus(false);
                                    editorAdapter.getItems().get(focusIndex + 1).setHasFocus(true);
                                    editorAdapter.insertAll(focusIndex + 1, list);
                                    focusIndex += list.size() + 1;
                                } else {
                                    editorAdapter.getItems().get(focusIndex).setHasFocus(false);
                                    editorAdapter.insertAll(focusIndex + 1, list);
                                    focusIndex += list.size();
                                }

                            } else {    //光标在文本中间，分割文本
                                // The split replaces the focused entry with its head, the images
                                // and its tail, and the tail takes focus. Example: "hello" with
                                // caret 2 and one upload gives ["he", img, "llo"], and focusIndex
                                // advances by 2 to "llo".
                                list.remove(list.size() - 1);
                                BodyOriginal body = new BodyOriginal();
                                body.setHasFocus(false);
                                body.setType("string");
                                body.setContent(bodyOriginal.getContent().substring(0, cursorPosition));
                                BodyOriginal body1 = new BodyOriginal();
                                body1.setHasFocus(true);
                                body1.setType("string");
                                body1.setContent(bodyOriginal.getContent().substring(cursorPosition, bodyOriginal.getContent().length()));
                                list.add(0, body);
                                list.add(body1);
                                // When the focused entry is the only item, the items are cleared
                                // and replaced through setData instead of remove then insert.
                                if (editorAdapter.getItems().size() == 1) {
                                    editorAdapter.getItems().clear();
                                    editorAdapter.setData(list);
                                } else {
                                    editorAdapter.remove(focusIndex);
                                    editorAdapter.insertAll(focusIndex, list);
                                }
                                focusIndex += list.size() - 1;
                            }
                        }
                    }
                }
                // The error, cancel and back-exit callbacks do nothing, so paths that were not
                // uploaded stay queued and go out again with the next picker result.
                pendingImagePaths.clear();
            }

            @Override
            public void onUploadProcess(int progress) {

            }

            @Override
            public void onUploadError(String msg) {

            }

            @Override
            public void onUploadCancel() {

            }

            @Override
            public void onUploadBackExit() {
            }
        }).startUpload();
    }

    /**
     * 加载草稿
     */
    @SuppressLint("AutoDispose") private void loadDraft() {
        // Requests the topic with fields "user,board" and rebuilds tags, title and body from it.
        // Circle data is then requested whether or not the load succeeded, unless the activity is
        // finishing or the response is null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("fields", "user,board");
        BBSService bbsService =
                StringUtils.putAndCreateServiceTree(params, "id", topicId, 13, BBSService.class);
        bbsService.getDraftByID(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBSJava<TopicDetailInfo>>() {
                    @Override
                    protected void onResponse(boolean fromCache, BaseBBSJava<TopicDetailInfo> bean) {
                        // Stops before touching any view once the host activity is finishing.
                        if (Util.isActivityFinishing(getActivity())) {
                            return;
                        }

                        if (bean == null) {
                            return;
                        }
                        if (bean.isSuccessful()) {
                            // A missing payload or an id of 0 goes to onError, which still loads
                            // circle data.
                            if (bean.getData() == null
                                    || bean.getData().getId() == 0) {
                                onError(null);
                                return;
                            }

                            TopicDetailInfo article = bean.getData();

                            if (article.getCircle_id() != null
                                    && !TextUtils.isEmpty(article.getCircle_name())) {
                                selectBoard(ll_circle_tag, article.getCircle_id(), article.getCircle_name());
                            }

                            // Only the first vehicle line id is kept, with getVehicle_type as its
                            // display name.
                            if (article.getVehicle_line_id() != null && article.getVehicle_line_id().size() > 0) {
                                eventBusInfo.setCarRelevantID(article.getVehicle_line_id().get(0));
                                eventBusInfo.setCarRelevantName(article.getVehicle_type());
                                refreshCarTag();
                            }

                            // Shop (type 2) and product (type 1) both fill goodsTag, and only the
                            // first of each is used. When a draft has both, the product block runs
                            // last and wins.
                            if (article.getShop_info() != null && article.getShop_info().size() > 0) {
                                TagInfo tagInfo = new TagInfo();
                                tagInfo.setType(2);
                                tagInfo.setRoute(article.getShop_info().get(0).getShop_id() + "");
                                tagInfo.setShopAddress(article.getShop_info().get(0).getShop_address());
                                tagInfo.setName(article.getShop_info().get(0).getShop_name());
                                tagInfo.setTagImg(article.getShop_info().get(0).getShop_image_url());
                                goodsTag = tagInfo;
                                refreshGoodsTag(goodsTag);
                            }

                            if (article.getProduct_info() != null && article.getProduct_info().size() > 0) {
                                TagInfo tagInfo = new TagInfo();
                                tagInfo.setType(1);
                                tagInfo.setRoute(article.getProduct_info().get(0).getPid() + "");
                                tagInfo.setShopAddress(article.getProduct_info().get(0).getDesc());
                                tagInfo.setName(article.getProduct_info().get(0).getDisplay_name());
                                tagInfo.setTagImg(article.getProduct_info().get(0).getImage());
                                goodsTag = tagInfo;
                                refreshGoodsTag(goodsTag);
                            }

                            // Only the first subject is used for the subject row.
                            if (article.getSubjects() != null && article.getSubjects().size() > 0) {
                                eventBusInfo.setSubjectID(article.getSubjects().get(0).getId());
                                eventBusInfo.setSubjectName(article.getSubjects().get(0).getName());
                                refreshSubjectTag();
                            }

                            if (!CarTextUtils.isEmptyOrNull(article.getTitle())) {
                                et_topic_title.setText(article.getTitle());
                            }

                            // Rebuilds the body so that an image which starts the body or follows
                            // another image gets an empty text entry before it, and a trailing
                            // image gets one after it. Example: [img, "hi", img, img] becomes ["",
                            // img, "hi", img, "", img, ""], with contentLength 2.
                            bodyList.clear();
                            contentLength = 0;
                            for (int i = 0; i < article.getBody_original().size(); i++) {
                                if (TextUtils.equals("image", article.getBody_original().get(i).getType())) {
                                    if (bodyList.size() == 0
                                            || bodyList.size() > 0
                                            && TextUtils.equals("image", bodyList.get(bodyList.size() - 1).getType())) {
                                        BodyOriginal bodyOriginal = new BodyOriginal();
                                        bodyOriginal.setType("string");
                                        bodyOriginal.setContent("");
                                        bodyList.add(bodyOriginal);
                                    }
                                } else if (TextUtils.equals("string", article.getBody_original().get(i).getType())) {
                                    contentLength += article.getBody_original().get(i).getContent().length();
                                }
                                bodyList.add(article.getBody_original().get(i));
                                if (i == article.getBody_original().size() - 1
                                        && TextUtils.equals("image", article.getBody_original().get(i).getType())) {
                                    BodyOriginal bodyOriginal = new BodyOriginal();
                                    bodyOriginal.setType("string");
                                    bodyOriginal.setContent("");
                                    bodyList.add(bodyOriginal);
                                }
                            }
                            // Writes the counter from contentLength against the 3000 limit, the
                            // same way updateTextCount does.
                            StringUtils.setTextFromBuilder(new StringBuilder(), contentLength, "/3000", text_num);
                            editorAdapter.setData(bodyList);
                        }
                        // Runs for any non-null response, including unsuccessful ones.
                        presenter.getCirclesData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        presenter.getCirclesData();
                    }
                });
    }

    /**
     * Loads the current user's profile ("me"). Only a title value of 21, 22 or 23 shows the goods
     * row; any other value hides both the row and the goods card, and a null response leaves both
     * as they are.
     */
    @SuppressLint("AutoDispose")
    private void checkGoodsPermission(){
        TreeMap<String, String> mapParams = new TreeMap<>();
        mapParams.put("id", "me");
        RetrofitManager.getInstance(13).createService(BBSService.class)
                .getBBSUserInfoEditor(mapParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBST<BBSPersonalInfo>>() {

                    @Override
                    protected void onResponse(boolean fromCache, BaseBBST<BBSPersonalInfo> bbsMyPersonalInfoModelBaseBBST) {
                        if (bbsMyPersonalInfoModelBaseBBST != null && bbsMyPersonalInfoModelBaseBBST.getData() != null) {
                            if (bbsMyPersonalInfoModelBaseBBST.getData().getTitle() == 21
                                    ||bbsMyPersonalInfoModelBaseBBST.getData().getTitle() == 22
                                    || bbsMyPersonalInfoModelBaseBBST.getData().getTitle() == 23) {
                                // INVISIBLE keeps the empty card's space until refreshGoodsTag
                                // fills and shows it.
                                lytGoodsMessage.setVisibility(View.INVISIBLE);
                                llGoodsTag.setVisibility(View.VISIBLE);
                            } else {
                                lytGoodsMessage.setVisibility(View.GONE);
                                llGoodsTag.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * The adapter reports the caret offset of the text entry being edited here.
     */
    @Override
    public void onTextLengthChanged(int cursor) {
        cursorPosition = cursor;
    }

    /**
     * Opens the picker with the camera enabled and at most 9 picks; results come back to
     * onActivityResult under REQUEST_PHOTO.
     */
    private void openPhotoPicker() {
        Intent bbsImageGridActivity =
                new Intent(getActivity(), PhotoActivity.class);
        bbsImageGridActivity.putExtra("Camera", true);
        bbsImageGridActivity.putExtra("maxNum", 9);
        bbsImageGridActivity.putExtra("resultCode", REQUEST_PHOTO);
        bbsImageGridActivity.putExtra("SAF", 2);
        startActivityForResult(bbsImageGridActivity, REQUEST_PHOTO);
    }

    /**
     * 打开图片查看器
     * 
     * @param contentIds 图片全路径集合
     * @param annotationList 图片描述集合
     * @param position 打开的下标位置
     */
    private void openImagePreview(List<String> contentIds, List<String> annotationList, int position) {
        // Does nothing on a null or empty list. Otherwise it pairs each URL with the annotation at
        // the same index, so annotationList must be at least as long as contentIds, and opens the
        // viewer at position with deletion turned off.
        if (contentIds == null || contentIds.isEmpty()) {
            return;
        }
        ArrayList<CommentPictureBeen> pictureList = new ArrayList<>();
        for (int i = 0; i < contentIds.size(); i++) {
            CommentPictureBeen picture = new CommentPictureBeen();
            picture.setPicture(contentIds.get(i));
            picture.setPictureTips(annotationList.get(i));
            pictureList.add(picture);
        }
        Intent intent1 = new Intent(getActivity(), CheckAndDeletePicturesActivity.class);
        intent1.putExtra("pictureList", pictureList);
        intent1.putExtra("position", position);
        intent1.putExtra("imageNum", pictureList.size());
        intent1.putExtra("intotype", "FOUND");
        intent1.putExtra("canDeleteOrNot", false);
        intent1.putExtra("from", "forum");
        startActivity(intent1);
    }

    /**
     * Stores each value under the key initArguments reads back; sourceType comes back as mode.
     */
    public static TopicArticleEditorFragment newInstance(BBSEventBusInfo eventBusInfo, String pid,
                                                         String pName, String pUrl, String topicId,
                                                         int sourceType) {
        TopicArticleEditorFragment fragment = new TopicArticleEditorFragment();
        Bundle args = new Bundle();
        args.putSerializable("BBSEventBusInfo", eventBusInfo);
        args.putString("pid", pid);
        args.putString("pName", pName);
        args.putString("pUrl", pUrl);
        args.putString("topicId", topicId);
        args.putInt("sourceType", sourceType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Recounts first so validateContent sees the current body, then submits with status "2".
     * Drafts must pass the same length rules as publishing.
     */
    private void saveDraft() {
        updateTextCount();
        if (!validateContent()) return;
        submitTopic("2");
    }

    /**
     * Checks the rules in order and shows a centred toast for the first one that fails: trimmed
     * title at least 5 characters, then a body count from 5 through 3000. Example: a title "abcd"
     * fails whatever the body holds.
     */
    private boolean validateContent() {
        if (StringUtils.getTrimmedLength(et_topic_title) < 5) {
            NotifyMsgHelper.showToastGravity(getActivity(),
                    "\n标题不少于5个字喔～\n", false, Gravity.CENTER);
            return false;
        }
        if (contentLength < 5) {
            NotifyMsgHelper.showToastGravity(getActivity(),
                    "\n正文不少于5个字哦\n", false, Gravity.CENTER);
            return false;
        }
        if (contentLength > 3000) {
            NotifyMsgHelper.showToastGravity(getActivity(),
                    "\n正文不超过3000个字哦\n", false, Gravity.CENTER);
            return false;
        }
        return true;
    }

    @Override public int getLayoutId() {
        return R.layout.activity_bbs_editor_article;
    }

    @Override public void showDialog(boolean show) {

    }

    /**
     * Binds the views, registers for events, builds the body list and tag rows, starts the goods
     * permission check and creates the tag picker. A tag chosen in the picker replaces goodsTag
     * and refreshes the goods card.
     */
    @Override
    public void initView2(Bundle savedInstanceState, View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        EventBusHelper.registerSafely(this);
        initView();
        updateTagVisibility();
        checkGoodsPermission();
        tagListFragment = BBSZhongCaoTagListFM.newInstance(
                50,
                50,
                1, 0);
        tagListFragment.setDataFromTagFM(new BBSZhongCaoTagListFM.AddTagCallback() {
            @Override
            public void onTagSelected(
                    TagInfo tag,
                    int fromMinNum,
                    int fromMaxNum) {
                goodsTag = tag;
                refreshGoodsTag(tag);
            }

            @Override
            public boolean isTagLimitReached() {
                return false;
            }
        });
    }

    private BBSZhongCaoTagListFM tagListFragment;

    /**
     * Does nothing when arg is null. Otherwise a missing event info becomes a fresh
     * BBSEventBusInfo, which postTopic reads without a null check. goodsTag is always rebuilt as a
     * product (type 1) from the passed pid, name and URL, even when they are null; loadData shows
     * it only when the name is non-empty.
     */
    @Override
    public void initArguments(@Nullable Bundle arg) {
        if (arg != null) {
            eventBusInfo = (BBSEventBusInfo) arg.getSerializable("BBSEventBusInfo");
            if (eventBusInfo == null) {
                eventBusInfo = new BBSEventBusInfo();
            }
            pid = arg.getString("pid");
            pidName = arg.getString("pName");
            pidUrl = arg.getString("pUrl");
            topicId = arg.getString("topicId");
            mode = arg.getInt("sourceType");
            goodsTag = new TagInfo();
            goodsTag.setName(pidName);
            goodsTag.setTagImg(pidUrl);
            goodsTag.setRoute(pid);
            goodsTag.setType(1);
            // Forum user id with "1" appended; after a successful save or publish, postTopic
            // passes it to BodyOriginal.deleteTopicBodyByBBSUid.
            draftKey = MyCenterUtil.getForumUserId() + "1";
        }
    }

    /**
     * Resets topicImgTags so uploads can append to it. Mode 8 loads the server draft; any other
     * mode starts with one empty focused text entry, a 0 counter, and car, circle, subject and
     * goods rows filled from the arguments.
     */
    @Override
    public void loadData() {
        this.topicImgTags = new ArrayList<>();
        if (mode == 8) {
            loadDraft();
        } else {
            BodyOriginal body = new BodyOriginal();
            body.setType("string");
            body.setContent("");
            body.setHasFocus(true);
            bodyList.add(body);
            focusIndex = 0;
            editorAdapter.setData(bodyList);
            fillRelevantCarInfo();
            refreshCarTag();
            refreshBoardSelection(ll_circle_tag);
            presenter.getCirclesData();
            refreshSubjectTag();
            contentLength = 0;
            StringUtils.setTextFromBuilder(new StringBuilder(), contentLength, "/3000", text_num);
            if (goodsTag != null && !TextUtils.isEmpty(goodsTag.getName())) {
                refreshGoodsTag(goodsTag);
            }
        }
    }

    /**
     * 更新标签显示状态
     */
    private void updateTagVisibility() {
        // Modes 4 and 1 show a deletable circle row and hide the car row. Modes 0 and 5 hide the
        // circle row and show a car row that cannot be deleted. Any other mode shows a deletable
        // circle row and leaves the car row as laid out. Mode 6 also shows the subject row, which
        // refreshSubjectTag hides again when there is no subject name.
        ll_circle_tag.setOnEditorItemDeleteClickListener(this);
        llCarTag.setOnEditorItemDeleteClickListener(this);
        if (mode == 4 || mode == 1) {
            //圈子话题
            ll_circle_tag.setVisibility(View.VISIBLE);
            //爱车
            llCarTag.setVisibility(View.GONE);
            ll_circle_tag.setEnableDelete(true);
        } else if (mode == 0 || mode == 5) {
            //爱车话题
            ll_circle_tag.setVisibility(View.GONE);
            //爱车
            llCarTag.setVisibility(View.VISIBLE);
            llCarTag.setEnableDelete(false);
        } else {
            //圈子话题
            ll_circle_tag.setVisibility(View.VISIBLE);
            ll_circle_tag.setEnableDelete(true);
        }

        if (mode == 6) {
            //话题标签
            ll_subject_tag.setVisibility(View.VISIBLE);

            ll_subject_tag.setEnableDelete(false);
        }
    }

    /**
     * 刷新爱车数据
     */
    private void refreshCarTag() {
        // Shows the car name as selected when one is set; a null info or an empty name clears the
        // row.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getCarRelevantName())) {
            llCarTag.setItemSelectStatus(true, eventBusInfo.getCarRelevantName());
        } else {
            llCarTag.setItemSelectStatus(false, "");
        }
    }

    /**
     * 刷新话题数据
     */
    private void refreshSubjectTag() {
        // Without a subject name the row is hidden, even in mode 6.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getSubjectName())) {
            ll_subject_tag.setVisibility(View.VISIBLE);
            ll_subject_tag.setEnableDelete(false);
            ll_subject_tag.setItemSelectStatus(true, eventBusInfo.getSubjectName());
        } else {
            ll_subject_tag.setVisibility(View.GONE);
            ll_subject_tag.setItemSelectStatus(false, "");
        }
    }

    /**
     * 刷新商品数据
     */
    private void refreshGoodsTag(TagInfo goodsTag) {
        // A non-null tag switches the row to its selected state and shows the card with the image
        // at corner radius 4; a null tag hides the card.
        if (goodsTag != null) {
            llGoodsTag.setItemSelectStatusNoContent(true, "更换");
            lytGoodsMessage.setVisibility(View.VISIBLE);
            GlideImageLoader.with(getContext())
                    .loadWithRadius(goodsTag.getTagImg() + "", imgGoods, 4);
            // Type 2 is a shop, shown as a one-line name with its address. Anything else shows up
            // to two lines of name with its direction text, or its shopAddress when direction is
            // empty. A null tag hides the card but keeps its space.
            if (goodsTag.getType() == 2) {
                txtName.setMaxLines(1);
                txtName.setText(goodsTag.getName());
                txtName.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray33));
                txtDetail.setText(goodsTag.getShopAddress());
                txtDetail.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray99));
            } else {
                txtName.setMaxLines(2);
                txtName.setText(goodsTag.getName());
                txtName.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray33));
                txtDetail.setText(TextUtils.isEmpty(goodsTag.getDirection())
                        ? goodsTag.getShopAddress() : goodsTag.getDirection());
                txtDetail.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray33));
            }
        } else {
            lytGoodsMessage.setVisibility(View.INVISIBLE);
            llGoodsTag.setItemSelectStatusNoContent(false, "");
        }
    }

    /**
     * Returns a new list of the same entry objects in order, skipping entries whose content is
     * null or empty, which drops the empty text spacers that uploads and draft loading add.
     */
    public List<BodyOriginal> getNonEmptyBodies() {
        List<BodyOriginal> list = new ArrayList<>();
        List<BodyOriginal> data = editorAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getContent())) {
                list.add(data.get(i));
            }
        }
        return list;
    }


    /**
     * Shows both save and publish, wires the adapter to this fragment and installs keyboard, title
     * and circle-list listeners.
     */
    private void initView() {
        txt_save.setVisibility(View.VISIBLE);
        txt_submit.setVisibility(View.VISIBLE);
        txt_submit.setText("发布帖子");
        editorAdapter = new EditorArticleAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLayoutManager.setStackFromEnd(false);
        recycler_content.setLayoutManager(mLayoutManager);
        recycler_content.setAdapter(editorAdapter);
        editorAdapter.setListener(this);
        title.setVisibility(View.GONE);
        et_topic_title.setFocusableInTouchMode(true);

        SoftKeyboardWatcher.attach(getActivity(),
                new SoftKeyboardWatcher.KeyboardListener() {
                    // On hide, the body is recounted if a body text entry had focus; the title
                    // card and line are hidden, and the bottom bar returns after 100 ms.
                    @Override
                    public void onKeyboardHidden(int keyboardHeight) {
                        if (isTextFocused) {
                            updateTextCount();
                        }
                        isKeyboardShown = false;
                        rlt_title.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lyt_message.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                    }

                    // On show, the bottom bar is hidden. The title card appears only while a body
                    // text entry is focused, and the line is hidden when that entry is the last
                    // one.
                    @Override
                    public void onKeyboardShown(int keyboardHeight) {
                        isKeyboardShown = true;
                        lyt_message.setVisibility(View.GONE);
                        if (isTextFocused) {
                            rlt_title.setVisibility(View.VISIBLE);
                            if (editorAdapter != null
                                    && focusIndex == editorAdapter.getItems().size() - 1) {
                                v_line.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // Any focus change on the title clears isTextFocused, so the keyboard listeners skip the
        // body-only card and recount while the title is edited. The bottom bar stays visible only
        // while the keyboard is hidden.
        et_topic_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isTextFocused = false;
                if (hasFocus) {
                    rlt_title.setVisibility(View.GONE);
                    lyt_message.setVisibility(View.GONE);
                    if (isKeyboardShown) {
                        lyt_message.setVisibility(View.GONE);
                    } else {
                        lyt_message.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        et_topic_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length, spaces included, against 20; nothing here caps the input.
                tv_title_sum.setText(s.toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置圈子选择器
        initCircleRecycler(recycler_topic_circle, new BBSTopicCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, cn.DorteMex.Activity.forum.model.BBSCircleDetailData circle) {
                // Taps are ignored while eventBusInfo is null; otherwise the list is hidden and
                // the tapped circle is selected.
                if (eventBusInfo != null) {
                    setCircleListVisible(recycler_topic_circle, false);
                    selectBoard(ll_circle_tag, circle.getCircleId(),
                            circle.getCircleName());
                }
            }
        });
    }

    /**
     * The adapter calls this on focus changes. Title focus is always cleared, but a loss of focus
     * changes nothing else, and the old entry's flag is cleared only under the stated condition.
     */
    @Override public void onFocusChanged(boolean hasFocus, int index) {
        et_topic_title.clearFocus();
        if (hasFocus) {
            // The previous entry's focus flag is cleared when its index is valid, still in range
            // and differs from the newly focused one.
            if (focusIndex >= 0 && focusIndex != index
                    && focusIndex < editorAdapter.getItems().size()) {
                editorAdapter.getItems().get(focusIndex).setHasFocus(false);
            }
            focusIndex = index;
            // An image entry counts as focused but not as text, so the keyboard listeners leave
            // the title card hidden.
            if (TextUtils.equals("image", editorAdapter.getItems().get(focusIndex).getType())) {
                isTextFocused = false;
            } else {
                isTextFocused = true;
            }
            if (isKeyboardShown) {
                lyt_message.setVisibility(View.GONE);
                if (isTextFocused) {
                    rlt_title.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Finishes at once when nothing is unsaved; otherwise it shows the save-draft dialog, whose
     * onCancel callback saves the draft and dismisses.
     */
    @Override public void onBackPressed(int index) {
        super.onBackPressed(index);
        if (!hasUnsavedContent()) {
            getActivity().finish();
        } else {
            showSaveDraftDialog(new CommonAlertDialog.ConfirmListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    saveDraft();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 放弃发帖弹框
     */
    public void showDiscardDialog() {
        // Offers three actions: the content button finishes the activity without saving, the
        // positive button saves a draft, and cancel only dismisses.
        new TopicEditorAlertDialog.Builder(getActivity()).setTitle("确定要放弃编辑吗？",
                getActivity().getResources().getColor(com.dortemex.kefu.R.color.gray33))
                .setContentStyle("放弃编辑", false, getActivity().getResources().getColor(R.color.colorDF3348))
                .setContentClickListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getActivity().finish();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("保存草稿", false, getActivity().getResources().getColor(com.dortemex.kefu.R.color.gray33))
                .setHint("草稿将保存到“车友圈-右上角个人中心-草稿", false, getActivity().getResources().getColor(com.dortemex.kefu.R.color.gray99))
                .setPositiveClickListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        saveDraft();
                        dialog.dismiss();
                    }
                })
                .setCancelButton("取消", false, getActivity().getResources().getColor(com.dortemex.kefu.R.color.gray99),
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                .build()
                .show();
    }


    /**
     * Points focusIndex at the removed index, which now holds the next entry or equals the item
     * count after removing the last; uploadImages resets such an index to 0.
     */
    @Override public void deleteItem(int index) {
        focusIndex = index;
        editorAdapter.remove(index);
    }

    /**
     * Sticky, so an event posted before registration is still delivered; onDestroy removes it.
     * Null events and events equal to the current info are ignored. A value of 1 from
     * getBoardOrTag copies the car id and name; any other value selects the given circle.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void eventBusChangeBoardIDAndName(BBSEventBusInfo eventBusInfo) {
        if (eventBusInfo == null || eventBusInfo.equals(this.eventBusInfo)) {
            return;
        }

        if (eventBusInfo.getBoardOrTag() == 1) {
            this.eventBusInfo.setCarRelevantID(eventBusInfo.getCarRelevantID());
            this.eventBusInfo.setCarRelevantName(eventBusInfo.getCarRelevantName());
            // 更新爱车信息
            refreshCarTag();
        } else {
            selectBoard(ll_circle_tag, eventBusInfo.getBoardId(), eventBusInfo.getBoardName());
        }
    }

    /**
     * Type 1 clears the circle id and name and shows the circle list again; type 2 clears the car
     * id and name; other types change nothing.
     */
    @Override
    public void onItemDelete(int type) {
        if (type == 1) {
            this.eventBusInfo.setBoardId(0);
            this.eventBusInfo.setBoardName("");
            // 更新圈子选中状态
            setCircleListVisible(recycler_topic_circle, true);
        } else if (type == 2) {
            this.eventBusInfo.setCarRelevantID(0);
            this.eventBusInfo.setCarRelevantName("");
        }
    }

    /**
     * Closing follows the same unsaved-content check and dialog as onBackPressed.
     */
    @OnClick({
            R.id.iftv_close,
            R.id.ll_car_tag,
            R.id.ll_circle,
            R.id.txt_save,
            R.id.txt_submit,
            R.id.img_add_pic,
            R.id.img_dismiss,
            R.id.img_delete,
            R.id.ll_goods_tag,
    }) @Override public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iftv_close:
                if (!hasUnsavedContent()) {
                    getActivity().finish();
                } else {
                    showSaveDraftDialog(new CommonAlertDialog.ConfirmListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            saveDraft();
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_car_tag:
                // Makes the next onResume compare the current car with priviRa once.
                needRefreshCar = true;
                // Sets needRefreshCar first, so onResume compares the newly chosen car once the
                // car picker returns.
                ModelsManager.getInstance().changeCarByCode(getActivity(), "/bbs/topic/create", 5, 10009);
                break;
            case R.id.ll_circle:
                openCircleSelector();
                break;
            case R.id.ll_goods_tag:
                // Shows the tag picker; the chosen tag comes back through the callback set in
                // initView2.
                tagListFragment.show(getFragmentManager());
                break;
            case R.id.img_delete:
                // With goodsTag null the card hides, and postTopic sends neither shop nor product.
                goodsTag = null;
                refreshGoodsTag(goodsTag);
                break;
            case R.id.txt_save:
                // Ignores a tap that StringUtils.isFastClick reports as too quick after the
                // previous one.
                if (StringUtils.isFastClick()) {
                    return;
                }
                CircleTrackUtil.trackSaveDraft("图文");
                saveDraft();
                break;
            case R.id.img_add_pic:
                openPhotoPicker();
                break;
            case R.id.img_dismiss:
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the tapped view's window token.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.txt_submit:
                if (StringUtils.isFastClick()) {
                    return;
                }
                // Publishing recounts and validates like saveDraft, then submits with status "1".
                if (editorAdapter == null) return;
                CircleTrackUtil.trackPublish("图文");
                updateTextCount();
                if (!validateContent()) return;
                submitTopic("1");
                break;
            default:
                break;
        }
    }

    /**
     * When publishing with the circle row visible but no board name, a dialog asks first, and its
     * callback posts anyway. Drafts and hidden circle rows skip the dialog.
     */
    private void submitTopic(String status) {
        if (TextUtils.equals(status, "1")
                && ll_circle_tag.getVisibility() == View.VISIBLE
                && (eventBusInfo == null
                || TextUtils.isEmpty(eventBusInfo.getBoardName()))) {
            showUnlinkCircleDialog(new CommonAlertDialog.CancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    tv_submit.setClickable(false);
                    // Disables submit until a response or error re-enables it, and sends the body
                    // without empty entries.
                    List<BodyOriginal> nonEmptyBodies = getNonEmptyBodies();
                    postTopic(et_topic_title.getText().toString().trim(), nonEmptyBodies,
                            topicImgTags, status);
                }
            });
            return;
        }
        // Same post as in the dialog callback, for drafts or when a circle is set.
        tv_submit.setClickable(false);
        List<BodyOriginal> nonEmptyBodies = getNonEmptyBodies();
        postTopic(et_topic_title.getText().toString().trim(), nonEmptyBodies, topicImgTags, status);
    }

    /**
     * Resets the count before the null check, so a missing adapter leaves 0. Only "string" entries
     * add their length. Example: ["ab", img, "cde"] gives 5.
     */
    public void updateTextCount() {
        contentLength = 0;
        if (editorAdapter == null) return;
        if (editorAdapter.getItems() != null && editorAdapter.getItems().size() > 0) { // 统计正文字数
            for (int i = 0; i < editorAdapter.getItems().size(); i++) {
                if (TextUtils.equals("string", editorAdapter.getItems().get(i).getType())) {
                    contentLength += editorAdapter.getItems().get(i).getContent().length();
                }
            }
        }
        StringUtils.setTextFromBuilder(new StringBuilder(), contentLength, "/3000", text_num);
    }

    /**
     * 发布/更新话题
     * 
     * @param list 正文内容
     */
    @SuppressLint("AutoDispose") private void postTopic(String title, List<BodyOriginal> list,
                                                        List<TopicImgTag> tags, String status) {
        // Builds the request model: trimmed title, non-empty body entries, type 1 and the given
        // status. The category, goods and subject fields are filled in by the rules below.
        showLoading(true);
        BBSPostTopicModel bbsPostTopicModel = new BBSPostTopicModel();
        bbsPostTopicModel.setTitle(title + "");
        bbsPostTopicModel.setBody_original(list);
        // The board id becomes the category id in every mode except 0 and 5.
        if (mode != 0
                && mode != 5) {
            bbsPostTopicModel.setCategory_id(eventBusInfo.getBoardId());
        }
        // A negative category id such as -1 is sent as 0.
        if (bbsPostTopicModel.getCategory_id() < 0) {
            bbsPostTopicModel.setCategory_id(0);
        }
        bbsPostTopicModel.setType(1);
        bbsPostTopicModel.setStatus(status);
        BBSPostTopicExtensionsModel extensionsModel = new BBSPostTopicExtensionsModel();
        // A goods tag is sent only when its route is non-empty: type 2 as a one-item shop list,
        // anything else as a one-item product list.
        if (goodsTag != null && !TextUtils.isEmpty(goodsTag.getRoute())) {
            if (goodsTag.getType() == 2) { // 门店
                extensionsModel.setShop(Collections.singletonList(CarTextUtils.emptyIfBlank(goodsTag.getRoute())));
            } else {// 商品
                List<String> list2 = new ArrayList<>(Collections.singletonList(CarTextUtils.emptyIfBlank(goodsTag.getRoute())));
                extensionsModel.setProduct(list2);
            }
        }
        // The subject goes out only in mode 6, and only when its id is neither 0 nor -1.
        if (mode == 6 && (eventBusInfo.getSubjectID() != 0 && eventBusInfo.getSubjectID() != -1)) {
            extensionsModel.setSubject(Collections.singletonList(eventBusInfo.getSubjectID()));
        }
        // The circle list always holds the board id widened to long, including 0 when no circle is
        // set.
        extensionsModel.setCircle(Collections.singletonList((long)eventBusInfo.getBoardId()));
        bbsPostTopicModel.setExtensions(extensionsModel);
        // An empty topicId creates the topic through postTopicNew; otherwise the id is set on the
        // model and updateTopicNew is called.
        if (TextUtils.isEmpty(topicId)) { // 发布
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(bbsPostTopicModel));
            RetrofitManager.getInstance(13).createService(BBSService.class)
                    .postTopicNew(body
                    )
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response>() {
                        @Override
                        protected void onResponse(boolean fromCache, Response response) {
                            // Loading is hidden and submit re-enabled before the result is
                            // checked, so a failed request can be retried, but only while the
                            // activity is alive.
                            if (!Util.isActivityFinishing(getActivity())) {
                                showLoading(false);
                                tv_submit.setClickable(true);
                            }
                            // A failed or null response shows the server message when there is
                            // one, otherwise a default failure text chosen by status.
                            if (response == null || !response.isSuccessful()) { // 失败回调
                                String toast = TextUtils.equals("1", status) ? "发布失败"
                                        : "保存失败";
                                if (response != null
                                        && !CarTextUtils.isEmptyOrNull(response.getMessage())) {
                                    toast = response.getMessage();
                                }
                                NotifyMsgHelper.showToastGravity(getActivity(), toast, true,
                                        Gravity.CENTER);
                                return;
                            }
                            // Marks success for finishRunnable's result and passes draftKey to
                            // BodyOriginal.deleteTopicBodyByBBSUid before showing the success
                            // toast.
                            TopicArticleEditorFragment.this.draftSaved = true;
                            BodyOriginal.deleteTopicBodyByBBSUid(draftKey);
                            if (TextUtils.equals("1", status)) {
                                NotifyMsgHelper.showToastGravity(getActivity(), "发布成功",
                                        true, Gravity.CENTER);
                            } else {
                                NotifyMsgHelper.showToastGravity(getActivity(), "保存成功",
                                        true, Gravity.CENTER);
                            }
                            // finishRunnable runs one second later; onDestroy removes it if the
                            // fragment is destroyed first.
                            handler.postDelayed(finishRunnable, 1000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!Util.isActivityFinishing(getActivity())) {
                                showLoading(false);
                                tv_submit.setClickable(true);
                            }
                            // Only an HttpCodeException with code 422 shows its error body as a
                            // toast; other errors get only BaseObserver's own handling.
                            if (e != null) {
                                if (e instanceof BBSHttpCodeInterceptor.HttpCodeException) { // 错误状态码，解析errorBody请求成失败信息
                                    BBSHttpCodeInterceptor.HttpCodeException errorCode = (BBSHttpCodeInterceptor.HttpCodeException) e;
                                    if (errorCode.getErrorCode() == 422) {
                                        NotifyMsgHelper.showToastGravity(getContext(),
                                                errorCode.getErrorBody(), false, Gravity.CENTER);
                                    }
                                }
                            }
                        }
                    });
        } else { // 编辑提交发布
            bbsPostTopicModel.setId(topicId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(bbsPostTopicModel));
            RetrofitManager.getInstance(13).createService(BBSService.class)
                    .updateTopicNew(body
                    )
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response>() {
                        @Override
                        protected void onResponse(boolean fromCache, Response response) {
                            if (!Util.isActivityFinishing(getActivity())) {
                                showLoading(false);
                                tv_submit.setClickable(true);
                            }
                            if (response == null || !response.isSuccessful()) { // 失败回调
                                String toast = TextUtils.equals("1", status) ? "发布失败"
                                        : "保存失败";
                                if (response != null
                                        && !CarTextUtils.isEmptyOrNull(response.getMessage())) {
                                    toast = response.getMessage();
                                }
                                NotifyMsgHelper.showToastGravity(getActivity(), toast, true,
                                        Gravity.CENTER);
                                return;
                            }
                            TopicArticleEditorFragment.this.draftSaved = true;
                            BodyOriginal.deleteTopicBodyByBBSUid(draftKey);
                            if (TextUtils.equals("1", status)) {
                                // Only the update path sets AppConfig.isPushEnabled, and only on a
                                // successful publish.
                                AppConfig.isPushEnabled = true;
                                NotifyMsgHelper.showToastGravity(getActivity(), "发布成功",
                                        true, Gravity.CENTER);
                            } else {
                                NotifyMsgHelper.showToastGravity(getActivity(), "保存成功",
                                        true, Gravity.CENTER);
                            }
                            handler.postDelayed(finishRunnable, 1000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!Util.isActivityFinishing(getActivity())) {
                                showLoading(false);
                                tv_submit.setClickable(true);
                            }
                            if (e != null) {
                                if (e instanceof BBSHttpCodeInterceptor.HttpCodeException) { // 错误状态码，解析errorBody请求成失败信息
                                    BBSHttpCodeInterceptor.HttpCodeException errorCode = (BBSHttpCodeInterceptor.HttpCodeException) e;
                                    if (errorCode.getErrorCode() == 422) {
                                        NotifyMsgHelper.showToastGravity(getContext(),
                                                errorCode.getErrorBody(), false, Gravity.CENTER);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Handler bound to the thread that creates the fragment; finishRunnable runs on it.
     */
    private Handler handler = new Handler();
    /**
     * Does nothing if the activity is finishing. Otherwise it returns RESULT_OK with
     * isSaveOrPublishSuccess set from draftSaved and finishes the host activity.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (Util.isActivityFinishing(getActivity())) return;

            // Outside mode 8, the "me" personal page is opened before the editor closes.
            if (mode != 8) ForumShareUtil.jumpToPersonPage(getActivity(), "me");

            Intent data = new Intent();
            data.putExtra("isSaveOrPublishSuccess", draftSaved);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    };

    /**
     * Presenter callback; it is ignored when category or eventBusInfo is null. The id comes from
     * category and the name from the car model.
     */
    @Override public void getRelevantCarInfo(PriviRaDetailModel car,
                                                BBSAttentionCarStatusData.CategoryInfo category) {
        if (category != null && eventBusInfo != null) {
            eventBusInfo.setCarRelevantID(category.getId());
            eventBusInfo.setCarRelevantName(CarTextUtils.getModelName(car));
            refreshCarTag();
        }
    }

    /**
     * The cast throws ClassCastException if the host activity is not a BaseRxActivity.
     */
    @Override
    protected TopicEditorContract.Presenter createPresenter() {
        return new TopicCarPresenter(this, (BaseRxActivity) getActivity());
    }

    /**
     * Handles only REQUEST_PHOTO results that carry data; the result code itself is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        if (requestCode != REQUEST_PHOTO || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        ArrayList<Uri> pathList = bundle.getParcelableArrayList("pathList");
        // Queues the path part of each returned Uri, then uploads the whole queue, including paths
        // left from earlier failed uploads.
        int len = pathList.size();
        for (int i = 0; i < len; i++) {
            String path = pathList.get(i).getPath();
            pendingImagePaths.add(path);
        }
        uploadImages();
    }

    /**
     * position is an index over all body entries, and the viewer needs an index over images only.
     * Example: ["", imgA, "x", imgB] with position 3 opens imgB at index 1; a position that is not
     * an image opens the first image.
     */
    @Override public void onImageClicked(int position) {
        List<BodyOriginal> nonEmptyBodies = editorAdapter.getItems();
        ArrayList<String> srcIds = new ArrayList<>();
        ArrayList<String> annotationList = new ArrayList<>();
        int location = 0;
        for (int i = 0; i < nonEmptyBodies.size(); i++) {
            if (TextUtils.equals("image", nonEmptyBodies.get(i).getType())) {
                srcIds.add(nonEmptyBodies.get(i).getContent());
                annotationList.add(nonEmptyBodies.get(i).getAnnotation());
                if (i == position) {
                    location = srcIds.size() - 1;
                }
            }
        }
        openImagePreview(srcIds, annotationList, location);
    }

    /**
     * Clears TopicImgHolder, drops the sticky BBSEventBusInfo so a later editor does not receive
     * it, unregisters from the bus and cancels any pending finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicImgHolder.clear();
        EventBus eventBus = EventBus.getDefault();
        eventBus.removeStickyEvent(BBSEventBusInfo.class);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(finishRunnable);
    }

    /**
     * Presenter callback after getCirclesData; binds the circle row and list to the returned data.
     */
    @Override public void setCirclesData(CircleInfoBodyData data) {
        bindCircleTags(ll_circle_tag, recycler_topic_circle, data);
    }

    /**
     * Handles two one-shot hand-offs: a car picked after tapping the car row, and a circle left in
     * HomeState.circleInfo.
     */
    @Override public void onResume() {
        super.onResume();

        // The flag is cleared before the comparison, so a car change is checked only once per tap
        // of the car row.
        if (needRefreshCar) {
            needRefreshCar = false;

            // 更新爱车车型
            PriviRaDetailModel newCar =
                    ModelsManager.getInstance().getCurrentCar();

            // The car is saved to history only when a current car exists and either priviRa is
            // null or its vehicle id differs.
            if ((priviRa == null && newCar != null) || (newCar != null && priviRa != null
                    && !TextUtils.equals(newCar.getVehicleID(),
                            priviRa.getVehicleID()))) {
                // The new car replaces priviRa and is passed to presenter.sendRelevantCarInfo when
                // a presenter exists.
                priviRa = newCar;

                if (presenter != null) {
                    presenter.sendRelevantCarInfo(priviRa);
                }
            }
        }

        // HomeState.circleInfo is consumed here: it is reset to null before use, so each value is
        // applied at most once.
        CircleInfoData circle = HomeState.circleInfo;

        if (circle != null) {
            HomeState.circleInfo = null;
            // With no event info the consumed circle is dropped without being selected.
            if(eventBusInfo == null)return;
            recycler_topic_circle.setVisibility(View.GONE);
            selectBoard(ll_circle_tag, circle.getCircleId(),
                            circle.getCircleName());
        }
    }

}
