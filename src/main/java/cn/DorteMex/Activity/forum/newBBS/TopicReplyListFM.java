/*
 * Shows a topic's replies in a full-screen dialog, one page at a time, sorted either by newest
 * (filter "id") or by vote count. It also lets the user vote on a reply and write a reply that can
 * carry up to nine picked images. loadReplies fills a TopicReplyAdapter that sits before a footer
 * adapter inside one DelegateAdapter, and scrolling to the footer asks the shared PageUtil for the
 * next page. Posting starts in onClick: when images are waiting, uploadImagesThenSubmit uploads
 * them and its callback calls submitReply, otherwise submitReply runs at once. The fields
 * sourceId, imagePaths, uploadedImageUrls, submitting, uploading and hasPendingImages hold the
 * draft state that the panel methods set, check and reset.
 */
package cn.DorteMex.Activity.forum.newBBS;

import cn.DorteMex.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Found.photosPicker.utils.OtherUtils;
import cn.DorteMex.Activity.Found.util.AlertDialogUtil;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.adapter.TopicReplyAdapter;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.SoftKeyBoardListener;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.tool.BaseFileUpload;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.keyboard.KeyboardUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.sdk.ActivityNavigator;
import shared.outline.code.helper.OutlineHelper;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicReplyListFM extends BaseRxV4DialogFragment {

    /**
     * Request code passed to startActivityForResult for the photo picker and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_PHOTO_PICK = 1;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    TopicReplyAdapter topicReplyAdapter;
    private TuhuFootAdapter footAdapter;
    private PageUtil pageUtil;
    /**
     * Side length in pixels of each square thumbnail, set in onViewCreated before any thumbnail is
     * built.
     */
    int imageWidth;
    Unbinder unbinder;
    @BindView(R.id.iv_gallery)
    ImageView iv_gallery;
    @BindView(R.id.keyboard_popup)
    ImageView keyboard_popup;
    @BindView(R.id.ll_reply_view)
    LinearLayout llReplyView;
    @BindView(R.id.lyt_hot)
    RelativeLayout lyt_hot;
    @BindView(R.id.lyt_new)
    RelativeLayout lyt_new;
    /**
     * Text captured when publish is tapped and sent as the body by submitReply; it is stored
     * because submitReply may run later, from the upload callback.
     */
    String replyContent;
    @BindView(R.id.publish)
    TextView publish;
    ImageAdapter imageAdapter;
    @BindView(R.id.rv_reply)
    RecyclerView rv_reply;
    @BindView(R.id.show_photos)
    LinearLayout showPhotos;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_hot)
    TextView txt_hot;
    @BindView(R.id.txt_new)
    TextView txt_new;
    @BindView(R.id.txt_sum_reply)
    TextView txt_sum_reply;
    @BindView(R.id.view_hot)
    View view_hot;
    @BindView(R.id.view_new)
    View view_new;
    @BindView(R.id.write_answer)
    EditText writeAnswer;
    /**
     * Sort key sent with every page request and handed to the adapter: "id" for the newest tab,
     * "vote_count" for the hot tab.
     */
    private String filter = "id";
    /**
     * Count shown in the header until the first page arrives and replaces it with the server
     * total.
     */
    private int replyCount = 0;
    /**
     * Local paths of picked images not yet uploaded; addImages hands this same list to
     * ImageAdapter, so removals here are what the adapter sees.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set when an upload or post starts and cleared only in the post callbacks; while it is true,
     * publish shows a wait toast instead of posting again.
     */
    boolean submitting = false;
    /**
     * True from the start of an image upload until onUploadPath runs; while it is true, publish
     * returns without any message.
     */
    boolean uploading = false;
    /**
     * Set by addImages and cleared when the upload finishes, the panel is reset or the last image
     * is deleted; publish uses it to choose between uploading first and posting at once.
     */
    boolean hasPendingImages = false;
    /**
     * Remote URLs gathered from finished uploads, serialized into the image_urls parameter and
     * cleared only after a successful post.
     */
    List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * A value of 2 selects the "回答" wording for the title and counts; a value of 4 selects the
     * answer hint in showReplyInput.
     */
    int topicType = 4;
    int voteState = 0;
    /**
     * Kept up to date by the soft keyboard listener: true while the keyboard is shown, false once
     * it is hidden.
     */
    boolean keyboardDown = true;
    String topicId;

    /**
     * Takes the topic id, the topic type and an initial reply count directly rather than through
     * fragment arguments.
     */
    public TopicReplyListFM(String topicId, int topicType, int replyCount) {
        this.topicId = topicId;
        this.topicType = topicType;
        this.replyCount = replyCount;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it is in onCreate; 0 is
        // the normal style, combined with a full-screen theme.
        setStyle(0, R.style.Dialog_FullScreen);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_topic_reply, container, false);
        Window window = getDialog().getWindow();
        // A transparent window background lets the inflated layout draw the whole screen; the
        // adjust-resize mode shrinks the window so the reply panel stays above the keyboard.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 16: adjustResize
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getArguments();
        unbinder = ButterKnife.bind(this, view);
        // Fits six thumbnails across the screen after a 6 dp allowance; for example, a 1080 px
        // screen at density 3 gives (1080 − 18) / 6 = 177 px.
        imageWidth = (OtherUtils.getScreenWidth(getContext()) - OtherUtils.dp2px(getContext(), 6.0F)) / 6;
        // Order matters: initView creates pageUtil, footAdapter and the adapters that
        // setupListeners and loadReplies then use.
        initView(view);
        setupListeners();
        loadReplies(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles actions reported by reply rows, but only for a logged-in user: if the navigator
     * redirects to login, nothing else runs.
     */
    public void onItemAction(int action, int position, String text) {
        if (ActivityNavigator.getInstance().redirectToLoginDefault(getActivity())) {
            return;
        }
        switch (action) {
            case 5:
                trackForumClick("回复_楼层");
                // Opens the input panel aimed at the row, with position as the target id and the
                // row's text as the hint.
                showReplyInput(position, text);
                break;
            case 8:
                // Sends the request with the current voted flag (0 sends voteUp, anything else
                // voteDown), then flips the flag and count locally without waiting for the reply;
                // for example, voted 0 with 12 votes sends voteUp and shows 13.
                voteState = topicReplyAdapter.getData().get(position).getVoted();
                voteReply(text, voteState, "reply", position);
                voteState = (voteState == 0) ? 1 : 0;
                TopicReplyInfo model1 = topicReplyAdapter.getData().get(position);
                int vote1 = model1.getVote_count();
                model1.setVoted(voteState);
                model1.setVote_count((voteState == 1) ? vote1 + 1 : vote1 - 1);
                topicReplyAdapter.updateReply(model1, position, vote1 + 1 + "something");
                break;
            case 12:
                // Resets paging and reloads page one with the new sort key; unlike the tab clicks,
                // this path does not call updateSortTab.
                getPageUtil().reset();
                filter = "id";
                loadReplies(true);
                break;
            case 13:
                getPageUtil().reset();
                filter = "vote_count";
                loadReplies(true);
                break;
        }
    }

    /**
     * Each thumbnail's listeners hold a fixed position, so after the removal the whole row is
     * rebuilt and positions are bound again; removing index 1 of three paths leaves two thumbnails
     * at positions 0 and 1.
     */
    public void removeImage(int position) {
        imagePaths.remove(position);
        imageAdapter.notifyDataSetChanged();
        showPhotos.removeAllViews();
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (int i = 0; i < imagePaths.size(); i++) {
                View v = imageAdapter.getView(i, null, showPhotos);
                showPhotos.addView(v);
            }
        }
    }

    /**
     * 点赞（voteState 为 0）或取消点赞
     */
    @SuppressLint("AutoDispose")
    private void voteReply(String id, int voteState, String type, int position) {

        // The TreeMap keeps parameters in key order; the request is sent and its result is not
        // read, because the caller has already updated the row.
        final TreeMap<String, String> p = new TreeMap<>();
        p.put("votable_id", id);
        p.put("vote_type", type);
        if (voteState == 0) {
            RetrofitManager.getInstance(7)
                    .createService(BBSService.class)
                    .voteUp(p)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            RetrofitManager.getInstance(7)
                    .createService(BBSService.class)
                    .voteDown(p)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Counts of ten thousand or more become whole 万 plus one truncated decimal, with no rounding:
     * 123456 gives head 12 and mark 3, so "12.3万", and 19999 gives "1.9万"; smaller counts are
     * shown as plain digits.
     */
    public String formatCount(int num) {
        String number = num + "";
        if (num >= 10000) {//超过一万时显示为 X.X万
            int head = num / 10000;
            int mark = (num % 10000) / 1000;
            number = head + "." + mark + "万";
        }
        return number;
    }

    /**
     * One listener serves both the delete badge and the thumbnail itself and branches on the
     * clicked view's id; position is fixed when getView runs.
     */
    class DeleteImgListener implements View.OnClickListener {

        private int position;

        public DeleteImgListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_delete_img:
                    AlertDialogUtil.showAlertDialog(getActivity(),
                            "提示", "要删除这张照片么？", "删除", (dialog, which) -> {
                                // After confirmation the image is removed; if it was the last one,
                                // nothing remains to upload, and the panel is reset as well when
                                // the text is also blank.
                                removeImage(position);
                                if (imagePaths.size() == 0) {
                                    hasPendingImages = false;
                                    if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
                                        resetReplyInput();
                                    }
                                    CGlobal.replyPhotosCleared = true;
                                }

                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }, "取消", null);
                    break;
                case R.id.item_imageView:
                    BBSTools.previewPictures(getActivity(), imagePaths, position);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Never attached to a list view: getView is called by hand to build each thumbnail, which is
     * then added to the showPhotos row.
     */
    private class ImageAdapter extends BaseAdapter {

        private List<String> items;

        public ImageAdapter(List<String> items) {
            this.items = items;
        }

        public void setItems(List<String> items) {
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
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                // Callers always pass a null convertView, so each call inflates a new view and
                // applies the square size and left margin.
                view = getLayoutInflater().inflate(R.layout.item_image, null);
                holder.imageView = view.findViewById(R.id.item_imageView);
                holder.deleteButton = view.findViewById(R.id.edit_delete_img);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
                layoutParams.setMargins(DensityUtils.dp2px(getActivity(), 5.0F), 0, 0, 0);
                holder.imageView.setLayoutParams(layoutParams);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            Glide.with(getActivity())
                    .load(getItem(position))
                    .into(holder.imageView);

            // Listeners are set again on every call so that they carry the position of this call.
            holder.deleteButton.setOnClickListener(new DeleteImgListener(position));
            holder.imageView.setOnClickListener(new DeleteImgListener(position));

            return view;
        }

        class ViewHolder {
            ImageView imageView;
            RelativeLayout deleteButton;
        }
    }

    /**
     * Guards network callbacks that may return after the host activity has gone or is finishing.
     */
    private boolean isActivityInvalid() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Drops the whole draft (text, reply target, picked images, thumbnails and the upload flags)
     * and hides the panel; uploadedImageUrls and submitting are left as they are.
     */
    private void resetReplyInput() {
        llReplyView.setVisibility(View.GONE);
        writeAnswer.setText("");
        sourceId = -1;
        imagePaths.clear();
        uploading = false;
        hasPendingImages = false;
        showPhotos.removeAllViews();
    }

    /**
     * Returns at once when there is nothing to upload; the flags are set right after startUpload
     * is called.
     */
    private void uploadImagesThenSubmit() {
        if (imagePaths == null || imagePaths.isEmpty()) {
            return;
        }
        BaseFileUpload baseFileUpload = new BaseFileUpload();
        baseFileUpload.uploadPaths(this,
                imagePaths,
                true,
                new LoadSelectReportListener() {
                    @Override
                    public void onUploadProcess(int progress) {
                    }

                    @Override
                    public void onUploadPath(ArrayList<AuthorPathLinks> resultPath) {
                        // Appends the returned URLs in result order, then clears the local paths
                        // and thumbnails so that the same images are not queued again before the
                        // post.
                        for (int m = 0; m < resultPath.size(); m++) {
                            uploadedImageUrls.add(resultPath.get(m).getImgVideoUrl());
                        }
                        imagePaths.clear();
                        hasPendingImages = false;
                        uploading = false;
                        if (showPhotos != null
                                && showPhotos.getChildCount() > 0) {
                            showPhotos.removeAllViews();
                        }
                        submitReply();
                    }

                    // The error, exit and cancel callbacks do nothing.
                    @Override
                    public void onUploadError(String error) {
                    }

                    @Override
                    public void onUploadBackExit() {
                    }

                    @Override
                    public void onUploadCancel() {
                    }
                }).startUpload();
        submitting = true;
        uploading = true;
    }

    @SuppressLint("AutoDispose")
    private void submitReply() {
        // The flag is raised before the activity check, so publish treats a post as in progress
        // from this point on.
        submitting = true;
        if (isActivityInvalid()) {
            return;
        }

        trackForumClick("提交回复");
        TreeMap<String, String> param = new TreeMap<>();
        param.put("topic_id", topicId + "");
        param.put("body", replyContent);
        // Always sent as a JSON array, which is "[]" when no images were uploaded.
        param.put("image_urls", new Gson().toJson(uploadedImageUrls));
        // A positive sourceId marks a reply to a reply and adds source_id; the default of -1 posts
        // to the topic itself.
        if (sourceId > 0) {//楼内回复
            param.put("source_id", sourceId + "");
        }
        RetrofitManager.getInstance(7).createService(BBSService.class)
                .postReply(param)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(boolean success, ResponseBody body) {
                        submitting = false;
                        if (success) {//发送回复成功
                            // On success the URLs are cleared before the activity check, so a
                            // later post does not send them again.
                            uploadedImageUrls.clear();
                            if (isActivityInvalid()) {
                                return;
                            }
                            NotifyMsgHelper.showToast(TopicReplyListFM.this.getActivity(), "回复成功", false);
                            // Closes the panel and clears the text, then reloads page one sorted
                            // by newest so the new reply can appear; the tab highlight is not
                            // changed here.
                            closeReplyPanel(true);

                            filter = "id";
                            loadReplies(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitting = false;
                        if (e instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                            BBSHttpCodeInterceptor.HttpCodeException exception = (BBSHttpCodeInterceptor.HttpCodeException) e;
                            int errorCode = exception.getErrorCode();
                            // Only an HTTP 422 shows a message, and that message is the server's
                            // error body; other failures just clear the flag.
                            if (errorCode == 422) {
                                String errorMsg = exception.getErrorBody();
                                NotifyMsgHelper.showToast(TopicReplyListFM.this.getActivity(), errorMsg, false);
                            }
                        }
                    }
                });
    }

    /**
     * Target of the reply: -1 for the topic itself, otherwise the value given to showReplyInput;
     * changing it clears the draft.
     */
    int sourceId = -1;

    private void initView(View view) {
        pageUtil = new PageUtil();
        txt_sum_reply.getPaint().setFakeBoldText(true);
        if (topicType == 2) {
            tv_title.setText("全部回答");
            // The header shows the count passed to the constructor until the first page reports
            // the server total.
            txt_sum_reply.setText(formatCount(replyCount) + "条回答");
        } else {
            tv_title.setText("全部评论");
            txt_sum_reply.setText(formatCount(replyCount) + "条评论");
        }
        layoutManager = new VirtualLayoutManager(getContext());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        topicReplyAdapter = new TopicReplyAdapter(getActivity());
        // The row callback's fourth argument is not used.
        topicReplyAdapter.setListener((action, position, text, actionFlag) -> {
            onItemAction(action, position, text);
        });
        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEnabledFoot(true);
        // The reply adapter is added before the footer, so the footer is always the item right
        // after the last reply; the scroll listener relies on this.
        delegateAdapter.addAdapter(topicReplyAdapter);
        delegateAdapter.addAdapter(footAdapter);
        rv_reply.setLayoutManager(layoutManager);
        rv_reply.setAdapter(delegateAdapter);
    }

    /**
     * Unlike resetReplyInput, this keeps the picked images and the reply target, and clears the
     * text only when asked to.
     */
    private void closeReplyPanel(boolean clearText) {
        if (clearText) {
            writeAnswer.setText("");
        }
        llReplyView.setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(writeAnswer);
    }

    /**
     * Highlights the newest tab when isNew is true and the hot tab otherwise, by swapping text
     * colors and underline visibility.
     */
    private void updateSortTab(boolean isNew) {
        if (isNew) {
            txt_hot.setTextColor(getActivity().getResources().getColor(com.dortemex.kefu.R.color.gray66));
            view_hot.setVisibility(View.INVISIBLE);
            txt_new.setTextColor(getActivity().getResources().getColor(R.color.car_price2));
            view_new.setVisibility(View.VISIBLE);
        } else {
            txt_hot.setTextColor(getActivity().getResources().getColor(R.color.car_price2));
            view_hot.setVisibility(View.VISIBLE);
            txt_new.setTextColor(getActivity().getResources().getColor(com.dortemex.kefu.R.color.gray66));
            view_new.setVisibility(View.INVISIBLE);
        }
    }

    private void trackForumClick(String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("topicId", topicId);
            // Topic type 2 is logged as a question post and every other type as a normal post.
            jsonObject.put("topicType", topicType == 2 ? "问答帖" : "主题帖");
        } catch (JSONException e) {
            StringUtils.newBuilder("find_forum_detail_click :").append(e.getMessage()).toString();
        }
        // Logs the click with the previous screen name and the JSON built above.
        TuHuLog.getInstance().logClickEvent(getContext(), BaseActivity.PreviousClassName, "TopicDetailsAct", "find_forum_detail_click", jsonObject.toString());
    }

    @OnClick({R.id.publish, R.id.cancel, R.id.keyboard_popup, R.id.iv_gallery,
            R.id.lyt_new, R.id.lyt_hot, R.id.reply_delete, R.id.v_blank, R.id.tv_reply, R.id.view_close})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish:
                // The reply must be non-blank and reach a trimmed length of 5; the text is then
                // stored untrimmed as the body.
                String words = writeAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(words)) {
                    NotifyMsgHelper.showToast(getActivity(), "\n回复不能为空\n", false);
                    break;
                } else if (StringUtils.getTrimmedLength(writeAnswer) < 5) {
                    NotifyMsgHelper.showToast(getActivity(), "\n回复内容不能少于 5 个字 \n", false);
                    break;
                }
                replyContent = writeAnswer.getText().toString();
                // The uploading check comes before the submitting check, so a tap during an upload
                // is ignored without a toast.
                if (uploading) {
                    break;
                }
                if (!submitting) {
                    KeyboardUtil.hideSoftInput(writeAnswer);
                    if (hasPendingImages) {
                        uploadImagesThenSubmit();
                    } else {
                        submitReply();
                    }
                } else {
                    NotifyMsgHelper.showToast(getActivity(), "正在提交，请稍候~", false);
                }
                break;
            case R.id.cancel:
                KeyboardUtil.hideSoftInput(writeAnswer);
                resetReplyInput();
                break;
            case R.id.iv_gallery:
                // The limit counts thumbnails already in the row; with 4 shown, the picker is
                // opened with maxNum 5.
                int count = showPhotos != null ? showPhotos.getChildCount() : 0;
                if (count >= 9) {
                    NotifyMsgHelper.showToast(getActivity(), "\n最多选择9张图片\n", false);
                    break;
                }
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                intent.putExtra("Camera", true);
                intent.putExtra("maxNum", 9 - count);
                intent.putExtra("resultCode", 1);
                intent.putExtra("SAF", 2);
                startActivityForResult(intent, REQUEST_PHOTO_PICK);
                break;
            case R.id.keyboard_popup:
                // Shows or hides the soft keyboard, depending on whether it is currently shown.
                if (keyboardDown) {//键盘显示的状态
                    KeyboardUtil.hideSoftInput(writeAnswer);
                } else {
                    KeyboardUtil.showSoftInput(writeAnswer);
                }
                break;
            case R.id.lyt_hot:
                updateSortTab(false);
                filter = "vote_count";
                loadReplies(true);
                break;
            case R.id.lyt_new:
                updateSortTab(true);
                filter = "id";
                loadReplies(true);
                break;
            case R.id.reply_delete:
            case R.id.v_blank:
                dismiss();
                break;
            case R.id.tv_reply:
                if (ActivityNavigator.getInstance().redirectToLoginDefault(getActivity())) {
                    // Tracked here because the return skips the shared tracking call at the end of
                    // the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                trackForumClick("回复_输入框");
                showReplyInput(-1, "");
                break;
            case R.id.view_close:
                // With a draft present, the first tap only hides the keyboard and marks it hidden,
                // and the next tap closes the panel while keeping the draft; with no draft, one
                // tap closes it.
                if (!TextUtils.isEmpty(writeAnswer.getText())
                        || (imagePaths != null
                        && !imagePaths.isEmpty())) {
                    if (keyboardDown) {
                        keyboardDown = false;
                        KeyboardUtil.hideSoftInput(writeAnswer);
                    } else {
                        closeReplyPanel(false);
                    }
                } else {
                    //如果没有任何数据，则关闭面板
                    KeyboardUtil.hideSoftInput(writeAnswer);
                    closeReplyPanel(false);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Creates the PageUtil lazily in case it is needed before initView has created it.
     */
    PageUtil getPageUtil() {
        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }
        return pageUtil;
    }

    public void setupListeners() {
        rv_reply.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            // When scrolling stops on the footer (the last visible index equals the reply count,
            // for example index 10 after 10 replies), the next page is requested unless the footer
            // type is 51.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int totalItemCount = topicReplyAdapter.getItemCount();
                    if (lastVisiblePosition == totalItemCount) {
                        if (totalItemCount > 0) {//加载更多
                            if (footAdapter.getFootType() != 51) {
                                loadReplies(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Records the last visible index on every scroll so the idle check has a current
                // value.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // 软键盘显示/隐藏监听
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyboardDown = false;
                // Null checks are needed because this listener is registered on the activity and
                // can fire after onDestroyView has unbound the views.
                if (keyboard_popup != null) {
                    keyboard_popup.setImageResource(R.drawable.keyboard_up);
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardDown = true;
                if (keyboard_popup != null) {
                    keyboard_popup.setImageResource(R.drawable.keyboard);
                }
            }
        });
        writeAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Warns once the text reaches 500 characters, and again on each change after that.
                if (writeAnswer.getText().length() >= 500) {
                    NotifyMsgHelper.showToastWithGravity(getActivity(), "\n最多输入500字\n", false, 17);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text makes publish look active; empty text greys it only when no
                // thumbnail is shown, because images alone keep it active.
                String string = editable.toString();
                if (string != null
                        && !"".equals(string)) {
                    StringUtils.setTextColorRes(getContext(), R.color.quanwen, publish);
                } else {
                    if (showPhotos.getChildCount() <= 0) {
                        StringUtils.setTextColorRes(getContext(), R.color.gray, publish);
                    }
                }
            }
        });
    }

    @SuppressLint("AutoDispose")
    void loadReplies(boolean refresh) {
        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }
        // A refresh starts again from page one; otherwise PageUtil supplies the next page, and it
        // can skip the load given the footer's state.
        if (refresh) {
            pageUtil.reset();
        }

        if (pageUtil.shouldSkipLoad(footAdapter)) {
            return;
        }

        TreeMap<String, String> p = new TreeMap<>();
        p.put("topic_id", topicId);
        p.put("page", pageUtil.getPage() + "");
        p.put("filter", filter);
        // OutlineHelper adds per_page = 10 to the map and builds the service.
        BBSService service = OutlineHelper.putAndCreateService(p, "per_page", "10", 7, BBSService.class);

        service.getTopicRepliesOne(p)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<BBSListWithPage<TopicReplyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BBSListWithPage<TopicReplyInfo> model) {
                        if (isActivityInvalid()) {
                            return;
                        }
                        if (model == null) {
                            return;
                        }
                        // Only the first page updates the header with the server total.
                        if (getPageUtil().getPage() == 1) {//回复数
                            if (topicType == 2) {
                                txt_sum_reply.setText(formatCount(model.getTotal()) + "条回答");
                            } else {
                                txt_sum_reply.setText(formatCount(model.getTotal()) + "条评论");
                            }
                        }

                        List<TopicReplyInfo> replyInfos = model.getData();
                        // An empty page sets footer type 51 and marks paging finished, without
                        // clearing the rows already shown.
                        if (replyInfos == null
                                || replyInfos.isEmpty()) {
                            footAdapter.setFootType(51);
                            getPageUtil().setFinished();
                            return;
                        }

                        // More than 7 rows sets footer type 17, which lets the scroll listener
                        // load more; for example, 10 rows gives 17 and 5 rows gives 51.
                        if (replyInfos.size() > 7) {
                            footAdapter.setFootType(17);
                        } else {
                            footAdapter.setFootType(51);
                        }
                        getPageUtil().finishLoading();
                        topicReplyAdapter.setFilter(filter);
                        // A refresh replaces the rows; a page loaded by scrolling is appended to
                        // them.
                        if (refresh) {
                            topicReplyAdapter.clear();
                        }
                        topicReplyAdapter.addData(replyInfos);
                    }

                    // Load errors are ignored, so the list keeps whatever it already shows.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHOTO_PICK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // Each returned Uri is turned into a file path with getPath, and the paths are
            // appended to the picked images.
            ArrayList<Uri> imageListUri = bundle.getParcelableArrayList("pathList");
            ArrayList<String> paths = new ArrayList<>();
            int length = imageListUri.size();
            for (int i = 0; i < length; i++) {
                Uri item = imageListUri.get(i);
                paths.add(item.getPath());
            }
            addImages(paths);
        }
    }

    private void addImages(ArrayList<String> paths) {
        // New paths are appended to any already picked, and the row is rebuilt from the full list
        // so positions stay in order.
        showPhotos.removeAllViews();
        imagePaths.addAll(paths);

        if (imageAdapter == null) {
            // The adapter is created on the imagePaths list itself, so setItems later passes it
            // the same list.
            imageAdapter = new ImageAdapter(imagePaths);
        } else {
            imageAdapter.setItems(imagePaths);
            imageAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            View v = imageAdapter.getView(i, null, showPhotos);
            showPhotos.addView(v);
        }
        // Thumbnails make publish look active; with none, it turns grey only when the text is also
        // blank.
        if (showPhotos.getChildCount() > 0) {
            StringUtils.setTextColorRes(getContext(), R.color.quanwen, publish);
        } else if (TextUtils.isEmpty(writeAnswer.getText().toString().trim())) {
            StringUtils.setTextColorRes(getContext(), R.color.gray, publish);
        }
        // Set even when the picker returned no paths.
        hasPendingImages = true;
    }

    private void showReplyInput(int sourceId, String replyContent) {
        // Switching to another target discards the previous draft; reopening the same target keeps
        // it.
        if (this.sourceId != sourceId) {
            resetReplyInput();
        }
        this.sourceId = sourceId;
        // A reply to a reply shows the quoted text as the hint and hides the gallery button, so
        // such replies can only get images picked before the panel was opened.
        if (sourceId > 0 && !TextUtils.isEmpty(replyContent)) {
            //回复楼内消息
            writeAnswer.setHint("回复: " + replyContent);
            iv_gallery.setVisibility(View.GONE);
        } else {
            //回复楼主
            iv_gallery.setVisibility(View.VISIBLE);
            if (topicType == 4) {
                writeAnswer.setHint("优质回答将会被优先展示");
            } else {
                writeAnswer.setHint("优质回帖将会被优先展示");
            }
        }
        llReplyView.setVisibility(View.VISIBLE);
        KeyboardUtil.showSoftInput(writeAnswer);
        // Places the cursor after any kept draft text.
        writeAnswer.setSelection(writeAnswer.length());
    }
}
