/*
 * Three int codes, 1 to 3; no constant here holds 0.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
    //0、广场搜索,1、列表页搜索,2、圈子话题页搜索,3、圈子细类页搜索
    int SEARCH_TYPE_1 = 1;
    int SEARCH_TYPE_2 = 2;
    int SEARCH_TYPE_3 = 3;
}
