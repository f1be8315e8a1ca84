package cn.DorteMex.widget.dialogfragment.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.widget.dialogfragment.adapter.NumKeyboardAdapter;

/**
 * 数字键盘按键：显示一个数字；删除键显示退格符号，空白键不显示内容
 */
public class NumKeyboardViewHolder extends RecyclerView.ViewHolder {

    private final TextView keyView;

    public NumKeyboardViewHolder(@NonNull View itemView) {
        super(itemView);
        // item_num_keyboard is a bare frame: the key text is added to it here.
        if (itemView instanceof TextView) {
            keyView = (TextView) itemView;
        } else {
            keyView = new TextView(itemView.getContext());
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(22);
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).addView(keyView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void bind(String key) {
        if (NumKeyboardAdapter.DELETE_KEY.equals(key)) {
            keyView.setText("\u232B");
        } else {
            keyView.setText(key);
        }
        // The blank key is not clickable-looking: it shows nothing.
        itemView.setEnabled(key != null && key.length() > 0);
    }
}
