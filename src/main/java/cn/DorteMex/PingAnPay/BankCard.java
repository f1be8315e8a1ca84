package cn.DorteMex.PingAnPay;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Bank card entry parsed from the PingAnPayInfoList JSON array; it is what gets passed to the
 * selection screen.
 */
public class BankCard implements ListItem {
	private int PKID;
	private String contractNo;
	private String Bank;
	private String TailNumber;
	
	@Override
	public BankCard newObject() {
		return new BankCard();
	}

	@Override
	public void praseFromJson(JsonHelper j) {
		setBank(j.getString("Bank"));
		setContractNo(j.getString("contractNo"));
		setPKID(j.getInt("PKID"));
		setTailNumber(j.getString("TailNumber"));
	}

	/**
	 * @param pKID the pKID to set
	 */
	public void setPKID(int pKID) {
		PKID = pKID;
	}

	/**
	 * @param contractNo the contractNo to set
	 */
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	/**
	 * @param bank the bank to set
	 */
	public void setBank(String bank) {
		Bank = bank;
	}

	/**
	 * @param tailNumber the tailNumber to set
	 */
	public void setTailNumber(String tailNumber) {
		TailNumber = tailNumber;
	}

	/**
	 * @return the pKID
	 */
	public int getPKID() {
		return PKID;
	}

	/**
	 * @return the contractNo
	 */
	public String getContractNo() {
		return contractNo;
	}

	/**
	 * @return the bank
	 */
	public String getBank() {
		return Bank;
	}

	/**
	 * @return the tailNumber
	 */
	public String getTailNumber() {
		return TailNumber;
	}

}
