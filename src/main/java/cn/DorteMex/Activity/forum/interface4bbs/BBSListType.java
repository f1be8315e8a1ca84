/*
 * Two int codes, 0 and 1, held in a source-retained annotation.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSListType {
    //下拉刷新或者加载更多
    int LIST_TYPE_0 = 0;
    int LIST_TYPE_1 = 1;
   
}
