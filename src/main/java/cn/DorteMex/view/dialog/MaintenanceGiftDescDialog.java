/*
 * Shows a dialog with a block of gift description text and a close icon, made through its nested
 * Builder. build() sets the window width and the view heights in proportion to the screen, applies
 * the cancel-on-outside-touch setting, puts in the description and wires the close icon, in that
 * order.
 */
package cn.DorteMex.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

public class MaintenanceGiftDescDialog extends DialogBase {
    
    public MaintenanceGiftDescDialog(Context context, int layoutId) {
        super(context, layoutId);
    }
    
    public static class Builder {
        
        private Context context;
        private int styleResId;
        /**
         * Defaults to true, so a touch outside the dialog cancels it unless the setter turns this
         * off.
         */
        private boolean canceledOnTouchOutside = true;
        private View.OnClickListener imageClickListener;
        private String description;
        
        public Builder(Context context, int styleResId) {
            this.context = context;
            this.styleResId = styleResId;
        }
        
        public MaintenanceGiftDescDialog build() {
            MaintenanceGiftDescDialog dialog = new MaintenanceGiftDescDialog(context, styleResId);
            // The width is 264/360 of the screen width, with the multiply done before the integer
            // divide; for example 1080 gives 792.
            int width = 264 * ScreenUtil.screenWidth / 360;
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;//宽度
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            View inflate = dialog.getView();
            // The dialog is dismissed before the optional listener runs, and the click is then
            // reported to Sensors analytics.
            inflate.findViewById(R.id.imgClose).setOnClickListener(v -> {
                dialog.dismiss();
                if (imageClickListener != null) {
                    imageClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            TextView giftDesc = inflate.findViewById(R.id.tv_gift_desc);
            LinearLayout llDesc = inflate.findViewById(R.id.ll_desc);
            ViewGroup.LayoutParams descLp = llDesc.getLayoutParams();
            // The description area is 355/667 of the screen height; for example 1334 gives 710.
            // The height is written into the existing params object.
            int height = 355 * ScreenUtil.screenHeight / 667;
            descLp.height = height;
            giftDesc.setText(description);
            return dialog;
        }
        
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }
        
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }
        
        public Builder setImageClickListener(View.OnClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }
    }
}
