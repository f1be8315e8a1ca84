/*
 * Builds a bottom-styled alert dialog from a template layout, filling in an optional image, title,
 * content text and a row or column of buttons. Callers configure a Builder through chained
 * setters, which only record values, then call create(), which inflates the layout, shows or hides
 * each section according to what was recorded and wires each button to its listener. create()
 * returns the dialog without showing it, so show() must be called afterwards. Button settings live
 * in four parallel lists that both addButton overloads grow together, and createButtonView and
 * createDivider supply the views placed in the button container.
 */
package cn.DorteMex.weidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.util.ColorUtil;
import app.util.ScreenUtils;

/**
 * THDesignDialog
 * mainly place to show simple content with buttons
 */
public class THDesignDialog extends Dialog {

    public THDesignDialog(@NonNull Context context) {
        super(context);
    }

    public THDesignDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public THDesignDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Helper class that generates our commonly used alert dialog.
     *
     * e.g:
     * <pre class="prettyprint">
     *     THDesignDialog dialog = new THDesignDialog.Builder(this)
     * 				.setTitle("title")
     * 				.setCancelable(true)
     * 				.setGravity(Gravity.CENTER)
     * 				.setContent("hello world!")
     * 				.addButton("confirm", new DialogInterface.OnCancelListener() {
     * 					@Override
     * 					public void onCancel(DialogInterface dialog) {
     *                        //confirm clicked
     *                    }
     *                })
     * 				.addButton("cancel", new DialogInterface.OnCancelListener() {
     * 					@Override
     * 					public void onCancel(DialogInterface dialog) {
     *                        //cancel clicked
     *                    }
     *               })
     * 				.create();
     * 		dialog.show();
     * </pre>
     */
    public static class Builder {
        /**
         * Used for inflating the template, creating button and divider views, resolving colors and
         * as the dialog's owner activity.
         */
        public Activity activity;
        public boolean cancelable;
        public boolean showImage;
        public ImageHintCallback imageCallback;
        public boolean linkClickable;
        /*
         * LinearLayout.HORIZONTAL or LinearLayout.VERTICAL
         */
        public int orientation;
        public String title, imageUrl;
        /**
         * Height factor applied against the fixed image width used in create(); zero or any
         * negative value, including the default -1, leaves the layout's own image size untouched.
         */
        public float imageRatio = -1;
        public CharSequence content;
        public boolean htmlContent;
        /**
         * 按钮文字
         */
        public List<String> buttonTexts;
        /**
         * 字体色值
         */
        public List<String> buttonColors;
        /**
         * 字体粗细
         */
        public List<Boolean> buttonBolds;
        /**
         * 按钮点击监听
         */
        public List<DialogInterface.OnCancelListener> buttonListeners;

        /**
         * The value -1 means no gravity is applied to the content text; any other value is passed
         * straight to setGravity on the content view.
         */
        public int gravity = -1;

        /**
         * Defaults are cancelable, horizontal buttons and empty button lists, so create() works
         * even if no setter has been called.
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.cancelable = true;
            this.orientation = LinearLayout.HORIZONTAL;
            this.buttonTexts = new ArrayList<>();
            this.buttonColors = new ArrayList<>();
            this.buttonBolds = new ArrayList<>();
            this.buttonListeners = new ArrayList<>();
        }


        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * The html flag only takes effect in create() when content is a String; any other
         * CharSequence is shown as is even when isHtml is true.
         */
        public Builder setHtmlContent(CharSequence content, boolean isHtml) {
            this.content = content;
            this.htmlContent = isHtml;
            return this;
        }


        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * showImage makes the image view visible even without imageUrl; create() only checks
         * imageUrl for emptiness, so the callback is where the image view actually gets its
         * picture.
         */
        public Builder setShowImage(boolean showImage, ImageHintCallback imageCallback) {
            this.showImage = showImage;
            this.imageCallback = imageCallback;
            return this;
        }

        /**
         * Sets no callback; the ratio is only applied when the image section is shown, that is
         * when imageUrl is non-empty or showImage is set.
         */
        public Builder setImageUrlWithRatio(String imagUrl, float imageRatio) {
            this.imageUrl = imagUrl;
            this.imageRatio = imageRatio;
            return this;
        }

        /**
         * Writes the same callback field as setShowImage, so whichever of the two is called last
         * wins.
         */
        public Builder setImageUrl(String imagUrl, ImageHintCallback imageCallback) {
            this.imageUrl = imagUrl;
            this.imageCallback = imageCallback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOrientation(int type) {
            this.orientation = type;
            return this;
        }

        public Builder setLinkClickable(boolean linkClickable) {
            this.linkClickable = linkClickable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null or empty name is ignored and no list grows; otherwise each of the four parallel
         * lists gets one entry, keeping index i aligned across them, with text color #333333 and
         * no bold.
         */
        public Builder addButton(String name, DialogInterface.OnCancelListener cancelListener) {
            if (TextUtils.isEmpty(name)) return this;
            this.buttonTexts.add(name);
            this.buttonColors.add("#333333");
            this.buttonBolds.add(false);
            this.buttonListeners.add(cancelListener);
            return this;
        }

        /**
         * Same as the two-argument form but with an explicit color string, which falls back to
         * #333333 when null or empty, and a bold flag.
         */
        public Builder addButton(String name, String nameColor, boolean nameBold, DialogInterface.OnCancelListener cancelListener) {
            if (TextUtils.isEmpty(name)) return this;
            this.buttonTexts.add(name);
            this.buttonColors.add(TextUtils.isEmpty(nameColor) ? "#333333" : nameColor);
            this.buttonBolds.add(nameBold);
            this.buttonListeners.add(cancelListener);
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog, so repeated calls give
         * separate dialogs from the same recorded settings.
         */
        public THDesignDialog create() {
            // create layout
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_th_design_template, null);
            // The dialog always uses the THDesignDialogStyleBottom theme; the Builder has no
            // setter for it.
            final THDesignDialog dialog = new THDesignDialog(activity, R.style.THDesignDialogStyleBottom);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(this.cancelable);

            final ImageView imagHint = layout.findViewById(R.id.iv_dialog_common_alert_content_hint);
            final LinearLayout llContent = layout.findViewById(R.id.ll_content);
            final TextView title = layout.findViewById(R.id.tv_dialog_common_alert_title);
            final TextView content = layout.findViewById(R.id.tv_dialog_common_alert_content);
            final View divider = layout.findViewById(R.id.view_dialog_common_alert_bottom);
            final LinearLayout buttonContainer = layout.findViewById(R.id.ll_dialog_common_alert_btn);

            // When the image shows, the content block gets the half background drawable; otherwise
            // the full one.
            boolean hasImage = !TextUtils.isEmpty(this.imageUrl) || this.showImage;
            if (hasImage) {
                if (imageRatio > 0) {
                    LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) imagHint.getLayoutParams();
                    imageLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    //270其实是宽度
                    imageLp.height = (int) (ScreenUtils.dp2px(activity, 270) * imageRatio);
                    imagHint.setLayoutParams(imageLp);
                }

                imagHint.setVisibility(View.VISIBLE);

                // The callback runs synchronously inside create(), after the view is made visible
                // and before the dialog is shown.
                if (this.imageCallback != null)
                    this.imageCallback.onImageReady(imagHint);


                llContent.setBackgroundResource(R.drawable.shape_common_alert_dialog_half_bg);
            } else {
                imagHint.setVisibility(View.GONE);
                llContent.setBackgroundResource(R.drawable.shape_common_alert_dialog_bg);
            }
            // title
            boolean hasTitle = !TextUtils.isEmpty(this.title);
            if (hasTitle) {
                title.setText(this.title);
            }
            // Visibility is set whether or not text exists, so a null or empty title collapses the
            // view with GONE.
            title.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            // content
            boolean hasContent = !TextUtils.isEmpty(this.content);
            if (hasContent) {
                // Html.fromHtml is used only for String content with the html flag; a Spanned or
                // other CharSequence keeps its own styling.
                if (htmlContent && this.content instanceof String) {
                    content.setText(Html.fromHtml((String) this.content));
                } else {
                    content.setText(this.content);
                }

                // Without LinkMovementMethod, links in the text are drawn but do not respond to
                // taps.
                if (linkClickable) {
                    content.setMovementMethod (LinkMovementMethod.getInstance());
                }

            }

            if (gravity != -1) {
                content.setGravity(this.gravity);
            }
            content.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            // divider
            boolean evenButtons = !this.buttonTexts.isEmpty() && this.orientation == LinearLayout.HORIZONTAL;
            divider.setVisibility(evenButtons ? View.VISIBLE : View.GONE);
            if (!this.buttonTexts.isEmpty()) {
                buttonContainer.setOrientation(this.orientation);
                for (int i = 0; i < this.buttonTexts.size(); i++) {
                    // Index i reads the same position in each parallel list; colors and listeners
                    // are size-checked below, while bolds is read directly and depends on the
                    // addButton methods growing every list together.
                    Boolean bold = this.buttonBolds.get(i);
                    THDesignTextView button = createButtonView(this.orientation, bold);
                    button.setText(this.buttonTexts.get(i));
                    if (i < this.buttonColors.size()) {
                        // The color string is parsed by ColorUtil, with ued_blackblue7 passed as
                        // the fallback argument.
                        button.setTextColor(ColorUtil.parseColor(this.buttonColors.get(i), ContextCompat.getColor(activity, R.color.ued_blackblue7)));
                    }
                    if (i < this.buttonListeners.size()) {
                        final DialogInterface.OnCancelListener listener = this.buttonListeners.get(i);
                        // The dialog is dismissed only after a non-null listener runs; with a null
                        // listener the tap is tracked but the dialog stays open.
                        button.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onCancel(dialog);
                                dialog.dismiss();
                            }

                            // Click tracking runs on every tap, whether or not a listener is set.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        });
                    }
                    buttonContainer.addView(button);
                    // Separators go only between buttons: three buttons give five children,
                    // button, separator, button, separator, button.
                    if (i != this.buttonTexts.size() - 1)
                        buttonContainer.addView(createDivider(this.orientation));
                }
            }

            return dialog;
        }

        /**
         * Horizontal buttons get weight 1 with equal weights, so they share the row evenly;
         * vertical buttons take the full width, stacked one under another. Both are 44 dp tall.
         */
        public final THDesignTextView createButtonView(int orientation, boolean bold) {
            THDesignTextView textview = new THDesignTextView(activity);
            if (orientation == LinearLayout.HORIZONTAL) {
                textview.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(activity, 44),
                        1));
            } else {
                textview.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(activity, 44)));
            }
            textview.setGravity(Gravity.CENTER);
            // 设置字体
            textview.setFontWeight(bold ? 1 : 0);
            textview.setFontStyle(bold ? 2 : 1);
            // 设置行高
            textview.setLineHeightDp(24);
            // 设置字号大小
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            return textview;
        }
        /**
         * 创建按钮之间的分割线
         */
        public final View createDivider(int orientation) {
            View divider = new View(activity);
            divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorEEEEEE));
            if (orientation == LinearLayout.HORIZONTAL) {
                divider.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(activity, 0.5f),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(activity, 0.5f)));
            }
            return divider;
        }
    }

    /**
     * Lets callers fill the image view themselves; create() calls it once with the image view when
     * the image section is shown and a callback is set.
     */
    public interface ImageHintCallback {

        void onImageReady(ImageView imageView);
    }
}
