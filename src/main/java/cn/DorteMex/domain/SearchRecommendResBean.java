/*
 * Generic response wrapper read with Gson: a code, a message and a query id, plus a payload of
 * type T and packages of type K.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchRecommendResBean<T, K>
  implements Serializable
{
  private String Code;

  /**
   * Gson reads this field from either Data or recItemList and writes it back as Data. Packages
   * works the same way with packageItems.
   */
  @SerializedName(alternate={"recItemList"}, value="Data")
  private T Data;
  private String Message;

  @SerializedName(alternate={"packageItems"}, value="Packages")
  private K Packages;
  private String queryId;

  public String getCode()
  {
    return this.Code;
  }

  public T getData()
  {
    return this.Data;
  }

  public String getMessage()
  {
    return this.Message;
  }

  public K getPackages()
  {
    return this.Packages;
  }

  public String getQueryId()
  {
    return this.queryId;
  }

  public boolean isSuccessful()
  {
    // TextUtils.equals accepts null, so a missing code yields false. Only the exact string 1
    // counts as success, not 01 or 1.0.
    return TextUtils.equals("1", getCode());
  }

  public void setCode(String code)
  {
    this.Code = code;
  }

  public void setData(T data)
  {
    this.Data = data;
  }

  public void setMessage(String message)
  {
    this.Message = message;
  }

  public void setPackages(K packages)
  {
    this.Packages = packages;
  }
}
