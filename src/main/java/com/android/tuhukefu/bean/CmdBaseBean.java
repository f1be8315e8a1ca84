package com.android.tuhukefu.bean;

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

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}
}
