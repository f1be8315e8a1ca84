/*
 * Serializable holder for one recognised vehicle document, passed back to the caller as an intent
 * extra. Each text field has an int[] companion, and each is set and read separately through plain
 * accessors. The class also holds two image paths, an angle value and a registration time string.
 * Every field starts as null and the angle as 0, so anything the engine did not fill reads as
 * null.
 */
package com.pelrofen.vlcardscansdk;

import java.io.Serializable;

public class ResultData implements Serializable {
	/**
	 * Text values and position arrays are independent: setting one never touches the other, so a
	 * value may exist without its position or the reverse.
	 */
	private String plateNo = null;// 车牌号码
	private int[] plateNoPos = null;
	private String type = null;// 车辆类型
	private int[] typePos = null;
	private String owner = null;// 所有人
	private int[] ownerPos = null;
	private String address = null;// 地址
	private int[] addressPos = null;
	private String useCharacter = null;// 使用性质
	private int[] useCharacterPos = null;
	private String model = null;// 车辆品牌
	private int[] modelPos = null;
	private String vin = null;// 识别号（车辆序号）
	private int[] vinPos = null;
	private String engineNo = null;// 发动机号
	private int[] engineNoPos = null;
	private String registerDate = null;// 注册日期
	private int[] registerDatePos = null;
	private String issueDate = null;// 发证日期
	private int[] issueDatePos = null;

	
	/**
	 * Returns whatever setAngel last stored, or 0 if it was never called.
	 */
	public int getAngel() {
		return angel;
	}


	public void setAngel(int angel) {
		this.angel = angel;
	}


	private int  angel=0;
	
	
	/**
	 * ISCardScanActivity copies this path into EXTRA_KEY_RESULT_IMAGE when it is non-empty.
	 */
	public String getOriImagePath() {
		return oriImagePath;
	}


	public void setOriImagePath(String oriImagePath) {
		this.oriImagePath = oriImagePath;
	}


	/**
	 * The activity adds no separate extra for this path, so callers reach it only through the
	 * ResultData extra.
	 */
	public String getTrimImagePath() {
		return trimImagePath;
	}


	public void setTrimImagePath(String trimImagePath) {
		this.trimImagePath = trimImagePath;
	}

	private String oriImagePath = null;
	private String trimImagePath = null;
	
	/**
	 * Held apart from registerDate; each has its own setter and neither fills the other.
	 */
	private String regTimeString = null;

	
	
	public String getRegTimeString() {
		return regTimeString;
	}


	public void setRegTimeString(String regTimeString) {
		this.regTimeString = regTimeString;
	}


	public String getAddress() {
		return address;
	}


	/**
	 * Returns the stored array itself, so changes a caller makes to it show through this object.
	 */
	public int[] getAddressPos() {
		return addressPos;
	}


	public String getEngineNo() {
		return engineNo;
	}


	public int[] getEngineNoPos() {
		return engineNoPos;
	}


	public String getIssueDate() {
		return issueDate;
	}


	public int[] getIssueDatePos() {
		return issueDatePos;
	}


	public String getModel() {
		return model;
	}


	public int[] getModelPos() {
		return modelPos;
	}



	public String getOwner() {
		return owner;
	}


	public int[] getOwnerPos() {
		return ownerPos;
	}


	public String getPlateNo() {
		return plateNo;
	}


	public int[] getPlateNoPos() {
		return plateNoPos;
	}


	public String getRegisterDate() {
		return registerDate;
	}


	public int[] getRegisterDatePos() {
		return registerDatePos;
	}


	public String getType() {
		return type;
	}


	public int[] getTypePos() {
		return typePos;
	}


	public String getUseCharacter() {
		return useCharacter;
	}


	public int[] getUseCharacterPos() {
		return useCharacterPos;
	}


	public String getVin() {
		return vin;
	}


	public int[] getVinPos() {
		return vinPos;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	/**
	 * Stores the given reference without copying, so later changes to that array also change this
	 * object.
	 */
	public void setAddressPos(int[] addressPos) {
		this.addressPos = addressPos;
	}


	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}


	public void setEngineNoPos(int[] engineNoPos) {
		this.engineNoPos = engineNoPos;
	}


	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}


	public void setIssueDatePos(int[] issueDatePos) {
		this.issueDatePos = issueDatePos;
	}


	public void setModel(String model) {
		this.model = model;
	}


	public void setModelPos(int[] modelPos) {
		this.modelPos = modelPos;
	}




	public void setOwner(String owner) {
		this.owner = owner;
	}


	public void setOwnerPos(int[] ownerPos) {
		this.ownerPos = ownerPos;
	}


	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}


	public void setPlateNoPos(int[] plateNoPos) {
		this.plateNoPos = plateNoPos;
	}


	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}


	public void setRegisterDatePos(int[] registerDatePos) {
		this.registerDatePos = registerDatePos;
	}


	public void setType(String type) {
		this.type = type;
	}


	public void setTypePos(int[] typePos) {
		this.typePos = typePos;
	}


	public void setUseCharacter(String useCharacter) {
		this.useCharacter = useCharacter;
	}


	public void setUseCharacterPos(int[] useCharacterPos) {
		this.useCharacterPos = useCharacterPos;
	}


	public void setVin(String vin) {
		this.vin = vin;
	}


	public void setVinPos(int[] vinPos) {
		this.vinPos = vinPos;
	}


}
