package cn.DorteMex.Activity.invoice.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.DorteMex.Activity.invoice.base.InvoiceTitleListItemData;
import cn.DorteMex.android.databinding.DialogInvoiceTitleBinding;
import cn.DorteMex.android.databinding.ListitemInvoiceTitileBinding;
import popup.OnPopItemClickListener;

/**
 * Drop-down list of saved invoice titles shown under a title input. A click reports the row's
 * position in the list last given to setData; the caller dismisses the window.
 */
public class InvoiceTitlePopWindow extends android.widget.PopupWindow {

    private final OnPopItemClickListener listener;
    private final TitleAdapter adapter = new TitleAdapter();
    private List<InvoiceTitleListItemData> data;

    public InvoiceTitlePopWindow(Context context, OnPopItemClickListener listener) {
        super(context);
        this.listener = listener;
        DialogInvoiceTitleBinding binding = DialogInvoiceTitleBinding.inflate(LayoutInflater.from(context));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the title input keeps the keyboard while the list follows the typing.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<InvoiceTitleListItemData> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    private class TitleAdapter extends RecyclerView.Adapter<TitleHolder> {

        @NonNull
        @Override
        public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TitleHolder(ListitemInvoiceTitileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
            InvoiceTitleListItemData item = data.get(position);
            holder.binding.txtSelect.setText(item == null ? "" : item.getTitle());
            holder.binding.parent.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {

        final ListitemInvoiceTitileBinding binding;

        TitleHolder(ListitemInvoiceTitileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
