/*
 * Lets a dialog report which tire choice was clicked, with the bean or without it.
 */
package cn.DorteMex.view.dialog;

import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;

public interface OnRecommendTireClickListener {
    //强制推荐轮胎的点击
    void onTireClick(ForceRecommendTireBean forceRecommendTireBean);

    //替代选胎的点击事件
    void onTireClick();
}
