/*
 * Builds a list of at most two horizontally scrolling filter rows: row 0 shows every filtration as
 * a tab, and row 1 shows child filters when some filtration has a non-empty child list. The view
 * type equals the position, so position 0 always becomes a TabViewHolder and position 1 a
 * BeautyViewHolder. Picking a tab of service type 7 that has children expands row 1 and reports
 * that tab's first child. Any other tab collapses row 1 and reports the tab itself. Whether row 1
 * shows is held in the shared beautyHidden flag, which BeautyViewHolder.bind applies each time row
 * 1 is rebound.
 */
package cn.DorteMex.Activity.stores.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FiltrationCallbacks extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StoreFiltration> filtrations;
    private OnFiltrationSelectedListener listener;
    /**
     * Shared by both holders: it is created on the first bind of row 1 and has its selection reset
     * from the tab row's handler.
     */
    private StoreListBeautyServiceListAdapter beautyAdapter;
    /**
     * Set only when row 1 is created, so it stays null while the list has a single row; the tab
     * handler checks it for that reason.
     */
    private BeautyViewHolder beautyHolder;
    private List<StoreFiltration> childList;
    private Context context;
    /**
     * Starts true, so row 1 stays collapsed until a tab with children is picked.
     */
    private boolean beautyHidden=true;
    public FiltrationCallbacks(Context context,List<StoreFiltration> filtrations,OnFiltrationSelectedListener listener){
        this.context=context;
        this.filtrations=filtrations;
        // the last filtration that has children supplies the second row
        for (StoreFiltration filtration:this.filtrations){
            if (filtration.getChildList()!=null&&!filtration.getChildList().isEmpty()){
                this.childList=filtration.getChildList();
            }
        }
        this.listener=listener;
    }

    /**
     * Changes only the flag; the new value takes effect the next time row 1 is bound, for example
     * after notifyItemChanged(1).
     */
    public void setBeautyHidden(boolean beautyHidden) {
        this.beautyHidden = beautyHidden;
    }

    @Override
    public int getItemCount() {
        // Two rows only when the constructor found a filtration with a non-empty child list;
        // otherwise row 1 and its holder are never created.
        if (childList!=null&&!childList.isEmpty()){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder){
            ((TabViewHolder)holder).bind();
        }else if (holder instanceof BeautyViewHolder){
            ((BeautyViewHolder)holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, type 0 is the tab row and every other
        // type, in practice 1, is the child row.
        if (viewType==0) {
            return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_title_scroller_container, parent, false));
        }else {
            beautyHolder= new BeautyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_title_scroller_container, parent, false));
            return beautyHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView filterRecycler;
        StoreListTabAdapter tabAdapter;
        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            filterRecycler=itemView.findViewById(R.id.ll_store_list_filter);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            filterRecycler.setLayoutManager(layoutManager);
            OverScrollDecoratorHelper.setUpOverScroll(filterRecycler,1);
        }
        public void bind(){
            // Each tab holder keeps its own adapter and reuses it across rebinds, refreshing it
            // with the current filtrations.
            if (tabAdapter==null){
                tabAdapter=new StoreListTabAdapter(context);
            }
            tabAdapter.setData(filtrations);
            filterRecycler.setAdapter(tabAdapter);
            tabAdapter.setListener(new StoreListServiceTitleAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(StoreFiltration filtration) {
                    // Service type 7 with children makes the first child the effective filter and
                    // passes index 0 to clearSelected; the null checks cover the one-row case,
                    // where no child row exists.
                    if (7 == filtration.getServiceType()&&filtration.getChildList()!=null&&!filtration.getChildList().isEmpty() ) {
                        if (beautyHolder!=null){
                            beautyHolder.showBeautySection();
                        }
                        listener.onFilterSelected(filtration.getChildList().get(0));
                        if (beautyAdapter!=null){
                            beautyAdapter.clearSelected(0);
                        }
                    }else {
                        // Any other tab collapses row 1, reports the tab unchanged and passes -1
                        // to clearSelected.
                        if (beautyHolder!=null){
                            beautyHolder.hideBeautySection();
                        }
                        listener.onFilterSelected(filtration);
                        if (beautyAdapter!=null){
                            beautyAdapter.clearSelected(-1);
                        }
                    }
                }
            });
        }
    }

    public class BeautyViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView filterRecycler;

        public BeautyViewHolder(@NonNull View itemView) {
            super(itemView);
            filterRecycler=itemView.findViewById(R.id.ll_store_list_filter);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            filterRecycler.setLayoutManager(layoutManager);
            OverScrollDecoratorHelper.setUpOverScroll(filterRecycler,1);
        }

        public void bind(){
            if (beautyAdapter==null){
                beautyAdapter=new StoreListBeautyServiceListAdapter(context);
            }
            // Visibility and height are both set from beautyHidden on every bind, so a rebind is
            // what applies a new flag value.
            if (beautyHidden){
                itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams param= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                param.height=0;
                itemView.setLayoutParams(param);
            }else {
                itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams param= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                param.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(param);
            }
            // Row 1 always lists the child list chosen in the constructor, whichever tab was
            // picked.
            beautyAdapter.setData(childList);
            filterRecycler.setAdapter(beautyAdapter);
            beautyAdapter.setListener(new StoreListServiceTitleAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(StoreFiltration filtration) {
                    listener.onFilterSelected(filtration);
                }
            });
        }

        /**
         * Setting the flag and then notifying position 1 makes RecyclerView rebind row 1, and bind
         * then applies the collapsed layout.
         */
        public void hideBeautySection(){
            beautyHidden=true;
            notifyItemChanged(1);
        }

        /**
         * Same path as hideBeautySection, except that the cleared flag makes bind restore VISIBLE
         * and WRAP_CONTENT.
         */
        public void showBeautySection(){
            beautyHidden=false;
            notifyItemChanged(1);
        }

    }


    /**
     * Receives the single filtration that a choice in either row resolves to.
     */
    public interface OnFiltrationSelectedListener{
        void onFilterSelected(StoreFiltration filtration);
    }
}
