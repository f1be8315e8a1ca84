package cn.DorteMex.Activity.MessageManage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的消息接收设置：每类消息一个开关
 */
public class MessageSettingEntity implements Serializable {

    private List<SwitchsBean> switchs;

    public List<SwitchsBean> getSwitchs() {
        return switchs;
    }

    public void setSwitchs(List<SwitchsBean> switchs) {
        this.switchs = switchs;
    }

    /**
     * One message switch: its title and description, type 1 for the first row of a group, and
     * status 0 for on and 1 for off.
     */
    public static class SwitchsBean implements Serializable {

        private String title;
        private String desc;
        private int type;
        private int status;
        /**
         * The switch's navigation type; the server matches saved switches by it.
         */
        private int messageNavigationType;

        public int getMessageNavigationType() {
            return messageNavigationType;
        }

        public void setMessageNavigationType(int messageNavigationType) {
            this.messageNavigationType = messageNavigationType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
