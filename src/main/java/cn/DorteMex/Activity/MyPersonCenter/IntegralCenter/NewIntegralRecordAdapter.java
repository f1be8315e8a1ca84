/*
 * Shows a user's points records in a RecyclerView whose footer and load-more handling come from
 * BaseFootViewAdapter, which calls the onNew* hooks below. Each row is inflated from the record
 * item layout into MyReclerViewHolder, which finds its three text views once. onNewBindViewHolder
 * then fills them from the shared data list by position and picks the sign and colour of the
 * points value.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.app.Activity;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class NewIntegralRecordAdapter
  extends BaseFootViewAdapter<IntegralRecord>
{
  public NewIntegralRecordAdapter(Activity activity, LoadMoreListener footViewAdapter)
  {
    super(activity, footViewAdapter);
  }
  
  @Override
  public final RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new MyReclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_record_list, parent, false));
  }
  
  @Override
  public final int getNewItemViewType(int position)
  {
    // Rows share a single view type, so any holder built here can be reused for every record.
    return 0;
  }
  
  @Override
  public final void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // Checks the holder type before casting, so a holder of any other type is left untouched.
    if ((holder instanceof MyReclerViewHolder))
    {
      MyReclerViewHolder recordHolder = (MyReclerViewHolder)holder;
      IntegralRecord record = data.get(position);
      recordHolder.descriptionView.setText(record.getTransactionDescribe());
      recordHolder.timeView.setText(record.getCreateTime());
      // Only positive amounts get a leading plus and the first colour. Zero falls through and
      // shows as "0" in the second colour, and a negative amount such as -30 keeps its own minus
      // sign.
      if (record.getTransactionIntegral() > 0)
      {
        recordHolder.integralView.setTextColor(Color.parseColor("#57ab0d"));
        recordHolder.integralView.setText("+" + record.getTransactionIntegral());
        return;
      }
      recordHolder.integralView.setTextColor(Color.parseColor("#f57b33"));
      recordHolder.integralView.setText("" + record.getTransactionIntegral());
    }
  }
  
  @Override
  public final int getNewItemCount()
  {
    return data.size();
  }
  
  class MyReclerViewHolder
    extends BaseViewHolder
  {
    /**
     * Field initializers run after super(view) returns, so findView can already search the row
     * view passed to the constructor.
     */
    TextView descriptionView = (TextView)findView(R.id.textRecordDescribe);
    TextView integralView = (TextView)findView(R.id.textRecordIntegral);
    TextView timeView = (TextView)findView(R.id.textRecordTime);
    
    public MyReclerViewHolder(View view)
    {
      super(view);
    }
    
    /**
     * Applies the same sign and colour rules as onNewBindViewHolder to a single record.
     */
    private void bindRecord(IntegralRecord record)
    {
      this.descriptionView.setText(record.getTransactionDescribe());
      this.timeView.setText(record.getCreateTime());
      if (record.getTransactionIntegral() > 0)
      {
        this.integralView.setTextColor(Color.parseColor("#57ab0d"));
        this.integralView.setText("+" + record.getTransactionIntegral());
        return;
      }
      this.integralView.setTextColor(Color.parseColor("#f57b33"));
      this.integralView.setText("" + record.getTransactionIntegral());
    }
  }
}
