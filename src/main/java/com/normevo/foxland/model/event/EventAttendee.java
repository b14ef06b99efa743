/*
 * Holds one attendee of an event reservation. Setters build a new attendee, and getters show one.
 * priceFromSalesItems totals the attendee's chosen sale items. equals and hashCode define identity
 * so the same person can be matched across lists: a positive member id decides it, and otherwise
 * the names do. The sale items and answers lists are stored as the references passed in.
 */
package com.normevo.foxland.model.event;

import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.QuestionAnswer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person on an event reservation: a club member or a guest (adult or child), with the sale
 * items chosen for them and their answers to the event's questions. guestStatus is one of
 * Constants' GUEST_STATUS values.
 */
public class EventAttendee implements Serializable {

    private Integer attendeeId;
    /**
     * Null, 0 or below marks a guest for equals and hashCode. Only a positive id counts as a
     * member.
     */
    private Integer memberId;
    private Integer memberTypeId;
    private String firstName;
    private String lastName;
    private String email;
    private String displayName;
    private String displayStatus;
    private String comments;
    private String pictureURL;
    private ImageInfo pictureImage;
    private boolean isGuest;
    private boolean isChild;
    private boolean isSystemMember;
    private int guestStatus;
    /**
     * equals and hashCode ignore this and every other field except memberId and the two names.
     */
    private int indexAdded;
    private ArrayList<EventSaleItem> eventSaleItems;
    private ArrayList<QuestionAnswer> questionAnswersList;

    public Integer getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(Integer attendeeId) {
        this.attendeeId = attendeeId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Integer memberTypeId) {
        this.memberTypeId = memberTypeId;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public ImageInfo getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfo pictureImage) {
        this.pictureImage = pictureImage;
    }

    public boolean getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public boolean getIsChild() {
        return isChild;
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }

    public void setIsSystemMember(boolean isSystemMember) {
        this.isSystemMember = isSystemMember;
    }

    public void setGuestStatus(int guestStatus) {
        this.guestStatus = guestStatus;
    }

    public int getIndexAdded() {
        return indexAdded;
    }

    public void setIndexAdded(int indexAdded) {
        this.indexAdded = indexAdded;
    }

    public ArrayList<EventSaleItem> getEventSaleItems() {
        return eventSaleItems;
    }

    public void setEventSaleItems(ArrayList<EventSaleItem> eventSaleItems) {
        this.eventSaleItems = eventSaleItems;
    }

    public void setQuestionAnswersList(ArrayList<QuestionAnswer> questionAnswersList) {
        this.questionAnswersList = questionAnswersList;
    }

    /**
     * What the selected sale items cost for this attendee: a head count item adds its price less
     * its discount once; any other item adds (price - discount) times its quantity, where a
     * missing or 0 quantity counts as 1.
     */
    public double priceFromSalesItems() {
        double total = 0;
        // No sale items list yields 0 rather than an error.
        if (eventSaleItems == null) {
            return total;
        }
        for (EventSaleItem saleItem : eventSaleItems) {
            // Unselected items add nothing, whatever their price.
            if (saleItem.isSelected()) {
                // Example: price 20, discount 5 and quantity 3 give 20*3 - 5*3 = 45. A head count
                // item with the same values gives 20 - 5 = 15, and a quantity of 0 counts as 1.
                double quantity = 1;
                if (!saleItem.getIsHeadCountItem() && saleItem.getQuantity() != null && saleItem.getQuantity() != 0) {
                    quantity = saleItem.getQuantity();
                }
                // Price and discount are checked separately, so a null price still lets a non-null
                // discount be subtracted.
                if (saleItem.getPrice() != null) {
                    total = total + saleItem.getPrice() * quantity;
                }
                if (saleItem.getDiscount() != null) {
                    total = total - saleItem.getDiscount() * quantity;
                }
            }
        }
        return total;
    }

    /**
     * The same person on a reservation: members by member id, guests (no member id) by first and
     * last name, ignoring case.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof EventAttendee)) {
            return false;
        }
        EventAttendee other = (EventAttendee) o;
        // A positive member id on this side decides alone. Names are not compared, and an other
        // side with a null id is not equal.
        if (memberId != null && memberId > 0) {
            return memberId.equals(other.memberId);
        }
        // On the guest side the other must also lack a positive id. String.valueOf turns a null
        // name into "null", so two null first names match. For example, "Ann Lee" equals "ANN
        // lee".
        return (other.memberId == null || other.memberId <= 0)
                && String.valueOf(firstName).equalsIgnoreCase(String.valueOf(other.firstName))
                && String.valueOf(lastName).equalsIgnoreCase(String.valueOf(other.lastName));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: members hash by id and guests by lower-cased last name only.
        // Guests with the same last name share a hash but stay unequal if their first names
        // differ.
        return memberId != null && memberId > 0 ? memberId : String.valueOf(lastName).toLowerCase().hashCode();
    }
}
