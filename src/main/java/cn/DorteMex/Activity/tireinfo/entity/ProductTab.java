/*
 * Holds one product tag with its colour and a show-on-picture flag, copied from the JSON keys Tab,
 * Color and IsShowOnPic; ProductDetailEntity builds its Tabs list from these objects through
 * getList.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

/**
 *
 * 商品标签实体类
 *
 */
public class ProductTab implements ListItem {

        private String Tab;
        /**
         * Colour is kept as the raw JSON string; no format is checked here.
         */
        private String Color;
        private boolean IsShowOnPic;
        public String getColor() {
            return Color;
        }
        public String getTab() {
            return Tab;
        }
        /**
         * Named isShowOnPic while the field and the JSON key are IsShowOnPic, so setShowOnPic is
         * its matching setter.
         */
        public boolean isShowOnPic() {
            return IsShowOnPic;
        }
        public void setColor(String color) {
            Color = color;
        }
        public void setShowOnPic(boolean isShowOnPic) {
            IsShowOnPic = isShowOnPic;
        }
        public void setTab(String tab) {
            Tab = tab;
        }
        @Override
        public ProductTab newObject() {
            return new ProductTab();
        }

        @Override
        public void praseFromJson(JsonWrapper jsonObject) {
            setTab(jsonObject.getString("Tab"));
            setShowOnPic(jsonObject.getBoolean("IsShowOnPic"));
            setColor(jsonObject.getString("Color"));
        }

}
