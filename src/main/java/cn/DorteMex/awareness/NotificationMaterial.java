package cn.DorteMex.awareness;

import java.io.Serializable;

/**
 * Notification content returned by the queryPushMaterial endpoint. JSON keys are not given by
 * the tree; they follow the field names, camelCase like AwarenessLabel's.
 */
public class NotificationMaterial implements Serializable {

    private String title;
    private String content;
    private String clickUrl;
    private String templateId;
    private MessageConfig messageConfig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public MessageConfig getMessageConfig() {
        return messageConfig;
    }

    public void setMessageConfig(MessageConfig messageConfig) {
        this.messageConfig = messageConfig;
    }

    /**
     * Per-platform message settings; only the Android part is read.
     */
    public static class MessageConfig implements Serializable {
        private AndroidMessageConfig androidMessageConfig;

        public AndroidMessageConfig getAndroidMessageConfig() {
            return androidMessageConfig;
        }

        public void setAndroidMessageConfig(AndroidMessageConfig androidMessageConfig) {
            this.androidMessageConfig = androidMessageConfig;
        }
    }
}
