/*
 * A picker list that shows PaiLiang values (type 0), Nian values (type 1) or car model names (type
 * 2) for the vehicle held in a PriviRaDetailModel. The constructor inflates the layout, puts a
 * ChooseCarPYMAdapter over the shared items list and attaches a PYMItemClickListener. bindPriviRa
 * then clears the list and, once the fields from earlier steps are filled, asks JaldaTiaDataDao
 * for data through a PYMResponseListener. Both listeners read and write this view's package fields
 * directly and report back through chooseResult.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.JaldaTia.adapter.ChooseCarPYMAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarModelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class PYMListView extends View {
    /**
     * Inflated with no parent and never added to this view, so it has to be placed into a layout
     * by whoever holds it.
     */
    public View contentView;
    Context context;
    ListView listView;
    /**
     * Selects the step (0 PaiLiang, 1 Nian, 2 car model), which decides the query, the response
     * field read and how a tap is stored.
     */
    int type;
    /**
     * Shared selection model: the click listener writes chosen values into it, and it is the model
     * passed in every onChosen call.
     */
    PriviRaDetailModel priviRa;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    List<String> items;
    ChooseCarPYMAdapter adapter;

    /**
     * Maps each shown model name to its bean so a tapped row can be turned back into IDs. A later
     * bean with the same name replaces the earlier one, and entries from earlier loads stay.
     */
    Map<String, CarModelBean> modelsByName;
    public PYMChooseResult chooseResult;
    private String source;
    /**
     * onDataLoaded fires on each successful reply before the rows are refilled. isFinish in
     * onChosen is true when a model is picked or when loading fails.
     */
    public interface PYMChooseResult {
        void onDataLoaded();
        void onChosen(boolean isFinish, int chosenType, PriviRaDetailModel currentPriviRa);
    }

    /**
     * Taken from the reply's TipsInfo on success and reset to null on each bind.
     */
    public String tipsInfo;

    private String getTipsInfo() {
        return tipsInfo;
    }

    public PYMListView(Context context,String source, int type) {
        super(context);
        this.context = context;
        this.source = source;
        this.type = type;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.view_pym_list, null);
        listView = (ListView) contentView.findViewById(R.id.listView);
        items = new ArrayList<>();
        adapter = new ChooseCarPYMAdapter(context, items);
        listView.setAdapter(adapter);
        modelsByName = new HashMap<>();
        listView.setOnItemClickListener(new PYMItemClickListener(this));
    }

    /**
     * Queries only when the earlier steps are set: type 0 needs VehicleID, type 1 needs PaiLiang,
     * and type 2 needs both PaiLiang and Nian. Otherwise the list stays empty.
     */
    public final void bindPriviRa(PriviRaDetailModel priviRa) {
        this.priviRa = priviRa;
        // Clearing and notifying first means a skipped query shows an empty list instead of stale
        // rows.
        items.clear();
        adapter.notifyDataSetChanged();
        tipsInfo = null;
        if (type == 0 && TextUtils.isEmpty(this.priviRa.getVehicleID()))
            return;

        if (type == 1 && TextUtils.isEmpty(this.priviRa.getPaiLiang()))
            return;

        if (type == 2
                && (TextUtils.isEmpty(this.priviRa.getPaiLiang()) || TextUtils
                .isEmpty(this.priviRa.getNian())))
            return;

        JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
        String vehicleID = this.priviRa.getVehicleID();
        // Filters for later steps are sent as empty strings: type 0 sends neither PaiLiang nor
        // Nian, type 1 sends PaiLiang only, and type 2 sends both.
        String paiLiang = type == 0 ? "" : this.priviRa.getPaiLiang();
        String nian = type == 2 ? this.priviRa.getNian() : "";
        TextUtils.equals(source, "webview_layout");
        dao.getVehicleByStyle(vehicleID, paiLiang, nian, new PYMResponseListener(this));
    }

    private View getContentView() {
        return contentView;
    }

    /**
     * Repeats the guarded query from bindPriviRa for the current priviRa, without clearing items
     * or tipsInfo first.
     */
    private void loadData() {
        if (type == 0 && TextUtils.isEmpty(priviRa.getVehicleID())) {
            return;
        }

        if (type == 1 && TextUtils.isEmpty(priviRa.getPaiLiang())) {
            return;
        }

        if (type == 2
                && (TextUtils.isEmpty(priviRa.getPaiLiang()) || TextUtils
                .isEmpty(priviRa.getNian()))) {
            return;
        }

        JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
        String vehicleID = priviRa.getVehicleID();
        String paiLiang = type == 0 ? "" : priviRa.getPaiLiang();
        String nian = type == 2 ? priviRa.getNian() : "";
        TextUtils.equals(source, "webview_layout");
        dao.getVehicleByStyle(vehicleID, paiLiang, nian, new PYMResponseListener(this));

    }

    /**
     * Skips null beans and records each name in modelsByName; null or empty input gives an empty
     * list. Example: beans named A, null, B give [A, B].
     */
    List<String> buildNameList(List<CarModelBean> list) {
        List<String> items = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return items;
        }

        for (int i = 0; i < list.size(); i++) {
            CarModelBean priviRaDetailModel = list.get(i);
            if (priviRaDetailModel != null) {
                items.add(priviRaDetailModel.getName());
                modelsByName.put(priviRaDetailModel.getName(),
                        priviRaDetailModel);
            }
        }
        return items;
    }

    private void setChooseResult(PYMChooseResult chooseResult) {
        this.chooseResult = chooseResult;
    }
}
