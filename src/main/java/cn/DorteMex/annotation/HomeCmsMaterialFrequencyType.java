/*
 * Holds the three string tags that set how often a CMS material may be shown. SOURCE retention
 * means the annotation itself exists only at compile time.
 */
package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeCmsMaterialFrequencyType {
    String FREQUENCY_NO_LIMIT_CYCLE = "NO_LIMIT_CYCLE"; // 不限制周期
    String FREQUENCY_ONCE_IN_PAGE = "ONCE_IN_PAGE"; // 单页唯一，即在本页展示一次
    String FREQUENCY_LIMIT_CYCLE = "LIMIT_CYCLE"; // 自定义时间周期
}
