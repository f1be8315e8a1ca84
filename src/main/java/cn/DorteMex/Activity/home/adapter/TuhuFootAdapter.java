/*
 * Shows a single load-more footer row for a vlayout DelegateAdapter list, bound to a
 * TuhuFooterViewHolder with optional styling: a text-style flag, a custom load-more text, a
 * background and a text color. setFootType moves between states 17, 34, 51 and 68, picks the
 * footer text and calls notifyDataSetChanged at once. setEndReached and setHasMore wrap it as
 * end-of-list switches. A move from 51 to 34 is refused unless setResetFootType(true) came first,
 * and the next accepted change clears that permission.
 */
package cn.DorteMex.Activity.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.FootControl;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.adapter.viewholder.TuhuFooterViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.core.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TuhuFootAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
        implements FootControl {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FootType {
    }

    private DelegateAdapter delegateAdapter;
    private Activity mActivity;
    public LoadMoreListener mIFVA;
    public String foottext;
    // 底部状态：17 对应 loading_add，34 对应 loadingmore，51 对应无数据，68 对应加载失败
    public int type = 17;
    private boolean isEnabledFoot = true;
    // 如果列表原数据为空，是否显示NoData，当后续继续加载数据，列表为空时，是否显示NoData
    private boolean isShwoNoDataFoot = true;
    private boolean isCloseShwoNoDataFoot = false;
    private boolean resetFootType = false;
    private boolean tuhuFootTextStyle = false; // 是否显示自定义样式
    private String tuhuFootLoadingAddText = null; // 自定义加载文本
    private String background = null; // 底部背景
    private String textFooterColor = null; // 底部文字颜色

    /**
     * These setters do not notify. Style, background and color reach the holder on the next bind;
     * the custom text is used only at the next setFootType(17).
     */
    public void setTuhuFootTextStyle(boolean tuhuFootTextStyle) {
        this.tuhuFootTextStyle = tuhuFootTextStyle;
    }
    public void setTuhuFootLoadingAddText(String tuhuFootLoadingAddText) {
        this.tuhuFootLoadingAddText = tuhuFootLoadingAddText;
    }
    public void setTuhuFootBackground(String background) {
        this.background = background;
    }
    public void setTextFooterColor(String textFooterColor) {
        this.textFooterColor = textFooterColor;
    }

    public TuhuFootAdapter(Activity mActivity, LoadMoreListener iFootViewAdd, DelegateAdapter delegateAdapter) {
        this.mActivity = mActivity;
        mIFVA = iFootViewAdd;
        // Always the resource text here, even if a custom load-more text is set later.
        foottext = mActivity.getResources().getString(R.string.loading_add);
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public int getItemCount() {
        return isEnabledFoot ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 9999 为底部视图类型
        return isEnabledFoot ? 9999 : -1;
    }

    @Override
    public void clearNotNotify(boolean isClear) {

    }

    public int getFootType() {
        return type;
    }

    /**
     * @param isShwoNoDataFoot 初始化无数据后，继续加载数据，列表为空时，是否是显示"暂无数据"view
     */
   public void isShwoNoDataFoot(boolean isShwoNoDataFoot) {
        // Acts only on a real change, and turning the view off also sets isCloseShwoNoDataFoot,
        // which stays true.
        if (isShwoNoDataFoot != this.isShwoNoDataFoot) {
            this.isShwoNoDataFoot = isShwoNoDataFoot;
            if (!isShwoNoDataFoot) {
                isCloseShwoNoDataFoot = true;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof TuhuFooterViewHolder) {
            // Style values are pushed to the holder before bindLoadMoreAdapter on each bind. The
            // second argument follows the same rule as in FootAdapter: true when the no-data view
            // is off, or when the state is not 34 and this footer is the DelegateAdapter's only
            // row.
            TuhuFooterViewHolder tuhuFooterViewHolder = (TuhuFooterViewHolder) holder;
            tuhuFooterViewHolder.setTuhuFootTextStyle(tuhuFootTextStyle);
            tuhuFooterViewHolder.setTuhuFootBackground(background);
            tuhuFooterViewHolder.setTextFooterColor(textFooterColor);
            tuhuFooterViewHolder.bindLoadMoreAdapter(this,
                    !isShwoNoDataFoot || (type != 34 && delegateAdapter.getItemCount() == 1),
                    mIFVA,
                    type,
                    foottext);
        }
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 9999) {
            return new TuhuFooterViewHolder(parent);
        }
        return null;
    }

    /**
     * 是否开启底部
     */
    @Override
    public void setEnabledFoot(boolean isEnabledFoot) {
        if (isEnabledFoot != this.isEnabledFoot) {
            this.isEnabledFoot = isEnabledFoot;
            // Notifies at once with no posting, so callers must not reach here during a layout
            // pass, where RecyclerView throws.
            notifyDataSetChanged();
        }
    }

    /**
     * 设置底部文本和状态，如果底部没有开启，不设置
     */
    @Override
    public void setFootType(@FootType int type) {
        if (!isEnabledFoot){
            return;
        }
        // For example, with this.type 51, setFootType(34) is dropped, while 17 or 68 passes.
        if (!resetFootType && (this.type == 51 && type == 34)) {
            return;
        }
        resetFootType = false;
        if (isCloseShwoNoDataFoot) {
            isShwoNoDataFoot(true);
        }
        this.type = type;
        switch (type) {
            case 17:
                // A null or empty custom text falls back to the loading_add resource.
                if (TextUtils.isEmpty(tuhuFootLoadingAddText)) {
                    foottext = mActivity.getResources().getString(R.string.loading_add);
                } else {
                    foottext = tuhuFootLoadingAddText;
                }
                break;
            case 68:
                foottext = mActivity.getResources().getString(R.string.error_loaddata);
                break;
            case 34:
                foottext = mActivity.getResources().getString(R.string.loadingmore);
                break;
            case 51:
                // With the text style on, state 51 uses a fixed literal text and leaves the
                // no-data flag on, as set above. Otherwise it uses no_loaddata and turns the view
                // off again if it was ever closed.
                if (tuhuFootTextStyle) {
                    foottext = "嗷呜，已经到底了";
                } else {
                    foottext = mActivity.getResources().getString(R.string.no_loaddata);
                    if (isCloseShwoNoDataFoot) {
                        isShwoNoDataFoot(false);
                    }
                }
                break;
        }
        notifyDataSetChanged();

    }

    /**
     * true shows the end-of-list state (51); false allows leaving it and shows the load-more
     * state (17) again.
     */
    public void setEndReached(boolean endReached) {
        // The false path sets reset, and setFootType(17) clears it at once when the footer is
        // enabled. If the footer is disabled, setFootType returns early and the reset stays
        // pending, so a later switch from 51 to 34 is allowed.
        if (endReached) {
            setFootType(51);
        } else {
            setResetFootType(true);
            setFootType(17);
        }
    }

    /**
     * Whether another page can be loaded; the opposite of setEndReached.
     */
    public void setHasMore(boolean hasMore) {
        setEndReached(!hasMore);
    }

    /**
     * 下次设置底部状态时，是否允许从无数据状态切换回加载状态
     */
    @Override
    public void setResetFootType(boolean resetFootType) {
        this.resetFootType = resetFootType;
    }
}
