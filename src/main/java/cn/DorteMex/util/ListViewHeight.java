package cn.DorteMex.util;

import android.widget.ListView;

/**
 * 嵌在滚动布局里的 ListView 按全部条目设置高度，计算见 ListViewUtil
 */
public class ListViewHeight {

    public static void setListViewHeight(ListView listView) {
        ListViewUtil.setListViewHeight(listView);
    }

    public static void a(ListView listView) {
        ListViewUtil.setListViewHeight(listView);
    }
}
