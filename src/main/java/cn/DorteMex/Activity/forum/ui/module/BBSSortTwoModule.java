/*
 * Shows a horizontally scrolling row of second-level navigation items on a white background,
 * filled from SORT_TWO_DATA with the first item selected on each new list. It follows the same
 * steps as the first-level row. The difference is that a click publishes the clicked
 * BBSNavigationData object itself on SORT_TWO_ITEM_CLICK_DATA rather than its position. Selection
 * state lives in the list items and is rewritten on every list change and every item click.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.ui.cell.BBSBoardTwoSortCell;
import cn.DorteMex.Activity.forum.ui.view.BBSBoardTwoSortView;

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

public class BBSSortTwoModule extends BaseModule {
    public static final String TAG = "BBSSortTwoModule";
    public static final int EVENT_TYPE_CLICK_ITEM = 1;
    public static final String SORT_TWO_DATA = TAG + "_List_Data";
    public static final String SORT_TWO_ITEM_CLICK_DATA = TAG + "_item_click_data";
    /**
     * This is the same list object passed in by the SORT_TWO_DATA observer, and the selection
     * flags are set on its items in place.
     */
    private List<BBSNavigationData> mList;
    private BaseContainer baseContainer;

    public BBSSortTwoModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig config) {
        super(context, moduleListener, config);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        //注册cell type
        cellRegistry.registerCellType("BBSBoardTwoSortItemCell", BBSBoardTwoSortCell.class, BBSBoardTwoSortView.class);


        //内容区
        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder(
                "container-horizon-scroll", this, "2");
        BackgroundStyle.DefaultStyleBuilder defaultStyleBuilder = BackgroundBuilder.withColor("#FFFFFF");
        containerBuilder.container.style = CellStyleFactory.build(defaultStyleBuilder,
                defaultStyleBuilder);

        baseContainer = containerBuilder.build();

        observeLiveData(SORT_TWO_DATA, List.class, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // An empty or null list hides the row and leaves the earlier mList and cells
                // untouched. A later click therefore still reads from the earlier list.
                if (list != null && !list.isEmpty()) {
                    setVisible(true);
                    mList = list;
                    //默认选择第一种
                    resetList(0);
                    // Cells are parsed after resetList(0), so the first item is shown as selected.
                    List<BaseCell> cellList = parseCellListFromT(new CustomCellDataParser<>(BBSSortTwoModule.this), mList, "BBSBoardTwoSortItemCell");
                    baseContainer.updateCells(cellList);
                } else {
                    setVisible(false);
                }
            }
        });
        // The container is added only after the observer is registered. Nothing here reads from it
        // before this point.
        addContainer(baseContainer, true);
        //添加点击事件
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell originCell, int originEventType) {
                switch (originEventType){
                    case EVENT_TYPE_CLICK_ITEM:
                        // Headers and footers are excluded from the position, so the index lines
                        // up with mList and can be used directly in mList.get(index).
                        int index = originCell.getPositionExcludeHeaderAndFooter();
                        resetList(index);
                        baseContainer.notifyContainerChanged();
                        // Listeners receive the selected item, whose select flag has just been set
                        // to true by resetList.
                        setLiveData(SORT_TWO_ITEM_CLICK_DATA,BBSNavigationData.class,mList.get(index));
                        break;
                }
                // This runs for every click event, not only item clicks, and scrolls the clicked
                // cell into focus.
                if (baseContainer instanceof HorizonScrollContainer) {
                    ((HorizonScrollContainer) baseContainer).focusScrollItem(originCell.getPositionExcludeHeaderAndFooter());
                }
            }
        });

    }

    /**
     * Sets select to true only at index and to false everywhere else. For example, with four items
     * and index 2, the flags become false, false, true, false. Does nothing while mList is null or
     * empty.
     */
    private void resetList(int index) {
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect((i == index));
            }
        }
    }
}
