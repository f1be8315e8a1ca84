package common.util.view.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Text-field and label helpers of the forum editor pages (TopicZhongCaoEditorFM), doing what the
 * twin TopicVoteEditorFM writes inline: trimmed input text, and a label colour plus the drawable
 * set beside the label.
 */
public final class ApiHelper {

    private ApiHelper() {
    }

    /** The field's text, trimmed; "" for no text. */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /** Length of the trimmed text, as the editors' "at least 5 characters" checks count it. */
    public static int getTextLength(EditText editText) {
        return getText(editText).length();
    }

    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getText(editText));
    }

    /**
     * Sets the label's text colour (a "#AARRGGBB" string; an empty one keeps the current colour)
     * and returns the fragment's drawable for the label.
     */
    public static Drawable loadDrawable(String color, TextView label, Fragment fragment, int drawableRes) {
        if (label != null && !TextUtils.isEmpty(color)) {
            label.setTextColor(Color.parseColor(color));
        }
        return ContextCompat.getDrawable(fragment.requireContext(), drawableRes);
    }

    /** Sets the label's text colour from a colour resource of the fragment's context. */
    public static void setTextColorRes(Fragment fragment, int colorRes, TextView label) {
        label.setTextColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }
}
