package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import com.normevo.foxland.dao.activities.ActivitiesManager;
import com.normevo.foxland.dao.sports.SportsManager;
import com.normevo.foxland.fragments.abstracts.BasePresenterOperations;

/**
 * Presenter of the activity details screen: holds the screen and the activities and sports
 * managers it works through.
 */
public class BaseActivitiesPresenterOperationsImp implements BasePresenterOperations {

    private final BaseActivitiesViewOperations view;
    private final ActivitiesManager activitiesManager;
    private final SportsManager sportsManager;

    public BaseActivitiesPresenterOperationsImp(BaseActivitiesViewOperations view,
                                                ActivitiesManager activitiesManager, SportsManager sportsManager) {
        this.view = view;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
    }
}
