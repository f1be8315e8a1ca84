package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//聊天室类型 : 公聊 私聊
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomType {

    int PUBLIC = 0;//公聊

    int PRIVATE = 1;//私聊
}
