/*
 * Row view that shows a display name and content text from a DynamicBtnBean. The constructors
 * inflate nothing, so init must be called before the row shows anything; it inflates the layout
 * into this LinearLayout, binds both text views and fills them from the model. Each call to init
 * inflates another copy of the layout into this view.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.tire.R;

import com.android.tuhukefu.bean.DynamicBtnBean;

import peltavik.PeltaVikListener;

public class TireScaleItem extends LinearLayout {
    private PeltaVikListener peltaVikListener;
    private TextView tv_tire_size;
    private TextView tv_tire_type;

    public TireScaleItem(Context context) {
        this(context, null);
    }

    public void init(Context context, DynamicBtnBean model, PeltaVikListener peltaVikListener) {
        this.peltaVikListener = peltaVikListener;
        LayoutInflater.from(context).inflate(R.layout.view_item_tire_scale, this);
        this.tv_tire_type = (TextView) findViewById(R.id.tv_tire_type);
        this.tv_tire_size = (TextView) findViewById(R.id.tv_tire_size);
        // A null model leaves both text views as the layout defines them; the listener is stored
        // either way.
        if (model != null) {
            // An empty or null display name clears the type label and hides it with GONE, so it
            // takes no space in the row.
            if (!TextUtils.isEmpty(model.getBtnDisplayName())) {
                this.tv_tire_type.setText(model.getBtnDisplayName());
                this.tv_tire_type.setVisibility(View.VISIBLE);
            } else {
                this.tv_tire_type.setText("");
                this.tv_tire_type.setVisibility(View.GONE);
            }
            this.tv_tire_size.setText(model.getOperationContent());
        }
    }

    public TireScaleItem(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
