/*
 * Gson reads the ShareSuper array into shareList, one ConfigurableShareEntity per element; if the
 * key is absent, the list stays null.
 */
package cn.DorteMex.util.share.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouterShareDataList implements Serializable {
	
	@SerializedName("ShareSuper")
	List<ConfigurableShareEntity> shareList;
	
	public List<ConfigurableShareEntity> getShareList() {
		return shareList;
	}
	
	public void setShareList(List<ConfigurableShareEntity> shareList) {
		this.shareList = shareList;
	}
	
}
