package cn.DorteMex.Activity.MessageManage.entity;

/**
 * 未读消息数事件：消息列表算出未读数后发出（粘性），首页标题栏收到后更新消息角标
 */
public class MessageNumEntity {

    private String messageNum;

    public MessageNumEntity(String messageNum) {
        this.messageNum = messageNum;
    }

    public String getMessageNum() {
        return messageNum == null ? "" : messageNum;
    }

    public String getNum() {
        return getMessageNum();
    }
}
