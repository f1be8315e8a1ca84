/*
 * Stores state for a notification dialog: three flags, two long values and a use count. It has
 * only accessors and toString, so any rule that sets or compares these values lives outside this
 * class.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class NotifyDialogStatus
  implements Serializable
{
  /**
   * Set to false explicitly, which is the same as the default isShow gets. The setters drop the is
   * prefix, so setMoreThanOneDay writes isMoreThanOneDay.
   */
  private boolean isMoreThanOneDay = false;
  private boolean isMoreThanSixtys = false;
  private boolean isShow;
  /**
   * Plain long values. Nothing here states their unit or compares them, and toString prints them
   * as raw numbers.
   */
  private long updataTime;
  private int useCount;
  private long useTime;

  public long getUpdataTime()
  {
    return this.updataTime;
  }

  public int getUseCount()
  {
    return this.useCount;
  }

  public long getUseTime()
  {
    return this.useTime;
  }

  public boolean isMoreThanOneDay()
  {
    return this.isMoreThanOneDay;
  }

  public boolean isMoreThanSixtys()
  {
    return this.isMoreThanSixtys;
  }

  public boolean isShow()
  {
    return this.isShow;
  }

  public void setMoreThanOneDay(boolean moreThanOneDay)
  {
    this.isMoreThanOneDay = moreThanOneDay;
  }

  public void setMoreThanSixtys(boolean moreThanSixtys)
  {
    this.isMoreThanSixtys = moreThanSixtys;
  }

  public void setShow(boolean show)
  {
    this.isShow = show;
  }

  public void setUpdataTime(long updataTime)
  {
    this.updataTime = updataTime;
  }

  public void setUseCount(int useCount)
  {
    this.useCount = useCount;
  }

  public void setUseTime(long useTime)
  {
    this.useTime = useTime;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("NotifyDialogStatus{updataTime=").append(this.updataTime).append(", useCount=").append(this.useCount).append(", useTime=").append(this.useTime).append(", isMoreThanOneDay=").append(this.isMoreThanOneDay).append(", isMoreThanSixtys=").append(this.isMoreThanSixtys).append(", isShow=").append(this.isShow).append('}');
    return builder.toString();
  }
}
