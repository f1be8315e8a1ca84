package cn.DorteMex.util.share.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.share4.ShareManager;

/**
 * Transparent host of a QQ / QZone share: the "Type" extra ("QQ" or "QZone") picks the channel
 * and ShareManager sends the share from this activity. ShareManager closes it on an early exit;
 * when the user comes back from the QQ client it closes itself.
 */
public class TencentShareDefaultActivity extends FragmentActivity {

    private boolean shareStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String type = getIntent() != null ? getIntent().getStringExtra("Type") : null;
        shareStarted = true;
        if (TextUtils.equals("QZone", type)) {
            ShareManager.getInstance().shareToQzone(this);
        } else {
            ShareManager.getInstance().shareToQq(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (shareStarted && !isFinishing()) {
            finish();
        }
    }
}
