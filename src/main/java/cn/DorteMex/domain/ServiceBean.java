/*
 * Gson-mapped service tag and description: the key "ServiceTag" fills service_name and
 * "ServiceDescribe" fills service_datail. The getters and setters keep the field spellings.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceBean implements Serializable {

	@SerializedName("ServiceTag")
	private String service_name;
	@SerializedName("ServiceDescribe")
	private String service_datail;

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_datail() {
		return service_datail;
	}

	public void setService_datail(String service_datail) {
		this.service_datail = service_datail;
	}

}
