/*
 * Backs a list view of question rows, held as SubjectContent items. Callers feed rows through
 * setData, either replacing the backing list or appending a page to it. getView inflates
 * lable_question_item once for each new row view and leaves binding to a QuestionViewHolder. That
 * holder is built with the type string given to the constructor. getCount, getItem and getView all
 * read the same single list field, so clear empties it and asks the view to redraw.
 */
package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Found.NewLable.holder.QuestionViewHolder;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页 --- 问答列表
 */
public class MyQuestionAdapter extends MyBaseAdapter {
	private Context mContext;
	private List<SubjectContent> foundBeanList;
	private String intotype;

	public Activity getActivity() {
		return (Activity) mContext;
	}
	
	public MyQuestionAdapter(Context mContext,String type) {
		super();
		this.mContext = mContext;
		// 数据
		this.foundBeanList = new ArrayList<SubjectContent>();
		this.intotype = type;
	}

	@Override
	public <T extends ListItem> void setData(boolean is_replace, List<T> list) {
		if (foundBeanList == null) {
			foundBeanList = new ArrayList<SubjectContent>();
		}
		if (is_replace) {
			foundBeanList = (List<SubjectContent>) list;
		} else {
			foundBeanList.addAll((List<SubjectContent>) list);
		}
	}

	@Override
	public void clear() {
		if (foundBeanList != null) {
			foundBeanList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return foundBeanList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return foundBeanList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder questionViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.lable_question_item, null);
			// The type string is fixed in each holder when its row view is first inflated, and
			// recycled rows keep that holder through the view's tag.
			questionViewHolder = new QuestionViewHolder(convertView,intotype);
			convertView.setTag(questionViewHolder);
		} else {
			questionViewHolder = (QuestionViewHolder) convertView.getTag();
		}
		questionViewHolder.bindData(foundBeanList.get(position), position, foundBeanList.size());
		return convertView;
	}
	
	public interface ActionListener {
		void onAction();
	}
	
	public interface DataChangeListener {
		void onDataChanged();
	}
}
