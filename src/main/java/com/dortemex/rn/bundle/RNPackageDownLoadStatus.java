package com.dortemex.rn.bundle;

/**
 * Download states of a bundle. A fresh RNPackageInfo has a null status, which none of these values
 * cover.
 */
public enum RNPackageDownLoadStatus {
    DOWNLOAD_READY, //等待下载
    DOWNLOAD_ING,   //正在下载
    DOWNLOAD_FAILED //下载失败
}
