package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * 页面没有数据时显示的提示视图：居中一行暂无数据的提示文字，可在其上方加一张图片
 */
public class NoDataView extends LinearLayout {

    private final ImageView mImageView;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(R.string.no_loaddata);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        mTextView.setPadding(padding, padding, padding, padding);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 在提示文字上方显示无数据图片（drawable 资源）
     */
    public void setNoDataView(int imageRes) {
        mImageView.setImageResource(imageRes);
        mImageView.setVisibility(VISIBLE);
    }
}
