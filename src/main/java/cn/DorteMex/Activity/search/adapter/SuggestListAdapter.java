/*
 * Backs the search page's keyword dropdown as a RecyclerView adapter with two row kinds: one
 * optional header row showing up to three recommended entries with images, followed by plain
 * keyword rows. updateData replaces both lists from a SuggestSearchBean. When recommended entries
 * exist, it puts a placeholder SearchKey at index 0 of suggestList, so adapter positions map
 * straight onto suggestList indexes and getItemViewType turns position 0 into the header. Taps go
 * to OnClickWithBrandListener along with the stored requestId, and long presses go to
 * OnItemLongClickListener. Each update that carries keywords also reports one exposure event for
 * the visible rows to EventTracker.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页 - 下拉关键词适配器
 */
public class SuggestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * Backing list for every row, including the header placeholder when there is one, so its size
     * is the item count.
     */
    private List<SearchKey> suggestList;
    /**
     * Entries for the header row; only the first three are drawn.
     */
    private List<SearchKey> referList;
    /**
     * Size of referList at the last update; a value above zero makes position 0 a header.
     */
    private int referCount;
    private OnClickWithBrandListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Passed unchanged to every click callback.
     */
    private boolean isSuggest;
    /**
     * Last typed keyword, used to highlight matching text in rows.
     */
    String searchKeywords;
    /**
     * Request id from the last update, attached to clicks and to the exposure event.
     */
    String requestId;
    ImageLoader imageLoader;

    public SuggestListAdapter(@NonNull Context context, boolean isSuggest) {
        this.context = context;
        this.isSuggest = isSuggest;
        this.inflater = LayoutInflater.from(context);
        suggestList = new ArrayList<>();
        referList = new ArrayList<>();
        imageLoader = ImageLoader.getInstance(context);
    }

    /**
     * View type 0 is the header with three image slots; any other type inflates a single keyword
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ReferViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_refer_suggest, parent, false));
        } else {
            return new SuggestViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_suggest, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReferViewHolder) {
            final ReferViewHolder referViewHolder = (ReferViewHolder) holder;
            // Slots are filled in list order, and each case hides the later slots, so only as many
            // slots stay visible as there are entries. With two entries, case 0 shows slot 0 and
            // hides 1 and 2, then case 1 shows slot 1 and leaves 2 hidden. Entries past the third
            // match no case, and the loop stops at the first null entry.
            for (int i = 0; i < referList.size(); i++) {
                final SearchKey searchKey = referList.get(i);
                if (searchKey == null) {
                    return;
                }
                switch (i) {
                    case 0:
                        referViewHolder.referLayout0.setVisibility(View.VISIBLE);
                        referViewHolder.referLayout1.setVisibility(View.INVISIBLE);
                        referViewHolder.referLayout2.setVisibility(View.INVISIBLE);
                        referViewHolder.referText0.setText(searchKey.getWord());
                        imageLoader.loadImage(searchKey.getHeadPic(), referViewHolder.referImage0, 2);
                        referViewHolder.referImage0.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                // referClick is true here, and the index is the holder's adapter
                                // position at tap time (0 for the header), not the slot number.
                                clickListener.onClickWithBrand(searchKey, isSuggest, null, true, holder.getBindingAdapterPosition(), requestId);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case 1:
                        referViewHolder.referLayout1.setVisibility(View.VISIBLE);
                        referViewHolder.referLayout2.setVisibility(View.INVISIBLE);
                        referViewHolder.referText1.setText(searchKey.getWord());
                        imageLoader.loadImage(searchKey.getHeadPic(), referViewHolder.referImage1, 2);
                        referViewHolder.referImage1.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                clickListener.onClickWithBrand(searchKey, isSuggest, null, true, holder.getBindingAdapterPosition(), requestId);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case 2:
                        referViewHolder.referLayout2.setVisibility(View.VISIBLE);
                        referViewHolder.referText2.setText(searchKey.getWord());
                        imageLoader.loadImage(searchKey.getHeadPic(), referViewHolder.referImage2, 2);
                        referViewHolder.referImage2.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                clickListener.onClickWithBrand(searchKey, isSuggest, null, true, holder.getBindingAdapterPosition(), requestId);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                }
            }
        } else if (holder instanceof SuggestViewHolder) {
            // The position indexes suggestList directly, because the header placeholder already
            // fills index 0.
            final SearchKey searchKey = suggestList.get(position);
            if (searchKey == null) {
                return;
            }
            SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
            if (!TextUtils.isEmpty(searchKey.getWord())) {
                // Marks occurrences of the typed keyword inside the suggestion in red; a null
                // keyword is turned into a non-null string first.
                suggestViewHolder.suggestText.setText(TextUtil.highlightMatches(searchKey.getWord(), StringUtil.safeString(searchKeywords), "#FF270A"));
            }
            // Listeners are set again on every bind because each lambda captures this row's
            // SearchKey and position.
            suggestViewHolder.suggestLayout.setOnClickListener(view -> onSuggestItemClick(searchKey, position, view));
            suggestViewHolder.suggestLayout.setOnLongClickListener(view -> onItemLongClick(position, view));

            // The tag label is shown only when the entry carries tag text.
            if (StringUtil.isNullOrEmpty(searchKey.getAdaptTag())) {
                suggestViewHolder.adapterTagText.setVisibility(View.GONE);
            } else {
                suggestViewHolder.adapterTagText.setVisibility(View.VISIBLE);
                suggestViewHolder.adapterTagText.setText(searchKey.getAdaptTag());
            }

            // Rows whose suggestion type is exactly "REFER" show the extra next marker.
            if (!StringUtil.isNullOrEmpty(searchKey.getSugType()) && "REFER".equals(searchKey.getSugType())) {
                suggestViewHolder.nextText.setVisibility(View.VISIBLE);
            } else {
                suggestViewHolder.nextText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keyword-row taps send referClick false and the row's bound position; the listener is skipped
     * when none is set.
     */
    @SensorsDataInstrumented
    private void onSuggestItemClick(final SearchKey searchKey, final int position, View view) {
        if (clickListener != null) {
            clickListener.onClickWithBrand(searchKey, isSuggest, null, false, position, requestId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean handleItemLongClick(final int position, View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(position);
        }
        return true;
    }

    /**
     * Includes the header placeholder, so two recommended entries and five keywords give 6.
     */
    @Override
    public int getItemCount() {
        return suggestList == null ? 0 : suggestList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while the last update had recommended
        // entries.
        if (referCount > 0 && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the three fixed header slots, each made of a layout, an image and a caption.
     */
    class ReferViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout referLayout0;
        RelativeLayout referLayout1;
        RelativeLayout referLayout2;
        ImageView referImage0;
        ImageView referImage1;
        ImageView referImage2;
        TextView referText0;
        TextView referText1;
        TextView referText2;

        public ReferViewHolder(@NonNull View itemView) {
            super(itemView);
            referLayout0 = itemView.findViewById(cn.DorteMex.android.R.id.layout_search_refer_0);
            referLayout1 = itemView.findViewById(cn.DorteMex.android.R.id.layout_search_refer_1);
            referLayout2 = itemView.findViewById(cn.DorteMex.android.R.id.layout_search_refer_2);
            referImage0 = itemView.findViewById(cn.DorteMex.android.R.id.img_search_refer_0);
            referImage1 = itemView.findViewById(cn.DorteMex.android.R.id.img_search_refer_1);
            referImage2 = itemView.findViewById(cn.DorteMex.android.R.id.img_search_refer_2);
            referText0 = itemView.findViewById(cn.DorteMex.android.R.id.tv_search_refer_0);
            referText1 = itemView.findViewById(cn.DorteMex.android.R.id.tv_search_refer_1);
            referText2 = itemView.findViewById(cn.DorteMex.android.R.id.tv_search_refer_2);
        }
    }

    /**
     * Holds a keyword row: the tappable container, the keyword text, the next marker and the tag
     * label.
     */
    class SuggestViewHolder extends RecyclerView.ViewHolder {

        LinearLayout suggestLayout;
        TextView suggestText;
        TextView nextText, adapterTagText;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            suggestLayout = itemView.findViewById(cn.DorteMex.android.R.id.ll_suggest);
            suggestText = itemView.findViewById(cn.DorteMex.android.R.id.tv_suggest);
            nextText = itemView.findViewById(cn.DorteMex.android.R.id.tv_next);
            adapterTagText = itemView.findViewById(cn.DorteMex.android.R.id.tv_adapter_tag);
        }
    }

    /**
     * Builds a small rounded label with a 12dp left margin, 8dp/4dp padding and 10sp text, for
     * placing in a horizontal LinearLayout.
     */
    private View createReferTag(String content) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dp2px(12f), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shape_round_corner_solid_f5f5f5);
        textView.setPadding(DensityUtil.dp2px(8f), DensityUtil.dp2px(4f), DensityUtil.dp2px(8f), DensityUtil.dp2px(4f));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color050912));
        textView.setText(content);
        return textView;
    }

    /**
     * Always returns true, so the long press is consumed even when no listener is set.
     */
    public boolean onItemLongClick(int position, View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(position);
        }
        return true;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Keyword and requestId are stored before the null check, so a null bean still changes
     * highlighting and click data but leaves the current rows.
     */
    public void updateData(SuggestSearchBean suggestSearchBean, String searchKeywords, String requestId) {
        this.searchKeywords = searchKeywords;
        this.requestId = requestId;
        if (suggestSearchBean == null) {
            return;
        }
        // Both lists and referCount are reset so the data from the previous keyword does not mix
        // with the new data.
        suggestList.clear();
        referList.clear();
        referCount = 0;
        // This local list shadows the field; the field is reached through this.referList.
        List<SearchKey> referList = suggestSearchBean.getReferList();
        if (referList != null && !referList.isEmpty()) {
            referCount = referList.size();
            this.referList.addAll(referList);
            // Placeholder row that occupies position 0 for the header.
            this.suggestList.add(new SearchKey(""));
        }else {
            referCount = 0;
        }
        List<SearchKey> searchKeyList = suggestSearchBean.getSearchKeyList();
        if (searchKeyList != null && !searchKeyList.isEmpty()) {
            suggestList.addAll(searchKeyList);
            // Exposure is sent only when keywords arrived, and it covers the whole suggestList,
            // including the placeholder, so reported indexes equal adapter positions.
            reportExposure(suggestList,searchKeywords,requestId);
        }
        // A full refresh is used because both row count and header presence may change.
        notifyDataSetChanged();
    }

    /**
     * Builds parallel JSON arrays with one element per row: words, the same request id repeated,
     * string indexes "0", "1", … and router URLs with null replaced. A JSONException is swallowed,
     * and then no event is sent.
     */
    private void reportExposure(List<SearchKey> suggestList, String searchKeyword,String requestId) {
            if (suggestList != null && suggestList.size() > 0) {
                try {
                    JSONArray items = new JSONArray();
                    JSONArray requestIds = new JSONArray();
                    for (SearchKey searchKey : suggestList) {
                        items.put(searchKey.getWord());
                        requestIds.put(StringUtil.safeString(requestId));
                    }
                    JSONArray itemIndexs = new JSONArray();
                    for (int i = 0; i < suggestList.size(); i++) {
                        itemIndexs.put(i + "");
                    }
                    JSONArray clickUrls = new JSONArray();
                    for (SearchKey searchKey : suggestList) {
                        clickUrls.put(StringUtil.safeString(searchKey.getRouterUrl()));
                    }
                    JSONObject object = new JSONObject();
                    object.put("track_id", "a1.b13.c306.listing");
                    object.put("items", items);
                    object.put("request_ids", requestIds);
                    object.put("itemIndexs", itemIndexs);
                    object.put("moduleType", "关键词提示");
                    object.put("pageUrl", "/search");
                    object.put("isNRTU", true);
                    object.put("keyword", searchKeyword);
                    object.put("clickUrls", clickUrls);
                    EventTracker.getInstance().trackEvent("listing", object);
                } catch (JSONException jsonException) {

                }
            }
    }

    /**
     * Receives the adapter position of a long-pressed keyword row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnClickWithBrandListener {
        /**
         * brandId is always passed as null from this adapter; referClick tells header taps from
         * keyword-row taps.
         */
        void onClickWithBrand(SearchKey searchKey, boolean isSuggest, String brandId, boolean referClick, int index,String requestId);
    }

    public void setOnClickWithBrandListener(OnClickWithBrandListener listener) {
        clickListener = listener;
    }

    /**
     * Notifies only when rows were actually removed; referList and referCount are kept until the
     * next updateData.
     */
    public void clear() {
        if (suggestList != null && !suggestList.isEmpty()) {
            suggestList.clear();
            notifyDataSetChanged();
        }
    }
}
