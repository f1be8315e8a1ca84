/*
 * Abstract BaseAdapter that requires subclasses to accept data, replaced or appended, and to clear
 * it.
 */
package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.widget.BaseAdapter;

import cn.dortemex.baseutility.bean.ListItem;

import java.util.List;

public abstract class MyBaseAdapter extends BaseAdapter {

    /**
     * 给外部设置数据的接口
     */
    public abstract <T extends ListItem> void setData(boolean refresh, List<T> data);

    public abstract void clear();
}
