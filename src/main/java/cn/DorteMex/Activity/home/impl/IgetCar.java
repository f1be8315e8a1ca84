/*
 * Callback that is invoked with a PriviRaDetailModel once one has been loaded.
 */
package cn.DorteMex.Activity.home.impl;

import cn.DorteMex.domain.PriviRaDetailModel;

public interface IgetCar {
    void onCarLoaded(PriviRaDetailModel model);
}
