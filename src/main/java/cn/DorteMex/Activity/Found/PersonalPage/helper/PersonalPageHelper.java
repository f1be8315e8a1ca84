package cn.DorteMex.Activity.Found.PersonalPage.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.DorteMex.Activity.Found.PictureTakeActivity;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SwitchListener;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared steps of the community Q&A screens (ManyAnswersActivity, DiscoveryCommentResListAtivity):
 * the "turn on notifications" prompt after asking, answering or commenting, and the upload of a
 * newly picked head image, done as BasicPersonInfoEdit does it (same path, "img" key and UserId;
 * the reply's filename is kept as HeadImg). The screen forwards a "Code" 1 reply as message 119
 * and an unreadable one as 100.
 */
public class PersonalPageHelper {

    /** Closes the screen's loading dialog and asks to turn notifications on, with title as its text. */
    public static void showTipDialog(Activity activity, Dialog dialog, String previousClassName, String page,
                                     String title) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        NotifyMsgHelper.showNotificationGuideDialog(activity, title, new SwitchListener() {
            @Override
            public void open() {
            }

            @Override
            public void close(boolean isOpenSetting) {
            }
        });
    }

    /** Uploads the head image last picked in PictureTakeActivity; the reply goes to the uploader's listener. */
    public static void startUpload(Activity activity, UploadUtil uploadUtil) {
        String filePath = PictureTakeActivity.getImgPath();
        if (filePath != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("UserId", PreferenceUtil.getString(activity, "userid", null, "tuhu_table"));
            uploadUtil.uploadFile(filePath, "img", "https://api.autoshop.example/User/ImageUpLoad", map);
        }
    }

    /** Handles the screen's upload messages on the main thread: 119 keeps the new head image, 100 reports failure. */
    public static Handler createUploadHandler(final Activity activity, String previousClassName, String page) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 119:
                        try {
                            String filename = ((JSONObject) msg.obj).getString("filename");
                            PreferenceUtil.putString(activity, "HeadImg", filename, "tuhu_table");
                            ScreenUtil.userInfoChanged = true;
                        } catch (JSONException e) {
                            AppLogger.error(e.getMessage());
                        }
                        break;
                    case 100:
                        Toast.makeText(activity, "上传失败,请重试", Toast.LENGTH_SHORT).show();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
}
