/*
 * Presenter actions the create-group view can trigger; only createBuddyGroup has a body in
 * CreateBuddyPOperationsImpl.
 */
package com.normevo.foxland.fragments.buddy.buddygroup.creategroup;

import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BasePresenterOperations;

public interface CreateBuddyGroupPOperations extends BasePresenterOperations {
    void getCameraForGallery();
    void getCamerForImage();
    void createBuddyGroup(BuddyGroup buddyGroup);
}
