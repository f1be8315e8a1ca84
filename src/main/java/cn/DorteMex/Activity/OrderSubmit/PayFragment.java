/*
 * Lists the payment method names received as the "zhifuList" argument. Tapping a non-empty name
 * returns it to the host activity's caller as "zhifuStr" with result code 111, then closes the
 * activity. The inner adapter shows each name with an icon matched by exact text. onResume and
 * onPause mark the start and end of an analytics page view under one fixed page name.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class PayFragment extends Fragment {
    private ListView listView;
    private List<String> payList;
    private String payTitle;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance when the activity is recreated on a configuration change.
        // getArguments() must be non-null here, or the next line throws.
        setRetainInstance(true);
        this.payList = (List) getArguments().getSerializable("zhifuList");
        this.rootView = inflater.inflate(R.layout.pay_fp_yhq, container, false);
        setupListView();
        return this.rootView;
    }

    private void setupListView() {
        this.listView = (ListView) this.rootView.findViewById(R.id.pay_fp_yhq_list);
        PayAdapter adapter = new PayAdapter(getActivity());
        // A null payment list leaves the adapter's empty list in place, so nothing is shown.
        adapter.addList(this.payList);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String itemStr = (String) PayFragment.this.listView.getItemAtPosition(position);
                // Empty names are ignored, so tapping them neither sets a result nor closes the
                // screen.
                if (!TextUtils.isEmpty(itemStr)) {
                    Intent intent = new Intent(PayFragment.this.getActivity(), OrderConfirmUI.class);
                    intent.putExtra("zhifuStr", itemStr);
                    PayFragment.this.getActivity().setResult(111, intent);
                    PayFragment.this.getActivity().finish();
                }
            }
        });
        this.listView.setAdapter(adapter);
    }

    public class PayAdapter extends BaseAdapter {
        private List<String> list = null;
        private Context mContext;

        public PayAdapter(Context context) {
            this.mContext = context;
            this.list = new ArrayList();
        }

        /**
         * Keeps a reference to the given list instead of copying it, and ignores null so that
         * getCount never sees a null list.
         */
        public void addList(List<String> list2) {
            if (list2 != null) {
                this.list = list2;
            }
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is passed in, and its views
            // are cached in the tag holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.pay_layout, (ViewGroup) null);
                holder.nameView = (TextView) convertView.findViewById(R.id.pay_name);
                holder.iconView = (ImageView) convertView.findViewById(R.id.pay_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String payName = this.list.get(position);
            holder.nameView.setText(payName);
            // Icons match only these exact names; any other name shows no icon.
            if (TextUtils.equals("支付宝", payName)) {
                holder.iconView.setImageResource(R.drawable.zhifubao);
            } else if (TextUtils.equals("微信", payName)) {
                holder.iconView.setImageResource(R.drawable.weixin);
            } else if (TextUtils.equals("刷卡", payName)) {
                holder.iconView.setImageResource(R.drawable.shuaka);
            } else if (TextUtils.equals("现金", payName)) {
                holder.iconView.setImageResource(R.drawable.xianjin);
            } else {
                // Clears any icon left over from a recycled row.
                holder.iconView.setImageDrawable(null);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iconView;
            TextView nameView;

            ViewHolder() {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be paired with onPageEnd in onPause, using the same page name.
        com.umeng.analytics.MobclickAgent.onPageStart("支付方式");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("支付方式");
    }
}
