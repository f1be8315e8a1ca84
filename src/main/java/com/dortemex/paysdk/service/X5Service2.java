/*
 * IntentService form of the same QbSdk X5 startup. Each delivered intent, whose contents are
 * ignored, spawns a thread that registers the listener and initializes the X5 environment, logging
 * each callback.
 */
package com.dortemex.paysdk.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.dortemex.paysdk.utils.WLLog;

public class X5Service2 extends IntentService {

  public X5Service2() {
    // IntentService uses this name for its worker thread.
    super("x5Service");
  }

  @Override public void onHandleIntent(@Nullable Intent intent) {
    // Initialization runs on a separate thread, so onHandleIntent returns at once and the service
    // may stop itself before loading ends.
    new Thread(new Runnable() {
      @Override public void run() {
        initTbs();
      }
    }).start();
  }

  private void initTbs() {
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
      @Override
      public void onCoreInitFinished() {
        WLLog.e("X5service", "X5内核初始化完成");
      }

      @Override
      public void onViewInitFinished(boolean isX5Success) {
        WLLog.e("X5service", "View是否初始化完成:" + isX5Success);
      }
    };
    QbSdk.setTbsListener(tbsListener);
    QbSdk.initX5Environment(X5Service2.this, cb);
  }

  TbsListener tbsListener = new TbsListener() {
    @Override
    public void onDownloadFinish(int stateCode) {
      WLLog.e("X5service", "腾讯X5内核 下载结束");
    }

    @Override
    public void onDownloadProgress(int percentage) {
      WLLog.e("X5service", "腾讯X5内核 下载进度:%" + percentage);
    }

    @Override
    public void onInstallFinish(int stateCode) {
      WLLog.e("X5service", "腾讯X5内核 安装完成");
    }
  };
}
