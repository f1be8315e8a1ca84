/*
 * Holds nine string values and is marked deprecated. praseFromJson copies each from a JSON key,
 * but several fields take keys with different names: cp and PKID match, while fk, kf, wz and code
 * come from money, fen, count and city_code. newObject returns a blank instance, and toString
 * prints all nine fields in quotes.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

@Deprecated
public class WzHistory implements ListItem{

	/**
	 * Each field here is filled only by its setter or by praseFromJson, and none is checked or
	 * converted.
	 */
	private String cp;
	private String wz;
	private String fk;
	private String kf;
	private String code;
	private String engineno;
	
	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	private String pkid;
	private String classno;
	private String license;
	
	public String getPkid() {
		return pkid;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	@Override
	public String toString() {
		return "WzHistory{" +
                "cp='" + cp + '\'' +
                ", wz='" + wz + '\'' +
                ", fk='" + fk + '\'' +
                ", kf='" + kf + '\'' +
                ", code='" + code + '\'' +
                ", engineno='" + engineno + '\'' +
                ", pkid='" + pkid + '\'' +
                ", classno='" + classno + '\'' +
                ", license='" + license + '\'' +
                '}';
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public String getWz() {
		return wz;
	}

	public void setWz(String wz) {
		this.wz = wz;
	}

	public String getFk() {
		return fk;
	}

	public void setFk(String fk) {
		this.fk = fk;
	}

	public String getKf() {
		return kf;
	}

	public void setKf(String kf) {
		this.kf = kf;
	}

	@Override
	public WzHistory newObject() {
		return new WzHistory();
	}

	@Override
	public void praseFromJson(JsonHelper json) {
		// Only cp, engineno, classno and license use a key equal to the field name; the rest are
		// mapped below.
		this.setCp(json.getString("cp"));
		// fk receives the money key and kf receives the fen key, so renaming a field does not
		// change which JSON key feeds it.
		this.setFk(json.getString("money"));
		this.setKf(json.getString("fen"));
		// wz is filled from count and code from city_code, both kept as strings.
		this.setWz(json.getString("count"));
		this.setCode(json.getString("city_code"));
		// The key is upper-case PKID while the field is lower-case pkid.
		this.setPkid(json.getString("PKID"));
		this.setEngineno(json.getString("engineno"));
		
		this.setClassno(json.getString("classno"));
		this.setLicense(json.getString("license"));
	}
	

}
