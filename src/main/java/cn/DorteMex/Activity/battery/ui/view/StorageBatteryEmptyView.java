/*
 * Shows an empty-state panel: it inflates a layout holding a tip image and tip text, and its
 * setters fill either or both, falling back to a placeholder drawable for non-positive ids and
 * "--" for empty text.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public class StorageBatteryEmptyView extends LinearLayout {

    private TextView mTextTips;
    private ImageView mImgTips;


    public StorageBatteryEmptyView(Context context) {
        this(context, null);
    }

    public StorageBatteryEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the child views exist before any setter runs.
     */
    public StorageBatteryEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Inflating with this as root attaches the views as children, so findViewById below finds
        // them.
        inflate(context, R.layout.empty_storage_battery_layout, this);
        mTextTips = findViewById(R.id.tv_empty_view);
        mImgTips = findViewById(R.id.iv_empty_view);
    }


    /**
     * 只设置图片
     */
    public void setEmptyImgTips(int iconRes) {
        // Zero or negative is treated as no icon, so the placeholder is shown.
        if (iconRes <= 0) {
            mImgTips.setImageResource(R.drawable.lable_zhanwei);
        } else {
            mImgTips.setImageResource(iconRes);
        }
    }

    /**
     * 设置文字和图片
     */
    public void setEmptyTextAndImgTips(String tips, int iconRes) {
        if (iconRes <= 0) {
            mImgTips.setImageResource(R.drawable.lable_zhanwei);
        } else {
            mImgTips.setImageResource(iconRes);
        }

        // Null and empty text both show "--".
        if (TextUtils.isEmpty(tips)) {
            mTextTips.setText("--");
        } else {
            mTextTips.setText(tips);
        }
    }

    /**
     * Leaves the image as last set.
     */
    public void setEmptyTextTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            mTextTips.setText("--");
        } else {
            mTextTips.setText(tips);
        }
    }


}
