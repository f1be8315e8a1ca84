/*
 * Turns a list of FaouriteGood items into rows that show an image, a name and a "¥" price. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. Tapping the image opens
 * AutomotiveProductsDetialUI with the product's ids and image as extras. Tapping the add-to-cart
 * area passes the item and its position to the registered AddProductListener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.MyPersonCenter.Entity.FaouriteGood;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ChouDanAdapter extends BaseAdapter {
	private Context context; 
	private FinalBitmap fb;
	/**
	 * Stays null until setData first runs, so setData has to come before getCount or getView is
	 * called.
	 */
	private List<FaouriteGood> goodList;
	
	
	
	public ChouDanAdapter(Context context) {
		super();
		this.context = context;

		fb = FinalBitmap.create(context);
		
	}

	
	/**
	 * Appends rather than replaces, so passing the same list twice shows each item twice; it does
	 * not call notifyDataSetChanged, which is left to the caller.
	 */
	public void setData(List<FaouriteGood> goodList2){
		if(goodList == null){
			goodList = new ArrayList<FaouriteGood>();
		}
		goodList.addAll(goodList2);
	}
	
	/**
	 * Called from the add-to-cart click in getView, so it has to be set before a row can be
	 * tapped.
	 */
	private AddProductListener addProduct;
	public void setAddProduct (AddProductListener addProduct){
		this.addProduct = addProduct;
	}
	
	public interface AddProductListener{
		public void onAddProduct(FaouriteGood good, int position);
	}

	@Override
	public int getCount() {
		return goodList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not reached through getItem; getView reads goodList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hortallistview_item, parent,false);
			holder.iconImage=(ImageView) convertView.findViewById(R.id.item_choudan_icon);
			holder.itemLayout=(RelativeLayout) convertView.findViewById(R.id.item_choudan);
			holder.priceText=(TextView) convertView.findViewById(R.id.item_choudan_price);
			holder.nameText=(TextView) convertView.findViewById(R.id.item_choudan_name);
			holder.addToCartLayout=(RelativeLayout) convertView.findViewById(R.id.item_choudan_addtocar);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
        // Both click listeners are attached again on every bind, because a recycled row may have
        // held another position; each listener captures this row's good and position.
        final FaouriteGood good = goodList.get(position);
		holder.iconImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,AutomotiveProductsDetialUI.class);
				intent.putExtra("ProductID", good.getProductID());
				intent.putExtra("img", good.getProductImages());
				intent.putExtra("type", "4");
				intent.putExtra("VariantID", good.getVariantID());
				// The detail screen is always opened with type "4" and a quantity of "1", both as
				// strings.
				intent.putExtra("buyNum", "1");
                context.startActivity(intent);
			}
		});
		
		fb.display(holder.iconImage,good.getProductImages());
		holder.nameText.setText(good.getDisplayName());
		holder.priceText.setText("¥" + good.getPrice());
		holder.addToCartLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addProduct.onAddProduct(good, position);
			}
		});
		return convertView;
	}

	class ViewHolder{
		
		ImageView iconImage;
		TextView nameText,priceText;
		RelativeLayout addToCartLayout,itemLayout;
		
	}
}
