/*
 * Holds one hot-search-word record (id, word, creation time and on/off flag) as strings, filled
 * from JSON through the ListItem methods praseFromJson and newObject or set directly.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class SearchList implements ListItem
{
  private String CreateTime, HotWord, id, OnOff;

  public SearchList()
  {

  }

  public String getCreateTime()
  {
    return CreateTime;
  }

  public String getHotWord()
  {
    return HotWord;
  }

  public String getId()
  {
    return id;
  }

  public String getOnOff()
  {
    return OnOff;
  }


  @Override
  public void praseFromJson(JsonHelper json)
 {
    // Each field is read from its key when present, otherwise from json.getString("null"), so what
    // a missing key produces depends on JsonHelper.
    this.id=(json.hasKey("") ? json.getString("") : json.getString("null"));
    this.CreateTime=(json.hasKey("CreateTime") ? json.getString("CreateTime") : json.getString("null"));
    this.HotWord=(json.hasKey("HotWord") ? json.getString("HotWord") : json.getString("null"));
    this.OnOff=(json.hasKey("OnOff") ? json.getString("OnOff") : json.getString("null"));
  }

  public void setCreateTime(String CreateTime)
  {
    this.CreateTime = CreateTime;
  }

  public void setHotWord(String HotWord)
  {
    this.HotWord = HotWord;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setOnOff(String onOff)
  {
    OnOff = onOff;
  }

  public String toString()
  {
    return "SearchList [id=" + id + ", HotWord=" + HotWord +", OnOff=" + OnOff + ", CreateTime=" + CreateTime;
  }

  @Override
  public SearchList newObject()
  {
    // Returns a fresh, empty instance rather than a copy; its fields stay null until praseFromJson
    // or the setters run.
    return new SearchList();
  }

  /**
   * Only HotWord is set; the other fields stay null.
   */
  public SearchList(String HotWord)
  {
    this.HotWord = HotWord;
  }
}
