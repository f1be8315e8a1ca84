/*
 * Reacts to a screenshot by logging it, tracking a "screenshot" event and showing a
 * ScreenshotFloatView with the image over the activity. Tapping the view opens
 * ScreenshotFeedbackActivity with the image path. Tapping its share layout opens a share panel
 * built by buildShareContent. Either tap sets actionTaken and dismisses the view. Otherwise a
 * 4-second CountDownTimer dismisses it. actionTaken is one field shared by every dialog and timer
 * of this instance, and it is reset on each new screenshot.
 */
package cn.DorteMex.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.screenshot.listener.ScreenshotListener;
import cn.DorteMex.screenshot.view.ScreenshotFloatView;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.util.Util;
import cn.DorteMex.util.share.listener.ShareListener;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.util.ShareUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONObject;

public class OnScreenshotListener implements ScreenshotListener {

    /**
     * ScreenshotFeedbackActivity reads the path back under this same key in onCreate.
     */
    public static final String SCREENSHOT_PATH_KEY = "screen_shot_path_key";

    /**
     * Used twice: the share loop builds SHARE_LIMIT - 1 = 5 entries, and the full value 6 is
     * passed as the share style.
     */
    private static final int SHARE_LIMIT = 6;
    private Activity activity;

    /**
     * Read only by the timer; a pending timer from an earlier screenshot sees the reset value and
     * still dismisses its own older view.
     */
    private boolean actionTaken = false;


    public OnScreenshotListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyScreenshot(String path) {
        LogUtil2.info("ScreenshotManager  notifyScreenshot:  " + path);
        actionTaken = false;
        EventTracker.getInstance().track("screenshot", new JSONObject());
        ScreenshotFloatView screenshotDialog = new ScreenshotFloatView(activity);
        final ScreenshotFloatView dialog = screenshotDialog;
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A fast repeat tap does nothing but still reaches the click tracking below.
                if (!StringUtils.isFastClick()) {
                    Intent intent = new Intent(activity, ScreenshotFeedbackActivity.class);
                    intent.putExtra(SCREENSHOT_PATH_KEY, path);
                    activity.startActivity(intent);
                    actionTaken = true;
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LinearLayout layoutShare = dialog.findViewById(R.id.share);
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!StringUtils.isFastClick()) {
                    // onClick already runs on the UI thread, so runOnUiThread calls share at once,
                    // before the flag is set and the view is dismissed.
                    activity.runOnUiThread(() -> share(path));
                    actionTaken = true;
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private void share(String imgPath) {
                ShareUtil.showShareDialogWithParam(activity, "screenshot", buildShareContent(imgPath), null);
            }
        });

        // The path is set on the view before show, so the image is in place when the view appears.
        screenshotDialog.setData(path);
        dialog.show();

        // the dialog closes by itself after 4 seconds unless the user acted on it
        new CountDownTimer(4000, 1000) {
            // Only onFinish matters; the one-second ticks do nothing.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The view is left alone when the user acted, or when Util.isContextUnusable
                // reports the activity unusable.
                if (!actionTaken && !Util.isContextUnusable(activity))
                    dialog.dismiss();
            }
        }.start();
    }

    /**
     * Builds one entry per target, in the order WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE. Each entry
     * has share type 1, a LargeImage of the same path, and the same title and description.
     */
    private ShareParams buildShareContent(String imgPath) {
        ShareParams shareParams = new ShareParams();
        ArrayList<ConfigurableShareEntity> clientShareEntities = new ArrayList<>();

        // With SHARE_LIMIT 6, i runs from 0 to 4, and each value matches one branch, so img is
        // never left null.
        for (int i = 0; i < SHARE_LIMIT - 1; i++) {
            ConfigurableShareEntity entity = new ConfigurableShareEntity();
            entity.setShareType(1);
            LargeImage img = null;

            if (i == 0) {
                entity.setMedia("WEIXIN");
                img = new LargeImage(activity, imgPath);
            } else if (1 == i) {
                entity.setMedia("WEIXIN_CIRCLE");
                img = new LargeImage(activity, imgPath);
            } else if (2 == i) {
                entity.setMedia("SINA");
                img = new LargeImage(activity, imgPath);
            } else if (3 == i) {
                entity.setMedia("QQ");
                img = new LargeImage(activity, imgPath);
            } else if (4 == i) {
                entity.setMedia("QZONE");
                img = new LargeImage(activity, imgPath);
            }

            entity.setLargeImage(img);
            entity.setTitle("示例车服");
            entity.setDescription("截图分享");
            clientShareEntities.add(entity);
        }
        shareParams.setShareList(clientShareEntities);
        // Passes the previous page from BaseActivity's static field and this activity's class for
        // the share flow.
        shareParams.setPreviousActivity(BaseActivity.PreviousClassName);
        shareParams.setSharePageName(activity.getLocalClassName());
        // Share outcomes are ignored.
        shareParams.setShareListener(new ShareListener() {
            @Override
            public void onShare(int isSuccessShare, boolean shareError) {

            }
        });
        shareParams.setPanelType(0);
        shareParams.setShareStyle(SHARE_LIMIT);
        shareParams.setCurrentActivityClass(activity.getClass());
        return shareParams;
    }
}
