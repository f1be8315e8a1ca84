/*
 * Contract for fetching and unpacking web content packages. It covers a blocking download of a
 * zip, extraction from the app's bundled assets, and extraction from a zip already on disk. Each
 * step also has a deferred RxJava Observable form that wraps the blocking call. The config entity
 * supplies the paths and receives the results.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import android.content.Context;

import io.reactivex.Observable;

import java.io.File;

public interface IPreLoadObservable {

    File dowenloadZip(String h5DownloadUrl, String h5Zip);

    Observable<File> downLoadZipObservable(final WebViewPlusConfigEntity entity,
                                           final String zipFileName);

    String parseAssets(Context context,
                       WebViewPlusConfigEntity entity);

    Observable unZipAssetsObserVable(final Context context,
                                     final WebViewPlusConfigEntity entity);

    Observable unzipFolderObserVable(final String zipFilePath,
                                     final WebViewPlusConfigEntity entity);

    Boolean parseFolder(String zipFilePath,
                        WebViewPlusConfigEntity entity);
}
