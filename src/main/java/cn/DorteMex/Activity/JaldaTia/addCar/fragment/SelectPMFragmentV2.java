/*
 * Lets the user pick a vehicle variant from two linked lists: displacements on the left, and on
 * the right the variants of every displacement, grouped by model year. setUpData reads the car and
 * search channel from the arguments, falling back to ModelsManager's current car. It then wires
 * both adapters and a scroll listener and calls getGroupData, which fetches the grouped vehicles
 * and flattens them through handleData into vehicleList, with displacementList built alongside.
 * Tapping a displacement jumps the right list to it, scrolling the right list moves the left
 * selection and header title, and tapping a variant copies its values onto car and hands car to
 * the registered listener. setUpView must run before setUpData, which uses the views it assigns.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.monitor.KeyNodeReporter;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.SeriesLeftAdaptor;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.VehicleRightAdaptor;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.FifthCarModelInfo;
import cn.DorteMex.domain.GroupDisPlacementVehicles;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.models.ModelsManager;

import callback.ResultCallback2;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPMFragmentV2 extends Base4Fragment {

    private XRecyclerView rlLeft;
    private XRecyclerView rlRight;
    private THDesignTextView tvRightTitle;

    private SeriesLeftAdaptor mLeftAdaptor;
    private VehicleRightAdaptor mVehicleRightAdaptor;
    /**
     * Holds the rows given to the right adapter, in display order; the scroll listener reads it by
     * the first visible position to find the displacement shown at the top.
     */
    private List<FifthCarModelInfo> vehicleList;//组装的要展示的车型列表
    private List<GroupDisPlacementVehicles> groupDisVehicles;
    private List<String> displacementList;//排量列表 用于左侧展示
    /**
     * rightCurrentPosition is the last first-visible row the scroll listener handled, so it can
     * skip callbacks where the top row did not change; leftSelectedPosition indexes
     * displacementList.
     */
    private int rightCurrentPosition, leftSelectedPosition;
    private String searchChannel;

    /**
     * Variant taps overwrite this object's fields in place, so every callback to the listener
     * passes the same instance carrying the latest choice.
     */
    private PriviRaDetailModel car;//保存车型信息 回调穿回给调用页面

    private String selectedDisplacement;//选中的排量

    private OnItemClickListener<PriviRaDetailModel> onVehicleItemClickListener;
    /**
     * Set by a left-side tap so that the next scroll callback only refreshes the title and
     * rightCurrentPosition, without pushing a selection back into the left adapter.
     */
    private boolean isClickDisplacement;

    public static SelectPMFragmentV2 newInstance(Bundle bundle) {
        SelectPMFragmentV2 sf = new SelectPMFragmentV2();
        sf.setArguments(bundle);
        return sf;
    }

    /**
     * Used for status -1 or -2 responses; the dialog's onCancel finishes the host activity if it
     * is still running, so dismissing the message leaves the page.
     */
    private void showDialog(String message) {
        IOSAlertDialog.Builder builder = new IOSAlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_select_pym, container, false);

    }

    public void setOnItemClickListener(OnItemClickListener<PriviRaDetailModel> onVehicleItemClickListener) {
        this.onVehicleItemClickListener = onVehicleItemClickListener;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setUpData() {


        // Without arguments this returns before any adapter or listener is set up, so both lists
        // stay empty.
        if (getArguments() == null || getArguments().isEmpty()) {
            NotifyMsgHelper.showMessage(getActivity(), "请先选择车型", false);
            KeyNodeReporter.reportInfo("页面初始化：intent为空", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
            return;
        }

        // If reading the arguments throws, the exception is reported and car stays null, so the
        // ModelsManager fallback below applies.
        try {
            searchChannel=getArguments().getString("searchChannel","all");
            car = (PriviRaDetailModel) getArguments().getSerializable("car");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
        }

        // Kept final because the left click handler uses its item count as a bounds check and the
        // scroll listener reads its first visible position.
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        LinearLayoutManager manager1 = new LinearLayoutManager(context);

        manager1.setOrientation(RecyclerView.VERTICAL);

        mLeftAdaptor = new SeriesLeftAdaptor(getActivity());

        rlLeft.setLayoutManager(manager1);

        rlLeft.setAdapter(mLeftAdaptor);

        mLeftAdaptor.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data) {

                isClickDisplacement = true;
                selectedDisplacement = data;

                //排量点击 切换右侧列表
                if (displacementList != null && displacementList.isEmpty() == false)
                    leftSelectedPosition = displacementList.indexOf(selectedDisplacement);
                // The right adapter maps the displacement to a row position; a negative or
                // out-of-range result clears the flag so the next ordinary scroll is not mistaken
                // for a tap.
                int position = mVehicleRightAdaptor.getPositionForSelection(selectedDisplacement);

                if (position < 0 || position >= manager.getItemCount()) {
                    isClickDisplacement = false;
                    return;
                }

                smoothMoveToPosition(position);
            }


        });


        manager.setOrientation(RecyclerView.VERTICAL);

        mVehicleRightAdaptor = new VehicleRightAdaptor(getActivity());

        tvRightTitle.setVisibility(View.VISIBLE);

        rlRight.setLayoutManager(manager);

        rlRight.setAdapter(mVehicleRightAdaptor);

        mVehicleRightAdaptor.setOnItemClickListener(new OnItemClickListener<FifthCarModelInfo>() {
            @Override
            public void onItemClick(FifthCarModelInfo data) {
                //车型点击 回调接口返回car
                if (onVehicleItemClickListener != null) {
                    // The chosen variant's displacement, TID, display name and default prices are
                    // written onto car before the callback; notifyDataSetChanged then rebinds
                    // every right-hand row.
                    car.setPaiLiang(data.getDisplacement());

                    car.setTID(data.getTid() + "");

                    car.setLiYangName(data.getDisplayName());

                    car.setPeltaVikForSingle(data.getDefaultPeltaVik());

                    car.setSpecialPeltaVikForSingle(data.getDefaultPeltaVikSpecial());

                    onVehicleItemClickListener.onItemClick(car);

                    mVehicleRightAdaptor.notifyDataSetChanged();

                }
            }
        });

        rlRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isClickDisplacement) {
                    isClickDisplacement = false;
                    if (vehicleList != null && manager.findFirstVisibleItemPosition() >= 0 && manager.findFirstVisibleItemPosition() < vehicleList.size()) {
                        rightCurrentPosition = manager.findFirstVisibleItemPosition();
                        if (vehicleList.get(rightCurrentPosition) != null) {
                            tvRightTitle.setText(vehicleList.get(rightCurrentPosition).getDisplacement());
                        }
                    }
                } else {
                    // Example: scrolling from row 3 to row 7, whose displacement differs, makes
                    // row 7's displacement selectedDisplacement, checks its index in
                    // displacementList on the left and sets it as the header text.
                    if (rightCurrentPosition != manager.findFirstVisibleItemPosition()) {

                        if (vehicleList != null && manager.findFirstVisibleItemPosition() >= 0 && manager.findFirstVisibleItemPosition() < vehicleList.size()) {
                            rightCurrentPosition = manager.findFirstVisibleItemPosition();
                            if (vehicleList.get(rightCurrentPosition) != null) {
                                selectedDisplacement = vehicleList.get(rightCurrentPosition).getDisplacement();
                            }
                            //移动右侧列表 动态切左侧 显示正确的排量信息
                            if (displacementList != null && displacementList.isEmpty() == false)
                                leftSelectedPosition = displacementList.indexOf(selectedDisplacement);
                            // When the displacement is not found, indexOf's -1 is what gets passed
                            // here.
                            mLeftAdaptor.setCheckPosition(leftSelectedPosition);
                            tvRightTitle.setText(selectedDisplacement);
                        }
                    }
                }
            }
        });


        // Loads the lists only after both adapters exist, because the response callback fills
        // them.
        getGroupData(car);


    }


    @Override
    public void setUpView() {
        rlLeft = (XRecyclerView) rootView.findViewById(R.id.recycler_left);

        tvRightTitle = (THDesignTextView) rootView.findViewById(R.id.tv_vehicle_title_displacement);

        rlRight = (XRecyclerView) rootView.findViewById(R.id.recycler_right);
    }

    /**
     * scrollToPositionWithOffset with offset 0 jumps without animation and places row n at the top
     * of the right list.
     */
    private void smoothMoveToPosition(int n) {
        rightCurrentPosition = n;
        if (rlRight.getLayoutManager() != null)
            ((LinearLayoutManager) rlRight.getLayoutManager()).scrollToPositionWithOffset(n, 0);
    }

    /**
     * 根据车辆情况  查询车辆 组装数据
     */
    public void getGroupData(PriviRaDetailModel car) {

        // With no car or no VehicleID no request is sent; the arguments are reported with the
        // event.
        if (car == null || TextUtils.isEmpty(car.getVehicleID())) {
            KeyNodeReporter.reportInfoWithBundle("获取接口数据：车型或VehicleID为空", FilterRouterAtivityEnums.carParameters.getFormat(), getArguments(), "加车链路");
            return;
        }

        this.car = car;

        VehicleRepository repository = new VehicleRepository(context);

        // The response arrives in onSuccess, which only treats status 0 with at least one group as
        // data.
        repository.selectDisplacementVehicles2(car.getVehicleID(),1,searchChannel, new ResultCallback2<ResponseVehicle>() {
            @Override
            public void onSuccess(ResponseVehicle responseVehicle) {

                if (responseVehicle != null && responseVehicle.getStatus() == 0 && responseVehicle.getGroupDisVehicles() != null
                        && responseVehicle.getGroupDisVehicles().size() > 0) {

                    groupDisVehicles = responseVehicle.getGroupDisVehicles();
                    vehicleList = new ArrayList<>();
                    displacementList = new ArrayList<>();
                    //combine last item

                    for (int i = 0; i < groupDisVehicles.size(); i++) {

                        displacementList.add(groupDisVehicles.get(i).getDisplacement());
                        if (i == groupDisVehicles.size() - 1) {
                            vehicleList.addAll(handleData(i, groupDisVehicles.get(i).getDisplacement(), true));
                        } else
                            vehicleList.addAll(handleData(i, groupDisVehicles.get(i).getDisplacement(), false));
                    }


                    mLeftAdaptor.clear();
                    mLeftAdaptor.addData(displacementList);
                    // Selection resets to the first displacement on every load, and its text
                    // becomes the header title.
                    leftSelectedPosition = 0;
                    mLeftAdaptor.setCheckPosition(leftSelectedPosition);
                    selectedDisplacement = displacementList.get(leftSelectedPosition);
                    tvRightTitle.setText(selectedDisplacement);
                    //配置右边栏
                    mVehicleRightAdaptor.clear();
                    mVehicleRightAdaptor.addData(vehicleList);
                } else if (responseVehicle != null && (responseVehicle.getStatus() == -1 || responseVehicle.getStatus() == -2)) {
                    showDialog(responseVehicle.getMessage());
                } else {
                    // Any other response, including null, is routed to onFailure with null, which
                    // does nothing.
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Returns an empty list when the group index is out of range or the group has no year styles.
     * The first vehicle of each non-empty year style is tagged with that year, and every non-null
     * vehicle gets the group's displacement. titleHeight estimates the group's height in dp: 28 to
     * start, plus 28 per non-empty year style and 62 per non-null vehicle. For example, two year
     * styles with 3 and 2 vehicles give 28 + 2×28 + 5×62 = 394 dp.
     */
    public List<FifthCarModelInfo> handleData(int groupPosition, String dis, boolean isLast) {
        List<FifthCarModelInfo> vehicleList = new ArrayList<>();
        if (groupDisVehicles != null && groupDisVehicles.size() > 0 && groupPosition < groupDisVehicles.size() &&
                groupDisVehicles.get(groupPosition) != null && groupDisVehicles.get(groupPosition).getYearStyles() != null) {

            int titleHeight = 28;
            int itemHeight = 62;


            for (GroupDisPlacementVehicles.YearStyles yearstyle : groupDisVehicles.get(groupPosition).getYearStyles()) {

                if (yearstyle != null && yearstyle.getVehicles() != null && yearstyle.getVehicles().size() > 0) {

                    titleHeight += 28;

                    if (yearstyle.getVehicles().get(0) != null)
                        yearstyle.getVehicles().get(0).setYearStyle(yearstyle.getYearStyle());

                    for (FifthCarModelInfo info : yearstyle.getVehicles()) {
                        if (info == null) continue;

                        info.setDisplacement(dis);

                        titleHeight += itemHeight;
                    }
                    // addAll takes the whole vehicle list, so null entries skipped by the loop
                    // above are still added as rows.
                    vehicleList.addAll(yearstyle.getVehicles());
                }

            }

            if (vehicleList.size() > 0 && vehicleList.get(0) != null) {
                vehicleList.get(0).setFirstItem(true);
                if (isLast) {
                    // Only when the right list's measured height is larger than the estimate is a
                    // blank row added, with the remaining pixels as its height, so there is
                    // content below the last group for its first row to reach the top. Before the
                    // list has been measured its height is 0 and no filler is added.
                    if (rlRight.getMeasuredHeight() > DisplayUtil.dpToPx(activity, titleHeight)) {

                        FifthCarModelInfo lastItem = new FifthCarModelInfo();

                        lastItem.setLastItem(true);

                        lastItem.setNeedHeight(rlRight.getMeasuredHeight() - DisplayUtil.dpToPx(activity, titleHeight));

                        vehicleList.add(lastItem);
                    }
                }
            }


        }
        return vehicleList;
    }

}
