/*
 * Gson target for a paged list of shops, holding the page count, a count and the shops themselves,
 * plus a readable toString.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoresListData extends BaseBean {

  @SerializedName("TotalPage")
  private int totalPage;
  @SerializedName("Count")
  private int count;
  @SerializedName("Shops")
  private ArrayList<Shop> shopList;

  @Override
  public String toString() {
    return "StoresListData{" +
      "totalPage=" + totalPage +
      ", count=" + count +
      ", shopList=" + shopList +
      '}';
  }
}
