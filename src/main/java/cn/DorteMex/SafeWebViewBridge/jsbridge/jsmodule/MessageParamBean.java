/*
 * Plain serializable holder for message-sending parameters: an int type, text content, two
 * string-keyed object maps, a recipient username and a file path, each reached through its own
 * getter and setter.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import java.io.Serializable;
import java.util.Map;

/**
 * 发送消息参数bean
 */

public class MessageParamBean implements Serializable {

    /**
     * If never set, type reads as 0 and every reference field as null. The map setters keep the
     * caller's map instance as given.
     */
    private int type ;
    private String content;
    private Map<String,Object> map;
    private Map<String,Object> action;
    private String toChatUsername;
    private String filePath;


    public Map<String, Object> getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public int getType() {
        return type;
    }

    public void setAction(Map<String, Object> action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public void setToChatUsername(String toChatUsername) {
        this.toChatUsername = toChatUsername;
    }

    public void setType(int type) {
        this.type = type;
    }
}
