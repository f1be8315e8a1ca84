/*
 * Callbacks for an authorization upload: per-item results with position and next-item flag,
 * uploaded URL, progress, per-position messages, and a selected report.
 */
package cn.DorteMex.authoriztion.view;

import android.graphics.Bitmap;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;

public interface UploadResult {
    void onAuthorizationResult(AuthorizationBean authorizationBean, int position, String url, Bitmap bitmap, boolean hasNext);

    void onUploadUrl(String url);

    void onProgress(int progress);

    void onUploadResult(int position, String message);

    void onSelectReport(AuthorSelectReport selectReport);
}
