/*
 * A vertical, centred placeholder view that shows a skeleton image while content loads and an
 * inflated panel with a message and a button when the content failed or came back empty.
 * cellInitialized stores the cell and reads the texts, the feed type and, from a PlaceHolderCell,
 * the loading status. postBindView then switches on that status to toggle the two children, and
 * fills the panel through failedStyle or emptyStyle. The panel's button posts the feed type as an
 * event on the stored cell, so cellInitialized must run before clicks or binds do anything useful.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.placeholder.BaseLoadingStatusCellView;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;

import java.util.Objects;

public class BBSLoadingStatusCellView extends BaseLoadingStatusCellView {

    public ImageView imageView;
    public View emptyView;
    public LinearLayout btnGroup;
    public ImageView btnIcon;
    public TextView tips;
    public TextView btnTxt;

    /**
     * Stays UNKNOWN until a PlaceHolderCell is initialised; postBindView then takes the default
     * branch and changes no visibility.
     */
    private Status.LoadingStatus loadingStatus = Status.LoadingStatus.UNKNOWN;

    private String loadingText;
    private String failText;
    private String emptyText;
    private BaseCell cell;
    /**
     * Chooses the wording in emptyStyle and is the Integer payload posted when the panel button is
     * clicked.
     */
    public int key_feed_type;
    public String link;

    public BBSLoadingStatusCellView(Context context) {
        super(context);
        // Runs in the constructor, so every child view exists before any cell callback.
        init();
    }

    private void addEmptyView(ViewGroup viewGroup) {
        // Inflated without attaching so it can be added at 55 with explicit sizes.
        emptyView = ViewInflateUtil.inflate(viewGroup, R.layout.layout_bbs_empty_status, viewGroup, false);
        btnGroup = emptyView.findViewById(R.id.layout_empty_view_global_refresh);
        tips = emptyView.findViewById(R.id.tv_empty_view_global);
        btnTxt = emptyView.findViewById(R.id.tv_empty_view_global_default);
        btnIcon = emptyView.findViewById(R.id.iv_empty_view_global_refresh);
        viewGroup.setPadding(0, 0, 0, 0);
        // The two-int addView overload takes width and height, so this is MATCH_PARENT (-1) by
        // WRAP_CONTENT, since parseSize(-2, -2) returns -2 unchanged.
        viewGroup.addView(emptyView, -1, parseSize(-2, -2));
        btnGroup.setOnClickListener(v -> {
            // Before cellInitialized there is no cell, so a click is only tracked and no event is
            // posted.
            if (cell == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            cell.postEventData("_KEY_FEED_TYPE_EMPTY_CLICK", Integer.class, key_feed_type);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Treats 0 as "unset": parseSize(0, -2) gives -2, while parseSize(48, -2) gives 48.
     */
    public static int parseSize(int size, int defaultSize) {
        return size == 0 ? defaultSize : size;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(getContext());
        imageView.setImageResource(cn.dortemex.kf.R.drawable.bg_bbs_skeleton);
        // Padding of 12dp on top and sides, none at the bottom, under the skeleton image.
        int padding = DisplayUtil.dpToPx(getContext(), 12.0F);
        imageView.setPadding(padding, padding, padding, 0);
        addView(imageView);
        addEmptyView(this);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        baseCell.clearClickListener(this);
        Objects.toString(loadingStatus);
        switch (loadingStatus) {
            case LOADING:
                imageView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                break;
            // The FAIL case shows the empty panel and rewrites its texts.
            case FAIL:
                imageView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                failedStyle();
                break;
            case EMPTY:
                imageView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                emptyStyle();
                break;
            // Loaded content hides both the skeleton and the panel.
            case SUCCESS:
                imageView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void cellInitialized(BaseCell baseCell) {
        this.cell = baseCell;
        loadingText = baseCell.getExtraData().r("loadingText");
        failText = baseCell.getExtraData().r("failText");
        emptyText = baseCell.getExtraData().r("emptyText");
        key_feed_type = baseCell.getExtraData().getInt("KEY_FEED_TYPE");

        // Other cell types leave whatever status this view already held.
        if (baseCell instanceof PlaceHolderCell) {
            loadingStatus = ((PlaceHolderCell) baseCell).getLoadingStatus();
        }
    }

    /**
     * Fills the panel by feed type. Types 0 and 4 both lead to publishing with different messages,
     * 5 and 2 get their own texts, and any other value such as 1 or 3 falls to the retry wording
     * with the refresh icon shown.
     */
    public void emptyStyle() {
        // Refresh icon stays hidden unless the fallback branch sets it visible.
        int image = GONE;
        String text, button;
        if (key_feed_type == 0) {
            link = "跳发布";
            text = "暂无内容,快来发布一条吧";
            button = "立即发布";
        } else if (key_feed_type == 5) {
            link = "跳点评";
            text = "暂无点评";
            button = "立即点评";
        } else if (key_feed_type == 2) {
            link = "跳问答";
            text = "暂无问答";
            button = "立即提问";
        } else if (key_feed_type == 4) {
            link = "跳发布";
            text = "暂无相关内容";
            button = "立即发布";
        } else {
            link = "点击重试";
            text = "加载失败，请再试一次吧";
            button = "点击重试";
            image = VISIBLE;
        }
        // Each child is null-checked before use.
        if (tips != null) {
            tips.setText(text);
        }
        if (btnIcon != null) {
            btnIcon.setVisibility(image);
        }
        if (btnTxt != null) {
            btnTxt.setText(button);
        }
    }

    /**
     * Failure always shows the refresh icon and retry text, whatever the feed type.
     */
    public void failedStyle() {
        if (tips != null) {
            tips.setText("加载失败,请再试一次吧");
        }
        if (btnIcon != null) {
            btnIcon.setVisibility(VISIBLE);
        }
        if (btnTxt != null) {
            btnTxt.setText("点击重试");
        }
        link = "跳刷新";
    }

    public void loading(String loadingText) {
        if (!TextUtils.isEmpty(loadingText)) {
        }
    }


}
