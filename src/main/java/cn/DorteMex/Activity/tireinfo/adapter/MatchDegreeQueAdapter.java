package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.tireinfo.fragments.TireMatchQuestionCallback;
import cn.DorteMex.Activity.tireinfo.viewHolder.MatchDegreeQueViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionnaire;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions of the tire scene-matching questionnaire, one per row; selection changes are passed on
 * to the callback.
 */
public class MatchDegreeQueAdapter extends RecyclerView.Adapter<MatchDegreeQueViewHolder> {

    private final Context mContext;
    private final List<MatchDegreeQuestionnaire> mData = new ArrayList<>();
    private TireMatchQuestionCallback mCallBack;

    public MatchDegreeQueAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MatchDegreeQuestionnaire> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setTireMatchQuestionACallBack(TireMatchQuestionCallback callBack) {
        this.mCallBack = callBack;
    }

    @NonNull
    @Override
    public MatchDegreeQueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchDegreeQueViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.tire_item_match_degree_que, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MatchDegreeQueViewHolder holder, int position) {
        holder.bindViewData(mData.get(position), mCallBack);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
