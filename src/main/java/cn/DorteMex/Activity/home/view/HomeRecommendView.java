/*
 * Recommendation item built on BaseRelativeLayout. It supplies item_recommend as the layout, looks
 * up the recommend_img image view in initView, and offers a boolean switch between shown and
 * collapsed.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.android.R;

public class HomeRecommendView extends BaseRelativeLayout {
    private ImageView recommend_img;

    public HomeRecommendView(Context context) {
        super(context);
    }

    public HomeRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_recommend;
    }

    @Override
    protected void initView() {
        recommend_img = (ImageView) getView(R.id.recommend_img);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden item takes no space in its parent.
     */
    public void setVisibilitys(boolean isvisibility) {
        if (isvisibility) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
