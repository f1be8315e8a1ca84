/*
 * Deprecated entity for one in-store service price: CosmetologyServersID, PID, VID, current and
 * original price, and two category names, all strings read from JSON by praseFromJson under keys
 * named like the fields.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 在店保养项目实体类
 */
@Deprecated
public class ShopPrice	 implements ListItem {


	/**
	 * No-argument constructor used by newObject; it does nothing beyond Object's constructor.
	 */
	public ShopPrice(){super();}


	private String CosmetologyServersID; // 美容服务项目id
	private String PID ; //商品ID
	private String VID;  //Variant编号
	private String Price;  //商品价格
	private String oldPrice; //原价
	private String ServersType; //所属大类别
	private String ServersName; //二级类别
	public String getCosmetologyServersID() {
		return CosmetologyServersID;
	}
	public void setCosmetologyServersID(String cosmetologyServersID) {
		this.CosmetologyServersID = cosmetologyServersID;
	}
	public String getPID() {
		return PID;
	}
	public void setPID(String pID) {
		PID = pID;
	}
	public String getVID() {
		return VID;
	}
	public void setVID(String vID) {
		VID = vID;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getOldPrice() {
		return oldPrice;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	public String getServersType() {
		return ServersType;
	}
	/**
	 * The parameter is named servicesType while the field and the setter follow the ServersType
	 * spelling.
	 */
	public void setServersType(String servicesType) {
		ServersType = servicesType;
	}
	public String getServersName() {
		return ServersName;
	}
	public void setServersName(String servicesName) {
		ServersName = servicesName;
	}

	@Override
	public ShopPrice newObject() {
		return new ShopPrice();
	}
	@Override
	public void praseFromJson(JsonHelper reader) {
			setPID(reader.getString("PID"));
			setVID(reader.getString("VID"));
			setPrice(reader.getString("Price"));
			// This key is lowercase oldPrice, unlike the capitalized keys around it, matching the
			// field name.
			setOldPrice(reader.getString("oldPrice"));
			setServersType(reader.getString("ServersType"));
			setServersName(reader.getString("ServersName"));
			setCosmetologyServersID(reader.getString("CosmetologyServersID"));
	}
}
