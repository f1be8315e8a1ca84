/*
 * One tire fit suggestion for a hub: tire aspect ratio, width and rim, hub width, a best-match
 * flag, a percentage and a speed. All are held as text except the flag. praseFromJson fills each
 * field from its capitalised JSON key, and toString prints every field.
 */
package cn.DorteMex.Activity.Hub.DoMain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MatchTireEntity implements ListItem {
	private String tireAspectRatio;
	private String tireWidth;
	private String tireRim;
	private String hubWidth;
	/**
	 * Exposed as getIsBest and setIsBest rather than in the isBest form.
	 */
	private boolean isBest;
	private String percentage;
	private String speed;

	public String getTireAspectRatio() {
		return tireAspectRatio;
	}

	public void setTireAspectRatio(String tireAspectRatio) {
		this.tireAspectRatio = tireAspectRatio;
	}

	public String getTireWidth() {
		return tireWidth;
	}

	public void setTireWidth(String tireWidth) {
		this.tireWidth = tireWidth;
	}

	public String getTireRim() {
		return tireRim;
	}

	public void setTireRim(String tireRim) {
		this.tireRim = tireRim;
	}

	public String getHubWidth() {
		return hubWidth;
	}

	public void setHubWidth(String hubWidth) {
		this.hubWidth = hubWidth;
	}

	public boolean getIsBest() {
		return isBest;
	}

	public void setIsBest(boolean isBest) {
		this.isBest = isBest;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	@Override
	public String toString() {
		// Only percentage and speed are wrapped in single quotes, e.g. "tireWidth=225, ...,
		// percentage='80', speed='H'".
		return "MatchTireEntity{" + "tireAspectRatio=" + tireAspectRatio + ", tireWidth=" + tireWidth + ", tireRim="
				+ tireRim + ", hubWidth=" + hubWidth + ", isBest=" + isBest + ", percentage='" + percentage + '\''
				+ ", speed='" + speed + '\'' + '}';
	}

	@Override
	public MatchTireEntity newObject() {
		return new MatchTireEntity();
	}

	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		setTireAspectRatio(jsonParser.getString("TireAspectRatio"));
		setTireWidth(jsonParser.getString("TireWidth"));
		setTireRim(jsonParser.getString("TireRim"));
		setHubWidth(jsonParser.getString("HubWidth"));
		setIsBest(jsonParser.getBoolean("IsBest"));
		// Appending "" turns a null from getString into the four-letter text "null", which no
		// other field here does.
		setPercentage(jsonParser.getString("Percentage") + "");
		setSpeed(jsonParser.getString("Speed"));
	}
}
