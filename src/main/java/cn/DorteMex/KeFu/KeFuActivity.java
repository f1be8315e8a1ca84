/*
 * Entry page for customer-service routes. It records the page entry, makes sure the user is logged
 * in, and then opens the chat through KeFuHelper using the intent extras. When the user is not
 * logged in, it starts the login page with request code 1 and opens the chat from onActivityResult
 * instead. onDestroy clears KeFuHelper's requesting flag.
 */
package cn.DorteMex.KeFu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.android.tuhukefu.bean.KeFuParams;

import app.albedor.PageTracker;

@Router(value = {"/customerService/session", "/tuhuImService/skillGroup"},
        stringParams = {"id", "mktIntentSessionId", "pageSource", "pid", "orderId", "sourceUrl", "sourceText", "question", "extendParam"},
        booleanParams = {"isHistory"})
public class KeFuActivity extends BaseActivity {

    // Acts only when ru_key contains the skill-group route; for any other ru_key it launches
    // nothing. A KeFuParams extra, when present, is used instead of the separate string extras.
    private void open() {
        String id = getIntent().getStringExtra("id");
        String ruKey = getIntent().getStringExtra("ru_key");
        String mktIntentSessionId = getIntent().getStringExtra("mktIntentSessionId");
        String pageId = getIntent().getStringExtra("pageSource");
        String sourceText = getIntent().getStringExtra("sourceText");
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        String pid = getIntent().getStringExtra("pid");
        String orderId = getIntent().getStringExtra("orderId");
        final String question = getIntent().getStringExtra("question");
        String extendParam = getIntent().getStringExtra("extendParam");
        boolean isHistory = getIntent().getBooleanExtra("isHistory", false);
        if (!TextUtils.isEmpty(ruKey) && ruKey.contains("/tuhuImService/skillGroup")) {
            KeFuParams keFuParams = (KeFuParams) getIntent().getSerializableExtra("keFuParams");
            if (null != keFuParams) {
                // The lazy flag is set only when isHistory is true, so false keeps whatever the
                // passed params already hold.
                if (isHistory) keFuParams.setLazyGetKeFu(isHistory);
                keFuParams.setNeedFinishContext(true);
                KeFuHelper.getInstance().launchKeFuSdk(this, keFuParams);
            } else {
                // An empty sourceUrl falls back to the skill-group route itself.
                sourceUrl = TextUtils.isEmpty(sourceUrl) ? "/tuhuImService/skillGroup" : sourceUrl;
                KeFuHelper.getInstance().setPageUrl(sourceUrl)
                        .setSourceText(sourceText)
                        .setPageId(pageId)
                        .setMrkPushId(mktIntentSessionId)
                        .setPid(pid)
                        .setOrderId(orderId)
                        .setNeedFinishContext(true)
                        .setAutoSendMsg(question)
                        .setExtendParam(extendParam)
                        .setLazyGetKeFu(isHistory)
                        .startWithSkillGroup(this, id, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the login request code
        if (requestCode == 1) {
            // Runs for any result code, so a cancelled login still reaches open.
            open();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAddPV = false;
        // Without an id there is nothing to open, so the activity closes right away.
        if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            finish();
            return ;
        }

        String ruKey = getIntent().getStringExtra("ru_key");
        Bundle bundleExtra = getIntent().getExtras();
        // The literal string "null" counts as no route key. The inherited sourceTrackId, when set,
        // is added to the extras before the page entry is reported, and a Bundle is created if the
        // intent had none.
        if (!TextUtils.isEmpty(ruKey) && !TextUtils.equals(ruKey, "null")) {
            if (!TextUtils.isEmpty(sourceTrackId)) {
                if (bundleExtra == null) {
                    bundleExtra = new Bundle();
                }
                bundleExtra.putString("sourceTrackId", sourceTrackId);
            }
            PageTracker.getInstance().enterPageFirstAppear(ruKey, bundleExtra, true);
        }
        if (!UserUtil.getInstance().isLoggedIn()) {
            // The login result comes back to onActivityResult with request code 1.
            AppRouter.openUrlWithTarget(this, "/login", 1);
        } else {
            open();
        }
    }

    @Override
    public void onDestroy() {
        // Resets the requesting flag on the shared helper on every path, including the early
        // finish for a missing id.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }
}
