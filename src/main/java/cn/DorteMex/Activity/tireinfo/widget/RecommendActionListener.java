/*
 * Callbacks for a tire recommendation widget: close it, or buy the given tire.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;

public interface RecommendActionListener {

    void onCloseClick();

    void onBuyClick(ForceRecommendTireBean recommendTire);
}
