/*
 * Holds the request fields of a payment order as strings, fills them from a JSON object key by
 * key, and turns them back into a post string. Every field starts as the empty string, and
 * toPostString treats empty as unset, so a parameter that was never filled is left out of the
 * request instead of being sent with no value. praseFromJson writes through the setters with keys
 * spelled exactly like the field names, and toPostString posts under those same names. A field
 * added later therefore needs a key in both methods, and a line in toString, to round-trip.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import net.tsz.afinal.http.AjaxParams;

public class UnPayParameter implements ListItem {
	/**
	 * The empty-string defaults are what toPostString tests against; a field holding null instead
	 * would make its equals check there throw.
	 */
	private String CurryNo = "";// 币种
	private String AccessType = "";// 接入类型
	private String AcqCode = "";// 收单机构号
	private String MerOrderNo = "";// 订单号
	private String Version = "";// 版本号
	private String OrderAmt = "";// 订单金额
	private String TranDate = "";// 交易日期
	private String TranReserved = "";// 交易保留域
	private String MerPageUrl = "";// 商户页面通知URL
	private String BusiType = "";// 业务类型
	private String SplitType = "";// 分账类型
	private String TranType = "";// 交易类型
	private String MerSplitMsg = "";// 分账信息域
	private String MerResv = "";// 商户保留域
	private String MerId = "";// 商户ID
	private String BankInstNo = "";// 机构代码
	private String TranTime = "";// 交易时间
	private String CommodityMsg = "";// 商品信息
	private String SplitMethod = "";// 分账方式
	private String MerBgUrl = "";// 商户后台通知 URL
	private String PayTimeOut = "";// 支付有效时间
	/**
	 * Stored and posted like any other field; nothing in this class computes or checks it.
	 */
	private String Signature = "";// 签名

	/**
	 * Returns a new instance with every field at its empty default, not a copy of this object's
	 * values.
	 */
	@Override
	public UnPayParameter newObject() {
		return new UnPayParameter();
	}

	public String getAccessType() {
		return AccessType;
	}

	public String getAcqCode() {
		return AcqCode;
	}

	public String getBankInstNo() {
		return BankInstNo;
	}

	public String getBusiType() {
		return BusiType;
	}

	public String getCommodityMsg() {
		return CommodityMsg;
	}

	public String getCurryNo() {
		return CurryNo;
	}

	public String getMerBgUrl() {
		return MerBgUrl;
	}

	public String getMerId() {
		return MerId;
	}

	public String getMerOrderNo() {
		return MerOrderNo;
	}

	public String getMerPageUrl() {
		return MerPageUrl;
	}

	public String getMerResv() {
		return MerResv;
	}

	public String getMerSplitMsg() {
		return MerSplitMsg;
	}

	public String getOrderAmt() {
		return OrderAmt;
	}

	public String getPayTimeOut() {
		return PayTimeOut;
	}

	public String getSignature() {
		return Signature;
	}

	public String getSplitMethod() {
		return SplitMethod;
	}

	public String getSplitType() {
		return SplitType;
	}

	public String getTranDate() {
		return TranDate;
	}

	public String getTranReserved() {
		return TranReserved;
	}

	public String getTranTime() {
		return TranTime;
	}

	public String getTranType() {
		return TranType;
	}

	public String getVersion() {
		return Version;
	}

	/**
	 * Copies each of the 22 keys into its field through the setters, in an order unrelated to
	 * toPostString. Each field takes whatever json.getString returns, so after this call a field
	 * is no longer guaranteed to hold the empty-string default; if that value is null,
	 * toPostString throws when it reaches that field.
	 */
	@Override
	public void praseFromJson(JsonHelper json) {
		setMerPageUrl(json.getString("MerPageUrl"));
		setMerOrderNo(json.getString("MerOrderNo"));
		setMerId(json.getString("MerId"));
		setMerBgUrl(json.getString("MerBgUrl"));
		setAccessType(json.getString("AccessType"));
		setAcqCode(json.getString("AcqCode"));
		setBankInstNo(json.getString("BankInstNo"));
		setBusiType(json.getString("BusiType"));
		setCommodityMsg(json.getString("CommodityMsg"));
		setCurryNo(json.getString("CurryNo"));
		setMerResv(json.getString("MerResv"));
		setMerSplitMsg(json.getString("MerSplitMsg"));
		setOrderAmt(json.getString("OrderAmt"));
		setPayTimeOut(json.getString("PayTimeOut"));
		setSignature(json.getString("Signature"));
		setSplitMethod(json.getString("SplitMethod"));
		setSplitType(json.getString("SplitType"));
		setTranDate(json.getString("TranDate"));
		setTranReserved(json.getString("TranReserved"));
		setTranTime(json.getString("TranTime"));
		setTranType(json.getString("TranType"));
		setVersion(json.getString("Version"));
	}

	/**
	 * Setters store the argument as given, with no trimming or null check, so passing null here
	 * makes toPostString fail on this field.
	 */
	public void setAccessType(String _accessType) {
		AccessType = _accessType;
	}

	public void setAcqCode(String _acqCode) {
		AcqCode = _acqCode;
	}

	public void setBankInstNo(String _bankInstNo) {
		BankInstNo = _bankInstNo;
	}

	public void setBusiType(String _busiType) {
		BusiType = _busiType;
	}

	public void setCommodityMsg(String _commodityMsg) {
		CommodityMsg = _commodityMsg;
	}

	public void setCurryNo(String _curryNo) {
		CurryNo = _curryNo;
	}

	public void setMerBgUrl(String _merBgUrl) {
		MerBgUrl = _merBgUrl;
	}

	public void setMerId(String _merId) {
		MerId = _merId;
	}

	public void setMerOrderNo(String _merOrderNo) {
		MerOrderNo = _merOrderNo;
	}

	public void setMerPageUrl(String _merPageUrl) {
		MerPageUrl = _merPageUrl;
	}

	public void setMerResv(String _merResv) {
		MerResv = _merResv;
	}

	public void setMerSplitMsg(String _merSplitMsg) {
		MerSplitMsg = _merSplitMsg;
	}

	public void setOrderAmt(String _orderAmt) {
		OrderAmt = _orderAmt;
	}

	public void setPayTimeOut(String _payTimeOut) {
		PayTimeOut = _payTimeOut;
	}

	public void setSignature(String _signature) {
		Signature = _signature;
	}

	public void setSplitMethod(String _splitMethod) {
		SplitMethod = _splitMethod;
	}

	public void setSplitType(String _splitType) {
		SplitType = _splitType;
	}

	public void setTranDate(String _tranDate) {
		TranDate = _tranDate;
	}

	public void setTranReserved(String _tranReserved) {
		TranReserved = _tranReserved;
	}

	public void setTranTime(String _tranTime) {
		TranTime = _tranTime;
	}

	public void setTranType(String _tranType) {
		TranType = _tranType;
	}

	public void setVersion(String _version) {
		Version = _version;
	}

	/**
	 * Builds the request body by adding a key-value pair to an AjaxParams for each field that is
	 * not the empty string, then returns the string AjaxParams makes from those pairs. Example:
	 * with only MerId set to M1 and OrderAmt set to 100, just those two pairs are added and the
	 * other twenty fields are skipped. Each check calls equals on the field itself, so all fields
	 * must be non-null when this runs.
	 */
	public String toPostString() {
		AjaxParams params = new AjaxParams();
		// The posted key names match the JSON keys read in praseFromJson, so values parsed in can
		// be posted back under the same names.
		if (!CurryNo.equals("")) {
			params.put("CurryNo", CurryNo);
		}
		if (!AccessType.equals("")) {
			params.put("AccessType", AccessType);
		}

		if (!AcqCode.equals("")) {
			params.put("AcqCode", AcqCode);
		}

		if (!Version.equals("")) {
			params.put("Version", Version);
		}

		if (!OrderAmt.equals("")) {
			params.put("OrderAmt", OrderAmt);
		}

		if (!TranDate.equals("")) {
			params.put("TranDate", TranDate);
		}

		if (!TranReserved.equals("")) {
			params.put("TranReserved", TranReserved);
		}

		if (!MerPageUrl.equals("")) {
			params.put("MerPageUrl", MerPageUrl);
		}
		if (!BusiType.equals("")) {
			params.put("BusiType", BusiType);
		}

		if (!SplitType.equals("")) {
			params.put("SplitType", SplitType);
		}

		if (!TranType.equals("")) {
			params.put("TranType", TranType);
		}

		if (!MerSplitMsg.equals("")) {
			params.put("MerSplitMsg", MerSplitMsg);
		}

		if (!MerResv.equals("")) {
			params.put("MerResv", MerResv);
		}

		if (!MerId.equals("")) {
			params.put("MerId", MerId);
		}

		if (!BankInstNo.equals("")) {
			params.put("BankInstNo", BankInstNo);
		}

		if (!TranTime.equals("")) {
			params.put("TranTime", TranTime);
		}

		if (!CommodityMsg.equals("")) {
			params.put("CommodityMsg", CommodityMsg);
		}

		if (!SplitMethod.equals("")) {
			params.put("SplitMethod", SplitMethod);
		}
		if (!MerBgUrl.equals("")) {
			params.put("MerBgUrl", MerBgUrl);
		}
		if (!PayTimeOut.equals("")) {
			params.put("PayTimeOut", PayTimeOut);
		}
		if (!MerOrderNo.equals("")) {
			params.put("MerOrderNo", MerOrderNo);
		}
		// Signature is added like the rest, only when non-empty; this method neither signs nor
		// verifies anything.
		if (!Signature.equals("")) {
			params.put("Signature", Signature);
		}
		return params.getParamString();
	}

	/**
	 * Lists all 22 fields in declaration order, empty ones included, each value in single quotes,
	 * so an unset field shows as '' and a null one as 'null'.
	 */
	@Override
	public String toString() {
		return "UnPayParameter{" +
				"CurryNo='" + CurryNo + '\'' +
				", AccessType='" + AccessType + '\'' +
				", AcqCode='" + AcqCode + '\'' +
				", MerOrderNo='" + MerOrderNo + '\'' +
				", Version='" + Version + '\'' +
				", OrderAmt='" + OrderAmt + '\'' +
				", TranDate='" + TranDate + '\'' +
				", TranReserved='" + TranReserved + '\'' +
				", MerPageUrl='" + MerPageUrl + '\'' +
				", BusiType='" + BusiType + '\'' +
				", SplitType='" + SplitType + '\'' +
				", TranType='" + TranType + '\'' +
				", MerSplitMsg='" + MerSplitMsg + '\'' +
				", MerResv='" + MerResv + '\'' +
				", MerId='" + MerId + '\'' +
				", BankInstNo='" + BankInstNo + '\'' +
				", TranTime='" + TranTime + '\'' +
				", CommodityMsg='" + CommodityMsg + '\'' +
				", SplitMethod='" + SplitMethod + '\'' +
				", MerBgUrl='" + MerBgUrl + '\'' +
				", PayTimeOut='" + PayTimeOut + '\'' +
				", Signature='" + Signature + '\'' +
				'}';
	}
}
