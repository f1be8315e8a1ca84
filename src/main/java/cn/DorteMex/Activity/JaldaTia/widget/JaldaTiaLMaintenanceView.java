/*
 * Builds one maintenance package item from a model: at construction it inflates the item layout
 * without a parent, sets the package name and passes the image URL to the shared image loader. The
 * View itself is not drawn; callers add the returned item view to their own layout.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.util.ImageLoader;

import com.dortemex.android.models.R;

/**
 * 爱车-保养套餐view
 */
public class JaldaTiaLMaintenanceView extends View {

	private Context context;
	private View itemView;
	private JaldaTiaMaintenanceModel maintenanceModel;
	public TextView nameView;

	public JaldaTiaLMaintenanceView(Context context,
			JaldaTiaMaintenanceModel maintenanceModel) {
		super(context);
		this.context = context;
		this.maintenanceModel = maintenanceModel;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(context)
				.inflate(R.layout.item_love_car_maintenance, null);
		nameView = itemView
				.findViewById(R.id.name);
		ImageView imageView = itemView
				.findViewById(R.id.image);

		nameView.setText(maintenanceModel.getPackageName());
		ImageLoader.getInstance(context)
				.loadImage(
						maintenanceModel.getPackageImageUrl(),
						imageView);
	}

	public View getItemView() {
		return itemView;
	}
}
