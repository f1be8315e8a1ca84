/*
 * Contract for a layout that shows one StoreBeautify and reports taps on it to a click listener.
 */
package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.domain.store.StoreBeautify;

/**
 * class description： 美容槽位公共布局
 */
public interface IBeautyDetailLayout {

    void bindViewData(StoreBeautify beautify);

    void setBeatuyDetailLayoutClickListener(OnBeautyDetailLayoutClickListener listener);

}
