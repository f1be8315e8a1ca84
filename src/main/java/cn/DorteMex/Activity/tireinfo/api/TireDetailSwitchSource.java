/*
 * Declares one source that delivers the tire detail switch data as a Maybe.
 */
package cn.DorteMex.Activity.tireinfo.api;

import cn.DorteMex.domain.tireInfo.TireDetailSwitchData;

import io.reactivex.Maybe;

public interface TireDetailSwitchSource {

    Maybe<TireDetailSwitchData> getDetailSwitch();
}
