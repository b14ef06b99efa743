package com.normevo.foxland.model.event;

import java.io.Serializable;

/**
 * An item sold with an event reservation (a head count item or an optional extra); selected and
 * quantity are the attendee's choice.
 */
public class EventSaleItem implements Serializable {

    private Integer eventSalesItemId;
    private String menuItemName;
    private Double price;
    private Double discount;
    private Double quantity;
    private boolean isHeadCountItem;
    private boolean selected;

    public Integer getEventSalesItemId() {
        return eventSalesItemId;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public Double getPrice() {
        return price;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public boolean getIsHeadCountItem() {
        return isHeadCountItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
