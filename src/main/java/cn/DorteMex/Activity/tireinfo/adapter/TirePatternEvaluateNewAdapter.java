/*
 * Fills list rows from TirePatternEvaluatBean items, using the
 * item_fragment_tire_info_pattern_evaluate_new layout for the image, title, author, date and
 * description. getView takes a recycled row and its PatternNewViewHolder from the view tag, or
 * inflates and caches a new one, then binds the bean's fields. Images go through the shared
 * ImageLoader instance. Binding a row near the end of the list notifies a ReachBottomListener, so
 * the next page can be requested ahead of time.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluatBean;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TirePatternEvaluateNewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The constructor overwrites this with the caller's list, which is kept by reference. Edits
     * the caller makes to that list become the adapter's rows, and it must not be null, since
     * getCount reads its size.
     */
    private List<TirePatternEvaluatBean> mTirePatternList = new ArrayList<>();

    /**
     * Fetched once through ImageLoader.getInstance in the constructor and shared by all rows.
     */
    private ImageLoader imgLoader;
    private ReachBottomListener mAdapterReachBottomListener;

    static class PatternNewViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView authorView;
        TextView timeView;
        TextView descView;
        LinearLayout rootLayout;
    }

    public TirePatternEvaluateNewAdapter(Context context, List<TirePatternEvaluatBean> patternList) {
        mContext = context;
        this.mTirePatternList = patternList;
        imgLoader = ImageLoader.getInstance(context);
    }


    @Override
    public int getCount() {
        return mTirePatternList.size();
    }

    @Override
    public TirePatternEvaluatBean getItem(int position) {
        return mTirePatternList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View patternView;

        PatternNewViewHolder patternViewHolder = null;
        // A new row is inflated against the parent without being attached, and its views are
        // looked up once. A recycled row reuses the holder found in its tag.
        if (convertView == null) {
            patternViewHolder = new PatternNewViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            patternView = inflater.inflate(R.layout.item_fragment_tire_info_pattern_evaluate_new, parent, false);

            patternViewHolder.imageView = (ImageView) patternView.findViewById(R.id.iv_fragment_tire_info_pattern_evaluate);
            patternViewHolder.titleView = (TextView) patternView.findViewById(R.id.tv_fragment_tire_info_pattern_evaluate_title);
            patternViewHolder.authorView = (TextView) patternView.findViewById(R.id.tv_fragment_tire_info_pattern_evaluate_favorite_author);
            patternViewHolder.timeView = (TextView) patternView.findViewById(R.id.tv_fragment_tire_info_pattern_evaluate_time);
            patternViewHolder.descView = (TextView) patternView.findViewById(R.id.tv_fragment_tire_info_pattern_evaluate_desc);
            patternViewHolder.rootLayout = (LinearLayout) patternView.findViewById(R.id.ll_fragment_tire_info_pattern_evaluate_root);
            patternView.setTag(patternViewHolder);
        } else {
            patternView = convertView;
            patternViewHolder = (PatternNewViewHolder) patternView.getTag();
        }

        // Each field is written when it is non-empty. An empty value clears the view so a
        // recycled row shows nothing from its last binding.
        TirePatternEvaluatBean patternEvaluatedBean = mTirePatternList.get(position);
        if (patternEvaluatedBean != null) {
            String image = patternEvaluatedBean.getImage();
            String title = patternEvaluatedBean.getTitle();
            String desc = patternEvaluatedBean.getDescribe();
            String date = patternEvaluatedBean.getDate();
            String author = patternEvaluatedBean.getAuthor();

            // With no image URL the ImageView is emptied, so a recycled row never shows another
            // article's picture.
            if (!TextUtils.isEmpty(image)) {
                imgLoader.loadImage(image, patternViewHolder.imageView);
            } else {
                patternViewHolder.imageView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(title))
                patternViewHolder.titleView.setText(title);
            else
                patternViewHolder.titleView.setText("");
            if (!TextUtils.isEmpty(desc))
                patternViewHolder.descView.setText(desc);
            else
                patternViewHolder.descView.setText("");
            if (!TextUtils.isEmpty(date))
                patternViewHolder.timeView.setText(date);
            else
                patternViewHolder.timeView.setText("");
            if (!TextUtils.isEmpty(author))
                patternViewHolder.authorView.setText(author);
            else
                patternViewHolder.authorView.setText("");
        }
        // The trigger is the third-to-last position. With 10 items it fires when position 7 is
        // bound, and again whenever that row is bound again. With 2 items the target is -1, so it
        // never fires.
        if (position == mTirePatternList.size() - 3){
            if (mAdapterReachBottomListener != null){
                mAdapterReachBottomListener.onReachBottom();
            }
        }

        return patternView;
    }

    /**
     * Leaving this unset, or setting null, turns the near-end signal off.
     */
    public void setAdapterReachBottomListener(ReachBottomListener adapterReachBottomListener) {
        mAdapterReachBottomListener = adapterReachBottomListener;
    }

    /**
     * Called when the third-to-last row is bound, on the thread that runs getView.
     */
    public interface ReachBottomListener {
        void onReachBottom();
    }
}
