/*
 * Declares the popup and share-id requests as asynchronous calls. No method returns a value: each
 * hands its single result or error to the given MaybeObserver. Reward, log and info requests take
 * a request object that PopupDataSourceImpl turns into the request body.
 */
package cn.DorteMex.popup.model;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.popup.PopupInfoData;
import cn.DorteMex.domain.popup.PopupInfoReq;
import cn.DorteMex.domain.popup.PopupPageData;
import cn.DorteMex.domain.popup.PopupRewardReq;
import cn.DorteMex.domain.popup.SavePopupReq;

import io.reactivex.MaybeObserver;

/**
 * Callers get results only through the observer callbacks, so they must be ready to receive either
 * a result or an error.
 */
public interface PopupDataSource {

    /**
     * 获取分享id
     */
    void requestShareId(MaybeObserver<Response<String>> observer);

    /**
     * 获取弹窗类型
     */
    void requestPopupPage(MaybeObserver<PopupPageData> observer);

    /**
     * 领取弹窗附赠
     */
    void requestPopupReward(PopupRewardReq request, MaybeObserver<BaseBean> observer);

    /**
     * 保存弹窗数据
     */
    void savePopupLog(SavePopupReq request, MaybeObserver<BaseBean> observer);

    /**
     * 请求弹窗信息
     */
    void requestPopupInfo(PopupInfoReq request, MaybeObserver<Response<PopupInfoData>> observer);
}
