/*
 * Carries service and install-shop details plus a nested car object, mapped from capitalised JSON
 * keys through Gson's @SerializedName. The accessors read and write the fields directly, and
 * toString prints every field, with Car printed through its own toString.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForExtInfoData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 车品
 */
public class NewChePinExtInfo implements Serializable
{
	@SerializedName("ServicePrice")
	private String ServicePrice;

	@SerializedName("ServiceId")
	private String ServiceId;

	@SerializedName("InstallShop")
	private String InstallShop;

	@SerializedName("ServiceName")
	private String ServiceName;

	/**
	 * An int, so a missing key leaves 0 after Gson parsing, while the string fields stay null when
	 * absent.
	 */
	@SerializedName("InstallShopId")
	private int InstallShopId;

	@SerializedName("Car")
	private ChePinForExtInfoData Car;

	public String getServicePrice()
	{
		return ServicePrice;
	}

	public void setServicePrice(String servicePrice)
	{
		ServicePrice = servicePrice;
	}

	public String getServiceId()
	{
		return ServiceId;
	}

	public void setServiceId(String serviceId)
	{
		ServiceId = serviceId;
	}

	public String getInstallShop()
	{
		return InstallShop;
	}

	public void setInstallShop(String installShop)
	{
		InstallShop = installShop;
	}

	public String getServiceName()
	{
		return ServiceName;
	}

	public void setServiceName(String serviceName)
	{
		ServiceName = serviceName;
	}

	public int getInstallShopId()
	{
		return InstallShopId;
	}

	public void setInstallShopId(int installShopId)
	{
		InstallShopId = installShopId;
	}

	public ChePinForExtInfoData getCar()
	{
		return Car;
	}

	public void setCar(ChePinForExtInfoData car)
	{
		Car = car;
	}

	@Override
	public String toString()
	{
		// Car is concatenated directly, so a null Car prints as "null" instead of throwing.
		return "NewChePinExtInfo{" + "ServicePrice='" + ServicePrice + '\''
				+ ", ServiceId='" + ServiceId + '\'' + ", InstallShop='"
				+ InstallShop + '\'' + ", ServiceName='" + ServiceName + '\''
				+ ", InstallShopId=" + InstallShopId + ", Car=" + Car + '}';
	}
}
