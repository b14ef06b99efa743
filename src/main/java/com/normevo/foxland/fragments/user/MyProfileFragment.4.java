package com.normevo.foxland.fragments.user;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.UserInfoList;
import com.normevo.foxland.model.member.AddressDetailProperties;
import com.normevo.foxland.utils.UIHelper;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.MyProfileFamilyBinder;
import java.util.ArrayList;

public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
		ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack
{

	private enum TabType
	{PROFILE, FAMILY, ADDRESS, EDIT_PROFILE, COMMITTEES,EDUCATION}

	@Bind(R.id.listUserInfo)
	ScrollListenerListView listUserInfo;
	@Bind(R.id.listUserFamilyMember)
	ScrollListenerListView listUserFamilyMember;
	@Bind(R.id.txtFamilyTab)
	AnyTextView txtFamilyTab;
	@Bind(R.id.linPrefix)
	LinearLayout linPrefix;
	@Bind(R.id.linSuffix)
	LinearLayout linSuffix;
	@Bind(R.id.linDateOfBirth)
	LinearLayout linDateOfBirth;
	@Bind(R.id.txtEmailAddress)
	AnyTextView txtEmailAddress;
	@Bind(R.id.edtEmailAddress)
	AnyEditTextView edtEmailAddress;
	@Bind(R.id.linEmailAddress)
	LinearLayout linEmailAddress;
	@Bind(R.id.txtMeritalStatus)
	AnyTextView txtMeritalStatus;
	@Bind(R.id.linMaritalStatus)
	LinearLayout linMaritalStatus;
	@Bind(R.id.txtGender)
	AnyTextView txtGender;
	@Bind(R.id.linGender)
	LinearLayout linGender;
	@Bind(R.id.txtCellPhone)
	AnyTextView txtCellPhone;
	@Bind(R.id.edtCellPhone)
	AnyEditTextView edtCellPhone;
	@Bind(R.id.linCellPhoneNo)
	LinearLayout linCellPhoneNo;
	@Bind(R.id.txtHomePhoneNo)
	AnyTextView txtHomePhoneNo;
	@Bind(R.id.edtHomePhoneNo)
	AnyEditTextView edtHomePhoneNo;
	@Bind(R.id.linHomePhoneNo)
	LinearLayout linHomePhoneNo;
	@Bind(R.id.txtBusinessNo)
	AnyTextView txtBusinessNo;
	@Bind(R.id.edtBusinessNo)
	AnyEditTextView edtBusinessNo;
	@Bind(R.id.linBussinessPhoneNo)
	LinearLayout linBussinessPhoneNo;
	@Bind(R.id.txtEmployerName)
	AnyTextView txtEmployerName;
	@Bind(R.id.linEmployerName)
	LinearLayout linEmployerName;
	@Bind(R.id.txtFaxPhoneNo)
	AnyTextView txtFaxPhoneNo;
	@Bind(R.id.edtFaxPhoneNo)
	AnyEditTextView edtFaxPhoneNo;
	@Bind(R.id.linFaxPhoneNo)
	LinearLayout linFaxPhoneNo;
	@Bind(R.id.linOccupation)
	LinearLayout linOccupation;
	@Bind(R.id.txtDescription)
	AnyTextView txtDescription;
	@Bind(R.id.edtDescription)
	AnyEditTextView edtDescription;
	@Bind(R.id.linDescription)
	LinearLayout linDescription;
	@Bind(R.id.txtMemberStatus)
	AnyTextView txtMemberStatus;
	@Bind(R.id.linMemberStatus)
	LinearLayout linMemberStatus;
	@Bind(R.id.txtDateOfBirth)
	AnyTextView txtDateOfBirth;
	@Bind(R.id.relDependants)
	RelativeLayout relDependants;
	@Bind(R.id.profilePicture)
	RoundedImageView profilePicture;
	@Bind(R.id.profilePictureRoaster)
	RoundedImageView profilePictureRoaster;
	@Bind(R.id.relAddress)
	RelativeLayout relAddress;
	@Bind(R.id.linDateSince)
	LinearLayout linDateSince;
	@Bind(R.id.viewAddress)
	View viewAddress;
	@Bind(R.id.linAddress)
	LinearLayout linAddress;
	@Bind(R.id.viewDependants)
	View viewDependants;
	@Bind(R.id.txtLblCellPhone)
	AnyTextView txtLblCellPhone;
	@Bind(R.id.txtMemberInfo)
	AnyTextView txtMemberInfo;
	@Bind(R.id.txtMemberId)
	AnyTextView txtMemberId;

	@Bind(R.id.linProfile)
	LinearLayout linProfile;

	@Bind(R.id.linRoasterProfile)
	LinearLayout linRoasterProfile;
	@Bind(R.id.btnEditProfile)
	AnyTextView btnEditProfile;

    AddressDetailProperties addressDetailProperties;

	private Employer selectedEmployer;
	private MemberPart selectedPrefix;
	private MemberPart selectedSuffix;
	private String selectedGender;
	private String selectedMaritalStatus;
	private Occupation selectedOccupation;

	private boolean fromRoaster;

	private ArrayListAdapter<UserInfoList> adapter;
	private ArrayListAdapter<Member> adapterFamilyMembers;

	private MemberManager memberManager;

	private MemberProfileProperties profileProperties;
	private MemberProfileProperties profilePropertiesLocal;

	private void getAddressDetailProperties(int memberId)
	{
		// The roster flag picks which member source the server is asked for, so the same member id
		// can return different data.
		int memberSource = fromRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
		showLoader();
		memberManager.getAddressDetailProperties(memberId,
				memberSource,
				new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The loader is hidden before the validity check so it is dismissed on
                        // failure too. An invalid response leaves addressDetailProperties as it
                        // was.
                        hideLoader();
                        if(response.isValid()){
                            addressDetailProperties = (AddressDetailProperties) response.getResponse();
                        }
                    }
                });
	}


	private void getMemberAddresses(int memberId)
	{
		int memberSource = fromRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
		showLoader();
		memberManager.getAddressList(memberId,
				memberSource,
				new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The loader is hidden whether or not the response is valid. On an invalid
                        // response the stored addresses are not replaced.
                        hideLoader();
                        if(response.isValid()){
                            setAddresses((ArrayList) response.getResponse());
                            // The list is stored first and then read back through getAddresses, so
                            // handleAddresses sees exactly what was stored.
                            handleAddresses(getAddresses());
                        }
                    }
                });
	}

	private void loadDependants(ArrayList<Member> members){
		// A null or empty list hides the dependants section but does not clear the adapter, so
		// earlier entries stay in it, just out of view.
		if (members != null && members.size() > 0){
			adapterFamilyMembers.clearList();
			adapterFamilyMembers.addAll(members);
		}
		else{
			hideDependants();
		}
	}


	private void hideDependants(){
		txtFamilyTab.setVisibility(View.GONE);
		relDependants.setVisibility(View.GONE);
		viewDependants.setVisibility(View.GONE);
	}

	private void hideAddress(){
		viewAddress.setVisibility(View.GONE);
		relAddress.setVisibility(View.GONE);
		linAddress.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);

	}

	private void loadViews()
	{
		listUserInfo.setAdapter(adapter);
		// deep copy of the properties so dependents can be shown read-only
		String properties = new Gson().toJson(profileProperties);
		profilePropertiesLocal = new Gson().fromJson(properties, MemberProfileProperties.class);

		// Gson turns a null profileProperties into the JSON "null" and reads that back as null. In
		// that case no family adapter is created, and loadUserInfo fails on its first property
		// read.
		if (profilePropertiesLocal != null) {
			profilePropertiesLocal.setEditDependents(false);
			// The family adapter is built only once. Later calls to loadViews keep the binder tied
			// to the profilePropertiesLocal copy taken the first time.
			if (adapterFamilyMembers == null){
				adapterFamilyMembers = new ArrayListAdapter<Member>(getActivity(), new ArrayList<Member>(), new MyProfileFamilyBinder(
						getActivity(), MyProfileFragment.this, true,profilePropertiesLocal));
				listUserFamilyMember.setAdapter(adapterFamilyMembers);
			}
		}
		// The PROFILE tab is selected before the fields are filled, so loadUserInfo's hiding of
		// sections applies on top of the tab state.
		handleTabExtended(TabType.PROFILE);
		loadUserInfo(getMember(), profileProperties);
	}


	private void loadUserInfo(final MemberDetails member,MemberProfileProperties profileProperties)
	{

		try {
			// Tabs are switched to images only when the committee or the education tab is enabled.
			if (profileProperties.isShowMemberCommittee()  || profileProperties.isShowMemberEducation()){
				convertTabsToImages(profileProperties);
			}

			txtFamilyTab.setText((profileProperties.getDependentLabel())  );


			if (!profileProperties.isShowDependents()){
				hideDependants();
			}

			if (!profileProperties.isShowAddress()){
				hideAddress();
			}

			// With no member, only the section-level hiding above is applied and every field keeps
			// its layout default.
			if (member != null)
			{
                applyEditButton();
				// Only one header layout is shown: the own-profile one or the roster one. The
				// picture, the name and later rows depend on this choice.
				if (isFromProfile()) {
					linProfile.setVisibility(View.VISIBLE);
					linRoasterProfile.setVisibility(View.GONE);
					if (profileProperties.isShowPicture()) {
						if (member.getPictureImage()!=null) {
							ImageLoader.getInstance().displayImage(member.getPictureImage().getImageInfo(), profilePicture);
						}else {
							ImageLoader.getInstance().displayImage("drawable://2130837812", profilePicture);
						}
					}else {
						ImageLoader.getInstance().displayImage("drawable://2130837812", profilePicture);
					}

				}else{
					linRoasterProfile.setVisibility(View.VISIBLE);
					linProfile.setVisibility(View.GONE);
					if (profileProperties.isShowPicture()) {
						if (member.getPictureImage()!=null) {
							linRoasterProfile.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(member.getPictureImage().getImageInfo(), profilePictureRoaster);
						}else {
							ImageLoader.getInstance().displayImage("drawable://2130837812", profilePictureRoaster);
						}
					}else {
						ImageLoader.getInstance().displayImage("drawable://2130837812", profilePictureRoaster);
					}
				}

				// The edit button is hidden only when both profile editing and image editing are
				// off. INVISIBLE keeps its space in the layout.
				if (!profileProperties.isEditProfile() && !profileProperties.isEditProfileImage()){
					btnEditProfile.setVisibility(View.INVISIBLE);
				}else{
					btnEditProfile.setVisibility(View.VISIBLE);
				}

				if (isFromProfile()) {
					if (profileProperties.isShowName()) {
						txtUserName.setText(member.getOnlineName());
					}else{
						txtUserName.setVisibility(View.GONE);
					}
				}else{
					if (profileProperties.isShowName()) {
						txtUserNameRoaser.setText(member.getOnlineName());
					}else{
						txtUserNameRoaser.setVisibility(View.GONE);
					}
				}


				if (profileProperties.isShowDateOfBirth())
				{
					populateDatePicker();
					// The year is dropped only in the roster view with the year hidden; the own
					// profile always shows it. For example, 03/15/1980 shows as "Mar 15" instead
					// of "Mar 15, 1980".
					if (!isFromProfile() && !profileProperties.isShowYearDOB()){
						txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy",
								"MMM dd"));
					}else {
						txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy",
								"MMM dd, yyyy"));
					}

				}
				else{
					linDateOfBirth.setVisibility(View.GONE);
					viewDateOfBirth.setVisibility(View.GONE);
				}

				// The full since-date row appears only in the roster view. The header line below
				// shows just the year in both views, for example "Member Since 2004".
				if (!isFromProfile() && profileProperties.isShowSinceDate())
				{
					linDateSince.setVisibility(View.VISIBLE);
					txtSinceDate.setText(Utilities.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy",
							"MMM dd, yyyy"));
				}
				if (profileProperties.isShowSinceDate()){
					txtMemberInfo.setText("Member Since " + UIHelper.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy",
							"yyyy"));
				}else {
					txtMemberInfo.setVisibility(View.GONE);
				}

				// The member number is always written here; it is hidden further down when
				// isShowMemberNumber is off.
				txtMemberId.setText("Member No. " + member.getMemberNumber());

				if (profileProperties.isShowMemberType()){
					txtTypeName.setText("Category " + member.getMemberTypeName());
				}else{
					txtTypeName.setVisibility(View.GONE);
				}
				if (profileProperties.isShowMemberDescription()) {
					edtDescription.setText(member.getMemberDescription());
					txtDescription.setText(member.getMemberDescription());
					Utilities.applyMarquee(txtDescription);
				}
				else {
					linDescription.setVisibility(View.GONE);
					viewEmailAddress.setVisibility(View.GONE);
				}

				if (profileProperties.isShowFax()) {
					edtFaxPhoneNo.setText(member.getFaxPhone());
					txtFaxPhoneNo.setText(Utilities.getSpannableString(member.getFaxPhone()));
					Utilities.applyMarquee(txtFaxPhoneNo);
				}
				else {
					linFaxPhoneNo.setVisibility(View.GONE);
					viewFaxPhone.setVisibility(View.GONE);
				}
				if (profileProperties.isShowEmployer())
				{
					txtEmployerName.setText(member.getEmployerName());
					Utilities.applyMarquee(txtEmployerName);
					if (member.getEmployerName() != null){
                        selectedEmployer = new Employer(member.getEmployerId(), member.getEmployerName());
					}
				}
				else{
					linEmployerName.setVisibility(View.GONE);
					viewEmployerName.setVisibility(View.GONE);
				}
				if (profileProperties.isShowPrefix()){
					txtPrefix.setText(member.getPrefixName());
					Utilities.applyMarquee(txtPrefix);
					if (member.getPrefix() != null) {
						// getPrefix must hold an integer string, because parseInt throws otherwise
						// and the outer catch skips every later field.
						selectedPrefix = new MemberPart(Integer.parseInt(member.getPrefix()), member.getPrefixName());
					}
				}
				else{
					linPrefix.setVisibility(View.GONE);
					viewPrefix.setVisibility(View.GONE);
				}
				if (profileProperties.isShowSuffix()){
					txtSuffix.setText(member.getSuffixName());
					Utilities.applyMarquee(txtSuffix);
					if (member.getSuffix() != null) {
						selectedSuffix = new MemberPart(Integer.parseInt(member.getSuffix()), member.getSuffixName());
					}
				}
				else{
					linSuffix.setVisibility(View.GONE);
					viewSuffix.setVisibility(View.GONE);
				}

				if (profileProperties.isShowMemberStatus()) {
					txtMemberStatus.setText(member.getMemberStatus());

					Utilities.applyMarquee(txtMemberStatus);
				}
				else {
					linMemberStatus.setVisibility(View.GONE);
					viewMemberStatus.setVisibility(View.GONE);
				}


				if (profileProperties.isShowEmail()){
					edtEmailAddress.setText(member.getEmail());
					txtEmailAddress.setText(Utilities.getSpannableString(member.getEmail()));
					Utilities.applyMarquee(txtEmailAddress);
				}
				else{
					linEmailAddress.setVisibility(View.GONE);
					viewEmailAddress.setVisibility(View.GONE);
				}
				if (profileProperties.isShowBusinessPhone())
				{
					// Dashes are removed first, so the edit field holds bare digits and only the
					// display text is reformatted. For example, 555-123-4567 goes into the edit
					// field as 5551234567. A null or empty number clears both views.
					if (member.getBusinessPhone() != null && !member.getBusinessPhone().isEmpty()) {
						String businessNo = member.getBusinessPhone().replaceAll("-", "");
						edtBusinessNo.setText(businessNo);
						String formmattedNo = Utilities.getFormattedPhoneNo(businessNo);
						txtBusinessNo.setText(Utilities.getSpannableString(formmattedNo));
					}else {
						edtBusinessNo.setText("");
						txtBusinessNo.setText("");
					}
					Utilities.applyMarquee(txtBusinessNo);
				}
				else{
					linBussinessPhoneNo.setVisibility(View.GONE);
					viewBusineesNo.setVisibility(View.GONE);
				}
				if (profileProperties.isShowCellPhone())
				{
					// The cell phone label from settings is used only when it is non-empty;
					// otherwise the layout's own label stays.
					if (prefHelper.getSettingsConfiguration()!= null && prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null
						&& !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty())
					{
						txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
					}
					if (member.getCellPhone() != null && !member.getCellPhone().isEmpty())
					{
						String number = member.getCellPhone().replaceAll("-", "");
						edtCellPhone.setText(number);
						String formmattedCellNo = Utilities.getFormattedPhoneNo(number);
						txtCellPhone.setText(Utilities.getSpannableString(formmattedCellNo));
					}else {
						edtCellPhone.setText("");
						txtCellPhone.setText(Utilities.getSpannableString(""));
					}
					Utilities.applyMarquee(txtCellPhone);
				}else
				{
					linCellPhoneNo.setVisibility(View.GONE);
					viewCellPhoneNo.setVisibility(View.GONE);
				}
				if (profileProperties.isShowHomePhone())
				{
					if (member.getHomePhone() != null && !member.getHomePhone().isEmpty()) {
						String homeNo = member.getHomePhone().replaceAll("-", "");
						edtHomePhoneNo.setText(homeNo);
						String formmattedPhoneNo = Utilities.getFormattedPhoneNo(homeNo);
						txtHomePhoneNo.setText(Utilities.getSpannableString(formmattedPhoneNo));
					}else {
						edtHomePhoneNo.setText("");
						txtHomePhoneNo.setText("");
					}
					Utilities.applyMarquee(txtHomePhoneNo);
				}else {
					linHomePhoneNo.setVisibility(View.GONE);
					viewHomePhoneNo.setVisibility(View.GONE);
				}
				if (profileProperties.isShowOccupation()){
					txtOccupation.setText(member.getOccupationName());
					// Here the occupation is parsed only when the occupations list is loaded and
					// the code is non-empty.
					if(getOccupations()!=null && member.getOccupation() != null && !member.getOccupation().isEmpty()){

						selectedOccupation = new Occupation(Integer.parseInt(member.getOccupation()), member.getOccupationName());
					}
				}else {
					linOccupation.setVisibility(View.GONE);
					viewOccupation.setVisibility(View.GONE);
				}
				if (profileProperties.isShowGender())
				{
					txtGender.setText(member.getGender());
					selectedGender = member.getGender();
				}else
				{
					linGender.setVisibility(View.GONE);
					viewGender.setVisibility(View.GONE);
				}
				if (profileProperties.isShowMaritalStatus())
				{
					txtMeritalStatus.setText(member.getMaritalStatus());
					selectedMaritalStatus = member.getMaritalStatus();
				}else
				{
					linMaritalStatus.setVisibility(View.GONE);
					viewMaritalStatus.setVisibility(View.GONE);
				}
				if (!profileProperties.isShowMemberNumber()){
					txtMemberId.setVisibility(View.GONE);
				}
				// This pass runs again and overwrites selectedOccupation whenever the name is
				// non-null. It parses the code without checking it for null or empty.
				if (profileProperties.isShowOccupation()) {
					txtOccupation.setText(member.getOccupationName());
					if (member.getOccupationName() != null) {
						selectedOccupation = new Occupation(Integer.parseInt(member.getOccupation()), member.getOccupationName());
					}
				}else {
					linOccupation.setVisibility(View.GONE);
					viewOccupation.setVisibility(View.GONE);
				}
				if (profileProperties.isShowGender())
				{
					txtGender.setText(member.getGender());
					selectedGender = member.getGender();
				}else{
					linGender.setVisibility(View.GONE);
					viewGender.setVisibility(View.GONE);
				}
				// Click listeners are attached last, so they are set only when a member is present
				// and nothing above threw.
				txtCellPhone.setOnClickListener(this);
				txtBusinessNo.setOnClickListener(this);
				txtHomePhoneNo.setOnClickListener(this);

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
