/*
 * A routed activity that opens a customer-service session for the route's optional "id" and then
 * closes itself at once, so it shows no screen of its own.
 */
package cn.DorteMex.XNKeFu;

import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.ui.StartupInitializer;
import cn.dortemex.activityrouter.annotation.Router;

/**
 * 客服
 */
@Router(value = "/customerService/session",optional = "id")
public class XiaoNengKfActivity extends BaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // The 7 is passed through as given; its meaning lives in StartupInitializer.
        StartupInitializer.runStartupTask(getApplication(), 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the route was opened without its optional id; the value is passed on
        // unchanged.
        String pid = getIntent().getStringExtra("id");

        // 打开客服会话后立即关闭本页
        XiaoNengSessionLauncher.getInstance().withId(pid).launch(getApplicationContext(), null);

        this.finish();
    }
}
