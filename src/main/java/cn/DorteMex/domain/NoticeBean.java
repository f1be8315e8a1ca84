/*
 * Carries a notice's title, content, type name, icon, link and display colors, all as plain
 * strings, with no parsing or checking of its own.
 */
package cn.DorteMex.domain;

/**
 * Every member declared here is a plain getter or setter over one field.
 */
public class NoticeBean extends BaseBean
{
  /**
   * BackgroundColor, BgTransparent and ContentColor are stored as strings, so this class never
   * checks that they hold valid colors or numbers.
   */
  private String BackgroundColor;
  private String BgTransparent;
  private String Content;
  private String ContentColor;
  private String Icon;
  private String Title;
  private String TypeName;
  /**
   * Url is kept exactly as given; nothing here checks its form.
   */
  private String Url;

  public String getBackgroundColor()
  {
    return this.BackgroundColor;
  }

  public String getBgTransparent()
  {
    return this.BgTransparent;
  }

  public String getContent()
  {
    return this.Content;
  }

  public String getContentColor()
  {
    return this.ContentColor;
  }

  public String getIcon()
  {
    return this.Icon;
  }

  public String getTitle()
  {
    return this.Title;
  }

  public String getTypeName()
  {
    return this.TypeName;
  }

  public String getUrl()
  {
    return this.Url;
  }

  public void setBackgroundColor(String backgroundColor)
  {
    this.BackgroundColor = backgroundColor;
  }

  public void setBgTransparent(String bgTransparent)
  {
    this.BgTransparent = bgTransparent;
  }

  public void setContent(String content)
  {
    this.Content = content;
  }

  public void setContentColor(String contentColor)
  {
    this.ContentColor = contentColor;
  }

  public void setIcon(String icon)
  {
    this.Icon = icon;
  }

  public void setTitle(String title)
  {
    this.Title = title;
  }

  public void setTypeName(String typeName)
  {
    this.TypeName = typeName;
  }

  public void setUrl(String url)
  {
    this.Url = url;
  }
}
