/*
 * Maps a transition name to a pair of enter and exit animation resources and applies them to an
 * activity. Each constant supplies its enter animation through in() and its exit animation through
 * out(). setRouterAnimation compares the given string against every constant's name and passes the
 * matching pair to overridePendingTransition.
 */
package cn.DorteMex.util.router;

import android.app.Activity;
import android.text.TextUtils;

import cn.dortemex.kf.R;

/**
 * 类描述：枚举类<br/>
 */
public enum AnimEnums {
    /**
     * 从下到上
     */
    DownToUp {
        @Override
        public int in() {
            return R.anim.in_from_bottom;
        }

        @Override
        public int out() {
            return R.anim.out_to_bottom;
        }
    },
    /**
     * 从右到左
     */
    RightToLeft {
        @Override
        public int in() {
            return R.anim.push_right_in;
        }

        @Override
        public int out() {
            return R.anim.push_right_out;
        }
    },
    /**
     * 从左到右
     */
    LeftToRight {
        @Override
        public int in() {
            return R.anim.push_left_in;
        }

        @Override
        public int out() {
            return R.anim.push_left_out;
        }
    };

    public abstract int in();

    public abstract int out();

    /**
     * 设置界面动画
     *
     * @param activity
     */
    public static void setRouterAnimation(Activity activity, String anim) {
        for (AnimEnums animEnums : AnimEnums.values()) {
            // The match is exact and case-sensitive, so "downtoup" matches nothing. A null or
            // unknown name also matches nothing, and the activity's transition is then left alone.
            if (TextUtils.equals(animEnums.name(), anim))
                activity.overridePendingTransition(animEnums.in(), animEnums.out());
        }
    }
}
