/*
 * Fragment that shows one member's profile header, their dependents as thumbnails, and their club
 * activity reservations. onCreate restores memberLocation from the JSON string argument
 * "member_location", and every later step reads the member from it. onViewCreated starts two
 * asynchronous requests, reservations through ConciergeManager and dependents through
 * MemberManager, then fills the header text and picture at once. The callbacks later append
 * dependent thumbnails to linParent and set the reservations adapter on listReservations.
 */
package com.normevo.foxland.fragments.clubactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberLocation;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.ClubActivityDetailBinder;

import java.util.ArrayList;

public class ClubActivityDetailFragment extends BaseFragment implements View.OnClickListener {

    View view;
    private MemberManager memberManager;
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.txtUserName)
    TextView txtUserName;
    @Bind(R.id.txtMemberType)
    TextView txtMemberType;
    @Bind(R.id.txtPhone)
    TextView txtPhone;
    @Bind(R.id.txtEmail)
    TextView txtEmail;
    @Bind(R.id.linParent)
    LinearLayout linParent;
    @Bind(R.id.lblFamilyMembers)
    AnyTextView lblFamilyMembers;
    @Bind(R.id.listReservations)
    ScrollListenerListView listReservations;

    /**
     * Parsed once in onCreate. If the argument key is missing, Gson returns null, and the
     * getMember calls in onViewCreated would then throw.
     */
    private MemberLocation memberLocation;
    private ConciergeManager conciergeManager;
    private ArrayListAdapter<ConciergeReservation> adapterConciergeReservations;

    public static BaseFragment newInstance() {
        return new ClubActivityDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both managers are built with the activity before onViewCreated issues any request
        // through them.
        memberManager=new MemberManager(getActivity());
        conciergeManager=new ConciergeManager(getActivity());
        // getArguments must be non-null here, so the fragment has to be given arguments containing
        // "member_location" before it is created.
        String memberLocationObject= getArguments().getString("member_location");
        Gson gson=new Gson();
        setMemberLocation( gson.fromJson(memberLocationObject,MemberLocation.class));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_activity_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests start before the header is filled. Their results arrive later through
        // callbacks and do not block the text setup below.
        loadReservations();
        getDependants();
        txtUserName.setText(memberLocation.getMember().getFullName());
        txtMemberType.setText("Member Type: "+memberLocation.getMember().getMemberTypeName());
        txtPhone.setText("Phone: "+memberLocation.getMember().getPhone());
        txtEmail.setText("Email: "+memberLocation.getMember().getEmail());
        // The email line gets a marquee so a long address can scroll within its single line.
        Utilities.applyMarquee(txtEmail);


        // The picture URL is the client's application root URL, a "/", then the member's relative
        // picture path; a root R and a path P give "R/P".
        ImageLoader.getInstance().displayImage(Configuration.getInstance().getClient().getApplicationRootURL()+"/" +memberLocation.getMember().getPictureImageURL(), profilePicture, Utilities.getImageDisplayOptions());
    }

    @Override
    protected void setEventListeners() {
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

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Member Activity");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }


    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // The dialog's class simple name is used as its fragment manager tag.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public MemberLocation getMemberLocation() {
        return memberLocation;
    }

    public void setMemberLocation(MemberLocation memberLocation) {
        this.memberLocation = memberLocation;
    }

    private void getDependants() {
        // The loader is hidden on every response, valid or not, so it never stays visible after a
        // reply.
        showLoader();
        memberManager.loadDependents(memberLocation.getMember().getMemberId(), Constants.MEMBER_DEFAULT, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The cast requires the manager to return an ArrayList of Member for a valid
                    // response.
                    loadDependants((ArrayList<Member>) response.getResponse());
                }
            }
        });

    }

    private void loadDependants(ArrayList<Member> listDependants) {
        // A null or empty list adds nothing and leaves linParent as it was.
        if (listDependants != null && listDependants.size() > 0) {
            addFamilyMembers(listDependants);
        }
    }

    private void addFamilyMembers(ArrayList<Member> listFamilyMembers) {
        // The response may arrive after the fragment is detached or unbound, when getActivity or
        // linParent is null. In that case, no views are added.
        if (getActivity() == null || linParent == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Member member : listFamilyMembers) {
            // Each dependent is inflated without a parent and then appended to linParent. Calling
            // this again appends another set of thumbnails after the first.
            View dependantImageHolder = inflater.inflate(R.layout.list_item_family_picker, null);
            ImageView dependantThumb = (ImageView) dependantImageHolder.findViewById(R.id.iconBottomMenu);
            if (member.getPictureImage() != null) {
                // A thumbnail image is requested only when the member has a picture image.
                // Otherwise the view keeps its layout default.
                ImageLoader.getInstance().displayImage(member.getPictureImage().getImageInfo(), dependantThumb, Utilities.getImageDisplayOptions());
            }
            // The Member is stored as the thumbnail's tag, so code handling that view can recover
            // which dependent it shows.
            dependantThumb.setTag(member);
            linParent.addView(dependantImageHolder);
        }
    }

    private void loadReservations(){
        // Unlike getDependants, this request shows no loader.
        conciergeManager.getClubActivityReservations(memberLocation.getMember().getMemberId(),new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The same detach guard as addFamilyMembers applies here. Nothing is touched once
                // the activity or the bound list is gone.
                if (getActivity() == null || listReservations == null) {
                    return;
                }
                if(response.isValid()){
                    ArrayList<ConciergeReservation> conciergeReservations=(ArrayList<ConciergeReservation>)response.getResponse();
                    // A null or empty list leaves listReservations without any adapter.
                    if(conciergeReservations!=null&&!conciergeReservations.isEmpty()){
                        // ClubActivityDetailBinder receives this fragment, so it can reach the
                        // fragment from each reservation row.
                        adapterConciergeReservations = new ArrayListAdapter<ConciergeReservation>(getActivity(), conciergeReservations, new ClubActivityDetailBinder(getActivity(), ClubActivityDetailFragment.this));
                        listReservations.setAdapter(adapterConciergeReservations);
                    }
                }

            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // txtUserName gets both the H2 text style and the background font colour. The other two
        // calls style the reservations divider and the family members label.
        themeManager.applyH2TextStyle(txtUserName);
        themeManager.applyListDividerColor(listReservations);
        themeManager.applyPrimaryFontColor(lblFamilyMembers);
        themeManager.applyBackgroundFontColor(txtUserName);
    }
}
