/*
 * Carries the user's points, read by Gson from the UserIntegral key and stored as a double. The
 * getter truncates toward zero, so 12.9 becomes 12.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:用户积分model
 */
public class UserIntegralBean extends BaseBean {

  @SerializedName("UserIntegral")
  private double userIntegral;

  public int getUserIntegral() {
    return (int) userIntegral;
  }

  public void setUserIntegral(int userIntegral) {
    this.userIntegral = userIntegral;
  }
}
