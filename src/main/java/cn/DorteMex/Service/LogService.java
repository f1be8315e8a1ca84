/*
 * A started but unbindable Android service that forwards each lifecycle callback to one
 * LogServiceUtil, so the helper's create, startCommand, stopService and destroy run in the order
 * the system drives this service.
 */
package cn.DorteMex.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

/**
 * 自定义监控Service
 */

public class LogService extends Service {

    /**
     * Set in onCreate, which the system calls before onStartCommand or onDestroy, so those
     * callbacks see it non-null.
     */
    public LogServiceUtil mLogServiceUtil;

    //初始化方法
    @Override
    public void onCreate() {
        super.onCreate();
        mLogServiceUtil = new LogServiceUtil();
        mLogServiceUtil.create(this);
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        mLogServiceUtil.startCommand(this,intent,flags,startId);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean stopService(Intent name) {
        mLogServiceUtil.stopService(this,name);
        return super.stopService(name);
	}

	@Override
	public void onDestroy() {
        mLogServiceUtil.destroy();
        super.onDestroy();
	}

	@Override
	@Nullable
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
