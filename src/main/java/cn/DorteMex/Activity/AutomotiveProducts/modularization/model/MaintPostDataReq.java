/*
 * Holds a serializable request for maintenance data, combining vehicle, position, shop, package
 * and product lists, chosen products and A/B test keys. Each field has a plain getter and setter.
 * The boxed fields (`Integer`, `Boolean`) and every reference stay null until set, so callers can
 * tell "not sent" from a zero or false value. `useShopStockStrategy` is the one primitive and
 * defaults to false. Lists are stored and returned by reference, so later changes to a passed list
 * show through the getters.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;
import java.util.List;

public class MaintPostDataReq implements Serializable {
  private List<String> abTests;
  private String activityId;
  private List<ChooseProduct> chooseProducts;
  private String invokedClient;
  private String invokedEvent;
  private String orderChannel;
  /**
   * Boxed `Integer`: null means no install type was given, which differs from 0.
   */
  private Integer orderInstallType;
  private String originalSkuId;
  private MaintPackageList packageList;
  private MaintPositionReq position;
  private List<MaintProductListReq> productList;
  /**
   * Boxed `Integer` here, while the bottom request stores `shopId` as a primitive `int`, so moving
   * values between them must handle null.
   */
  private Integer shopId;
  private Boolean showCardDetail;
  private String sourcePath;
  private Integer tagType;
  private VehicleBeanForMaint vehicle;
  /**
   * Primitive, so it is false unless set.
   */
  private boolean useShopStockStrategy;

  public List<String> getAbTests() {
    return abTests;
  }

  public String getActivityId() {
    return activityId;
  }

  public List<ChooseProduct> getChooseProducts() {
    return chooseProducts;
  }

  public String getInvokedClient() {
    return invokedClient;
  }

  public String getInvokedEvent() {
    return invokedEvent;
  }

  public String getOrderChannel() {
    return orderChannel;
  }

  public Integer getOrderInstallType() {
    return orderInstallType;
  }

  public String getOriginalSkuId() {
    return originalSkuId;
  }

  public MaintPackageList getPackageList() {
    return packageList;
  }

  public MaintPositionReq getPosition() {
    return position;
  }

  public List<MaintProductListReq> getProductList() {
    return productList;
  }

  public Integer getShopId() {
    return shopId;
  }

  public Boolean getShowCardDetail() {
    return showCardDetail;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  public Integer getTagType() {
    return tagType;
  }

  public VehicleBeanForMaint getVehicle() {
    return vehicle;
  }

  public boolean isUseShopStockStrategy() {
    return useShopStockStrategy;
  }

  public void setAbTests(List<String> abTests) {
    this.abTests = abTests;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setChooseProducts(List<ChooseProduct> chooseProducts) {
    this.chooseProducts = chooseProducts;
  }

  public void setInvokedClient(String invokedClient) {
    this.invokedClient = invokedClient;
  }

  public void setInvokedEvent(String invokedEvent) {
    this.invokedEvent = invokedEvent;
  }

  public void setOrderChannel(String orderChannel) {
    this.orderChannel = orderChannel;
  }

  public void setOrderInstallType(Integer orderInstallType) {
    this.orderInstallType = orderInstallType;
  }

  public void setOriginalSkuId(String originalSkuId) {
    this.originalSkuId = originalSkuId;
  }

  public void setPackageList(MaintPackageList packageList) {
    this.packageList = packageList;
  }

  public void setPosition(MaintPositionReq position) {
    this.position = position;
  }

  public void setProductList(List<MaintProductListReq> productList) {
    this.productList = productList;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  public void setShowCardDetail(Boolean showCardDetail) {
    this.showCardDetail = showCardDetail;
  }

  public void setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
  }

  public void setTagType(Integer tagType) {
    this.tagType = tagType;
  }

  public void setUseShopStockStrategy(boolean useShopStockStrategy) {
    this.useShopStockStrategy = useShopStockStrategy;
  }

  public void setVehicle(VehicleBeanForMaint vehicle) {
    this.vehicle = vehicle;
  }
}
