package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.android.databinding.LayoutInvoiceTypeItemBinding;

/**
 * The row of invoice title types ("个人", "单位") above the e-invoice form. The tab at the
 * selected type index is shown selected; a tap reports its label and position.
 */
public class EmailInvoiceFragmentAdapter extends RecyclerView.Adapter<EmailInvoiceFragmentAdapter.TypeViewHolder> {

    public interface TypeItemClickListener {
        void onItemClick(String label, int pos);
    }

    private final Context context;
    private final TypeItemClickListener listener;
    private final List<String> data = new ArrayList<>();
    private int type;
    private int typeView;

    public EmailInvoiceFragmentAdapter(Context context, TypeItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTrieServiceData(List<String> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** The selected type index: 0 personal, 1 company. */
    public void setType(int type) {
        this.type = type;
    }

    /** The kind of row the caller shows (the e-invoice form passes 1). */
    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }

    public int getTypeView() {
        return typeView;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInvoiceTypeItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        String label = data.get(position);
        holder.binding.btnInvoiceType.setText(label);
        holder.binding.btnInvoiceType.setSelected(position == type);
        holder.binding.btnInvoiceType.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {

        final LayoutInvoiceTypeItemBinding binding;

        TypeViewHolder(LayoutInvoiceTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
