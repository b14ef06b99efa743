/*
 * Holds a member's profile fields with plain accessors, plus name fallbacks and converters into
 * the records that other features take. getFullName builds a name from the first and last names
 * when the server sent none, and getDisplayName and getNameOfTeeSheet both fall back to it. itsMe
 * compares memberId with the member held by the Configuration singleton, so its answer depends on
 * who is signed in at the time of the call. teetimePlayer, fillReservee, eventAttendee and
 * dinningGuest copy fields into new or given booking objects, and getMemberCd makes the record the
 * device keeps.
 */
package com.normevo.foxland.coredata;

import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.dining.model.DiningReservationDetail;
import com.normevo.foxland.dao.member.model.MemberSite;
import com.normevo.foxland.dao.teetime.PlayerTeeTime;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.event.EventAttendee;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member of the club as the server sends it: the signed-in member, a dependant, a roster or
 * search result, or a guest typed in by the member (member id 0, isGuest 1).
 */
public class Member implements Serializable {
    /**
     * Defaults to 0, the id a typed-in guest keeps. The boxed type still lets a setter store null,
     * which itsMe treats as not the signed-in member.
     */
    private Integer memberId = 0;
    private Integer memberUK;
    private int clientId;
    private int companyId;
    private int siteId;
    private String memberNumber;
    private String password;
    private String firstName;
    private String lastName;
    private String fullName;
    private String onlineName;
    private String displayName;
    private String nameOfTeeSheet;
    private String email;
    private String primaryEmail;
    private String phone;
    private String homePhone;
    private String cellPhone;
    private String businessPhone;
    private String faxPhone;
    private String gender;
    private String dateOfBirth;
    private String maritalStatus;
    private String occupation;
    private String occupationName;
    private String prefix;
    private String prefixName;
    private String suffix;
    private String suffixName;
    private int employerId;
    private String employerName;
    private String memberDescription;
    private ImageInfo pictureImage;
    private String pictureImageURL;
    private String onlinePictureImageURL;
    private String pictureImageBase64DataURI;
    private String deviceToken;
    /**
     * Guest flag: teetimePlayer treats only 0 as a member, while eventAttendee treats only 1 as a
     * guest.
     */
    private int isGuest;
    private Integer memberTypeId;
    private int type;
    private boolean selected;
    private MemberProfileProperties memberProfileProperties;
    private ArrayList<MemberSite> memberSites;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setMemberUK(Integer memberUK) {
        this.memberUK = memberUK;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOnlineName() {
        return onlineName;
    }

    public void setOnlineName(String onlineName) {
        this.onlineName = onlineName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getFaxPhone() {
        return faxPhone;
    }

    public void setFaxPhone(String faxPhone) {
        this.faxPhone = faxPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefixName() {
        return prefixName;
    }

    public void setPrefixName(String prefixName) {
        this.prefixName = prefixName;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public int getEmployerId() {
        return employerId;
    }

    public void setEmployerId(int employerId) {
        this.employerId = employerId;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getMemberDescription() {
        return memberDescription;
    }

    public void setMemberDescription(String memberDescription) {
        this.memberDescription = memberDescription;
    }

    public ImageInfo getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfo pictureImage) {
        this.pictureImage = pictureImage;
    }

    public String getPictureImageURL() {
        return pictureImageURL;
    }

    public void setOnlinePictureImageURL(String onlinePictureImageURL) {
        this.onlinePictureImageURL = onlinePictureImageURL;
    }

    public void setPictureImageBase64DataURI(String pictureImageBase64DataURI) {
        this.pictureImageBase64DataURI = pictureImageBase64DataURI;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MemberProfileProperties getMemberProfileProperties() {
        return memberProfileProperties;
    }

    public ArrayList<MemberSite> getMemberSites() {
        return memberSites;
    }

    // the server's full name; a member typed in here has only its first and last name
    public String getFullName() {
        if (fullName != null) {
            return fullName;
        }
        // Null parts become empty and trim removes the spare space. For example, first "Ann" and
        // last null gives "Ann", and both null give "", so the result is never null.
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        return (first + " " + last).trim();
    }

    public String getDisplayName() {
        // Only null triggers the fallback; an empty display name from the server is returned as it
        // is.
        return displayName != null ? displayName : getFullName();
    }

    // the name the tee sheet shows for the member
    public String getNameOfTeeSheet() {
        // Same fallback rule as getDisplayName, starting from the tee sheet name instead.
        return nameOfTeeSheet != null ? nameOfTeeSheet : getFullName();
    }

    // whether this is the signed-in member
    public boolean itsMe() {
        // Reads the signed-in member fresh on each call; with nobody signed in, or a null id here,
        // the answer is false.
        Member me = Configuration.getInstance().getMember();
        // Integer.equals compares values, so two separate boxes holding 42 match where == might
        // not.
        return me != null && memberId != null && memberId.equals(me.getMemberId());
    }

    // the record the device keeps for the member
    public MemberCD getMemberCd() {
        // Builds a new record on each call from the current field values.
        return new MemberCD(this);
    }

    // the member as a tee time player; a guest (member id 0) has no reference id
    public PlayerTeeTime teetimePlayer() {
        PlayerTeeTime player = new PlayerTeeTime();
        player.setMemberId(memberId);
        // Reference type 2 for isGuest 0 and 1 for any other value. The reference id below is the
        // member id in both cases, so a typed-in guest carries 0.
        player.setReferenceType(isGuest == 0 ? 2 : 1);
        player.setDisplayName(getNameOfTeeSheet());
        player.setReferenceId(memberId);
        // email wins, and primaryEmail is used only when email is null; an empty email is kept.
        player.setEmail(email != null ? email : primaryEmail);
        player.setMember(this);
        return player;
    }

    // fills the tee time player that stands for this member, the one making the reservation
    public void fillReservee(PlayerTeeTime player) {
        // A null player is ignored silently.
        if (player == null) {
            return;
        }
        player.setMemberId(memberId);
        player.setReferenceId(memberId);
        // Always type 2, the value teetimePlayer gives a member, regardless of isGuest.
        player.setReferenceType(2);
        player.setDisplayName(getNameOfTeeSheet());
        player.setEmail(email != null ? email : primaryEmail);
        player.setMember(this);
    }

    // the member as an event attendee
    public EventAttendee eventAttendee() {
        EventAttendee eventAttendee = new EventAttendee();
        eventAttendee.setMemberId(memberId);
        eventAttendee.setFirstName(firstName);
        eventAttendee.setLastName(lastName);
        eventAttendee.setEmail(email);
        eventAttendee.setDisplayName(getDisplayName());
        // Comments start as an empty string rather than null.
        eventAttendee.setComments("");
        eventAttendee.setPictureImage(pictureImage);
        eventAttendee.setMemberTypeId(memberTypeId);
        // A child only when the record is a guest (isGuest exactly 1) and gender holds "Child" in
        // any case; a member with that gender is not marked.
        eventAttendee.setIsChild(isGuest == 1 && "Child".equalsIgnoreCase(gender));
        return eventAttendee;
    }

    // the member as a guest of a dining reservation
    public DiningReservationDetail dinningGuest() {
        DiningReservationDetail guest = new DiningReservationDetail();
        // Same email fallback as the tee time player. Phone falls back to homePhone only, never to
        // the cell phone.
        guest.setEmail(email == null ? primaryEmail : email);
        guest.setPhoneNumber(phone == null ? homePhone : phone);
        // Uses the full name, not the display or tee sheet name.
        guest.setName(getFullName());
        guest.setMemberId(memberId);
        // The detail id starts at 0, and the guest is neither the reservation owner nor sent an
        // email.
        guest.setReservationDetailId(0);
        guest.setSendEmailNotification(false);
        guest.setReservationOwner(false);
        return guest;
    }
}
