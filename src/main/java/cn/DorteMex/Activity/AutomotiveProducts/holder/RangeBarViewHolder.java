/*
 * Binds a range bar to a min–max range and passes each selection to a listener as string values.
 * Binding sets the ticks, both pins and the default range to the given bounds. It then reports
 * that full range to the callback at once, and finally installs a change listener that reports
 * later thumb moves.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.listener.RangeSelectListener;
import cn.DorteMex.Activity.search.widget.rangebar.RangeBar;
import cn.DorteMex.android.R;

public class RangeBarViewHolder extends BaseViewHolder {
    private RangeBar rangeBar;

    public RangeBarViewHolder(View view) {
        super(view);
        rangeBar = getView(R.id.rangebar);
    }

    /**
     * For min 100 and max 500, the callback first receives "100", "500", true, and later receives
     * the thumb values rather than the thumb texts. A null callback skips both the first report
     * and later ones.
     */
    public void bindRange(int min, int max, RangeSelectListener callback) {
        rangeBar.setTickRange(min, max);
        rangeBar.setRangePinsByValue(min, max);
        rangeBar.setDefaultRange(min, max);
        if (callback != null) {
            callback.onRangeSelected(String.valueOf(min), String.valueOf(max), true);
        }
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChanged(RangeBar rangeBar, String leftThumbText, String rightThumbText, String leftThumbValue, String rightThumbValue) {
                if (callback != null) {
                    callback.onRangeSelected(leftThumbValue, rightThumbValue, true);
                }
            }
        });
    }
}
