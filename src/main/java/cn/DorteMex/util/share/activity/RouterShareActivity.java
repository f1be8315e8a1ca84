package cn.DorteMex.util.share.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import app.share.ShareInfoEntity;
import cn.DorteMex.util.share.util.ShareUtil;

import java.util.List;

/**
 * "/share" (FilterRouterAtivityEnums.shareDefault): shows the common share dialog for the content
 * named by the route's extras and closes when the dialog goes away. No starter in the tree puts
 * extras for this path; the keys are the share extras AutomotiveProductsWebViewUI reads
 * (shareUrl, shareTitle, shareDescrip, shareImage), and the dialog is built as that screen
 * builds it (web share list, type 2).
 */
public class RouterShareActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String shareUrl = getIntent().getStringExtra("shareUrl");
        if (TextUtils.isEmpty(shareUrl)) {
            // Nothing to share.
            finish();
            return;
        }
        String shareTitle = getIntent().getStringExtra("shareTitle");
        String shareDescription = getIntent().getStringExtra("shareDescrip");
        String sharePicture = getIntent().getStringExtra("shareImage");
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.h5Share = true;
        shareInfo.currentActivity = "RouterShareActivity";
        shareInfo.currentActivityClass = getClass();
        List<ConfigurableShareEntity> shareList = ShareUtil.createWebShareEntityList(
                this, 0, shareUrl, shareDescription, shareTitle, sharePicture);
        shareInfo.shareList = shareList;
        shareInfo.type = 2;
        ShareUtil.showConfiguredShareDialog(this, null, shareInfo, null, dialog -> finish());
    }
}
