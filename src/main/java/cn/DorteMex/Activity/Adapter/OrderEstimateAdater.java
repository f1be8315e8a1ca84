/*
 * Builds one review row per ordered product, each with the product name and image, a rating bar
 * and a comment box, so several products can be rated at once. Ratings are kept in listStr as one
 * OrderEstimateUpkeep per row position, and comments go into the shared
 * ScreenUtil.estimateComments map keyed by position. This lets input survive rows being rebuilt
 * while scrolling. getView inflates a new row on every call, restores both values from those
 * stores and attaches listeners that write back to them. getListOrderEstimate hands the rating
 * entries to the caller.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrderEstimateUpkeep;
import cn.DorteMex.domain.OrderList;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderEstimateAdater extends BaseAdapter {
    private Context context;
    private List<OrderList> list;
    /**
     * Not sized to the product list: rows that have never been bound have no entry.
     */
    private List<OrderEstimateUpkeep> listStr = new ArrayList<OrderEstimateUpkeep>();
    private ImageLoader imgLoader;

    public OrderEstimateAdater(Context context) {
        this.context = context;
        list = new ArrayList<OrderList>();
        imgLoader = ImageLoader.getInstance(context);
    }

    /**
     * Replaces the product list by reference. Ratings in listStr stay keyed by position, so they
     * carry over to whatever product now sits at each position.
     */
    public void addList(List<OrderList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled convertView is ignored. As a
        // result, listeners from earlier bindings never land on a reused EditText or RatingBar.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.order_estimateitem, null);
        final TextView estimateText = (TextView) convertView
                .findViewById(R.id.order_estimate_messages);
        final ImageView estimateImage = (ImageView) convertView
                .findViewById(R.id.order_estimate_pic);
        final EditText commentEdit = (EditText) convertView
                .findViewById(R.id.feedback_editext_lt);
        final RatingBar ratingBar = (RatingBar) convertView
                .findViewById(R.id.shangpin);
        // Entries are added for every row up to position, so each entry's index equals its row
        // even when rows are bound out of order. The default rating is 5.
        while (listStr.size() <= position) {
            // For example, the first bind of position 2 on an empty list adds entries 0, 1 and 2,
            // each rated 5.0, and a later bind of position 1 adds nothing. The loop also stops
            // early if listStr already contains an entry equal to the new one.
            OrderEstimateUpkeep oeu = new OrderEstimateUpkeep();
            if (!listStr.contains(oeu)) {
                oeu.setPostaion(listStr.size());
                oeu.setCommentR6(5.0f);
                listStr.add(oeu);
            } else {
                break;
            }
        }
        final OrderList bean = list.get(position);
        OrderEstimateUpkeep oeu = listStr.get(position);
        estimateText.setText(bean.getProductName());
        imgLoader.displayImage(R.drawable.pic_fail, bean.getProductImg(),
                estimateImage);
        commentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and stores the text by position. setText in the restore below
                // also fires this watcher, which stores the same string again.
                ScreenUtil.estimateComments.put(position, s.toString());
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Stores the rating in this position's entry, which getListOrderEstimate exposes.
                listStr.get(position).setCommentR6(rating);
            }
        });


        // A stored 0.0 is shown as 5.0. New entries already start at 5.0 from the loop above.
        if (oeu.getCommentR6() != 0.0f) {
            ratingBar.setRating(oeu.getCommentR6());
        } else {
            ratingBar.setRating(5.0f);
        }
        // Positions with no stored comment get only the hint, so the text stays empty and nothing
        // is put in the map.
        if (ScreenUtil.estimateComments.get(position)!=null){
            commentEdit.setText(ScreenUtil.estimateComments.get(position));
        }else {
            commentEdit.setHint("您的评价对其他买家有很大帮助~");
        }
        return convertView;
    }

    /**
     * Returns the live list rather than a copy, with one rating entry per row up to the highest
     * position bound so far.
     */
    public List<OrderEstimateUpkeep> getListOrderEstimate() {
        return listStr;
    }

    class EstimateHolder {
        TextView estimateText;
        EditText commentEdit;
        ImageView estimateImage;
        RatingBar ratingBar;
    }
}
