/*
 * Shows the empty-state panel of the order list and picks its message from an integer the cell
 * carries. The constructor inflates orderitem_null into this layout and binds the three fields.
 * cellInitialized stores the integer, and postBindView turns it into the message, the layout and
 * the home button's click registration. cellInitialized must therefore run before postBindView for
 * the right text to appear.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.OrderCenterCore.fragment.cell.OrderInfoSonListCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * orderlist 无视图
 */
@SuppressLint("NonConstantResourceId")
public class RecyclerOrderVerticalNullView extends LinearLayout implements CellLifecycleListener {

    /**
     * Stays 0 unless the cell carries an Integer. Both 0 and any value outside 1 to 3 keep the
     * all-orders message.
     */
    private int itemType;

    @BindView(R.id.empty_parent)
    public RelativeLayout empty_parent;
    @BindView(R.id.empty_content)
    public TextView empty_content;
    @BindView(R.id.empty_button_home)
    public Button empty_button_home;

    public RecyclerOrderVerticalNullView(Context context) {
        super(context);

        initView();
    }

    private void initView() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this view as the root, inflate attaches the layout to it and returns it, so the
        // binding finds the fields among the inflated children.
        View inflate = inflater.inflate(R.layout.orderitem_null, this);
        ButterKnife.bind(this, inflate);
    }

    @Override
    public void cellInitialized(BaseCell cell) {

        if (cell instanceof OrderInfoSonListCell
                && cell.getT() instanceof Integer) {

            itemType = (Integer) cell.getT();
        }
    }

    @Override
    public void postBindView(BaseCell cell) {

        String emptyText = getContext().getResources().getString(R.string.all_order_null);

        switch (itemType) {
            case 1:
                emptyText = getContext().getResources().getString(R.string.wait_pay_null);
                break;
            case 2:
                emptyText = getContext().getResources().getString(R.string.wait_confirm_null);
                break;
            case 3:
                emptyText = getContext().getResources().getString(R.string.wait_install_null);
                break;
            default:
                break;
        }

        empty_content.setText(emptyText);

        // empty_parent's params are replaced on every bind: full width and height, 20dp top
        // padding and centred children.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        empty_parent.setLayoutParams(params);
        empty_parent.setPadding(0, DensityUtil2.dpToPx(getContext(), 20), 0, 0);

        empty_parent.setGravity(Gravity.CENTER);

        // The home button is registered with the cell under 102.
        cell.setOnClickListener(empty_button_home, 102);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

}
