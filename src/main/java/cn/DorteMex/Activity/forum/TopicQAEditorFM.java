/*
 * Runs the editor screen where a user writes a question post: a body text field, a horizontal
 * strip of uploaded images, and optional circle, car, subject and goods tags. loadData picks the
 * starting content. When mode is 8 it fetches an existing topic by id; otherwise it restores local
 * state through the inherited loadDraftContent. Both paths fill the shared imageTags list,
 * eventBusInfo and selectedTag, which the save and publish requests later read. Picked photos pass
 * through onActivityResult into pendingPaths, are uploaded, and come back as image tags. Saving
 * and publishing both go through submitPost and postTopic, which finish the host activity after a
 * short delay.
 */
package cn.DorteMex.Activity.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import upload.UploadCallback;
import cn.DorteMex.authoriztion.tool.ImageUploader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.listener.OnDialogItemClickListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter;
import cn.DorteMex.Activity.forum.adapter.BbsEditImageAdapter;
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchCallback;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel;
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel;
import cn.DorteMex.Activity.forum.model.BBSRelatedData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.mvp.presenter.TopicCarPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM;
import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract;
import cn.DorteMex.Activity.forum.tools.BBSEditorListDialog;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.TopicImgHolder;
import cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher;
import cn.DorteMex.Activity.forum.tools.TopicEditorAlertDialog;
import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView;
import cn.DorteMex.Activity.forum.track.CircleTrackUtil;
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.CircleInfoData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.ActivityUtil;
import app.util.ClickThrottle;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides editing, the fragment receives delete taps from the circle and car tag rows, because
 * updateTagVisibility registers it as their delete listener.
 */
public class TopicQAEditorFM extends TopicEditorBaseFM implements BBSPublishEditorItemView.OnEditorItemDeleteClickListener {

    /**
     * Request code for the photo picker that openImagePicker starts; onActivityResult matches on
     * it to collect the picked paths.
     */
    private static final int RESULT_ADD_PIC = 1;
    private static final int DURATION_LIMIT = 14400;
    /**
     * 问答
     */
    private final int postType = 2;
    private final int defaultType = 1;
    @BindView(R.id.recycler_topic_circle)
    RecyclerView recycler_topic_circle;
    @BindView(R.id.rlt_parent)
    RelativeLayout rlt_parent;
    @BindView(R.id.rlt_title)
    CardView rlt_title;
    @BindView(R.id.ll_subject_tag)
    BBSPublishEditorItemView ll_subject_tag;
    @BindView(R.id.ll_car_tag)
    BBSPublishEditorItemView llCarTag;
    @BindView(R.id.ll_circle)
    BBSPublishEditorItemView ll_circle_tag;
    @BindView(R.id.ll_goods_tag)
    BBSPublishEditorItemView llGoodsTag;
    @BindView(R.id.txt_problem)
    TextView txt_problem;
    @BindView(R.id.txt_goods)
    TextView txt_goods;
    @BindView(R.id.txt_suggestion)
    TextView txt_suggestion;
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.lyt_goods_message)
    RelativeLayout lytGoodsMessage;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.et_body)
    EditTextWithScrollView etBody;
    @BindView(R.id.tv_body_sum)
    TextView tvBodySum;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.iftv_close)
    IconFontTextView iftvClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_save)
    TextView txt_save;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.tv_title_sum)
    TextView tvTitleSum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    Unbinder unbinder;
    ViewStub viewStub;
    /**
     * Local draft key, built in initArguments as the user id string followed by postType. For
     * example, user id "u1" gives "u12". It names both the record saveDraftToDb writes and the
     * record deleted after a successful save or publish.
     */
    String draftKey;
    /**
     * Launch arguments for a preselected product; initArguments copies them into selectedTag as
     * its route, name and image.
     */
    String pid;
    String pName;
    String pUrl;
    /**
     * Holds the topic returned by loadDraft once the server returns a non-empty result.
     */
    private TopicDetailInfo topicDetail;
    private CommonAlertDialog deleteImageDialog;
    /**
     * Looked up by hand in initView rather than bound by ButterKnife, because the list only exists
     * after the ViewStub is inflated.
     */
    RecyclerView rvImages;
    private BbsEditImageAdapter imageAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Tracks keyboard visibility as reported by the SoftKeyboardWatcher set up in initView.
     */
    private boolean isKeyboardShown;
    /**
     * Created once in initView2 and shown again on every tap of the goods row; its callback sets
     * selectedTag.
     */
    private BBSZhongCaoTagListFM tagListFragment;

    /**
     * Whitespace-only text counts as empty, so close and back leave the screen without offering to
     * save when the body holds only spaces or newlines.
     */
    private boolean hasBodyText() {
        return etBody.getText()
                .toString()
                .trim()
                .length() > 0;
    }

    /**
     * Compares the trimmed length with 5. For example, "  abcd " trims to 4 characters, so a
     * centered message is shown and the caller stops; both saveDraft and publishing depend on this
     * check.
     */
    private boolean checkBodyLength() {
        if (etBody.getText().toString().trim().length() < 5) {
            NotifyMsgHelper.showMessage(
                    getActivity(),
                    "\n正文不少于5个字哦\n",
                    false, Gravity.CENTER);
            return false;
        }
        return true;
    }

    /**
     * Collects every image URL in display order and opens the full-screen viewer at the tapped
     * index. An index past the end is clamped to the last image, and nothing opens when the list
     * is empty.
     */
    private void openPhotoView(int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (TopicImgTag tag : imageTags) {
            urls.add(tag.getImage_url());
        }
        if (!urls.isEmpty()) {
            if (position >= urls.size()) {
                position = urls.size() - 1;
            }
            Intent intent = new Intent(
                    getActivity(),
                    PhotoViewUI.class);
            intent.putExtra(
                    "image",
                    urls);
            intent.putExtra(
                    "ItemPosition",
                    position);
            intent.putExtra("isGlideLoader", true);
            startActivity(intent);
        }
    }

    /**
     * Deletion is only offered while more than one image exists: with two or more images a confirm
     * dialog leads to removeImageAt. With one or zero, an info dialog says that at least one image
     * must be kept.
     */
    private void showDeleteImageDialog(int position) {
        if (imageTags.size() > 1) {
            new CommonAlertDialog.Builder(getActivity()).setContent("确定删除图片")
                    .setConfirmText("确认")
                    .setCancelText("取消")
                    .setCancelColor("#333333")
                    .setConfirmListener(dialog -> removeImageAt(position, dialog))
                    .setCancelListener(dialog -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            new IOSAlertDialog.Builder(getActivity()).setMessage("必须保至少保留1张图片。")
                    .setConfirmListener(dialog -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    /**
     * Local file paths picked in the photo picker and waiting to upload. They are cleared only
     * after a successful upload, so after a failure they stay here and go out again with the next
     * batch.
     */
    ArrayList<String> pendingPaths = new ArrayList<>();

    /**
     * 调用图片上传方法
     */
    private void uploadImages() {
        // Does nothing when no paths are pending. Otherwise it uploads every pending path under
        // the "forum" field id, and the callbacks below update the image list or report the
        // failure.
        if (pendingPaths != null && !pendingPaths.isEmpty()) {
            ImageUploader advertUploaderUtil = new ImageUploader();
            // Turns off the uploader's own loading indicator for this upload.
            advertUploaderUtil.setShowLoading(false);
            UploadParameters uploadParameters = new UploadParameters();
            uploadParameters.setFieldId("forum");
            advertUploaderUtil.upload(
                    getActivity(),
                    pendingPaths,
                    uploadParameters, true, new UploadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(String uuid) {
                            // The upload finishes asynchronously, so the failure message is only
                            // shown while the host activity is still usable.
                            if (!Util.isActivityInvalid(getActivity())) {
                                NotifyMsgHelper.showMessage(
                                        getActivity(),
                                        "\n图片上传失败\n",
                                        false, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onSuccess(ArrayList<AuthorPathLinks> iogamesPhotoImgurls) {
                            // Each returned link becomes a new TopicImgTag with an empty tag list,
                            // appended after the existing images. The whole list is then pushed to
                            // the adapter.
                            for (int i = 0; i < iogamesPhotoImgurls.size(); i++) {
                                imageTags.add(
                                        new TopicImgTag(
                                                iogamesPhotoImgurls.get(i)
                                                        .getImgVideoUrl(),
                                                new ArrayList<>()));
                            }
                            imageAdapter.setImages(imageTags);
                            // Clearing after success stops the same files being uploaded again on
                            // the next picker result.
                            pendingPaths.clear();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onUploadProcess(int i) {

                        }
                    }).start();
        }
    }

    /**
     * Set by the body field's focus listener; the keyboard-shown callback checks it to decide
     * whether to show the title card.
     */
    private boolean isBodyFocused;
    /**
     * A null or empty value means postTopic creates a new topic; any other value is sent as the id
     * of the topic to update.
     */
    private String topicId = null;
    /**
     * Starts as the launch argument and is replaced by a non-empty source from the loaded topic.
     * postTopic sends it only when it is non-empty.
     */
    private String source;

    @SuppressLint(
            "AutoDispose")
    private void loadDraft() {
        // Query parameters for the draft lookup: the topic id, plus a "fields" list asking for the
        // user and board parts.
        TreeMap<String, String> temp = new TreeMap<>();
        temp.put("fields", "user,board");
        temp.put("id", topicId);
        BBSService service = RetrofitManager.getInstance(
                13)
                .createService(
                        BBSService.class);
        // The request runs on the IO scheduler and delivers on the main thread. It is disposed
        // when the fragment reaches DESTROY, so no callback touches views after that.
        service.getDraftByID(temp)
                .compose(
                        bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBSJava<TopicDetailInfo>>() {
                    @Override
                    protected void onResponse(
                            boolean isSuccess, BaseBBSJava<TopicDetailInfo> mBaseBBSJava) {
                        // Returning here skips loadDraftContent as well, because the screen is
                        // already gone.
                        if (Util.isActivityInvalid(getActivity())) {
                            return;
                        }

                        if (mBaseBBSJava != null && mBaseBBSJava.isSuccessful()) {
                            // A missing body or an id of 0 is treated like a failed request.
                            // onError then falls back to loadDraftContent, so the editor still
                            // opens with local content.
                            if (mBaseBBSJava.getData() == null || mBaseBBSJava.getData()
                                    .getId() == 0) {
                                onError(null);
                                return;
                            }
                            final TopicDetailInfo data = mBaseBBSJava.getData();
                            topicDetail = data;
                            if (!TextUtils.isEmpty(data.getSource())) {
                                source = data.getSource();
                            }
                            // The circle is restored only when both an id and a non-empty name
                            // came back; a name alone would leave the tag pointing at no board.
                            if (data.getCircle_id() != null && !TextUtils.isEmpty(data.getCircle_name())) {
                                eventBusInfo.setBoardId(data.getCircle_id());
                                eventBusInfo.setBoardName(data.getCircle_name());
                                refreshCircleTag();
                            }
                            // 车辆信息
                            if (data.getVehicle_line_id() != null && data.getVehicle_line_id()
                                    .size() > 0) {
                                // Only the first vehicle line id is kept; its display name comes
                                // from the topic's vehicle_type field rather than from the list.
                                eventBusInfo.setCarRelevantID(data.getVehicle_line_id()
                                        .get(0));
                                eventBusInfo.setCarRelevantName(data.getVehicle_type());
                                refreshCarTag();
                            }
                            // 话题标签
                            if (data.getSubjects() != null && data.getSubjects()
                                    .size() > 0) {
                                // Only the first subject is restored, copying both its id and name
                                // into eventBusInfo before the subject row is refreshed.
                                eventBusInfo.setSubjectID(data.getSubjects()
                                        .get(0)
                                        .getId());
                                eventBusInfo.setSubjectName(data.getSubjects()
                                        .get(0)
                                        .getName());
                                refreshSubjectTag(eventBusInfo.getSubjectName());
                            }

                            if (data.getShop_info() != null && data.getShop_info()
                                    .size() > 0) {
                                // A shop becomes a TagInfo of type 2, with the shop id as its
                                // route and the shop address shown as detail text.
                                TagInfo tagInfo = new TagInfo();
                                tagInfo.setType(2);
                                tagInfo.setRoute(data.getShop_info()
                                        .get(0)
                                        .getShop_id() + "");
                                tagInfo.setShopAddress(data.getShop_info()
                                        .get(0)
                                        .getShop_address());
                                tagInfo.setName(data.getShop_info()
                                        .get(0)
                                        .getShop_name());
                                tagInfo.setTagImg(data.getShop_info()
                                        .get(0)
                                        .getShop_image_url());
                                selectedTag = tagInfo;
                                refreshGoodsTag(selectedTag);
                            }

                            if (data.getProduct_info() != null && data.getProduct_info()
                                    .size() > 0) {
                                // A product becomes a TagInfo of type 1, with pid as its route and
                                // desc in the address slot. This block runs after the shop block,
                                // so when a topic has both, the product replaces the shop in
                                // selectedTag.
                                TagInfo tagInfo = new TagInfo();
                                tagInfo.setType(1);
                                tagInfo.setRoute(data.getProduct_info()
                                        .get(0)
                                        .getPid() + "");
                                tagInfo.setShopAddress(data.getProduct_info()
                                        .get(0)
                                        .getDesc());
                                tagInfo.setName(data.getProduct_info()
                                        .get(0)
                                        .getDisplay_name());
                                tagInfo.setTagImg(data.getProduct_info()
                                        .get(0)
                                        .getImage());
                                selectedTag = tagInfo;
                                refreshGoodsTag(selectedTag);
                            }
                            //body

                            if (data.getBody_original() != null && data.getBody_original()
                                    .size() > 0) {
                                // Only segments whose type is "string" are joined, each followed
                                // by the " <br > " marker. For example, "a" and "b" become "a <br
                                // > b <br > " before replaceIndName is called with that marker and
                                // an empty replacement. The result is parsed with Html.fromHtml,
                                // so markup in the content is rendered rather than shown
                                // literally.
                                StringBuilder urls = new StringBuilder();
                                for (int i = 0; i < data.getBody_original().size(); i++) {
                                    if (data.getBody_original() != null && !data.getBody_original()
                                            .isEmpty()) {
                                        if ("string".equals(data.getBody_original()
                                                .get(i)
                                                .getType())) {
                                            urls.append(data.getBody_original()
                                                    .get(i)
                                                    .getContent())
                                                    .append(
                                                            " <br > ");
                                        }
                                    }

                                }

                                String bodyHtml = ForumShareUtil.replaceIndName(
                                        urls.toString(),
                                        " <br > ",
                                        "");
                                if (!StringUtils.isNullOrEmpty(bodyHtml))
                                    etBody.setText(Html.fromHtml(bodyHtml));
                            }
                            // 图片
                            if (data.getImage_urls() != null && data.getImage_urls()
                                    .size() > 0) {
                                // Each server image URL is appended to imageTags, which loadData
                                // has just reset, as a tag with no tag list. The adapter is
                                // refreshed once after the loop.
                                for (int i = 0; i < data.getImage_urls().size(); i++) {
                                    TopicImgTag imgTag = new TopicImgTag();
                                    imgTag.setImage_url(data.getImage_urls()
                                            .get(i)
                                            .getUrl());
                                    imageTags.add(imgTag);
                                }
                                imageAdapter.setImages(imageTags);
                            }
                        }
                        // Reached for unsuccessful responses too, so local draft content is
                        // applied after every server outcome except a closed activity.
                        loadDraftContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadDraftContent();
                    }
                });
    }

    /**
     * 读取草稿
     */
    private List<TopicImgTag> loadLocalDraftTags() {
        // Reads the record stored under draftKey and returns its parsed image tags, or null when
        // there is no matching record, the JSON is empty, or parsing fails. As a side effect, a
        // non-empty content string replaces the body text.
        BodyOriginal draft = BodyOriginal.selectSingleTopicBodyByBBSUid(draftKey);
        List<TopicImgTag> draftTags = null;
        // Only records of type "imageTagList" are read, which is the type saveDraftToDb writes.
        if (draft != null && TextUtils.equals(
                draft.getType(),
                "imageTagList")) {
            String title = draft.getTitle();
            String content = draft.getContent();
            // 标题内容
            if (!StringUtils.isNullOrEmpty(content)) {
                etBody.setText(content);
            }
            // 解析图片
            String imgTags = draft.getDescription();
            if (!StringUtils.isNullOrEmpty(imgTags)) {
                try {
                    Gson gson = new Gson();
                    // Parses the description text as a JSON list of TopicImgTag. Malformed JSON is
                    // logged and leaves the result null instead of throwing.
                    draftTags = gson.fromJson(
                            imgTags,
                            new TypeToken<List<TopicImgTag>>() {}.getType());
                } catch (Exception exception) {
                    Logger.error(exception.getMessage());
                }
            }
        }
        return draftTags;
    }

    /**
     * 正文部分手动添加图片
     */
    private void openImagePicker() {
        // The loop counts one per adapter image, so localSize ends equal to the current image
        // count.
        int localSize = 0;
        for (int i = 0; i < imageAdapter.getImages()
                .size(); i++) {
            localSize++;
        }
        // The strip holds at most 9 images. With 9 or more a limit message is shown and no picker
        // opens; with 6, for example, the picker is allowed 9 - 6 = 3 more.
        if (localSize >= 9) {
            NotifyMsgHelper.showMessage(
                    getActivity(),
                    "\n最多添加9张图片\n",
                    false, Gravity.CENTER);
            return;
        }
        Intent intent = new Intent(
                getActivity(),
                PhotoActivity.class);
        intent.putExtra(
                "Camera",
                true);
        // The picker's limit is the remaining room, so the strip cannot go past 9 images in one
        // pick.
        intent.putExtra(
                "maxNum",
                9 - localSize);
        intent.putExtra(
                "resultCode",
                1);
        intent.putExtra(
                "SAF",
                2);
        startActivityForResult(
                intent,
                RESULT_ADD_PIC);
    }


    /**
     * The bounds check ignores a stale position, for example one left by a list that shrank while
     * the dialog was open. The dialog is dismissed either way.
     */
    private void removeImageAt(final int position, DialogInterface dialog) {
        if (imageTags.size() > position) {
            imageTags.remove(position);
            imageAdapter.setImages(imageTags);
        }
        dialog.dismiss();
    }

    private void onImageItemAction(int actionType, int position, String id) {
        // Action 3 comes from the add tile and opens the picker. Action 1 comes from tapping an
        // image and opens a list dialog. Other action values, and the id argument, are ignored
        // here.
        switch (actionType) {
            case 3:
                openImagePicker();
                break;
            case 1:
                new BBSEditorListDialog(
                        getContext(),
                        new OnDialogItemClickListener() {
                            @Override
                            public void onItemClick(
                                    Dialog dialog,
                                    int isType) {
                                // In the list dialog, option 1 previews the image at this position
                                // and option 2 starts the delete flow; both close the list dialog
                                // first.
                                if (isType == 1) {

                                    openPhotoView(position);
                                    dialog.dismiss();

                                } else if (isType == 2) {

                                    // 删除
                                    showDeleteImageDialog(position);
                                    dialog.dismiss();

                                }
                            }
                        }).show();
                break;
        }
    }

    /**
     * Supplies the layout the base fragment inflates; the views bound below come from it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_xhs_edit;
    }

    /**
     * Empty presenter callbacks: the draft load and the create and update requests in this
     * fragment call the service themselves, so nothing is handled here.
     */
    @Override
    public void setDraftData(BaseBBSJava<TopicDetailInfo> mBaseBBSJava) {
    }

    @Override
    public void setUserInfo(BaseBBST<BBSPersonalInfo> baseBBST) {
    }

    @Override
    public void setUpdateArticleData(boolean isSuccess, Response baseObserver, Throwable throwable) {
    }

    @Override
    public void setCreateArticleData(boolean isSuccess, Response baseObserver, Throwable throwable) {
    }

    @Override
    public void showDialog(boolean isShow) {
    }

    /**
     * The chosen goods tag: type 2 is a shop and any other type is treated as a product. It is
     * null after the user removes the tag, and it decides which extension postTopic fills.
     */
    private TagInfo selectedTag;
    /**
     * 数据编辑状态
     */
    boolean isEditing = false;

    /**
     * Reports unsaved work when any image exists or the body is non-empty. Unlike hasBodyText,
     * whitespace-only text counts here.
     */
    private boolean hasUnsavedContent() {
        if (imageTags != null && !imageTags.isEmpty()) {
            return true;
        }
        if (!TextUtils.isEmpty(etBody.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Packs the launch values into arguments under the keys that initArguments reads back. Keeping
     * both sides in step is what carries the mode, topic id and preselected product into the
     * fragment.
     */
    public static TopicQAEditorFM newInstance(
            BBSEventBusInfo eventBusInfo,
            String pid, String pName, String pUrl, String topicId, String source, int sourceType
    ) {
        TopicQAEditorFM fragment = new TopicQAEditorFM();
        Bundle args = new Bundle();
        args.putSerializable(
                "BBSEventBusInfo",
                eventBusInfo);
        args.putString(
                "pid",
                pid);
        args.putString(
                "pName",
                pName);
        args.putString(
                "pUrl",
                pUrl);
        args.putString(
                "topicId",
                topicId);
        args.putString(
                "source",
                source);
        args.putInt(
                "sourceType",
                sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A draft here is a server save with status "2", not the local database record. The body must
     * still pass the 5-character check first.
     */
    private void saveDraft() {
        if (checkBodyLength()) {
            submitPost("2");
        }
    }

    /**
     * Image tags shared by the upload, draft-load, delete, drag and submit paths. loadData creates
     * it, and every change is followed by setImages on the adapter.
     */
    private ArrayList<TopicImgTag> imageTags;

    /**
     * Builds the image strip, the body counter, the keyboard and focus handling, and the circle
     * list. It needs views already bound by ButterKnife.
     */
    private void initView() {

        txt_goods.setText("+ 商品问题");
        etBody.setHint(getString(R.string.hint_publish_question_content));

        // The stub has to be inflated before rv_img can be found; the lookup fails until then.
        viewStub = findViewById(R.id.vs_middle_add_img);
        viewStub.inflate();
        rvImages = findViewById(R.id.rv_img);
        imageAdapter = new BbsEditImageAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(manager);
        rvImages.setHasFixedSize(true);
        rvImages.setAdapter(imageAdapter);
        // Drag handling is attached to the strip so images can be reordered through the adapter;
        // the 0 is passed to DragTouchCallback as-is.
        itemTouchHelper = new ItemTouchHelper(
                new DragTouchCallback(
                        imageAdapter,
                        0));
        itemTouchHelper.attachToRecyclerView(rvImages);
        // Routes adapter actions to onImageItemAction so the add tile and image taps share one
        // dispatcher.
        imageAdapter.setListener(
                (actionType, position, id) -> onImageItemAction(
                        actionType,
                        position,
                        id));
        title.setText("发布问题");
        // The counter shows the raw, untrimmed length against 3000. For example, 12 characters
        // shows "12/3000".
        tvBodySum.setText(
                etBody.getText().length()
                        + "/3000");
        // Only onTextChanged does any work, refreshing the counter on each edit.
        etBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvBodySum.setText(
                        etBody.getText().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When the keyboard hides, the title card is hidden. When it shows, the card appears only
        // if the body field has focus, so other fields do not bring it up.
        SoftKeyboardWatcher.attach(
                getActivity(), new SoftKeyboardWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardHidden(int keyboardHeight) {
                        isKeyboardShown = false;
                        rlt_title.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardShown(int keyboardHeight) {
                        isKeyboardShown = true;
                        if (isBodyFocused)
                            rlt_title.setVisibility(View.VISIBLE);
                    }
                });
        // Gaining focus shows the title card at once. Losing focus leaves it as it is until the
        // keyboard hides.
        etBody.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isBodyFocused = hasFocus;
                if (isBodyFocused)
                    rlt_title.setVisibility(View.VISIBLE);
            }
        });
        // Picking a circle from the suggestion list hides the list, stores the board id and name,
        // and refreshes the circle row. Nothing happens while eventBusInfo is null.
        initCircleRecycler(
                recycler_topic_circle,
                new BBSTopicCircleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            int position,
                            cn.DorteMex.Activity.forum.model.BBSCircleDetailData data) {
                        if (eventBusInfo != null) {
                            recycler_topic_circle.setVisibility(View.GONE);
                            eventBusInfo.setBoardId(data.getCircleId());
                            eventBusInfo.setBoardName(data.getCircleName());
                            refreshCircleTag();
                        }
                    }
                });
    }

    /**
     * Passes the title and content straight through to saveDraftToDb.
     */
    private void saveDraftContent(String title, String content) {
        saveDraftToDb(
                title,
                content);
    }

    /**
     * Stores the body and images locally under draftKey, then shows a success toast and closes the
     * activity.
     */
    private void saveDraftToDb(String title, String content) {
        String imgTags = "";
        // Without images the stored JSON is the empty string, which loadLocalDraftTags skips.
        if (imageTags != null && !imageTags.isEmpty()) {
            final Gson gson = new Gson();
            imgTags = gson.toJson(imageTags);
        }
        // The type is "imageTagList", the type loadLocalDraftTags requires, and the serialized
        // tags go in the third constructor argument.
        BodyOriginal draft = new BodyOriginal(
                draftKey,
                "imageTagList",
                imgTags);
        draft.setTitle(title);
        draft.setContent(content);
        BodyOriginal.saveSingle(draft);
        // The toast and finish run only while the host activity is still valid; the record is
        // stored either way.
        if (!Util.isActivityInvalid(getActivity())) {
            NotifyMsgHelper.showToast(
                    getActivity(),
                    "保存成功");
            getActivity().finish();
        }
    }

    /**
     * Sets which tag rows show based on mode. The goods row always shows, while its detail card
     * stays hidden until a goods tag is applied.
     */
    private void updateTagVisibility() {
        //重置事件监听
        ll_circle_tag.setOnEditorItemDeleteClickListener(this);
        llCarTag.setOnEditorItemDeleteClickListener(this);
        lytGoodsMessage.setVisibility(View.INVISIBLE);
        llGoodsTag.setVisibility(View.VISIBLE);
        ll_circle_tag.setVisibility(View.GONE);
        // Modes 1 and 4 show a deletable circle row and no car row. Modes 0 and 5 show a car row
        // that cannot be deleted and leave the circle row hidden. Every other mode shows the
        // deletable circle row.
        if (mode == 4 || mode == 1)
        {
            llCarTag.setVisibility(View.GONE);
            ll_circle_tag.setVisibility(View.VISIBLE);
            ll_circle_tag.setEnableDelete(true);
        } else if (mode == 0 || mode == 5) {
            llCarTag.setVisibility(View.VISIBLE);
            llCarTag.setEnableDelete(false);
        } else {
            llCarTag.setVisibility(View.GONE);
            ll_circle_tag.setVisibility(View.VISIBLE);
            ll_circle_tag.setEnableDelete(true);
        }
        // 话题标签
        if (mode == 6) {
            // Mode 6 also shows the subject row, which cannot be deleted.
            ll_subject_tag.setVisibility(View.VISIBLE);
            ll_subject_tag.setEnableDelete(false);
        }
    }

    /**
     * Shows the selected board name when eventBusInfo has one, and otherwise resets the circle row
     * to its unselected empty state.
     */
    private void refreshCircleTag() {
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getBoardName())) {

            ll_circle_tag.setItemSelectStatus(
                    true,
                    eventBusInfo.getBoardName());
        } else {

            ll_circle_tag.setItemSelectStatus(
                    false,
                    "");
        }
    }

    /**
     * Shows the car name when one is set, and otherwise resets the car row to unselected.
     */
    private void refreshCarTag() {
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getCarRelevantName())) {
            llCarTag.setItemSelectStatus(
                    true,
                    eventBusInfo.getCarRelevantName());
        } else {
            llCarTag.setItemSelectStatus(
                    false,
                    "");
        }
    }

    /**
     * Visibility and label come from eventBusInfo's subject name: the row shows only while a name
     * is set, and it is hidden otherwise.
     */
    private void refreshSubjectTag(String subject_name) {
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getSubjectName())) {
            ll_subject_tag.setVisibility(View.VISIBLE);
            ll_subject_tag.setEnableDelete(false);
            ll_subject_tag.setItemSelectStatus(
                    true,
                    eventBusInfo.getSubjectName());
        } else {
            ll_subject_tag.setVisibility(View.GONE);
            ll_subject_tag.setItemSelectStatus(
                    false,
                    "");
        }
    }

    /**
     * With a tag, the goods row switches to its "更换" label, the detail card appears with a rounded
     * image, and the text follows the tag type. With null, the card is hidden and the row returns
     * to empty.
     */
    private void refreshGoodsTag(TagInfo cardTagInfo) {
        if (cardTagInfo != null) {
            llGoodsTag.setItemSelectStatusNoContent(
                    true,
                    "更换");
            lytGoodsMessage.setVisibility(View.VISIBLE);
            // Appending "" turns a null image into the string "null", so the loader always gets a
            // non-null string.
            ImageLoader.with(getContext())
                    .loadRoundedImage(
                            cardTagInfo.getTagImg() + "",
                            imgGoods, 4);
            // Shops get a one-line name with the address in a lighter gray. Products get two
            // lines, and their detail text prefers the direction, falling back to the address when
            // the direction is empty.
            if (cardTagInfo.getType() == 2) {
                txtName.setMaxLines(1);
                txtName.setText(cardTagInfo.getName());
                txtName.setTextColor(getResources().getColor(R.color.gray33));
                txtDetail.setText(cardTagInfo.getShopAddress());
                txtDetail.setTextColor(getResources().getColor(R.color.gray99));
            } else {
                txtName.setMaxLines(2);
                txtName.setText(cardTagInfo.getName());
                txtName.setTextColor(getResources().getColor(R.color.gray33));
                txtDetail.setText(TextUtils.isEmpty(cardTagInfo.getDirection())
                        ? cardTagInfo.getShopAddress() : cardTagInfo.getDirection());
                txtDetail.setTextColor(getResources().getColor(R.color.gray33));
            }
        } else {
            lytGoodsMessage.setVisibility(View.INVISIBLE);
            llGoodsTag.setItemSelectStatusNoContent(
                    false,
                    "");
        }
    }

    /**
     * Sends a "clickElement" event whose JSON carries the element id and content; a JSON error is
     * only printed.
     */
    private void trackClickElement(String elementId, String elementContent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(
                    "elementId",
                    elementId);
            jsonObject.put(
                    "elementContent",
                    elementContent);
            EventTracker.getInstance().track(
                    "clickElement",
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status "1" publishes and "2" saves a draft. Only publishing with a visible circle row but no
     * board name is stopped for the no-circle dialog.
     */
    private void submitPost(String status) {

        if (TextUtils.equals(
                status,
                "1") && ll_circle_tag
                .getVisibility() == View.VISIBLE) {
            if (eventBusInfo == null || TextUtils.isEmpty(eventBusInfo.getBoardName())) {
                // Posting goes ahead only from the dialog's cancel action, with the same trimmed
                // body and images; any other choice leaves the editor open.
                showUnlinkCircleDialog(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        tvSubmit.setClickable(false);
                        postTopic(
                                etBody.getText()
                                        .toString()
                                        .trim(),
                                imageTags,
                                status);
                    }
                });
                // Returning stops the direct post below, so the request is not sent twice while
                // the dialog is open.
                return;
            }
        }
        // The submit view is made unclickable before the request; every response and error path of
        // postTopic makes it clickable again.
        tvSubmit.setClickable(false);
        postTopic(
                etBody.getText()
                        .toString()
                        .trim(),
                imageTags,
                status);
    }

    /**
     * Builds a question post (type postType) from the body, images and tags, then sends it as JSON
     * to the create or update endpoint. On success it drops the local draft and schedules
     * finishRunnable.
     */
    @SuppressLint(
            "AutoDispose")
    private void postTopic(String editList, List<TopicImgTag> tagList, String status) {
        showLoading(true);
        // The status is kept in the inherited content field because finishRunnable reads it later
        // to decide whether to open the personal page.
        this.content = status;
        BBSPostTopicModel postTopicModel = new BBSPostTopicModel();
        postTopicModel.setBody(editList);
        postTopicModel.setType(postType);
        postTopicModel.setStatus(status);
        postTopicModel.setImage_tags(tagList);
        BBSPostTopicExtensionsModel extensions = new BBSPostTopicExtensionsModel();
        //商品
        if (selectedTag != null
                && !TextUtils.isEmpty(selectedTag.getRoute())) {
            // The route goes through toLong and back to text, so "0123" is sent as "123". Type 2
            // fills the shop list and any other type the product list; nothing is sent when the
            // route is empty.
            if (selectedTag.getType() == 2)
                extensions.setShop(
                        Collections.singletonList(
                                String.valueOf(StringUtils.toLong(
                                        selectedTag.getRoute()))));
            else
                extensions.setProduct(
                        new ArrayList<>(
                                Collections.singletonList(
                                        String.valueOf(StringUtils.toLong(
                                                selectedTag.getRoute())))));
        }
        // 帖子话题ID
        if (eventBusInfo.getSubjectID() != 0 && eventBusInfo.getSubjectID() != -1) {
            // Subject ids 0 and -1 both count as no subject, so the subject list is left out.
            extensions.setSubject(Collections.singletonList(eventBusInfo.getSubjectID()));
        }
        // The circle is always sent. After the user deletes the circle tag, the board id is 0, so
        // the list holds 0.
        extensions.setCircle(Collections.singletonList((long) eventBusInfo.getBoardId()));
        postTopicModel.setExtensions(extensions);
        if (!TextUtils.isEmpty(source)) {
            postTopicModel.setSource(source);
        }
        // An empty topicId creates a new topic; otherwise the topic with that id is updated.
        if (TextUtils.isEmpty(topicId)) {
            // The model is serialized once and sent as a UTF-8 JSON body.
            final RequestBody strEntityRequest = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(postTopicModel));
            BBSService service = RetrofitManager.getInstance(
                    13)
                    .createService(
                            BBSService.class);
            // Like the draft load, the request is bound to DESTROY and its results arrive on the
            // main thread.
            service.postTopicQANew(
                    strEntityRequest)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBBSJava<TopicDetailInfo>>() {
                        @Override
                        protected void onResponse(
                                boolean isSuccess,
                                BaseBBSJava<TopicDetailInfo> mBaseBBSJava) {
                            // Loading, clickability and the keyboard are reset only while the
                            // activity is still usable; the result below is handled regardless.
                            if (!Util.isActivityInvalid(getActivity())) {
                                showLoading(false);
                                tvSubmit.setClickable(true);
                                KeyboardUtil.hideSoftInput(etBody);
                            }
                            // A successful create returns the new topic, which is used to build
                            // the feed item when publishing.
                            if (mBaseBBSJava != null && mBaseBBSJava.isSuccessful()) {
                                // This flag becomes the isSaveOrPublishSuccess result extra that
                                // finishRunnable returns to the caller.
                                hasSelectedCircle = true;
                                // The local draft is deleted only after the server accepted the
                                // post, so a failed request keeps it.
                                BodyOriginal.deleteTopicBodyByBBSUid(
                                        draftKey);
                                if (TextUtils.equals(
                                        "1",
                                        status)) {
                                    // The shared feed item is reset first and filled only for
                                    // modes 0 to 4. For other modes it stays null after a publish.
                                    ForumShareUtil.feedTopicItem = null;
                                    switch (mode) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                            // Copies the fields a feed entry needs from the server
                                            // response, so the new topic can be shown without
                                            // fetching it again.
                                            final TopicDetailInfo detailData = mBaseBBSJava.getData();
                                            if (detailData != null) {
                                                BBSFeedTopicItemData item = new BBSFeedTopicItemData();
                                                item.setId(detailData.getId() + "");
                                                item.setTitle(detailData.getTitle());
                                                item.setFeed_type(1);
                                                item.setType(detailData.getType());
                                                item.setUser(detailData.getUser());
                                                if (detailData.getVehicle_line_id() != null && detailData.getVehicle_line_id()
                                                        .size() > 0) {
                                                    BBSCarModel carModel = new BBSCarModel();
                                                    carModel.setId(
                                                            detailData.getVehicle_line_id()
                                                                    .get(0));
                                                    carModel.setName(
                                                            detailData.getVehicle_type());
                                                    item.setVehicle_line(carModel);
                                                }

                                                // A product is preferred over a shop. Note that
                                                // related-item type 2 means product and 3 means
                                                // shop, which differs from the numbering TagInfo
                                                // uses.
                                                if (detailData.getProduct_info() != null && detailData.getProduct_info()
                                                        .size() > 0) {
                                                    ArrayList<BBSRelatedData> relatedData = new ArrayList<>();
                                                    BBSRelatedData itemRelateData = new BBSRelatedData();
                                                    itemRelateData.setType(2);
                                                    itemRelateData.setValue(
                                                            detailData.getProduct_info()
                                                                    .get(0));
                                                    relatedData.add(itemRelateData);
                                                    item.setRelated_items(relatedData);
                                                } else if (detailData.getShop_info() != null && detailData.getShop_info()
                                                        .size() > 0) {
                                                    ArrayList<BBSRelatedData> relatedData = new ArrayList<>();
                                                    BBSRelatedData itemRelateData = new BBSRelatedData();
                                                    itemRelateData.setType(3);
                                                    itemRelateData.setValue(
                                                            detailData.getShop_info()
                                                                    .get(0));
                                                    relatedData.add(itemRelateData);
                                                    item.setRelated_items(relatedData);
                                                }
                                                item.setVoted(detailData.getVoted());
                                                item.setVote_count(
                                                        detailData.getVote_count());
                                                item.setReply_count(
                                                        detailData.getReply_count());
                                                ForumShareUtil.feedTopicItem = item;
                                            }

                                            break;
                                    }
                                    NotifyMsgHelper.showMessage(
                                            getActivity(),
                                            "发布成功",
                                            true, Gravity.CENTER);
                                } else {
                                    NotifyMsgHelper.showMessage(
                                            getActivity(),
                                            "保存成功",
                                            true, Gravity.CENTER);
                                }
                                // Finishing one second later leaves time for the success message
                                // to be seen; onDestroy cancels this if the fragment goes first.
                                handler.postDelayed(
                                        finishRunnable,
                                        1000);
                            } else {
                                // The default text depends on the status, but a non-empty server
                                // message takes priority over it.
                                String failureMessage = "保存失败";
                                if (TextUtils.equals(
                                        "1",
                                        status)) {
                                    failureMessage = "发布失败";
                                }
                                failureMessage = mBaseBBSJava != null && !StringUtils.isNullOrEmpty(
                                        mBaseBBSJava.getMessage()) ? mBaseBBSJava.getMessage() : failureMessage;
                                NotifyMsgHelper.showMessage(
                                        getActivity(),
                                        failureMessage,
                                        true, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!Util.isActivityInvalid(getActivity())) {
                                showLoading(false);
                                tvSubmit.setClickable(true);
                            }
                            // Only HTTP 422 errors show the server's error body to the user; other
                            // errors just restore the submit state.
                            if (e != null && e instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                                BBSHttpCodeInterceptor.HttpCodeException exception = (BBSHttpCodeInterceptor.HttpCodeException) e;
                                if (exception.getErrorCode() == 422) {
                                    NotifyMsgHelper.showMessage(
                                            getContext(),
                                            exception.getErrorBody(),
                                            false, Gravity.CENTER);
                                }
                            }
                        }
                    });
        } else {
            // 编辑帖子
            postTopicModel.setId(topicId);
            // topicId is set on the model before it is serialized, so the update request body
            // names the topic to change.
            final RequestBody strEntityRequest = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(postTopicModel));
            BBSService service = RetrofitManager.getInstance(
                    13)
                    .createService(
                            BBSService.class);
            service.updateTopicNew(
                    strEntityRequest)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response>() {
                        @Override
                        protected void onResponse(
                                boolean isSuccess,
                                Response t) {
                            if (!Util.isActivityInvalid(getActivity())) {
                                showLoading(false);
                                tvSubmit.setClickable(true);
                                KeyboardUtil.hideSoftInput(etBody);
                            }
                            // A successful update deletes the draft and shows the status message,
                            // but builds no feed item, unlike the create path.
                            if (t != null && t.isSuccessful()) {
                                hasSelectedCircle = true;
                                BodyOriginal.deleteTopicBodyByBBSUid(
                                        draftKey);
                                if (TextUtils.equals(
                                        "1",
                                        status)) {
                                    NotifyMsgHelper.showMessage(
                                            getActivity(),
                                            "发布成功",
                                            true, Gravity.CENTER);
                                } else {
                                    NotifyMsgHelper.showMessage(
                                            getActivity(),
                                            "保存成功",
                                            true, Gravity.CENTER);
                                }
                                handler.postDelayed(
                                        finishRunnable,
                                        1000);
                            } else {
                                String failureMessage = "保存失败";
                                if (TextUtils.equals(
                                        "1",
                                        status)) {
                                    failureMessage = "发布失败";
                                }
                                failureMessage = t != null && !StringUtils.isNullOrEmpty(
                                        t.getMessage()) ? t.getMessage() : failureMessage;
                                NotifyMsgHelper.showMessage(
                                        getActivity(),
                                        failureMessage,
                                        true, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!Util.isActivityInvalid(getActivity())) {
                                showLoading(false);
                                tvSubmit.setClickable(true);
                            }
                            if (e != null && e instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                                BBSHttpCodeInterceptor.HttpCodeException exception = (BBSHttpCodeInterceptor.HttpCodeException) e;
                                if (exception.getErrorCode() == 422) {
                                    NotifyMsgHelper.showMessage(
                                            getContext(),
                                            exception.getErrorBody(),
                                            false, Gravity.CENTER);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Used only to delay finishRunnable; onDestroy removes any pending run.
     */
    private Handler handler = new Handler();
    /**
     * Publishing ("1") first opens the user's personal page. Then, for either status, the activity
     * returns RESULT_OK with the success flag and finishes; nothing happens once the activity is
     * invalid.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (Util.isActivityInvalid(getActivity())) {
                return;
            }
            if (TextUtils.equals(
                    "1",
                    content)) {
                ForumShareUtil.jumpToPersonPage(
                        getActivity(),
                        "me",
                        "9a");
            }
            Intent intent = new Intent();
            intent.putExtra(
                    "isSaveOrPublishSuccess",
                    hasSelectedCircle);
            getActivity().setResult(
                    Activity.RESULT_OK,
                    intent);
            getActivity().finish();
        }
    };

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        // Binding has to come first, because initView and updateTagVisibility use the bound views.
        unbinder = ButterKnife.bind(
                this,
                view);
        txt_save.setVisibility(View.VISIBLE);
        txt_submit.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        ActivityUtil.register(this);
        initView();
        updateTagVisibility();
        // The goods picker is created here and reused. Its four arguments are passed to
        // newInstance as-is.
        tagListFragment = BBSZhongCaoTagListFM.newInstance(
                50,
                50,
                1, 0);
        tagListFragment.setDataFromTagFM(new BBSZhongCaoTagListFM.AddTagCallback() {
            @Override
            public void onTagSelected(
                    TagInfo cardTagInfo, int distance, int viewHeight) {
                // A picked tag replaces any earlier goods tag, including the one preset from
                // launch arguments.
                selectedTag = cardTagInfo;
                refreshGoodsTag(cardTagInfo);

            }

            @Override
            public boolean isTagLimitReached() {
                // Always reports that the tag limit is not reached, so the picker never refuses a
                // selection from this screen.
                return false;
            }
        });
    }


    /**
     * Builds a dialog with three choices: discard closes the activity, save draft runs saveDraft
     * (which still checks body length), and cancel only dismisses.
     */
    public void showDiscardDialog() {
        new TopicEditorAlertDialog.Builder(getActivity()).setTitle(
                "确定要放弃编辑吗？",
                getActivity().getResources()
                        .getColor(
                                R.color.gray33))
                .setContentStyle(
                        "放弃编辑",
                        false,
                        getActivity().getResources()
                                .getColor(
                                        R.color.colorDF3348))
                .setContentClickListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // finish is called before dismiss; the dialog is still dismissed
                                // even though the activity is finishing.
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(
                        "保存草稿",
                        false,
                        getActivity().getResources()
                                .getColor(
                                        R.color.gray33))
                .setHint(
                        "草稿将保存到“车友圈-右上角个人中心-草稿",
                        false,
                        getActivity().getResources()
                                .getColor(
                                        R.color.gray99))
                .setPositiveClickListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Saving here goes to the server with status "2" when the body
                                // passes the length check; otherwise only the short-body message
                                // appears.
                                saveDraft();
                                dialog.dismiss();
                            }
                        })
                .setCancelButton(
                        "取消",
                        false,
                        getActivity().getResources()
                                .getColor(
                                        R.color.gray99),
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                .build()
                .show();
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        // Reads back the values newInstance stored. When the event info argument is missing, a
        // fresh BBSEventBusInfo is used, so later code can call eventBusInfo methods without a
        // null check.
        if (bundle != null) {
            eventBusInfo = (BBSEventBusInfo) bundle.getSerializable("BBSEventBusInfo");
            if (eventBusInfo == null) {
                eventBusInfo = new BBSEventBusInfo();
            }
            this.pid = bundle.getString("pid");
            this.pName = bundle.getString("pName");
            this.pUrl = bundle.getString("pUrl");
            this.topicId = bundle.getString("topicId");
            this.source = bundle.getString("source");
            this.mode = bundle.getInt("sourceType");
            // selectedTag is always created, even when pid is null. loadData shows the goods card
            // only when the name is non-empty, and postTopic sends the tag only when the route is
            // non-empty.
            selectedTag = new TagInfo();
            selectedTag.setName(pName);
            selectedTag.setTagImg(pUrl);
            selectedTag.setRoute(pid);
            selectedTag.setType(1);
            // Concatenates the user id string with postType, for example "u1" + 2 = "u12".
            draftKey = MyCenterUtil.getUserId(getContext()) + postType;
        }
    }

    /**
     * Sticky MAIN-thread subscription, so the latest posted selection is delivered right after
     * registration and applied on the UI thread.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void eventBusChangeBoardIDAndName(BBSEventBusInfo config) {
        // An event equal to the current info is skipped. Choice 1 updates the car tag; any other
        // value updates the circle tag.
        if (config != null && !config.equals(eventBusInfo)) {
            if (config.getBoardOrTag() == 1) {
                eventBusInfo.setCarRelevantID(config.getCarRelevantID());
                eventBusInfo.setCarRelevantName(config.getCarRelevantName());
                refreshCarTag();
            } else {
                eventBusInfo.setBoardId(config.getBoardId());
                eventBusInfo.setBoardName(config.getBoardName());
                refreshCircleTag();
            }
        }
    }

    /**
     * Whitespace-only text closes at once. Otherwise the save-draft dialog appears, and its
     * callback saves a draft through saveDraft.
     */
    @Override
    public void onBackPressed(int fromWhere) {
        super.onBackPressed(fromWhere);
        if (!hasBodyText()) {
            getActivity().finish();
            return;
        }
        showSaveDraftDialog(new CommonAlertDialog.ConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                saveDraft();
                dialog.dismiss();
            }
        });
    }

    /**
     * Item type 1 clears the board and reopens the circle suggestion list. Type 2 clears the car
     * id and name. Other types are ignored.
     */
    @Override
    public void onItemDelete(int itemType) {
        switch (itemType) {
            case 1:
                eventBusInfo.setBoardId(0);
                eventBusInfo.setBoardName("");
                setCircleListVisible(recycler_topic_circle, true);
                break;
            case 2:
                eventBusInfo.setCarRelevantID(0);
                eventBusInfo.setCarRelevantName("");
                break;

            default:
                break;
        }
    }

    /**
     * The presenter needs a BaseRxActivity, so the host activity must be one or the cast throws.
     */
    @Override
    protected TopicEditorContract.Presenter createPresenter() {
        return new TopicCarPresenter(
                this,
                (BaseRxActivity) getActivity());
    }

    /**
     * Set when the car row is tapped, so onResume checks for a changed default car once after
     * returning from the car flow.
     */
    private boolean needRefreshCar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only data is checked for the picker, not resultCode. Every returned Uri's path is
        // queued, and the upload starts right away.
        if (requestCode == RESULT_ADD_PIC) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // getPath takes the path part of each Uri and queues it as a local file path.
                ArrayList<Uri> uris = bundle.getParcelableArrayList("pathList");
                int loadedSum = uris.size();
                for (int i = 0; i < loadedSum; i++) {
                    String path = uris.get(i)
                            .getPath();
                    pendingPaths.add(path);
                }
                uploadImages();
            }
        }
        // A circle picked on another screen arrives under "circleInfo" for request code 3 with
        // RESULT_OK, and replaces the board.
        if (resultCode == Activity.RESULT_OK && requestCode == 3
                && data != null && data.getExtras() != null && data.getExtras()
                .containsKey("circleInfo")) {
            CircleInfoData serializable = (CircleInfoData) data.getExtras()
                    .getSerializable("circleInfo");
            eventBusInfo.setBoardId(serializable.getCircleId());
            eventBusInfo.setBoardName(serializable.getCircleName());
            refreshCircleTag();
        }
    }

    /**
     * Clears the shared image holder, drops the sticky event so the next editor does not get it,
     * unregisters from EventBus, and cancels a pending finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicImgHolder.clear();
        EventBus.getDefault()
                .removeStickyEvent(BBSEventBusInfo.class);
        EventBus.getDefault()
                .unregister(this);
        handler.removeCallbacks(finishRunnable);
    }

    /**
     * Applies selections made on other screens while this one was paused: a changed default car,
     * and a circle handed over through HomeState.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshCar) {
            needRefreshCar = false;
            final PriviRaDetailModel newCar = ModelsManager.getInstance()
                    .getDefaultCar();
            // The presenter is told only when a default car exists and either none was known
            // before or its vehicle id differs. For example, a change from id "A" to "B" sends
            // "B", and "A" to "A" sends nothing.
            if ((priviRa == null && newCar != null) || (newCar != null && priviRa != null
                    && !TextUtils.equals(
                    newCar.getVehicleID(),
                    priviRa.getVehicleID()))) {
                priviRa = newCar;
                if (presenter != null) {
                    presenter.sendRelevantCarInfo(newCar);
                }
            }
        }
        // The shared circle is read once and then cleared, so a later resume does not apply it
        // again.
        if (HomeState.circleInfo != null) {
            CircleInfoData serializableExtra = HomeState.circleInfo;
            HomeState.circleInfo = null;
            if (eventBusInfo != null) {
                recycler_topic_circle.setVisibility(View.GONE);
                eventBusInfo.setBoardId(serializableExtra.getCircleId());
                eventBusInfo.setBoardName(serializableExtra.getCircleName());
                refreshCircleTag();
            }
        }
    }

    /**
     * Dispatches every clickable view in the layout. Save and publish are throttled against fast
     * repeat taps.
     */
    @Override
    @OnClick({R.id.iftv_close, R.id.img_delete, R.id.img_dismiss, R.id.ll_car_tag, R.id.ll_circle,
            R.id.ll_goods_tag, R.id.txt_goods, R.id.txt_problem, R.id.txt_save, R.id.txt_submit,
            R.id.txt_suggestion})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iftv_close:
                if (!hasBodyText()) {
                    getActivity().finish();
                    return;
                }
                showSaveDraftDialog(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        saveDraft();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_goods_tag:
                // Shows the one goods picker created in initView2.
                tagListFragment.show(getFragmentManager());
                break;
            case R.id.img_delete:
                // Removing the goods tag sets selectedTag to null, so postTopic sends neither a
                // shop nor a product.
                selectedTag = null;
                refreshGoodsTag(selectedTag);

                break;
            case R.id.img_dismiss:
                rlt_title.setVisibility(View.GONE);
                KeyboardUtil.hideSoftInput(etBody);

                break;
            case R.id.txt_save:
                // A fast repeat tap is dropped before the draft is tracked or saved.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                CircleTrackUtil.trackSaveDraft("问答");
                saveDraft();
                break;
            case R.id.txt_submit:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                CircleTrackUtil.trackPublish("问答");
                // Publishing is tracked even when the body then fails the length check.
                if (checkBodyLength())
                    submitPost("1");
                break;

            // The three subtitle buttons work the same way: a non-empty body gets a new line and
            // the label appended, and an empty body is replaced by the label. For example, "abc"
            // becomes "abc\n故障描述：".
            case R.id.txt_problem:
                trackClickElement(
                        "bbs_post_subtitle",
                        "故障描述");
                String problem = etBody.getText()
                        .toString();
                if (!TextUtils.isEmpty(problem)) {
                    etBody.setText(
                            problem + "\n" + "故障描述：");
                } else {
                    etBody.setText("故障描述：");
                }
                // Moves the cursor to the end so typing continues right after the inserted label.
                etBody.setSelection(
                        etBody.getText()
                                .toString()
                                .length());
                break;

            case R.id.txt_goods:
                trackClickElement(
                        "bbs_post_subtitle",
                        "商品问题");
                String goods = etBody.getText()
                        .toString();
                if (!TextUtils.isEmpty(goods)) {
                    etBody.setText(
                            goods + "\n" + "商品问题：");
                } else {
                    etBody.setText("商品问题：");
                }
                etBody.setSelection(
                        etBody.getText()
                                .toString()
                                .length());
                break;
            case R.id.txt_suggestion:
                trackClickElement(
                        "bbs_post_subtitle",
                        "意见征集");
                String suggestion = etBody.getText()
                        .toString();
                if (!TextUtils.isEmpty(suggestion)) {
                    etBody.setText(
                            suggestion + "\n" + "意见征集：");
                } else {
                    etBody.setText("意见征集：");
                }
                etBody.setSelection(
                        etBody.getText()
                                .toString()
                                .length());
                break;
            case R.id.ll_circle:
                openCircleSelector();
                break;
            case R.id.ll_car_tag:
                // The flag makes onResume check the default car after the car change flow returns.
                // The route, 5 and 10009 are passed to ModelsManager as-is.
                needRefreshCar = true;
                ModelsManager.getInstance()
                        .changeCarByCode(
                                getActivity(),
                                "/bbs/topic/create",
                                5,
                                10009);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the category id as the car id and a display name built from the car model, then
     * refreshes the car row; null arguments are ignored.
     */
    @Override
    public void getRelevantCarInfo(
            PriviRaDetailModel cars, BBSAttentionCarStatusData.CategoryInfo categoryInfo) {
        if (categoryInfo != null && eventBusInfo != null) {
            eventBusInfo.setCarRelevantID(categoryInfo.getId());
            eventBusInfo.setCarRelevantName(StringUtils.getCarDisplayName(cars));
            refreshCarTag();
        }
    }

    /**
     * Hands the circle data to the inherited bindCircleTags along with the circle row and its
     * list.
     */
    @Override
    public void setCirclesData(CircleInfoBodyData mCircleInfoData) {
        bindCircleTags(ll_circle_tag, recycler_topic_circle, mCircleInfoData);
    }

    /**
     * Creates a fresh image list on every call. Mode 8 loads the topic from the server; every
     * other mode restores local state and refreshes each tag row.
     */
    @Override
    public void loadData() {
        imageTags = new ArrayList<>();
        // 编辑帖子
        if (mode == 8) {
            loadDraft();
        } else
        {
            refreshCircleTag();
            loadDraftContent();
            // The inherited fillRelevantCarInfo runs before refreshCarTag, so the car row shows
            // whatever car it set.
            fillRelevantCarInfo();
            refreshCarTag();
            if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getSubjectName()))
                refreshSubjectTag(eventBusInfo.getSubjectName());
            // The preset goods card appears only when the launch product has a name, because
            // initArguments always creates a non-null selectedTag.
            if (selectedTag != null && !TextUtils.isEmpty(selectedTag.getName()))
                refreshGoodsTag(selectedTag);

        }
    }
}
