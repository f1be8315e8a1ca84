/*
 * Three int codes, 0 to 2, held in a source-retained annotation.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ListShowType {
    //列表显示类型
    int LIST_SHOW_0 = 0;
    int LIST_SHOW_1 = 1;
    int LIST_SHOW_2 = 2;
   
}
