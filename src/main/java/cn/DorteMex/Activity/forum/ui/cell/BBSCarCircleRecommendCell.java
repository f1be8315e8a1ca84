/*
 * Binds a recommended car circle to its view: it registers a click listener on the view, then
 * copies the circle's tag, name, vehicle image URL and hot-chat count text into the view.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.model.CircleList;
import cn.DorteMex.Activity.forum.ui.view.BBSCarCircleRecommendView;

import com.dortemex.ui.component.cell.BaseCell;

/**
 *  车系汽车圈推荐 Cell
 */
public class BBSCarCircleRecommendCell extends BaseCell<CircleList, BBSCarCircleRecommendView> {

    protected CircleList mCircleList;

    @Override
    public void bindView(@NonNull BBSCarCircleRecommendView v) {
        super.bindView(v);
        setOnClickListener(v, 3);

        // Without bound data only the click listener is set, and the view's content setters are
        // not called.
        if (getT() != null) {
            v.cellType(getT().getTag());
            v.circleName(getT().getCircleName());
            v.circleImg(getT().getVehicleImageUrl());
            v.circleNum(getT().getHotChatNumberText());
        }
    }

}
