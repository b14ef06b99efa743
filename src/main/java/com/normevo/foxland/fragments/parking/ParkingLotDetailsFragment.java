/*
 * Shows read-only details for one parking lot: the parking name, the lot name and its available
 * percentage. onCreate decodes two JSON strings from the fragment arguments into Parking and
 * ParkingLot objects. onCreateView inflates the reservation details layout and binds its views.
 * onViewCreated then hides the booking-only rows and fills the remaining text from the decoded
 * objects. Theme styling and the top bar are applied through overrides of BaseFragment hooks,
 * which use the same bound views.
 */
package com.normevo.foxland.fragments.parking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.parking.Parking;
import com.normevo.foxland.dao.parking.ParkingLot;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.util.ArrayList;

public class ParkingLotDetailsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Holds the inflated root returned from onCreateView.
	 */
	View view;
	/**
	 * parking and parkingLot are set once in onCreate and only read afterwards, by
	 * loadParkingInfo.
	 */
	private Parking parking;
	private ParkingLot parkingLot;

	/**
	 * The header view from the layout's txtReservationDetails id displays the parking name.
	 */
	@Bind(R.id.txtReservationDetails)
	AnyTextView txtParkingName;

	@Bind(R.id.lblLocation)
	AnyTextView lblLocation;

	@Bind(R.id.txtLocationValue)
	AnyTextView txtLocationValue;

	@Bind(R.id.lblPartyOf)
	AnyTextView lblPartyOf;

	@Bind(R.id.txtPartyOf)
	AnyTextView txtPartyOf;

	/**
	 * The layout's date label and value are reused here to show the available percentage.
	 */
	@Bind(R.id.lblDate)
	AnyTextView lblAvailablePercentage;

	@Bind(R.id.txtDate)
	AnyTextView txtPercentage;

	@Bind(R.id.lblTime)
	AnyTextView lblTime;

	@Bind(R.id.txtTime)
	AnyTextView txtTime;

	@Bind(R.id.linContent)
	LinearLayout linContent;

	@Bind(R.id.linOneH1)
	LinearLayout linOneH1;

	@Bind(R.id.lblAddGuestDetails)
	AnyTextView lblAddGuestDetails;

	@Bind(R.id.imgBtnAddGuests)
	ImageView imgBtnAddGuests;

	@Bind(R.id.linGuestFields)
	LinearLayout linGuestFields;

	@Bind(R.id.linTwoH1)
	LinearLayout linTwoH1;

	@Bind(R.id.lblComments)
	AnyTextView lblComments;

	@Bind(R.id.edtComments)
	AnyEditTextView edtComments;

	@Bind(R.id.linThreeH1)
	LinearLayout linThreeH1;

	@Bind(R.id.btnConfirm)
	AnyButtonView btnConfirm;

	@Bind(R.id.scrollParent)
	ScrollView scrollParent;

	@Bind(R.id.linPartyOf)
    LinearLayout linPartyOf;

	@Bind(R.id.linDate)
    LinearLayout linDate;

	@Bind(R.id.linTime)
    LinearLayout linTime;



    public ParkingLotDetailsFragment() {


	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, or this line throws. If a key is missing,
        // getString returns null, Gson returns null for null input, and loadParkingInfo then
        // throws on its first getter call.
        String jsonParking = getArguments().getString("key_parking");
        String jsonParkingLot = getArguments().getString("key_parking_lot");
        Gson gson = new Gson();
        setParking(gson.fromJson(jsonParking, Parking.class));
        setParkingLot(gson.fromJson(jsonParkingLot, ParkingLot.class));


	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_reservation_details, container, false);
		// Binding must follow inflation, since it looks every @Bind id up inside this view.
		ButterKnife.bind(this, view);
		return view;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Both calls need the fields bound in onCreateView and the objects decoded in onCreate,
        // which run before this method.
        initViews();
        loadParkingInfo();

	}

	/**
	 * Hides the rows this screen does not use: the second header, party size, time, comments
	 * input, third header and confirm button. The date row stays visible to carry the percentage.
	 */
	private void initViews() {
        linTwoH1.setVisibility(View.GONE);
        linPartyOf.setVisibility(View.GONE);
        linTime.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        edtComments.setVisibility(View.GONE);
        linThreeH1.setVisibility(View.GONE);
    }
    private void loadParkingInfo() {
        txtParkingName.setText(getParking().getParkingName());
        txtLocationValue.setText(getParkingLot().getParkingLotName());
        // Replaces the layout's date label text.
        lblAvailablePercentage.setText("Available Percentage:");
        // An available percentage of 75 is shown as "75%".
        txtPercentage.setText(Integer.toString(getParkingLot().getAvailablePercentage()) + "%");
    }

	@Override
	protected void setEventListeners() {

	}

	@Override
	protected void applyFragmentTheme() {
		// txtParkingName gets the B1 style, then the secondary background colour and secondary
		// font colour below.
		themeManager.applyB1TextStyle(txtParkingName);

		// Labels, values and the comments field are collected so that one call gives them all the
		// primary font colour.
		ArrayList<Object> listB1TextsBold = new ArrayList<>();
		listB1TextsBold.add(lblLocation);
		listB1TextsBold.add(lblPartyOf);
		listB1TextsBold.add(lblAvailablePercentage);
		listB1TextsBold.add(lblTime);
		listB1TextsBold.add(txtPartyOf);
		listB1TextsBold.add(txtPercentage);
		listB1TextsBold.add(txtTime);
		listB1TextsBold.add(edtComments);
		listB1TextsBold.add(txtLocationValue);
		listB1TextsBold.add(lblComments);

		themeManager.applyGroupPrimaryFontColor(listB1TextsBold);

		themeManager.applySecondaryColor(txtParkingName);
		themeManager.applySecondaryColor(linTwoH1);
		themeManager.applyPrimaryColor(linContent);
		themeManager.applyH2ViewStyle(linThreeH1);

		themeManager.applySecondaryFontColor(txtParkingName);
		themeManager.applySecondaryFontColor(lblAddGuestDetails);
		// Recolours the comments field's background drawable with the palette's divider colour
		// code.
		themeManager.setShapeBackgroundColorEditText(edtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Sets no arguments. Callers must call setArguments with key_parking and key_parking_lot JSON
	 * before onCreate runs.
	 */
	public static BaseFragment newInstance() {
		return new ParkingLotDetailsFragment();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields after the view tree is torn down.
		ButterKnife.unbind(this);
	}

	@Override
	public void setCustomTopBar(CustomTopBar topBar) {
		// Hides the right and notification icons and sets a fixed title for this screen.
		super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.hideNotificationIcon();
		topBar.setTitle("Parking Details");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Read by loadParkingInfo. The setters are called from onCreate with the decoded arguments.
	 */
	public Parking getParking() {
        return parking;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }

    public ParkingLot getParkingLot() {
        return parkingLot;
    }

    public void setParkingLot(ParkingLot parkingLot) {
        this.parkingLot = parkingLot;
    }
}
