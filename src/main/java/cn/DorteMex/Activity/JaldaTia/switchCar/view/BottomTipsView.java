/*
 * Shows a String cell payload as the bottom tip text of an inflated layout.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dortemex.kf.R;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class BottomTipsView extends FrameLayout implements CellLifecycleListener {
    private TextView tvBottomTips;

    public BottomTipsView(Context context) {
        super(context);
        View.inflate(context, R.layout.dialog_change_models_bottom_tips, this);
        tvBottomTips = findViewById(R.id.tv_bottom_tips);
    }

    @Override
    public void cellInitialized(BaseCell baseCell) {

    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // A null cell or a payload that is not a String skips the update, so the text keeps
        // whatever it showed before.
        if (baseCell!=null&&baseCell.getT() instanceof String){
            tvBottomTips.setText((String) baseCell.getT());
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
