/*
 * Shows the car or car-line header as a single cell and feeds its title to the page. On creation
 * it reads the vehicle arguments, asks the view model for board info by vehicle id or by type id,
 * and replaces the cell each time the board info live data emits. When the result has a category
 * name, it republishes the whole result under the carTitle key, which the detail page uses for its
 * title text and publish button.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.cms.base.CmsDataParser;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.ui.cell.BBSCarTitleCell;
import cn.DorteMex.Activity.forum.ui.view.BBSCarTitleView;
import cn.DorteMex.Activity.forum.ui.vm.BBSCarInfoModel;
import cn.DorteMex.Activity.forum.ui.vm.BBSCarInfoViewModel;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.StickyContainer;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;

import java.util.Collections;

public class BBSCarTitleModule extends BaseMVVMModule<BBSCarInfoViewModel> implements LoadCallback {
    private BaseContainer mMainContainer;
    public static final String CAR_TITLE = "carTitle";
    /**
     * Copies of the page arguments, read in onCreated; verhicleType's initial 0 is overwritten
     * there, with 1 as the default when TYPE is absent.
     */
    private String verhicleId;
    private String typeName;
    private int verhicleType = 0;
    private int typeId;

    public BBSCarTitleModule(
            Context context,
            @NonNull ModuleBridge moduleBridge,
            @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry registry) {
        setJsonDataParserParamKey(new CmsDataParser());
        // Registering CarInfoCell lets both the initial empty JSON parse and the later
        // parseCellFromT build the same cell and view types.
        registry
                .registerCell(
                        "CarInfoCell",
                        BBSCarTitleCell.class,
                        BBSCarTitleView.class);
        BaseCell cell =
                parseCellFromJson(
                        new JsonObject(),
                        "CarInfoCell");
        // Starts with one empty cell; each board info result replaces it.
        mMainContainer =
                new BaseContainer.ContainerBuilder(
                        "container-single", this, "0")
                        .build();
        mMainContainer.setCells(Collections.singletonList(cell));
        addContainer(mMainContainer, true);
    }

    @Override
    protected Class<BBSCarInfoViewModel> onBindViewModel() {
        return BBSCarInfoViewModel.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends ViewModel> T onCreateViewModel(Class<T> modelClass) {
        // Builds the view model when BBSCarInfoViewModel or a subclass of it is requested, wiring
        // a new BBSCarInfoModel and this module's data center; any other class gets null.
        return BBSCarInfoViewModel.class.isAssignableFrom(modelClass)
                ? (T)
                new BBSCarInfoViewModel(
                        getApplication(), new BBSCarInfoModel(getApplication()), getDataCenter())
                : null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        typeName = getDataCenter().getArguments().getString("TYPE_NAME");
        verhicleType = getDataCenter().getArguments().getInt("TYPE", 1);
        verhicleId = getDataCenter().getArguments().getString("TYPE_VERHICEL");
        typeId = getDataCenter().getArguments().getInt("TYPE_ID", 0);
        // Type 0 requests by vehicle id, any other type by type id; for example, with TYPE absent
        // and TYPE_ID 42, the request is (1, "42").
        if (verhicleType == 0) {
            mViewModel.requestCarStatus(0, "" + verhicleId);
        } else {
            mViewModel.requestCarStatus(1, "" + typeId);
        }
        // Results are observed under this key; null emissions are ignored, so the previous cell
        // stays on screen.
        observeLiveData(
                "CarInfoViewModel_boardinfo",
                BBSAttentionCarStatusData.class,
                data -> {
                    if (data != null) {
                        BaseCell cell =
                                parseCellFromT(
                                        new CustomCellDataParser(this), data, "CarInfoCell");
                        // Replaces the container's cell on every emission, so only the latest
                        // result is shown.
                        mMainContainer.setCells(Collections.singletonList(cell));
                        // The page's carTitle observer reads the category name and id, so the
                        // result is only forwarded once a category name exists; the cell is
                        // replaced either way.
                        if (data.getData() != null
                                && data.getData().getCategory() != null
                                && data.getData().getCategory().getName() != null) {
                            setLiveData(CAR_TITLE, BBSAttentionCarStatusData.class, data);
                        }
                    }
                });

    }

    /**
     * Both load callbacks are empty; this module loads once, in onCreated.
     */
    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus loadingStatus) {
    }

    @Override
    public void reqLoad(int pageNum, int action) {
    }

}
