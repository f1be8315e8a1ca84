/*
 * Shows a horizontally scrolling row of first-level navigation items on a white background,
 * rebuilt whenever a non-empty list arrives on SORT_ONE_DATA. Every new list selects its first
 * item. Clicking an item moves the selection, redraws the container and publishes the clicked
 * position on SORT_ONE_ITEM_CLICK. All of these steps share mList, whose items carry the selection
 * state.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.ui.cell.BBSBoardOneSortCell;
import cn.DorteMex.Activity.forum.ui.view.BBSBoardOneSortView;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.container.HorizonScrollContainer;

import style.BackgroundBuilder;
import style.CellStyleFactory;

import java.util.List;

public class BBSSortOneModule extends BaseModule {
    private static final String TAG = "BBSSortOneModule";
    public static final int EVENT_TYPE_CLICK_ITEM = 1;
    /**
     * Both keys start with TAG, which keeps them apart from the second-level module's keys of the
     * same shape.
     */
    public static final String SORT_ONE_DATA = TAG + "_List_Data";
    public static final String SORT_ONE_ITEM_CLICK = TAG + "_item_click";
    /**
     * Holds the same list received from live data, so setSelect changes the received items
     * themselves.
     */
    private List<BBSNavigationData> mList;
    private BaseContainer baseContainer;

    public BBSSortOneModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig config) {
        super(context, moduleListener, config);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        //注册cell type
        cellRegistry.registerCellType("BBSBoardOneSortCell", BBSBoardOneSortCell.class, BBSBoardOneSortView.class);


        //内容区
        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-horizon-scroll", this, "3");
        BackgroundStyle.DefaultStyleBuilder defaultStyleBuilder = BackgroundBuilder.withColor("#FFFFFF");
        containerBuilder.container.style = CellStyleFactory.build(defaultStyleBuilder, defaultStyleBuilder);

         baseContainer = containerBuilder.build();
        addContainer(baseContainer, true);

        observeLiveData(SORT_ONE_DATA, List.class, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // A null or empty list hides the module and keeps the previous mList and cells.
                if (list != null && !list.isEmpty()) {
                    setVisible(true);
                    mList = list;
                    //默认选择第一种
                    resetList(0);
                    // Cells are rebuilt from mList after the selection is set, so they are created
                    // with the first item already selected.
                    List<BaseCell> cellList = parseCellListFromT(new CustomCellDataParser<>(BBSSortOneModule.this), mList, "BBSBoardOneSortCell");
                    baseContainer.updateCells(cellList);
                } else {
                    setVisible(false);
                }
            }
        });

        //添加点击事件
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell originCell, int originEventType) {
                // Only EVENT_TYPE_CLICK_ITEM changes the selection. The index excludes headers and
                // footers, so it matches the item's position in mList.
                switch (originEventType){
                    case EVENT_TYPE_CLICK_ITEM:
                        int index = originCell.getPositionExcludeHeaderAndFooter();
                        resetList(index);
                        baseContainer.notifyContainerChanged();
                        setLiveData(SORT_ONE_ITEM_CLICK,Integer.class,index);
                        break;
                }
                // The focus scroll runs for every event type, whenever the container is a
                // HorizonScrollContainer.
                if (baseContainer instanceof HorizonScrollContainer) {
                    ((HorizonScrollContainer) baseContainer).focusScrollItem(originCell.getPositionExcludeHeaderAndFooter());
                }
            }
        });

    }


    /**
     * Marks exactly the item at index as selected and clears all the others. For example, with
     * three items and index 1, the flags become false, true, false. An index outside the list
     * clears every item.
     */
    private void resetList(int index) {
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect((i == index));
            }
        }
    }
}
