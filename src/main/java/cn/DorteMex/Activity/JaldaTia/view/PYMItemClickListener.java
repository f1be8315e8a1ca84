/*
 * Handles a tap on a PYMListView row by writing the tapped string into the owner's priviRa
 * according to the owner's type, then notifying chooseResult if one is set. Type 0 stores it as
 * PaiLiang and type 1 stores it as Nian, and both are reported as unfinished. Type 2 looks the
 * name up in modelsByName, copies the model's name, LiYang ID and TID, and is reported as
 * finished. Other types do nothing.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.view.View;
import android.widget.AdapterView;

import cn.DorteMex.domain.CarModelBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PYMItemClickListener implements AdapterView.OnItemClickListener {
    final PYMListView owner;

    PYMItemClickListener(PYMListView listView) {
        owner = listView;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

        // position indexes owner.items directly, because the adapter is built on that same list.
        String chosenItem = owner.items.get(position);
        switch (owner.type) {
            case 0:
                owner.priviRa.setPaiLiang(chosenItem);
                if (owner.chooseResult != null) {
                    owner.chooseResult.onChosen(false, owner.type,
                            owner.priviRa);
                }
                break;
            case 1:
                owner.priviRa.setNian(chosenItem);
                if (owner.chooseResult != null) {
                    owner.chooseResult.onChosen(false, owner.type,
                            owner.priviRa);
                }
                break;
            case 2:
                // A name with no entry yields null, and then nothing is stored or reported.
                CarModelBean carModel = owner.modelsByName.get(chosenItem);
                if (carModel != null) {
                    owner.priviRa.setLiYangName(carModel.getName());
                    owner.priviRa.setLiYangID(carModel.getLiYangID());
                    owner.priviRa.setTID(carModel.getTID());
                    if (owner.chooseResult != null) {
                        owner.chooseResult.onChosen(true, owner.type,
                                owner.priviRa);
                    }
                }
                break;
            default:
                break;
        }

    }
}
