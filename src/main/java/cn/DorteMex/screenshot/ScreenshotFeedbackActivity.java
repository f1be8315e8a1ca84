/*
 * Offers two choices after a screenshot: a function-feedback editor opened for a result, and a
 * customer-service session. The image path arrives in the intent under
 * OnScreenshotListener.SCREENSHOT_PATH_KEY. onCreate reads it before the views are wired, and it
 * is passed on to the editor only when it is non-empty. Any result from the editor closes this
 * page.
 */
package cn.DorteMex.screenshot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The same route string is sent as the page URL when customer service is opened.
 */
@Router(value = {"/screenshotFeedbackSelect"})
public class ScreenshotFeedbackActivity extends BaseActivity implements View.OnClickListener {
    private IconFontTextView back;
    // These ids come from cn.DorteMex.android.R, while back uses com.core.android.R; onClick
    // compares each id against the same R class it was found with.
    private RelativeLayout feedback_kf_layout, feedback_function_layout;

    // onActivityResult matches on this value, 121, to tell the editor's result apart.
    private final int REQUEST_ID = 121;
    private static final String KF_GROUPNO = "tuhu_app_shouhou";

    private String snapShotPath;

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        feedback_kf_layout = findViewById(cn.DorteMex.android.R.id.feedback_kf_layout);
        feedback_kf_layout.setOnClickListener(this);

        feedback_function_layout = findViewById(cn.DorteMex.android.R.id.feedback_function_layout);
        feedback_function_layout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled editor closes this page as well.
        if (requestCode == REQUEST_ID) {
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        // Back is not guarded against fast clicks.
        if (id == R.id.back) {

            onBackPressed();
        } else if (id == cn.DorteMex.android.R.id.feedback_function_layout) {

            // A fast repeat tap is tracked here and returns early, because the return skips the
            // tracking call at the end.
            if (StringUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            Intent feedbackEditIntent = new Intent(this.context, ScreenshotFeedbackEditActivity.class);
            // If the path is null or empty, no extra is added, so the editor receives no path.
            if (!TextUtils.isEmpty(snapShotPath)) {
                feedbackEditIntent.putExtra(OnScreenshotListener.SCREENSHOT_PATH_KEY, snapShotPath);
            }
            startActivityForResult(feedbackEditIntent, REQUEST_ID);
        } else if (id == cn.DorteMex.android.R.id.feedback_kf_layout) {

            if (StringUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Opens customer service for group KF_GROUPNO, tagged with this page's route and
            // title.
            KeFuHelper.getInstance()
                    .setSourceType("4")
                    .setEntryType("0")
                    .setPageUrl("/screenshotFeedbackSelect")
                    .setSourceText("截屏反馈选择页")
                    .startWithSkillGroup(this, KF_GROUPNO, null);

        }
        // Every tap that did not return early is tracked once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.screenshot_feedback_layout);
        // getStringExtra gives null when the page is started without the extra.
        snapShotPath = getIntent().getStringExtra(OnScreenshotListener.SCREENSHOT_PATH_KEY);
        // initView runs after setContentView, so findViewById can resolve the layout's views.
        initView();
    }


}
