/*
 * Serializable holder for one recommended shop: its id, short name, distance, image, comment rate,
 * order count, exposure URI and product list, plus a text formatter for the rate. Each field is
 * set and read through plain accessors, except the first-product lookup and the rate formatting.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class RecommendShopInfo implements Serializable {

  private int shopId;
  private String simpleName;
  private double distance;
  private String shopImageUrl;
  private float shopCommentRate;
  private List<ProductInShop> products;
  private ProductInShop localProduct;
  private int totalOrderCount;
  private String exposeUri;

  public double getDistance() {
    return distance;
  }

  public String getExposeUri() {
    return exposeUri;
  }

  /**
   * Returns the first entry of products, or null when the list is null or empty.
   */
  public ProductInShop getLocalProduct() {
    if (products != null && !products.isEmpty()) {
      return products.get(0);
    } else {
      return null;
    }
  }

  public List<ProductInShop> getProducts() {
    return products;
  }

  public float getShopCommentRate() {
    return shopCommentRate;
  }

  /**
   * Zero is returned as "0". Any other rate is formatted with two decimals and no forced leading
   * zero, so 4.567 gives "4.57" and 0.5 gives ".50".
   */
  public String getShopCommentRateStr() {
    if (shopCommentRate == 0) {
      return "0";
    } else {
      return new DecimalFormat("#.00").format(shopCommentRate);
    }
  }

  public int getShopId() {
    return shopId;
  }

  public String getShopImageUrl() {
    return shopImageUrl;
  }

  public String getSimpleName() {
    return simpleName;
  }

  public int getTotalOrderCount() {
    return totalOrderCount;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public void setExposeUri(String exposeUri) {
    this.exposeUri = exposeUri;
  }

  public void setProducts(List<ProductInShop> products) {
    this.products = products;
  }

  public void setShopCommentRate(float shopCommentRate) {
    this.shopCommentRate = shopCommentRate;
  }

  public void setShopId(int shopId) {
    this.shopId = shopId;
  }

  public void setShopImageUrl(String shopImageUrl) {
    this.shopImageUrl = shopImageUrl;
  }

  public void setSimpleName(String simpleName) {
    this.simpleName = simpleName;
  }

  public void setTotalOrderCount(int totalOrderCount) {
    this.totalOrderCount = totalOrderCount;
  }
}
