/*
 * Shows one monthly account statement at a time, with a date picker and previous/next controls
 * over the list of statement dates. On each resume a short background delay leads into loading the
 * statement properties and the date list, either from the server or from the copy MainActivity
 * holds along with the selected index. Picking a date updates the header at once and, after a 500
 * ms debounce, fetches that statement. showStatement draws it only when both the statement and the
 * properties are present, so those two loads may finish in either order. Rows open transaction
 * details or messages, and the top bar's print icon fetches and opens the statement PDF.
 */
package com.normevo.foxland.fragments.statements;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ExpandedListview;
import com.normevo.foxland.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.foxland.customviews.nextgenpicker.NextGenPicker;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.appconfigurations.AppConfigurationManager;
import com.normevo.foxland.dao.statement.Statement;
import com.normevo.foxland.dao.statement.StatementManager;
import com.normevo.foxland.dao.statement.StatementTransaction;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.foxland.fragments.user.MyAccountsFragment;
import com.normevo.foxland.model.MinimumService;
import com.normevo.foxland.model.payment.MinimumProperties;
import com.normevo.foxland.model.payment.StatementProperties;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.UIHelper;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.MonthlyStatementBinder;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives clicks from the date arrows and the picker label, and selection callbacks from
 * NextGenPicker through CallbackNextGenPicker. Its parent fragment must be a MyAccountsFragment,
 * because several methods cast getParentFragment() to that type without checking.
 */
public class MonthStatementFragment extends BaseFragment implements View.OnClickListener, CallbackNextGenPicker {

    /**
     * The wait between the latest date change and the statement request. Every new change restarts
     * the wait, so quick arrow taps or picker scrolling fetch only the final date.
     */
    private static final long WAIT_TIME=500l;

    /**
     * Bundle keys for the JSON strings passed on. The first two go to TransactionDetailsFragment,
     * and KEY_MESSAGES goes to MessagesDetailsFragment.
     */
    public final static String KEY_STATEMENT_DETAIL="KEY_STATEMENT_DETAIL";
    public final static String KEY_STATEMENT_PROPERTIES="KEY_STATEMENT_PROPERTIES";
    public final static String KEY_MESSAGES="KEY_MESSAGES";
    @Bind(R.id.txtPreviousDate)
    AnyTextView txtPreviousDate;
    @Bind(R.id.txtCurrentDate)
    AnyTextView txtCurrentDate;
    @Bind(R.id.txtNextDate)
    AnyTextView txtNextDate;
    @Bind(R.id.txtStatementDate)
    AnyTextView txtStatementDate;
    @Bind(R.id.txtDueDate)
    AnyTextView txtDueDate;
    @Bind(R.id.txtBalanceDue)
    AnyTextView txtBalanceDue;
    @Bind(R.id.txtDate)
    AnyTextView txtDate;
    @Bind(R.id.txtDescription)
    AnyTextView txtDescription;
    @Bind(R.id.txtTotalCharges)
    AnyTextView txtTotalCharges;
    @Bind(R.id.listData)
    ExpandedListview listData;
    @Bind(R.id.txtDueBalance)
    AnyTextView txtDueBalance;
    @Bind(R.id.txtCurrent)
    AnyTextView txtCurrent;
    @Bind(R.id.txtOver30)
    AnyTextView txtOver30;
    @Bind(R.id.txtOver60)
    AnyTextView txtOver60;
    @Bind(R.id.txtOver90)
    AnyTextView txtOver90;
    @Bind(R.id.txtOver120)
    AnyTextView txtOver120;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.linMinimumsRoot)
    LinearLayout linMinimumsRoot;
    @Bind(R.id.linMinimums)
    LinearLayout linMinimums;
    @Bind(R.id.linTopHeadingOneH1)
    LinearLayout linTopHeadingOneH1;
    @Bind(R.id.linTopHeadingTwoH1)
    LinearLayout linTopHeadingTwoH1;
    @Bind(R.id.linHeadingThreeH1)
    LinearLayout linHeadingThreeH1;
    @Bind(R.id.linHeadingFourH1)
    LinearLayout linHeadingFourH1;
    @Bind(R.id.linTopHeadingFiveH1)
    LinearLayout linTopHeadingFiveH1;
    @Bind(R.id.linTopH1)
    LinearLayout linTopH1;
    @Bind(R.id.viewFor120)
    LinearLayout viewFor120;

    @Bind(R.id.lblStatementDate)
    AnyTextView lblStatementDate;
    @Bind(R.id.lblDueDate)
    AnyTextView lblDueDate;
    @Bind(R.id.lblBalanceDue)
    AnyTextView lblBalanceDue;
    @Bind(R.id.lblDate)
    AnyTextView lblDate;
    @Bind(R.id.lblDescription)
    AnyTextView lblDescription;
    @Bind(R.id.lblTotalCharges)
    AnyTextView lblTotalCharges;
    @Bind(R.id.lblBalanceDue1)
    AnyTextView lblBalanceDue1;
    @Bind(R.id.lblDescriptionDummy)
    AnyTextView lblDescriptionDummy;
    @Bind(R.id.lblAccountAging)
    AnyTextView lblAccountAging;
    @Bind(R.id.lblCurrent)
    AnyTextView lblCurrent;
    @Bind(R.id.lblOver30)
    AnyTextView lblOver30;
    @Bind(R.id.lblOver60)
    AnyTextView lblOver60;
    @Bind(R.id.lblOver90)
    AnyTextView lblOver90;
    @Bind(R.id.lblOver120)
    AnyTextView lblOver120;
    @Bind(R.id.lblMinimums)
    AnyTextView lblMinimums;

    @Bind(R.id.viewCurrent)
    View viewCurrent;

    @Bind(R.id.viewOver30)
    View viewOver30;

    @Bind(R.id.viewOver60)
    View viewOver60;
    @Bind(R.id.viewOver90)
    View viewOver90;
    @Bind(R.id.viewOver120)
    View viewOver120;

    @Bind(R.id.txtSubTitle)
    AnyTextView txtSubTitle;
    @Bind(R.id.txtDescription1)
    AnyTextView txtDescription1;
    @Bind(R.id.linCreditBook)
    LinearLayout linCreditBook;
    @Bind(R.id.relParent)
    RelativeLayout relParent;

    /**
     * The statement last fetched for the selected date. The properties callback redraws it, and
     * message and detail clicks read from it.
     */
    private Statement statement;
    private Member member;
    private WebView webView;
    private NextGenPicker nextGenPicker;
    /**
     * Picker labels, at the same positions as totalStatements, so a picker position can be used
     * directly as a statement index.
     */
    private String[] dateValues;
    private CustomTopBar topBar;
    private Drawable img;
    private AppConfigurationManager appConfigurationManager;

    /**
     * Display flags from the server. The field stays null until a load succeeds, and each resume
     * requests them again.
     */
    private StatementProperties statementProperties;
    /**
     * True while a properties request is pending. showStatement checks it so it does not start a
     * second request.
     */
    private boolean loadingProperties;
    /**
     * The current scroll listener is kept so it can be removed before a new one is added, and
     * again in onDestroyView.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private com.normevo.foxland.adapters.abstracts.ArrayListAdapter<StatementTransaction> adapter;

    public static BaseFragment newInstance() {
        return new MonthStatementFragment();
    }

    /**
     * selectedIndex is a position in totalStatements and stays -1 until first set. maxSize is the
     * last valid index, the list size minus one.
     */
    private int selectedIndex=-1;
    private int maxSize=-1;
    private ArrayList<Statement> totalStatements=null;
    View view;
    StatementManager statementManager;
    @Bind(R.id.linPicker)
    LinearLayout linPicker;

    @Bind(R.id.txtPickerDate)
    AnyTextView txtPickerDate;

    @Bind(R.id.linROot)
    LinearLayout linROot;

    /**
     * Only startWaitTime posts to this handler. Clearing all of its callbacks therefore cancels
     * just the pending statement load.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The managers are built from the activity here and reused by every request in this
        // fragment.
        statementManager=new StatementManager(getActivity());
        member = Configuration.getInstance().getMember();
        appConfigurationManager=new AppConfigurationManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_month_statement, container, false);
        ButterKnife.setDebug(true);
        // Every @Bind id must exist in fragment_month_statement. A missing one throws here, while
        // the view is being created.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("ONVIEWCREATED","ONVIEWCREATED");
        // initViews and setEventListeners rely on views bound in onCreateView. The picker is
        // created afterwards and added into linPicker, and its selection callbacks report
        // positions in the dateValues it receives from loadDates.
        initViews();
        setEventListeners();
        registerBroadCastReceiver();
        nextGenPicker=new NextGenPicker(getActivity(),this,linPicker,true);
        linPicker.addView(nextGenPicker);
        nextGenPicker.setType(1);
        nextGenPicker.setShowAnimations(false);
    }

    private void initViews() {
        // The adapter starts with an empty list, and showStatement clears and refills it for each
        // statement. The MonthlyStatementBinder gets this fragment as an argument.
        adapter=new com.normevo.foxland.adapters.abstracts.ArrayListAdapter<StatementTransaction>(getActivity(),new ArrayList<StatementTransaction>(),new MonthlyStatementBinder(getActivity(),this,false,prefHelper));
        listData.setAdapter(adapter);
    }

    private boolean showingPicker;


    /**
     * On a cache miss this starts an asynchronous load and still returns null for the current
     * call. Callers that dereference the result depend on showStatement having checked that
     * statementProperties is non-null first.
     */
    private StatementProperties getStatementProperties()
    {
        if(statementProperties==null)
        {
            loadStatementProperties();
        }
        return statementProperties;
    }

    private void loadStatementProperties()
    {
        // The flag is set before the request. If showStatement runs in the meantime, it leaves the
        // redraw to this callback instead of requesting again.
        loadingProperties=true;
        showLoader();
        appConfigurationManager.getStatementProperties(1,new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                loadingProperties=false;
                hideLoader();
                if(response.isValid()) {
                    statementProperties = (StatementProperties) response.getResponse();
                    // This covers the case where the statement arrived first and showStatement
                    // skipped it because the properties were still null.
                    if (getStatement() != null)
                    {
                        showStatement(getStatement());
                    }
                }
            }
        });
    }

    private void getStatementDates()
    {
        showLoader();
        // This request reads the member from the Configuration singleton, not from the member
        // field.
        statementManager.loadStatements(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // The isAdded check keeps a reply that arrives after the fragment is detached from
                // reaching loadDates and the views.
                if (response.isValid()&&isAdded()) {
                    loadDates((ArrayList<Statement>) response.getResponse());
                }
            }
        });
    }

    private void loadDates(ArrayList<Statement> statementDates)
    {
        // An empty or null list hides the top bar's print icon, since handlePrint has no date to
        // print.
        if(statementDates!=null&&statementDates.size()>0)
        {
            dateValues=new String[statementDates.size()];
            totalStatements=statementDates;
            getMainActivity().setStatements(totalStatements);
            int index=0;
            for(Statement statement:statementDates){
                // Each date is parsed as MM/dd/yyyy and rewritten as MMM dd yyyy after the
                // "Statement of " prefix. The same text is built again for txtCurrentDate in
                // showStatementDates.
                dateValues[index]="Statement of "+Utilities.getFormattedDate(statement.getStatementDate(),"MM/dd/yyyy","MMM dd yyyy");
                index++;
            }
            // Three statements give a maxSize of 2, so indices 0 to 2 are valid.
            setMaxSize(statementDates.size()-1);
            nextGenPicker.setValues(dateValues);
            // On a server load the index was already set to 0 by SmoothLoading. With the cached
            // list it is the index MainActivity kept.
            showStatementDates(getSelectedIndex());
        }else{
            getCustomTopBar().hideRightIcon();;
        }
    }

    /**
     * Negative indices are clamped to 0 but large ones are not. An index past the end of the list
     * throws inside the try, which blanks txtCurrentDate and skips the delayed load. The index is
     * stored through setSelectedIndex, so MainActivity keeps the same index.
     */
    private void showStatementDates(int selectedIndex) {
        if(selectedIndex<0){
            selectedIndex=0;
        }
        setSelectedIndex(selectedIndex);
        if(totalStatements!=null&&!totalStatements.isEmpty())
        {
            try
            {
                txtCurrentDate.setText("Statement of " + UIHelper.getFormattedDate(totalStatements.get(selectedIndex).getStatementDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                txtPickerDate.setText(dateValues[selectedIndex]);
                startWaitTime();
            }catch (Exception e){
                if(txtCurrentDate!=null) {
                    txtCurrentDate.setText("");
                }
            }

            // Worked example with three statements: index 0 hides Next and shows Previous, index 2
            // shows Next and hides Previous, and index 1 shows both.
            if(selectedIndex==0)
            {
                txtNextDate.setVisibility(View.INVISIBLE);
                txtPreviousDate.setVisibility(View.VISIBLE);
            }else if(selectedIndex==getMaxSize()){
                txtNextDate.setVisibility(View.VISIBLE);
                txtPreviousDate.setVisibility(View.INVISIBLE);
            }else if(selectedIndex<getMaxSize()){
                txtNextDate.setVisibility(View.VISIBLE);
                txtPreviousDate.setVisibility(View.VISIBLE);
            }

            // With one statement both arrows are hidden, overriding the index 0 branch above.
            if(totalStatements!=null&&totalStatements.size()==1)
            {
                txtNextDate.setVisibility(View.INVISIBLE);
                txtPreviousDate.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The runnable reads the selectedIndex field when it fires, not when it is posted, so it loads
     * whichever date is selected after the last change. Clearing the handler first drops any
     * earlier pending load, and onPause clears it as well.
     */
    private void startWaitTime() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // The picker is closed before the request, so onHidePicker turns the parent's
                // swipe-to-refresh back on.
                nextGenPicker.hidePicker();
                getSelectedDateStatement(totalStatements.get(selectedIndex));
            }
        };
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(run,WAIT_TIME);
    }

    /**
     * The statement date is rewritten from MM/dd/yyyy to yyyy-MM-dd for the request. The reply is
     * stored through setStatement before drawing, so a later properties callback can redraw the
     * same statement.
     */
    private void getSelectedDateStatement(Statement statement)
    {
        showLoader();
        statementManager.loadStatement(getMember().getMemberId(), Utilities.getFormattedDate(statement.getStatementDate(),"MM/dd/yyyy","yyyy-MM-dd"), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Statement statement=(Statement) response.getResponse();
                    setStatement(statement);
                    showStatement(statement);
                }
            }
        });
    }

    private void showStatement(Statement statement)
    {
        try
        {
            // Both values are needed here: the statement's values and the properties' display
            // flags. Below this point getStatementProperties() returns the cached object and
            // starts no load.
            if(statementProperties!=null&&statement!=null) {
                txtStatementDate.setText(getFormattedDate(statement.getStatementDate()));
                txtDueDate.setText(getFormattedDate(statement.getDueDate()));
                // The amount due fills both the header balance and the balance-due total, while
                // the balance forward fills the total-charges cell.
                txtBalanceDue.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAmountDue())));
                txtDueBalance.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAmountDue())));
                txtTotalCharges.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getBalanceForward())));
                txtDescription.setText("Balance forward");
                txtCurrent.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getCurrentBalance())));
                txtOver30.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAgingBalance30())));
                txtOver60.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAgingBalance60())));
                txtOver90.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAgingBalance90())));

                if(getStatementProperties().isShowCreditBook())
                {
                    linCreditBook.setVisibility(View.VISIBLE);
                    txtSubTitle.setText("Credit Book Balance");
                    txtDescription1.setText(statement.getCreditBookBalance()+"");
                }
                if (getStatementProperties().isShowAgingOf120Days()) {
                    viewFor120.setVisibility(View.VISIBLE);
                    txtOver120.setText(Utilities.getCurrencyWithAmount(Double.toString(statement.getAgingBalance120())));
                }

                // The old minimum rows are removed before the new ones are added, so loading
                // another statement does not stack a second copy of them.
                if(statement.getMinimums()!=null&&statement.getMinimums().size()>0)
                {
                    linMinimumsRoot.removeAllViews();
                    linMinimums.setVisibility(View.VISIBLE);
                    handleMinimum(statement.getMinimums());
                }else{
                    linMinimums.setVisibility(View.GONE);
                }

                // The list is cleared even when the new statement has no transactions, so rows
                // from the previous date never remain.
                adapter.clearList();
                if(statement.getStatementTransactions()!=null&&statement.getStatementTransactions().size()>0) {
                    // the balance due row goes before the first message row, or at the end
                    int index=0;
                    boolean containsMessage=false;
                    // Worked example: with row types 4, 4, 6, 6 the loop stops at index 2 and the
                    // rows become 4, 4, 7, 6, 6. With types 4, 4 the loop ends at 2 without a
                    // match, and the new row is appended.
                    for(StatementTransaction statementTransaction:statement.getStatementTransactions())
                    {
                        if(statementTransaction.getRowDisplayType()== 6)
                        {
                            containsMessage=true;
                            break;
                        }
                        index++;
                    }
                    // This type-7 row is built here rather than received. It carries the
                    // properties so its row binder can format it like the server rows.
                    StatementTransaction balanceDueRow = new StatementTransaction();
                    balanceDueRow.setAmount(statement.getAmountDue());
                    balanceDueRow.setTransDesc1("Balance Due:");
                    balanceDueRow.setRowDisplayType(7);
                    balanceDueRow.setStatementProperties(getStatementProperties());
                    // The rows are copied into a new list, so the statement's own transaction list
                    // never gets the synthetic row. The message-click handler walks that original
                    // list.
                    ArrayList<StatementTransaction> rows=new ArrayList<>(statement.getStatementTransactions());
                    if(containsMessage) {
                        rows.add(index, balanceDueRow);
                    }else{
                        rows.add(balanceDueRow);
                    }
                    adapter.addAll(rows);
                }
            }else if(statementProperties!=null){
                showToast("Please try again");
            }else if(!loadingProperties){
                // An earlier properties load failed: load them again. Its callback shows this
                // statement.
                loadStatementProperties();
            }
        }catch (Exception e)
        {

        }

    }

    /**
     * The date is parsed as MM/dd/yyyy and output in the parent MyAccountsFragment's date format.
     * A null date yields an empty string and the parent is not consulted.
     */
    private String getFormattedDate(String date)
    {
        String formattedDate="";
        if(date!=null) {
            formattedDate= Utilities.getFormattedDate(date, "MM/dd/yyyy", ((MyAccountsFragment)getParentFragment()).getDateFormat());
        }
        return formattedDate;
    }

    @Override
    protected void setEventListeners() {
        txtNextDate.setOnClickListener(this);
        txtPreviousDate.setOnClickListener(this);
        txtPickerDate.setOnClickListener(this);
        // Taps are routed through handleTransactionClicks, which acts on row type 4 (details) and
        // type 6 (messages) and ignores the others, including the type-7 balance row.
        listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatementTransaction statementTransaction=adapter.getItem(position);
                handleTransactionClicks(statementTransaction);
                if(statementTransaction.getRowDisplayType()== 6)
                {

                }
            }
        });

        // At the top of the scroll, the parent's swipe-to-refresh is enabled and the scroll hint
        // is hidden. Anywhere else, refresh is disabled and the hint is shown, so a downward drag
        // moves the content instead of refreshing.
        // setEventListeners runs twice per view (onViewCreated and BaseFragment.onActivityCreated),
        // so the earlier listener is removed before a new one is added; onDestroyView removes the last.
        if(scrollChangedListener!=null){
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener=new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                try {
                    int scrollPosition = scrollView.getScrollY();
                    Log.e("Scrolling", scrollPosition + "");
                    if(scrollPosition==0) {
                        ((MyAccountsFragment)getParentFragment()).enableSwipeToRefresh();
                        if(viewScroll.getVisibility()==View.VISIBLE)
                        {
                            viewScroll.setVisibility(View.GONE);
                        }
                    }else {
                        viewScroll.setVisibility(View.VISIBLE);
                        ((MyAccountsFragment)getParentFragment()).disableSwipeToRefresh();
                    }
                }catch (Exception ex)
                {

                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {

        // The five heading rows and the credit book panel take the H2 view style, while linTopH1
        // takes only the background color.
        themeManager.applyH2ViewStyle(linTopHeadingOneH1);
        themeManager.applyH2ViewStyle(linTopHeadingTwoH1);
        themeManager.applyH2ViewStyle(linHeadingThreeH1);
        themeManager.applyH2ViewStyle(linHeadingFourH1);
        themeManager.applyH2ViewStyle(linTopHeadingFiveH1);
        themeManager.applyH2ViewStyle(linCreditBook);
        themeManager.applyBackgroundColor(linTopH1);

        img=getDrawable(R.drawable.ic_menu_upcoming_events);
        themeManager.getColoredDrawable(img,theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        // The calendar icon is placed on the right side of the picker label and tinted with the
        // primary font color.
        setViewDrawablesLTRB(txtPickerDate,null,null,img,null);
        themeManager.applyPrimaryFontColor(txtPickerDate);
        themeManager.setShapeBackgroundColor(txtPickerDate.getBackground(),theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtPickerDate.getBackground(),theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());


        Drawable drawable2=Utilities.getDrawableForViews(getActivity(),R.drawable.separator_reservations);
        drawable2=themeManager.getColoredDrawable(drawable2,theme.getPalette().getDividerColor().getColorCode());
        listData.setDivider(drawable2);
        listData.setDividerHeight(10);

        Drawable drawable=Utilities.getDrawableForViews(getActivity(),R.drawable.ic_under_line_field);
        drawable=themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode());
        listData.setDivider(drawable);
        listData.setDividerHeight(10);


        // These labels, the due balance total, the three date headers and the credit book texts
        // all share the H2 text style. The date headers then get the background font color.
        ArrayList<Object> anyTextViews=new ArrayList<>();
        anyTextViews.add(lblStatementDate);
        anyTextViews.add(lblDueDate);
        anyTextViews.add(lblBalanceDue);

        anyTextViews.add(lblDate);
        anyTextViews.add(lblDescription);
        anyTextViews.add(lblTotalCharges);

        anyTextViews.add(lblBalanceDue1);
        anyTextViews.add(txtDueBalance);
        anyTextViews.add(lblAccountAging);

        anyTextViews.add(lblMinimums);
        anyTextViews.add(txtPreviousDate);
        anyTextViews.add(txtCurrentDate);
        anyTextViews.add(txtNextDate);
        anyTextViews.add(txtSubTitle);
        anyTextViews.add(txtDescription1);
        themeManager.applyGroupH2TextStyle(anyTextViews);

        themeManager.applyBackgroundFontColor(txtCurrentDate);
        themeManager.applyBackgroundFontColor(txtPreviousDate);
        themeManager.applyBackgroundFontColor(txtNextDate);

        // The header values and the aging labels with their amounts share the B1 text style. The
        // list holds Objects because applyGroupB1TextStyle takes a list of Objects.
        ArrayList<Object> anyTextViewsB1=new ArrayList<>();
        anyTextViewsB1.add(txtStatementDate);
        anyTextViewsB1.add(txtDueDate);
        anyTextViewsB1.add(txtBalanceDue);

        anyTextViewsB1.add(lblCurrent);
        anyTextViewsB1.add(txtCurrent);
        anyTextViewsB1.add(lblOver30);

        anyTextViewsB1.add(txtOver30);
        anyTextViewsB1.add(lblOver60);
        anyTextViewsB1.add(txtOver60);

        anyTextViewsB1.add(lblOver90);
        anyTextViewsB1.add(txtOver90);
        anyTextViewsB1.add(lblOver120);
        anyTextViewsB1.add(txtOver120);

        themeManager.applyGroupB1TextStyle(anyTextViewsB1);

        Drawable imgRightArrow=getDrawable(R.drawable.ic_chevron_right_white_24dp);
        Drawable imgLeftArrow=getDrawable(R.drawable.ic_chevron_left_white_24dp);

        themeManager.getColoredDrawable(imgRightArrow,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(imgLeftArrow,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyDividerColor(viewCurrent);
        themeManager.applyDividerColor(viewOver30);
        themeManager.applyDividerColor(viewOver60);
        themeManager.applyDividerColor(viewOver90);
        themeManager.applyDividerColor(viewOver120);

    }

    private void handleTransactionClicks(StatementTransaction statementTransaction)
    {
        // The last click time is recorded before acting. A second tap within the base class's
        // click interval is then ignored, which stops a double tap from pushing two detail
        // fragments.
        if (!clickedAgain())
        {
            setmLastClickTime(getSystemClockTime());
            if(statementTransaction!=null)
            {
                switch (statementTransaction.getRowDisplayType())
                {
                    case 4:
                        loadStatementDetails(statementTransaction);
                        break;
                    case 6:
                        // All message rows of the current statement are gathered in list order,
                        // not just the one tapped, so the messages screen always shows the full
                        // set. The list is sent as a JSON array of strings.
                        ArrayList<String> messages = new ArrayList<>();
                        for (StatementTransaction transaction : getStatement().getStatementTransactions()) {
                            if (transaction.getRowDisplayType() == 6)
                                messages.add(transaction.getTransDesc1());
                        }

                        Bundle bundle=new Bundle();
                        bundle.putString(KEY_MESSAGES,new Gson().toJson(messages));
                        MessagesDetailsFragment messagesDetailsFragment =new MessagesDetailsFragment();
                        messagesDetailsFragment.setArguments(bundle);
                        replaceFragment(messagesDetailsFragment);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener must be removed before ButterKnife.unbind, because unbind sets scrollView
        // to null.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        this.topBar = topBar;
        if (topBar != null) {
            // The print icon prints the statement at the index selected when it is tapped, or when
            // the permission callback fires.
            topBar.setRightMenuClickListener(R.drawable.ic_print_white_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both storage permissions must already be held. Otherwise MainActivity
                    // requests them and the callback prints.
                    if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        handlePrint(getMemberId(),getSelectedIndex());
                    } else {
                        getMainActivity().requestPermission(MainActivity.REQUEST_SDCARD, MainActivity.PERMISSIONS_SDCARD,
                                new OnPermissionsCallBack() {
                                    @Override
                                    public void onPermissionsGranted(boolean permissionGranted, String permission) {
                                        handlePrint(getMemberId(),getSelectedIndex());
                                    }
                                });
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
            case R.id.txtPickerDate:

                // The picker opens only when there are at least two dates. showingPicker, updated
                // by onShowPicker and onHidePicker, decides whether this tap opens or closes it.
                if(dateValues!=null&&dateValues.length>1) {

                    if (showingPicker) {
                        nextGenPicker.hidePicker();
                    } else {
                        nextGenPicker.showPicker();
                    }


                }

                break;

            // Previous moves to a higher index and Next to a lower one, which matches
            // showStatementDates hiding Next at index 0. The index is stored first, and
            // showStatementDates then clamps values below zero.
            case R.id.txtPreviousDate:
                setSelectedIndex(getSelectedIndex()+1);
                showStatementDates(getSelectedIndex());
                break;
            case R.id.txtNextDate:
                setSelectedIndex(getSelectedIndex()-1);
                showStatementDates(getSelectedIndex());
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    private void loadStatementDetails(StatementTransaction statementTransaction)
    {
        // With no statement loaded, the tap shows a dialog instead of sending a request.
        if(getStatement()!=null) {
            showLoader();
            // The transaction carries the properties into the request, and the same properties are
            // sent on as JSON with the detail view.
            statementTransaction.setStatementProperties(getStatementProperties());
            statementManager.loadStatementTransactionDetailView(statementTransaction, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response != null && response.isValid()) {
                        StatementTransactionDetailView transactionDetailView = (StatementTransactionDetailView) response.getResponse();
                        Bundle bundle=new Bundle();
                        bundle.putString(KEY_STATEMENT_DETAIL,new Gson().toJson(transactionDetailView));
                        bundle.putString(KEY_STATEMENT_PROPERTIES,new Gson().toJson(getStatementProperties()));
                        TransactionDetailsFragment transactionDetailsFragment =new TransactionDetailsFragment();
                        transactionDetailsFragment.setArguments(bundle);
                        replaceFragment(transactionDetailsFragment);
                    }
                }
            });
        }else{
            showInfoDialog("Statement details not found");
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * MainActivity is updated first. That copy outlives this fragment's view, so SmoothLoading can
     * restore the same statement after the fragment is recreated.
     */
    public void setSelectedIndex(int selectedIndex) {
        getMainActivity().setSelectedIndexForStatement(selectedIndex);
        this.selectedIndex = selectedIndex;
    }

    private void handleMinimum(ArrayList<MinimumService> listMinimums)
    {
        // Rows are added only when the properties turn on the member minimum panel, and each flag
        // decides one row per service. Example: with name and type flags on and two services, the
        // rows are header, Type, header, Type.
        if(listMinimums!=null&&listMinimums.size()>0)
        {
            MinimumProperties minimumProperties=getStatementProperties().getMinimumProperties();
            if(minimumProperties.isShowMemberMinimumPanel())
            {
                for(MinimumService minimumService:listMinimums)
                {
                    if(minimumProperties.isShowMinimumName())
                    {
                        addMinimumSectionHeader("Name",minimumService.getName());
                    }
                    if(minimumProperties.isShowMinimumType())
                    {
                        addMinimumSection("Type",minimumService.getType());
                    }
                    if(minimumProperties.isShowMinimumStartPeriod())
                    {
                        // Minimum periods use the back-office date format from the settings, not
                        // the parent fragment's format used for statement dates.
                        addMinimumSection("Start Period", Utilities.getFormattedDate(minimumService.getStartDate(),"MM/dd/yyyy",prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                    }
                    if(minimumProperties.isShowMinimumEndPeriod())
                    {
                        addMinimumSection("End Period", Utilities.getFormattedDate(minimumService.getEndDate(),"MM/dd/yyyy",prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                    }
                    if(minimumProperties.isShowSpentMinimumAmount())
                    {
                        addMinimumSection("Spend Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getUsed().doubleValue())));
                    }
                    if(minimumProperties.isShowUnspentMinimumAmount())
                    {
                        addMinimumSection("Unspent Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getRemaining().doubleValue())));
                    }

                    if(minimumProperties.isShowTotalMinimumAmount())
                    {
                        addMinimumSection("Total Amount", Utilities.getCurrencyWithAmount(Double.toString(minimumService.getObligation().doubleValue())));
                    }
                }
            }
        }
    }

    /**
     * A null value adds no row. The inflated layout must have a LinearLayout root whose first
     * child is a LinearLayout holding two TextViews at positions 0 and 1, or the casts below fail.
     */
    private void addMinimumSection(String name,String value)
    {
        if(value!=null)
        {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.layout_section_two_columns, null);
            linMinimumsRoot.addView(addView);
            // The row just added is the last child of linMinimumsRoot, so it is read back from
            // there after addView.
            LinearLayout linParent = (LinearLayout) linMinimumsRoot.getChildAt(linMinimumsRoot.getChildCount() - 1);
            View viewBackground = linParent.findViewById(R.id.viewBackground);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            txtSubTitle.setText(name);
            txtDescription.setText(value);
            themeManager.applyB1TextStyle(txtSubTitle);
            themeManager.applyB1TextStyle(txtDescription);
            themeManager.applyDividerColor(viewBackground);
            themeManager.applyBackgroundColor(linLayout);
        }

    }

    /**
     * Follows the same steps and the same child layout as addMinimumSection, with the header
     * layout instead: it hides imgArrowTemp and uses H2 styles for the texts and both containers.
     */
    private void addMinimumSectionHeader(String name,String value)
    {
        if(value!=null)
        {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.layout_section_minimums_header, null);
            linMinimumsRoot.addView(addView);
            LinearLayout linParent = (LinearLayout) linMinimumsRoot.getChildAt(linMinimumsRoot.getChildCount() - 1);
            LinearLayout linLayout = (LinearLayout) linParent.getChildAt(0);
            TextView txtSubTitle = (TextView) linLayout.getChildAt(0);
            TextView txtDescription = (TextView) linLayout.getChildAt(1);
            ImageView imgArrowTemp=(ImageView)linLayout.findViewById(R.id.imgArrowTemp);
            imgArrowTemp.setVisibility(View.GONE);
            txtSubTitle.setText(name);
            txtDescription.setText(value);
            themeManager.applyH2TextStyle(txtSubTitle);
            themeManager.applyH2TextStyle(txtDescription);
            themeManager.applyH2ViewStyle(linLayout);
            themeManager.applyH2ViewStyle(linParent);
        }

    }


    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Member getMember() {
        return member;
    }

    @Override
    public void setMember(Member member) {
        this.member = member;
    }

    public Statement getStatement() {
        return statement;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    private SmoothLoading smoothLoading;
    @Override
    public void onResume() {
        super.onResume();
        // A new SmoothLoading runs on every resume, and the top bar is set up again each time. Any
        // statement.pdf left from an earlier print is deleted.
        smoothLoading = new SmoothLoading();
        smoothLoading.execute();
        setCustomTopBar(getCustomTopBar());
        Utilities.deleteFile(getActivity(), "statement.pdf");

    }

    /**
     * The 250 ms wait runs on a background thread. The loading steps happen afterwards in
     * onPostExecute, on the main thread.
     */
    private class SmoothLoading extends AsyncTask<Void,Void,Void>
    {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The first time, MainActivity has no statement list: the index is set to 0 and the
            // dates come from the server. Later, the cached list and index are reused without a
            // dates request. Both paths request the properties again.
            if(getMainActivity().getStatements()==null) {
                setSelectedIndex(0);
                loadStatementProperties();
                getStatementDates();
            } else {
                loadStatementProperties();
                setSelectedIndex(getMainActivity().getSelectedIndexForStatement());
                loadDates(getMainActivity().getStatements());
                listData.smoothScrollToPosition(getSelectedIndex());
            }
        }
    }

    /**
     * Printing runs only on KitKat or later. Below that level nothing is printed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void createWebPrintJob(WebView webView)
    {
        PrintManager printManager = (PrintManager) getMainActivity().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            printAdapter = webView.createPrintDocumentAdapter();
        }
        String jobName = getString(R.string.app_name) + " Monthly Statement";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }
    /**
     * A local refresh broadcast shows the current index again, which restarts the debounced load
     * and fetches that statement again.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showStatementDates(getSelectedIndex());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBroadCastReceiver();
    }

    private void registerBroadCastReceiver() {
        // Registered as the view is created and unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter("com.foxland.refresh"));
    }


    private void unRegisterBroadCastReceiver() {
        if (refreshBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }

    private void handlePrint(int memberId,int index)
    {
        // Nothing happens when no dates are loaded. The index is used as given and is not clamped
        // here.
        if(totalStatements!=null&&!totalStatements.isEmpty())
        {
            String date = totalStatements.get(index).getStatementDate();
            if (date != null && !date.equalsIgnoreCase("")) {
                getPrintWithPdf(memberId,date);
            } else {
                showInfoDialog("Print service not available please try again later.");
            }
        }
    }

    private void getPrintWithPdf(int memberId,String statementDate)
    {
        showLoader();
        // The response string is passed to Utilities.createFileOnSdCard to write statement.pdf,
        // and the file is then opened through an intent. Any exception on this path ends in the
        // dialog.
        statementManager.loadStatementBytes(memberId, statementDate, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid())
                {
                    try {
                        String encodedWebServiceResponse = (String)response.getResponse();
                        File file = Utilities.createFileOnSdCard(getActivity(), "statement.pdf",encodedWebServiceResponse);
                        Utilities.openPdfFileAsIntent(getActivity(), file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showInfoDialog("Unable to show statement");
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(MonthStatementFragment.class.getSimpleName(),"OnPAUSE Month Statment :::: ");
        try {
            if(smoothLoading != null) {
                // A cancelled AsyncTask does not run onPostExecute, so no loading starts while the
                // fragment is paused. Clearing the handler also drops any statement load still
                // waiting.
                smoothLoading.cancel(true);
                smoothLoading = null;
            }
            if(handler!=null) {
                handler.removeCallbacksAndMessages(null);
            }
        }catch (Exception e)
        {

        }
    }

    @Override
    public void onValueChangedListener(int position, String value, int type) {
        // A null or empty value is ignored. Any other selection becomes the selected index and
        // starts the debounced load.
        if(value==null||value.isEmpty())
        {
            return;
        }
        showStatementDates(position);
    }

    @Override
    public void onClickListener(int position, String value, int type) {
        // Handled the same way as a value change: the tapped position becomes the selected index.
        if(value==null||value.isEmpty())
        {
            return;
        }
        showStatementDates(position);
    }

    @Override
    public void onShowPicker(int type) {

        // Swipe-to-refresh stays off while the picker is open, so drags inside the picker do not
        // refresh the parent.
        showingPicker=true;
        ((MyAccountsFragment)getParentFragment()).disableSwipeToRefresh();
    }

    @Override
    public void onHidePicker(int type) {

        // Closing the picker turns swipe-to-refresh back on, and txtPickerDate's next tap opens it
        // again.
        showingPicker=false;
        ((MyAccountsFragment)getParentFragment()).enableSwipeToRefresh();
    }

    public boolean isShowingPicker() {
        return showingPicker;
    }

    /**
     * Changing this directly does not show or hide the picker. It only changes which action the
     * next tap on txtPickerDate takes.
     */
    public void setShowingPicker(boolean showingPicker) {
        this.showingPicker = showingPicker;
    }
}
