/*
 * Binds the add-attendees fragment's layout views to its fields and clears them again. bind finds
 * each of the twenty-six views by resource id in source, casts it to the field's declared type and
 * stores it on the target; unbind sets the same twenty-six fields to null. Butter Knife uses this
 * binder for the fragment's ButterKnife.bind call in onCreateView and for its ButterKnife.unbind
 * calls in onDestroyView and onDestroy. The fields therefore hold views only between those points.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.ScrollListenerListView;

/**
 * The type parameter accepts the fragment or any subclass of it. The field writes reach the
 * fragment's package-private fields because this class sits in the same package.
 */
public class EventAddAttendeesFragment$$ViewBinder<T extends EventAddAttendeesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the root view that the fragment inflated and passed to ButterKnife.bind. Every
    // lookup is required, so a layout that lacks any of these ids stops binding with an error
    // whose text names the field. A view of an incompatible class fails in castView in the same
    // way.
    View view;
    // One view variable is reused for every lookup, and each pair of lines finds a view and then
    // casts and stores it. The order of the pairs does not matter, because no lookup depends on
    // another.
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = (AnyEditTextView) finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.linSearch, "field 'linSearch'");
    target.linSearch = (LinearLayout) finder.castView(view, R.id.linSearch, "field 'linSearch'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.linMembers, "field 'linMembers'");
    target.linMembers = (LinearLayout) finder.castView(view, R.id.linMembers, "field 'linMembers'");
    view = finder.findRequiredView(source, R.id.listMenu, "field 'listMenu'");
    target.listMenu = (ScrollListenerListView) finder.castView(view, R.id.listMenu, "field 'listMenu'");
    view = finder.findRequiredView(source, R.id.linBottom, "field 'linBottom'");
    target.linBottom = (LinearLayout) finder.castView(view, R.id.linBottom, "field 'linBottom'");
    view = finder.findRequiredView(source, R.id.relParent, "field 'relParent'");
    target.relParent = (RelativeLayout) finder.castView(view, R.id.relParent, "field 'relParent'");
    view = finder.findRequiredView(source, R.id.linParentForChildrens, "field 'linParentForChildrens'");
    target.linParentForChildrens = (LinearLayout) finder.castView(view, R.id.linParentForChildrens, "field 'linParentForChildrens'");
    view = finder.findRequiredView(source, R.id.linTop, "field 'linTop'");
    target.linTop = (LinearLayout) finder.castView(view, R.id.linTop, "field 'linTop'");
    view = finder.findRequiredView(source, R.id.txtMembersAddedHeadings, "field 'txtMembersAddedHeadings'");
    target.txtMembersAddedHeadings = (AnyTextView) finder.castView(view, R.id.txtMembersAddedHeadings, "field 'txtMembersAddedHeadings'");
    // The resource id picker_generic fills the field pickerGeneric, and the quoted description
    // uses the field name, so any binding error reports pickerGeneric rather than the id.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = (CustomNumberPicker) finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = (LinearLayout) finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.linPicker, "field 'linPicker'");
    target.linPicker = (LinearLayout) finder.castView(view, R.id.linPicker, "field 'linPicker'");
    view = finder.findRequiredView(source, R.id.edtFullName, "field 'edtFullName'");
    target.edtFullName = (AnyEditTextView) finder.castView(view, R.id.edtFullName, "field 'edtFullName'");
    // edtType is stored as an AnyTextView rather than an edit view, so the layout must declare
    // that id with a class compatible with AnyTextView.
    view = finder.findRequiredView(source, R.id.edtType, "field 'edtType'");
    target.edtType = (AnyTextView) finder.castView(view, R.id.edtType, "field 'edtType'");
    view = finder.findRequiredView(source, R.id.btnAddGuest, "field 'btnAddGuest'");
    target.btnAddGuest = (Button) finder.castView(view, R.id.btnAddGuest, "field 'btnAddGuest'");
    view = finder.findRequiredView(source, R.id.imgAddContact, "field 'imgAddContact'");
    target.imgAddContact = (ImageView) finder.castView(view, R.id.imgAddContact, "field 'imgAddContact'");
    view = finder.findRequiredView(source, R.id.linSearchParent, "field 'linSearchParent'");
    target.linSearchParent = (LinearLayout) finder.castView(view, R.id.linSearchParent, "field 'linSearchParent'");
    view = finder.findRequiredView(source, R.id.txtTotalCharges, "field 'txtTotalCharges'");
    target.txtTotalCharges = (AnyTextView) finder.castView(view, R.id.txtTotalCharges, "field 'txtTotalCharges'");
    view = finder.findRequiredView(source, R.id.linPanelBottom, "field 'linPanelBottom'");
    target.linPanelBottom = (LinearLayout) finder.castView(view, R.id.linPanelBottom, "field 'linPanelBottom'");
    view = finder.findRequiredView(source, R.id.txtLblGuestName, "field 'txtLblGuestName'");
    target.txtLblGuestName = (AnyTextView) finder.castView(view, R.id.txtLblGuestName, "field 'txtLblGuestName'");
    view = finder.findRequiredView(source, R.id.txtLblType, "field 'txtLblType'");
    target.txtLblType = (AnyTextView) finder.castView(view, R.id.txtLblType, "field 'txtLblType'");
    view = finder.findRequiredView(source, R.id.linPanelBottomHeader, "field 'linPanelBottomHeader'");
    target.linPanelBottomHeader = (LinearLayout) finder.castView(view, R.id.linPanelBottomHeader, "field 'linPanelBottomHeader'");
    // The id and the field both use the spelling linContatct. Renaming one without the other
    // breaks this lookup.
    view = finder.findRequiredView(source, R.id.linContatct, "field 'linContatct'");
    target.linContatct = (LinearLayout) finder.castView(view, R.id.linContatct, "field 'linContatct'");
    view = finder.findRequiredView(source, R.id.linSearchBottom, "field 'linSearchBottom'");
    target.linSearchBottom = (LinearLayout) finder.castView(view, R.id.linSearchBottom, "field 'linSearchBottom'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the fragment's references to the destroyed view tree. Code
    // that runs later, such as the fragment's delayed scroll, sees null and must check for it,
    // which is why that runnable tests scrollView first.
    target.edtSearch = null;
    target.imgSearch = null;
    target.linSearch = null;
    target.scrollView = null;
    target.linMembers = null;
    target.listMenu = null;
    target.linBottom = null;
    target.relParent = null;
    target.linParentForChildrens = null;
    target.linTop = null;
    target.txtMembersAddedHeadings = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.linPicker = null;
    target.edtFullName = null;
    target.edtType = null;
    target.btnAddGuest = null;
    target.imgAddContact = null;
    target.linSearchParent = null;
    target.txtTotalCharges = null;
    target.linPanelBottom = null;
    target.txtLblGuestName = null;
    target.txtLblType = null;
    target.linPanelBottomHeader = null;
    target.linContatct = null;
    target.linSearchBottom = null;
  }
}
