package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//type 标签的类型 1是场合，2是遇到的问题，3是产品类别
@Retention(RetentionPolicy.SOURCE)
public @interface XHSTagType {
    int FIRST = 1;//场合
    int SECOND = 2;//遇到的问题
    int THIRD = 3;//产品类别
}
