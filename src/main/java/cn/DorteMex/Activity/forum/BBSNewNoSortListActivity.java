/*
 * Shows the sub-boards of one forum board, reached through the /bbs/boards/sub route with an int
 * id. onCreate reads id and name from the intent, sets the close icon and title, and wires the
 * retry button. The title comes from the intent or, when that name is empty, from a getCategory
 * request with a fallback text. The list is built on the first onResume while doResume is set,
 * then filled by getData, which appends every returned plate to the adapter. Pull-to-refresh and
 * retry both reset the page state, clear the adapter and call getData again, while onLoadMore is
 * empty.
 */
package cn.DorteMex.Activity.forum;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.BaseActivityForSingleListActivity;
import cn.DorteMex.Activity.forum.adapter.BBSNoSortAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.dortemex.activityrouter.annotation.Router;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Router(value = {"/bbs/boards/sub"},intParams = "id")
public class BBSNewNoSortListActivity extends BaseActivityForSingleListActivity
    implements DataLoaderInterface {
  // Board id from the intent extra "id", 0 when absent; every request uses it.
  private int id;
  // Title text; when null or empty, it is fetched from the server.
  private String name;
  private BBSDao bbsDao;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBar(getResources().getColor(R.color.white));
    StatusBarUtil.setLightStatusBar(this);
    getIntentData();
    bbsDao = new BBSDao(this);
    // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to its
    // minimum size first.
    Drawable drawable = getResources().getDrawable(R.drawable.close_x);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    found_public_cancel.setCompoundDrawables(drawable, null, null, null);
    setTitle();
    // The retry button resets paging, empties the adapter and reloads the list.
    click_to_refresh.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View view) {
        refreshChange();
        pageUtil.reset();
        adapter.clearNotNotify(true);
        getData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  private void getIntentData() {
    id = getIntent().getIntExtra("id", 0);
    name = getIntent().getStringExtra("name");
  }

  private void setTitle() {
    if (TextUtils.isEmpty(name)) {
      // A failed response is routed to error(), which sets the fallback title "版块" (board). A
      // successful response whose object is null leaves the title as it was.
      bbsDao.getCategory(id, new Iresponse() {
        @Override public void getRes(Response response) {
          if (response.isSuccessful()) {
            BBSPlate bbsCategory = response.getObject("data", new BBSPlate());
            if (bbsCategory != null) {
              name = bbsCategory.getName();
              found_list_title.setText(name);
            }
          } else {
            error();
          }
        }

        @Override public void error() {
          name = "版块";
          found_list_title.setText(name);
        }
      });
    } else {
      found_list_title.setText(name);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The adapter, refresh listener and first load are set up once; clearing doResume keeps later
    // resumes from rebuilding the list.
    if (doResume) {
      initAdapter(false, new BBSNoSortAdapter(this,this), this);
      setEvent();
      pageUtil.reset();
      // A started auto refresh loads the list through its listener; only without one is it loaded
      // here, so the first page is not requested twice.
      if (!found_list_refreshLayout.autoRefresh())
        getData();
      doResume = false;
    }
  }

  private void setEvent() {
    // Pull-to-refresh does the same reset and reload as the retry button, but without
    // refreshChange.
    found_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        pageUtil.reset();
        adapter.clearNotNotify(true);
        getData();
      }
    });
  }

  // Required by DataLoaderInterface; nothing is loaded past the first result.
  @Override public void onLoadMore() {

  }

  private void getData() {
    bbsDao.getCategoryList(id, new Iresponse() {
      @Override public void getRes(Response response) {
        if (response.isSuccessful()) {
          List<BBSPlate> list = response.getList("data", new BBSPlate());
          if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
              // Every plate is given edit type 2 before the adapter receives it.
              list.get(i).setEditType(2);
            }
            adapter.addData(list);
          } else {
            // An empty or missing list shows the "no data on this page" message instead.
            isNull("此页面暂无数据");
          }
          // The refresh indicator stops on both paths: here on success, and in error() on failure,
          // which also shows the forum error state.
          found_list_refreshLayout.finishRefresh();
        } else {
          error();
        }
      }

      @Override public void error() {
        found_list_refreshLayout.finishRefresh();
        setBBSError();
      }
    });
  }
}
