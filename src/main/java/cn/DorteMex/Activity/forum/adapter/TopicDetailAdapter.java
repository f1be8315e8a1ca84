/*
 * Renders a topic or Q&A detail as one vlayout section from a mixed list of items. getItemViewType
 * maps each item, by its class and a field, to a code. onCreateViewHolder maps each code to a
 * holder class. onBindViewHolder checks the holder class and casts the item to match. Title and
 * body holders share one limit object, which setData resets for each new list. The listener,
 * layout mode, topic type and source are read at bind time, so they must be set before binding to
 * affect rows.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.QATimeViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBodyViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicTitleViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteButtopnViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicSubjectViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteGridViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteVerticalViewHolder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.TrackingHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds BodyOriginal, BBSVoteQuestionInfo or lists of tags, images or products; the element
     * class decides each row's type.
     */
    private List items = new ArrayList<>();
    private Context context;

    /**
     * Shared state passed to every title and body bind; setData clears it so a new list starts
     * from no title, no content and zero length shown.
     */
    private BodyOriginalLimit limit;
    private int layoutMode;
    private ItemActionListener listener;
    private int topicType;
    private String source;

    public TopicDetailAdapter(Context context) {
        this.context = context;
        limit = new BodyOriginalLimit();

    }

    /**
     * Resets the existing object in place, or creates one if it is missing.
     */
    private void resetLimit() {
        if (limit == null) {
            limit = new BodyOriginalLimit();
        } else {
            limit.setShowedTitle(false);
            limit.setShowedContent(false);
            limit.setStrLength(0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Each code that getItemViewType can return (17, 11, 23, 19, 20, 21, 27, 16, 18) has its
        // own holder and layout here.
        return viewType == 17 ? new TopicTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview,
                parent, false)) : viewType == 11 ? new TopicBodyViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_textview,
                parent, false)) : viewType == 23 ? new VoteButtopnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_button,
                parent, false)) : viewType == 19 ? new TopicSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_subject,
                parent, false)) : viewType == 20 ? new VoteVerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_verticle_view,
                parent, false)) : viewType == 21 ? new VoteGridViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_gride_view,
                parent, false)) : viewType == 27 ? new ImageListViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_qa_image,
                parent, false)) : viewType == 16 ? new ProductCardViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_qa_detail_adview, parent, false)) : viewType == 18 ? new QATimeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_qa_time, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the item to the type that getItemViewType matched for the holder, so
        // the two methods must stay in step.
        if (holder instanceof TopicTitleViewHolder) {

            ((TopicTitleViewHolder) holder).bindTitle((BodyOriginal) items.get(position), limit, 2);
        } else if (holder instanceof TopicBodyViewHolder) {
            ((TopicBodyViewHolder) holder).bindContent((BodyOriginal) items.get(position), limit, 2);

        } else if (holder instanceof VoteButtopnViewHolder) {
            ((VoteButtopnViewHolder) holder).setVoteState(layoutMode);
            ((VoteButtopnViewHolder) holder).bind((BodyOriginal) items.get(position));
            ((VoteButtopnViewHolder) holder).setListener(listener);

        } else if (holder instanceof TopicSubjectViewHolder) {
            ((TopicSubjectViewHolder) holder).bind((List<BBSQuickTab>) items.get(position));
        } else if (holder instanceof VoteVerticalViewHolder) {
            ((VoteVerticalViewHolder) holder).setPosition(topicType);
            ((VoteVerticalViewHolder) holder).setSourceId(source);

            ((VoteVerticalViewHolder) holder).setSourceType(layoutMode);
            ((VoteVerticalViewHolder) holder).bindQuestion((BBSVoteQuestionInfo) items.get(position));
        } else if (holder instanceof VoteGridViewHolder) {
            ((VoteGridViewHolder) holder).setPosition(topicType);
            ((VoteGridViewHolder) holder).setSourceId(source);

            ((VoteGridViewHolder) holder).setSourceType(layoutMode);

            ((VoteGridViewHolder) holder).bindQuestion((BBSVoteQuestionInfo) items.get(position));
        } else if (holder instanceof ImageListViewHolder) {
            ((ImageListViewHolder) holder).bindImages((List<TopicImageData>) items.get(position));
        }else if (holder instanceof ProductCardViewHolder) {
            ((ProductCardViewHolder) holder).bindProducts((List<TopicProductInfo>) items.get(position));
        }else if (holder instanceof QATimeViewHolder) {
            ((QATimeViewHolder) holder).bind((BodyOriginal) items.get(position), listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // BodyOriginal types: "title" gives 17, "string" 11, "voteButton" 23, and any other type
        // 18. A non-empty list starting with BBSQuickTab gives 19. A vote question gives 20 when
        // getLengthways_show is 0, else 21. A non-empty list starting with TopicImageData gives
        // 27. Anything else gives 16, the product card; an empty list, for example, lands there
        // too.
        if (items.get(position) instanceof BodyOriginal) {
            BodyOriginal original = (BodyOriginal) items.get(position);
            if (TextUtils.equals("title", original.getType())) {
                return 17;
            } else if (TextUtils.equals("string", original.getType())) {
                return 11;
            } else if (TextUtils.equals("voteButton", original.getType())) {
                return 23;
            }
            return 18;
        } else if (items.get(position) instanceof List && !((List) items.get(position)).isEmpty() && ((List) items.get(position)).get(0) instanceof BBSQuickTab) {
            return 19;
        } else if (items.get(position) instanceof BBSVoteQuestionInfo) {
            if (((BBSVoteQuestionInfo) items.get(position)).getLengthways_show() == 0) {
                return 20;
            }
            return 21;
        } else if (items.get(position) instanceof List && !((List) items.get(position)).isEmpty() && ((List) items.get(position)).get(0) instanceof TopicImageData) {
            return 27;
        } else {
            return 16;
        }
    }

    @Override
    public int getItemCount() {
        // Always equals the list size.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the section out as a single column.
        return new LinearLayoutHelper();
    }

    /**
     * The list must not be null. Its items are copied into the adapter's own list before the limit
     * is reset and all rows are redrawn.
     */
    public void setData(List list) {
        items.clear();
        items.addAll(list);
        resetLimit();
        notifyDataSetChanged();
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List getData() {
        return items;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;

    }

    public void setSource(String source) {
        this.source = source;

    }


    /**
     * Shows a page per product. Each time the user settles on a page, that product is reported as
     * shown.
     */
    public class ProductCardViewHolder extends BaseViewHolder {
        private ViewPager pager;
        int currentPage;
        List<TopicProductInfo> products;
        private int defaultWidth;

        public ProductCardViewHolder(View itemView) {
            super(itemView);
            pager = itemView.findViewById(com.dortemex.kefu.R.id.viewpager);
            // Kept so a later bind with several products can restore the inflated width.
            defaultWidth = pager.getLayoutParams().width;
            //清除滑动setCurrentItem后执行的回调
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(pageListener);
        }

        ViewPager.OnPageChangeListener pageListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected index is stored before tracking, because trackCurrentProduct reads
                // it.
                currentPage=position;
                trackCurrentProduct();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };


        /**
         * Reports the product at currentPage by its route when that is non-empty, else by its shop
         * id when that is non-zero; otherwise it reports nothing. It needs bindProducts to have
         * run first.
         */
        public void trackCurrentProduct() {
            if (!TextUtils.isEmpty(products.get(currentPage).getRoute())) {
                TrackingHelper.trackBannerShow("", "bbs_topic_card", products.get(currentPage).getRoute(),
                        "", "/bbs/topic", currentPage);
            } else if (products.get(currentPage).getShop_id() != 0) {
                TrackingHelper.trackBannerShow("" + products.get(currentPage).getShop_id(), "bbs_topic_card", "",
                        "", "/bbs/topic", currentPage);
            }
        }
        public void bindProducts(List<TopicProductInfo> products) {
            this.products = products;
            // The cast assumes the pager's parent lays it out as a RecyclerView child. The width
            // is narrowed for one product and restored to its inflated value otherwise.
            ViewGroup.MarginLayoutParams params= (RecyclerView.LayoutParams) pager.getLayoutParams();
            if (products.size() == 1) {
                // Example: a 1080-pixel-wide screen gives 1080 / 3 = 360, times 2 = 720 pixels;
                // integer division comes first, so 1000 gives 333 * 2 = 666.
                int width = DensityUtil2.getScreenWidth(itemView.getContext()) / 3 * 2;
                params.width=width;
            } else {
                params.width=defaultWidth;
            }
            // A new adapter is set on each bind, so the pager shows only the products just given.
            TopicProductAdapter adapter=new TopicProductAdapter(getActivity(),products);
            pager.setAdapter(adapter);
        }

    }

    public class ImageListViewHolder extends BaseViewHolder {
        private RecyclerView imageList;

        public ImageListViewHolder(View itemView) {
            super(itemView);
            imageList = itemView.findViewById(R.id.rv_qa_image);
        }

        public void bindImages(List<TopicImageData> images) {
            // A null or empty list hides the image row.
            if (images != null && images.size() > 0) {
                imageList.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // A new layout manager and adapter are created on each bind; the listener is set
                // before the data, so image clicks reach it from the first draw.
                BBSQAImageAdapter adapter = new BBSQAImageAdapter(itemView.getContext());
                imageList.setLayoutManager(linearLayoutManager);
                imageList.setHasFixedSize(true);
                imageList.setAdapter(adapter);
                adapter.setListener(TopicDetailAdapter.this.listener);
                adapter.setData(images);
            } else {
                imageList.setVisibility(View.GONE);
            }
        }
    }
}
