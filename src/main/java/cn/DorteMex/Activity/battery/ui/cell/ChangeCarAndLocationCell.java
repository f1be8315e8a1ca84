/*
 * This cell holds a ChangeCarAndLocationView with exposure turned off. Binding relies entirely on
 * the base class.
 */
package cn.DorteMex.Activity.battery.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.battery.ui.view.ChangeCarAndLocationView;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.ui.component.cell.JsonBaseCell;

public class ChangeCarAndLocationCell extends JsonBaseCell<ChangeCarAndLocationView> {

    private PriviRaDetailModel mCarModel;
    private String mDistrict;

    @Override
    public boolean isExpose() {
        return false;
    }

    private int visible;

    /**
     * This override only calls the base implementation and adds no binding of its own.
     */
    @Override
    public void bindView(@NonNull ChangeCarAndLocationView view) {
        super.bindView(view);
    }
}
