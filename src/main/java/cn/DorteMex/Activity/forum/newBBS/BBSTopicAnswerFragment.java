/*
 * Bottom-anchored, full-screen dialog fragment for writing a forum reply to a topic. It handles
 * either a top-level reply with up to nine images or, when a floor id arrives in the arguments, a
 * text-only reply inside that floor. Arguments are read in onViewCreated, a saved draft is
 * restored from preferences, and the publish button is made clickable while there is text or a
 * chosen image. Picked images come back through onActivityResult into mPaths, which PhotoAdapter
 * shares and renders into a horizontal strip. On publish, local images are uploaded first and
 * their remote URLs gathered into picUrls, then postReply sends the JSON body and hands the new
 * reply to the ReplyListener. The isLoading and isUpLoadImg flags block repeat submissions while
 * work is in flight, and closing stores unsent text as a draft.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Found.util.DialogUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.model.BBSPostReplyModel;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumTrackingUtil;
import cn.DorteMex.Activity.forum.tools.KeyboardHeightObserver;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.domain.home.AreaInfo3;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.mediaComponent.entity.MediaItem;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.dialog.FileUploader;

import uploadcallback.JavaUploadCallback;

import upload.model.UploadPathLinks;

import app.location.LocationPrefs;

import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardUtil;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

import upload2.callback.UploadCallback;

import upload2.UploadDialogHelper;

/**
 * 评论控件
 */
public class BBSTopicAnswerFragment extends BaseRxV4DialogFragment {

    @BindView(R.id.publish)
    public TextView publish;
    @BindView(R.id.write_answer)
    public EditText writeAnswer;

    @BindView(R.id.show_photos)
    public LinearLayout showPhotos;

    @BindView(R.id.answer_photo_scroll)
    public HorizontalScrollView answer_photo_scroll;

    @BindView(R.id.iv_gallery)
    public IconFontTextView iv_gallery;

    /**
     * Request codes for onActivityResult: which one is used depends on the same config switch that
     * getIntent uses to pick the selector screen.
     */
    private static final int PICK_PHOTO = 1;//图片选择器
    private static final int PICK_PHOTO_V2 = 2;//多媒体选择器多选

    private String topicId;
    private int replyItemId;//楼层Id 如果是楼内回复用
    private TopicReplyInfo mTopicReplyInfo;//楼内回复的其中一条评论信息
    /**
     * Snapshot of the input text taken when publish is pressed, so the posted body is the text at
     * that moment even though the upload runs in between.
     */
    private String replyBodyStr;
    @BindView(R.id.view_close)
    public View view_close;

    private PhotoAdapter imgAdapter;
    /**
     * Local paths of the images picked so far; PhotoAdapter holds this same list object, so adding
     * or removing here changes what the adapter renders.
     */
    private ArrayList<String> mPaths = new ArrayList<>();

    private ReplyListener mListener;

    private int mColumnWidth;

    /**
     * isLoading is true while an upload or post is running, isUpLoadImg while an upload is
     * running, and imgShow while there are picked images that still need uploading before the
     * post.
     */
    private boolean isLoading = false,isUpLoadImg = false,imgShow = false;

    /**
     * Remote image URLs returned by the upload; they are sent as the reply's image list and
     * cleared after a successful post.
     */
    private List<String> picUrls = new ArrayList<>();

    /**
     * Read from the arguments; when true, the dialog's show listener opens the soft keyboard on
     * the input.
     */
    private boolean needShowKeyborad;
    private int position;
    private Unbinder unbinder;
    private boolean isOpenKeyboard = true;
    /**
     * type defaults to 4 and may be overridden by the arguments for tracking; topicType keeps its
     * initial value in this class and only selects the post-type label in findForumDetailClick.
     */
    private int type = 4, topicType = 4;
    private String objId;
    private boolean isNeedDismiss = false;//收起软键盘时是否重新 关闭 弹窗
    private int imageMaxSize;//上传图片像素大小, 传入给多媒体选择器 控制选择图片大小

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_answer_view, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen dialog style; onStart then narrows the window to the activity width and pins
        // it to the bottom.
        setStyle(STYLE_NORMAL, cn.dortemex.kf.R.style.Dialog_FullScreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView and setListener run, because both touch the bound
        // EditText and gallery icon.
        unbinder = ButterKnife.bind(this, view);
        mColumnWidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 6)) / 6;

        // Without arguments, every field keeps its default: replyItemId is -1 (a top-level reply),
        // position is -1 and type is 4.
        Bundle args = getArguments();
        if (args != null) {
            topicId = args.getString("topicId");
            replyItemId = args.getInt("replyItemId", -1);
            needShowKeyborad = args.getBoolean("needShowKeyborad", false);
            position = args.getInt("position", -1);
            mTopicReplyInfo = (TopicReplyInfo) args.getSerializable("topicReplyInfo");
            type = args.getInt("type", 4);
            objId = args.getString("objId");
        }
        // Pixel size limit passed to the media selector and to both uploaders.
        imageMaxSize = getResources().getInteger(R.integer.media_component_image_size);//上传图片最大大小
        initView();
        setListener();
    }

    /**
     * Shows the gallery icon only for top-level replies (replyItemId -1), sets a "reply to name"
     * hint for in-floor replies, then restores any saved draft.
     */
    private void initView() {
        if (replyItemId == -1)
            iv_gallery.setVisibility(View.VISIBLE);
        else
            iv_gallery.setVisibility(View.GONE);
        // For an in-floor reply, the hint uses the replied user's name if it is not blank and
        // falls back to a generic hint otherwise.
        if (replyItemId != -1) {//楼内回复
            if (mTopicReplyInfo != null && mTopicReplyInfo.getUser() != null && !TextUtil.isBlankText(mTopicReplyInfo.getUser().getName())) {
                writeAnswer.setHint("回复 " + mTopicReplyInfo.getUser().getName() + ":");
            } else {
                writeAnswer.setHint("添加回复......");
            }
            writeAnswer.setSelection(writeAnswer.length());
        }
        // The draft saved by hideReplyView is loaded back here, with the cursor placed at its end
        // and the publish button state refreshed.
        String replyTempContent = PreferenceUtil.getString(getActivity(), "replyContent", "", PreferenceUtil.SP_KEY.TH_BBS);
        if (!TextUtils.isEmpty(replyTempContent)) {
            writeAnswer.setText(replyTempContent);
            writeAnswer.setSelection(replyTempContent.length());
            setPublishBtnStatus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is available here because onStart runs after the dialog is created.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtil.getActivityWidth(getActivity());
        window.setAttributes(layoutParams);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText receive the soft keyboard, and clearing
        // FLAG_DIM_BEHIND leaves the content behind undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the bottom-aligned
        // input stays visible above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 回复
     */
    @SuppressLint("AutoDispose")
    private void postReply() {
        // Set first so that further publish taps are rejected with a "submitting" toast while the
        // request is running.
        isLoading = true;
        if (Util.isContextInvalid(getActivity())) return;

        findForumDetailClick("提交回复");

        // Body text, topic id and uploaded image URLs go into the model; when there were no
        // images, picUrls is empty.
        BBSPostReplyModel postReplyModel = new BBSPostReplyModel();
        postReplyModel.setBody(replyBodyStr);
        postReplyModel.setTopicId(topicId);
        postReplyModel.setImageUrls(picUrls);
        // A positive floor id makes this a reply inside that floor; for -1, including after
        // clearReply resets it, no sourceId is sent and the reply is top-level.
        if (replyItemId > 0)
            postReplyModel.setSourceId(replyItemId + "");

        // Province, city and district are read from the saved location prefs, each falling back to
        // an empty string.
        String provinceName = LocationPrefs.getPp(getActivity(), "");
        String cityName = LocationPrefs.getPc(getActivity(), "");
        String rName = LocationPrefs.getPd(getActivity(), "");
        AreaInfo3 info3 = new AreaInfo3(provinceName, cityName);
        info3.setDistrict(rName);
        postReplyModel.setAreaInfo(info3);

        // The model is serialized to JSON and sent as a UTF-8 application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(postReplyModel));
        // The request runs on a background scheduler and delivers results on the main thread, and
        // it is disposed when the fragment is destroyed, so callbacks never arrive after
        // onDestroy.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .postReply(requestBody)
                .subscribeOn(RxSchedulers.background())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<BaseBBSJava<TopicReplyInfo>>() {

                    @Override
                    public void onResponse(boolean isSuccess, BaseBBSJava<TopicReplyInfo> responseBean) {
                        // Cleared before any other check, so a later publish tap is accepted
                        // whatever the outcome.
                        isLoading = false;
                        if (isSuccess && null != responseBean && responseBean.isSuccessful()) {
                            // Image URLs are cleared only on success, so the next reply starts
                            // with an empty image list.
                            picUrls.clear();
                            if (Util.isContextInvalid(getActivity())) return;
                            NotifyMsgHelper.showToast(getActivity(), "回复成功", false);
                            // Clearing the text first means hideReplyView then stores an empty
                            // draft rather than the posted text.
                            writeAnswer.setText("");//清空数据
                            PreferenceUtil.setString(getActivity(), "replyContent", "", PreferenceUtil.SP_KEY.TH_BBS);
                            hideReplyView();
                            // The caller gets the new reply together with the list position taken
                            // from the arguments, so it can insert the reply without reloading.
                            if (responseBean.getData() != null && null != mListener) {
                                mListener.onRefreshReplyRightNow("id", responseBean.getData(), position);
                            }
                        } else {
                            // On failure, the server's message is shown when a response body
                            // exists, otherwise a generic failure text.
                            NotifyMsgHelper.showToast(getActivity(), responseBean != null ? responseBean.getMessage() : "回复失败", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoading = false;
                        // Only HTTP 422 errors from the forum interceptor show their error body as
                        // a toast; other errors get only the base observer's handling.
                        if (e != null && e instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                            BBSHttpCodeInterceptor.HttpCodeException httpCodeException = (BBSHttpCodeInterceptor.HttpCodeException) e;
                            if (httpCodeException.getErrorCode() == 422) {
                                NotifyMsgHelper.showToast(getActivity(), httpCodeException.getErrorBody(), false);
                            }
                        }
                    }
                });

    }

    /**
     * “提交回复”按钮，设置不同状态的背景
     */
    private void setPublishBtnStatus() {
        // The button counts as active when the trimmed text is non-empty or at least one image is
        // picked; for example, "  " with two images is active, while "  " with no images is
        // inactive.
        boolean hasText;
        //输入了发布内容
        if (writeAnswer == null || writeAnswer.getText().toString().trim().length() <= 0) {
            //检测有无选择图片
            if (mPaths != null && mPaths.size() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }
        } else {
            hasText = true;
        }
        if (publish != null) {
            publish.setClickable(hasText);
            if (hasText) {
                publish.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius20);
            } else {
                publish.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_rectangle_orange_radius_90);
            }
        }
    }

    /**
     * 展示选择的图片
     */
    private void showResult(ArrayList<String> pathList) {
        // The strip is rebuilt from scratch each time: all child views are removed, then one view
        // per path is added.
        answer_photo_scroll.setVisibility(View.VISIBLE);
        if (showPhotos != null)
            showPhotos.removeAllViews();
        // New picks are appended to earlier ones, so picking 2 images and then 3 more gives 5
        // thumbnails.
        mPaths.addAll(pathList);
        // The adapter is created on the first pick with the shared mPaths list; later calls hand
        // it the same list and notify it.
        if (imgAdapter == null) {
            imgAdapter = new PhotoAdapter(mPaths);
        } else {
            imgAdapter.setItems(mPaths);
            imgAdapter.notifyDataSetChanged();
        }

        // Views are taken straight from the adapter and added to a LinearLayout rather than shown
        // in a list view, so there is no view recycling.
        if (showPhotos != null && mPaths != null && !mPaths.isEmpty()) {
            for (int i = 0; i < mPaths.size(); i++) {
                View item = imgAdapter.getView(i, null, showPhotos);
                showPhotos.addView(item);
            }
        }
        // Marks that images exist, so that publish uploads them before posting.
        imgShow = true;
        setPublishBtnStatus();
    }

    private Intent getIntent(int size) {
        if (TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.needUseNewMediaSelectStyle, "1"))) {
            // The new selector is used when the config value is "1", which is also the default;
            // the remaining allowance is 9 minus the images already shown, so with 3 shown it
            // allows 6.
            Intent imageIntent = new Intent(mContext, MediaSelectActivity.class);
            //创建一个Intent
            imageIntent.putExtra("maxNum", 9 - size);
            imageIntent.putExtra("maxImageSize", imageMaxSize);
            imageIntent.putExtra("model", 2);
            return imageIntent;
        } else {
            // 创建一个Intent
            Intent intent = new Intent(getActivity(), PhotoActivity.class);
            // 设置可拍照
            intent.putExtra("Camera", true);
            // 设置一共可以选择多少张图片
            intent.putExtra("maxNum", 9 - size);
            // 指定返回机制
            intent.putExtra("resultCode", PICK_PHOTO);
            intent.putExtra("SAF", 2);
            return intent;
        }
    }

    @OnClick({R.id.publish, R.id.view_close, R.id.iv_gallery})
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each early return still reports the click to analytics, which the normal path does once
        // after the switch.
        switch (view.getId()) {
            case R.id.iv_gallery:
                isNeedDismiss = false;
                // The count is taken from the thumbnails in the strip, which always mirror mPaths
                // after showResult or a deletion.
                int size = showPhotos != null ? showPhotos.getChildCount() : 0;
                if (size >= 9) {
                    NotifyMsgHelper.showToast(getActivity(), "最多选择9张图片", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = getIntent(size);
                // The request code must match the selector chosen in getIntent, because
                // onActivityResult parses the two results differently.
                if (TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.needUseNewMediaSelectStyle, "1")))
                    startActivityForResult(intent, PICK_PHOTO_V2);
                else
                    startActivityForResult(intent, PICK_PHOTO);
                break;
            case R.id.publish:
                // Double taps within the fast-click window are ignored before any tracking or
                // validation runs.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ForumTrackingUtil.trackTopicReply(topicId, objId, MyCenterUtil.getForumUserId(), String.valueOf(type));
                // Text is required to send, even when images are picked.
                if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                    NotifyMsgHelper.showToast(getActivity(), "说两句再发送吧~", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                replyBodyStr = writeAnswer.getText().toString();
                // While an upload is running, the tap is silently ignored; the upload's success
                // callback posts the reply itself.
                if (isUpLoadImg) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // With images, they are uploaded first and the upload callback then calls
                // postReply; without images, the reply is posted directly.
                if (!isLoading) {
                    KeyboardUtil.hideSoftInput(writeAnswer);
                    if (imgShow)
                        doUpLoadPicture();
                    else
                        postReply();
                } else {
                    NotifyMsgHelper.showToast(getActivity(), "正在提交，请稍候~", false);
                }
                break;
            case R.id.view_close:
                hideReplyView();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 隐藏
     */
    private void hideReplyView() {
        // The current text is stored as a draft under "replyContent", or an empty string if there
        // is none, so the next open of this dialog restores it in initView.
        String comment = writeAnswer.getText().toString();
        if (!TextUtils.isEmpty(comment))
            PreferenceUtil.setString(getActivity(), "replyContent", comment, PreferenceUtil.SP_KEY.TH_BBS);
        else
            PreferenceUtil.setString(getActivity(), "replyContent", "", PreferenceUtil.SP_KEY.TH_BBS);

        // While a post or upload is running, the dialog stays open and only the draft is saved.
        if (!isLoading) {
            // Also makes the keyboard-hidden callback dismiss the dialog once, in case the
            // keyboard closes after this point.
            isNeedDismiss = true;
            KeyboardUtil.hideSoftInput(writeAnswer);
            getDialog().dismiss();
        }
    }

    /**
     * 上传图片 多媒体选择器返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_PHOTO:
                if (data != null) {
                    Bundle b = data.getExtras();
                    // The classic picker returns Uris; only their path parts are kept as local
                    // file paths.
                    ArrayList<Uri> listStr = b.getParcelableArrayList("pathList");
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0, size = listStr.size(); i < size; i++) {
                        pathList.add(listStr.get(i).getPath());
                    }
                    showResult(pathList);
                }
                break;
            case PICK_PHOTO_V2:
                if (data != null && data.getExtras() != null) {
                    // The new selector returns a JSON array of media items; a blank result is
                    // ignored, and each item contributes its local path.
                    String pathListJson = data.getExtras().getString("photoPath", "");
                    if (TextUtil.isBlankText(pathListJson)) return;
                    List<MediaItem> itemList = JsonUtil.parseList(pathListJson, MediaItem.class);
                    if (itemList != null && itemList.size() > 0) {
                        ArrayList<String> pathUriList = new ArrayList<>();
                        for (MediaItem item : itemList) {
                            pathUriList.add(item.getLocalPath());
                        }
                        showResult(pathUriList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds thumbnail views over the shared path list; it is never attached to an AdapterView,
     * and showResult and deleteOneByOne call getView directly to fill the strip.
     */
    public class PhotoAdapter extends BaseAdapter {
        public List<String> items;

        public PhotoAdapter(List<String> items) {
            super();
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Callers pass a null convertView, so a fresh item view and holder are inflated on
            // every call.
            ViewHolder2 vh;
            if (null == convertView) {
                vh = new ViewHolder2();
                convertView = getLayoutInflater().inflate(R.layout.item_image, null);
                vh.imageView = convertView.findViewById(R.id.item_imageView);
                vh.deleteButton = convertView.findViewById(R.id.edit_delete_img);
                vh.cardView = convertView.findViewById(R.id.ll_card_view);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder2) convertView.getTag();
            }

            Glide.with(getActivity())
                    .load(getItem(position))
                    .into(vh.imageView);
            // Both the delete icon and the image share one listener carrying the item's index; the
            // listener tells them apart by view id.
            vh.deleteButton.setOnClickListener(new DeleteImgListener(position));
            vh.imageView.setOnClickListener(new DeleteImgListener(position));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.cardView.getLayoutParams();
            // The first item gets a 12dp left margin and every other item 8dp, and the last item
            // also gets a 12dp right margin; with 3 images the margins are 12 | 8 | 8 and 12.
            params.leftMargin = DisplayUtil.dpToPx(getActivity(), position <= 0 ? 12f : 8f);
            if (null != items && position == items.size() - 1) {
                params.rightMargin = DisplayUtil.dpToPx(getActivity(), 12f);
            }
            vh.cardView.setLayoutParams(params);
            return convertView;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public class ViewHolder2 {
            public ImageView imageView;
            public IconFontTextView deleteButton;
            public CardView cardView;
        }
    }

    /**
     * Handles taps on one thumbnail, using the index captured when its view was built; because the
     * strip is rebuilt after each deletion, the indices stay in step with mPaths.
     */
    public class DeleteImgListener implements View.OnClickListener {
        public int position;

        public DeleteImgListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_delete_img:
                    // Deletion happens only after the user confirms in the dialog; cancelling does
                    // nothing.
                    DialogUtil.showConfirmDialog(getActivity(), "提示", "要删除这张照片么？", "删除", (dialog, which) -> {
                        deleteOneByOne(position);
                        // When the last image is removed, the form leaves image mode; if the text
                        // is also empty, the whole reply state is reset.
                        if (mPaths.size() == 0) {
                            imgShow = false;
                            if (writeAnswer != null && TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                                clearReply();
                            }
                            AppState.enableCache = true;
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }, "取消", null);
                    break;
                case R.id.item_imageView:
                    // Opens the preview at the tapped image, with all picked images available for
                    // paging.
                    BBSTools.previewPictures(getActivity(), mPaths, position);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Removes one path from the shared list, then rebuilds every thumbnail so that each view's
     * index matches its new position.
     */
    public void deleteOneByOne(int pos) {
        mPaths.remove(pos);
        imgAdapter.notifyDataSetChanged();
        if (showPhotos != null) {
            showPhotos.removeAllViews();
        }
        if (mPaths != null && !mPaths.isEmpty() && showPhotos != null) {
            for (int i = 0; i < mPaths.size(); i++) {
                View item = imgAdapter.getView(i, null, showPhotos);
                showPhotos.addView(item);
            }
        }
        setPublishBtnStatus();
    }


    /**
     * 清除回复数据
     */
    private void clearReply() {
        // Also resets replyItemId to -1, so a reply sent afterwards carries no floor id and is
        // posted at the top level.
        writeAnswer.setText("");//清空数据
        replyItemId = -1;
        mPaths.clear();
        isUpLoadImg = false;
        imgShow = false;
        if (showPhotos != null) {
            showPhotos.removeAllViews();
        }
    }

    /**
     * 上传图片
     */
    private void doUpLoadPicture() {
        // Does nothing when no image is picked; the upload path is chosen by a config switch that
        // defaults to "1".
        if (mPaths != null && !mPaths.isEmpty()) {
            if ("1".equals(ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1"))) {
                FileUploader fileUploader = new FileUploader();
                fileUploader.imageSizeLimit = imageMaxSize;
                fileUploader.uploadFilesSimple(getActivity(), mPaths, true, new JavaUploadCallback() {

                    @Override
                    public void onUploadSuccess(ArrayList<UploadPathLinks> model) {
                        // Each uploaded file's remote URL is collected, in the order the uploader
                        // returns them, before the local state is cleared and the reply is posted.
                        for (int i = 0; i < model.size(); i++) {
                            picUrls.add(model.get(i).getImgVideoUrl());
                        }
                        mPaths.clear();
                        imgShow = false;
                        isUpLoadImg = false;
                        if (showPhotos != null && showPhotos.getChildCount() > 0) {
                            showPhotos.removeAllViews();
                        }
                        // postReply runs only after the upload succeeds; on failure, the flags are
                        // reset and the text stays, so the user can tap publish again.
                        postReply();
                    }

                    @Override
                    public void onUploadFailed(String message) {
                        isLoading = false;
                        isUpLoadImg = false;
                        NotifyMsgHelper.showToast(getActivity(), TextUtils.isEmpty(message) ? "图片上传失败" : message, false);
                    }

                    @Override
                    public void onUploadProcess(int uploadSize) {

                    }

                    @Override
                    public void onUploadStart() {

                    }

                    @Override
                    public void onUploadFinish() {

                    }

                }).startUpload();
                // The busy flags are set right after the upload starts, so publish taps during the
                // upload are blocked.
                isLoading = true;// 添加刷新状态
                isUpLoadImg = true;
            } else {
                // The other uploader takes this fragment and upload parameters with the field id
                // "forum"; it has the same success and error handling plus a cancel callback.
                UploadDialogHelper uploadDialogHelper = new UploadDialogHelper();
                uploadDialogHelper.maxImageSize = imageMaxSize;
                UploadParameters uploadParameters = new UploadParameters();
                uploadParameters.setFieldId("forum");
                uploadDialogHelper.builderWithParams(this, mPaths, uploadParameters, true, new UploadCallback() {

                    @Override
                    public void onUploadSuccess(ArrayList<AuthorPathLinks> model) {
                        for (int i = 0; i < model.size(); i++) {
                            picUrls.add(model.get(i).getImgVideoUrl());
                        }
                        mPaths.clear();
                        imgShow = false;
                        isUpLoadImg = false;
                        if (showPhotos != null && showPhotos.getChildCount() > 0) {
                            showPhotos.removeAllViews();
                        }
                        postReply();
                    }

                    @Override
                    public void onUploadError(String message) {
                        isLoading = false;
                        isUpLoadImg = false;
                        NotifyMsgHelper.showToast(getActivity(), TextUtils.isEmpty(message) ? "图片上传失败" : message, false);
                    }

                    @Override
                    public void onUploadProcess(int uploadSize) {

                    }

                    @Override
                    public void onUploadStart() {

                    }

                    @Override
                    public void onCancel() {
                        // A cancelled upload resets both busy flags without posting, leaving the
                        // text and images in place.
                        isLoading = false;
                        isUpLoadImg = false;
                    }

                }).start();
                isLoading = true;// 添加刷新状态
                isUpLoadImg = true;
            }
        }
    }

    /**
     * Implemented by the host screen; this fragment calls onRefreshReplyRightNow after a
     * successful post.
     */
    public interface ReplyListener {
        void onRefreshReply(String topicId);

        void onRefreshReplyRightNow(String topicId, TopicReplyInfo topicReplyInfo, int position);
    }

    /**
     * Must be called by the host before a reply is posted, or the new reply is not passed back.
     */
    public void setListener(ReplyListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Wires up the keyboard observer, the show-time keyboard request and the input watcher; it
     * runs from onViewCreated, when the dialog and bound views already exist.
     */
    private void setListener() {
        KeyboardHeightObserver.listen(getActivity(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                isOpenKeyboard = false;
                // The dialog is closed on a keyboard hide only when hideReplyView has asked for
                // it; the flag is reset first, so this happens once per request.
                if (getDialog() != null && isNeedDismiss) {
                    isNeedDismiss = false;
                    getDialog().dismiss();//键盘收起时关闭弹窗
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                isOpenKeyboard = true;
            }
        });

        // The keyboard is requested in onShow, after the dialog window exists, because it cannot
        // open before that.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (needShowKeyborad && writeAnswer != null) {
                    KeyboardUtil.showSoftInput(writeAnswer);
                }
            }
        });
        writeAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns once the text reaches 500 characters; this listener only shows the toast
                // and does not trim the text.
                if (writeAnswer.getText().length() >= 500) {
                    NotifyMsgHelper.showToastWithGravity(getActivity(), "最多输入500字", false, Gravity.CENTER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the publish button on every edit, so clearing the text disables it
                // unless images are picked.
                setPublishBtnStatus();
            }
        });
    }

    /**
     * 为find_forum_detail_click 神策提供回复统计埋点
     */
    private void findForumDetailClick(String act) {
        // Builds the analytics properties for a forum detail click: the action name, the topic id
        // and a post-type label.
        JSONObject params = new JSONObject();
        try {
            params.put("action", act);
            params.put("topicId", topicId);
            // Only topicType 2 is labelled as a Q&A post; any other value, including the initial
            // 4, is labelled as a topic post.
            params.put("topicType", topicType == 2 ? "问答帖" : "主题帖");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        // The event is sent with the previous screen's class name and the topic detail page as
        // context, and the properties are passed as a JSON string.
        TuHuLog.getInstance().trackEvent(getContext(), BaseActivity.PreviousClassName, "TopicDetailsAct", "find_forum_detail_click", params.toString());
    }
}
