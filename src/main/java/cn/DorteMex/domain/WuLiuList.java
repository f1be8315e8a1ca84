/*
 * Holds a DeliveryCompany, a DeliveryCode and a list of WuLiu entries. praseFromJson reads the two
 * strings by key and turns the JSON array under Items into the list through JsonHelper.parseList.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class WuLiuList implements ListItem
{

	
	public String getDeliveryCompany() {
		return DeliveryCompany;
	}

	public void setDeliveryCompany(String deliveryCompany) {
		DeliveryCompany = deliveryCompany;
	}

	public String getDeliveryCode() {
		return DeliveryCode;
	}

	public void setDeliveryCode(String deliveryCode) {
		DeliveryCode = deliveryCode;
	}

	public List<WuLiu> getWlList() {
		return wlList;
	}

	public void setWlList(List<WuLiu> wlList) {
		this.wlList = wlList;
	}

	private String DeliveryCompany;
	private String DeliveryCode;
	/**
	 * Stays null until praseFromJson or setWlList assigns it.
	 */
	private List<WuLiu> wlList;
	
	@Override
	public String toString() {
		return "WuLiuList [DeliveryCompany=" + DeliveryCompany
				+ ", DeliveryCode=" + DeliveryCode + ", wlList=" + wlList + "]";
	}

	@Override
	public WuLiuList newObject()
	{
		return new WuLiuList();
	}

	@Override
	public void praseFromJson(JsonHelper json)
	{
		this.setDeliveryCompany(json.getString("DeliveryCompany"));
		this.setDeliveryCode(json.getString("DeliveryCode"));
		// The list comes from the Items key, not from a key named after the field; a new WuLiu
		// instance is passed alongside the array.
		this.setWlList(JsonHelper.parseList(json.getArray("Items"), new WuLiu()));
	}

}
