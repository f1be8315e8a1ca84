package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.dortemex.ui.component.cell.JsonBaseCell;

/**
 * 个人中心 - 推荐模块（FourXFourModule）宫格上方的标题行。The module adds it with empty data, so the
 * title is the app's own "recommend" text.
 */
public class MoreRecommendCell extends JsonBaseCell<TuhuBoldTextView> {

    @Override
    public void bindView(@NonNull TuhuBoldTextView view) {
        super.bindView(view);
        view.setText(R.string.tag_recommend);
    }

    @Override
    public boolean isExpose() {
        // The title row is not a listing, so it reports no exposure.
        return false;
    }
}
