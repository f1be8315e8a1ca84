/*
 * Holds one selectable service or product row: plain getters and setters carry its IDs, name,
 * prices, count, remark, image, order type, type code and purchaseRestriction, alongside UI state
 * such as isCheck, isSpread and isSupoort. It implements ListItem, but its praseFromJson leaves
 * every field untouched, so an instance gets data only through the setters or its public fields. A
 * row can also hold a HeadTirePressureService and a list of NewInstallService entries, which
 * toString prints through their own toString.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class TrieServiceDataList implements ListItem {

  /**
   * Kept as an int rather than a boolean and starts at 0; in this class only its getter, setter
   * and toString touch it.
   */
  public int isSpread = 0;

  /**
   * Public, so callers can write it directly or through setCheck; both paths change the same field
   * that isCheck() returns.
   */
  public boolean isCheck;

  public String isCheckName;
  /**
   * Starts as the empty string, unlike the other String fields, which stay null until set.
   */
  public String OptionalFieldName = "";

  private String Count;
  private String DisplayName;
  private String Price;
  private String ProductID;
  private String Remark;
  private String MarketingPrice;
  /**
   * An int, so it reads as 0 until setPurchaseRestriction is called.
   */
  private int purchaseRestriction;
  private String VariantID;

  private List<NewInstallService> installServices;



  private HeadTirePressureService Service;

    public String getIsCheckName() {
        return isCheckName;
    }

    public void setIsCheckName(String isCheckName) {
        this.isCheckName = isCheckName;
    }

    public String getOptionalFieldName() {
        return OptionalFieldName;
    }

    public void setOptionalFieldName(String optionalFieldName) {
        OptionalFieldName = optionalFieldName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }
    public List<NewInstallService> getInstallServices(){
        return installServices;
    }

    public void setInstallServices(List<NewInstallService> installServices) {
        this.installServices = installServices;
    }

    public HeadTirePressureService getService() {
        return Service;
    }

    public void setService(HeadTirePressureService service) {
        Service = service;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Public like isCheckName and OptionalFieldName, so callers may bypass getImgUrl and
     * setImgUrl; Java allows the declaration to follow the accessors that use it.
     */
    public String ImgUrl;

  public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getVariantID() {
        return VariantID;
    }

    public void setVariantID(String variantID) {
        VariantID = variantID;
    }

 private String OrderType;
 private int type;

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
    public boolean isSupoort;

  public int getIsSpread() {
    return isSpread;
  }

  public int getPurchaseRestriction() {
    return purchaseRestriction;
  }

  public void setPurchaseRestriction(int purchaseRestriction) {
    this.purchaseRestriction = purchaseRestriction;
  }

  public void setIsSpread(int isSpread) {
    this.isSpread = isSpread;
  }



  public String getCount() {
    return Count;
  }

  public void setCount(String Count) {
    this.Count = Count;
  }

  public String getDisplayName() {
    return DisplayName;
  }

  public void setDisplayName(String DisplayName) {
    this.DisplayName = DisplayName;
  }

  public String getPrice() {
    return Price;
  }

  public void setPrice(String Price) {
    this.Price = Price;
  }

  public String getProductID() {
    return ProductID;
  }

  public void setProductID(String ProductID) {
    this.ProductID = ProductID;
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String Remark) {
    this.Remark = Remark;
  }


 /**
  * 辅助参数
  */
  public boolean isCheck() {
    return isCheck;
  }
  public void setCheck(boolean check) {
    isCheck = check;
  }

  public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSupoort() {
    return isSupoort;
  }

  public void setSupoort(boolean supoort) {
    isSupoort = supoort;
  }

  /**
   * Returns a new blank instance with every field at its default, not a copy of this one.
   */
  @Override
  public TrieServiceDataList newObject() {
    return new TrieServiceDataList();
  }

  @Override
  public void praseFromJson(JsonHelper jsonHelper) {
    // Nothing is parsed here; the fields are filled through the setters.
  }

  /**
   * Prints null for any unset reference, and Service and installServices appear through their own
   * toString, so the output grows with the nested list.
   */
  @Override
  public String toString() {
    return "TrieServiceDataList{" +
        "isSpread=" + isSpread +
        ", isSupoort=" + isSupoort +
        ", isCheck=" + isCheck +
        ", isCheckName='" + isCheckName + '\'' +
        ", OptionalFieldName='" + OptionalFieldName + '\'' +
        ", ImgUrl='" + ImgUrl + '\'' +
        ", OrderType='" + OrderType + '\'' +
        ", type=" + type +
        ", ProductID='" + ProductID + '\'' +
        ", VariantID='" + VariantID + '\'' +
        ", Price='" + Price + '\'' +
        ", DisplayName='" + DisplayName + '\'' +
        ", Remark='" + Remark + '\'' +
        ", MarketingPrice='" + MarketingPrice + '\'' +
        ", Count='" + Count + '\'' +
        ", purchaseRestriction=" + purchaseRestriction +
        ", Service=" + Service +
        ", installServices=" + installServices +
        '}';
  }
}
