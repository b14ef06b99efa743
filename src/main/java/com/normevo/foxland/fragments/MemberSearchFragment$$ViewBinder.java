/*
 * Looks up each of the fragment's bound views by resource id in an inflated layout and stores it
 * in the matching field, then later sets those fields back to null. bind is driven by
 * ButterKnife.bind in the fragment's onCreateView and unbind by ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls. Each lookup goes through
 * findRequiredView, which throws rather than returning null when the id is missing, so a layout
 * without any one of these ids fails at bind time.
 */
package com.normevo.foxland.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;

public class MemberSearchFragment$$ViewBinder<T extends MemberSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each lookup only labels the error raised when a view is
   * missing or has the wrong type. castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recycler_view1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.recycler_view2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recycler_view2, "field 'recyclerView2'");
    // Field and id names differ here: the view with id linTotalMembers lands in linNoOfMembers,
    // and txtTotalMembers lands in txtNoOfMembers below.
    view = finder.findRequiredView(source, R.id.linTotalMembers, "field 'linNoOfMembers'");
    target.linNoOfMembers = finder.castView(view, R.id.linTotalMembers, "field 'linNoOfMembers'");
    view = finder.findRequiredView(source, R.id.edtTxtMemberSearch, "field 'edtTxtMemberSearch'");
    target.edtTxtMemberSearch = finder.castView(view, R.id.edtTxtMemberSearch, "field 'edtTxtMemberSearch'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.txtTotalMembers, "field 'txtNoOfMembers'");
    target.txtNoOfMembers = finder.castView(view, R.id.txtTotalMembers, "field 'txtNoOfMembers'");
    view = finder.findRequiredView(source, R.id.relAddExtGuest, "field 'relAddExtGuest'");
    target.relAddExtGuest = finder.castView(view, R.id.relAddExtGuest, "field 'relAddExtGuest'");
    view = finder.findRequiredView(source, R.id.imgContacts, "field 'imgContacts'");
    target.imgContacts = finder.castView(view, R.id.imgContacts, "field 'imgContacts'");
    view = finder.findRequiredView(source, R.id.checkBoxAdult, "field 'checkBoxAdult'");
    target.checkBoxAdult = finder.castView(view, R.id.checkBoxAdult, "field 'checkBoxAdult'");
    view = finder.findRequiredView(source, R.id.checkBoxChild, "field 'checkBoxChild'");
    target.checkBoxChild = finder.castView(view, R.id.checkBoxChild, "field 'checkBoxChild'");
    view = finder.findRequiredView(source, R.id.btnAddGuest, "field 'btnAddGuest'");
    target.btnAddGuest = finder.castView(view, R.id.btnAddGuest, "field 'btnAddGuest'");
    view = finder.findRequiredView(source, R.id.edtTextGuestName, "field 'edtTextGuestName'");
    target.edtTextGuestName = finder.castView(view, R.id.edtTextGuestName, "field 'edtTextGuestName'");
    view = finder.findRequiredView(source, R.id.edtTextGuestEmail, "field 'edtTextGuestEmail'");
    target.edtTextGuestEmail = finder.castView(view, R.id.edtTextGuestEmail, "field 'edtTextGuestEmail'");
    view = finder.findRequiredView(source, R.id.linAdultChild, "field 'linAdultChild'");
    target.linAdultChild = finder.castView(view, R.id.linAdultChild, "field 'linAdultChild'");
    view = finder.findRequiredView(source, R.id.linSearch, "field 'linSearch'");
    // No castView is needed here because linSearch is declared as a plain View.
    target.linSearch = view;
    view = finder.findRequiredView(source, R.id.txtViewAddExtGuest, "field 'txtViewAddExtGuest'");
    target.txtViewAddExtGuest = finder.castView(view, R.id.txtViewAddExtGuest, "field 'txtViewAddExtGuest'");
    view = finder.findRequiredView(source, R.id.linAdditionalGuests, "field 'linAdditionalGuests'");
    target.linAdditionalGuests = finder.castView(view, R.id.linAdditionalGuests, "field 'linAdditionalGuests'");
    view = finder.findRequiredView(source, R.id.linRootElement, "field 'linRootElement'");
    target.linRootElement = finder.castView(view, R.id.linRootElement, "field 'linRootElement'");
  }

  /**
   * Clears the same set of fields that bind fills, so the fragment drops its view references once
   * the layout is gone. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.linNoOfMembers = null;
    target.edtTxtMemberSearch = null;
    target.imgSearch = null;
    target.txtNoOfMembers = null;
    target.relAddExtGuest = null;
    target.imgContacts = null;
    target.checkBoxAdult = null;
    target.checkBoxChild = null;
    target.btnAddGuest = null;
    target.edtTextGuestName = null;
    target.edtTextGuestEmail = null;
    target.linAdultChild = null;
    target.linSearch = null;
    target.txtViewAddExtGuest = null;
    target.linAdditionalGuests = null;
    target.linRootElement = null;
  }
}
