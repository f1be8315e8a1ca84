package cn.DorteMex.mediaComponent.fragment

import cn.DorteMex.util.permission.PermissionResultListener

/**
 * 相册读权限的申请结果回调。AlbumFragment 在 dispatchResult 之后会重新读取权限状态
 * （isMediaReadPermissionReady）再决定加载数据或提示，这里不需要再做处理。
 */
class AlbumPermissionResultCallback : PermissionResultListener {

    override fun onSuccess(requestCode: Int) {
        // 结果由调用方随后重新读取权限状态处理
    }

    override fun onFailed(requestCode: Int) {
        // 结果由调用方随后重新读取权限状态处理
    }
}
