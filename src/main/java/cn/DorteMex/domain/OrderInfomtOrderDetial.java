/*
 * Groups an order's detail object, its shop and an invoice status text into one value. It is
 * either built empty and filled through the setters, or built all at once through the
 * three-argument constructor.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;

@Deprecated
public class OrderInfomtOrderDetial {
	private OrderInfomtiomorderDetial OrderDetial;
	private Shop Shop;
	private String InvoiceStatus;

	public OrderInfomtOrderDetial() {

	}

	public OrderInfomtiomorderDetial getOrderDetial() {
		return OrderDetial;
	}

	public void setOrderDetial(OrderInfomtiomorderDetial orderDetial) {
		OrderDetial = orderDetial;
	}

	public Shop getShop() {
		return Shop;
	}

	public void setShop(Shop shop) {
		Shop = shop;
	}

	public String getInvoiceStatus() {
		return InvoiceStatus;
	}

	public void setInvoiceStatus(String invoiceStatus) {
		InvoiceStatus = invoiceStatus;
	}

	public OrderInfomtOrderDetial(OrderInfomtiomorderDetial OrderDetial,
								  Shop Shop, String InvoiceStatus) {
		this.OrderDetial = OrderDetial;
		this.Shop = Shop;
		this.InvoiceStatus = InvoiceStatus;
	}

	@Override
	public String toString() {
		// Nested parts print through their own toString, or as null when unset.
		return "OrderInfomtOrderDetial [OrderDetial=" + OrderDetial + ", Shop="
                + Shop + ", InvoiceStatus=" + InvoiceStatus + "]";
	}


}
