/*
 * Holds one car's identifier together with the time its home reminder was last closed.
 * HomeRemindView keeps a list of these in preferences as JSON written and read by Gson, which maps
 * the fields by name. Renaming carID or lastCloseTime therefore changes the stored keys, and lists
 * saved earlier would no longer match.
 */
package cn.DorteMex.Activity.MyHome.homeModel.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class HomeRemindBeen implements ListItem
{
	private String carID;
	/**
	 * Milliseconds from System.currentTimeMillis(), as set by HomeRemindView when the reminder is
	 * closed.
	 */
	private long lastCloseTime;


	/** 
	 * 获得 carID
	 * @return carID carID 
	 */
	public String getCarID()
	{
	 return carID;
	}
	/** 
	 * 设置 carID
	 * @param carID carID 
	 */
	public void setCarID(String carID)
	{
	 this.carID = carID;
	}
	/** 
	 * 获得 lastCloseTime
	 * @return lastCloseTime lastCloseTime 
	 */
	public long getLastCloseTime()
	{
	 return lastCloseTime;
	}
	/** 
	 * 设置 lastCloseTime
	 * @param lastCloseTime lastCloseTime 
	 */
	public void setLastCloseTime(long lastCloseTime)
	{
	 this.lastCloseTime = lastCloseTime;
	}
	@Override
	public String toString()
	{
		return "" + carID
				+ "', lastCloseTime=" + lastCloseTime
				+ "}";
	}
	@Override
	public HomeRemindBeen newObject() {
		return new HomeRemindBeen();
	}
	@Override
	public void praseFromJson(JsonHelper json) {
		this.setCarID(json.getString(""));
		this.setLastCloseTime(json.getLong("lastCloseTime"));
	}
   
}
