/*
 * Header row for a recommended-shop section, with a title, an optional subtitle with an arrow, and
 * an image behind the title. Callers set text, colors, image and click target through separate
 * setters that act on views looked up once in the constructor. The setters do not depend on one
 * another, but a subtitle color only takes effect when subtitle text is given.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CmsModularRecommendShopHeadView extends FrameLayout {
    private TextView tv_title;
    private TextView tv_subtitle;
    private TextView iftv_arrow_right;
    private ImageView iv_title_bg;
    public CmsModularRecommendShopHeadView(@NonNull Context context) {
        this(context,null);
    }

    public CmsModularRecommendShopHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CmsModularRecommendShopHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.item_modular_view_shop_nearby_head,this);
        // These two ids come from other modules' R classes; if the inflated layout has no view
        // with that id, findViewById returns null.
        tv_title = findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
        tv_subtitle = findViewById(com.core.android.R.id.tv_subtitle);
        iftv_arrow_right = findViewById(R.id.iftv_arrow_right);
        iv_title_bg = findViewById(R.id.iv_title_bg);
    }


    /**
     * Replaces any earlier click listener. Each tap jumps through ActivityJumpHelper with the
     * given uri and link and then records the click; the cast needs an Activity context.
     */
    public void setOnClick(String uri,String link){
        setOnClickListener(view -> {
            ActivityJumpHelper.getInstance().trackAndJumpUrl((Activity) getContext(), uri, link);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setSubTitleAndColor(String subTitle, String color){
        // An empty subtitle also hides the arrow and skips recoloring, so the color argument is
        // ignored in that case.
        if(StringUtils.isEmpty(subTitle)){
            tv_subtitle.setVisibility(View.GONE);
            iftv_arrow_right.setVisibility(View.GONE);
        }else {
            tv_subtitle.setVisibility(View.VISIBLE);
            iftv_arrow_right.setVisibility(View.VISIBLE);
            tv_subtitle.setText(StringUtils.nullToEmpty(subTitle));
            tv_subtitle.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
            iftv_arrow_right.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
        }
    }

    public void  setTitleAndColor(String title, String color){
        tv_title.setText(StringUtils.nullToEmpty(title));
        tv_title.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
    }

    public void setTitleImgBg(String background){
        // Loads the url into the title image with caching on; unlike the text setters, there is no
        // empty check here.
        ImageLoader.with(getContext()).setCacheable(true).loadImage(background, iv_title_bg);
    }
}
