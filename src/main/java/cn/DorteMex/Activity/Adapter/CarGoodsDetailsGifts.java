/*
 * Lists the gift descriptions of a product, one text row per Gifts entry, and reuses rows through
 * a ViewHolder stored as the view's tag.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;

import java.util.ArrayList;

/**
 * 商品详情   赠品
 */
public class CarGoodsDetailsGifts  extends BaseAdapter{

	ArrayList<Gifts> giftsList;
	private LayoutInflater mInflate;
	
    public CarGoodsDetailsGifts(Context context,ArrayList<Gifts> mList){
    	// Keeps a reference to the caller's list rather than a copy, so later changes to that list
    	// are what getCount and getView read.
    	this.giftsList=mList;
    	mInflate= LayoutInflater.from(context);
    }
	
	@Override
	public int getCount() {
		return giftsList.size();
	}

	@Override
	public Object getItem(int index) {
		// No item or id is exposed; rows are read only through getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is none to reuse, and its holder is stored as the tag
		// for later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflate.inflate(R.layout.item_car_goods_details_gifts, null);
			holder.giftText=(TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Gifts c=	giftsList.get(index);
		if(c!=null){
			String  giftsStr=c.getGiftDescription();
			// Empty descriptions clear the text, so a recycled row does not show the previous gift.
			if(!TextUtils.isEmpty(giftsStr)){
				holder.giftText.setText(giftsStr);
			}else{
				holder.giftText.setText("");
			}
		}
		return convertView;
	}

	static class ViewHolder{
		
		TextView giftText;
		
	}
	
}
