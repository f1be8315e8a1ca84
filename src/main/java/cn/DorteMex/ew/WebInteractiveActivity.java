package cn.DorteMex.ew;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

/**
 * Host of the enhanced web page ("/enhancedWebView"): shows a {@link WebInteractiveFragment}
 * that gets the intent's extras (url, config …) as its arguments.
 */
public class WebInteractiveActivity extends BaseActivity {

    private static final String TAG_WEB = "WebInteractiveFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /** The WebView of the hosted web fragment, or null before the fragment has its view. */
    public com.tencent.smtt.sdk.WebView getWebView() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_WEB);
        return fragment instanceof WebInteractiveFragment ? ((WebInteractiveFragment) fragment).getWebView() : null;
    }
}
