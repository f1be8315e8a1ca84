/*
 * Annotation kept only in source, holding the int codes ACTIVITY 1 and FRAGMENT 2.
 */
package cn.DorteMex.domain.store;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityOrFragment {
    int ACTIVITY = 1, FRAGMENT = 2;
}
