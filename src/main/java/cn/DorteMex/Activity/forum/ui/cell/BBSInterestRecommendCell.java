package cn.DorteMex.Activity.forum.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.model.CircleList;
import cn.DorteMex.Activity.forum.ui.view.BBSInterestRecommendView;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * 车友圈-兴趣发现推荐 Cell: one circle of the horizontal interest row.
 */
public class BBSInterestRecommendCell extends BaseCell<CircleList, BBSInterestRecommendView> {

    @Override
    public void bindView(@NonNull BBSInterestRecommendView v) {
        super.bindView(v);
        // The module's ClickService opens the circle; the position is the cell's own.
        setOnClickListener(v, getPositionInParent());

        // With no data the view keeps what it showed before, since no setter is called.
        if (getT() != null) {
            v.viewStyle(getT().getViewStyle());
            v.cellType(getT().getTag());
            v.circleName(getT().getCircleName());
            v.circleImg(getT().getVehicleImageUrl());
            v.circleNum(getT().getHotChatNumberText());
        }
    }
}
