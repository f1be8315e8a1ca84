/*
 * Presents a bottom dialog for a five-level cascading vehicle choice: brand, model, displacement,
 * production year and a fifth tid level. Each level is one RecyclerView page in a ViewPager, and a
 * tag row above the pages echoes the chosen values and jumps to a level when tapped. Callers feed
 * levels through setAreaData or the public setReset methods. Each private setter stores the list
 * and value, moves to its page, clears the levels below it and rebuilds the tag row. Item taps
 * arrive through the CarChooseAdapter callbacks, which record the choice and forward it to the
 * CarPickerListener. modeSelect starts as MODE_SELECT_RESET, and setAreaData switches it to
 * MODE_SELECT_LOAD for good, which drops most of the reports made while levels are set and the
 * lower-level clearing done on taps.
 */
package cn.DorteMex.Activity.JaldaTia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.JaldaTia.adapter.CarChooseAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.ChooseCarFlowBean;
import cn.DorteMex.Activity.OrderCenterCore.content.OrderSonViewPager;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.search.adapter.TagAdapter;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.areaPicker.adapter.AreaPagerAdapter;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import listener.CarPickerListener;

/**
 * The two empty page-change methods satisfy ViewPager.OnPageChangeListener, onClick handles the
 * close icon, and the five OnCarSelectListener callbacks receive taps from the five adapters, each
 * of which is built with this dialog as its listener.
 */
public class CarChoosePickerDialog extends LifecycleDialog
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        CarChooseAdapter.OnCarSelectListener {
    /**
     * Used to inflate the five pages, and cast to Activity in show(), so the dialog has to be
     * created with an Activity context.
     */
    private Context mContext;
    /**
     * Level constants 0 to 4 serve three roles: ViewPager page index, tag-row position in
     * onTagClick, and the level handed to each CarChooseAdapter. Page order in viewList must
     * follow them.
     */
    private final static int AREA_SELECT_BRAND = 0;
    private final static int AREA_SELECT_MODEL = 1;
    private final static int AREA_SELECT_DISPALCEMENT = 2;
    private final static int AREA_SELECT_PRODUCTYEAR = 3;
    private final static int AREA_SELECT_TID = 4;
    /**
     * MODE_SELECT_RESET is the initial mode set in initView; setAreaData switches to
     * MODE_SELECT_LOAD and nothing here switches back.
     */
    private final static int MODE_SELECT_LOAD=6;
    private final static int MODE_SELECT_RESET=5;
    private OrderSonViewPager mViewPager;//多页面(主体)
    /**
     * Passed to AreaPagerAdapter as the page titles; entry 0 is also compared with the normalized
     * brand in onBrandItemClick to decide whether a brand tap cascades.
     */
    private String[] title = {"", "", "", "", ""};
    /**
     * setCurrentItemMoveToPosition treats a value equal to this the same as an empty value: no
     * scroll, no selection and no page change.
     */
    private String pleaseSelect = "";
    /**
     * Holds the five page views in level order; rebuilt by addLayoutInflaterViewManager.
     */
    private List<View> viewList;//多页面实体(主体)
    private CarChooseAdapter brandAdapter;
    private RecyclerView brandRecyclerView;
    private String brandValue;//品牌
    /**
     * A new list holding the caller's beans (see getAreaList), so clearing it in getResetNull
     * leaves the caller's list intact.
     */
    private List<ChooseCarFlowBean> brandList;//品牌集合
    /**
     * Set by setBrand and onBrandItemClick; onItemAdapterContinuous passes this value to
     * dispatchSelection whatever level it is handling.
     */
    private int brandPosition;//品牌索引

    private CarChooseAdapter modelAdapter;
    private RecyclerView modelRecyclerView;
    private String modelValue;//车型
    /**
     * Also a copy made by getAreaList, unlike the displacement, year and tid lists, which are the
     * caller's own list objects.
     */
    private List<ChooseCarFlowBean> modelList;//车型集合
    private int modelPosition;//车型索引

    private CarChooseAdapter displacementAdapter;
    private RecyclerView displacementRecyclerView;
    private String displacementValue;//排量
    private List<ChooseCarFlowBean> displacementList;//排量集合
    private int displacementPosition;//排量索引

    private CarChooseAdapter productYearAdapter;
    private RecyclerView productYearRecyclerView;
    private String productYearValue;//年款
    private List<ChooseCarFlowBean> productYearList;//年款集合
    private int productYearPosition;//年款索引

    private CarChooseAdapter tidAdapter;
    private RecyclerView tidRecyclerView;
    private String tidValue;
    private List<ChooseCarFlowBean> tidList;
    private int tidPosition;

    /**
     * Read by the setters and item callbacks to choose between cascading with listener reports
     * (RESET) and plain loading (LOAD).
     */
    private int modeSelect;//模式选择

    private TagFlowLayout tagFlHistory;
    private List<ChooseCarFlowBean> tagList;//数据集合（布局导航数据）
    TagAdapter<ChooseCarFlowBean> tagAdapter;//adapter布局导航TAB
    /**
     * Changed only through onPageSelectedIndex; the empty onPageSelected does not update it.
     */
    private int pageSelected;//多页面下标
    private TextView tvRevise;//识别有误
    /**
     * Every item callback returns at once while this is null, and onDialogDismiss does nothing, so
     * without a listener taps are ignored and the close icon has no effect.
     */
    private CarPickerListener resetPickerDialogListener;//重置接口；

    /**
     * Each of the three constructors calls initView right after super, so all views and adapters
     * exist before any public setter can run.
     */
    public CarChoosePickerDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }


    public CarChoosePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }


    protected CarChoosePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }


    /**
     * 初始化View
     */
    private void initView() {
        // The content view has to be set before any of the findViewById lookups below, which would
        // otherwise find nothing.
        setContentView(cn.DorteMex.android.R.layout.car_choose_picker_view);
        tagFlHistory = findViewById(cn.DorteMex.android.R.id.tag_fl_history);
        tvRevise = findViewById(R.id.tv_revise);
        tvRevise.setText(Html.fromHtml("<font color='" + Color.parseColor("") + "'>识别有误，</font><font color='" + Color.parseColor("") + ""));
        // Dismisses first, then notifies onRevise if a listener is set, then reports the click to
        // the Sensors Data auto-track helper.
        tvRevise.setOnClickListener(v -> {
            dismiss();
            if (resetPickerDialogListener != null) {
                resetPickerDialogListener.onRevise();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mViewPager = findViewById(cn.DorteMex.android.R.id.pager_order);//多页面(主体)
        // With touch turned off on the pager, the code moves between pages through
        // onPageSelectedIndex, driven by the setters and tag taps.
        mViewPager.setTouchEnabled(false);//多页面(主体)
        mViewPager.addOnPageChangeListener(this);
        // The close icon is routed to onClick, which calls onDialogDismiss.
        findViewById(cn.DorteMex.android.R.id.relative_iconFontView).setOnClickListener(this);
        modeSelect = MODE_SELECT_RESET;//默认方式
        // The tag row is built before the pages, so its closing setCurrentItem(pageSelected) runs
        // while the pager has no adapter yet and pageSelected is still 0.
        iniTabIndicator();
        addLayoutInflaterViewManager();//viewPager页面视图

    }

    /**
     * 布局导航TAB
     */
    private void iniTabIndicator() {
        tagFlHistory.setMode(0);
        tagFlHistory.setGravity(Gravity.CENTER_HORIZONTAL);
        tagFlHistory.setMaxLines(4);
        // Seeds the row with a single checked placeholder tag so something is shown before any
        // level data arrives.
        tagList = new ArrayList<>();
        ChooseCarFlowBean bean = new ChooseCarFlowBean();
        bean.setTagName("");
        bean.setChecked(true);
        tagList.add(bean);
        // A fresh item view is inflated for every position, with its text and checked state taken
        // straight from the bean.
        tagAdapter = new TagAdapter<ChooseCarFlowBean>(tagList) {
            @Override
            protected View getView(ViewGroup parent, int position, ChooseCarFlowBean bean) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_car_flow, null);
                CheckedTextView view1 = view.findViewById(R.id.tv_filter);
                view1.setText(bean.getTagName());
                view1.setChecked(bean.isChecked());
                return view;
            }
        };
        tagFlHistory.setAdapter(tagAdapter);
        tagFlHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ViewGroup parent, View view, int position) {
                // Checks every tag whose name equals the tapped tag's name and unchecks the rest,
                // so two tags with the same name would both end up checked.
                if (tagList != null && tagList.size() > 0) {
                    if (position < tagList.size()) {
                        for (ChooseCarFlowBean bean : tagList) {
                            if (TextUtils.equals(bean.getTagName(), tagList.get(position).getTagName())) {
                                bean.setChecked(true);
                            } else {
                                bean.setChecked(false);
                            }
                        }
                        tagAdapter.notifyDataChanged();
                    }
                }
                // Maps the tapped position straight to a level, positions above 4 being ignored.
                // Empty values are skipped when the row is built, so positions match levels only
                // while no earlier value is empty: tags built from (brand, "", displacement) give
                // two tags, and tapping the second opens the model page.
                switch (position) {
                    case 0:
                        onPageSelectedIndex(AREA_SELECT_BRAND);
                        break;
                    case 1:
                        onPageSelectedIndex(AREA_SELECT_MODEL);
                        break;
                    case 2:
                        onPageSelectedIndex(AREA_SELECT_DISPALCEMENT);
                        break;
                    case 3:
                        onPageSelectedIndex(AREA_SELECT_PRODUCTYEAR);
                        break;
                    case 4:
                        onPageSelectedIndex(AREA_SELECT_TID);
                        break;
                }
            }
        });
        mViewPager.setCurrentItem(pageSelected, false);//跳转到指定页面
    }

    /**
     * 多页面添加
     */
    private void addLayoutInflaterViewManager() {
        //添加多个ViewPager
        if (viewList == null) {
            viewList = new ArrayList<View>();
        } else {
            viewList.clear();
        }
        // Page 0, brand. Each of the five pages inflates the same layout, looks up area_condition,
        // gives it a vertical LinearLayoutManager and a CarChooseAdapter tagged with its level,
        // and starts from an empty list.
        View view0 = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(view0);//添加页面
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(mContext);
        layoutManager0.setOrientation(RecyclerView.VERTICAL);
        brandRecyclerView = view0.findViewById(R.id.area_condition);
        List<ChooseCarFlowBean> recyclerList0 = new ArrayList<>();
        brandAdapter = new CarChooseAdapter(mContext, AREA_SELECT_BRAND, this);
        brandAdapter.addData(recyclerList0);
        brandRecyclerView.setLayoutManager(layoutManager0);
        brandRecyclerView.setAdapter(brandAdapter);

        // Page 1, model, set up the same way.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(view1);//添加页面
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        modelRecyclerView = view1.findViewById(R.id.area_condition);
        List<ChooseCarFlowBean> recyclerList1 = new ArrayList<>();
        modelAdapter = new CarChooseAdapter(mContext, AREA_SELECT_MODEL, this);
        modelAdapter.addData(recyclerList1);
        modelRecyclerView.setLayoutManager(layoutManager1);
        modelRecyclerView.setAdapter(modelAdapter);

        // Page 2, displacement.
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(view2);//添加页面
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        displacementRecyclerView = view2.findViewById(R.id.area_condition);
        List<ChooseCarFlowBean> recyclerList2 = new ArrayList<>();
        displacementAdapter = new CarChooseAdapter(mContext, AREA_SELECT_DISPALCEMENT, this);
        displacementAdapter.addData(recyclerList2);
        displacementRecyclerView.setLayoutManager(layoutManager2);
        displacementRecyclerView.setAdapter(displacementAdapter);

        // Page 3, production year.
        View view3 = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(view3);//添加页面
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        productYearRecyclerView = view3.findViewById(R.id.area_condition);
        List<ChooseCarFlowBean> recyclerList3 = new ArrayList<>();
        productYearAdapter = new CarChooseAdapter(mContext, AREA_SELECT_PRODUCTYEAR, this);
        productYearAdapter.addData(recyclerList3);
        productYearRecyclerView.setLayoutManager(layoutManager3);
        productYearRecyclerView.setAdapter(productYearAdapter);

        // Page 4, tid.
        View view4 = LayoutInflater.from(mContext).inflate(R.layout.addres_area_picker_recycler, null, false);
        viewList.add(view4);//添加页面
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(mContext);
        layoutManager4.setOrientation(RecyclerView.VERTICAL);
        tidRecyclerView = view4.findViewById(R.id.area_condition);
        List<ChooseCarFlowBean> recyclerList4 = new ArrayList<>();
        tidAdapter = new CarChooseAdapter(mContext, AREA_SELECT_TID, this);
        tidAdapter.addData(recyclerList4);
        tidRecyclerView.setLayoutManager(layoutManager4);
        tidRecyclerView.setAdapter(tidAdapter);

        // Built last, once all five views are in viewList, so the pager sees every page in level
        // order.
        AreaPagerAdapter mAdapter = new AreaPagerAdapter(viewList, title);
        mViewPager.setAdapter(mAdapter);//多页面(主体)
    }


    @Override
    public void show() {
        // Runs on every show: the window sits at the bottom, spans the full width and takes 70% of
        // the screen height, so a 2000 px screen gives (int)(2000 * 0.7) = 1400 px.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            double mScreenHadRatio = 0.7;
            int screenHeight = (int) (DensityUtil.getScreenHeight((Activity) mContext) * mScreenHadRatio);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight);
        }
        super.show();
    }

    /**
     * 关闭Dialog
     */
    private void onDialogDismiss() {
        // Returns early when there is no listener or the dialog is already hidden, so onClose is
        // reported only for a dialog that was actually showing.
        if (resetPickerDialogListener == null || !isShowing()) {
            return;
        }
        dismiss();
        resetPickerDialogListener.onClose();
    }

    /**
     * 复制数据集合
     *
     * @param manaAreaBeanList 数据集合（recyclerView数据集）
     * @return 复制后的数据集合，传入为空时返回null
     */
    public List<ChooseCarFlowBean> getAreaList(List<ChooseCarFlowBean> manaAreaBeanList) {
        // Returns null for null or empty input; otherwise returns a new ArrayList holding the same
        // bean objects, for example three beans in gives a new list with those three beans. A
        // checked flag changed on a bean is therefore seen through both lists, but clearing one
        // list leaves the other intact.
        List<ChooseCarFlowBean> resultList = null;
        if (manaAreaBeanList != null && !manaAreaBeanList.isEmpty()) {
            resultList = new ArrayList<>();
            for (int size = manaAreaBeanList.size(), i = 0; i < size; i++) {
                resultList.add(manaAreaBeanList.get(i));
            }
        }
        return resultList;
    }

    private void onItemContinuous(int position) {

    }

    /**
     * 选中品牌并切换到品牌页面
     *
     * @param value 品牌名称
     * @param position   品牌下标
     */
    private void setBrandCurrentItem(String value, int position) {
        setCurrentItemMoveToPosition(value, brandRecyclerView, brandAdapter, position, AREA_SELECT_BRAND);
    }

    /**
     * 选中排量并切换到排量页面
     *
     * @param value 排量名称
     * @param position   排量下标
     */
    private void setDisplacementCurrentItem(String value, int position) {
        setCurrentItemMoveToPosition(value, displacementRecyclerView, displacementAdapter, position, AREA_SELECT_DISPALCEMENT);
    }

    /**
     * 选中车型并切换到车型页面
     *
     * @param value 车型名称
     * @param position   车型下标
     */
    private void setModelCurrentItem(String value, int position) {
        setCurrentItemMoveToPosition(value, modelRecyclerView, modelAdapter, position, AREA_SELECT_MODEL);
    }

    /**
     * 选中年款并切换到年款页面
     *
     * @param value 年款名称
     * @param position   年款下标
     */
    private void setProductYearCurrentItem(String value, int position) {
        setCurrentItemMoveToPosition(value, productYearRecyclerView, productYearAdapter, position, AREA_SELECT_PRODUCTYEAR);
    }

    /**
     * 选中tid并切换到tid页面
     *
     * @param value tid名称
     * @param position   tid下标
     */
    private void setTidCurrentItem(String value, int position) {
        setCurrentItemMoveToPosition(value, tidRecyclerView, tidAdapter, position, AREA_SELECT_TID);
    }

    /**
     * 选中指定项
     *
     * @param value        选中项名称
     * @param addresRecyclerView  列表
     * @param addresAdapter 适配器
     * @param position          选中项的下标
     * @param addressLevel          对应的页面下标
     */
    private void setCurrentItemMoveToPosition(String value, RecyclerView addresRecyclerView, CarChooseAdapter addresAdapter, int position, int addressLevel) {
        // Does nothing when the value is empty, equals pleaseSelect, or the adapter is null or
        // empty; in those cases the page does not change either.
        if (!StringUtils.isEmpty(value) && !pleaseSelect.equals(value)) {//手动设置进来的选中状态
            if (addresAdapter != null && !(addresAdapter.getItemCount() == 0)) {
                onItemAdapterContinuous(addresRecyclerView, value, position, addressLevel);
            }
        }
    }

    /**
     * 滚动到选中项并切换页面
     *
     * @param addresRecyclerView 列表
     * @param options1    选中项名称
     * @param position   选中项的下标
     * @param addressLevel 对应的页面下标
     */
    private void onItemAdapterContinuous(RecyclerView addresRecyclerView, String options1, int position, int addressLevel) {
        // A position of -1 skips the scroll and the selection dispatch, but the page switch below
        // still happens.
        if (position != -1) {
            addresRecyclerView.smoothScrollToPosition(position);//移动到指定位置
            // Reads the adapter back from the RecyclerView; each caller here passes a RecyclerView
            // and adapter that belong together, so this is the same adapter it received.
            CarChooseAdapter mAdapter = (CarChooseAdapter) addresRecyclerView.getAdapter();
            mAdapter.dispatchSelection(options1, mAdapter.isItemChecked(mAdapter.findIndexByTag(options1)), brandPosition, false);
        }
        onPageSelectedIndex(addressLevel);//多页面下标
    }

    /**
     * 多页面设置
     */
    private void onPageSelectedIndex(int pageSelectedIndex) {
        // Jumps without animation and keeps pageSelected in step with the visible page.
        pageSelected = pageSelectedIndex;
        mViewPager.setCurrentItem(pageSelected, false);
    }

    /**
     * The three pager callbacks are empty, so page changes are tracked only through
     * onPageSelectedIndex.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close icon is handled, but every click is reported to the Sensors Data helper.
        if (v.getId() == cn.DorteMex.android.R.id.relative_iconFontView) {//关闭Dialog
            onDialogDismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 重置品牌数据
     *
     * @param areaBeanList 品牌数据
     */
    public void setResetBrand(final List<ChooseCarFlowBean> areaBeanList, final String value) {
        // Goes straight to setBrand without touching modeSelect, so after setAreaData these calls
        // still run in LOAD mode.
        setBrand(areaBeanList, value);
    }

    /**
     * 清空品牌数据
     */
    public void setResetBrandNull() {
        // getResetNull matches the list by reference; if no brand list has been set yet, nothing
        // is cleared.
        getResetNull(brandList);
    }


    /**
     * 重置排量数据
     *
     * @param areaBeanList 排量数据
     */
    public void setResetDisplacement(final List<ChooseCarFlowBean> areaBeanList, final String value) {
        // Stores the caller's list itself, so a later setResetDisplacementNull clears that same
        // list object.
        setDisplacement(areaBeanList, value);
    }


    /**
     * 清空排量数据
     */
    public void setResetDisplacementNull() {
        getResetNull(displacementList);
    }

    /**
     * 重置车型数据
     *
     * @param areaBeanList 车型数据
     */
    public void setResetModel(final List<ChooseCarFlowBean> areaBeanList, final String value) {
        setModel(areaBeanList, value);
    }

    /**
     * 清空车型数据
     */
    public void setResetModelNull() {
        getResetNull(modelList);
    }

    /**
     * 重置年款数据
     *
     * @param areaBeanList 年款数据
     */
    public void setResetProductYear(final List<ChooseCarFlowBean> areaBeanList, final String value) {
        // Stores the caller's list itself; the adapter is given copied beans (see setProductYear).
        setProductYear(areaBeanList, value);
    }


    /**
     * 清空年款数据
     */
    public void setResetProductYearNull() {
        getResetNull(productYearList);
    }

    /**
     * 重置tid数据
     *
     * @param areaBeanList tid数据
     */
    public void setResetTid(final List<ChooseCarFlowBean> areaBeanList, final String value) {
        // The only way to fill the tid level; setAreaData does not set it.
        setTid(areaBeanList, value);
    }


    /**
     * 清空tid数据
     */
    public void setResetTidNull() {
        getResetNull(tidList);
    }

    public void setResetPickerDialogListener(CarPickerListener resetPickerDialogListener) {
        this.resetPickerDialogListener = resetPickerDialogListener;
    }

    /**
     * 外部界面使用时，设置数据
     *
     * @param list1 品牌
     * @param value1 品牌选中项
     * @param list2 车型
     * @param value2 车型选中项
     * @param list3 排量
     * @param value3 排量选中项
     * @param list4 年款
     * @param value4 年款选中项
     */
    public void setAreaData(final List<ChooseCarFlowBean> list1, String value1,
                            final List<ChooseCarFlowBean> list2, String value2,
                            final List<ChooseCarFlowBean> list3, String value3,
                            final List<ChooseCarFlowBean> list4, String value4) {
        // Order matters: each setter clears every level below it, so setBrand empties the model
        // adapter and setModel refills it just after. Run in reverse, the later calls would wipe
        // the earlier levels. The visible page ends on the last level whose list was non-empty,
        // and the tag row is rebuilt by each setter whose value is non-empty.
        modeSelect=MODE_SELECT_LOAD;
        setBrand(list1, value1);
        setModel(list2, value2);
        setDisplacement(list3, value3);
        setProductYear(list4, value4);
    }

    /**
     * 取消传入集合中所有项的选中状态
     *
     * @param addressLiatAll 数据集合
     * @return true 已重置 false 未传入集合
     */
    public boolean setCheckResetAddress(List<ChooseCarFlowBean>... addressLiatAll) {
        // Unchecks every non-null bean in each non-null, non-empty list. It returns false only
        // when no array or an empty array is passed, so setCheckResetAddress(null, null) still
        // returns true.
        boolean isReset = true;
        if (addressLiatAll != null && addressLiatAll.length > 0) {
            for (List<ChooseCarFlowBean> addressList : addressLiatAll) {
                if (addressList != null && !addressList.isEmpty()) {
                    for (int k = 0, length = addressList.size(); k < length; k++) {
                        if (addressList.get(k) != null) {
                            addressList.get(k).setChecked(false);
                        }
                    }
                }
            }
        } else {
            isReset = false;
        }
        return isReset;
    }

    /**
     * 清空适配器后设置新数据
     *
     * @param broadAddresList        适配器数据集
     * @param broadUpdateAddresAdapter 适配器
     */
    private void setResetAreaAddressBean(List<ChooseCarFlowBean> broadAddresList, CarChooseAdapter broadUpdateAddresAdapter, CarChooseAdapter... adapterAddressAll) {

        // Replaces the target adapter's data in place and notifies it, then empties every
        // lower-level adapter and its stored value.
        if (broadUpdateAddresAdapter != null) {
            broadUpdateAddresAdapter.clearData();
            broadUpdateAddresAdapter.addData(broadAddresList);
            broadUpdateAddresAdapter.notifyDataSetChanged();
        }
        //清空其余适配器及其选中值
        resetAddress(adapterAddressAll);
    }

    /**
     * 清空适配器及其选中值
     *
     * @param adapterAddressAll 适配器
     */
    public void resetAddress(CarChooseAdapter... adapterAddressAll) {
        // Matches adapters by identity: model, displacement, year and tid also get their stored
        // value blanked, while a brand adapter passed here would lose its data but keep
        // brandValue.
        if (adapterAddressAll != null && adapterAddressAll.length > 0) {
            for (CarChooseAdapter addresAdapter : adapterAddressAll) {
                //清空选中值
                if (addresAdapter == modelAdapter) {
                    modelValue = "";
                } else if (addresAdapter == displacementAdapter) {
                    displacementValue = "";
                } else if (addresAdapter == productYearAdapter) {
                    productYearValue = "";
                } else if (addresAdapter == tidAdapter) {
                    tidValue = "";
                }
                addresAdapter.clearData();
                addresAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 重置Tag数据
     *
     * @param tagValues 数据tag
     */
    private void tagListTabLayoutData(String... tagValues) {
        // Rebuilds the tag row from the given values in order, skipping empty ones. Only the bean
        // built from the final argument is checked; callers usually end with "", so if that is
        // skipped as empty no tag is checked, as with (b, m, d, "") giving unchecked tags b, m and
        // d.
        if (tagList == null) {
            tagList = new ArrayList<>();
        } else {
            tagList.clear();
        }
        tagAdapter.clear();
        for (int i = 0; i < tagValues.length; i++) {
            if (!StringUtils.isEmpty(tagValues[i])) {
                ChooseCarFlowBean bean = new ChooseCarFlowBean();
                bean.setTagName(tagValues[i]);
                bean.setChecked(i == tagValues.length - 1);
                tagList.add(bean);
            }
        }
        tagAdapter.setData(tagList);
        tagAdapter.notifyDataChanged();
    }

    /**
     * 设置品牌数据
     *
     * @param list 品牌数据
     */
    private void setBrand(final List<ChooseCarFlowBean> list, String value) {
        // Returns before touching any state when the list is null or empty, so the previous brand
        // data stays on screen.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.brandValue = value;
        this.brandList = getAreaList(list);
        onPageSelectedIndex(AREA_SELECT_BRAND);
        // Unchecks the beans in the lower lists, then replaces the brand adapter and clears all
        // four lower adapters, which also blanks modelValue, displacementValue, productYearValue
        // and tidValue.
        setCheckResetAddress(modelList, displacementList, productYearList, tidList);
        setResetAreaAddressBean(brandList, brandAdapter, modelAdapter, displacementAdapter, productYearAdapter, tidAdapter);

        if (!StringUtils.isEmpty(brandValue) && brandList != null && !brandList.isEmpty()) {
            tagListTabLayoutData(brandValue, "");
            // Finds the row whose tag matches the given value, scrolls to it and selects it before
            // any report, so the list already shows the choice when the listener runs.
            brandPosition = brandAdapter.findIndexByTag(brandValue);
            setBrandCurrentItem(brandValue, brandPosition);
            // Only RESET mode with a listener reports the brand, first swapping in the adapter's
            // getTagName2 text for the found row.
            if (modeSelect==MODE_SELECT_RESET&& resetPickerDialogListener != null) {
                brandValue = brandAdapter.getTagName2(brandPosition);
                resetPickerDialogListener.onBrandSelected(brandValue);
            }
            // brandValue ends up as the adapter's getTagName2 text in both modes, and later tag
            // rows and listener reports use that text.
            brandValue = brandAdapter.getTagName2(brandPosition);
        }
    }

    /**
     * 设置排量数据
     *
     * @param list 排量数据
     */
    private void setDisplacement(final List<ChooseCarFlowBean> list, String value) {
        // Unlike setBrand and setModel, the caller's list is stored without a copy, and its own
        // beans are unchecked on the next line along with the year and tid lists.
        if (list == null || list.isEmpty() || displacementAdapter == null) {
            return;
        }
        this.displacementValue = value;
        this.displacementList = list;
        onPageSelectedIndex(AREA_SELECT_DISPALCEMENT);
        setCheckResetAddress(displacementList, productYearList, tidList);
        setResetAreaAddressBean(displacementList, displacementAdapter, productYearAdapter, tidAdapter);
        if (displacementList != null && !displacementList.isEmpty() && !StringUtils.isEmpty(displacementValue)) {
            tagListTabLayoutData(brandValue, modelValue, displacementValue, "");
            displacementPosition = displacementAdapter.findIndexByTag(displacementValue);
            // A value not found in the adapter gives no report. In LOAD mode there is no scroll or
            // report, but the page still moved to displacement at the earlier onPageSelectedIndex
            // call.
            if (displacementPosition != -1) {
                if (modeSelect==MODE_SELECT_RESET) {
                    displacementValue = displacementAdapter.getTagName2(displacementPosition);
                    if (resetPickerDialogListener != null) {
                        // Scroll, selection and report happen only when a listener is set; the
                        // value is normalized to getTagName2 either way.
                        setDisplacementCurrentItem(displacementValue, displacementPosition);
                        resetPickerDialogListener.onDisplacementSelected(brandValue, modelValue, displacementValue);
                    }
                }
            }
        }
    }

    /**
     * 设置车型数据
     *
     * @param list 车型数据
     */
    private void setModel(final List<ChooseCarFlowBean> list, String value) {
        // The list is copied by getAreaList, but the caller's beans are shared, so unchecking
        // modelList on the next steps also unchecks the caller's beans.
        if (list == null || list.isEmpty() || modelAdapter == null) {
            return;
        }
        this.modelValue = value;
        this.modelList = getAreaList(list);
        onPageSelectedIndex(AREA_SELECT_MODEL);
        setCheckResetAddress(modelList, displacementList, productYearList, tidList);
        setResetAreaAddressBean(modelList, modelAdapter, displacementAdapter, productYearAdapter, tidAdapter);
        if (modelList != null && !modelList.isEmpty() && !StringUtils.isEmpty(modelValue)) {
            tagListTabLayoutData(brandValue, modelValue, "");
            modelPosition = modelAdapter.findIndexByTag(modelValue);
            if (modelPosition != -1) {
                // Unlike brand and displacement, modelValue is passed on as given rather than
                // replaced with getTagName2.
                if (modeSelect==MODE_SELECT_RESET && resetPickerDialogListener != null) {
                    setModelCurrentItem(modelValue, modelPosition);
                    resetPickerDialogListener.onModelSelected(brandValue, modelValue);
                }
            }
        }
    }

    /**
     * 设置年款数据
     *
     * @param list 年款数据
     */
    private void setProductYear(final List<ChooseCarFlowBean> list, String value) {
        if (list == null || list.isEmpty() || productYearAdapter == null) {
            return;
        }
        this.productYearValue = value;
        // The caller's list is kept, and its beans are unchecked before being copied below, so
        // every copy starts unchecked.
        this.productYearList = list;//保存当前集合数据
        onPageSelectedIndex(AREA_SELECT_PRODUCTYEAR);
        setCheckResetAddress(productYearList, tidList);
        // The adapter receives new bean objects with copied name and checked state, not the beans
        // held in productYearList.
        final List<ChooseCarFlowBean> productYearList2 = new ArrayList<>(productYearList.size());
        for (int j = 0, size2 = productYearList.size(); j < size2; j++) {
            ChooseCarFlowBean productYear = new ChooseCarFlowBean();
            productYear.setTagName(productYearList.get(j).getTagName() + "");
            productYear.setChecked(productYearList.get(j).isChecked());
            productYearList2.add(productYear);
        }

        setResetAreaAddressBean(productYearList2, productYearAdapter, tidAdapter);

        if (productYearList != null && !productYearList.isEmpty() && !StringUtils.isEmpty(productYearValue)) {
            tagListTabLayoutData(brandValue, modelValue, displacementValue, productYearValue + "", "");
            productYearPosition = productYearAdapter.findIndexByTag(productYearValue + "");
            // This report is not gated on modeSelect, so the year is reported in LOAD mode too
            // whenever a listener is set and the value is found.
            if (productYearPosition != -1) {
                setProductYearCurrentItem(productYearValue + "", productYearPosition);
                if (resetPickerDialogListener != null) {
                    resetPickerDialogListener.onProductYearSelected(brandValue, modelValue, displacementValue, productYearValue);
                }
            }
        }

    }

    /**
     * 设置tid数据
     *
     * @param list tid数据
     */
    private void setTid(final List<ChooseCarFlowBean> list, String value) {
        // Unlike the other setters, this does not uncheck beans or clear any other level, and it
        // never reports to the listener.
        if (list == null || list.isEmpty() || tidAdapter == null) {
            return;
        }
        this.tidValue = value;
        this.tidList = list;//保存当前集合数据
        onPageSelectedIndex(AREA_SELECT_TID);
        tidAdapter.clearData();
        tidAdapter.addData(tidList);
        tidAdapter.notifyDataSetChanged();
        if (tidList != null && !tidList.isEmpty() && !StringUtils.isEmpty(tidValue)) {
            tagListTabLayoutData(brandValue, modelValue, displacementValue, productYearValue + "", tidValue);
            // If tidValue is empty this block is skipped, so tidPosition keeps its previous value
            // and setTidCurrentItem below returns without acting, because the value is empty.
            tidPosition = tidAdapter.findIndexByTag(tidValue);
            if (tidPosition != -1) {
                tidValue = tidAdapter.getTagName2(tidPosition);
            }
        }
        setTidCurrentItem(tidValue, tidPosition);
    }


    /**
     * 清空传入的数据集合及对应的选中值和适配器
     *
     * @param nullValue 要清空的数据集合
     */
    private void getResetNull(List<ChooseCarFlowBean> nullValue) {
        // Each block fires only when nullValue is the very same list object stored for that level,
        // so passing null or an unrelated list clears nothing. The stored list, its value and its
        // adapter data are emptied together.
        if (brandList != null && brandAdapter != null && nullValue == brandList) {
            brandList.clear();
            brandValue = "";
            brandAdapter.clearData();
        }
        if (modelList != null && modelAdapter != null && nullValue == modelList) {
            modelList.clear();
            modelValue = "";
            modelAdapter.clearData();
        }
        if (displacementList != null && displacementAdapter != null && nullValue == displacementList) {
            displacementList.clear();
            displacementValue = "";
            displacementAdapter.clearData();
        }
        if (productYearList != null && productYearAdapter != null && nullValue == productYearList) {
            productYearList.clear();
            productYearValue = "";
            productYearAdapter.clearData();
        }
        if (tidList != null && tidAdapter != null && nullValue == tidList) {
            tidList.clear();
            tidValue = "";
            tidAdapter.clearData();
        }
    }

    @Override
    public void onBrandItemClick(int position, String brand, int brandPosition) {
        // With no listener the tap is ignored entirely, and neither the position nor the value is
        // stored.
        if (resetPickerDialogListener == null) {
            return;
        }
        this.brandPosition = brandPosition;
        this.brandValue = brand;
        onItemContinuous(position);
        tagListTabLayoutData(brandValue, "");
        // Cascades only in RESET mode with a non-empty brand whose normalized form differs from
        // title[0]: lower beans are unchecked, lower adapters emptied, and the brand is reported.
        if (modeSelect==MODE_SELECT_RESET && !StringUtils.isEmpty(brandValue) && !title[AREA_SELECT_BRAND].equals(StringUtils.normalize(brandValue))) {
            setCheckResetAddress(modelList, displacementList, productYearList, tidList);
            resetAddress(modelAdapter, displacementAdapter, productYearAdapter, tidAdapter);
            resetPickerDialogListener.onBrandSelected( brand);
        } else {
            // Otherwise the stored model list is reloaded through setModel with the stored model
            // value, which again clears the displacement, year and tid adapters.
            if (modelList != null && !modelList.isEmpty()) {
                setModel(modelList, modelValue);
            }
        }
    }

    @Override
    public void onModelItemClick(int position, String model, int modelPosition) {
        if (resetPickerDialogListener == null) {
            return;
        }
        this.modelPosition = modelPosition;
        this.modelValue = model;
        onItemContinuous(position);
        tagListTabLayoutData(brandValue, modelValue, "");
        // Lower levels are cleared only in RESET mode, but the model is reported in both modes.
        if (modeSelect==MODE_SELECT_RESET) {
            setCheckResetAddress(displacementList, productYearList, tidList);
            resetAddress(displacementAdapter, productYearAdapter, tidAdapter);
        }
        if (resetPickerDialogListener != null) {
            resetPickerDialogListener.onModelSelected(brandValue, modelValue);
        }
    }

    @Override
    public void onDisplacementItemClick(int position, String displacement, int displacementPosition) {
        if (resetPickerDialogListener == null) {
            return;
        }
        this.displacementPosition = displacementPosition;
        this.displacementValue = displacement;
        onItemContinuous(position);
        tagListTabLayoutData(brandValue, modelValue, displacementValue, "");
        // Year and tid are cleared only in RESET mode; the report below is sent in both modes.
        if (modeSelect==MODE_SELECT_RESET) {
            setCheckResetAddress(productYearList, tidList);
            resetAddress(productYearAdapter, tidAdapter);
        }
        resetPickerDialogListener.onDisplacementSelected(brandValue, modelValue, displacementValue);
    }

    @Override
    public void onProductYearItemClick(int position, String productYear, int productYearPosition) {
        if (resetPickerDialogListener == null) {
            return;
        }
        this.productYearPosition = productYearPosition;
        this.productYearValue = productYear.replace("", "");
        onItemContinuous(position);
        tagListTabLayoutData(brandValue, modelValue, displacementValue, productYearValue + "", "");
        // Only the tid level lies below, so only it is cleared, and only in RESET mode.
        if (modeSelect==MODE_SELECT_RESET) {
            setCheckResetAddress(tidList);
            resetAddress(tidAdapter);
        }
        resetPickerDialogListener.onProductYearSelected( brandValue, modelValue, displacementValue, productYearValue);
    }

    @Override
    public void onTidItemClick(int position, String tid, int tidPosition) {
        if (resetPickerDialogListener == null) {
            return;
        }
        this.tidPosition = tidPosition;
        this.tidValue = tid;
        // Tid is the last level, so nothing is cleared; the tag row shows all five values and the
        // full chain is reported.
        tagListTabLayoutData(brandValue, modelValue, displacementValue, productYearValue + "", tidValue);
        resetPickerDialogListener.onTidSelected(brandValue, modelValue, displacementValue, productYearValue, tidValue);
    }
}
