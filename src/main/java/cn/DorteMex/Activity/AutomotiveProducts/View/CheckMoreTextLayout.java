package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * Comment text (layout_check_more_text) folded to {@link #MAX_LINES} lines with an expand button
 * below it. The button shows only while setShowMoreBtn(true) and the text is longer than the fold;
 * a tap unfolds the text and calls the listener given to setOnMoreBtnClick.
 */
public class CheckMoreTextLayout extends RelativeLayout {

    private static final int MAX_LINES = 6;
    private TextView tvContent;
    private TextView tvCheckMore;
    private boolean showMoreBtn = true;
    private View.OnClickListener onMoreBtnClick;
    private OnMoreBtnClickListener onBtnClickListener;

    public CheckMoreTextLayout(Context context) {
        this(context, null);
    }

    public CheckMoreTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckMoreTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_check_more_text, this, true);
        tvContent = findViewById(R.id.tv_content);
        tvCheckMore = findViewById(R.id.tv_check_more);
        // The button sits under the text.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvCheckMore.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.tv_content);
        tvCheckMore.setLayoutParams(params);
        tvCheckMore.setText(R.string.click_expand);
        tvCheckMore.setVisibility(View.GONE);
        tvCheckMore.setOnClickListener(v -> {
            setShowMoreBtn(false);
            if (onMoreBtnClick != null) {
                onMoreBtnClick.onClick(v);
            }
            if (onBtnClickListener != null) {
                onBtnClickListener.onHideMore();
            }
        });
    }

    public void setOnMoreBtnClick(View.OnClickListener onMoreBtnClick) {
        this.onMoreBtnClick = onMoreBtnClick;
    }

    /** Told when the fold button shows (text folded) and when a tap hides it (text expanded). */
    public void setOnBtnClickListener(OnMoreBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setShowMoreBtn(boolean showMoreBtn) {
        this.showMoreBtn = showMoreBtn;
        updateFold();
    }

    public void setText(CharSequence text) {
        tvContent.setText(text);
        updateFold();
    }

    private void updateFold() {
        if (!showMoreBtn) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvCheckMore.setVisibility(View.GONE);
            return;
        }
        tvContent.setMaxLines(Integer.MAX_VALUE);
        // The line count is known only after layout.
        tvContent.post(() -> {
            if (!showMoreBtn) {
                return;
            }
            if (tvContent.getLineCount() > MAX_LINES) {
                tvContent.setMaxLines(MAX_LINES);
                tvCheckMore.setVisibility(View.VISIBLE);
                if (onBtnClickListener != null) {
                    onBtnClickListener.onShowMore();
                }
            } else {
                tvCheckMore.setVisibility(View.GONE);
            }
        });
    }

    public interface OnMoreBtnClickListener {
        void onShowMore();

        void onHideMore();
    }
}
