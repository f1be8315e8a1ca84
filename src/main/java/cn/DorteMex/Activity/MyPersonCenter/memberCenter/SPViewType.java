/*
 * Pairs three view-type names with the int codes 0 to 2, declared as constants in a source-only
 * annotation.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SPViewType {
    String DIVINITY = "divinity";
    String LUCK = "luck";
    String GOODS = "goods";
    int DIVINITY_TYPE = 0;
    int LUCK_TYPE = 1;
    int GOODS_TYPE = 2;

}
