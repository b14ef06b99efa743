/*
 * Connects a MemberProfileFragment to the views in its layout by looking up each layout id in a
 * source object and storing the found view in a fragment field, then clearing those fields again.
 * bind performs one lookup-and-assign step per field in a fixed sequence, and unbind sets the same
 * fields to null in the same sequence. The two methods must be kept in step whenever a field is
 * added, removed or renamed. The lookups are delegated to the ButterKnife Finder passed in, which
 * decides how ids are resolved against the source. bind must run before the fragment reads any of
 * these fields, and after unbind the fields hold no views until bind runs again.
 */
package com.normevo.foxland.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The type parameter accepts MemberProfileFragment or any subclass, so one binder serves them all.
 * Because the fields are written directly from this class, each one must be visible within this
 * package; a field made private would stop this class from compiling.
 */
public class MemberProfileFragment$$ViewBinder<T extends MemberProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails when source has no view with the given id, with
   * castView, which converts the found View to the field's declared type. The quoted description
   * appears only in the failure message. Lookups are independent of one another, so if one fails
   * partway, fields assigned earlier in the sequence stay set and later ones stay untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused across every step; it only carries a found view into the following
    // assignment and means nothing afterwards.
    View view;
    view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
    // castView infers its result type from the field being assigned, so changing a field's type in
    // the fragment also changes what this call expects. A layout view of another class then fails
    // here during binding instead of later in fragment code.
    target.profilePicture = finder.castView(view, R.id.profilePicture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtMemberInfo, "field 'txtMemberInfo'");
    target.txtMemberInfo = finder.castView(view, R.id.txtMemberInfo, "field 'txtMemberInfo'");
    view = finder.findRequiredView(source, R.id.txtMemberId, "field 'txtMemberId'");
    target.txtMemberId = finder.castView(view, R.id.txtMemberId, "field 'txtMemberId'");
    view = finder.findRequiredView(source, R.id.txtPersonalTab, "field 'txtPersonalTab'");
    target.txtPersonalTab = finder.castView(view, R.id.txtPersonalTab, "field 'txtPersonalTab'");
    view = finder.findRequiredView(source, R.id.txtFamilyTab, "field 'txtFamilyTab'");
    target.txtFamilyTab = finder.castView(view, R.id.txtFamilyTab, "field 'txtFamilyTab'");
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.listUserInfo, "field 'listUserInfo'");
    target.listUserInfo = finder.castView(view, R.id.listUserInfo, "field 'listUserInfo'");
    view = finder.findRequiredView(source, R.id.btnEditProfile, "field 'btnEditProfile'");
    target.btnEditProfile = finder.castView(view, R.id.btnEditProfile, "field 'btnEditProfile'");
    view = finder.findRequiredView(source, R.id.listUserFamilyMember, "field 'listUserFamilyMember'");
    target.listUserFamilyMember = finder.castView(view, R.id.listUserFamilyMember, "field 'listUserFamilyMember'");
    view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btnUpdate, "field 'btnUpdate'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.linMenuBottom, "field 'linMenuBottom'");
    target.linMenuBottom = finder.castView(view, R.id.linMenuBottom, "field 'linMenuBottom'");
    // The id and the field name differ here: the view with id linTopH1 lands in linTop. Because
    // the description names the field, a layout without linTopH1 reports "field 'linTop'" rather
    // than the id.
    view = finder.findRequiredView(source, R.id.linTopH1, "field 'linTop'");
    target.linTop = finder.castView(view, R.id.linTopH1, "field 'linTop'");
    view = finder.findRequiredView(source, R.id.txtBusinessNo, "field 'txtBusinessNo'");
    target.txtBusinessNo = finder.castView(view, R.id.txtBusinessNo, "field 'txtBusinessNo'");
    view = finder.findRequiredView(source, R.id.edtBusinessNo, "field 'edtBusinessNo'");
    target.edtBusinessNo = finder.castView(view, R.id.edtBusinessNo, "field 'edtBusinessNo'");
    view = finder.findRequiredView(source, R.id.txtCellPhone, "field 'txtCellPhone'");
    target.txtCellPhone = finder.castView(view, R.id.txtCellPhone, "field 'txtCellPhone'");
    view = finder.findRequiredView(source, R.id.edtCellPhone, "field 'edtCellPhone'");
    target.edtCellPhone = finder.castView(view, R.id.edtCellPhone, "field 'edtCellPhone'");
    view = finder.findRequiredView(source, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'");
    target.txtHomePhoneNo = finder.castView(view, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'");
    view = finder.findRequiredView(source, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'");
    target.edtHomePhoneNo = finder.castView(view, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'");
    view = finder.findRequiredView(source, R.id.txtOccupation, "field 'txtOccupation'");
    target.txtOccupation = finder.castView(view, R.id.txtOccupation, "field 'txtOccupation'");
    view = finder.findRequiredView(source, R.id.txtMeritalStatus, "field 'txtMeritalStatus'");
    target.txtMeritalStatus = finder.castView(view, R.id.txtMeritalStatus, "field 'txtMeritalStatus'");
    view = finder.findRequiredView(source, R.id.scrollPersonal, "field 'scrollPersonal'");
    target.scrollPersonal = finder.castView(view, R.id.scrollPersonal, "field 'scrollPersonal'");
    view = finder.findRequiredView(source, R.id.txtLblBusiness, "field 'txtLblBusiness'");
    target.txtLblBusiness = finder.castView(view, R.id.txtLblBusiness, "field 'txtLblBusiness'");
    view = finder.findRequiredView(source, R.id.txtLblCellPhone, "field 'txtLblCellPhone'");
    target.txtLblCellPhone = finder.castView(view, R.id.txtLblCellPhone, "field 'txtLblCellPhone'");
    view = finder.findRequiredView(source, R.id.txtLblHomePhone, "field 'txtLblHomePhone'");
    target.txtLblHomePhone = finder.castView(view, R.id.txtLblHomePhone, "field 'txtLblHomePhone'");
    view = finder.findRequiredView(source, R.id.txtLblOccupation, "field 'txtLblOccupation'");
    target.txtLblOccupation = finder.castView(view, R.id.txtLblOccupation, "field 'txtLblOccupation'");
    view = finder.findRequiredView(source, R.id.txtGender, "field 'txtGender'");
    target.txtGender = finder.castView(view, R.id.txtGender, "field 'txtGender'");
    view = finder.findRequiredView(source, R.id.linTextFields, "field 'linTextFields'");
    target.linTextFields = finder.castView(view, R.id.linTextFields, "field 'linTextFields'");
    view = finder.findRequiredView(source, R.id.txtAddressTab, "field 'txtAddressTab'");
    target.txtAddressTab = finder.castView(view, R.id.txtAddressTab, "field 'txtAddressTab'");
    view = finder.findRequiredView(source, R.id.txtLblGender, "field 'txtLblGender'");
    target.txtLblGender = finder.castView(view, R.id.txtLblGender, "field 'txtLblGender'");
    view = finder.findRequiredView(source, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'");
    target.txtLblMeritalStatus = finder.castView(view, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'");
    view = finder.findRequiredView(source, R.id.linAddress, "field 'linAddress'");
    target.linAddress = finder.castView(view, R.id.linAddress, "field 'linAddress'");
    // The id and field differ in the same way: id picker_generic fills the field picker. Renaming
    // either side means updating this line, the description string and the matching line in
    // unbind.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'picker'");
    target.picker = finder.castView(view, R.id.picker_generic, "field 'picker'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.relativeMain, "field 'relativeMain'");
    target.relativeMain = finder.castView(view, R.id.relativeMain, "field 'relativeMain'");
    view = finder.findRequiredView(source, R.id.imgEdit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.imgEdit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.linMain, "field 'linMain'");
    target.linMain = finder.castView(view, R.id.linMain, "field 'linMain'");
    view = finder.findRequiredView(source, R.id.linBottom, "field 'linBottom'");
    target.linBottom = finder.castView(view, R.id.linBottom, "field 'linBottom'");
    view = finder.findRequiredView(source, R.id.prgImage, "field 'prgImage'");
    target.prgImage = finder.castView(view, R.id.prgImage, "field 'prgImage'");
    view = finder.findRequiredView(source, R.id.centerIndicator, "field 'centerIndicator'");
    target.centerIndicator = finder.castView(view, R.id.centerIndicator, "field 'centerIndicator'");
    view = finder.findRequiredView(source, R.id.listViewAddress, "field 'listViewAddress'");
    target.listViewAddress = finder.castView(view, R.id.listViewAddress, "field 'listViewAddress'");
    view = finder.findRequiredView(source, R.id.linAddressViewGroup, "field 'linAddressViewGroup'");
    target.linAddressViewGroup = finder.castView(view, R.id.linAddressViewGroup, "field 'linAddressViewGroup'");
    view = finder.findRequiredView(source, R.id.txtTypeName, "field 'txtTypeName'");
    target.txtTypeName = finder.castView(view, R.id.txtTypeName, "field 'txtTypeName'");
    view = finder.findRequiredView(source, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'");
    target.txtLblEmailAddress = finder.castView(view, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'");
    view = finder.findRequiredView(source, R.id.txtEmailAddress, "field 'txtEmailAddress'");
    target.txtEmailAddress = finder.castView(view, R.id.txtEmailAddress, "field 'txtEmailAddress'");
    view = finder.findRequiredView(source, R.id.edtEmailAddress, "field 'edtEmailAddress'");
    target.edtEmailAddress = finder.castView(view, R.id.edtEmailAddress, "field 'edtEmailAddress'");
    view = finder.findRequiredView(source, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'");
    target.txtLblDateOfBirth = finder.castView(view, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'");
    view = finder.findRequiredView(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'");
    target.txtDateOfBirth = finder.castView(view, R.id.txtDateOfBirth, "field 'txtDateOfBirth'");
    view = finder.findRequiredView(source, R.id.linEditAddressViewGroup, "field 'linEditAddressViewGroup'");
    target.linEditAddressViewGroup = finder.castView(view, R.id.linEditAddressViewGroup, "field 'linEditAddressViewGroup'");
    view = finder.findRequiredView(source, R.id.linEditAddress, "field 'linEditAddress'");
    target.linEditAddress = finder.castView(view, R.id.linEditAddress, "field 'linEditAddress'");
    view = finder.findRequiredView(source, R.id.linHeaderH1, "field 'linHeaderH1'");
    target.linHeaderH1 = finder.castView(view, R.id.linHeaderH1, "field 'linHeaderH1'");
    view = finder.findRequiredView(source, R.id.linScrollParent, "field 'linScrollParent'");
    target.linScrollParent = finder.castView(view, R.id.linScrollParent, "field 'linScrollParent'");
    view = finder.findRequiredView(source, R.id.linEmailAddress, "field 'linEmailAddress'");
    target.linEmailAddress = finder.castView(view, R.id.linEmailAddress, "field 'linEmailAddress'");
    view = finder.findRequiredView(source, R.id.viewEmailAddress, "field 'viewEmailAddress'");
    // This field and ten others (viewBusineesNo, viewCellPhoneNo, viewDateOfBirth, viewOccupation,
    // viewGender, viewMaritalStatus, viewHomePhoneNo, viewPersonal, viewDependants, viewAddress)
    // skip castView and take the found view directly. That compiles only while the field's
    // declared type accepts a plain View, so giving one a narrower type requires adding the cast
    // step like the neighbouring fields.
    target.viewEmailAddress = view;
    view = finder.findRequiredView(source, R.id.linBussinessPhoneNo, "field 'linBussinessPhoneNo'");
    target.linBussinessPhoneNo = finder.castView(view, R.id.linBussinessPhoneNo, "field 'linBussinessPhoneNo'");
    view = finder.findRequiredView(source, R.id.viewBusineesNo, "field 'viewBusineesNo'");
    target.viewBusineesNo = view;
    view = finder.findRequiredView(source, R.id.linCellPhoneNo, "field 'linCellPhoneNo'");
    target.linCellPhoneNo = finder.castView(view, R.id.linCellPhoneNo, "field 'linCellPhoneNo'");
    view = finder.findRequiredView(source, R.id.viewCellPhoneNo, "field 'viewCellPhoneNo'");
    target.viewCellPhoneNo = view;
    view = finder.findRequiredView(source, R.id.linHomePhoneNo, "field 'linHomePhoneNo'");
    target.linHomePhoneNo = finder.castView(view, R.id.linHomePhoneNo, "field 'linHomePhoneNo'");
    view = finder.findRequiredView(source, R.id.linDateOfBirth, "field 'linDateOfBirth'");
    target.linDateOfBirth = finder.castView(view, R.id.linDateOfBirth, "field 'linDateOfBirth'");
    view = finder.findRequiredView(source, R.id.viewDateOfBirth, "field 'viewDateOfBirth'");
    target.viewDateOfBirth = view;
    view = finder.findRequiredView(source, R.id.linOccupation, "field 'linOccupation'");
    target.linOccupation = finder.castView(view, R.id.linOccupation, "field 'linOccupation'");
    view = finder.findRequiredView(source, R.id.viewOccupation, "field 'viewOccupation'");
    target.viewOccupation = view;
    view = finder.findRequiredView(source, R.id.linGender, "field 'linGender'");
    target.linGender = finder.castView(view, R.id.linGender, "field 'linGender'");
    view = finder.findRequiredView(source, R.id.viewGender, "field 'viewGender'");
    target.viewGender = view;
    view = finder.findRequiredView(source, R.id.linMaritalStatus, "field 'linMaritalStatus'");
    target.linMaritalStatus = finder.castView(view, R.id.linMaritalStatus, "field 'linMaritalStatus'");
    // The id is viewMartitalStatus while the field and its description use viewMaritalStatus, so a
    // search for either spelling finds only part of this binding. The id must exist under exactly
    // that spelling in R for this line to compile.
    view = finder.findRequiredView(source, R.id.viewMartitalStatus, "field 'viewMaritalStatus'");
    target.viewMaritalStatus = view;
    // viewHomePhoneNo is bound after the marital-status rows rather than beside linHomePhoneNo.
    // The order of steps has no effect on the result because each lookup reads only source, but
    // unbind mirrors this same order.
    view = finder.findRequiredView(source, R.id.viewHomePhoneNo, "field 'viewHomePhoneNo'");
    target.viewHomePhoneNo = view;
    view = finder.findRequiredView(source, R.id.edtDateOfBirth, "field 'edtDateOfBirth'");
    target.edtDateOfBirth = finder.castView(view, R.id.edtDateOfBirth, "field 'edtDateOfBirth'");
    view = finder.findRequiredView(source, R.id.viewPersonal, "field 'viewPersonal'");
    target.viewPersonal = view;
    view = finder.findRequiredView(source, R.id.viewDependants, "field 'viewDependants'");
    target.viewDependants = view;
    view = finder.findRequiredView(source, R.id.viewAddress, "field 'viewAddress'");
    target.viewAddress = view;
    // relDependants is the final required lookup. Once it succeeds, every field that unbind clears
    // holds a view taken from source; the layout must contain each of these ids, or binding stops
    // with an error at the first missing one.
    view = finder.findRequiredView(source, R.id.relDependants, "field 'relDependants'");
    target.relDependants = finder.castView(view, R.id.relDependants, "field 'relDependants'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the fragment keeps no
   * references to views from a layout it has finished with. Reading any of these fields after this
   * call and before the next bind yields null. It uses neither a Finder nor a source, and calling
   * it twice is harmless since it only writes nulls.
   */
  @Override public void unbind(T target) {
    target.profilePicture = null;
    target.txtUserName = null;
    target.txtMemberInfo = null;
    target.txtMemberId = null;
    target.txtPersonalTab = null;
    target.txtFamilyTab = null;
    target.viewScroll = null;
    target.listUserInfo = null;
    target.btnEditProfile = null;
    target.listUserFamilyMember = null;
    target.btnUpdate = null;
    target.btnCancel = null;
    target.linMenuBottom = null;
    // linTop is cleared under its field name, not the linTopH1 id, since unbind works only on
    // fields and never on layout ids.
    target.linTop = null;
    target.txtBusinessNo = null;
    target.edtBusinessNo = null;
    target.txtCellPhone = null;
    target.edtCellPhone = null;
    target.txtHomePhoneNo = null;
    target.edtHomePhoneNo = null;
    target.txtOccupation = null;
    target.txtMeritalStatus = null;
    target.scrollPersonal = null;
    target.txtLblBusiness = null;
    target.txtLblCellPhone = null;
    target.txtLblHomePhone = null;
    target.txtLblOccupation = null;
    target.txtGender = null;
    target.linTextFields = null;
    target.txtAddressTab = null;
    target.txtLblGender = null;
    target.txtLblMeritalStatus = null;
    target.linAddress = null;
    target.picker = null;
    target.genericSinglePicker = null;
    target.relativeMain = null;
    target.imgEdit = null;
    target.linMain = null;
    target.linBottom = null;
    target.prgImage = null;
    target.centerIndicator = null;
    target.listViewAddress = null;
    target.linAddressViewGroup = null;
    target.txtTypeName = null;
    target.txtLblEmailAddress = null;
    target.txtEmailAddress = null;
    target.edtEmailAddress = null;
    target.txtLblDateOfBirth = null;
    target.txtDateOfBirth = null;
    target.linEditAddressViewGroup = null;
    target.linEditAddress = null;
    target.linHeaderH1 = null;
    target.linScrollParent = null;
    target.linEmailAddress = null;
    // The plain-View fields are cleared exactly like the cast ones; unbind makes no distinction by
    // declared type.
    target.viewEmailAddress = null;
    target.linBussinessPhoneNo = null;
    target.viewBusineesNo = null;
    target.linCellPhoneNo = null;
    target.viewCellPhoneNo = null;
    target.linHomePhoneNo = null;
    target.linDateOfBirth = null;
    target.viewDateOfBirth = null;
    target.linOccupation = null;
    target.viewOccupation = null;
    target.linGender = null;
    target.viewGender = null;
    target.linMaritalStatus = null;
    target.viewMaritalStatus = null;
    target.viewHomePhoneNo = null;
    target.edtDateOfBirth = null;
    target.viewPersonal = null;
    target.viewDependants = null;
    target.viewAddress = null;
    // relDependants is the last field bind sets, so a field appended to the end of bind needs its
    // null assignment after this line to keep the two sequences matched.
    target.relDependants = null;
  }
}
