/*
 * Callback contract for an authorization request, reporting success with its bean, status, message
 * and bitmap, HTTP-style failures, load errors, upload percent and a selected report.
 */
package app.authorization.callback;

import android.graphics.Bitmap;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;

import okhttp3.Headers;

public interface AuthorizationCallback {

  void onSuccess(AuthorizationBean authorizationBean, int status, String message, Bitmap bitmap,
      boolean isResultRectBitmap);

  void onFailure(int code, Headers headers, String errorMsg);

  void onLoadError(String message);

  void onProgress(int uploadPercent);

  void onReportSelected(AuthorSelectReport selectReport);
}
