/*
 * Maps one invoice record from a JSON object onto twenty-five fields, all strings except the int
 * UserInvoiceId. praseFromJson pulls each field through JsonHelper using a key spelled exactly
 * like the field. newObject hands back a fresh empty instance of the same type, and toString
 * prints every field in the same order the parser reads them. The getters and setters are plain
 * accessors, so the object holds whatever the last parse or setter call left.
 */
package cn.DorteMex.Activity.invoice.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Implements ListItem, which is why praseFromJson and newObject exist; both must be kept in step
 * with the field list when a field is added.
 */
public class InvoiceHistory implements ListItem {

	/**
	 * OrderID : 编号
CompanyName:公司名称
ID:发票ID
RegisterAddress:注册地址
RegisterTelphone:发票注册电话
Bank:公司发票开户行
BankAccount：公司发票帐号
Name:收件人名称
Telphone:手机
DetailAddress:详细地址
InvoiceType:发票类型
InvoiceTitle，发票抬头
InvoiceDeliveryCode:快递类型
TaxPapers:税务登记证照片
TaxerPapers:一般纳税人证明照片
BankPapers:银行开户许可证

	 */
	private String OrderID;

	private String CompanyName;

	private String ID;

	private String RegisterAddress;

	private String RegisterTelphone;

	private String Bank;

	private String BankAccount;

	private String Name;

	private String Telphone;

	private String DetailAddress;

	/**
	 * Each of the four Papers fields is a single string, so a record holds at most one value per
	 * document kind.
	 */
	private String BusinessPapers;

	public String getBusinessPapers() {
		return BusinessPapers;
	}

	public void setBusinessPapers(String businessPapers) {
		BusinessPapers = businessPapers;
	}

	public String getTaxPapers() {
		return TaxPapers;
	}

	public void setTaxPapers(String taxPapers) {
		TaxPapers = taxPapers;
	}

	public String getTaxerPapers() {
		return TaxerPapers;
	}

	public void setTaxerPapers(String taxerPapers) {
		TaxerPapers = taxerPapers;
	}

	public String getBankPapers() {
		return BankPapers;
	}

	public void setBankPapers(String bankPapers) {
		BankPapers = bankPapers;
	}

	private String TaxPapers;

	private String TaxerPapers;

	private String BankPapers;

	/**
	 * ProvinceID is kept as a string like the rest, so no numeric conversion happens when it is
	 * read or printed.
	 */
	private String ProvinceName;

	private String ProvinceID;

	private String CityName;

	private String ListName;

	private String InvoiceType;

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getListName() {
		return ListName;
	}

	public void setListName(String listName) {
		ListName = listName;
	}

	public String getInvoiceType() {
		return InvoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		InvoiceType = invoiceType;
	}

	public String getInvoiceTitle() {
		return InvoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		InvoiceTitle = invoiceTitle;
	}

	private String InvoiceTitle;

	public String getFp_addressTemp() {
		return fp_addressTemp;
	}

	public void setFp_addressTemp(String fp_addressTemp) {
		this.fp_addressTemp = fp_addressTemp;
	}

	private String fp_addressTemp;

	/**
	 * UserInvoiceId is the only int field: it is 0 before parsing and is read with getInt rather
	 * than getString.
	 */
	public int getUserInvoiceId() {
		return UserInvoiceId;
	}

	public void setUserInvoiceId(int userInvoiceId) {
		UserInvoiceId = userInvoiceId;
	}

	private int UserInvoiceId;

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getTaxPayerId() {
		return TaxPayerId;
	}

	public void setTaxPayerId(String taxPayerId) {
		TaxPayerId = taxPayerId;
	}

	private String TaxPayerId;

	private String Email;

	public String getInvoiceDeliveryCode() {
		return InvoiceDeliveryCode;
	}

	public void setInvoiceDeliveryCode(String invoiceDeliveryCode) {
		InvoiceDeliveryCode = invoiceDeliveryCode;
	}

	private String InvoiceDeliveryCode;

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getID() {
		return ID;
	}

	/**
	 * setID assigns its lower-case parameter id to the field ID; the other setters follow the same
	 * pattern, with a lower-camel parameter feeding an upper-camel field.
	 */
	public void setID(String id) {
		ID = id;
	}

	public String getRegisterAddress() {
		return RegisterAddress;
	}

	public void setRegisterAddress(String registerAddress) {
		RegisterAddress = registerAddress;
	}

	public String getRegisterTelphone() {
		return RegisterTelphone;
	}

	public void setRegisterTelphone(String registerTelphone) {
		RegisterTelphone = registerTelphone;
	}

	public String getBank() {
		return Bank;
	}

	public void setBank(String bank) {
		Bank = bank;
	}

	public String getBankAccount() {
		return BankAccount;
	}

	public void setBankAccount(String bankAccount) {
		BankAccount = bankAccount;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTelphone() {
		return Telphone;
	}

	public void setTelphone(String telphone) {
		Telphone = telphone;
	}

	public String getDetailAddress() {
		return DetailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		DetailAddress = detailAddress;
	}




	/**
	 * Fills every field from jsonHelper in one pass. The key strings are what get matched against
	 * the incoming JSON, so renaming a Java field does not change what is read, but changing a key
	 * string does. Each call overwrites all twenty-five fields, so reusing one instance for a
	 * second record keeps nothing from the first.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setOrderID(jsonHelper.getString("OrderID"));
		setCompanyName(jsonHelper.getString("CompanyName"));
		setID(jsonHelper.getString("ID"));
		setRegisterAddress(jsonHelper.getString("RegisterAddress"));
		setRegisterTelphone(jsonHelper.getString("RegisterTelphone"));
		setBank(jsonHelper.getString("Bank"));
		setBankAccount(jsonHelper.getString("BankAccount"));
		setName(jsonHelper.getString("Name"));
		setTelphone(jsonHelper.getString("Telphone"));
		setDetailAddress(jsonHelper.getString("DetailAddress"));
		setBusinessPapers(jsonHelper.getString("BusinessPapers"));
		setTaxPapers(jsonHelper.getString("TaxPapers"));
		setTaxerPapers(jsonHelper.getString("TaxerPapers"));
		setBankPapers(jsonHelper.getString("BankPapers"));
		setProvinceName(jsonHelper.getString("ProvinceName"));
		setProvinceID(jsonHelper.getString("ProvinceID"));
		setCityName(jsonHelper.getString("CityName"));
		setListName(jsonHelper.getString("ListName"));
		setInvoiceType(jsonHelper.getString("InvoiceType"));
		setInvoiceTitle(jsonHelper.getString("InvoiceTitle"));
		// The key fp_addressTemp is lower-case with an underscore, unlike every other key here,
		// and must be kept as written to match the JSON.
		setFp_addressTemp(jsonHelper.getString("fp_addressTemp"));
		setInvoiceDeliveryCode(jsonHelper
				.getString("InvoiceDeliveryCode"));
		// getInt is used here to match the int field; any text-to-number handling is left to
		// JsonHelper.
		setUserInvoiceId(jsonHelper.getInt("UserInvoiceId"));
		setTaxPayerId(jsonHelper.getString("TaxPayerId"));
		setEmail(jsonHelper.getString("Email"));
	}

	/**
	 * Returns a new blank InvoiceHistory rather than this, so each object filled from it is
	 * separate from the one that created it.
	 */
	@Override
	public InvoiceHistory newObject() {
		return new InvoiceHistory();
	}

	/**
	 * Lists all twenty-five fields in the same order that praseFromJson reads them. String values
	 * are wrapped in single quotes and UserInvoiceId is not; a null string prints as null.
	 */
	@Override
	public String toString() {
		return "InvoiceHistory{" +
				"OrderID='" + OrderID + '\'' +
				", CompanyName='" + CompanyName + '\'' +
				", ID='" + ID + '\'' +
				", RegisterAddress='" + RegisterAddress + '\'' +
				", RegisterTelphone='" + RegisterTelphone + '\'' +
				", Bank='" + Bank + '\'' +
				", BankAccount='" + BankAccount + '\'' +
				", Name='" + Name + '\'' +
				", Telphone='" + Telphone + '\'' +
				", DetailAddress='" + DetailAddress + '\'' +
				", BusinessPapers='" + BusinessPapers + '\'' +
				", TaxPapers='" + TaxPapers + '\'' +
				", TaxerPapers='" + TaxerPapers + '\'' +
				", BankPapers='" + BankPapers + '\'' +
				", ProvinceName='" + ProvinceName + '\'' +
				", ProvinceID='" + ProvinceID + '\'' +
				", CityName='" + CityName + '\'' +
				", ListName='" + ListName + '\'' +
				", InvoiceType='" + InvoiceType + '\'' +
				", InvoiceTitle='" + InvoiceTitle + '\'' +
				", fp_addressTemp='" + fp_addressTemp + '\'' +
				", InvoiceDeliveryCode='" + InvoiceDeliveryCode + '\'' +
				", UserInvoiceId=" + UserInvoiceId +
				", TaxPayerId='" + TaxPayerId + '\'' +
				", Email='" + Email + '\'' +
				'}';
	}
}
