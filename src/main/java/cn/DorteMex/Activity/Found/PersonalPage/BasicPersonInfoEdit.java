/*
 * Shows the signed-in user's profile (grade icon, avatar, nickname and signature), lets the user
 * edit the nickname and signature and pick a new avatar, then saves the changes to the server.
 * onCreate needs a stored userid; without one it opens the login screen and finishes. Otherwise
 * getBasicData fetches the profile, records preName and preSinature as baselines, and initData
 * fills the views before attaching text watchers. Picking an avatar goes through a bottom dialog
 * to PictureTakeActivity and back through onActivityResult. Saving then runs a chain of avatar
 * upload, nickname request, signature request and finish, with isLoading guarding repeated clicks.
 */
package cn.DorteMex.Activity.Found.PersonalPage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PictureTakeActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DebugLog;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class BasicPersonInfoEdit extends BaseActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {
    /**
     * These four are filled from the server's Data object; userName and content are then kept
     * current by the text watchers in initData.
     */
    private String level;
    private String head;
    private String userName;
    private String content;
    private ImageView personal_icon, delete_name;
    private Button found_jumpback, found_jumpback_img;
    private TextView cancle_it, save_it;
    private EditText edit_name;
    private EditText personal_signature;
    /**
     * The upload helper is a shared instance, so initView registers this activity as its listener
     * and onDestroy unregisters it.
     */
    private UploadUtil uploadUtil = UploadUtil.getInstance();
    /**
     * Set once a picture comes back in onActivityResult; it makes the save click start an upload
     * before the nickname is saved.
     */
    private boolean isChangeHead = false;
    /**
     * Set only by the handler after the server accepts an uploaded avatar.
     */
    private boolean isLoadImgFinished = false;
    /**
     * True while an upload or save request is in flight; each completion callback resets it.
     */
    private boolean isLoading = false; // 防止用户快速点击

    private PersonalInfoDao dao = new PersonalInfoDao(this);
    private FinalBitmap fb;
    private String userid;
    /**
     * Upper bound on signature length, enforced in the signature watcher's afterTextChanged.
     */
    private int num = 30;// 签名字数
    private InputMethodManager imm;
    private Dialog dialog;// 点击拍照或者从本地取图片时弹出的dialog
    /**
     * Stays null until a picture is picked, and doUpLoadPicture does nothing while it is null.
     */
    private String filePath;// 压缩后的图片路径



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_found_per_info);
        setSwipeBackEnable(true);
        fb = FinalBitmap.create(this);
        // A null or blank userid means nobody is signed in, so the screen hands off to login and
        // returns before any view is set up.
        userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
        if (userid == null || TextUtils.isEmpty(userid.trim())) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
            return;
        } else {
            // Keeps the keyboard closed on entry; it opens only when a field is touched.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            initView();
            getBasicData();
        }

    }

    private void initView() {

        uploadUtil.setOnUploadProcessListener(this);
        findViewById(R.id.head_one).setOnClickListener(this);
        personal_icon = (ImageView) findViewById(R.id.personal_icon);

        found_jumpback_img = (Button) findViewById(R.id.found_jumpback_img);
        found_jumpback = (Button) findViewById(R.id.found_jumpback);
        found_jumpback.setOnClickListener(this);
        save_it = (TextView) findViewById(R.id.save_it);
        save_it.setOnClickListener(this);
        cancle_it = (TextView) findViewById(R.id.cancle_it);
        cancle_it.setOnClickListener(this);
        delete_name = (ImageView) findViewById(R.id.delete_name);
        delete_name.setOnClickListener(this);
        // The clear-name icon stays hidden until the nickname field is touched while it holds
        // text, or its text changes.
        delete_name.setVisibility(View.GONE);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_name.setHint("起个拉风的昵称吧");
        edit_name.setHintTextColor(Color.parseColor("#999999"));

        // Cursors start hidden; the touch listeners below turn them on.
        edit_name.clearFocus();
        edit_name.setCursorVisible(false);
        personal_signature = (EditText) findViewById(R.id.personal_signature);
        personal_signature.clearFocus();
        personal_signature.setCursorVisible(false);

        // 昵称touch监听
        edit_name.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Touching either field swaps the back buttons for the save and cancel actions.
                setOrVisible();
                edit_name.setCursorVisible(true);

                String s = edit_name.getText().toString().trim();
                if (s != null && !"".equals(s)) {
                    delete_name.setVisibility(View.VISIBLE);
                }
                // Returning false lets the EditText still handle the touch itself, so focus,
                // cursor placement and the keyboard keep working.
                return false;
            }

        });

        // 个性签名touch监听
        personal_signature.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                setOrVisible();
                personal_signature.setCursorVisible(true);
                // The clear icon only empties the nickname, so it is hidden while the signature is
                // being edited.
                delete_name.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * 获取用户数据
     */
    private void getBasicData() {
        // Skips the request when the screen is already closing, such as right after the login
        // redirect.
        if (isFinishing()) {
            return;
        }
        if (dao != null) {
            // onFailure is empty, so on a failed fetch the fields stay blank, no watchers are
            // attached, and saving stops at the empty-nickname toast.
            dao.getUserInfo(userid, new ResponseCallback() {

                @Override
                public void onFailure() {
                }

                @Override
                public void onResponse(Response result) {
                    if (result != null && result.isSuccess()) {
                        Response data = result.getObject("Data");
                        if (data != null) {
                            level = data.getString("UserGrade");
                            head = data.getString("UserHeader");
                            userName = data.getString("UserName");
                            // preName and preSinature are the loaded values; saveNickName and
                            // saveSignature compare against them to skip requests for unchanged
                            // text.
                            preName = userName;
                            content = data.getString("UserSign");
                            preSinature = content;
                            // Runs only after a successful response that carries Data.
                            initData();
                        }
                    }
                }
            });
        }
    }

    // 保存键和取消键出现
    private void setOrVisible() {
        found_jumpback.setVisibility(View.GONE);
        found_jumpback_img.setVisibility(View.GONE);
        cancle_it.setVisibility(View.VISIBLE);
        cancle_it.setTextColor(getResources().getColor(R.color.quanwen));
        save_it.setVisibility(View.VISIBLE);
        save_it.setTextColor(getResources().getColor(R.color.quanwen));
    }



    /**
     * 对数据进行设置
     */
    private void initData() {
        // The grade is matched against either a member name or a code V0 to V4, and each match
        // selects one drawable; for example "V2" selects laohu_mu. Anything unmatched leaves 0.
        int viparrID = 0; // 当前等级图标初始化为0
        // The literal "null" string is treated like a missing grade.
        if (level != null && !TextUtils.isEmpty(level) && !"null".equals(level)) {// 先判空，再判断
            if ("普通成员".equalsIgnoreCase(level) || level.equals("V0")) {
                viparrID = R.drawable.laohu_zhi;
            } else if ("银卡会员".equalsIgnoreCase(level) || level.equals("V1")) {
                viparrID = R.drawable.laohu_bu;
            } else if ("金卡会员".equalsIgnoreCase(level) || level.equals("V2")) {
                viparrID = R.drawable.laohu_mu;
            } else if ("白金卡会员".equalsIgnoreCase(level) || level.equals("V3")) {
                viparrID = R.drawable.laohu_tie;
            } else if ("黑金卡会员".equalsIgnoreCase(level) || level.equals("V4")) {
                viparrID = R.drawable.laohu_tong;
            }
        }

        // Without an avatar URL, personal_icon keeps whatever the layout gives it.
        if (head != null && !"".equals(head)) {
            fb.displaylaodfail(personal_icon, head, viparrID);

        }

        if (userName != null && !"".equals(userName)) {
            edit_name.setText(userName);
            edit_name.setSelection(userName.length());
        }
        // The watcher is attached after setText, so filling in the loaded name does not fire it.
        edit_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                save_it.setTextColor(getResources().getColor(R.color.quanwen));

                // An emptied field, for example after the clear icon is tapped, hides the clear
                // icon again.
                if (edit_name.getText().toString().isEmpty()) {
                    delete_name.setVisibility(View.GONE);
                } else {
                    delete_name.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps userName equal to the field text, which is what the save click checks.
                userName = s.toString();
            }
        });

        if (content != null && !content.equals("")) {
            personal_signature.setText(content);
            personal_signature.setSelection(content.length());
        }

        // Caps the signature at num characters by removing the character just before the cursor
        // after an edit pushes it past the limit.
        personal_signature.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                found_jumpback.setVisibility(View.GONE);
                found_jumpback_img.setVisibility(View.GONE);
                save_it.setTextColor(getResources().getColor(R.color.quanwen));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Keeps the text the watcher sees before each change, and afterTextChanged
                // compares its length with num.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = personal_signature.getSelectionStart();
                selectionEnd = personal_signature.getSelectionEnd();
                // With num at 30, typing a 31st character at the end leaves both selection values
                // at 31. delete(30, 31) removes that character, and the cursor is put back at
                // position 30.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    personal_signature.setText(s);
                    personal_signature.setSelection(num);
                }
                // content always holds the latest signature, including after trimming.
                content = s.toString();
            }
        });
    }

    /**
     * Handles message 101, which onUploadDone posts after the server accepts an avatar.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 101:
                    JSONObject jsonObject = (JSONObject) msg.obj;

                    try {
                        String filename = jsonObject.getString("filename"); // 获取filename
                        // Saves the returned filename as HeadImg and raises
                        // ScreenUtil.userInfoChanged.
                        PreferenceUtil.putString(BasicPersonInfoEdit.this, "HeadImg", filename, "tuhu_table");
                        ScreenUtil.userInfoChanged = true;
                        isLoadImgFinished = true;
                    } catch (JSONException e) {
                        AppLogger.error(e.getMessage());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        // One listener serves the activity's own views and the three buttons of the picture
        // dialog.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                camera();
                // The dialog is closed after the picker activity has been started.
                dialog.dismiss();
                break;
            case R.id.btn_select_photo: //相册
                gallery();
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.found_jumpback:
                finish();
                break;
            case R.id.cancle_it:
                finish();
                break;
            case R.id.save_it:
                // An empty nickname blocks every save step, including the avatar upload.
                if (userName != null && !"".equals(userName)) {
                    if (!isLoading) {
                        // The upload reports back later through onUploadDone. isLoadImgFinished
                        // can only be true here if an earlier upload already succeeded, and only
                        // then does the nickname save run in this same click.
                        if (isChangeHead) {
                            doUpLoadPicture();
                            if (isLoadImgFinished)
                                saveNickName();
                        } else {
                            // Without a new avatar, the nickname save starts at once and chains
                            // into the signature save.
                            saveNickName();
                        }
                    } else {
                        Toast.makeText(this, "正在保存，请稍候~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.head_one:
                setOrVisible();
                // Passing this activity as the listener routes the dialog buttons into onClick.
                ShowDialog(BasicPersonInfoEdit.this);
                break;
            case R.id.delete_name:
                // Clearing the text fires the nickname watcher, which hides the clear icon and
                // sets userName to empty.
                edit_name.setText("");
                break;
        }
    }

    private void ShowDialog(View.OnClickListener listener) {

        // A new dialog is built on every avatar tap and stored in the field, so onClick can
        // dismiss the one that is showing.
        dialog = new Dialog(BasicPersonInfoEdit.this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(BasicPersonInfoEdit.this).inflate(R.layout.bottom_alert, null);
        Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(listener);
        Button takePhoto = (Button) layout.findViewById(R.id.btn_take_photo);
        takePhoto.setOnClickListener(listener);
        Button selectPhoto = (Button) layout.findViewById(R.id.btn_select_photo);
        selectPhoto.setOnClickListener(listener);
        // A minimum width larger than any screen makes the sheet fill the dialog's width.
        layout.setMinimumWidth(10000);

        WindowManager.LayoutParams mWindowAttributes = dialog.getWindow().getAttributes();
        mWindowAttributes.x = 0;
        mWindowAttributes.y = -1000;
        // Gravity BOTTOM anchors the sheet to the bottom edge of the screen.
        mWindowAttributes.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(mWindowAttributes);
        dialog.setContentView(layout);
        // Tapping outside the sheet dismisses it without any action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 调用相册
     */
    private void gallery() {
        Intent intent = new Intent(BasicPersonInfoEdit.this, PictureTakeActivity.class);
        // Type 2 selects the album source in PictureTakeActivity; camera() sends 1. Both request a
        // 300 by 300 crop under request code 100.
        intent.putExtra("type", 2);
        intent.putExtra("needCrop", true);
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        startActivityForResult(intent, 100);
    }

    /**
     * 调用相机
     */
    private void camera() {
        Intent intent = new Intent(BasicPersonInfoEdit.this, PictureTakeActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("needCrop", true);
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        startActivityForResult(intent, 100);
    }

    /**
     * Baselines set in getBasicData from the loaded profile.
     */
    private String preName;
    private String preSinature;

    // 对图片进行压缩，将压缩后的图片进行保存到本地
    protected void compressBitmap(Uri uri) {

        // The uri is checked only for null; the image itself is read from the path that
        // PictureTakeActivity.getImgPath reports.
        if (uri == null)
            return;
        filePath = PictureTakeActivity.getImgPath();
        DebugLog.log("显示图片的图片路径" + filePath);
        if (filePath == null || filePath.equals(""))
            return;
        // The copy goes into the camera cache directory under a timestamped name from
        // getPhotoFileName.
        String filePath2 = ScreenManager.getInstance().getCameraCacheDir() + getPhotoFileName();

        Bitmap bm = BitmapFactory.decodeFile(filePath);
        if (null == bm || bm.isRecycled()) {
            return;
        }
        File file = new File(filePath2);
        try {

            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 100 re-encodes the decoded image. filePath switches to the copy only
            // when compress reports success; otherwise it keeps the original path.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                filePath = filePath2;
            }
            fos.close();
        } catch (Exception e) {
            bm.recycle();
            AppLogger.error(e.getMessage());
        }
        bm.recycle();
    }

    protected String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names look like IMG_ followed by the date, an
        // underscore and the time to the second. Two calls within the same second produce the same
        // name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    // 上传图片
    private void doUpLoadPicture() {

        // With no picked picture, nothing is sent and isLoading stays false.
        if (filePath != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("UserId", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
            // 上传这张图片
            uploadUtil.uploadFile(filePath, "img", "https://api.autoshop.example/User/ImageUpLoad", map);
            DebugLog.log("提交时候的压缩文件路径" + filePath);
            // Cleared again in onUploadDone.
            isLoading = true;
        }
    }

    // 收到返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // With no returned Intent, nothing changes. The preview is decoded from
                // PictureTakeActivity's path rather than from the compressed copy.
                if (data != null) {
                    compressBitmap(data.getData());
                    Bitmap bitmap = BitmapFactory.decodeFile(PictureTakeActivity.getImgPath());
                    personal_icon.setImageBitmap(bitmap);
                    // From now on, the save click starts with an avatar upload.
                    isChangeHead = true;
                }
                break;
        }
    }

    @Override
    public void onUploadDone(int arg0, String arg1) {
        // isLoading is cleared whatever the outcome; a reply whose Code is not "1" shows nothing
        // to the user.
        isLoading = false;
        if (arg1 != null) {
            try {
                AppLogger.info("上传图片返回的数据:" + arg1);
                JSONObject jsonObject = new JSONObject(arg1);
                if (jsonObject != null && jsonObject.getString("Code").equals("1")) {
                    // 上传成功
                    Message msg = Message.obtain();
                    msg.what = 101;
                    msg.arg1 = arg0;
                    msg.obj = jsonObject;
                    handler.sendMessage(msg);
                    // Result code 102 tells the calling screen that the avatar changed.
                    setResult(102, new Intent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null reply body is the only case shown to the user as an upload failure.
            Toast.makeText(BasicPersonInfoEdit.this, "上传失败,请重试", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Progress and start callbacks of the upload interface are not used here.
     */
    @Override
    public void onUploadProcess(int arg0) {

    }

    @Override
    public void initUpload(int arg0) {

    }

    /**
     * 保存修改昵称
     */
    private void saveNickName() {
        // A nickname equal to the loaded one skips its request and moves straight to the
        // signature.
        if (!userName.equals(preName)) {
            isLoading = true;
            XGGnetTask task = new XGGnetTask(BasicPersonInfoEdit.this);
            AjaxParams params = new AjaxParams();
            params.put("UserObjectUID", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
            params.put("UserName", userName);
            task.setRequest(params, "/User/Alert");
            task.setShowLoading(true);
            task.setCancelable(true);
            task.setUsePost(true);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

                @Override
                public void onTaskFinish(Response result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            // On success, the name returned by the server is stored as username,
                            // and the signature save follows. On failure or a null result, the
                            // screen stays open and only isLoading is reset.
                            PreferenceUtil.putString(BasicPersonInfoEdit.this, "username", result.getString("UserName"), "tuhu_table");
                            ScreenUtil.userInfoChanged = true;
                            saveSignature();
                        }
                    }
                    isLoading = false;
                }
            });
            task.execute();
        } else {
            saveSignature();
        }

    }

    /**
     * 保存个性签名
     */
    private void saveSignature() {
        // Tabs, carriage returns and line feeds are removed, so "hi\nthere" is saved as "hithere";
        // empty text is kept as is.
        String signatureText = personal_signature.getText().toString();
        if (signatureText != null && !signatureText.equals("")) {
            Pattern p = Pattern.compile("\t|\r|\n"); // 正则表达式，去掉制表符、回车、换行符
            Matcher m = p.matcher(signatureText);
            content = m.replaceAll("");
        } else {
            content = signatureText;
        }

        // An unchanged signature closes the screen without a request, so saving with nothing
        // edited just finishes.
        if (content.equals(preSinature)) {
            finish();
        } else {
            isLoading = true;
            XGGnetTask t = new XGGnetTask(BasicPersonInfoEdit.this);
            AjaxParams params = new AjaxParams();
            params.put("userId", userid);
            params.put("sign", content);
            t.setRequest(params, "/User/UpdatePersonSign");
            t.setShowLoading(true);
            t.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

                @Override
                public void onTaskFinish(Response result) {
                    // Success and server error both close the screen, with different toasts; a
                    // null result leaves it open.
                    if (result != null) {
                        if (result.isSuccess()) {
                            Toast.makeText(BasicPersonInfoEdit.this, "保存成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(BasicPersonInfoEdit.this, "服务器忙", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                    isLoading = false;

                }
            });
            t.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only if it still points at this activity, so a listener
        // registered by another screen on the shared helper is left in place.
        if (uploadUtil.getOnUploadProcessListener() == this) {
            uploadUtil.setOnUploadProcessListener(null);
        }
        super.onDestroy();
    }
}
