package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Home entry for agreement consultation: the page sets its visibility and click listener;
 * dotShow toggles the red dot at its top-right corner.
 */
public class AgreementConsultationView extends FrameLayout {
    private View dotView;

    public AgreementConsultationView(Context context) {
        this(context, null);
    }

    public AgreementConsultationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementConsultationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        dotView = new View(context);
        dotView.setBackgroundResource(cn.DorteMex.android.R.drawable.kefu_shape_oval_red);
        dotView.setVisibility(View.GONE);
        addView(dotView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void dotShow(boolean show) {
        dotView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
