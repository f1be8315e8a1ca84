/*
 * Builds a BadgeView on an ImageView with one fixed style: a background from
 * R.color.voice_verify_active, white text and a centred position.
 */
package cn.DorteMex.Activity.AutomotiveProducts.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;

import com.readystatesoftware.viewbadger.BadgeView;

public class BadgeViewUtils {

    public static BadgeView createBadge(Context context, ImageView imageView) {
        BadgeView badgeView = new BadgeView(context, imageView);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.voice_verify_active));
        badgeView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // COMPLEX_UNIT_SP makes the 8 size follow the user's font scale.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
        badgeView.setBadgePosition(BadgeView.POSITION_CENTER);
        return badgeView;
    }

}
