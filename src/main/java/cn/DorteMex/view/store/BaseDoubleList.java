/*
 * Base view for a two-level picker in which a group list drives a child list, each backed by a
 * BaseDoubleListAdapter that a subclass supplies. Subclasses assign both adapters, inflate a
 * layout containing double_list1 and double_list2, and then call initView to bind them. Taps on
 * either list go to onBaseItemClick with a flag saying which list was tapped. setData swaps in a
 * new source list and asks the subclass to rebuild, while Open and Close bring the adapters' check
 * and select strings and row lists back into line.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDoubleList<E> extends LinearLayout {

    protected ListView listView1, listView2;
    protected DoubleClickCallBack mDoubleClickCallBack;
    protected BaseDoubleListAdapter<E> baseDoubleListAdapter1, baseDoubleListAdapter2;
    protected List<E> mTopCategories = new ArrayList<>();
    protected CategoryChangeListener mItemClick;

    protected List<E> allList = new ArrayList<>();


    protected LocationChangeListener mILocationChange;

    protected String lat = "";
    protected String lng = "";

    /**
     * checkgposition and checkcposition are the committed group and child rows. Open scrolls
     * listView1 and listView2 to them, and Close reloads children for checkgposition.
     */
    protected int checkgposition = 0;//默认选择
    protected int checkcposition = 0;

    protected int tempgposition = 0;

    protected boolean ischeckgroup = false;

    protected TuHuApplication tuHuApplication = TuHuApplication.getInstance();

    /**
     * Keyed by an integer position and emptied both by clear() and by setData whenever a new list
     * arrives.
     */
    protected Map<Integer, List<E>> categoriesMap = new HashMap<>();

    public BaseDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract List<E> topCategories();

    public abstract List<E> getCategories(int tempgposition);

    /**
     * When adapter 2 is flagged as changed, its children for checkgposition are reloaded, unless
     * its row list is empty and its check string differs from the hard-coded label literal, in
     * which case the list is emptied. When it is not flagged, the list is emptied. The check
     * string must not be null, and no refresh is issued here.
     */
    public void Close() {
        if (baseDoubleListAdapter2.isChange()) {
            if (baseDoubleListAdapter2.getTopCategories().size() == 0 && !baseDoubleListAdapter2.getCheckString().equals("全部地区")) {
                baseDoubleListAdapter2.setTopCategories(null);
            } else {
                baseDoubleListAdapter2.setTopCategories(getCategories(checkgposition));
            }
        } else baseDoubleListAdapter2.setTopCategories(null);
    }

    /**
     * Copies each adapter's check string into its select string, refreshes both lists, then
     * scrolls to the checked rows. For example, a checkgposition of 3 brings group row 3 into
     * view.
     */
    public void Open() {
        if (!baseDoubleListAdapter1.getCheckString().equals(baseDoubleListAdapter1.getSelectString()))
            baseDoubleListAdapter1.setSelectString(baseDoubleListAdapter1.getCheckString());

        baseDoubleListAdapter1.notifyDataSetChanged();

        if (!baseDoubleListAdapter2.getCheckString().equals(baseDoubleListAdapter2.getSelectString()))
            baseDoubleListAdapter2.setSelectString(baseDoubleListAdapter2.getCheckString());

        baseDoubleListAdapter2.notifyDataSetChanged();

        listView1.setSelection(checkgposition);
        listView2.setSelection(checkcposition);
    }

    /**
     * Resets the cache and both adapters, including their check strings. Each adapter's clear()
     * already calls notifyDataSetChanged.
     */
    public void clear() {
        categoriesMap.clear();
        baseDoubleListAdapter1.clear();
        baseDoubleListAdapter2.clear();
    }

    public void setDoubleClickListener(DoubleClickCallBack doubleClickListener) {
        this.mDoubleClickCallBack = doubleClickListener;
    }

    /**
     * Set through setDoubleClickListener; this class only stores it in mDoubleClickCallBack.
     */
    public interface DoubleClickCallBack {
        void onItemSelected(int groupPosition, String group);

        void onItemDoubleClick(int childPosition, String child);
    }

    /**
     * Both adapter fields must be assigned before this runs, and both list IDs must be in the
     * inflated layout; otherwise findViewById returns null and the calls that follow fail.
     */
    public void initView() {
        listView1 = (ListView) findViewById(R.id.double_list1);
        listView2 = (ListView) findViewById(R.id.double_list2);
        listView1.setAdapter(baseDoubleListAdapter1);
        listView2.setAdapter(baseDoubleListAdapter2);
        listView1.setOnItemClickListener(new GroupItemClickListener(true));
        listView2.setOnItemClickListener(new GroupItemClickListener(false));
    }

    /**
     * One listener class serves both lists: isGroup is true for listView1 and false for listView2.
     */
    private class GroupItemClickListener implements AdapterView.OnItemClickListener {
        private boolean isGroup;

        GroupItemClickListener(boolean isGroup) {
            this.isGroup = isGroup;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onBaseItemClick(isGroup, parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

    public abstract void onBaseItemClick(boolean isGroup, AdapterView<?> parent, View view, int position, long id);

    /**
     * Passing the same list instance already held in allList does nothing, so repeated calls with
     * one list keep the current selections. A different list clears everything, becomes allList,
     * rebuilds mTopCategories through topCategories(), and then calls changeLocationData(true). A
     * null list only clears, and allList keeps its old value.
     */
    public void setData(List<E> topCategories) {
        if (topCategories != null) {
            if (topCategories == allList) {
                return;
            }
            clear();
            allList = topCategories;
            mTopCategories = topCategories();
            if (categoriesMap != null)
                categoriesMap.clear();
            changeLocationData(true);
        } else {
            clear();
        }
    }

    /**
     * Unlike clear(), this keeps the check strings and categoriesMap. It only empties both row
     * lists and location strings, then refreshes.
     */
    public void init() {
        baseDoubleListAdapter1.setTopCategories(null);
        baseDoubleListAdapter1.setLocationString("");
        baseDoubleListAdapter1.notifyDataSetChanged();

        baseDoubleListAdapter2.setTopCategories(null);
        baseDoubleListAdapter2.setLocationString("");
        baseDoubleListAdapter2.notifyDataSetChanged();
    }

    public abstract void changeLocationData(boolean change);

    public abstract void setmPC(String pc);

    public abstract void onChangePosition(int position);

    public interface LocationChangeListener {
        void onLocationChange(String all, String p, String pc, String c, String ca);

        void onLocationChangeText(String child);
    }

    public interface CategoryChangeListener {
        void onChangeLocationData(String id, String name);
    }

    public void setILocationChange(LocationChangeListener iLocationChange) {
        mILocationChange = iLocationChange;
    }

    public void setItemClick(CategoryChangeListener itemClick) {
        mItemClick = itemClick;
    }
}
