package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//聊天室消息类型 -- 文本0 图片1 语音2
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomMsgType {
    int TEXT = 0;//文本
    int IMAGE = 1;//图片
    int VOICE = 2;//语音
}
