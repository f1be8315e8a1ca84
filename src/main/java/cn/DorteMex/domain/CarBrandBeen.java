/*
 * Response wrapper extending BaseBean that exposes, through getters only, a list of hot brands and
 * a list of all brands.
 */
package cn.DorteMex.domain;

import java.util.List;

public class CarBrandBeen extends BaseBean {
	private List<Brand> HotBrand;
	private List<Brand> Brand;

	public List<Brand> getBrand() {
		return Brand;
	}

	public List<Brand> getHotBrand() {
		return HotBrand;
	}

}
