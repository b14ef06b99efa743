// Stand-in for the unserved Estimote beacon SDK (a device): sees no beacon unless one is handed in
// through beaconSeen, which reports it to every manager that is scanning.
package com.estimote.sdk;

import com.estimote.sdk.eddystone.Eddystone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeaconManager {

    /** Told of the Eddystone beacons seen in a scan. */
    public interface EddystoneListener {
        void onEddystonesFound(List<Eddystone> eddystones);
    }

    /** Told once the manager is connected and may scan. */
    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    private static final List<BeaconManager> SCANNING = new ArrayList<>();
    private EddystoneListener eddystoneListener;
    private boolean connected;

    public BeaconManager(android.content.Context context) {
    }

    public void setEddystoneListener(EddystoneListener eddystoneListener) {
        this.eddystoneListener = eddystoneListener;
    }

    public void connect(ServiceReadyCallback callback) {
        connected = true;
        callback.onServiceReady();
    }

    /** Starts scanning; the returned id stops it again. */
    public String startEddystoneScanning() {
        if (!connected) {
            throw new IllegalStateException("Not connected");
        }
        synchronized (SCANNING) {
            if (!SCANNING.contains(this)) {
                SCANNING.add(this);
            }
        }
        return Integer.toHexString(System.identityHashCode(this));
    }

    public void stopEddystoneScanning(String scanId) {
        synchronized (SCANNING) {
            SCANNING.remove(this);
        }
    }

    public void disconnect() {
        stopEddystoneScanning(null);
        connected = false;
    }

    /** Hands in a beacon that comes in range: every scanning manager's listener is told of it. */
    public static void beaconSeen(Eddystone eddystone) {
        List<BeaconManager> managers;
        synchronized (SCANNING) {
            managers = new ArrayList<>(SCANNING);
        }
        for (BeaconManager manager : managers) {
            if (manager.eddystoneListener != null) {
                manager.eddystoneListener.onEddystonesFound(Collections.singletonList(eddystone));
            }
        }
    }
}
