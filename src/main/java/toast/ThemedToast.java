/*
 * Shows toasts styled with the design library's layout, typeface and colors. A Builder collects
 * the settings. Its build() resolves the default text color, creates a ThemedToast, applies the
 * position and shows it at once, so building also displays the toast. show() either fills
 * toast_layout with the icon and text or uses a supplied custom view. Non-stackable toasts cancel
 * the previous one recorded in the static currentToast.
 */
package toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;

public class ThemedToast {

    public static final Typeface CONDENSED_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    /**
     * Static, so the typeface is shared by every instance, and changing it affects all later
     * show() calls.
     */
    public static Typeface typeface = CONDENSED_TYPEFACE;
    /**
     * Written only by non-stackable toasts. Stackable ones neither cancel this toast nor replace
     * it.
     */
    public static Toast currentToast = null;
    public final Context context;
    public final CharSequence text;
    public final int textColor;
    public final int backgroundColor;
    public final int duration;
    public final Drawable icon;
    public final View customView;

    /**
     * The size is in sp. Builder.build() has already called show(), so changing this or stackable
     * on the returned object only affects later show() calls.
     */
    public int textSize = 16;
    public boolean stackable = true;

    public int gravity = Gravity.CENTER;
    public int xOffset = 0;
    public int yOffset = 0;

    public ThemedToast(Context context, CharSequence text, Drawable icon, @ColorInt int textColor, int duration, @Nullable View customView) {
        this.context = context;
        this.text = text;
        this.icon = icon;
        // Always transparent, whatever color the Builder was given.
        this.backgroundColor = ContextCompat.getColor(context, R.color.transparent);
        this.textColor = textColor;
        this.duration = duration;
        this.customView = customView;
    }

    public void setPosition(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void show() {
        // Returns silently when context or text is null, even if a custom view was supplied.
        if (context == null || text == null) {
            return;
        }

        // makeText is used to get a Toast carrying the duration, and its view is replaced below.
        // The Builder's default of 0 equals Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(context, "", duration);

        if (customView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint({"InflateParams", "ShowToast"})
            View view = inflater.inflate(R.layout.toast_layout, null);

            RelativeLayout toastRoot = view.findViewById(R.id.toast_root);
            THDesignIconFontTextView toastIcon = view.findViewById(R.id.toast_icon);
            TextView toastText = view.findViewById(R.id.toast_text);

            // Tints the toast frame with backgroundColor, which is transparent.
            view.setBackground(DesignResourceUtils.createToastBackground(context, backgroundColor));
            if (icon == null) {
                toastIcon.setVisibility(View.GONE);
            } else {
                // The icon is applied as the view's background, not as its text.
                toastIcon.setBackground(icon);
            }
            toastText.setText(text);
            toastText.setTextColor(textColor);
            toastText.setTypeface(typeface);
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            toast.setView(view);
        } else {
            toast.setView(customView);
        }

        // Cancels the last recorded non-stackable toast before this one is shown, then records
        // this one in its place.
        if (!stackable) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = toast;
        }

        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * withIcon, withTextColor and withBackgroundColor read context immediately, so withContext
     * must be called before them.
     */
    public static class Builder {

        public Context context;
        public CharSequence text;
        public int duration;
        public Drawable icon;
        public int textColor;
        public int gravity;
        public int xOffset;
        public int yOffset;
        public View customView;
        public int backgroundColor;

        /**
         * The default textColor is resolved from R.color.ued_white at build time, unless
         * withTextColor is called.
         */
        public Builder() {
            // Holds the resource id rather than a color until build() resolves it, or until
            // withTextColor replaces it with a resolved color.
            textColor = R.color.ued_white;
            duration = 0;
            gravity = Gravity.CENTER;
            xOffset = 0;
            yOffset = 0;
            customView = null;
        }

        public ThemedToast build() {
            // Any textColor other than the ued_white id is treated as an already-resolved color.
            // If context is null the raw id stays, but show() then returns early anyway.
            int resolvedTextColor = (textColor == R.color.ued_white && context != null)
                    ? ContextCompat.getColor(context, R.color.ued_white) : textColor;
            ThemedToast toast = new ThemedToast(context, text, icon, resolvedTextColor, duration, customView);
            toast.setPosition(gravity, xOffset, yOffset);
            // Shows the toast before returning it, so callers should not call show() again unless
            // they want a second toast.
            toast.show();
            return toast;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withIcon(@DrawableRes int iconResId) {
            this.icon = AppCompatResources.getDrawable(context, iconResId);
            return this;
        }

        public Builder withTextColor(@ColorRes int textColor) {
            this.textColor = ContextCompat.getColor(context, textColor);
            return this;
        }

        /**
         * Kept on the builder only: the toast's tint stays transparent (see the constructor).
         */
        public Builder withBackgroundColor(@ColorRes int backgroundColor) {
            // Stored on the Builder only, since build() never reads it.
            this.backgroundColor = ContextCompat.getColor(context, backgroundColor);
            return this;
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withPosition(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public Builder withCustomView(View customView) {
            this.customView = customView;
            return this;
        }
    }
}
