package cn.DorteMex.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.DorteMex.Activity.Adapter.HomeGridViewAdapter;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ScreenUtil;

import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.List;

/**
 * "首页轮播Banner" of the service floor B: each page is one 3x3 grid of floor images (the floor's
 * items split into pages of nine), drawn by HomeGridViewAdapter at the grid size the adapter's
 * nine-grid style uses (column 152/480 of the screen, 152:78 cells, 5dp gaps). A click reports
 * the floor to the listener. Page dots come from the caller's indicator, so none is created here.
 */
public class HomeBannerB extends BaseBanner<List<AdvertiseFloor>, HomeBannerB> {

    private static final int COLUMNS = 3;

    private HomeViewListener listener;

    public HomeBannerB(Context context) {
        this(context, null);
    }

    public HomeBannerB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public List<List<AdvertiseFloor>> getList() {
        return mDatas;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public View onCreateItemView(int position) {
        int lineSpace = DensityUtil2.dip2px(mContext, 5);
        int width = ScreenUtil.screenWidth * 152 / 480;
        int imgHeight = width * 78 / 152;
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(COLUMNS);
        gridView.setVerticalSpacing(lineSpace);
        gridView.setPadding(0, lineSpace, 0, lineSpace);
        gridView.setVerticalScrollBarEnabled(false);
        HomeGridViewAdapter adapter = new HomeGridViewAdapter(mContext, mDatas.get(position), width, imgHeight);
        adapter.setListener(listener);
        gridView.setAdapter(adapter);
        return gridView;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    public void setListener(HomeViewListener listener) {
        this.listener = listener;
    }
}
