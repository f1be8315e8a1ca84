/*
 * Shows a grid of filter labels for the tire list, backed by one TireFilterAdapter that is
 * refilled on each call. The main initGridView hides the layout when any input is missing.
 * Otherwise it picks 4 columns with no header for "filter", 2 columns with a header for "slogans",
 * and 0 for any other type. It then styles the grid by the new-item flag and sends each tap to a
 * FilterListener, either as a selection or, for lumbar type 2 slogans, as a reset. The other
 * overload adapts TireListRecyclerViewAdapter's listener to that interface.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.adapter.TireFilterAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.ScrollGridView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

//轮胎列表页面的筛选标签view
public class TireListLabLayout extends LinearLayout {

    /**
     * These are the two filtertype values compared in initGridView to choose the columns, the
     * header and the tap payload.
     */
    public static final String LAB_TYPE_FILTER = "filter";
    public static final String LAB_TYPE_SLOGANS = "slogans";

    private ScrollGridView scrollGridView;

    private LinearLayout llLabHead;
    private TextView tvLumbarTitle;

    private TireFilterAdapter tireFilterAdapter;

    private boolean isNewItem = NewItemFlags.isNewItem();

    public TireListLabLayout(Context context) {
        this(context, null);
    }

    public TireListLabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TireListLabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tire_lab_layout, this);

        scrollGridView = (ScrollGridView) findViewById(R.id.rv_tireFilter);
        llLabHead = (LinearLayout) findViewById(R.id.tire_lab_text);
        tvLumbarTitle = (TextView) findViewById(R.id.tv_lumbar_title);

        // The adapter is created once per view and reused; each initGridView call clears it before
        // adding the new list.
        tireFilterAdapter = new TireFilterAdapter(context);
    }
    //填充筛选标签网格，数据无效时隐藏
    /**
     * The form TireListRecyclerViewAdapter uses: no lumbar title or type, clicks reported to its
     * listener as (filter value or show text, grid position, filter type). Compact mode is the
     * plainest form its name implies: the grid loses its top and bottom padding.
     */
    public void initGridView(final List<TireListFilterBean> tireFilter, String filtertype, boolean compactMode,
                             final TireListRecyclerViewAdapter.OnFilterItemClickListener listener) {
        initGridView(tireFilter, filtertype, "", 0, listener == null ? null : new TireListAdapter.FilterListener() {
            @Override
            public void onFilterSelected(String type, int lumbar, int position) {
                // The last two arguments are swapped, because the second value passed to
                // onFilterSelected is the item's filter type. For example, tapping the third item
                // of a four-column grid whose type is 3 gives (value, 2, 3).
                listener.onFilterItemClick(type, position, lumbar);
            }

            // Only slogans of lumbar type 2 reset; with type 0 this form never gets here.
            @Override
            public void onFilterReset(String type) {
                listener.onFilterItemClick(type, -1, -1);
            }
        });
        // This runs after the main overload has set the padding, so it overrides only the top and
        // bottom and keeps the sides. It applies even when that overload hid the layout.
        if (compactMode && scrollGridView != null) {
            scrollGridView.setPadding(scrollGridView.getPaddingLeft(), 0, scrollGridView.getPaddingRight(), 0);
        }
    }

    public void initGridView(final List<TireListFilterBean> tireFilter, String filtertype, String lumbarTitle, final int lumbarType, final TireListAdapter.FilterListener mFilterItemClickListener) {
        // An empty list is treated like a null one: the whole layout is hidden and the old adapter
        // contents remain.
        if (scrollGridView == null || tireFilterAdapter == null || tireFilter == null || tireFilter.isEmpty() || mFilterItemClickListener == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvLumbarTitle.setText(StringUtils.safeText(lumbarTitle));
        final int columns;//一排几个

        if (TextUtils.equals(filtertype, LAB_TYPE_FILTER)) {
            llLabHead.setVisibility(GONE);
            columns = 4;
        } else if (TextUtils.equals(filtertype, LAB_TYPE_SLOGANS)) {
            llLabHead.setVisibility(VISIBLE);
            columns = 2;
        } else {
            llLabHead.setVisibility(GONE);
            columns = 0;
        }
        // New-item style gives a grey header, 8dp left and 10dp top padding only, and leaves the
        // grid background alone. The older style uses white for both and pads 8/10/8/10 dp.
        int pixels = DensityUtil.dp2px(getContext(), 8F);
        if(isNewItem){
            llLabHead.setBackgroundColor(Color.parseColor("#F4F4F4"));
            scrollGridView.setPadding(pixels, DensityUtil.dp2px(getContext(), 10F), 0, 0);
        }else {
            llLabHead.setBackgroundColor(Color.WHITE);
            scrollGridView.setBackgroundColor(Color.WHITE);
            scrollGridView.setPadding(pixels, DensityUtil.dp2px(getContext(), 10F), pixels, DensityUtil.dp2px(getContext(), 10F));
        }

        scrollGridView.setNumColumns(columns);
        // Clearing before adding makes a repeated call replace the labels instead of appending
        // them.
        tireFilterAdapter.clear();
        tireFilterAdapter.addData(tireFilter);
        scrollGridView.setAdapter(tireFilterAdapter);
        scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads from the list captured at bind time, which matches the adapter's positions
                // because the adapter was filled from that same list.
                final TireListFilterBean filterBean = tireFilter.get(position);
                if (filterBean != null) {
                    int type = filterBean.getFilterType();
                    // Two-column grids, which is the slogans case, always report type 10 together
                    // with the show text. Other grids report each item's own filter type and
                    // filter value.
                    if (columns == 2) {
                        type = 10;
                    }
                    // For lumbar type 2 slogans, the tap is sent as a reset whose argument is the
                    // item's show text.
                    if (TextUtils.equals(filtertype, LAB_TYPE_SLOGANS) && lumbarType == 2) {
                        mFilterItemClickListener.onFilterReset(filterBean.getShowText());
                    } else {
                        mFilterItemClickListener.onFilterSelected(columns == 2 ? filterBean.getShowText() : filterBean.getFilterValue(), type, position);
                    }
                }
               SensorsDataAutoTrackHelper.trackListView(adapterView,view,position);            }
        });

        tireFilterAdapter.notifyDataSetChanged();
    }
}
