// Stand-in for the unserved maps library (com.google.android.gms.maps, a renderer): told when the
// map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
