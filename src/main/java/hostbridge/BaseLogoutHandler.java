package hostbridge;

import android.content.Context;
import android.text.TextUtils;

import com.core.android.CoreApplication;

/**
 * 登出清理的基础实现：init 记下宿主的应用名，清理时清空以应用名命名的本地偏好存储
 */
public abstract class BaseLogoutHandler implements LogoutHandler {

    protected String appName;

    @Override
    public void init(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * 清空 init 时登记的应用名对应的本地数据；未 init 时不做任何事
     */
    protected void clearLocalData() {
        if (!TextUtils.isEmpty(appName)) {
            clearDataFor(appName);
        }
    }

    /**
     * 清空名为 name 的本地偏好存储
     */
    protected void clearDataFor(String name) {
        Context context = CoreApplication.getInstance();
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }

    @Override
    public void clear(String name) {
        clearDataFor(name);
        clearLocalData();
    }

    @Override
    public void logout(String name) {
        clear(name);
    }
}
