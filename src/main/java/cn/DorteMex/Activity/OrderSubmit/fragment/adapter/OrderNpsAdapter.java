package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity;
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionsData;
import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionData;
import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionInfoData;
import cn.DorteMex.Activity.OrderSubmit.Listener.NpsSubmitListener;

/**
 * NPS card of the order success page, one row: the question with its score options, the
 * follow-up sub-options of the chosen score, a text answer, submit and close; once submitted
 * the row shows the survey's success text (as OrderDetailNpsView does on the order detail page).
 */
public class OrderNpsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final NpsSubmitListener listener;
    private final String orderId;
    private NpsOptionEntity npsData;
    private boolean submitted;
    private int selectedPosition = -1;
    private LinearLayoutHelper layoutHelper;

    public OrderNpsAdapter(Context context, NpsSubmitListener listener, String orderId) {
        this.context = context;
        this.listener = listener;
        this.orderId = orderId;
    }

    public void setNpsData(NpsOptionEntity npsData) {
        this.npsData = npsData;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
        notifyDataSetChanged();
    }

    /** Removes the card (closed by the user or left over from a previous order). */
    public void clearNps() {
        this.npsData = null;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    private List<NpsOptionsData> options() {
        if (npsData == null || npsData.getNpsQuestionInfo() == null) {
            return null;
        }
        return npsData.getNpsQuestionInfo().getNpsOptions();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(Color.WHITE);
        }
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        List<NpsOptionsData> options = options();
        return options == null || options.isEmpty() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        return new NpsViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout root = (LinearLayout) holder.itemView;
        root.removeAllViews();
        List<NpsOptionsData> options = options();
        if (options == null) {
            return;
        }
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = text(submitted ? npsData.getTitle() : npsData.getNpsQuestionInfo().getQuestionName(), 15, "#333333");
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = text("×", 18, "#999999");
        close.setOnClickListener(v -> listener.cancel());
        header.addView(close);
        root.addView(header);

        if (submitted) {
            root.addView(text(npsData.getSuccessText(), 13, "#666666"));
            return;
        }

        LinearLayout scores = new LinearLayout(context);
        scores.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            TextView option = text(options.get(i).getOptionValue(), 13, i == selectedPosition ? "#DF3348" : "#333333");
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, dp(8), 0, dp(8));
            option.setOnClickListener(v -> {
                selectedPosition = index;
                notifyDataSetChanged();
            });
            scores.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(scores);

        if (selectedPosition < 0 || selectedPosition >= options.size()) {
            return;
        }
        NpsOptionsData chosen = options.get(selectedPosition);
        final SubOptionData subData = chosen.getSubOption();
        if (subData != null) {
            if (!TextUtils.isEmpty(subData.getQuestionName())) {
                root.addView(text(subData.getQuestionName(), 13, "#666666"));
            }
            if (subData.getSubOptionInfos() != null) {
                for (SubOptionInfoData info : subData.getSubOptionInfos()) {
                    CheckBox box = new CheckBox(context);
                    box.setText(info.getOptionValue());
                    box.setChecked(Boolean.TRUE.equals(info.getCheck()));
                    box.setOnCheckedChangeListener((buttonView, isChecked) -> info.setCheck(isChecked));
                    root.addView(box);
                }
            }
        }
        final EditText answer = new EditText(context);
        answer.setTextSize(13);
        if (chosen.getSubQuestion() != null && chosen.getSubQuestion().getQuestionName() != null) {
            answer.setHint(chosen.getSubQuestion().getQuestionName());
        }
        root.addView(answer);
        TextView submit = text("提交", 15, "#FFFFFF");
        submit.setGravity(Gravity.CENTER);
        submit.setBackgroundColor(Color.parseColor("#DF3348"));
        submit.setPadding(0, dp(10), 0, dp(10));
        submit.setOnClickListener(v -> listener.onSubmit(selectedPosition, answer.getText().toString(), subData));
        root.addView(submit);
    }

    private TextView text(String value, int sizeSp, String color) {
        TextView view = new TextView(context);
        view.setText(value == null ? "" : value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class NpsViewHolder extends RecyclerView.ViewHolder {
        NpsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
