/*
 * Renders a list footer in one of two layouts: a built-in row with a progress bar and hint text,
 * or a custom message row. Each bind method first runs bindState to set visibility, spinner and
 * text. Then, for load states 17 and 68, it makes the built-in row clickable, so a tap puts the
 * owning adapter into state 34 (loading) and asks the LoadMoreListener for more data. The bind
 * methods differ only in which adapter interface they call, and reset restores the built-in row
 * before a rebind.
 */
package cn.DorteMex.view.recyclerview.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.FootTypeAdapter;
import cn.DorteMex.view.adapter.FootControl;
import cn.DorteMex.view.adapter.FooterStateCallback;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public static final int STATE_LOADING = 0;//加载中
    public static final int STATE_MESSAGE = 1;//加载提示

    private LinearLayout definitionFooterLayout;//自定义footer的布局
    private TextView footerContentText;//自定义footer的内容
    private LinearLayout footerLayout;//footer的布局
    private TextView footerText;//footer提示文字
    private ProgressBar footerProgress;//footer的进度条

    public FooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_footview, parent, false));
        definitionFooterLayout = getView(R.id.layout_definition_footer);
        footerContentText = getView(R.id.text_footer_content);
        footerLayout = getView(R.id.layout_footer);
        footerText = getView(R.id.text_footer);
        footerProgress = getView(R.id.pro_footer);
    }

    /**
     * The cast is unchecked and the type is inferred at the call site, so an id whose view has
     * another type fails with ClassCastException at the assignment, not here.
     */
    protected <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * footerViewState picks the layout. The reload handler is added only for loadState 17 or 68,
     * after bindState has already cleared any earlier handler.
     */
    public void bindFootTypeAdapter(final FootTypeAdapter adapter, boolean hasMoreData, final LoadMoreListener listener, int loadState, int footerViewState, String message){
        bindState(hasMoreData,listener,loadState,footerViewState,message);
        // 状态为 17 或 68 时点击footer重新加载，并置为加载中(34)
        if (loadState == 17 || loadState == 68) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The adapter is switched to 34 before onLoadMore runs, and only when a
                    // listener exists. The analytics call below runs on every tap.
                    if (null != listener) {
                        adapter.setLoadState(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 绑定 LoadMoreAdapter
     */
    public void bindLoadMoreAdapter(final FootControl adapter, boolean hasMoreData, final LoadMoreListener listener, int loadState,  String message){
        bindLoadMoreAdapter(adapter, hasMoreData, listener, loadState, STATE_LOADING, message);
    }

    /**
     * Same, with the layout picked by footerViewState (STATE_LOADING or STATE_MESSAGE).
     */
    public void bindLoadMoreAdapter(final FootControl adapter, boolean hasMoreData, final LoadMoreListener listener, int loadState, int footerViewState, String message){
        bindState(hasMoreData,listener,loadState,footerViewState,message);
        // With STATE_MESSAGE the built-in row is GONE, so this handler sits on a hidden view until
        // reset or a STATE_LOADING bind shows the row again.
        if (loadState == 17 || loadState == 68) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        adapter.setFootType(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Same as bindLoadMoreAdapter, for an adapter driven through FooterStateCallback.
     */
    public void bindFooter(final FooterStateCallback adapter, boolean hasMoreData, final LoadMoreListener listener, int loadState, String message){
        // This always uses the built-in layout, so the message goes to footerText.
        bindState(hasMoreData,listener,loadState,STATE_LOADING,message);
        if (loadState == 17 || loadState == 68) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        adapter.setState(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Back to the built-in footer layout with no click handler, before the holder is bound again.
     */
    public void reset(){
        // A STATE_MESSAGE bind hides footerLayout and never clears its click handler, so reset
        // undoes both.
        footerLayout.setOnClickListener(null);
        definitionFooterLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * bind 状态
     */
    private void bindState(boolean hasMoreData, LoadMoreListener listener, int loadState, int footerViewState, String message ){
        // Only the two constants are handled; any other footerViewState leaves every view as it
        // was.
        if (footerViewState == FooterViewHolder.STATE_LOADING) {
            // Example: with hasMoreData true and loadState 34, the row is hidden while its
            // progress bar is set VISIBLE, so nothing shows.
            setFooterVisible(hasMoreData);
            footerLayout.setOnClickListener(null);
            // Only state 34 shows the spinner; 17, 68 and every other value hide it.
            boolean isLoading = loadState == 34 ;
            definitionFooterLayout.setVisibility(View.GONE);
            footerProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            footerText.setText(message);
        }
        // Here the text goes to the custom row, and footerText and the progress bar keep their
        // earlier values.
        if (FooterViewHolder.STATE_MESSAGE == footerViewState) {
            footerContentText.setText(message);
            footerLayout.setVisibility(View.GONE);
            definitionFooterLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * true hides the row and false shows it, so the row appears only once hasMoreData is false.
     */
    public void setFooterVisible(boolean hasMoreData){
        if (hasMoreData)
            footerLayout.setVisibility(View.GONE);
        else
            footerLayout.setVisibility(View.VISIBLE);
    }
}
