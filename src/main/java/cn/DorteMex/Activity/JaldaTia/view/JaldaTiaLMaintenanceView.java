/*
 * Inflates one maintenance-package item when it is constructed and fills it with the package name
 * and image from the model. Callers use the public itemView, not this View itself.
 */
package cn.DorteMex.Activity.JaldaTia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

public class JaldaTiaLMaintenanceView extends View {

    public View itemView;

    private Context context;

    private JaldaTiaMaintenanceModel maintenanceModel;

    public JaldaTiaLMaintenanceView(Context context, JaldaTiaMaintenanceModel data) {
        super(context);
        this.context = context;
        this.maintenanceModel = data;
        inflateItemView();
    }

    /**
     * 获取 view
     */
    private View getItemView() {
        return itemView;
    }

    /**
     * 获取保养View
     */
    private void inflateItemView() {
        // Inflating with a null parent means the layout parameters from the XML root are not
        // applied until the view is added to a parent.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_love_car_maintenance, null);

        // The name view is looked up with an id from com.dortemex.kefu.R, not this app's R.
        TextView title = (TextView) itemView.findViewById(com.dortemex.kefu.R.id.name);
        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        title.setText(maintenanceModel.getPackageName());
        // The image is loaded by the shared ImageLoaderUtil instance for this context, from the
        // model's image URL.
        ImageLoaderUtil.getInstance(context).loadImage(maintenanceModel.getPackageImageUrl(), image);
    }
}
