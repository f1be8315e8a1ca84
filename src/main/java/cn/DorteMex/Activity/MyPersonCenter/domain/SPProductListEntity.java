/*
 * Holds one page of product results read by Gson: the JSON key "List" fills productList and
 * "TotalPage" fills totalPage, exposed through plain getters and setters.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SPProductListEntity extends BaseBean {

	@SerializedName("List")
	private List<FuliDao> productList;
	/**
	 * Gson leaves this at zero when the key is absent from the JSON.
	 */
	@SerializedName("TotalPage")
	private int totalPage;

	public List<FuliDao> getProductList() {
		return productList;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setProductList(List<FuliDao> productList) {
		this.productList = productList;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

}
