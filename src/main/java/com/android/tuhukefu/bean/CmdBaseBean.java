/*
 * Mutable serializable holder that pairs a command name and lifetime with message content fields;
 * every setter stores its argument unchecked, so unset object fields read as null and the two
 * number fields as zero.
 */
package com.android.tuhukefu.bean;

import java.util.Map;

/**
 * 类名：CmdBaseBean
 * 功能：命令接口基础bean
 */
public class CmdBaseBean extends BaseBean {

	/** cmd命令 */
	private String cmd;
	/** 存活时间 */
	private long ttl;

	public String getCmd() {
		return cmd;
	}

	public long getTtl() {
		return ttl;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * No unit or range is enforced, so any long is kept as given, including zero or a negative
	 * value.
	 */
	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

    private String messageText;
    private String properties;
    /**
     * The same map reference is stored and returned, so changes made through it by any holder are
     * seen by all.
     */
    private Map<String, Object> ext;
    /**
     * Stays zero until set, and no range of values is checked.
     */
    private int inputType;
    private String orgMessageType;
    private String sceneType;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getOrgMessageType() {
        return orgMessageType;
    }

    public void setOrgMessageType(String orgMessageType) {
        this.orgMessageType = orgMessageType;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }
}
