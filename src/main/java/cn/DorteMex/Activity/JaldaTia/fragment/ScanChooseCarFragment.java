/*
 * Lets the user scan a driving licence, look up matching vehicle models by the scanned VIN, and
 * pick one as the default car. A tap on a scan button records its id in pendingClickId, asks for
 * camera and storage permissions, then starts the scanner. The result arrives in onActivityResult,
 * which stores vin and requests the matching models. The matches fill vehicleInfos, which the
 * adapter shares, and the screen switches between hint, result and no-result views. Picking a
 * match saves it and returns it to the calling activity. Tracking events are sent along the way.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil;
import cn.DorteMex.Activity.JaldaTia.adapter.VehicleInfoAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TextStyleUtils;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;

import com.android.tuhukefu.callback.OnItemClickListener;
import com.pelrofen.vlcardscansdk.ResultData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanChooseCarFragment extends Base4Fragment {

  /**
   * Request code passed to the scanner; onActivityResult handles only results that carry it.
   */
  private static final int scanRequestCode = 1001;
  /**
   * Request code for the permission request; onSuccess launches the scanner only for this code.
   */
  static final int PERMISSION_REQUEST_CODE = 0;
  private TextView scanAgainView;
  private RecyclerView recyclerView;
  private LinearLayout scanHintLayout;
  private ScrollView scanResultView;
  private LinearLayout scanNoResultLayout;
  /**
   * Starts true. When it is false, or the user is not logged in, a chosen car is saved locally
   * only.
   */
  private boolean syncToServer = true;
  private List<VehicleInfoModel> vehicleInfos;
  private VehicleInfoAdapter vehicleAdapter;
  /**
   * Last scanned VIN, empty until a scan returns data. It is passed to the scanner and to every
   * tracking call.
   */
  private String vin = "";

  public static ScanChooseCarFragment newInstance(Bundle bundle) {
    ScanChooseCarFragment fragment = new ScanChooseCarFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_scan_choose_car, container, false);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Permission results are forwarded to TuhuPermission, which reports success or failure. On
    // success the scanner is launched for the button stored in pendingClickId, and nothing happens
    // while that is still -1.
    TuhuPermission
            .onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
              @Override
              public void onSuccess(int requestCode) {
                if (requestCode == PERMISSION_REQUEST_CODE) {
                  ScanChooseCarFragment fragment = ScanChooseCarFragment.this;
                  int clickId = fragment.pendingClickId;
                  if (clickId != -1) {
                    fragment.launchScanner(clickId);
                  }
                }
              }

              @Override
              public void onFailed(int requestCode) {
                TuhuPermission.showRationaleDialog(getContext(), "", getString(R.string.permissions_up_photo_type4_name));
              }
            });
  }

  void launchScanner(int clickId) {
    // R.id.scan is tracked as startScan; both rescan buttons are tracked as rescan.
    trackAction(clickId == R.id.scan ? "startScan" : "rescan", null);
    JaldaTiaJumpUtil.getInstance().startDrivingLicenseScan(this, vin, scanRequestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than OK are dropped before the request code is checked, so a cancelled scan
    // shows nothing. A missing intent or a missing ResultData extra shows a message and skips the
    // lookup.
    if (resultCode != Activity.RESULT_OK) return;
    if (requestCode == scanRequestCode) {
      if (data == null) {
        NotifyMsgHelper.showMessage(getActivity(), "", false);
      } else {
        ResultData resultData = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
        if (resultData == null) {
          NotifyMsgHelper.showMessage(getActivity(), "", false);
        } else {
          vin = resultData.getVin();
          requestVehicleInfo(vin);
        }
      }
    }
  }


  @Override
  protected void setUpView() {
    scanHintLayout = (LinearLayout) rootView.findViewById(R.id.scanHint);
    scanResultView = (ScrollView) rootView.findViewById(R.id.scanResult);
    scanNoResultLayout = (LinearLayout) rootView.findViewById(R.id.scanNoResult);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    rootView.findViewById(R.id.scan).setOnClickListener(this);
    scanAgainView = (TextView) rootView.findViewById(R.id.scanAgain);
    scanAgainView.setOnClickListener(this);
    rootView.findViewById(R.id.againScan).setOnClickListener(this);
    scanAgainView.setText(TextStyleUtils.highlightText(context, "", ""));
  }

  @Override
  protected void setUpData() {
    // The adapter is built on this same list, so later updates change the list in place and then
    // notify the adapter.
    vehicleInfos = new ArrayList<>();
    vehicleAdapter = new VehicleInfoAdapter(context, vehicleInfos);
    recyclerView.setAdapter(vehicleAdapter);
    vehicleAdapter.setClickListener(new OnItemClickListener<VehicleInfoModel>() {
      @Override
      public void onItemClick(final VehicleInfoModel vehicleInfoModel) {
        // Copies the chosen match into a PriviRaDetailModel marked as the default car and passes
        // it to saveCar. The choice is tracked along with the match count and vin.
        if (vehicleInfoModel == null) {
          return;
        }
        trackAction("selectFromMatch", vehicleInfoModel.getVehicleId());
        uploadContent(vehicleInfoModel.getVehicle() + " " + vehicleInfoModel.getSalesName(), vehicleInfos.size(), vin);
        PriviRaDetailModel model = new PriviRaDetailModel();
        model.setBrand(vehicleInfoModel.getBrand());
        model.setVehicleName(vehicleInfoModel.getVehicle());
        model.setVehicleID(vehicleInfoModel.getVehicleId());
        model.setPaiLiang(vehicleInfoModel.getPaiLiang());
        model.setNian(vehicleInfoModel.getNian());
        model.setTID(vehicleInfoModel.getTID());
        model.setLiYangName(vehicleInfoModel.getSalesName());
        model.setVehicleLogin(vehicleInfoModel.getImageUrl());
        model.setCarBrand(vehicleInfoModel.getBrandType());
        model.setCarName(vehicleInfoModel.getCarName());
        model.setPeltaVik(vehicleInfoModel.getTires());
        model.setIsDefaultCar(true);
        saveCar(model);
      }
    });
  }

  /**
   * Updates the default car and saves it locally first. With server sync, the screen closes only
   * after a successful response, and a failed or errored call leaves the user on the list. A new
   * car (empty PKID) takes its id from CarId and the current time in milliseconds as its update
   * time. An existing car takes the server's Time.
   */
  private void saveCar(final PriviRaDetailModel model) {
    ModelsManager.getInstance().updateDefaultCar(model);
    PriviRaDetailModel.saveOrUpdateCar(model);
    if (syncToServer && UserUtil.getInstance().isLogin(getActivity())) {
      new JaldaTiaDataDao(context).saveUserVehicle(model, new Iresponse() {
        @Override
        public void getRes(Response response) {
          // The response can arrive after the fragment is detached, and then nothing is done.
          if (context == null || !isAdded()) return;
          if (response != null && response.isSuccessful()) {
            if (TextUtils.isEmpty(model.getPKID())) {
              String pkid = response.getString("CarId");
              model.setPKID(pkid);
              model.setLastUpDateTime(System.currentTimeMillis() + "");
            } else {
              String time = response.getString("Time");
              model.setLastUpDateTime(time);
            }
            JaldaTiaDataUtil.saveCar(model, true);
            finishWithCar(model);
          }
        }

        @Override
        public void error() {

        }
      });
    } else {
      JaldaTiaDataUtil.saveCar(model, false);
      finishWithCar(model);
    }
  }

  /**
   * Posts a sticky refresh event so that subscribers registering later still receive it. It then
   * returns the car, together with the fragment's own arguments, to the caller and closes the
   * activity.
   */
  private void finishWithCar(PriviRaDetailModel model) {
    uploadContent(model.getVehicleName() + " " + model.getLiYangName(), vehicleInfos.size(), vin);
    EventBus.getDefault().postSticky(new RefreshCarEvent());
    Intent intent = new Intent();
    intent.putExtra("car", model);
    intent.putExtras(getArguments());
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  /**
   * Joins the vehicle and sales name of at most the first ten matches, each followed by a comma.
   * Null entries are skipped but still count toward the ten. Example: twelve matches give ten
   * entries, and a null or empty list gives the empty string.
   */
  private String buildVehicleSummary() {
    final int maxCount = 10;
    if (vehicleInfos == null || vehicleInfos.size() == 0) return "";
    int count = vehicleInfos.size() > maxCount ? maxCount : vehicleInfos.size();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < count; i++) {
      VehicleInfoModel model = vehicleInfos.get(i);
      if (model != null) {
        builder.append(model.getVehicle()).append(" ").append(model.getSalesName());
        builder.append(",");
      }
    }
    return builder.toString();
  }

  /**
   * @param vehicleID 车型id
   */
  public void trackAction(String action, String vehicleID) {
    // Reads the vin field rather than a parameter, and joins the ids of all current matches.
    JaldaTiaJumpUtil.getInstance().trackVehicleAddByScan(BaseActivity.PreviousClassName, action, vin, JaldaTiaDataUtil.joinVehicleIds(vehicleInfos), vehicleID, context);
  }

  private void requestVehicleInfo(final String vinCode) {
    // A failed call, an unsuccessful response and an empty list all end in this error(). It clears
    // the list, shows the no-result view and tracks the empty result.
    new JaldaTiaDataDao(context).getVehiclesByVin(vinCode, new Iresponse() {
      @Override
      public void error() {
        if (context == null || !isAdded()) return;
        vehicleInfos.clear();
        vehicleAdapter.notifyDataSetChanged();
        scanHintLayout.setVisibility(View.GONE);
        scanNoResultLayout.setVisibility(View.VISIBLE);
        scanResultView.setVisibility(View.GONE);
        trackAction("scanResult", "");
        uploadContent(buildVehicleSummary(), vehicleInfos.size(), vinCode);
      }

      @Override
      public void getRes(Response response) {
        if (context == null || !isAdded()) return;
        if (response != null && response.isSuccessful()) {
          // Only a non-empty list replaces the previous matches and shows the result view.
          List<VehicleInfoModel> list = response.getList("VehicleInfos", new VehicleInfoModel());
          if (list != null && list.size() > 0) {
            scanNoResultLayout.setVisibility(View.GONE);
            scanHintLayout.setVisibility(View.GONE);
            scanResultView.setVisibility(View.VISIBLE);
            vehicleInfos.clear();
            vehicleInfos.addAll(list);
            vehicleAdapter.notifyDataSetChanged();
            trackAction("scanResult", "");
            uploadContent(buildVehicleSummary(), vehicleInfos.size(), vinCode);
          } else {
            //未搜索到车型信息
            error();
          }
        } else {
          //未搜索到车型信息
          error();
        }
      }
    });
  }



  /**
   * -1 means no scan button is pending. It is set before each permission request so the launch
   * after the grant knows which button started it.
   */
  int pendingClickId = -1;//拍照权限包括内置储存及相机 添加车辆中使用到 用于二次点击时判断点击来源（重新扫描和扫一扫）

  public void requestScanPermissions(final int clickId) {
    pendingClickId = clickId;
    // permissionReady launches the scanner for the stored button, and onCancel does nothing.
    TuhuPermission.with(this)
            .setRequestCode(PERMISSION_REQUEST_CODE)
            .setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})
            .setRationale(new TuhuPermissionRationalListner() {
              @Override
              public void permissionReady(String[] permission) {
                if (pendingClickId != -1) {
                  launchScanner(pendingClickId);
                }
              }

              @Override
              public void onCancel(String[] permission) {

              }
            }, getString(R.string.permissions_up_photo_type2_hint))
            .requestPermissions2();
  }

  /**
   * Sends a scanAddCar tracking event with the content, the result count and the VIN. A
   * JSONException is printed and the event is dropped.
   */
  void uploadContent(String content, int resultCount, String vinCode) {
    try {
      JSONObject json = new JSONObject();
      json.put("step", "");
      json.put("content", content);
      json.put("resultCount", resultCount);
      json.put("", vinCode);
      EventTracker.getInstance().track2("scanAddCar", json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.scan: {
        // A first scan has no matches yet, so empty content and a count of 0 are sent. Rescans
        // send the current summary and count.
        uploadContent("", 0, "");
        requestScanPermissions(v.getId());
      }
      break;
      case R.id.scanAgain:
      case R.id.againScan: {
        uploadContent(buildVehicleSummary(), vehicleInfos.size(), vin);
        requestScanPermissions(v.getId());
      }
      break;
    }
    // The click is reported to the Sensors Data tracker after either branch, and for any other
    // view id as well.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
