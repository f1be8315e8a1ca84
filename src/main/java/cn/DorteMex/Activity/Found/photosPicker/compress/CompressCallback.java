package cn.DorteMex.Activity.Found.photosPicker.compress;

import java.io.File;

/**
 * 图片压缩回调，都在主线程调用：开始、成功（压缩后的文件，与原图同名）和失败
 */
public interface CompressCallback {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
