/*
 * Connects the fields of a BookTeeTimeFragment to views in its layout through ButterKnife, and
 * later disconnects them. bind looks up each view by resource id in the given source and casts it
 * to the field's type before assigning it. unbind sets every one of those same fields back to
 * null. Calls must pair up: the fields hold views only between a bind and the following unbind.
 */
package com.normevo.foxland.fragments.teetime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;

/**
 * The type parameter lets one binder serve BookTeeTimeFragment and its subclasses, since every
 * field is reached through the BookTeeTimeFragment bound.
 */
public class BookTeeTimeFragment$$ViewBinder<T extends BookTeeTimeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. A lookup whose id is absent throws an exception naming
   * the quoted field, so a layout missing any of these ids stops the whole bind at that point and
   * leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view to the cast on the
    // next line.
    View view;
    // Each field takes two steps: findRequiredView locates the view by id, then castView converts
    // it to the field's declared type. The quoted string serves only the error message, so it
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.txtLbGolfCourse, "field 'txtLbGolfCourse'");
    target.txtLbGolfCourse = finder.castView(view, R.id.txtLbGolfCourse, "field 'txtLbGolfCourse'");
    view = finder.findRequiredView(source, R.id.txtCourseTimingInfo, "field 'txtCourseTimingInfo'");
    target.txtCourseTimingInfo = finder.castView(view, R.id.txtCourseTimingInfo, "field 'txtCourseTimingInfo'");
    view = finder.findRequiredView(source, R.id.txtLableSelectGolfers, "field 'txtLableSelectGolfers'");
    target.txtLableSelectGolfers = finder.castView(view, R.id.txtLableSelectGolfers, "field 'txtLableSelectGolfers'");
    // txtPlayer1 to txtPlayer4 are bound here and txtPlayer5 and txtPlayer6 much further down, so
    // the order of lookups does not follow the field numbering.
    view = finder.findRequiredView(source, R.id.txtPlayer1, "field 'txtPlayer1'");
    target.txtPlayer1 = finder.castView(view, R.id.txtPlayer1, "field 'txtPlayer1'");
    view = finder.findRequiredView(source, R.id.txtPlayer2, "field 'txtPlayer2'");
    target.txtPlayer2 = finder.castView(view, R.id.txtPlayer2, "field 'txtPlayer2'");
    view = finder.findRequiredView(source, R.id.txtPlayer3, "field 'txtPlayer3'");
    target.txtPlayer3 = finder.castView(view, R.id.txtPlayer3, "field 'txtPlayer3'");
    view = finder.findRequiredView(source, R.id.txtPlayer4, "field 'txtPlayer4'");
    target.txtPlayer4 = finder.castView(view, R.id.txtPlayer4, "field 'txtPlayer4'");
    view = finder.findRequiredView(source, R.id.txtLableSelectHoles, "field 'txtLableSelectHoles'");
    target.txtLableSelectHoles = finder.castView(view, R.id.txtLableSelectHoles, "field 'txtLableSelectHoles'");
    view = finder.findRequiredView(source, R.id.txtHole1, "field 'txtHole1'");
    target.txtHole1 = finder.castView(view, R.id.txtHole1, "field 'txtHole1'");
    view = finder.findRequiredView(source, R.id.txtHole2, "field 'txtHole2'");
    target.txtHole2 = finder.castView(view, R.id.txtHole2, "field 'txtHole2'");
    view = finder.findRequiredView(source, R.id.txtHole9, "field 'txtHole9'");
    target.txtHole9 = finder.castView(view, R.id.txtHole9, "field 'txtHole9'");
    view = finder.findRequiredView(source, R.id.txtHole18, "field 'txtHole18'");
    target.txtHole18 = finder.castView(view, R.id.txtHole18, "field 'txtHole18'");
    view = finder.findRequiredView(source, R.id.txtSelectPlayers, "field 'txtSelectPlayers'");
    target.txtSelectPlayers = finder.castView(view, R.id.txtSelectPlayers, "field 'txtSelectPlayers'");
    view = finder.findRequiredView(source, R.id.txtSelectPlayerPop, "field 'txtSelectPlayerPop'");
    target.txtSelectPlayerPop = finder.castView(view, R.id.txtSelectPlayerPop, "field 'txtSelectPlayerPop'");
    view = finder.findRequiredView(source, R.id.linH2Members, "field 'linH2Members'");
    target.linH2Members = finder.castView(view, R.id.linH2Members, "field 'linH2Members'");
    view = finder.findRequiredView(source, R.id.txtAddMembers, "field 'txtAddMembers'");
    target.txtAddMembers = finder.castView(view, R.id.txtAddMembers, "field 'txtAddMembers'");
    // imgAddGuests goes through the same castView as the text fields. The declared field type
    // alone decides the cast, so a layout that puts a different view class under this id fails
    // here with an exception naming the field.
    view = finder.findRequiredView(source, R.id.imgAddGuests, "field 'imgAddGuests'");
    target.imgAddGuests = finder.castView(view, R.id.imgAddGuests, "field 'imgAddGuests'");
    view = finder.findRequiredView(source, R.id.linAddMembersName, "field 'linAddMembersName'");
    target.linAddMembersName = finder.castView(view, R.id.linAddMembersName, "field 'linAddMembersName'");
    view = finder.findRequiredView(source, R.id.txtComments, "field 'txtComments'");
    target.txtComments = finder.castView(view, R.id.txtComments, "field 'txtComments'");
    view = finder.findRequiredView(source, R.id.txtBookNow, "field 'txtBookNow'");
    target.txtBookNow = finder.castView(view, R.id.txtBookNow, "field 'txtBookNow'");
    // Lookup order matters only on failure: fields bound before a missing or mistyped view keep
    // their new values, and those after it stay as they were before bind.
    view = finder.findRequiredView(source, R.id.txtPlayer5, "field 'txtPlayer5'");
    target.txtPlayer5 = finder.castView(view, R.id.txtPlayer5, "field 'txtPlayer5'");
    view = finder.findRequiredView(source, R.id.txtPlayer6, "field 'txtPlayer6'");
    target.txtPlayer6 = finder.castView(view, R.id.txtPlayer6, "field 'txtPlayer6'");
    view = finder.findRequiredView(source, R.id.txtLblComments, "field 'txtLblComments'");
    target.txtLblComments = finder.castView(view, R.id.txtLblComments, "field 'txtLblComments'");
    view = finder.findRequiredView(source, R.id.linComments, "field 'linComments'");
    target.linComments = finder.castView(view, R.id.linComments, "field 'linComments'");
    view = finder.findRequiredView(source, R.id.txtLottery, "field 'txtLottery'");
    target.txtLottery = finder.castView(view, R.id.txtLottery, "field 'txtLottery'");
    view = finder.findRequiredView(source, R.id.linLottery, "field 'linLottery'");
    target.linLottery = finder.castView(view, R.id.linLottery, "field 'linLottery'");
    // txtHoles1To9, txtHoles1To18 and their txtLbl counterparts below are separate ids and each is
    // required, so removing a label from the layout breaks binding just as removing the value view
    // does.
    view = finder.findRequiredView(source, R.id.txtHoles1To9, "field 'txtHoles1To9'");
    target.txtHoles1To9 = finder.castView(view, R.id.txtHoles1To9, "field 'txtHoles1To9'");
    view = finder.findRequiredView(source, R.id.txtHoles1To18, "field 'txtHoles1To18'");
    target.txtHoles1To18 = finder.castView(view, R.id.txtHoles1To18, "field 'txtHoles1To18'");
    view = finder.findRequiredView(source, R.id.linCrossOver, "field 'linCrossOver'");
    target.linCrossOver = finder.castView(view, R.id.linCrossOver, "field 'linCrossOver'");
    view = finder.findRequiredView(source, R.id.linH2Golfers, "field 'linH2Golfers'");
    target.linH2Golfers = finder.castView(view, R.id.linH2Golfers, "field 'linH2Golfers'");
    view = finder.findRequiredView(source, R.id.txtCrossOverDetails, "field 'txtCrossOverDetails'");
    target.txtCrossOverDetails = finder.castView(view, R.id.txtCrossOverDetails, "field 'txtCrossOverDetails'");
    view = finder.findRequiredView(source, R.id.txtLblHoles1To9, "field 'txtLblHoles1To9'");
    target.txtLblHoles1To9 = finder.castView(view, R.id.txtLblHoles1To9, "field 'txtLblHoles1To9'");
    view = finder.findRequiredView(source, R.id.txtLblHoles1To18, "field 'txtLblHoles1To18'");
    target.txtLblHoles1To18 = finder.castView(view, R.id.txtLblHoles1To18, "field 'txtLblHoles1To18'");
    view = finder.findRequiredView(source, R.id.linH2SelectHoles, "field 'linH2SelectHoles'");
    target.linH2SelectHoles = finder.castView(view, R.id.linH2SelectHoles, "field 'linH2SelectHoles'");
    view = finder.findRequiredView(source, R.id.linH2SelectLastPlay, "field 'linH2SelectLastPlay'");
    target.linH2SelectLastPlay = finder.castView(view, R.id.linH2SelectLastPlay, "field 'linH2SelectLastPlay'");
    // The only binding whose id differs from its field name: the layout id picker_generic feeds
    // the pickerGeneric field, and the message string follows the field.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    // Last lookup; once it returns, every field cleared in unbind holds a view from source.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Drops each reference taken in bind, in the same order, so the fragment no longer holds views
   * from the old layout. After this, dereferencing any of these fields before another bind throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.txtLbGolfCourse = null;
    target.txtCourseTimingInfo = null;
    target.txtLableSelectGolfers = null;
    target.txtPlayer1 = null;
    target.txtPlayer2 = null;
    target.txtPlayer3 = null;
    target.txtPlayer4 = null;
    target.txtLableSelectHoles = null;
    target.txtHole1 = null;
    target.txtHole2 = null;
    target.txtHole9 = null;
    target.txtHole18 = null;
    target.txtSelectPlayers = null;
    target.txtSelectPlayerPop = null;
    target.linH2Members = null;
    target.txtAddMembers = null;
    target.imgAddGuests = null;
    target.linAddMembersName = null;
    target.txtComments = null;
    target.txtBookNow = null;
    target.txtPlayer5 = null;
    target.txtPlayer6 = null;
    target.txtLblComments = null;
    target.linComments = null;
    target.txtLottery = null;
    target.linLottery = null;
    target.txtHoles1To9 = null;
    target.txtHoles1To18 = null;
    target.linCrossOver = null;
    target.linH2Golfers = null;
    target.txtCrossOverDetails = null;
    target.txtLblHoles1To9 = null;
    target.txtLblHoles1To18 = null;
    target.linH2SelectHoles = null;
    target.linH2SelectLastPlay = null;
    // Cleared by field name, as in bind, whatever its picker_generic id.
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.scrollView = null;
  }
}
