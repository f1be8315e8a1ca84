/*
 * Lets the user pick item codes from three category tabs, each a TypeListFragment page in a
 * ViewPager whose tab title reads name（selected/total）. onCreate reads the categories from the
 * intent, binds views, prepares an H5 layer and a tip layer, writes the tab titles, then builds
 * the fragments and picks the opening tab. Each fragment is handed the same selection list,
 * listTemp, which the TypeSelectionListener callbacks toggle while keeping the confirm button
 * count current. Opening either floating layer shrinks the page through parentViewScale and
 * closing it scales it back; confirming a non-empty selection stores it in
 * ScreenUtil.confirmedTypeList.
 */
package cn.DorteMex.Activity.NewMaintenance.NewTypeFication;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.TireFragmentPagerAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Maintenance.TypeSelectionListener;
import cn.DorteMex.Activity.NewMaintenance.FilterTracker;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeCategory;
import cn.DorteMex.Activity.NewMaintenance.floatingView.H5FloatingView;
import cn.DorteMex.Activity.NewMaintenance.floatingView.TipFloatingView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.Floatinglayer.FloatingCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车生活保养类型
**/
public class NewTypeSelectedUI extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, TypeSelectionListener {
    /**
     * Categories from the intent; indexes 0, 1 and 2 feed the three tabs. A missing extra leaves
     * this null, which getAllTempList checks before writing any tab title.
     */
    List<NewTypeCategory> typeFicationList;
    private ViewPager typePager;
    private TextView view1, view2, view3;
    private Button list_ensure;
    private LinearLayout layout1, layout2, layout3,parent_view,back_ground;
    private ImageView maintenance_type_tab_line;
    /**
     * Selected counts per tab, computed once in getAllTempList; setCurrentItem reads them to
     * choose the opening tab, and notifyHeadNum does not update them.
     */
    private int firstNum, secondNum, thirdNum;
    private List<String> listTemp,allTempList;//用户选择项、全部项目
    private TireFragmentPagerAdapter myFragmentPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private TypeListFragment firstFrg, secondFrg, thirdFrg;

    /**
     * Cached category names so notifyHeadNum can rebuild a tab title; a name stays null when the
     * list has fewer categories than its tab index.
     */
    private String view1Name, view2Name, view3Name;
    /**
     * Both layers are created hidden; start2H5 opens the H5 layer and jumpTishiWindow opens the
     * tip layer.
     */
    private H5FloatingView type2H5Floating;
    private TipFloatingView typeTishiFloating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_type_selected);
        super.onCreate(savedInstanceState);

        typeFicationList = (List<NewTypeCategory>) getIntent()
                .getSerializableExtra("FicationList");
        // listTemp is the shared list held in ScreenUtil.selectedTypeList, not a copy. Toggling
        // selections here changes that list.
        listTemp = ScreenUtil.selectedTypeList;

        // Order matters: initView binds view1..view3 and list_ensure, which getAllTempList writes
        // into, and initFragment must fill fragmentList before initAdapter hands it to the pager.
        initHead();
        initView();
        initH5Floating();
        initTishiFloating();
        getAllTempList();
        initFragment();
        initAdapter();

    }

    private void initTishiFloating() {
        typeTishiFloating = new TipFloatingView(
                NewTypeSelectedUI.this,
                R.layout.float_type_tishi);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        typeTishiFloating.ViewAddMoBackgrond(layoutParams);
        typeTishiFloating.Hide();
        typeTishiFloating.setmFloatingCallBack(new FloatingCallBack() {
            @Override
            public void OpenStart() {
            }

            @Override
            public void OpenEnd() {

            }

            @Override
            public void CloseStart() {
                // Closing the tip or H5 layer scales the page back up. CloseStart starts the
                // animation.
                parentViewScale(1);
            }

            @Override
            public void CloseEnd() {
            }
        });
    }

    /**
     * Besides the H5 layer this binds parent_view and back_ground, the two views parentViewScale
     * animates, so it must run before either layer can open.
     */
    private void initH5Floating() {
        parent_view = (LinearLayout) findView(R.id.bayang_select_parent);
        back_ground = (LinearLayout) findView(R.id.bayang_select_back_ground);
        type2H5Floating = new H5FloatingView(
                NewTypeSelectedUI.this,
                R.layout.float_type_2h5);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        type2H5Floating.ViewAddMoBackgrond(layoutParams);
        type2H5Floating.Hide();
        type2H5Floating.setmFloatingCallBack(new FloatingCallBack() {
            @Override
            public void OpenStart() {
            }

            @Override
            public void OpenEnd() {

            }

            @Override
            public void CloseStart() {
                // Same scale-back as the tip layer, so the page returns to full size whichever
                // layer closes.
                parentViewScale(1);
            }

            @Override
            public void CloseEnd() {
            }
        });
    }

    /**
     * 比较总的数据根需要展示的数据，判断页面顶部数据
     */
    private void getAllTempList() {
        // Every code across all categories; checkNeedTwo only offers a paired item whose code
        // appears here.
        allTempList = MaintenanceUtil.getAllCodes(typeFicationList);

        if (null != typeFicationList) {
            // Each tab is written only if that category exists; with two categories view3 keeps
            // its layout text. Example: 2 selected codes in a category of 5 items gives name（2/5）,
            // and a null or empty item list shows name（2/0）.
            if (typeFicationList.size() > 0) {
                view1Name = typeFicationList.get(0).getCategoryName();
                firstNum = MaintenanceUtil.getSelectedCount(0, listTemp, typeFicationList);
                if (null == MaintenanceUtil.getTypeItems(0, typeFicationList) || MaintenanceUtil.getTypeItems(0,
                        typeFicationList).isEmpty()) {
                    view1.setText(view1Name + "（" + firstNum + "/0）");
                } else {
                    view1.setText(view1Name + "（" + firstNum + "/" + MaintenanceUtil.getTypeItems(0,
                            typeFicationList).size() + "）");
                }
            }

            if (typeFicationList.size() > 1) {
                view2Name = typeFicationList.get(1).getCategoryName();
                secondNum = MaintenanceUtil.getSelectedCount(1, listTemp, typeFicationList);
                if (null == MaintenanceUtil.getTypeItems(1, typeFicationList) || MaintenanceUtil.getTypeItems(1,
                        typeFicationList).isEmpty()) {
                    view2.setText(view2Name + "（" + secondNum + "/0）");
                } else {
                    view2.setText(view2Name + "（" + secondNum + "/" + MaintenanceUtil.getTypeItems(1,
                            typeFicationList).size() + "）");
                }
            }

            if (typeFicationList.size() > 2) {
                view3Name = typeFicationList.get(2).getCategoryName();
                thirdNum = MaintenanceUtil.getSelectedCount(2, listTemp, typeFicationList);
                if (null == MaintenanceUtil.getTypeItems(2, typeFicationList) || MaintenanceUtil.getTypeItems(2,
                        typeFicationList).isEmpty()) {
                    view3.setText(view3Name + "（" + thirdNum + "/0）");
                } else {
                    view3.setText(view3Name + "（" + thirdNum + "/" + MaintenanceUtil.getTypeItems(2,
                            typeFicationList).size() + "）");
                }
            }

            // The confirm count covers the whole shared selection across all tabs, not just one
            // category.
            int oldNumX = 0;
            if (null != listTemp && !listTemp.isEmpty()) {
                oldNumX = listTemp.size();
            }
            list_ensure.setText("确认(" + oldNumX + ")");
        }
    }

    private void initAdapter() {
        myFragmentPagerAdapter = new TireFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        typePager.setAdapter(myFragmentPagerAdapter);
        // Runs after setAdapter because the pager can only move to a page once it has an adapter.
        setCurrentItem();
    }

    /**
     * 比较顶部头数据
     */
    private void setCurrentItem() {
        // Opens the first tab with a selection; if none has one, the first tab with a non-empty
        // item list; if all are empty the pager stays on page 0.
        if (firstNum > 0) {
            typePager.setCurrentItem(0);
        } else if (secondNum > 0) {
            typePager.setCurrentItem(1);
        } else if (thirdNum > 0) {
            typePager.setCurrentItem(2);
        } else {
            if (null != MaintenanceUtil.getTypeItems(0, typeFicationList) && !MaintenanceUtil.getTypeItems(0, typeFicationList).isEmpty()) {
                if (MaintenanceUtil.getTypeItems(0, typeFicationList).size() > 0) {
                    typePager.setCurrentItem(0);
                }
            } else if (null != MaintenanceUtil.getTypeItems(1, typeFicationList)
                    && !MaintenanceUtil.getTypeItems(1, typeFicationList).isEmpty()) {
                if (MaintenanceUtil.getTypeItems(1, typeFicationList).size() > 0) {
                    typePager.setCurrentItem(1);
                }
            } else if (null != MaintenanceUtil.getTypeItems(2, typeFicationList)
                    && !MaintenanceUtil.getTypeItems(2, typeFicationList).isEmpty()) {
                if (MaintenanceUtil.getTypeItems(2, typeFicationList).size() > 0) {
                    typePager.setCurrentItem(2);
                }
            }
        }
    }

    /**
     * 集合转化成对应每一个列表展示的数据
     */
    private void initFragment() {
        fragmentList = new ArrayList<Fragment>();
        // The same listTemp reference goes to all three fragments together with their own category
        // items; three fragments are created whatever the category count.
        firstFrg = TypeListFragment.newInstance(0, listTemp, MaintenanceUtil.getTypeItems(0, typeFicationList));
        secondFrg = TypeListFragment.newInstance(1, listTemp, MaintenanceUtil.getTypeItems(1, typeFicationList));
        thirdFrg = TypeListFragment.newInstance(2, listTemp, MaintenanceUtil.getTypeItems(2, typeFicationList));
        fragmentList.add(firstFrg);
        fragmentList.add(secondFrg);
        fragmentList.add(thirdFrg);
    }

    private void initView() {
        list_ensure = (Button) findView(R.id.bayang_select_list_ensure);
        list_ensure.setOnClickListener(this);

        typePager = (ViewPager) findView(R.id.type_viewpager);
        // A limit of 3 keeps every page's fragment attached while switching tabs, so the update
        // calls below reach fragments that are not on screen.
        typePager.setOffscreenPageLimit(3);
        typePager.addOnPageChangeListener(this);

        maintenance_type_tab_line = (ImageView) findView(R.id.maintenance_type_tab_line);
        ViewGroup.LayoutParams params = maintenance_type_tab_line
                .getLayoutParams();
        // The underline is one third of the screen wide, one slot per tab; changeTexColor slides
        // it by the same third.
        params.width = ScreenUtil.screenWidth / 3;
        maintenance_type_tab_line.setLayoutParams(params);

        view1 = (TextView) findView(R.id.maintance_child1);
        view1.setOnClickListener(this);
        layout1 = (LinearLayout) findView(R.id.maintance_type_la1);
        layout1.setOnClickListener(this);

        view2 = (TextView) findView(R.id.maintance_child2);
        view2.setOnClickListener(this);
        layout2 = (LinearLayout) findView(R.id.maintance_type_la2);
        layout2.setOnClickListener(this);


        view3 = (TextView) findView(R.id.maintance_child3);
        view3.setOnClickListener(this);
        layout3 = (LinearLayout) findView(R.id.maintance_type_la3);
        layout3.setOnClickListener(this);

        // Tab one starts highlighted; if setCurrentItem later moves to another page,
        // onPageSelected recolors the tabs.
        view1.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
    }

    private void initHead() {
        top_center_text.setText(R.string.car_maintenancefixed);
        top_left_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                onBackPressed();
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
            case R.id.bayang_select_list_ensure:
                if (null != listTemp && !listTemp.isEmpty()) {
                    // confirmedTypeList receives the listTemp reference itself, so later toggles
                    // of listTemp show through it.
                    ScreenUtil.confirmedTypeList = listTemp;
                    FilterTracker.getInstance().finishActivities(NewTypeSelectedUI.this);
                } else {
                    // An empty selection only shows this message and keeps the screen open.
                    showAppMsg("请选择保养项目");
                }
                break;
            default:
                break;
        }

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
        changeTexColor(arg0);
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    private void changeTexColor(int i) {
        // All three titles are reset to the plain color first so only the selected one ends up
        // highlighted.
        view1.setTextColor(getResources().getColor(R.color.car_item_name_color));
        view2.setTextColor(getResources().getColor(R.color.car_item_name_color));
        view3.setTextColor(getResources().getColor(R.color.car_item_name_color));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) maintenance_type_tab_line.getLayoutParams(); // 需要用其相应的布局类型的layoutParams接收
        // Multiplies before dividing to keep integer precision: on a 1080-pixel-wide screen, page
        // 2 gives 1080 * 2 / 3 = 720.
        params.leftMargin = ScreenUtil.screenWidth * i / 3;
        maintenance_type_tab_line.setLayoutParams(params);

        switch (i) {
            case 0:
                view1.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
                break;
            case 1:
                view2.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
                break;
            case 2:
                view3.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
                break;
        }
    }

    @Override
    public void start2H5(String url) {
        Intent intent = new Intent();
        // The URL travels to the H5 layer under the key linkH5; parentViewScale(0) then shrinks
        // the page behind it.
        intent.putExtra("linkH5", url);
        type2H5Floating.setIntentData(intent);
        type2H5Floating.OpenShow();
        parentViewScale(0);
    }

    private void parentViewScale(int i) {
        // These starting values are always overwritten by the switch below.
        float scaleStart = 1;
        float scaleEdn = 0.9f;
        float fadeStart = 0;
        // View.ALPHA expects a value from 0 to 1, so the fade runs across the whole 300 ms
        // animation.
        float fadeEnd = 1;
        List<Animator> animatorList = new ArrayList<>();
        // Mode 0 shrinks parent_view from 1 to 0.9 and fades back_ground in from 0 to 1; mode 1
        // and every other value run the reverse.
        switch (i) {
            case 0:
                scaleStart = 1;
                scaleEdn = 0.9f;
                fadeStart = 0;
                fadeEnd = 1;
                break;
            case 1:
                scaleStart = 0.9f;
                scaleEdn = 1;
                fadeStart = 1;
                fadeEnd = 0;
                break;
            default:
                scaleStart = 0.9f;
                scaleEdn = 1;
                fadeStart = 1;
                fadeEnd = 0;
                break;
        }

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(parent_view, View.SCALE_X, scaleStart, scaleEdn);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(parent_view, View.SCALE_Y, scaleStart, scaleEdn);
        ObjectAnimator fad1 = ObjectAnimator.ofFloat(back_ground, View.ALPHA, fadeStart, fadeEnd);

        animatorList.clear();
        Collections.addAll(animatorList, animatorScaleX);
        Collections.addAll(animatorList, animatorScaleY);
        Collections.addAll(animatorList, fad1);

        // Scale X, scale Y and fade run together for 300 ms, so the page shrinks evenly while the
        // background fades.
        animatorSet.playTogether(animatorList); //设置动画
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void jumpTishiWindow(String firstType, String secondType) {

        String text, text2;
        text = null;
        text2 = null;
        // Builds the tip from the display names of both codes, worded by firstType; for any other
        // firstType, text and text2 stay null but the layer still opens.
        if (TextUtils.equals("wtc", firstType)) {
            text = MaintenanceUtil.getItemName(firstType, typeFicationList) +
                    "需更换防冻液，建议与" + MaintenanceUtil.getItemName(secondType, typeFicationList) + "同时更换。";
            text2 = MaintenanceUtil.getItemName(secondType, typeFicationList);
        } else if (TextUtils.equals("pm", firstType)) {
            text = MaintenanceUtil.getItemName(firstType, typeFicationList) +
                    "与" + MaintenanceUtil.getItemName(secondType, typeFicationList) + "同时更换，效果更佳。";
            text2 = MaintenanceUtil.getItemName(secondType, typeFicationList);
        } else if (TextUtils.equals("ew", firstType)) {
            text = MaintenanceUtil.getItemName(firstType, typeFicationList) +
                    "需更换机油，建议与" + MaintenanceUtil.getItemName(secondType, typeFicationList) + "同时做。";
            text2 = MaintenanceUtil.getItemName(secondType, typeFicationList);
        } else if (TextUtils.equals("scpan", firstType) || TextUtils.equals("scp", firstType)) {
            text = "更换 " + MaintenanceUtil.getItemName(firstType, typeFicationList) +
                    " 后可能会有暂时性异响，同时做 " + MaintenanceUtil.getItemName(secondType, typeFicationList) + " 可有效降低异响程度。";
            text2 = MaintenanceUtil.getItemName(secondType, typeFicationList);
        }

        // The listener is replaced on every call, so confirming always toggles the secondType from
        // the latest tip.
        typeTishiFloating.setConfirmListener(new TipFloatingView.ConfirmListener() {
            @Override
            public void onConfirm() {
               setXuanZheOn(secondType);
            }

            @Override
            public void onCancel() {

            }
        });
        Intent intent = new Intent();
        intent.putExtra("tex", text);
        intent.putExtra("tex2", text2);
        // isSetOn is true only for scpan and scp, matching the last text branch above.
        if (TextUtils.equals("scpan", firstType) || TextUtils.equals("scp", firstType)) {
            intent.putExtra("isSetOn", true);
        } else {
            intent.putExtra("isSetOn", false);
        }
        typeTishiFloating.setIntentData(intent);
        typeTishiFloating.OpenShow();
        parentViewScale(0);
    }

    private void setXuanZheOn(String secondType) {
        // xby and dby exclude each other: choosing one removes the other first. Example: list
        // [dby] and secondType xby removes dby and then adds xby, giving [xby]; list [xby] and
        // secondType xby skips both removals and the toggle below takes xby out.
        if ("xby".equals(secondType) || "dby".equals(secondType)) {
            if (listTemp.contains("xby") && !listTemp.contains(secondType)) {
                listTemp.remove("xby");
            } else if (listTemp.contains("dby") && !listTemp.contains(secondType)){
                listTemp.remove("dby");
            }
        }

        if (listTemp.contains(secondType)) {
            listTemp.remove(secondType);
        } else {
            listTemp.add(secondType);
        }

        // All three fragments get the list, since the paired code may belong to a tab other than
        // the one that raised the tip.
        firstFrg.updateSelectedList(listTemp);
        secondFrg.updateSelectedList(listTemp);
        thirdFrg.updateSelectedList(listTemp);
        list_ensure.setText("确认(" + listTemp.size() + ")");
    }

    @Override
    public void setTypeList(String code) {
        if (listTemp == null) {
            // A list created here is no longer ScreenUtil.selectedTypeList, so the shared list
            // stops seeing later changes.
            listTemp = new ArrayList<>();
        }
        if ("xby".equals(code) || "dby".equals(code)) {
            if (listTemp.contains("xby") && !listTemp.contains(code)) {
                listTemp.remove("xby");
            } else if (listTemp.contains("dby") && !listTemp.contains(code)){
                listTemp.remove("dby");
            }
        }

        if (listTemp.contains(code)) {
            listTemp.remove(code);
        } else {
            listTemp.add(code);
        }
        list_ensure.setText("确认(" + listTemp.size() + ")");
    }

    @Override
    public void checkNeedTwo(String code) {
        if (null == listTemp){
            listTemp = new ArrayList<>();
        }
        String secCode = null;

        // Works only when code is currently selected, then maps it to a paired code: wtc to fd, pm
        // to kv, ew to xby, and scpan or scp to bmk.
        if (null != code && !"".equals(code) && !TextUtils.isEmpty(code) && listTemp.contains(code)) {
            if (TextUtils.equals("wtc", code)) {
                secCode = "fd";
            } else if (TextUtils.equals("pm", code)) {
                secCode = "kv";
            } else if (TextUtils.equals("ew", code)) {
                secCode = "xby";
            } else if (TextUtils.equals("scpan", code) || TextUtils.equals("scp", code)) {
                secCode = "bmk";
            }

            if (null != secCode && !"".equals(secCode) && !TextUtils.isEmpty(secCode) && allTempList.contains(secCode)) {
                // The tip opens only if the paired code exists in allTempList and is not yet
                // selected; for xby it is also skipped when dby is chosen. Example: code ew with
                // dby selected gives secCode xby but no tip; with neither selected, the xby tip
                // opens.
                if (!TextUtils.equals("xby", secCode) || !listTemp.contains("dby")){
                    if (!listTemp.contains(secCode)) {
                        jumpTishiWindow(code, secCode);
                    }
                }

            }
        }
    }

    @Override
    public void notifyHeadNum(int p, int size, int total) {
        switch (p) {
            case 0:
                view1.setText(view1Name + "（" + size + "/" + total + "）");
                break;
            case 1:
                view2.setText(view2Name + "（" + size + "/" + total + "）");
                break;
            case 2:
                view3.setText(view3Name + "（" + size + "/" + total + "）");
                break;
        }
    }

    @Override
    public void checkDbyAndXby(int p, String v) {
        // Passes p and v unchanged to every fragment, visible or not.
        firstFrg.updateDbyAndXby(p, v);
        secondFrg.updateDbyAndXby(p, v);
        thirdFrg.updateDbyAndXby(p, v);

    }
}
