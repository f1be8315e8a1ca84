/*
 * A two-button forum bar that opens the post editor for either an ask post or a photo post. Each
 * tap first passes a login check that sends signed-out users to LoginActivity. Signed-in taps
 * pulse the tapped button's icon, then launch the editor. The photo path launches only after
 * camera and image permissions are granted. The editor receives the source type and topic or
 * subject info that the host sets beforehand, so setSorceType and setSubjectInfo or setTopicInfo
 * should run before the user can tap.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionRequest2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSTopicButtonView extends LinearLayout implements View.OnClickListener {
    /**
     * Passed to the editor as the post source; 0 until setSorceType is called.
     */
    private int sourceType;
    private Activity activity;
    /**
     * Topic or subject context handed to the editor; null until setSubjectInfo or setTopicInfo
     * runs, and replaced whole by whichever of them runs last.
     */
    private BBSEventBusInfo eventBusInfo;

    private LinearLayout layout_publish_question, layout_publish_img;
    private ImageView iv_publish_question, iv_publish_img;
    private AnimatorSet setLeft;
    private AnimatorSet setRight;
    /**
     * Request code for the combined camera and image permission request in showCameraState.
     */
    private static final int START_CAMERA = 0x00;

    public BBSTopicButtonView(Context context) {
        this(context, null);
    }

    public BBSTopicButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSTopicButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires an Activity context, because this view starts activities and requests
        // permissions through it; any other context throws ClassCastException here.
        this.activity = (Activity) context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflates the layout into this view itself, so the lookups below find the two button
        // containers and their icons as children.
        View.inflate(getContext(), R.layout.layout_bbs_publish, this);

        layout_publish_question = (LinearLayout) findViewById(R.id.layout_publish_question);
        layout_publish_question.setOnClickListener(this);
        iv_publish_question = (ImageView) findViewById(R.id.iv_publish_question);

        layout_publish_img = (LinearLayout) findViewById(R.id.layout_publish_img);
        layout_publish_img.setOnClickListener(this);
        iv_publish_img = (ImageView) findViewById(R.id.iv_publish_img);

    }

    /**
     * 问问题
     */
    private void publishQuestion() {
        EventTracker.getInstance().trackElementClick("clickElement", "bbs_board_create_ask_post", "", null);
        // Editor type 2 is used for the ask path and 4 for the photo path; both calls pass zeros
        // for the last two arguments.
        BBSTools.startEditorForResult(activity, eventBusInfo, 2, "\u95ee\u95ee\u9898-\u5e95\u90e8", sourceType, 0, 0);
    }

    /**
     * 晒照片
     */
    private void showCameraState() {
        PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
        permissionRequest.requestCode = START_CAMERA;
        // Asks for the camera and only the first entry of the image permission list, both under
        // one request.
        permissionRequest.permissions = new String[]{"android.permission.CAMERA", PermissionRequest2.getImagePermissions()[0]};
        PermissionCallback2 callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] requestedPermissions) {
                EventTracker.getInstance().trackElementClick("clickElement", "bbs_board_create_zhongcao_post", null, null);
                // The editor opens only from this callback, after the permissions are granted;
                // onCancel does nothing, so a refused request ends the tap silently.
                BBSTools.startEditorForResult(activity, eventBusInfo, 4, "\u6652\u7167\u7247", sourceType, 0, 0);
            }

            @Override
            public void onCancel(String[] requestedPermissions) {

            }
        };
        String rationale = activity.getString(cn.dortemex.kf.R.string.permissions_up_photo_hint);
        permissionRequest.callback = callback;
        permissionRequest.rationaleMessage = rationale;
        permissionRequest.request();
    }

    /**
     * 校验登录
     */
    private boolean verifyLogin() {
        // Signed-out users go to the login screen with a slide-in transition, and returning false
        // stops onClick before any animation or editor launch.
        if (!UserUtil.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 动画
     */
    private void viewAnim(AnimatorSet set, View view) {
        // Pulses the icon: scale goes 1 to 1.1 and back, and alpha goes 1 to 0.6 and back, all
        // together over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f, 1);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, .6f, 1);
        if (set == null) {
            set = new AnimatorSet();
        }
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(500);
        set.start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!verifyLogin()) {
            // The click is still reported to the analytics helper on this early-return path, as at
            // the end of the method.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            // 问问题
            case R.id.layout_publish_question:
                viewAnim(setLeft, iv_publish_question);
                publishQuestion();
                break;
            // 晒照片
            case R.id.layout_publish_img:
                viewAnim(setRight, iv_publish_img);
                showCameraState();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 发帖来源
     */
    public void setSorceType(int sorceType) {
        this.sourceType = sorceType;
    }

    /**
     * 话题信息
     */
    public void setSubjectInfo(int subjectId, String subjectName) {
        eventBusInfo = new BBSEventBusInfo(subjectId, subjectName, 2);
    }

    /**
     * 话题信息
     */
    public void setTopicInfo(int type, String topicId, int topicTypeId, String topicName) {
        eventBusInfo = new BBSEventBusInfo(type, topicId, topicTypeId, topicName);
    }
}
