/*
 * Screen-side callbacks for creating a buddy group. CreateBuddyGroupFragment implements them, and
 * of these methods only showSuccessMessage has a body there.
 */
package com.normevo.foxland.fragments.buddy.buddygroup.creategroup;

import com.normevo.foxland.dao.buddy.Buddy;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BaseViewOperations;

public interface CreateBuddyGroupVOperations extends BaseViewOperations {
    void showGroup(BuddyGroup buddyGroup);

    void showCameraForGallery();

    void showCameraForImage();

    void showMemberSelected(Buddy buddy);

    void showSuccessMessage(String message);
}
