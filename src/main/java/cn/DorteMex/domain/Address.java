/*
 * Represents a delivery address that is parsed from server JSON, kept in a local xUtils table and
 * read back by id. Gson fills it through the @SerializedName names and alternates, while
 * praseFromJson fills it from a JsonListUtils object under capitalized keys. Phone number and
 * address detail are held twice: a plaintext field with no column, and a copy encrypted by AesUtil
 * that is stored in the cellphone and addressDetail columns; the setters on either side keep the
 * pair in step. The static helpers work on the shared AppDb database, printing and swallowing any
 * DbException.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.AesUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

import app.database.AppDb;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;

@Table(name = "cn_DorteMex_domain_Address", onCreated = "")
public class Address implements ListItem {

	/**
	 * Local row key, distinct from the server-side addressID; updateById copies it from an
	 * existing row so that a save overwrites that row.
	 */
	@Column(isId = true, name = "id", property = "NOT NULL")
	private int id;
	@Column(name = "addressID")
	@SerializedName(alternate = {"addressID"}, value = "addressId")
	private String addressID;
	@Column(name = "city")
	@SerializedName(alternate = {"City"}, value = "city")
	private String city;
	@Column(name = "cityID")
	@SerializedName(alternate = {"cityID"}, value = "cityId")
	private String cityID;
	@Column(name = "province")
	private String province;
	@Column(name = "provinceID")
	@SerializedName(alternate = {"provinceID"}, value = "provinceId")
	private String provinceID;
	@Column(name = "District")
	@SerializedName(alternate = {"District"}, value = "district")
	private String District;
	@Column(name = "DistrictID")
	@SerializedName(alternate = {"DistrictID", "DistrictId"}, value = "districtId")
	private String DistrictID;
	@Column(name = "addressType")
	private String addressType;
	/**
	 * Gson takes the street id from streetId or any of the town-style names; praseFromJson applies
	 * its own order, shown below.
	 */
	@Column(name = "StreetId")
	@SerializedName(alternate = {"TownId", "StreetId", "townId"}, value = "streetId")
	private String StreetId;
	@Column(name = "Street")
	@SerializedName(alternate = {"TownName", "town"}, value = "street")
	private String Street;
	@Column(name = "isShowCheckBox")
	private Boolean isShowCheckBox = false;
	@Column(name = "isDefaultAddress")
	@SerializedName("isDefaultAddress")
	private Boolean isDefaultAddress = false;
	@Column(name = "consignees")
	@SerializedName(alternate = {"userName"}, value = "consignees")
	private String consignees;
	/**
	 * Plaintext phone with no column of its own; the table stores only the encrypted copy held in
	 * encryptCellPhone.
	 */
	@SerializedName(alternate = {"phone"}, value = "cellphone")
	private String cellphone;
	@SerializedName(alternate = {"AddressDetail"}, value = "addressDetail")
	private String addressDetail;
	@Column(name = "Lat")
	private String Lat;
	@Column(name = "Lng")
	private String Lng;

	/**
	 * Encrypted phone, stored under the column name cellphone; getCellphone decrypts it when the
	 * plaintext field is empty.
	 */
	@Column(name = "cellphone")
	private String encryptCellPhone;
	/**
	 * Encrypted address detail, stored under the column name addressDetail.
	 */
	@Column(name = "addressDetail")
	private String encryptAddressDetail;

	/**
	 * These fields, like remark and addressName below, have no column, so an address read back
	 * from the table has them null.
	 */
	private String contactName;
	private String contactNumber;
	/** The user's note on the address, sent with an order as addressRemark. */
	private String remark;
	/** Landmark (poi) name of the address, shown by the battery order page. */
	private String addressName;

	/**
	 * Removes every row of the address table.
	 */
	public static void deleteAllAddress() {
		try {
			AppDb.getDb().delete(Address.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the rows whose stored addressID equals the given value; if none match, nothing
	 * changes.
	 */
	public static void deleteById(String addressId) {
		try {
			AppDb.getDb().delete(Address.class, WhereBuilder.b("addressID", "=", addressId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null list is ignored; saveOrUpdate inserts or updates each row according to its id column.
	 */
	public static void save(List<Address> addressList) {
		if (addressList != null) {
			try {
				AppDb.getDb().saveOrUpdate(addressList);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the first row with that addressID, or null when none matches or the query fails, so
	 * callers cannot tell those two cases apart.
	 */
	public static Address selectAddressById(String addressId) {
		try {
			return AppDb.getDb().selector(Address.class).where("addressID", "=", addressId).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns all stored addresses, or null if the query throws.
	 */
	public static List<Address> selectAllAddress() {
		try {
			return AppDb.getDb().findAll(Address.class);
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Overwrites the stored row found by addressId with the given address: its id is set to the
	 * old row's key so saveOrUpdate updates rather than inserts. If no row has that addressId,
	 * nothing is written. The lookup uses the argument, not address.getAddressID(), so the two may
	 * differ.
	 */
	public static void updateById(Address address, String addressId) {
		if (address == null) {
			return;
		}
		try {
			Address oldAddress = selectAddressById(addressId);
			if (oldAddress != null) {
				address.setId(oldAddress.getId());
				AppDb.getDb().saveOrUpdate(address);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets both encrypted copies to empty strings and leaves the plaintext fields alone, so the
	 * getters still return the plaintext, or "" if that is empty too.
	 */
	public void encryptNull() {
		this.encryptAddressDetail = "";
		this.encryptCellPhone = "";
	}

	/**
	 * Prefers the plaintext field; if it is empty, decrypts the stored copy, and returns "" when
	 * both are null or empty.
	 */
	public String getAddressDetail() {
		if (!TextUtils.isEmpty(addressDetail)) {
			return addressDetail;
		}
		if (TextUtils.isEmpty(encryptAddressDetail)) {
			return "";
		}
		return AesUtil.getInstance().decrypt(encryptAddressDetail);
	}

	/**
	 * Null, empty and "0" all give ""; for example an addressID of "0" yields "", while "25" is
	 * returned unchanged.
	 */
	public String getAddressID() {
		if (CarTextUtils.isEmptyOrNull(addressID) || TextUtils.equals("0",addressID)) {
			return "";
		}
		return addressID;
	}

	public String getAddressType() {
		return addressType;
	}
	/**
	 * Same fallback order as getAddressDetail: plaintext first, then the decrypted stored copy,
	 * then "".
	 */
	public String getCellphone() {
		if (!TextUtils.isEmpty(cellphone)) {
			return cellphone;
		}
		if (TextUtils.isEmpty(encryptCellPhone)) {
			return "";
		}
		return AesUtil.getInstance().decrypt(encryptCellPhone);
	}

	public String getCity() {
		return city;
	}

	public String getCityID() {
		return cityID;
	}

	public String getConsignees() {
		return consignees;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public String getDistrict() {
		return District;
	}


	public String getDistrictID() {
		return DistrictID;
	}

	public String getEncryptAddressDetail() {
		return encryptAddressDetail;
	}

	public String getEncryptCellPhone() {
		return encryptCellPhone;
	}

	public int getId() {
		return id;
	}

	public Boolean getIsDefaultAddress() {
		return isDefaultAddress;
	}

	public Boolean getIsShowCheckBox() {
		return isShowCheckBox;
	}

	public String getLat() {
		return Lat;
	}

	public String getLng() {
		return Lng;
	}

	public String getProvince() {
		return province;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public String getStreet() {
		return Street;
	}

	public String getStreetId() {
		return StreetId;
	}

	@Override
	public Address newObject() {
		return new Address();
	}

	/**
	 * Fills the object from JSON with capitalized keys, going through setAddressDetail and
	 * setCellphone so that the encrypted copies are produced here too.
	 */
	@Override
	public void praseFromJson(JsonListUtils json) {
		setAddressID(json.getString("AddressID"));
		setAddressDetail(json.getString("AddressDetail"));
		setCityID(json.getString("CityID"));
		setCity(json.getString("City"));

		setProvince(json.getString("Province"));
		setProvinceID(json.getString("ProvinceID"));
		setCellphone(json.getString("Cellphone"));
		setIsDefaultAddress(json.getBoolean("IsDefaultAddress"));
		setConsignees(json.getString("Consignees"));
		setDistrict(json.getString("District"));
		setDistrictID(json.getString("DistrictID"));
		// The street id comes from the first key present, in the order townId, TownId, StreetId,
		// and stays "" if none is present; for example, JSON holding both TownId and StreetId
		// gives the TownId value.
		String streetId = "";
		if (json.containsKey("townId")) {
			streetId = json.getString("townId");
		} else if (json.containsKey("TownId")) {
			streetId = json.getString("TownId");
		} else if (json.containsKey("StreetId")) {
		  streetId = json.getString("StreetId");
		}
		setStreetId(streetId);

		// The street name follows the same rule with townName, TownName and Street.
		String street = "";
		if (json.containsKey("townName")) {
			street = json.getString("townName");
		} else if (json.containsKey("TownName")) {
			street = json.getString("TownName");
		} else if (json.containsKey("Street")) {
		  street = json.getString("Street");
		}
		setStreet(street);

	}

	/**
	 * Keeps the plaintext and at once stores its encrypted form, so both copies stay in step.
	 */
	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
		this.encryptAddressDetail = AesUtil.getInstance().encrypt(addressDetail);
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
		this.encryptCellPhone = AesUtil.getInstance().encrypt(cellphone);
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public void setConsignees(String consignees) {
		this.consignees = consignees;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public void setDistrict(String district) {
		this.District = district;
	}

	public void setDistrictID(String districtID) {
		this.DistrictID = districtID;
	}

	/**
	 * Reverse direction: stores the encrypted text and decrypts it into the plaintext field.
	 */
	public void setEncryptAddressDetail(String encryptAddressDetail) {
		this.encryptAddressDetail = encryptAddressDetail;
		this.addressDetail = AesUtil.getInstance().decrypt(encryptAddressDetail);
	}

	public void setEncryptCellPhone(String encryptCellPhone) {
		this.encryptCellPhone = encryptCellPhone;
		this.cellphone = AesUtil.getInstance().decrypt(encryptCellPhone);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsDefaultAddress(Boolean isDefaultAddress) {
		this.isDefaultAddress = isDefaultAddress;
	}

	public void setIsShowCheckBox(Boolean isShowCheckBox) {
		this.isShowCheckBox = isShowCheckBox;
	}

	public void setLat(String lat) {
		this.Lat = lat;
	}

	public void setLng(String lng) {
		this.Lng = lng;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public void setStreet(String street) {
		this.Street = street;
	}

	public void setStreetId(String streetId) {
		this.StreetId = streetId;
	}

	/**
	 * Prints the raw fields rather than the getters, so it shows null or "0" where a getter would
	 * decrypt or return "".
	 */
	@Override
	public String toString() {
		return "Address{" +
				"id=" + id +
				", addressID='" + addressID + '\'' +
				", city='" + city + '\'' +
				", cityID='" + cityID + '\'' +
				", province='" + province + '\'' +
				", provinceID='" + provinceID + '\'' +
				", District='" + District + '\'' +
				", DistrictID='" + DistrictID + '\'' +
				", addressType='" + addressType + '\'' +
				", StreetId='" + StreetId + '\'' +
				", Street='" + Street + '\'' +
				", isShowCheckBox=" + isShowCheckBox +
				", isDefaultAddress=" + isDefaultAddress +
				", consignees='" + consignees + '\'' +
				", cellphone='" + cellphone + '\'' +
				", addressDetail='" + addressDetail + '\'' +
				", Lat='" + Lat + '\'' +
				", Lng='" + Lng + '\'' +
				", encryptCellPhone='" + encryptCellPhone + '\'' +
				", encryptAddressDetail='" + encryptAddressDetail + '\'' +
				'}';
	}
}
