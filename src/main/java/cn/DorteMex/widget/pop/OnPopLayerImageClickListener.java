package cn.DorteMex.widget.pop;

import android.view.View;

/**
 * Click on the image of a pop layer. clickType tells the trackers what the image does:
 * 1 view details, 2 claim a coupon.
 */
public abstract class OnPopLayerImageClickListener implements View.OnClickListener {

    public int clickType;

    public OnPopLayerImageClickListener(int clickType) {
        this.clickType = clickType;
    }
}
