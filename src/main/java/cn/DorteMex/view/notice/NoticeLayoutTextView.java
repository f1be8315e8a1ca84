package cn.DorteMex.view.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice bar: a title and one line of notice text. A tap opens a dialog with the whole notice.
 * setNoticeLayout(true) shows the whole text in the bar itself.
 */
public class NoticeLayoutTextView extends LinearLayout {

    private static final int NOTICE_TEXT_COLOR = 0xFFFF6F00;
    private static final int NOTICE_BACKGROUND_COLOR = 0xFFFFF8E1;

    private TextView titleView;
    private TextView contentView;
    private boolean noticeLayout;
    private Activity activity;
    private String title;
    private CharSequence content;

    public NoticeLayoutTextView(Context context) {
        super(context);
        initView(context);
    }

    public NoticeLayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoticeLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /** Builds the title and text views; calling it again keeps the views already built. */
    public void initView(Context context) {
        if (titleView != null) {
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(NOTICE_BACKGROUND_COLOR);
        int padding = dp(context, 12);
        setPadding(padding, dp(context, 8), padding, dp(context, 8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(NOTICE_TEXT_COLOR);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.rightMargin = dp(context, 8);
        addView(titleView, titleParams);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentView.setTextColor(NOTICE_TEXT_COLOR);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        applyNoticeLayout();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeDialog();
            }
        });
    }

    /** true: the whole notice shows in the bar; false: one line, the rest in the dialog. */
    public void setNoticeLayout(boolean noticeLayout) {
        this.noticeLayout = noticeLayout;
        applyNoticeLayout();
    }

    public void setData(Activity activity, String title, CharSequence content) {
        initView(getContext());
        this.activity = activity;
        this.title = title;
        this.content = content;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        contentView.setText(content);
    }

    private void applyNoticeLayout() {
        if (contentView == null) {
            return;
        }
        if (noticeLayout) {
            contentView.setSingleLine(false);
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setEllipsize(null);
        } else {
            contentView.setSingleLine(true);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void showNoticeDialog() {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(content)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
