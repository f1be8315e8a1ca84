package cn.DorteMex.Activity.NewMaintenance.NewTypeFication;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Maintenance.TypeSelectionListener;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the maintenance type choice (NewTypeSelectedUI): the types of one category, checked
 * when their package type is among the selected ones. Taps go to the host (a
 * TypeSelectionListener), which keeps the selection; the page redraws from the list it was given,
 * the host's own.
 */
public class TypeListFragment extends Fragment {

    private int num;
    private List<String> selected;
    private List<NewTypeSingle> items;
    private TypeAdapter adapter;
    private TypeSelectionListener listener;

    public static TypeListFragment newInstance(int num, List<String> selected, List<NewTypeSingle> items) {
        TypeListFragment fragment = new TypeListFragment();
        fragment.num = num;
        fragment.selected = selected;
        fragment.items = items != null ? items : new ArrayList<NewTypeSingle>();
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
        adapter = new TypeAdapter();
        ((ListView) view.findViewById(R.id.maintenance_type_list)).setAdapter(adapter);
        return view;
    }

    /** The selection changed outside the pages (the host's tip was taken). */
    public void updateSelectedList(List<String> selected) {
        this.selected = selected;
        refresh();
    }

    /** "xby" or "dby" was tapped on page num: this page redraws, as the other one may have been dropped. */
    public void updateDbyAndXby(int num, String packageType) {
        refresh();
    }

    private void onTypeClicked(String packageType) {
        if (listener == null) {
            return;
        }
        listener.setTypeList(packageType);
        listener.checkNeedTwo(packageType);
        if ("xby".equals(packageType) || "dby".equals(packageType)) {
            listener.checkDbyAndXby(num, packageType);
        } else {
            refresh();
        }
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            int count = 0;
            for (NewTypeSingle item : items) {
                if (isSelected(item)) {
                    count++;
                }
            }
            listener.notifyHeadNum(num, count, items.size());
        }
    }

    private boolean isSelected(NewTypeSingle item) {
        return selected != null && selected.contains(item.getPackageType());
    }

    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.by_list_fixed_item, parent, false);
            }
            final NewTypeSingle item = items.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.fixed_iv_child);
            TextView name = (TextView) convertView.findViewById(R.id.fixed_tv_child);
            ImageView check = (ImageView) convertView.findViewById(R.id.fixed_check_child);
            name.setText(item.getZhName());
            ((TextView) convertView.findViewById(R.id.fixed_mileage_child)).setText(item.getSuggestTip());
            ((TextView) convertView.findViewById(R.id.listselect_fixed_2h5_tex)).setText(item.getBirefDescription());
            convertView.findViewById(R.id.lingdang_red)
                    .setVisibility(item.isVeryUrgent() ? View.VISIBLE : View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.listselect_fixed_selectlayout))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTypeClicked(item.getPackageType());
                        }
                    });
            ((LinearLayout) convertView.findViewById(R.id.listselect_fixed_2h5))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null && !TextUtils.isEmpty(item.getDescriptionLink())) {
                                listener.start2H5(item.getDescriptionLink());
                            }
                        }
                    });
            if (isSelected(item)) {
                check.setImageResource(R.drawable.type_check_true);
                icon.setImageResource(CarNameUtil.getDrawableId(item.getPackageType()));
                name.setTextColor(getResources().getColor(R.color.mymsg_tab_pressed));
            } else {
                check.setImageResource(0);
                icon.setImageResource(CarNameUtil.getDrawableId(item.getPackageType() + "_gray"));
                name.setTextColor(getResources().getColor(R.color.car_item_name_color));
            }
            return convertView;
        }
    }
}
