package peltavik;

import com.android.tuhukefu.bean.DynamicBtnBean;

/**
 * Result of the tire-size choosing dialog: selected is false with a null button when the dialog
 * is closed without a choice.
 */
public interface PeltaVikListener {

    void onPeltaVikSelected(boolean selected, DynamicBtnBean peltaVik);
}
