package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.Floatinglayer.FloatingLayer;

/**
 * Tip panel that offers a maintenance type to do together with the one just chosen: the "tex"
 * extra is the tip; "立即选择" takes the offer (ConfirmListener.onConfirm), the cancel button
 * declines it (onCancel); the close button and the area around the panel only close it. Shown
 * and hidden at once.
 */
public class TipFloatingView extends FloatingLayer implements View.OnClickListener {

    /** How the offer of the tip was answered. */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private TextView contentText;
    private ConfirmListener confirmListener;

    public TipFloatingView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void findView(ViewGroup view) {
        view.findViewById(R.id.tishi_touch_finish).setOnClickListener(this);
        view.findViewById(R.id.ljxz_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        contentText = (TextView) view.findViewById(R.id.tisi_text1);
    }

    @Override
    public void OpenShow() {
        if (isShowed) {
            return;
        }
        if (mFloatingCallBack != null) {
            mFloatingCallBack.OpenStart();
        }
        Resource_View.setVisibility(View.VISIBLE);
        isShowed = true;
        if (mFloatingCallBack != null) {
            mFloatingCallBack.OpenEnd();
        }
    }

    @Override
    public void CloseHide() {
        if (!isShowed) {
            return;
        }
        if (mFloatingCallBack != null) {
            mFloatingCallBack.CloseStart();
        }
        Hide();
        if (mFloatingCallBack != null) {
            mFloatingCallBack.CloseEnd();
        }
    }

    @Override
    public void Hide() {
        Resource_View.setVisibility(View.GONE);
        isAnimating = false;
        isShowed = false;
    }

    @Override
    public void setIntentData(Intent intent) {
        contentText.setText(intent.getStringExtra("tex"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ljxz_btn) {
            CloseHide();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (id == R.id.cancel) {
            CloseHide();
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        } else if (id == R.id.tishi_touch_finish || id == R.id.close) {
            CloseHide();
        }
    }
}
