/*
 * Holds seven strings, Name, PKID, Title, Description, Text, Picture and Url, and fills them from
 * JSON. Each field is set only from a key that is present; an absent key leaves that field null.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class UserPacketInfo implements ListItem {
	private String Name;
	private String PKID;
	private String Title;
	private String Description;
	private String Text;
	private String Picture;
	private String Url;

	public String getDescription() {
		return Description;
	}

	public String getName() {
		return Name;
	}

	public String getPKID() {
		return PKID;
	}

	public String getPicture() {
		return Picture;
	}

	public String getText() {
		return Text;
	}

	public String getTitle() {
		return Title;
	}

	public String getUrl() {
		return Url;
	}

	@Override
	public void praseFromJson(JsonHelper json) {
		// Checks hasKey before each getString, so a missing key yields null instead of whatever
		// getString returns for it; parsing into an object that already has values overwrites
		// every field, with null where the key is absent.
		setName(json.hasKey("Name") ? json.getString("Name") : null);
		setPKID(json.hasKey("PKID") ? json.getString("PKID") : null);
		setTitle(json.hasKey("Title") ? json.getString("Title") : null);
		setDescription(json.hasKey("Description") ? json
				.getString("Description") : null);
		setText(json.hasKey("Text") ? json.getString("Text") : null);
		setPicture(json.hasKey("Picture") ? json.getString("Picture") : null);
		setUrl(json.hasKey("Url") ? json.getString("Url") : null);
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPKID(String pKID) {
		PKID = pKID;
	}

	public void setPicture(String picture) {
		Picture = picture;
	}

	public void setText(String text) {
		Text = text;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUrl(String url) {
		Url = url;
	}

	@Override
	public String toString() {
		// Quotes every value, so a null field prints as 'null'.
		return "UserPacketInfo{" + "Name='" + Name + '\'' + ", PKID='" + PKID
				+ '\'' + ", Title='" + Title + '\'' + ", Description='"
				+ Description + '\'' + ", Text='" + Text + '\''
				+ ", Picture='" + Picture + '\'' + ", Url='" + Url + '\'' + '}';
	}

	/**
	 * Returns a fresh instance with all fields null.
	 */
	@Override
	public UserPacketInfo newObject() {
		return new UserPacketInfo();
	}
}
