package com.normevo.foxland;

import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.SportsReservation;
import com.normevo.foxland.model.ImageInfo;

/**
 * What the main screen offers the rest of the app: showing an image full screen, and turning an
 * activity reservation into a sports reservation.
 */
public interface AppFunctions {

    void showImageView(ImageInfo imageInfo);

    SportsReservation getSportsReservation(ActivityReservation reservation);
}
