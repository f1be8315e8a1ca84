/*
 * Lets the user swap a maintenance product for another one. On start it posts the vehicle fields
 * and the current Maintenance from the Intent to /Api/ChangeMaintenanceProduct.html and lists the
 * returned ProductList. Tapping a row sends the pick back as a broadcast with action
 * cn.tuHu.android.ChangeProdute, along with the caller's group and child positions, then closes
 * the screen. When a childPosition2 was passed in, a second request for the same product in the
 * other unit runs first, and its first result goes out in the same broadcast. A brand filter
 * returned through onActivityResult narrows the list, and onDestroy clears the shared
 * ScreenUtil.selectedBrands.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.ChangProduteAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Maintenance;
import cn.DorteMex.domain.TireBrand;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.tsz.afinal.http.AjaxParams;

public class ChangeProduteActivity extends BaseActivity implements
        OnItemClickListener, XGGnetTask.OnTaskFinishListener {

    private TextView logo_text_produte;
    private ListView change_produte;
    private ChangProduteAdapter mAdapter;
    private Intent mIntent;
    private String salesName = null;
    private RelativeLayout logo_selcet_liner; //品牌选择层
    /**
     * Subset of maintenanceList whose brand equals logoStr, rebuilt each time a single brand is
     * picked.
     */
    private ArrayList<Maintenance> logoList;
    private String logoStr;
    /**
     * Latest ProductList from the first request; onActivityResult filters it for a brand pick or
     * restores it whole for the all-brands case.
     */
    private List<Maintenance> maintenanceList = new ArrayList<Maintenance>();
    private PriviRaDetailModel car;
    /**
     * Vehicle fields copied from car in initView and reused by getAnother; they stay null when no
     * car extra was passed.
     */
    private String VehicleID;
    private String PaiLiang;
    private String Nian;
    private String LiYangID;
    private String TID;
    /**
     * Positions handed in by the caller and echoed back in the broadcast so the receiver can find
     * the replaced item; -1 when the extra is absent.
     */
    private int childPosition;
    /**
     * mMaintenance starts as the product being replaced and is overwritten with the tapped row in
     * onItemClick; mMaintenance2 holds the companion product fetched by getAnother.
     */
    private Maintenance mMaintenance, mMaintenance2;
    private int groupPosition;
    private List<Maintenance> maintenanceList2 = new ArrayList<Maintenance>();;
    /**
     * -1 means only one product is being changed; any other value makes onItemClick fetch a second
     * product before broadcasting.
     */
    private int childPosition2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.changeprodute);
        super.onCreate(savedInstanceState);
        initHead();
        initView();
    }

    private void initHead() {
    }

    private void initView() {
        mMaintenance = (Maintenance) getIntent().getSerializableExtra(
                "Maintenance");
        car = (PriviRaDetailModel) getIntent()
                .getSerializableExtra("car");
        mMaintenance2 = new Maintenance();
        LogUtil.debug("---------------------" + mMaintenance.toString()
                + "-------------" + String.valueOf(car));
        // A default of -1 lets onItemClick tell a missing childPosition2 apart from a real one.
        groupPosition = getIntent().getIntExtra("groupPosition", -1);
        childPosition = getIntent().getIntExtra("childPosition", -1);
        childPosition2 = getIntent().getIntExtra("childPosition2", -1);

        logo_text_produte = (TextView) findViewById(R.id.logolist_text_produte);
        change_produte = (ListView) findViewById(R.id.change_produte);
        change_produte.setOnItemClickListener(this);
        mAdapter = new ChangProduteAdapter(this);
        change_produte.setAdapter(mAdapter);

        // Both branches issue the same request; without a car the five vehicle fields are still
        // null and are sent that way.
        if (car != null) {
            VehicleID = car.getVehicleID();
            PaiLiang = car.getPaiLiang();
            Nian = car.getNian();
            LiYangID = car.getLiYangID();
            TID = car.getTID();
            getdata(VehicleID, PaiLiang, Nian, LiYangID, TID, mMaintenance);
        } else {
            getdata(VehicleID, PaiLiang, Nian, LiYangID, TID, mMaintenance);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // mIntent is a field because getAnother's callback adds Maintenance2 to this same Intent
        // before sending it.
        mIntent = new Intent();
        mIntent.setAction("cn.tuHu.android.ChangeProdute");
        // Overwriting mMaintenance makes getAnother build its request from the tapped product, not
        // from the one that was passed in.
        mMaintenance = (Maintenance) change_produte.getItemAtPosition(position);
        mIntent.putExtra("Maintenance", mMaintenance);
        mIntent.putExtra("groupPosition", groupPosition);
        mIntent.putExtra("childPosition", childPosition);
        // With no second position the broadcast goes out at once; otherwise sending and finishing
        // wait for getAnother's response.
        if (childPosition2 == -1) {
            sendBroadcast(mIntent);
            this.finish();
        } else {
            getAnother();
        }
    }

    private void getAnother() {
        XGGnetTask task = new XGGnetTask(this);

        LogUtil.debug("Unit----------" +mMaintenance.getUnit());

        // 1升 requests the 4升 product, anything else requests the 1升 product
        if (mMaintenance.getUnit() != null
                && "1升".equals(mMaintenance.getUnit())) {
            task.setRequest(setParams(VehicleID,
                    PaiLiang, Nian, LiYangID, TID, mMaintenance, "4升"),
                    "/Api/ChangeMaintenanceProduct.html");
            LogUtil.debug("Unit----------" +"4升");
        } else {
            task.setRequest(setParams(VehicleID,
                    PaiLiang, Nian, LiYangID, TID, mMaintenance, "1升"),
                    "/Api/ChangeMaintenanceProduct.html");
            LogUtil.debug("Unit----------" +"1升");
        }

        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response result) {
                // A null result does nothing and a failed one only shows a toast, so in both cases
                // the screen stays open and no broadcast is sent.
                if (result != null) {
                    if (result.isSuccess()) {
                        maintenanceList2 = result.getList("ProductList",
                                new Maintenance());
                        // Only the first product in the list is used; with an empty list the pick
                        // is sent alone, as when there is no childPosition2.
                        if (maintenanceList2 != null && !maintenanceList2.isEmpty()) {
                            mMaintenance2 = maintenanceList2.get(0);
                            mIntent.putExtra("Maintenance2", mMaintenance2);
                            mIntent.putExtra("childPosition2", childPosition2);
                        }
                        sendBroadcast(mIntent);
                        ChangeProduteActivity.this.finish();
                    } else {
                        Toast.makeText(ChangeProduteActivity.this,
                                "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        task.execute();

    }

    /**
     * 获取数据
     *
     * @param VehicleID
     * @param PaiLiang
     * @param Nian
     * @param LiYangID
     * @param TID
     */
    private void getdata(String VehicleID, String PaiLiang, String Nian,
            String LiYangID, String TID, Maintenance m) {
        // The response goes to this activity's onTaskFinish, which fills the list; unlike the
        // getAnother request, this one shows a loading indicator.
        XGGnetTask task = new XGGnetTask(this);
        task.setRequest(setParams(VehicleID, PaiLiang, Nian, LiYangID, TID, m),
                "/Api/ChangeMaintenanceProduct.html");
        task.setShowLoading(true);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    /**
     * Differs from the six-argument version in two ways: it also sends m's brand, and it takes
     * Unit from the argument rather than from m.
     */
    private AjaxParams setParams(String VehicleID, String PaiLiang,
            String Nian, String LiYangID, String TID, Maintenance m,
            String Unit) {
        AjaxParams params = new AjaxParams();
        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        params.put("Nian", Nian);
        params.put("LiYangID", LiYangID);
        params.put("TID", TID);
        params.put("type", m.getType());
        params.put("brand", m.getBrand());

        params.put("Unit", Unit);
        // Logged before ShuXing3, ShuXing4 and PartNo are added, so the output shows only the keys
        // put so far.
        LogUtil.debug("Params-----Unit----------" +params.getParamString());
        params.put("ShuXing3", m.getShuXing3());
        params.put("ShuXing4", m.getShuXing4());
        params.put("PartNo", m.getPartNo());

        return params;
    }

    /**
     * Parameters for the first listing request: Unit comes from the product being replaced and no
     * brand is sent.
     */
    private AjaxParams setParams(String VehicleID, String PaiLiang,
            String Nian, String LiYangID, String TID, Maintenance m) {

        AjaxParams params = new AjaxParams();
        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        params.put("Nian", Nian);
        params.put("LiYangID", LiYangID);
        params.put("TID", TID);
        params.put("type", m.getType());

        params.put("Unit", m.getUnit());
        LogUtil.debug("Params-----Unit----------" +params.getParamString());
        params.put("Unit", m.getUnit());
        params.put("ShuXing3", m.getShuXing3());
        params.put("ShuXing4", m.getShuXing4());
        params.put("PartNo", m.getPartNo());

        return params;
    }

    /**
     * Returns brands sorted by name, one entry per name. The TreeSet treats names that compare
     * equal as the same element and keeps the first one added. Example: names B, A, B give A, B.
     */
    private ArrayList<TireBrand> FiterList(
            ArrayList<TireBrand> logoArrayList) {
        Set<TireBrand> set = new TreeSet<TireBrand>(
                new Comparator<TireBrand>() {
                    @Override
                    public int compare(TireBrand left, TireBrand right) {
                        return compareByName(left, right);
                    }

                    public int compareByName(TireBrand left, TireBrand right) {
                        return left.getName().compareTo(right.getName());
                    }
                });
        set.addAll(logoArrayList);
        ArrayList<TireBrand> logoArrayList1 = new ArrayList<TireBrand>(set);
        return logoArrayList1;
    }

    /**
     * 过滤品牌图片
     *
     * @param maintenanceList
     * @return
     */
    private ArrayList<TireBrand> getLogoList(List<Maintenance> maintenanceList) {
        // Collects one TireBrand per product, in list order. Skipping repeats relies on
        // TireBrand.equals, and a null product still adds a TireBrand with no name or image set.
        ArrayList<TireBrand> logoArrayList = new ArrayList<TireBrand>();
        if (maintenanceList != null) {
            for (Maintenance maintenance : maintenanceList) {
                TireBrand logo = new TireBrand();
                if (maintenance != null) {
                    logo.setName(maintenance.getBrand());
                    logo.setImage(maintenance.getBrandImage());
                }

                if (!logoArrayList.contains(logo)) {
                    logoArrayList.add(logo);
                }
            }
        }
        return logoArrayList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LogoChoose returns 1 with a single brand name under logoStr, and 9 for all brands; the 9
        // case restores the unfiltered list.
        if (1 == resultCode) {
            logoStr = data.getStringExtra("logoStr");
            logoList = inflater(maintenanceList, logoStr);
            logo_text_produte.setText(logoStr);
            mAdapter.addList(logoList);
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == 9) {
            logo_text_produte.setText("全部品牌");
            mAdapter.addList(maintenanceList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.info("onDestroy");
        // ScreenUtil.selectedBrands is static and LogoChoose writes into it, so clearing it here
        // keeps an old brand selection from carrying into the next screen.
        ScreenUtil.selectedBrands.clear();
    }

    /**
     * 赛选品牌
     *
     * @param list
     */
    private ArrayList<Maintenance> inflater(List<Maintenance> maintenanceList,
            String logoStr) {
        // Keeps products whose brand equals logoStr exactly. With logoStr "X" and brands X, Y, X,
        // the result holds the two X items in their original order.
        ArrayList<Maintenance> maintenanceList2 = new ArrayList<Maintenance>();
        for (Maintenance maintenance : maintenanceList) {
            if (logoStr.equals(maintenance.getBrand())) {
                maintenanceList2.add(maintenance);
            }
        }
        return maintenanceList2;
    }

    @Override
    public void onTaskFinish(Response result) {
        if (result != null) {
            if (result.isSuccess()) {
                // Replaces the list the brand filter works from, so a filter chosen later applies
                // to this result.
                maintenanceList = result.getList("ProductList", new Maintenance());
                mAdapter.addList(maintenanceList);
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
