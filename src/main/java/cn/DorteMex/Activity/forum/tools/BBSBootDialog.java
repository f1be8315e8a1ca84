/*
 * Builds a full-screen, undimmed guide dialog that walks the user through a fixed sequence of
 * overlay panels: attention, then user, then sort, then group. Each tap hides the current panel,
 * shows the next one and calls refresh on the hole layout with new values derived from the offsets
 * passed to the Builder. The click listeners share the panel views, the hole layout, the screen
 * width and the density captured in build(). After the sort step the hole layout is hidden, and
 * only the know view closes the dialog.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.tools.view.FrameLayoutWithHole;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSBootDialog extends DialogBase {

    public BBSBootDialog(Context context, int layoutResID, int styleRes) {
        super(context, layoutResID, styleRes);
    }

    public static class Builder {

        private Context context;
        /**
         * Both stay 0 unless setOffsets is called before build(), since build() reads them when it
         * creates the listeners.
         */
        private int holeTop, holeRight;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * Stores both offsets and returns the same Builder so the calls can be chained before
         * build().
         */
        public Builder setOffsets(int top, int holeRight){
            this.holeTop = top;
            this.holeRight = holeRight;
            return this;
        }

        public BBSBootDialog build(){
            final BBSBootDialog dialog = new BBSBootDialog(context, R.layout.layout_bbs_boot_page, R.style.BBSBoot);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // With no dim and MATCH_PARENT in both directions, the guide layout itself covers the
            // whole window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);

            // Read once here and kept by the click listeners, so each later step uses the values
            // from the time of build().
            final int screenWidth = ScreenUtil2.getScreenWidth(context);
            final float density = context.getResources().getDisplayMetrics().density;

            // 引导图
            final FrameLayoutWithHole holeLayout = (FrameLayoutWithHole) dialog.getView().findViewById(R.id.frameLayout);
            final RelativeLayout attentionLayout = (RelativeLayout) dialog.getView().findViewById(R.id.lyt_attention);
            final LinearLayout userLayout = (LinearLayout) dialog.getView().findViewById(R.id.lyt_user);
            final LinearLayout sortLayout = (LinearLayout) dialog.getView().findViewById(R.id.lyt_sort);
            final RelativeLayout groupLayout = (RelativeLayout) dialog.getView().findViewById(R.id.lyt_group);
            final TextView knowView = (TextView) dialog.getView().findViewById(R.id.txt_know);

            // The first step divides holeTop by density and truncates with the int cast; for
            // example holeTop 300 at density 3.0 gives 100.
            holeLayout.refresh(40, (int) (holeTop / density), 65);
            attentionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Second step: the attention panel makes way for the user panel.
                    attentionLayout.setVisibility(View.GONE);
                    userLayout.setVisibility(View.VISIBLE);
                    // Takes the distance from the right edge and scales it by density; for example
                    // screenWidth 1080, holeRight 900 and density 3.0 give (1080 - 900) / 3 = 60.
                    holeLayout.refresh(20, (int) ((screenWidth - holeRight) / density), 22);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    userLayout.setVisibility(View.GONE);
                    sortLayout.setVisibility(View.VISIBLE);
                    // Adds 6 before the division, so with the same numbers (1080 - 900 + 6) / 3 =
                    // 62.
                    holeLayout.refresh(20, (int) ((screenWidth - holeRight + 6) / density), 115);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            sortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    sortLayout.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.VISIBLE);
                    // The last step hides the hole layout altogether, so no later refresh takes
                    // effect.
                    holeLayout.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            knowView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The panel listeners above only switch panels; this is the only listener here
                    // that closes the dialog.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            return dialog;
        }
    }
}
