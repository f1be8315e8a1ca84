/*
 * Builds a bottom-anchored agreement dialog from values collected on a Builder. Setters only store
 * fields; build() inflates dialog_agreement, creates a non-cancelable dialog with a fixed style,
 * fills and shows or hides the title, close button, content, detail and two buttons from those
 * fields, and returns the dialog without showing it. HTML content or detail can have its links
 * rewritten to LinkSpan so taps reach a UrlClickListener, while plain content can carry one
 * clickable range that opens a privacy page through Router2. The cancel, close and enter buttons
 * call their listener and dismiss only when that listener is set.
 */
package cn.DorteMex.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.AppState;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

/**
 * <pre>
 *     new AgreementDialog.Builder(cxt)
 *             .setTitle("标题")
 *             .build();
 *
 * </pre>
 */
public class AgreementDialog extends LifecycleDialog {


    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builder uses this constructor with the bottom-tip dialog style.
     */
    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AgreementDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Fields are public and setters return this for chaining; nothing is validated until build()
     * reads them, so setter order does not matter.
     */
    public static class Builder {
        /**
         * An empty or null title hides the whole title bar, not just its text.
         */
        public String title;
        /**
         * Written to the cancel button unconditionally, so leaving it null shows an empty label
         * instead of the layout's text.
         */
        public String cancelText;
        /**
         * Parsed as HTML when htmlContent is true; otherwise shown as given, with an optional
         * clickable range taken from highlightRange.
         */
        public CharSequence content;
        /**
         * Applied only when non-empty, so the layout's own enter label stays otherwise.
         */
        public String enterText;
        public boolean showLine;
        /**
         * Besides showing the close button, also makes the content text bold.
         */
        public boolean showClose;
        public String detail;
        /**
         * Size in sp, passed to setTextSize unchanged, including the default of 0 when never set.
         */
        public float contentTextSize;
        public float detailTextSize;
        /**
         * Read by LinkSpan at draw time, so it affects only HTML links converted to LinkSpan; the
         * plain-content privacy span always draws without underline.
         */
        public boolean underlineLinks = true;
        public boolean htmlContent;
        /**
         * Read when the plain-content privacy span is tapped; false selects the URL carrying
         * authStatus=unAuth.
         */
        public boolean authorized = true;
        public boolean detailHtml;
        /**
         * Values of 0 or below leave the TextView's own line limit in place.
         */
        public int maxLines;
        /** Detail text is shown only when this is set and the text is not empty. */
        public boolean detailVisible = true;
        /** Side margins of the content text in dp; zero keeps the layout's own margins. */
        public float contentMarginLeft;
        public float contentMarginRight;

        /**
         * Start and end character offsets into content for the privacy link, used only when
         * htmlContent is false and the array has at least two entries; both must fall within the
         * content length, since setSpan rejects ranges outside the text.
         */
        public int[] highlightRange;
        /**
         * Inflates the layout, becomes the dialog's owner activity, and supplies the screen
         * density for the margin conversion.
         */
        public Activity activity;
        /**
         * When null, HTML links keep their URLSpans and no link movement method is installed for
         * them.
         */
        public UrlClickListener urlClickListener;
        /**
         * Typed as CancelListener but fired by the enter button; the dialog is dismissed on enter
         * only when this is set.
         */
        public CancelListener confirmListener;
        /**
         * Fired by both the cancel button and the close button.
         */
        public DismissListener cancelListener;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder setUnderlineLinks(boolean underlineLinks) {
            this.underlineLinks = underlineLinks;
            return this;
        }

        /**
         * Most fields are read once here, but underlineLinks, authorized and the three button
         * listeners are read later at draw or click time, so changing them on the builder after
         * build() still changes the built dialog.
         */
        public AgreementDialog build() {
            //set layout
            View layoutView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);

            //设置style ,并绑定layout
            final AgreementDialog tipsDialog = new AgreementDialog(activity,
                    R.style.MyDialogStyleBottomtishi);
            // Content fills the window width; the window's own width is set separately below.
            tipsDialog.setContentView(layoutView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            WindowManager.LayoutParams layoutParams =
                    tipsDialog.getWindow().getAttributes();
            // The window width in pixels is taken from AppState.launchCount, overriding the width
            // from the theme.
            layoutParams.width = AppState.launchCount; //设置宽度
            layoutParams.gravity = Gravity.BOTTOM;
            tipsDialog.getWindow().setAttributes(layoutParams);
            tipsDialog.setOwnerActivity(activity);

            // Back presses and outside taps cannot close the dialog; only the button handlers
            // dismiss it.
            tipsDialog.setCancelable(false);

            ImageView lineView =
                    (ImageView) layoutView.findViewById(R.id.iv_agreement_content_line);
            lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);

            RelativeLayout titleView =
                    (RelativeLayout) layoutView.findViewById(R.id.rl_title);
            TextView titleTextView =
                    (TextView) layoutView.findViewById(R.id.tv_agreement_title);
            TextView closeTextView = (TextView) layoutView.findViewById(R.id.ic_close);
            TextView contentView =
                    (TextView) layoutView.findViewById(R.id.tv_agreement_content);
            // Lets content cut off by maxLines scroll; both link branches later replace this with
            // LinkMovementMethod, which also scrolls.
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            TextView detailView =
                    (TextView) layoutView.findViewById(R.id.tv_agreement_detail);

            TextView tvCancel = (TextView) layoutView.findViewById(R.id.tv_agreement_cancel);
            // The handlers go through builder methods, so the listener field is looked up at click
            // time.
            tvCancel.setOnClickListener(v -> onCancelClick(tipsDialog, v));
            TextView tvEnter = (TextView) layoutView.findViewById(R.id.tv_agreement_enter);
            tvEnter.setOnClickListener(v -> onEnterClick(tipsDialog, v));

            if (!TextUtils.isEmpty(enterText)) {
                tvEnter.setText(enterText);
            }

            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            // The title text is set even when the title bar is hidden.
            titleTextView.setText(title);

            closeTextView.setVisibility(showClose ? View.VISIBLE : View.GONE);
            closeTextView.setOnClickListener(v -> onCloseClick(tipsDialog, v));

            if (maxLines > 0) {
                contentView.setMaxLines(maxLines);
            }

            // With empty content, the text size, bold typeface and link handling below are all
            // skipped.
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                if (showClose) {
                    contentView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (htmlContent) {
                    // Parsed from content.toString(), so any spans already on a styled
                    // CharSequence are dropped before parsing.
                    contentView.setText(Html.fromHtml(content.toString()));
                    if (urlClickListener != null) {
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        CharSequence text = contentView.getText();
                        // Links are rebuilt only when the displayed text is Spannable; otherwise
                        // the parsed text stays as set.
                        if (text instanceof Spannable) {
                            int end = text.length();
                            // Positions are read from the original spans, while the copy in style
                            // gets its spans cleared; both hold the same characters, so the
                            // offsets still match.
                            Spannable sp = (Spannable) contentView.getText();
                            URLSpan[] urls =
                                    sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style =
                                    new SpannableStringBuilder(text);
                            // clearSpans removes every span, including bold or italic from the
                            // HTML, so only the rewritten links keep styling; for "<b>a</b> <a
                            // href=u>b</a>" the "a" loses bold and "b" becomes a LinkSpan for u.
                            style.clearSpans();// should clear old spans
                            for (URLSpan url : urls) {
                                LinkSpan myURLSpan =
                                        new LinkSpan(url.getURL(), urlClickListener);

                                style.setSpan(myURLSpan, sp.getSpanStart(url),
                                        sp.getSpanEnd(url),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            contentView.setText(style);
                        }
                    }
                } else {
                    // Plain content is copied into a builder so a span can be added without
                    // touching the caller's CharSequence.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(content);
                    // Opens the privacy page in the web view route with a fixed title, choosing
                    // the URL from authorized at tap time.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "安行汽修隐私权条款");
                            if (authorized) {
                                bundle.putString("url", "https://m.carcare.example/user/privacy/privacyAgreement");
                            } else {
                                bundle.putString("url", "https://m.carcare.example/user/privacy/privacyAgreement?authStatus=unAuth");
                            }
                            // Router2 builds the route from the web view activity's format and
                            // passes the title and URL as extras.
                            Router2.fromUrl(FilterRouterAtivityEnums.webViewActivity.getFormat())
                                    .withExtras(bundle)
                                    .navigate(widget.getContext(), null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Fixed link color with no underline, independent of underlineLinks.
                            ds.setColor(Color.parseColor("#527DB0"));
                            ds.setUnderlineText(false);
                        }
                    };

                    // 点击部分文字
                    if (highlightRange != null && highlightRange.length >= 2) {
                        // Offsets index directly into content; for content "Read the privacy
                        // terms" and range {9, 22} the tappable part is "privacy terms".
                        builder.setSpan(clickableSpan, highlightRange[0], highlightRange[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                    // Installed even when no range was given, so plain content still scrolls but
                    // has nothing to tap.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(builder);
                    // A transparent highlight keeps the pressed link from drawing a selection
                    // background.
                    contentView.setHighlightColor(Color.TRANSPARENT);

                }
            }

            // Converts dp to px and truncates: 10.5 dp at density 1.5 gives 15 px. When either
            // side is positive, both margins are written, so a zero side becomes 0 px; this runs
            // even if the content view is hidden.
            if (contentMarginLeft > 0 || contentMarginRight > 0) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    float density = activity.getResources().getDisplayMetrics().density;
                    ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) (contentMarginLeft * density);
                    ((ViewGroup.MarginLayoutParams) lp).rightMargin = (int) (contentMarginRight * density);
                    contentView.setLayoutParams(lp);
                }
            }

            // Empty detail or a false detailVisible hides the view and skips its size and link
            // handling.
            if (TextUtils.isEmpty(detail) || !detailVisible) {
                detailView.setVisibility(View.GONE);
            } else {
                detailView.setVisibility(View.VISIBLE);
                detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, detailTextSize);
                // Same link rewriting as for HTML content, except the detail view gets no movement
                // method unless urlClickListener is set.
                if (detailHtml) {
                    detailView.setText(Html.fromHtml(detail));
                    if (urlClickListener != null) {
                        detailView.setMovementMethod(LinkMovementMethod.getInstance());
                        CharSequence text = detailView.getText();
                        if (text instanceof Spannable) {
                            int end = text.length();
                            Spannable sp = (Spannable) detailView.getText();
                            URLSpan[] urls =
                                    sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style =
                                    new SpannableStringBuilder(text);
                            // As for content, clearing spans leaves only the rewritten links
                            // styled.
                            style.clearSpans();// should clear old spans
                            for (URLSpan url : urls) {
                                LinkSpan myURLSpan =
                                        new LinkSpan(url.getURL(), urlClickListener);

                                style.setSpan(myURLSpan, sp.getSpanStart(url),
                                        sp.getSpanEnd(url),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            detailView.setText(style);
                        }
                    }
                } else {
                    // Plain detail is shown as given, with no clickable range.
                    detailView.setText(detail);
                }
            }

            tvCancel.setText(cancelText);

            // The dialog is returned unshown; the caller calls show().
            return tipsDialog;
        }

        public Builder setAuthorized(boolean authorized) {
            this.authorized = authorized;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setHtmlContent(boolean htmlContent) {
            this.htmlContent = htmlContent;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setContentTextSize(float contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder setDetailHtml(boolean detailHtml) {
            this.detailHtml = detailHtml;
            return this;
        }

        public Builder setDetailTextSize(float detailTextSize) {
            this.detailTextSize = detailTextSize;
            return this;
        }

        public Builder setEnterText(String enterText) {
            this.enterText = enterText;
            return this;
        }

        public Builder setUrlClickListener(UrlClickListener urlClickListener) {
            this.urlClickListener = urlClickListener;
            return this;
        }

        public Builder setCancelListener(DismissListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(CancelListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * The array is kept by reference, so changes to it before build() change the clickable
         * range.
         */
        public Builder setHighlightRange(int[] highlightRange) {
            this.highlightRange = highlightRange;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setShowLine(boolean showLine) {
            this.showLine = showLine;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Inner rather than static, so it can read the builder's underlineLinks whenever it
         * redraws.
         */
        public class LinkSpan extends ClickableSpan {
            public String url;
            public UrlClickListener listener;

            public LinkSpan(String url, UrlClickListener listener) {
                super();
                this.url = url;
                this.listener = listener;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // Only created when urlClickListener is non-null, so listener is set here; it
                // receives the raw href from the HTML.
                listener.onUrlClick(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call sets the link color and underline, and both are then overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#527db0"));


                // 设置超链接是否显示下划线
                ds.setUnderlineText(Builder.this.underlineLinks);
            }
        }

        /**
         * Without a cancel listener, the tap is only tracked for analytics and the dialog stays
         * open, since it cannot be cancelled.
         */
        @SensorsDataInstrumented
        private void onCancelClick(AgreementDialog tipsDialog, View v) {
            if (cancelListener != null) {
                cancelListener.onCancel(tipsDialog);
                tipsDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Calls the confirm listener through its onCancel method, passing the dialog; without a
         * listener the dialog stays open.
         */
        @SensorsDataInstrumented
        private void onEnterClick(AgreementDialog tipsDialog, View v) {
            if (confirmListener != null) {
                confirmListener.onCancel(tipsDialog);
                tipsDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * The close button shares the cancel listener, so close and cancel behave the same.
         */
        @SensorsDataInstrumented
        private void onCloseClick(AgreementDialog tipsDialog, View v) {
            if (cancelListener != null) {
                cancelListener.onCancel(tipsDialog);
                tipsDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Receives the href of a tapped HTML link in content or detail.
     */
    public interface UrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * Adds no methods to OnCancelListener; it is the type used for the enter button's listener.
     */
    public interface CancelListener extends DialogInterface.OnCancelListener {
    }

    /**
     * Adds no methods to OnCancelListener; it is the type used for the cancel and close buttons.
     */
    public interface DismissListener extends DialogInterface.OnCancelListener {
    }
}
