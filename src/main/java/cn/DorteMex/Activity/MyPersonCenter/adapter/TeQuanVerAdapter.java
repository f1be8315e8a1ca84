/*
 * Shows privilege entries, each with an icon, a name and a description inside a MaxTextViewLayout
 * that can be collapsed. The layout reports back through LineChangeListener: overflow controls
 * whether the arrow is visible, and the expanded state picks the arrow image. Both the arrow and
 * the open area call setLine on the same layout.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.MyPersonCenter.domain.TeQuan;
import cn.DorteMex.Activity.MyPersonCenter.view.MaxTextViewLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TeQuanVerAdapter extends BaseAdapter {
    private Context context;

    private List<TeQuan> list;

    public TeQuanVerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<TeQuan>();
    }

    /**
     * A null or empty list is ignored. Any other list is appended to the current entries, and the
     * view is not refreshed here.
     */
    public void setData(List<TeQuan> tequanList) {
        if (null != tequanList && !tequanList.isEmpty()) {
            if (null == list) {
                list = new ArrayList<>();
            }
            list.addAll(tequanList);
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is final so the anonymous listeners below can capture it. Each listener then
        // acts on the views of this row.
        final TeQuanViewHolder teQuanViewHolder;
        if (convertView == null) {
            teQuanViewHolder = new TeQuanViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ver_tequan, parent, false);
            teQuanViewHolder.textLayout = (MaxTextViewLayout) convertView.findViewById(R.id.tequan_max_textlayout);
            teQuanViewHolder.iconView = (ImageView) convertView.findViewById(R.id.tequan_icon);
            teQuanViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.tequan_arrow);
            teQuanViewHolder.openLayout = (LinearLayout) convertView.findViewById(R.id.click_open);
            convertView.setTag(teQuanViewHolder);
        } else {
            teQuanViewHolder = (TeQuanViewHolder) convertView.getTag();
        }
        TeQuan teQuan = list.get(position);
        ImageLoader.from(context).loadImage(teQuan.getImage(), teQuanViewHolder.iconView);
        teQuanViewHolder.textLayout.SetTextString(teQuan.getDescription());
        teQuanViewHolder.textLayout.setNameTextView(teQuan.getName());
        // The listener is replaced on every bind, so a recycled row reacts with its own arrow and
        // not with that of an earlier row.
        teQuanViewHolder.textLayout.setLineChange(new MaxTextViewLayout.LineChangeListener() {

            @Override
            public void onOverflowChanged(boolean overflowed) {
                LogUtil.log("visivible--------------"+overflowed);
                // INVISIBLE keeps the arrow's space in the layout, so text that fits does not
                // shift the row's layout compared with text that overflows.
                if (overflowed) {
                    teQuanViewHolder.arrowView.setVisibility(View.VISIBLE);
                } else {
                    teQuanViewHolder.arrowView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onExpandStateChanged(boolean expanded) {
                if (expanded) {
                    teQuanViewHolder.arrowView.setImageResource(R.drawable.c_close);
                } else {
                    teQuanViewHolder.arrowView.setImageResource(R.drawable.c_open);
                }
            }
        });
        // The arrow and the open area call the same setLine(), so tapping either one has the same
        // effect on the text layout.
        teQuanViewHolder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teQuanViewHolder.textLayout.setLine();
            }
        });
        teQuanViewHolder.openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teQuanViewHolder.textLayout.setLine();
            }
        });
        return convertView;
    }

    class TeQuanViewHolder {
        MaxTextViewLayout textLayout;
        ImageView iconView;
        ImageView arrowView;
        LinearLayout openLayout;
    }
}
