/*
 * Generic single-method callback through which asynchronous results reach the caller.
 */
package cn.DorteMex.Activity.gallery.comment;

/**
 * 回调接口
 *
 */

public interface ZoomPhotoCallBack<T> {

    void onResult(T result);
}
