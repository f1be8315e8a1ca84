/*
 * A filter panel that hosts a ListView backed by MdCheckListAdapter plus close, reset and confirm
 * views found after inflation. Callers load shop types and brands through the UpData methods and
 * can preselect entries with DataSetChanged. They get the picked values through CheckListListener
 * when the confirm view is tapped, and both close views notify the listener and hide the panel.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;

public class MdCheckList extends LinearLayout implements View.OnClickListener {

    private ListView mListView;
    private TextView ok, reset;
    private Context mContext;
    private MdCheckListAdapter mMdCheckListAdapter;

    public CheckListListener getiCheckList() {
        return iCheckList;
    }

    public void setiCheckList(CheckListListener iCheckList) {
        this.iCheckList = iCheckList;
    }

    /**
     * Optional; every callback is guarded by a null check, so the panel works without one.
     */
    private CheckListListener iCheckList;

    public MdCheckList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Child views exist only once inflation is done, so the lookups in initView run here; earlier
     * they would find nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void initView() {
        mMdCheckListAdapter = new MdCheckListAdapter(mContext);
        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(mMdCheckListAdapter);
        mListView.setVisibility(View.VISIBLE);
        reset = (TextView) findViewById(R.id.reset);
        ok = (TextView) findViewById(R.id.ok);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.close1).setOnClickListener(this);
        reset.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void DataSetChanged(String checkString){
        mMdCheckListAdapter.DataSetChanged(checkString);
    }

    /**
     * Same effect as UpDataShopClassifications: the adapter's shop types, brands and checks are
     * all replaced.
     */
    public void UpData(ArrayList<String> aAlMdstyle) {
        mMdCheckListAdapter.UpDataShopClassifications(aAlMdstyle);
    }
    public void UpDataShopClassifications(ArrayList<String> aAlMdstyle) {
        mMdCheckListAdapter.UpDataShopClassifications(aAlMdstyle);
    }
    /**
     * Must follow a shop-type load, because loading shop types clears the brands again.
     */
    public void UpDataBrands(ArrayList<String> aAlMdstyle) {
        mMdCheckListAdapter.UpDataBrands(aAlMdstyle);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                if (iCheckList != null) {
                    iCheckList.onClose();
                }
                setVisibility(View.GONE);
                break;
            case R.id.ok:
                // The adapter joins checked entries as shop types, a dash, then brands; with
                // nothing checked the string is empty.
                String typeString = mMdCheckListAdapter.OK();
                if (iCheckList != null) {
                    iCheckList.onOk(TextUtils.isEmpty(typeString) ? "" : typeString);
                }
                break;
            case R.id.reset:
                // Only clears the checks; the listener is not told and the panel stays open.
                mMdCheckListAdapter.reset();
                break;
            case R.id.close1:
                if (iCheckList != null) {
                    iCheckList.onClose();
                }
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public interface CheckListListener {
        public void onOk(String string);

        public void onClose();
    }
}
