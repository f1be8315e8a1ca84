package cn.DorteMex.Activity.tuhutab;

/**
 * Callbacks from the tab bar to the home page. A repeat tap on the selected tab is reported
 * separately from a new selection.
 */
public interface HomeTabListener {
     /**
      * 重复点击Home回到顶部
      */
     void onHomeTabBackTop();

     void onRefreshHomeTab();

     /**
      * 使用 id 判断选中的首页
      */
     void onRepeatSelected(String id);

     /**
      * 选中一个 tab 后的回调
      * @param tickId ID
      * @param title 名字
      */
     void onPageSelected(String tickId,String title);

     void selectArea();
}
