/*
 * Loads the boards under the board id passed in the intent through the presenter. It tags each
 * board with the uppercase first letter of its name's pinyin, or "#", sorts by that letter, and
 * lists them with a letter sidebar that jumps to the first item of a letter. setUpView must run
 * before setUpData, because it reads the "id", "name" and "toCreateTopic" extras that
 * loadCarModels and the title depend on. Results come back through getBBSCarModels. A board with
 * children reopens this screen one level down, and a leaf is either reported over EventBus for
 * topic creation or opened in BBSCarDetailActivity.
 */
package cn.DorteMex.Activity.forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.forum.adapter.BBSSortAdapter;
import cn.DorteMex.Activity.forum.contract.CarModelContract;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSCarModelsPresenter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.PinyinUtils;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.widget.SideBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.DorteMex.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BBSSortPlateActivity extends BaseCommonActivity<CarModelContract.Presenter> implements CarModelContract.View {
    /**
     * Holds the sorted list the ListView shows. Item clicks and the sidebar both look up positions
     * in it, so its order must match what is on screen.
     */
    BBSSortAdapter sortAdapter;
    /**
     * 显示字母
     */
    private TextView plate_dialog;
    TextView plate_catalog;
    /**
     * 右侧快速索引
     */
    private SideBar plate_sidebar;
    /**
     * 列表
     */
    private ListView plate_list_view;
    private TextView found_public_title;
    private TextView found_public_cancel;
    /**
     * Board whose children are loaded. It is read from the "id" extra in setUpView and is 0 when
     * the extra is absent.
     */
    private int        id;
    private String     name;
    /**
     * When true, picking a leaf reports it for topic creation instead of opening its detail page.
     * It is passed on to each deeper level so it survives nesting.
     */
    private boolean    toCreateTopic;
    private FrameLayout  list_layout;
    private LinearLayout list_is_null;
    private LinearLayout divider_is_null;
    private TextView     list_is_null_text;
    private LinearLayout click_to_refresh;
    private ProgressBar  refresh_progress;
    private ImageView    single_image;

    private BBSSortPlateActivity.PinyinComparator     pinyinComparator;
    PriviRaDetailModel car;
    /**
     * Vehicle ID of the default car from ModelsManager, or "" when there is none.
     */
    String carVehicleID = "";

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.bbs_sort_plates);
    }

    @Override
    protected void setUpData() {
        // Uses id as set by setUpView; if this ran first, the request would go out for 0.
        presenter.loadCarModels(id);
    }

    @Override
    protected void setUpView() {
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        car = ModelsManager.getInstance().getDefaultCar();
        if (car != null) {
            carVehicleID = this.car.getVehicleID();
        }
        id = getIntent().getIntExtra("id", 0);
        toCreateTopic = getIntent().getBooleanExtra("toCreateTopic", false);
        name = getIntent().getStringExtra("name");
        initView();
    }

    /**
     * Rebuilt from each non-empty result before sorting.
     */
    private ArrayList<BBSCarModel> sourceDataList;

    /**
     * 为ListView填充数据
     */
    private ArrayList<BBSCarModel> filledData(List<BBSCarModel> list) {
        // Copies name, image, id and children into new models, so the presenter's objects are not
        // changed, and adds only the sort letter. The letter is the uppercased result of
        // getFirstLetter when that result is a single A–Z character. "b" becomes "B", while "3" or
        // a two-character result such as "ab" gives "#", because matches needs the whole string to
        // fit. An empty list gives an empty result.
        ArrayList<BBSCarModel> mSortList = new ArrayList<BBSCarModel>();

        for (int i = 0; i < list.size(); i++) {
            BBSCarModel sortModel = new BBSCarModel();
            sortModel.setName(list.get(i).getName());
            sortModel.setImage_url(list.get(i).getImage_url());
            sortModel.setId(list.get(i).getId());
            sortModel.setChildren(list.get(i).getChildren());
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getFirstLetter(list.get(i).getName());
            String sortString = pinyin.toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString);
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private List<BBSCarModel> bbsNewPlateCategories = new ArrayList<>();

    /**
     * Sends a tracking event for the chosen board. Values are stored as strings, so a null
     * boardName is sent as "null". A JSONException is only logged, and the event still goes out
     * with whatever properties were put before it.
     */
    private void forum_add_car(String action, int boardId, String boardName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", action + "");
            properties.put("boardId", boardId + "");
            properties.put("boardName", boardName + "");
        } catch (JSONException e) {
            StringUtils.logError(e, StringUtils.newBuilder("forum_add_car :"));
        }
        TuHuLog.getInstance().trackEvent(this, BaseActivity.PreviousClassName, "BBSAct", "forum_add_car",
                properties.toString());
    }

    private void initView() {
        // Must exist before the first result arrives, since getBBSCarModels sorts with it.
        pinyinComparator = new PinyinComparator();

        found_public_title = (TextView) findViewById(R.id.found_public_title);
        list_layout = (FrameLayout) findViewById(R.id.list_layout);
        list_is_null = (LinearLayout) findViewById(R.id.list_is_null);
        divider_is_null = (LinearLayout) findViewById(R.id.divider_is_null);
        list_is_null_text = (TextView) findViewById(R.id.list_is_null_text);
        click_to_refresh = (LinearLayout) findViewById(R.id.click_to_refresh);
        // Retry swaps the image for the spinner and reloads the same board. single_image and
        // refresh_progress are assigned below, and this works because the listener runs only on a
        // click after initView returns.
        click_to_refresh.setOnClickListener(view -> {
            single_image.setVisibility(View.GONE);
            refresh_progress.setVisibility(View.VISIBLE);
            presenter.loadCarModels(id);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        single_image = (ImageView) findViewById(R.id.single_image);
        refresh_progress = (ProgressBar) findViewById(R.id.refresh_progress);

        found_public_title.setText(StringUtil.safeText(name));
        found_public_cancel = (TextView) findViewById(R.id.found_public_cancel);
        found_public_cancel.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        Drawable drawable = getResources().getDrawable(R.drawable.close_x);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set here from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        found_public_cancel.setCompoundDrawables(drawable, null, null, null);

        plate_list_view = (ListView) findViewById(R.id.plate_list_view);
        plate_list_view.setOnItemClickListener((adapterView, view, i, l) -> {
            // The click position indexes the adapter's list directly, since no header views are
            // added here.
            BBSCarModel model = sortAdapter.getList().get(i);
            if (model != null) {
                // These locals shadow the fields of the same name and refer to the tapped item.
                int id = model.getId();
                String name = model.getName();
                if (model.hasChildNode()) {//有子节点
                    // Opens a fresh copy of this screen for the child board and finishes this one,
                    // so Back from the child skips this level.
                    startActivity(new Intent(BBSSortPlateActivity.this, BBSSortPlateActivity.class).putExtra("id", id)
                            .putExtra("name", name).putExtra("toCreateTopic", toCreateTopic));
                    finish();
                } else {//是子节点
                    // For topic creation, the leaf's id, name and 1 go to EventBus listeners;
                    // otherwise the detail page gets the id as "TYPE_ID". Both paths then leave
                    // this screen through onBackPressed.
                    if (toCreateTopic) {
                        forum_add_car("click", id, name);
                        EventBus.getDefault().post(new BBSEventBusInfo(id, name, 1));
                    } else {
                        startActivity(new Intent(BBSSortPlateActivity.this, BBSCarDetailActivity.class).putExtra("TYPE_ID",
                                id));
                    }
                    onBackPressed();
                }
            }
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        });

        plate_catalog = (TextView) findViewById(R.id.plate_catalog);
        plate_dialog = (TextView) findViewById(R.id.plate_dialog);
        plate_sidebar = (SideBar) findViewById(R.id.plate_sidebar);
        plate_sidebar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            int position = sortAdapter.getPositionForSection((s.charAt(0)));
            // -1 means no item starts with that letter, and the list stays where it is.
            if (position != -1) {
                plate_list_view.setSelection(position);
            }
        });
        plate_list_view.setOnScrollListener(new PlateScrollListener(this));
        sortAdapter = new BBSSortAdapter(this, 3);
        plate_list_view.setAdapter(sortAdapter);
    }

    @Override
    public void getBBSCarModels(List<BBSCarModel> list, String errorMsg) {
        // A null or empty result shows the empty view with the retry image and stops the spinner,
        // leaving list_layout as it was.
        if (list == null || list.isEmpty()) {
            single_image.setVisibility(View.VISIBLE);
            refresh_progress.setVisibility(View.GONE);
            list_is_null.setVisibility(View.VISIBLE);
        } else {
            list_layout.setVisibility(View.VISIBLE);
            list_is_null.setVisibility(View.GONE);
            divider_is_null.setVisibility(View.GONE);
            bbsNewPlateCategories = list;
            if (bbsNewPlateCategories == null || bbsNewPlateCategories.size() <= 0) {
                divider_is_null.setVisibility(View.VISIBLE);
                list_is_null_text.setText("此页面暂无数据");
            } else {
                // Collections.sort is stable, so boards with the same letter keep the order the
                // presenter gave.
                sourceDataList = filledData(bbsNewPlateCategories);
                // 根据a-z进行排序源数据
                Collections.sort(sourceDataList, pinyinComparator);
                sortAdapter.addList(sourceDataList);
                sortAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected CarModelContract.Presenter createPresenter() {
        return new BBSCarModelsPresenter(this);
    }

    /**
     * Orders by sort letter: "@" first, "#" last, and the rest by String.compareTo. For "B"
     * against "#", the second check returns -1, so "B" comes first. For "#" against "A", the third
     * check returns 1.
     */
    class PinyinComparator implements Comparator<BBSCarModel> {

        @Override
        public int compare(BBSCarModel o1, BBSCarModel o2) {
            // Equal letters tie even when both are "@" or "#", so the special checks below only
            // ever see two different letters.
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            }
            if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

    @Override
    public void showDialog(boolean b) {

    }
}
