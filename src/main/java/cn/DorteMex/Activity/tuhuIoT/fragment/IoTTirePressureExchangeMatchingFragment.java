/*
 * Shows the tire-sensor learning screen inside an IoT host activity and starts learning when the
 * user taps the learning button. newInstance puts the title into the arguments and initArguments
 * reads it back; initView2 binds the views, and loadData restyles the header for a dark
 * background. A tap starts a Lottie animation, a sound and a Bluetooth training command. It also
 * schedules a Runnable on the Handler that ends the animation four seconds later. onDestroyView
 * unbinds the views, stops the sound and removes the pending Runnable.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.media.AsyncPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.fragment.BaseIoTFM;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureSettingBugooAct;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;

public class IoTTirePressureExchangeMatchingFragment extends BaseIoTFM implements View.OnClickListener, FragmentUtils.ClickCallback, View.OnTouchListener {
    /**
     * Title text taken from the arguments. It stays null when no arguments were set, and the title
     * TextView then shows empty text.
     */
    public String className;

    @BindView(R.id.iv_learning_bg)
    public ImageView ivLearningBg;

    @BindView(R.id.lottie_anim_view)
    public LottieAnimationView lottieAnimView;
    /**
     * Set by playMusic and null until the first learning tap, which is why onDestroyView checks it
     * before calling stop.
     */
    public AsyncPlayer player;

    @BindView(R.id.thv_learning)
    public THDesignView thvLearning;

    @BindView(cn.dortemex.kf.R.id.tv_back)
    public IconFontTextView tvBack;

    @BindView(R.id.tv_learning)
    public TextView tvLearning;

    @BindView(R.id.tv_learning_tips)
    public TextView tvLearningTips;

    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    public Unbinder unbinder;

    @BindView(R.id.v_head)
    public RelativeLayout vHead;

    @BindView(R.id.v_more)
    public IconFontTextView vMore;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * fragment. The Runnable below runs on that thread and touches views.
     */
    public Handler handler = new Handler();
    // Ends the learning animation once the learning delay has passed
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs 4000 ms after the learning tap and reads bound view fields, so it must not run
            // after unbind. That is why onDestroyView removes it.
            IoTTirePressureExchangeMatchingFragment.this.lottieAnimView.cancelAnimation();
            IoTTirePressureExchangeMatchingFragment.this.lottieAnimView.setVisibility(View.GONE);
            // Swapping in the match background while the animation view is GONE leaves the static
            // image as the finished state.
            IoTTirePressureExchangeMatchingFragment.this.ivLearningBg.setImageResource(R.drawable.tire_match_bg);
            IoTTirePressureExchangeMatchingFragment.this.tvLearning.setText("学习完成");
        }
    };

    /**
     * The "className" key written here must match the one initArguments reads, or the title stays
     * null.
     */
    public static IoTTirePressureExchangeMatchingFragment newInstance(String title) {
        Bundle bundle = StringUtils.bundleOf("className", title);
        IoTTirePressureExchangeMatchingFragment ioTTirePressureExchangeMatchingFragment = new IoTTirePressureExchangeMatchingFragment();
        ioTTirePressureExchangeMatchingFragment.setArguments(bundle);
        return ioTTirePressureExchangeMatchingFragment;
    }

    private void playMusic() {
        // A new player is created on each call and replaces the field, so onDestroyView stops only
        // the most recent one.
        AsyncPlayer asyncPlayer = new AsyncPlayer("learn");
        this.player = asyncPlayer;
        // Plays the raw learning sound through its android.resource URI, without looping, on
        // stream type 3, which is AudioManager.STREAM_MUSIC.
        asyncPlayer.play(TuHuApplication.getInstance(), Uri.parse("android.resource://" + TuHuApplication.getInstance().getPackageName() + "/" + R.raw.iot_tire_learning), false, 3);
    }

    @Override
    public void loadData() {
        this.tvLearning.setText("学习模式");
        this.bugooActivity.setHeadColor(cn.dortemex.kf.R.color.iot_bg_black);
        ActivityUtil.applyWindowState(getActivity(), ActivityUtil.getWindowState(getActivity()));
        // The transparent header and the white back and title text let the dark background set
        // just above show through.
        this.vHead.setBackgroundResource(android.R.color.transparent);
        this.tvBack.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        this.tvTitleName.setText(this.className);
        this.tvTitleName.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tire_pressure_exchange_matching;
    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            this.className = bundle.getString("className");
        }
    }

    @Override
    public void initView2(Bundle bundle, View view) {
        // Keeps the Unbinder for onDestroyView. initView2 must run before onDestroyView, or
        // unbinder is still null when it is used there.
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding before removing the Runnable does no harm: both happen on the main thread
        // before control returns to the looper, so the Runnable cannot run against the nulled
        // fields.
        this.unbinder.unbind();
        AsyncPlayer asyncPlayer = this.player;
        if (asyncPlayer != null) {
            asyncPlayer.stop();
        }
        Handler handler = this.handler;
        // Returns early if either the Handler or the Runnable is null, so removeCallbacks is never
        // called with a null handler.
        if (handler == null || this.runnable == null) {
            return;
        }
        handler.removeCallbacks(this.runnable);
    }

    @Override
    @OnClick({2131302349, 2131301995})
    public void onWidgetClick(View view) {
        // Casts the host to IoTTirePressureSettingBugooAct, so this fragment works only inside
        // that activity. While canClick is false, every tap is ignored, including back.
        if (((IoTTirePressureSettingBugooAct) this.bugooActivity).canClick) {
            int id = view.getId();
            // Only thv_learning and tv_back act; any other id falls through and returns without
            // doing anything.
            if (id != R.id.thv_learning) {
                if (id == cn.dortemex.kf.R.id.tv_back) {
                    this.bugooActivity.onBackPressed();
                    return;
                }
                return;
            }
            this.lottieAnimView.playAnimation();
            this.tvLearning.setText("正在学习...");
            // Schedules the completion Runnable 4000 ms ahead; onDestroyView removes it if the
            // view is torn down sooner.
            this.handler.postDelayed(this.runnable, 4000L);
            // INVISIBLE hides the button but keeps its layout space. A hidden view receives no
            // taps, so learning cannot be restarted from this screen.
            this.thvLearning.setVisibility(View.INVISIBLE);
            this.tvLearningTips.setText("发射器无需区分前后左右轮胎位置， 安装完成后从冷启动到时速20公里， 行驶约30秒至5分钟，自动定位到各轮胎。");
            showToast("开始学习,(开始语音播报)");
            playMusic();
            // Sends the training command through the host's Bluetooth LE service. The on-screen
            // completion is timed by the Runnable, not by any result of this call.
            this.bugooActivity.mBluetoothLeService.setTire_cmd_uuid_train();
        }
    }
}
