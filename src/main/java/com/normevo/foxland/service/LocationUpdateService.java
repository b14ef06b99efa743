package com.normevo.foxland.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.parking.Parking;
import com.normevo.foxland.dao.parking.ParkingManager;
import com.normevo.foxland.dao.parking.ParkingRequest;
import com.normevo.foxland.dao.shuttledriver.Shuttle;
import com.normevo.foxland.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.foxland.dao.shuttledriver.ShuttleLocation;
import com.normevo.foxland.dao.shuttledriver.ShuttleLocationRequest;
import com.normevo.foxland.utils.BasePreferenceHelper;
import com.normevo.foxland.utils.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Started, unbound service that uploads the shuttle position on every location fix and tracks
 * entry into the stored parking areas. Parking data is read once in onCreate.
 */
public class LocationUpdateService extends Service implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    RequestHeader requestHeader;
    ShuttleLocation shuttleLocation;
    ShuttleDriverManager shuttleDriverManager;
    Shuttle shuttle;
    ShuttleLocationRequest shuttleLocationRequest;
    /**
     * Track whether the user has requested an update.
     */
    protected Boolean mRequestingLocationUpdates = true;
    /**
     * Represents a geographical location.
     */
    protected Location mCurrentLocation;
    protected static final String LOCATION_KEY = "location-key";
    protected static final String LAST_UPDATED_TIME_STRING_KEY = "last-updated-time-string-key";
    protected static final String REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key";
    protected static final String TAG = LocationUpdateService.class.getSimpleName();
    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    protected LocationRequest mLocationRequest;

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 7;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Time when the location was updated represented as a String.
     */
    protected String mLastUpdateTime;
    int currentHead = 0;
    private BasePreferenceHelper preferenceHelper;
    ArrayList<Parking> parkings;
    ParkingManager parkingManager;
    private float[] distances;
    /**
     * Keyed by position in parkings. Each value is a ring of the last NO_OF_AVERAGE_DISTANCE
     * distances, in metres, for that parking.
     */
    HashMap<Integer, float[]> mapAverageDistances = new HashMap<>();
    /**
     * Parallel to parkings: the next slot to write in each parking's ring, always kept in
     * 0..NO_OF_AVERAGE_DISTANCE-1 between fixes.
     */
    private int[] indexes;
    private final int NO_OF_AVERAGE_DISTANCE = 5;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "BIND");
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "ON CREATE");
        preferenceHelper = new BasePreferenceHelper(this);
        parkings = preferenceHelper.getParkings();
        parkingManager = new ParkingManager(this);
        shuttle = preferenceHelper.getShuttle();
        shuttleDriverManager = new ShuttleDriverManager(this);
        // When a member is stored, its id goes into the header reused by every shuttle upload.
        if (preferenceHelper.getMember() != null) {
            requestHeader = new RequestHeader(preferenceHelper.getMember().getMemberId());
        }
        shuttleLocationRequest = new ShuttleLocationRequest();
        shuttleLocationRequest.setRequestHeader(requestHeader);
        // Without stored parkings no client is built, so no location callbacks ever arrive. That
        // is why onLocationChanged can index parkings without a null check.
        if (parkings != null){
            initMap(parkings);
            buildGoogleApiClient();
        }
    }

    private void initMap(ArrayList<Parking> parkings) {
        mapAverageDistances = new HashMap<>();
        // All slots start at 0, so each parking's ring begins at its first slot.
        indexes = new int[parkings.size()];
        for (int i=0; i<parkings.size();i++){
            mapAverageDistances.put(i, new float[NO_OF_AVERAGE_DISTANCE]);
        }
    }

    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // The request must exist before connect(), because onConnected may start updates with it.
        createLocationRequest();
        mGoogleApiClient.connect();
    }

    /**
     * Sets up the location request with the update intervals and high accuracy priority.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Requests start of location updates. Does nothing if updates have already been requested.
     */
    public void startUpdatesButtonHandler(View view) {
        // The flag starts true, so this does nothing unless something sets it false first.
        if (!mRequestingLocationUpdates) {
            mRequestingLocationUpdates = true;
            startLocationUpdates();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "Location update service destroyed");
        // The client is only built when parkings are available
        if (mGoogleApiClient == null) {
            return;
        }
        // Updates are only removed from a connected client; disconnect is still called either way.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        mGoogleApiClient.disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed. The intent is not read, so a
        // null redelivery is harmless.
        return START_STICKY;
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // It is a good practice to remove location requests when they are no longer needed.
        // Doing so helps battery performance and is especially
        // recommended in applications that request frequent location updates.
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i(TAG, "Connected to GoogleApiClient");

        // If no location is known yet, use FusedLocationApi.getLastLocation() to get one.
        if (mCurrentLocation == null) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without either permission, updates are never requested on this connection.
                return;
            }
            // This may be null. The upload skips a null location.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        }

        // Starts the periodic updates, 7000 ms apart and never faster than 3500 ms.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    private void uploadShuttleLocation(Location mCurrentLocation, Shuttle shuttle) {
        try {
            if (shuttle != null && mCurrentLocation != null) {
                shuttleLocation = new ShuttleLocation(shuttle, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                // One request object is reused for every upload. Only its location is replaced.
                shuttleLocationRequest.setShuttleLocation(shuttleLocation);
                shuttleDriverManager.updateShuttleLocation(shuttleLocationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {
                            try {
                                Log.i(TAG, (String) response.getResponse());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "Connection suspended");
        // Reconnecting leads to onConnected again, which requests updates once more.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        Log.i(TAG, "Location updated");
        // The shuttle is read from preferences on each fix, not taken from the copy loaded in
        // onCreate.
        uploadShuttleLocation(mCurrentLocation, preferenceHelper.getShuttle());
        for (int i = 0;i<parkings.size();i++){
            calculateDistance(parkings.get(i),i);
        }
    }

    private void calculateDistance(Parking parking, int pos) {
        float total = 0;
        int count = 0;
        Log.i(TAG, "Parking Name: " + parking.getParkingName());
        Location current = new Location("My Location");
        current.setLatitude(mCurrentLocation.getLatitude());
        current.setLongitude(mCurrentLocation.getLongitude());
        Location parkingLocation = new Location("Parking Location");
        parkingLocation.setLatitude(parking.getLatitude());
        parkingLocation.setLongitude(parking.getLongitude());
        float distance =  current.distanceTo(parkingLocation);
        Log.i(TAG,"Parking Name: "+parking.getParkingName()+" : "+ distance+"");
        // This is a reference into the map, so the write below updates the stored ring in place.
        distances = mapAverageDistances.get(pos);
        distances[indexes[pos]] = distance;
        indexes[pos]++;
        for (float val:distances){
            // Zero slots count as not yet filled. With readings 10, 12, 14 and two empty slots,
            // the average is 36 / 3 = 12.
            if (val>0) {
                total+=val;
                count++;
                Log.i(TAG, val+"");
            }
        }
        Log.i(TAG,"Data: "+total+" : "+count);
        Log.i(TAG,"Average: "+total/count );

        // Wraps after the fifth write, so the sixth distance overwrites the oldest one.
        if (indexes[pos] == NO_OF_AVERAGE_DISTANCE) {
            indexes[pos] = 0;
        }
        // The float average is truncated to whole metres before the radius comparison.
        int average = (int)(total/ count);
        handleParkingMechanism(parking,mCurrentLocation,average);
    }

    private float[] lastDistances = new float[NO_OF_AVERAGE_DISTANCE];

    private boolean lastParkingState = false;

    private Parking lastParking = null;

    /**
     * Extra metres beyond the radius needed to leave a parking. With radius 50, entry happens
     * below 50 and exit above 60. Between those two values the state does not change.
     */
    private int PERCISION_EXIT_DISTANCE = 10;

    private void handleParkingMechanism(Parking parking, Location location, int distance) {
        // Entry is reported only for a parking other than the current one. If another parking is
        // already active, it is ignored until that one is exited.
        if ((lastParking == null && distance < parking.getRadius()) || (lastParking!=parking && distance < parking.getRadius())) {
            if (lastParkingState) { //Already sent On Parking State
                Log.i(TAG,"RETURNING TRUE");
                return;
            } else {
                updateParkingState(parking, location, distance, true);
            }
        }  else if ( distance > parking.getRadius() + PERCISION_EXIT_DISTANCE && lastParking==parking) {
            if (!lastParkingState) {
                Log.i(TAG,"RETURNING FALSE");
                return;
            } else {
                // Exit only clears local state; no request is sent.
                lastParkingState = false;
                setLastParking(null);
            }
        }
    }

    private void updateParkingState(Parking parking, Location location, int distance , boolean entered) {
        // Without a member nothing changes, so the same entry is attempted again on the next fix.
        if (preferenceHelper.getMember() != null) {
            if (entered){
                // State is set before the request is sent, so the entry is not resent while its
                // request is on its way.
                setLastParking(parking);
                lastParkingState = true;
            }  else {
                setLastParking(null);
                lastParkingState = false;
            }
            ParkingRequest parkingRequest = new ParkingRequest();
            parkingRequest.setLatitude(location.getLatitude());
            parkingRequest.setLongitude(location.getLongitude());
            parkingRequest.setMemberId(preferenceHelper.getMember().getMemberId());
            parkingRequest.setParkingId(parking.getParkingId());
            Log.i(TAG,"SENDING LOCATION:"
                            +parking.getParkingName()
                            +" Radius"+parking.getRadius()+" "+entered
                            +" Distance: " + distance
            );
            parkingManager.memberEneteredParkingRegion(parkingRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()){
                    } else if (lastParking == parking) {
                        // A failed entry is sent again on the next fix.
                        lastParkingState = false;
                        setLastParking(null);
                    }
                }
            });
        }
    }

    private void updateUI(String message) {
        Log.e(TAG,"Lat: "+mCurrentLocation.getLatitude()+"Long: "+mCurrentLocation.getLongitude()+" Time: "+ mLastUpdateTime);
        Utilities.postCheckInNotification(this, message,message,message);
    }

    public boolean isLastParkingState() {
        return lastParkingState;
    }

    public void setLastParkingState(boolean lastParkingState) {
        this.lastParkingState = lastParkingState;
    }

    public Parking getLastParking() {
        return lastParking;
    }

    public void setLastParking(Parking lastParking) {
        this.lastParking = lastParking;
    }
}
