package com.dortemex.paysdk.net.http.dataparser;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 实体基类：子类从响应的 JSON 对象中读出自己的字段
 */
public abstract class AbstratsBaseEntity implements Serializable {

	public abstract void paser(JSONObject dataObj) throws Exception;
}
