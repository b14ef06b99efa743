/*
 * Hosts an account screen with three tabs (recent activity, monthly statements and pay), each
 * shown by swapping a child fragment in through handleTabs. onCreate builds the data managers and
 * reads the date format from saved settings. onCreateView inflates and binds the views, and
 * onViewCreated opens the tab in selectedIndex (1, statements, by default), wires listeners and
 * starts an asynchronous payment-properties load. That load may hide the pay tab. Pull-to-refresh
 * does not reload data here; it only sends a local broadcast for other components to react to.
 */
package com.normevo.foxland.fragments.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.appconfigurations.AppConfigurationManager;
import com.normevo.foxland.dao.payment.PaymentManager;
import com.normevo.foxland.dao.statement.StatementManager;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.statements.MonthStatementFragment;
import com.normevo.foxland.fragments.statements.PayStatementFragment;
import com.normevo.foxland.fragments.statements.RecentStatementFragment;
import com.normevo.foxland.model.payment.PaymentProperties;

import java.util.ArrayList;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class MyAccountsFragment extends BaseFragment implements View.OnClickListener {


    public static BaseFragment newInstance() {
        return new MyAccountsFragment();
    }

    @Bind(R.id.swipeToRefresh)
    public SwipeRefreshLayout swipeToRefresh;
    @Bind(R.id.txtRecentTab)
    AnyTextView txtRecentTab;
    @Bind(R.id.txtStatementsTab)
    AnyTextView txtStatementsTab;
    @Bind(R.id.txtPayTab)
    AnyTextView txtPayTab;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.frame_child_content)
    FrameLayout frameChildContent;
    @Bind(R.id.viewTab)
    View viewTab;
    @Bind(R.id.relPayment)
    RelativeLayout relPayment;
    View view;
    @Bind(R.id.linH1Bg)
    LinearLayout linH1Bg;
    @Bind(R.id.viewRecentTab)
    View viewRecentTab;
    @Bind(R.id.viewPaymentTab)
    View viewPaymentTab;
    @Bind(R.id.viewTxtStatementsTab)
    View viewTxtStatementsTab;
    /**
     * Tab last chosen by a click; only onClick changes it, and it lets a repeat tap on the open
     * tab be ignored. It starts at 1 to match the statements tab opened first.
     */
    private int selectedFragmentIndex = 1;//Staement


    /**
     * Default pattern, replaced in onCreate when settings supply a back-office date.
     */
    private String dateFormat = "MM/dd";


    /**
     * Tab index handed to handleTabs when the view is created; handleTabs also records each tab it
     * opens here.
     */
    private int selectedIndex;
    StatementManager statementManager;
    private PaymentManager paymentManager;

    public PaymentProperties paymentProperties;
    AppConfigurationManager appConfigurationManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The managers take the host activity, so this runs only once the fragment is attached.
        super.onCreate(savedInstanceState);
        selectedIndex = 1;
        statementManager = new StatementManager(getActivity());
        paymentManager = new PaymentManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
        // The trimmed back-office date is used only when both the settings object and its
        // back-office date format are non-null; otherwise the "MM/dd" default stays.
        if(prefHelper.getSettingsConfiguration()!=null) {
            if(prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()!=null)
                setDateFormat(prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate());
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_accounts, container, false);
        // Bound fields are null until this call and again after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The steps run in this order because the views are bound by now, so handleTabs can toggle
        // the underlines and the payment load can hide the pay tab when its response arrives.
        handleTabs(selectedIndex);
        setEventListeners();
        getPaymentProperties();
        initViews();
    }

    private void initViews() {
    }


    @Override
    protected void setEventListeners() {
        txtPayTab.setOnClickListener(this);
        txtRecentTab.setOnClickListener(this);
        txtStatementsTab.setOnClickListener(this);

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once instead of waiting for any reload, then broadcasts
                // "com.foxland.refresh" so that registered receivers can refresh their own data.
                swipeToRefresh.setRefreshing(false);
                sendRefreshBroadCast();
            }
        });

    }

    /**
     * Turns the pull-to-refresh gesture back on; while disabled, pulling never reaches onRefresh.
     */
    public void enableSwipeToRefresh() {
        swipeToRefresh.setEnabled(true);
    }

    public void disableSwipeToRefresh() {
        swipeToRefresh.setEnabled(false);
    }


    @Override
    protected void applyFragmentTheme() {
        // The header background takes the secondary color and each tab's underline the accent
        // color. The labels get the group text style first and the secondary font color after it,
        // so the color call is applied last.
        themeManager.applySecondaryColor(linH1Bg);
        themeManager.applyAccentColor(viewRecentTab);
        themeManager.applyAccentColor(viewPaymentTab);
        themeManager.applyAccentColor(viewTxtStatementsTab);

        ArrayList<Object> listH1TextViews = new ArrayList<>();
        listH1TextViews.add(txtRecentTab);
        listH1TextViews.add(txtPayTab);
        listH1TextViews.add(txtStatementsTab);

        themeManager.applyGroupH2TextStyle(listH1TextViews);


        themeManager.applySecondaryFontColor(txtRecentTab);
        themeManager.applySecondaryFontColor(txtPayTab);
        themeManager.applySecondaryFontColor(txtStatementsTab);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated binder. Asynchronous callbacks that land
        // after this see nulls, which showHidePaymentTab checks for.
        ButterKnife.unbind(this);
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The title is copied from the activity only when it is non-null, otherwise the top bar
        // keeps what the base class set.
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
            case R.id.txtRecentTab:
                // Guards against rebuilding the open tab: a second tap on Recent finds
                // selectedFragmentIndex already 0 and does nothing.
                if (selectedFragmentIndex != 0) {
                    selectedFragmentIndex = 0;
                    handleTabs(0);

                }
                break;
            case R.id.txtStatementsTab:
                if (selectedFragmentIndex != 1) {
                    selectedFragmentIndex = 1;
                    handleTabs(1);
                }
                break;
            case R.id.txtPayTab:
                if (selectedFragmentIndex != 2) {
                    selectedFragmentIndex = 2;
                    handleTabs(2);
                }
                break;
        }
    }

    /**
     * Shows the underline for one tab and replaces the child content with that tab's fragment: 0
     * is recent, 1 is monthly statements and 2 is pay. Any other index changes neither views nor
     * content, yet is still stored in selectedIndex. For example, handleTabs(5) leaves the screen
     * as it was but makes getSelectedIndex return 5.
     */
    public void handleTabs(int index) {
        switch (index) {
            case 0:
                viewRecentTab.setVisibility(View.VISIBLE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.GONE);
                replaceFragment(RecentStatementFragment.newInstance(), false);
                break;
            case 1:
                viewRecentTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.GONE);
                viewTxtStatementsTab.setVisibility(View.VISIBLE);
                replaceFragment(MonthStatementFragment.newInstance(), false);
                break;
            case 2:
                viewRecentTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.VISIBLE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                replaceFragment(PayStatementFragment.newInstance(), false);

                break;
        }

        this.selectedIndex = index;
    }


    private void getRecentActivity() {
        statementManager.loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
            }
        });
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // Uses the dialog class's simple name, "ConfirmationDialog", as the fragment manager tag.
        termsDialog.show(this.getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the value: it neither switches tabs nor updates selectedFragmentIndex. It takes
     * effect when onViewCreated next passes it to handleTabs, and onCreate resets it to 1.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    private void getPaymentProperties() {
        // The loader is hidden on every response, valid or not. An invalid response leaves the pay
        // tab visible and paymentProperties unchanged.
        showLoader();
        paymentManager.loadPaymentProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    PaymentProperties paymentProperties = (PaymentProperties) response.getResponse();
                    showHidePaymentTab(paymentProperties);
                }
            }
        });

    }

    private void showHidePaymentTab(PaymentProperties paymentProperties) {
        // The properties are stored before the visibility check, so they are kept even when the
        // pay tab stays visible.
        setPaymentProperties(paymentProperties);
        // A payment option of 0 hides the pay area, its tab label and viewTab; any other value
        // leaves them as they are. A null relPayment means the view was unbound before the
        // response arrived. Because unbind nulls every field together, txtPayTab and viewTab are
        // then null as well, so all three are skipped.
        if (paymentProperties.getPaymentOption() == 0 && relPayment != null) {
            relPayment.setVisibility(View.GONE);
            txtPayTab.setVisibility(View.GONE);
            viewTab.setVisibility(View.GONE);
        }
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }


    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }

    public void sendRefreshBroadCast() {
        // LocalBroadcastManager delivers this action only to receivers registered in this app's
        // process.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.foxland.refresh"));
    }



    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

}
