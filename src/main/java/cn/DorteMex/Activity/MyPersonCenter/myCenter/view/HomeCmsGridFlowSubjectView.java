/*
 * Draws one subject card in a grid flow. The constructor inflates the layout and sizes the cover
 * image, cellInitialized stores the product from a HomeGridFlowCell, and postBindView fills the
 * title, subtitle and cover only when a product was stored.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.HomeGridFlowCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.HomeProductInfo;
import cn.DorteMex.util.AnimUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class HomeCmsGridFlowSubjectView extends FrameLayout implements CellLifecycleListener {

    private HomeProductInfo homeProductInfo;

    private ImageView img_cover;
    /**
     * Computed once in initView and reused at bind time as the size passed to the image loader.
     */
    int imgWidth;
    int imgHeight;
    private TextView tv_goods_title;
    private TextView tv_sub_title;


    public HomeCmsGridFlowSubjectView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof HomeGridFlowCell) {
            homeProductInfo = ((HomeGridFlowCell) cell).getFeedBean();
        }
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_subject_grid_flow, this);
        setClipChildren(false);
        setClipToPadding(false);

        img_cover = findViewById(R.id.img_cover);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_sub_title = findViewById(R.id.tv_sub_title);
        imgWidth = (AnimUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 32)) / 2;
        // Multiplying before dividing keeps precision. A 492 px width gives 492 * 271 / 172 = 775
        // px, whereas dividing first would give 492 * 1 = 492.
        imgHeight = imgWidth * 271 / 172;
        // The cast requires the cover's parent to be a RelativeLayout. Otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        img_cover.setLayoutParams(layoutParams);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (homeProductInfo != null) {
            cell.setOnClickListener(this, 0);
            tv_goods_title.setText(StringUtils.safeString(homeProductInfo.getContent()));
            tv_sub_title.setText(StringUtils.safeString(homeProductInfo.getSubtitleContent()));
            // An empty image URL shows the placeholder drawable. Otherwise the image loads at the
            // computed width and height.
            if (TextUtils.isEmpty(homeProductInfo.getImage())) {
                img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
            } else {
                ImageLoader.getLoader(getContext()).loadImageWithSize(homeProductInfo.getImage(), img_cover, imgWidth, imgHeight);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }


}
