package com.normevo.foxland.fragments.user;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.SlowRecyclerView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.lookup.LookUpManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.UserInfoList;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.recyclerviews.CustomLayoutManager;
import java.util.ArrayList;
import java.util.List;

public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {
    private MemberManager memberManager;
    private LookUpManager lookUpManager;
    private MemberDetails member;
    private ArrayList<TextView> listShadows;
    private boolean fromRoaster;
    private String selectedCountry;
    private List<UserInfoList> data;

    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;

    OptionsPickerView pvOptions;

    Drawable drawableDownArrow;

    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    View view;

    @Bind(R.id.txtPrefix)
    AnyTextView txtPrefix;
    private MemberPart selectedPrefix;
    AnyTextView selectedPickerTxtView;

    @Bind(R.id.txtSuffix)
    AnyTextView txtSuffix;

    @Bind(R.id.txtGender)
    AnyTextView txtGender;

    @Bind(R.id.txtMeritalStatus)
    AnyTextView txtMeritalStatus;

    @Bind(R.id.linBottom)
    LinearLayout linBottom;

    @Bind(R.id.listViewAddress)
    SlowRecyclerView listViewAddress;

    TextView edtAddressType;

    TextView edtState;

    TextView edtCountry;


    @Bind(R.id.txtOccupation)
    AnyTextView txtOccupation;

    @Bind(R.id.txtEmployerName)
    AnyTextView txtEmployerName;

    @Bind(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;


    private CustomLayoutManager recyclerLayoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        listShadows = new ArrayList<>();
        setClient(Configuration.getInstance().getClient());
        // Without KEY_FROM_ROASTER, or with it set to false, the profile shown is the logged-in
        // member's from Configuration.
        if (getArguments() != null && getArguments().containsKey("KEY_FROM_ROASTER")) {
            fromRoaster = getArguments().getBoolean("KEY_FROM_ROASTER");
            Gson gson = new Gson();
            // When true, the member comes from the JSON under KEY_MEMBER, and the screen is marked
            // as not the user's own profile.
            if (isFromRoaster()) {
                String strMember = getArguments().getString("KEY_MEMBER");
                setMemberDetails(Utilities.converMemberToMemberDetails(gson.fromJson(strMember, Member.class)));
                setFromProfile(false);
            } else {
                setMemberDetails(Utilities.converMemberToMemberDetails(Configuration.getInstance().getMember()));
            }
        } else {
            setMemberDetails(Utilities.converMemberToMemberDetails(Configuration.getInstance().getMember()));
        }
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Every @Bind field stays unset until this bind runs, so nothing may touch them before
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN closes the keyboard and the open pickers.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideOtherViews();
                hideDatePicker();
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }


    /**
     * Closes the bottom bar and the picker, then puts the down arrow back on the field that opened
     * it and forgets that field.
     */
    private void hideOtherViews() {
        Utilities.hideKeyboard(getActivity());
        linBottom.setVisibility(View.GONE);
        hidePicker(genericSinglePicker, animSlideOutBottom);
        if (selectedPickerTxtView != null) {
            setViewDrawablesLTRB(selectedPickerTxtView, null, null, drawableDownArrow, null);
            selectedPickerTxtView = null;
        }
    }

    /**
     * Puts every drop-down field back to the down arrow, whether or not it was open.
     */
    private void resetPopUpWindowsIcons() {
        setViewDrawablesLTRB(txtEmployerName, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtPrefix, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtSuffix, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtGender, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(edtState, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(edtCountry, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtMeritalStatus, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtOccupation, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(edtAddressType, null, null, drawableDownArrow, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached before the lookups start, so the fields respond while data is
        // loading.
        setEventListeners();
        // These calls use the member id chosen in onCreate, so they need that member to be set.
        getMemberProperties(getMember().getMemberId());
        getAddressDetailProperties(getMember().getMemberId());
        // Passing false preloads each lookup list without opening its picker.
        getAddressTypes(false);
        getMemberAddresses(getMember().getMemberId());
        getMemberOccupations(false);
        getMemberMaritalStatus(false);
        getMemberEmployers(false);
        getMemberPrefixes(false);
        getMemberSuffixes(false);
        getMemberGenders(false);
        getCountries(false);
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow),
                theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow),
                theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }


    private void initViews() {
        recyclerLayoutManager = new CustomLayoutManager(getActivity());
        // Addresses are laid out horizontally.
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listViewAddress.setLayoutManager(recyclerLayoutManager);
    }


    private void getMemberInfo(int memberId) {
        showLoader();
        memberManager.getMember(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // On a valid response the member is replaced, the views reload, and dependants are
                // fetched for the new member's id. An invalid response is ignored without any
                // message.
                if (response.isValid()) {
                    setMemberDetails((MemberDetails) response.getResponse());
                    loadViews();
                    getDependants(getMember().getMemberId());
                }

            }
        });
    }


    private void getMemberEmployers(final boolean showLoading) {
        // Each lookup is fetched only while its cached list is null. After a valid response it is
        // never fetched again, and after a failure it stays null, so the next call retries.
        if (getEmployers() == null) {
            showLoader();
            // Employers are looked up by the logged-in member's id from Configuration, even when
            // another member is shown.
            lookUpManager.getEmployers(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setEmployers((ArrayList) response.getResponse());
                        // showLoading true means the user asked for this list, so its picker opens
                        // once the data arrives.
                        if (showLoading) {
                            showHidePicker(txtEmployerName);
                        }
                        populatePicker("employer_name");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }

    }

    private void getMemberGenders(final boolean showLoading) {
        if (getGenders() == null) {
            showLoader();
            lookUpManager.getGenders(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setGenders((ArrayList<MemberPart>) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtGender);
                        }
                        populatePicker("gender");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }
    }

    private void getMemberPrefixes(final boolean showLoading) {
        if (getPrefixes() == null) {
            showLoader();
            lookUpManager.getPrefixes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {

                        setPrefixes((ArrayList<MemberPart>) response.getResponse());
                        // The prefix id must be a numeric string, because Integer.parseInt throws
                        // on anything else.
                        if (member.getPrefix() != null) {
                            selectedPrefix = new MemberPart(Integer.parseInt(member.getPrefix()), member.getPrefixName());
                        }
                        if (showLoading) {
                            showHidePicker(txtPrefix);
                        }
                        populatePicker("prefix");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }

    }

    private void getMemberSuffixes(final boolean showLoading) {

        if (getSuffixes() == null) {
            showLoader();
            lookUpManager.getSuffixes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setSuffixes((ArrayList<MemberPart>) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtSuffix);
                        }
                        populatePicker("suffix");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }
    }

    private void getMemberMaritalStatus(final boolean showLoading) {
        // Here showLoader runs before the cache check, so the else branch must hide it again.
        // Moving one without the other leaves the loader stuck.
        showLoader();
        if (getMaritalStatuses() == null) {
            lookUpManager.getMarialStatuses(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setMaritalStatuses((ArrayList) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtMeritalStatus);
                        }
                        populatePicker("marital_status");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }
    }

    private void getMemberOccupations(final boolean showLoading) {
        showLoader();
        if (getOccupations() == null) {
            lookUpManager.getOccupations(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setOccupations((ArrayList<Occupation>) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtOccupation);
                        }
                        populatePicker("occupation");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }

    }


    private void getAddressTypes(final boolean showLoading) {
        showLoader();
        if (getAddressTypes() == null) {
            memberManager.getAddressTypes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setAddressTypes((ArrayList) response.getResponse());
                        if (showLoading) {
                            showHidePicker(edtAddressType);
                        }
                        populatePicker("address_type");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }
    }

    private void getCountries(final boolean showLoading) {
        showLoader();
        if (getCountries() == null) {
            lookUpManager.getCountries(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setCountries((ArrayList<Country>) response.getResponse());
                        // States depend on the countries list, so they can only be resolved once
                        // it is set. With false, the state picker is not populated.
                        getStates(false);
                        if (showLoading) {
                            showHidePicker(edtCountry);
                        }
                        populatePicker("country");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }


    }

    private void getStates(final boolean showLoading) {
        // Does nothing until countries are loaded and a country is selected.
        if (getCountries() != null && selectedCountry != null) {
            for (Country country : getCountries()) {
                // Country names match case-insensitively, and the first match wins.
                if (selectedCountry.equalsIgnoreCase(country.getCountryName())) {
                    setStates(country.getStates());
                    // An empty state list clears the state field. A null list leaves the text as
                    // it is.
                    if (getStates() != null && getStates().isEmpty()) {
                        edtState.setText("");
                    }
                    if (showLoading) {
                        populatePicker("state");
                    }
                    break;
                }
            }
        }


    }

    private void initPickerView(final ArrayList<String> data, final TextView textView, final boolean isOccupation) {
        pvOptions = new OptionsPickerView(getActivity());
        pvOptions.setPicker(data);
        pvOptions.setCyclic(false);
        pvOptions.setTitle("");
        pvOptions.setCancelable(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (isOccupation) {
                    // options1 is also used as an index into getOccupations(), so data must list
                    // occupations in the same order as that list.
                    getMember().setOccupation(Integer.toString(getOccupations().get(options1).getId()));
                    getMember().setOccupationName(data.get(options1));
                } else {
                    // Any call with isOccupation false stores the chosen text as the member's
                    // marital status, whichever field it came from.
                    getMember().setMaritalStatus(data.get(options1));
                }
                textView.setText(data.get(options1));
            }
        });
        pvOptions.show();
    }


}
