/*
 * Describes one menu entry read from JSON. Callers get a display name, a numeric type chosen by
 * AppKey, and whether the entry carries a web link.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Menus implements ListItem {

	private String MenuName;

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	private int CategoryId;
	
	private String DirectUrl;
	
	private String AppKey;
	
	/**
	 * Returns an empty string instead of null when no name was parsed.
	 */
	public String getMenuName() {
		return  MenuName==null?"":MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getDirectUrl() {
		return DirectUrl;
	}

	public void setDirectUrl(String directUrl) {
		DirectUrl = directUrl;
	}

	public String getAppKey() {
		return AppKey;
	}

	/**
	 * Matches AppKey against five known keys and maps them to 1 through 5; any other key,
	 * including null, gives 6. For example, "Board" gives 4 and "Other" gives 6.
	 */
	public int getType(){
		int type = 6; // 默认 H5 链接跳转
		if("Headline".equals(AppKey)){   //精选
			type = 1;
		}
		else if("Follow".equals(AppKey)){  //关注
			type = 2;
		}
		else if("QAndA".equals(AppKey)){  //问答
			type = 3;
		}
		else if("Board".equals(AppKey)){   //社区
			type = 4;
		}
		else if("ArticleCategory".equals(AppKey)){  //攻略
			type = 5;
		}

		return type;
	}

	/**
	 * Depends only on DirectUrl, not on getType, so an entry can have a known AppKey and still
	 * report a link.
	 */
	public boolean isH5(){
		return !TextUtils.isEmpty(DirectUrl);
	}

	public void setAppKey(String appKey) {
		AppKey = appKey;
	}

	@Override
	public Menus newObject() {
		return new Menus();
	}

	@Override
	public void praseFromJson(JsonHelper jr) {
		setMenuName(jr.getString("MenuName"));
		setDirectUrl(jr.getString("DirectUrl"));
		setAppKey(jr.getString("AppKey"));
		setCategoryId(jr.getInt("CategoryId"));
	}

}
