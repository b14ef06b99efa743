/*
 * Lets the user select and reorder alternate tee times for a lottery booking in a drag and drop
 * list, then hands the result back. onCreate parses the LotteryTime from a JSON argument.
 * onViewCreated builds the selection entries and wires the RecyclerView, adapter and
 * ItemTouchHelper. The dismiss image closes the dialog only once enough times are selected. On
 * dismiss, the timing strings are rewritten in the order of the selection entries and the
 * LotteryTime goes to the callback; the adapter, validateTimings and onDismiss all work on the one
 * object held in lotteryTime.
 */
package com.normevo.foxland.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.RecyclerDragAndDropAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.onDragStopped;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.teetime.LotteryTime;
import com.normevo.foxland.dao.teetime.LotteryTimeData;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;
import com.normevo.foxland.utils.OnStartDragListener;
import com.normevo.foxland.utils.SimpleItemTouchHelperCallback;

import java.util.ArrayList;

public class BookTeePlayersDialog extends BaseDialog implements
		View.OnClickListener, OnStartDragListener , onDragStopped {
	/**
	 * Argument key whose value is a LotteryTime serialized as JSON; onCreate reads it, so the
	 * arguments must carry it before the dialog is created.
	 */
	public static final String KEY_LOTTERY_TIME = "key_lottery_time";
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	View view;
	@Bind(R.id.imgDismiss)
	ImageView imgDismiss;
	@Bind(R.id.txtBookTeeTimeLable)
	AnyTextView txtBookTeeTimeLable;

	ScrollListenerListView listPlayers;
	RecyclerDragAndDropAdapter adapter;
	/**
	 * Receiver of the final LotteryTime in onDismiss; while it is null the dialog closes without
	 * reporting anything.
	 */
	private OnItemClickCallback callback;
	int totalSelection = 1;
	int minimumSelection = 1;
	private ArrayList<ReservationTeeTime> listReservationTeeTime;
	private LotteryTime lotteryTime = null;
	private ItemTouchHelper mItemTouchHelper;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Cancelable, so back or a tap outside closes the dialog without going through
		// validateTimings, while onDismiss still runs and reports to the callback.
		setCancelable(true);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_tee_time_drag_drop, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String strLotteryTime = getArguments().getString(KEY_LOTTERY_TIME);
		Gson gson = new Gson();
		// Gson builds a fresh LotteryTime from the string, so changes made here reach the caller
		// only through the callback in onDismiss, not through the object it serialized.
		setLotteryTime(gson.fromJson(strLotteryTime, LotteryTime.class));

	}

	private void initViews() {

		// Selection entries are built only once: when the LotteryTime already carries them, their
		// earlier selections and order are kept.
		if (getLotteryTime().getLotteryTimeDatas()==null) {
			getLotteryTime().setLotteryTimeDatas(getLotteryTimeData(getLotteryTime().getTimings()));
		}

		// The adapter gets the same LotteryTime instance, so the entries it shows are the ones
		// validateTimings counts and onDismiss reads.
		adapter=new RecyclerDragAndDropAdapter(getActivity(),this,getLotteryTime());
		recyclerView.setHasFixedSize(true);

		recyclerView.setAdapter(adapter);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// This dialog is passed as well; it implements onDragStopped, which redraws the list.
		ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter,this);
		mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(recyclerView);

		BaseApplication.themeManager.applyCustomFontColor(txtBookTeeTimeLable,"#000000");
	}

	/**
	 * Wraps each timing string in an unselected LotteryTimeData in list order; for example, times
	 * a and b give two entries, both unselected. A null list throws in the loop.
	 */
	public ArrayList<LotteryTimeData> getLotteryTimeData(ArrayList<String> times){
		ArrayList<LotteryTimeData> lotteryTimeData = new ArrayList<>();
		for (String singleTime : times) {
			lotteryTimeData.add(new LotteryTimeData(singleTime, false));
		}
		return lotteryTimeData;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views exist only after onCreateView has bound them, so setup happens here rather than in
		// onCreate.
		initViews();
		setEventListeners();
	}

	private void setEventListeners() {
		imgDismiss.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	public ArrayList<ReservationTeeTime> getListReservationTeeTime() {
		return listReservationTeeTime;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgDismiss: {

				// Only a valid selection dismisses; otherwise validateTimings shows a toast and
				// the dialog stays open.
				if (validateTimings()) {
					dismiss();
				}
			}
			break;
		}
	}

	// validate mandatory times with number of selected timings
	private boolean validateTimings() {
		ArrayList<LotteryTimeData> listTimings = lotteryTime.getLotteryTimeDatas();

		// For example, four entries with one selected and a mandatory number of two give a count
		// of 1, which is below 2, so the toast shows and false is returned. A mandatory number of
		// zero always passes, even with nothing selected.
		int count = 0;
		for (int i = 0; i < listTimings.size(); i++) {
			if (listTimings.get(i).isSelected()) {
				count++;
			}
		}
		if (count < lotteryTime.getMandatoryNumberOfAlternateTimes()) {
			Toast.makeText(getActivity(), "Please enter mendatory timings", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	public OnItemClickCallback getCallback() {
		return callback;
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

		lotteryTime.getTimings();
	}
	public LotteryTime getLotteryTime() {
		return lotteryTime;
	}

	public void setLotteryTime(LotteryTime lotteryTime) {
		this.lotteryTime = lotteryTime;

	}


	@Override
	public void onDragStopped(Object object) {
		// Redraws every row once a drag ends, not only the rows that moved.
		adapter.notifyDataSetChanged();
	}

	/*
	when it dismiss we need to refactor tee time and set,
	its because user might change from previous selection.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (getCallback() != null) {
			// Timings are cleared and refilled from the selection entries, so their order follows
			// the entries after any drags; unselected times are kept too, since every entry's time
			// is added. Without a callback, nothing is rewritten.
			lotteryTime.getTimings().clear();
			for (LotteryTimeData lotteryTimeData: getLotteryTime().getLotteryTimeDatas()) {
				lotteryTime.getTimings().add(lotteryTimeData.getTime());
			}
			// The callback receives the whole LotteryTime, with the rewritten timings and the
			// selection flags.
			getCallback().onItemClicked(getLotteryTime());
		}
	}


}
