/*
 * Binds one search result product row on top of the base holder's binding, adding a fold or
 * no-result header, side margins for the goods block and a stock badge. The five-argument bandData
 * is the core path: the base holder binds first, then, for a non-null product, the FoldInfo and
 * recall type choose the header, the recall type sets the margins and the stock status picks the
 * badge. bindData and the four-argument override both route into it. setActionListener adapts the
 * page's listener to the base holder's SearchResultItemListener.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.search.bean.FoldInfo;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;

public class ResultDataViewHolder extends SearchResultBaseViewHolder{
    /**
     * Field initializers run after super(itemView) returns, so getView can already find these
     * views in the row.
     */
    private RelativeLayout rl_goods = (RelativeLayout) getView(R.id.rl_goods);
    private ImageView mIvStockOut = (ImageView) getView(cn.DorteMex.android.R.id.iv_stock_out);

    //无结果
    private TextView tv_no_result_title = (TextView) getView(cn.DorteMex.android.R.id.tv_no_result_title);
    //折叠
    private View v_expand = getView(cn.DorteMex.android.R.id.v_expand);
    private TextView tv_fold_title = (TextView) getView(cn.DorteMex.android.R.id.tv_fold_title);
    private View v_expand_state = getView(cn.DorteMex.android.R.id.v_expand_state);
    private TextView tv_fold_tag = (TextView) getView(cn.DorteMex.android.R.id.tv_fold_tag);
    private IconFontTextView iftv_fold_tag = (IconFontTextView) getView(cn.DorteMex.android.R.id.iftv_fold_tag);



    /** VIEW_TYPE_LIST or VIEW_TYPE_GRID of ResultListAdapter, the layout this row was inflated from. */
    private int viewType;
    /** The list shows the original-fit ("原配") tag for the user's car; set by the adapter on every bind. */
    private boolean showYuanPeiTag;
    /** The list is in selection mode; set by the adapter on every bind. */
    private boolean selectionMode;

    public ResultDataViewHolder(View itemView) {
        super(itemView);
    }

    public ResultDataViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    /**
     * Passes the row's click and collect events (reported by the base holder) to the page.
     */
    public void setActionListener(final OnProductActionListener actionListener) {
        // A null page listener clears the base listener rather than wrapping it; the wrapper does
        // not forward the position argument.
        setListener(actionListener == null ? null : new SearchResultItemListener() {
            @Override
            public void onItemClickLog(Product mItem, int mItemLineNum, int mPosition, boolean isRecall) {
                actionListener.onItemClickLog(mItem, mItemLineNum, isRecall);
            }

            @Override
            public void addToCollectNeedLogin(Product mItem) {
                actionListener.addToCollectNeedLogin(mItem);
            }
        });
    }

    public void setShowYuanPeiTag(boolean showYuanPeiTag) {
        this.showYuanPeiTag = showYuanPeiTag;
    }

    /**
     * Binds the product at the given list position; removeBaseMargin keeps the NOADAPT_WORD side
     * margins off (the recommend list passes true).
     */
    public void bindData(Product product, int position, boolean selectionMode, boolean removeBaseMargin) {
        this.selectionMode = selectionMode;
        // The base binding gets a list size of 0 and an empty channel on this path.
        bandData(product, position, 0, "", removeBaseMargin);
    }

    @Override
    public void bandData(Product product, int pos, int listSize, String channel) {
        // Passing false keeps the 8dp margins on NOADAPT_WORD rows for callers of the base
        // signature.
        bandData(product, pos, listSize, channel, false);
    }

    public void bandData(Product product, int pos, int listSize, String channel, boolean removeBaseMargin) {
        // The base binding runs even for a null product; the early return then leaves this class's
        // views as the previous bind set them.
        super.bandData(product, pos, listSize, channel);
        if (product == null) return;

        if (product.getFoldInfo() != null){
            FoldInfo foldInfo = product.getFoldInfo();
            // A WORD_LESS fold shows only the no-result title, bolding the highlight text in the
            // feed's color or #0F1B33 when that color is blank.
            if ("WORD_LESS".equals(product.getRecallDateType())){
                v_expand.setVisibility(View.GONE);
                tv_no_result_title.setVisibility(View.VISIBLE);
                tv_no_result_title.setText(TextUtil.highlightBoldMatches(TextUtil.nullToEmpty(foldInfo.getFoldDesc()), TextUtil.nullToEmpty(foldInfo.getHighLightText()), TextUtil.isBlankText(foldInfo.getHighLightColor())? "#0F1B33":foldInfo.getHighLightColor()));
            }else{
                v_expand.setVisibility(View.VISIBLE);
                tv_no_result_title.setVisibility(View.GONE);
                // color4B5466 is passed as the default when the feed's font color is missing or
                // empty.
                tv_fold_title.setTextColor(ColorUtil.parseColorOrDefault(TextUtil.nullToEmpty(foldInfo.getFontColor()),context.getResources().getColor(R.color.color4B5466)));
                tv_fold_title.setText(TextUtil.highlightMatches(TextUtil.nullToEmpty(foldInfo.getFoldDesc()),TextUtil.nullToEmpty(foldInfo.getHighLightText()),TextUtil.isBlankText(foldInfo.getHighLightColor())? "#FF270A":foldInfo.getHighLightColor()));
                // A fold state of 2 renders expanded (collapse label, up icon, grey background,
                // state view shown); any other value, including 0, renders collapsed.
                if (product.getFoldInfo().getFoldState() == 2){//展开
                    tv_fold_tag.setText("收起");
                    iftv_fold_tag.setText(R.string.search_up_bold);
                    v_expand.setBackgroundResource(R.color.colorF5F5F5);
                    v_expand_state.setVisibility(View.VISIBLE);
                }else{
                    tv_fold_tag.setText("展开");
                    iftv_fold_tag.setText(R.string.search_down_bold);
                    v_expand.setBackgroundResource(R.color.white);
                    v_expand_state.setVisibility(View.GONE);
                }
            }
        }else{//不是出词折叠相关的 不展示这些view
            // Both header views are hidden here so a reused row does not keep a header from an
            // earlier product.
            v_expand.setVisibility(View.GONE);
            tv_no_result_title.setVisibility(View.GONE);
        }

        //RelativeLayout 左右边距
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rl_goods.getLayoutParams();
        // Only NOADAPT_WORD rows without removeBaseMargin get 8dp on each side, e.g. 16px at a
        // density of 2; every other row is reset to 0 so a reused row does not keep old margins.
        if ("NOADAPT_WORD".equals(product.getRecallDateType()) && !removeBaseMargin){
            layoutParams.leftMargin = DisplayUtil.dpToPx(getActivity(), 8.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(getActivity(), 8.0F);
        }else{
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        // Status 1 shows the sold-out image, 2 the reservation image, and any other value hides
        // the badge.
        if (product.getStockOutNewStatus() == 1){//售罄
            mIvStockOut.setVisibility(View.VISIBLE);
            mIvStockOut.setImageResource(cn.DorteMex.android.R.drawable.ic_sold_out);
        }else if (product.getStockOutNewStatus() == 2){//预定
            mIvStockOut.setVisibility(View.VISIBLE);
            mIvStockOut.setImageResource(cn.DorteMex.android.R.drawable.tire_yuding);
        }else {
            mIvStockOut.setVisibility(View.GONE);
        }
    }

    /**
     * Actions a search result row reports to its page: a click to log and a collect tap that needs
     * a logged-in user.
     */
    public interface OnProductActionListener {

        /**
         * index receives the base holder's item line number, not the adapter position.
         */
        void onItemClickLog(Product product, int index, boolean isRecall);

        void addToCollectNeedLogin(Product product);
    }
}
