/*
 * Debug module that lists saved router history, one tappable RouterHistoryCell per entry.
 * initModule registers the cell with its view and builds a linear container with id "2". It then
 * reads the history from preferences, turns each string into a cell, and adds the container.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.enhancedwebview.EwConstants;
import cn.DorteMex.util.PreferenceUtil2;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;

import styles.PaddingStyles;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouterHistoryModule extends BaseModule {

    /**
     * Needed to read preferences in getHistory.
     */
    private Context context;

    public RouterHistoryModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
        this.context = context;
    }

    /**
     * 读取保存的路由历史记录，并拆分成列表
     *
     * @return 返回ArrayList形式的路由历史
     */
    public ArrayList<String> getHistory() {

        // The whole history is stored as one string under the enhancedWebViewPath key.
        // TextUtils.split treats the separator as a regular expression and returns an empty array
        // for an empty string, which gives no rows.
        String value = PreferenceUtil2.getString(context, EwConstants.enhancedWebViewPath);
        return new ArrayList<>(Arrays.asList(TextUtils.split(value, "\u201a\u2017\u201a")));
    }

    @Override
    public void initModule(CellRegistry register) {

        register.registerCellWithView("RouterHistoryCell", RouterHistoryCell.class, RouterHistoryView.class);

        BaseContainer.Builder builder = new BaseContainer.Builder("container-linear", this, "2");
        // Margin values 0, 7, 0, 0, the same as the ProductsModule container.
        BaseContainer container = builder.setStyle(PaddingStyles.margin(0, 7, 0, 0).build()).build();

        List<BaseCell> cells = new ArrayList<>();
        // 初始化Cell创建使用的数据源
        ArrayList<String> history = getHistory();
        if (history != null) {
            // Each history string becomes one cell of the registered type "RouterHistoryCell".
            container.resetCells(parseCellListFromT(new CustomCellDataParser<String>(this), history, "RouterHistoryCell"));
        } else {
            container.resetCells(cells);
        }
        addContainer(container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
