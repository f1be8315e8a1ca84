/*
 * Lets a forum user view and edit their avatar, nickname and gender, and copy their forum ID. The
 * avatar path runs from a bottom sheet to PhotoActivity (album or camera), then ClipImageActivity
 * for cropping, then ImageCompressor, then upload through PersonalInfoPresenterImpl. The upload
 * outcome comes back through downloadAvatarImage and is handed to HeadImgHandler as message 101
 * for success or 100 for failure. The nickname is edited in PersonFixNameUI through an activity
 * result, and gender goes to the contract presenter through BBSSelectListDialog. Leaving by the
 * back button or back key, and a successful avatar upload, set result code 102 for the caller.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import presenter.PersonalInfoPresenterImpl;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.ClipImageActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonFixNameUI;
import cn.DorteMex.Activity.forum.dialog.BBSSelectListDialog;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSEditInfoPresenter;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ClipboardUtil;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.core.android.widget.TitleBar;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;

import contract3.EditInfoContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import view.PersonalInfoView;

/**
 * 描述：BBS端的编辑资料界面
 *
 */
@Router("/bbs/user/edit")
public class BBSEditInfoActivity extends BaseCommonActivity<EditInfoContract.EditInfoActions> implements EditInfoContract.EditInfoView, OnClickListener, PersonalInfoView {
    /**
     * Request code for PersonFixNameUI; onActivityResult reads the "NickName" extra under this
     * code.
     */
    public final int RESULT_NICK_NAME_CODE = 101;
    /**
     * Created on the first gender-row tap and reused afterwards, so its select listener is
     * attached only once.
     */
    public BBSSelectListDialog mBBSSelectListDialog;
    /**
     * Request codes for the camera (2), the album (1) and the crop step (3); the first two share
     * one branch in onActivityResult because PhotoActivity returns both in the same "pathList"
     * form.
     */
    private final int CAMERA_WITH_DATA = 2;
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CROP_RESULT_CODE = 3;
    private RelativeLayout mLayoutHead, mLayoutNickName, mLayoutSex;
    private CircularImage mImgHead;
    private TextView mNickName, mSex, textTopCenter;
    private TextView mBBSUserID;
    private IconFontTextView mBBSUSerIdCopy;
    private Dialog dialog, mDialog;
    private IconFontTextView mBack;
    /**
     * Built when the activity is constructed, so downloadAvatarImage and onUploadHeadImgError can
     * always post to it; it holds the activity only weakly.
     */
    private HeadImgHandler handler = new HeadImgHandler(this);
    private PersonalInfoPresenterImpl mPersonalInfoPresenterImpl;
    /**
     * The picked, uncropped image, kept so the handler can delete it after a successful upload.
     */
    private File tempFile;
    /**
     * Holds the cropped path at first and is then replaced by the compressed file's path before
     * upload; the handler decodes the new avatar from this path and then deletes the file.
     */
    private String filePath;

    /**
     * Static accessors let HeadImgHandler read and change the activity's private avatar state.
     */
    public static String getFilePath(BBSEditInfoActivity activity) {
        return activity.filePath;
    }

    public static File getTempFile(BBSEditInfoActivity activity) {
        return activity.tempFile;
    }

    public static void setFilePath(BBSEditInfoActivity activity, String string) {
        activity.filePath = string;
    }

    /**
     * Forwards to ChangeUserPic, so the handler can refresh the avatar after a successful upload.
     */
    public static void applyUserPic(BBSEditInfoActivity activity, String url, String filePath) {
        activity.ChangeUserPic(url, filePath);
    }

    /**
     * Does nothing when the returned avatar name is empty, even if a local file exists. The
     * decoded bitmap comes from the local file.
     */
    private void ChangeUserPic(String avatar, String filePath) {
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(filePath)) {
                // try-with-resources closes the stream after decoding; a missing file raises
                // FileNotFoundException, which the outer catch reports like any other IOException.
                try (FileInputStream in = new FileInputStream(filePath)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    this.mImgHead.setImageBitmap(bitmap);
                }
            }
        } catch (IOException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the take/select/cancel bottom sheet; all three buttons share the given
     * listener, which is this activity, and onClick tells them apart by view ID.
     */
    private void ShowDialog(OnClickListener listener) {
        dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(cn.DorteMex.android.R.layout.bottom_alert, null);
        Button button = (Button) inflate.findViewById(R.id.btn_cancel);
        button.setOnClickListener(listener);
        Button button2 = (Button) inflate.findViewById(cn.DorteMex.android.R.id.btn_take_photo);
        button2.setOnClickListener(listener);
        Button button3 = (Button) inflate.findViewById(cn.DorteMex.android.R.id.btn_select_photo);
        button3.setOnClickListener(listener);
        // A minimum width of 10000 pixels, wider than any screen, makes the sheet stretch across
        // the full dialog width.
        inflate.setMinimumWidth(10000);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Gravity BOTTOM pins the window to the bottom edge, and the attributes are applied before
        // the content view is set.
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void downloadAvatarImage(String fileName) {
        // Hides the loading dialog first, so it closes on success and on failure alike.
        showDialog(false);
        if (fileName != null) {
            try {
                // The server-side file name travels to the handler inside a JSONObject under
                // "filename"; the handler reads it back with getString.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("filename", fileName);
                Message message = Message.obtain();
                message.what = 101;
                message.obj = jsonObject;
                if (this.handler != null) {
                    this.handler.sendMessage(message);
                }
                // Tells the caller through result code 102 that the avatar changed, even before
                // the handler has updated the screen.
                setResult(102, new Intent());
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                onUploadHeadImgError();
            }
        } else {
            // A null file name is treated as a failed upload: message 100 reaches the handler's
            // default branch and shows the retry message.
            onUploadHeadImgError();
        }
    }

    /**
     * Created lazily on first use, so a presenter exists only once an avatar upload starts.
     */
    public PersonalInfoPresenterImpl getPersonalInfoPresenterImpl() {
        if (mPersonalInfoPresenterImpl == null) {
            mPersonalInfoPresenterImpl = new PersonalInfoPresenterImpl(this);
        }
        return mPersonalInfoPresenterImpl;
    }

    private void onUploadHeadImgError() {
        Message message = Message.obtain();
        message.what = 100;
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    /**
     * Activity返回时被调用，在requestCode处进行区分，处理ClipImageActivity的数据
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_ALBUM_REQUESTCODE:
            case CAMERA_WITH_DATA: {
                // Cancelling PhotoActivity usually returns no data, so the method just returns and
                // no crop screen opens.
                if (data == null || data.getExtras() == null) {
                    return;
                }
                List<Uri> pathList = data.getExtras().getParcelableArrayList("pathList");
                if (pathList != null && !pathList.isEmpty()) {
                    // Only the first picked image is used; later entries in the list are ignored.
                    String path = pathList.get(0).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        /**
                         * 打开裁剪界面，这里通过ClipImageActivity的StartActivity方法进行跳转
                         * 参数需要直到裁剪请求码和裁剪图片路径
                         */
                        tempFile = new File(path);
                        // ClipImageActivity reports back under CROP_RESULT_CODE with the cropped
                        // path in the "crop_image" extra.
                        ClipImageActivity.startActivity(this, path, CROP_RESULT_CODE);
                    }
                }
                break;
            }
            case CROP_RESULT_CODE: {
                if (data == null) {
                    return;
                }
                // Keeps the cropped path in the field before compression; onSuccess later replaces
                // it with the compressed file's path.
                filePath = data.getStringExtra("crop_image");
                if (filePath == null) {
                    NotifyMsgHelper.showMessage(this, "没有找到文件路径", false);
                    return;
                }
                File file = new File(filePath);
                // Compression failure (onError) shows the upload failure message, and the upload
                // does not start.
                ImageCompressor.with(BBSEditInfoActivity.this).load(file).setLevel(3).setCallback(new CompressCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File f) {

                        // The loading dialog is modal and not cancelable, and it stays up until
                        // downloadAvatarImage hides it.
                        showDialog(true);
                        filePath = f.getAbsolutePath();
                        // The presenter reports back through the PersonalInfoView callback
                        // downloadAvatarImage, with the uploaded file name or null.
                        getPersonalInfoPresenterImpl().uploadAvatar(BBSEditInfoActivity.this, filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showAppMsg("头像上传失败，请重试");
                    }
                }).launch();
                break;
            }
            case RESULT_NICK_NAME_CODE: {
                if (data != null) {
                    String temp = data.getStringExtra("NickName");
                    // An empty or missing nickname leaves the shown name unchanged.
                    if (!TextUtils.isEmpty(temp)) {
                        mNickName.setText(temp);
                    }
                }
                break;
            }
            case R.id.btn_cancel: {
                dialog.dismiss();
                break;
            }
            default:
        }
    }

    /**
     * Handles the bottom sheet buttons and every row of the edit screen. The trackViewOnClick call
     * at the end runs on each path except the fast-click return, which makes the same call itself
     * before leaving.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case cn.DorteMex.android.R.id.btn_select_photo:
                // Each picker is launched before the sheet is dismissed; the result comes back to
                // onActivityResult under that picker's request code.
                startAlbum();
                dialog.dismiss();
                break;
            case cn.DorteMex.android.R.id.btn_take_photo:
                startCapture();
                dialog.dismiss();
                break;
            case cn.DorteMex.android.R.id.edit_info_head:
                TrackUtil.reportClickTrackId("bbs_useredit_change_personimage", "a1.b452.c322.clickElement");
                // Passes this activity as the listener, so the sheet's buttons come back into this
                // same switch.
                ShowDialog(this);
                break;
            case cn.DorteMex.android.R.id.edit_info_nickname:
                TrackUtil.reportClickTrackId("bbs_useredit_change_name", "a1.b452.c322.d63.clickElement");
                Intent nick_name = new Intent(this, PersonFixNameUI.class);
                // Sends the current nickname, trimmed, so PersonFixNameUI can start from it; the
                // meaning of code 1 is defined by that screen.
                nick_name.putExtra("code", 1);
                nick_name.putExtra("NickName", mNickName.getText().toString().trim());
                startActivityForResult(nick_name, RESULT_NICK_NAME_CODE);
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
                break;
            case cn.DorteMex.android.R.id.edit_info_sex: {
                // Repeated fast taps on the gender row are dropped, so the dialog fragment is not
                // shown twice at once.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtil.reportClickTrackId("bbs_useredit_change_gender", "a1.b452.c322.d64.clickElement");
                if (mBBSSelectListDialog == null) {
                    mBBSSelectListDialog = BBSSelectListDialog.newInstance();
                    mBBSSelectListDialog.setOnSelectListener(new BBSSelectListDialog.OnSelectListener() {
                        @Override
                        public void onSelect(DialogFragment dialog, int sex) {
                            // The presenter may be absent, in which case the choice is dropped but
                            // the dialog still closes; the updated label arrives later through
                            // setSex.
                            if (presenter != null)
                                presenter.changeSex(sex);
                            dialog.dismiss();
                        }
                    });
                }
                mBBSSelectListDialog.show(getSupportFragmentManager(), "BBSSelectListDialog");
                break;
            }
            case cn.DorteMex.android.R.id.edit_info_id_copy:
            case cn.DorteMex.android.R.id.edit_info_id_data:
                // The ID row and the copy icon behave the same; a blank ID is copied as "无" rather
                // than as an empty string.
                String id = mBBSUserID.getText().toString();
                ClipboardUtil.copyText(context, TextUtil.isBlankText(id) ? "无" : id);
                NotifyMsgHelper.showMessageWithGravity(this, "复制成功", false, Gravity.CENTER);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 开启相册
     */
    private void startAlbum() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("SAF", 0);
        startActivityForResult(intent, START_ALBUM_REQUESTCODE);
    }

    /**
     * 开启拍照界面
     */
    private void startCapture() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("SAF", 1);
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only back, sets result 102 before normal key handling continues.
        setResult(102, new Intent());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setSex(String sex) {
        // Ignores empty values, so a failed or empty gender update keeps the current label.
        if (!TextUtils.isEmpty(sex)) {
            mSex.setText(sex);
        }
    }

    @Override
    public void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_bbs_edit_info);
    }

    @Override
    public void setUpData() {
        textTopCenter.setText(cn.DorteMex.android.R.string.edit);
        mBack.setOnClickListener(new OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(102, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Fills the screen from locally stored user data: username and sex from UserUtil.store,
        // and the forum ID from MyCenterUtil.
        UserUtil.getInstance().loadAvatar(this, mImgHead);
        String name = UserUtil.store.getString(this, "username");
        if (!MyCenterUtil.isEmptyString(name)) {
            mNickName.setText(name);
        } else {
            // An empty name falls back to the default-name string; the sex label below falls back
            // to that same string.
            mNickName.setText(getString(cn.DorteMex.android.R.string.txt_default_name));
        }
        String sex = UserUtil.store.getString(this, "sex");
        if (!TextUtils.isEmpty(sex)) {
            mSex.setText(sex);
        } else {
            mSex.setText(getString(cn.DorteMex.android.R.string.txt_default_name));
        }
        String id = MyCenterUtil.getForumUserId();
        mBBSUserID.setText(id);
    }

    @Override
    public void setUpView() {
        setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
        mBack = (IconFontTextView) findView(R.id.btn_top_left);
        textTopCenter = (TextView) findView(R.id.text_top_center);
        mLayoutHead = (RelativeLayout) findView(cn.DorteMex.android.R.id.edit_info_head);
        mLayoutHead.setOnClickListener(this);
        mImgHead = (CircularImage) findView(cn.DorteMex.android.R.id.edit_info_head_img);
        mLayoutNickName = (RelativeLayout) findView(cn.DorteMex.android.R.id.edit_info_nickname);
        mLayoutNickName.setOnClickListener(this);
        mNickName = (TextView) findView(cn.DorteMex.android.R.id.edit_info_nickname_data);
        mLayoutSex = (RelativeLayout) findView(cn.DorteMex.android.R.id.edit_info_sex);
        mLayoutSex.setOnClickListener(this);
        mSex = (TextView) findView(cn.DorteMex.android.R.id.edit_info_sex_data);
        mBBSUserID = (TextView) findView(cn.DorteMex.android.R.id.edit_info_id_data);
        mBBSUserID.setOnClickListener(this);
        mBBSUSerIdCopy = (IconFontTextView) findView(cn.DorteMex.android.R.id.edit_info_id_copy);
        mBBSUSerIdCopy.setOnClickListener(this);
    }

    @Override
    public void showDialog(boolean isLoading) {

        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(this);
            if (null != mDialog) {
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(false);
            }
        }
        if (null == mDialog || Util.isContextInvalid(this)) {
            return;
        }
        if (isLoading) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public EditInfoContract.EditInfoActions createPresenter() {
        return new BBSEditInfoPresenter();
    }

    /**
     * Carries upload results back to the screen; the weak reference lets it skip work when the
     * activity is gone or finishing.
     */
    public class HeadImgHandler extends Handler {
        public WeakReference<BBSEditInfoActivity> activityRef;

        public HeadImgHandler(BBSEditInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // On success it stores the new file name as "HeadImg", updates the forum
                    // avatar, shows the local image and deletes the temporary files.
                    case 101:
                        JSONObject obj = (JSONObject) msg.obj;
                        try {
                            String filename = obj.getString("filename");
                            UserUtil.getInstance().saveString(BBSEditInfoActivity.this, "HeadImg", filename);
                            MyCenterUtil.setForumAvatar(filename);
                            applyUserPic(BBSEditInfoActivity.this, filename, getFilePath(BBSEditInfoActivity.this));
                            try {
                                // Deletes the original picked image and then the compressed upload
                                // file; a failure in either deletion is reported without undoing
                                // the avatar update.
                                if (getTempFile(BBSEditInfoActivity.this) != null && getTempFile(BBSEditInfoActivity.this).exists()) {
                                    getTempFile(BBSEditInfoActivity.this).delete();
                                }
                                File file = new File(getFilePath(BBSEditInfoActivity.this));
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                DTReportAPI.reportError(e, null);
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            DTReportAPI.reportError(e, null);
                            e.getMessage();
                        }
                        break;
                    default:
                        // Every code other than 101, including 100 from onUploadHeadImgError,
                        // shows the retry message.
                        showAppMsg("头像上传失败，请重试");
                        break;
                }
            }
        }
    }
}
