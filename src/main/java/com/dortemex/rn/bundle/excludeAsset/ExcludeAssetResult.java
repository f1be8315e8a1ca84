package com.dortemex.rn.bundle.excludeAsset;

/**
 * 移除 bundle 资源 的结果
 * */
public interface ExcludeAssetResult {

    /**
     * 同步处理 后 返回 的结果
     * */
    enum SyncExcludeAssetResult implements ExcludeAssetResult{
        /**
         * Removal finished synchronously.
         */
        RESULT_OK,//移除 完成
        RESULT_FAIL  //移除 失败
    }


    /**
     * 异步处理 时 返回 的结果
     * */
    enum AsyncExcludeAssetResult implements ExcludeAssetResult{
        /**
         * Removal continues on another thread, so the outcome arrives later through
         * ExcludeAssetResultListener.
         */
        RESULT_ASYNC
    }



    /**
     * 移除 bundle 资源 之后 回调监听。
     * */
    interface ExcludeAssetResultListener {
        /**
         * 通知 资源移除 成功
         * */
        void onSuccess();

        /**
         * 通知 资源移除 失败
         * */
        void onError(String msg);
    }
}
