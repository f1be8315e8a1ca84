/*
 * Shows an error page inflated into this RelativeLayout, with a tip text, a button text and a back
 * icon. setData fills both texts, using string resources when a given text is empty. It routes
 * button and back clicks to an ActionListener. Every click is also passed to
 * SensorsDataAutoTrackHelper.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 功能描述: 接口异常页面
 */
public class InterfaceExceptionLayout extends RelativeLayout {

    //显示文字
    private THDesignTextView tv_tip_text;

    //按钮显示文字
    private THDesignTextView tv_btn_text;

    /**
     * Back icon, whose clicks go to ActionListener.onBackClick.
     */
    private IconFontTextView tv_back;

    /**
     * Root container of the inflated layout, given a tracking-only click listener in setData.
     */
    private RelativeLayout ll_root;


    public InterfaceExceptionLayout(Context context) {
        this(context, null);
    }

    public InterfaceExceptionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach init, so the child fields are set before setData can run.
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated views to this layout, which is what lets
        // findViewById resolve the ids below.
        LayoutInflater.from(context).inflate(R.layout.interface_exception_layout, this);
        tv_tip_text = findViewById(R.id.tv_tip_text);
        tv_btn_text = findViewById(R.id.tv_btn_text);
        tv_back = findViewById(R.id.tv_back);
        ll_root = findViewById(R.id.ll_root);
    }

    /**
     * 设置展示View的自定义文字及初始化
     *
     * @param strTip    显示的文字(默认)
     * @param strButton 按钮文字
     * @param listener  触发事件
     */
    public void setData(String strTip, String strButton, ActionListener listener) {
        // Setting a listener makes the root clickable, so taps on the page area are consumed here
        // even though nothing is done with them beyond tracking.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A null or empty strTip falls back to the default tip resource; strButton is handled the
        // same way below.
        if (!TextUtils.isEmpty(strTip)) {
            tv_tip_text.setText(strTip);
        } else {
            tv_tip_text.setText(R.string.interface_exception_tip_text);
        }
        if (!TextUtils.isEmpty(strButton)) {
            tv_btn_text.setText(strButton);
        } else {
            tv_btn_text.setText(R.string.interface_exception_btn_text);
        }
        // listener must not be null, because both click handlers call it directly.
        tv_btn_text.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onBackClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Callbacks for the two actions on the page: the main button and the back icon.
     */
    public interface ActionListener {

        void onButtonClick();

        void onBackClick();
    }
}
