/*
 * Bottom-anchored dialog that lets the user pick one entry from a string array with a
 * NumberPicker. Selected index i shows numbers[i], and the picker starts at index num. Confirming
 * reports the index and a string to OnNumberSetListener, then closes the dialog. The tag value
 * decides whether that string is the index itself or the first word of the chosen label.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IoTPickerDialog extends Dialog implements View.OnClickListener,
    NumberPicker.Formatter {
  private NumberPicker num_picker;
  private OnNumberSetListener onNumSetListener;
  public int tag;
  public String[] pickValues;

  public IoTPickerDialog(@NonNull Context context, OnNumberSetListener onNumSetListener,
      String[] numbers, int num, int tag, String title) {
    // Falls back to the Dialog theme from the shared resources.
    this(context, R.style.Dialog, onNumSetListener, numbers, num, tag, title);
  }

  public IoTPickerDialog(@NonNull Context context, int themeResId,
      OnNumberSetListener onNumSetListener, String[] numbers, int num, int tag, String title) {
    super(context, themeResId);
    this.onNumSetListener = onNumSetListener;
    pickValues = numbers;
    this.tag = tag;
    initView(context, numbers, num, title);
  }

  /**
   * numbers must be non-empty and num must lie between 0 and numbers.length - 1.
   */
  private void initView(Context context, String[] numbers, final int num, @NonNull String title) {
    View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        cn.DorteMex.android.R.layout.dialog_iot_numpicker, null);
    setContentView(view);
    setCanceledOnTouchOutside(true);
    num_picker = view.findViewById(cn.DorteMex.android.R.id.num_picker);
    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
    num_picker.setFormatter(this);
    // Displayed values are set before the range. For example, a 3-entry array gives the range 0 to
    // 2, matching its length.
    num_picker.setDisplayedValues(numbers);
    num_picker.setMinValue(0);
    num_picker.setMaxValue(numbers.length - 1);
    num_picker.setValue(num);
    num_picker.setWrapSelectorWheel(false);
    // Blocks focus on the picker's inner text field, so the wheel cannot be edited by typing.
    num_picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    view.findViewById(R.id.btn_ensure).setOnClickListener(this);
    // Pins the dialog to the bottom and stretches it across the screen width.
    getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
  }

  @Override
  public String format(int value) {
    // Maps an index to its label. An empty or null array yields "".
    if (pickValues != null && pickValues.length > 0) {
      return pickValues[value];
    }
    return "";
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_cancel) {
      cancel();
    } else if (id == R.id.btn_ensure) {
      if (onNumSetListener != null) {
        num_picker.clearAnimation();
        // Tags 1 and 2 report the index as text. Any other tag reports the label's first
        // space-separated word, so "30 min" becomes "30".
        if (tag == 1 || tag == 2) {
          onNumSetListener.onNumberSet(num_picker.getValue(), num_picker.getValue() + "");
        } else {
          onNumSetListener.onNumberSet(num_picker.getValue(),
              pickValues[num_picker.getValue()].split(" ")[0]);
        }
        // The dialog closes only when a listener exists. Without one, the confirm button is
        // tracked but the dialog stays open.
        cancel();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public Bundle onSaveInstanceState() {
    // Returning null means no picker state is saved for restoration.
    return null;
  }

  public interface OnNumberSetListener {
    void onNumberSet(int index, String num);
  }
}
