/*
 * Pairs a count with one nested NewOrderMainProductsItem, both filled from a JsonHelper through
 * the ListItem contract, with "Item" parsed using a blank NewOrderMainProductsItem as template.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 商品套装车品
 */
public class NewOrderMainProducts implements ListItem<NewOrderMainProducts>
{
	private int Count;
	private NewOrderMainProductsItem Item;

	public int getCount()
	{
		return Count;
	}

	public NewOrderMainProductsItem getItem()
	{
		return Item;
	}

	@Override
	public NewOrderMainProducts newObject()
	{
		return new NewOrderMainProducts();
	}

	@Override
	public void praseFromJson(JsonHelper json)
	{
		setCount(json.getInt("Count"));
		// Item is read as a single nested object, not a list, and stays null until this runs or
		// setItem is called.
		setItem(json.getItem("Item", new NewOrderMainProductsItem()));
	}

	public void setCount(int count)
	{
		Count = count;
	}

	public void setItem(NewOrderMainProductsItem item)
	{
		Item = item;
	}

	@Override
	public String toString()
	{
		return "NewOrderMainProducts{" + "Count=" + Count + ", Item=" + Item + '}';
	}
}
