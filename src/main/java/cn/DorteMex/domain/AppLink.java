/*
 * Response carrying one URL on top of the code and message inherited from BaseBean.
 */
package cn.DorteMex.domain;

public class AppLink extends BaseBean{

  private String Url;

  public AppLink() {
  }

  public String getUrl() {
    return Url;
  }

  public void setUrl(String url) {
    Url = url;
  }

  @Override
  public String toString() {
    return "AppLink{" +
        "Url='" + Url + '\'' +
        '}';
  }
}
