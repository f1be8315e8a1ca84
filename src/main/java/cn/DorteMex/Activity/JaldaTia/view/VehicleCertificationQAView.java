/*
 * Inflates one question-and-answer row from a VehicleCertificationQAModel at construction and
 * exposes it as itemView; the text is set once and not rebound.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.model.VehicleCertificationQAModel;
import cn.DorteMex.android.R;

public class VehicleCertificationQAView extends View {
    private Context context;
    private VehicleCertificationQAModel qaModel;
    public View itemView;

    public VehicleCertificationQAView(Context context, VehicleCertificationQAModel qaModel) {
        super(context);
        this.context = context;
        this.qaModel = qaModel;
        bindItem();
    }

    private View getItemView() {
        return itemView;
    }

    private void bindItem() {
        // Inflated with no parent, so whoever holds itemView must add it to a layout.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_certification_qa, null);
        TextView question = (TextView) itemView.findViewById(R.id.question);
        TextView answer = (TextView) itemView.findViewById(R.id.answer);
        question.setText(qaModel.getQuestion());
        answer.setText(qaModel.getAnswer());
    }
}
