package cn.DorteMex.authoriztion.listener;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.ArrayList;

/**
 * 依赖接口
 */
public interface LoadSelectReportListener {

    /**
     * 传回文件地址
     *
     * @param list 结果地址
     */
    void onUploadPath(ArrayList<AuthorPathLinks> list);

    /**
     * 取消上传
     */
    void onUploadCancel();

    /**
     * 退出
     */
    void onUploadBackExit();

    /**
     * 数据传送进度
     *
     * @param progress 进度值
     */
    void onUploadProcess(int progress);

    /**
     * 上传错误信息回调
     *
     * @param err 错误信息
     */
    void onUploadError(String err);
}
