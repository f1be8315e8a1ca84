/*
 * Groups the string constants that name the kinds of search result list. SOURCE retention means
 * the annotation is dropped at compile time, while the constants stay usable.
 */
package cn.DorteMex.Activity.search.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：搜索列表类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchListType {
    String TYPE_ADAPT_WORD = "ADAPT_WORD";
    String TYPE_NOADAPT_WORD = "NOADAPT_WORD";
    String TYPE_ADAPT_EXPAND = "ADAPT_EXPAND";
    String TYPE_NOADAPT_EXPAND = "NOADAPT_EXPAND";
    String TYPE_WORD_LESS = "WORD_LESS";

}
