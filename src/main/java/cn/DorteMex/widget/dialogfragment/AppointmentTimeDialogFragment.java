/*
 * Bottom-sheet dialog where the user picks a day tab and then a time slot, and the chosen day with
 * its slot is reported through AvailableTimeCallback. newInstance packs the title, the day list
 * and any prior selection into the arguments. onViewCreated wires the views, then initData reads
 * the arguments and populateTabs builds one tab and one four-column grid page for each valid day.
 * Tab selection and pager swipes stay in step, and every tab selection replaces selectedTime with
 * that tab's entity. The confirm click takes the selected slot from the current page's adapter,
 * stores it on selectedTime and hands it to the listener.
 */
package cn.DorteMex.widget.dialogfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.dialogfragment.listener.AvailableTimeCallback;
import cn.DorteMex.widget.dialogfragment.adapter.AppointmentTimeAdapter;
import cn.DorteMex.widget.dialogfragment.adapter.KeyboardPagerAdapter;
import cn.DorteMex.widget.dialogfragment.entity.AvailableTimeEntity;
import cn.DorteMex.widget.dialogfragment.entity.TimePeriodEntity;

import com.core.android.R;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AppointmentTimeDialogFragment extends BaseV4DialogFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private KeyboardPagerAdapter tabPagerAdapter;

    private TextView titleView;

    /**
     * Null unless setListener was called; without it, confirm still validates the choice but
     * neither reports it nor dismisses the dialog.
     */
    private AvailableTimeCallback listener;

    /**
     * Keyed by tab and pager position; skipped list entries get no key. The confirm handler looks
     * up the current pager item here.
     */
    private LinkedHashMap<Integer, AppointmentTimeAdapter> adaptersByIndex = new LinkedHashMap<>();

    /**
     * Keeps tabs and pager in step both ways: selecting a tab moves the pager, and a swipe selects
     * the tab through TabLayoutOnPageChangeListener, so onTabSelected runs in either case.
     */
    private void initTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setTextColor(Color.parseColor("#DF3348"));
                    view.findViewById(R.id.view_indicator).setVisibility(View.VISIBLE);
                    // Tab tags hold the AvailableTimeEntity set in populateTabs, so the chosen day
                    // follows the highlighted tab.
                    selectedTime = (AvailableTimeEntity) tab.getTag();
                }
                final int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                    // INVISIBLE keeps the indicator's space, so the tab keeps its size while idle.
                    view.findViewById(R.id.view_indicator).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Day entity of the current tab, or the argument or empty entity before any tab is selected;
     * confirm writes the chosen period into it before passing it to the listener.
     */
    private AvailableTimeEntity selectedTime;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * or a ClassCastException is thrown; a null selectedTime is left out and initData then
     * substitutes an empty entity.
     */
    public static AppointmentTimeDialogFragment newInstance(String title, List<AvailableTimeEntity> availableTimeList, AvailableTimeEntity selectedTime) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putSerializable("availableTimes", (Serializable) availableTimeList);
        if (selectedTime != null) {
            arguments.putSerializable("selectedTime", selectedTime);
        }
        AppointmentTimeDialogFragment fragment = new AppointmentTimeDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Needs initView to have run, because it adds to tabLayout and fills tabPagerAdapter.
     */
    private void populateTabs(List<AvailableTimeEntity> availableTimeList, String selectedMonthDate, String selectedStartTime, String selectedEndTime) {
        int padding = DensityUtil2.dp2px(12.0F);
        int selectedIndex = -1;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        List<RecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < availableTimeList.size(); i++) {
            final AvailableTimeEntity entity = availableTimeList.get(i);
            // Days with no date, no weekday or no period list get neither a tab nor a page, so
            // tab, page and map indexes count only kept days.
            if (entity == null || TextUtils.isEmpty(entity.getMonthDate()) || TextUtils.isEmpty(entity.getWeekDay()) || entity.getTimePeriodList() == null) {
                continue;
            }
            if (TextUtils.equals(entity.getMonthDate(), selectedMonthDate)) {
                // Index is taken before this day's page is added, so it equals the new tab's
                // position; for example, with entries [A valid, B skipped, C matching], C gets
                // index 1.
                selectedIndex = pages.size();
            }
            @SuppressLint("InflateParams") View headerView = inflater.inflate(R.layout.item_appointment_time_tab, null, false);
            TextView tv = headerView.findViewById(R.id.tv_title);
            tv.setText(String.format("%s %s", entity.getMonthDate(), entity.getWeekDay()));
            TabLayout.Tab tab = tabLayout.newTab().setTag(entity).setCustomView(headerView);
            tabLayout.addTab(tab);
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setPadding(padding, 0, padding, 0);
            // Four slots per row, laid out top to bottom.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);


            AppointmentTimeAdapter adapter = new AppointmentTimeAdapter(mContext);
            recyclerView.setAdapter(adapter);
            adapter.setData(entity.getTimePeriodList());
            // True only in the same iteration as a match, so the prior start and end times are
            // applied just to the page of the matching day.
            if (selectedIndex == pages.size()) {
                adapter.selectByTime(selectedStartTime, selectedEndTime);
            }
            adapter.notifyDataSetChanged();
            pages.add(recyclerView);
            adaptersByIndex.put(pages.size() - 1, adapter);

            adapter.setOnItemClickListener(new AppointmentTimeAdapter.OnItemClickListener() {
                // Single choice within this page: only the clicked position stays selected, while
                // other pages keep their own flags.
                @Override
                public void onItemClick(TimePeriodEntity item, int position) {
                    for (int j = 0; j < adapter.getData().size(); j++) {
                        TimePeriodEntity entity = adapter.getData().get(j);
                        entity.setSelected(j == position);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Pages are handed over only after the loop, so the pager and tabs receive the same count
        // in the same order.
        tabPagerAdapter.setPages(pages);
        tabPagerAdapter.notifyDataSetChanged();
        // TabLayout selects the first tab added, so index 0 needs no call; with no match the index
        // stays -1, getTabAt returns null and nothing is selected.
        if (selectedIndex != 0) {
            TabLayout.Tab t = tabLayout.getTabAt(selectedIndex);
            if (t != null) {
                t.select();
            }
        }
    }

    private void initData() {
        if (getArguments() == null) {
            // Without arguments there is nothing to show, so the dialog closes at once.
            dismissAllowingStateLoss();
            return;
        }
        String title = getArguments().getString("title", "请选择时间");
        titleView.setText(title);
        List<AvailableTimeEntity> availableTimeList = (List<AvailableTimeEntity>) getArguments().getSerializable("availableTimes");
        selectedTime = (AvailableTimeEntity) getArguments().getSerializable("selectedTime");
        if (selectedTime == null) {
            // An empty entity lets the getters below run without a null check when no prior
            // selection was passed.
            selectedTime = new AvailableTimeEntity();
        }
        if (availableTimeList != null && !availableTimeList.isEmpty()) {
            // Empty strings stand for no prior period, so no slot matches in selectByTime.
            populateTabs(availableTimeList, selectedTime.getMonthDate(), selectedTime.getSelectedTimePeriod() != null ? selectedTime.getSelectedTimePeriod().getStartTime() : "", selectedTime.getSelectedTimePeriod() != null ? selectedTime.getSelectedTimePeriod().getEndTime() : "");
        }
    }

    private void initView() {
        titleView = rootView.findViewById(R.id.tv_title);
        tabLayout = rootView.findViewById(R.id.tab_appointment_time);
        viewPager = rootView.findViewById(R.id.viewpager_appointment_time);
        // Confirm clicks are routed to this fragment's onClick.
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        tabPagerAdapter = new KeyboardPagerAdapter();
        viewPager.setAdapter(tabPagerAdapter);
        initTabListener();
    }

    public void setListener(AvailableTimeCallback listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // selectedTime gains a date and weekday only after a tab has been selected, which is
            // how a missing day choice is caught here.
            if (selectedTime == null || TextUtils.isEmpty(selectedTime.getMonthDate()) || TextUtils.isEmpty(selectedTime.getWeekDay())) {
                NotifyMsgHelper.showToast(mContext, "请选择要预约的时间");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only the page being shown counts; slots ticked on other pages are ignored.
            AppointmentTimeAdapter adapter = adaptersByIndex.get(viewPager.getCurrentItem());
            if (adapter == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            List<TimePeriodEntity> items = adapter.getData();
            //判断用户是否有选择时间
            if (items == null || items.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Takes the first selected slot; the item click handler keeps at most one selected per
            // page.
            for (int i = 0; i < items.size(); i++) {
                TimePeriodEntity timePeriod = items.get(i);
                if (timePeriod != null && timePeriod.isSelected()) {
                    selectedTime.setSelectedTimePeriod(timePeriod);
                    break;
                }
            }
            // Still null when no slot on the page is selected, unless the entity already carried a
            // period.
            if (selectedTime.getSelectedTimePeriod() == null) {
                NotifyMsgHelper.showToast(mContext, "请选择要预约的时间");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Dismisses only after the listener has been notified.
            if (listener != null) {
                listener.onTimeSelected(selectedTime);
                dismissAllowingStateLoss();
            }
        }
        // Every return path above makes this same tracking call first, so each click is tracked
        // exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this runs ahead of the
        // inflate below.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Anchors the dialog to the bottom edge, centred, with a sheet-style enter and exit
        // animation.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(windowParams);
        return inflater.inflate(R.layout.dialog_fragment_appointment_time, container, false);
    }

    @Override
    public void onResume() {
        // The size is set only when a window exists; the width spans the screen.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (AppConfig.versionCode * 0.6));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must come first, because initData writes the title view and fills the tabs and
        // pager that initView creates.
        initView();
        initData();
    }
}
