package advancetime;

import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

/**
 * Listener of AdvanceTimeDialog: confirm hands over the selected date item and time item; cancel
 * is called when the dialog is closed without a choice.
 */
public interface AdvanceTimeListener {
    void onAdvanceCancel();

    void onAdvanceConfirm(AdvanceTimeData timeData, AdvanceTimeData data);
}
