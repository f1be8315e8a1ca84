/*
 * This JSON cell binds a HeadBannerInfoView and turns off exposure reporting for it.
 */
package cn.DorteMex.Activity.battery.ui.cell;

import cn.DorteMex.Activity.battery.ui.view.HeadBannerInfoView;

import com.dortemex.ui.component.cell.JsonBaseCell;

public class HeadBannerInfoCell extends JsonBaseCell<HeadBannerInfoView> {

    @Override
    public boolean isExpose() {
        return false;
    }
}
