package cn.DorteMex.util.share.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.DorteMex.util.share.util.WxMiniProgramUtil;

/**
 * Route target of "/wechatMiniProgram": opens the WeChat mini program given by the extras the
 * starters put ("id" = mini program id, "path" = page path, int "type" = 0 release, 1 develop,
 * 2 trial), then closes; it has no screen of its own.
 */
public class WxMiniProgramActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        String path = getIntent().getStringExtra("path");
        int type = getIntent().getIntExtra("type", 0);
        WxMiniProgramUtil.launchMiniProgram(this, id, path, type);
        finish();
    }
}
