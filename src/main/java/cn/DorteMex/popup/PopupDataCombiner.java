/*
 * Combines a cached image path and cached lottie data into the popup bean given at construction,
 * acting as an RxJava BiFunction.
 */
package cn.DorteMex.popup;

import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.popup.PopupAction;
import cn.DorteMex.domain.popup.PopupInfoBean;

import io.reactivex.functions.BiFunction;

public final class PopupDataCombiner implements BiFunction<String, LottieCachedData, PopupInfoBean> {

    public final PopupInfoBean info;
    public final PopupAction action;

    public PopupDataCombiner(PopupInfoBean info, PopupAction action) {
        this.info = info;
        this.action = action;
    }

    @Override
    public PopupInfoBean apply(String imageCachedPath, LottieCachedData compositionData) throws Exception {
        PopupInfoBean info = this.info;
        PopupDialogManager.fillCachedAssets(info, action, imageCachedPath, compositionData);
        return info;
    }
}
