/*
 * Looks up each widget of a MyProfileFragment's layout by resource id and stores it straight into
 * the matching field of the fragment, then nulls those fields again. ButterKnife supplies a Finder
 * and a source object to bind, and calls unbind with the same target to undo it. Each lookup
 * stands alone and they run in a fixed order, so a view that is missing or of the wrong type stops
 * binding at that point with an exception naming the field. Because the binder writes the
 * fragment's fields directly, they share that state and none of them can be private.
 */
package com.normevo.foxland.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The type parameter lets the same binder fill a MyProfileFragment or any subclass of it. The
 * subclass's own extra fields are left untouched. The class name follows the pattern ButterKnife
 * uses to find a binder for a target class, so renaming it or moving it out of the fragment's
 * package would stop it from being found.
 */
public class MyProfileFragment$$ViewBinder<T extends MyProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call overwrites it, and nothing
    // reads it after the next assignment, so the order of the pairs below has no effect on the
    // result.
    View view;
    // A failure part-way leaves the target half bound. For example, if the layout has no
    // R.id.linTopH1, the call at linTop throws after the ten fields from profilePicture to
    // listUserFamilyMember have been set, and every later field keeps its previous value.
    view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
    // castView's return type is inferred from the field it is assigned to, so the field's declared
    // type decides the cast. If the view found under R.id.profilePicture is not of that type,
    // castView throws IllegalStateException naming 'profilePicture' instead of letting a bare
    // ClassCastException escape. Changing a field's type needs no edit here, but the layout
    // element must then match it.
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
    // The layout id and the field name differ here: the lookup uses R.id.linTopH1 but fills
    // linTop. Error messages name the field, so a missing-view report mentions 'linTop' even
    // though the layout needs linTopH1. Renaming either side means editing the id and the
    // description string on both lines.
    view = finder.findRequiredView(source, R.id.linTopH1, "field 'linTop'");
    target.linTop = finder.castView(view, R.id.linTopH1, "field 'linTop'");
    view = finder.findRequiredView(source, R.id.txtLblDescription, "field 'txtLblDescription'");
    target.txtLblDescription = finder.castView(view, R.id.txtLblDescription, "field 'txtLblDescription'");
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.edtDescription, "field 'edtDescription'");
    target.edtDescription = finder.castView(view, R.id.edtDescription, "field 'edtDescription'");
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
    view = finder.findRequiredView(source, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'");
    target.txtLblFaxPhone = finder.castView(view, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'");
    view = finder.findRequiredView(source, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'");
    target.txtFaxPhoneNo = finder.castView(view, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'");
    view = finder.findRequiredView(source, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'");
    target.edtFaxPhoneNo = finder.castView(view, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'");
    view = finder.findRequiredView(source, R.id.txtLblEmployerName, "field 'txtLblEmployerName'");
    target.txtLblEmployerName = finder.castView(view, R.id.txtLblEmployerName, "field 'txtLblEmployerName'");
    view = finder.findRequiredView(source, R.id.txtEmployerName, "field 'txtEmployerName'");
    target.txtEmployerName = finder.castView(view, R.id.txtEmployerName, "field 'txtEmployerName'");
    view = finder.findRequiredView(source, R.id.txtLblPrefix, "field 'txtLblPrefix'");
    target.txtLblPrefix = finder.castView(view, R.id.txtLblPrefix, "field 'txtLblPrefix'");
    view = finder.findRequiredView(source, R.id.txtPrefix, "field 'txtPrefix'");
    target.txtPrefix = finder.castView(view, R.id.txtPrefix, "field 'txtPrefix'");
    view = finder.findRequiredView(source, R.id.txtLblSuffix, "field 'txtLblSuffix'");
    target.txtLblSuffix = finder.castView(view, R.id.txtLblSuffix, "field 'txtLblSuffix'");
    view = finder.findRequiredView(source, R.id.txtSuffix, "field 'txtSuffix'");
    target.txtSuffix = finder.castView(view, R.id.txtSuffix, "field 'txtSuffix'");
    view = finder.findRequiredView(source, R.id.txtLblMemberStatus, "field 'txtLblMemberStatus'");
    target.txtLblMemberStatus = finder.castView(view, R.id.txtLblMemberStatus, "field 'txtLblMemberStatus'");
    view = finder.findRequiredView(source, R.id.txtMemberStatus, "field 'txtMemberStatus'");
    target.txtMemberStatus = finder.castView(view, R.id.txtMemberStatus, "field 'txtMemberStatus'");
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
    // The id picker_generic fills the field picker, and the month, day and year pickers below
    // follow the same pattern with picker_months, picker_days and picker_years. Search the layout
    // by the R.id name and the fragment by the field name; they are not interchangeable.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'picker'");
    target.picker = finder.castView(view, R.id.picker_generic, "field 'picker'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.picker_months, "field 'pickerMonths'");
    target.pickerMonths = finder.castView(view, R.id.picker_months, "field 'pickerMonths'");
    view = finder.findRequiredView(source, R.id.picker_days, "field 'pickerDays'");
    target.pickerDays = finder.castView(view, R.id.picker_days, "field 'pickerDays'");
    view = finder.findRequiredView(source, R.id.picker_years, "field 'pickerYears'");
    target.pickerYears = finder.castView(view, R.id.picker_years, "field 'pickerYears'");
    view = finder.findRequiredView(source, R.id.linDatePicker, "field 'linDatePicker'");
    target.linDatePicker = finder.castView(view, R.id.linDatePicker, "field 'linDatePicker'");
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
    view = finder.findRequiredView(source, R.id.linDescription, "field 'linDescription'");
    target.linDescription = finder.castView(view, R.id.linDescription, "field 'linDescription'");
    // No castView step is used here. The found view is assigned as is, which compiles only because
    // viewDescription is declared as a plain View or a supertype. The same holds for every view...
    // field assigned this way down to viewEducations. Narrowing such a field's type would require
    // adding a castView call like the ones used for the other fields.
    view = finder.findRequiredView(source, R.id.viewDescription, "field 'viewDescription'");
    target.viewDescription = view;
    view = finder.findRequiredView(source, R.id.linEmailAddress, "field 'linEmailAddress'");
    target.linEmailAddress = finder.castView(view, R.id.linEmailAddress, "field 'linEmailAddress'");
    view = finder.findRequiredView(source, R.id.viewEmailAddress, "field 'viewEmailAddress'");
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
    view = finder.findRequiredView(source, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'");
    target.linFaxPhoneNo = finder.castView(view, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'");
    view = finder.findRequiredView(source, R.id.viewFaxPhone, "field 'viewFaxPhone'");
    target.viewFaxPhone = view;
    view = finder.findRequiredView(source, R.id.linEmployerName, "field 'linEmployerName'");
    target.linEmployerName = finder.castView(view, R.id.linEmployerName, "field 'linEmployerName'");
    view = finder.findRequiredView(source, R.id.viewEmployerName, "field 'viewEmployerName'");
    target.viewEmployerName = view;
    view = finder.findRequiredView(source, R.id.linPrefix, "field 'linPrefix'");
    target.linPrefix = finder.castView(view, R.id.linPrefix, "field 'linPrefix'");
    view = finder.findRequiredView(source, R.id.viewPrefix, "field 'viewPrefix'");
    target.viewPrefix = view;
    view = finder.findRequiredView(source, R.id.linSuffix, "field 'linSuffix'");
    target.linSuffix = finder.castView(view, R.id.linSuffix, "field 'linSuffix'");
    view = finder.findRequiredView(source, R.id.viewSuffix, "field 'viewSuffix'");
    target.viewSuffix = view;
    view = finder.findRequiredView(source, R.id.linMemberStatus, "field 'linMemberStatus'");
    target.linMemberStatus = finder.castView(view, R.id.linMemberStatus, "field 'linMemberStatus'");
    view = finder.findRequiredView(source, R.id.viewMemberStatus, "field 'viewMemberStatus'");
    target.viewMemberStatus = view;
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
    // The id R.id.viewMartitalStatus fills the field viewMaritalStatus, and the description string
    // uses the field's spelling. Copy the id exactly as it stands when changing the layout,
    // because the two spellings differ.
    view = finder.findRequiredView(source, R.id.viewMartitalStatus, "field 'viewMaritalStatus'");
    target.viewMaritalStatus = view;
    // This pair sits apart from linHomePhoneNo, which is bound earlier, but only the id matters.
    // Lookups do not depend on their neighbours, so moving the pair changes nothing except which
    // fields are already set if an earlier lookup throws.
    view = finder.findRequiredView(source, R.id.viewHomePhoneNo, "field 'viewHomePhoneNo'");
    target.viewHomePhoneNo = view;
    view = finder.findRequiredView(source, R.id.viewPersonal, "field 'viewPersonal'");
    target.viewPersonal = view;
    view = finder.findRequiredView(source, R.id.viewDependants, "field 'viewDependants'");
    target.viewDependants = view;
    view = finder.findRequiredView(source, R.id.viewAddress, "field 'viewAddress'");
    target.viewAddress = view;
    view = finder.findRequiredView(source, R.id.relDependants, "field 'relDependants'");
    target.relDependants = finder.castView(view, R.id.relDependants, "field 'relDependants'");
    view = finder.findRequiredView(source, R.id.relAddress, "field 'relAddress'");
    target.relAddress = finder.castView(view, R.id.relAddress, "field 'relAddress'");
    view = finder.findRequiredView(source, R.id.relRight, "field 'relRight'");
    target.relRight = finder.castView(view, R.id.relRight, "field 'relRight'");
    view = finder.findRequiredView(source, R.id.linProfile, "field 'linProfile'");
    target.linProfile = finder.castView(view, R.id.linProfile, "field 'linProfile'");
    // The ids profilePictureRoaster and txtUserNameRoaser are spelled differently from each other,
    // and each field copies its own id exactly. A new field next to them must reproduce the id
    // exactly, or findRequiredView throws at bind time rather than at compile time only if the
    // R.id name exists.
    view = finder.findRequiredView(source, R.id.profilePictureRoaster, "field 'profilePictureRoaster'");
    target.profilePictureRoaster = finder.castView(view, R.id.profilePictureRoaster, "field 'profilePictureRoaster'");
    view = finder.findRequiredView(source, R.id.txtUserNameRoaser, "field 'txtUserNameRoaser'");
    target.txtUserNameRoaser = finder.castView(view, R.id.txtUserNameRoaser, "field 'txtUserNameRoaser'");
    view = finder.findRequiredView(source, R.id.linRoasterProfile, "field 'linRoasterProfile'");
    target.linRoasterProfile = finder.castView(view, R.id.linRoasterProfile, "field 'linRoasterProfile'");
    view = finder.findRequiredView(source, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'");
    target.imgAddNewEmployer = finder.castView(view, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'");
    view = finder.findRequiredView(source, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'");
    target.imgAddNewOccupation = finder.castView(view, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'");
    view = finder.findRequiredView(source, R.id.txtLblSinceDate, "field 'txtLblSinceDate'");
    target.txtLblSinceDate = finder.castView(view, R.id.txtLblSinceDate, "field 'txtLblSinceDate'");
    view = finder.findRequiredView(source, R.id.txtSinceDate, "field 'txtSinceDate'");
    target.txtSinceDate = finder.castView(view, R.id.txtSinceDate, "field 'txtSinceDate'");
    view = finder.findRequiredView(source, R.id.linDateSince, "field 'linDateSince'");
    target.linDateSince = finder.castView(view, R.id.linDateSince, "field 'linDateSince'");
    view = finder.findRequiredView(source, R.id.viewMemberSince, "field 'viewMemberSince'");
    target.viewMemberSince = view;
    view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.imgFamily, "field 'imgFamily'");
    target.imgFamily = finder.castView(view, R.id.imgFamily, "field 'imgFamily'");
    view = finder.findRequiredView(source, R.id.viewDivider1, "field 'viewDivider1'");
    target.viewDivider1 = view;
    view = finder.findRequiredView(source, R.id.imgAddresses, "field 'imgAddresses'");
    target.imgAddresses = finder.castView(view, R.id.imgAddresses, "field 'imgAddresses'");
    view = finder.findRequiredView(source, R.id.viewDivider2, "field 'viewDivider2'");
    target.viewDivider2 = view;
    view = finder.findRequiredView(source, R.id.imgCommittees, "field 'imgCommittees'");
    target.imgCommittees = finder.castView(view, R.id.imgCommittees, "field 'imgCommittees'");
    view = finder.findRequiredView(source, R.id.viewCommittees, "field 'viewCommittees'");
    target.viewCommittees = view;
    view = finder.findRequiredView(source, R.id.relCommittees, "field 'relCommittees'");
    target.relCommittees = finder.castView(view, R.id.relCommittees, "field 'relCommittees'");
    view = finder.findRequiredView(source, R.id.viewDivider3, "field 'viewDivider3'");
    target.viewDivider3 = view;
    view = finder.findRequiredView(source, R.id.imgEducation, "field 'imgEducation'");
    target.imgEducation = finder.castView(view, R.id.imgEducation, "field 'imgEducation'");
    view = finder.findRequiredView(source, R.id.viewEducations, "field 'viewEducations'");
    target.viewEducations = view;
    view = finder.findRequiredView(source, R.id.relEducation, "field 'relEducation'");
    target.relEducation = finder.castView(view, R.id.relEducation, "field 'relEducation'");
    // The last two lookups fill linNewViews and txtTabDescription. A layout that lacks either of
    // these fails only after every other field above has been assigned, which makes a failure this
    // late in bind easy to miss when testing only part of the screen.
    view = finder.findRequiredView(source, R.id.linNewViews, "field 'linNewViews'");
    target.linNewViews = finder.castView(view, R.id.linNewViews, "field 'linNewViews'");
    // Adding a new bound view takes three edits that must agree: a non-private field on the
    // fragment, a find-and-assign pair here, and a null assignment in unbind. A pair added here
    // without the matching line in unbind keeps that view referenced after unbind.
    view = finder.findRequiredView(source, R.id.txtTabDescription, "field 'txtTabDescription'");
    target.txtTabDescription = finder.castView(view, R.id.txtTabDescription, "field 'txtTabDescription'");
  }

  /**
   * unbind only drops the fragment's references. It does not detach, hide or change any view, and
   * it clears no listeners. Clearing the references lets the views be garbage collected once
   * nothing else refers to them. Any code in the fragment that touches these fields after unbind
   * will meet null and throw NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigns them, which makes it easy to check the
    // two lists against each other when adding or removing a view. Setting a field that bind never
    // reached, after a failed bind, to null is harmless.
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
    target.linTop = null;
    target.txtLblDescription = null;
    target.txtDescription = null;
    target.edtDescription = null;
    target.txtBusinessNo = null;
    target.edtBusinessNo = null;
    target.txtCellPhone = null;
    target.edtCellPhone = null;
    target.txtHomePhoneNo = null;
    target.edtHomePhoneNo = null;
    target.txtLblFaxPhone = null;
    target.txtFaxPhoneNo = null;
    target.edtFaxPhoneNo = null;
    target.txtLblEmployerName = null;
    target.txtEmployerName = null;
    target.txtLblPrefix = null;
    target.txtPrefix = null;
    target.txtLblSuffix = null;
    target.txtSuffix = null;
    target.txtLblMemberStatus = null;
    target.txtMemberStatus = null;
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
    // picker and the three date pickers are nulled together with their container linDatePicker.
    // Any value they held is therefore gone from the fragment after unbind, and callers must read
    // what they need before unbinding.
    target.picker = null;
    target.genericSinglePicker = null;
    target.pickerMonths = null;
    target.pickerDays = null;
    target.pickerYears = null;
    target.linDatePicker = null;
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
    target.linDescription = null;
    // This plain View field was assigned without a cast in bind and is cleared the same way as the
    // typed ones. At this point the field's declared type makes no difference.
    target.viewDescription = null;
    target.linEmailAddress = null;
    target.viewEmailAddress = null;
    target.linBussinessPhoneNo = null;
    target.viewBusineesNo = null;
    target.linCellPhoneNo = null;
    target.viewCellPhoneNo = null;
    target.linHomePhoneNo = null;
    target.linFaxPhoneNo = null;
    target.viewFaxPhone = null;
    target.linEmployerName = null;
    target.viewEmployerName = null;
    target.linPrefix = null;
    target.viewPrefix = null;
    target.linSuffix = null;
    target.viewSuffix = null;
    target.linMemberStatus = null;
    target.viewMemberStatus = null;
    target.linDateOfBirth = null;
    target.viewDateOfBirth = null;
    target.linOccupation = null;
    target.viewOccupation = null;
    target.linGender = null;
    target.viewGender = null;
    target.linMaritalStatus = null;
    target.viewMaritalStatus = null;
    target.viewHomePhoneNo = null;
    target.viewPersonal = null;
    target.viewDependants = null;
    target.viewAddress = null;
    target.relDependants = null;
    target.relAddress = null;
    target.relRight = null;
    target.linProfile = null;
    target.profilePictureRoaster = null;
    target.txtUserNameRoaser = null;
    target.linRoasterProfile = null;
    target.imgAddNewEmployer = null;
    target.imgAddNewOccupation = null;
    target.txtLblSinceDate = null;
    target.txtSinceDate = null;
    target.linDateSince = null;
    target.viewMemberSince = null;
    target.imgProfile = null;
    target.imgFamily = null;
    target.viewDivider1 = null;
    target.imgAddresses = null;
    target.viewDivider2 = null;
    target.imgCommittees = null;
    target.viewCommittees = null;
    target.relCommittees = null;
    target.viewDivider3 = null;
    target.imgEducation = null;
    target.viewEducations = null;
    target.relEducation = null;
    target.linNewViews = null;
    // This is the last field bind assigns, so once this line runs no view found by bind is still
    // referenced from the target through these fields. Calling bind again on the same target
    // repeats every lookup against the new source and refills all the fields.
    target.txtTabDescription = null;
  }
}
