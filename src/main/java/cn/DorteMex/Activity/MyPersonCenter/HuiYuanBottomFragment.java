/*
 * Shows a grid of member benefit items passed in through the fragment arguments, and opens a
 * product detail screen when one is tapped. newInstance packs an index string and the item list
 * into the arguments. onCreateView reads them once, builds the grid and adapter in iniView, then
 * feeds the list and index to the adapter in setData. The host must call setLevel before taps
 * arrive, because onItemClick compares the fragment's own index with that level to choose between
 * opening the product and showing a level notice. Each tap is also logged as a JSON event.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.adapter.FuliAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.XGGGridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HuiYuanBottomFragment extends Base2Fragment implements AdapterView.OnItemClickListener {

	private View chatView;
	private XGGGridView huiyuanGridView;
	private List<FuliDao> list;
	private FuliAdapter fuliAdapter;
	private int mCurIndex = -1;
	private int level;

	/**
	 * text must parse as an int, since onCreateView runs Integer.parseInt on it; the list is
	 * stored with putSerializable, so the cast needs a Serializable List such as ArrayList.
	 */
	public static HuiYuanBottomFragment newInstance(String text, List<FuliDao> list) {
		HuiYuanBottomFragment chatFgt = new HuiYuanBottomFragment();
		Bundle bundle = new Bundle();
		bundle.putString("key", text);
		bundle.putSerializable("list", (Serializable) list);
		chatFgt.setArguments(bundle);
		return chatFgt;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in chatView, so a recreated view hierarchy reuses it, and
		// the arguments are read and the adapter filled only on the first call.
		if (null == chatView) {
			chatView = inflater.inflate(R.layout.fragment_bottom_huiyuan, container, false);
			list = new ArrayList<FuliDao>();
			Bundle bundle = getArguments();
			if (bundle != null) {
				// A non-numeric key throws NumberFormatException here.
				mCurIndex = Integer.parseInt(bundle.getString("key"));
				list = (List<FuliDao>) bundle.getSerializable("list");
			}
			iniView(chatView);
			setData();
		}
		return chatView;
	}

	private void setData() {
		fuliAdapter.setData(list);
		// The adapter's level is mCurIndex, the fragment's own index, not the value given to
		// setLevel.
		fuliAdapter.setLevel(mCurIndex);
		fuliAdapter.notifyDataSetChanged();
		huiyuanGridView.getLayoutParams();
	}
	
	public int getHri(){
		ViewGroup.LayoutParams params = huiyuanGridView.getLayoutParams();
		return params.height;
	}

	public void setList(List<FuliDao> list) {
		this.list = list;
	}
	private void iniView(View v) {
		huiyuanGridView = (XGGGridView) v.findViewById(R.id.huiyuan_grid);
		huiyuanGridView.setOnItemClickListener(this);
		fuliAdapter = new FuliAdapter(getActivity());
		huiyuanGridView.setAdapter(fuliAdapter);
	}
	
	@Override
	protected void lazyLoad() {
		
	}

	@Override
	protected void laviesad() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FuliDao fuliDao = (FuliDao) huiyuanGridView.getItemAtPosition(position);
		JSONObject object = new JSONObject();
		object.put("Pid", fuliDao.getPID());
		object.put("position", position);
		object.put("level", level);
		TuHuLog.getInstance().logEvent(null, "MyCenterUI", "HuiYuanCenter" , "membership_click", JSON.toJSONString(object));
		// Items open only when this fragment's index is below the level from setLevel: index 1
		// with level 2 opens the product, while index 2 with level 2 shows the dialog.
		if(mCurIndex < level){
			Intent intent = new Intent(getActivity(), AutomotiveProductsDetialUI.class);
			// PID holds a product id and an optional variant id joined by a pipe: "A|B" gives
			// ProductID A and VariantID B, and "A" alone gives an empty VariantID.
			String[] ids = splitPIdVid(fuliDao.getPID());
			if(ids.length > 0){
				intent.putExtra("ProductID", ids[0]);
			}
			if(ids.length > 1){
				intent.putExtra("VariantID", ids[1]);
			}else{
				intent.putExtra("VariantID", "");
			}
			intent.putExtra("img",fuliDao.getImage());
			intent.putExtra("activityId",fuliDao.getActivityID());
			intent.putExtra("type", "4");
			intent.putExtra("buyNum", "1");
			intent.putExtra("isHuiyuan", true);
			getActivity().startActivity(intent);
		}else{
			showDialog();
		}
	}
	
	private String[] splitPIdVid(String pidAndVid) {
		String pidAndVidText = new String(pidAndVid);
		// split takes a regex, so the pipe is escaped to match it literally.
		String[] pidAndVids = pidAndVidText.split("\\|");
		return pidAndVids;
	}
	/**
	 * The notice dialog has a single button, and that button only dismisses it.
	 */
	private void showDialog(){
		final Dialog dialog = new Dialog(getActivity(),
				R.style.MyDialogStyleBottomtishi);
		dialog.setContentView(R.layout.huiyuanlevel);
		Button contentView = (Button) dialog.findViewById(R.id.fulilevel_known);
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
