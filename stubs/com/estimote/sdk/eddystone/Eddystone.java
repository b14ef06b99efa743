// Stand-in for the unserved Estimote beacon SDK (a device): sees no beacon unless one is handed in.
// An Eddystone beacon as the scan reports it: its namespace and instance ids.
package com.estimote.sdk.eddystone;

public class Eddystone {

    public final String namespace;
    public final String instance;

    public Eddystone(String namespace, String instance) {
        this.namespace = namespace;
        this.instance = instance;
    }
}
