package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import com.normevo.foxland.dao.activities.ActivityResourceType;
import com.normevo.foxland.fragments.abstracts.BaseViewOperations;
import com.normevo.foxland.model.event.Waiver;

import java.util.ArrayList;

/**
 * What the activity details screen shows for its presenter: the activity's waivers and its
 * resource types, besides the loader and messages of every screen.
 */
public interface BaseActivitiesViewOperations extends BaseViewOperations {

    void showWaivers(ArrayList<Waiver> waivers);

    void loadActivityResourceType(ArrayList<ActivityResourceType> activityResourceType);
}
