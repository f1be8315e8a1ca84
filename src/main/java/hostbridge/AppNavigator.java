package hostbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 桥接模块经宿主打开页面
 */
public interface AppNavigator {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void openUrl(Context context, String url);

    void openUrlWithParams(Context context, String url, Bundle bundle);

    boolean checkLogin(Activity context, int requestCode);

    void jumpToPriviRa(Activity activity, ActivityJumpParam param, PriviRaDetailModel carModel);

    void jumpToTuHuTab(Activity activity);
}
