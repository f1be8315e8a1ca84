/*
 * Builds a BadgeView attached to the given ImageView with a fixed look: background and text colors
 * taken from app resources, 8 sp text and a set position. No text is set here.
 */
package cn.DorteMex.Activity.AutomotiveProducts.helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;

import com.readystatesoftware.viewbadger.BadgeView;

public class BadgeHelper {

    public static BadgeView createBadge(Context context, ImageView imageView) {
        BadgeView badge = new BadgeView(context, imageView);
        badge.setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.voice_verify_active));
        badge.setTextColor(ContextCompat.getColor(context, com.dortemex.ui.R.color.white));
        // The size is given in sp, so the badge text scales with the user's font size setting.
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
        badge.setBadgePosition(5);
        return badge;
    }
}
