/*
 * Brand picker that lists the TireBrand items passed in the logo extra and returns the choice to
 * its caller: result 1 with one brand name under logoStr, or result 9 for all brands. Row taps
 * select at most one brand. The unlimited checkbox switches to all-brands mode and clears any
 * single pick. Each selection is kept in three places that must stay in step: the adapter's
 * isSelected flags, the local map and the static ScreenUtil.selectedBrands.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.TireBrandAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.TireBrand;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 已弃用
 *
 */
@Deprecated
public class LogoChoose extends BaseActivity implements OnClickListener, OnItemClickListener {

    private ListView logo_listview;
    private ArrayList<TireBrand> list;
    private TireBrandAdapter adapter;
    private CheckBox checkbox_select; //不限选择按钮
    /**
     * True while all-brands mode is on; any row tap turns it off.
     */
    private boolean isFull = false;
    private LinearLayout checkbox_layout;
    /**
     * Maps a row position to the brand name of the current pick. Every path clears it before
     * adding, so it holds at most one entry.
     */
    private HashMap<Integer, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.logo_selcet_layout);
        super.onCreate(savedInstanceState);
        map = new HashMap<Integer, String>();
        initHead();
        initView();
    }

    private void initHead() {
    }

    private void initView() {
        checkbox_layout = (LinearLayout) findViewById(R.id.checkbox_layout);
        checkbox_layout.setOnClickListener(this);
        checkbox_select = (CheckBox) findViewById(R.id.checkbox_select);

        logo_listview = (ListView) findViewById(R.id.logo_listview);
        list = (ArrayList<TireBrand>) getIntent().getSerializableExtra("logo");
        adapter = new TireBrandAdapter(this);
        adapter.addItemData(list);
        adapter.initDate();
        logo_listview.setAdapter(adapter);
        logo_listview.setOnItemClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.layout_top_right: //右上角选择按钮
                // All-brands mode takes precedence over a single pick. With neither, the screen
                // stays open and shows a toast.
                if (isFull) { //判断下面带全部品牌的状态
                    setResult(9, new Intent());
                    finish();
                } else if (map.size() > 0) { //其它品牌状态
                    Intent intent = new Intent();
                    intent.putExtra("logoStr", getStringForMap());
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(this, "请选择品牌!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.checkbox_layout: //不限选择按钮
                // Leaving all-brands mode unchecks every row. Entering it checks every row but
                // leaves map empty, because that mode returns code 9 with no names.
                if (isFull) {
                    ScreenUtil.selectedBrands.clear();
                    map.clear();
                    isFull = false;
                    for (int i = 0; i < list.size(); i++) {
                        adapter.getIsSelected().put(i, false);

                    }
                    checkbox_select.setChecked(false);
                } else {
                    ScreenUtil.selectedBrands.clear();
                    map.clear();
                    isFull = true;
                    for (int i = 0; i < list.size(); i++) {
                        adapter.getIsSelected().put(i, true);

                    }
                    checkbox_select.setChecked(true);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    //listview列表事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ScreenUtil.selectedBrands.clear();
        map.clear();
        // Coming from all-brands mode, the tap narrows the selection to just this row and unchecks
        // the unlimited box.
        if (isFull) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    adapter.getIsSelected().put(i, true);
                    map.put(position, list.get(i).getName());
                    ScreenUtil.selectedBrands.put(position, true);
                } else {
                    adapter.getIsSelected().put(i, false);
                }
            }
            checkbox_select.setChecked(false);
        } else { //品牌选中效果
            // Uses the row's own checkbox, so a second tap on the same row unchecks it, and map
            // then holds no brand.
            TireBrandAdapter.TireBrandViewHolder holder = (TireBrandAdapter.TireBrandViewHolder) view.getTag();
            holder.checkBox.toggle();
            adapter.getIsSelected().put(position, holder.checkBox.isChecked());
            for (int i = 0; i < list.size(); i++) {
                if (i == position && holder.checkBox.isChecked()) {
                    TireBrand vo = (TireBrand) adapter.getItem(position);
                    map.put(position, vo.getName());
                    ScreenUtil.selectedBrands.put(position, true);
                } else {
                    adapter.getIsSelected().put(i, false);
                }
            }
        }
        // Any row tap ends all-brands mode, whichever branch ran above.
        isFull = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取map中的品牌列表
     *
     * @return
     */
    private String getStringForMap() {
        // Joins the map's names with commas in HashMap order and returns the literal text null
        // when the map is empty. Since map holds at most one entry, the result is normally a
        // single name, which fits the exact brand comparison in ChangeProduteActivity.
        Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
        final StringBuffer sb = new StringBuffer();
        if (it.hasNext()) {
            while (it.hasNext()) {
                Map.Entry<Integer, String> entry = it.next();
                entry.getKey();
                sb.append(entry.getValue());
                if (it.hasNext()) {
                    sb.append(",");
                }
            }
        } else {
            sb.append("null");
        }
        return sb.toString();
    }
}
