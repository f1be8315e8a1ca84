/*
 * Declares the two halves of a model-view-presenter pairing for a car-info screen. Present holds
 * the load and update requests, each taking a PriviRaDetailModel, a city string, a violation city
 * or nothing. View holds the callbacks that receive results. Several View callbacks pair a success
 * flag, a city or a user id with the data they carry. The contract itself fixes no call order
 * between the two sides.
 */
package cn.DorteMex.Activity.JaldaTia.contract;

import android.text.SpannableStringBuilder;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.citys;

import java.util.List;

public interface JaldaTiaInterContract {

    interface View{

         void setDefaultCarCallBack(boolean isSet,PriviRaDetailModel model);

         void upDateCarInfo(boolean isSuccess,String s);

         void setAndroidJumpValue(String packageType, String baoYangType);

         /**
          * Takes the reminder models plus text already styled as a SpannableStringBuilder, so the
          * View shows spans built before the call rather than formatting them itself.
          */
         void setBaoYangTiXing(List<JaldaTiaMaintenanceModel> carMaintenanceModls,
                               SpannableStringBuilder s, String expandString);

        void autoSetProvince(boolean isLocation, String plate, String plateCity);

        void setTouBaoCity(List<TuHuCity> mCitys);

        void setCarList(boolean isSuccess, List<PriviRaDetailModel> historyList);

        void setIsHasPLAndNian(boolean isHasPLAndNian);

        void setIsHasKX(boolean hasKX);

        void setLinkList(String userId, List<JaldaTiaLinkModel> mDataList);

        void setExamineRecords(String city,CarExamineRecordBean model);

        void setWZCity(boolean isSuccess, citys mDefaultCitys);

        void setWZREcords(String city, String engine, String frame, int type);
    }

    interface Present{
        void loadViolationRecords(PriviRaDetailModel model, citys carViolateCity);

        void loadInsuranceCities();

        void loadCarList();

        void loadLinkList(String city);

        void locateProvince();

        void loadExamineRecords(String city);

        void setDefaultCar(PriviRaDetailModel model);

        void updateCarInfo(PriviRaDetailModel model);

        void loadMaintenanceReminders(PriviRaDetailModel model);

        void loadJumpValue(PriviRaDetailModel model);

        void checkDisplacementAndYear(PriviRaDetailModel model);

        void loadViolationCity(PriviRaDetailModel model);

        void checkKX(PriviRaDetailModel model);

    }
}
