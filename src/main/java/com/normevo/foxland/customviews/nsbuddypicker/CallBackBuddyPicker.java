package com.normevo.foxland.customviews.nsbuddypicker;

/**
 * Told when a buddy is picked or unpicked; the object is the buddy.
 */
public interface CallBackBuddyPicker {

    void onBuddySelected(Object object);

    void onBuddyUnselected(Object object);
}
