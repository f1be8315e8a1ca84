/*
 * Builds a bottom-anchored, full-width sheet with three buttons: cancel, take photo and pick
 * photo. Builder collects two optional callbacks. create() passes the layout and theme to
 * DialogBase and wires each button to dismiss the dialog, then fire its callback, then record the
 * click for analytics. The click handlers read the Builder's listener fields at tap time, so a
 * listener set after create() still takes effect for that dialog.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import cn.DorteMex.android.R;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 选择图片dialog.
 */
public class CommonSelectImageDialog extends DialogBase {

    public CommonSelectImageDialog(Context context, int res, int theme) {
        super(context, res, theme);
    }

    public static class Builder {
        private Context context;
        private TakePhotoListener takePhotoListener;
        private SelectPhotoListener selectPhotoListener;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonSelectImageDialog create() {
            // The three buttons are looked up in the view DialogBase exposes. The layout must
            // contain btn_cancel, btn_take_photo and btn_select_photo, otherwise findViewById
            // returns null and the setOnClickListener call that follows throws.
            final CommonSelectImageDialog dialog = new CommonSelectImageDialog(context, R.layout.bottom_alert, R.style.MMTheme_DataSheet);
            Button btn1 = (Button) dialog.getView().findViewById(R.id.btn_cancel);
            btn1.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Button btn2 = (Button) dialog.getView().findViewById(R.id.btn_take_photo);
            btn2.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Dismissing first means the sheet is already closing when the callback runs.
                    // With no listener set, the tap only closes it.
                    dialog.dismiss();
                    if (takePhotoListener != null) {
                        takePhotoListener.onTakePhoto();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Button btn3 = (Button) dialog.getView().findViewById(R.id.btn_select_photo);
            btn3.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    if (selectPhotoListener != null) {
                        selectPhotoListener.onSelectPhoto();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Anchors the window to the bottom and stretches it to the default display's full
            // width in pixels. Height is left as the theme and layout give it.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        /**
         * Setters return the Builder for chaining. Passing null clears the callback, and that
         * button then only dismisses.
         */
        public Builder setSelectPhotoListener(SelectPhotoListener selectPhotoListener) {
            this.selectPhotoListener = selectPhotoListener;
            return this;
        }

        public Builder setTakePhotoListener(TakePhotoListener takePhotoListener) {
            this.takePhotoListener = takePhotoListener;
            return this;
        }
    }
    public interface TakePhotoListener {
        void onTakePhoto();
    }

    public interface SelectPhotoListener {
        void onSelectPhoto();
    }
}
