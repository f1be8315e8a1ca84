/*
 * Holds per-app configuration strings: user, app version, channel, device, token, secret, city
 * code and coordinates. Values are usually gathered through the nested SettingsBuilder, whose
 * chained setters record each field and whose build() copies them into a new instance through the
 * outer setters. Any field never set on the builder stays null in the result.
 */
package cn.DorteMex.ew.config;

//设置
public class Settings2 {

  /**
   * Fields have package access, and the class declares setters only, with no getters.
   */
  String userId;
  String appVersion;
  String channel;

  String deviceId;

  String token;

  String secret;

  // 城市编码
  String city;
  // 经纬度
  String region;

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  /**
   * Fluent builder: each setter stores its value and returns this builder, so calls chain in any
   * order and a later call for the same field overwrites an earlier one.
   */
  public static final class SettingsBuilder {

    private String userId;
    private String appVersion;
    private String channel;
    private String deviceId;
    private String token;
    private String secret;
    // 城市编码
    private String city;
    // 经纬度
    private String region;

    public SettingsBuilder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public SettingsBuilder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public SettingsBuilder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public SettingsBuilder setToken(String token) {
      this.token = token;

      return this;
    }

    public SettingsBuilder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public SettingsBuilder setCity(String city) {
      this.city = city;
      return this;
    }

    public SettingsBuilder setRegion(String region) {
      this.region = region;
      return this;
    }


    public SettingsBuilder setSecret(String secret) {
      this.secret = secret;
      return this;
    }

    /**
     * Creates a fresh Settings2 on each call, so one builder can produce several independent
     * instances; later builder changes do not reach instances already built.
     */
    public Settings2 build() {
      Settings2 settings2 = new Settings2();

      settings2.setUserId(userId);
      settings2.setAppVersion(appVersion);
      settings2.setChannel(channel);
      settings2.setToken(token);
      settings2.setDeviceId(deviceId);
      settings2.setCity(city);
      settings2.setRegion(region);
      settings2.setSecret(secret);
      return settings2;
    }
  }
}
