/*
 * Groups the channel modules of one home-page group with an update time and a group index. The
 * fields are filled either by Gson through the @SerializedName keys or by praseFromJson through
 * JsonUtil.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.domain.BaseBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageModuleData extends BaseBean implements ListItem{
   @SerializedName("UpdateTime")
   private String updateTime;
   @SerializedName("ModuleInfo")
   private List<ChannelModuleInfoBean> moduleInfo;
   @SerializedName("GroupIndex")
   private int groupIndex;

   public int getGroupIndex() {
      return groupIndex;
   }

   public List<ChannelModuleInfoBean> getModuleInfo() {
      return moduleInfo;
   }

   public String getUpdateTime() {
      return updateTime;
   }

   @Override
   public void praseFromJson(JsonUtil jsonUtil) {
      setUpdateTime(jsonUtil.getString("UpdateTime"));
      // A new ChannelModuleInfoBean is handed to getListItems for the ModuleInfo entries. That
      // class's praseFromJson does not read SkinInfo, ModuleWelfareInfo or CarMadeHeadlines.
      setModuleInfo(jsonUtil.getListItems("ModuleInfo",new ChannelModuleInfoBean()));
      setGroupIndex(jsonUtil.getInt("GroupIndex"));
   }

   public void setGroupIndex(int groupIndex) {
      this.groupIndex = groupIndex;
   }

   public void setModuleInfo(List<ChannelModuleInfoBean> moduleInfo) {
      this.moduleInfo = moduleInfo;
   }

   public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }

   @Override
   public HomePageModuleData newObject() {
      // Returns a new empty instance, not a copy of this one.
      return new HomePageModuleData();
   }
}
