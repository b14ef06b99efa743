package com.normevo.foxland.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.eddystone.Eddystone;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.utils.BasePreferenceHelper;
import com.normevo.foxland.utils.Utilities;

import java.util.List;

/**
 * Started, unbound service that scans for the club's Eddystone beacons while the member is signed
 * in. When the device comes near another beacon, the member's location is updated on the server
 * to that beacon, and an accepted update offers the check-in at it: the beacon is kept for the
 * check-in, a notification is posted, and the open screens are told.
 */
public class EddyStoneBeaconMonitorService extends Service {

    private static final String TAG = EddyStoneBeaconMonitorService.class.getSimpleName();
    private BeaconManager beaconManager;
    private String scanId;
    /** The beacon last reported, so staying near one beacon reports it once. */
    private String lastBeaconId;
    private Member member;

    @Override
    public void onCreate() {
        super.onCreate();
        // MainActivity stores the member before it starts this service.
        member = new BasePreferenceHelper(this).getMember();
        beaconManager = new BeaconManager(this);
        beaconManager.setEddystoneListener(new BeaconManager.EddystoneListener() {
            @Override
            public void onEddystonesFound(List<Eddystone> eddystones) {
                if (eddystones != null && !eddystones.isEmpty()) {
                    handleBeacon(eddystones.get(0));
                }
            }
        });
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                scanId = beaconManager.startEddystoneScanning();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private void handleBeacon(Eddystone eddystone) {
        final String beaconId = eddystone.instance;
        if (member == null || beaconId == null || beaconId.equals(lastBeaconId)) {
            return;
        }
        lastBeaconId = beaconId;
        Log.d(TAG, "Beacon seen " + beaconId);
        RestClient.getWebServices().updateMemberLocation(String.valueOf(member.getMemberId()), beaconId)
                .enqueue(new CallbackAdapter(null, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {
                            new BasePreferenceHelper(EddyStoneBeaconMonitorService.this).putCheckInNotification(beaconId);
                            String message = response.getResponseMessage();
                            if (message != null && !message.isEmpty()) {
                                Utilities.postCheckInNotification(EddyStoneBeaconMonitorService.this, message, message, message);
                            }
                            ((BaseApplication) getApplication()).getCheckInObservable().notifyOthers(beaconId);
                        } else if (beaconId.equals(lastBeaconId)) {
                            lastBeaconId = null;
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (beaconManager != null) {
            beaconManager.stopEddystoneScanning(scanId);
            beaconManager.disconnect();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
