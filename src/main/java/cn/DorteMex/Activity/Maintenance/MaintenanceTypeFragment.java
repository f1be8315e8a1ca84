package cn.DorteMex.Activity.Maintenance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceTypeMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the maintenance type choice (MaintenanceListSelectFixedActivity): the types of the
 * tab, checked when their type is among the selected ones. The selection itself is the host's
 * (a TypeSelectionListener): a tap is reported to it, and the page redraws from the list it was
 * given, which is the host's own list.
 */
public class MaintenanceTypeFragment extends Fragment
        implements MaintanceListSelectFixedAdapter.OnSelectChangeListener {

    private int num;
    private List<String> listTemp;
    private List<MaintenanceTypeMode> maintenanceList;
    private MaintanceListSelectFixedAdapter adapter;
    private TypeSelectionListener listener;

    /**
     * Page num (0, 1 or 2) showing list; listTemp is kept as it is (the host's selected types), not
     * copied.
     */
    public static MaintenanceTypeFragment newInstance(int num, List<String> listTemp,
                                                      List<MaintenanceTypeMode> list) {
        MaintenanceTypeFragment fragment = new MaintenanceTypeFragment();
        fragment.num = num;
        fragment.listTemp = listTemp;
        fragment.maintenanceList = list != null ? list : new ArrayList<MaintenanceTypeMode>();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TypeSelectionListener) {
            listener = (TypeSelectionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintenance_type, container, false);
        ListView listView = (ListView) view.findViewById(R.id.maintenance_type_list);
        adapter = new MaintanceListSelectFixedAdapter(getActivity());
        adapter.addData(maintenanceList);
        adapter.setListTemp(listTemp);
        adapter.setChanger(this);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemSelected(MaintenanceTypeMode maintenance) {
        if (listener != null) {
            listener.setTypeList(maintenance.getType());
        }
    }

    @Override
    public void onTypeSelected(String type) {
        if (listener == null) {
            return;
        }
        listener.checkNeedTwo(type);
        if ("xby".equals(type) || "dby".equals(type)) {
            // Selecting one of the two drops the other, which may stand on another page.
            listener.checkDbyAndXby(num, type);
        } else {
            refresh();
        }
    }

    @Override
    public void onLinkClick(String url) {
        if (listener != null) {
            listener.start2H5(url);
        }
    }

    /** "xby" or "dby" was tapped on page num: this page redraws its checks and its header count. */
    public void updateType(int num, String type) {
        refresh();
    }

    /** The selection changed outside the pages (the host's recommendation was taken). */
    public void updateSelected(List<String> selected) {
        listTemp = selected;
        if (adapter != null) {
            adapter.setListTemp(selected);
        }
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            int selected = 0;
            for (MaintenanceTypeMode mode : maintenanceList) {
                if (listTemp != null && listTemp.contains(mode.getType())) {
                    selected++;
                }
            }
            listener.notifyHeadNum(num, selected, maintenanceList.size());
        }
    }
}
