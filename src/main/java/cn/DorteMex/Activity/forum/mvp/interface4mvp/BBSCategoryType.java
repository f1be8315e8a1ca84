/*
 * Source-retained int codes for board loads; the category fragment's error handler switches on
 * them.
 */
package cn.DorteMex.Activity.forum.mvp.interface4mvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSCategoryType {
    int HOT = 1;
    int FOLLOWED = 2;
    int RECENT = 3;
}
