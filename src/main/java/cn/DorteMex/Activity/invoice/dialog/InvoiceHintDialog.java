package cn.DorteMex.Activity.invoice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.android.widget.base.BaseV4DialogFragment;

import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.DialogInvoiceHintBinding;

/**
 * Shows the special VAT invoice title declaration; "sure" confirms that the user has read it.
 */
public class InvoiceHintDialog extends BaseV4DialogFragment {

    /** The declaration page: the authorisation letter page that OrderSubmit/AddedValueTaxBillFragment opens. */
    private static final String DECLARATION_URL = "https://res.invoice-portal.example/StaticPage/AuthorizeLetter/index.html";

    private DialogInvoiceHintBinding binding;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static InvoiceHintDialog newInstance(Bundle bundle) {
        InvoiceHintDialog dialog = new InvoiceHintDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogInvoiceHintBinding.inflate(inflater, container, false);
        binding.txtTitle.setText("增值税专用发票抬头确认书");
        binding.batteryWebview.loadUrl(DECLARATION_URL);
        binding.iconDismiss.setOnClickListener(this);
        binding.txtSure.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_sure && listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }
}
