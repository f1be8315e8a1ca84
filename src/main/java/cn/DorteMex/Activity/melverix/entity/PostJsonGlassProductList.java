/*
 * Request body holding an API version, a channel and a payload, all set once in the constructor.
 * Calling toString turns it into a JSON string.
 */
package cn.DorteMex.Activity.melverix.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.Serializable;

public class PostJsonGlassProductList implements Serializable {

  public PostJsonGlassProductList(String apiVersion, String channel, PostGlassData postGlassData) {
    this.apiVersion = apiVersion;
    this.channel = channel;
    this.postGlassData = postGlassData;
  }

  @SerializedName("apiVersion")
  private String apiVersion;
  @SerializedName("channel")
  private String channel;
  /**
   * Written under the key "postData", not under the Java field name.
   */
  @SerializedName("postData")
  private PostGlassData postGlassData;
  /**
   * Builds a new Gson on each call. A default Gson leaves null fields out of the output.
   */
  @Override
  public String toString() {
    return new Gson().toJson(this);
  }

}
