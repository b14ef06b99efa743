/*
 * Shows parking sites on a map: a horizontal selector of sites, markers for the lots of the
 * selected site, and shuttle markers tinted with the theme's primary colour. Sites come from the
 * preference helper at creation. initViews requests the map asynchronously, and onMapReady draws
 * the first site, applies any site id passed as a run-time parameter, fetches shuttles and starts
 * a one-minute refresh timer. The timer and the top bar's refresh button both reload shuttles and
 * fetch sites from the server again; the fetched sites are cached in preferences and the first one
 * is redrawn. Selection lives in each Parking's selected flag together with selectedSiteIndex, and
 * onDestroyView resets both. Tapping a lot's info window opens a details fragment with the lot and
 * the selected site as JSON.
 */
package com.normevo.foxland.fragments.parking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.parking.Parking;
import com.normevo.foxland.dao.parking.ParkingLot;
import com.normevo.foxland.dao.parking.ParkingManager;
import com.normevo.foxland.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.foxland.dao.shuttledriver.ShuttleLocation;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ParkingInfoMapFragment extends BaseFragment implements View.OnClickListener, GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    private final String TAG = "PARKING_INFO_MAP_FRAGMENT";
    /**
     * Key read from the run-time parameters in onCreate; its value is parsed as an integer parking
     * id in setSelectedParking.
     */
    private final String SITE_ID = "parkingId";
    /**
     * Request code for location permission request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    public static final double RADIUS_OF_EARTH_METERS = 6.371009E06;

    View view;

    /**
     * Index of the selected site
     */
    private int selectedSiteIndex=0;

    /**
     * Flag indicating whether a requested permission has been denied.
     */
    private boolean mPermissionDenied = false;

    private GoogleMap mMap;

    /**
     * Current site list, shared by reference with the site adapter; loadParkings replaces it
     * wholesale after each successful server fetch.
     */
    private ArrayList<Parking> parkings;

    /**
     * Sites Adapter
     */
    ParkingSitesAdapter parkingSitesAdapter;

    /**
     * Markers Array
     */
    ArrayList<Marker> markers;

    /**
     * Lot markers of the site currently drawn; loadMarkers removes them from the map before
     * drawing another site, while markers holds only shuttle markers.
     */
    ArrayList<Marker> markersParking;

    ShuttleDriverManager shuttleDriverManager;



    /**
     * Site id from the run-time parameters, or null; when it is set, onMapReady selects that site
     * after drawing the first one.
     */
    private String parkingReferenceId=null;

    private ParkingManager parkingManager;

    /**
     * Sites
     **/
    @Bind(R.id.recyclerParkingSites)
    RecyclerView recyclerParkingSites;

    /**
     * Horizontal spa site
     **/
    @Bind(R.id.linHorizontalSpaSite)
    LinearLayout linHorizontalSpaSite;


    public static BaseFragment newInstance() {
        return new ParkingInfoMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         parkingManager = new ParkingManager(getActivity());
        shuttleDriverManager = new ShuttleDriverManager(getActivity());

        markers=new ArrayList<>();

        markersParking=new ArrayList<>();

        // Run-time parameters are optional; without them no site other than the first is
        // preselected.
        if(getRunTimeParameters()!=null){
            parkingReferenceId = getRunTimeParameters().get(SITE_ID);
        }

        //Parkings are taken from the preference helper
        setParkings(prefHelper.getParkings());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_parking_map, container, false);
        // Binding must follow inflation; onDestroyView unbinds to release these view references.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because initViews reads the bound views and the map child
        // fragment from the layout.
        initViews();
    }



    /**
     * Fetches shuttle positions for the member and draws them; an invalid response is ignored,
     * which leaves the existing shuttle markers in place.
     */
    private void getShuttleLocations(int memberId) {

        shuttleDriverManager.getShuttleLocations(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()){
                    loadShuttles((ArrayList<ShuttleLocation>) response.getResponse());
                }
            }
        });
    }

    private void initViews() {

        // The selector and map are set up only when there are sites and the first one is the
        // chosen site; otherwise the selector row is hidden and initMap is never called, so
        // onMapReady does not run.
        if(getParkings()==null || getParkings().isEmpty()
                || getSelectedSiteIndex()!=0){
            //No sites to show
            linHorizontalSpaSite.setVisibility(View.GONE);
        }else{
            // Marks the first site selected so the adapter highlights it, which matches
            // selectedSiteIndex 0 and the site that onMapReady draws first.
            getParkings().get(0).setSelected(true);

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerParkingSites.setLayoutManager(horizontalLayoutManagaer);
            parkingSitesAdapter = new ParkingSitesAdapter(getParkings());
            recyclerParkingSites.setAdapter(parkingSitesAdapter);

            initMap();


            // A single site needs no selector, but the map is still loaded.
            if (getParkings().size() == 1) {
                linHorizontalSpaSite.setVisibility(View.GONE);
            }

        }
    }

    /**
     * getMapAsync calls onMapReady on this fragment once the map is ready; the layout must hold a
     * child fragment with id map for the lookup to return one.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, recyclerParkingSites and linHorizontalSpaSite stay null until
        // onCreateView binds again.
        ButterKnife.unbind(this);
        // Selection flags stay on the Parking objects after the view is gone, so they are reset
        // here, and the first site is the chosen one again.
        unSelectAllParkings();
        setSelectedSiteIndex(0);
    }

    /**
     * Clears every site's selected flag; a null list is left alone.
     */
    private void unSelectAllParkings() {
        if (getParkings() == null) {
            return;
        }
        for (Parking parking : getParkings()) {
            parking.setSelected(false);
        }
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The refresh button does the same work as one timer run: shuttles and sites are both
        // fetched again.
        topBar.setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShuttleLocations(getMember().getMemberId());
                getParkingsFromServer();
            }
        });

        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }


    @Override
    public void onClick(View v) {

        switch(v.getId())
        {

            default:
                break;

        }

    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map perform its default move to the user's location.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before any drawing because loadMarkers and loadShuttles return early
        // while mMap is null.
        mMap=googleMap;
        mMap.setOnMyLocationButtonClickListener(this);
        enableMyLocation();
        // Draws the lots of the first site; initMap is called only when the list is non-empty, so
        // index 0 exists here.
        loadMarkers(getParkings().get(0));
        addCircle(getParkings().get(0));
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());

        mMap.setOnInfoWindowClickListener(this);

        // A preselected site overrides the first one and its lots are redrawn.
        if(parkingReferenceId!=null){
            setSelectedParking(parkingReferenceId);
        }

        getShuttleLocations(getMemberId());

        // Starts the periodic refresh; onPause stops it and onResume restarts it only when mMap is
        // set.
        startTimer();

    }

    /**
     * Looks up the site whose id equals the parsed parameter, selects it and redraws. For example,
     * "12" matches the Parking with id 12; if that Parking sits at index 2, it is flagged and
     * index 2 becomes the selection. The first match wins, and no match leaves the selection
     * unchanged. A parameter that is not an integer makes parseInt throw NumberFormatException.
     */
    private void setSelectedParking(String parkingReferenceId) {

        if(getParkings()!=null && !getParkings().isEmpty()){
            int index=0;
            for(Parking parking: getParkings()){
                if(parking.getParkingId()==Integer.parseInt(parkingReferenceId)){
                    getParkings().get(index).setSelected(true);
                    showSiteBasedMarkers(parkings,index);
                    return;
                }
                index++;
            }
        }

    }

    private void addCircle(Parking parking) {

    }

    private void loadShuttles(ArrayList<ShuttleLocation> shuttles) {


        // When the list is empty or the map is not ready, nothing is drawn and the old shuttle
        // markers stay.
        if ((shuttles == null || shuttles.isEmpty())
                || mMap==null)
            return;

        // Old shuttle markers are taken off the map first, so each refresh shows only the latest
        // positions.
        for(Marker marker: markers){
            marker.remove();
        }

        // One tinted icon is built per call and shared by every shuttle marker in this batch.
        Drawable icMenuShuttle=getDrawable(R.drawable.ic_menu_shuttle);
        Drawable drawable = themeManager.getColoredDrawable(
                icMenuShuttle,
                theme.getPalette().getPrimaryColor().getColorCode());


        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (shuttles != null && !shuttles.isEmpty()) {
            for (ShuttleLocation shuttleLocation : shuttles) {
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(shuttleLocation.getLatitude(), shuttleLocation.getLongitude()))
                        .title(shuttleLocation.getShuttle().getShuttleName())
                        .snippet(shuttleLocation.getShuttle().getStatus())
                        .icon(getMarkerIconFromDrawable(drawable))
                        .flat(true)
                        .rotation(0));
                builder.include(marker.getPosition());

                marker.setTag(shuttleLocation);
                markers.add(marker);

            }
        }
    }

    /**
     * Map markers need a BitmapDescriptor rather than a Drawable, so the drawable is rendered at
     * its intrinsic size onto an ARGB_8888 bitmap. For a 48x48 drawable, the bitmap is 48x48 and
     * the bounds are 0,0,48,48. A drawable without a positive intrinsic size makes createBitmap
     * throw.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Replaces all lot markers with those of the given site and fits the camera around them. The
     * site is matched against the current list with equals, so a Parking that is not in the list
     * draws nothing. Any exception is shown as a generic dialog instead of crashing, including the
     * one LatLngBounds.Builder.build throws when no position was included.
     */
    private void loadMarkers(Parking parking) {

        try {

            // Before onMapReady there is no map, so nothing is removed or drawn.
            if     (mMap==null)
                return;

            if(!markersParking.isEmpty()){
                for(Marker lotMarker: markersParking){
                    lotMarker.remove();
                }
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();


            if(getParkings()!=null && !getParkings().isEmpty()) {

                for (Parking listedParking : getParkings()) {

                    if(listedParking.equals(parking)){

                        // Position of the lot within the parking; the lot at 0 gets the
                        // highlighted marker (see getLotMarkerIcon).
                        int index=0;

                        for (ParkingLot lot : parking.getParkingLots()) {
                            Marker marker = mMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(lot.getLatitude(), lot.getLongitude()))
                                    .title(lot.getParkingLotName())
                                    .snippet(Double.toString(lot.getAvailablePercentage()))
                                    .icon(getLotMarkerIcon(lot, index))
                                    .flat(true)
                                    .rotation(0));

                            builder.include(marker.getPosition());

                            marker.setTag(lot);

                            markersParking.add(marker);

                            index++;

                        }

                    }
                }

            }

            // 200 is the padding in pixels kept between the bounds and the map edges.
            LatLngBounds bounds = builder.build();

            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));

        } catch (Exception exe) {
            exe.printStackTrace();
            showInfoDialog("Something went wrong");
        }

    }

    /**
     * The lot at index 0 gets a bitmap rendered from the selected-marker layout, and every other
     * lot gets the default pin in the hue of its colour. For example, "#FF0000" gives hue 0 (a red
     * pin) and "#00FF00" gives hue 120 (a green pin). parseColor throws on a colour string it
     * cannot read.
     */
    private BitmapDescriptor getLotMarkerIcon(ParkingLot lot, int index) {
        BitmapDescriptor bitmapDescriptor = null;

        if (index != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(Color.parseColor(lot.getColor()), hsv);
            bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(hsv[0]);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(Utilities.getMarkerBitmapFromView(lot, getActivity(), R.layout.custom_marker_selected_layout));
        }
        return bitmapDescriptor;
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // 1. If the permission is not granted, request location permissions from the user.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request goes through MainActivity with this fragment as the callback, so the
            // result arrives in onPermissionsGranted.
            getMainActivity().requestPermission(MainActivity.REQUEST_LOCATION,MainActivity.PERMISSIONS_LOCATIONS,this);
            return;
        }
        // 2. Otherwise, enable the my location layer
        if (mMap != null) {
            // Reached only with fine location granted; before the map is ready mMap is null and
            // the layer is left off.
            mMap.setMyLocationEnabled(true);
        }

    }




    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission) {
            // A refusal only shows a dialog, and the location layer stays off.
            if(!permissionGranted){
                showInfoDialog("Permission not granted for maps");
            }else {

                // Either fine or coarse location is enough to enable the layer here, although
                // enableMyLocation checks for fine location only.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Neither location permission is granted
                } else {
                    mMap.setMyLocationEnabled(true);
                }
            }
    }








    public ArrayList<Parking> getParkings() {
        return parkings;
    }

    public void setParkings(ArrayList<Parking> parkings) {
        this.parkings = parkings;
    }










    public int getSelectedSiteIndex() {
        return selectedSiteIndex;
    }

    public void setSelectedSiteIndex(int selectedSiteIndex) {
        this.selectedSiteIndex = selectedSiteIndex;
    }


    /**
     * Implementation of Recycler View Adapter for parking sites
     */
    public class ParkingSitesAdapter extends RecyclerView.Adapter<ParkingSitesAdapter.MyViewHolder> {
        /**
         * Holds the fragment's site list by reference, so selected flags set here are the ones the
         * fragment reads; loadParkings swaps this reference on refresh.
         */
        private List<Parking> parkings;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtListitem;
            public View viewDivider;

            public MyViewHolder(View view) {
                super(view);
                txtListitem = (TextView) view.findViewById(R.id.txtListitem);
                viewDivider = view.findViewById(R.id.view);
            }
        }

        public ParkingSitesAdapter(List<Parking> parkings) {
            this.parkings = parkings;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_button, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * A selected site gets the accent background and the primary font colour. Any other site
         * gets a transparent fill, then the typography background colour through
         * setShapeBackgroundColorEditText, and the background font colour.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.txtListitem.setText(parkings.get(position).getParkingName());
            if (parkings.get(position).isSelected()) {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.applyPrimaryFontColor(holder.txtListitem);
            } else {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), "#00000000");
                themeManager.setShapeBackgroundColorEditText(holder.txtListitem.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyBackgroundFontColor(holder.txtListitem);
            }

            themeManager.applyDividerColor(holder.viewDivider);

            /**
             * On click listener
             */
            holder.txtListitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped site is flagged first; showSiteBasedMarkers then clears every
                    // other flag, records the index and redraws, so exactly one site stays
                    // selected. The position used is the one captured when this row was bound.
                    parkings.get(position).setSelected(true);
                    showSiteBasedMarkers(parkings,position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return parkings.size();
        }

        /**
         * Empties the shared list, which is also the fragment's list.
         */
        public void clearList() {
            if (parkings != null) {
                parkings.clear();
                notifyDataSetChanged();
            }
        }

        public void addParkings(ArrayList<Parking> parkings) {
            if (parkings != null) {
                parkings.clear();
                notifyDataSetChanged();
            }
        }
    }





    /**
     * Supplies a whole custom window for lot markers only. Shuttle markers get null from both
     * methods, so the map falls back to its default window with title and snippet.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View mWindow;
        ParkingLot parkingLot;

        CustomInfoWindowAdapter() {
            // The window view is inflated once and reused; render overwrites its fields for each
            // marker shown.
            mWindow = getMainActivity().getLayoutInflater().inflate(R.layout.custom_marker_layout, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if (marker.getTag() instanceof ParkingLot) {
                render(marker, mWindow);
                return mWindow;
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        private void render(Marker marker, View view) {

            if (marker.getTag() instanceof ParkingLot) {
                parkingLot = (ParkingLot) marker.getTag();
                String title = ((ParkingLot) marker.getTag()).getParkingLotName();
                AnyTextView txtTitle = (AnyTextView) view.findViewById(R.id.txtParkingLotName);
                AnyTextView txtPercentage = (AnyTextView) view.findViewById(R.id.txtParkingPercentages);


                txtTitle.setText(title);

                SeekBar seekBarPercentage = (SeekBar) view.findViewById(R.id.seekBarPercentage);
                seekBarPercentage.setPadding(0, 0, 0, 0);

                // The bar shows the share that is used: 30 available gives progress 70.
                seekBarPercentage.setProgress(100 - ((ParkingLot) marker.getTag()).getAvailablePercentage());
                // MULTIPLY blends the lot colour into the existing progress drawable.
                seekBarPercentage.getProgressDrawable().setColorFilter(Color.parseColor(parkingLot.getColor()), PorterDuff.Mode.MULTIPLY);

                // The value is printed as a double, so 30 reads "30.0% Remaining".
                txtPercentage.setText(Double.toString(parkingLot.getAvailablePercentage()) + "% Remaining");


                themeManager.applyH1TextStyle(txtTitle);
                themeManager.applyBackgroundFontColor(txtTitle);
                themeManager.applyBoldStyle(txtTitle);

                themeManager.applyBoldStyle(txtTitle);

            }
        }
    }


    /**
     * Only lot markers open details. The lot and the site at selectedSiteIndex are passed as JSON
     * strings under key_parking_lot and key_parking.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {



        Log.e(TAG,marker.getTitle());


        if(marker.getTag() instanceof ParkingLot){
            ParkingLot parkingLot=(ParkingLot)marker.getTag();
            ParkingLotDetailsFragment parkingLotDetailsFragment=new ParkingLotDetailsFragment();
            Bundle parkingBundle=new Bundle();
            parkingBundle.putString("key_parking_lot",new Gson().toJson(parkingLot));
            parkingBundle.putString("key_parking",new Gson().toJson(getParkings().get(getSelectedSiteIndex())));
            parkingLotDetailsFragment.setArguments(parkingBundle);
            replaceFragment(parkingLotDetailsFragment);
        }


    }



    /**
     * Keeps the flag at position and clears all the others, records the index that
     * onInfoWindowClick later reads, repaints the selector and redraws the lots for that site. It
     * needs parkingSitesAdapter, which exists only when initViews took its full branch.
     */
    private void showSiteBasedMarkers(List<Parking> parkings,int position) {

        for (int i = 0; i < parkings.size(); i++) {
            if (i != position) {
                parkings.get(i).setSelected(false);
            }
        }

        setSelectedSiteIndex(position);
        parkingSitesAdapter.notifyDataSetChanged();


        loadMarkers(parkings.get(position));
    }







    /**
     * Refresh timer; startTimer replaces it each time and stopTimerTask sets it to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Period between refresh runs: 60000 ms is one minute, after a first delay of 1000 ms.
     */
    private final static long WAIT_TIME = 60000L;


    /**
     * A cancelled Timer cannot be scheduled again, so a new one is created each time, in place of
     * one still running.
     */
    public void startTimer() {
        stopTimerTask();
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        timer.schedule(timerTask, 1000, WAIT_TIME);
    }
    /**
     * Refreshes the shuttle locations and parkings on each run
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            // Runs on the Timer's own background thread, not the main thread; each run fetches
            // shuttles and sites.
            public void run() {
                getShuttleLocations(getMemberId());

                getParkingsFromServer();

            }
        };
    }
    /**
     * Stops the refresh timer
     */
    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            // cancel also discards the scheduled task, and the field is set to null so that
            // startTimer builds a new Timer.
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().handleGpsMechanism();
        // onPause stopped the refresh; a map already drawn gets it again (a new map starts it in
        // onMapReady).
        if (mMap != null) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No refreshes run while the fragment is paused.
        stopTimerTask();
    }



    /**
     * Last list received from the server, also passed to loadParkings.
     */
    private ArrayList<Parking> listParkings;


    /**
     * Asks for the member's sites, taking the member id from Configuration rather than from
     * getMemberId. A valid, non-empty list is cached in preferences, so the next onCreate starts
     * from it, and it then becomes the current list. An empty or invalid response leaves the
     * current sites and markers as they are.
     */
    public  void getParkingsFromServer(){

        parkingManager.getParkingsForFencing(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid()){

                    listParkings=(ArrayList<Parking>)response.getResponse();

                    if(listParkings!=null&& !listParkings.isEmpty()){

                        prefHelper.putParkings(listParkings);

                        loadParkings(listParkings);

                    }


                }
            }
        });
    }

    /**
     * Makes the first fetched site the selected one and draws its lots, so each refresh returns
     * the map to the first site.
     */
    private void loadParkings(ArrayList<Parking> listParkings) {



        setParkings(listParkings);
        // The site selector shows the fresh list too, so a site tapped after a refresh is one of
        // the parkings loadMarkers draws.
        if (parkingSitesAdapter != null) {
            // Both references now point to the same new list, so flags set from the selector and
            // the sites loadMarkers matches stay in step.
            parkingSitesAdapter.parkings = listParkings;
            parkingSitesAdapter.notifyDataSetChanged();
        }

        listParkings.get(0).setSelected(true);
        setSelectedSiteIndex(0);

        loadMarkers(listParkings.get(0));

    }



}
