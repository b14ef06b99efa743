/*
 * Shows a member check-in screen with the member's picture, name, club name, the current date and
 * up to three text lines taken from the member's preferences, plus controls to check in or
 * dismiss. onCreateView inflates the layout and binds the views, and onViewCreated then fills
 * them. The preferences come from the main activity's cache, or are fetched from the server and
 * stored there. Checking in sends the member id and the stored beacon id. A valid reply opens an
 * info dialog whose confirmation clears the check-in notification and goes back. The top bar is
 * hidden through setCustomTopBar and made visible again in onDestroy.
 */
package com.normevo.foxland.fragments.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.firebase.crash.FirebaseCrash;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberPreferences;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

public class MemberCheckInFragment extends BaseFragment implements View.OnClickListener {

    View mView;
    @Bind(R.id.txtCheckInInfo)
    AnyTextView txtCheckInInfo;
    @Bind(R.id.imgCross)
    ImageView imgCross;
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.imgEdit)
    ImageView imgEdit;
    @Bind(R.id.prgImage)
    ProgressBar prgImage;
    @Bind(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @Bind(R.id.txtUserName)
    AnyTextView txtUserName;
    @Bind(R.id.txtLine1)
    AnyTextView txtLine1;
    @Bind(R.id.txtLine2)
    AnyTextView txtLine2;
    @Bind(R.id.txtLine3)
    AnyTextView txtLine3;
    @Bind(R.id.txtLine4)
    AnyTextView txtLine4;
    @Bind(R.id.linTop)
    LinearLayout linTop;
    @Bind(R.id.linContent)
    LinearLayout linContent;
    @Bind(R.id.txtCheckIn)
    AnyTextView txtCheckIn;
    @Bind(R.id.txtCLubInfo)
    AnyTextView txtCLubInfo;
    /**
     * Created in onCreate, before any view exists, so both the preference fetch and the check-in
     * request can use it.
     */
    MemberManager memberManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_member_check_in, container, false);
        // Binding happens before the view is returned, so the fields are already set when
        // initViews runs in onViewCreated.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Without a picture no image is requested, and profilePicture keeps whatever the layout
        // gives it.
        if (getMember().getPictureImage()!=null)
            ImageLoader.getInstance().displayImage(getMember().getPictureImage().getImageInfo(), profilePicture);
        txtUserName.setText(getMember().getOnlineName());
        txtCLubInfo.setText(Configuration.getInstance().getClient().getClientName());
        // The pattern gives the weekday name, the month name and the year, with no day of the
        // month.
        txtLine4.setText(Utilities.getCurrentDateInFormat("EEEE MMMM yyyy"));
        // When the activity holds no preferences they are fetched and stored on it, so a later
        // opening can read them without a request.
        if (getMainActivity().getMemberPreferences() == null)
            getMainActivity().getMemberPreferenceFromServer(memberManager, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The reply may arrive after the fragment has left its activity, and then it
                    // is dropped. An invalid reply also leaves the three lines as the layout had
                    // them.
                    if (isAdded() && response.isValid()) {
                        getMainActivity().setMemberPreferences(((MemberPreferences) response.getResponse()));
                        loadInfo(getMainActivity().getMemberPreferences());
                    }
                }
            });
        else
            loadInfo(getMainActivity().getMemberPreferences());
    }

    private void loadInfo(MemberPreferences preferences) {
        // The fetch callback drops an answer that arrives after the fragment is detached. If this
        // still runs detached, the views are left alone and the event is logged and reported.
        if (isAdded()) {
            // A null object changes nothing. Each line whose text is null or empty is set to GONE
            // so it takes no space. For example, an empty lineTwo hides txtLine2 while lines one
            // and three still show.
            if (preferences != null) {
                if (preferences.getLineOne() != null && !preferences.getLineOne().isEmpty())
                    txtLine1.setText(preferences.getLineOne());
                else
                    txtLine1.setVisibility(View.GONE);
                if (preferences.getLineTwo() != null && !preferences.getLineTwo().isEmpty())
                    txtLine2.setText(preferences.getLineTwo());
                else
                    txtLine2.setVisibility(View.GONE);
                if (preferences.getLineThree() != null && !preferences.getLineThree().isEmpty())
                    txtLine3.setText(preferences.getLineThree());
                else
                    txtLine3.setVisibility(View.GONE);
            }
        } else {
            Log.e(MemberCheckInFragment.class.getSimpleName(), "Views are null handled");
            FirebaseCrash.report(new Exception(MemberCheckInFragment.class.getSimpleName() + " Crash Handled"));
        }
    }

    @Override
    protected void setEventListeners() {
        txtCheckIn.setOnClickListener(this);
        imgCross.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Identifies this screen to the bottom-menu handling by the class's simple name.
        handleBottomMenu(MemberCheckInFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new MemberCheckInFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customtopbar) {
        super.setCustomTopBar(customtopbar);
        // Hidden here and restored in onDestroy, so the screens shown after this one get the bar
        // back.
        customtopbar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Both ids are registered in setEventListeners. The cross clears the pending check-in
        // notification before going back, so dismissing the screen also removes it.
        switch (view.getId()) {
            case R.id.imgCross:
                prefHelper.removeCheckInNotification();
                onBackPressed();
                break;
            case R.id.txtCheckIn:
                checkIn();
                break;
        }
    }

    private void checkIn() {
        // The beacon id comes from the preference helper. An invalid response shows nothing and
        // leaves the user on this screen.
        memberManager.checkInByMemberLocation(getMemberId(), getPrefHelper().getBeaconId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid())
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                            prefHelper.removeCheckInNotification();
                            onBackPressed();
                        }
                    });
            }
        });
    }

    /**
     * Shows a confirmation dialog in the activity's fragment manager, tagged with the dialog
     * class's simple name.
     */
    public void showDialog() {
        ConfirmationDialog mDialog = new ConfirmationDialog();
        mDialog.show(getActivity().getSupportFragmentManager(), mDialog.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null because a bar is only present if one was handed in through
        // setCustomTopBar.
        if (getCustomTopBar() != null)
            getCustomTopBar().setVisibility(View.VISIBLE);
    }
}
