/*
 * Lets the user pick a tire brand from a list loaded over the network, or choose all brands, and
 * returns the choice to the caller. The brand list arrives in onTaskFinish. Row taps and the
 * select-all row both rewrite the adapter's per-position flags and the static ScreenUtil maps, and
 * isFull records whether select-all is on. The confirm button reads those maps and isFull to build
 * the result, so they must be filled before it is pressed.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.TireBrandAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.TireBrand;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * @className TireBrandUI
 * 
 */
public class TireBrandUI extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener{

	/** The lv. */
	private ListView lv;
	
	/** The adapter. */
	private TireBrandAdapter adapter;
	
	/** The brands. */
	private List<TireBrand> brands;
	
	/** The checkbox select. */
	private CheckBox checkbox_select;
	
	/** The isfull. */
	private boolean isFull = false;
	
	/** The tv_logo_confirm. */
	private TextView tv_logo_confirm;
	
	/** The checkbox_layout. */
	private LinearLayout checkbox_layout;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.tire_brand);
		super.onCreate(savedInstanceState);
		initHead();
		initView();
		// The request runs after initView because onTaskFinish feeds the adapter created there.
		getData();
	}

	/**
	 * 初始化头.
	 */
	private void initHead(){
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.logo_selcet);
		top_right_layout.setOnClickListener(this);
		top_right_layout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 获取轮胎品牌数据.
	 */
	private void getData() {
		XGGnetTask task = new XGGnetTask(this);
		task.configure(null, "/Tires/GetTiresBrand");
		task.setOnTaskFinishListener(this);
		task.execute();
	}
	
	/**
	 * 初始化.
	 */
	private void initView(){
		
		checkbox_layout = (LinearLayout) findViewById(R.id.checkbox_layout);
		checkbox_layout.setOnClickListener(this);
		checkbox_select = (CheckBox) findViewById(R.id.checkbox_select);
		tv_logo_confirm = (TextView) findViewById(R.id.tv_logo_confirm);
		tv_logo_confirm.setOnClickListener(this);
		
		lv = (ListView) findViewById(R.id.lv_tire_brand);
		adapter = new TireBrandAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Both shared maps are cleared first, so a tap always leaves at most one selected brand in
		// them.
		ScreenUtil.isSelectedMap.clear();
		ScreenUtil.selectedNames.clear();

		// With select-all on, a tap narrows the selection to the tapped row alone: its flag is
		// set, every other flag is cleared, and the select-all box is unticked.
		if(isFull){
			for (int i = 0; i < brands.size(); i++) {
				if (i == position) {
					adapter.getIsSelected().put(i, true);
					ScreenUtil.selectedNames.put(position, brands.get(i).getName());
					ScreenUtil.isSelectedMap.put(position, true);
				} else {
					adapter.getIsSelected().put(i, false);
				}
			}
			checkbox_select.setChecked(false);
		}else{
			// Otherwise the row's checkbox flips. If it ends checked, the brand becomes the single
			// selection; if it ends unchecked, every flag is cleared and the maps stay empty.
			TireBrandAdapter.TireBrandViewHolder holder = (TireBrandAdapter.TireBrandViewHolder) view.getTag();
			holder.checkBox.toggle();
			adapter.getIsSelected().put(position, holder.checkBox.isChecked());
			for (int i = 0; i < brands.size(); i++) {
				if (i == position && holder.checkBox.isChecked()) {
					TireBrand brand = (TireBrand) adapter.getItem(position);
					ScreenUtil.selectedNames.put(position, brand.getName());
					ScreenUtil.isSelectedMap.put(position, true);
				} else {
					adapter.getIsSelected().put(i, false);
				}
			}
		}
		// Any row tap leaves select-all off.
		isFull = false;
		adapter.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see cn.DorteMex.util.XGGnetTask.OnTaskFinishListener#onTaskFinish(cn.dortemex.baseutility.bean.Response)
	 */
	@Override
	public void onTaskFinish(Response taskResult) {
		if(taskResult!=null&&taskResult.isSuccess()){
			// brands stays null until this succeeds, which is why the select-all handler checks it
			// first.
			brands = taskResult.getList("TiresBrand", new TireBrand());
			adapter.addItemData(brands);
			adapter.initDate();
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.checkbox_layout:
			if(brands != null){
				// Toggles select-all: turning it off clears every flag and turning it on sets
				// every flag. Either way the name maps are emptied, so select-all is carried only
				// by isFull.
				if(isFull){
					ScreenUtil.isSelectedMap.clear();
					ScreenUtil.selectedNames.clear();
					isFull = false;
					for (int i = 0; i < brands.size(); i++) {
						adapter.getIsSelected().put(i, false);
					}
					checkbox_select.setChecked(false);
				}else{
					ScreenUtil.isSelectedMap.clear();
					ScreenUtil.selectedNames.clear();
					isFull = true;
					for (int i = 0; i < brands.size(); i++) {
						adapter.getIsSelected().put(i, true);
					}
					checkbox_select.setChecked(true);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_logo_confirm:
			// Select-all returns result code 8 with no extras. Otherwise at least one selected
			// brand is needed: it is returned as RESULT_OK with its names under "brand", or else a
			// toast asks for a choice.
			if(isFull){
				setResult(8, new Intent());
				finish();
			}else{
				if(ScreenUtil.selectedNames.size()>0||ScreenUtil.isSelectedMap.size()>0){
					Intent intent=new Intent();
					intent.putExtra("brand", getStringForMap());
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Toast.makeText(this, "请选择品牌!", Toast.LENGTH_SHORT).show();
				}
				
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Joins the selected names with commas in the map's iteration order, with no trailing comma.
	 * For entries {3: "A", 5: "B"} iterated in that order it gives "A,B"; an empty map gives an
	 * empty string.
	 */
	private String getStringForMap(){
		Iterator<Map.Entry<Integer, String>> iter=ScreenUtil.selectedNames.entrySet().iterator();
		StringBuffer sb=new StringBuffer();
		while(iter.hasNext()){
			Map.Entry<Integer, String> entry=iter.next();
			entry.getKey();
			
			sb.append(entry.getValue());
			if(iter.hasNext()){
				sb.append(",");
			}	
		}
		
		return sb.toString();
	}

}
