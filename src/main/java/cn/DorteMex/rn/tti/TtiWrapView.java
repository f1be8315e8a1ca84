package cn.DorteMex.rn.tti;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * RN 页面中包裹需要计入首屏的内容：TTI 检测时整块计算其可见面积，并按可见的包裹块计数
 */
public class TtiWrapView extends ReactViewGroup {

    public TtiWrapView(Context context) {
        super(context);
    }
}
