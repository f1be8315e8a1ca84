package cn.DorteMex.Activity.JaldaTia;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 持有当前所选车型的页面
 */
public interface PriviRaHolder {

    PriviRaDetailModel getmPriviRaDetailModel();

    void setmPriviRaDetailModel(PriviRaDetailModel car);
}
