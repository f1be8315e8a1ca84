package cn.DorteMex.weidget;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.view.imageview.CircleImageView;

/**
 * 设计规范头像：圆形图片
 */
public class THDesignAvatarView extends CircleImageView {

    public THDesignAvatarView(Context context) {
        super(context);
    }

    public THDesignAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THDesignAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
