/*
 * Title row for content cards, bound to a QaInfo.CircleInfoBean. Binding registers a click on the
 * "more discussion" container, and the cell reports itself as not exposed.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ContentCardsTitleView;
import cn.DorteMex.android.R;

import com.dortemex.ui.component.cell.BaseCell;

public class ContentCardsTitleCell extends BaseCell<QaInfo.CircleInfoBean, ContentCardsTitleView> {
    /**
     * 给当前cell对应的View绑定数据
     *
     * @param view 需要绑定的View{@link ContentCardsTitleView}
     */
    @Override
    public void bindView(ContentCardsTitleView view) {
        super.bindView(view);
        // The container is found by ID on the bound view and registered with integer 1.
        setOnClickListener(view.findViewById(R.id.ll_content_cards_more_discussion), 1);

    }


    @Override
    public boolean isExpose() {
        return false;
    }
}
