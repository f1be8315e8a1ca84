/*
 * Lists the coupons passed in the arguments under "yhqList", adds a "no coupon" entry at the end,
 * and returns the tapped entry to the hosting activity with result code 112 before finishing it.
 * onResume and onPause mark the page's start and end for analytics under a shared page name.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiQuan;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YhqFragment extends Fragment {
    private ListView listView;
    private List<YouHuiQuan> yhqList;
    private View rootView;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.setRetainInstance(true);
        // The arguments must hold a non-null "yhqList". The copy keeps the extra entry out of the
        // argument list, so a retained fragment that rebuilds its view does not add it twice.
        yhqList = new ArrayList<YouHuiQuan>((List<YouHuiQuan>) getArguments().getSerializable("yhqList"));
        rootView = inflater.inflate(R.layout.pay_fp_yhq, container, false);
        initList();
        return rootView;
    }

    private void initList() {
        listView = (ListView) rootView.findViewById(R.id.pay_fp_yhq_list);
        YhqAdapter adapter = new YhqAdapter(getActivity());
        // A title-only coupon placed last; tapping it returns this object like any other coupon.
        YouHuiQuan youHuiQuan = new YouHuiQuan();
        youHuiQuan.setTitle("不使用优惠券");
        yhqList.add(youHuiQuan);
        // addList keeps the reference, so the adapter and yhqList share one list.
        adapter.addList(yhqList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YouHuiQuan yhq = (YouHuiQuan) listView.getItemAtPosition(position);
                if (yhq != null) {
                    Intent intent = new Intent(getActivity(), OrderConfirmUI.class);
                    intent.putExtra("yhq", yhq);
                    // setResult delivers to the caller whatever component the intent names; the
                    // caller tells this result apart by code 112 and the "yhq" extra.
                    getActivity().setResult(112, intent);
                    getActivity().finish();
                }

            }
        });
        listView.setAdapter(adapter);
    }

    public class YhqAdapter extends BaseAdapter {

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
            // Rows are reused through convertView, with the holder stored as its tag so lookups
            // run once per inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.yhq_layout, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.yhq_title);
                holder.minMoneyView = (TextView) convertView.findViewById(R.id.yhq_minmoney);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            YouHuiQuan yhq = list.get(position);
            String title = yhq.getTitle();
            int minMoney = Integer.valueOf(yhq.getMinMoney());

            holder.titleView.setText(title);

            // A minimum of zero clears the hint, which a reused row needs so it does not keep an
            // earlier text. For example, 50 shows 满50使用.
            if (minMoney != 0) {
                holder.minMoneyView.setText("满" + yhq.getMinMoney() + "使用");

            } else {
                holder.minMoneyView.setText(null);
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView minMoneyView;
        }

        private Context mContext;
        private List<YouHuiQuan> list = null;

        public YhqAdapter(Context context) {
            mContext = context;
            list = new ArrayList<YouHuiQuan>();
        }

        public void addList(List<YouHuiQuan> l) {
            // Null keeps the empty list from the constructor.
            if (l != null)
                list = l;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must pair with onPageEnd in onPause under the same name, or the page time is not
        // recorded.
        MobclickAgent.onPageStart("支付方式"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付方式");
    }

}
