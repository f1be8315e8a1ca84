/*
 * Adds percent progress reports to a success and failure callback.
 */
package cn.dortemex.gohttp.e;

public interface ProgressCallback<T> extends GoHttpCallback<T> {

    void onProgress(int progress);
}
