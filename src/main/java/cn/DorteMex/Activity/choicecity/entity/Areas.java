/*
 * Data bean for an area response: lists of Cities grouped in a map keyed by a string, a list of
 * hot cities and a version string. isSucceed treats the response as successful only when Version
 * is exactly "1"; null or any other value gives false.
 */
package cn.DorteMex.Activity.choicecity.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;
import java.util.Map;

public class Areas extends BaseBean {

	private Map<String, List<Cities>> Area;

	private List<Cities> HotCities;

	private String Version ;

	public Map<String, List<Cities>> getArea() {
		return Area;
	}

	public List<Cities> getHotCities() {
		return HotCities;
	}

	public String getVersion() {
		return Version;
	}

	public boolean isSucceed() {
		return "1".equals(Version);
	}

	public void setArea(Map<String, List<Cities>> area) {
		Area = area;
	}

	public void setHotCities(List<Cities> hotCities) {
		HotCities = hotCities;
	}

	public void setVersion(String version) {
		Version = version;
	}
}
