/*
 * Builds a styled alert dialog from one shared layout. A Builder collects text, colours, sizes, an
 * optional icon and listeners. create then inflates the layout, fills the views and uses the
 * chosen style constant to decide which title, hint, icon and button views show and which fixed
 * colours apply. Several setters check the current style and drop their value when it does not
 * match, so setStyle must run before them. Inside create, common content is set first, the style
 * switch second, and caller text sizes and gravities last, so later steps override earlier ones.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dialog with lifecycle handling inherited from LifecycleDialog; Builder.create builds instances
 * through the (Context, int) constructor with its own theme.
 */
public class CommonAlertDialog extends LifecycleDialog {
    /**
     * Lint-only check of style arguments: with SOURCE retention it leaves nothing at runtime, so
     * any int still compiles and reaches create, where a value outside the switch keeps the
     * layout's own visibilities and colours.
     */
    @IntDef({STYLE_A, STYLE_B, STYLE_C, STYLE_D, STYLE_E, STYLE_F, STYLE_G, STYLE_H, STYLE_I, STYLE_J, STYLE_K, STYLE_L})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleType {

    }

    /**
     * Style values run 1 to 9 and then 16 to 18; create matches them by exact value, so a new
     * style needs its own case in the switch and an entry in StyleType.
     */
    public static final int STYLE_A = 1;
    public static final int STYLE_B = 2;
    public static final int STYLE_C = 3;
    public static final int STYLE_D = 4;
    public static final int STYLE_E = 5;
    public static final int STYLE_F = 6;
    public static final int STYLE_G = 7;
    public static final int STYLE_H = 8;
    public static final int STYLE_I = 9;
    public static final int STYLE_J = 16;
    public static final int STYLE_K = 17;
    public static final int STYLE_L = 18;
    /**
     * A builder that never calls setStyle uses STYLE_A, in which setTitle is ignored and the title
     * view is hidden.
     */
    public static final int STYLE_DEFAULT = STYLE_A;

    /**
     * Called with the dialog, through the inherited onCancel method, when the cancel button is
     * pressed.
     */
    public interface CancelListener extends DialogInterface.OnCancelListener {

    }

    /**
     * Called with the dialog, through the inherited onCancel method, when the confirm button is
     * pressed; it has the same single method as CancelListener.
     */
    public interface ConfirmListener extends DialogInterface.OnCancelListener {

    }

    /**
     * Receives taps on links in HTML content; create uses it only when htmlEnabled is true and
     * content is non-empty.
     */
    public interface LinkClickListener {
        /**
         * url is the href read from the HTML anchor's URLSpan; widget is the content TextView that
         * was tapped.
         */
        void onLinkClick(View widget, String url);
    }



    public CommonAlertDialog(Context context) {
        super(context);
    }

    public CommonAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Options are read by create. Fields are public, so direct writes skip the style checks the
     * setters make. Each create inflates fresh views, so one builder can make several dialogs.
     */
    public static class Builder {
        public String title;
        public String content;
        public String cancelText;
        public String confirmText;
        public CancelListener cancelListener;
        public ConfirmListener confirmListener;
        public boolean bottomVisible;
        /**
         * False keeps the dialog open on back press and outside taps; applied in create.
         */
        public boolean cancelable = true;
        public Activity activity;
        public boolean boldText;
        public int contentGravity = Gravity.CENTER;
        public int hintGravity = Gravity.LEFT;
        public String hintText;
        public String hintColor;
        public String contentColor;
        public String titleColor;
        /**
         * Used only when content is null or empty; non-empty content always wins.
         */
        public Spannable spannableContent;
        public String cancelColor;
        public String confirmColor;
        /**
         * Sizes are in sp; zero, the default, or any negative value keeps the layout's size.
         */
        public float titleTextSize;
        public float contentTextSize;
        public float hintTextSize;
        public float buttonTextSize;
        public LinkClickListener linkListener;
        public boolean htmlEnabled;
        public String iconUrl;
        /**
         * Icon height as a fraction of 270dp. Zero or less keeps the layout's own height; 0.5
         * gives 135dp in pixels.
         */
        public float iconHeightRatio;
        @StyleType
        public int style = STYLE_DEFAULT;

        /**
         * The activity inflates the layout, becomes the dialog's owner and is handed to the image
         * loader.
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        /**
         * Copies caller text and colours onto the title and buttons, skipping each null or empty
         * string so layout or style values stay. Every style case calls it after setting its own
         * fixed colours, so a builder colour wins. A string Color.parseColor cannot read throws
         * IllegalArgumentException.
         */
        public final void applyTextAndColors(TextView tvTitle, Button btnCancel, Button btnConfirm) {
            if (!TextUtils.isEmpty(cancelColor))
                btnCancel.setTextColor(Color.parseColor(cancelColor));
            if (!TextUtils.isEmpty(confirmColor))
                btnConfirm.setTextColor(Color.parseColor(confirmColor));
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(titleColor))
                tvTitle.setTextColor(Color.parseColor(titleColor));
            if (!TextUtils.isEmpty(cancelText)) {
                btnCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                btnConfirm.setText(confirmText);
            }
        }

        /**
         * Runs after the style switch, so a positive size overrides a size fixed by a style case.
         * For example, under STYLE_K a contentTextSize of 16 replaces the 14sp that case sets.
         * Both buttons share one size.
         */
        public final void applyTextSizes(TextView tvTitle, TextView tvContent, TextView tvHint, TextView btnCancel, TextView btnConfirm) {
            if (titleTextSize > 0) tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            if (contentTextSize > 0)
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            if (hintTextSize > 0) tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            if (buttonTextSize > 0) {
                btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
                btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
            }
        }

        /**
         * Call this before the style-checked setters, which are setTitle, setCancelText,
         * setConfirmText, setCancelColor, setConfirmColor, setBoldText and setBottomVisible. They
         * test the style at call time, so calling them first tests against STYLE_A.
         */
        public Builder setStyle(@StyleType int style) {
            this.style = style;
            return this;
        }

        /** The same as setStyle; the dialog's type is its style constant. */
        public Builder setType(@StyleType int type) {
            return setStyle(type);
        }

        /**
         * Kept only while the style is A, B, F or J; otherwise boldText stays as it was. create
         * then applies fake bold to the buttons, and for B and J to the title too.
         */
        public Builder setBoldText(boolean boldText) {
            if (style == STYLE_A || style == STYLE_B || style == STYLE_F || style == STYLE_J) this.boldText = boldText;
            return this;
        }

        /**
         * Among the handled styles only STYLE_D makes the hint view visible, so hint text shows
         * there alone.
         */
        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        /** Colour of the title text ("#RRGGBB"); empty keeps the layout's colour. */
        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** Colour of the content text ("#RRGGBB"); empty keeps the layout's colour. */
        public Builder setContentTextColor(String contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setHintColor(String hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        public Builder setTitleTextSize(float titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setContentTextSize(float contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setHintTextSize(float hintTextSize) {
            this.hintTextSize = hintTextSize;
            return this;
        }

        public Builder setButtonTextSize(float buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        /**
         * Kept only for styles A, B and L; other styles keep their fixed or layout cancel colour.
         */
        public Builder setCancelColor(String cancelColor) {
            if (style == STYLE_A || style == STYLE_B || style == STYLE_L)
                this.cancelColor = cancelColor;
            return this;
        }

        /**
         * Same style rule as setCancelColor: kept only for A, B and L.
         */
        public Builder setConfirmColor(String confirmColor) {
            if (style == STYLE_A || style == STYLE_B || style == STYLE_L)
                this.confirmColor = confirmColor;
            return this;
        }

        public Builder setHtmlEnabled(boolean htmlEnabled) {
            this.htmlEnabled = htmlEnabled;
            return this;
        }

        /**
         * HTML parsing of this string depends on htmlEnabled at the time create runs, not on call
         * order.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setIconHeightRatio(float iconHeightRatio) {
            this.iconHeightRatio = iconHeightRatio;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder setSpannableContent(Spannable content) {
            this.spannableContent = content;
            return this;
        }


        public Builder setHintGravity(int gravity) {
            this.hintGravity = gravity;
            return this;
        }

        /**
         * Kept only for styles B, C, D, G, J, K and L; under any other style the title view keeps
         * the layout's text.
         */
        public Builder setTitle(String title) {
            if (style == STYLE_B || style == STYLE_C || style == STYLE_D || style == STYLE_G
                    || style == STYLE_J || style == STYLE_K || style == STYLE_L)
                this.title = title;
            return this;
        }

        /**
         * Kept only for styles A, B, D, F and L; other styles keep the layout's cancel text or
         * hide the button.
         */
        public Builder setCancelText(String cancelText) {
            if (style == STYLE_A || style == STYLE_B || style == STYLE_D
                    || style == STYLE_F
                    || style == STYLE_L)
                this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setLinkListener(LinkClickListener linkListener) {
            this.linkListener = linkListener;
            return this;
        }


        /**
         * Kept for every handled style except C and K; under K the confirm button shows the
         * layout's text.
         */
        public Builder setConfirmText(String confirmText) {
            if (style == STYLE_A || style == STYLE_B
                    || style == STYLE_D || style == STYLE_E
                    || style == STYLE_F || style == STYLE_G
                    || style == STYLE_H || style == STYLE_I
                    || style == STYLE_J || style == STYLE_L)
                this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a tap outside closes the dialog; when not set, setCancelable decides.
         */
        public Boolean canceledOnTouchOutside;

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Only STYLE_J reads this flag: true shows the view_dialog_common_alert_bottom view and
         * false, the default, hides it.
         */
        public Builder setBottomVisible(boolean bottomVisible) {
            if (style == STYLE_J)
                this.bottomVisible = bottomVisible;
            return this;
        }

        /** The same as create. */
        public CommonAlertDialog build() {
            return create();
        }

        /**
         * Each call builds a new dialog: inflate, window flags, content, hint and icon, style
         * switch, sizes and gravities, then click listeners. It creates views, so it must run on
         * the UI thread.
         */
        public CommonAlertDialog create() {
            View blackView;
            LinearLayout llBottom;
            TextView tvTitle;
            TextView tvContent;
            TextView tvHint;
            ImageView ivHint;
            Button btnCancel;
            Button btnConfirm;
            View divider;
            // Inflated without a parent, so the root's own layout params are replaced by the
            // WRAP_CONTENT params passed to setContentView.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_alert, null);
            CommonAlertDialog alertDialog = new CommonAlertDialog(activity, R.style.MyDialogStyleBottomtishi);
            alertDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            alertDialog.setOwnerActivity(activity);
            alertDialog.setCancelable(cancelable);
            if (canceledOnTouchOutside != null) {
                alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            blackView = view.findViewById(R.id.view_dialog_common_alert_bottom);
            llBottom = view.findViewById(R.id.ll_dialog_common_alert_bottom);
            tvTitle = view.findViewById(R.id.tv_dialog_common_alert_title);
            tvContent = view.findViewById(R.id.tv_dialog_common_alert_content);
            tvHint = view.findViewById(R.id.tv_dialog_common_alert_content_hint);
            ivHint = view.findViewById(R.id.iv_dialog_common_alert_content_hint);
            btnCancel = view.findViewById(R.id.btn_dialog_common_alert_cancel);
            btnConfirm = view.findViewById(R.id.btn_dialog_common_alert_confirm);
            divider = view.findViewById(R.id.view_btn_dialog_common_alert_divider);

            // Order of content sources: non-empty content first, then spannableContent; when both
            // are empty the layout's text stays.
            if (!TextUtils.isEmpty(content)) {
                if (htmlEnabled) {
                    // Parses the markup into styled text; each anchor becomes a URLSpan that
                    // carries its href.
                    Spanned spanned = Html.fromHtml(content);
                    tvContent.setText(spanned);
                    // Without a linkListener the parsed URLSpans are left unchanged.
                    if (linkListener != null) {
                        // LinkMovementMethod passes taps on the text to the ClickableSpan under
                        // them.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        CharSequence charSequence = tvContent.getText();
                        if (charSequence instanceof Spannable) {
                            int end = charSequence.length();
                            Spannable sp = (Spannable) tvContent.getText();
                            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                            // The copy is stripped of all spans and rebuilt with a LinkSpan over
                            // each former URLSpan range, so taps go to linkListener. clearSpans
                            // also removes bold, italic and other HTML styling, so content with a
                            // listener keeps only link styling.
                            SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
                            style.clearSpans();
                            for (URLSpan url : urls) {
                                LinkSpan span = new LinkSpan(url.getURL(), linkListener);
                                // Offsets come from the original spannable, whose characters the
                                // copy matches one for one, so each LinkSpan covers exactly its
                                // link's text.
                                style.setSpan(span, sp.getSpanStart(url),
                                        sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvContent.setText(style);
                        }
                    }
                } else {
                    tvContent.setText(content);
                }
            } else {
                if (spannableContent != null) {
                    tvContent.setText(spannableContent);
                }
            }
            if (!TextUtils.isEmpty(hintText)) {
                tvHint.setText(hintText);
            }
            // Applied before the switch, so styles J and K, which set their own content colour,
            // replace contentColor.
            if (!TextUtils.isEmpty(contentColor)) {
                tvContent.setTextColor(Color.parseColor(contentColor));
            }
            if (!TextUtils.isEmpty(hintColor)) {
                tvHint.setTextColor(Color.parseColor(hintColor));
            }
            // The image loads whenever iconUrl is non-empty, but among the handled styles only
            // STYLE_F makes ivHint visible.
            if (!TextUtils.isEmpty(iconUrl)) {
                if (iconHeightRatio > 0) {
                    // The cast needs ivHint's parent in the layout to be a LinearLayout; any other
                    // parent type throws ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivHint.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height is 270dp in pixels times the ratio, truncated to int, and the
                    // width fills the parent. With a 1.5 ratio the height is 405dp in pixels.
                    layoutParams.height = (int) (DisplayUtil.dpToPxStatic(270) * iconHeightRatio);
                    ivHint.setLayoutParams(layoutParams);
                }
                GlideImageLoader.withActivity(activity).loadWithCorners(iconUrl, ivHint, 5, 5, 0, 0);
            }
            // Each case picks which views show and sets any fixed colours or backgrounds before
            // applying caller text and colours. Views a case does not touch keep their layout
            // values, and a style outside these cases skips the switch.
            switch (style) {
                case STYLE_A:
                    tvTitle.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    blackView.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    // Fixed cancel colour set before applyTextAndColors, so a cancelColor given
                    // for this style replaces it.
                    btnCancel.setTextColor(Color.parseColor("#999999"));
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    if (boldText) {
                        btnCancel.getPaint().setFakeBoldText(true);
                        btnConfirm.getPaint().setFakeBoldText(true);
                    }
                    break;
                case STYLE_B:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    btnCancel.setTextColor(Color.parseColor("#df3348"));
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    if (boldText) {
                        tvTitle.getPaint().setFakeBoldText(true);
                        btnCancel.getPaint().setFakeBoldText(true);
                        btnConfirm.getPaint().setFakeBoldText(true);
                    }
                    break;
                // The button row is hidden, so neither button listener can fire; the dialog closes
                // by back press or outside tap only when cancelable allows.
                case STYLE_C:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    blackView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    break;
                case STYLE_D:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    blackView.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.VISIBLE);
                    ivHint.setVisibility(View.GONE);
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    break;
                // Single wide confirm button: cancel and divider are hidden and confirm gets its
                // own background; setCancelText has no effect here.
                case STYLE_E:
                    tvTitle.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    ivHint.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    btnConfirm.setTextColor(Color.parseColor("#df3348"));
                    divider.setVisibility(View.GONE);
                    btnConfirm.setBackgroundResource(R.drawable.shape_common_alert_dialog_btn_bg);
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    break;
                // Body without text: title, content and hint are hidden and the icon shows
                // together with both buttons.
                case STYLE_F:
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                    ivHint.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    btnCancel.setTextColor(Color.parseColor("#999999"));
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    if (boldText) {
                        btnCancel.getPaint().setFakeBoldText(true);
                        btnConfirm.getPaint().setFakeBoldText(true);
                    }
                    break;
                case STYLE_G:
                    tvTitle.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    btnConfirm.setTextColor(Color.parseColor("#df3348"));
                    divider.setVisibility(View.GONE);
                    btnConfirm.setBackgroundResource(R.drawable.shape_common_alert_dialog_btn_bg);
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    break;
                // Confirm-only variant without a title, keeping the layout's confirm background.
                case STYLE_H:
                    tvTitle.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    blackView.setVisibility(View.VISIBLE);
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    break;
                case STYLE_I:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    break;
                // Content colour fixed here overrides contentColor. The bottom view follows
                // bottomVisible, so it stays hidden unless setBottomVisible(true) ran while the
                // style was already J.
                case STYLE_J:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    tvContent.setTextColor(Color.parseColor("#050912"));
                    ivHint.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    blackView.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
                    divider.setVisibility(View.GONE);
                    btnConfirm.setBackgroundResource(R.drawable.shape_common_alert_dialog_btn_bg);
                    btnConfirm.setTextColor(Color.parseColor("#FF270A"));
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    if (boldText) {
                        tvTitle.getPaint().setFakeBoldText(true);
                        btnConfirm.getPaint().setFakeBoldText(true);
                    }
                    break;
                // Sets content to 14sp and fixed colours; applyTextSizes may later replace the
                // size. setTitle works for K, but setCancelText and setConfirmText do not, so both
                // buttons keep the layout's text.
                case STYLE_K:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    tvContent.setTextColor(Color.parseColor("#050912"));
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    ivHint.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnCancel.setTextColor(Color.parseColor("#050912"));
                    blackView.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    btnConfirm.setBackgroundResource(R.drawable.shape_common_alert_dialog_btn_bg);
                    btnConfirm.setTextColor(Color.parseColor("#FF270A"));
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    if (boldText) {
                        tvTitle.getPaint().setFakeBoldText(true);
                        btnConfirm.getPaint().setFakeBoldText(true);
                    }
                    break;
                // The title is bolded here whatever boldText holds, and setBoldText does not
                // accept L.
                case STYLE_L:
                    tvTitle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    ivHint.setVisibility(View.GONE);
                    btnCancel.setTextColor(Color.parseColor("#df3348"));
                    applyTextAndColors(tvTitle, btnCancel, btnConfirm);
                    tvTitle.getPaint().setFakeBoldText(true);
                    break;
            }
            // Called for every style after the switch, so caller sizes override any size a case
            // set.
            applyTextSizes(tvTitle, tvContent, tvHint, btnCancel, btnConfirm);
            // Gravities apply to every style; contentGravity defaults to CENTER and hintGravity to
            // LEFT.
            tvContent.setGravity(contentGravity);
            tvHint.setGravity(hintGravity);
            CommonAlertDialog finalAlertDialog = alertDialog;
            // Calls the listener and then dismisses. With no listener set, the click neither calls
            // back nor closes the dialog. The click is tracked by the analytics helper either way.
            btnCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel(finalAlertDialog);
                    finalAlertDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Confirm is reported through onCancel, the one method ConfirmListener inherits. As
            // with cancel, the dialog closes only when a listener is set.
            btnConfirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onCancel(finalAlertDialog);
                    finalAlertDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return alertDialog;
        }

        /**
         * Clickable span placed over each HTML link. It is a non-static inner class, so every
         * instance keeps a reference to its Builder.
         */
        public class LinkSpan extends ClickableSpan {

            public String url;
            public LinkClickListener linkListener;

            public LinkSpan(String url, LinkClickListener linkListener) {
                this.url = url;
                this.linkListener = linkListener;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // linkListener is non-null for spans made by create, which builds them only after
                // checking it.
                linkListener.onLinkClick(widget, url);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the paint's link colour and underline, and both are then replaced
                // by a fixed colour with no underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#527db0"));
                ds.setUnderlineText(false);
            }

        }

    }
}
