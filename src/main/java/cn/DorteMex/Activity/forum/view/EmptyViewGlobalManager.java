/*
 * Shows one of many empty-state layouts, made of a picture, a message line and an optional action
 * row, chosen by an integer type code. Callers pass a show flag and a type to a bindEmptyData
 * overload. When the flag is false the whole view becomes GONE; when it is true the type switch
 * fills the child views and the type is remembered. The ButterKnife binding routes clicks on the
 * action row to onClick, which uses that remembered type to pick between the refresh and notify
 * callbacks or reporting the type through onEmptyClick. For several types, isEmptyMyFocus chooses
 * between own-content and other-user wording.
 */
package cn.DorteMex.Activity.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortemex.android.bbs.R;

/**
 * @desc : 空页面类
 */
public class EmptyViewGlobalManager extends CoordinatorLayout {

    /**
     * The five view fields are filled by the ButterKnife binding during construction and set back
     * to null by unbind.
     */
    @BindView(R.id.iv_empty_view_global)
    public ImageView ivEmptyViewGlobal;
    @BindView(R.id.tv_empty_view_global)
    public TextView tvEmptyViewGlobal;
    /**
     * Action row; the type switch hides it first and only types with a follow-up action show it
     * again. It is also the click target that leads to onClick.
     */
    @BindView(R.id.layout_mpty_view_global_default_refresh)
    public LinearLayout layoutMptyViewGlobalDefaultRefresh;
    /**
     * Refresh icon inside the action row, shown only by the load-error types 11 and 19.
     */
    @BindView(R.id.iv_empty_view_global_refresh)
    public ImageView ivEmptyViewGlobalRefresh;
    @BindView(R.id.tv_empty_view_global_default)
    public TextView tvEmptyViewGlobalDefault;

    private Unbinder unbinder;

    /**
     * Last type passed to bindEmptyData(int), starting at 0; onClick reads it, so a click answers
     * the type currently drawn.
     */
    private int emptyType;
    /**
     * Kept across calls: overloads without this argument reuse the last value, which is false
     * until a caller sets it.
     */
    private boolean isEmptyMyFocus;

    /**
     * Both listeners may be null; onClick checks each before calling it.
     */
    private NotifyListener notifyListener;
    private EmptyClickListener mOnEmptyClickListener;

    public EmptyViewGlobalManager(@NonNull Context context) {
        this(context, null);
    }

    public EmptyViewGlobalManager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and bound whether the view is
     * built in code or from XML.
     */
    public EmptyViewGlobalManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // binding can find their ids under this view.
        View.inflate(getContext(), R.layout.layout_empty_view_global_manager, this);
        // ButterKnife.bind finds the generated EmptyViewGlobalManager_ViewBinding class; it must
        // run after the inflate, because each required view lookup throws when its id is absent.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * @param isEmptyMyFocus 是否是空-我的标签
     */
    public void bindEmptyData(boolean show, int emptyType, boolean isEmptyMyFocus, NotifyListener notifyListener, EmptyClickListener mOnEmptyClickListener) {
        // Both listeners are stored even when show is false, so they replace earlier ones either
        // way, and passing null clears them.
        this.isEmptyMyFocus = isEmptyMyFocus;
        this.notifyListener = notifyListener;
        this.mOnEmptyClickListener = mOnEmptyClickListener;
        if (show) {
            setVisibility(View.VISIBLE);
            bindEmptyData(emptyType);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 空布局
     *
     * @param isEmptyMyFocus 是否是空-我的标签
     */
    public void bindEmptyData(boolean show, int emptyType, boolean isEmptyMyFocus) {
        this.isEmptyMyFocus = isEmptyMyFocus;
        bindEmptyData(show, emptyType);
    }

    /**
     * 空布局
     */
    public void bindEmptyData(boolean show, int emptyType) {
        // This overload leaves isEmptyMyFocus untouched, so types 4, 5, 12, 17, 18, 20 and 23 use
        // whatever value an earlier call set.
        if (show) {
            setVisibility(View.VISIBLE);
            bindEmptyData(emptyType);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void bindEmptyData(boolean show) {
        // Changes only visibility: the content and emptyType from the previous call remain, so a
        // click still answers that earlier type.
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void bindEmptyData(int emptyType) {
        // Stored before drawing so onClick matches what is on screen even if a later call only
        // toggles visibility.
        this.emptyType = emptyType;
        // Each call starts with the row and the refresh icon hidden and turns on only what the
        // type needs; for example, going from type 11 to type 0 hides the refresh icon.
        layoutMptyViewGlobalDefaultRefresh.setVisibility(View.GONE);
        ivEmptyViewGlobalRefresh.setVisibility(View.GONE);
        switch (emptyType) {
            case 0:
                // Every case that sets a picture sets it as the background, so a new type replaces
                // the old picture instead of drawing over it.
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu03));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_try_again));
                break;
            case 1:
            case 3:
            case 10:
                // Types 1, 3 and 10 share the no-relevant picture and message, plus a
                // continue-browsing action row.
                this.showNoRelevantAndContinueBrowsing();
                break;
            case 2:
                layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu02));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_relevant));
                tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_ask_questions));
                break;
            case 4://空-我的发布        TA的发布
                // When true, the own-content message and a continue-publishing row appear; when
                // false, the other-user message appears and the row stays hidden.
                if (isEmptyMyFocus) {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_publish));
                    layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                    tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_publish));
                } else {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_publish_other));
                    layoutMptyViewGlobalDefaultRefresh.setVisibility(View.GONE);
                }
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu01));
                break;
            case 5://空-我的点赞
                if (isEmptyMyFocus) {
                    layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_like));
                    tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_browsing));
                } else {
                    layoutMptyViewGlobalDefaultRefresh.setVisibility(View.GONE);
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_like_ta));
                }
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu01));
                break;
            // Type 6 sets no picture, so the image keeps whatever background an earlier call or
            // the layout gave it.
            case 6:
                layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_comment));
                tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_browsing));
                break;
            case 7://空-我关注的人
                layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu02));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_focus));
                tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_focus));
                break;
            case 8:
            case 9:
            case 21:
            case 22:
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu02));
                layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                // These four types use literal strings, while the other cases read string
                // resources.
                tvEmptyViewGlobal.setText("还没有内容哦");
                tvEmptyViewGlobalDefault.setText("看看其他");
                break;
            case 11:
            case 19:// 默认加载失败刷新|继续重试
                this.showEmptyDefaultLoadErrorAndRefreshView();
                break;
            case 12:
            case 17:
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu_comment));
                if (isEmptyMyFocus) {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_focus));
                } else {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_focus_ta));
                }
                tvEmptyViewGlobal.setTextColor(getResources().getColor(R.color.ued_blackblue7));
                break;
            case 13:
                this.showNoRelevant();
                break;
            case 14:
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu01));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_people_ask));
                break;
            case 15:
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu02));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_sorry));
                layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_find_more));
                break;
            case 16:
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu01));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_want_to_say));
                break;
            case 18://话题列表空态
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu_comment));
                if (isEmptyMyFocus) {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_topic));
                } else {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_topic_ta));
                }
                tvEmptyViewGlobal.setTextColor(getResources().getColor(R.color.ued_blackblue7));
                break;
            case 20://草稿箱空
                // Types 20 and 23 change text only when isEmptyMyFocus is true; when it is false
                // only the row is hidden, and the picture and message keep their earlier values.
                if (isEmptyMyFocus) {
                    layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                    tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_publish));
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_drafts_box));
                }
                break;
            case 23:
                if (isEmptyMyFocus) {
                    tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_publish));
                    layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
                    tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_publish));
                }
                break;
            default:
                // Any type the switch does not list, negative ones included, gets the no-relevant
                // picture and message with no action row.
                ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu02));
                tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_relevant));
                break;
        }
    }

    /**
     * 没有相关内容-继续浏览
     */
    private void showNoRelevantAndContinueBrowsing() {
        // The order matters only in that showNoRelevant draws the picture and message first, and
        // this method then adds the browsing row on top.
        this.showNoRelevant();
        layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
        tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_browsing));
    }

    /**
     * 没有相关内容
     */
    private void showNoRelevant() {
        ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu02));
        tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_no_relevant));
    }

    /**
     * 没有内容，尝试刷新
     */
    private void showEmptyDefaultLoadErrorAndRefreshView() {
        // The only path that shows the refresh icon; it serves types 11 and 19, whose clicks call
        // onRefresh.
        layoutMptyViewGlobalDefaultRefresh.setVisibility(View.VISIBLE);
        ivEmptyViewGlobalRefresh.setVisibility(View.VISIBLE);
        ivEmptyViewGlobal.setBackground(getResources().getDrawable(R.drawable.icon_empty_tuhu03));
        tvEmptyViewGlobal.setText(getResources().getString(R.string.empty_content_try_again));
        tvEmptyViewGlobalDefault.setText(getResources().getString(R.string.empty_continue_repeat));
    }

    /**
     * Reached through the DebouncingOnClickListener that the binding class sets on the action row.
     */
    @OnClick(R.id.layout_mpty_view_global_default_refresh)
    public void onClick() {
        switch (emptyType) {
            // Refresh types call onRefresh first and then onNotify; if either listener is null it
            // is skipped and the other still runs.
            case 11:
            case 19:
                if (mOnEmptyClickListener != null) {
                    mOnEmptyClickListener.onRefresh();
                }
                if (notifyListener != null) {
                    notifyListener.onNotify();
                }
                break;
            // These types pass their own code to onEmptyClick so the caller can choose a
            // destination. Any type not listed here falls to default and the click does nothing.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 15:
            case 16:
            case 20:
            case 21:
            case 22:
                if (mOnEmptyClickListener != null) {
                    mOnEmptyClickListener.onEmptyClick(emptyType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This setter and the next one replace the listeners stored by the five-argument
     * bindEmptyData; a later call to that overload overwrites them again.
     */
    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void setOnEmptyClickListener(EmptyClickListener mOnEmptyClickListener) {
        this.mOnEmptyClickListener = mOnEmptyClickListener;
    }

    /**
     * 空布局回调
     */
    public interface EmptyClickListener {

        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 跳转
         */
        void onEmptyClick(int type);
    }

    /**
     * 刷新
     */
    public interface NotifyListener {
        void onNotify();
    }
}
