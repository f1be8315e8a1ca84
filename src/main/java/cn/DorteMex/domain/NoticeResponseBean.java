/*
 * Wraps a single NoticeBean in TipInfo, which stays null until setTipInfo is called.
 */
package cn.DorteMex.domain;

public class NoticeResponseBean extends BaseBean
{
  private NoticeBean TipInfo;

  public NoticeBean getTipInfo()
  {
    return this.TipInfo;
  }

  public void setTipInfo(NoticeBean tipInfo)
  {
    this.TipInfo = tipInfo;
  }
}
