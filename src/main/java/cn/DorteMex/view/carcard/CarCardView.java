/*
 * Drives a province-abbreviation picker shown in a WeizhangCheckKeyboard. bindKeyboard must be
 * called first, because it creates the DQAdapter on the keyboard's grid and stores the keyboard
 * that filterCities and cell taps use. Abbreviations are loaded from VehicleRepository in
 * loadProvinces, cached in provinces and passed to the adapter, which pads them to whole rows of 9
 * cells. currentCity is the fallback selection. Tapping a non-empty cell hides the keyboard and
 * passes its text to the CityCheckListener, which comes from the constructor or from the Context
 * when the Context implements the interface.
 */
package cn.DorteMex.view.carcard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vehicle.VehicleRepository;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ResultCallback2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CarCardView {
    public Context context;
    public CityCheckListener listener;
    public WeizhangCheckKeyboard keyboard;
    public DQAdapter adapter;
    public JSONArray provinces;
    /**
     * Starts as a string resource; it is the selection used when filterCities gets empty input,
     * and bindGridView gives it to each new adapter.
     */
    public String currentCity ;


    public CarCardView(Context context, CityCheckListener listener) {
        this(context);
        // This runs after the one-argument constructor, so an explicit listener replaces one taken
        // from the Context.
        this.listener = listener;
    }

    public CarCardView(Context context) {
        this.context = context;
        if (context instanceof CityCheckListener) {
            this.listener = (CityCheckListener) context;
        }
        currentCity = context.getResources().getString(R.string.car_dq);
    }

    public void loadProvinces() {
        VehicleRepository vehicleRepository = new VehicleRepository(context);
        vehicleRepository.getProvinceAbbreviations(new ResultCallback2<List<ProvinceMappingBean>>() {
            @Override
            public void onSuccess(List<ProvinceMappingBean> list) {
                // A null or empty result, like a failure, leaves provinces and the adapter as they
                // were.
                if (list != null && list.size() > 0) {
                    provinces = new JSONArray();
                    for(ProvinceMappingBean province:list){
                        // Null entries and blank names are skipped, so only real abbreviations
                        // come before the padding.
                        if(province!=null && !TextUtils.isEmpty(province.getSimpleName())){
                            provinces.put(province.getSimpleName());
                        }
                    }
                    // If the result arrives before bindKeyboard, the list is only cached here, and
                    // showProvinces passes it to the adapter later.
                    if (adapter != null) {
                        adapter.setItems(provinces);
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    public void bindKeyboard(WeizhangCheckKeyboard keyboard) {
        this.keyboard = keyboard;
        bindGridView(keyboard.getKeyboardView());
    }

    public void showProvinces(){
        // Reloads when nothing is cached or no adapter exists yet; the loaded list reaches the
        // adapter only if one exists when the result arrives.
        if(provinces==null||provinces.length()<=0 || adapter==null){
            loadProvinces();
        }else{
            adapter.setItems(provinces);
        }
    }

    public void bindGridView(View keyboardView) {
        GridView gridView = keyboardView.findViewById(R.id.grid_view);
        // Each call builds a new adapter, so items given to an earlier adapter are not carried
        // over.
        adapter = new DQAdapter(context, currentCity);

        gridView.setAdapter(adapter);
    }

    public void setCurrentCity(String city){
        this.currentCity = city;
        if(this.adapter!=null){
            // Only redraws: the adapter's selected value is unchanged, so a new city is used only
            // by a later filterCities call with empty input.
            this.adapter.notifyDataSetChanged();
        }
    }

    public void filterCities(String content ) {
        // The load returns later, so this call still highlights the selection and shows the
        // keyboard with whatever items the adapter already holds.
        if (provinces == null || provinces.length() <= 0) {
            loadProvinces();
        }
        if (content == null || content.length() == 0) {
            //重置
            content = currentCity;
        }
        // The chosen text is compared with each cell's text in getView, so the matching
        // abbreviation is highlighted on the redraw.
        adapter.setSelected(content);
        adapter.notifyDataSetChanged();
        keyboard.show();
    }

    /**
     * Grid adapter over a JSONArray of abbreviations in which null entries become empty cells that
     * ignore taps; selected is the text whose cell gets the highlight background.
     */
    public class DQAdapter extends BaseAdapter {
        public Context context;
        public String selected;
        public JSONArray items;
        public ColorStateList textColor1;
        public ColorStateList textColor2;

        public DQAdapter(Context context, String selected) {
            this.context = context;
            this.selected = selected;
            textColor1 = context.getResources().getColorStateList(R.color.item_dq_text1);
            textColor2 = context.getResources().getColorStateList(R.color.item_dq_text2);
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setItems(JSONArray items) {
            // pad with empty cells up to a full row of 9
            int x = (9 - items.length() % 9) % 9;
            for (int i = 0 ; i < x ; i++){
                // The nulls are appended to the array passed in, so the caller's provinces array
                // holds the padding too.
                items.put(null);
            }
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.length() : 0;
        }

        @Override
        public Object getItem(int position) {
            // A position outside the array throws JSONException, which is reported, and an empty
            // string is returned instead.
            try {
                return items.get(position);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
            }
            return "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public final class ViewHolder2 {
            public TextView textView;
            public LinearLayout.LayoutParams baseParams;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder2;
            if (convertView == null) {

                holder2 = new ViewHolder2();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dq, null);
                holder2.textView = (TextView) convertView.findViewById(R.id.item_dq);
                // The inflated layout params are copied once for each new view, so later binds can
                // reset from this copy.
                holder2.baseParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) holder2.textView.getLayoutParams());
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }
            String text = null;
            try {
                // Padding nulls become empty text; if an exception is thrown, text stays null and
                // the cell also shows blank.
                text = items.isNull(position) ? "" : items.get(position).toString();
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            holder2.textView.setText(text);

            // The last cell of each of the first four rows of 9 gets a bottom margin. Every bind
            // starts from the inflated params, so reused views do not keep earlier changes.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder2.textView.getLayoutParams();
            params.weight = holder2.baseParams.weight;
            params.setMargins(holder2.baseParams.leftMargin, holder2.baseParams.topMargin, holder2.baseParams.rightMargin, holder2.baseParams.bottomMargin);
            if (position == 8 || position==17 || position==26 || position ==35) {
                params.setMargins(0, 0, 0, DisplayUtil.dpToPx(context, 0.5f));
                // The pixel count for 0.5 dp is added to the weight, not to a size.
                params.weight += DisplayUtil.dpToPx(context, 0.5f);
            }
            holder2.textView.setLayoutParams(params);

            // Padding cells have empty text, so they are highlighted only when the selection is
            // empty.
            if (TextUtils.equals(text, selected)) {
                holder2.textView.setBackgroundResource(R.drawable.input_text_bg);
            } else {
                holder2.textView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // The text is captured on every bind, because a reused view may now stand for another
            // position.
            final String clickText = text;
            holder2.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taps on empty padding cells, or taps made while no listener is set, choose
                    // nothing.
                    if (listener != null && !TextUtils.isEmpty(clickText)) {
                        keyboard.hide();
                        listener.onCheckCity(clickText);
                    }
                    // Every tap is reported to the analytics library, whether or not a city was
                    // chosen.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }
    }

    /**
     * Gets the tapped abbreviation after the keyboard has been hidden.
     */
    public interface CityCheckListener {
        void onCheckCity(String city);
    }
}
