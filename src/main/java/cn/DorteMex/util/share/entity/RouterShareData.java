/*
 * Gson maps the response's Data object onto a RouterShareDataList; other members come from the
 * BaseBean superclass.
 */
package cn.DorteMex.util.share.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class RouterShareData extends BaseBean {
	
	@SerializedName("Data")
	private RouterShareDataList routerShareDataList;
	
	public RouterShareDataList getRouterShareDataList() {
		return routerShareDataList;
	}
	
	public void setRouterShareDataList(RouterShareDataList routerShareDataListList) {
		this.routerShareDataList = routerShareDataListList;
	}
}
