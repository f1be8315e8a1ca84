/*
 * Debug dialog that opens an EW product in the enhanced web view with launch arguments typed in by
 * hand. Only the constructor that takes a product inflates the form and wires the button; the
 * other constructors leave the dialog without content. Clicking go gathers the product's zip
 * timestamp, zip MD5 and name, plus the four text fields, into a Bundle. It then navigates through
 * RouterNavigator to the enhancedWebView route. show does nothing when the context is no longer
 * usable.
 */
package cn.DorteMex.ew.debug;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.dortemex.util.Util;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ArgumentsDialog extends Dialog {

    /**
     * Used to inflate the form, to navigate, and for the usability check in show.
     */
    private Context context;
    /**
     * Set only by the two-argument constructor, which is also the only one that calls init.
     */
    private EwProduct product;

    public ArgumentsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ArgumentsDialog(@NonNull Context context, EwProduct product) {
        super(context);
        this.context = context;
        this.product = product;
        init();
    }


    protected ArgumentsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ArgumentsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {
        // Inflated with a null parent, so setContentView is given layout params explicitly to span
        // the full width.
        View viewContent = LayoutInflater.from(context).inflate(R.layout.dialog_product_argument, null, false);
        setContentView(viewContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText navHidden = viewContent.findViewById(R.id.ev_navHidden);
        EditText fullScreen = viewContent.findViewById(R.id.ev_fullScreen);
        EditText activity = viewContent.findViewById(R.id.ev_activity);
        EditText other = viewContent.findViewById(R.id.ev_other);
        Button go = viewContent.findViewById(R.id.btn_go);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putLong("h5ZipLastModified", product.getZipLastModified());
                bundle.putString("h5ZipMD5", product.getZipMd5());
                // The product name travels under "url". A url pair in the other field replaces it,
                // because a later put overwrites an earlier key.
                bundle.putString("url",product.getName());

                // Empty or non-numeric input gives navHidden 1 and fullScreen 0.
                if (TextUtils.isEmpty(navHidden.getText())) {
                    bundle.putInt("navHidden",1);
                } else {
                    try {
                        bundle.putInt("navHidden", Integer.parseInt(navHidden.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        bundle.putInt("navHidden",1);
                    }
                }


                if (TextUtils.isEmpty(fullScreen.getText())) {
                    bundle.putInt("fullScreen",0);
                } else {
                    try {
                        bundle.putInt("fullScreen",Integer.parseInt(fullScreen.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        bundle.putInt("fullScreen",0);
                    }
                }

                // Added only when non-empty; otherwise the bundle has no activity entry at all.
                if (!TextUtils.isEmpty(activity.getText())) {
                    bundle.putString("activity", activity.getText().toString().trim());
                }

                // 其他参数按 key=value&key=value 的形式解析
                String p = other.getText().toString();
                if (!TextUtils.isEmpty(p)) {
                    // Example: "a=1&&b=2" maps a to "1" and b to "2", and the empty segment is
                    // skipped. A segment without '=' throws on par[1] and is skipped by the catch,
                    // and "k=v=w" keeps only "v". Values are stored as untrimmed strings. Any key
                    // given here, navHidden included, replaces the value set above.
                    String[] array = p.split("&");
                    if (array.length > 0) {
                        for (String s : array) {
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    String[] par = s.split("=");
                                    bundle.putString(par[0], par[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Passes the whole bundle as extras, with NEW_TASK and SINGLE_TOP flags and the
                // centre push animations.
                RouterNavigator.build(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                        .withExtras(bundle)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withTransition(R.anim.push_center_in,R.anim.push_center_out)
                        .navigate(context);

                // Reports the click to Sensors Data analytics after the navigation call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void show() {
        // Shows only when Util.isContextUnusable returns false for the stored context.
        if (!Util.isContextUnusable(context)) {
            super.show();
        }
    }
}
