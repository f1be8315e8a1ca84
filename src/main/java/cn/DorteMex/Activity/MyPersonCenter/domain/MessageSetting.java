package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One message-type switch of the user's message settings: the config id of the message type and
 * whether it is on.
 */
public class MessageSetting implements ListItem {

    private String msgConfigId;
    private boolean status;

    public String getMsgConfigId() {
        return msgConfigId;
    }

    public void setMsgConfigId(String msgConfigId) {
        this.msgConfigId = msgConfigId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public MessageSetting newObject() {
        return new MessageSetting();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setMsgConfigId(jsonHelper.getString("MsgConfigId"));
        setStatus(jsonHelper.getBoolean("Status"));
    }
}
