/*
 * Converts, picks and formats car data and reports car-related analytics events. Cars move between
 * UserVehicleModel, parsed from server JSON, and PriviRaDetailModel; toPriviRaDetail and
 * toUserVehicle map the fields across, keeping the property list as a JSON string on the
 * PriviRaDetailModel side. pickDefaultCar or selectDefaultCar picks one car from a list, and
 * saveCar hands a default car to ModelsManager, which clearDefaultCar gives null. fillCarParams
 * and buildCarJson turn one car into request parameters or a JSON string under the same year and
 * on-road month rules. The track methods copy a bean into a JSONObject and send it through
 * EventTracker.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForOCR;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForVehicleCertification;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.GsonUtil;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and no fields, so each method works from its arguments plus the
 * ModelsManager, EventTracker and CGlobal statics it calls.
 */
public class JaldaTiaDataUtil {

  /**
   * Returns null rather than throwing when the JSON is malformed, so callers must check for null;
   * toUserVehicle relies on that to leave properties unset.
   */
  public static List<PropertyList> parsePropertyList(String json) {
    try {
      return new Gson().fromJson(json, new TypeToken<List<PropertyList>>() {
      }.getType());
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * 选择当前默认车型，同一时间有且只有一辆车是默认车型
   * 1.如果有默认车型则且默认车型
   * 2.若没有默认车型则选择列表第一辆车
   */
  public static PriviRaDetailModel pickDefaultCar(List<PriviRaDetailModel> modelList) {
    // Null and empty lists give null, so callers see no default car rather than an exception.
    if (null == modelList || modelList.size() == 0) {
      return null;
    }

    PriviRaDetailModel defaultCarModel = null;

    // The loop does not stop at the first match: when several cars are flagged as default, the
    // last flagged one in list order wins.
    for (int i = 0; i < modelList.size(); i++) {
      PriviRaDetailModel item = modelList.get(i);

      if (item.isIsDefaultCar()) {
        defaultCarModel = item;
      }
    }

    // With no flagged car the first entry is used, e.g. a list of three unflagged cars returns
    // element 0.
    if (null == defaultCarModel) {
      defaultCarModel = modelList.get(0);
    }

    if (null != defaultCarModel) {
      // Marks the chosen car in place, so the list entry itself now reports as default; other
      // entries are not touched.
      defaultCarModel.setIsDefaultCar(true);
    }

    return defaultCarModel;
  }

  /**
   * 用逗号分隔数据结构
   *
   * @param packageTypes
   */
  static String joinPackageTypes(List<JaldaTiaMaintenanceModel> packageTypes) {
    // Null or empty input gives "", never null.
    if (packageTypes != null && !packageTypes.isEmpty()) {
      StringBuilder builder = new StringBuilder();

      // Example: package types "A" and "B" join to "A,B"; a null package type is appended by
      // StringBuilder as the text "null".
      try {
        for (int i = 0; i < packageTypes.size(); i++) {
          if (i == 0) {
            builder.append(packageTypes.get(i).getPackageType());
          } else {
            builder.append(",");
            builder.append(packageTypes.get(i).getPackageType());
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      return builder.toString();
    }

    return "";
  }

  /**
   * Hands null to ModelsManager as the new default car; a car is set there only through saveCar.
   */
  static void clearDefaultCar() {
    ModelsManager.getInstance().updateDefaultCar(null);
  }

  /**
   * True only for a non-null model whose PKID is non-empty; toPriviRaDetail fills PKID from
   * UserVehicleModel.getCarId.
   */
  public static boolean hasPkid(PriviRaDetailModel model) {
    if (null != model) {
      String pkid = model.getPKID();

      LogUtil.debug("TextUtils.isEmpty(pkid):" + TextUtils.isEmpty(pkid));
      return !TextUtils.isEmpty(pkid);
    } else {
      return false;
    }
  }

  /**
   * Delegates with forceUpload set to true.
   */
  public static void saveCarModel(PriviRaDetailModel model) {
    saveCar(model, true);
  }

  /**
   * Only a non-null model whose isDefaultCar() is true reaches ModelsManager; any other car is
   * left as it is.
   */
  public static void saveCar(PriviRaDetailModel model, boolean forceUpload) {
    if (null != model) {
      if (model.isDefaultCar()) {
        ModelsManager.getInstance().updateDefaultCar(model);
      }
    }
  }

  /**
   * 用逗号分隔数据结构
   *
   * @param vehicleInfoModels
   */
  public static String joinVehicleIds(List<VehicleInfoModel> vehicleInfoModels) {
    // Example: vehicle ids v1 and v2 join to "v1,v2"; null or empty input gives "".
    if (vehicleInfoModels != null && !vehicleInfoModels.isEmpty()) {
      StringBuilder builder = new StringBuilder();

      try {
        for (int i = 0; i < vehicleInfoModels.size(); i++) {
          if (i == 0) {
            builder.append(vehicleInfoModels.get(i).getVehicleId());
          } else {
            builder.append(",");
            builder.append(vehicleInfoModels.get(i).getVehicleId());
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      return builder.toString();
    }

    return "";
  }

  /**
   * 用分号分隔字符串列表
   *
   * @param strings
   */
  public static String joinStrings(List<String> strings) {
    // Unlike the comma joins, null or empty entries are skipped and the separator is a semicolon,
    // e.g. ["a", "", "b"] gives "a;b"; checking the builder length instead of the index keeps a
    // skipped first entry from leaving a leading separator.
    if (strings != null && !strings.isEmpty()) {
      StringBuilder builder = new StringBuilder();

      try {
        for (int i = 0; i < strings.size(); i++) {
          String s = strings.get(i);

          if (!TextUtils.isEmpty(s)) {
            if (builder.length() == 0) {
              builder.append(s);
            } else {
              builder.append(";");
              builder.append(s);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      return builder.toString();
    }

    return "";
  }

  /**
   * The Gson result goes straight to toPriviRaDetail, which returns null for a null model.
   */
  public static PriviRaDetailModel parsePriviRa(String jsonStr){
    return toPriviRaDetail((UserVehicleModel) GsonUtil.fromJsonWithType(jsonStr, new TypeToken<UserVehicleModel>(){}.getType()));
  }
  /**
   * Same selection as pickDefaultCar: the last car flagged default wins, otherwise the first
   * element, and the chosen car is flagged default in place; null or empty lists give null.
   */
  public static PriviRaDetailModel selectDefaultCar(List<PriviRaDetailModel> fromLocalPriviRaList) {

    if (null == fromLocalPriviRaList || fromLocalPriviRaList.isEmpty()) return null;

    PriviRaDetailModel defaultCarModel = null;

    for (int i = 0; i < fromLocalPriviRaList.size(); i++) {
      PriviRaDetailModel priviRaDetailModel = fromLocalPriviRaList.get(i);
      if (priviRaDetailModel.isIsDefaultCar()) {
        defaultCarModel = priviRaDetailModel;
      }
    }

    if (null == defaultCarModel) {
      defaultCarModel = fromLocalPriviRaList.get(0);
    }

    if (null != defaultCarModel) {
      defaultCarModel.setIsDefaultCar(true);
    }

    return defaultCarModel;
  }

  /**
   * Cars are compared by their toString output, so the result depends on which fields
   * PriviRaDetailModel includes in toString. Two nulls count as unchanged, and exactly one null
   * counts as changed.
   */
  public static boolean isCarChanged(PriviRaDetailModel oldCar, PriviRaDetailModel newCar) {
    if (null == oldCar && null == newCar) {
      return false;
    }
    if (null == oldCar && null != newCar) {
      return true;
    }
    if (null != oldCar && null == newCar) {
      return true;
    }

    if (!TextUtils.equals(oldCar.toString(), newCar.toString())) {
      return true;
    }

    return false;
  }

  public static String buildCarTitle(PriviRaDetailModel cityCarModel) {
    // cityCarModel must be non-null because its getters are called at once.
    String carBrand = cityCarModel.getCarBrand();
    String vehicleName = cityCarModel.getVehicleName();
    String paiLiang = cityCarModel.getPaiLiang();
    String nian = cityCarModel.getNian();
    String liYangName = cityCarModel.getLiYangName();

    StringBuffer stringBuffer = new StringBuffer();
    // A present vehicle name is written with a trailing space; the brand is written, without a
    // space, only when the vehicle name is empty; with both empty nothing is written here.
    if (!TextUtils.isEmpty(carBrand)) {
      if (!TextUtils.isEmpty(vehicleName)) {
        stringBuffer.append(vehicleName);
        stringBuffer.append(" ");
      } else {
        stringBuffer.append(carBrand);
      }
    } else {
      if (!TextUtils.isEmpty(vehicleName)) {
        stringBuffer.append(vehicleName);
        stringBuffer.append(" ");
      }
    }

    // The sales name alone replaces displacement and year. Otherwise, e.g. vehicle "V",
    // displacement "2.0T" and year "2018" give "V 2.0T 2018年产"; a brand "B" with no other fields
    // gives "B".
    if (!TextUtils.isEmpty(liYangName)) {
      stringBuffer.append(liYangName);
    } else {
      if (!TextUtils.isEmpty(paiLiang)) {
        stringBuffer.append(paiLiang);
        stringBuffer.append(" ");
      }
      if (!TextUtils.isEmpty(nian)) {
        stringBuffer.append(nian);
        stringBuffer.append("年产");
      }
    }
    return stringBuffer.toString();
  }

  public static List<PriviRaDetailModel> toPriviRaList(List<UserVehicleModel> carList) {
    // A null list gives null but an empty list gives a new empty list, so callers can tell missing
    // input from no cars.
    if (carList == null) {
      return null;
    }
    List<PriviRaDetailModel> result = new ArrayList<>();
    if (carList.isEmpty()){
      return result;
    }

    for (int i = 0; i < carList.size(); i++) {
      UserVehicleModel userVehicleModel = carList.get(i);
      // Null entries, and any entry toPriviRaDetail turns into null, are dropped, so the result
      // can be shorter than the input.
      if (null != userVehicleModel) {
        PriviRaDetailModel item = toPriviRaDetail(userVehicleModel);
        if (null != item) {
          result.add(item);
        }
      }
    }

    return result;
  }

  public static PriviRaDetailModel toPriviRaDetail(UserVehicleModel model) {
    if (null == model) return null;

    // Field names differ between the two models: carId becomes PKID, salesName becomes LiYangName,
    // vehicle becomes VehicleName, brandType becomes CarBrand and carFrameNo becomes Classno;
    // toUserVehicle maps them back.
    PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();

    priviRaDetailModel.setPKID(model.getCarId());
    priviRaDetailModel.setVehicleID(model.getVehicleId());
    priviRaDetailModel.setBrand(model.getBrand());
    priviRaDetailModel.setPaiLiang(model.getPaiLiang());
    priviRaDetailModel.setNian(model.getNian());
    priviRaDetailModel.setLiYangName(model.getSalesName());
    priviRaDetailModel.setTID(model.getTid());
    priviRaDetailModel.setVehicleName(model.getVehicle());
    priviRaDetailModel.setCarBrand(model.getBrandType());
    priviRaDetailModel.setCarName(model.getCarName());
    priviRaDetailModel.setCarno_Province(model.getCarNoProvince());
    priviRaDetailModel.setCarno_City(model.getCarNoCity());
    priviRaDetailModel.setCarNumber(model.getCarNumber());
    priviRaDetailModel.setEngineno(model.getEngineNo());
    priviRaDetailModel.setClassno(model.getCarFrameNo());
    priviRaDetailModel.setIsDefaultCar(model.isDefaultCar());
    priviRaDetailModel.setOnRoadMonth(model.getOnRoadTime());
    // Mileage 0 is stored as "" rather than "0"; any other value becomes its decimal text, e.g.
    // 12000 gives "12000".
    int totalMileage = model.getTotalMileage();
    final String EMPTY_STR="";
    priviRaDetailModel.setTripDistance(totalMileage == 0 ? EMPTY_STR : (EMPTY_STR + model.getTotalMileage()));
    priviRaDetailModel.setPeltaVik(model.getPeltaVik());
    priviRaDetailModel.setStandardPeltaVik(model.getStandardPeltaVik());
    priviRaDetailModel.setSpecialPeltaVik(model.getSpecialPeltaVik());
    priviRaDetailModel.setPeltaVikForSingle(model.getPeltaVikForSingle());
    priviRaDetailModel.setSpecialPeltaVikForSingle(model.getSpecialPeltaVikForSingle());
    priviRaDetailModel.setVehicleLogin(model.getBrandImageUrl());
    priviRaDetailModel.setOdometerUpdatedTime(model.getOdometerUpdatedTime());
    priviRaDetailModel.setOnRegistrationTime(model.getRegistrationtime());
    priviRaDetailModel.setInsureExpireDate(model.getInsureExpireDate());
    priviRaDetailModel.setInsuranceCompany(model.getInsuranceCompany());
    priviRaDetailModel.setDescribe(model.getInsuranceDescribe());
    priviRaDetailModel.setInsuranceRouter(model.getInsuranceRouter());
    priviRaDetailModel.setOneYearGH(model.isTransferInOneYear());
    priviRaDetailModel.setMasterID(model.getOwnerIdentityId());
    priviRaDetailModel.setMasterName(model.getOwnerName());
    priviRaDetailModel.setTbCity(model.getInsuranceCity());
    priviRaDetailModel.setLastBaoYangKM(model.getLastBaoYangKM());
    priviRaDetailModel.setCertificationStatus(model.getStatus());
    priviRaDetailModel.setLastUpDateTime(model.getLastChangedDate());
    priviRaDetailModel.setShowCertificationInfo(model.isShowCertificationInfo());
    // Properties are kept as a fastjson JSON array string, or "" when the list is null or empty;
    // parsePropertyList, fillCarParams and buildCarJson read this string back with Gson into
    // PropertyList items.
    priviRaDetailModel.setPropertyList(null != model.getProperties() && model.getProperties().size() > 0 ? JSON.toJSONString(model.getProperties()) : "");
    return priviRaDetailModel;
  }

  /**
   * Every brand is tagged with isHotBrandList, even one later skipped; only brands with a
   * non-empty name reach the result. The list and its elements must be non-null.
   */
  public static List<Brand> sortBrandList(List<Brand> list,boolean isHotBrandList) {
    List <Brand> sortList = new ArrayList<>();
    for (int i = 0;i<list.size();i++){
      Brand brand = list.get(i);
      brand.setHotBrand(isHotBrandList);
      if (!TextUtils.isEmpty(brand.getBrand())) {
        // The sort letter is the trimmed text before the first "-": "B - Name" gives "B", while
        // "b", "BM" or a digit give "#" because only a single letter A to Z matches. A name made
        // only of dashes splits to an empty array and is skipped.
        String[] temp = brand.getBrand().split("-");
        if (temp.length < 1) {
          continue;
        }
        if (temp[0].trim().matches("[A-Z]")) {
          brand.setSortLetters(temp[0].trim());
        } else {
          brand.setSortLetters("#");
        }
        // The first input element is marked first when kept; later brands read their predecessor
        // from the input list, not from sortList, and a null predecessor leaves the brand out.
        if (i == 0) {
          brand.setFirst(true);
        } else {
          Brand lastBrand = list.get(i - 1);
          if (lastBrand == null) {
            continue;
          }
          // Compares this brand's sort letter with the previous brand's, which was already set in
          // this loop, so only the first brand of each letter group, "#" included, is marked.
          boolean isFirst = TextUtils.equals(brand.getSortLetters(), lastBrand.getSortLetters());
          brand.setFirst(!isFirst);
        }
        sortList.add(brand);
      }
    }
    return sortList;
  }

  /**
   * 标记车型
   */
  public static List<Vehicle> markFirstVehicles(List<Vehicle> models) {
    // Marks the first vehicle of each run of equal BrandType values, e.g. brand types A, A, B, A
    // give first flags true, false, true, true; only consecutive runs count, so the input should
    // already be grouped.
    List <Vehicle> vehicles = new ArrayList<>();

    for (int i = 0;i<models.size();i++){
      Vehicle model = models.get(i);

      if (i == 0) {
        model.setFirst(true);
      } else {
        Vehicle lastVehicle = models.get(i - 1);
        // A null predecessor leaves this vehicle out of the result.
        if (lastVehicle == null) {
          continue;
        }
        boolean isFirst = TextUtils.equals(model.getBrandType(), lastVehicle.getBrandType());
        model.setFirst(!isFirst);
      }
      vehicles.add(model);
    }
    return vehicles;
  }

  /**
   * Passing -1 makes buildCarJson take Distance from the model's own trip distance instead of an
   * override.
   */
  public static String toTrackingJson(PriviRaDetailModel model){
    return buildCarJson(model,-1);
  }

  /**
   * 解析用户车型列表
   */
  public static List<UserVehicleModel> parseUserVehicles(String jsonStr){
    // Null or empty input returns null without parsing; a JsonSyntaxException from parsing also
    // leaves null after the stack trace is printed.
    if (TextUtils.isEmpty(jsonStr)) return null;
    List<UserVehicleModel> result = null;

    try {
      result = (List<UserVehicleModel>) JsonUtils.fromJsonType(jsonStr, new TypeToken<List<UserVehicleModel>>() {}.getType());
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * 转换为用户车型
   */
  public static UserVehicleModel toUserVehicle(PriviRaDetailModel model){
    if (null == model) return null;

    // Reverses the toPriviRaDetail mapping field for field; the trip distance text is turned back
    // into an int through StringUtil.parseIntSafe, and hub is copied only in this direction.
    UserVehicleModel priviRaDetailModel = new UserVehicleModel();

    priviRaDetailModel.setCarId(model.getPKID());
    priviRaDetailModel.setVehicleId(model.getVehicleID());
    priviRaDetailModel.setBrand(model.getBrand());
    priviRaDetailModel.setPaiLiang(model.getPaiLiang());
    priviRaDetailModel.setNian(model.getNian());
    priviRaDetailModel.setSalesName(model.getLiYangName());
    priviRaDetailModel.setTid(model.getTID());
    priviRaDetailModel.setVehicle(model.getVehicleName());
    priviRaDetailModel.setBrandType(model.getCarBrand());
    priviRaDetailModel.setCarName(model.getCarName());
    priviRaDetailModel.setCarNoProvince(model.getCarno_Province());
    priviRaDetailModel.setCarNoCity(model.getCarno_City());
    priviRaDetailModel.setCarNumber(model.getCarNumber());
    priviRaDetailModel.setEngineNo(model.getEngineno());
    priviRaDetailModel.setCarFrameNo(model.getClassno());
    priviRaDetailModel.setDefaultCar(model.isDefaultCar());
    priviRaDetailModel.setOnRoadTime(model.getOnRoadMonth());
    priviRaDetailModel.setTotalMileage(StringUtil.parseIntSafe(model.getTripDistance()));
    priviRaDetailModel.setPeltaVik(model.getPeltaVik());
    priviRaDetailModel.setStandardPeltaVik(model.getStandardPeltaVik());
    priviRaDetailModel.setSpecialPeltaVik(model.getSpecialPeltaVik());
    priviRaDetailModel.setPeltaVikForSingle(model.getPeltaVikForSingle());
    priviRaDetailModel.setSpecialPeltaVikForSingle(model.getSpecialPeltaVikForSingle());
    priviRaDetailModel.setBrandImageUrl(model.getVehicleLogin());
    priviRaDetailModel.setOdometerUpdatedTime(model.getOdometerUpdatedTime());
    priviRaDetailModel.setRegistrationtime(model.getOnRegistrationTime());
    priviRaDetailModel.setInsureExpireDate(model.getInsureExpireDate());
    priviRaDetailModel.setInsuranceCompany(model.getInsuranceCompany());
    priviRaDetailModel.setInsuranceDescribe(model.getDescribe());
    priviRaDetailModel.setInsuranceRouter(model.getInsuranceRouter());
    priviRaDetailModel.setTransferInOneYear(model.isOneYearGH());
    priviRaDetailModel.setOwnerIdentityId(model.getMasterID());
    priviRaDetailModel.setOwnerName(model.getMasterName());
    priviRaDetailModel.setInsuranceCity(model.getTbCity());
    priviRaDetailModel.setLastBaoYangKM(model.getLastBaoYangKM());
    priviRaDetailModel.setStatus(model.getCertificationStatus());
    priviRaDetailModel.setLastChangedDate(model.getLastUpDateTime());
    priviRaDetailModel.setShowCertificationInfo(model.isShowCertificationInfo());
    priviRaDetailModel.setHubAdapter(model.getHub());
    // The property JSON string is rebuilt into PropertiesModel key/value pairs; when it is empty
    // or unparseable, setProperties is not called, so properties stay at the new object's default.
    List<PropertyList> propertyLists = parsePropertyList(model.getPropertyList());

    if (null != propertyLists && !propertyLists.isEmpty()){
      List<PropertiesModel> properties = new ArrayList<>();

      for (PropertyList listItem : propertyLists) {
        PropertiesModel propertiesModel = new PropertiesModel();
        propertiesModel.setPropertyKey(listItem.getPropertyKey());
        propertiesModel.setPropertyValue(listItem.getPropertyValue());
        properties.add(propertiesModel);
      }
      priviRaDetailModel.setProperties(properties);
    }
    return priviRaDetailModel;
  }

  public static boolean isSupportedCar(String brandType,String vehicleID){
    // Both must hold: brandType is listed in CGlobal.nativePagePaths and vehicleID is non-empty.
    return Arrays.asList(CGlobal.nativePagePaths).contains(brandType)&& !TextUtils.isEmpty(vehicleID);
  }

  /**
   * Parameters written before a JsonSyntaxException from the property parse stay in params, since
   * the catch only prints the trace; properties is then the only key left out.
   */
  public static void fillCarParams(AjaxParams params,PriviRaDetailModel model) {
    if (null == model) return;

    try {
      params.put("vehicleId", model.getVehicleID());
      params.put("paiLiang", model.getPaiLiang());

      // Year is sent only when it is a positive integer string, otherwise as "".
      if (StringUtil.isPositiveInteger(model.getNian())) {
        params.put("nian", model.getNian());
      } else {
        params.put("nian", "");
      }

      // onRoadTime uses the month when it matches yyyy-MM, e.g. "2016-03"; otherwise it falls back
      // to mid-year of the model year, e.g. year "2016" gives "2016-6", and to "" with no usable
      // year.
      if (!TextUtils.isEmpty(model.getOnRoadMonth())) {
        if (DateUtil.isValidDateWithPattern(model.getOnRoadMonth(),"yyyy-MM")) {
          params.put("onRoadTime", model.getOnRoadMonth());
        } else {
          if (StringUtil.isPositiveInteger(model.getNian())) {
            params.put("onRoadTime", model.getNian() + "-6");
          } else {
            params.put("onRoadTime", "");
          }
        }
      } else {
        if (StringUtil.isPositiveInteger(model.getNian())) {
          params.put("onRoadTime", model.getNian() + "-6");
        } else {
          params.put("onRoadTime", "");
        }
      }


      // Distance and tid are passed as they are here, while buildCarJson checks the distance
      // first.
      params.put("distance", model.getTripDistance());
      params.put("tid", model.getTID());

      Gson gson = new Gson();
      List<PropertyList> propertyLists = gson.fromJson(model.getPropertyList(), new TypeToken<List<PropertyList>>() {
      }.getType());
      List <String>propertyStrList = new ArrayList<String>();

      if (null != propertyLists && !propertyLists.isEmpty()){
         for (int i = 0;i<propertyLists.size();i++){
           PropertyList propertyList= propertyLists.get(i);
           // Each property becomes "key:value"; joinStrings joins them with ";" and the replace
           // turns every ";" into ",", e.g. keys a and b with values 1 and 2 give "a:1,b:2". Any
           // ";" inside a key or value becomes "," too.
           propertyStrList.add(propertyList.getPropertyKey()+":"+propertyList.getPropertyValue());
         }
      }

      params.put("properties", JaldaTiaDataUtil.joinStrings(propertyStrList).replaceAll(";",","));
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  /**
   * 自定义埋点,车辆基本信息添加
   */
  public static void trackCarAdd(TrackForCarAddBean bean){

    // A null bean is ignored and nothing is tracked.
    if(bean== null) return;
    try {
      JSONObject trackObject = new JSONObject();

      trackObject.put("levelRequired", bean.mLevelRequired);
      trackObject.put("levelStartAt", bean.mLevelStartAt);
      trackObject.put("step", bean.mStep);
      trackObject.put("content",bean.mContent);
      trackObject.put("carID",bean.mCarID);
      trackObject.put("levelFinished", bean.mLevelFinished);
      trackObject.put("keyword",bean.mKeyword);
      trackObject.put("resultCount",bean.mResultCount);
      trackObject.put("contentArea",bean.mContentArea);
      // Android's JSONObject.put drops the key for a null value, so an empty or null source is
      // sent as "" to keep the source key present.
      trackObject.put("source", TextUtils.isEmpty(bean.mSource)?"":bean.mSource);
      // Sent under the event name car_add.
      EventTracker.getInstance().trackEvent("car_add",trackObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 自定义埋点,车辆扫码添加
   */
  public static void trackScanAddCar(TrackForScanAddCarBean bean){
    if(bean== null) return;
    try {
      JSONObject trackObject = new JSONObject();

      /**扫描步骤*/
      trackObject.put("step", bean.mStep);
      /**扫描内容*/
      trackObject.put("content", bean.mContent);
      /**扫描结果数量*/
      trackObject.put("resultCount", bean.mResultCount);
      /**扫描出来的VIN码*/
      trackObject.put("VIN", bean.mVin);
      /**扫描入口来源*/
      trackObject.put("source", bean.mSource);
      /**结果*/
      trackObject.put("result", bean.mResult);
      /**结果原因*/
      trackObject.put("reason", bean.mReason);
      /**VIN码扫描或行驶证扫描时才上报addCarSourceStep*/
      if("VIN码扫描".equals(bean.mStep) || "行驶证扫描".equals(bean.mStep)){
        // addCarSourceStep is added only for the two scan steps named in the condition and only
        // when it is non-empty; other steps never carry it.
        if(!TextUtils.isEmpty(bean.mAddCarSourceStep))
          trackObject.put("addCarSourceStep", bean.mAddCarSourceStep);
      }
      // Sent as scanAddCar; a JSONException from any put is caught and the event is then not sent.
      EventTracker.getInstance().trackEvent("scanAddCar",trackObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 自定义埋点,车辆认证
   */
  public static void trackVehicleCertification(TrackForVehicleCertification bean){
    if(bean== null) return;
    try {
      JSONObject trackObject = new JSONObject();
      /**
       * 步骤
       */
      trackObject.put("step", bean.mStep);
      /**
       * 扫描错误次数
       */
      trackObject.put("scanErrCount", bean.mScanErrCount);
      /**
       * 提示查看大图次数
       */
      trackObject.put("hintShowCount", bean.mHintShowCount);
      /**
       * 提示重新拍摄次数
       */
      trackObject.put("hintTakePictureCount", bean.mHintTakePictureCount);
      /**
       * 结果
       */
      trackObject.put("result", bean.mResult);
      /**
       * 图片URL
       */
      trackObject.put("imageUrl", bean.mImageUrl);
      /**
       * 车牌号
       */
      trackObject.put("carNumber", bean.mCarNumber);
      /**
       * 发动机号
       */
      trackObject.put("engineNumber", bean.mEngineNumber);
      /**
       * 初次登记日期
       */
      trackObject.put("registerDate", bean.mRegisterDate);
      /**
       * 结果原因
       */
      trackObject.put("reason", bean.mReason);
      /**
       * 车辆识别码
       */
      trackObject.put("VIN", bean.mVin);

      // Sent as vehicleCertification with the fields put above.
      EventTracker.getInstance().trackEvent("vehicleCertification",trackObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * OCR识别结果埋点
   */
  public static void trackOcr(TrackForOCR bean){
    if(bean== null) return;
    try {
      JSONObject trackObject = new JSONObject();

      /**
       * 图片类型
       */
      trackObject.put("imageType", bean.mImageType);
      /**
       * 图片URL。
       */
      trackObject.put("imageUrl",bean.mImageUrl);
      /**
       * 是否成功。
       */
      trackObject.put("success",bean.mSuccess);
      /**
       * 结果。
       */
      trackObject.put("result",bean.mResult);

      // Sent as requestOCRResult.
      EventTracker.getInstance().trackEvent("requestOCRResult",trackObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * tripDistance selects the Distance source: -1 means use the model's trip distance, a value
   * above 100 overrides it, and anything else sends "".
   */
  public static String buildCarJson(PriviRaDetailModel model,int tripDistance) {
    // A null model gives "", and any exception while building, including malformed property JSON,
    // is caught and also gives "".
    if (null == model) return "";

    try {
      String peltaVikForSingle = "";
      com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

      jsonObject.put("VehicleId", model.getVehicleID());
      jsonObject.put("PaiLiang", model.getPaiLiang());
      // Year and on-road month follow the same rules as fillCarParams, e.g. year "2016" with no
      // valid month gives OnRoadTime "2016-6".
      if (StringUtil.isPositiveInteger(model.getNian())) {
        jsonObject.put("Nian", model.getNian());
      } else {
        jsonObject.put("Nian", "");
      }

      if (!TextUtils.isEmpty(model.getOnRoadMonth())) {
        if (DateUtil.isValidDateWithPattern(model.getOnRoadMonth(),"yyyy-MM")) {
          jsonObject.put("OnRoadTime", model.getOnRoadMonth());
        } else {
          if (StringUtil.isPositiveInteger(model.getNian())) {
            jsonObject.put("OnRoadTime", model.getNian() + "-6");
          } else {
            jsonObject.put("OnRoadTime", "");
          }
        }
      } else {
        if (StringUtil.isPositiveInteger(model.getNian())) {
          jsonObject.put("OnRoadTime", model.getNian() + "-6");
        } else {
          jsonObject.put("OnRoadTime", "");
        }
      }

      // Examples: an override of 5000 gives Distance "5000"; 100, 0 or -5 give ""; -1 keeps the
      // model value only if StringUtil.isPositiveInteger accepts it.
      if(tripDistance == -1){                //如果没有数据需要更新
        if (StringUtil.isPositiveInteger(model.getTripDistance())) { //如果模型类里有效
          jsonObject.put("Distance", model.getTripDistance());
        } else {
          jsonObject.put("Distance", "");
        }
      }else if(tripDistance > 100){         //更新车辆VO的里程信息
        jsonObject.put("Distance", "" + tripDistance);
      }else {
        jsonObject.put("Distance", "");
      }

      jsonObject.put("Tid",model.getTID());

      Gson gson = new Gson();
      // Properties are written as NewProperty objects with property and propertyValue, a different
      // shape from the "key:value" text fillCarParams sends.
      List<PropertyList> propertyLists = gson.fromJson(model.getPropertyList(), new TypeToken<List<PropertyList>>() {
      }.getType());

      List <NewProperty >propertyStrList = new ArrayList<NewProperty>();

      if (null != propertyLists && !propertyLists.isEmpty()){
         for (int i = 0;i<propertyLists.size();i++){
           PropertyList propertyList= propertyLists.get(i);
           NewProperty newProperty = new NewProperty();
           newProperty.setProperty(propertyList.getPropertyKey());
           newProperty.setPropertyValue(propertyList.getPropertyValue());
           propertyStrList.add(newProperty);
         }
      }

      // The special single tire size takes priority over the plain single tire size; when both are
      // empty, no peltaVik key is written at all.
      String peltaVikForSingleCache = model.getSpecialPeltaVikForSingle();
      if (!TextUtils.isEmpty(peltaVikForSingleCache)) {
        jsonObject.put("peltaVik", peltaVikForSingleCache);
      } else {
        peltaVikForSingle = model.getPeltaVikForSingle();
        if (!TextUtils.isEmpty(peltaVikForSingle)) {
          jsonObject.put("peltaVik", peltaVikForSingle);
        }
      }
      // Properties is always written, as an empty list when there are none, while peltaVik may be
      // absent.
      jsonObject.put("Properties",propertyStrList);

      return JSON.toJSONString(jsonObject);
    } catch (Exception e){
      e.printStackTrace();
    }

    return "";
  }

}
