/*
 * Shows a list of reservation entries, passed in as a JSON string argument, and lets the user pick
 * one. onCreate parses the JSON with Gson into listReservationTeeTime. onViewCreated builds an
 * ArrayListAdapter over that list with AddLastPlayersBinder, installs the row click listener and
 * applies theme colors. Clicking a row clears the other selection flags, marks that row's entry,
 * stores its position, dismisses the dialog and passes the entry to the OnItemClickCallback if one
 * is set.
 */
package com.normevo.foxland.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;
import com.normevo.foxland.viewbinders.AddLastPlayersBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TeeTimeDialog extends BaseDialog implements
        android.view.View.OnClickListener {

    @Bind(R.id.listPlayers)
    ScrollListenerListView listPlayers;
    View view;
    @Bind(R.id.txtTitle)
    AnyTextView txtTitle;
    @Bind(R.id.linH2Bg)
    LinearLayout linH2Bg;
    private OnItemClickCallback callback;
    private ArrayListAdapter<ReservationTeeTime> adapter;
    private ArrayList<ReservationTeeTime> listReservationTeeTime;
    public static final String KEY_PLAYERS_LIST = "key_players_list";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_tee_time_last_player, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The TypeToken keeps the ArrayList's element type, which Java's erased generics would
        // otherwise lose, so Gson builds ReservationTeeTime objects rather than generic maps.
        String listInStr = getArguments().getString(KEY_PLAYERS_LIST);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ReservationTeeTime>>() {
        }.getType();
        // Any list set through setListReservationTeeTime before this point is replaced by the
        // parsed one.
        setListReservationTeeTime((ArrayList<ReservationTeeTime>) gson.fromJson(listInStr, type));
    }

    private void initViews() {
        adapter = new ArrayListAdapter<ReservationTeeTime>(getActivity(),
                getListReservationTeeTime(), new AddLastPlayersBinder(getActivity(),this));
        listPlayers.setAdapter(adapter);
        BaseApplication.themeManager.applyBackgroundColor(linH2Bg);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before setEventListeners, because the click listener reads rows
        // through adapter, which initViews creates.
        initViews();
        setEventListeners();
        applyTheme();
    }

    private void setEventListeners() {
        listPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position is written onto the entry, so the callback gets the index along
                // with it; for example, tapping the third row delivers selectedIndex 2.
                ReservationTeeTime reservationTeeTime = adapter.getItem(position);
                reservationTeeTime.setSelectedIndex(position);
                handleList(reservationTeeTime);
                // The dialog is dismissed before the callback runs, and with no callback set the
                // click still updates the selection and closes the dialog.
                dismiss();
                if (getCallback() != null) {
                    getCallback().onItemClicked(reservationTeeTime);
                }
            }
        });
    }

    private void handleList(ReservationTeeTime reservationTeeTime) {
        // Every item in listReservationTeeTime has its flag cleared first, then the clicked entry
        // is flagged, and the adapter is told to redraw so the rows show the new state.
        for (ReservationTeeTime item : listReservationTeeTime) {
            item.setSelected(false);
        }
        reservationTeeTime.setSelected(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    private void applyTheme() {
        BaseApplication.themeManager.applyH2TextStyle(txtTitle);
        BaseApplication.themeManager.applyPrimaryColor(txtTitle);
        BaseApplication.themeManager.applyListDividerColor(listPlayers);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public ArrayList<ReservationTeeTime> getListReservationTeeTime() {
        return listReservationTeeTime;
    }

    /**
     * onCreate calls this with the parsed list; initViews builds the adapter from whatever this
     * field holds when it runs.
     */
    public void setListReservationTeeTime(ArrayList<ReservationTeeTime> listReservationTeeTime) {
        this.listReservationTeeTime = listReservationTeeTime;
    }

    public OnItemClickCallback getCallback() {
        return callback;
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }
}
