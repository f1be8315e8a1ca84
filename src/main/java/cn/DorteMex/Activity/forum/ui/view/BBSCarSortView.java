/*
 * Shows a row of four topic tabs plus a sort selector, and reports every change to the bound cell
 * as a "sortData" live-data post. Each tab keeps its own sort type, so switching tabs restores
 * that tab's last choice in the sort label and in windowPosition before posting. Tapping the sort
 * selector opens a BBSCarSortWindow with this view as its listener. onSelect stores the chosen
 * order for the current tab and posts again, and onDismiss restores the selector's idle look. The
 * cell arrives in postBindView, and until then onClick only records the tap for analytics.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.Activity.forum.tools.BBSCarSortWindow;
import cn.DorteMex.Activity.forum.ui.cell.BBSCarSortCell;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for all five tap areas and as the sort window's listener, so every
 * state change passes through the fields below.
 */
public class BBSCarSortView extends RelativeLayout implements CellLifecycleListener, View.OnClickListener, BBSCarSortWindow.OnSortListener {
    private View itemView;
    private RelativeLayout lyt_all;
    private RelativeLayout lyt_qa;
    private RelativeLayout lyt_shaidan;
    private RelativeLayout lyt_subject;
    private LinearLayout lyt_sort;

    private TextView txt_all;
    private TextView txt_qa;
    private TextView txt_shaidan;
    private TextView txt_subject;
    private View view_all;
    private View view_qa;
    private View view_shaidan;
    private View view_subject;
    private TextView txt_sort;
    private IconFontTextView xiala;
    /**
     * Set in postBindView; onClick ignores taps until it is non-null.
     */
    private BaseCell cell;
    private List<TopicOperation> topicOperations = new ArrayList<>();
    //缓存上一个选择的tab
    private int currentPage = 0;
    /**
     * Per-tab sort order, indexed by currentPage 0 to 3 (sortType1 for tab 0 and so on). Each
     * holds "BestNew" or "ReplyNew" and starts as "BestNew".
     */
    String sortType1="BestNew";
    String sortType2="BestNew";
    String sortType3="BestNew";
    String sortType4="BestNew";
    /**
     * Row the sort window shows as chosen: 0 when the current tab's order is "BestNew", 1
     * otherwise.
     */
    private int windowPosition = 0;
    /**
     * One map is reused for every post. It is cleared and refilled each time, so it only ever
     * holds the latest sortType, windowPosition and tab entries.
     */
    private Map<String, String> dataMap = new HashMap<>();

    /**
     * Read from a BBSCarSortCell in postBindView.
     */
    public boolean isShowTab;//为 true 时隐藏全部四个tab

    public BBSCarSortView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private Context context;

    private void initView() {
        // Inflates into this view itself, with this as the root. itemView is therefore this
        // RelativeLayout, and the lookups below search its new children.
        itemView = RelativeLayout.inflate(context, R.layout.layout_bbs_car_sort, this);
        lyt_all = itemView.findViewById(R.id.lyt_all);
        lyt_qa = itemView.findViewById(R.id.lyt_qa);
        lyt_shaidan = itemView.findViewById(R.id.lyt_shaidan);
        lyt_subject = itemView.findViewById(R.id.lyt_subject);
        lyt_sort = itemView.findViewById(R.id.lyt_sort);

        txt_all = itemView.findViewById(R.id.txt_all);
        txt_qa = itemView.findViewById(R.id.txt_qa);
        txt_shaidan = itemView.findViewById(R.id.txt_shaidan);
        txt_subject = itemView.findViewById(R.id.txt_subject);
        view_all = itemView.findViewById(R.id.view_all);
        view_qa = itemView.findViewById(R.id.view_qa);
        view_shaidan = itemView.findViewById(R.id.view_shaidan);
        view_subject = itemView.findViewById(R.id.view_subject);
        txt_sort = itemView.findViewById(R.id.txt_sort);
        xiala = itemView.findViewById(R.id.xiala);
        // Each tab and the sort selector route to onClick, which switches on the view id.
        lyt_all.setOnClickListener(this);
        lyt_qa.setOnClickListener(this);
        lyt_shaidan.setOnClickListener(this);
        lyt_subject.setOnClickListener(this);
        lyt_sort.setOnClickListener(this);
    }

    /**
     * Styles one tab as selected (highlight colour, underline shown) or not (gray text, underline
     * INVISIBLE so it keeps its space and the tabs don't shift).
     */
    private void resetTopTabStatus(boolean isFocus, TextView tabText, View line) {
        if (isFocus) {
            tabText.setTextColor(getResources().getColor(R.color.car_price2));
            line.setVisibility(View.VISIBLE);
        } else {
            tabText.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray33));
            line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a bound cell there is nowhere to post, so the tap is only tracked and no tab or
        // dropdown state changes.
        if (cell == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.lyt_all:
                // Re-tapping the active tab is ignored, so no duplicate post goes out. Example: if
                // sortType1 is "ReplyNew" and the user taps here from tab 2, windowPosition
                // becomes 1, the reply label is shown, and the post carries {sortType=ReplyNew,
                // windowPosition=1, tab=1}.
                if (currentPage != 0) {
                    currentPage = 0;

                    if (TextUtils.equals("BestNew",sortType1)){
                        windowPosition=0;
                        txt_sort.setText("最新发布");
                    }else {
                        windowPosition=1;
                        txt_sort.setText("最新回复");
                    }
                    // Tab numbers in the map are one-based: currentPage 0 to 3 are posted as "1"
                    // to "4".
                    dataMap.clear();
                    dataMap.put("sortType", sortType1);
                    dataMap.put("windowPosition", "" + windowPosition);
                    dataMap.put("tab", "1");
                    cell.postLiveData("sortData", Map.class, dataMap);

                    resetTopTabStatus(true, txt_all, view_all);
                    resetTopTabStatus(false, txt_qa, view_qa);
                    resetTopTabStatus(false, txt_shaidan, view_shaidan);
                    resetTopTabStatus(false, txt_subject, view_subject);
                }
                break;
            case R.id.lyt_qa:
                if (currentPage != 1) {
                    currentPage = 1;
                    if (TextUtils.equals("BestNew",sortType2)){
                        windowPosition=0;
                        txt_sort.setText("最新发布");
                    }else {
                        windowPosition=1;
                        txt_sort.setText("最新回复");
                    }
                    dataMap.clear();
                    dataMap.put("sortType", sortType2);
                    dataMap.put("windowPosition", "" + windowPosition);
                    dataMap.put("tab", "2");
                    cell.postLiveData("sortData", Map.class, dataMap);

                    resetTopTabStatus(false, txt_all, view_all);
                    resetTopTabStatus(true, txt_qa, view_qa);
                    resetTopTabStatus(false, txt_shaidan, view_shaidan);
                    resetTopTabStatus(false, txt_subject, view_subject);
                }
                break;
            case R.id.lyt_shaidan:
                if (currentPage != 2) {
                    currentPage = 2;
                    if (TextUtils.equals("BestNew",sortType3)){
                        windowPosition=0;
                        txt_sort.setText("最新发布");
                    }else {
                        windowPosition=1;
                        txt_sort.setText("最新回复");
                    }
                    dataMap.clear();
                    dataMap.put("sortType", sortType3);
                    dataMap.put("windowPosition", "" + windowPosition);
                    dataMap.put("tab", "3");
                    cell.postLiveData("sortData", Map.class, dataMap);

                    resetTopTabStatus(false, txt_all, view_all);
                    resetTopTabStatus(false, txt_qa, view_qa);
                    resetTopTabStatus(true, txt_shaidan, view_shaidan);
                    resetTopTabStatus(false, txt_subject, view_subject);
                }
                break;
            case R.id.lyt_sort:
                // Highlights the sort label and flips the arrow up while the dropdown is open;
                // onDismiss reverts both.
                txt_sort.setTextColor(getResources().getColor(R.color.car_price2));
                xiala.setTextColor(getResources().getColor(R.color.car_price2));
                xiala.setText(getResources().getString(R.string.icon_font_up_arrow_solid));
                // The window gets the current windowPosition and this view as its OnSortListener,
                // so the user's choice comes back through onSelect.
                BBSCarSortWindow window = new BBSCarSortWindow(getContext(), windowPosition, this);
                // Anchored under the sort selector, 14dp lower.
                window.showAsDropDown(lyt_sort, 0, DensityUtil.dp2px(14));
                break;
            case R.id.lyt_subject:
                if (currentPage != 3) {
                    currentPage = 3;
                    if (TextUtils.equals("BestNew",sortType4)){
                        windowPosition=0;
                        txt_sort.setText("最新发布");
                    }else {
                        windowPosition=1;
                        txt_sort.setText("最新回复");
                    }
                    dataMap.clear();
                    dataMap.put("sortType", sortType4);
                    dataMap.put("windowPosition", "" + windowPosition);
                    dataMap.put("tab", "4");
                    cell.postLiveData("sortData", Map.class, dataMap);

                    resetTopTabStatus(false, txt_all, view_all);
                    resetTopTabStatus(false, txt_qa, view_qa);
                    resetTopTabStatus(false, txt_shaidan, view_shaidan);
                    resetTopTabStatus(true, txt_subject, view_subject);
                }
                break;
        }
        // Every tap that reaches the end of the switch is tracked once, whether or not a tab
        // changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the chosen order for whichever tab is current and posts it. Position 0 means
     * "BestNew" and any other position means "ReplyNew". A currentPage outside 0 to 2 falls
     * through to tab 4. Example: on tab 1, choosing position 1 sets sortType2 to "ReplyNew" and
     * posts {windowPosition=1, sortType=ReplyNew, tab=2}.
     */
    @Override
    public void onSelect(int position) {
        windowPosition = position;
        dataMap.clear();
        dataMap.put("windowPosition", "" + windowPosition);
        if (position==0){
            txt_sort.setText("最新发布");
            if (currentPage==0){
                sortType1="BestNew";
                dataMap.put("sortType", sortType1);
                dataMap.put("tab", "1");
            }else if(currentPage==1){
                sortType2="BestNew";
                dataMap.put("sortType", sortType2);
                dataMap.put("tab", "2");
            }else if(currentPage==2){
                sortType3="BestNew";
                dataMap.put("sortType", sortType3);
                dataMap.put("tab", "3");
            }else {
                sortType4="BestNew";
                dataMap.put("sortType", sortType4);
                dataMap.put("tab", "4");
            }
        }else {
            txt_sort.setText("最新回复");
            if (currentPage==0){
                sortType1="ReplyNew";
                dataMap.put("sortType", sortType1);
                dataMap.put("tab", "1");
            }else if(currentPage==1){
                sortType2="ReplyNew";
                dataMap.put("sortType", sortType2);
                dataMap.put("tab", "2");
            }else if(currentPage==2){
                sortType3="ReplyNew";
                dataMap.put("sortType", sortType3);
                dataMap.put("tab", "3");
            }else {
                sortType4="ReplyNew";
                dataMap.put("sortType", sortType4);
                dataMap.put("tab", "4");
            }
        }
        // cell is non-null here, because onClick only opens the sort window after a cell is bound.
        cell.postLiveData("sortData", Map.class, dataMap);
    }

    @Override
    public void onDismiss() {
        txt_sort.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray33));
        xiala.setTextColor(getResources().getColor(R.color.gray_99));
        xiala.setText(getResources().getString(R.string.icon_font_down_arrow_solid));
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Keeps the cell for later posts and applies the tab-hiding flag. Hiding only goes one way
        // here: a false flag does not make the tabs visible again.
        this.cell = cell;
        if (cell instanceof BBSCarSortCell) {
            BBSCarSortCell carSortCell = (BBSCarSortCell) cell;
            isShowTab = carSortCell.isShowTab;
        }
        if (isShowTab) {
            lyt_all.setVisibility(GONE);
            lyt_qa.setVisibility(GONE);
            lyt_shaidan.setVisibility(GONE);
            lyt_subject.setVisibility(GONE);
        }
        bindData();
    }

    public void bindData() {

    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    public void cellInitialized(BaseCell cell) {

    }

}
