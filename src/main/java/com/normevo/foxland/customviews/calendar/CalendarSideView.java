/*
 * Vertical, themed list of PublishableType filters for the calendar. Each constructor runs
 * initView, which inflates the layout, looks up the child views, colors them and sets up the
 * RecyclerView. setData wraps the list in a CalendarFilterAdapter with this view as its click
 * listener. A click on checkBoxFilter toggles the tagged item's selection, refreshes its row and
 * hands the whole list to the optional callback. setData has to run before any filter click,
 * because handleFilter uses adapterFilter.
 */
package com.normevo.foxland.customviews.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.CalendarFilterAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.dao.calendar.PublishableType;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class CalendarSideView extends LinearLayout implements View.OnClickListener {


	@Bind(R.id.linRootTopBar)
	LinearLayout linRootTopBar;
	/**
	 * Looked up by id in bindViews; setData assigns its adapter.
	 */
	RecyclerView listRecyclerFilter;
	private ArrayList<PublishableType> listFilter;
	private CalendarFilterAdapter adapterFilter;
	/**
	 * Both setCallBack and setCallback write this field; when it is null, a click only updates the
	 * item and its row.
	 */
	private OnItemClickCallback callback;
	private View viewDivider;
	private Context context;

	public ArrayList<PublishableType> getListFilter() {
		return listFilter;
	}

	public void setListFilter(ArrayList<PublishableType> listFilter) {
		this.listFilter = listFilter;
	}

	public CalendarSideView(Context context) {
		super(context);

		initView(context);
	}

	public CalendarSideView(Context context, AttributeSet attrs) {
		super(context, attrs);


		initView(context);
	}

	public CalendarSideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);


		initView(context);
	}

	public CalendarSideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		initView(context);
	}


	/**
	 * Inflating with attachToRoot true puts the layout's children under this LinearLayout, so
	 * bindViews can find them. bindViews must come before applyTheme and the RecyclerView setup,
	 * which read the fields it fills.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_calendar_side_view, this, true);

		bindViews();

		applyTheme();

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listRecyclerFilter.setLayoutManager(layoutManager);
		listRecyclerFilter.addItemDecoration(new VerticalSpaceItemDecoration(1));
	}

	private void applyTheme() {
		BaseApplication.themeManager.applyBackgroundColor(linRootTopBar);
		BaseApplication.themeManager.applyDividerColor(viewDivider);
	}


	private void bindViews() {
		linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
		listRecyclerFilter = (RecyclerView) findViewById(R.id.listRecyclerFilter);
		viewDivider = findViewById(R.id.viewDivider);
	}

	/**
	 * A new adapter is built and attached on every call, and listFilter is replaced by the given
	 * list.
	 */
	public void setData(ArrayList<PublishableType> listFilter) {
		this.listFilter = listFilter;
		adapterFilter = new CalendarFilterAdapter(context, listFilter, this);
		listRecyclerFilter.setAdapter(adapterFilter);

	}

	public void setCallBack(OnItemClickCallback onItemClickCallback) {
		this.callback = onItemClickCallback;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.checkBoxFilter:
				handleFilter(view);
				break;

		}
	}

	/**
	 * The PublishableType comes from the clicked view's tag. Its selected flag flips, for example
	 * false to true. Only the row at its stored position is redrawn, so that position must match
	 * the item's index in the adapter. The callback then receives the full filter list, not only
	 * the clicked item.
	 */
	private void handleFilter(View v) {
		PublishableType publishableType = (PublishableType) v.getTag();
		publishableType.setSelected(!publishableType.isSelected());
		adapterFilter.notifyItemChanged(publishableType.getPosition());
		if (getCallback() != null) {
			getCallback().onItemClicked(getListFilter());
		}
	}

	public OnItemClickCallback getCallback() {
		return callback;
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}


}
