/*
 * Turns a list of AdvertiseFloorB home-page floors into list rows, each drawn in one of several
 * layouts chosen by the floor's showStyles value and, for styles 3 and 4, by how many
 * AdvertiseFloor items it holds. getItemViewType and getView make the same choice, so a recycled
 * row always has a matching ViewHolder. getView turns that choice into an internal styleType and
 * calls one initStyle method, which sizes the row from ScreenUtil.screenWidth and binds images, a
 * banner pager or a nested grid. Image taps bound here go through ItemClickListener to the shared
 * HomeViewListener, and the banners and nested grid get the same listener. getListHight estimates
 * the summed height of all rows from the same ratios.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloorB;
import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ListUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.widget.FrescoImageView;
import cn.DorteMex.widget.home.HomeBannerA;
import cn.DorteMex.widget.home.HomeBannerB;

import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import pageindicator.indicator.RoundCornerIndicaor;

public class HomeServiseBAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflate;
    /**
     * Floors in display order; one floor is one row, and its AdvertiseFloor list supplies that
     * row's images.
     */
    private List<AdvertiseFloorB> mLists;

    /**
     * Loads every image this adapter binds directly, at the pixel size computed for its view.
     */
    private FinalBitmap bitmapLoader;

    /**
     * Passed to the banners and nested grid at bind time, and read by ItemClickListener only when
     * a tap happens, so it may be set after rows are bound.
     */
    private HomeViewListener listener;

    public HomeServiseBAdapter(Context context) {
        super();
        this.context = context;
        mLists = new ArrayList<>();
        inflate = LayoutInflater.from(context);
        bitmapLoader = FinalBitmap.create(context);
    }

    /**
     * Appends rather than replaces, and ignores a null list; it does not call
     * notifyDataSetChanged, so the caller must do that before the list redraws.
     */
    public void setData(List<AdvertiseFloorB> lists) {
        if (lists != null) {
            if (mLists == null) {
                mLists = new ArrayList<>();
            }
            mLists.addAll(lists);
        }
    }

    /**
     * Unlike setData, this refreshes the list right away.
     */
    public void clear() {
        mLists.clear();
        notifyDataSetChanged();
    }

    public void setListener(HomeViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the seven values getItemViewType can return (0 to 6).
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    /**
     * One type for each layout getView inflates, so a recycled row always carries the holder
     * fields its style binds.
     */
    @Override
    public int getItemViewType(int position) {
        AdvertiseFloorB floorB = mLists.get(position);
        // A floor with no item list counts as empty, so style 3 maps to the grid type and style 4
        // to type 5.
        int listsSize = floorB.getAdvertiseFloors() == null ? 0 : floorB.getAdvertiseFloors().size();
        switch (floorB.getShowStyles()) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return listsSize > 9 ? 2 : 3;
            case 4:
                return listsSize > 1 ? 4 : 5;
            default:
                return 6;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Works in two steps: pick a styleType from showStyles and the item count (inflating and
        // filling a new holder, or reusing the tagged one), then call the matching initStyle
        // method. For example, showStyle 3 with 12 items gives styleType 4 and a paged banner,
        // while 9 items give styleType 5 and a static grid.
        View view = convertView;
        ViewHolder holder = null;
        AdvertiseFloorB floorB = mLists.get(position);
        int showStyle = floorB.getShowStyles();
        List<AdvertiseFloor> lists = floorB.getAdvertiseFloors();
        String title = floorB.getTitle1();
        // A floor without an item list gets no binding, and the view passed in is returned as it
        // is.
        if (lists == null) {
            return view;
        }
        int listsSize = lists.size();

        // Stays 0 for any showStyle outside 1 to 4, and then the final switch binds nothing.
        int styleType = 0;
        if (view == null) {
            holder = new ViewHolder();
            switch (showStyle) {
                case 1:
                    view = inflate.inflate(R.layout.home_seversb_one, null);
                    holder.itemOne = (FrescoImageView) findView(view, R.id.home_seversb_item_one);
                    holder.itemTwo = (FrescoImageView) findView(view,
                            R.id.home_seversb_item_two);
                    holder.itemThree = (FrescoImageView) findView(view,
                            R.id.home_seversb_item_three);
                    holder.itemOneLayout = (LinearLayout) findView(view,
                            R.id.home_seversb_item_one_layout);
                    holder.headView = findView(view, R.id.home_severs_head_one);
                    holder.titleView = (TextView) findView(view, R.id.home_severs_title);

                    view.setTag(holder);
                    styleType = 3;
                    break;

                case 2:
                    view = inflate.inflate(R.layout.home_one_layout, null);
                    holder.bannerNewLayout = (LinearLayout) findView(view,
                            R.id.iv_home_banner_new);
                    holder.banner1 = (FrescoImageView) findView(view, R.id.iv_home_banner_1_one);
                    holder.banner2 = (FrescoImageView) findView(view, R.id.iv_home_banner_2_one);
                    holder.banner3 = (FrescoImageView) findView(view, R.id.iv_home_banner_3_one);
                    holder.banner8H = (FrescoImageView) findView(view, R.id.iv_home_banner_8_h);
                    holder.banner8I = (FrescoImageView) findView(view, R.id.iv_home_banner_8_i);
                    holder.banner8J = (FrescoImageView) findView(view, R.id.iv_home_banner_8_j);
                    holder.headView = findView(view, R.id.home_severs_head_two);
                    holder.titleView = (TextView) findView(view, R.id.home_severs_title);

                    view.setTag(holder);
                    styleType = 6;
                    break;

                case 3:
                    // Nine items fill one 3 by 3 page, so only more than nine need the paging
                    // banner.
                    if (listsSize > 9) {
                        view = inflate.inflate(R.layout.home_banner_c, null);
                        holder.bannerC = (HomeBannerB) findView(view, R.id.home_banner_c);
                        holder.indicatorC = (RoundCornerIndicaor) findView(view,
                                R.id.home_banner_indicator_c);
                        holder.headView = findView(view, R.id.home_severs_head_three);
                        holder.titleView = (TextView) findView(view, R.id.home_severs_title);
                        holder.bannerBLayout = (RelativeLayout) findView(view,
                                R.id.bome_bannerb_layout);

                        styleType = 4;
                    } else {
                        view = inflate.inflate(R.layout.myhome_servise_item, null);
                        holder.gridView = (StaggeredGridView) findView(view, R.id.myhome_griditem);
                        holder.headView = findView(view, R.id.home_severs_head_four);
                        holder.titleView = (TextView) findView(view, R.id.home_severs_title);
                        holder.gridTopLayout = (LinearLayout)findView(view, R.id.myhome_griditem_top);

                        styleType = 5;
                    }
                    // Each holder keeps only the fields for the layout it was inflated with; the
                    // other fields stay null, so a holder must never be bound with a different
                    // style.
                    view.setTag(holder);
                    break;

                case 4:
                    if (listsSize > 1) {
                        view = inflate.inflate(R.layout.home_banner_b, null);
                        holder.bannerA = (HomeBannerA) findView(view, R.id.home_banner_b);
                        holder.indicatorB = (RoundCornerIndicaor) findView(view,
                                R.id.home_banner_indicator_b);
                        holder.headView = findView(view, R.id.home_severs_head_five);
                        holder.titleView = (TextView) findView(view, R.id.home_severs_title);
                        holder.bannerALayout = (RelativeLayout) findView(view,
                                R.id.home_banner_a_layout);
                        styleType = 1;
                    } else if (listsSize == 1) {
                        view = inflate.inflate(R.layout.action_home_banner_item, null);
                        holder.singleImage = (FrescoImageView) findView(view, R.id.img);
                        holder.headView = findView(view, R.id.home_severs_head_six);
                        holder.titleView = (TextView) findView(view, R.id.home_severs_title);
                        holder.singleLayout = (LinearLayout) findView(view,
                                R.id.home_bannerA_layout_only);
                        styleType = 2;
                    }
                    view.setTag(holder);
                    break;
            }
        } else {
            // A recycled view reuses its existing layout and holder, so the style picked here must
            // match the layout it was first inflated with; getItemViewType hands back only rows
            // inflated with the same layout.
            switch (showStyle) {
                case 1:
                    styleType = 3;
                    break;

                case 2:
                    styleType = 6;
                    break;

                case 3:
                    // As at inflation, nine or fewer items use the static grid.
                    if(listsSize > 9) {
                        styleType = 4;
                    }else {
                        styleType = 5;
                    }
                    break;

                case 4:
                    if (listsSize > 1) {
                        styleType = 1;
                    } else if (listsSize == 1) {
                        styleType = 2;
                    }
                    break;
            }
            holder = (ViewHolder) view.getTag();
        }

        // styleType 2 binds only the first item, because that layout has a single image.
        switch (styleType) {
            case 1:
                initStyleOne(holder, lists, title);
                break;

            case 2:
                initStyleOneOnly(holder, lists.get(0), title);
                break;

            case 3:
                initStyleTwo(holder, lists, title);
                break;

            case 4:
                initStyleFour(holder, lists, title);
                break;

            case 5:
                initStyleFourOnly(holder, lists, title);
                break;

            case 6:
                initStyleFive(holder,lists,title);
                break;
        }

        return view;
    }

    /**
     * Casts to whatever view type the caller assigns, so a wrong id or type fails at the
     * assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View view, int res) {
        return (T) view.findViewById(res);
    }

    /**
     * 新样式5
     * banner1 banner2 banner3
     * banner8h banner8i banner8j
     */
    private void initStyleFive(ViewHolder holder, List<AdvertiseFloor> lists, String title) {
        int space = 0;

        // Width 1080 gives 360 by 432 pixels per image, two rows come to 872, and 30dp more is
        // added when there is a title.
        int imgWidth = ScreenUtil.screenWidth * 1 / 3;
        int imgHeight = ScreenUtil.screenWidth * 1 / 3 * 6 / 5;
        int totalWidth = ScreenUtil.screenWidth;
        int totalHight = 2 * imgHeight + 8;// 两行图片高度 + 8

        if(TextUtils.isEmpty(title)) {
            holder.headView.setVisibility(View.GONE);
        }else {
            holder.headView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            space = DensityUtil2.dip2px(context,30);
        }
        totalHight += space;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgWidth, imgHeight);

        AbsListView.LayoutParams oneLayoutParams = new AbsListView.LayoutParams(totalWidth, totalHight);
        holder.bannerNewLayout.setLayoutParams(oneLayoutParams);

        int listsSize = lists.size();
        // Binds only when the item count is a multiple of six, and even then only items 0 to 5
        // reach the six slots. When it is not, the images keep what they last showed.
        if (listsSize % 6 == 0) {


            for (int i = 0; i < listsSize; i++) {
                AdvertiseFloor info = lists.get(i);
                switch (i) {
                    case 0:
                        initStyleInfo(holder.banner1, i, info, lp);
                        break;
                    case 1:
                        initStyleInfo(holder.banner2, i, info, lp);
                        break;
                    case 2:
                        initStyleInfo(holder.banner3, i, info, lp);
                        break;
                    case 3:
                        initStyleInfo(holder.banner8H, i, info, lp);
                        break;
                    case 4:
                        initStyleInfo(holder.banner8I, i, info, lp);
                        break;
                    case 5:
                        initStyleInfo(holder.banner8J, i, info, lp);
                        break;
                }
            }
        }
    }

    /**
     * 普通二中,三宫格
     */
    private void initStyleTwo(ViewHolder holder, List<AdvertiseFloor> lists, String title) {
        int space = 0;

        // Width 1080 gives 360 by 510 pixels per image; the row is a full screen wide and one
        // image tall, plus the title space.
        int imgWidth = ScreenUtil.screenWidth / 3;
        int imgHeight = imgWidth * 17 / 12;
        if (TextUtils.isEmpty(title)) {
            holder.headView.setVisibility(View.GONE);
        } else {
            holder.headView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            space = DensityUtil2.dip2px(context, 30);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        LinearLayout.LayoutParams oneLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.screenWidth, imgHeight + space);
        holder.itemOneLayout.setLayoutParams(oneLayoutParams);
        int listsSize = lists.size();

        // Three items fill the three slots; six items bind only the first three, and zero items
        // bind nothing.
        if (listsSize % 3 == 0) {
            for (int i = 0; i < listsSize; i++) {
                AdvertiseFloor info = lists.get(i);
                switch (i) {
                    case 0:
                        initStyleInfo(holder.itemOne, i, info, lp);
                        break;
                    case 1:
                        initStyleInfo(holder.itemTwo, i, info, lp);
                        break;
                    case 2:
                        initStyleInfo(holder.itemThree, i, info, lp);
                        break;
                }
            }
        }
    }

    /**
     * The same LayoutParams instance is given to every image of a row, and its width and height
     * are also the target size passed to the image loader.
     */
    private void initStyleInfo(FrescoImageView imageView, int position, AdvertiseFloor info,
                               LinearLayout.LayoutParams lp) {
        imageView.setLayoutParams(lp);
        final FrescoImageView img = imageView;
        ItemClickListener onClickListener = new ItemClickListener(position, info);
        img.setOnClickListener(onClickListener);
        // 加载图片
        bitmapLoader.displayForFresco(img, info.getIcoimgurl(), lp.width, lp.height);
    }

    /**
     * 普通B中 多块 轮播
     */
    private void initStyleFour(ViewHolder holder, List<AdvertiseFloor> lists, String title) {

        // 3行3列
        int column = 3;
        int line = 3;
        int lineSpace = DensityUtil2.dip2px(context, 5);

        int maxNum = column * line;
        // 按每页 maxNum 个分页
        List list = ListUtil.split(lists, maxNum);
        // Pages hold up to nine items each, so 20 items make three pages (9, 9, 2). With no pages
        // it returns before touching any view, leaving the row as it was.
        if (list.isEmpty()) {
            return;
        }
        int size = list.size();

        // 宽高比
        int oneWidth = 152;
        int oneHeight = 78;
        // Each cell is 152/480 of the screen width with a 152:78 aspect ratio. Width 1080 gives
        // 342, a cell height of 342*78/152 = 175 in integer division, and 525 for three rows, plus
        // four 5dp gaps.
        int width = ScreenUtil.screenWidth * oneWidth / 480;
        int height = width * oneHeight / oneWidth * line + lineSpace * (line + 1);

        int space = 0;

        if (TextUtils.isEmpty(title)) {
            holder.headView.setVisibility(View.GONE);
        } else {
            holder.headView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            space = DensityUtil2.dip2px(context, 30);
        }

        int bottomSpace = DensityUtil2.dip2px(context, 10);

        AbsListView.LayoutParams bnLayoutParams = new AbsListView.LayoutParams(ScreenUtil.screenWidth, height + space + bottomSpace);
        holder.bannerBLayout.setLayoutParams(bnLayoutParams);

        // The pager receives whole pages, not items, so the indicator below is given the page
        // count.
        holder.bannerC.setAutoScrollEnable(false);
        holder.bannerC.setListener(listener);
        holder.bannerC.setSource(list).startScroll();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.screenWidth, height);
        holder.bannerC.getViewPager().setLayoutParams(layoutParams);
        holder.indicatorC.setViewPager(holder.bannerC.getViewPager(), size);
    }

    /**
     * 普通B中 9宫格
     */
    private void initStyleFourOnly(ViewHolder holder, List<AdvertiseFloor> lists, String title) {

        // 3行
        int line = 3;
        int lineSpace = DensityUtil2.dip2px(context, 5);

        // 宽高比
        int oneWidth = 152;
        int oneHeight = 78;
        // Uses the same cell and total heights as initStyleFour, so a floor is the same height
        // whether it has nine or ten items.
        int width = ScreenUtil.screenWidth * oneWidth / 480;
        int height = width * oneHeight / oneWidth * line + lineSpace * (line + 1);

        int imgHeight = width * oneHeight / oneWidth;

        int space = 0;
        if (TextUtils.isEmpty(title)) {
            holder.headView.setVisibility(View.GONE);
        } else {
            holder.headView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            space = DensityUtil2.dip2px(context, 30);
        }

        AbsListView.LayoutParams topLp = new AbsListView.LayoutParams(ScreenUtil.screenWidth, height + space);
        holder.gridTopLayout.setLayoutParams(topLp);

        // A new grid adapter is built on every bind, and each cell is width by imgHeight pixels.
        HomeGridViewAdapter adapter = new HomeGridViewAdapter(context, lists, width, imgHeight);
        adapter.setListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.screenWidth, height);
        holder.gridView.setLayoutParams(lp);
        holder.gridView.setAdapter(adapter);
    }

    /**
     * 普通B大
     */
    private void initStyleOne(ViewHolder holder, List<AdvertiseFloor> lists, String title) {
        int listSize = lists.size();
        // Gets the raw item list with no paging, one item per page, so the indicator below counts
        // items. Auto-scroll is turned off before startScroll.
        holder.bannerA.setAutoScrollEnable(false);
        holder.bannerA.setListener(listener);
        holder.bannerA.setSource(lists).startScroll();

        int totalWidth = ScreenUtil.screenWidth;
        // Width 1080 gives a pager 231 pixels high. The title space is added to the pager's own
        // height instead of to the outer layout.
        int totalHeight = totalWidth * 3 / 14;
        int space = 0;
        if (TextUtils.isEmpty(title)) {
            holder.headView.setVisibility(View.GONE);
        } else {
            holder.headView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            space = DensityUtil2.dip2px(context, 30);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(totalWidth,
                totalHeight + space);
        holder.bannerA.getViewPager().setLayoutParams(layoutParams);
        holder.indicatorB.setViewPager(holder.bannerA.getViewPager(), listSize);
    }

    /**
     * 普通单块
     */
    private void initStyleOneOnly(ViewHolder holder, AdvertiseFloor info, String title) {
        // Inset by a 5dp gap on each side. If that gap is 15 pixels on a 1080 screen, the image is
        // 1050 by 1050*45/210 = 225.
        int totalWidth = ScreenUtil.screenWidth
                - DensityUtil2.dip2px(context, 5) * 2;// 两边间距
        int totalHeight = totalWidth * 45 / 210;// 图片高度
        int space = 0;
        if (TextUtils.isEmpty(title)) {
            holder.headView.setVisibility(View.GONE);
        } else {
            holder.headView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            space = DensityUtil2.dip2px(context, 30);
        }
        AbsListView.LayoutParams singleLayoutParams = new AbsListView.LayoutParams(ScreenUtil.screenWidth, totalHeight + space);
        holder.singleLayout.setLayoutParams(singleLayoutParams);

        // Reuses the image's existing LayoutParams, which the layout must give as LinearLayout
        // params or this cast fails.
        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) holder.singleImage
                .getLayoutParams();

        lp.width = totalWidth;
        lp.height = totalHeight;
        holder.singleImage.setLayoutParams(lp);
        holder.singleImage.setOnClickListener(new ItemClickListener(0, info));
        // 加载图片
        bitmapLoader.displayForFresco(holder.singleImage, info.getIcoimgurl(),
                totalWidth, totalHeight);
    }

    /**
     * Captures the item and its slot index at bind time; a recycled image gets a new listener on
     * each bind, so taps always report the current item.
     */
    class ItemClickListener implements View.OnClickListener {

        private int position;
        private AdvertiseFloor info;

        public ItemClickListener(int position, AdvertiseFloor info) {
            this.position = position;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAction(position, info);
            }
        }
    }

    /**
     * One holder serves every layout; getView fills only the group of fields its layout has, with
     * headView and titleView shared by all of them.
     */
    class ViewHolder {

        //普通A大
        private FrescoImageView singleImage;
        private LinearLayout singleLayout;

        //普通B大
        private HomeBannerA bannerA;
        private RoundCornerIndicaor indicatorB;
        private RelativeLayout bannerALayout;

        //普通2中，3中
        private FrescoImageView itemOne;
        private FrescoImageView itemTwo;
        private FrescoImageView itemThree;
        private LinearLayout itemOneLayout;

        //普通B中 轮播
        private HomeBannerB bannerC;
        private RoundCornerIndicaor indicatorC;
        private RelativeLayout bannerBLayout;

        //普通B中 九宫格
        private StaggeredGridView gridView;
        private LinearLayout gridTopLayout;

        //新样式5
        private LinearLayout bannerNewLayout;
        private FrescoImageView banner1;
        private FrescoImageView banner2;
        private FrescoImageView banner3;
        private FrescoImageView banner8H;
        private FrescoImageView banner8I;
        private FrescoImageView banner8J;

        private View headView;
        private TextView titleView;
    }

    /**
     * Adds up per-row heights for all floors using the same screen-width ratios as the bind
     * methods. Each titled row adds 30dp, and a showStyle outside 1 to 4 adds nothing beyond that.
     */
    public int getListHight() {
        int hight = 0;
        int size = this.mLists.size();

        for (int i = 0; i < size; i++) {
            AdvertiseFloorB floorB = this.mLists.get(i);
            int showStyle = floorB.getShowStyles();
            String title = floorB.getTitle1();
            int blockHight = 0;
            switch (showStyle) {
                case 1:
                    // Width 1080 gives 360*17/12 = 510.
                    blockHight = ScreenUtil.screenWidth / 3 * 17 / 12;
                    break;

                case 2:
                    blockHight = DensityUtil2.dip2px(context, 5) + ScreenUtil.screenWidth * 1 / 3 * 6 / 5 * 2;
                    break;

                case 3:
                    // Always uses the 3 by 3 grid height plus a 10dp bottom gap, whatever the
                    // floor's item count.
                    blockHight = DensityUtil2.dip2px(context, 10)+ ScreenUtil.screenWidth * 152 / 480 * 78 / 152 * 3
                            + 4 * DensityUtil2.dip2px(context, 5);
                    break;

                case 4:
                    blockHight = (ScreenUtil.screenWidth - DensityUtil2.dip2px(context, 5) * 2) * 3 / 14;
                    break;
            }
            if (!TextUtils.isEmpty(title)) {
                blockHight += DensityUtil2.dip2px(context, 30);
            }
            hight += blockHight;
        }
        return hight;
    }
}
