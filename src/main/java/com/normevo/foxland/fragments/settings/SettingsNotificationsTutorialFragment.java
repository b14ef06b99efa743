/*
 * Shows a tutorial screen about notification settings, with a button that opens the app's page in
 * the system settings. onCreateView inflates and binds the layout, and onViewCreated registers the
 * click listener. applyFragmentTheme colors the texts and the button background through
 * themeManager. onClick sends the go-to-details tap to Utilities.openAppSettings and sends a
 * delete-row id to deleteClient with the row's Client tag.
 */
package com.normevo.foxland.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

public class SettingsNotificationsTutorialFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.txtInfo1)
    AnyTextView txtInfo1;
    @Bind(R.id.txtInfo2)
    AnyTextView txtInfo2;
    @Bind(R.id.txtStep1)
    AnyTextView txtStep1;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.txtStep1Info)
    AnyTextView txtStep1Info;
    @Bind(R.id.txtStep2)
    AnyTextView txtStep2;
    @Bind(R.id.imgStep2)
    ImageView imgStep2;
    @Bind(R.id.txtStep2Info)
    AnyTextView txtStep2Info;
    @Bind(R.id.txtGoToDetails)
    AnyTextView txtGoToDetails;

    /**
     * Root view kept from onCreateView.
     */
    View view;

    public SettingsNotificationsTutorialFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_notifications_tutorial_settings, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called directly here, after binding in onCreateView, since it sets a listener on the
        // bound txtGoToDetails.
        setEventListeners();
        getClients();
        initViews();
    }

    private void getClients() {
    }

    private void initViews() {
    }


    private void deleteClient(Client client) {
    }

    @Override
    protected void setEventListeners() {
        txtGoToDetails.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyAccentColor(txtInfo1);
        themeManager.applyPrimaryFontColor(txtInfo1);
        themeManager.applySecondaryColor(txtInfo2);
        themeManager.setShapeBackgroundColor(txtGoToDetails.getBackground());
        themeManager.applyB1TextStyle(txtStep2);
        themeManager.applyB1TextStyle(txtStep2Info);
        themeManager.applyAccentFontColor(txtInfo2);
        themeManager.applyPrimaryFontColor(txtGoToDetails);
    }

    public static BaseFragment newInstance() {
        return new SettingsNotificationsTutorialFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // Hides the notification icon, unlike the other settings screens, which hide the right
        // icon.
        topBar.hideNotificationIcon();
        topBar.setTitle("Notification Settings");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtGoToDetails:
                Utilities.openAppSettings(getActivity());
                break;
            case R.id.linParentDeleteB:
                // Relies on the tapped view's tag being a Client.
                deleteClient((Client) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Shows a ConfirmationDialog through the activity's support fragment manager, tagged with the
     * dialog's simple class name. getActivity() must be non-null, so the fragment has to be
     * attached.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

}
