package com.dortemex.rn.config;

/**
 * Where a bundle comes from. THRNPackageLoadUtils only ever produces APP or FILE.
 */
public enum PackageSource {
    /**
     * Built-in bundle; paths are recognised by the "assets" prefix.
     */
    APP,//APP 内置 assets 中的bundle
    FILE,//远程下载的bundle
    /**
     * Debug-server bundle.
     */
    INTERNET,//调试状态下bundle
    UNKNOWN;//未定义bundle
}
