package cn.DorteMex.Activity.invoice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.android.widget.base.BaseV4DialogFragment;

import java.util.List;

import cn.DorteMex.Activity.invoice.bean.ExistListItemData;
import cn.DorteMex.Activity.invoice.bean.InvoiceResultData;
import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.DialogInvoiceResultCheckBinding;
import cn.DorteMex.android.databinding.ListitemInvoiceResultBinding;

/**
 * Lists the invoice titles that already exist for the submitted tax number ("invoiceResult"
 * argument); one is checked at a time, and "sure" reports the checked title id (null if none).
 */
public class InvoiceResultDialog extends BaseV4DialogFragment {

    private DialogInvoiceResultCheckBinding binding;
    private OnResultListener listener;
    private List<ExistListItemData> existList;

    public interface OnResultListener {
        void onResult(@Nullable String result);
    }

    public static InvoiceResultDialog newInstance(Bundle bundle) {
        InvoiceResultDialog dialog = new InvoiceResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogInvoiceResultCheckBinding.inflate(inflater, container, false);
        InvoiceResultData data = getArguments() == null ? null : (InvoiceResultData) getArguments().getSerializable("invoiceResult");
        if (data != null) {
            existList = data.getExistList();
            binding.txtHint.setText(data.getPromptText());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ResultAdapter());
        binding.iconDismiss.setOnClickListener(this);
        binding.txtSure.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_sure && listener != null) {
            String titleId = null;
            if (existList != null) {
                for (ExistListItemData item : existList) {
                    if (item != null && item.isCheck()) {
                        titleId = item.getTitleId();
                        break;
                    }
                }
            }
            listener.onResult(titleId);
        }
        dismissAllowingStateLoss();
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {

        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultHolder(ListitemInvoiceResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            ExistListItemData item = existList.get(position);
            holder.binding.txtTitle.setText(item.getTitle());
            holder.binding.txtHint.setText(item.getTaxNo());
            holder.binding.iconLogo.setSelected(item.isCheck());
            holder.binding.viewLine.setVisibility(position == existList.size() - 1 ? View.GONE : View.VISIBLE);
            holder.binding.lytParent.setOnClickListener(v -> {
                for (ExistListItemData other : existList) {
                    other.setCheck(other == item);
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return existList == null ? 0 : existList.size();
        }
    }

    private static class ResultHolder extends RecyclerView.ViewHolder {

        final ListitemInvoiceResultBinding binding;

        ResultHolder(ListitemInvoiceResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
