/*
 * Shows a bottom dialog for picking a four-level address (province, city, district, street), with
 * one level per page of a pager and each page a vertical list backed by its own AreaPickerAdapter.
 * The caller passes each level in through the public setReset* methods or setAreaData. Each
 * level's setter loads its rows, empties the levels below, moves the pager to its page and, when a
 * preset name matches a row, selects that row and scrolls to it. Adapter click callbacks store the
 * chosen id, name and row in per-level fields and send the selection so far to the EventReporter.
 * modeSelect picks between interactive picking (RESET) and restoring a saved address (LOAD), and
 * tab titles, colours and underlines follow the pager's page through onPageSelected.
 */
package cn.DorteMex.widget.areaPicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.OrderCenterCore.content.OrderSonViewPager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.areaPicker.adapter.AreaPickerAdapter;
import cn.DorteMex.widget.areaPicker.adapter.AreaPagerAdapter;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.widget.areaPicker.bean.AreaAddress;
import analytics.EventReporter;

/**
 * The dialog is its own pager listener, its own click listener for the four tabs and the close
 * icon, and the item-click callback for all four adapters, so all user input arrives in methods of
 * this class.
 */
public class AreaPickerDialog extends LifecycleDialog implements ViewPager.OnPageChangeListener, View.OnClickListener, AreaPickerAdapter.AreaItemClickListener {

    /**
     * The four level constants serve three purposes: they are pager page indexes, indexes into
     * title, and the level tag given to each adapter. Because of this, the page order built in
     * addLayoutInflaterViewManager must stay province, city, district, street.
     */
    private static final int AREA_SELECT_PROVINCE = 0;
    private static final int AREA_SELECT_CITY = 1;
    private static final int AREA_SELECT_DISTRICT = 2;
    private static final int AREA_SELECT_STREET = 3;
    /**
     * Values of modeSelect. RESET is set in initView. LOAD is set by setAreaData, and nothing in
     * this class sets it back. In LOAD mode setCity and setArea report nothing, and the click
     * handlers re-run the setters with the stored lists.
     */
    private static final int MODE_SELECT_RESET = 4;
    private static final int MODE_SELECT_LOAD = 5;
    private Context mContext;
    private List<View> viewList;
    private OrderSonViewPager mViewPager;
    private TextView tvProvinceTitle;
    private TextView tvCityTitle;
    private TextView tvAreaTitle;
    private TextView tvStreetTitle;
    private RecyclerView provinceRecyclerView, cityRecyclerView, areaRecyclerView, streetRecyclerView;
    private View provinceLine, cityLine, areaLine, streetLine;
    private AreaPickerAdapter provinceAdapter;
    private AreaPickerAdapter cityAdapter;
    private AreaPickerAdapter areaAdapter;
    private AreaPickerAdapter streetAdapter;
    /**
     * Tab labels indexed by level. setResetAreaTextViewValue restores a tab to this placeholder
     * when its level has no selection. onProvinceItemClick compares provinceValue with the
     * province label.
     */
    private String[] title = {"省份", "城市", "区县", "街道"};
    /**
     * Colour strings passed to Color.parseColor: grey for inactive tabs and dark for the active
     * one.
     */
    private String areaDefault = "#999999";
    private String areaSelect = "#333333";
    /**
     * A name equal to pleaseSelect is never scrolled to in setCurrentItemMoveToPosition. A street
     * row named temporary reports the address but changes no stored field.
     */
    private String pleaseSelect = "请选择";
    private String temporary = "暂不选择";

    /**
     * Per-level row lists. Province and city hold shallow copies made by getAreaList. District and
     * street keep the caller's list object, so when getResetNull clears them, the caller's list is
     * emptied too.
     */
    private List<AreaAddress> provinceList;

    private List<AreaAddress> cityList;
    private List<AreaAddress> areaList;
    private List<AreaAddress> streetList;
    /**
     * The only outlet for selections. Every item-click handler returns at once while this is null,
     * and the setters report a preset match only when it is set.
     */
    private EventReporter resetAreaPickerDialogListener;
    /**
     * Index of the pager's current page. onPageSelectedIndex keeps it in step with the pager.
     */
    private int pageSelected;
    private int relativeWidth;

    /**
     * Selected id, display name and adapter row for each level. Positions start at 0 by Java
     * default and hold -1 after findPositionByName fails to find the name.
     */
    private int provinceId, cityId, areaId, streetId;
    private String provinceValue, cityValue, areaValue, streetValue;
    private int provincePosition, cityPosition, areaPosition, streetPosition;
    /**
     * Holds MODE_SELECT_RESET or MODE_SELECT_LOAD and decides whether setters report matches and
     * whether child levels are cleared on a click.
     */
    private int modeSelect;

    public AreaPickerDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AreaPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public AreaPickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    /**
     * Called from every constructor, so all views and adapters exist before any public setter
     * runs. Tabs and the close icon send their clicks to onClick, and the pager's page changes go
     * to onPageSelected.
     */
    private void initView() {
        setContentView(cn.DorteMex.android.R.layout.address_area_picker_view);
        tvProvinceTitle = findViewById(cn.DorteMex.android.R.id.province_title);
        tvProvinceTitle.setOnClickListener(this);
        tvStreetTitle = findViewById(cn.DorteMex.android.R.id.street_title);
        tvStreetTitle.setOnClickListener(this);
        tvCityTitle = findViewById(cn.DorteMex.android.R.id.city_title);
        tvCityTitle.setOnClickListener(this);
        tvAreaTitle = findViewById(cn.DorteMex.android.R.id.area_title);
        tvAreaTitle.setOnClickListener(this);
        provinceLine = findViewById(cn.DorteMex.android.R.id.province_line);
        streetLine = findViewById(cn.DorteMex.android.R.id.street_line);
        cityLine = findViewById(cn.DorteMex.android.R.id.city_line);
        areaLine = findViewById(cn.DorteMex.android.R.id.area_line);
        mViewPager = findViewById(cn.DorteMex.android.R.id.pager_order);
        // Touch on the pager is turned off here. The page changes made in this class all go
        // through onPageSelectedIndex or iniTabIndicator.
        mViewPager.setTouchEnabled(false);
        mViewPager.addOnPageChangeListener(this);
        findViewById(cn.DorteMex.android.R.id.relative_iconFontView).setOnClickListener(this);
        modeSelect = MODE_SELECT_RESET;
        // iniTabIndicator runs while pageSelected is still 0. The four pages and the pager adapter
        // are attached only on the next line.
        iniTabIndicator();
        addLayoutInflaterViewManager();
    }

    /**
     * Builds the four pages from one layout, each with its own RecyclerView, LinearLayoutManager
     * and an adapter tagged with its level constant, then hands them to the pager. viewList is
     * cleared first when it already exists, so a second call builds the page list afresh instead
     * of appending to it.
     */
    private void addLayoutInflaterViewManager() {
        if (viewList == null) {
            viewList = new ArrayList<>();
        } else {
            viewList.clear();
        }

        // Inflated with no parent and attachToRoot false, so the page's root layout params are not
        // applied here. The pager attaches the view later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(view);
        // A separate layout manager per list is required, because one LinearLayoutManager cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        provinceRecyclerView = view.findViewById(R.id.area_condition);
        List<AreaAddress> itemList = new ArrayList<>();
        provinceAdapter = new AreaPickerAdapter(mContext, AREA_SELECT_PROVINCE, this);
        // Each adapter starts with an empty list. Real rows arrive later through
        // setResetAreaAddressBean or setStreet.
        provinceAdapter.addData(itemList);
        provinceRecyclerView.setLayoutManager(linearLayoutManager);
        provinceRecyclerView.setAdapter(provinceAdapter);
        View viewCity = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(viewCity);
        LinearLayoutManager linearLayoutManagerCity = new LinearLayoutManager(mContext);
        linearLayoutManagerCity.setOrientation(RecyclerView.VERTICAL);
        cityRecyclerView = viewCity.findViewById(R.id.area_condition);
        List<AreaAddress> cityItemList = new ArrayList<>();
        cityAdapter = new AreaPickerAdapter(mContext, AREA_SELECT_CITY, this);
        cityAdapter.addData(cityItemList);
        cityRecyclerView.setLayoutManager(linearLayoutManagerCity);
        cityRecyclerView.setAdapter(cityAdapter);
        View viewArea = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(viewArea);
        LinearLayoutManager linearLayoutManagerArea = new LinearLayoutManager(mContext);
        linearLayoutManagerArea.setOrientation(RecyclerView.VERTICAL);
        areaRecyclerView = viewArea.findViewById(R.id.area_condition);
        List<AreaAddress> areaItemList = new ArrayList<>();
        areaAdapter = new AreaPickerAdapter(mContext, AREA_SELECT_DISTRICT, this);
        areaAdapter.addData(areaItemList);
        areaRecyclerView.setLayoutManager(linearLayoutManagerArea);
        areaRecyclerView.setAdapter(areaAdapter);
        View viewStreet = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(viewStreet);
        LinearLayoutManager linearLayoutManagerStreet = new LinearLayoutManager(mContext);
        linearLayoutManagerStreet.setOrientation(RecyclerView.VERTICAL);
        streetRecyclerView = viewStreet.findViewById(R.id.area_condition);
        List<AreaAddress> streetItemList = new ArrayList<>();
        streetAdapter = new AreaPickerAdapter(mContext, AREA_SELECT_STREET, this);
        streetAdapter.addData(streetItemList);
        streetRecyclerView.setLayoutManager(linearLayoutManagerStreet);
        streetRecyclerView.setAdapter(streetAdapter);
        AreaPagerAdapter viewPagerAdapter = new AreaPagerAdapter(viewList, title);
        mViewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * 初始化页面选中
     */
    private void iniTabIndicator() {
        // getViewHeight measures the view and returns it, but getWidth reports the laid-out width,
        // which is 0 before the first layout. In that case the fallback asks getTextViewWidth,
        // which then uses the measured width.
        relativeWidth = getViewHeight(tvProvinceTitle).getWidth();
        if (relativeWidth == 0)
            relativeWidth = getTextViewWidth(tvProvinceTitle);
        mViewPager.setCurrentItem(pageSelected);
    }

    /**
     * Returns a new ArrayList holding the same element objects, or null for a null or empty input.
     * For example, three beans give a new list of size 3 that shares all three objects, so
     * setCheck on an element also changes the caller's object.
     */
    public List<AreaAddress> getAreaList(List<AreaAddress> beans) {
        if (beans == null || beans.isEmpty()) return null;
        List<AreaAddress> addresBeanList = new ArrayList<>();
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            addresBeanList.add(beans.get(i));
        }
        return addresBeanList;
    }

    /**
     * 测量View的尺寸
     */
    private View getViewHeight(View view) {
        // UNSPECIFIED with size 0 lets the view take its natural size. The result can then be read
        // through getMeasuredWidth and getMeasuredHeight.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int hight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(width, hight);
        return view;
    }

    /**
     * After layout this returns the real width. Before layout getWidth is 0, so the view is
     * measured with spec 0, which is UNSPECIFIED with size 0, and the measured text width is
     * returned instead.
     */
    private int getTextViewWidth(TextView textView) {
        int w = textView.getWidth();
        if (w == 0) {
            textView.measure(0, 0);
            return textView.getMeasuredWidth();
        }
        return w;
    }

    /**
     * 页面切换
     */
    private void onPageSelectedIndex(int i) {
        // ViewPager calls onPageSelected only when the item actually changes. Selecting the
        // current page again therefore does not restyle the tabs.
        this.pageSelected = i;
        mViewPager.setCurrentItem(pageSelected);
    }

    /**
     * When position is -1, no scrolling or re-dispatch happens, but the pager still moves to page
     * index.
     */
    private void onItemAdapterContinuous(RecyclerView recyclerView, String value, int position, int index) {
        if (position != -1) {
            recyclerView.smoothScrollToPosition(position);
            AreaPickerAdapter provinceAdapter = (AreaPickerAdapter) recyclerView.getAdapter();
            // The row is looked up again by name, so the row dispatched is the one whose name
            // matches value. The false passed as the last argument of dispatchItemClick is passed
            // as it stands.
            int position1 = provinceAdapter.findPositionByName(value);
            provinceAdapter.dispatchItemClick(provinceAdapter.getItemCode(position1), value, provinceAdapter.isItemChecked(position1), position1, false);
        }
        onPageSelectedIndex(index);
    }

    /**
     * Runs only in LOAD mode. It re-runs the setter for the clicked level with that level's stored
     * list and its title as the value. For example, index 1 calls setResetCity(cityList,
     * title[1]). Index 0 (province) has no case.
     */
    private void onItemContinuous(int index) {
        if (modeSelect == MODE_SELECT_LOAD) {//加载获取初始化地址
            switch (index) {
                case AREA_SELECT_CITY:
                    setResetCity(cityList, title[index]);
                    break;
                case AREA_SELECT_DISTRICT:
                    setResetArea(areaList, title[index]);
                    break;
                case AREA_SELECT_STREET:
                    setResetStreet(streetList, title[index]);
                    break;
            }
        }
    }

    /**
     * 文本颜色的切换
     */
    private void setResetTabTextViewLine(int i) {
        // Called on every page change. It greys the other three tabs, shows the current tab's
        // underline and sizes it in the dark colour, and hides the other underlines. When the
        // level has a stored non-blank name and a non-empty list, it scrolls that list so the
        // selected row comes to the top.
        switch (i) {
            case AREA_SELECT_PROVINCE:
                setResetAreaTextViewColor(areaDefault, tvCityTitle, tvAreaTitle, tvStreetTitle);
                setResetAreaTextViewLine(View.VISIBLE, provinceLine);
                setTabLayoutLineWidth(tvProvinceTitle, provinceLine, areaSelect);
                setResetAreaTextViewLine(View.GONE, cityLine, areaLine, streetLine);
                // provincePosition starts at 0, not -1, so before any match this check rests on
                // provinceValue being blank.
                if (provincePosition != -1 && !TextUtil.isBlankText(provinceValue)) {//判断选中展示
                    if (provinceList != null && !provinceList.isEmpty()) {
                        smoothMoveChangedToPosition(provinceRecyclerView, provincePosition);
                    }
                }
                break;
            case AREA_SELECT_CITY:
                setResetAreaTextViewColor(areaDefault, tvProvinceTitle, tvAreaTitle, tvStreetTitle);
                setResetAreaTextViewLine(View.VISIBLE, cityLine);
                setTabLayoutLineWidth(tvCityTitle, cityLine, areaSelect);
                setResetAreaTextViewLine(View.GONE, provinceLine, areaLine, streetLine);
                if (cityPosition != -1 && !TextUtil.isBlankText(cityValue)) {//判断选中展示
                    if (cityList != null && !cityList.isEmpty()) {
                        smoothMoveChangedToPosition(cityRecyclerView, cityPosition);
                    }
                }
                break;
            case AREA_SELECT_DISTRICT:
                setResetAreaTextViewColor(areaDefault, tvProvinceTitle, tvCityTitle, tvStreetTitle);
                setResetAreaTextViewLine(View.VISIBLE, areaLine);
                setTabLayoutLineWidth(tvAreaTitle, areaLine, areaSelect);
                setResetAreaTextViewLine(View.GONE, provinceLine, cityLine, streetLine);
                if (areaPosition != -1 && !TextUtil.isBlankText(areaValue)) {//判断选中展示
                    if (areaList != null && !areaList.isEmpty()) {
                        smoothMoveChangedToPosition(areaRecyclerView, areaPosition);
                    }
                }
                break;
            case AREA_SELECT_STREET:
                setResetAreaTextViewColor(areaDefault, tvProvinceTitle, tvCityTitle, tvAreaTitle);
                setResetAreaTextViewLine(View.VISIBLE, streetLine);
                setTabLayoutLineWidth(tvStreetTitle, streetLine, areaSelect);
                setResetAreaTextViewLine(View.GONE, provinceLine, cityLine, areaLine);
                if (streetPosition != -1 && !TextUtil.isBlankText(streetValue)) {//判断选中展示
                    if (streetList != null && !streetList.isEmpty()) {
                        smoothMoveChangedToPosition(streetRecyclerView, streetPosition);
                    }
                }
                break;
        }
    }

    /**
     * tab切换展示类似tabLayout
     */
    private void onTabLayoutItemAdapterView(TextView textView, View view, String color, String value) {
        // Used by the click handlers to show the picked name in a tab. The underline width is
        // computed after the new text is set, so it follows the new text.
        textView.setText(value);
        setTabLayoutLineWidth(textView, view, color);
    }

    /**
     * 设置文本框颜色
     */
    private void setResetAreaTextViewColor(String areaValue, TextView... textViews) {
        // Color.parseColor throws IllegalArgumentException on a malformed string. Only areaDefault
        // and areaSelect are passed in this class.
        if (textViews != null && textViews.length > 0) {
            for (TextView textView : textViews) {
                textView.setTextColor(Color.parseColor(areaValue));
            }
        }
    }

    /**
     * 设置文本框的底部横线
     */
    private void setResetAreaTextViewLine(int limit, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setVisibility(limit);
            }
        }
    }

    /**
     * 设置文本框的展示值
     */
    private void setResetAreaTextViewValue(TextView... textViews) {
        // Tabs are matched by object identity against the four tab fields. Any other TextView
        // passed in is left unchanged.
        if (textViews != null && textViews.length > 0) {
            for (TextView textView : textViews) {
                if (textView == tvProvinceTitle) {
                    textView.setText(title[AREA_SELECT_PROVINCE]);
                } else if (textView == tvCityTitle) {
                    textView.setText(title[AREA_SELECT_CITY]);
                } else if (textView == tvAreaTitle) {
                    textView.setText(title[AREA_SELECT_DISTRICT]);
                } else if (textView == tvStreetTitle) {
                    textView.setText(title[AREA_SELECT_STREET]);
                }
            }
        }
    }

    /**
     * 设置文本框的展示
     */
    private void setResetAreaTextViewVisibility(TextView... textViews) {
        // The province tab has no branch here, so it is never hidden by this method. Only
        // getResetNull hides it.
        if (textViews != null && textViews.length > 0) {
            for (TextView textView : textViews) {
                if (textView == tvCityTitle) {
                    textView.setVisibility(View.GONE);
                } else if (textView == tvAreaTitle) {
                    textView.setVisibility(View.GONE);
                } else if (textView == tvStreetTitle) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化recyclerview管理器的集合方法
     */
    private void setResetAreaAddressBean(List<AreaAddress> beans, AreaPickerAdapter areaPickerAdapter, AreaPickerAdapter... areaAdapters) {
        // Replaces the rows of the first adapter with beans, then empties every adapter listed
        // after it. For example, setCity passes cityAdapter and then areaAdapter and
        // streetAdapter, so a new city list wipes the district and street pages.
        if (areaPickerAdapter != null) {
            areaPickerAdapter.clearItems();
            areaPickerAdapter.addData(beans);
            areaPickerAdapter.notifyDataSetChanged();
        }
        resetAddress(areaAdapters);
    }

    /**
     * For each adapter it blanks the matching stored name, clears the rows and notifies the list.
     * There is no branch for provinceAdapter, so provinceValue is never blanked here.
     */
    public void resetAddress(AreaPickerAdapter... areaAdapters) {
        if (areaAdapters != null && areaAdapters.length > 0) {//重置
            for (AreaPickerAdapter areaPickerAdapter : areaAdapters) {
                if (areaPickerAdapter == cityAdapter) {
                    cityValue = "";
                } else if (areaPickerAdapter == areaAdapter) {
                    areaValue = "";
                } else if (areaPickerAdapter == streetAdapter) {
                    streetValue = "";
                }
                areaPickerAdapter.clearItems();
                areaPickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the district level. It shows the district tab, switches to its page, resets the
     * district and street tab titles, hides the street tab, unchecks the district and street rows,
     * reloads the district rows, empties the street page, and then tries to match value.
     */
    private void setArea(List<AreaAddress> beans, String value) {
        if (beans == null || beans.isEmpty() || areaAdapter == null) return;
        this.areaValue = value;
        areaList = beans;
        tvAreaTitle.setVisibility(View.VISIBLE);
        onPageSelectedIndex(AREA_SELECT_DISTRICT);
        setResetAreaTextViewValue(tvAreaTitle, tvStreetTitle);
        setResetAreaTextViewVisibility(tvStreetTitle);
        // The unchecking runs before the reload. Because areaList is the caller's list, the same
        // objects the adapter is about to show start unchecked.
        setCheckResetAddress(areaList, streetList);
        setResetAreaAddressBean(areaList, areaAdapter, streetAdapter);
        if (TextUtil.isBlankText(areaValue)) {
            tvAreaTitle.setText(title[AREA_SELECT_DISTRICT]);
        }
        // In LOAD mode, even when the name matches, the tab shows the placeholder at this point.
        // When the name is blank, areaPosition keeps its old value, but setAreaCurrentItem then
        // skips the blank name.
        if (areaList != null && !areaList.isEmpty() && !TextUtil.isBlankText(areaValue)) {
            areaPosition = areaAdapter.findPositionByName(areaValue);
            if (areaPosition != -1 && modeSelect == MODE_SELECT_RESET) {
                // The adapter's name for the row replaces the given value. With a listener set,
                // the id and name are then taken from the list item and reported as a
                // province–city–district triple.
                areaValue = areaAdapter.getItemName(areaPosition);
                if (resetAreaPickerDialogListener != null) {//选中之后的回调判断
                    areaId = areaList.get(areaPosition).getId();
                    areaValue = areaList.get(areaPosition).getValue();
                    resetAreaPickerDialogListener.reportEventTriple(provinceId, provinceValue, cityId, cityValue, areaId, areaValue);
                }
                tvAreaTitle.setText(areaValue);
            } else {
                tvAreaTitle.setText(title[AREA_SELECT_DISTRICT]);
            }
        }
        // Runs whether or not a match was found. setCurrentItemMoveToPosition filters out blank
        // and placeholder names.
        setAreaCurrentItem(areaValue, areaPosition);
    }

    /**
     * 将被选中的item定位到顶部
     */
    private void setAreaCurrentItem(String areaValue, int areaPosition) {
        setCurrentItemMoveToPosition(areaValue, areaRecyclerView, areaAdapter, areaPosition, AREA_SELECT_DISTRICT);
    }

    /**
     * 将被选中的item定位到顶部
     */
    private void setProvinceCurrentItem(String provinceValue, int provincePosition) {
        setCurrentItemMoveToPosition(provinceValue, provinceRecyclerView, provinceAdapter, provincePosition, AREA_SELECT_PROVINCE);
    }

    /**
     * 将被选中的item定位到顶部
     */
    private void setCityCurrentItem(String cityValue, int cityPosition) {
        setCurrentItemMoveToPosition(cityValue, cityRecyclerView, cityAdapter, cityPosition, AREA_SELECT_CITY);
    }

    /**
     * 将被选中的item定位到顶部
     */
    private void setStreetCurrentItem(String streetValue, int streetPosition) {
        setCurrentItemMoveToPosition(streetValue, streetRecyclerView, streetAdapter, streetPosition, AREA_SELECT_STREET);
    }

    /**
     * 将被选中的item定位到顶部
     */
    private void setCurrentItemMoveToPosition(String provinceValue, RecyclerView recyclerView, AreaPickerAdapter addressAdapter, int itemPosition, int index) {
        // Does nothing when the name is blank, equals pleaseSelect, or the adapter has no rows.
        // Otherwise it scrolls to and re-dispatches the row, and moves to page index even when
        // itemPosition is -1.
        if (!TextUtil.isBlankText(provinceValue) && !pleaseSelect.equals(provinceValue)) {
            if (addressAdapter != null && addressAdapter.getItemCount() != 0) {
                onItemAdapterContinuous(recyclerView, provinceValue, itemPosition, index);
            }
        }
    }

    /**
     * Entry level. It stores a copy of the list, resets to page 0, unchecks and empties every
     * lower level, restores all tab titles, hides the lower tabs and underlines, and then matches
     * value against the province rows.
     */
    private void setProvince(List<AreaAddress> beans, String value) {
        if (beans == null || beans.isEmpty()) return;
        this.provinceValue = value;
        provinceList = getAreaList(beans);
        pageSelected = 0;
        onPageSelectedIndex(AREA_SELECT_PROVINCE);
        setCheckResetAddress(cityList, areaList, streetList);
        setResetAreaAddressBean(provinceList, provinceAdapter, cityAdapter, areaAdapter, streetAdapter);
        setResetAreaTextViewValue(tvProvinceTitle, tvCityTitle, tvAreaTitle, tvStreetTitle);
        setResetAreaTextViewVisibility(tvCityTitle, tvAreaTitle, tvStreetTitle);
        setResetAreaTextViewLine(View.GONE, cityLine, areaLine, streetLine);
        if (!TextUtil.isBlankText(provinceValue) && provinceList != null && !provinceList.isEmpty()) {
            provincePosition = provinceAdapter.findPositionByName(provinceValue);
            // When the name is not found, the tab keeps the placeholder set above, and nothing is
            // scrolled or reported.
            if (provincePosition == -1) return;
            // Only the report depends on RESET mode here. Unlike city and district, the province
            // tab shows the matched name in both modes.
            if (modeSelect == MODE_SELECT_RESET) {
                if (resetAreaPickerDialogListener != null) {
                    provinceId = provinceAdapter.getItemCode(provincePosition);
                    provinceValue = provinceAdapter.getItemName(provincePosition);
                    resetAreaPickerDialogListener.reportEventSingle(provinceId, provinceValue);
                }
            }
            provinceValue = provinceAdapter.getItemName(provincePosition);
            tvProvinceTitle.setText(provinceValue);
            setProvinceCurrentItem(provinceValue, provincePosition);
        }
    }

    /**
     * Loads the city level in the same way as setArea, but it stores a copy of the list and
     * empties both the district and street pages.
     */
    private void setCity(List<AreaAddress> beans, String value) {
        if (beans == null || beans.isEmpty() || cityAdapter == null) return;
        this.cityValue = value;
        cityList = getAreaList(beans);
        tvCityTitle.setVisibility(View.VISIBLE);
        onPageSelectedIndex(AREA_SELECT_CITY);
        setResetAreaTextViewValue(tvCityTitle, tvAreaTitle, tvStreetTitle);
        setResetAreaTextViewVisibility(tvAreaTitle, tvStreetTitle);
        setCheckResetAddress(cityList, areaList, streetList);
        setResetAreaAddressBean(cityList, cityAdapter, areaAdapter, streetAdapter);
        if (TextUtil.isBlankText(this.cityValue)) {
            tvCityTitle.setText(title[AREA_SELECT_CITY]);
        }
        if (cityList != null && !cityList.isEmpty() && !TextUtil.isBlankText(this.cityValue)) {
            cityPosition = cityAdapter.findPositionByName(cityValue);
            // In LOAD mode, or when the name is not found, the tab shows the city placeholder.
            // When a listener is set and the name matches, the id and name come from the list item
            // and are reported as a province–city pair.
            if (cityPosition != -1 && modeSelect == MODE_SELECT_RESET) {
                if (resetAreaPickerDialogListener != null) {//选中之后的回调判断
                    cityId = cityList.get(cityPosition).getId();
                    cityValue = cityList.get(cityPosition).getValue();
                    resetAreaPickerDialogListener.reportEventPair(provinceId, provinceValue, cityId, cityValue);
                }
                tvCityTitle.setText(cityValue);
            } else {
                tvCityTitle.setText(title[AREA_SELECT_CITY]);
            }
        }
        setCityCurrentItem(cityValue, cityPosition);
    }

    /**
     * The street is the last level, so there is nothing below it to clear. It loads the rows
     * directly and does not uncheck them. It stores streetId on a match in either mode and reports
     * nothing.
     */
    private void setStreet(List<AreaAddress> beans, String value) {
        if (beans == null || beans.isEmpty() || streetAdapter == null) return;
        this.streetValue = value;
        streetList = beans;
        tvStreetTitle.setVisibility(View.VISIBLE);
        onPageSelectedIndex(AREA_SELECT_STREET);
        streetAdapter.clearItems();
        streetAdapter.addData(streetList);
        streetAdapter.notifyDataSetChanged();
        if (TextUtil.isBlankText(streetValue)) {
            tvStreetTitle.setText(title[AREA_SELECT_STREET]);
        }
        if (streetList != null && !streetList.isEmpty() && !TextUtil.isBlankText(streetValue)) {
            streetPosition = streetAdapter.findPositionByName(streetValue);
            // When a name is given but not found, the street tab keeps whatever text it already
            // had.
            if (streetPosition != -1) {
                streetId = streetList.get(streetPosition).getId();
                streetValue = streetAdapter.getItemName(streetPosition);
                tvStreetTitle.setText(streetValue);
            }
        } else {
            tvStreetTitle.setText(title[AREA_SELECT_STREET]);
        }
        setStreetCurrentItem(streetValue, streetPosition);
    }

    /**
     * Sets check to false on every non-null item of every non-null list passed in. It returns true
     * whenever at least one list argument is given, even if that list is null or empty. For
     * example, setCheckResetAddress(null, list) returns true.
     */
    public boolean setCheckResetAddress(List<AreaAddress>... beans) {
        if (beans != null && beans.length > 0) {
            for (List<AreaAddress> cityBeans : beans) {
                if (cityBeans != null && !cityBeans.isEmpty()) {
                    int size = cityBeans.size();
                    for (int i = 0; i < size; i++) {
                        if (cityBeans.get(i) != null)
                            cityBeans.get(i).setCheck(false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCityItemClick(int index, int cityId, String cityValue, int position) {
        if (resetAreaPickerDialogListener != null) {
            this.cityPosition = position;
            this.cityId = cityId;
            this.cityValue = cityValue;
            onItemContinuous(index);
            onTabLayoutItemAdapterView(tvCityTitle, cityLine, areaDefault, cityValue);
            if (modeSelect == MODE_SELECT_RESET) {
                setCheckResetAddress(areaList, streetList);
                resetAddress(areaAdapter, streetAdapter);
                setResetAreaTextViewValue(tvAreaTitle, tvStreetTitle);
                setResetAreaTextViewVisibility(tvAreaTitle, tvStreetTitle);
            }
            if (resetAreaPickerDialogListener != null) {
                resetAreaPickerDialogListener.reportEventPair(provinceId, provinceValue, this.cityId, this.cityValue);
            }
        }
    }

    @Override
    public void onAreaItemClick(int index, int areaId, String areaValue, int position) {
        if (resetAreaPickerDialogListener != null) {
            this.areaPosition = position;
            this.areaId = areaId;
            this.areaValue = areaValue;
            onItemContinuous(index);
            // The district tab turns grey when a street list is loaded and stays dark when there
            // is none. For example, a district with no street rows keeps its tab in the active
            // colour.
            onTabLayoutItemAdapterView(tvAreaTitle, areaLine, streetList != null && !streetList.isEmpty() ? areaDefault : areaSelect, areaValue);
            if (modeSelect == MODE_SELECT_RESET) {
                setCheckResetAddress(streetList);
                resetAddress(streetAdapter);
                setResetAreaTextViewValue(tvStreetTitle);
                setResetAreaTextViewVisibility(tvStreetTitle);
            }
            if (resetAreaPickerDialogListener != null) {
                resetAreaPickerDialogListener.reportEventTriple(provinceId, provinceValue, cityId, cityValue, this.areaId, this.areaValue);
            }
        }
    }

    @Override
    public void onStreetItemClick(int index, int streetId, String streetValue, int position) {
        if (resetAreaPickerDialogListener != null) {
            // For the temporary row, the row's own id and name are reported with the stored upper
            // levels. The handler then returns without storing anything or changing any tab.
            if (temporary.equals(streetValue)) {
                if (resetAreaPickerDialogListener != null) {//不选择街道情况
                    resetAreaPickerDialogListener.reportEventFull(provinceId, provinceValue, cityId, cityValue, areaId, areaValue, streetId, streetValue);
                    return;
                }
            }
            this.streetPosition = position;
            this.streetId = streetId;
            this.streetValue = streetValue;
            onTabLayoutItemAdapterView(tvStreetTitle, streetLine, areaSelect, streetValue);
            // The page does not change here, so onPageSelected does not fire. This direct call
            // gives the street tab its active colour and underline.
            setResetTabTextViewLine(index);
            if (resetAreaPickerDialogListener != null) {
                resetAreaPickerDialogListener.reportEventFull(provinceId, provinceValue, cityId, cityValue, areaId, areaValue, this.streetId, this.streetValue);
            }
        }
    }

    @Override
    public void onProvinceItemClick(int index, int provinceId, String provinceValue, int position) {
        if (resetAreaPickerDialogListener != null) {
            this.provincePosition = position;
            this.provinceId = provinceId;
            this.provinceValue = provinceValue;
            onItemContinuous(index);
            onTabLayoutItemAdapterView(tvProvinceTitle, provinceLine, areaDefault, provinceValue);
            // This branch runs in RESET mode with a real name, meaning not blank and not the
            // province tab label. It wipes city, district and street and reports the province
            // alone. Otherwise, as in LOAD mode, setCity is re-run with the stored city list and
            // name, which moves the pager to the city page.
            if (modeSelect == MODE_SELECT_RESET && !TextUtil.isBlankText(this.provinceValue) && !title[AREA_SELECT_PROVINCE].equals(TextUtil.nullToEmpty(this.provinceValue))) {
                setCheckResetAddress(cityList, areaList, streetList);
                resetAddress(cityAdapter, areaAdapter, streetAdapter);
                setResetAreaTextViewValue(tvCityTitle, tvAreaTitle, tvStreetTitle);
                setResetAreaTextViewVisibility(tvCityTitle, tvAreaTitle, tvStreetTitle);
                resetAreaPickerDialogListener.reportEventSingle(provinceId, provinceValue);
            } else {
                if (cityList != null && !cityList.isEmpty()) {
                    setCity(cityList, cityValue);
                }
            }
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // mContext must be an Activity for this cast. The height is 78% of the activity
            // height, truncated by the cast. For example, 2000 px gives 1560 px.
            double activityHeight = (DisplayUtil.getActivityHeight((Activity) mContext) * 0.78);
            int dialogHeight = (int) activityHeight;
            // The dialog fills the width and sits at the bottom. The transparent window background
            // lets the layout's own background show.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        }
        super.show();
    }

    public void setResetAreaPickerDialogListener(EventReporter resetAreaPickerDialogListener) {
        this.resetAreaPickerDialogListener = resetAreaPickerDialogListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page change restyles the tabs for the newly selected page.
        setResetTabTextViewLine(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Scrolls the list so the row at position ends up in view. When the row is already visible, it
     * is brought to the top.
     */
    private void smoothMoveChangedToPosition(RecyclerView mRecyclerView, final int position) {
        if (position == -1) return;
        try {
            // 第一个可见位置
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            // Visible rows are firstItem to lastItem. For example, with rows 5 to 12 visible,
            // target 8 gives movePosition 3, and scrolling by child 3's top moves row 8 to the
            // top. Targets 2 or 20 fall outside that range and use scrollToPosition, which only
            // brings the row into view.
            if (position < firstItem) {
                // 跳转位置在第一个可见项之前
                mRecyclerView.scrollToPosition(position);
            } else if (position <= lastItem) {
                // 跳转位置在第一个可见项之后，最后一个可见项之前
                int movePosition = position - firstItem;
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                // 跳转位置在最后可见项之后
                mRecyclerView.scrollToPosition(position);
            }
        } catch (Exception e) {
            // Any exception thrown while finding or scrolling children is reported and printed
            // instead of being thrown to the caller.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The public setters delegate straight to the private ones and run in whatever mode modeSelect
     * holds at the time.
     */
    public void setResetProvince(List<AreaAddress> beans, String value) {
        setProvince(beans, value);
    }

    /**
     * The Null variants pass the stored list of their level, which getResetNull matches by
     * identity.
     */
    public void setReseProvinceNull() {
        getResetNull(provinceList);
    }

    public void setResetCity(List<AreaAddress> beans, String value) {
        setCity(beans, value);
    }

    public void setResetCityNull() {
        getResetNull(cityList);
    }

    public void setResetArea(List<AreaAddress> beans, String value) {
        setArea(beans, value);
    }

    public void setResetAreaNull() {
        getResetNull(areaList);
    }

    public void setResetStreet(List<AreaAddress> beans, String value) {
        setStreet(beans, value);
    }

    public void setResetStreetNull() {
        getResetNull(streetList);
    }

    /**
     * Switches to LOAD mode and then loads the levels from top to bottom. The order matters
     * because setProvince empties every lower adapter and setCity empties district and street, so
     * a lower level loaded earlier would be wiped. A null or empty list makes that level's setter
     * return without changes.
     */
    public void setAreaData(List<AreaAddress> provinceValues, String provinceValue,
                            List<AreaAddress> cityValues, String cityValue,
                            List<AreaAddress> areaValues, String areaValue,
                            List<AreaAddress> streetValues, String streetValue) {
        modeSelect = MODE_SELECT_LOAD;
        setProvince(provinceValues, provinceValue);
        setCity(cityValues, cityValue);
        setArea(areaValues, areaValue);
        setStreet(streetValues, streetValue);
    }

    /**
     * Picks the level by comparing beans by identity with the four stored lists, so any other list
     * does nothing. It clears that list in place, blanks its name, empties its adapter and hides
     * its tab.
     */
    private void getResetNull(List<AreaAddress> beans) {
        if (provinceList != null && provinceAdapter != null && beans == provinceList) {
            provinceList.clear();
            provinceValue = "";
            provinceAdapter.clearItems();
            tvProvinceTitle.setVisibility(View.GONE);
        }
        if (cityList != null && cityAdapter != null && beans == cityList) {
            cityList.clear();
            cityValue = "";
            cityAdapter.clearItems();
            tvCityTitle.setVisibility(View.GONE);
        }
        if (areaList != null && areaAdapter != null && beans == areaList) {
            areaList.clear();
            areaValue = "";
            areaAdapter.clearItems();
            tvAreaTitle.setVisibility(View.GONE);
        }
        if (streetList != null && streetAdapter != null && beans == streetList) {
            streetList.clear();
            streetValue = "";
            streetAdapter.clearItems();
            tvStreetTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when a listener is set and the dialog is showing. It dismisses the dialog first
     * and then calls flush. Without a listener the close icon does nothing.
     */
    private void onDialogDismiss() {
        if (resetAreaPickerDialogListener != null && isShowing()) {
            dismiss();
            resetAreaPickerDialogListener.flush();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The switch matches view ids against the layout's id constants: tab clicks move the pager
        // and the close icon dismisses.
        switch (view.getId()) {
            case cn.DorteMex.android.R.id.province_title:
                onPageSelectedIndex(AREA_SELECT_PROVINCE);
                break;
            case cn.DorteMex.android.R.id.city_title:
                onPageSelectedIndex(AREA_SELECT_CITY);
                break;
            case cn.DorteMex.android.R.id.area_title:
                onPageSelectedIndex(AREA_SELECT_DISTRICT);
                break;
            case cn.DorteMex.android.R.id.street_title:
                onPageSelectedIndex(AREA_SELECT_STREET);
                break;
            case cn.DorteMex.android.R.id.relative_iconFontView:
                onDialogDismiss();
                break;
        }
        // The click tracking call runs after the switch, for every click, including ids that match
        // no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 动态设置TabLayout的长度
     */
    private void setTabLayoutLineWidth(TextView textView, View view, String areaValue) {
        setResetAreaTextViewColor(areaValue, textView);
        textView.post(() -> {
            int width = getTextViewWidth(textView);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The underline is half the tab's width and 4 dp tall. For example, a 120 px tab gets
            // a 60 px underline.
            layoutParams.width = width / 2;
            layoutParams.height = DisplayUtil.dpToPxStatic(4f);
            view.setLayoutParams(layoutParams);
        });
    }
}
