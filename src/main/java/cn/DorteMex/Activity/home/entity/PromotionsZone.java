/*
 * Wraps a promotions payload in a BaseBean. One DataBean holds two product lists, bargain items
 * and zero-activity items, and each list has its own H5 link. Both item classes have the same
 * fields and format prices on read: the setters store the raw string, and the price getters pass
 * it through StringUtil.formatPriceString each time. Field names are capitalized as they stand, so
 * any parser that binds by field name needs keys spelled the same way.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class PromotionsZone extends BaseBean {
  /**
   * Null until setData is called or a parser fills it, so callers must check before reading the
   * lists.
   */
  private DataBean Data;

  public DataBean getData() {
    return Data;
  }

  public void setData(DataBean Data) {
    this.Data = Data;
  }

  public static class DataBean implements Serializable {

    /**
     * Each section link is kept beside its own list, so a section can be shown or opened
     * independently of the other.
     */
    private String BargainLinkH5;
    private String ZeroActivityLinkH5;

    private List<BargainBean> Bargain;
    private List<ZeroActivityBean> ZeroActivity;

    public List<BargainBean> getBargain() {
      return Bargain;
    }

    public String getBargainLinkH5() {
      return BargainLinkH5;
    }

    public List<ZeroActivityBean> getZeroActivity() {
      return ZeroActivity;
    }

    public String getZeroActivityLinkH5() {
      return ZeroActivityLinkH5;
    }

    public void setBargain(List<BargainBean> Bargain) {
      this.Bargain = Bargain;
    }

    public void setBargainLinkH5(String BargainLinkH5) {
      this.BargainLinkH5 = BargainLinkH5;
    }

    public void setZeroActivity(List<ZeroActivityBean> ZeroActivity) {
      this.ZeroActivity = ZeroActivity;
    }

    public void setZeroActivityLinkH5(String ZeroActivityLinkH5) {
      this.ZeroActivityLinkH5 = ZeroActivityLinkH5;
    }

    /**
     * One zero-activity product card. Counts and prices are kept as strings exactly as received.
     */
    public static class ZeroActivityBean implements Serializable {
      private String Image;
      private String NumOfApplications;
      private String OriginPrice;
      private String Pid;
      private String Price;

      public String getImage() {
        return Image;
      }

      public String getNumOfApplications() {
        return NumOfApplications;
      }

      /**
       * Returns the formatted form, not the stored one. The raw value stays in the field for
       * serialization.
       */
      public String getOriginPrice() {
        return StringUtil.formatPriceString(OriginPrice);
      }

      public String getPid() {
        return Pid;
      }

      public String getPrice() {
        return StringUtil.formatPriceString(Price);
      }

      public void setImage(String Image) {
        this.Image = Image;
      }

      public void setNumOfApplications(String NumOfApplications) {
        this.NumOfApplications = NumOfApplications;
      }

      /**
       * Stores the value unformatted, and formatting happens only in the getter.
       */
      public void setOriginPrice(String OriginPrice) {
        this.OriginPrice = OriginPrice;
      }

      public void setPid(String Pid) {
        this.Pid = Pid;
      }

      public void setPrice(String Price) {
        this.Price = Price;
      }
    }

    /**
     * Field-for-field the same as ZeroActivityBean but a separate type. A change to price handling
     * in one class must be repeated in the other.
     */
    public static class BargainBean implements Serializable {
      private String Image;
      private String NumOfApplications;
      private String OriginPrice;
      private String Pid;
      private String Price;

      public String getImage() {
        return Image;
      }

      public String getNumOfApplications() {
        return NumOfApplications;
      }

      /**
       * Same on-read formatting as the zero-activity item, applied to the raw stored string.
       */
      public String getOriginPrice() {
        return StringUtil.formatPriceString(OriginPrice);
      }

      public String getPid() {
        return Pid;
      }

      public String getPrice() {
        return StringUtil.formatPriceString(Price);
      }

      public void setImage(String Image) {
        this.Image = Image;
      }

      public void setNumOfApplications(String NumOfApplications) {
        this.NumOfApplications = NumOfApplications;
      }

      public void setOriginPrice(String OriginPrice) {
        this.OriginPrice = OriginPrice;
      }

      public void setPid(String Pid) {
        this.Pid = Pid;
      }

      public void setPrice(String Price) {
        this.Price = Price;
      }
    }

  }
}
