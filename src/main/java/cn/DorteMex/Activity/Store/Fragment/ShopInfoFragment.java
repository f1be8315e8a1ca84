package cn.DorteMex.Activity.Store.Fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.ShopDetail;

/**
 * First page of {@code ShopsDetail}: the shop's name, address, phone, opening hours and how many
 * installs it has done. The order values are kept in the arguments as {@code ShopsDetail} hands
 * them on.
 */
public class ShopInfoFragment extends Fragment {

    public static ShopInfoFragment newInstance(String shopid, ShopDetail shopDetail, int commentCount, String orderType,
                                               Boolean isShowMark, boolean ifFromSilun, Order order, int typeItem) {
        ShopInfoFragment fragment = new ShopInfoFragment();
        Bundle args = new Bundle();
        args.putString("shopid", shopid);
        args.putSerializable("shopDetail", shopDetail);
        args.putInt("installQuantitys", commentCount);
        args.putString("orderType", orderType);
        args.putBoolean("isShowMark", isShowMark != null && isShowMark);
        args.putBoolean("ifFromSilun", ifFromSilun);
        args.putSerializable("order", order);
        args.putInt("typeItem", typeItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shops_info, container, false);
        Bundle arguments = getArguments();
        ShopDetail shopDetail = (ShopDetail) arguments.getSerializable("shopDetail");
        if (shopDetail != null) {
            ((TextView) view.findViewById(R.id.tv_shop_name)).setText(shopDetail.getCarparName());
            ((TextView) view.findViewById(R.id.tv_shop_address)).setText(shopDetail.getAddress());
            ((TextView) view.findViewById(R.id.tv_shop_phone)).setText(shopDetail.getTeleshop());
            ((TextView) view.findViewById(R.id.tv_shop_worktime)).setText(shopDetail.getWorkTime());
        }
        ((TextView) view.findViewById(R.id.tv_shop_install)).setText(
                getString(R.string.shops_info_install, arguments.getInt("installQuantitys", 0)));
        return view;
    }
}
