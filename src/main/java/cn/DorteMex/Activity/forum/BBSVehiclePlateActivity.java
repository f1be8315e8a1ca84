/*
 * Shows a two-pane picker of car brands. The presenter's list is copied, each copy gets an
 * uppercase first-letter key from PinyinUtils, and the copies are sorted into sourceDataList,
 * which fills the left column. filterData then flattens them into rightDataList for a two-column
 * grid on the right: per brand, one header row, one "全部车系" row and its child rows. Tapping a left
 * row computes the matching grid index and scrolls there. Scrolling the grid reads each row's
 * parent position back to highlight and center the left row and retitle the page. Picking a model
 * either posts a sticky event and closes, when launched with toCreateTopic, or opens a detail
 * page.
 */
package cn.DorteMex.Activity.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.forum.adapter.BBSVehiclePlateAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSVehiclePlateItemAdapter;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.contract.CarModelContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSCarModelsPresenter;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.PinyinUtils;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routed at "/bbs/cars"; setUpView reads the int "id" extra and passes it to every loadCarModels
 * call.
 */
@Router(value = "/bbs/cars", intParams = {"id"})
public class BBSVehiclePlateActivity extends BaseCommonActivity<CarModelContract.Presenter>
    implements CarModelContract.View, View.OnClickListener,
    BBSVehiclePlateAdapter.PlateClickListener, BBSVehiclePlateItemAdapter.PlateItemClickListener {

  // Sorted brand copies, one per left row; each index here is the parentPosition stored on that
  // brand's grid rows.
  private ArrayList<BBSCarModel> sourceDataList = new ArrayList<>();
  // Flattened grid rows, rebuilt only by filterData: header (isParent), "全部车系" entry, then
  // children, for each brand in sourceDataList order.
  private ArrayList<BBSCarModel> rightDataList = new ArrayList<>();
  private BBSVehiclePlateAdapter vehiclePlateAdapter;
  private BBSVehiclePlateItemAdapter vehiclePlateItemAdapter;

  private Dialog mDialog;

  private LinearLayout click_to_refresh, list_is_null, divider_is_null;

  //车型分类
  private PinyinComparator pinyinComparator;
  // Last list received from the presenter, kept as given before filterData copies it.
  private List<BBSCarModel> bbsNewPlateCategories = new ArrayList<>();
  private RecyclerView recycler_vehicle_line, recycler_vehicle_line_item;
  private LinearLayoutManager mListLinearLayoutManager, mItemLinearLayoutManager;
  // Brand group id from the intent, 0 when the extra is absent.
  private int id;

  // Index into sourceDataList of the highlighted left row, set by taps and by grid scrolling.
  private int currenPosition = 0;
  private int selection = 0;
  int screenHeight;
  private TextView title;
  private IconFontTextView txt_back;
  // Chooses what onItemClick does: return the pick via EventBus, or open the detail page.
  private boolean toCreateTopic;
  private GridLayoutManager gridLayoutManager;

  @Override
  protected void setUpContentView() {
    setContentView(cn.DorteMex.android.R.layout.activity_vehicle_plate);
  }

  @Override
  protected void setUpData() {
    // The dialog shown here is dismissed by getBBSCarModels when it receives a non-empty list, or
    // by onPause and onDestroy.
    if (mDialog != null) {
      mDialog.show();
    }
    presenter.loadCarModels(id);
  }

  @Override
  protected void setUpView() {
    setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
    StatusBarUtil.applyStatusBarStyle(this);
    id = getIntent().getIntExtra("id", 0);
    toCreateTopic = getIntent().getBooleanExtra("toCreateTopic", false);
    initView();
    setListener();
  }

  @Override
  protected CarModelContract.Presenter createPresenter() {
    return new BBSCarModelsPresenter(this);
  }

  private void initView() {
    if (mDialog == null) {
      mDialog = DialogHelper.createLoadingDialog(this);
    }
    // Stores the caller's class name in BaseActivity.PreviousClassName for the tracking call in
    // forum_add_car.
    getPreviousClassName();
    screenHeight = getResources().getDisplayMetrics().heightPixels;

    pinyinComparator = new PinyinComparator();

    title = (TextView) findViewById(R.id.title);
    txt_back = (IconFontTextView) findViewById(cn.DorteMex.android.R.id.txt_back);
    recycler_vehicle_line = (RecyclerView) findViewById(cn.DorteMex.android.R.id.recycler_vehicle_line);
    recycler_vehicle_line_item = (RecyclerView) findViewById(cn.DorteMex.android.R.id.recycler_vehicle_line_item);
    list_is_null = (LinearLayout) findViewById(cn.DorteMex.android.R.id.list_is_null);
    click_to_refresh = (LinearLayout) findViewById(cn.DorteMex.android.R.id.click_to_refresh);
    divider_is_null = (LinearLayout) findViewById(cn.DorteMex.android.R.id.divider_is_null);

    mListLinearLayoutManager = new LinearLayoutManager(this);
    recycler_vehicle_line.setLayoutManager(mListLinearLayoutManager);
    vehiclePlateAdapter = new BBSVehiclePlateAdapter(this);
    recycler_vehicle_line.setAdapter(vehiclePlateAdapter);

    vehiclePlateItemAdapter = new BBSVehiclePlateItemAdapter(this);
    vehiclePlateItemAdapter.setOnItemClickListener(this);

    mItemLinearLayoutManager = new LinearLayoutManager(this);
    gridLayoutManager = new GridLayoutManager(this, 2);
    // Header rows fill both columns, so a brand's remaining rows run two per line under it. This
    // reads rightDataList, which stays empty until data arrives.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return rightDataList.get(position).isParent() ? 2 : 1;
      }
    });
    recycler_vehicle_line_item.setLayoutManager(gridLayoutManager);
    recycler_vehicle_line_item.setAdapter(vehiclePlateItemAdapter);
  }

  /**
   * 右侧联动 左侧列表滚动到中心
   */
  private void moveToCenter(int n) {
    //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的高度，从而进行移动居中
    View childAt = recycler_vehicle_line.getChildAt(n - mListLinearLayoutManager.findFirstVisibleItemPosition());
    // getChildAt returns null when row n is off screen, and then the list is not scrolled.
    if (childAt != null) {
      // Distance from the list's vertical middle to the row's top. For example, with top 900 and
      // list height 1200, it scrolls 300 px so the row's top lands at 600.
      int y = childAt.getTop() - recycler_vehicle_line.getHeight() / 2;
      recycler_vehicle_line.smoothScrollBy(0, y);
    }
  }

  private void setListener() {
    txt_back.setOnClickListener(this);
    click_to_refresh.setOnClickListener(this);
    vehiclePlateAdapter.setItemClickListener(this);
    recycler_vehicle_line_item.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private int scrollState;
      private int firstVisiblePosition;

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //记录当前滚动状态
        scrollState = newState;
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //获取屏幕上第一个可视item的position
        firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives a negative value when the grid shows no rows, so
        // nothing is updated.
        if (firstVisiblePosition >= 0) {
          if (rightDataList.get(firstVisiblePosition) != null) {
            // Maps the first visible grid row to its brand via the parentPosition filterData set
            // on headers, "全部车系" rows and children alike.
            currenPosition = rightDataList.get(firstVisiblePosition).getParentPosition();
            title.setText(sourceDataList.get(currenPosition).getName());
            vehiclePlateAdapter.selectItem(currenPosition);
            moveToCenter(currenPosition);
          }
        } else if (firstVisiblePosition == 0) {
          currenPosition = 0;
          title.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void getBBSCarModels(List<BBSCarModel> bbsCarModels, String errorMsg) {
    // A null or empty result shows the empty-list layout and leaves the current lists unchanged.
    if (bbsCarModels != null && !bbsCarModels.isEmpty()) {
      list_is_null.setVisibility(View.GONE);
      divider_is_null.setVisibility(View.GONE);

      bbsNewPlateCategories = bbsCarModels;
      if (bbsNewPlateCategories != null && bbsNewPlateCategories.size() > 0) {
        filterData(bbsNewPlateCategories);
        // Both adapters get the same list objects that filterData refills on the next load.
        vehiclePlateAdapter.setItems(sourceDataList);
        vehiclePlateItemAdapter.setItems(rightDataList);
        if (mDialog != null && mDialog.isShowing()) {
          mDialog.dismiss();
        }
        title.setVisibility(View.VISIBLE);
        if (sourceDataList != null && sourceDataList.size() > 0) {
          title.setText(sourceDataList.get(0).getName());
        }
      } else {
        divider_is_null.setVisibility(View.VISIBLE);
      }
    } else {
      list_is_null.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showDialog(boolean show) {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case cn.DorteMex.android.R.id.txt_back:
        finish();
        break;
      case cn.DorteMex.android.R.id.click_to_refresh:
        // Retries with the same id; no loading dialog is shown on this path.
        presenter.loadCarModels(id);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismissing here keeps the loading dialog from staying attached while the page is not in
    // front.
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }

  // Used only by filterData, which sets sortLetters to a single A–Z letter or "#", so "@" never
  // comes from that path.
  class PinyinComparator implements Comparator<BBSCarModel> {

    @Override
    public int compare(BBSCarModel bbsCarModel, BBSCarModel t1) {
      // "@" always sorts first and "#" always sorts last. Everything else is ordered by its
      // letter. Equal letters, "@" and "#" included, compare as 0.
      if (bbsCarModel.getSortLetters().equals(t1.getSortLetters())) {
        return 0;
      } else if (bbsCarModel.getSortLetters().equals("@") || t1.getSortLetters().equals("#")) {
        return -1;
      } else if (bbsCarModel.getSortLetters().equals("#") || t1.getSortLetters().equals("@")) {
        return 1;
      } else {
        // Single uppercase letters compare alphabetically, e.g. "B" against "D" gives a negative
        // value.
        return bbsCarModel.getSortLetters().compareTo(t1.getSortLetters());
      }
    }
  }

  // Rebuilds both lists from scratch; clearing first lets a retry or reload replace old rows
  // instead of appending.
  private void filterData(List<BBSCarModel> bbsCarModels) {
    sourceDataList.clear();
    rightDataList.clear();
    for (int i = 0; i < bbsCarModels.size(); i++) {
      BBSCarModel bbsCarModel = new BBSCarModel();
      bbsCarModel.setName(bbsCarModels.get(i).getName());
      bbsCarModel.setImage_url(bbsCarModels.get(i).getImage_url());
      bbsCarModel.setId(bbsCarModels.get(i).getId());
      if (bbsCarModels.get(i).getChildren() != null && bbsCarModels.get(i).getChildren().size() > 0) {
        bbsCarModel.setChildren(bbsCarModels.get(i).getChildren());
      }

      // Any key that is not one uppercase letter, such as a digit, becomes "#" and sorts after Z.
      String pinyin = PinyinUtils.getFirstLetter(bbsCarModels.get(i).getName());
      String sortString = pinyin.toUpperCase();
      // 正则表达式，判断首字母是否是英文字母
      if (sortString.matches("[A-Z]")) {
        bbsCarModel.setSortLetters(sortString);
      } else {
        bbsCarModel.setSortLetters("#");
      }
      sourceDataList.add(bbsCarModel);
    }
    // Sorting must come before the second loop so each parentPosition i matches the left row
    // order.
    Collections.sort(sourceDataList, pinyinComparator);

    // Each brand adds 2 + childCount rows. With brands having 3, 0 and 2 children, brand 0 takes
    // rows 0–4, brand 1 takes rows 5–6 and brand 2 takes rows 7–10.
    for (int i = 0; i < sourceDataList.size(); i++) {
      BBSCarModel parent = new BBSCarModel();
      parent.setName(sourceDataList.get(i).getName());
      parent.setImage_url(sourceDataList.get(i).getImage_url());
      parent.setId(sourceDataList.get(i).getId());
      parent.setParent(true);
      parent.setParentPosition(i);
      rightDataList.add(parent);

      BBSCarModel overall = new BBSCarModel();
      // The extra entry carries the brand's own id and image, so picking it selects the whole
      // brand.
      overall.setName("全部车系");
      overall.setId(sourceDataList.get(i).getId());
      overall.setImage_url(sourceDataList.get(i).getImage_url());
      overall.setParentPosition(i);
      overall.setParentName(sourceDataList.get(i).getName());
      rightDataList.add(overall);

      if (sourceDataList.get(i).getChildren() != null && sourceDataList.get(i).getChildren().size() > 0) {
        for (int j = 0; j < sourceDataList.get(i).getChildren().size(); j++) {
          sourceDataList.get(i).getChildren().get(j).setParentPosition(i);
        }
        rightDataList.addAll(sourceDataList.get(i).getChildren());
      }
    }
  }

  @Override
  public void itemClick(int position) {
    currenPosition = position;
    // Index of the brand's header in rightDataList: two fixed rows per earlier brand plus their
    // children. In the 3/0/2 example, position 2 gives 2*2 + 3 + 0 = 7, which is brand 2's header
    // row.
    int count = position * 2;
    for (int j = 0; j < position; j++) {
      if (sourceDataList.get(j).getChildren() != null && sourceDataList.get(j).getChildren().size() > 0) {
        count = count + sourceDataList.get(j).getChildren().size();
      }
    }
    vehiclePlateAdapter.selectItem(position);
    title.setText(sourceDataList.get(currenPosition).getName());
    // The first header scrolls flush to the top. Any other header is placed with its top 92 dp
    // above the grid's top edge.
    if (count == 0) {
      gridLayoutManager.scrollToPositionWithOffset(count, 0);
    } else {
      gridLayoutManager.scrollToPositionWithOffset(count, -DensityUtil.dp2px(92.0F));
    }
  }

  @Override
  public void onItemClick(int model_id, String model) {
    // The sticky post keeps the last event for subscribers that register after this page has
    // finished.
    if (toCreateTopic) {
      forum_add_car("click", model_id, model);

      EventBus.getDefault().postSticky(new BBSEventBusInfo(model_id, model, 1));
      finish();
    } else {
      // Outside topic creation, the chosen id is passed to BBSCarDetailActivity as "TYPE_ID".
      Intent intent = new Intent(BBSVehiclePlateActivity.this, BBSCarDetailActivity.class);
      intent.putExtra("TYPE_ID", model_id);
      startActivity(intent);
    }

  }

  /**
   * 点击埋点统计
   */
  private void forum_add_car(String action, int boardId, String boardName) {
    JSONObject object = new JSONObject();
    try {
      // Prefixing "" stores every value as a string; a null boardName becomes "null".
      object.put("action", "" + action);
      object.put("boardId", "" + boardId);
      object.put("boardName", "" + boardName);
    } catch (JSONException e) {
      // A JSON error is swallowed, and the event is still sent with whatever keys were added.
      e.getMessage();
    }
    // Reads the class name that getPreviousClassName stored during initView.
    TrackerManager.getInstance().trackEvent(this, BaseActivity.PreviousClassName, "BBSAct", "forum_add_car", object.toString());
  }

  /**
   * 上一个页面的名称
   */
  private void getPreviousClassName() {
    // The cast requires ActivityStack to hand back a LinkedList.
    LinkedList<Activity> activityLinked = (LinkedList<Activity>) ActivityStack.getInstance().getActivityList();
    if (activityLinked != null && !activityLinked.isEmpty()) {
      // Takes the last entry in the stack at the time initView runs; a null or empty list stores
      // "".
      BaseActivity.PreviousClassName = activityLinked.getLast().getLocalClassName();
    } else {
      BaseActivity.PreviousClassName = "";
    }
  }

}
