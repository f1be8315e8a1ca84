/*
 * Lets the user pick a displacement and then a year model for one vehicle, using a left list of
 * displacements and a right list of year-grouped models. setUpView finds the views. setUpData
 * reads the arguments, falls back to the default car, and wires both adapters and the pull layout.
 * It then calls loadVehicleSeries, which fetches the grouped vehicles and fills both lists
 * starting at the first displacement. Left-list taps and pull previous/next each move
 * selectedIndex, update paiLiang and the car's displacement, and rebuild the right list through
 * buildYearModels. Tapping a model writes the displacement, TID and display name into selectedCar
 * and hands it to the callback.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.SeriesLeftAdaptor;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.VehicleRightAdaptor;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenancePullLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.FifthCarModelInfo;
import cn.DorteMex.domain.GroupDisPlacementVehicles;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.IOSAlertDialog;

import com.android.tuhukefu.callback.StringCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import listeners.OnItemClickListener;

public class SelectPMFragment extends Base4Fragment {

    private XRecyclerView leftRecycler,rightRecycler;
    private MaintenancePullLayout pullLayout;
    private SeriesLeftAdaptor leftAdapter;
    private VehicleRightAdaptor rightAdapter;

    /**
     * Groups from the last successful response. displacements is filled from the same response in
     * the same order, so an index selects matching entries in both.
     */
    private List<GroupDisPlacementVehicles> groupVehicles;
    //选择的车型
    private PriviRaDetailModel selectedCar;
    private String paiLiang;
    /**
     * Index shared by displacements, groupVehicles and the left adapter's checked position. Every
     * selection path updates all three together.
     */
    private int selectedIndex; //选择的排量index
    private List<String> displacements = new ArrayList<>();
    /**
     * Receives selectedCar when a model is tapped. While it is null, model taps change nothing.
     */
    private StringCallback<PriviRaDetailModel> callback;

    private int carLevel;
    private String from;
    private String source;
    private String channel;
    private boolean enabled;
    private boolean isByAdd = true;


    public static SelectPMFragment newInstance(Bundle bundle) {
        SelectPMFragment fragment = new SelectPMFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only reports the click to analytics; there is no other click handling here.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_select_pym,container,false);
    }

    @Override
    protected void setUpData() {
        // With missing or empty arguments, only a message is shown. The lists, adapters and pull
        // layout are then never set up.
        if (getArguments() != null && !getArguments().isEmpty()) {
            // If reading an argument throws, the exception is reported and carLevel and isByAdd
            // are reset to 5 and true. Fields read before the failure keep their values.
            try {
                selectedCar = (PriviRaDetailModel) getArguments().
                        getSerializable("car");
                carLevel = getArguments().getInt("carLevel", 5);
                isByAdd = getArguments().getBoolean("isBYAdd", true);
                source = getArguments().getString("source", "");
                from = getArguments().getString("from");
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                carLevel = 5;
                isByAdd = true;
            }
            // A missing "car" argument falls back to the default car, which may also be null. In
            // that case loadVehicleSeries returns without loading.
            if (selectedCar == null) {
                selectedCar = ModelsManager.getInstance().getDefaultCar();
            }
            displacements = new ArrayList<>();

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            leftAdapter = new SeriesLeftAdaptor(getActivity());
            leftRecycler.setLayoutManager(manager);
            leftRecycler.setAdapter(leftAdapter);
            leftAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s) {
                    paiLiang = s;
                    rightAdapter.clear();
                    // The tapped displacement is mapped back to its index by text, so if two
                    // groups share a displacement string, the first one wins. Example: with
                    // ["1.5T", "2.0T"], tapping "2.0T" gives index 1 and shows the models of the
                    // second group.
                    selectedIndex = displacements.indexOf(paiLiang);
                    rightAdapter.addData(buildYearModels(selectedIndex));
                    selectedCar.setPaiLiang(paiLiang);
                }
            });

            LinearLayoutManager rightManager = new LinearLayoutManager(context);
            rightManager.setOrientation(RecyclerView.VERTICAL);
            rightAdapter = new VehicleRightAdaptor(getActivity());
            rightRecycler.setLayoutManager(rightManager);
            rightRecycler.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener(new OnItemClickListener<FifthCarModelInfo>() {
                @Override
                public void onItemClick(FifthCarModelInfo s) {
                    if (callback != null){
                        selectedCar.setPaiLiang(paiLiang);
                        // The numeric tid is turned into a string by concatenation before it is
                        // stored on the car.
                        selectedCar.setTID(s.getTid()+"");
                        selectedCar.setLiYangName(s.getDisplayName());
                        callback.onResult(selectedCar);
                        rightAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Pulling pages through displacements without tapping the left list. onPrevious stops
            // at index 0 and onNext stops at the last group. Example: with 3 groups at index 2,
            // onNext leaves everything unchanged.
            pullLayout.setEnablePullTop(true);
            pullLayout.setPageChangeListener(new MaintenancePullLayout.PageChangeListener() {
                @Override
                public void onPrevious() {
                    if(groupVehicles != null && groupVehicles.size() > 0) {
                        if (selectedIndex != 0) {
                            selectedIndex -= 1;
                            leftAdapter.setCheckPosition(selectedIndex);
                            paiLiang = displacements.get(selectedIndex);
                            selectedCar.setPaiLiang(paiLiang);
                            rightAdapter.clear();
                            rightAdapter.addData(buildYearModels(selectedIndex));
                        }
                    }
                }

                @Override
                public void onNext() {
                    if(groupVehicles != null && groupVehicles.size() > 0) {
                        if (selectedIndex < groupVehicles.size() - 1) {
                            selectedIndex += 1;
                            leftAdapter.setCheckPosition(selectedIndex);
                            paiLiang = displacements.get(selectedIndex);
                            selectedCar.setPaiLiang(paiLiang);
                            rightAdapter.clear();
                            rightAdapter.addData(buildYearModels(selectedIndex));
                        }
                    }
                }
            });

            loadVehicleSeries(selectedCar);

        } else {
            NotifyMsgHelper.showMessage(getActivity(), "请先选择车型", false);
        }

    }

    /**
     * setUpData uses all three fields without null checks, so they must be assigned before it
     * runs.
     */
    @Override
    protected void setUpView() {
        leftRecycler = rootView.findViewById(R.id.recycler_left);
        rightRecycler = rootView.findViewById(R.id.recycler_right);
        pullLayout = rootView.findViewById(R.id.layout_right_list);
    }

    public void loadVehicleSeries(PriviRaDetailModel car){
        // No request is made without a car that has a vehicle ID. Otherwise the given car replaces
        // selectedCar, so later taps edit this instance.
        if (car ==null || TextUtils.isEmpty(car.getVehicleID())){
            return;
        }
        this.selectedCar = car;
        AddOrUpdateCarDao dao = new AddOrUpdateCarDao(context);
        dao.getDisplacementVehicles(car.getVehicleID(), 0, null, new DataCallback<ResponseVehicle>() {
            @Override
            public void onSuccess(ResponseVehicle data) {
                // Success needs a non-null response, status 0 and at least one group. Anything
                // else goes to the status handling below.
                if(data != null && data.getStatus() == 0 && data.getGroupDisVehicles() != null && data.getGroupDisVehicles().size() > 0) {

                    // One displacement string is added per group, in response order, which keeps
                    // the indexes aligned with groupVehicles.
                    for(int i=0; i<data.getGroupDisVehicles().size(); i++){
                        displacements.add(data.getGroupDisVehicles().get(i).getDisplacement());
                    }
                    groupVehicles = data.getGroupDisVehicles();
                    //初始化左侧 选择index为0，即选择第一个排量
                    leftAdapter.clear();
                    leftAdapter.addData(displacements);
                    // Each load starts at the first displacement. Its string becomes paiLiang, and
                    // the right list shows group 0.
                    selectedIndex = 0;
                    leftAdapter.setCheckPosition(selectedIndex);
                    paiLiang = displacements.get(selectedIndex);

                    //初始化右侧
                    rightAdapter.clear();
                    rightAdapter.addData(buildYearModels(0));
                } else {

                    if(data != null){
                        int status = data.getStatus();
                        // Status -1 or -2 shows the response message in a dialog. Every other
                        // failure calls onFailure(null), whose body is empty, so nothing is shown.
                        if(status == -1 || status == -2){
                            showAddCarDialog(status,data.getMessage());
                        } else {
                            onFailure(null);
                        }
                    } else {
                        onFailure(null);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * The dialog's onCancel callback opens the add-or-update flow with a copy of selectedCar,
     * carLevel 2, "isBYAdd" false and request code 10002. It first checks that the hosting
     * activity still exists and is not finishing.
     */
    private void showAddCarDialog(int status, String message){
        new IOSAlertDialog.Builder(activity).setMessage(message).setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car", ModelsManager.getInstance().copyCar(selectedCar));
                    bundle.putInt("carLevel", 2);
                    bundle.putBoolean("isBYAdd", false);
                    ModelsManager.getInstance().addOrUpdateCar(getActivity(), bundle, 10002);
                }
            }
        }).create().show();
    }


    /**
     * Returns null when there are no groups, when pmIndex is past the end, or when the group has
     * no year styles. Returns an empty list when every style is skipped. Otherwise it returns one
     * flat list of the group's vehicles in style order.
     */
    public List<FifthCarModelInfo> buildYearModels(int pmIndex){
        if(groupVehicles != null && groupVehicles.size() > 0 && pmIndex < groupVehicles.size()) {
            List<FifthCarModelInfo> yearModels = new ArrayList<>();
            List<GroupDisPlacementVehicles.YearStyles> stylesList =  null;
            if(groupVehicles.get(pmIndex) != null){
                stylesList = groupVehicles.get(pmIndex).getYearStyles();
            }

            if(stylesList != null && stylesList.size() > 0) {

                for (int i = 0; i <stylesList.size(); i++) {
                    if(stylesList.get(i) != null && stylesList.get(i).getVehicles() != null && !stylesList.get(i).getVehicles().isEmpty()) {
                        // Only the first vehicle of each style is tagged with the year style,
                        // which marks where a new year begins in the flat list. A style whose
                        // vehicle list is empty is skipped.
                        if (stylesList.get(i).getVehicles().get(0) != null) {
                            stylesList.get(i).getVehicles().get(0).setYearStyle(stylesList.get(i).getYearStyle());
                            yearModels.addAll(stylesList.get(i).getVehicles());
                        }
                    }
                }

                return yearModels;
            }
        }

        return null;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Must be set before the user taps a model, or that tap has no effect.
     */
    public void setCallback(StringCallback<PriviRaDetailModel> callback) {
        this.callback = callback;
    }
}
