/*
 * Fills rows with a contact's name, phone and a tap-to-select check, plus a letter header above
 * each run of contacts sharing an index letter. getView reuses rows through a holder kept in the
 * view's tag, toggles the ContactInfo selected flag on click, and keeps a running count, capped at
 * 30, that it reports to an optional listener. Search style hides every header.
 */
package cn.DorteMex.util.share.widget;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.share.entity.ContactInfo;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ContactsChooseAdapter extends MyBaseAdapter<ContactInfo> {

    private boolean mIsSearchStyle = false;
    /**
     * Count of contacts selected through this adapter's check clicks; it starts at 0, changes only
     * in the click handler, and is only raised while below 30.
     */
    private int mSelectedNum = 0;
    private IGetSendNumListener mGetSendNumListener;

    public ContactsChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            convertView = ViewInflateUtil.inflate(parent, R.layout.item_adapter_contact, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored under R.id.image_tag_id, so the recycled branch below can fetch
            // it from any row this method created.
            convertView.setTag(R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.image_tag_id);
        }

        final ContactInfo item = getItem(position);
        // Show the letter header only for the first contact of each letter group
        if (mIsSearchStyle) {
            holder.llLetter.setVisibility(View.GONE);
        } else {
            // Headers depend on the previous item, so items must be grouped by letter, as a list
            // sorted with ContactInfo.compareTo is: for letters "#", "A", "A", "B" headers show at
            // positions 0, 1 and 3.
            if (position == 0 || !TextUtils.equals(getItem(position - 1).getFirstLetter(), item.getFirstLetter())) {
                holder.llLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(item.getFirstLetter());
            } else {
                holder.llLetter.setVisibility(View.GONE);
            }
        }

        holder.tvContactName.setText(item.getName());
        holder.tvContactPhone.setText(item.getPhone());

        if (item.isSelected()) {
            holder.tvCheck.setText(R.string.address_list_select_action);
            holder.tvCheck.setTextColor(Color.parseColor("#47AB0F"));
        } else {
            holder.tvCheck.setText(R.string.address_list_select_no);
            holder.tvCheck.setTextColor(Color.parseColor("#dfdfdf"));
        }

        // A new listener is set on every bind so a recycled row acts on the item it now shows; the
        // row's check is updated in place rather than by redrawing the list.
        holder.tvCheck.setOnClickListener(v -> {
            if (item.isSelected()) {
                mSelectedNum--;
                item.setSelected(false);

                if (mGetSendNumListener != null) {
                    mGetSendNumListener.onSelectedNumChanged(mSelectedNum);
                }

                holder.tvCheck.setText(R.string.address_list_select_no);
                holder.tvCheck.setTextColor(Color.parseColor("#dfdfdf"));
            } else if (mSelectedNum < 30) {
                mSelectedNum++;
                item.setSelected(true);

                if (mGetSendNumListener != null) {
                    mGetSendNumListener.onSelectedNumChanged(mSelectedNum);
                }

                holder.tvCheck.setText(R.string.address_list_select_action);
                holder.tvCheck.setTextColor(Color.parseColor("#47AB0F"));
            } else {
                NotifyMsgHelper.showMessage(mContext, "最多勾选30位联系人", false);
            }
            // The click is passed to the Sensors Data analytics helper after whichever branch ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.ll_letter)
        LinearLayout llLetter;
        @BindView(R.id.tv_check)
        IconFontTextView tvCheck;
        @BindView(R.id.tv_contact_name)
        TextView tvContactName;
        @BindView(R.id.tv_contact_phone)
        TextView tvContactPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setIsSearchStyle(boolean isSearch) {
        mIsSearchStyle = isSearch;
    }

    public void setGetSendNumListener(IGetSendNumListener getSendNumListener) {
        mGetSendNumListener = getSendNumListener;
    }

    public interface IGetSendNumListener {

        /**
         * Called with the new count after each select or deselect, but not when a select is
         * refused at the cap.
         */
        void onSelectedNumChanged(int num);
    }

}
