package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;

/**
 * Keeps the after-sale type under the wheel as the pending choice; the dialog's confirm button
 * writes it into the title.
 */
class AftersalesWheelListener implements OnWheelChangedListener {

    private final OrderAftersales activity;

    AftersalesWheelListener(OrderAftersales activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TireScaleWheelView tireScaleWheelView, int oldValue, int newValue) {
        if (activity.afteText != null && newValue >= 0 && newValue < activity.afteText.length) {
            activity.whlee_afte_text = activity.afteText[newValue];
        }
    }
}
