package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * The scrolling text line of the maintenance notice bars (MaintenanceTopNoticeView): one line per
 * text, turned every few seconds when there is more than one; a tap reports the shown text's index.
 */
public class MarqueeView extends ViewFlipper {

    private marquee.MarqueeClickListener clickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(marquee.MarqueeClickListener listener) {
        this.clickListener = listener;
    }

    public void startMarquee(List<String> texts) {
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(texts.get(i));
            textView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
            addView(textView);
        }
        if (texts.size() > 1) {
            setFlipInterval(3000);
            startFlipping();
        }
    }
}
