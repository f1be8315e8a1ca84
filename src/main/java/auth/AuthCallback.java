package auth;

import android.graphics.Bitmap;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;

import okhttp3.Headers;

public interface AuthCallback {
    /**
     * Called when authorization completes, with the result bean, its type, token, an image and a
     * show flag.
     */
    void onAuthorized(AuthorizationBean bean, int type, String token, Bitmap bitmap, boolean show);

    void onSelectReport(AuthorSelectReport report);

    void onLoadError(String url);

    void onProgress(int progress);

    /**
     * Upload type, response headers and body text of the file upload request.
     */
    void onResponse(int type, Headers headers, String response);
}
