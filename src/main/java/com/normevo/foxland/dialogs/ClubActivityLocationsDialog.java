/*
 * Shows a list of venues grouped by module so the user can pick one, and reports the pick through
 * an OnItemClickCallback. onCreate parses the venue list from a JSON argument, and setVenues
 * expands it with an All Venues entry in front and a header copy ahead of each module's first
 * venue. onViewCreated themes the views, fills the list through ArrayListAdapter and
 * ClubActivitesModuleBinder, and listens for taps. A tap marks only that venue as selected, sends
 * it to the callback and dismisses; every pause also sends null to the callback.
 */
package com.normevo.foxland.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.tracker.model.Venue;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;
import com.normevo.foxland.viewbinders.ClubActivitesModuleBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ClubActivityLocationsDialog extends BaseDialog implements
		View.OnClickListener {

	/**
	 * Argument key for a JSON array of Venue objects; onCreate needs at least one venue under it.
	 */
	public static final String KEY_VENUES_LIST = "key_venues_list";

	@Bind(R.id.listPlayers)
	ScrollListenerListView listPlayers;

	@Bind(R.id.linCross)
	LinearLayout linCross;

	private ArrayListAdapter<Venue> adapter;
	private OnItemClickCallback callback;

	private ArrayList<Venue> venues;
	/**
	 * Position in the expanded venue list whose entry is marked selected when the dialog is
	 * created.
	 */
	private int selectedIndex = 0;
	View view;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setCancelable(true);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		view = inflater.inflate(R.layout.dialog_club_activities, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String listInStr = getArguments().getString(KEY_VENUES_LIST);
		Gson gson = new Gson();
		// The TypeToken keeps the generic element type, so Gson builds Venue objects rather than
		// maps.
		Type type = new TypeToken<ArrayList<Venue>>() {
		}.getType();
		setVenues((ArrayList<Venue>) gson.fromJson(listInStr, type));
		// The first entry is the added All Venues item, which copies the index of the first
		// incoming venue. That index is then used as a list position, so an incoming first index
		// of 2 marks the entry at position 2 of the expanded list.
		setSelectedIndex(getVenues().get(0).getIndex());
		getVenues().get(getSelectedIndex()).setSelected(true);
	}

	private void applyTheme() {
		// Tints the cross container's background shape with the theme's background color.
		BaseApplication.themeManager.setShapeBackgroundColor(
				linCross.getBackground(),
				BaseApplication.theme.getPalette().getBackgroundColor()
						.getColorCode());
		BaseApplication.themeManager.applyListDividerColor(listPlayers);
	}

	private void initViews() {
		// Rows are drawn by ClubActivitesModuleBinder, which also receives this dialog.
		adapter = new ArrayListAdapter<>(getActivity(), getVenues(), new ClubActivitesModuleBinder(getActivity(),this));
		listPlayers.setAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		applyTheme();
		initViews();
		setEventListeners();
	}

	private void setEventListeners() {
		listPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


				// The venue's index is overwritten with the tapped position before it is reported,
				// so the receiver gets its place in the expanded list, headers and All Venues
				// included.
				Venue venue = adapter.getItem(position);
				handleList(venue);

				// Without a callback, the tap still updates the selection and closes the dialog.
				if(getCallback()!=null) {
					venue.setIndex(position);
					getCallback().onItemClicked(venue);
				}
				dismiss();
			}
		});

	}

	private void handleList(Venue venue) {
		// Selection is exclusive: all flags are cleared before the tapped venue is marked, and
		// then the adapter redraws.
		for (Venue listedVenue:getVenues()) {
			listedVenue.setSelected(false);
		}
		venue.setSelected(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
	}

	public OnItemClickCallback getCallback() {
		return callback;
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}

	public ArrayList<Venue> getVenues() {
		return venues;
	}

	public void setVenues(ArrayList<Venue> venues) {
		// A null or empty list leaves the venues field at its earlier value.
		if (venues!=null && venues.size()>0) {
			Gson gson = new Gson();
			ArrayList<Venue> expandedVenues = new ArrayList<>(venues);
			Venue allVenues = new Venue();
			allVenues.setVenueType(0);
			allVenues.setVenueTypeName("All Venues");
			allVenues.setVenueName("All Venues");
			allVenues.setName("All Venues");
			allVenues.setVenue(0);
			allVenues.setVenueId(0);
			allVenues.setModuleId(0);
			// The All Venues entry takes the index of the first incoming venue, and onCreate uses
			// it to pick the initial selection.
			allVenues.setIndex(venues.get(0).getIndex());
			expandedVenues.add(0, allVenues);
			int lastModuleId = 0;
			// insert a copy with venue 0 before the first venue of each module
			for (int i = 0; i < expandedVenues.size(); i++) {
				Venue listedVenue = expandedVenues.get(i);
				// Worked example: All (module 0) followed by venues of modules 5, 5 and 7 becomes
				// All, header 5, venue, venue, header 7, venue. Inserting at i pushes the current
				// venue to i+1; the next pass sees it with lastModuleId already equal to its
				// module, so no second header is added. Because the size grows as headers go in,
				// the loop still reaches every item. Entries whose venue is already 0 never get a
				// header.
				if (lastModuleId != listedVenue.getModuleId() && listedVenue.getVenue() != 0) {
					// The JSON round trip makes an independent copy, so setting venue 0 on the
					// header leaves the original venue unchanged.
					String data = gson.toJson(listedVenue);
					Venue moduleHeader = gson.fromJson(data, Venue.class);
					moduleHeader.setVenue(0);
					expandedVenues.add(i, moduleHeader);
				}
				lastModuleId = listedVenue.getModuleId();
			}
			this.venues = expandedVenues;
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getCallback()!=null) {
			// Each pause reports null, including the pause that follows dismiss after a tap has
			// already reported a venue.
			getCallback().onItemClicked(null);
		}
	}
}
