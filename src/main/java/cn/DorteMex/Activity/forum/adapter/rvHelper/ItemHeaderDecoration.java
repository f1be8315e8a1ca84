/*
 * Draws a sticky group header over a grid of forum categories and reports the group of the first
 * visible item to a CheckListener. On each onDrawOver it reads the first visible position from the
 * layout manager, which must be a GridLayoutManager, and takes that item's index tag. When the
 * next item begins a new group, it shifts the header up so the next group pushes it out.
 * drawHeader inflates item_bbs_category_title again each frame, measures it against the
 * RecyclerView and draws it onto the canvas. selectedTag is static, so all instances share it, and
 * setCategories must keep the list the same as the adapter's, since positions index into it.
 */
package cn.DorteMex.Activity.forum.adapter.rvHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.BBSSortPlateActivity;
import cn.DorteMex.Activity.forum.adapter.listener.CheckListener;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Item Header分组管理(Grid 情况下)
 */

public class ItemHeaderDecoration
        extends RecyclerView.ItemDecoration {

    private List<BBSCategoryBean> categories;

    /**
     * 30dp in pixels; at a density of 3.0 it is 90px. It is the push-up threshold, and the exact
     * header height when the layout params give a fixed height.
     */
    private int headerHeight;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Index tag of the last reported group, starting at "0". Changed tags are passed through
     * Integer.valueOf, so each tag must be a decimal integer string.
     */
    public static String selectedTag = "0";

    /**
     * Must be set before a draw sees a tag change, because onDrawOver calls it directly.
     */
    private CheckListener checkListener;

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public ItemHeaderDecoration(Context context, List<BBSCategoryBean> categories) {
        this.categories = categories;
        Paint mPaint = new Paint();
        headerHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()));
        mPaint.setTextSize((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics())));
        mPaint.setAntiAlias(true);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView rv, RecyclerView.State state) {
        int count = categories.size();

        // This value is the span size of the first visible item, and only a span of 1 allows the
        // push-up shift. Casting to LinearLayoutManager works because GridLayoutManager extends
        // it.
        int position = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        int realPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = String.valueOf(realPosition);
        tag = categories.get(realPosition).getIndexTag();
        // Expects the first visible position to index into categories and to have a laid-out
        // holder.
        View boundView = rv.findViewHolderForLayoutPosition(realPosition).itemView;
        boolean flag = false;

        if (count >= 2 && realPosition + 1 < count &&
                !TextUtils.equals(categories.get(realPosition).getIndexTag(), categories.get(realPosition + 1).getIndexTag())) { //判断是否为最后一个分组内
            // 显示最底下的 item 就重新绘制 头部
            tag = categories.get(realPosition).getIndexTag();
            // h is the bottom edge of the first visible item. With headerHeight 90, a top of -40
            // and a height of 100, h is 60. The canvas then moves by 60 - 90 = -30, so the
            // header's bottom lines up with the end of the group.
            int h = boundView.getHeight() + boundView.getTop();
            String name = String.valueOf(h);
            if (position == 1 && h < headerHeight) {
                flag = true;
                c.save();
                c.translate(0, h - headerHeight);
            }
        }
        drawHeader(rv, realPosition, c);
        // Restore runs only when the save and translate above ran, so saves and restores stay
        // paired.
        if (flag) {
            c.restore();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(tag).append("VS").append(selectedTag);
        String s = builder.toString();
        // Only a changed tag notifies the listener, so scrolling within one group triggers no
        // repeated calls.
        if (!TextUtils.equals(tag, selectedTag)) {
            selectedTag = tag;
            Integer integer = Integer.valueOf(selectedTag);
            checkListener.onCheckChanged(integer, false);
        }
    }

    public ItemHeaderDecoration setCategories(List<BBSCategoryBean> categories) {
        this.categories = categories;
        return this;
    }

    /**
     * Lets other code set the shared tag, so the next draw does not report a group that is already
     * selected.
     */
    public static void setSelectedTag(String selectedTag) {
        ItemHeaderDecoration.selectedTag = selectedTag;
    }

    /**
     * 绘制Header布局
     */
    private void drawHeader(RecyclerView rv, int layoutPosition, Canvas c) {
        //绘制该固定的header view
        final View headerView = inflater.inflate(R.layout.item_bbs_category_title, rv, false);
        // The root is set GONE, which View.draw does not check, so the header is drawn
        // anyway; the title is made visible inside its parent's layout.
        headerView.setVisibility(View.GONE);
        TextView titleView = (TextView) headerView.findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        TextView changeCar = (TextView) headerView.findViewById(R.id.tv_change_car);
        changeCar.setVisibility(View.GONE);

        titleView.getPaint().setFakeBoldText(true);
        // The header text is the title name of the item at that position.
        titleView.setText(categories.get(layoutPosition).getTitleName());

        // The change-car link shows at positions 0 and 1 unless that item's id is 0. Its handler
        // opens BBSSortPlateActivity with id 3429 and finishes the host, so context must be an
        // Activity.
        if (layoutPosition == 0 || layoutPosition == 1) {
            if (categories.get(layoutPosition).getId() == 0) {
                changeCar.setVisibility(View.GONE);
            } else {
                changeCar.setVisibility(View.VISIBLE);
            }
        } else {
            changeCar.setVisibility(View.GONE);

        }
        changeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                context.startActivity(new Intent(context, BBSSortPlateActivity.class).putExtra("id", 3429).putExtra("name", "车型"));
                ((Activity) context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // Falls back to MATCH_PARENT width and WRAP_CONTENT height when the inflated view has no
        // params.
        ViewGroup.MarginLayoutParams param = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (param == null) {
            param = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(param);
        }
        headerView.setLayoutParams(param);
        int widthSpec;
        int heightSpec;

        // Width spec: MATCH_PARENT gives exactly the RecyclerView's inner width, WRAP_CONTENT
        // gives at most that width, and a fixed value gives exactly that value. For a width of
        // 1080 with 24px padding on each side, the inner width is 1032.
        if (param.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getWidth() - rv.getPaddingLeft()
                    - rv.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (param.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View
                    .MeasureSpec
                    .makeMeasureSpec(rv.getWidth() - rv.getPaddingLeft()
                            - rv.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(param.width, View
                    .MeasureSpec.EXACTLY);
        }


        // Height follows the same rules, except that a fixed height uses headerHeight instead of
        // param.height.
        if (param.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(rv.getHeight() - rv.getPaddingTop()
                    - rv.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (param.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(rv.getHeight() - rv.getPaddingTop()
                    - rv.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View
                    .MeasureSpec.EXACTLY);
        }

        // The view is measured, then laid out at the RecyclerView's padding origin. Without that
        // layout, draw would paint a view of zero size.
        headerView.measure(widthSpec, heightSpec);
        headerView.layout(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingLeft
                () + headerView.getMeasuredWidth(), rv.getPaddingTop() + headerView
                .getMeasuredHeight());
        headerView.draw(c);
    }

}
