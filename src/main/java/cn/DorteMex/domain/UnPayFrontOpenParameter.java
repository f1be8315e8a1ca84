/*
 * Carries seventeen string parameters, from txnType to txnTime. praseFromJson copies each one from
 * the JSON key of the same name, and toPostString turns them into a parameter string through
 * AjaxParams, leaving out any that are empty. Every field must therefore be parsed or set before
 * toPostString is called. toString lists all seventeen values, empty or not.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import net.tsz.afinal.http.AjaxParams;

public class UnPayFrontOpenParameter implements ListItem {
	/**
	 * All seventeen fields start null; only praseFromJson or the setters give them values.
	 */
	private String txnType,frontUrl,channelType,merId,tokenPayData;
	private String txnSubType,version,signMethod,backUrl,certId;
	private String encoding,bizType,encryptCertId,signature;
	private String orderId,accessType,txnTime;
	
	

	public String getTxnType() {
		return txnType;
	}



	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}



	public String getFrontUrl() {
		return frontUrl;
	}



	public void setFrontUrl(String frontUrl) {
		this.frontUrl = frontUrl;
	}



	public String getChannelType() {
		return channelType;
	}



	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}



	public String getMerId() {
		return merId;
	}



	public void setMerId(String merId) {
		this.merId = merId;
	}



	public String getTokenPayData() {
		return tokenPayData;
	}



	public void setTokenPayData(String tokenPayData) {
		this.tokenPayData = tokenPayData;
	}



	public String getTxnSubType() {
		return txnSubType;
	}



	public void setTxnSubType(String txnSubType) {
		this.txnSubType = txnSubType;
	}



	public String getVersion() {
		return version;
	}



	public void setVersion(String version) {
		this.version = version;
	}



	public String getSignMethod() {
		return signMethod;
	}



	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}



	public String getBackUrl() {
		return backUrl;
	}



	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}



	public String getCertId() {
		return certId;
	}



	public void setCertId(String certId) {
		this.certId = certId;
	}



	public String getEncoding() {
		return encoding;
	}



	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}



	public String getBizType() {
		return bizType;
	}



	public void setBizType(String bizType) {
		this.bizType = bizType;
	}



	public String getEncryptCertId() {
		return encryptCertId;
	}



	public void setEncryptCertId(String encryptCertId) {
		this.encryptCertId = encryptCertId;
	}



	public String getSignature() {
		return signature;
	}



	public void setSignature(String signature) {
		this.signature = signature;
	}



	public String getOrderId() {
		return orderId;
	}



	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}



	public String getAccessType() {
		return accessType;
	}



	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}



	public String getTxnTime() {
		return txnTime;
	}



	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}



	/**
	 * Returns a fresh instance with every field null, not a copy of this one.
	 */
	@Override
	public UnPayFrontOpenParameter newObject() {
		return new UnPayFrontOpenParameter();
	}

	/**
	 * Keys match the field names exactly, including case, and are read in declaration order; what
	 * a missing key yields depends on JsonHelper.getString.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		this.setTxnType(jsonHelper.getString("txnType"));
		this.setFrontUrl(jsonHelper.getString("frontUrl"));		
		this.setChannelType(jsonHelper.getString("channelType"));
		this.setMerId(jsonHelper.getString("merId"));
		this.setTokenPayData(jsonHelper.getString("tokenPayData"));
		this.setTxnSubType(jsonHelper.getString("txnSubType"));
		this.setVersion(jsonHelper.getString("version"));
		this.setSignMethod(jsonHelper.getString("signMethod"));
		this.setBackUrl(jsonHelper.getString("backUrl"));
		this.setCertId(jsonHelper.getString("certId"));
		this.setEncoding(jsonHelper.getString("encoding"));
		this.setBizType(jsonHelper.getString("bizType"));
		this.setEncryptCertId(jsonHelper.getString("encryptCertId"));
		this.setSignature(jsonHelper.getString("signature"));
		this.setOrderId(jsonHelper.getString("orderId"));
		this.setAccessType(jsonHelper.getString("accessType"));
		this.setTxnTime(jsonHelper.getString("txnTime"));
	}

	/**
	 * Prints every field, including empty and null ones, unlike toPostString, which drops empty
	 * values.
	 */
	@Override
	public String toString() {
		return "UnPayFrontOpenParameter{txnType='" + txnType + '\'' + ", frontUrl='"
				+ frontUrl + '\'' + ", channelType='" + channelType + '\'' + ", merId='"
				+ merId + '\'' + ", tokenPayData='" + tokenPayData + '\'' + ", txnSubType='"
				+ txnSubType + '\'' + ", version='" + version + '\'' + ", signMethod='"
				+ signMethod + '\'' + ", backUrl='" + backUrl + '\'' + ", certId='" + certId + '\''
				+ ", encoding='" + encoding + '\'' + ", bizType='" + bizType + '\''
				+ ", encryptCertId='" + encryptCertId + '\'' + ", signature='"
				+ signature + '\'' + ", orderId='" + orderId + '\'' + ", accessType='"
				+ accessType + '\'' + ", txnTime='" + txnTime + '\'' + '}';
	}
	
	/**
	 * Every field must be non-null before this runs, because each check calls equals on the field
	 * and a null one throws NullPointerException. An empty string skips its parameter: with merId
	 * set to "", the result has no merId entry at all rather than an empty one.
	 */
	public String toPostString() {
		AjaxParams params=new AjaxParams();
		// The comparison is against the exact empty string, so a value holding a single space is
		// still sent.
		if(!txnType.equals(""))params.put("txnType", txnType);
		if(!frontUrl.equals(""))params.put("frontUrl", frontUrl);
		if(!channelType.equals(""))params.put("channelType", channelType);
		if(!merId.equals(""))params.put("merId", merId);
		
		if(!tokenPayData.equals(""))params.put("tokenPayData", tokenPayData);
		if(!txnSubType.equals(""))params.put("txnSubType", txnSubType);
		if(!version.equals(""))params.put("version", version);
		if(!signMethod.equals(""))params.put("signMethod", signMethod);
		if(!backUrl.equals(""))params.put("backUrl", backUrl);
		if(!certId.equals(""))params.put("certId", certId);
		
		if(!encoding.equals(""))params.put("encoding", encoding);
		if(!bizType.equals(""))params.put("bizType", bizType);
		if(!encryptCertId.equals(""))params.put("encryptCertId", encryptCertId);
		if(!signature.equals(""))params.put("signature", signature);
		
		if(!orderId.equals(""))params.put("orderId", orderId);
		if(!accessType.equals(""))params.put("accessType", accessType);
		if(!txnTime.equals(""))params.put("txnTime", txnTime);
		
		// Returns the string AjaxParams builds from the pairs put above; if every field is empty,
		// no pair was added.
		return params.getParamString();
	}

}
