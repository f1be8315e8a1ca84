/*
 * Customer-service strip that shows an agent avatar, name, optional tag and a line cycling through
 * suggested questions, and passes clicks to a KeFuListener. setData fills the views and, when
 * there are questions, starts an RxJava interval. Every two seconds the interval calls
 * startFlipping on the main thread, which puts the next question into the TextSwitcher and records
 * it in question. The owner must call onDestroy to dispose that timer.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TireDetailKeFuLayout extends LinearLayout {

    private ImageView imgKeFuHead, imgServiceClose, imgArrow;
    private TextView tvOnlineChat, tvServiceName, tvServiceTag;
    private TextSwitcher tsQuestionSwitcher;
    private Disposable disposable;
    /**
     * Index of the next question to show; setData does not reset it, so a new list resumes at the
     * old index, wrapping to 0 if that index is past the end.
     */
    private int scrollPosition = 0;
    /**
     * Text currently shown, which is what a click reports; it is null until the first timer tick.
     */
    private String question;

    public TireDetailKeFuLayout(Context context) {
        this(context, null);
    }

    public TireDetailKeFuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_detail_kefu, this);
        imgKeFuHead = findViewById(R.id.img_kefu_head);
        tvOnlineChat = findViewById(R.id.tv_online_chat);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvServiceTag = findViewById(R.id.tv_service_tag);
        tsQuestionSwitcher = findViewById(R.id.ts_question_switcher);
        imgServiceClose = findViewById(R.id.img_service_close);
        imgArrow = findViewById(R.id.img_arrow);
    }

    private void startFlipping(List<String> problems, KeFuListener listener) {
        if (problems == null || problems.isEmpty()) {
            return;
        }
        // Wrap around to the first question after the last one
        if (scrollPosition > (problems.size() - 1)) {
            // Example: with 3 questions the index runs 0, 1, 2; at 3 it exceeds size - 1 = 2 and
            // resets here.
            scrollPosition = 0;
        }
        if (scrollPosition < problems.size()) {
            String t = problems.get(scrollPosition);
            question = t;
            tsQuestionSwitcher.setText(t);
            scrollPosition++;
        }
    }

    // Shows the next question every two seconds
    private void startTimer(final List<String> problems, final KeFuListener listener) {
        // Disposing any earlier interval keeps repeated setData calls from running two timers that
        // would both advance scrollPosition.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // An initial delay of 0 shows the first question right away; ticks are produced on the io
        // scheduler and observed on the main thread because startFlipping changes a view.
        disposable = Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startFlipping(problems, listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String message = throwable == null ? "" : throwable.getLocalizedMessage();
                    }
                });
    }

    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setArrowPosition(int arrowPosition) {
        // arrowPosition is in pixels, and the arrow's left margin is set 5 dp to its left: if 5 dp
        // is 10 px, an arrowPosition of 100 gives a margin of 90. The cast requires the arrow's
        // parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgArrow.getLayoutParams();
        params.leftMargin = arrowPosition - (DensityUtil.dp2px(getContext(), 5.0F));
        imgArrow.setLayoutParams(params);
    }

    public void setData(final Context context, CustomerServiceBean serviceBean, final KeFuListener listener) {

        // A null bean leaves the strip, its listeners and any running timer as they were.
        if (serviceBean == null) {
            return;
        }
        // The default avatar drawable is passed twice, and the image is sized to 36 dp square with
        // a corner value of 4.
        ImageLoader.with(context).setRoundEnabled(true)
                .loadRoundImage(R.drawable.icon_default_avatar, R.drawable.icon_default_avatar,
                        serviceBean.getCustomerServiceImageUrl(), imgKeFuHead, DensityUtil.dp2px(getContext(), 36.0F), DensityUtil.dp2px(getContext(), 36.0F), 4.0F);

        tvServiceName.setText(StringUtil.nullToEmpty(serviceBean.getCustomerServiceName()));
        String tag = serviceBean.getCustomerServiceTag();
        if (!StringUtil.isEmpty(tag)) {
            tvServiceTag.setText(tag);
            tvServiceTag.setVisibility(VISIBLE);
        } else {
            tvServiceTag.setVisibility(GONE);
        }

        List<String> problems = serviceBean.getProblems();
        if (problems != null && !problems.isEmpty()) {

            tsQuestionSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_question_in_top));
            tsQuestionSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_question_out_bottom));
            // Existing children are removed first because setFactory adds two new views, and a
            // ViewSwitcher throws if it would hold more than two.
            tsQuestionSwitcher.removeAllViews();
            tsQuestionSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView textView = new TextView(context);
                    textView.setMaxLines(1);
                    textView.setTextSize(12);
                    // Below API 23 the text keeps the TextView's default color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
                    }
                    textView.getPaint().setFakeBoldText(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    return textView;
                }
            });

            tsQuestionSwitcher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQuestionClick(question);
                    }
                }
            });

            startTimer(problems, listener);
            tsQuestionSwitcher.setVisibility(VISIBLE);
        } else {
            tsQuestionSwitcher.setVisibility(GONE);
        }

        // These two listeners are set whether or not there are questions, and each click is
        // ignored when listener is null.
        tvOnlineChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOnlineChatClick();
                }
            }
        });
        imgServiceClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onServiceCloseClick();
                }
            }
        });
    }

    /**
     * Callbacks for the strip's three clickable parts; onQuestionClick receives the current value
     * of the question field.
     */
    public interface KeFuListener {
        void onQuestionClick(String question);

        void onOnlineChatClick();

        void onServiceCloseClick();
    }
}
