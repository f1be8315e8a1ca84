package cn.DorteMex.Activity.MessageManage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.DorteMex.Activity.MessageManage.entity.MessageBeautyEntity;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;

/**
 * The car wash / beauty banner of the message box: one image, loaded from the banner's uri.
 * Created by the cell registry through the (Context) constructor.
 */
public class CMSBeautyView extends AppCompatImageView {

    public CMSBeautyView(Context context) {
        this(context, null);
    }

    public CMSBeautyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Shows the placeholder while the entity carries no banner image.
     */
    public void setMessageAdEntity(MessageBeautyEntity entity) {
        String imgUrl = null;
        if (entity != null && entity.getData() != null && entity.getData().getBanner() != null) {
            imgUrl = entity.getData().getBanner().getUri();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            ImageLoader.obtain(getContext()).loadResource(R.drawable.lable_zhanwei, this);
        } else {
            ImageLoader.obtain(getContext()).loadUrl(imgUrl, this);
        }
    }
}
