/*
 * Lets the user pick maintenance items for a car from three tabbed lists and hands the chosen type
 * codes back to the caller as one semicolon-joined string. onCreate reads the car from the intent,
 * copies the shared selection into listTemp and requests the item catalogue; onTaskFinish groups
 * the response into three lists and only then builds the three MaintenanceTypeFragment pages,
 * passing listTemp to each. The fragments call back through TypeSelectionListener to toggle types,
 * refresh tab counters, open an H5 panel or ask for a recommendation panel. The state field
 * records which bottom panel is open so a key press closes it first, and AnimationHelp slides
 * those panels while shrinking and dimming the page behind.
 */
package cn.DorteMex.Activity.Maintenance;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Property;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.TireFragmentPagerAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTypeLei;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.AppVersion;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import com.nineoldandroids.view.ViewHelper;

/**
 * Serves as the pager, click, fragment-callback and network-task listener at once, so every event
 * of the screen is handled by this one instance.
 */
public class MaintenanceListSelectFixedActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, TypeSelectionListener,
        XGGnetTask.OnTaskFinishListener {
    /**
     * Read from the "car" extra in onCreate; its IDs become request parameters, and the result is
     * only returned when it is non-null.
     */
    private PriviRaDetailModel car;
    private LinearLayout bottom_into;
    private RelativeLayout touch2Back;
    private LinearLayout bottom_into2;
    private RelativeLayout touch2Back2;
    /**
     * The three parts of the recommendation sentence; textView2 holds the name of the recommended
     * item.
     */
    private TextView textView1, textView2, textView3;
    private Button ljxz_btn;
    private ImageView h5Close;

    /**
     * Scaled between 1.0 and 0.9 by AnimationHelp while a bottom panel is shown.
     */
    private LinearLayout parent_view;
    /**
     * Faded between alpha 0 and 1 by AnimationHelp behind a bottom panel.
     */
    private LinearLayout back_ground;

    /**
     * RIGHT_*表示弹窗使用右侧缩进的动画；BOTTOM_*表示弹窗使用下部缩进的动画；
     */
    public enum Animation_Type {
        RIGHT_INTO,
        RIGHT_INTO_CANCEL,
        BOTTOM_INTO,
        BOTTOM_INTO_CANCEL;
    }//设置动画的枚举（动画可扩展）
    /**
     * Reused by every AnimationHelp call and cleared at its start, so it only ever holds the four
     * animators of the latest call.
     */
    private List<Animator> mAnimatorList = new ArrayList<>();
    /**
     * Running scale of parent_view; the update listener moves it 0.005 per frame and a closing
     * animation resets it to 1.0 at its end.
     */
    float scale = 1.0f;

    private WebView webView;
    private int state = 0;// 0-表示正常 1-H5浮层处于显示状态 2-提示浮层处于显示状态
    /**
     * Items of tab 0, 1 and 2; in category mode these are replaced by the lists from the response.
     */
    private List<MaintenanceTypeMode> maintenanceList1;
    private List<MaintenanceTypeMode> maintenanceList2;
    private List<MaintenanceTypeMode> maintenanceList3;

    /**
     * Order matches the tab index: position 0, 1 and 2 hold firstFrg, secondFrg and thirdFrg.
     */
    private ArrayList<Fragment> fragmentList;

    private MaintenanceTypeFragment firstFrg, secondFrg, thirdFrg;

    private TireFragmentPagerAdapter myFragmentPagerAdapter;

    private LinearLayout layout1, layout2, layout3;
    private TextView view1, view2, view3;

    private Button ensure;

    private String TID;

    private ViewPager typePager;

    private ImageView maintenance_type_tab_line;

    /**
     * Selected types joined with ";" and returned to the caller under the "typeMulti" extra.
     */
    private String typeMulti;

    /**
     * Number of already selected items in each tab, set by getAllTempList and used by
     * setCurrentItem to choose the opening tab.
     */
    private int firstNum, secondNum, thirdNum;
    private String view1Name, view2Name, view3Name;

    private String VehicleID;
    private String PaiLiang;
    private String Nian;
    private String LiYangID;
    /**
     * Categories from the response, each carrying its own list of items.
     */
    private List<MaintenanceTypeLei> allMaintenanceList;
    /**
     * Every type code shown in any tab; checkNeedTwo only proposes a recommendation that appears
     * here.
     */
    private List<String> allTempList;

    /**
     * Flat union of the three tab lists, searched by getTypeName to turn a type code into a
     * display name.
     */
    private List<MaintenanceTypeMode> maintenanceList;

    private List<String> listTemp;// 已选保养项目的type

    private String recommendType;// 建议与type

    private boolean typeHasUrgent;// 保养项目中是否包含紧急，true-包含 false-不包含

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance_list_select_fixed);
        super.onCreate(savedInstanceState);
        // The car extra must be present: the next lines read from it without a null check.
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        typeHasUrgent = getIntent().getBooleanExtra("typeHasUrgent", false);
        VehicleID = car.getVehicleID();
        PaiLiang = car.getPaiLiang();
        Nian = car.getNian();
        LiYangID = car.getLiYangID();
        TID = car.getTID();
        maintenanceList = new ArrayList<MaintenanceTypeMode>();
        allMaintenanceList = new ArrayList<MaintenanceTypeLei>();
        maintenanceList1 = new ArrayList<MaintenanceTypeMode>();
        maintenanceList2 = new ArrayList<MaintenanceTypeMode>();
        maintenanceList3 = new ArrayList<MaintenanceTypeMode>();
        // A copy of the shared ScreenUtil.selectedTypes, so toggles below reach the shared
        // selection only when they are confirmed.
        listTemp = new ArrayList<>(ScreenUtil.selectedTypes);
        allTempList = new ArrayList<String>();

        // Views are set up before the request; fragments and the adapter are only created once the
        // response reaches onTaskFinish.
        initHead();
        initView();
        getData();
    }

    /**
     * 构造适配器
     */
    private void initAdapter() {
        // Called only from the split methods, after initFragments has filled fragmentList.
        myFragmentPagerAdapter = new TireFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList);// 初始化adapter
        typePager.setAdapter(myFragmentPagerAdapter);//绑定Adapter
        setCurrentItem();
    }

    /**
     * Opens the first tab that holds a selected item, otherwise the first non-empty tab, otherwise
     * leaves the pager where it is. Example: firstNum 0 and secondNum 2 select tab 1.
     */
    private void setCurrentItem() {
        if (firstNum > 0) {
            typePager.setCurrentItem(0);
        } else if (secondNum > 0) {
            typePager.setCurrentItem(1);
        } else if (thirdNum > 0) {
            typePager.setCurrentItem(2);
        } else {
            if (maintenanceList1 != null && !maintenanceList1.isEmpty()
                    && maintenanceList1.size() > 0) {
                typePager.setCurrentItem(0);
            } else if (maintenanceList2 != null && !maintenanceList2.isEmpty()
                    && maintenanceList2.size() > 0) {
                typePager.setCurrentItem(1);
            } else if (maintenanceList3 != null && !maintenanceList3.isEmpty()
                    && maintenanceList3.size() > 0) {
                typePager.setCurrentItem(2);
            }
        }
    }

    /**
     * 构造
     */
    private void initFragments() {
        // Each fragment gets its tab index so its callbacks (notifyHeadNum, checkDbyAndXby) can
        // name the tab they belong to.
        fragmentList = new ArrayList<>();
        firstFrg = MaintenanceTypeFragment.newInstance(0, listTemp, maintenanceList1);
        secondFrg = MaintenanceTypeFragment.newInstance(1, listTemp, maintenanceList2);
        thirdFrg = MaintenanceTypeFragment.newInstance(2, listTemp, maintenanceList3);
        fragmentList.add(firstFrg);
        fragmentList.add(secondFrg);
        fragmentList.add(thirdFrg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a panel is open, any key closes it and the event is reported as handled (exit
        // stays true); with no panel open the key goes to the base class.
        boolean exit = true;
        if (state == 0) {
            exit = super.onKeyDown(keyCode, event);
        } else if (state == 1) {
            AnimationHelp(bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
            state = 0;
        } else if (state == 2) {
            AnimationHelp(bottom_into2, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
            state = 0;
        } else {
            exit = super.onKeyDown(keyCode, event);
        }
        return exit;
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.car_maintance_detail_webwiew);

        bottom_into = (LinearLayout) findViewById(R.id.bayang_select_bottom);
        parent_view = (LinearLayout) findViewById(R.id.bayang_select_parent);
        back_ground = (LinearLayout) findViewById(R.id.bayang_select_back_ground);
        touch2Back = (RelativeLayout) findViewById(R.id.h5_click_finish);
        touch2Back.setOnClickListener(this);
        h5Close = (ImageView) findViewById(R.id.h5_webview_close);
        h5Close.setOnClickListener(this);
        bottom_into2 = (LinearLayout) findViewById(R.id.bayang_select_bottom2);
        touch2Back2 = (RelativeLayout) findViewById(R.id.tishi_click_finish);
        touch2Back2.setOnClickListener(this);
        textView1 = (TextView) findViewById(R.id.tisi_text1);
        textView2 = (TextView) findViewById(R.id.tisi_text2);
        textView3 = (TextView) findViewById(R.id.tisi_text3);
        ljxz_btn = (Button) findViewById(R.id.ljxz_btn);
        ljxz_btn.setOnClickListener(this);

        ensure = (Button) findViewById(R.id.bayang_select_list_ensure);
        ensure.setOnClickListener(this);

        // With nothing selected the button keeps its layout text; each later toggle rewrites it
        // with the count.
        if (listTemp != null && !listTemp.isEmpty()) {
            ensure.setText("确认(" + listTemp.size() + ")");
        }

        typePager = (ViewPager) findViewById(R.id.type_viewpager);
        typePager.addOnPageChangeListener(this);

        maintenance_type_tab_line = (ImageView) findViewById(R.id.maintenance_type_tab_line);
        // The tab underline is one third of the screen wide; changeTexColor moves it in steps of
        // one third.
        ViewGroup.LayoutParams lp = maintenance_type_tab_line.getLayoutParams();
        lp.width = ScreenUtil.screenWidth / 3;
        maintenance_type_tab_line.setLayoutParams(lp);

        view1 = (TextView) findViewById(R.id.maintance_child1);
        view1.setOnClickListener(this);
        layout1 = (LinearLayout) findViewById(R.id.maintance_type_la1);
        layout1.setOnClickListener(this);

        view2 = (TextView) findViewById(R.id.maintance_child2);
        view2.setOnClickListener(this);
        layout2 = (LinearLayout) findViewById(R.id.maintance_type_la2);
        layout2.setOnClickListener(this);

        view3 = (TextView) findViewById(R.id.maintance_child3);
        view3.setOnClickListener(this);
        layout3 = (LinearLayout) findViewById(R.id.maintance_type_la3);
        layout3.setOnClickListener(this);
        // Tab 0 starts highlighted; later highlighting follows onPageSelected.
        view1.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
    }

    private void jumpTishiWindow(String type, String recommendType) {
        // State 2 makes a key press or tap outside close this panel; recommendType is kept for the
        // "立即选择" button, which adds or removes it.
        state = 2;
        this.recommendType = recommendType;
        // The sentence is "<item> … <recommended item> …"; for any other type the three texts keep
        // whatever they showed before.
        if (TextUtils.equals("wtc", type)) {
            textView1.setText(getTypeName(type) + "需更换防冻液，建议与");
            textView2.setText(getTypeName(recommendType));
            textView3.setText("同时更换。");
        } else if (TextUtils.equals("pm", type)) {
            textView1.setText(getTypeName(type) + "与");
            textView2.setText(getTypeName(recommendType));
            textView3.setText("同时更换，效果更佳。");
        } else if (TextUtils.equals("ew", type)) {
            textView1.setText(getTypeName(type) + "需更换机油，建议与");
            textView2.setText(getTypeName(recommendType));
            textView3.setText("同时做。");
        }

        bottom_into2.setVisibility(View.VISIBLE);
        AnimationHelp(bottom_into2, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO);
    }

    private String getTypeName(String type) {
        String name = null;
        // The literal string "null" is treated like a missing type. The first item with a matching
        // type wins; with no match the result is null.
        if (maintenanceList != null && !maintenanceList.isEmpty() && type != null
                && !TextUtils.equals("null", type)) {
            for (int i = 0; i < maintenanceList.size(); i++) {
                if (TextUtils.equals(type, maintenanceList.get(i).getType())) {
                    name = maintenanceList.get(i).getName();
                    break;
                }
            }
        }
        return name;
    }

    private void initHead() {
        // top_center_text and top_left_button come from BaseActivity; the left button is handled
        // in onClick and finishes the activity.
        top_center_text.setText(R.string.car_maintenancefixed);

        top_left_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.h5_click_finish://关闭H5浮层按钮
                AnimationHelp(bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                state = 0;
                break;
            case R.id.h5_webview_close://关闭H5文层按钮
                AnimationHelp(bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                state = 0;
                break;
            case R.id.tishi_click_finish://关闭提示浮层按钮
                AnimationHelp(bottom_into2, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);
                state = 0;
                break;
            case R.id.ljxz_btn:// 立即选择
                setXuanZheOn();
                break;

            case R.id.maintance_type_la1:
            case R.id.maintance_child1:
                typePager.setCurrentItem(0);
                break;
            case R.id.maintance_type_la2:
            case R.id.maintance_child2:
                typePager.setCurrentItem(1);
                break;
            case R.id.maintance_type_la3:
            case R.id.maintance_child3:
                typePager.setCurrentItem(2);
                break;
            case R.id.bayang_select_list_ensure:// 确定
                // An empty selection shows a message and keeps the screen open.
                if (listTemp.isEmpty()) {
                    showAppMsg("请选择保养项目");
                    return;
                }
                // The working copy itself becomes the shared selection, so the next visit to this
                // screen starts from it.
                ScreenUtil.selectedTypes = listTemp;
                if (!listTemp.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (String s : listTemp) {
                        sb.append(s);
                        sb.append(";");
                    }
                    typeMulti = sb.toString();
                }

                // Cuts the trailing separator. Example: listTemp ["xby", "kv"] gives "xby;kv;",
                // lastIndexOf(";") is 6, and the result is "xby;kv".
                int length = typeMulti.lastIndexOf(";");
                if (length > 0) {
                    typeMulti = typeMulti.substring(0, length);
                }
                // The private startActivity below does not launch CarMaintenanceActivity; it only
                // uses an intent for that class to carry typeMulti back as the result.
                startActivity(CarMaintenanceActivity.class, typeMulti);
                break;

            case R.id.btn_top_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 处理立即选择选上之后两个项目的反选[对建议与项目的处理]
     */
    private void setXuanZheOn() {
        // Toggles recommendType exactly as setTypeList toggles a tapped type, then pushes the new
        // selection to all three fragments, because the recommended item may sit in a tab the user
        // is not viewing.
        AnimationHelp(bottom_into2, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO_CANCEL);// 关闭提示浮层
        state = 0;

        // 小保养与大保养互斥
        if ("xby".equals(recommendType) || "dby".equals(recommendType)) {
            // Example: listTemp ["xby"] and recommendType "dby" removes "xby" here, and "dby" is
            // then added below, so only one of the pair stays selected.
            if (listTemp.contains("xby") && !listTemp.contains(recommendType)) {
                listTemp.remove("xby");
            } else if (listTemp.contains("dby") && !listTemp.contains(recommendType)) {
                listTemp.remove("dby");
            }
        }
        if (listTemp.contains(recommendType)) {
            listTemp.remove(recommendType);
        } else {
            listTemp.add(recommendType);
        }

        firstFrg.updateSelected(listTemp);
        secondFrg.updateSelected(listTemp);
        thirdFrg.updateSelected(listTemp);

        ensure.setText("确认(" + listTemp.size() + ")");
    }

    private void startActivity(Class<?> cls, String typeMulti) {
        // Ends the screen with result code 1001 and the joined types; when car is null nothing
        // happens and the screen stays open.
        Intent intent = new Intent(this, cls);
        if (car != null) {
            intent.putExtra("typeMulti", typeMulti);
            setResult(1001, intent);// 设置返回结果
            finish();
        }
    }

    public void getData() {
        // The dialog is shown during the request, and the response arrives in onTaskFinish through
        // the listener set here.
        XGGnetTask task = new XGGnetTask(this);
        task.request(setParams(VehicleID, PaiLiang, Nian, LiYangID,
                TID), "/Api/SelectMaintenanceType.html");
        task.setShowDialog(true);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    private AjaxParams setParams(String VehicleID, String PaiLiang, String Nian, String LiYangID,
                                 String TID) {
        // Sends the car's identifiers, plus province ("PP") and city ("PC") from preferences only
        // when those are non-empty.
        AjaxParams params = new AjaxParams();
        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        params.put("Nian", Nian);
        params.put("LiYangID", LiYangID);
        params.put("TID", TID);
        if (!TextUtils.isEmpty(PreferenceUtil.getString(this, "PP", null, "tuhu_location"))) {
            params.put("province", PreferenceUtil.getString(this, "PP", null, "tuhu_location"));
        }
        if (!TextUtils.isEmpty(PreferenceUtil.getString(this, "PC", null, "tuhu_location"))) {
            params.put("city", PreferenceUtil.getString(this, "PC", null, "tuhu_location"));
        }
        // isNew is "false" only when the stored newVersionCode is higher than the installed
        // version code. An equal or lower value sends "true".
        if (ScreenUtil.newVersionCode > AppVersion.getVersionCode(this)) {
            params.put("isNew", "false");
        } else {
            params.put("isNew", "true");
        }
        return params;
    }

    @Override
    public void onTaskFinish(Response result) {
        // A null result is ignored with no message; a failed one shows a toast and leaves the tabs
        // unbuilt.
        if (result != null) {
            if (result.isSuccess()) {
                allMaintenanceList = result
                        .getList("Maintenance", new MaintenanceTypeLei());

                // typeHasUrgent from the intent selects grouping by ScreenUtil's urgency sets
                // instead of the response's first three categories.
                if (typeHasUrgent) {
                    spilt2Urgent();
                } else {
                    spilt2Three();
                }
            } else {
                Toast.makeText(this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * split all items into three parts: urgent, suggested and optional.
     */
    private void spilt2Urgent() {
        if (allMaintenanceList == null || allMaintenanceList.isEmpty()) {
            return;
        }

        // Flattens the items of every category into one list, which is then filtered three times
        // by ScreenUtil's type sets.
        List<MaintenanceTypeMode> allMaintenanceList2 = new ArrayList<>();
        for (int i = 0; i < allMaintenanceList.size(); i++) {
            List<MaintenanceTypeMode> tempList = allMaintenanceList.get(i).getBaoYangTypes();
            if (tempList != null && !tempList.isEmpty()) {
                for (int j = 0; j < tempList.size(); j++) {
                    allMaintenanceList2.add(tempList.get(j));
                }
            }
        }

        view1Name = "紧急";
        for (int j = 0; j < allMaintenanceList2.size(); j++) {
            String type = allMaintenanceList2.get(j).getType();
            // An item whose type is in several sets shows up in several tabs, and one in no set
            // shows up in none; because the same object is shared, setIsUrgent and later type
            // changes reach every tab that holds it.
            if (ScreenUtil.urgentTypes.contains(type)) {
                // Only types that are also in veryUrgentTypes are marked urgent. Other urgent-tab
                // items keep their flag as received.
                if (ScreenUtil.veryUrgentTypes.contains(type)) {
                    allMaintenanceList2.get(j).setIsUrgent(true);// urgent flag
                }
                maintenanceList1.add(allMaintenanceList2.get(j));
            }
        }
        maintenanceList.addAll(maintenanceList1);

        view2Name = "建议";
        for (int j = 0; j < allMaintenanceList2.size(); j++) {
            String type = allMaintenanceList2.get(j).getType();
            if (ScreenUtil.suggestTypes.contains(type)) {
                maintenanceList2.add(allMaintenanceList2.get(j));
            }
        }
        maintenanceList.addAll(maintenanceList2);

        view3Name = "可选";
        for (int j = 0; j < allMaintenanceList2.size(); j++) {
            String type = allMaintenanceList2.get(j).getType();
            if (ScreenUtil.optionalTypes.contains(type)) {
                maintenanceList3.add(allMaintenanceList2.get(j));
            }
        }
        maintenanceList.addAll(maintenanceList3);

        changeFD2GFD();
        getAllTempList();//初始化当前选项数据//得到选中的type数组
        initFragments();
        initAdapter();
    }

    /**
     * split the first three categories into three parts.
     */
    private void spilt2Three() {
        // Only the first three categories become tabs; further ones are ignored, and a missing
        // category leaves that tab's list empty and its name unset.
        if (allMaintenanceList == null || allMaintenanceList.isEmpty()) {
            return;
        }

        if (allMaintenanceList.size() > 0) {
            view1Name = allMaintenanceList.get(0).getCategoryName();

            if (allMaintenanceList.get(0).getBaoYangTypes() != null) {
                // The tab now holds the response's own list object, and that object is what
                // initFragments hands to the fragment.
                maintenanceList1 = allMaintenanceList.get(0).getBaoYangTypes();
            }
            if (maintenanceList1 != null && !maintenanceList1.isEmpty()) {
                maintenanceList.addAll(maintenanceList1);
            }
        }

        if (allMaintenanceList.size() > 1) {
            view2Name = allMaintenanceList.get(1).getCategoryName();

            if (allMaintenanceList.get(1).getBaoYangTypes() != null) {
                maintenanceList2 = allMaintenanceList.get(1).getBaoYangTypes();
            }
            if (maintenanceList2 != null && !maintenanceList2.isEmpty()) {
                maintenanceList.addAll(maintenanceList2);
            }
        }

        if (allMaintenanceList.size() > 2) {
            view3Name = allMaintenanceList.get(2).getCategoryName();

            if (allMaintenanceList.get(2).getBaoYangTypes() != null) {
                maintenanceList3 = allMaintenanceList.get(2).getBaoYangTypes();
            }
            if (maintenanceList3 != null && !maintenanceList3.isEmpty()) {
                maintenanceList.addAll(maintenanceList3);
            }
        }

        changeFD2GFD();
        getAllTempList();//初始化当前选项数据
        initFragments();
        initAdapter();
    }

    /**
     * 修改fd的type
     */
    private void changeFD2GFD() {
        // Runs only when all three tabs have items, and then renames the first "fd" item in the
        // flat list and in each tab to "gfd", the code checkNeedTwo recommends for "wtc".
        if (maintenanceList1.isEmpty() || maintenanceList2.isEmpty() || maintenanceList3.isEmpty()) {
            return;
        }

        for (int i = 0; i < maintenanceList.size(); i++) {
            if (TextUtils.equals(maintenanceList.get(i).getType(), "fd")) {
                maintenanceList.get(i).setType("gfd");
                break;
            }
        }

        for (int i = 0; i < maintenanceList1.size(); i++) {
            if (TextUtils.equals(maintenanceList1.get(i).getType(), "fd")) {
                maintenanceList1.get(i).setType("gfd");
                break;
            }
        }

        for (int i = 0; i < maintenanceList2.size(); i++) {
            if (TextUtils.equals(maintenanceList2.get(i).getType(), "fd")) {
                maintenanceList2.get(i).setType("gfd");
                break;
            }
        }

        for (int i = 0; i < maintenanceList3.size(); i++) {
            if (TextUtils.equals(maintenanceList3.get(i).getType(), "fd")) {
                maintenanceList3.get(i).setType("gfd");
                break;
            }
        }
    }

    /**
     * 初始化并且选中分组标题和所有的tempList
     */
    private void getAllTempList() {
        // Appends every tab's types to allTempList, counts the selected ones per tab and writes
        // each header as "name（selected/total）". Example: tab 0 with 5 items, 2 of them in
        // listTemp, reads "紧急（2/5）".
        if (allTempList == null) {
            allTempList = new ArrayList<>();
        }

        firstNum = 0;
        if (maintenanceList1 != null && !maintenanceList1.isEmpty()) {
            for (int i = 0; i < maintenanceList1.size(); i++) {
                allTempList.add(maintenanceList1.get(i).getType());
                if (listTemp.contains(maintenanceList1.get(i).getType())) {
                    firstNum++;
                }
            }
            view1.setText(view1Name + "（" + firstNum + "/" + maintenanceList1.size() + "）");
        } else {
            view1.setText(view1Name + "（0/0）");
        }

        secondNum = 0;
        if (maintenanceList2 != null && !maintenanceList2.isEmpty()) {
            for (int i = 0; i < maintenanceList2.size(); i++) {
                allTempList.add(maintenanceList2.get(i).getType());
                if (listTemp.contains(maintenanceList2.get(i).getType())) {
                    secondNum++;
                }
            }
            view2.setText(view2Name + "（" + secondNum + "/" + maintenanceList2.size() + "）");
        } else {
            view2.setText(view2Name + "（0/0）");
        }

        thirdNum = 0;
        if (maintenanceList3 != null && !maintenanceList3.isEmpty()) {
            for (int i = 0; i < maintenanceList3.size(); i++) {
                allTempList.add(maintenanceList3.get(i).getType());
                if (listTemp.contains(maintenanceList3.get(i).getType())) {
                    thirdNum++;
                }
            }
            view3.setText(view3Name + "（" + thirdNum + "/" + maintenanceList3.size() + "）");
        } else {
            view3.setText(view3Name + "（0/0）");
        }
    }

    @Override
    public void start2H5(String url) {
        // State 1 lets a key press or the close controls slide this panel back out.
        state = 1;
        loadH5(url);
        bottom_into.setVisibility(View.VISIBLE);
        AnimationHelp(bottom_into, View.TRANSLATION_Y, Animation_Type.BOTTOM_INTO);
    }

    @Override
    public void setTypeList(String type) {
        // Only "xby" and "dby" trigger the pair handling: selecting one drops the other before the
        // toggle below.
        if ("xby".equals(type) || "dby".equals(type)) {
            if (listTemp.contains("xby") && !listTemp.contains(type)) {
                listTemp.remove("xby");
            } else if (listTemp.contains("dby") && !listTemp.contains(type)) {
                listTemp.remove("dby");
            }
        }
        // A type already in the selection is removed, otherwise it is added, and the button count
        // is rewritten; fragments are not told here.
        if (listTemp.contains(type)) {
            listTemp.remove(type);
        } else {
            listTemp.add(type);
        }
        ensure.setText("确认(" + listTemp.size() + ")");
    }

    @Override
    public void checkNeedTwo(String type) {
        // Called for a type after it has been selected; the mapping is "wtc"→"gfd", "pm"→"kv" and
        // "ew"→"xby", and any other type gets no recommendation.
        String recommended = null;
        if (type == null || "".equals(type) || TextUtils.isEmpty(type)) {
            return;
        }
        if (!listTemp.contains(type)) {
            return;
        }
        if (TextUtils.equals("wtc", type)) {
            recommended = "gfd";
        } else if (TextUtils.equals("pm", type)) {
            recommended = "kv";
        } else if (TextUtils.equals("ew", type)) {
            recommended = "xby";
        }
        if (recommended == null || "".equals(recommended) || TextUtils.isEmpty(recommended)) {
            return;
        }
        // No panel when the recommended item is not offered in any tab, when "xby" is recommended
        // while "dby" is selected, or when it is already selected.
        if (!allTempList.contains(recommended)) {
            return;
        }
        if (TextUtils.equals("xby", recommended) && listTemp.contains("dby")) {
            return;
        }
        if (listTemp.contains(recommended)) {
            return;
        }

        jumpTishiWindow(type, recommended);
    }

    @Override
    public void notifyHeadNum(int num, int small, int big) {
        switch (num) {
            case 0:
                view1.setText(view1Name + "（" + small + "/" + big + "）");
                break;
            case 1:
                view2.setText(view2Name + "（" + small + "/" + big + "）");
                break;
            case 2:
                view3.setText(view3Name + "（" + small + "/" + big + "）");
                break;

            default:
                break;
        }
    }

    @Override
    public void checkDbyAndXby(int num, String typeTemp) {
        // Forwards the same change to all three fragments, because the item concerned may appear
        // in any tab.
        firstFrg.updateType(num, typeTemp);
        secondFrg.updateType(num, typeTemp);
        thirdFrg.updateType(num, typeTemp);
    }

    private void loadH5(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl)) {
            if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
                linkUrl = "http://" + linkUrl;
            }
        } else {
            return;
        }
        webView.loadUrl(linkUrl);
    }

    private void changeTexColor(int position) {
        // All three titles are reset before the selected one is colored, so exactly one tab stays
        // highlighted.
        view1.setTextColor(getResources().getColor(R.color.car_item_name_color));
        view2.setTextColor(getResources().getColor(R.color.car_item_name_color));
        view3.setTextColor(getResources().getColor(R.color.car_item_name_color));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) maintenance_type_tab_line
                .getLayoutParams();
        // Example: a 1080-pixel-wide screen at position 2 gives a left margin of 720.
        lp.leftMargin = (ScreenUtil.screenWidth * position) / 3;
        maintenance_type_tab_line.setLayoutParams(lp);
        switch (position) {
            case 0:
                view1.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
                break;
            case 1:
                view2.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
                break;
            case 2:
                view3.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        changeTexColor(arg0);
    }

    /**
     * 设置两层动画
     */
    private void AnimationHelp(View v, Property<View, Float> property, Animation_Type animation_Type) {

        // Plays four animations together for 300 ms: v moves along property, parent_view scales
        // between 1.0 and 0.9, and back_ground fades. The RIGHT_* values reach the default branch
        // and leave every start and end value at 0.
        float value_0 = 0;
        float value_1 = 0;
        float scaleValue_0 = 0;
        float scaleValue_1 = 0;
        float alphaValue_0 = 0;
        float alphaValue_1 = 0;
        switch (animation_Type) {
            case BOTTOM_INTO:
                // Opening starts the panel a full screen height below its place and ends at offset
                // 0; closing runs the reverse.
                value_0 = ScreenUtil.screenHeight;// 下部展开
                value_1 = 0;
                scaleValue_0 = 1.0f;
                scaleValue_1 = 0.9f;
                alphaValue_0 = 0;
                alphaValue_1 = 1.0f;
                break;
            case BOTTOM_INTO_CANCEL:
                value_0 = 0;
                value_1 = ScreenUtil.screenHeight;// 下部收缩
                scaleValue_0 = 0.9f;
                scaleValue_1 = 1.0f;
                alphaValue_0 = 1.0f;
                alphaValue_1 = 0;
                break;
            default:
                break;
        }

        AnimatorSet animatorSet = new AnimatorSet();//动画集合，需播放动画将添加到这个集合中
        ObjectAnimator animator_0 = ObjectAnimator.ofFloat(v, property, value_0, value_1);
        ObjectAnimator animator_1 = ObjectAnimator.ofFloat(parent_view, View.SCALE_X, scaleValue_0, scaleValue_1);
        ObjectAnimator animator_2 = ObjectAnimator.ofFloat(parent_view, View.SCALE_Y, scaleValue_0, scaleValue_1);
        ObjectAnimator animator_3 = ObjectAnimator.ofFloat(back_ground, View.ALPHA, alphaValue_0, alphaValue_1);
        //Collections工具类可以将所有动画添加到mAnimatorList集合中。（java的工具/小技巧）
        mAnimatorList.clear();
        Collections.addAll(mAnimatorList, animator_0);
        Collections.addAll(mAnimatorList, animator_1);
        Collections.addAll(mAnimatorList, animator_2);
        Collections.addAll(mAnimatorList, animator_3);
        //获取到动画的结尾时，将执行此操作的监听
        animator_0.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a closing animation the scale is set to exactly 1.0, since the per-frame
                // 0.005 steps do not land on it precisely.
                if (animation_Type == Animation_Type.RIGHT_INTO_CANCEL
                        || animation_Type == Animation_Type.BOTTOM_INTO_CANCEL) {
                    scale = 1.0f;
                    ViewHelper.setScaleX(parent_view, scale);
                    ViewHelper.setScaleY(parent_view, scale);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        //添加监听，可以获取到动画当前的进度值。
        //浮层打开时逐步缩小parent_view，关闭时逐步放大。
        animator_0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d("获得当前动画的进度值", "=" + (Float) animation.getAnimatedValue());
                // The per-frame scale written here affects the same parent_view properties that
                // animator_1 and animator_2 animate.
                if (animation_Type == Animation_Type.RIGHT_INTO_CANCEL
                        || animation_Type == Animation_Type.BOTTOM_INTO_CANCEL) {
                    scale = scale + 0.005f;
                } else {
                    scale = scale - 0.005f;
                }
                ViewHelper.setScaleX(parent_view, scale);
                ViewHelper.setScaleY(parent_view, scale);
            }
        });
        //将所有的动画播放给AnimatorSet。
        animatorSet.playTogether(mAnimatorList);
        //设置动画执行的时长
        animatorSet.setDuration(300);
        //开始动画
        animatorSet.start();
    }

}
