/*
 * Takes the JaldaTiaDataDao reply for a PYMListView and fills the owner's items from the field
 * that matches owner.type: PaiLiang strings, Nian strings, or SalesName beans turned into names by
 * buildNameList. A successful reply stores TipsInfo, calls onDataLoaded, refreshes the adapter and
 * hands the ListView to ListViewHeight. A null or unsuccessful reply goes to error, which reports
 * a finished choice.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.CarModelBean;
import cn.DorteMex.util.ListViewHeight;
import cn.dortemex.baseutility.bean.Response;

import java.util.ArrayList;
import java.util.List;

class PYMResponseListener implements Iresponse {
    final PYMListView owner;

    PYMResponseListener(PYMListView listView) {
        owner = listView;
    }

    @Override
    public void getRes(Response response) {
        // With a null context the reply is dropped and no callback runs.
        if (owner.context == null) {
            return;
        }

        if (response == null || !response.isSuccessful()) {
            error();
            return;
        }

        owner.tipsInfo = response.getString("TipsInfo");
        if (owner.chooseResult != null) {
            owner.chooseResult.onDataLoaded();
        }

        // Rows are cleared only after onDataLoaded. A missing field or an unmatched type leaves
        // the list empty.
        owner.items.clear();
        switch (owner.type) {
            case 0:
                ArrayList<String> displacements = response
                        .getStringList("PaiLiang");
                if (displacements != null) {
                    owner.items.addAll(displacements);
                }
                break;
            case 1:
                ArrayList<String> years = response
                        .getStringList("Nian");
                if (years != null) {
                    owner.items.addAll(years);
                }
                break;
            case 2:
                List<CarModelBean> cars = response.getList("SalesName",
                        new CarModelBean());
                if (cars != null) {
                    owner.items.addAll(owner.buildNameList(cars));
                }
                break;
        }
        owner.adapter.notifyDataSetChanged();
        ListViewHeight.a(owner.listView);
    }

    @Override
    public void error() {
        if (owner.context == null) {
            return;
        }
        // Only for type 0 does a failed load mark the model with setOnlyHasTwo(true) before it is
        // reported as finished.
        if (owner.type == 0) {
            owner.priviRa.setOnlyHasTwo(true);
        }
        if (owner.chooseResult != null) {
            owner.chooseResult.onChosen(true, owner.type, owner.priviRa);
        }
    }
}
