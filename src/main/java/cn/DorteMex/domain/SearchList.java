package cn.DorteMex.domain;

import cn.DorteMex.util.JsonUtil;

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
  public void praseFromJson(JsonUtil json)
 {
    this.id=(json.p("") ? json.m("") : json.m("null"));
    this.CreateTime=(json.p("CreateTime") ? json.m("CreateTime") : json.m("null"));
    this.HotWord=(json.p("HotWord") ? json.m("HotWord") : json.m("null"));
    this.OnOff=(json.p("OnOff") ? json.m("OnOff") : json.m("null"));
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
    return new SearchList();
  }

  public SearchList(String HotWord)
  {
    this.HotWord = HotWord;
  }
}
