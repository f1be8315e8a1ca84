package cn.DorteMex.Activity.battery.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.battery.ui.module.StorageBatteryEmptyModule;
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryEmptyView;

import com.dortemex.ui.component.cell.JsonBaseCell;

/**
 * 蓄电池 缺省 Cell
 */
public class StorageBatteryEmptyCell extends JsonBaseCell<StorageBatteryEmptyView> {

    private int imgResId;
    private String mTextTips;

    @Override
    public void onAdded() {
        super.onAdded();
        // Only codes 1 and 2 set a tip; any other code keeps the previous text. The tip is kept
        // even before a view is bound, and an already bound view is updated right away.
        observeEventData(StorageBatteryEmptyModule.EMPTY_STATUS, Integer.class, event -> {
            switch (event) {
                // 地区不支持
                case 1:
                    mTextTips = "该地区暂不支持蓄电池上门";
                    break;
                // 车型无适配
                case 2:
                    mTextTips = "该车型暂无适配蓄电池，敬请期待…";
                    break;
            }
            if (cellView != null) {
                cellView.setEmptyTextAndImgTips(mTextTips, imgResId);
            }
        });
    }

    @Override
    public void bindView(@NonNull StorageBatteryEmptyView view) {
        super.bindView(view);
        // imgResId is never assigned in this class, so it is always 0 here.
        view.setEmptyTextAndImgTips(mTextTips, imgResId);
    }
}
