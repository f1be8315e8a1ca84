/*
 * Builds one question-and-answer item: the constructor inflates the item layout without a parent
 * and fills both text fields from the model, and callers place the view returned by getItemView.
 * The View itself only holds that item.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.model.VehicleCertificationQAModel;

import com.dortemex.android.models.R;

/**
 * QA view
 */
public class VehicleCertificationQAView extends View {

	private Context context;
	private VehicleCertificationQAModel qaModel;
	private View itemView;

	public VehicleCertificationQAView(Context context,
			VehicleCertificationQAModel qaModel) {
		super(context);
		this.context = context;
		this.qaModel = qaModel;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(context)
				.inflate(R.layout.item_vehicle_certification_qa, null);
		TextView questionView = itemView
				.findViewById(R.id.question);
		TextView answerView = itemView
				.findViewById(R.id.answer);
		questionView.setText(qaModel.getQuestion());
		answerView.setText(qaModel.getAnswer());
	}

	public View getItemView() {
		return itemView;
	}
}
