/*
 * Keeps one lazily created HMS connection holder that tracks whether HMSAgent has been initialised
 * and connected. init must run first with the Application, because connect returns at once until
 * the initialized flag is set. The connect callback stores the result code. On code 0 it runs a
 * startup task, marks the holder connected and registers push when the current push client is a
 * HuaWeiPushClient. destroy only forwards to HMSAgent.destroy and leaves both flags and the stored
 * code as they are.
 */
package third.integrate;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import cn.DorteMex.ui.AppStartupTasks;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

import push.core.PushContext;
import push.huawei.HuaWeiPushClient;

public class HuaweiHMSClientProxy {

    private static final String TAG = "HuaweiHMSClientProxy";

    private static HuaweiHMSClientProxy instance;

    /**
     * -1 means no connect callback has arrived yet, which is the value hasConnectResult tests
     * against.
     */
    private int connectCode = -1;
    private boolean initialized = false;
    /**
     * Only the connect callback sets this. It stays false after a nonzero result, so a later
     * connect call will try again.
     */
    boolean connected = false;

    private HuaweiHMSClientProxy() {
    }

    public static HuaweiHMSClientProxy getInstance() {
        if (instance == null) {
            synchronized (HuaweiHMSClientProxy.class) {
                if (instance == null)
                    instance = new HuaweiHMSClientProxy();
            }
        }
        return instance;
    }

    public boolean hasConnectResult() {
        return connectCode != -1;
    }

    /**
     * 初始化Application时调用
     *
     * @param application Application
     */
    public void init(Application application) {
        initialized = true;
        HMSAgent.init(application);
    }

    /**
     * 链接华为移动服务Client
     *
     * @param activity 当前Activity
     */
    public void connect(Activity activity) {
        // Skips a second connection once one has succeeded, and skips any connection before init.
        if (connected || !initialized) {
            return;
        }
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                connectCode = rst;
                if (TextUtils.equals("origin", "huawei_huodong") ||
                        TextUtils.equals("origin", "huawei")) {
                    HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {
                        @Override
                        public void onResult(int rtnCode) {
                            ApiHelper.logValue("HMS agent init onResult ", rtnCode);
                        }
                    });
                }
                if (rst == 0) {
                    AppStartupTasks.runActivityTask(activity, 21);
                    connected = true;
                    // Registration runs only when the active push client is the Huawei one, so
                    // other push clients are not registered from here.
                    if (PushContext.getInstance().getPushClient() instanceof HuaWeiPushClient)
                        PushContext.getInstance().getPushClient().register();
                } else {
                    connected = false;
                }
            }
        });
    }

    /**
     * 断开链接华为移动服务Client
     */
    public void destroy() {
        HMSAgent.destroy();
    }
}
