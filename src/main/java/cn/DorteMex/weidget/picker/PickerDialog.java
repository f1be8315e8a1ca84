/*
 * Builds a picker dialog anchored to the bottom of the screen, with up to four scrolling columns,
 * and returns the chosen strings through OnPickerListener. Callers fill a PickerConfig through
 * Builder. The constructor inflates the layout and picks one of two modes. In cascade mode each
 * column lists the children of the entry chosen in the column to its left; in flat mode the
 * columns hold independent lists. Column select listeners store the current rows in the
 * selectedIndex fields, and the confirm handlers read them to build the result. Every dismissal
 * releases the columns and drops the dialog, so an instance cannot be shown again after it closes.
 */
package cn.DorteMex.weidget.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog {

    /**
     * Null when the constructor got a null context or config, and null again after
     * dismissAndReset. The show, dismiss and reset methods all check for this.
     */
    public Dialog dialog;
    /**
     * The four column views come from the inflated layout. Only the ones that receive data are set
     * visible, and all four are released when the dialog is dismissed.
     */
    public THDesignPickerItemView column1;
    public THDesignPickerItemView column2;
    public THDesignPickerItemView column3;
    public THDesignPickerItemView column4;
    public TextView cancelView;
    public TextView titleView;
    public TextView confirmView;
    /**
     * Current row of each column, starting at 0. Select listeners write these, cascade listeners
     * reset the columns to the right back to 0, and the confirm handlers use them as indexes into
     * the column lists.
     */
    public int selectedIndex1;
    public int selectedIndex2;
    public int selectedIndex3;
    public int selectedIndex4;

    /**
     * With a null context or config the constructor returns at once and leaves every field null or
     * zero, so showDialog and dismissDialog then do nothing.
     */
    public PickerDialog(Context context, PickerConfig config) {
        if (context == null || config == null) {
            return;
        }
        dialog = new Dialog(context, R.style.THDesignActionSheetDialogAnimation);
        View view = View.inflate(context, R.layout.layout_design_picker, null);
        column1 = view.findViewById(R.id.picker_item_1);
        column2 = view.findViewById(R.id.picker_item_2);
        column3 = view.findViewById(R.id.picker_item_3);
        column4 = view.findViewById(R.id.picker_item_4);
        cancelView = view.findViewById(R.id.tv_picker_cancel);
        titleView = view.findViewById(R.id.tv_picker_title);
        confirmView = view.findViewById(R.id.tv_picker_confirm);

        // Cascade mode is used only when hasCascadeData accepts the config; otherwise the flat
        // lists in columnData are used. When both kinds of data are set and columnCount is
        // positive, only the cascade is shown.
        if (hasCascadeData(config)) {
            setupCascadeColumns(config);
        } else {
            setupColumns(config);
        }

        // The title is replaced only when one is given, so a null or empty title leaves the text
        // the layout supplies.
        if (!TextUtils.isEmpty(config.title)) {
            titleView.setText(config.title);
        }

        // Only the cancel button calls the listener's onCancel. Closing with the back key or an
        // outside touch goes straight to the dismiss listener without it.
        cancelView.setOnClickListener(v -> onCancelClick(config, v));

        dialog.setContentView(view);
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        // Every dismissal, however it is triggered, ends in dismissAndReset, which nulls the
        // dialog and releases the columns.
        dialog.setOnDismissListener(this::onDialogDismiss);
        Window window = dialog.getWindow();
        // Makes the sheet full width, only as tall as its content and anchored to the bottom edge,
        // with its own enter and exit animation.
        window.setWindowAnimations(R.style.THDesignPickerAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


    /**
     * Builds the starting cascade lists. The first column holds every top-level name, and each
     * further column follows only the first child at each level. For data [A{A1{x,y}, A2}, B{B1}]
     * the columns start as [A, B], [A1, A2] and [x, y], and the fourth takes the children of x. A
     * null children list leaves every list below it empty.
     */
    public final void setupCascadeColumns(PickerConfig config) {
        // The same four list objects are passed to setDataList and to onCascadeConfirm. The select
        // listeners refill them in place rather than replacing them.
        List<String> column1Items = new ArrayList<>();
        List<String> column2Items = new ArrayList<>();
        List<String> column3Items = new ArrayList<>();
        List<String> column4Items = new ArrayList<>();

        for (int i = 0; i < config.cascadeData.size(); i++) {
            PickerColumnItemBean item1 = config.cascadeData.get(i);
            column1Items.add(item1.getName());
            if (i == 0) {
                //初始化column2Items
                if (item1.getChildren() != null) {
                    for (int j = 0; j < item1.getChildren().size(); j++) {
                        PickerColumnItemBean item2 = item1.getChildren().get(j);
                        column2Items.add(item2.getName());
                        if (j == 0) {
                            //初始化column3Items
                            if (item2.getChildren() != null) {
                                for (int k = 0; k < item2.getChildren().size(); k++) {
                                    PickerColumnItemBean item3 = item2.getChildren().get(k);
                                    column3Items.add(item3.getName());
                                    if (k == 0) {
                                        //初始化column4Items
                                        if (item3.getChildren() != null) {
                                            for (int l = 0; l < item3.getChildren().size(); l++) {
                                                PickerColumnItemBean item4 = item3.getChildren().get(l);
                                                column4Items.add(item4.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Choosing a new top-level row clears the three lists to its right, resets their indexes
        // to 0 and refills them from the chosen entry's first-child chain. Reporting the row that
        // is already selected does nothing, so the lower columns stay as they are.
        column1.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                if (index != selectedIndex1) {
                    column2Items.clear();
                    column3Items.clear();
                    column4Items.clear();
                    selectedIndex1 = index;
                    selectedIndex2 = 0;
                    selectedIndex3 = 0;
                    selectedIndex4 = 0;
                    for (int i = 0; i < config.cascadeData.size(); i++) {
                        PickerColumnItemBean item1 = config.cascadeData.get(i);
                        // Each top-level name is compared with the name listed at the new index,
                        // and only the matching entry's children are expanded.
                        if (item1.getName() == column1Items.get(selectedIndex1)) {
                            if (item1.getChildren() != null) {
                                for (int j = 0; j < item1.getChildren().size(); j++) {
                                    PickerColumnItemBean item2 = item1.getChildren().get(j);
                                    column2Items.add(item2.getName());
                                    if (j == 0) {
                                        //初始化column3Items
                                        if (item2.getChildren() != null) {
                                            for (int k = 0; k < item2.getChildren().size(); k++) {
                                                PickerColumnItemBean item3 = item2.getChildren().get(k);
                                                column3Items.add(item3.getName());
                                                if (k == 0) {
                                                    //初始化column4Items
                                                    if (item3.getChildren() != null) {
                                                        for (int l = 0; l < item3.getChildren().size(); l++) {
                                                            PickerColumnItemBean item4 = item3.getChildren().get(l);
                                                            column4Items.add(item4.getName());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Moves the lower columns back to their first row so the views match the
                    // indexes just reset to 0.
                    column2.setSelected(selectedIndex2);
                    column3.setSelected(selectedIndex3);
                    column4.setSelected(selectedIndex4);
                }
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });
        // A new row in the second column keeps the first column's choice and rebuilds only the
        // third and fourth lists. It walks down the tree along the entries selected in columns one
        // and two.
        column2.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                if (index != selectedIndex2) {
                    column3Items.clear();
                    column4Items.clear();
                    selectedIndex2 = index;
                    selectedIndex3 = 0;
                    selectedIndex4 = 0;
                    for (int i = 0; i < config.cascadeData.size(); i++) {
                        PickerColumnItemBean item1 = config.cascadeData.get(i);
                        if (item1.getName() == column1Items.get(selectedIndex1)) {
                            if (item1.getChildren() != null) {
                                for (int j = 0; j < item1.getChildren().size(); j++) {
                                    PickerColumnItemBean item2 = item1.getChildren().get(j);
                                    if (item2.getName() == column2Items.get(selectedIndex2)) {
                                        if (item2.getChildren() != null) {
                                            for (int k = 0; k < item2.getChildren().size(); k++) {
                                                PickerColumnItemBean item3 = item2.getChildren().get(k);
                                                column3Items.add(item3.getName());
                                                if (k == 0) {
                                                    //初始化column4Items
                                                    if (item3.getChildren() != null) {
                                                        for (int l = 0; l < item3.getChildren().size(); l++) {
                                                            PickerColumnItemBean item4 = item3.getChildren().get(l);
                                                            column4Items.add(item4.getName());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    column3.setSelected(selectedIndex3);
                    column4.setSelected(selectedIndex4);
                }
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });
        // A new row in the third column refills only the fourth list, with every child of the
        // entry reached along the path chosen in columns one to three.
        column3.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                if (index != selectedIndex3) {
                    column4Items.clear();
                    selectedIndex3 = index;
                    selectedIndex4 = 0;
                    for (int i = 0; i < config.cascadeData.size(); i++) {
                        PickerColumnItemBean item1 = config.cascadeData.get(i);
                        if (item1.getName() == column1Items.get(selectedIndex1)) {
                            if (item1.getChildren() != null) {
                                for (int j = 0; j < item1.getChildren().size(); j++) {
                                    PickerColumnItemBean item2 = item1.getChildren().get(j);
                                    if (item2.getName() == column2Items.get(selectedIndex2)) {
                                        if (item2.getChildren() != null) {
                                            for (int k = 0; k < item2.getChildren().size(); k++) {
                                                PickerColumnItemBean item3 = item2.getChildren().get(k);
                                                if (item3.getName() == column3Items.get(selectedIndex3)) {
                                                    if (item3.getChildren() != null) {
                                                        for (int l = 0; l < item3.getChildren().size(); l++) {
                                                            PickerColumnItemBean item4 = item3.getChildren().get(l);
                                                            column4Items.add(item4.getName());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    column4.setSelected(selectedIndex4);
                }
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });
        // Nothing lies below the last column, so its listener only records the index.
        column4.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedIndex4 = index;
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });

        // Only the first columnCount columns are made visible and given their lists. Counts above
        // four add nothing because the switch stops at case 3.
        for (int i = 0; i < config.columnCount; i++) {
            switch (i) {
                case 0:
                    column1.setVisibility(View.VISIBLE);
                    column1.setDataList(column1Items);
                    break;
                case 1:
                    column2.setVisibility(View.VISIBLE);
                    column2.setDataList(column2Items);
                    break;
                case 2:
                    column3.setVisibility(View.VISIBLE);
                    column3.setDataList(column3Items);
                    break;
                case 3:
                    column4.setVisibility(View.VISIBLE);
                    column4.setDataList(column4Items);
                    break;
                default:
                    break;
            }
        }
        // The confirm handler receives the same four lists, so it reads whatever the select
        // listeners last put in them.
        confirmView.setOnClickListener(v -> onCascadeConfirm(config, column1Items, column2Items, column3Items, column4Items, v));
    }

    /**
     * Calls the listener before dismissing, then reports the click to the tracking helper. The
     * config must have a listener, because the listener is used directly.
     */
    @SensorsDataInstrumented
    private void onCancelClick(PickerConfig config, View v) {
        config.listener.onCancel();
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Connects the dialog's dismiss callback to dismissAndReset, so dismissals by button, back key
     * or outside touch all free the columns the same way.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        dismissAndReset();
    }

    /**
     * Flat mode: each column gets its own independent list, and its listener only stores the row
     * index. With null or empty columnData the method returns before wiring anything, so no column
     * is filled and the confirm button gets no click handler.
     */
    public final void setupColumns(PickerConfig config) {
        if (config.columnData == null || config.columnData.isEmpty()) {
            return;
        }

        column1.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedIndex1 = index;
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });
        column2.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedIndex2 = index;
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });
        column3.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedIndex3 = index;
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });
        column4.setOnSelectListener(new THDesignPickerItemView.OnSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                selectedIndex4 = index;
            }

            @Override
            public void onItemSelected(View item, String text) {

            }
        });

        // Column positions follow the order of columnData. Because Builder.setColumnData drops
        // null lists, setColumnData(a, null, b) fills the first and second columns with a and b.
        // Lists past the fourth are ignored.
        for (int i = 0; i < config.columnData.size(); i++) {
            List<String> list = config.columnData.get(i);
            if (list != null) {
                switch (i) {
                    case 0:
                        column1.setVisibility(View.VISIBLE);
                        column1.setDataList(list);
                        break;
                    case 1:
                        column2.setVisibility(View.VISIBLE);
                        column2.setDataList(list);
                        break;
                    case 2:
                        column3.setVisibility(View.VISIBLE);
                        column3.setDataList(list);
                        break;
                    case 3:
                        column4.setVisibility(View.VISIBLE);
                        column4.setDataList(list);
                        break;
                    default:
                        break;
                }
            }
        }
        // Positions are matched to columns by order. A position is applied only if it is above 0
        // and below that column's size. For a column of five items, 4 selects the last row, while
        // 0, 5 or -1 is skipped and the index stays at its starting value 0.
        if (config.selectedPositions != null) {
            for (int i = 0; i < config.selectedPositions.size(); i++) {
                int selectedIndex = config.selectedPositions.get(i);
                // a preselected position must lie within the items of its own column
                List<String> columnItems = i < config.columnData.size() ? config.columnData.get(i) : null;
                int columnSize = columnItems != null ? columnItems.size() : 0;
                switch (i) {
                    case 0:
                        if (selectedIndex > 0 && selectedIndex < columnSize) {
                            column1.setSelected(selectedIndex);
                            this.selectedIndex1 = selectedIndex;
                        }
                        break;
                    case 1:
                        if (selectedIndex > 0 && selectedIndex < columnSize) {
                            column2.setSelected(selectedIndex);
                            this.selectedIndex2 = selectedIndex;
                        }
                        break;
                    case 2:
                        if (selectedIndex > 0 && selectedIndex < columnSize) {
                            column3.setSelected(selectedIndex);
                            this.selectedIndex3 = selectedIndex;
                        }
                        break;
                    case 3:
                        if (selectedIndex > 0 && selectedIndex < columnSize) {
                            column4.setSelected(selectedIndex);
                            this.selectedIndex4 = selectedIndex;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // This line is reached only with non-empty columnData, which onConfirm walks to build its
        // result.
        confirmView.setOnClickListener(v -> onConfirm(config, v));
    }

    /**
     * Requires both a positive columnCount and non-empty cascadeData. Cascade data with
     * columnCount left at 0 falls back to the flat lists.
     */
    public final boolean hasCascadeData(PickerConfig config) {
        return config.columnCount > 0 && config.cascadeData != null && !config.cascadeData.isEmpty();
    }

    /**
     * For each non-null list among the first four, takes the item at that column's stored index.
     * The result holds one string per filled column, in column order, and the listener receives it
     * before the dialog closes.
     */
    @SensorsDataInstrumented
    private void onConfirm(PickerConfig config, View v) {
        ArrayList<String> strings = new ArrayList<>();
        // Walks columnData rather than columnCount, since flat mode never reads columnCount.
        for (int i = 0; i < config.columnData.size(); i++) {
            List<String> list = config.columnData.get(i);
            if (list != null) {
                switch (i) {
                    case 0:
                        strings.add(list.get(selectedIndex1));
                        break;
                    case 1:
                        strings.add(list.get(selectedIndex2));
                        break;
                    case 2:
                        strings.add(list.get(selectedIndex3));
                        break;
                    case 3:
                        strings.add(list.get(selectedIndex4));
                        break;
                    default:
                        break;
                }
            }
        }
        config.listener.onConfirm(strings);
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Produces one string per column up to columnCount, at most four. The first column is never
     * empty here because hasCascadeData required data. Deeper lists are empty for a branch without
     * children, so those go through cascadeItemAt.
     */
    @SensorsDataInstrumented
    private void onCascadeConfirm(PickerConfig config, List<String> column1Items, List<String> column2Items, List<String> column3Items, List<String> column4Items, View v) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < config.columnCount; i++) {
            switch (i) {
                case 0:
                    strings.add(column1Items.get(selectedIndex1));
                    break;
                case 1:
                    strings.add(cascadeItemAt(column2Items, selectedIndex2));
                    break;
                case 2:
                    strings.add(cascadeItemAt(column3Items, selectedIndex3));
                    break;
                case 3:
                    strings.add(cascadeItemAt(column4Items, selectedIndex4));
                    break;
                default:
                    break;
            }
        }
        config.listener.onConfirm(strings);
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns an empty string when the index runs past the list, so the result keeps one entry per
     * column. For example, an empty third column with index 0 gives "" because 0 < 0 is false.
     */
    private static String cascadeItemAt(List<String> items, int index) {
        return index < items.size() ? items.get(index) : "";
    }


    /**
     * Closes only a dialog that is showing; the dismiss listener then runs dismissAndReset.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses and drops the dialog, then releases all four columns, so the instance cannot be
     * shown again. Because the dialog is set to null, any later call does nothing.
     */
    public final void dismissAndReset() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            column1.release();
            column2.release();
            column3.release();
            column4.release();
        }
    }

    /**
     * Shows the dialog only if it exists and is not already on screen, so after any dismissal this
     * does nothing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Holds everything the dialog needs and is filled by Builder. columnCount and cascadeData
     * drive cascade mode, columnData and selectedPositions drive flat mode, and listener has to be
     * set because both button handlers call it directly.
     */
    public static class PickerConfig {
        public OnPickerListener listener;
        public List<PickerColumnItemBean> cascadeData;
        public List<List<String>> columnData;
        public List<Integer> selectedPositions;
        /**
         * Both dismiss options default to true, so the back key and outside touches close the
         * picker unless they are turned off.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public int columnCount;
        public String title;
    }

    /**
     * Collects settings into one PickerConfig. build hands that same object to the new dialog,
     * whose click handlers read it at click time, so later setter calls can still change what they
     * see.
     */
    public static class Builder {
        public PickerConfig config;
        public Context context;

        public Builder(Context context) {
            config = new PickerConfig();
            this.context = context;
        }


        /**
         * 构造器，构造Dialog
         *
         * @return PickerDialog
         */
        public PickerDialog build() {
            return new PickerDialog(context, config);
        }


        /**
         * 是否可以通过返回键取消
         */
        public Builder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        /**
         * 是否可以通过点击屏幕外区域取消
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置列数
         */
        public Builder setColumnCount(int count) {
            config.columnCount = count;
            return this;
        }

        /**
         * 设置具有继承关系的列数据(只支持最多四级继承关系)
         */
        public Builder setCascadeData(List<PickerColumnItemBean> data) {
            config.cascadeData = data;
            return this;
        }

        /**
         * 设置Picker的数据
         */
        public Builder setColumnData(List<String>... data) {
            // Null lists are dropped here, so the remaining lists close up and column positions
            // shift left past each gap.
            ArrayList<List<String>> list = new ArrayList<>();
            for (List<String> datum : data) {
                if (datum != null) {
                    list.add(datum);
                }
            }
            config.columnData = list;
            return this;
        }

        /**
         * 设置选中的位置
         */
        public Builder setSelectedPositions(int... selectedPositions) {
            // Positions are stored in argument order, the first for the first column. Values out
            // of range are kept here and filtered later in setupColumns.
            ArrayList<Integer> list = new ArrayList<>();
            for (int item : selectedPositions) {
                list.add(item);
            }
            config.selectedPositions = list;
            return this;
        }

        /**
         * 设置Picker的监听
         */
        public Builder setListener(OnPickerListener listener) {
            config.listener = listener;
            return this;
        }

        /**
         * 设置Picker的标题
         */
        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }
    }

    /**
     * onConfirm gets one string per column, in column order. onCancel is called only from the
     * cancel button, not when the back key or an outside touch closes the dialog.
     */
    public interface OnPickerListener {
        void onConfirm(List<String> result);

        void onCancel();
    }
}
