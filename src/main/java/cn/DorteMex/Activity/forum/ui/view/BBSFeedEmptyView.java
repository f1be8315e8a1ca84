/*
 * Inflates a shared empty-list layout into this coordinator layout so it can stand in as a
 * placeholder cell. On every bind it tells the inflated EmptyViewGlobalManager to show its empty
 * state. The manager is looked up once in the constructor, so postBindView depends on the layout
 * holding that id.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 占位view
 */
public class BBSFeedEmptyView extends CoordinatorLayout implements CellLifecycleListener {

	private Context           context;
	private View              itemView;

	private EmptyViewGlobalManager emptyViewGlobalManager;

	public BBSFeedEmptyView(@NonNull Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		itemView = inflate(context, R.layout.layout_empty_list_view_global_manager, this);
		this.emptyViewGlobalManager = itemView.findViewById(R.id.layout_empty_list_view_global_manager);
	}

	@Override
	public void cellInitialized(BaseCell cell) {
	}

	@Override
	public void postBindView(BaseCell cell) {
		// Passes the same fixed value to bindEmptyData on every bind and ignores the cell, so
		// every placeholder renders the same way.
		emptyViewGlobalManager.bindEmptyData(13);
	}

	@Override
	public void postUnBindView(BaseCell cell) {
	}
}
