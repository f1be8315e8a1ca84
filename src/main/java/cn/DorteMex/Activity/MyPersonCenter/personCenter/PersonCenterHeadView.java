/*
 * Display callbacks for a header view that renders counts, the user's grade, and plus and VIP
 * status.
 */
package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;

public interface PersonCenterHeadView {

    /**
     * Implementations must accept null here.
     */
    void showQuantityBean(@Nullable PersonCenterQuantityBean personCenterQuantityBeans);

    void showUserGrade(PersonCenterUserGrade personCenterUserGrade);

    void showPlusStatus(boolean isPlus);

    void showIsVip(boolean isVip);

}
