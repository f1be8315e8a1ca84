/*
 * Serializable wrapper for a recommended-shop reply: a status string plus the list of
 * RecommendShopInfo entries, both set and read through plain accessors.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendShopResponse implements Serializable {

  private String status;
  private List<RecommendShopInfo> result;

  public List<RecommendShopInfo> getResult() {
    return result;
  }

  public String getStatus() {
    return status;
  }

  public void setResult(List<RecommendShopInfo> result) {
    this.result = result;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
