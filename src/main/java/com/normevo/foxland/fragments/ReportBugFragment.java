/*
 * Collects a bug subject and description and sends them to BugReportManager along with the client
 * admin email and a trace of club and member identifiers. onCreate creates the manager, so it
 * exists before any view can be tapped. Views are bound in onCreateView and unbound in
 * onDestroyView. Submit taps reach the no-argument onClick, which files the report only when both
 * fields have text. A loader covers the request, and the response shows an info dialog; dismissing
 * it clears the back stack and opens HomeFragment.
 */
package com.normevo.foxland.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.bugreport.BugReport;
import com.normevo.foxland.dao.bugreport.BugReportManager;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

public class ReportBugFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Keeps the inflated root view, which is also returned to the host.
     */
    View view;
    BugReportManager bugReportManager;
    @Bind(R.id.edtBugSubject)
    AnyEditTextView edtBugSubject;
    @Bind(R.id.edtBugDescription)
    AnyEditTextView edtBugDescription;
    @Bind(R.id.btnSubmit)
    AnyButtonView btnSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bugReportManager = new BugReportManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_bug, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        // Only the description field's background shape is tinted, using the theme's secondary
        // font colour.
        themeManager.setShapeBackgroundColorEditText(edtBugDescription.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new ReportBugFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard before the views are unbound, because either text field may
        // still have focus.
        Utilities.hideKeyboard(getActivity());
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(final CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.hideNotificationIcon();
        topBar.setTitle("Report a Problem");
    }

    @Override
    public void onClick(View v) {

        // Opens the confirmation dialog for the side-menu text id and ignores every other id.
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }

    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // The dialog is shown through the activity's support fragment manager and tagged with its
        // class's simple name.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * Bound to the submit button through the view binder's debouncing listener.
     */
    @OnClick(R.id.btnSubmit)
    public void onClick() {
        if (validateFields()) {

            fileABugReport();
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, focusing it. For example, an
     * empty subject gets focus even when the description is also empty. Returns true only when
     * both have text.
     */
    private boolean validateFields() {
        boolean valid = false;

        if (getText(edtBugSubject).isEmpty()) {
            edtBugSubject.requestFocus();
        } else if (getText(edtBugDescription).isEmpty()) {
            edtBugDescription.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    public void fileABugReport() {

        BugReport bugReport = new BugReport();
        bugReport.setSubject(getText(edtBugSubject));
        bugReport.setDescription(getText(edtBugDescription));
        // The email comes from the Configuration singleton's client admin address, not from user
        // input.
        bugReport.setEmail(Configuration.instance.getClient().getClientAdminEmail());
        bugReport.setTrace(getTrace());
        // The loader is shown before the request starts and is hidden in the response callback.
        showLoader();

        bugReportManager.fileBugReport(bugReport, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                showInfoDialog("Your request has been submitted.", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        // Clears the back stack before HomeFragment is placed, so Back does not
                        // return to the filled-in form.
                        clearStack();
                        replaceFragment(HomeFragment.newInstance());
                    }
                });
            }
        });
    }

    /**
     * Builds one string of lines that each start with "<br/>": club id, club name, member id and
     * member number, then fixed version and build numbers. For example, club id 7 gives "<br/>
     * Club Id : 7" as the first line.
     */
    private String getTrace() {
        String trace = "";

        trace += "<br/> Club Id : " + Configuration.getInstance().getClient().getClientId();
        trace += "<br/> Club Name : " + Configuration.getInstance().getClient().getClientName();
        trace += "<br/> Member Id : " + Configuration.getInstance().getMember().getMemberId();
        trace += "<br/> Member Number : " + Configuration.getInstance().getMember().getMemberNumber();
        trace += "<br/> Version Number : 1.0.26";
        trace += "<br/> Build Number : 27";

        return trace;
    }
}
