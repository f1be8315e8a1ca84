package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * 网络异常时显示的提示视图：一行网络不给力的提示文字，点击由页面处理（通常为重新加载）
 */
public class NetErrorView extends LinearLayout {

    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(R.string.error_net_status_is_bad);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        mTextView.setPadding(padding, padding, padding, padding);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
