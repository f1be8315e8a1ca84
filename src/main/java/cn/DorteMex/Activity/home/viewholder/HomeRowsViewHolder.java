/*
 * Renders a configurable marketing floor: an optional title bar with a "more" link, a background
 * image or colour, and a row of cells whose layouts follow the module's pattern string. bindData
 * builds everything from the module bean. Each cell gets a listener from createImageListener, so a
 * loaded image can make the floor visible through the ShowViewDelegate. The "more" listeners jump
 * using the module index and name stored during the bind. The cells' titles and link URLs are left
 * as view tags under item_key and rank_key.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.RowsData;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.HomeRowsView1;
import cn.DorteMex.Activity.home.view.HomeRowsView2;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeRowsViewHolder extends BaseViewHolder {


    private RelativeLayout titleLayout;

    private ImageView bgImageView;

    private ImageView moreImageView;

    private SpliteLineView splitLine;

    private LinearLayout rowsLayout;

    private TextView titleText;

    private TextView moreText;

    /**
     * Kept from the last bind and read when "more" is clicked, so the jump reports the floor that
     * is bound at that moment.
     */
    private String moduleName;

    private int moduleIndex;

    public HomeRowsViewHolder(View itemView) {
        super(itemView);
        titleLayout = (RelativeLayout) getView(R.id.homerows_rlayout);
        bgImageView = (ImageView) getView(R.id.homerows_img);
        titleText = (TextView) getView(R.id.homerows_text1);
        moreText = (TextView) getView(R.id.homerows_text2);
        moreImageView = (ImageView) getView(R.id.homerows_img_right);
        splitLine = (SpliteLineView) getView(R.id.splitelines);
        rowsLayout = (LinearLayout) getView(R.id.homerows_layout);
        // Fixes the row height to 31/90 of the screen width with integer division; a
        // 1080-pixel-wide screen gives 1080 × 31 / 90 = 372 pixels.
        ViewGroup.LayoutParams linearParams = rowsLayout.getLayoutParams();
        linearParams.height = (DisplayUtil.getScreenWidth(getActivity()) * 31) / 90;
        setVisible(false);
    }


    /**
     * Rebuilds the floor from the module, which stays hidden when the module is null or lacks data
     * or pattern. Otherwise the floor becomes visible when the delegate allows this index now, or
     * later when a cell's image callback gets the delegate's consent.
     */
    public void bindData(final ShowViewDelegate delegate, HomePageModuleConfigModelsBean module, final int index) {

        setVisible(false);
        if (module == null) {
            return;
        }

        final String pattern = module.getPattern();
        final List<RowsData> datas = module.getDatas();
        if (datas == null || datas.size() == 0 || pattern == null || pattern.length() == 0) {
            return;
        }

        if (delegate.canShowFloor(index)) {
            setVisible(true);
        }

        splitLine.setBindUI(module.getSpliteLine(), module.getMargin());
        this.moduleIndex = index;
        this.moduleName = module.getModuleName();
        if (!TextUtils.isEmpty(module.getTitle())) {
            titleLayout.setVisibility(View.VISIBLE);


            // A ColorUtil result of 0 counts as no colour and falls back to white here, and to
            // dark grey for the texts below.
            int backg = ColorUtil.parseColor(getActivity(), module.getTitleBgColor());
            if (backg != 0)
                titleLayout.setBackgroundColor(backg);
            else
                titleLayout.setBackgroundColor(Color.WHITE);


            int textColor = ColorUtil.parseColor(getActivity(), module.getTitleColor());
            if (textColor != 0)
                titleText.setTextColor(textColor);
            else
                titleText.setTextColor(Color.parseColor("#ff333333"));
            titleText.setText(module.getTitle());


            // Only isMore equal to 1 shows the "more" text and arrow, and both are wired to the
            // same jump.
            if (module.getIsMore() == 1) {
                if (textColor != 0)
                    moreText.setTextColor(textColor);
                else
                    moreText.setTextColor(Color.parseColor("#ff333333"));
                moreText.setVisibility(View.VISIBLE);
                moreImageView.setVisibility(View.VISIBLE);

                moreText.setOnClickListener(createMoreClickListener(module.getMoreUri(), module.getUriCount()));
                moreImageView.setOnClickListener(createMoreClickListener(module.getMoreUri(), module.getUriCount()));
            } else {
                moreText.setVisibility(View.GONE);
                moreImageView.setVisibility(View.GONE);
            }

        } else {
            titleLayout.setVisibility(View.GONE);
        }


        String imgurl = module.getBgImageUrl();

        // A background image makes the rows transparent so the image shows through; without one,
        // the rows get the configured colour or white.
        if (!TextUtils.isEmpty(imgurl)) {
            rowsLayout.setBackgroundColor(Color.TRANSPARENT);
            bgImageView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getActivity()).withOption(true).loadImage(imgurl, bgImageView);
        } else {

            bgImageView.setVisibility(View.GONE);

            //若无背景图 则设置背景色 默认白色
            String bacColor = module.getBgColor();

            int bac = Color.WHITE;
            rowsLayout.setBackgroundColor(bac);
            if (!TextUtils.isEmpty(bacColor)) {

                int back = ColorUtil.parseColor(getActivity(), bacColor);
                if (back != 0)
                    rowsLayout.setBackgroundColor(back);


            }

        }


        // Old cells are removed first so repeated binds do not stack cells.
        rowsLayout.removeAllViews();

        List<String> titles = new ArrayList<>();
        List<String> ranks = new ArrayList<>();
        // Data item i uses pattern character i: '1' builds HomeRowsView1, '2' builds
        // HomeRowsView2, and any other character adds no cell. Items past the pattern's end are
        // skipped. Example: pattern "21" with three items gives a HomeRowsView2 then a
        // HomeRowsView1, and the third item is dropped.
        for (int i = 0; i < datas.size(); i++) {

            if (i < pattern.length()) {
                String pat = pattern.substring(i, i + 1);

                // Title and link are recorded for each position inside the pattern, including
                // positions with another character that get no cell.
                titles.add("营销模块" + i);
                ranks.add(datas.get(i).getLinkUrl());

                if ("1".equals(pat)) {
                    HomeRowsView1 homeRowsView1 = new HomeRowsView1(getActivity());
                    homeRowsView1.setIgetImageView(createImageListener(delegate, index));
                    homeRowsView1.setbindUI(datas.get(i));
                    rowsLayout.addView(homeRowsView1);
                } else if ("2".equals(pat)) {
                    HomeRowsView2 homeRowsView2 = new HomeRowsView2(getActivity());
                    homeRowsView2.setIgetImageView(createImageListener(delegate, index));
                    homeRowsView2.setbindUI(datas.get(i));
                    rowsLayout.addView(homeRowsView2);
                }
            }

        }
        itemView.setTag(R.id.item_key, titles);
        itemView.setTag(R.id.rank_key, ranks);
    }

    /**
     * Called by a cell once its image is available; the holder becomes visible only if the
     * delegate allows this index.
     */
    @NonNull
    private GetImageViewIf createImageListener(final ShowViewDelegate delegate, final int index) {
        return view -> {
            if (delegate.canShowView(index)) {
                setVisible(true);
            }
        };
    }

    /**
     * Reads moduleIndex and moduleName when the click happens, not when the listener is created.
     */
    @NonNull
    private View.OnClickListener createMoreClickListener(final String moreUri, final String uriCount) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHomeJumpUtil.getInstance().jumpWithPositionTrack(getActivity(), moreUri, moduleIndex, moduleName, uriCount);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }
}
