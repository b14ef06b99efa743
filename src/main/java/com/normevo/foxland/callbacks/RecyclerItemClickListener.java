/*
 * Receives the adapter position of a tapped RecyclerView row.
 */
package com.normevo.foxland.callbacks;

public interface RecyclerItemClickListener {
    void onItemClickListener(int position);
}
