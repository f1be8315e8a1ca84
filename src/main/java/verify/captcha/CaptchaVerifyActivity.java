package verify.captcha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ew.WebInteractiveFragment;

/**
 * Screen that shows the captcha web page (the enhanced web page "captcha" with the captcha's aid
 * and its encrypted form). The page reports its result through the JS bridge; leaving the screen
 * any other way returns RESULT_OK to the starting activity, which the verifier reads as the user
 * closing the captcha. Only one instance is expected at a time; getInstance returns it while it
 * exists.
 */
public class CaptchaVerifyActivity extends BaseActivity {

    private static final String TAG_WEB = "WebInteractiveFragment";

    private static CaptchaVerifyActivity instance;

    public static CaptchaVerifyActivity getInstance() {
        return instance;
    }

    public static void newInstance(Activity activity, String aid, String eaid, int requestCode) {
        Intent intent = new Intent(activity, CaptchaVerifyActivity.class);
        intent.putExtra("url", "captcha");
        intent.putExtra("aid", aid);
        intent.putExtra("aidEncrypted", eaid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setResult(Activity.RESULT_OK);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(TAG_WEB) == null) {
            Fragment fragment = new WebInteractiveFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, TAG_WEB)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
