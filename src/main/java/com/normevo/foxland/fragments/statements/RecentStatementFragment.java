/*
 * Shows a member's recent account activity: the balance forward split into a whole part and
 * decimals, the amount due, a transaction list, an optional panel of minimum-spend details and an
 * optional credit book balance. Two requests start when the view is created, one for display
 * properties and one for the activity, and showStatements draws only once both results are stored,
 * so whichever callback arrives second draws the screen. Tapping a row of display type 4 fetches
 * its detail view and opens TransactionDetailsFragment with detail and properties passed as JSON.
 * A local refresh broadcast reloads the activity.
 */
package com.normevo.foxland.fragments.statements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ExpandedListview;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.appconfigurations.AppConfigurationManager;
import com.normevo.foxland.dao.statement.Statement;
import com.normevo.foxland.dao.statement.StatementManager;
import com.normevo.foxland.dao.statement.StatementTransaction;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.foxland.fragments.user.MyAccountsFragment;
import com.normevo.foxland.model.MinimumService;
import com.normevo.foxland.model.payment.MinimumProperties;
import com.normevo.foxland.model.payment.StatementProperties;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.MonthlyStatementBinder;

import java.util.ArrayList;

public class RecentStatementFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.lblDate)
    AnyTextView lblDate;
    @Bind(R.id.lblDescription)
    AnyTextView lblDescription;
    @Bind(R.id.lblTotalCharges)
    AnyTextView lblTotalCharges;
    @Bind(R.id.listData)
    ExpandedListview listData;
    @Bind(R.id.lblTop)
    AnyTextView lblTop;
    @Bind(R.id.txtBalance)
    AnyTextView txtBalance;
    @Bind(R.id.lblMinimums)
    AnyTextView lblMinimums;
    @Bind(R.id.lblRecent)
    AnyTextView lblRecent;
    @Bind(R.id.txtDueBalance)
    AnyTextView txtDueBalance;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.linMinimumsRoot)
    LinearLayout linMinimumsRoot;
    @Bind(R.id.lblBalanceDue1)
    AnyTextView lblBalanceDue1;
    @Bind(R.id.linMinimums)
    LinearLayout linMinimums;
    @Bind(R.id.linTopH1)
    LinearLayout linTopH1;
    @Bind(R.id.linTopOneH1)
    LinearLayout linTopOneH1;
    @Bind(R.id.linTopTwoH1)
    LinearLayout linTopTwoH1;
    @Bind(R.id.linTopThreeH1)
    LinearLayout linTopThreeH1;
    @Bind(R.id.linTopFourH1)
    LinearLayout linTopFourH1;
    @Bind(R.id.txtAmount)
    AnyTextView txtAmount;
    @Bind(R.id.lblDescriptionDummy)
    AnyTextView lblDescriptionDummy;
    @Bind(R.id.txtDecimals)
    AnyTextView txtDecimals;
    @Bind(R.id.txtSubTitle)
    AnyTextView txtSubTitle;
    @Bind(R.id.txtDescription1)
    AnyTextView txtDescription1;
    @Bind(R.id.linROot)
    LinearLayout linROot;
    @Bind(R.id.linCreditBook)
    LinearLayout linCreditBook;

    View view;
    int count = 1;
    StatementManager statementManager;
    /**
     * Starts empty in initViews; showStatements swaps its contents for the loaded transactions,
     * and item clicks read rows back from it by position.
     */
    private ArrayListAdapter<StatementTransaction> adapter;
    /**
     * Last valid recent-activity result, null until one arrives; the properties callback checks it
     * to choose between drawing and fetching.
     */
    private Statement statement;
    private AppConfigurationManager appConfigurationManager;
    /**
     * Null until loadStatementProperties receives a valid response; while null, showStatements
     * draws nothing.
     */
    private StatementProperties statementProperties;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private static final Integer RECENT_ACTIVITY_CONTEXT = 2;

    public static BaseFragment newInstance() {
        return new RecentStatementFragment();
    }


    /**
     * Both managers are created here, before the view exists, because onViewCreated starts
     * requests through them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statementManager = new StatementManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_recent_statement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        // The adapter starts with an empty list and draws each row through MonthlyStatementBinder,
        // which receives this fragment and prefHelper.
        adapter = new ArrayListAdapter<StatementTransaction>(getActivity(), new ArrayList<StatementTransaction>(), new MonthlyStatementBinder(getActivity(), this, true, prefHelper));
        listData.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has to run before the loads start, because showStatements fills the adapter it
        // creates.
        initViews();
        loadStatementProperties();
        // The two requests run side by side; if the statement comes back first, showStatements
        // draws nothing, and because getStatementProperties finds no properties yet it also starts
        // another properties request, whose callback then draws the stored statement.
        getRecentStatement();
        setEventListeners();
        // The receiver is registered once per created view and unregistered in onDestroyView, so
        // refresh broadcasts are handled only while the view exists.
        registerBroadCastReceiver();
    }

    @Override
    protected void setEventListeners() {
        // At the top of the scroll, the parent's swipe-to-refresh is enabled and the scroll
        // indicator is hidden. Anywhere else, swipe-to-refresh is disabled so scrolling back up is
        // not taken as a refresh pull. Any exception here is caught and ignored, including a
        // failed cast of the parent fragment.
        // setEventListeners runs twice per view (onViewCreated and BaseFragment.onActivityCreated),
        // so the earlier listener is removed before a new one is added; onDestroyView removes the last.
        if (scrollChangedListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = 0;
                try {
                    scrollY = scrollView.getScrollY();

                    Log.e("Scrolling", "" + scrollY);
                    if (scrollY == 0) {
                        ((MyAccountsFragment) (getParentFragment())).enableSwipeToRefresh();
                        if (viewScroll.getVisibility() == View.VISIBLE) {
                            viewScroll.setVisibility(View.GONE);
                        }
                    } else {
                        ((MyAccountsFragment) (getParentFragment())).disableSwipeToRefresh();
                        viewScroll.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                }
            }
        });

        listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps for which clickedAgain returns true are ignored; otherwise the time of this
                // tap is recorded before any loading starts.
                if (clickedAgain()) {
                    return;
                }
                setmLastClickTime(getSystemClockTime());
                StatementTransaction statementTransaction = adapter.getItem(position);
                // Only rows whose display type is 4 open a detail screen; rows of any other type
                // do nothing when tapped.
                switch (statementTransaction.getRowDisplayType()) {
                    case 4:
                        loadStatementDetails(statementTransaction);
                        break;
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Header containers and most labels get the group H2 styles first; txtBalance and
        // txtDecimals are in that group too, and the H1 calls that follow make the H1 style the
        // last one set on them.
        ArrayList<ViewGroup> objects = new ArrayList<ViewGroup>();
        objects.add(linTopH1);
        objects.add(linTopOneH1);
        objects.add(linTopTwoH1);
        objects.add(linTopThreeH1);
        objects.add(linTopFourH1);
        themeManager.applyGroupH2View(objects);
        ArrayList<Object> listH1Texts = new ArrayList<Object>();
        listH1Texts.add(lblTop);
        listH1Texts.add(lblDate);
        listH1Texts.add(txtBalance);
        listH1Texts.add(txtDecimals);
        listH1Texts.add(lblRecent);
        listH1Texts.add(lblDescription);
        listH1Texts.add(lblTotalCharges);
        listH1Texts.add(lblBalanceDue1);
        listH1Texts.add(txtDueBalance);
        listH1Texts.add(lblMinimums);
        listH1Texts.add(txtSubTitle);
        listH1Texts.add(txtDescription1);
        themeManager.applyGroupH2TextStyle(listH1Texts);
        themeManager.applyH1TextStyle(txtBalance);
        themeManager.applyH1TextStyle(txtDecimals);
        themeManager.applyPrimaryFontColor(txtBalance);
        themeManager.applyPrimaryFontColor(txtAmount);
        themeManager.applyPrimaryFontColor(txtDecimals);
        themeManager.applyH1TextStyle(txtDecimals);
        themeManager.applyH2ViewStyle(linCreditBook);
        Drawable drawable = themeManager.getColoredDrawable(Utilities.getDrawableForViews(getActivity(), R.drawable.ic_under_line_field), theme.getPalette().getDividerColor().getColorCode());
        listData.setDivider(drawable);
        // setDividerHeight takes pixels, so this is 14 px whatever the screen density.
        listData.setDividerHeight(14);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scroll listener is removed before ButterKnife.unbind because unbind sets scrollView
        // to null, and removal needs it.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        ButterKnife.unbind(this);
        unRegisterBroadCastReceiver();
    }

    /**
     * Shows the loader and asks for the current member's recent activity; a response that is not
     * valid only hides the loader, leaving the stored statement and screen as they were. It runs
     * from onViewCreated, from the properties callback when no statement is stored, and on each
     * refresh broadcast.
     */
    private void getRecentStatement() {
        showLoader();
        statementManager.loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The statement is stored before drawing, so a later properties callback can
                    // draw it if the properties are still missing now.
                    setStatement((Statement) response.getResponse());
                    showStatements(getStatement());
                }
            }
        });
    }

    /**
     * Fills the header, list, minimums and credit book views, but only when both the properties
     * and statement are non-null. Any exception inside is printed and swallowed, so views filled
     * before the failure keep their new values and the rest keep their old ones.
     */
    private void showStatements(Statement statement) {
        try {
            if (getStatementProperties() != null) {
                if (statement != null) {
                    String amount = Utilities.getCurrencyWithAmount(Double.toString(statement.getBalanceForward()));
                    // Any $ or ¥ sign is stripped from the formatted balance, since the client
                    // unit is shown on its own in txtAmount.
                    amount = amount.replaceAll("[$¥]", "");
                    txtAmount.setText(Configuration.getInstance().getClient().getUnit());
                    try {
                        // Splits on a literal dot: if the text is 1,234.50, txtBalance shows 1,234
                        // and txtDecimals shows .50; with no dot the array has one element,
                        // reading index 1 throws, and the catch shows the whole text with the
                        // decimals hidden.
                        String[] amountDivided = amount.split("\\.");
                        txtBalance.setText(amountDivided[0]);
                        txtDecimals.setText("." + amountDivided[1]);
                        txtDecimals.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        txtBalance.setText(amount);
                        txtDecimals.setVisibility(View.GONE);
                    }
                    // The amount due keeps the formatter's output as is, currency sign included.
                    txtDueBalance.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAmountDue())));
                    ArrayList<StatementTransaction> statementTransactions = statement.getStatementTransactions();
                    // A null or empty transaction list leaves the rows from the previous render in
                    // the adapter.
                    if (statementTransactions != null && statementTransactions.size() > 0) {
                        adapter.clearList();
                        adapter.addAll(statementTransactions);
                    }
                    if (statement.getMinimums() != null && statement.getMinimums().size() > 0) {
                        // Clearing first keeps a refresh from adding a second copy of every
                        // minimum section.
                        linMinimumsRoot.removeAllViews();
                        handleMinimum(statement.getMinimums());
                    } else {
                        linMinimums.setVisibility(View.GONE);
                    }
                    if (getStatementProperties().isShowCreditBook()) {
                        linCreditBook.setVisibility(View.VISIBLE);
                        txtSubTitle.setText("Credit Book Balance");
                        txtDescription1.setText("" + statement.getCreditBookBalance());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Statement getStatement() {
        return statement;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }

    /**
     * For each minimum service in order, adds a header row with its name and then the detail rows
     * the properties enable, in the order type, start, end, spent, unspent, total. When the member
     * minimum panel flag is off nothing is added and linMinimums keeps its current visibility. The
     * add methods skip any null value.
     */
    private void handleMinimum(ArrayList<MinimumService> listMinimums) {
        if (listMinimums != null && listMinimums.size() > 0) {
            MinimumProperties minimumProperties = getStatementProperties().getMinimumProperties();
            if (minimumProperties.isShowMemberMinimumPanel()) {
                linMinimums.setVisibility(View.VISIBLE);
                for (MinimumService minimumService : listMinimums) {
                    if (minimumProperties.isShowMinimumName()) {
                        addMinimumSectionHeader("Name", minimumService.getName());
                    }
                    if (minimumProperties.isShowMinimumType()) {
                        addMinimumSection("Type", minimumService.getType());
                    }
                    if (minimumProperties.isShowMinimumStartPeriod()) {
                        // Start and end dates are read with the pattern MM/dd/yyyy and rewritten
                        // in the back-office date format from the saved settings.
                        addMinimumSection("Start Period", Utilities.getFormattedDate(minimumService.getStartDate(), "MM/dd/yyyy", prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                    }
                    if (minimumProperties.isShowMinimumEndPeriod()) {
                        addMinimumSection("End Period", Utilities.getFormattedDate(minimumService.getEndDate(), "MM/dd/yyyy", prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                    }
                    if (minimumProperties.isShowSpentMinimumAmount()) {
                        addMinimumSection("Spend Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getUsed())));
                    }
                    if (minimumProperties.isShowUnspentMinimumAmount()) {
                        addMinimumSection("Unspent Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getRemaining())));
                    }
                    if (minimumProperties.isShowTotalMinimumAmount()) {
                        addMinimumSection("Total Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getObligation())));
                    }
                }
            }
        }
    }

    /**
     * Appends the header layout to linMinimumsRoot and writes name and value into the first two
     * children of its inner layout, hiding the arrow icon. The layout must have a LinearLayout
     * root whose first child is a LinearLayout holding two TextViews at positions 0 and 1;
     * otherwise a cast fails, and showStatements catches it with the remaining sections left
     * unbuilt.
     */
    private void addMinimumSectionHeader(String name, String value) {
        if (value != null) {
            LayoutInflater inflaterChild = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewChild = inflaterChild.inflate(R.layout.layout_section_minimums_header, null);
            linMinimumsRoot.addView(viewChild);
            // The last child is the view just added, so linParent is viewChild itself.
            LinearLayout linParent = (LinearLayout) linMinimumsRoot.getChildAt(linMinimumsRoot.getChildCount() - 1);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            ImageView imgView = (ImageView) linLayout.findViewById(R.id.imgArrowTemp);
            imgView.setVisibility(View.GONE);
            txtSubTitle.setText(name);
            txtDescription.setText(value);
            themeManager.applyH2TextStyle(txtSubTitle);
            themeManager.applyH2TextStyle(txtDescription);
            themeManager.applyH2ViewStyle(linLayout);
            themeManager.applyH2ViewStyle(linParent);
        }
    }

    /**
     * Same construction as the header, using the two-column row layout: name and value take the B1
     * text style, the view with id viewBackground gets the divider color and the inner layout the
     * background color; a null value adds nothing.
     */
    private void addMinimumSection(String name, String value) {
        if (value != null) {
            LayoutInflater inflaterChild = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewChild = inflaterChild.inflate(R.layout.layout_section_two_columns, null);
            linMinimumsRoot.addView(viewChild);
            LinearLayout linParent = (LinearLayout) linMinimumsRoot.getChildAt(linMinimumsRoot.getChildCount() - 1);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            txtSubTitle.setText(name);
            txtDescription.setText(value);
            themeManager.applyB1TextStyle(txtSubTitle);
            themeManager.applyB1TextStyle(txtDescription);
            View viewDivider = viewChild.findViewById(R.id.viewBackground);
            themeManager.applyDividerColor(viewDivider);
            themeManager.applyBackgroundColor(linLayout);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Attaches the current properties to the transaction, then requests its detail view. On a
     * valid, non-null response the detail and properties are each serialized with Gson into the
     * bundle under their keys and TransactionDetailsFragment replaces this one; otherwise only the
     * loader is hidden.
     */
    private void loadStatementDetails(StatementTransaction statementTransaction) {
        showLoader();
        statementTransaction.setStatementProperties(getStatementProperties());
        statementManager.loadStatementTransactionDetailView(statementTransaction, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response != null) {
                    if (response.isValid()) {
                        StatementTransactionDetailView transactionDetailView = (StatementTransactionDetailView) response.getResponse();
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_STATEMENT_DETAIL", new Gson().toJson(transactionDetailView));
                        bundle.putString("KEY_STATEMENT_PROPERTIES", new Gson().toJson(getStatementProperties()));
                        TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
                        transactionDetailsFragment.setArguments(bundle);
                        replaceFragment(transactionDetailsFragment);
                    }
                }
            }
        });
    }

    /**
     * When no properties are cached this calls loadStatementProperties and returns whatever the
     * field holds afterwards, which is null until that request's callback has stored a result.
     */
    private StatementProperties getStatementProperties() {
        if (statementProperties == null) {
            loadStatementProperties();
        }
        return statementProperties;
    }


    /**
     * Shows the loader and fetches the properties for RECENT_ACTIVITY_CONTEXT. On a valid response
     * it stores them and either draws the stored statement or, when none has arrived, requests
     * one; an invalid response leaves the field unchanged.
     */
    private void loadStatementProperties() {
        showLoader();
        appConfigurationManager.getStatementProperties(RECENT_ACTIVITY_CONTEXT, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    statementProperties = (StatementProperties) response.getResponse();
                    if (getStatement() != null) {
                        showStatements(getStatement());
                    } else {
                        // When the properties arrive first, this starts a statement request in
                        // addition to the one from onViewCreated.
                        getRecentStatement();
                    }
                }
            }
        });
    }

    /**
     * A refresh reloads only the recent activity; the stored properties are reused.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getRecentStatement();
        }
    };

    private void registerBroadCastReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent within this app's process, here
        // those with the action com.foxland.refresh.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver,
                new IntentFilter("com.foxland.refresh"));
    }

    private void unRegisterBroadCastReceiver() {
        if (refreshBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }
}
