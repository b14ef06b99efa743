/*
 * Carries a label for dependants, edit permissions and one show flag per part of a profile, filled
 * from data. Code reads them through getters. editDependents is the only flag with a setter, so it
 * is the one value that code here can change after the object is built.
 */
package com.normevo.foxland.model;

import java.io.Serializable;

/**
 * Which parts of a member's profile are shown and editable, for the member's own profile or the
 * roster (member/get-member-preferences/{memberId}/{contextId}), and a member's own choice of what
 * others see.
 */
public class MemberProfileProperties implements Serializable {

    /**
     * Null when the data leaves it out, since no default is assigned.
     */
    private String dependentLabel;
    /**
     * Edit flags default to false, so a flag missing from the data denies that edit.
     */
    private boolean editAddress;
    private boolean editDependents;
    private boolean editProfile;
    private boolean editProfileImage;
    /**
     * Show flags, one per profile part. Each stays false unless the data turns it on, so an absent
     * flag hides that part.
     */
    private boolean showAddress;
    private boolean showBusinessPhone;
    private boolean showCellPhone;
    private boolean showDateOfBirth;
    private boolean showDependents;
    private boolean showEmail;
    private boolean showEmployer;
    private boolean showFax;
    private boolean showGender;
    private boolean showHomePhone;
    private boolean showMaritalStatus;
    private boolean showMemberCommittee;
    private boolean showMemberDescription;
    private boolean showMemberEducation;
    private boolean showMemberNumber;
    private boolean showMemberStatus;
    private boolean showMemberType;
    private boolean showName;
    private boolean showOccupation;
    private boolean showPicture;
    private boolean showPrefix;
    private boolean showSinceDate;
    private boolean showSuffix;
    /**
     * Separate from editProfileImage, so the upload button and the right to edit the image can
     * differ.
     */
    private boolean showUploadProfilePictureBtn;
    /**
     * A flag of its own, apart from showDateOfBirth, so the year can be shown or hidden
     * independently of the full date.
     */
    private boolean showYearDOB;

    public String getDependentLabel() {
        return dependentLabel;
    }

    public boolean isEditAddress() {
        return editAddress;
    }

    public boolean isEditDependents() {
        return editDependents;
    }

    /**
     * The only setter in the class, so this is the one permission code can override once the data
     * is loaded.
     */
    public void setEditDependents(boolean editDependents) {
        this.editDependents = editDependents;
    }

    public boolean isEditProfile() {
        return editProfile;
    }

    public boolean isEditProfileImage() {
        return editProfileImage;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public boolean isShowBusinessPhone() {
        return showBusinessPhone;
    }

    public boolean isShowCellPhone() {
        return showCellPhone;
    }

    public boolean isShowDateOfBirth() {
        return showDateOfBirth;
    }

    public boolean isShowDependents() {
        return showDependents;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public boolean isShowEmployer() {
        return showEmployer;
    }

    public boolean isShowFax() {
        return showFax;
    }

    public boolean isShowGender() {
        return showGender;
    }

    public boolean isShowHomePhone() {
        return showHomePhone;
    }

    public boolean isShowMaritalStatus() {
        return showMaritalStatus;
    }

    public boolean isShowMemberCommittee() {
        return showMemberCommittee;
    }

    public boolean isShowMemberDescription() {
        return showMemberDescription;
    }

    public boolean isShowMemberEducation() {
        return showMemberEducation;
    }

    public boolean isShowMemberNumber() {
        return showMemberNumber;
    }

    public boolean isShowMemberStatus() {
        return showMemberStatus;
    }

    public boolean isShowMemberType() {
        return showMemberType;
    }

    public boolean isShowName() {
        return showName;
    }

    public boolean isShowOccupation() {
        return showOccupation;
    }

    public boolean isShowPicture() {
        return showPicture;
    }

    public boolean isShowPrefix() {
        return showPrefix;
    }

    public boolean isShowSinceDate() {
        return showSinceDate;
    }

    public boolean isShowSuffix() {
        return showSuffix;
    }

    public boolean isShowUploadProfilePictureBtn() {
        return showUploadProfilePictureBtn;
    }

    public boolean isShowYearDOB() {
        return showYearDOB;
    }
}
