package com.normevo.foxland.fragments.activities.activitiesdecoupled;

/**
 * Details of a trainer's slot, opened from the trainer sheet: the activity details screen, with no
 * area for a trainer's booking.
 */
public class TrainerDetailsFragment extends ActivitiesDetailsFragment {
}
