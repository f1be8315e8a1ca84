/*
 * Represents a car brand kept in a local xUtils table, with name, logo URL, sort letter and the
 * hot and first flags as columns; carBrandAlias has no column and is not stored. Gson fills a
 * brand through the @SerializedName names and alternates, while praseFromJson reads only two keys.
 * Static helpers work on the shared AppDb database.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

import app.database.AppDb;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "cn_DorteMex_domain_Brand", onCreated = "")
public class Brand implements ListItem {

	@Column(isId = true, name = "id", property = "NOT NULL")
	private int id;

	/**
	 * 品牌名称
	 */
	@Column(name = "Brand")
	@SerializedName(alternate = {"fullName"}, value = "Brand")
	private String Brand;
	@Column(name = "Url")
	@SerializedName(alternate = {"logo"}, value = "ImageUrl")
	private String Url;
	/**
	 * 品牌首字母
	 */
	@Column(name = "sortLetters")
	@SerializedName(alternate = {"initLetter"}, value = "sortLetters")
	private String sortLetters;

	/**
	 * 是否是热门品牌
	 */
	@Column(name = "isHotBrand")
	private boolean isHotBrand;

	@Column(name = "isFirst")
	private boolean isFirst;

	/**
	 * 品牌别名（选车列表展示用，为空时展示品牌名称）
	 */
	private String carBrandAlias;

	/**
	 * Any DbException is caught and dropped without printing, so callers cannot tell whether the
	 * table was cleared.
	 */
	public static void deleteAllBrand() {
		try {
			AppDb.getDb().delete(Brand.class);
		} catch (DbException e) {
		}
	}

	/**
	 * A null list is ignored; save inserts new rows rather than updating, so saving the same list
	 * twice with no deleteAllBrand in between leaves two copies.
	 */
	public static void save(List<Brand> brandList) {
		if (brandList != null) {
			try {
				AppDb.getDb().save(brandList);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Delegates with false, so it returns only the non-hot brands, not every row.
	 */
	public static List<Brand> selectAllBrand() {
		return selectAllBrand(false);
	}

	/**
	 * Filters on the isHotBrand column; for example, true returns only hot brands. Returns null if
	 * the query throws.
	 */
	public static List<Brand> selectAllBrand(boolean isHotBrand) {
		try {
			List<Brand> list = AppDb.getDb().selector(Brand.class).where("isHotBrand", "=", isHotBrand).findAll();
			return list;
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getBrand() {
		return Brand;
	}

	public String getCarBrandAlias() {
		return carBrandAlias;
	}

	public void setCarBrandAlias(String carBrandAlias) {
		this.carBrandAlias = carBrandAlias;
	}

	public int getId() {
		return id;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getUrl() {
		return Url;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public boolean isHotBrand() {
		return isHotBrand;
	}

	@Override
	public Brand newObject() {
		return new Brand();
	}

	/**
	 * Reads only the Brand and ImageUrl keys; id, sortLetters, the flags and the alias keep their
	 * current values.
	 */
	@Override
	public void praseFromJson(JsonListUtils json) {
		setBrand(json.getString("Brand"));
		setUrl(json.getString("ImageUrl"));
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setHotBrand(boolean isHotBrand) {
		this.isHotBrand = isHotBrand;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setUrl(String url) {
		Url = url;
	}

	@Override
	public String toString() {
		return "Brand [Brand=" + Brand + ", sortLetters=" + sortLetters + ", Url=" + Url + "]";
	}
}
