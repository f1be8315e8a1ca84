/*
 * Represents one category entry parsed from JSON through the ListItem pair newObject and
 * praseFromJson, plus two client-side flags, ischeck and isload. The flags are never read from
 * JSON, so every new or parsed item starts with both false until their setters are called.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class CategoryList implements ListItem {

	private int id;
	private String name;
	private String code;
	private String describe ;
	private String image;
	private int type;
	private int topicsId;
	/**
	 * praseFromJson leaves these two flags untouched, so they keep any value set before or after
	 * parsing.
	 */
	private boolean ischeck = false;
	private boolean isload = false;

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public boolean isload() {
		return isload;
	}

	public void setIsload(boolean isload) {
		this.isload = isload;
	}

	/**
	 * 是否关注
	 */
	private int IsAttention;

	/**
	 * 用户关注数
	 */
	private int AttentionCount;

	/**
	 * Gives the list parser a fresh empty instance to fill; its two flags start false.
	 */
	@Override
	public CategoryList newObject() {
		return new CategoryList();
	}

	/**
	 * Key names must match the JSON exactly, and their case is mixed: most are lowercase, but
	 * "IsAttention" and "AttentionCount" are capitalized. What a missing key produces is up to
	 * JsonHelper.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setId(jsonReader.getInt("id"));
		setName(jsonReader.getString("name"));
		setCode(jsonReader.getString("code"));
		setDescribe(jsonReader.getString("describe"));
		setImage(jsonReader.getString("image"));
		setType(jsonReader.getInt("type"));
		setTopicsId(jsonReader.getInt("topicsId"));
		setIsAttention(jsonReader.getInt("IsAttention"));
		setAttentionCount(jsonReader.getInt("AttentionCount"));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTopicsId() {
		return topicsId;
	}

	public void setTopicsId(int topicsId) {
		this.topicsId = topicsId;
	}

	public int getIsAttention() {
		return IsAttention;
	}

	public void setIsAttention(int isAttention) {
		IsAttention = isAttention;
	}

	public int getAttentionCount() {
		return AttentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		AttentionCount = attentionCount;
	}

}
