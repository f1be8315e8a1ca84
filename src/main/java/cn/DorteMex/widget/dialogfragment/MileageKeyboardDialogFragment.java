/*
 * A bottom-anchored dialog with a custom three-column number pad for entering a mileage of up to
 * six digits. newInstance packs the previous and estimated distances into the arguments.
 * onViewCreated calls initView, which reads them to either prefill the estimate or show the old
 * value as a hint, hides the system keyboard, and makes each key press edit the EditText at the
 * cursor. Cancel and confirm both dismiss the dialog. onDismiss then passes the registered
 * callback the typed text on confirm, or the old distance otherwise, so the callback must be set
 * before dismissal.
 */
package cn.DorteMex.widget.dialogfragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.GridDividerDecoration;
import cn.DorteMex.widget.dialogfragment.adapter.NumKeyboardAdapter;

import com.core.android.R;

import java.lang.reflect.Method;

public class MileageKeyboardDialogFragment
    extends BaseRxV4DialogFragment
{
    /**
     * Set only by the confirm button. Closing by back press or an outside touch leaves it false,
     * so onDismiss reports oldDistance.
     */
    private boolean isConform = false;
    private int index;
    private Editable editable;
    private NumKeyboardCallback numKeyboardCallBack;
    /**
     * Empty when there is no previous mileage. It is returned unchanged whenever the dialog closes
     * without confirm.
     */
    private String oldDistance = "";
    private final static int DEFAULT_MAX_INPUT_LENGTH = 6;
    private EditText etEstimateDistance;
    private TextView distancePrompt;
    private String statusSensor;

    /**
     * Focuses the field and shows the cursor so key presses land at a real selection.
     * setShowSoftInputOnFocus is looked up by reflection and called with false. If that call
     * throws, the error is reported and printed, and the system keyboard may still appear on
     * focus. Nothing past the cursor step runs without an activity window.
     */
    private void getFocus() {
        etEstimateDistance.requestFocus();
        etEstimateDistance.setCursorVisible(true);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Keep the system keyboard from showing so only the custom number pad is used
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etEstimateDistance, false);
            } catch (Exception e) {
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        mView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        distancePrompt = mView.findViewById(R.id.tv_estimate_distance_prompt);
        etEstimateDistance = mView.findViewById(R.id.et_estimate_distance);
        if (getArguments() != null){
            // Read as an int and turned into text, so a missing value becomes "0".
            String estimateDistance = "" + getArguments().getInt("estimateDistance", 0);
            oldDistance = getArguments().getString("oldDistance", "");
            boolean isEstimate = getArguments().getBoolean("isEstimateKeyBoard", false);
            // In estimate mode the field starts filled and the prompt is shown. Otherwise the
            // field starts empty with the old value as its hint, e.g. hint "5000".
            if(isEstimate){
                etEstimateDistance.setText(estimateDistance);
                distancePrompt.setVisibility(View.VISIBLE);
            }else{
                etEstimateDistance.setHint(oldDistance);
                distancePrompt.setVisibility(View.GONE);
            }
            statusSensor = isEstimate? "estimate":"current";
            TrackUtil.reportShowElementStatus("a1.b25.c396.showElement","carProfile_mileage_keyboard",statusSensor);
        }
        getFocus();
        RecyclerView rvKeyboard = mView.findViewById(R.id.rcv_num_keyboard);
        rvKeyboard.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvKeyboard.addItemDecoration(new GridDividerDecoration(mContext, R.drawable.bg_divider_grid_line));
        NumKeyboardAdapter adapter = new NumKeyboardAdapter(mContext, new NumKeyboardAdapter.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                if(TextUtils.isEmpty(key))
                    return;
                // Re-read on every press because the user may move the cursor between keys.
                index =  etEstimateDistance.getSelectionStart();
                editable = etEstimateDistance.getEditableText();
                int inputLength = editable.length();
                if(TextUtils.equals(key, "delete")){
                    // Removes the character just before the cursor. Nothing happens on an empty
                    // field or with the cursor at the start.
                    if (inputLength>0&&index>0) {
                        editable.delete(index-1,index);
                    }
                }else{
                    // At six characters a seventh digit only shows a toast and leaves the text as
                    // it is.
                    if(inputLength < DEFAULT_MAX_INPUT_LENGTH){
                        // A leading zero is replaced by the typed digit
                        if(inputLength>0&&editable.charAt(0)=='0'){
                            editable.replace(0,1,key);
                        }else if(index >= 0 && index < inputLength){
                            editable.insert(index,key);
                        }else{
                            editable.append(key);
                        }
                    }else{
                        NotifyMsgHelper.showToast(mContext, "最多输入6位");
                    }
                }
            }
        });
        rvKeyboard.setAdapter(adapter);
    }

    /**
     * A non-positive oldDistance is stored as an empty string. Estimate mode needs a positive old
     * value and an estimate at least 100 above it. With old 5000, an estimate of 5100 opens
     * estimate mode, while 5099 opens current mode with hint "5000".
     */
    public static MileageKeyboardDialogFragment newInstance(int oldDistance, int estimateDistance){
        Bundle bundle = new Bundle();
        bundle.putInt("estimateDistance",estimateDistance);
        bundle.putString("oldDistance",oldDistance <= 0 ? "" : Integer.toString(oldDistance));
        bundle.putBoolean("isEstimateKeyBoard", oldDistance>0 &&  estimateDistance>=oldDistance+100);
        MileageKeyboardDialogFragment fragment = new MileageKeyboardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, and the result is chosen later in onDismiss from
        // isConform.
        if (v.getId() == R.id.tv_cancel) {
            TrackUtil.reportClickElementStatus("a1.b25.c396.clickElement","carProfile_mileage_keyboard",statusSensor,"cancel");
            dismissAllowingStateLoss();
        }
        if (v.getId() == R.id.tv_confirm) {
            isConform = true;
            TrackUtil.reportClickElementStatus("a1.b25.c396.clickElement","carProfile_mileage_keyboard",statusSensor,"sure");
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the layout is inflated, because requestFeature must run
        // before content is added. It is anchored to the bottom with a transparent background and
        // the action-sheet animation.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            wlp.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(wlp);
        }
        return inflater.inflate(R.layout.dialog_fragment_mileage_keyboard, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A lone "0" counts as no input, so confirming "0" reports an empty string.
        String distance = TextUtils.equals(etEstimateDistance.getText().toString(),"0")?"":etEstimateDistance.getText().toString();
        if(numKeyboardCallBack != null){
            // Nothing is reported when no callback is set.
            numKeyboardCallBack.onResult(isConform?distance:oldDistance,isConform);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Runs on each resume so the sheet spans the full width and its height wraps the
            // keyboard.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // initView runs only after the view exists, since it looks up child views of mView.
        initView();
    }

    public void setNumKeyboardCallBack(NumKeyboardCallback numKeyboardCallBack){
        this.numKeyboardCallBack = numKeyboardCallBack;
    }

    /**
     * value is either the typed distance or the old one, and isConform tells which of the two it
     * is.
     */
    public interface NumKeyboardCallback {
        void onResult(String value,boolean isConform);
    }
}
