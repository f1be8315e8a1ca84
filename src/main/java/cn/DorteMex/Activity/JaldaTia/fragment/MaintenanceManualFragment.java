/*
 * Shows a maintenance manual as a table with a fixed header row and a fixed left column, built
 * from rows of strings passed in the fragment arguments. newInstance stores the rows and a mode
 * flag in a Bundle. onViewCreated reads them back, builds the inner adapter and, in suggest mode,
 * scrolls sideways to the columns around the current car's mileage. The adapter treats data row 0
 * as the header row and element 0 of each row as the left column, so table index -1 maps to data
 * index 0. The lifecycle overrides pass each event on to the analytics helper.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.view.tablefixheaders.TableFixHeaders;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.android.models.R;

import java.io.Serializable;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 保养手册的表格
 */

public class MaintenanceManualFragment extends Fragment {

  /**
   * Bundle keys shared by newInstance and onViewCreated.
   */
  private static final String Manual_Data = "ManualData";
  private static final String Manual_Type = "ManualType";
  private TableFixHeaders tableFixHeaders;
  private List<List<String>> data;
  /**
   * Chooses between the two table styles. In suggest mode the header holds mileage labels and body
   * cells show a circle. In plain mode every cell shows text.
   */
  private Boolean isSuggest;
  private PriviRaDetailModel carInfo;
  private Context context;

  public static MaintenanceManualFragment newInstance(List<List<String>> manualData,
      Boolean isSuggest) {
    MaintenanceManualFragment fragment = new MaintenanceManualFragment();
    Bundle bundle = new Bundle();
    // The cast needs a list that is Serializable at runtime, such as an ArrayList; any other list
    // type throws a ClassCastException here.
    bundle.putSerializable(Manual_Data, (Serializable) manualData);
    bundle.putBoolean(Manual_Type, isSuggest);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    // Kept so onViewCreated can build the adapter.
    this.context = context;
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the root is not given layout params from the container.
    View view = inflater.inflate(R.layout.munal_list, null);
    return view;
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // If there is no current car, carInfo stays null and the mileage below counts as 0.
    if (ModelsManager.getInstance().getCurrentCar() != null) {
      carInfo = ModelsManager.getInstance().getCurrentCar();
    }
    data = (List<List<String>>) getArguments()
        .get(Manual_Data);
    // With no rows, the table gets no adapter, because the adapter's column count reads
    // rows.get(0). The analytics call still runs before returning.
    if (data == null||data.isEmpty()){
      FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
      return;
    }
    isSuggest = getArguments()
        .getBoolean(Manual_Type);
    tableFixHeaders = (TableFixHeaders) view.findViewById(R.id.munal_table);
    final ManualTableAdapter adapter = new ManualTableAdapter(context);
    adapter.setData(data, isSuggest);
    tableFixHeaders.setAdapter(adapter);
    if (isSuggest) {
      //获取用户当前里程数
      int km = 0;
      // A mileage that is not a plain integer makes Integer.valueOf throw a NumberFormatException.
      String mileage = carInfo != null ? carInfo.getTripDistance() : "";
      if (!TextUtils.isEmpty(mileage)) {
        km = Integer.valueOf(mileage);
      }
      //根据里程数获取列
      List<String> list = data.get(0);
      if (list.size() > 0) {
        // StringTokenizer treats "km" as a set of delimiter characters, so a label is cut at its
        // first 'k' or 'm', e.g. "60000km" gives "60000". Only a last label above the mileage
        // starts the column search; otherwise the else branch scrolls right.
        if (Integer.valueOf(new StringTokenizer(
            list.get(list.size() - 1), "km").nextToken().trim()) > km) {
          // Index 0 is skipped because it is the corner label. Example: headers [corner, 5000km,
          // 10000km, 15000km] and km 12000 stop at i=3. The table then scrolls max(1,0)=1 column,
          // so the 10000km and 15000km columns lead the view.
          for (int i = 1; i < list.size(); i++) {
            int mile = Integer.valueOf(new StringTokenizer(list.get(i), "km").nextToken().trim());
            if (mile > km) {
              // getWidth(0) is the 62dp body column width in pixels. A header at data index i sits
              // at table column i-1.
              tableFixHeaders.scrollTo(adapter.getWidth(0) * (Math.max(i - 2, 0)), 0);
              break;
            }
          }
        } else {
          // When the mileage is at or past the last label, the table scrolls right by 1000 column
          // widths.
          tableFixHeaders.scrollTo(adapter.getWidth(0) * 1000, 0);
        }
      }
    }
    // Reached only when data is present; the early return makes its own call.
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  /**
   * This and the following overrides keep the base behaviour and report the event to the analytics
   * helper.
   */
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  /**
   * Maps table coordinates, where -1 is the fixed header row or left column, to rows.get(row +
   * 1).get(column + 1). setData must run before the table asks for counts.
   */
  public class ManualTableAdapter extends cn.DorteMex.view.tablefixheaders.adapters.BaseTableAdapter {
    public final float density;
    public List<List<String>> rows;
    public Boolean suggest;
    public LayoutInflater inflater;

    public ManualTableAdapter(Context context) {
      inflater = LayoutInflater.from(context);

      final Resources res = context.getResources();
      density = res.getDisplayMetrics().density;
    }

    public void setData(List<List<String>> data, Boolean suggest) {
      rows = data;
      this.suggest = suggest;

    }

    @Override
    public int getRowCount() {
      // The first data row is the header, so it is left out of the count.
      return rows.size() - 1;
    }

    @Override
    public int getColumnCount() {
      // The first element of every row is the left-column label, so it is left out of the count.
      return rows.get(0).size() - 1;
    }

    @Override
    public int getViewTypeCount() {
      return suggest ? 4 : 3;
    }

    @Override
    public int getItemViewType(int row, int column) {
      if (suggest) {
        // In suggest mode the type depends on position: 0 is the corner, 1 the header row, 2 the
        // left column and 3 a body cell.
        if (row == -1 && column == -1) {
          // the top left/corner view
          return 0;
        }

        if (row == -1 && column >= 0) {
          // the header row
          return 1;
        }

        if (row >= 0 && column == -1) {
          // the left column
          return 2;
        }

        // any other cell
        return 3;
      } else {
        // In plain mode only the row decides the type: the header row, including the corner, is 0,
        // even rows are 1 and odd rows are 2, the left column included.
        if (row == -1) {
          // the top left/corner view
          return 0;
        }

        if (row % 2 == 0) {

          return 1;
        }
      }

      // odd rows
      return 2;
    }

    @Override
    public int getHeight(int row) {
      // Rows are a fixed 35dp, converted to pixels by the screen density.
      return Math.round(35 * density);
    }

    @Override
    public int getWidth(int column) {
      // Both modes use the same sizes: 76dp for the left column and 62dp for the others.
      if (suggest) {
        return column == -1 ? Math.round(76 * density) : Math.round(62 * density);
      } else {
        return column == -1 ? Math.round(76 * density) : Math.round(62 * density);
      }

    }

    @Override
    public View getView(int row, int column,
        View convertView, ViewGroup parent) {
      View view = null;
      // Each type goes to its own builder with the layout from getLayoutRes. The default branch is
      // never reached, because getItemViewType returns only 0 to 3.
      switch (getItemViewType(row, column)) {
        case 0:
          view = createHeaderCell(row, column, getLayoutRes(getItemViewType(row, column)),
              convertView, parent);

          break;
        case 1:
          view = createRowCell(row, column, getLayoutRes(getItemViewType(row, column)), convertView,
              parent);

          break;
        case 2:
          view = createTextCell(row, column, getLayoutRes(getItemViewType(row, column)),
              convertView, parent);

          break;
        case 3:
          view = createCircleCell(row, column, getLayoutRes(getItemViewType(row, column)),
              convertView, parent);

          break;
        default:
          throw new RuntimeException("wtf?");
      }

      // Every layout that getLayoutRes can return must contain left_fx, or this call throws a
      // NullPointerException. The marker shows only in the left column.
      final View leftFx = view.findViewById(R.id.left_fx);
      if (column == -1) {
        leftFx.setVisibility(View.VISIBLE);
      } else {
        leftFx.setVisibility(View.GONE);
      }

      return view;
    }

    public int getLayoutRes(int viewType) {
      switch (viewType) {
        case 0:
          // A layout's role depends on the mode. For example, munal_table_row is the corner in
          // suggest mode but the whole header row in plain mode.
          return suggest ? R.layout.munal_table_heard : R.layout.munal_table_row;
        case 1:
          return suggest ? R.layout.munal_table_row : R.layout.munal_table_defuolt;
        case 2:
          return R.layout.munal_table_column;
        case 3:
          return R.layout.munal_table_defuolt;

        default:
          throw new RuntimeException("wtf?");
      }
    }

    public final View createTextCell(int row, int column, int layoutRes, View convertView,
        ViewGroup parent) {
      // A new view is inflated only when there is no view to reuse. A reused view keeps whatever
      // its previous cell set unless it is set again below.
      if (convertView == null) {
        convertView = inflater.inflate(layoutRes, parent, false);
      }
      if (suggest) {
        final TextView textView1 = (TextView) convertView.findViewById(android.R.id.text1);
        // In suggest mode this builds the left column from the row's first element.
        textView1.setText(rows.get(row + 1).get(0));
      } else {
        String value = rows.get(row + 1).get(column + 1);
        // A null cell, the text "null" or an empty cell is shown as an em dash.
        if (value == null || value.equals("null") || value.equals("")) {
          value = "—";
        }
        final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(value);
        textView.setTextSize(12);
      }

      return convertView;
    }

    public final View createCircleCell(int row, int column, int layoutRes, View convertView,
        ViewGroup parent) {
      if (convertView == null) {
        convertView = inflater.inflate(layoutRes, parent, false);
      }

      // The circle shows only for the exact string "True". INVISIBLE keeps the cell's space, and a
      // null cell throws a NullPointerException here.
      if (rows.get(row + 1).get(column + 1).equals("True")) {
        convertView.findViewById(R.id.munal_circle).setVisibility(View.VISIBLE);
      } else {
        convertView.findViewById(R.id.munal_circle).setVisibility(View.INVISIBLE);
      }
      return convertView;
    }

    public final View createHeaderCell(int row, int column, int layoutRes, View convertView,
        ViewGroup parent) {
      if (convertView == null) {
        convertView = inflater.inflate(layoutRes, parent, false);
      }
      if (suggest) {
        if (rows != null && rows.size() > 0 && rows.get(0) != null && rows.get(0).size() > 0) {
          final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
          // In suggest mode the corner shows the first header label.
          textView.setText(rows.get(0).get(0));
        }
      } else {
        String value = rows.get(row + 1).get(column + 1);

        if (value == null || value.equals("null") || value.equals("")) {
          value = "—";
        }
        final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(value);
        // In plain mode the header row is drawn in grey at 12sp.
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(12);
      }

      return convertView;
    }

    public final View createRowCell(int row, int column, int layoutRes, View convertView,
        ViewGroup parent) {
      if (convertView == null) {
        convertView = inflater.inflate(layoutRes, parent, false);
      }

      if (suggest) {
        if (rows != null && rows.size() > 0 && rows.get(0) != null && rows.get(0).size() > 0) {
          final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
          // Spaces become line breaks, so "10000 km" sits on two lines within the 62dp column.
          textView.setText(rows.get(0).get(column + 1).replace(" ", "\n"));
        }
      } else {
        // Plain-mode even rows use the default layout, whose circle stays hidden.
        convertView.findViewById(R.id.munal_circle).setVisibility(View.INVISIBLE);

        String value = rows.get(row + 1).get(column + 1);
        if (value == null || value.equals("null") || value.equals("")) {
          value = "—";
        }
        final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(value);

        textView.setTextSize(12);
      }

      return convertView;
    }
  }
}
