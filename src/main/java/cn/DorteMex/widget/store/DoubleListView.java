package cn.DorteMex.widget.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.widget.store.adapter.BaseListAdapter;

import java.util.List;

/**
 * Two side-by-side lists for a two-level filter: tapping a left item asks the left listener for
 * the right list, tapping a right item reports it with the left item it belongs to.
 */
public class DoubleListView<LEFTD, RIGHTD> extends LinearLayout implements AdapterView.OnItemClickListener {

    private BaseListAdapter<LEFTD> mLeftAdapter;
    private BaseListAdapter<RIGHTD> mRightAdapter;
    private ListView lv_left;
    private ListView lv_right;

    private int mRightLastChecked;
    private int mLeftLastPosition;
    private int mLeftLastCheckedPosition;

    private OnLeftItemClickListener<LEFTD, RIGHTD> mOnLeftItemClickListener;
    private OnRightItemClickListener<LEFTD, RIGHTD> mOnRightItemClickListener;

    public DoubleListView(Context context) {
        this(context, null);
    }

    public DoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        lv_left = new ListView(context);
        lv_right = new ListView(context);
        for (ListView lv : new ListView[]{lv_left, lv_right}) {
            lv.setDivider(null);
            lv.setVerticalScrollBarEnabled(false);
            lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            lv.setOnItemClickListener(this);
            addView(lv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public DoubleListView<LEFTD, RIGHTD> leftAdapter(BaseListAdapter<LEFTD> leftAdapter) {
        mLeftAdapter = leftAdapter;
        lv_left.setAdapter(leftAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> rightAdapter(BaseListAdapter<RIGHTD> rightAdapter) {
        mRightAdapter = rightAdapter;
        lv_right.setAdapter(rightAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, RIGHTD> onLeftItemClickListener) {
        mOnLeftItemClickListener = onLeftItemClickListener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, RIGHTD> onRightItemClickListener) {
        mOnRightItemClickListener = onRightItemClickListener;
        return this;
    }

    public void setLeftList(List<LEFTD> list) {
        mLeftAdapter.setList(list);
    }

    public void setRightList(List<RIGHTD> list) {
        mRightAdapter.setList(list);
    }

    /**
     * Marks the left item whose right list is shown, as after a tap on it.
     */
    public void setLeftLastCheckedPosition(int position) {
        mLeftLastPosition = position;
        mLeftLastCheckedPosition = position;
        lv_left.setItemChecked(position, true);
    }

    public ListView getLeftListView() {
        return lv_left;
    }

    public ListView getRightListView() {
        return lv_right;
    }

    /**
     * Also called by code with a null view to select a left item without a tap; the left listener
     * then gets fromUser false.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mLeftAdapter == null || mRightAdapter == null) {
            return;
        }
        if (parent == lv_left) {
            mLeftLastPosition = position;
            if (mOnLeftItemClickListener != null) {
                LEFTD item = mLeftAdapter.getItem(position);
                List<RIGHTD> rightList = mOnLeftItemClickListener.provideRightList(item, position, view != null);
                mRightAdapter.setList(rightList);
                if (rightList == null || rightList.isEmpty()) {
                    mLeftLastCheckedPosition = -1;
                }
            }
            lv_right.setItemChecked(mRightLastChecked, mLeftLastCheckedPosition == position);
        } else {
            mLeftLastCheckedPosition = mLeftLastPosition;
            mRightLastChecked = position;
            if (mOnRightItemClickListener != null) {
                RIGHTD rightItem = mRightAdapter.getItem(position);
                LEFTD leftItem = mLeftLastCheckedPosition >= 0 && mLeftLastCheckedPosition < mLeftAdapter.getCount()
                        ? mLeftAdapter.getItem(mLeftLastCheckedPosition) : null;
                mOnRightItemClickListener.onRightItemClick(leftItem, rightItem);
            }
        }
    }

    public interface OnLeftItemClickListener<LEFTD, RIGHTD> {

        /**
         * @return the items to show on the right for this left item
         */
        List<RIGHTD> provideRightList(LEFTD leftItem, int position, boolean fromUser);
    }

    public interface OnRightItemClickListener<LEFTD, RIGHTD> {

        void onRightItemClick(LEFTD leftItem, RIGHTD rightItem);
    }
}
