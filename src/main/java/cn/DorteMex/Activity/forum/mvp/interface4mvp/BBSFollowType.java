/*
 * Source-retained int codes: 0 for unfollowed and 1 for followed.
 */
package cn.DorteMex.Activity.forum.mvp.interface4mvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSFollowType {
    int UNFOLLOWED = 0;
    int FOLLOWED = 1;
}
