/*
 * Collects a feedback report: the user picks one of four question types, writes a description
 * capped at 500 characters, and attaches up to three images, starting with a screenshot path
 * passed in the launching intent. Image paths live in mResults, which the picker result, the
 * remove buttons and the thumbnail refresh all read and rewrite. On submit, any images are first
 * uploaded through one of two uploaders chosen by a config switch, and the returned URLs are
 * handed to doSubmit, which validates the form and posts JSON. A dialog is shown during the
 * request and dismissed when the response arrives, and its dismiss listener sets result 121 and
 * finishes the activity.
 */
package cn.DorteMex.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.domain.Response;
import cn.DorteMex.screenshot.entity.QuestionType;
import cn.DorteMex.screenshot.service.ScreenshotService;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.tagflowlayout.TagFlowAdapter;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.NetworkUtil;

import com.alibaba.fastjson.JSON;

import app.dialog.FileUploader;

import uploadcallback.JavaUploadCallback;
import upload.model.UploadPathLinks;
import upload2.UploadDialogHelper;
import upload2.callback.UploadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 截屏编辑页面
 */
@Router("/screenshotFeedbackForm")
public class ScreenshotFeedbackEditActivity extends BaseActivity implements View.OnClickListener {
    private IconFontTextView back;
    private TextView submit;
    private TagFlowLayout tagFlowLayout;
    private ImageView updateImage1, updateImage2, updateImage3;
    private TextView screen_select_photo_count;
    private EditText feedback_et;
    private TextView feedback_et_num;
    private ClearEditText editText;
    private GlideImageLoader imageLoaderUtil;
    private RelativeLayout screen_select_photo_layout, screenshot_img1_layout, screenshot_img2_layout, screenshot_img3_layout;
    private IconFontTextView screenshot_cancle1, screenshot_cancle2, screenshot_cancle3;
    private TextView screenshot_tell_text;
    /**
     * Character limit for the description; the watcher trims text to it and the counter shows the
     * length over 500.
     */
    private static final int MAX_NUM = 500;
    private LayoutInflater mInflater;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Local image paths in display order, so thumbnail slot i shows entry i. The picker button
     * refuses to open at three entries and tells the picker maxNum 3.
     */
    public ArrayList<String> mResults = new ArrayList<>();
    private String snapShotPath;
    /**
     * Created lazily by showDialog and reused afterwards; its dismissal ends the activity.
     */
    private Dialog dialog;//弹框
    private CommonAlertDialog mCommonAlertDialog;
    /**
     * -1 means no question type is chosen yet, and doSubmit refuses to send while it stays -1.
     */
    private int typeId = -1;

    /**
     * Name of the selected type, sent only as the tracking event category after a successful
     * submit.
     */
    private String typeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshot_feedback_edit_layout);
        Intent intent = getIntent();
        snapShotPath = intent.getStringExtra("screen_shot_path_key");
        imageLoaderUtil = GlideImageLoader.withActivity(ScreenshotFeedbackEditActivity.this);
        // initView must run before getTags and updateImageViews, because both use the tag layout
        // and thumbnail views it looks up.
        initView();
        getTags();
        // A screenshot path from the launching intent becomes the first attachment; without one
        // the list starts empty and no thumbnail refresh runs here.
        if (!TextUtils.isEmpty(snapShotPath)) {
            mResults.add(snapShotPath);
            updateImageViews();
        }
    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        back = findViewById(cn.dortemex.kf.R.id.back);
        back.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        this.tagFlowLayout = findViewById(R.id.tag_fl_screen);
        updateImage1 = findViewById(R.id.screenshot_img1);
        updateImage2 = findViewById(R.id.screenshot_img2);
        updateImage3 = findViewById(R.id.screenshot_img3);
        screenshot_img1_layout = (RelativeLayout) findView(R.id.screenshot_img1_layout);
        screenshot_img2_layout = (RelativeLayout) findView(R.id.screenshot_img2_layout);
        screenshot_img3_layout = (RelativeLayout) findView(R.id.screenshot_img3_layout);
        screen_select_photo_layout = (RelativeLayout) findView(R.id.screen_select_photo_layout);
        screen_select_photo_layout.setOnClickListener(this);
        screenshot_cancle1 = findViewById(R.id.screenshot_cancle1);
        screenshot_cancle1.setOnClickListener(this);
        screenshot_cancle2 = findViewById(R.id.screenshot_cancle2);
        screenshot_cancle2.setOnClickListener(this);
        screenshot_cancle3 = findViewById(R.id.screenshot_cancle3);
        screenshot_cancle3.setOnClickListener(this);
        screen_select_photo_count = (TextView) findViewById(R.id.screen_select_photo_count);
        feedback_et = (EditText) findViewById(R.id.feedback_et);
        feedback_et.addTextChangedListener(watcher);
        feedback_et_num = (TextView) findViewById(R.id.feedback_et_num);
        editText = (ClearEditText) findViewById(R.id.screenshot_edit);
        // Prefills the contact field from the stored phone; doSubmit reads the phone from UserUtil
        // again rather than from this field, so edits here are not sent.
        String phone = UserUtil.getInstance().getPhone(ScreenshotFeedbackEditActivity.this);
        if (!TextUtils.isEmpty(phone)) {
            editText.setText(phone);
        }
        screenshot_tell_text = (TextView) findViewById(R.id.screenshot_tell_text);
        screenshot_tell_text.setOnClickListener(this);
    }

    @SuppressLint("AutoDispose")
    private void getTags() {
        // Question types are built locally; each carries a hint description, a numeric id string
        // and a display name that the tag layout and selection listener read.
        ArrayList<QuestionType> datas = new ArrayList<>();
        datas.add(new QuestionType("现有功能出现异常或者不能使用。上传相关页面截图能方便我们快速定位问题哦～", "16", "功能异常"));
        datas.add(new QuestionType("使用过程中感觉不爽？快来告诉我们吧～ ", "17", "APP体验问题"));
        datas.add(new QuestionType("您一定有更好的主意～", "18", "功能建议"));
        datas.add(new QuestionType("请详细描述问题和意见。（发货、售后、投诉等订单问题直接找客服可以快速解决哦～）", "19", "其他"));
        if (datas.isEmpty()) return;
        initTagLayout(datas);
    }

    private void initTagLayout(final List<QuestionType> datas) {
        // Each tag is a TextView inflated from screenshot_tv without attaching it to the parent,
        // labelled with the type name.
        tagFlowLayout.setAdapter(new TagFlowAdapter<QuestionType>(ScreenshotFeedbackEditActivity.this, datas) {
            @Override
            public View getView(FlowLayout parent, int position, QuestionType data) {
                TextView view = (TextView) mInflater.inflate(R.layout.screenshot_tv,
                        tagFlowLayout, false);
                view.setText(data.getTypeName());
                return view;
            }
        });
        tagFlowLayout.setOnTagSelectedListener(new TagFlowLayout.OnTagSelectedListener() {
            @Override
            public void onSelected(HashSet<Integer> positions) {
                if (positions.size() == 0) {
                    //没有选中项的时候显示默认的hint
                    feedback_et.setHint(getResources().getString(R.string.streenshot_fedback_hint));
                } else {
                    // With several positions selected, each is applied in iterator order, so the
                    // values from whichever one the HashSet returns last stay in typeId, typeName
                    // and the hint.
                    Iterator<Integer> iterator = positions.iterator();
                    try {
                        while (iterator.hasNext()) {
                            int number = iterator.next().intValue();
                            // Ids are strings such as "16"; parseInt turns them into the int
                            // typeId, and a malformed id is reported and leaves typeId as it was.
                            typeId = Integer.parseInt(datas.get(number).getId());
                            typeName = datas.get(number).getTypeName();
                            feedback_et.setHint(datas.get(number).getDescription());
                        }
                    } catch (NumberFormatException e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
            }
        });
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
         if (id == cn.dortemex.kf.R.id.back) {
            onBackPressed();
        } else if (id == R.id.submit) {
             // Rapid repeated taps are dropped so one submit does not start two uploads or two
             // requests.
             if (ClickUtil.isFastClick()) {
                 return;
             }
             // With no attachments the form is posted directly; otherwise images are uploaded
             // first and doSubmit runs from the upload success callback.
             if (mResults == null || mResults.isEmpty()) {
                 doSubmit(null);
             } else {
                 doUpLoadPicture();
             }
        } else if (id == R.id.screen_select_photo_layout) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Blocks opening the picker at three images, matching the maxNum extra below.
            if (mResults.size() >= 3) {
                NotifyMsgHelper.showMessage(this, "最多添加3张图片", false, Gravity.CENTER);
                return;
            }
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("SAF", 2);
            intent.putExtra("Camera", false);
            intent.putExtra("maxNum", 3);
            // Current attachments go to the picker as Uris under pathList, skipping empty entries;
            // whatever list comes back replaces mResults in onActivityResult.
            ArrayList<Uri> list = new ArrayList<>();
            if (!(mResults == null)) {
                for (String mResult : mResults) {
                    if (!TextUtils.isEmpty(mResult)) {
                        list.add(Uri.parse(mResult));
                    }
                }
            }
            intent.putExtra("pathList", list);
            startActivityForResult(intent, PICK_PHOTO);
            overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        } else if (id == R.id.screenshot_tell_text) {
            processPhoneQuery();
        } else if (id == R.id.screenshot_cancle1) {
            removePic(0);
        } else if (id == R.id.screenshot_cancle2) {
            removePic(1);
        } else if (id == R.id.screenshot_cancle3) {
            removePic(2);
        }

    }

    /**
     * @param position 移除某一张图片
     */
    private void removePic(int position) {
        // Removing shifts later entries down: with three images, removing index 0 leaves two, and
        // the refresh shows the old second image in slot one and hides slot three.
        mResults.remove(position);
        updateImageViews();
    }

    /**
     * Uploads every entry of mResults and, on success, forwards the returned image URLs to
     * doSubmit; on interruption, cancel or failure it only shows a toast and nothing is submitted.
     */
    public void doUpLoadPicture() {
        if (mResults != null && !mResults.isEmpty()) {
            // Filled by whichever upload callback succeeds, in the order of the returned path
            // list.
            final ArrayList<String> links = new ArrayList<>();
            // A missing config value defaults to "1", selecting the FileUploader path; any other
            // value uses UploadDialogHelper with field id forum.
            String uploadSwitch = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1");
            if ("1".equals(uploadSwitch)) {
                FileUploader uploader = new FileUploader();
                uploader.autoStart = false;

                // The upload begins through the startUpload call chained after uploadFilesSimple,
                // once the callback is attached.
                uploader.uploadFilesSimple(ScreenshotFeedbackEditActivity.this, mResults, true,
                        new JavaUploadCallback() {

                            @Override
                            public void onUploadExit() {
                                Toast.makeText(ScreenshotFeedbackEditActivity.this, "图片上传中断", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onUploadSuccess(ArrayList<UploadPathLinks> pathList) {
                                for (int i = 0; i < pathList.size(); i++) {
                                    links.add(pathList.get(i).getImgVideoUrl());
                                }
                                doSubmit(links);
                            }

                            @Override
                            public void onUploadCancel() {
                                Toast.makeText(ScreenshotFeedbackEditActivity.this, "图片上传取消", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onUploadFailed(String msg) {
                                Toast.makeText(ScreenshotFeedbackEditActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onUploadProcess(int uploadSize) {

                            }
                        }).startUpload();
            } else {
                UploadDialogHelper uploadDialogHelper = new UploadDialogHelper();
                uploadDialogHelper.showConfirm = false;
                UploadParameters uploadParameters = new UploadParameters();
                uploadParameters.setFieldId("forum");
                uploadDialogHelper.builderWithParams(this, mResults, uploadParameters, true, new UploadCallback() {

                    @Override
                    public void onConfirm() {
                        Toast.makeText(ScreenshotFeedbackEditActivity.this, "图片上传中断", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUploadSuccess(ArrayList<AuthorPathLinks> pathList) {
                        for (int i = 0; i < pathList.size(); i++) {
                            links.add(pathList.get(i).getImgVideoUrl());
                        }
                        doSubmit(links);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(ScreenshotFeedbackEditActivity.this, "图片上传取消", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUploadError(String msg) {
                        Toast.makeText(ScreenshotFeedbackEditActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUploadProcess(int uploadSize) {

                    }
                }).start();
            }
        }
    }

    /**
     * 提交截屏编辑
     */
    @SuppressLint("AutoDispose")
    private void doSubmit(ArrayList<String> links) {
        final Map<String, Object> resultMap = new HashMap<>();
        // Validation happens before the loading dialog appears: a missing type, then an empty
        // description, each stops with a toast and nothing is sent.
        if (typeId == -1) {
            showToast("请选择问题类型");
            return;
        }
        resultMap.put("typeId", typeId);
        resultMap.put("userPhone", UserUtil.getInstance().getPhone(ScreenshotFeedbackEditActivity.this));
        if (feedback_et.getText() == null || TextUtils.isEmpty(feedback_et.getText())) {
            showToast("请输入问题描述");
            return;
        }
        resultMap.put("feedbackContent", feedback_et.getText().toString());
        resultMap.put("versionNum", "7.80.5");
        resultMap.put("phoneModels", Build.MODEL);
        resultMap.put("networkEnvironment", NetworkUtil.getNetworkType(this));
        // The images key is left out when there are no links, so a text-only report carries no
        // images entry.
        if (links != null && !links.isEmpty()) {
            resultMap.put("images", links);
        }
        // The dialog is shown before the request and hidden in onResponse; hiding it runs its
        // dismiss listener, which finishes the activity whether or not the submit succeeded.
        showDialog();
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // fastjson serializes the whole map, including the links list, into the JSON request body.
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(resultMap));
        // The request runs on the io scheduler and the callback on the main thread, where the
        // dialog and toasts are touched.
        RetrofitManager.getInstance(9)
                .createService(ScreenshotService.class)
                .submitFeedback(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<Object> response) {
                        hideDialog();
                        // Only a successful response records a tracking event, with the type name
                        // as category and the submitted map as a JSON string; any failure shows a
                        // toast.
                        if (isSuccess && response != null && response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("nodeName", "问题反馈");
                                jsonObject.put("category", typeName);
                                jsonObject.put("result", JSON.toJSONString(resultMap));
                                EventTracker.getInstance().trackEvent("keyNode", jsonObject);
                            } catch (JSONException e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                            }
                        } else {
                            ScreenshotFeedbackEditActivity.this.showToast("出错啦！请稍后再试!");
                        }
                    }
                });
    }

    /**
     * method for updating the imageviews with new image selected.
     */
    private void updateImageViews() {
        // An empty list hides all three slots; the switch below then has no matching case and only
        // the counter is updated.
        if (mResults == null || mResults.isEmpty()) {
            screenshot_img1_layout.setVisibility(View.GONE);
            screenshot_img2_layout.setVisibility(View.GONE);
            screenshot_img3_layout.setVisibility(View.GONE);
        }
        // For a size n from 1 to 3, slots up to n are shown and loaded from entries 0 to n-1 and
        // the remaining slots hidden; any other size leaves the slots as they are.
        switch (mResults.size()) {
            case 1:
                screenshot_img1_layout.setVisibility(View.VISIBLE);
                imageLoaderUtil.loadSimple(mResults.get(0), updateImage1);
                screenshot_img2_layout.setVisibility(View.GONE);
                screenshot_img3_layout.setVisibility(View.GONE);
                break;
            case 2:
                screenshot_img1_layout.setVisibility(View.VISIBLE);
                imageLoaderUtil.loadSimple(mResults.get(0), updateImage1);
                screenshot_img2_layout.setVisibility(View.VISIBLE);
                imageLoaderUtil.loadSimple(mResults.get(1), updateImage2);
                screenshot_img3_layout.setVisibility(View.GONE);
                break;
            case 3:
                screenshot_img1_layout.setVisibility(View.VISIBLE);
                imageLoaderUtil.loadSimple(mResults.get(0), updateImage1);
                screenshot_img2_layout.setVisibility(View.VISIBLE);
                imageLoaderUtil.loadSimple(mResults.get(1), updateImage2);
                screenshot_img3_layout.setVisibility(View.VISIBLE);
                imageLoaderUtil.loadSimple(mResults.get(2), updateImage3);
                break;
        }
        updataCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current attachments untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_PHOTO:
                ArrayList<Uri> pathList = null;
                if (data.getExtras() != null)
                    pathList = data.getExtras().getParcelableArrayList("pathList");
                Objects.toString(pathList);
                // The picker's list replaces the attachments rather than extending them, and each
                // Uri contributes only its path part.
                mResults.clear();
                if (pathList != null) {
                    for (Uri result : pathList) {
                        mResults.add(result.getPath());
                    }
                }
                updateImageViews();
                break;
            default:
                break;

        }
    }

    private void updataCount() {
        // For example, two attachments show "2/3".
        screen_select_photo_count.setText(mResults.size() + "/3");
    }

    /**
     * 声明一个watchr监听输入框的字数剩余量
     */

    public TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            // Text past 500 characters is cut off: pasting 520 characters deletes indices 500 to
            // 519. The delete triggers this method again, which finds length 500 and only sets the
            // counter to 500/500.
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }
            int len = editable.length();
            feedback_et_num.setText(len + "/" + MAX_NUM);
        }
    };

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    /**
     * Casts to Activity, so callers must pass one; hideDialog checks the type first and showDialog
     * passes this activity.
     */
    public boolean isDestroy(Context context) {
        return ((Activity) context).isDestroyed();
    }

    /**
     * 拨打电话Dialog
     */
    private void processPhoneQuery() {
        // Any earlier call dialog is dismissed first so mCommonAlertDialog holds only the newest
        // one.
        commonAlertDialogDismiss();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(ScreenshotFeedbackEditActivity.this);
        builder.style = 1;
        builder.content = "确认拨打示例客服热线？\n400-000-0000";
        // The confirm listener dials the hotline and then closes the dialog; the cancel listener
        // only closes it.
        builder.confirmListener = new CommonAlertDialog.ConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PhoneUtil.dialPhone(ScreenshotFeedbackEditActivity.this, "4000000000");
                dialog.dismiss();
            }
        };
        builder.cancelListener = new CommonAlertDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        };
        mCommonAlertDialog = builder.create();
        // Showing is skipped while the activity is finishing, so no window is opened for an
        // activity that is going away.
        if (!isFinishing()) {
            mCommonAlertDialog.show();
            mCommonAlertDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 隐藏Dialog
     */
    private void commonAlertDialogDismiss() {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog.dismiss();
            mCommonAlertDialog = null;
        }
    }

    /**
     * 弹框
     */
    private Dialog creatDialog() {
        dialog = new DialogBase(this, R.layout.dialog_screenshot_success);
        RelativeLayout dialog_screenshot_layout = (RelativeLayout) dialog.findViewById(R.id.dialog_screenshot_layout);
        // Tapping the dialog's root layout hides it, which in turn triggers the dismiss listener
        // below.
        dialog_screenshot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    hideDialog();
                }
            }
        });
        Window window = dialog.getWindow();
        // Width is AppState.launchCount times 295 divided by 360 with integer division; for
        // example a value of 720 gives 590.
        WindowManager.LayoutParams attr = window.getAttributes();
        //Dialog 的宽度
        attr.width = (AppState.launchCount * 295) / 360;
        window.setAttributes(attr);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Result code 121 is returned to the caller on every dismissal, including one
                // after a failed submit.
                setResult(121);
                finish();
            }
        });
        // Outside taps do not close the dialog, so the layout tap and hideDialog are the ways this
        // code closes it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 隐藏Dialog
     */
    private void hideDialog() {
        // The dialog's context is unwrapped to its base; when that is an Activity, dismissal is
        // skipped if it is already destroyed, otherwise dismiss runs inside a catch that reports
        // IllegalArgumentException.
        if (dialog != null && dialog.isShowing()) {
            Context context = ((ContextWrapper) dialog.getContext())
                    .getBaseContext();
            if (context instanceof Activity) {
                if (!isDestroy(context))
                    dialog.dismiss();
            } else {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ex) {
                    DTReportAPI.reportException(ex, null);
                }
            }
        }
    }

    /**
     * 显示Dialog
     */
    private void showDialog() {
        // Nothing is shown once the activity is destroyed; otherwise the single dialog is created
        // on first use and shown if not already visible.
        if (isDestroy(this)) {
            return;
        }
        if (dialog == null) {
            dialog = creatDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
