/*
 * Builds a comparison table from a TableDataSource. A left column of icon cells is shown by an
 * inner RecyclerView adapter, and the first child of a horizontal scroll view receives one
 * horizontal row of quarter-screen-wide cells per data section. The section named "商品" gets image
 * cells with a close icon that reports the cell's index to the source's click listener; every
 * other section gets text cells. Tapping a cell whose pid splits into exactly two pipe-separated
 * parts opens TireInfoUI with product, variant and activity ids. The outer adapter's own rows are
 * filled as plain text cells through fillRowCells.
 */
package cn.DorteMex.Activity.TirChoose.view.fixtablelayout.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.TirChoose.adapter.TireSelectAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionContent;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionEntity;
import cn.DorteMex.Activity.TirChoose.view.fixtablelayout.data.TableDataSource;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextMeasureUtils;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private, so instances come only from Builder.build, which lays out the header
 * and attaches the inner adapter straight away.
 */
public class TableAdapter  extends RecyclerView.Adapter<TableAdapter.RowViewHolder> {

    private TableDataSource dataSource;
    private LinearLayout headerContainer;
    private CellStyle cellStyle;
    private HorizontalScrollView scrollView;
    /**
     * It is replaced by a new instance on every reset, and it (not this outer adapter) is the one
     * set on recyclerView.
     */
    private ContentAdapter contentAdapter;
    private RecyclerView recyclerView;

    /**
     * All fields are assigned before initViews runs, because initViews reads headerContainer,
     * scrollView, recyclerView and dataSource.
     */
    private TableAdapter(LinearLayout headerContainer,HorizontalScrollView scrollView,RecyclerView recyclerView,CellStyle cellStyle, TableDataSource dataSource) {
        this.headerContainer=headerContainer;
        this.scrollView=scrollView;
        this.recyclerView=recyclerView;
        this.cellStyle = cellStyle;
        this.dataSource = dataSource;
        initViews();
    }
    /**
     * Fixes the container at a quarter of the screen width (1080 px gives 270 px), the same width
     * used for every cell below, then builds the header rows and attaches the inner adapter.
     */
    private void initViews(){
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(AppConfig.screenWidth/4,ViewGroup.LayoutParams.MATCH_PARENT);
        headerContainer.setLayoutParams(layoutParams);
        buildHeaderRows();
        contentAdapter =new ContentAdapter();
        recyclerView.setAdapter(contentAdapter);
    }
    /**
     * Odd index gives #FFFFFF and even index gives #E6E6E6: index 3 is #FFFFFF and index 0 is
     * #E6E6E6, the same parity rule the inner adapter uses.
     */
    private void setRowBackground(int index,LinearLayout row){
        if(index% 2 != 0) {
            row.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            row.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.getItemCount();
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // This relies on onCreateViewHolder having added getColumnCount TextView children in
        // column order, so the collected list index matches the column index.
        LinearLayout row = (LinearLayout) holder.itemView;
        List<TextView> textViews=new ArrayList<>();
        for (int i = 0; i < dataSource.getColumnCount(); i++) {
            textViews.add(((TextView) row.getChildAt(i)));
        }
        setRowBackground(position,row);
        // Background is set first; the source then writes text into the cells.
        dataSource.fillRowCells(position, textViews);
    }
    /**
     * Values are fixed at construction; onCreateViewHolder reads textColor, textSize and gravity
     * for every cell it creates.
     */
    public static class CellStyle {

        int paddingLeft;

        int paddingTop;

        int paddingRight;

        int textSize;

        int gravity;

        int textColor;

        public CellStyle(int paddingLeft, int paddingTop, int paddingRight, int textSize, int gravity, int textColor) {
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.textSize = textSize;
            this.gravity = gravity;
            this.textColor = textColor;
        }
    }

    class RowViewHolder extends RecyclerView.ViewHolder {
        RowViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row draws the vertical divider between cells and after the last one; baseline
        // alignment is off so children are not lined up by text baseline.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setDividerDrawable(ContextCompat.getDrawable(parent.getContext(),R.drawable.bg_divider_vertical_line));
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE |LinearLayout.SHOW_DIVIDER_END);
        row.setBaselineAligned(false);
        // Each empty cell is inserted at index j, so child order equals column order for
        // onBindViewHolder.
        for (int j = 0; j < dataSource.getColumnCount(); j++) {
            row.addView(TextMeasureUtils.createCellView(parent.getContext(),"",cellStyle.textColor, cellStyle.textSize, cellStyle.gravity), j);
        }
        return new RowViewHolder(row);
    }

    /**
     * Swapping in a fresh adapter makes recyclerView drop its old holders and rebind every row
     * from the current getItemCount, rather than reusing the previous adapter's state.
     */
    public void reset(){
        contentAdapter=new ContentAdapter();
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the left column: one inflated cell per item, with the same count the outer adapter
     * reports.
     */
    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.CellViewHolder> {

        @Override
        public int getItemCount() {
            return dataSource.getItemCount();
        }

        @SuppressLint("ResourceType")
        @Override
        public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new CellViewHolder(from.inflate(R.layout.layout_tire_pk_left, parent, false));
        }

        @Override
        public void onBindViewHolder(CellViewHolder holder, final int position) {
            // Each cell is a quarter of the screen wide and 46 dp tall, the same size as the text
            // cells built in buildHeaderRows.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(AppConfig.screenWidth/4, DensityUtil2.dp2px(holder.itemView.getContext(),46));
            holder.cellLayout.setLayoutParams(layoutParams);
            // Even positions get #E6E6E6 and odd positions get #FFFFFF; position 2 is #E6E6E6.
            if(position % 2 == 0) {
                holder.cellLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }else {
                holder.cellLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // The source decides what the icon text view shows for this position.
            dataSource.bindSectionIcon(position,holder.iconView);
        }

        class CellViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout cellLayout;
            private IconFontTextView iconView;
            CellViewHolder(View itemView) {
                super(itemView);
                // Both views must exist in layout_tire_pk_left under these ids, since binding uses
                // them without checks.
                cellLayout = itemView.findViewById(R.id.rl_left);
                iconView = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * 画表格的Header部分
     */
    @SuppressLint("ResourceType")
    public void buildHeaderRows(){
        // Expects scrollView's first child to be a LinearLayout; clearing it first means every
        // call replaces the previous rows instead of appending to them.
        LinearLayout headerRow= (LinearLayout) scrollView.getChildAt(0);
        headerRow.removeAllViews();
        //列宽度
        RelativeLayout.LayoutParams itemLayoutParams=new RelativeLayout.LayoutParams(AppConfig.screenWidth/4, DensityUtil2.dp2px(headerRow.getContext(),96));
        //删除icon布局参数
        RelativeLayout.LayoutParams closeParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //对应的列margin top4 和 margin right 4
        closeParams.setMargins(0,DensityUtil2.dp2px(headerRow.getContext(),4),DensityUtil2.dp2px(headerRow.getContext(),4),0);
        //图片布局参数
        RelativeLayout.LayoutParams imgLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //图片居中
        imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //文字布局参数
        RelativeLayout.LayoutParams textRowLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //文字居中
        textRowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        //其他列布局参数
        RelativeLayout.LayoutParams textLayoutParams=new RelativeLayout.LayoutParams(AppConfig.screenWidth/4, DensityUtil2.dp2px(headerRow.getContext(),46));
        // One row is added per section at index j, even when getSection returns null, so row
        // positions stay equal to section indexes.
        for (int j = 0; j < dataSource.getSectionCount(); j++) {
            LinearLayout row = new LinearLayout(headerRow.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setDividerDrawable(ContextCompat.getDrawable(headerRow.getContext(),R.drawable.bg_divider_vertical_line));
            row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE |LinearLayout.SHOW_DIVIDER_END);
            row.setBaselineAligned(false);
            TireSectionEntity section = dataSource.getSection(j);
            if (section != null){
                String sectionName = section.getSectionName();
                // Only a section whose name exactly equals "商品" gets 96 dp image cells with a
                // close icon; every other section gets 46 dp text cells.
                if (!TextUtils.isEmpty(sectionName) && TextUtils.equals("商品",sectionName)) {
                    final List<TireSectionContent> sectionValues = section.getSectionValues();
                    if (sectionValues != null && !sectionValues.isEmpty()) {
                        for (int i = 0; i < sectionValues.size(); i++) {
                            RelativeLayout relativeLayout = new RelativeLayout(headerRow.getContext());
                            relativeLayout.setLayoutParams(itemLayoutParams);
                            IconFontTextView cell=new IconFontTextView(headerRow.getContext());
                            cell.setText(R.string.close);
                            // The same closeParams object is shared by every close icon, keeping
                            // it at the top right with 4 dp top and right margins.
                            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            cell.setLayoutParams(closeParams);
                            TireSectionContent tireSectionContent = sectionValues.get(i);
                            ImageView imageView=new ImageView(headerRow.getContext());
                            GlideImageLoader.with(headerRow.getContext()).loadImage(tireSectionContent.getValue(), imageView);
                            imageView.setLayoutParams(imgLayoutParams);
                            relativeLayout.addView(imageView);
                            relativeLayout.addView(cell);
                            // A final copy of i is captured, so each close icon reports its own
                            // position within the section, such as 2 for the third image.
                            final int index = i;
                            cell.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TireSelectAdapter.OnItemClickListener itemClickListener = dataSource.getItemClickListener();
                                    if (itemClickListener != null){
                                        itemClickListener.OnItemClick(index);
                                    }
                                }
                            });
                            String pId = tireSectionContent.getPid();
                            final String activityId = tireSectionContent.getActivityId();
                            // The pipe is escaped because split takes a regex. "123|456" gives
                            // productId 123 and variantId 456; "123", "123|" (trailing empty part
                            // dropped) or "1|2|3" set no listener, so the image is not tappable.
                            String[] split = pId.split("\\|");
                            if (split.length == 2){
                                final String productId = split[0];
                                final String variantId = split[1];
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent();
                                        intent.setClass(headerRow.getContext(), TireInfoUI.class);
                                        intent.putExtra("ProductID", productId);
                                        intent.putExtra("VariantID", variantId);
                                        intent.putExtra("activityId", activityId);
                                        headerRow.getContext().startActivity(intent);
                                    }
                                });
                            }
                            row.addView(relativeLayout);
                        }
                    }
                } else {
                    List<TireSectionContent> sectionValues = section.getSectionValues();
                    if (sectionValues != null && !sectionValues.isEmpty()) {
                        for (TireSectionContent tireSectionContent : sectionValues) {
                            RelativeLayout relativeLayout = new RelativeLayout(headerRow.getContext());
                            relativeLayout.setLayoutParams(textLayoutParams);
                            // Background follows the section index j and uses the opposite mapping
                            // to setRowBackground: even j is #FFFFFF, so section 0 is #FFFFFF
                            // while item row 0 is #E6E6E6.
                            if(j % 2 == 0) {
                                relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }else {
                                relativeLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
                            }
                            TextView cell=new TextView(headerRow.getContext());
                            cell.setGravity(Gravity.CENTER);
                            // Long values are limited to two lines and cut with an ellipsis at the
                            // end.
                            cell.setMaxLines(2);
                            cell.setLayoutParams(textRowLayoutParams);
                            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);//13号
                            cell.setTextColor(Color.parseColor("#333333"));
                            cell.setEllipsize(TextUtils.TruncateAt.END);
                            cell.setText(tireSectionContent.getValue());
                            String pId = tireSectionContent.getPid();
                            final String activityId = tireSectionContent.getActivityId();
                            String[] split = pId.split("\\|");
                            if (split.length == 2){
                                final String productId = split[0];
                                final String variantId = split[1];
                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent();
                                        intent.setClass(headerRow.getContext(), TireInfoUI.class);
                                        intent.putExtra("ProductID", productId);
                                        intent.putExtra("VariantID", variantId);
                                        intent.putExtra("activityId", activityId);
                                        headerRow.getContext().startActivity(intent);
                                    }
                                });
                            }
                            relativeLayout.addView(cell);
                            row.addView(relativeLayout);
                        }
                    }
                }
            }
            headerRow.addView(row, j);
        }
    }

    /**
     * headerContainer, scrollView, recyclerView and dataSource must be set before build, because
     * the constructor uses them at once; cellStyle is first read only when item rows are created.
     */
    public static class Builder {
        TableDataSource dataSource;
        LinearLayout headerContainer;
        HorizontalScrollView scrollView;
        RecyclerView recyclerView;
        CellStyle cellStyle;

        public Builder setDataSource(TableDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }
        public Builder setRecyclerView(RecyclerView recyclerView){
            this.recyclerView=recyclerView;
            return this;
        }
        public Builder setHeaderContainer(LinearLayout headerContainer){
            this.headerContainer=headerContainer;
            return this;
        }
        public Builder setCellStyle(CellStyle cellStyle){
            this.cellStyle=cellStyle;
            return this;
        }
        public Builder setScrollView(HorizontalScrollView scrollView){
            this.scrollView=scrollView;
            return this;
        }

        public TableAdapter build() {
            return new TableAdapter(headerContainer,scrollView,recyclerView,cellStyle,dataSource);
        }
    }
}
