/*
 * Holds one insurance company's name and logo, filled from the JSON keys Name and Logo through the
 * ListItem contract. newObject yields an empty instance for the list code to fill.
 */
package cn.DorteMex.Activity.JaldaTia.dao;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class InsuranceCompany implements ListItem{

	private String Name;
	private String Logo;
	
	public String getLogo() {
		return Logo;
	}
	public String getName() {
		return Name;
	}


	@Override
	public void praseFromJson(JsonListUtils j) {
		setName(j.getString("Name"));
		setLogo(j.getString("Logo"));
	}
	@Override
	public InsuranceCompany newObject() {
		return new InsuranceCompany();
	}

	
	public void setLogo(String logo) {
		Logo = logo;
	}
	public void setName(String name) {
		Name = name;
	}
	
	@Override
	public String toString() {
		// For example, Name X and Logo y.png print as InsuranceCompany{Name='X', Logo='y.png'},
		// and a null field prints as null.
		return "InsuranceCompany{" +
				"Name='" + Name + '\'' +
				", Logo='" + Logo + '\'' +
				'}';
	}


}
