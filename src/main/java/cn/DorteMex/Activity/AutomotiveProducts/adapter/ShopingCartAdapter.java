/*
 * Binds ShopingCart entries to swipeable rows and records in selectMap whether each position
 * counts as open. fillValues tags each SwipeLayout with its position. onOpen and onClose read that
 * tag and call setChecked, which stores true or false and redraws, and fillValues then shows or
 * hides the selection marker from the map. Taps on plus, minus and trash are reported to
 * CartChangeListener by position. setIsOpen and setData both reset every position to the isOpen
 * field.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopingCart;
import cn.DorteMex.android.R;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class ShopingCartAdapter extends BaseSwipeAdapter implements
		SwipeLayout.SwipeListener  {
	private FinalBitmap fb;
	private List<ShopingCart> list;
	/**
	 * Keys are row positions from 0 to getCount()-1. initSelect fills only the positions that
	 * exist when it runs.
	 */
	private Map<Integer, Boolean> selectMap;
    private Context context;

	public ShopingCartAdapter(Context context) {
		this.context=context;
		fb = FinalBitmap.create(context);
		selectMap = new HashMap<Integer, Boolean>();
	}
	
	/**
	 * Default state for every position, and also decides whether the trash tap closes the row
	 * first.
	 */
	private Boolean isOpen = false;
	
	public void setIsOpen(Boolean isOpen){
		this.isOpen = isOpen;
		
		initSelect(isOpen);
	}
	
	public Boolean getIsOpen(){
		return isOpen;
	}

	/**
	 * Overwrites all current positions, so any per-row state set by swiping is lost.
	 */
	public void initSelect(Boolean isOpen) {
		for (int i = 0; i < getCount(); i++) {
			selectMap.put(i, isOpen);
		}
	}

	public Map<Integer, Boolean> getSelectMap() {
		return selectMap;
	}

	/**
	 * Only the key equal to position is written. A position outside 0..getCount()-1 leaves the map
	 * unchanged, but the list is still redrawn.
	 */
	public void setChecked(int position, Boolean b) {
		for (int i = 0; i < getCount(); i++) {
			if (i == position) {
				getSelectMap().put(i, b);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored. Otherwise items are appended and every position, old and new, is
	 * reset to isOpen; no redraw is triggered here.
	 */
	public void setData(List<ShopingCart> list) {
		if (list != null) {
			if (this.list == null) {
				this.list = new ArrayList<ShopingCart>();
			}
			this.list.addAll(list);

			initSelect(this.isOpen);
		}
	}

	private CartChangeListener changer;

	public void setChanger(CartChangeListener changer) {
		this.changer = changer;
	}

	public interface CartChangeListener {
		public void onQuantityChange(int position, String num);
		
		public void onItemDelete(int position);
	}
	
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.shopingcart_list_item,
				null);
		SwipeLayout sl = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		// Each generated row reports its swipe events back to this adapter, which drives onOpen
		// and onClose.
		sl.addSwipeListener(this);

		return v;
	}
	
	public void notifyDate(){
		notifyDataSetChanged();
	}

	@Override
	public void fillValues(final int position, final View convertView) {

		final ShopingCart item = list.get(position);

		ImageView image = (ImageView) convertView.findViewById(R.id.shoping_car_img);
		fb.display(image, item.getImage());

		TextView nameText = ((TextView) convertView
				.findViewById(R.id.shoping_car_name));
		nameText.setText(item.getName());
		TextView priceText = ((TextView) convertView
				.findViewById(R.id.shoping_car_price));
		priceText.setText("¥" + item.getPrice());
		final TextView priceNumText = ((TextView) convertView
				.findViewById(R.id.shoping_car_price_num));
		priceNumText.setText("X" + item.getQuantity());

		final TextView numText = ((TextView) convertView
				.findViewById(R.id.shoping_car_num));
		// Quantity is held as a String, so this sets the text directly rather than a resource id.
		numText.setText(item.getQuantity());

		convertView.findViewById(R.id.shoping_car_num_add).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShopingCart item = (ShopingCart) getItem(position);
						// The quantity string is parsed, raised and stored back as a string, for
						// example "3" becomes "4". A non-numeric quantity throws
						// NumberFormatException.
						int num = Integer.parseInt(item.getQuantity());
						num += 1;
						item.setQuantity("" + num);
						numText.setText(item.getQuantity());
						priceNumText.setText("X" + item.getQuantity());
						changer.onQuantityChange(position, item.getQuantity());
					}
				});

		convertView.findViewById(R.id.shoping_car_num_reduce)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShopingCart item = (ShopingCart) getItem(position);
						int num = Integer.parseInt(item.getQuantity());
						// The quantity floor is 1: at "1" nothing changes, yet the listener is
						// still called with "1".
						if (num > 1) {
							num -= 1;
							item.setQuantity("" + num);
							numText.setText(item.getQuantity());
							priceNumText.setText("X" + item.getQuantity());
							changer.onQuantityChange(position, item.getQuantity());
						}else{
							changer.onQuantityChange(position, item.getQuantity());
						}
					}
				});
		final SwipeLayout layout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		convertView.findViewById(R.id.trash).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // When the adapter is not in open mode, the swiped row is closed before the
			    // deletion is reported.
			    if(!isOpen){

					layout.close();
					
			    }
				changer.onItemDelete(position);
			}
		});

		// This local shadows the isOpen field and reads the per-position flag from selectMap.
		Boolean isOpen = getSelectMap().get(position);
        // onOpen and onClose parse this tag back into the position.
        layout.setTag(position);
		if (isOpen) {
			// INVISIBLE keeps the marker's space in the layout, so the row does not shift when it
			// toggles.
			layout.findViewById(R.id.shoping_car_num_select).setVisibility(View.VISIBLE);
		} else {
			layout.findViewById(R.id.shoping_car_num_select).setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onStartOpen(SwipeLayout layout) {
	    
	}

	@Override
	public void onOpen(SwipeLayout layout) {
        setChecked(Integer.parseInt(layout.getTag().toString()), true);
	}

	@Override
	public void onStartClose(SwipeLayout layout) {
	    
	}

	@Override
	public void onClose(SwipeLayout layout) {
		setChecked(Integer.parseInt(layout.getTag().toString()), false);
	}

	@Override
	public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

	}

	@Override
	public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

	}

	@Override
	public int getCount() {
		// Returns 0 before any setData call, so initSelect does nothing at that point.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	/**
	 * Empties the list only; old keys stay in selectMap until initSelect runs again.
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

}
