/*
 * Shows a coupon offer as a transparent, undimmed dialog fragment that closes itself after sixty
 * seconds. onViewCreated binds the views, fills title, condition and price from the CouponData
 * given to the constructor, attaches the click handler and starts the countdown. Tapping send logs
 * a click and posts the coupon guid as JSON. The reply decides between a LiveCouponNoneDialog
 * shown through the stored FragmentManager, a success toast or the server message, and the dialog
 * then closes. Closing by button, timer or reply goes through dismiss, which also stops the timer.
 */
package cn.DorteMex.Activity.live.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.live.entity.CouponData;
import cn.DorteMex.Activity.live.entity.LiveCouponPostEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.baseutility.util.GsonUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.TuhuLiveService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：直播间领券弹窗
 */
public class LiveCouponDialog extends BaseRxV4DialogFragment {

    /**
     * Used only to show LiveCouponNoneDialog when the server answers -1; the no-argument
     * constructor leaves it null.
     */
    private FragmentManager fragmentManager;

    /**
     * Source of the displayed text and of the guid sent on a claim. When it is null the views stay
     * empty and the send button does nothing beyond click tracking.
     */
    private CouponData couponData;

    private IconFontTextView closeView;

    private TextView titleView;

    private TextView conditionView;

    private TextView priceView;

    private TextView timeView;

    private TextView sendView;

    private CountDownTimer countDownTimer;

    /**
     * Holds the follow-up dialog shown for a -1 reply.
     */
    private LiveCouponNoneDialog noneDialog;

    public LiveCouponDialog(){
    }

    public LiveCouponDialog(CouponData couponData,FragmentManager fragmentManager){
        this.couponData = couponData;
        this.fragmentManager = fragmentManager;
    }

    private void initListener(){
        sendView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * Views are looked up before the null check, so initListener can attach handlers even without
     * coupon data. The price gets a yen sign in front, so 20 becomes "¥20".
     */
    private void initView(View view){
        titleView = (TextView)view.findViewById(R.id.txt_coupon_title);
        conditionView = (TextView)view.findViewById(R.id.txt_condition);
        priceView = (TextView)view.findViewById(com.dortemex.android.bbs.R.id.txt_price);
        timeView = (TextView)view.findViewById(R.id.txt_time);
        sendView = (TextView)view.findViewById(R.id.txt_send);
        closeView = (IconFontTextView) view.findViewById(cn.dortemex.kf.R.id.close);

        if (couponData == null){
            return;
        }

        titleView.setText(couponData.getTitle());
        conditionView.setText(couponData.getCondition());
        priceView.setText(new StringBuilder("¥").append(couponData.getPrice()).toString());
    }

    private void startCountDown(){
        // Sixty-second timer that ticks once a second. The label shows whole seconds left by
        // integer division, so 59,400 ms shows 59, and onFinish closes the dialog.
        countDownTimer = new CountDownTimer(60 * 1000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                timeView.setText(millisUntilFinished / 1000 + "秒后自动关闭");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    /**
     * Logs a clickElement event with the element id, adding objId only when the guid is non-empty;
     * a JSONException is printed and the event is dropped.
     */
    private void sendClickTrack(String element,String guid){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId",element);
            if (!TextUtils.isEmpty(guid)){
                jsonObject.put("objId",guid);
            }
            EventTracker.getInstance().logEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects couponData to be non-null; onClick checks it before calling.
     */
    @SuppressLint("AutoDispose")
    public void requestCoupon(){
        LiveCouponPostEntity liveCouponPostEntity = new LiveCouponPostEntity();
        liveCouponPostEntity.setGuid(couponData.getGuid());
        // The body is the Gson JSON of an entity with only the guid set, sent as UTF-8
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(liveCouponPostEntity));

        RetrofitManager.getInstance(13).createService(TuhuLiveService.class)
                .getCoupon(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBBSJava<Integer>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBBSJava<Integer> baseBBSJava) {
                        // Reply codes: -1 closes this dialog and opens LiveCouponNoneDialog, 0
                        // shows a success toast, and any other value shows the server message. A
                        // successful reply with no data shows nothing. Whatever the outcome, the
                        // dialog is dismissed at the end.
                        if (isSuccess){
                            if (baseBBSJava != null && baseBBSJava.getData() != null){
                                // getData() returns an Integer that is unboxed here, so it is
                                // checked for null first.
                                int code = baseBBSJava.getData();
                                if (code == -1){
                                    LiveCouponDialog.this.dismiss();
                                    LiveCouponNoneDialog dialog = new LiveCouponNoneDialog();
                                    noneDialog = dialog;
                                    dialog.show(fragmentManager,"couponNone");
                                }else if (code == 0){
                                    NotifyMsgHelper.showMessage(LiveCouponDialog.this.context, "领取成功");
                                }else {
                                    NotifyMsgHelper.showMessage(LiveCouponDialog.this.context, baseBBSJava.getMessage());
                                }
                            }
                        }else {
                            NotifyMsgHelper.showMessage(LiveCouponDialog.this.context, baseBBSJava.getMessage());
                        }
                        LiveCouponDialog.this.dismiss();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        startCountDown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the background and the dim so only the coupon layout is drawn; the window flags
        // are overwritten wholesale with FLAG_DIM_BEHIND.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
        // Outside touches do not close it, so it ends through the close button, a claim reply, the
        // countdown or the back key.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_coupon, container, false);
        return view;
    }

    @Override
    public void dismiss() {
        // The timer is cancelled here and in onDestroyView, so every dismiss path, including the
        // countdown's own onFinish and a back-key cancel, stops it and no later tick writes to a detached view.
        super.dismiss();
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Close dismisses; send with coupon data logs the click and then requests the coupon. Every
     * path, including the early return, reports the view click to the analytics helper exactly
     * once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == cn.dortemex.kf.R.id.close) {
            dismiss();
        } else if (id == R.id.txt_send) {
            if (couponData == null){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            sendClickTrack("bbs_live_getCoupon",couponData.getGuid());
            requestCoupon();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
