package cn.DorteMex.Activity.forum.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.NormalListBottomAdapter;
import cn.DorteMex.Activity.forum.model.NormalListBottomBean;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Bottom action sheet: the rows come as a JSON list of NormalListBottomBean under
 * {@link #NORMAL_LIST_DATA} in the arguments; a tap goes to the listener, which decides when to
 * dismiss.
 */
public class NormalListBottomDialog extends DialogFragment {

    public static final String NORMAL_LIST_DATA = "normal_list_data";

    private NormalListBottomAdapter.OnBottomItemClickListener onItemClickListener;
    private NormalListBottomAdapter adapter;

    public void setOnItemClickListener(NormalListBottomAdapter.OnBottomItemClickListener listener) {
        this.onItemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new NormalListBottomAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        Bundle arguments = getArguments();
        String json = arguments == null ? null : arguments.getString(NORMAL_LIST_DATA);
        if (json != null) {
            List<NormalListBottomBean> data = JsonUtil.fromJson(json,
                    new TypeToken<List<NormalListBottomBean>>() {
                    }.getType());
            adapter.setData(data);
        }
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen, like the forum's other bottom sheets.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
