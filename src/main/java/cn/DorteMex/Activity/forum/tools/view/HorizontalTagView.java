/*
 * Shows a horizontally scrolling row of pill-shaped category tags, one TextView per
 * CategoryTagEntity, with the selected tag drawn bold on a pink background. addTags must run
 * first: it builds the scroll view and the inner row and registers this view as the scroll
 * listener, so the measuring and scrolling code has a row to work on. A tap on another tag moves
 * currentPosition, restyles every tag, plays a short scale pulse, sends a "clickElement" event and
 * calls the listener. onMeasure and onMyScroll track how many leading tags have come into view,
 * and each time that count grows the newly revealed tags are sent once as "showElement" events.
 */
package cn.DorteMex.Activity.forum.tools.view;

import cn.DorteMex.Activity.AutomotiveProducts.View.MyHorizontalScrollView;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HorizontalTagView extends LinearLayout implements MyHorizontalScrollView.OnHorizontalScrollListener {
    private final String TAG = "HorizontalTagView";

    private MyHorizontalScrollView scroBody;
    private LinearLayout linearLayout;
    private int currentPosition = 0;
    private List<CategoryTagEntity> mTags = new ArrayList<>();
    private OnHorizontalTagClickListener mOnHorizontalTagClickListener;
    //控制数据第一次刷新的标识
    private boolean isFirstSendShenCe = false;


    private int tabScroLength = 0;//标签滑动长度
    private int maxShowTagLength;//标签可以显示的最大长度
    private int tabMaxPosition = 0;//标签显示最大长度的最大pos
    private int startPostPosition;//神策曝光埋点的起始位置
    /**
     * With startPostPosition this is a half-open range [start, last) of tag indices last sent as
     * exposures; indices below it are not sent again until addTags sets both back to 0.
     */
    private int lastPostPosition;//神策曝光埋点的最后位置
    /**
     * 12dp in pixels, used as each tag's left gap, as the row's right padding and margin, and as
     * the per-tag spacing added in the visible-width sums.
     */
    private int MARGIN_LEFT;

    private float lineHeight = 0.5f;//标签上下的空白线的高度

    public HorizontalTagView(Context context) {
        super(context);
        init();
    }

    public HorizontalTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public HorizontalTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This gray shows through the scroll view's top and bottom margins as thin lines around
        // the white row.
        setBackgroundColor(getResources().getColor(R.color.color_EEEEEE));
        MARGIN_LEFT = DensityUtil.dp2px(12);
    }

    /**
     * Casts every child to TextView, so the row must hold only the tag views built in addTags.
     */
    private void resetAllTagStatus() {
        if (linearLayout == null) return;
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            setTagStatus(textView, i == currentPosition);
        }
    }

    private void setTagStatus(TextView textView, boolean tabIsSelect) {
        if (tabIsSelect) {
            textView.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_pink_radius_20);
            textView.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.head_colors));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_gray_f5_radius_20);
            textView.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray_33));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setObjectAnim(View view) {
        // Pulses the tapped tag 1 → 1.1 → 1 on both axes over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(500);
        set.start();
    }

    public HorizontalTagView addTags(List<CategoryTagEntity> tags) {
        // An empty or null list leaves the existing tags and views in place; a non-empty list
        // rebuilds the whole scroll view; currentPosition carries over, while the exposure
        // counters start again for the new list.
        if (tags != null && tags.size() > 0) {
            isFirstSendShenCe = false;
            tabScroLength = 0;
            maxShowTagLength = 0;
            startPostPosition = 0;
            lastPostPosition = 0;
            mTags.clear();
            mTags.addAll(tags);
            removeAllViews();
            // The lineHeight margins leave strips of this view's gray background visible above and
            // below the white scroll view.
            ViewGroup.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((LayoutParams) layoutParam).topMargin = DensityUtil.dp2px(lineHeight);
            ((LayoutParams) layoutParam).bottomMargin = DensityUtil.dp2px(lineHeight);
            scroBody = new MyHorizontalScrollView(getContext());
            scroBody.setLayoutParams(layoutParam);
            scroBody.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.head_white));
            scroBody.setHorizontalScrollBarEnabled(false);
            scroBody.setScrollViewListener(this);

            ViewGroup.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) linearLayoutParams).rightMargin = MARGIN_LEFT;
            linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setPadding(0, 0, MARGIN_LEFT, 0);

            // One LayoutParams instance is shared by every tag view.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).leftMargin = DensityUtil.dp2px(12);
            for (int i = 0; i < mTags.size(); i++) {
                CategoryTagEntity categoryTagEntity = mTags.get(i);
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(params);
                textView.setTextSize(12);
                textView.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(4), DensityUtil.dp2px(12), DensityUtil.dp2px(4));
                // View ids equal the list index, starting at 0.
                textView.setId(i);
                final int tagIndex = i;
                // currentPosition is kept from the earlier list, so if it is not below the new
                // list's size no tag is drawn selected.
                setTagStatus(textView, currentPosition == tagIndex);
                textView.setOnClickListener(new OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // Tapping the selected tag again only records the autotrack click: no
                        // restyle, no event and no listener call.
                        if (currentPosition == tagIndex) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        currentPosition = tagIndex;
                        resetAllTagStatus();
                        setObjectAnim(view);
                        shenceClickElement(currentPosition);
                        if (mOnHorizontalTagClickListener != null)
                            mOnHorizontalTagClickListener.onTagClick(tagIndex);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // A null or empty name is shown as empty text.
                String tag = TextUtils.isEmpty(categoryTagEntity.getCategoryName()) ? "" : categoryTagEntity.getCategoryName();
                textView.setText(tag);
                linearLayout.addView(textView);
            }
            scroBody.addView(linearLayout);
            addView(scroBody);
        }
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public interface OnHorizontalTagClickListener {
        void onTagClick(int position);
    }

    public int getMaxShowTagLength() {
        return maxShowTagLength;
    }

    public List<CategoryTagEntity> getmTags() {
        return null == mTags ? new ArrayList<>() : mTags;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: width 300px, MARGIN_LEFT 36px, tags 100px wide: sums go 0→136→272→408, so tags
        // 0–2 count as visible (the third only partly) and maxShowTagLength becomes 3.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        //重新计算标签显示最大长度
        if (null != linearLayout && linearLayout.getChildCount() > 0) {
            //初始化标签长度
            tabMaxPosition = 0;
            //重新计算标签显示的最大长度
            for (int i = 0; i < mTags.size(); i++) {
                // tabScroLength is only reset in addTags and onMyScroll, so once an earlier pass
                // has pushed it past the width, later passes add nothing and leave tabMaxPosition
                // at 0.
                if (tabScroLength < viewWidth) {
                    tabMaxPosition = i;
                    View childAt = linearLayout.getChildAt(i);
                    tabScroLength += MARGIN_LEFT + childAt.getMeasuredWidth();
                }
            }
            //用于比较的最大长度
            if (maxShowTagLength < tabMaxPosition + 1) {
                maxShowTagLength = tabMaxPosition + 1;
            }
            //初始化曝光埋点的位置数据

            count = 0;
            //检查神策曝光标签的坐标
            if (maxShowTagLength >= mTags.size()) {
                //如果最大标签长度大于刷新的标签长度，则上报最大的展示标签
                lastPostPosition = mTags.size();
            } else {
                //标签数据的最大长度获取完毕后，使用这个值
                lastPostPosition = maxShowTagLength;
            }
            int startIndex = startPostPosition;
            int lastIndex = lastPostPosition;

            // Only the first measure pass after addTags sends exposures; later passes just update
            // the counters.
            if (!isFirstSendShenCe) {
                isFirstSendShenCe = true;
                //发送第一次的埋点
                sendShenCeAll(startIndex, lastIndex);
            }
        }
    }

    @Override
    public void onMyScroll(int l, int t, int oldl, int oldt) {
        //每次滚动重新计算能够显示的最大标签数
        int right = l + getWidth();
        // Restarting the sum at zero makes each scroll recount visible tags from the first one.
        tabScroLength = 0;
        for (int i = 0; i < mTags.size(); i++) {
            if (tabScroLength < right) {
                tabMaxPosition = i;
                // Uses linearLayout without a null check; the listener is only set in addTags
                // after the row exists, and the row has one child per entry in mTags.
                View childAt = linearLayout.getChildAt(i);
                tabScroLength += MARGIN_LEFT + childAt.getMeasuredWidth();
            }
        }
        //用于比较的最大长度
        if (maxShowTagLength < tabMaxPosition + 1) {
            maxShowTagLength = tabMaxPosition + 1;
        }
        int startIndex = 0;
        int lastIndex = 0;

        // Sends only when more tags are visible than already reported: lastPostPosition 3 and a
        // scroll that reveals tags up to maxShowTagLength 5 sends indices 3 and 4, then stores
        // 3..5 as the range.
        if (maxShowTagLength > lastPostPosition) {
            startPostPosition = lastPostPosition;
            if (maxShowTagLength <= mTags.size()) {
                //如果最大标签长度小于刷新的标签长度
                lastPostPosition = maxShowTagLength;
            } else {
                //如果最大长度超过标签，则将标签的长度作为最后数据
                lastPostPosition = mTags.size();
            }
            //从最后标签的位置上报至最新显示的标签位置
            startIndex = startPostPosition;
            lastIndex = lastPostPosition;
            sendShenCeAll(startIndex, lastIndex);
        }
    }

    /**
     * Counts tags sent since the last measure pass, which resets it to 0.
     */
    int count = 0;

    //神策上报所有需要上报的标签
    public void sendShenCeAll(int start, int end) {
        // Sends each index in the half-open range [start, end); start ≥ end sends nothing.
        for (int i = start; i < end; i++) {
            count++;
            int index = i;
            shenceShowElement(index);
        }
    }

    public HorizontalTagView setOnHorizontalTagClickListener(OnHorizontalTagClickListener onHorizontalTagClickListener) {
        mOnHorizontalTagClickListener = onHorizontalTagClickListener;
        return this;
    }

    /**
     * Changes only the highlight: no listener call, no event and no animation. Only the upper
     * bound is checked against the tag count.
     */
    public void setSelect(int position) {
        if (mTags != null && mTags.size() > position) {
            currentPosition = position;
            resetAllTagStatus();
        }
    }

    public void shenceClickElement(int index) {
        // Sends the click event for the tag at index, using the event name "clickElement".
        shenceElement("clickElement", index);
    }

    public void shenceShowElement(int index) {
        shenceElement("showElement", index);
    }

    /**
     * Builds the event payload with a fixed elementId and the tag's name and hands it to
     * EventTracker; any exception, such as an index outside mTags, is caught and passed to
     * DTReportAPI.reportError.
     */
    private void shenceElement(String event, int index) {
        try {
            // An empty list returns before any event is built.
            if (mTags.size() <= 0) {
                return;
            }
            CategoryTagEntity categoryTagEntity = mTags.get(index);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", "bbs_reviews_tag");
            jsonObject.put("content", StringUtils.safeString(categoryTagEntity.getCategoryName()));
            EventTracker.getInstance().track(event, jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }
}
