/*
 * Backs the country-code list. It binds each CountryCodeModel to a row that shows the name and
 * "+code". When a row's clickable area is tapped, the chosen model goes into an Intent as a
 * Serializable under COUNTRY_CODE_RESULT_MODEL_KEY. The host activity's result is then set to
 * COUNTRY_CODE_RESULT and the activity is finished. The list starts empty and is replaced only by
 * a non-empty list passed to setData. The three label lookups let callers find where groups of
 * equal index labels begin and end.
 */
package cn.DorteMex.Activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.login.entity.CountryCodeModel;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CountryCodeModel> mDataList = new ArrayList<>();

    private Activity activity;

    /**
     * The chosen model is put under this key in the result Intent, so the receiver must read it
     * back with the same key.
     */
    public static final String COUNTRY_CODE_RESULT_MODEL_KEY = "contry_code";

    /**
     * Result code passed to setResult; its value 1 equals Activity.RESULT_FIRST_USER.
     */
    public static final int COUNTRY_CODE_RESULT = 1;

    /**
     * Returns the first later position whose label differs from the one at position, or -1 if none
     * does or position is the last item. Example with labels [A, A, B]: position 0 or 1 gives 2,
     * position 2 gives -1 because size 3 <= 3. position must not be negative.
     */
    public int getNextSortLetterPosition(int position) {
        if (mDataList == null || mDataList.isEmpty() || mDataList.size() <= position + 1) {
            return -1;
        }
        String currentLetter = mDataList.get(position).getIndex();
        for (int i = position + 1; i < mDataList.size(); i++) {
            String nextLetter = mDataList.get(i).getIndex();
            if (!currentLetter.equals(nextLetter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear scan for the first label equal to sortLetters, giving -1 for an empty list or no
     * match. When the activity has given every item the same label, a matching label always gives
     * 0.
     */
    public int getSortLettersFirstPosition(String sortLetters) {
        if (mDataList == null || mDataList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getIndex().equals(sortLetters)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only emptiness is checked; firstVisibleItem must be a valid index, or get throws
     * IndexOutOfBoundsException.
     */
    public String getSortLetters(int firstVisibleItem) {
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        return mDataList.get(firstVisibleItem).getIndex();
    }

    public CountryCodeAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryCodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_contry_code_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CountryCodeViewHolder, whatever
        // the view type.
        CountryCodeViewHolder groupHolder = (CountryCodeViewHolder) holder;
        groupHolder.bindData(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * A null or empty list is ignored, keeping the current list and display; otherwise the
     * caller's list itself is stored, not a copy, and the whole list is redrawn.
     */
    public void setData(List<CountryCodeModel> mDataList) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public List<CountryCodeModel> getDataList(){
       return  mDataList;
   }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_code;

        private LinearLayout layout_letter_side_view;

        public CountryCodeViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(cn.dortemex.kf.R.id.tv_name);
            tv_code = view.findViewById(R.id.tv_code);
            layout_letter_side_view = view.findViewById(R.id.layout_letter_side_view);
        }

        public void bindData(final CountryCodeModel countryCodeModel, int position) {
            tv_name.setText(countryCodeModel.getContry());

            StringBuilder builder = new StringBuilder();
            // The code is shown with a leading plus, e.g. a code of 86 becomes "+86".
            builder.append("+").append(countryCodeModel.getCode());
            tv_code.setText(builder.toString());

            // A new listener is set on every bind, replacing the one from the holder's earlier
            // position, so a recycled row always returns the model it now shows.
            layout_letter_side_view.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The Intent only carries the extras; it is never started. setResult must come
                    // before finish so the result reaches whoever started the picker for a result.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(COUNTRY_CODE_RESULT_MODEL_KEY, countryCodeModel);
                    intent.putExtras(bundle);
                    getActivity().setResult(COUNTRY_CODE_RESULT, intent);
                    getActivity().finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private Activity getActivity() {
        return activity;
    }
}
