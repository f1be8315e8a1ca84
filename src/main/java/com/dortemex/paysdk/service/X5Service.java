/*
 * Handles job work by loading the QbSdk X5 environment. Each unit of work starts a new thread that
 * registers a download and install listener, calls initX5Environment and logs every callback.
 */
package com.dortemex.paysdk.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.THSafeJobIntentService;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.dortemex.paysdk.utils.WLLog;

public class X5Service extends THSafeJobIntentService {

  @Override public void onHandleWork(@NonNull Intent intent) {
    // onHandleWork returns at once, so the work item counts as done before initialization ends,
    // while the thread carries on with the loading.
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
    // The listener is set before initX5Environment so that download and install events from this
    // run reach it.
    QbSdk.setTbsListener(tbsListener);
    QbSdk.initX5Environment(X5Service.this, cb);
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
