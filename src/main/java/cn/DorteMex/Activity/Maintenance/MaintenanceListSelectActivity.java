/*
 * Loads the maintenance types for the car passed in the intent and shows them in four
 * always-expanded groups with checkboxes. onCreate runs initview, which reads the car, wires the
 * views and calls getdata to post the car's fields to the API. onTaskFinish stores the four
 * returned lists, and initdata builds the group and child arrays plus a matching list of
 * descriptions. Child taps toggle types in listTemp, a working copy of ScreenUtil.selectedTypes.
 * The confirm button stores that copy back as the shared selection and returns it, joined with
 * semicolons, as the result. The scrollbar panel shows the description of the child at the current
 * list position and is hidden on group headers.
 */
package cn.DorteMex.Activity.Maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.MaintenanceListSelectAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.AppVersion;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.ExtendedScrollbarListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class MaintenanceListSelectActivity extends BaseActivity implements View.OnClickListener, XGGnetTask.OnTaskFinishListener, ExtendedScrollbarListView.OnPositionChangedListener {

    private ExtendedScrollbarListView mListView;
    private String VehicleID, PaiLiang, Nian, LiYangID, TID;
    private PriviRaDetailModel car;

    private List<MaintenanceTypeMode> BigSmallMaintenance = new ArrayList<MaintenanceTypeMode>();
    private List<MaintenanceTypeMode> RoutineMaintenance = new ArrayList<MaintenanceTypeMode>();
    private List<MaintenanceTypeMode> DepthMaintenance = new ArrayList<MaintenanceTypeMode>();
    private List<MaintenanceTypeMode> CleanMaintenance = new ArrayList<MaintenanceTypeMode>();

    private MaintenanceListSelectAdapter adapter;
    private List<String> groupArray; //group List
    private List<List<MaintenanceTypeMode>> childArray; //child List
    private List<String> listTemp;
    private TextView licheng_time_name;
    private String typeMulti;
    private int point1 = 0;
    private int point2 = 0;
    private int point3 = 0;
    private List<String> tipList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.maintenance_list_select_main);
        super.onCreate(savedInstanceState);

        initview();

    }

    private void initview() {
        // listTemp is a copy of ScreenUtil.selectedTypes, so toggles only reach the shared
        // selection when they are confirmed.
        listTemp = new ArrayList<String>(ScreenUtil.selectedTypes);
        // With no car in the intent, nothing is fetched and the list stays empty.
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        top_left_button.setVisibility(View.VISIBLE);
        top_left_button.setOnClickListener(this);
        top_center_text.setText(R.string.car_maintenance);

        Button qd_button = (Button) findViewById(R.id.qd_button);
        qd_button.setOnClickListener(this);

        licheng_time_name = (TextView) findViewById(R.id.tv_licheng);

        ImageView car_pic = (ImageView) findViewById(R.id.car_pic);
        TextView tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);

        FinalBitmap fb = FinalBitmap.create(this);
        fb.configLoadfailImage(R.drawable.qita);
        if (car != null) {
            fb.display(car_pic, car.getVehicleLogin());
        }

        mListView = (ExtendedScrollbarListView) findViewById(R.id.baoyang_list);
        mListView.setChildDivider(getResources().getDrawable(R.drawable.fengexian));
        mListView.setOnPositionChangedListener(this);
        mListView.setGroupIndicator(null);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group taps, so the groups, all expanded in onTaskFinish,
                // cannot be collapsed.
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                MaintenanceTypeMode mode = childArray.get(groupPosition)
                        .get(childPosition);
                MaintenanceListSelectAdapter.MaintenanceChildHolder childHolder = (MaintenanceListSelectAdapter.MaintenanceChildHolder) v.getTag();
                childHolder.checkBox.toggle();
                // When the package group holds two items, "xby" and "dby" exclude each other. With
                // listTemp [xby], tapping dby removes xby here, and the toggle below then adds
                // dby, giving [dby]. Tapping a type that is already selected skips both branches
                // and only the toggle removes it.
                if (BigSmallMaintenance != null && BigSmallMaintenance.size() == 2) {
                    if (("xby".equals(mode.getType())) || ("dby".equals(mode.getType()))) {
                        if ((listTemp.contains("xby")) && (!listTemp.contains(mode.getType()))) {
                            listTemp.remove("xby");
                        } else if ((listTemp.contains("dby")) && (!listTemp.contains(mode.getType()))) {
                            listTemp.remove("dby");
                        }
                    }
                }

                if (listTemp.contains(mode.getType())) {
                    listTemp.remove(mode.getType());
                } else {
                    listTemp.add(mode.getType());
                }
                // From the first tap on, the adapter marks rows from listTemp rather than from
                // ScreenUtil.selectedTypes.
                adapter.setListTemp(listTemp);
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        if (car != null) {
            VehicleID = car.getVehicleID();
            PaiLiang = car.getPaiLiang();
            Nian = car.getNian();
            LiYangID = car.getLiYangID();
            TID = car.getTID();

            if (car.getVehicleName().contains("-")) {
                tv_brand_name.setText(CarNameUtil.getBrandName(car.getVehicleName()) + "-" + CarNameUtil.getModelName(car.getVehicleName()));
            } else {
                tv_brand_name.setText(CarNameUtil.getBrandName(car.getBrand()) + "-" + car.getVehicleName());
            }

            setLiChengIsShow(car);
            getdata(VehicleID, PaiLiang, Nian, LiYangID, TID);
        }
    }

    @Override
    public void onPositionChanged(ExtendedScrollbarListView listView,
                                  int position, View scrollBarPanel) {
        // These are the flat positions of the group headers. point1 to point3 are only recomputed
        // in showTip below, so this check uses the values from the previous call, and all three
        // are 0 before the first one.
        if ((position == 0) || (position == point1)
                || (position == point2) || (position == point3)) {
            scrollBarPanel.setVisibility(View.INVISIBLE);
            return;
        }
        scrollBarPanel.setVisibility(View.VISIBLE);
        // Literal backslash-n sequences in descriptions become line breaks; any failure, such as
        // an index outside tipList, just leaves the panel text unchanged.
        try {
            ((TextView) scrollBarPanel).setText(this.tipList.get(showTip(position).intValue()).replace("\\n", "\n"));
        } catch (Exception localException) {
        }
    }

    /**
     * The four groups must be added in the same order that showTip walks them, because tipList
     * indices follow that order.
     */
    private void initdata() {
        tipList = new ArrayList<String>();
        groupArray = new ArrayList<String>();
        childArray = new ArrayList<List<MaintenanceTypeMode>>();
        addInfo("保养套餐", BigSmallMaintenance);
        addInfo("常规保养项目", RoutineMaintenance);
        addInfo("深度保养项目", DepthMaintenance);
        addInfo("清洁保养项目", CleanMaintenance);
    }

    /**
     * Maps a flat list position, counting headers and children, to an index in tipList. With group
     * sizes 2, 3 and 4, point1=3, point2=7 and point3=12. Position 1 gives 0, position 4 gives 2,
     * and position 8 gives 5, each the first child of its group. A null list counts as a header
     * only.
     */
    private Integer showTip(int paramInt) {
        if (paramInt <= 0) {
            return Integer.valueOf(0);
        }
        point1 = 0;
        if (BigSmallMaintenance == null) ++point1;
        else {
            point1 += BigSmallMaintenance.size() + 1;
        }
        point2 = point1;
        if (RoutineMaintenance == null) ++point2;
        else {
            point2 += RoutineMaintenance.size() + 1;
        }
        point3 = point2;
        if (DepthMaintenance == null) ++point3;
        else {
            point3 += DepthMaintenance.size() + 1;
        }
        if ((paramInt > 0) && (paramInt <= this.point1)) {
            return Integer.valueOf(paramInt - 1);

        } else if ((paramInt > this.point1) && (paramInt <= this.point2)) {
            return Integer.valueOf(paramInt - 2);
        } else if ((paramInt > this.point2) && (paramInt <= this.point3)) {
            return Integer.valueOf(paramInt - 3);
        }
        return Integer.valueOf(paramInt - 4);
    }

    /**
     * A null list still adds a group name and an empty child list, so there are always four groups
     * and showTip's offsets stay aligned.
     */
    private void addInfo(String name, List<MaintenanceTypeMode> data) {
        groupArray.add(name);
        List<MaintenanceTypeMode> child = new ArrayList<MaintenanceTypeMode>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                tipList.add(data.get(i).getDescription());
                child.add(data.get(i));
            }
        }
        childArray.add(child);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.qd_button:
                // An empty selection shows a prompt and keeps the screen open.
                if (!listTemp.isEmpty()) {

                    // Stores the edited list as the shared selection.
                    ScreenUtil.selectedTypes = listTemp;

                    if (!listTemp.isEmpty()) {
                        StringBuilder mType = new StringBuilder();
                        for (String i : listTemp) {
                            mType.append(i);
                            mType.append(";");
                        }
                        typeMulti = mType.toString();
                    }
                    // Drops the trailing separator, so [xby, jy] becomes "xby;jy;" and then
                    // "xby;jy".
                    int del = typeMulti.lastIndexOf(";");
                    if (del > 0) {
                        typeMulti = typeMulti.substring(0, del);
                    }
                    startActivity(CarMaintenanceActivity.class, typeMulti);
                } else {
                    showAppMsg("请选择保养项目");
                }
                break;
        }
    }

    /**
     * isNew is "false" when ScreenUtil.newVersionCode is greater than the installed version code,
     * and "true" otherwise.
     */
    private AjaxParams setParams(String VehicleID, String PaiLiang, String Nian,
                                 String LiYangID, String TID) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("VehicleID", VehicleID);
        ajaxParams.put("PaiLiang", PaiLiang);
        ajaxParams.put("Nian", Nian);
        ajaxParams.put("LiYangID", LiYangID);
        ajaxParams.put("TID", TID);
        if (ScreenUtil.newVersionCode > AppVersion
                .getVersionCode(MaintenanceListSelectActivity.this)) {
            ajaxParams.put("isNew", "false");
        } else {
            ajaxParams.put("isNew", "true");
        }
        return ajaxParams;
    }

    /**
     * Runs with a progress dialog, and the response comes back through onTaskFinish.
     */
    private void getdata(String VehicleID, String PaiLiang, String Nian,
                         String LiYangID, String TID) {
        XGGnetTask task = new XGGnetTask(MaintenanceListSelectActivity.this);
        task.request(setParams(VehicleID, PaiLiang, Nian, LiYangID, TID),
                "/Api/GetMaintenanceType.html");
        task.setShowDialog(true);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    @Override
    public void onTaskFinish(Response result) {
        // A null result is ignored silently; an unsuccessful one shows a "server busy, please
        // retry" toast.
        if (result != null) {
            if (result.isSuccess()) {
                BigSmallMaintenance = result.getList("BigSmallMaintenance",
                        new MaintenanceTypeMode());
                RoutineMaintenance = result.getList("RoutineMaintenance",
                        new MaintenanceTypeMode());
                DepthMaintenance = result.getList("DepthMaintenance",
                        new MaintenanceTypeMode());
                CleanMaintenance = result.getList("CleanMaintenance",
                        new MaintenanceTypeMode());
                initdata();
                adapter = new MaintenanceListSelectAdapter(this);
                adapter.addGroupData(groupArray);
                adapter.addChildData(childArray);
                // Checks start from the shared selection until a child tap hands the adapter
                // listTemp.
                adapter.setListTemp(ScreenUtil.selectedTypes);
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // 展开所有group
                for (int i = 0, count = groupArray.size(); i < count; i++) {
                    mListView.expandGroup(i);
                }
            } else {
                Toast.makeText(this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts nothing: it puts typeMulti into an intent, returns it with result code 1001 and
     * finishes. Without a car it does nothing at all, and the screen stays open.
     */
    private void startActivity(Class classs, String typeMulti) {
        Intent intent = new Intent(MaintenanceListSelectActivity.this, classs);
        if (car != null) {
            intent.putExtra("typeMulti", typeMulti);
            this.setResult(1001, intent);
            this.finish();
        }
    }

    /**
     * A month value rendered as "-1" is treated as unknown. If only the distance is known, it is
     * shown without the km unit. If neither value is known, a red hint string is shown instead.
     * For example, "12000" and 24 months produce the text "mileage: 12000 km, on-road time: 24
     * months".
     */
    private void setLiChengIsShow(PriviRaDetailModel car) {
        String tripDistance = car.getTripDistance();
        String onRoadTime = CarNameUtil.getMonths(car.getOnRoadMonth()) + "";
        licheng_time_name.setTextColor(getResources().getColor(R.color.qianhui));
        if (!TextUtils.isEmpty(tripDistance) && !TextUtils.equals("-1", onRoadTime)) {
            licheng_time_name.setText("行驶里程：" + tripDistance + "公里 上路时间：" + onRoadTime + "个月");
        } else if (!TextUtils.isEmpty(tripDistance) && TextUtils.equals("-1", onRoadTime)) {
            licheng_time_name.setText("行驶里程：" + tripDistance);
        } else if (TextUtils.isEmpty(tripDistance) && !TextUtils.equals("-1", onRoadTime)) {
            licheng_time_name.setText("上路时间：" + onRoadTime + "个月");
        } else {
            licheng_time_name.setTextColor(getResources().getColor(R.color.red));
            licheng_time_name.setText(getResources().getString(R.string.baoyang_tishi));
        }
    }

}
