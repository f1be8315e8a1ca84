/*
 * Shows a customer-consultant card on an automotive product page: an avatar, a title, an optional
 * banner, a chat button, a close icon and a rotating list of questions. setData fills the views
 * from a ConsultantModule and starts an Rx timer that swaps the visible question in a TextSwitcher
 * every two seconds. Clicks are reported through KeFuCallback. The owner must call onDestroy to
 * stop the timer.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ConsultantModule;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutoDetailKeFuLayout extends LinearLayout {

    private ImageView imgKeFuHead;
    private TextView tvOnlineChat;
    private TextView tvServiceName;
    private TextView tvBottomCustomer;
    private TextSwitcher tsQuestionSwitcher;
    private ImageView imgServiceClose, imgArrow;
    /**
     * The single active question timer. startTimer replaces it, and onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * Index of the next question to show. It is not reset by setData, so it persists across data
     * updates and is wrapped back into range in startFlipping.
     */
    private int scrollPosition = 0;
    /**
     * The question currently shown in the switcher. The switcher's click handler reports this
     * value, so a click reports whatever was last displayed.
     */
    private String question;

    public AutoDetailKeFuLayout(Context context) {
        this(context, null);
    }

    public AutoDetailKeFuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with this view as its root, so the ids looked up below must exist
        // in that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_auto_detail_customer, this);

        imgKeFuHead = findViewById(R.id.img_kefu_head);
        tvOnlineChat = findViewById(R.id.tv_online_chat);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvBottomCustomer = findViewById(R.id.tv_bottom_customer);
        tsQuestionSwitcher = findViewById(R.id.ts_question_switcher);
        imgServiceClose = findViewById(R.id.img_service_close);
        imgArrow = findViewById(R.id.img_arrow);
    }

    /**
     * Runs once per timer tick. Example: with three questions, ticks show indices 0, 1 and 2. The
     * fourth tick finds scrollPosition 3 > 2, resets it to 0, and shows the first question again.
     * callback is not used here.
     */
    private void startFlipping(List<String> questionList, final KeFuCallback callback) {
        if (questionList == null || questionList.isEmpty()) {
            return;
        }
        // This also covers a new, shorter list: if scrollPosition is 5 and the list has two items,
        // display restarts at index 0 instead of going out of bounds.
        if (scrollPosition > questionList.size() - 1) {
            scrollPosition = 0;
        }
        if (scrollPosition < questionList.size()) {
            question  = questionList.get(scrollPosition);
            tsQuestionSwitcher.setText(question);
            scrollPosition++;
        }
    }

    /**
     * The previous subscription is disposed first so repeated setData calls never leave two timers
     * flipping the same switcher.
     */
    private void startTimer(List<String> questionList, KeFuCallback callback) {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // An initial delay of 0 shows the first question immediately, then every 2 seconds.
        // observeOn the main thread is required because startFlipping changes views.
        disposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startFlipping(questionList, callback),
                        throwable -> {
                            if (throwable != null) {
                                throwable.getLocalizedMessage();
                            }
                        });
    }

    /**
     * Must be called when the host goes away. Otherwise the interval keeps firing and keeps this
     * view and the question list reachable.
     */
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * leftMargin is startX minus 5 dp. For example, with startX 200 px at density 3, the margin is
     * 200 − 15 = 185 px. The cast assumes the arrow's parent is a LinearLayout.
     */
    public void setArrowPosition(int startX) {
        LayoutParams params = (LayoutParams) imgArrow.getLayoutParams();
        params.leftMargin = startX - DensityUtil.dp2px(getContext(), 5f);
        imgArrow.setLayoutParams(params);
    }

    /**
     * A null module leaves the views and any running timer unchanged. callback may be null, and
     * each click handler checks for that before calling it.
     */
    public void setData(Context context, ConsultantModule module, final KeFuCallback callback) {
        if (module == null) {
            return;
        }

        // The avatar loads from the module's URL at 36 dp square, with the default-avatar drawable
        // in both drawable slots.
        ImageLoader.with(context).setFlag(true).loadRoundImage(cn.dortemex.kf.R.drawable.icon_default_avatar,
                cn.dortemex.kf.R.drawable.icon_default_avatar,
                module.getHeadImageUrl(), imgKeFuHead, DensityUtil.dp2px(getContext(), 36f), DensityUtil.dp2px(getContext(), 36f), 4f);

        tvServiceName.setText(StringUtils.nullToEmpty(module.getQuestionTitle()));

        String content = module.getBigBanner();
        // The banner is shown only when its text is non-empty. Otherwise it is GONE and takes no
        // space.
        if (!StringUtils.isEmpty(content)) {
            tvBottomCustomer.setText(content);
            tvBottomCustomer.setVisibility(View.VISIBLE);
        } else {
            tvBottomCustomer.setVisibility(GONE);
        }

        tvOnlineChat.setText(module.getButtonContent());

        final List<String> questionList = module.getQuestionList();
        if (questionList != null && !questionList.isEmpty()) {
            tsQuestionSwitcher.setInAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.switcher_question_in_top));
            tsQuestionSwitcher
                    .setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_question_out_bottom));
            // ViewSwitcher accepts at most two children, and setFactory adds two new ones.
            // Removing the old children first lets setData run more than once without an
            // IllegalStateException.
            tsQuestionSwitcher.removeAllViews();
            tsQuestionSwitcher.setFactory(() -> {
                TextView view = new TextView(context);
                view.setMaxLines(1);
                view.setTextSize(14);

                // Below API 23 the explicit color is skipped, and the text keeps the TextView
                // default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    view.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color050912));
                }

                TextPaint tp = view.getPaint();
                tp.setFakeBoldText(true);
                view.setEllipsize(TextUtils.TruncateAt.END);

                return view;
            });

            tsQuestionSwitcher.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onQuestionClick(question);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The timer starts only when there are questions. With an empty or null list, the
            // switcher is hidden, and any timer from earlier data keeps running until onDestroy or
            // the next non-empty setData.
            startTimer(questionList, callback);
            tsQuestionSwitcher.setVisibility(View.VISIBLE);
        } else {
            tsQuestionSwitcher.setVisibility(View.GONE);
        }

        tvOnlineChat.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOnlineChatClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        imgServiceClose.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface KeFuCallback {
        void onQuestionClick(String question);

        void onOnlineChatClick();

        void onCloseClick();
    }
}
