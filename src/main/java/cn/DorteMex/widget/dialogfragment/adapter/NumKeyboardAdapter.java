/*
 * Lays out a numeric keypad as twelve cells and forwards each tap to OnKeyClickListener as that
 * key's string. The delete cell sends DELETE_KEY instead of a digit.
 */
package cn.DorteMex.widget.dialogfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.widget.dialogfragment.holder.NumKeyboardViewHolder;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 数字键盘
 */
public class NumKeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final String DELETE_KEY = "delete";
  /**
   * Array order sets the grid positions: digits one to nine, then the tenth entry, then zero and
   * DELETE_KEY, so position 10 binds "0" and position 11 binds the delete key.
   */
  private String[] keys = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE_KEY};
  private OnKeyClickListener listener;
  private LayoutInflater inflater;

  public NumKeyboardAdapter(Context context, OnKeyClickListener listener) {
    inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return keys.length;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Binding is skipped for any holder other than NumKeyboardViewHolder, which is the only type
    // onCreateViewHolder returns.
    if (holder instanceof NumKeyboardViewHolder) {
      String key = keys[position];
      ((NumKeyboardViewHolder) holder).bind(key);

      // With a null listener no click handler is set; the listener can only be given in the
      // constructor.
      if (listener != null) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            listener.onKeyClick(key);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new NumKeyboardViewHolder(inflater.inflate(R.layout.item_num_keyboard, parent, false));
  }

  public interface OnKeyClickListener {
    void onKeyClick(String key);
  }
}
