/*
 * Binds a list of title and content descriptions to list rows and turns web addresses in the
 * content into tappable links. getView fills each row; when the content contains "http", it
 * collects each substring running from "http" up to the next space and covers it with a LinkSpan.
 * Tapping a LinkSpan opens AutomotiveProductsWebViewUI with the address in the "Url" extra.
 * sortList reorders the descriptions by each item's sort value but does not refresh the view, so
 * notifyDataSetChanged must follow it for the new order to show.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProductDescription;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntegralProductDescAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Reassigned by sortList to a new, reordered list; the list passed to the constructor keeps
     * its original order.
     */
    private List<IntegralProductDescription> descriptions;

    public IntegralProductDescAdapter() {
    }

    public IntegralProductDescAdapter(Context context, List<IntegralProductDescription> data) {
        mContext = context;
        descriptions = data;
    }

    @Override
    public int getCount() {
        return descriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return descriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow the current order and change after
        // sortList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescViewHolder holder;
        // Only a new row is inflated and has its two text views looked up; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new DescViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                    .item_integral_product_describe, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.textDescribeTitle);
            holder.contentView = (TextView) convertView.findViewById(R.id.textDescribeContent);
            convertView.setTag(holder);
        } else {
            holder = (DescViewHolder) convertView.getTag();
        }
        holder.titleView.setText(descriptions.get(position).getTitle());
        String content = descriptions.get(position).getContent();
        // Content without "http" is shown as plain text; getContent must not return null, since
        // contains is called on it directly.
        if (!content.contains("http")) {
            holder.contentView.setText(content);
        } else {
            List<String> urls = new ArrayList<>();
            int start1 = 0;
            while (true) {
                if (start1 >= content.length())
                    break;
                int start2 = content.indexOf("http", start1);
                if (start2 == -1)
                    break;
                int end2 = content.indexOf(" ", start2);
                if (end2 != -1) {
                    String substring = content.substring(start2, end2);
                    urls.add(substring);
                    start1 = end2 + 1;
                } else {//最后一个http判断
                    // An address with no space after it is not collected; moving one past its
                    // start lets the next search go on without matching the same "http" again.
                    start1 = start2 + 1;
                }
            }
            // If every "http" ran to the end of the text, nothing was collected and the content is
            // shown as plain text.
            if (!urls.isEmpty()) {
                SpannableString styledText = new SpannableString(content);
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    LinkSpan linkSpan = new LinkSpan(url);
                    // Each span covers the first occurrence of its address, so an address that
                    // appears twice gets both spans on that first position.
                    styledText.setSpan(linkSpan, content.indexOf(url), content.indexOf(url)
                            + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
                holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentView.setText(styledText);
            } else {
                holder.contentView.setText(content);
            }
        }
        return convertView;
    }

    class DescViewHolder {
        TextView titleView, contentView;
    }

    /**
     * 排序
     */
    public void sortList() {
        // Collects all sort values, sorts them ascending, then for each distinct value appends
        // every item having it, in the original order. For sort values [3, 1, 3] the result is
        // item 1, then items 0 and 2.
        if (descriptions != null && descriptions.size() > 0) {
            int length = descriptions.size();// 长度
            int[] sorts = new int[length];
            for (int j = 0; j < descriptions.size(); j++) {
                sorts[j] = descriptions.get(j).getSort();
            }
            Arrays.sort(sorts);// 排序
            List<IntegralProductDescription> products = new ArrayList<>();
            // lastSort skips repeated values in the sorted array, so items that share a value are
            // added only once.
            int lastSort = -1;
            for (int i = 0; i < length; i++) {
                int sort = sorts[i];
                if (lastSort != sort) {
                    for (int k = 0; k < descriptions.size(); k++) {
                        if (descriptions.get(k).getSort() == sort) {
                            products.add(descriptions.get(k));
                        }
                    }
                    lastSort = sort;
                }
            }
            // The list is swapped only when something was gathered.
            if (products.size() > 0) {
                descriptions = products;
            }
        }
    }


    private class LinkSpan extends ClickableSpan {
        private String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {  // 点击事件
            Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", url);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4a90e2"));  // 设置文本颜色
            ds.setUnderlineText(false);               // 去除下划线
        }
    }
}
