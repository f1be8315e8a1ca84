/*
 * Lets the user swap the sensor positions of two wheels. Tapping the wheel labels selects up to
 * two wheels, with clickNum tracking how many are chosen. Picking a second wheel opens a
 * confirmation dialog, and confirming sends the two 1-based positions to TpmsController. A
 * successful reply clears the selection. tvTire (labels) and vTire (wheel indicators) are parallel
 * arrays filled in initView2 and always checked or unchecked together at the same index.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.fragment.BaseIoTTJJFM;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTTJJAct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.CommonAlertDialog;

import com.core.android.widget.iconfont.IconFontTextView;

import app.tyre.control.TpmsController;

import listener.HandshakeCallback;

public class IoTTirePressureManualMatchFragment extends BaseIoTTJJFM implements View.OnClickListener, FragmentUtils.ClickCallback,
        View.OnTouchListener {

    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;
    @BindView(R.id.v_head)
    public RelativeLayout vHead;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    public String className;
    public Unbinder unbinder;
    @BindView(R.id.tv_fl)
    public CheckedTextView tvFL;
    @BindView(R.id.tv_fr)
    public CheckedTextView tvFR;
    @BindView(R.id.tv_bl)
    public CheckedTextView tvBL;
    @BindView(R.id.tv_br)
    public CheckedTextView tvBR;
    @BindView(R.id.v_fount_left)
    public CheckedTextView vFL;
    @BindView(R.id.v_fount_right)
    public CheckedTextView vFR;
    @BindView(R.id.v_behind_left)
    public CheckedTextView vBL;
    @BindView(R.id.v_behind_right)
    public CheckedTextView vBR;
    @BindView(R.id.iv_change)
    public View iv_change;
    /**
     * Replaced in initView2 by a four-element array, and every later index into it relies on that
     * array.
     */
    public CheckedTextView[] tvTire = new CheckedTextView[3];
    public CheckedTextView[] vTire;
    // how many tires are currently selected for a swap (0, 1 or 2)
    public int clickNum = 0;

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_manual_match;
    }

    /**
     * Empty position strings only show a message. Otherwise the swap command is sent, and a failed
     * reply or a detached activity shows nothing and leaves clickNum and the selection as they
     * were.
     */
    private void doSwitch(final String pre1, final String pre2) {
        if (TextUtils.isEmpty(pre1) || TextUtils.isEmpty(pre2)) {
            NotifyMsgHelper.showMessage(getActivity(), "轮胎为空", false);
        } else {
            TpmsController.getInstance().sendIntervalCommand(new HandshakeCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    // The callback may arrive off the main thread, so the success message, the
                    // clickNum reset and view changes are posted with runOnUiThread.
                    final Activity activity = getActivity();
                    if (isSuccess && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NotifyMsgHelper.showMessageWithGravity(activity, IoTTirePressureTools.getWheelPosition(pre1) + "和" + IoTTirePressureTools.getWheelPosition(pre2) + "对调成功！", false, Gravity.CENTER);
                                // clickNum is reset before the view check, so the selection count
                                // returns to 0 even when the views have already been unbound.
                                clickNum = 0;
                                // onDestroyView may have unbound the views before this runs,
                                // leaving the bound fields null.
                                if (getView() == null || iv_change == null) {
                                    return;
                                }
                                iv_change.setVisibility(View.GONE);
                                tvTire[0].setChecked(false);
                                tvTire[1].setChecked(false);
                                tvTire[2].setChecked(false);
                                tvTire[3].setChecked(false);
                                vTire[0].setChecked(false);
                                vTire[1].setChecked(false);
                                vTire[2].setChecked(false);
                                vTire[3].setChecked(false);
                            }
                        });
                    }
                }
            },pre1,pre2);
        }
    }

    @Override
    public void loadData() {

        ((BaseIoTTJJAct) getActivity()).setHeadColor(cn.dortemex.kf.R.color.head_white);
        vHead.setBackgroundResource(cn.dortemex.kf.R.color.head_white);
        tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_99));
        // className comes from the arguments read in initArguments and is null if none were
        // supplied.
        tvTitleName.setText(className);
        tvTitleName.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_33));
    }

    @Override
    public void initArguments(@Nullable Bundle data) {
        if (data != null) {
            className = data.getString("className");
        }

    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        // Must run before the arrays are built, because the bound fields are null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);

        // Index order is FR, FL, BR, BL, matching the positions passed from onWidgetClick; index +
        // 1 is the number sent, so FR is "1", FL "2", BR "3" and BL "4".
        tvTire = new CheckedTextView[]{tvFR, tvFL, tvBR, tvBL};
        vTire = new CheckedTextView[]{vFR, vFL, vBR, vBL};

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every id in the switch is registered here and also wired by the generated binding.
     */
    @OnClick({cn.dortemex.kf.R.id.tv_back, R.id.tv_fl, R.id.tv_fr, R.id.tv_bl, R.id.tv_br})
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case cn.dortemex.kf.R.id.tv_back:
                getActivity().onBackPressed();
                break;
            case R.id.tv_fl:
                setTireChangeUI(1);
                break;
            case R.id.tv_fr:
                setTireChangeUI(0);
                break;
            case R.id.tv_bl:
                setTireChangeUI(3);
                break;
            case R.id.tv_br:
                setTireChangeUI(2);
                break;
        }
    }

    /**
     * With 0 selected, the tapped wheel becomes the only one checked. With 1 selected, tapping the
     * same wheel deselects it, while tapping another checks it too and opens the dialog. With 2
     * selected, tapping a checked wheel unchecks it and returns to 1; tapping an unchecked wheel
     * leaves it unchecked.
     */
    private void setTireChangeUI(final int position) {
        if (clickNum == 1) {
            if (tvTire[position].isChecked()) {
                tvTire[position].setChecked(false);
                vTire[position].setChecked(false);
                clickNum = 0;
                iv_change.setVisibility(View.GONE);
            } else {
                tvTire[position].setChecked(true);
                vTire[position].setChecked(true);
                clickNum = 2;
                // The scan runs in index order, so pre1 always holds the lower position. For
                // example, FL (index 1) then BR (index 2) gives pre1 "2" and pre2 "3".
                String pre1 = null, pre2 = "";
                for (int i = 0; i < tvTire.length; i++) {
                    if (tvTire[i].isChecked()) {
                        if (!TextUtils.isEmpty(pre1)) {
                            pre2 = (i + 1) + "";
                        } else {
                            pre1 = (i + 1) + "";
                        }
                    }
                }
                showChangeTireDialog(pre1, pre2, position);
                iv_change.setVisibility(View.VISIBLE);
            }
        } else if (clickNum == 2) {
            if (tvTire[position].isChecked()) {
                clickNum = 1;
                iv_change.setVisibility(View.VISIBLE);
            }
            tvTire[position].setChecked(false);
            vTire[position].setChecked(false);
        } else {
            // The bound of 4 matches the four-element arrays from initView2.
            for (int i = 0; i < 4; i++) {
                if (position == i) {
                    tvTire[i].setChecked(true);
                    vTire[i].setChecked(true);
                    clickNum = 1;
                    iv_change.setVisibility(View.VISIBLE);
                } else {
                    tvTire[i].setChecked(false);
                    vTire[i].setChecked(false);
                }
            }
        }
    }

    private void showChangeTireDialog(final String pre1, final String pre2, final int position) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        // htmlEnabled lets the content's font tags colour the two wheel names inside the question.
        builder.style = 1;
        builder.htmlEnabled = true;
        String s = "<font color='#666666'>确定要 </font><font color='#0075FF'>" + IoTTirePressureTools.getWheelPosition(pre1) + "</font> " +
                "与 <font color='#0075FF'>" + IoTTirePressureTools.getWheelPosition(pre2) + "</font> <font color='#666666'> 位置 " +
                "\n进行对调么？</font>";
        builder.content = s;
        CommonAlertDialog alert = builder.setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        switchTireMatch(IoTTirePressureManualMatchFragment.this, pre1, pre2);
                        dialog.dismiss();
                    }
                })
                .setCancelListener(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling drops only the second wheel chosen (position) and keeps the
                        // first, returning to the one-selected state.
                        clickNum = 1;
                        iv_change.setVisibility(View.VISIBLE);
                        tvTire[position].setChecked(false);
                        vTire[position].setChecked(false);
                        dialog.dismiss();
                    }
                })
                .create();
        // Outside taps do not close the dialog, so the selection state is settled by one of the
        // two buttons.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Static entry point that forwards to the private doSwitch; the dialog's confirm action uses
     * it.
     */
    public static void switchTireMatch(IoTTirePressureManualMatchFragment fragment, String pre1,String pre2){
        fragment.doSwitch(pre1,pre2);
    }

    public static IoTTirePressureManualMatchFragment newInstance(String className) {

        // Stored under "className", the key that initArguments reads back.
        Bundle args = StringUtils.bundleOf("className", className);

        IoTTirePressureManualMatchFragment fragment = new IoTTirePressureManualMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
