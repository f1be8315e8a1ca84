/*
 * Two int codes, 0 and 1, kept as constants of a source-retained annotation.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchSubjectType {
    //搜索专题类型 0、末尾不带专题搜索的词条 1、 末尾带专题搜索的词条
    int SEARCH_SUBJECT_0 = 0;
    int SEARCH_SUBJECT_1 = 1;
}
