/*
 * Response that extends BaseBean with a Data payload read from the JSON key "Data", which holds a
 * back-button label, a channel name and a deep-link scheme.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BackAppData extends BaseBean {

  @SerializedName("Data")
  private Data data;

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  /**
   * As a non-static inner class, every Data keeps a reference to its enclosing BackAppData, so
   * Java serialization of a Data also writes that object.
   */
  public class Data implements Serializable {

    private String BtnText; // 返回按钮文案
    private String ChanelName; // 渠道名称
    private String Scheme;//deeplink

    public String getBtnText() {
      return BtnText;
    }

    public String getChanelName() {
      return ChanelName;
    }

    public String getScheme() {
      return Scheme;
    }

    public void setBtnText(String btnText) {
      BtnText = btnText;
    }

    public void setChanelName(String chanelName) {
      ChanelName = chanelName;
    }

    public void setScheme(String scheme) {
      Scheme = scheme;
    }
  }

}
