/*
 * Holds one ordered product line: id, picture, unit price, state code, detail text and quantity.
 * It is typed as ListItem<OrderProdute>, but neither ListItem method builds or fills anything, so
 * the values come only from the setters.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

@Deprecated
public class OrderProdute implements ListItem<OrderProdute> {
	private int id;
	private String pic;
	/**
	 * The price is a double, unlike the text prices used by ProductList and ProductLists.
	 */
	private double tryePrice;
	private int State;
	private String tryeDetails;
	private int count;

	public OrderProdute() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public double getTryePrice() {
		return tryePrice;
	}

	public void setTryePrice(double tryePrice) {
		this.tryePrice = tryePrice;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getTryeDetails() {
		return tryeDetails;
	}

	public void setTryeDetails(String tryeDetails) {
		this.tryeDetails = tryeDetails;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		// Labels the output Trye and prints all six fields.
		return "Trye [id=" + id + ", pic=" + pic + ", tryePrice=" + tryePrice
                + ", tryeDetails=" + tryeDetails + ", State=" + State
                + ", count=" + count + "]";
	}

	@Override
	public <T extends ListItem> T newObject() {

		return null;
	}

	@Override
	public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {

	}

}
