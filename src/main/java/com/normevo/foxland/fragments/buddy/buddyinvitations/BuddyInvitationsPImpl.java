package com.normevo.foxland.fragments.buddy.buddyinvitations;

import android.content.Context;

import com.normevo.foxland.fragments.abstracts.BasePresenterOperations;

/**
 * Presenter for the buddy invitations screen.
 */
public class BuddyInvitationsPImpl implements BasePresenterOperations {

    private final Context context;
    private final BuddyInvitationsVOperations viewOperations;

    public BuddyInvitationsPImpl(final Context context, final BuddyInvitationsVOperations viewOperations) {
        this.context = context;
        this.viewOperations = viewOperations;
    }

    /**
     * The club server offers no invitations for a member, so the screen is told there are none.
     */
    public void getAllInvitations(int memberId) {
        viewOperations.feedNotFound();
    }
}
