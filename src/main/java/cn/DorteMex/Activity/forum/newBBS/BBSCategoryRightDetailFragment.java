/*
 * Shows the right-hand pane of a two-level category picker as a two-column grid in which each
 * parent category is a full-width title row followed by its children. initData flattens the
 * "right" argument list into categoryList, which the adapter and ItemHeaderDecoration share.
 * selectIndex scrolls so that a given flat position reaches the top of the list; jumps to an item
 * below the screen are finished by the scroll listener through the scrollPending flag. Check
 * changes from the decoration are handed to the listener given in setCheckListener.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.BBSCategoryAct;
import cn.DorteMex.Activity.forum.adapter.BBSCategoryRightDetailAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.CheckListener;
import cn.DorteMex.Activity.forum.adapter.rvHelper.ItemHeaderDecoration;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.mvp.base.BaseRightDetailFragment;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BBSCategoryRightDetailFragment extends BaseRightDetailFragment implements CheckListener {

    private RecyclerView recyclerView;
    private BBSCategoryRightDetailAdapter adapter;
    private GridLayoutManager layoutManager;
    private ItemHeaderDecoration itemDecoration;
    private List<BBSCategoryBean> categoryList = new ArrayList<>();
    private boolean scrollPending = false;
    private int mIndex = 0;
    /**
     * Must be set before initView, because initViews hands the value to the decoration at that
     * moment; a later call only changes where onCheckChanged forwards.
     */
    private CheckListener checkListener;
    boolean toCreateTopic;


    @Override
    protected void initView(View view) {
        findViews(view);
        initViews();
    }

    private void initViews() {
        toCreateTopic = getArguments().getBoolean("toCreateTopic");
        layoutManager = new GridLayoutManager(context, 2);
        // Title rows take both spans and children one each, so a parent with three children
        // becomes a full-width row, then a row of two, then a row of one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return categoryList.get(position).isTitle() ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.invalidateItemDecorations();
        adapter = new BBSCategoryRightDetailAdapter(context, categoryList,toCreateTopic);
        recyclerView.setAdapter(adapter);
        itemDecoration = new ItemHeaderDecoration(context, categoryList);
        recyclerView.addItemDecoration(itemDecoration);
        itemDecoration.setCheckListener(checkListener);
    }

    @Override
    public void onCheckChanged(int index, boolean checked) {
        checkListener.onCheckChanged(index, checked);
    }

    /**
     * stopScroll ends any fling first, so the visible range that scrollToPosition reads does not
     * shift under it.
     */
    public void selectIndex(int index) {
        mIndex = index;
        recyclerView.stopScroll();
        scrollToPosition(mIndex);
    }

    private void scrollToPosition(int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        String.valueOf(firstItem);
        String.valueOf(lastItem);
        // The case is chosen by where n sits relative to the visible range. With first 10 and last
        // 18: n = 5 jumps straight there. n = 13 takes child 13 - 10 = 3 and scrolls up by its
        // top, so item 13 reaches the top. n = 30 only brings the item into view, so scrollPending
        // lets the listener finish the move.
        if (n <= firstItem) {
            //如果跳转位置在firstItem 之前(滑出屏幕的情况)，可以直接跳转
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem){
            //如果要跳转的位置在屏幕内（firstItem 与 lastItem 之间），则执行scrollBy来移动滚动条的位置，
            // RecyclerView的scrollBy(x,y)方法中，x,y是移动的像素大小。
            // 因为这里是竖直列表，所以x为0就行。y是要移动多少像素。
            String positions = n + "VS" + firstItem;
            //n-> 为要滑到的子项位置， firstItem->现在第一项子项，相减即为到达目标子项需要跨过多少子项
            int movetoPos = n-firstItem;
            //获取即将跳到哪一个子项，
            View child = recyclerView.getChildAt(movetoPos);
            //然后获取子项的top，即距离列表最上边的距离
            int top = child.getTop();
            String.valueOf(top);
            //调用scrollBy（0，top）就能往上移动top个像素了。
            recyclerView.scrollBy(0,top);
        } else{
            //跳转位置在lastItem 之后(不在屏幕内)，先直接跳转并标记scrollPending，在滚动回调里进行最终定位。
            recyclerView.scrollToPosition(n);
            scrollPending = true;
        }
    }

    /**
     * Uses adapter and itemDecoration, so initView must have run first; without a non-empty
     * "right" list the host activity is finished.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        ArrayList<BBSCategoryBean> list = bundle != null ? (ArrayList<BBSCategoryBean>) bundle.getSerializable("right") : null;
        if (list == null || list.isEmpty()){
            getActivity().finish();
            return;
        }

        // For [A{a1,a2}, B{b1}] the flat list is [A, a1, a2, B, b1], with index tags 0,0,0,1,1 and
        // each titleName set to the parent's name. The beans from the argument are changed in
        // place and added as they are.
        for (int i = 0; i < list.size(); i++) {
            BBSCategoryBean BBSCategoryBean = list.get(i);
            BBSCategoryBean.setTitle(true);
            BBSCategoryBean.setTitleName(list.get(i).getName());
            BBSCategoryBean.setIndexTag(String.valueOf(i));
            categoryList.add(BBSCategoryBean);
            List<BBSCategoryBean> beans = list.get(i).getChildren();
            for (int j = 0; j < beans.size(); j++) {
                BBSCategoryBean BBSCategoryBean2 = beans.get(j);
                BBSCategoryBean2.setIndexTag(String.valueOf(i));
                BBSCategoryBean2.setTitleName(list.get(i).getName());
                categoryList.add(BBSCategoryBean2);
            }
        }
        adapter.notifyDataSetChanged();
        itemDecoration.setCategories(categoryList);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnScrollListener(new RecyclerViewListener());
    }

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // Both callbacks cast the host to BBSCategoryAct and clear its isMoved on every scroll
            // event, so this fragment works only inside that activity.
            BBSCategoryAct act = (BBSCategoryAct) getActivity();
            act.isMoved = false;
            // Whichever callback first sees the flag finishes the move: onScrolled snaps with
            // scrollBy, while this one waits for state 0 (idle) and uses smoothScrollBy. Both
            // clear the flag so the move runs once, and both skip it when the target is not among
            // the laid-out children.
            if (scrollPending && newState == 0) {
                scrollPending = false;
                int n = mIndex - layoutManager.findFirstVisibleItemPosition();
                String.valueOf(n);
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    String.valueOf(top);
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            BBSCategoryAct act = (BBSCategoryAct) getActivity();
            act.isMoved = false;
            if (scrollPending) {
                scrollPending = false;
                int n = mIndex - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click only reports to SensorsData and does nothing else.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.rv_right_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bbs_category_detail;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
