/*
 * Shows a bottom-anchored, full-width dialog with a cancel control and two phone rows, and passes
 * phone-row taps to a PhoneClickListener supplied by the caller. The three-argument constructor
 * stores the phone string and listener and then calls initView, which inflates the layout, sets
 * the brand label and routes clicks to onClick. show sets the window placement before displaying.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderServiceDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String telPhone;
    private PhoneClickListener mListener;

    public interface PhoneClickListener{
        void onBrandPhoneClick();
        void onTuhuPhoneClick();
    }

    /**
     * Does not call initView, so no content view is set here; if initView is called later,
     * telPhone and mListener are still null, so the label has no number and phone-row taps are
     * ignored.
     */
    public OrderServiceDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public OrderServiceDialog(@NonNull Context context, String telPhone, PhoneClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.telPhone = telPhone;
        initView();
    }

    private IconFontTextView text_dialog_cancel;
    private LinearLayout lyt_brand_phone, lyt_tuhu_phone;
    private RelativeLayout lyt_brand, lyt_tuhu;
    private TextView txt_brand_phone, txt_tuhu_phone;
    private View view, v_line;

    /**
     * Reads telPhone, so it must run after that field is set; the label text is chosen once here
     * and is not refreshed later.
     */
    public void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_service, null);
        text_dialog_cancel = (IconFontTextView) view.findViewById(R.id.text_dialog_cancel);
        lyt_brand = (RelativeLayout) view.findViewById(R.id.lyt_brand);
        txt_brand_phone = (TextView) view.findViewById(R.id.txt_brand_phone);
        lyt_brand_phone = (LinearLayout) view.findViewById(R.id.lyt_brand_phone);
        v_line = view.findViewById(cn.dortemex.kf.R.id.v_line);
        lyt_tuhu = (RelativeLayout) view.findViewById(R.id.lyt_tuhu);
        txt_tuhu_phone = (TextView) view.findViewById(R.id.txt_tuhu_phone);
        lyt_tuhu_phone = (LinearLayout) view.findViewById(R.id.lyt_tuhu_phone);

        // A non-empty number is appended to the fixed prefix; a null or empty one leaves the
        // prefix alone.
        if (!TextUtils.isEmpty(telPhone)) {
            txt_brand_phone.setText("\u54c1\u724c\u5b98\u65b9\u5ba2\u670d\uff1a" + telPhone);
        }else{
            txt_brand_phone.setText("\u54c1\u724c\u5b98\u65b9\u5ba2\u670d");
        }

        text_dialog_cancel.setOnClickListener(this);
        lyt_brand_phone.setOnClickListener(this);
        lyt_tuhu_phone.setOnClickListener(this);

        setContentView(view);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the cancel view dismisses the dialog; phone-row taps leave it open and hand control
        // to the listener. The tracking call after the switch runs for every click, including ids
        // that match no case.
        switch (view.getId()) {
            case R.id.text_dialog_cancel:
                dismiss();
                break;
            case R.id.lyt_brand_phone:
                if (mListener != null){
                    mListener.onBrandPhoneClick();
                }
                break;

            case R.id.lyt_tuhu_phone:
                if (mListener != null){
                    mListener.onTuhuPhoneClick();
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        // Window attributes are set before super.show, so the first frame already sits at the
        // bottom, full width, with the default dialog background replaced by a fully transparent
        // one.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
