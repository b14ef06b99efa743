package com.normevo.foxland.fragments.buddy.buddyinvitations;

import com.normevo.foxland.dao.buddy.Buddy;
import com.normevo.foxland.dao.buddy.Invitation;
import com.normevo.foxland.fragments.abstracts.BaseViewOperations;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * View side of the buddy invitations screen. BuddyInvitationsPImpl calls it with results.
 */
public interface BuddyInvitationsVOperations extends BaseViewOperations {

    void showAllInvitations(@NotNull List<Invitation> invitations);

    void removeInvitation(@NotNull Buddy buddy);

    /** There are no invitations to show. */
    void feedNotFound();
}
