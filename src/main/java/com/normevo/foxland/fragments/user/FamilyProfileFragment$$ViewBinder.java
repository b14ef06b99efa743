/*
 * Looks up the views of the family profile layout by resource ID and stores them in fields of a
 * FamilyProfileFragment, then clears those fields again on request. The ButterKnife framework
 * calls bind with a Finder and a source to search, and each lookup goes through two Finder steps:
 * findRequiredView locates the view and castView checks it against the field's type. unbind is the
 * counterpart: it sets back to null every field that bind assigns, so the fragment keeps no view
 * references once its views are gone. bind must run before the fragment reads any of these fields,
 * and again after each unbind.
 */
package com.normevo.foxland.fragments.user;

import android.view.View;

import com.normevo.foxland.R;

/**
 * The bound T extends FamilyProfileFragment lets the same binder serve subclasses while still
 * reaching the fields directly. Because the fields are assigned by plain field access from this
 * class, Java requires that none of them are private in FamilyProfileFragment; making one private
 * would stop this file from compiling.
 */
public class FamilyProfileFragment$$ViewBinder<T extends com.normevo.foxland.fragments.user.FamilyProfileFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields from views found under source, the object the Finder searches, in
     * the fixed order written below. Each pair of lines handles one field, and a lookup either
     * assigns its field or throws. A throw ends the method at once, so fields earlier in the list
     * are already set while later ones keep whatever value they held before.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view only until the next line assigns it. Nothing reads
        // it after its own pair of lines, so reusing it cannot carry a stale view into another
        // field.
        View view;
        // findRequiredView throws an IllegalStateException if no view with this ID exists under
        // source. The message includes the description string, here "field 'profilePicture'".
        // Every ID in this method must therefore exist in the layout that source holds; an
        // optional view cannot be added to this list.
        view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
        // castView converts the found View to the declared type of the field it is assigned to.
        // That type is inferred from the assignment, so changing a field's type in the fragment
        // changes the check with no edit here. A mismatch is reported as an IllegalStateException
        // carrying the same description, not as a ClassCastException when the field is first used.
        target.profilePicture = finder.castView(view, R.id.profilePicture, "field 'profilePicture'");
        view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
        target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
        view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
        target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
        view = finder.findRequiredView(source, R.id.btnEditProfile, "field 'btnEditProfile'");
        target.btnEditProfile = finder.castView(view, R.id.btnEditProfile, "field 'btnEditProfile'");
        view = finder.findRequiredView(source, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'");
        target.txtLblEmailAddress = finder.castView(view, R.id.txtLblEmailAddress, "field 'txtLblEmailAddress'");
        view = finder.findRequiredView(source, R.id.txtEmailAddress, "field 'txtEmailAddress'");
        target.txtEmailAddress = finder.castView(view, R.id.txtEmailAddress, "field 'txtEmailAddress'");
        // The txtLbl, txt and edt IDs for a row are looked up one by one, each with its own
        // required check. A layout that drops only one of the three still fails bind at that
        // single lookup.
        view = finder.findRequiredView(source, R.id.edtEmailAddress, "field 'edtEmailAddress'");
        target.edtEmailAddress = finder.castView(view, R.id.edtEmailAddress, "field 'edtEmailAddress'");
        view = finder.findRequiredView(source, R.id.txtLblBusiness, "field 'txtLblBusiness'");
        target.txtLblBusiness = finder.castView(view, R.id.txtLblBusiness, "field 'txtLblBusiness'");
        view = finder.findRequiredView(source, R.id.txtBusinessNo, "field 'txtBusinessNo'");
        target.txtBusinessNo = finder.castView(view, R.id.txtBusinessNo, "field 'txtBusinessNo'");
        view = finder.findRequiredView(source, R.id.edtBusinessNo, "field 'edtBusinessNo'");
        target.edtBusinessNo = finder.castView(view, R.id.edtBusinessNo, "field 'edtBusinessNo'");
        view = finder.findRequiredView(source, R.id.txtLblCellPhone, "field 'txtLblCellPhone'");
        target.txtLblCellPhone = finder.castView(view, R.id.txtLblCellPhone, "field 'txtLblCellPhone'");
        view = finder.findRequiredView(source, R.id.txtCellPhone, "field 'txtCellPhone'");
        target.txtCellPhone = finder.castView(view, R.id.txtCellPhone, "field 'txtCellPhone'");
        view = finder.findRequiredView(source, R.id.edtCellPhone, "field 'edtCellPhone'");
        target.edtCellPhone = finder.castView(view, R.id.edtCellPhone, "field 'edtCellPhone'");
        view = finder.findRequiredView(source, R.id.txtLblHomePhone, "field 'txtLblHomePhone'");
        target.txtLblHomePhone = finder.castView(view, R.id.txtLblHomePhone, "field 'txtLblHomePhone'");
        view = finder.findRequiredView(source, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'");
        target.txtHomePhoneNo = finder.castView(view, R.id.txtHomePhoneNo, "field 'txtHomePhoneNo'");
        view = finder.findRequiredView(source, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'");
        target.edtHomePhoneNo = finder.castView(view, R.id.edtHomePhoneNo, "field 'edtHomePhoneNo'");
        view = finder.findRequiredView(source, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'");
        target.txtLblDateOfBirth = finder.castView(view, R.id.txtLblDateOfBirth, "field 'txtLblDateOfBirth'");
        view = finder.findRequiredView(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'");
        target.txtDateOfBirth = finder.castView(view, R.id.txtDateOfBirth, "field 'txtDateOfBirth'");
        view = finder.findRequiredView(source, R.id.edtDateOfBirth, "field 'edtDateOfBirth'");
        target.edtDateOfBirth = finder.castView(view, R.id.edtDateOfBirth, "field 'edtDateOfBirth'");
        view = finder.findRequiredView(source, R.id.txtLblOccupation, "field 'txtLblOccupation'");
        target.txtLblOccupation = finder.castView(view, R.id.txtLblOccupation, "field 'txtLblOccupation'");
        view = finder.findRequiredView(source, R.id.txtOccupation, "field 'txtOccupation'");
        target.txtOccupation = finder.castView(view, R.id.txtOccupation, "field 'txtOccupation'");
        view = finder.findRequiredView(source, R.id.txtLblGender, "field 'txtLblGender'");
        target.txtLblGender = finder.castView(view, R.id.txtLblGender, "field 'txtLblGender'");
        view = finder.findRequiredView(source, R.id.txtGender, "field 'txtGender'");
        target.txtGender = finder.castView(view, R.id.txtGender, "field 'txtGender'");
        view = finder.findRequiredView(source, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'");
        target.txtLblMeritalStatus = finder.castView(view, R.id.txtLblMeritalStatus, "field 'txtLblMeritalStatus'");
        view = finder.findRequiredView(source, R.id.txtMeritalStatus, "field 'txtMeritalStatus'");
        target.txtMeritalStatus = finder.castView(view, R.id.txtMeritalStatus, "field 'txtMeritalStatus'");
        // Buttons are only stored here. This method attaches no click listeners, so any handling
        // for btnUpdate or btnCancel has to be set up by the fragment after bind returns.
        view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate'");
        target.btnUpdate = finder.castView(view, R.id.btnUpdate, "field 'btnUpdate'");
        view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
        view = finder.findRequiredView(source, R.id.linMenuBottom, "field 'linMenuBottom'");
        target.linMenuBottom = finder.castView(view, R.id.linMenuBottom, "field 'linMenuBottom'");
        view = finder.findRequiredView(source, R.id.linTextFields, "field 'linTextFields'");
        target.linTextFields = finder.castView(view, R.id.linTextFields, "field 'linTextFields'");
        view = finder.findRequiredView(source, R.id.scrollPersonal, "field 'scrollPersonal'");
        target.scrollPersonal = finder.castView(view, R.id.scrollPersonal, "field 'scrollPersonal'");
        // Here the field name differs from the ID. R.id.picker_generic is stored in picker, and
        // the description names the field. An error message therefore shows 'picker', and renaming
        // the ID means changing only the two R.id arguments, not the description.
        view = finder.findRequiredView(source, R.id.picker_generic, "field 'picker'");
        target.picker = finder.castView(view, R.id.picker_generic, "field 'picker'");
        view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
        target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
        view = finder.findRequiredView(source, R.id.linBottom, "field 'linBottom'");
        target.linBottom = finder.castView(view, R.id.linBottom, "field 'linBottom'");
        view = finder.findRequiredView(source, R.id.imgEdit, "field 'imgEdit'");
        target.imgEdit = finder.castView(view, R.id.imgEdit, "field 'imgEdit'");
        view = finder.findRequiredView(source, R.id.prgImage, "field 'prgImage'");
        target.prgImage = finder.castView(view, R.id.prgImage, "field 'prgImage'");
        view = finder.findRequiredView(source, R.id.linEmail, "field 'linEmail'");
        target.linEmail = finder.castView(view, R.id.linEmail, "field 'linEmail'");
        // This view is assigned as a plain View with no castView step. That works only while
        // viewBusineesNo is declared as View or a supertype of it; declaring a narrower type would
        // need a castView call like the other pairs.
        view = finder.findRequiredView(source, R.id.viewBusineesNo, "field 'viewBusineesNo'");
        target.viewBusineesNo = view;
        view = finder.findRequiredView(source, R.id.linBusinessNo, "field 'linBusinessNo'");
        target.linBusinessNo = finder.castView(view, R.id.linBusinessNo, "field 'linBusinessNo'");
        view = finder.findRequiredView(source, R.id.viewCellPhoneNo, "field 'viewCellPhoneNo'");
        target.viewCellPhoneNo = view;
        view = finder.findRequiredView(source, R.id.linCellPhone, "field 'linCellPhone'");
        target.linCellPhone = finder.castView(view, R.id.linCellPhone, "field 'linCellPhone'");
        view = finder.findRequiredView(source, R.id.viewCellHomePhoneNo, "field 'viewCellHomePhoneNo'");
        target.viewCellHomePhoneNo = view;
        view = finder.findRequiredView(source, R.id.linHomePhone, "field 'linHomePhone'");
        target.linHomePhone = finder.castView(view, R.id.linHomePhone, "field 'linHomePhone'");
        view = finder.findRequiredView(source, R.id.viewDateOfBirth, "field 'viewDateOfBirth'");
        target.viewDateOfBirth = view;
        view = finder.findRequiredView(source, R.id.linDateOfBirth, "field 'linDateOfBirth'");
        target.linDateOfBirth = finder.castView(view, R.id.linDateOfBirth, "field 'linDateOfBirth'");
        view = finder.findRequiredView(source, R.id.viewOccupation, "field 'viewOccupation'");
        target.viewOccupation = view;
        view = finder.findRequiredView(source, R.id.linOccupation, "field 'linOccupation'");
        target.linOccupation = finder.castView(view, R.id.linOccupation, "field 'linOccupation'");
        view = finder.findRequiredView(source, R.id.viewGender, "field 'viewGender'");
        target.viewGender = view;
        view = finder.findRequiredView(source, R.id.linGender, "field 'linGender'");
        target.linGender = finder.castView(view, R.id.linGender, "field 'linGender'");
        view = finder.findRequiredView(source, R.id.viewMaritalStatus, "field 'viewMaritalStatus'");
        target.viewMaritalStatus = view;
        // viewLast goes through the same required lookup as the rest. It must exist even though no
        // row fields are bound next to it, or bind stops here before it reaches the employer row
        // that follows.
        view = finder.findRequiredView(source, R.id.viewLast, "field 'viewLast'");
        target.viewLast = view;
        view = finder.findRequiredView(source, R.id.txtLblEmployerName, "field 'txtLblEmployerName'");
        target.txtLblEmployerName = finder.castView(view, R.id.txtLblEmployerName, "field 'txtLblEmployerName'");
        view = finder.findRequiredView(source, R.id.txtEmployerName, "field 'txtEmployerName'");
        target.txtEmployerName = finder.castView(view, R.id.txtEmployerName, "field 'txtEmployerName'");
        view = finder.findRequiredView(source, R.id.linEmployerName, "field 'linEmployerName'");
        target.linEmployerName = finder.castView(view, R.id.linEmployerName, "field 'linEmployerName'");
        view = finder.findRequiredView(source, R.id.viewEmployerName, "field 'viewEmployerName'");
        target.viewEmployerName = view;
        // The two image views for adding an occupation and an employer are bound like any other
        // field. Whatever they do on touch is wired elsewhere, since this method registers no
        // listeners.
        view = finder.findRequiredView(source, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'");
        target.imgAddNewOccupation = finder.castView(view, R.id.imgAddNewOccupation, "field 'imgAddNewOccupation'");
        view = finder.findRequiredView(source, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'");
        target.imgAddNewEmployer = finder.castView(view, R.id.imgAddNewEmployer, "field 'imgAddNewEmployer'");
        view = finder.findRequiredView(source, R.id.txtLblSinceDate, "field 'txtLblSinceDate'");
        target.txtLblSinceDate = finder.castView(view, R.id.txtLblSinceDate, "field 'txtLblSinceDate'");
        view = finder.findRequiredView(source, R.id.txtSinceDate, "field 'txtSinceDate'");
        target.txtSinceDate = finder.castView(view, R.id.txtSinceDate, "field 'txtSinceDate'");
        view = finder.findRequiredView(source, R.id.linDateSince, "field 'linDateSince'");
        target.linDateSince = finder.castView(view, R.id.linDateSince, "field 'linDateSince'");
        view = finder.findRequiredView(source, R.id.viewMemberSince, "field 'viewMemberSince'");
        target.viewMemberSince = view;
        view = finder.findRequiredView(source, R.id.linMaritalStatus, "field 'linMaritalStatus'");
        target.linMaritalStatus = finder.castView(view, R.id.linMaritalStatus, "field 'linMaritalStatus'");
        // relBgColor and relRoot are found by searching under source, just like the leaf views. If
        // source is itself the view with one of these IDs, Android's findViewById also matches the
        // view it is called on, so the lookup still succeeds.
        view = finder.findRequiredView(source, R.id.relBgColor, "field 'relBgColor'");
        target.relBgColor = finder.castView(view, R.id.relBgColor, "field 'relBgColor'");
        view = finder.findRequiredView(source, R.id.relRoot, "field 'relRoot'");
        target.relRoot = finder.castView(view, R.id.relRoot, "field 'relRoot'");
        view = finder.findRequiredView(source, R.id.linScrollParent, "field 'linScrollParent'");
        target.linScrollParent = finder.castView(view, R.id.linScrollParent, "field 'linScrollParent'");
        // The three date pickers follow the same pattern as picker: picker_months, picker_days and
        // picker_years feed pickerMonths, pickerDays and pickerYears. Their descriptions name the
        // fields, so a failure message shows the camel-case field name rather than the underscored
        // ID.
        view = finder.findRequiredView(source, R.id.picker_months, "field 'pickerMonths'");
        target.pickerMonths = finder.castView(view, R.id.picker_months, "field 'pickerMonths'");
        view = finder.findRequiredView(source, R.id.picker_days, "field 'pickerDays'");
        target.pickerDays = finder.castView(view, R.id.picker_days, "field 'pickerDays'");
        view = finder.findRequiredView(source, R.id.picker_years, "field 'pickerYears'");
        target.pickerYears = finder.castView(view, R.id.picker_years, "field 'pickerYears'");
        view = finder.findRequiredView(source, R.id.linDatePicker, "field 'linDatePicker'");
        target.linDatePicker = finder.castView(view, R.id.linDatePicker, "field 'linDatePicker'");
        view = finder.findRequiredView(source, R.id.txtLblDescription, "field 'txtLblDescription'");
        target.txtLblDescription = finder.castView(view, R.id.txtLblDescription, "field 'txtLblDescription'");
        view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
        target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
        view = finder.findRequiredView(source, R.id.edtDescription, "field 'edtDescription'");
        target.edtDescription = finder.castView(view, R.id.edtDescription, "field 'edtDescription'");
        view = finder.findRequiredView(source, R.id.linDescription, "field 'linDescription'");
        target.linDescription = finder.castView(view, R.id.linDescription, "field 'linDescription'");
        view = finder.findRequiredView(source, R.id.viewDescription, "field 'viewDescription'");
        target.viewDescription = view;
        // viewHomePhoneNo and viewCellHomePhoneNo, bound earlier, come from two separate IDs and
        // fill two separate fields. Both must be present in the layout, and clearing one in unbind
        // leaves the other as it is.
        view = finder.findRequiredView(source, R.id.viewHomePhoneNo, "field 'viewHomePhoneNo'");
        target.viewHomePhoneNo = view;
        view = finder.findRequiredView(source, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'");
        target.txtLblFaxPhone = finder.castView(view, R.id.txtLblFaxPhone, "field 'txtLblFaxPhone'");
        view = finder.findRequiredView(source, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'");
        target.txtFaxPhoneNo = finder.castView(view, R.id.txtFaxPhoneNo, "field 'txtFaxPhoneNo'");
        view = finder.findRequiredView(source, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'");
        target.edtFaxPhoneNo = finder.castView(view, R.id.edtFaxPhoneNo, "field 'edtFaxPhoneNo'");
        view = finder.findRequiredView(source, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'");
        target.linFaxPhoneNo = finder.castView(view, R.id.linFaxPhoneNo, "field 'linFaxPhoneNo'");
        view = finder.findRequiredView(source, R.id.viewFaxPhone, "field 'viewFaxPhone'");
        target.viewFaxPhone = view;
        // viewPrefix is bound here, while the other prefix fields come at the very end of the
        // method. Every lookup is independent, so this ordering only decides which fields are
        // already set if a later lookup throws.
        view = finder.findRequiredView(source, R.id.viewPrefix, "field 'viewPrefix'");
        target.viewPrefix = view;
        view = finder.findRequiredView(source, R.id.txtLblSuffix, "field 'txtLblSuffix'");
        target.txtLblSuffix = finder.castView(view, R.id.txtLblSuffix, "field 'txtLblSuffix'");
        view = finder.findRequiredView(source, R.id.txtSuffix, "field 'txtSuffix'");
        target.txtSuffix = finder.castView(view, R.id.txtSuffix, "field 'txtSuffix'");
        view = finder.findRequiredView(source, R.id.linSuffix, "field 'linSuffix'");
        target.linSuffix = finder.castView(view, R.id.linSuffix, "field 'linSuffix'");
        view = finder.findRequiredView(source, R.id.viewSuffix, "field 'viewSuffix'");
        target.viewSuffix = view;
        view = finder.findRequiredView(source, R.id.txtLblPrefix, "field 'txtLblPrefix'");
        target.txtLblPrefix = finder.castView(view, R.id.txtLblPrefix, "field 'txtLblPrefix'");
        view = finder.findRequiredView(source, R.id.txtPrefix, "field 'txtPrefix'");
        target.txtPrefix = finder.castView(view, R.id.txtPrefix, "field 'txtPrefix'");
        // This is the final lookup. If bind returns normally, each of the fields above was
        // assigned a view that passed its required check, and each cast field also passed its type
        // check.
        view = finder.findRequiredView(source, R.id.linPrefix, "field 'linPrefix'");
        target.linPrefix = finder.castView(view, R.id.linPrefix, "field 'linPrefix'");
    }

    /**
     * Sets every field that bind assigns back to null, in the same order. It touches only the
     * fields, not the views, so nothing is removed from the layout and no listener is detached.
     * After it runs, fragment code that reads these fields gets null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        // Nulling the fields releases the fragment's hold on the view tree. While the fragment
        // object lives on, the garbage collector can then reclaim those views.
        target.profilePicture = null;
        target.viewScroll = null;
        target.txtUserName = null;
        target.btnEditProfile = null;
        target.txtLblEmailAddress = null;
        target.txtEmailAddress = null;
        target.edtEmailAddress = null;
        target.txtLblBusiness = null;
        target.txtBusinessNo = null;
        target.edtBusinessNo = null;
        target.txtLblCellPhone = null;
        target.txtCellPhone = null;
        target.edtCellPhone = null;
        target.txtLblHomePhone = null;
        target.txtHomePhoneNo = null;
        target.edtHomePhoneNo = null;
        target.txtLblDateOfBirth = null;
        target.txtDateOfBirth = null;
        target.edtDateOfBirth = null;
        target.txtLblOccupation = null;
        target.txtOccupation = null;
        target.txtLblGender = null;
        target.txtGender = null;
        target.txtLblMeritalStatus = null;
        target.txtMeritalStatus = null;
        target.btnUpdate = null;
        target.btnCancel = null;
        target.linMenuBottom = null;
        target.linTextFields = null;
        target.scrollPersonal = null;
        target.picker = null;
        target.genericSinglePicker = null;
        target.linBottom = null;
        target.imgEdit = null;
        target.prgImage = null;
        target.linEmail = null;
        // The fields that bind stored without castView are cleared exactly like the cast ones.
        // unbind never looks at a field's type.
        target.viewBusineesNo = null;
        target.linBusinessNo = null;
        target.viewCellPhoneNo = null;
        target.linCellPhone = null;
        target.viewCellHomePhoneNo = null;
        target.linHomePhone = null;
        target.viewDateOfBirth = null;
        target.linDateOfBirth = null;
        target.viewOccupation = null;
        target.linOccupation = null;
        target.viewGender = null;
        target.linGender = null;
        target.viewMaritalStatus = null;
        target.viewLast = null;
        target.txtLblEmployerName = null;
        target.txtEmployerName = null;
        target.linEmployerName = null;
        target.viewEmployerName = null;
        target.imgAddNewOccupation = null;
        target.imgAddNewEmployer = null;
        target.txtLblSinceDate = null;
        target.txtSinceDate = null;
        target.linDateSince = null;
        target.viewMemberSince = null;
        // linMaritalStatus is cleared at the same point in the order where bind assigned it, after
        // the member-since fields. Keeping both lists in step makes a field added to one easy to
        // match in the other.
        target.linMaritalStatus = null;
        target.relBgColor = null;
        target.relRoot = null;
        target.linScrollParent = null;
        target.pickerMonths = null;
        target.pickerDays = null;
        target.pickerYears = null;
        target.linDatePicker = null;
        target.txtLblDescription = null;
        target.txtDescription = null;
        target.edtDescription = null;
        target.linDescription = null;
        target.viewDescription = null;
        target.viewHomePhoneNo = null;
        target.txtLblFaxPhone = null;
        target.txtFaxPhoneNo = null;
        target.edtFaxPhoneNo = null;
        target.linFaxPhoneNo = null;
        target.viewFaxPhone = null;
        target.viewPrefix = null;
        target.txtLblSuffix = null;
        target.txtSuffix = null;
        target.linSuffix = null;
        target.viewSuffix = null;
        target.txtLblPrefix = null;
        target.txtPrefix = null;
        // This is the last field to clear. A field added to bind also needs a line in this list,
        // or it would keep its old view after unbind.
        target.linPrefix = null;
    }
}
