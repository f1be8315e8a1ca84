/*
 * Requests the maintenance manual table and the page navigation config from the backend through
 * ResponseHandler. Parsed results go to the view held by BasePresenter. A request is sent only
 * while the stored context is valid. Each callback drops the result when the response is missing,
 * unsuccessful or arrives with no view attached.
 */
package cn.DorteMex.Activity.JaldaTia.presenter;

import android.content.Context;

import car.ManualContract;
import cn.DorteMex.Activity.JaldaTia.bean.ManualBean;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ResponseHandler;
import cn.dortemex.util.Util;
import cn.dortemex.baseutility.util.JsonUtil;

import app.json2.JsonResponse;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MaintenanceManualPresentImpl extends BasePresenter<ManualContract.ManualView>
    implements ManualContract.ManualPresenter {

  /**
   * Used to check that the screen is still valid and to build each ResponseHandler.
   */
  private Context mContext;

  public MaintenanceManualPresentImpl(Context mContext) {
    this.mContext = mContext;
  }


  @Override
  public void getBaoYangManualTable(PriviRaDetailModel vehicle) {
    // With a null vehicle, nothing is requested and the view is never called.
    if (vehicle == null){
      return;
    }
    if (!Util.isContextInvalid(mContext)) {
      ResponseHandler agent = new ResponseHandler(mContext);
      final AjaxParams params = new AjaxParams();
      // The vehicle is turned into JSON by the helper, with -1 as its second argument. It is sent
      // by POST as the "vehicle" form field.
      String jsonData = MaintenanceUtils.buildVehicleJsonString(vehicle, -1);
      params.put("vehicle", jsonData);

      agent.params = params;
      agent.url = "/apinew/GetBaoYangManualTable";
      agent.setShowLoading(true);
      agent.setUsePost(true);

      agent.jsonCallback = new ResponseHandler.JsonCallback() {
        @Override
        public void onJsonResult(JsonResponse response) {
          if (response != null && response.isSuccess()) {
            // The "Data" object is parsed into a ManualBean. It is passed on only if it is not
            // null and a view is attached.
            ManualBean mManualBean = response.parseNested("Data", new ManualBean());
            if (mManualBean!=null&&view!=null){
              view.setBaoYangManualTable(mManualBean);
            }
          }
        }
      };
      agent.requestQd();
    }
  }

  @Override
  public void getPageNavConfig() {

    if (!Util.isContextInvalid(mContext)) {
      ResponseHandler agent = new ResponseHandler(mContext);
      final AjaxParams params = new AjaxParams();
      agent.params = params;
      // No parameters are set and setUsePost is not called, so the handler's default request
      // method applies.
      agent.url = "/apinew/GetAppPageNavsConfig2";
      agent.setShowLoading(true);

      agent.jsonCallback = new ResponseHandler.JsonCallback() {
        @Override
        public void onJsonResult(JsonResponse response) {
          if (response != null && response.isSuccess()) {
            // The "Data" string is parsed into a list of NavBeen and passed on unchecked, so the
            // view must cope with a null or empty list.
            List<NavBeen> list = JsonUtil.parseList(response.getStringValue("Data"), NavBeen.class);
            if (view!=null){
              view.setPageNavConfig(list);
            }
          }
        }
      };
      agent.requestQd();
    }
  }
}
