/*
 * Shows a bottom sheet with an optional title and message and a single-choice list of TIDs, then
 * reports the chosen TID and its name to OnTidSelectedListener. The Builder collects the texts,
 * the list and the listener. build wires a row click that moves the selected flag on the
 * ChooseTidEntity objects themselves, and the confirm button and the backdrop both go through
 * confirmSelection, which reads those flags back. Because the selection is stored on the entities,
 * a list reused across dialogs keeps its last selection.
 */
package cn.DorteMex.Activity.battery.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.adapter.TidListAdapter;
import cn.DorteMex.Activity.battery.entity.ChooseTidEntity;
import cn.DorteMex.android.R;

import java.util.List;

public class ChooseTidDialog extends Dialog {
    public ChooseTidDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseTidDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ChooseTidDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // Applied before super.show so the sheet opens at the bottom, full size, over a
        // transparent window background with the sheet animation.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;
        }
        super.show();
    }

    public static class Builder {

        private Activity activity;

        private String title;
        private String content;
        private List<ChooseTidEntity> tids;
        private OnTidSelectedListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ChooseTidDialog build() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_activity_storage_battery_tid, null);
            final ChooseTidDialog dialog = new ChooseTidDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View emptyView = view.findViewById(R.id.v_dialog_activity_storage_battery_empty);

            TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_activity_storage_battery_tid_title);
            TextView contentView = (TextView) view.findViewById(R.id.tv_dialog_activity_storage_battery_tid_content);
            ListView listView = (ListView) view.findViewById(R.id.tv_dialog_activity_storage_battery_tid_list);
            Button confirmBtn = (Button) view.findViewById(R.id.tv_dialog_activity_storage_battery_tid_confirm);

            // The title and message replace the layout's text only when non-empty; otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }

            // Without tids the list has no adapter; confirmSelection then reports nulls when a
            // listener is set.
            if (tids != null) {
                final TidListAdapter adapter = new TidListAdapter(activity, tids);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Clearing every flag before setting the tapped one keeps at most one
                        // entry selected; notifyDataSetChanged then redraws the rows from the
                        // flags.
                        for (ChooseTidEntity tid : tids) {
                            tid.setSelected(false);
                        }
                        ChooseTidEntity tid = tids.get(i);
                        if (tid != null) {
                            tid.setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // The confirm button and the backdrop both confirm, so tapping outside the list also
            // reports the current choice.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSelection(dialog);
                }
            });

            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSelection(dialog);
                }
            });

            return dialog;
        }

        /**
         * Reports the selected entry and closes the dialog, but only when a listener is set; with
         * none, taps do nothing and the dialog stays open. The loop has no break, so the last
         * selected entry wins, and with nothing selected both values are null.
         */
        private void confirmSelection(ChooseTidDialog dialog) {
            if (listener != null) {
                String tid = null;
                String name = null;
                if (tids != null) {
                    for (ChooseTidEntity tid1 : tids) {
                        if (tid1 != null && tid1.isSelected()) {
                            tid = tid1.getTid();
                            name = tid1.getName();
                        }
                    }
                }
                listener.onClick(tid, name);
                dialog.dismiss();
            }
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * The list is stored as given, not copied, so row clicks write selection flags into the
         * caller's entities.
         */
        public Builder setTids(List<ChooseTidEntity> tids) {
            this.tids = tids;
            return this;
        }

        public Builder setListener(OnTidSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * tid and name are both null when nothing was selected or no list was set.
     */
    public interface OnTidSelectedListener {
        void onClick(String tid, String name);
    }
}
