/*
 * A data holder for one advertisement entry, built through the ListItem contract. newObject
 * supplies an empty instance, and praseFromJson fills each field from the same-named JSON key.
 * After parsing, Spilt derives pkid and vid from pronumberval. The remaining methods are plain
 * getters and setters, with toString for logging.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.Map;

public class AdvertiseNEW implements ListItem {
	
	/**
	 * Not read from JSON; set by Spilt from the text before the first "|" in pronumberval.
	 */
	private String pkid;
	/**
	 * Not read from JSON; set by Spilt from pronumberval starting at the first "|", with the "|"
	 * included.
	 */
	private String vid;
	private String id;//	广告编号
	private String apptype;//	App端类型
	private String modelname;//	模块标题
	private String modelfloor;//	模块楼层
	private String showorder;//	排序结果值
	private String icoimgurl;//	ICON图标
	private String jumph5url;//	当点击广告中图片时，跳转到的H5地址
	private String showstatic;//	显示状态
	private String starttime;//	广告开始时间
	private String overtime;//	广告结束时间
	private String cpshowtype;
	private String cpshowbanner;
	private String appoperateval;//	APP端跳转类型
	private String operatetypeval;//	运营类型
	private String pronumberval;//	产品Pid值或者其他一些附属值
	/**
	 * The only non-string field, read with reader.getMap instead of getString.
	 */
	private Map<String, Object> keyvaluelenth;//	广告关键字	键值对，可能有多个键值对
	private String umengtongji;//	友盟统计结果
	private String createtime;//	创建时间
	private String updatetime;//	更新时间

	/**
	 * Splits pronumberval at its first "|". For "A|B" it sets pkid to "A" and vid to "|B", because
	 * substring(i) keeps the delimiter. When pronumberval is null or empty, has no "|", or starts
	 * with "|" (index 0), pkid and vid keep their earlier values.
	 */
	public void Spilt()
	{
		if (this.pronumberval != null && this.pronumberval.length()>0) {
			int i = this.pronumberval.indexOf("|"); 
			// Requiring i > 0 skips both a missing "|" (-1) and a leading one, which would give an
			// empty pkid.
			if (i > 0) {
				pkid = this.pronumberval.substring(0, i);
				vid = this.pronumberval.substring(i);
			}
		}
	}

	/**
	 * Factory used by generic list parsing to get a blank instance to fill.
	 */
	@Override
	public AdvertiseNEW newObject() {
		return new AdvertiseNEW();
	}
	
	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}



	@Override
	public void praseFromJson(JsonHelper reader) {
		setId(reader.getString("id"));
		setApptype(reader.getString("apptype"));
		setModelname(reader.getString("modelname"));
		setModelfloor(reader.getString("modelfloor"));
		setShoworder(reader.getString("showorder"));
		setIcoimgurl(reader.getString("icoimgurl"));
		setJumph5url(reader.getString("jumph5url"));
		setShowstatic(reader.getString("showstatic"));
		setStarttime(reader.getString("starttime"));
		setOvertime(reader.getString("overtime"));
		setCpshowtype(reader.getString("cpshowtype"));
		setCpshowbanner(reader.getString("cpshowbanner"));
		setAppoperateval(reader.getString("appoperateval"));
		setOperatetypeval(reader.getString("operatetypeval"));
		setPronumberval(reader.getString("pronumberval"));
		setKeyvaluelenth(reader.getMap("keyvaluelenth"));
		setUmengtongji(reader.getString("umengtongji"));
		setCreatetime(reader.getString("createtime"));
		setUpdatetime(reader.getString("updatetime"));
		Spilt();
	}




	@Override
	public String toString() {
		// Leaves out pkid, vid and cpshowbanner, so a logged object shows the raw pronumberval
		// rather than the split parts.
		return "AdvertiseNEW [id=" + id + ", apptype=" + apptype
				+ ", modelname=" + modelname + ", modelfloor=" + modelfloor
				+ ", showorder=" + showorder + ", icoimgurl=" + icoimgurl
				+ ", jumph5url=" + jumph5url + ", showstatic=" + showstatic
				+ ", starttime=" + starttime + ", overtime=" + overtime
				+ ", cpshowtype=" + cpshowtype + ", appoperateval="
				+ appoperateval + ", operatetypeval=" + operatetypeval
				+ ", pronumberval=" + pronumberval + ", keyvaluelenth="
				+ keyvaluelenth + ", umengtongji=" + umengtongji
				+ ", createtime=" + createtime + ", updatetime=" + updatetime
				+ "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getModelname() {
		return modelname;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	public String getModelfloor() {
		return modelfloor;
	}

	public void setModelfloor(String modelfloor) {
		this.modelfloor = modelfloor;
	}

	public String getShoworder() {
		return showorder;
	}

	public void setShoworder(String showorder) {
		this.showorder = showorder;
	}

	public String getIcoimgurl() {
		return icoimgurl;
	}

	public void setIcoimgurl(String icoimgurl) {
		this.icoimgurl = icoimgurl;
	}

	public String getJumph5url() {
		return jumph5url;
	}

	public void setJumph5url(String jumph5url) {
		this.jumph5url = jumph5url;
	}

	public String getShowstatic() {
		return showstatic;
	}

	public void setShowstatic(String showstatic) {
		this.showstatic = showstatic;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getCpshowtype() {
		return cpshowtype;
	}

	public void setCpshowtype(String cpshowtype) {
		this.cpshowtype = cpshowtype;
	}

	public String getAppoperateval() {
		return appoperateval;
	}

	public void setAppoperateval(String appoperateval) {
		this.appoperateval = appoperateval;
	}

	public String getOperatetypeval() {
		return operatetypeval;
	}

	public void setOperatetypeval(String operatetypeval) {
		this.operatetypeval = operatetypeval;
	}

	public String getPronumberval() {
		return pronumberval;
	}

	public void setPronumberval(String pronumberval) {
		this.pronumberval = pronumberval;
	}

	public Map<String, Object> getKeyvaluelenth() {
		return keyvaluelenth;
	}

	public void setKeyvaluelenth(Map<String, Object> keyvaluelenth) {
		this.keyvaluelenth = keyvaluelenth;
	}

	public String getUmengtongji() {
		return umengtongji;
	}

	public void setUmengtongji(String umengtongji) {
		this.umengtongji = umengtongji;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getCpshowbanner() {
		return cpshowbanner;
	}

	public void setCpshowbanner(String cpshowbanner) {
		this.cpshowbanner = cpshowbanner;
	}
	
}
