/*
 * Holds one payment card record with a record key, issuer and account fields, a card type and a
 * phone number. It is filled from JSON through praseFromJson and printed by toString.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ChinaPayInfo implements ListItem {
	private String PKID;
	private String issInsCode;
	private String accNo;
	private String PayCardType;
	private String PhoneNo;

	public String getAccNo() {
		return accNo;
	}

	public String getIssInsCode() {
		return issInsCode;
	}

	public String getPKID() {
		return PKID;
	}

	public String getPayCardType() {
		return PayCardType;
	}

	public String getPhoneNo() {
		return PhoneNo;
	}

	@Override
	public void praseFromJson(JsonHelper mJsonHelper) {
		setPKID(mJsonHelper.getString("PKID"));
		setIssInsCode(mJsonHelper.getString(""));
		setAccNo(mJsonHelper.getString(""));
		setPayCardType(mJsonHelper.getString("PayCardType"));
		setPhoneNo(mJsonHelper.getString("PhoneNo"));
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setIssInsCode(String issInsCode) {
		this.issInsCode = issInsCode;
	}

	public void setPKID(String pKID) {
		PKID = pKID;
	}

	public void setPayCardType(String payCardType) {
		PayCardType = payCardType;
	}

	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ChinaPayInfo{").append("PKID='").append(PKID)
				.append('\'').append("").append(issInsCode).append('\'')
				.append("").append(accNo).append('\'')
				.append(", PayCardType='").append(PayCardType).append('\'')
				.append(", PhoneNo='").append(PhoneNo).append('\'')
				.append('}').toString();
	}

	@Override
	public ChinaPayInfo newObject() {
		return new ChinaPayInfo();
	}
}
