/*
 * Shows a member's due charges with editable payment amounts, lets the member pick a saved credit
 * card or bank account and, for a bank account, a payment date, then sends every charge as one
 * payment group. Once the view exists, loadPayments asks PaymentManager for payment properties,
 * the member's instruments and the due payments; each callback fills fields that later steps read,
 * such as payementProperties, the CC and ACH lists, duePayments and datesList. Each due charge
 * becomes an inflated row whose text watcher stores the typed amount on its Payment and recomputes
 * totalAmount, which validate and the confirmation dialog read. Cards and dates are chosen from
 * dropdown PopupWindows, and a local refresh broadcast fetches the due charges again.
 */
package com.normevo.foxland.fragments.statements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnDrawerOpen;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ExpandedListview;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.payment.PaymentManager;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.user.MyAccountsFragment;
import com.normevo.foxland.model.payment.Payment;
import com.normevo.foxland.model.payment.PaymentGroup;
import com.normevo.foxland.model.payment.PaymentInstrument;
import com.normevo.foxland.model.payment.PaymentProperties;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.DuePaymentsBinder;
import com.normevo.foxland.viewbinders.PaymentCardsBinder;
import com.normevo.foxland.viewbinders.PaymentDatesBinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayStatementFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback, View.OnTouchListener, OnDrawerOpen {

    /**
     * Display format for payment dates; server dates use "MM/dd/yyyy" and are converted to and
     * from this format wherever they enter or leave the screen.
     */
    private final String PAYMENT_DATE_FORMAT="MMM dd, yyyy";
    View view;
    @Bind(R.id.listDuePayments)
    ExpandedListview listDuePayments;
    @Bind(R.id.txtCurrentDate)
    AnyTextView txtCurrentDate;
    @Bind(R.id.txtLblReceiveType)
    AnyTextView txtLblReceiveType;
    @Bind(R.id.txtLblAmountDue)
    AnyTextView txtLblAmountDue;
    @Bind(R.id.txtLblPaymentAmt)
    AnyTextView txtLblPaymentAmt;
    /**
     * Sum of the positive amounts typed into the rows, rewritten by showTotalAmountsInFooter;
     * validate and the confirmation text read this stored value rather than summing again.
     */
    double totalAmount=0.0;
    @Bind(R.id.txtLblTotalAmount)
    AnyTextView txtLblTotalAmount;
    @Bind(R.id.txtAmountReceived)
    AnyTextView txtAmountReceived;
    @Bind(R.id.txtInfo)
    AnyTextView txtInfo;
    @Bind(R.id.txtPaymentDate)
    AnyTextView txtPaymentDate;
    @Bind(R.id.txtSecurityCode)
    AnyEditTextView txtSecurityCode;
    @Bind(R.id.txtMakePayment)
    AnyButtonView txtMakePayment;
    @Bind(R.id.linPaymentDetailsH1Bg)
    LinearLayout linPaymentDetailsH1Bg;
    @Bind(R.id.linDetailsH1Bg)
    LinearLayout linDetailsH1Bg;
    @Bind(R.id.linPaymentInfoH1)
    LinearLayout linPaymentInfoH1;
    @Bind(R.id.linParent)
    LinearLayout linParent;

    /**
     * True while the card popup is open; onClick uses it to toggle the popup and the popup's
     * dismiss listener clears it.
     */
    private boolean visaPopShowing = false;
    private boolean ccMerchantEFT=false;
    /**
     * Same toggle flag for the dates popup.
     */
    private boolean datesPopUpShown = false;
    /**
     * The chosen card or bank account; null until handleClickCreditCards runs, and validate
     * refuses to pay while it is null. typeId 2 marks a bank account, any other value a card.
     */
    private PaymentInstrument paymentInstrument=null;
    private ArrayListAdapter<PaymentInstrument> adapterPaymentCards;
    private ArrayListAdapter<String> adapterPaymentDates;
    private ArrayListAdapter<Payment> adapterDuePayments;
    private PopupWindow popUpSelectCard;
    private PopupWindow popUpSelectDate;
    private ArrayList<PaymentInstrument> paymentInstruments;
    private ArrayList<Payment> duePayments;
    /**
     * Set by the properties fetch through setPaymentProperties; the date, security code and
     * add-new-account checks all read this field via getPayementProperties.
     */
    private PaymentProperties payementProperties;
    PaymentManager paymentManager;
    /**
     * Taken from the parent fragment in onCreate and read only by initViews to choose the account
     * prompt.
     */
    private PaymentProperties paymentProperties;
    private ArrayList<String> datesList;
    @Bind(R.id.linParentList)
    LinearLayout linParentList;

    /**
     * Saved instruments split by handleCreditCards: typeId 2 goes to the ACH list, every other
     * type to the CC list.
     */
    private ArrayList<PaymentInstrument> paymentInstrumentsCC;
    private ArrayList<PaymentInstrument> paymentInstrumentsACH;


    public PayStatementFragment() {

    }

    public static BaseFragment newInstance() {
        return new PayStatementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a MyAccountsFragment, otherwise this cast throws ClassCastException.
        paymentProperties=((MyAccountsFragment)getParentFragment()).paymentProperties;
        paymentManager = new PaymentManager(getActivity());
        paymentInstruments = new ArrayList<>();

        paymentInstrumentsCC = new ArrayList<>();
        paymentInstrumentsACH = new ArrayList<>();
        datesList = new ArrayList<>();
        duePayments = new ArrayList<>();

        // Registers this fragment as the activity's drawer callback, so opening the drawer closes
        // the popups and the keyboard.
        getMainActivity().callBackOnDrawerOpen=this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pay_statement, container, false);
        // The root view's listener dismisses popups on touch-down; onTouch returns false, so the
        // touch still reaches the views underneath.
        view.setOnTouchListener(this);
        // Fills the @Bind fields; they are null before this call and again after
        // ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        adapterDuePayments = new ArrayListAdapter<Payment>(getActivity(), duePayments, new DuePaymentsBinder(getActivity(),this,this));
        listDuePayments.setAdapter(adapterDuePayments);
        // The down arrow, tinted with the primary font color, marks txtInfo as a dropdown; onClick
        // and the popup's dismiss listener swap it.
        setViewDrawablesLTRB(txtInfo, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);

        // Option 1 offers cards only, 2 bank accounts only, 3 both, 0 neither; showCreditCards
        // uses the same codes for its add-new rows. Any other value leaves the prompt as the
        // layout sets it.
        if(paymentProperties!=null) {
            switch (paymentProperties.getPaymentOption()) {
                case 0:
                    txtInfo.setText("");
                    break;
                case 1:
                    txtInfo.setText("Select Credit Card");
                    break;
                case 2:
                    txtInfo.setText("Select Bank Account");
                    break;
                case 3:
                    txtInfo.setText("Select Credit Card/Bank Account");
                    break;
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews touches bound views, so it must follow ButterKnife.bind in onCreateView; the
        // receiver registered here is removed in onDestroyView.
        initViews();
        loadPayments();

        registerBroadCastReceiver();

    }

    private void loadPayments() {

        // Properties are fetched only while none are stored; when the view is rebuilt, the copy
        // already held is kept.
        if (getPayementProperties()==null){
            getPaymentProperties();
        }


        // Because && binds tighter than ||, instruments are fetched when either list is non-null
        // and empty. Example: one card and no bank accounts still triggers a fetch, and
        // handleCreditCards then replaces both lists.
        if (getPaymentInstrumentsCC()!=null && getPaymentInstrumentsCC().size()<1 || getPaymentInstrumentsACH()!=null && getPaymentInstrumentsACH().size()<1){
            getPaymentCards();
        }

        // An empty list is fetched; a stored list is redrawn, which also resets every typed amount
        // to zero in handleDuePayments.
        if (getDuePayments()!=null && getDuePayments().size()<1){
            getDuePayment();
        } else {
            handleDuePayments(getDuePayments());
        }

    }

    private void getPaymentProperties() {
        // The loader is hidden in the callback whatever the result; the getView check skips view
        // updates when the view was destroyed before the response arrived.
        showLoader();
        paymentManager.loadPaymentProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid() && getView()!=null){
                    handlePaymentProperties((PaymentProperties)response.getResponse());
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name; the fetched value is stored in
     * payementProperties, not in the field taken from the parent.
     */
    private void handlePaymentProperties(PaymentProperties paymentProperties) {
        if (paymentProperties!=null){
            setPaymentProperties(paymentProperties);

            // Server dates arrive as "MM/dd/yyyy" and are shown as "MMM dd, yyyy". The first date
            // is preselected, unless a card is already chosen (a card pays today). datesList is
            // replaced with a new list, and the dates popup reads it through getDatesList each
            // time it opens.
            ArrayList<String> paymentDates = paymentProperties.getPaymentDates();
            datesList = new ArrayList<>();
            if (paymentDates!=null && paymentDates.size()>0) {
                for (String date : paymentDates) {
                    datesList.add(Utilities.getFormattedDate(date,"MM/dd/yyyy",PAYMENT_DATE_FORMAT));
                }
                if (getPaymentInstrument()==null || getPaymentInstrument().getTypeId()==2) {
                    txtPaymentDate.setText(datesList.get(0));
                }
            }

            ccMerchantEFT = paymentProperties.isCreditCardMerchantEFT();

            // The asterisk signals the same requirement validate enforces for cards.
            if (paymentProperties.getEnableSecurityCode()){
                txtSecurityCode.setHint("Security Code*");
            }else {
                txtSecurityCode.setHint("Security Code");
            }

        } else {
            // Properties then stay null, so validate returns false without a message and the pay
            // button does nothing until a later fetch succeeds.
            showToast("Please try again");
        }


    }

    private void setPaymentProperties(PaymentProperties paymentProperties) {
        this.payementProperties=paymentProperties;
    }


    @Override
    protected void setEventListeners() {
        txtInfo.setOnClickListener(this);
        txtPaymentDate.setOnClickListener(this);
        txtMakePayment.setOnClickListener(this);
        // linParent gets the touch listener too, so touches inside the content close the popups
        // and the keyboard.
        linParent.setOnTouchListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH2ViewStyle(linDetailsH1Bg);
        themeManager.applyH2ViewStyle(linPaymentInfoH1);
        themeManager.applyPrimaryFontColor(txtLblReceiveType);
        themeManager.applyPrimaryFontColor(txtLblAmountDue);
        themeManager.applyPrimaryFontColor(txtLblPaymentAmt);

        themeManager.applyPrimaryFontColor(txtLblTotalAmount);
        themeManager.applyPrimaryFontColor(txtAmountReceived);
        themeManager.applyPrimaryFontColor(txtInfo);
        themeManager.applyPrimaryFontColor(txtPaymentDate);


        // Both dropdown fields use the palette's secondary color as their shape background.
        themeManager.setShapeBackgroundColor(txtInfo.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtPaymentDate.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());

        Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        setViewDrawablesLTRB(txtPaymentDate, null, null, img , null);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(PayStatementFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // Runs before super and unbind, while the activity and the bound views are still
        // reachable; the receiver is removed so refresh broadcasts no longer reach a fragment
        // without views.
        hideOtherViews();
        super.onDestroyView();
        ButterKnife.unbind(this);

        unRegisterBroadCastReceiver();

    }
    /**
     * A new popup is built on each open, so only the latest instance of each kind is dismissed
     * here.
     */
    private void dismissPopups(){
        if (popUpSelectDate!=null) {
            popUpSelectDate.dismiss();
        }
        if (popUpSelectCard!=null) {
            popUpSelectCard.dismiss();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.txtInfo:
                // With the card popup open, a tap closes it and the dismiss listener resets the
                // flag and arrow; otherwise a fresh popup is built from the current CC and ACH
                // lists and the arrow points up.
                if (popUpSelectCard!=null && isVisaPopShowing()){
                    popUpSelectCard.dismiss();
                }else {
                    setVisaPopShowing(true);
                    Drawable img = getDrawable(R.drawable.ic_up_arrow);
                    setViewDrawablesLTRB(txtInfo, null, null, img, null);
                    themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    showCreditCards(getPaymentInstrumentsACH(), getPaymentInstrumentsCC(), txtInfo);
                }
                break;
            case R.id.txtPaymentDate:
                // Same toggle for the dates popup, which lists whatever datesList holds when it
                // opens.
                if (popUpSelectDate!=null && isDatesPopUpShown()){
                    popUpSelectDate.dismiss();
                }else {
                    setDatesPopUpShown(true);
                    Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                    themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
                    showDatesList(getDatesList(), txtPaymentDate);
                }
                break;

            case R.id.txtMakePayment:
                makePayment();
                break;

        }
    }

    /**
     * Shows a ConfirmationDialog through the activity's fragment manager, tagged with the dialog's
     * class name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * Builds a row that is not a real instrument: a section header (-1 cards, -2 bank accounts) or
     * an add-new action (-3 card, -4 bank account). The item click handler dispatches on these
     * negative typeIds, so they must not collide with real instrument types.
     */
    private  PaymentInstrument getNewPaymentInstrument(String instrumentName,int typeId){

        PaymentInstrument pi = new PaymentInstrument();
        pi.setTypeId(typeId);
        pi.setInstrumentName(instrumentName);
        pi.setSection(true);
        return pi;
    }

    /**
     * Order is card header and cards, bank header and accounts, then add-new rows; an empty group
     * gets no header. Example: two cards, no accounts, option 3 with adding allowed gives [Credit
     * Cards List, card, card, Add New Credit Card, Add New ACH EFT].
     */
    private void showCreditCards(List<PaymentInstrument> listCardACH,List<PaymentInstrument> listCardCC, View anchor) {
        ArrayList<PaymentInstrument> listToPopulate = new ArrayList<>();
        if (listCardCC!=null && listCardCC.size()>0){
            listToPopulate.add(getNewPaymentInstrument("Credit Cards List",-1));
            listToPopulate.addAll(listCardCC);
        }

        if (listCardACH!=null && listCardACH.size()>0){
            listToPopulate.add(getNewPaymentInstrument("ACH EFT Account List",-2));
            listToPopulate.addAll(listCardACH);
        }
        // Add-new rows appear only when properties are loaded and allow new accounts; option 1
        // adds a card row, 2 a bank row, 3 both, any other none.
        if (getPayementProperties()!=null) {
            int paymentOption=getPayementProperties().getPaymentOption();
            if (getPayementProperties().getAddNewAccount()){
                if(paymentOption==3) {
                    listToPopulate.add(getNewPaymentInstrument("Add New Credit Card", -3));
                    listToPopulate.add(getNewPaymentInstrument("Add New ACH EFT", -4));
                }else if (paymentOption==1){
                    listToPopulate.add(getNewPaymentInstrument("Add New Credit Card", -3));
                }else if (paymentOption==2){
                    listToPopulate.add(getNewPaymentInstrument("Add New ACH EFT", -4));
                }
            }
        }

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addCreditCardPopUp = layoutInflater.inflate(R.layout.pop_up_window_cards, null);
        // The popup takes the anchor's width so it lines up under txtInfo; the field now points at
        // this new instance, so dismissPopups reaches it.
        popUpSelectCard = new PopupWindow(addCreditCardPopUp, anchor.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView=(ScrollListenerListView)addCreditCardPopUp.findViewById(R.id.listMenu);
        AnyTextView txtAddNewCard=(AnyTextView)addCreditCardPopUp.findViewById(R.id.txtAddNewCard);
        adapterPaymentCards = new ArrayListAdapter<PaymentInstrument>(getActivity(), listToPopulate, new PaymentCardsBinder(getActivity(),this));

        // The popup's fixed add-card text opens the new-card screen, as a -3 row does.
        txtAddNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopups();
                AddNewCreditCardFragment addNewCreditCardFragment=new AddNewCreditCardFragment();
                replaceFragment(addNewCreditCardFragment);
            }
        });
        listenerListView.setAdapter(adapterPaymentCards);
        themeManager.applyListDividerColor(listenerListView);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed on every click, which runs the dismiss listener; header
                // rows (-1, -2) do nothing more.
                popUpSelectCard.dismiss();
                PaymentInstrument paymentInstrument= adapterPaymentCards.getItem(position);

                if (paymentInstrument.getTypeId()==-1 || paymentInstrument.getTypeId()==-2){
               }else if (paymentInstrument.getTypeId()==-3){
                    dismissPopups();
                    AddNewCreditCardFragment addNewCreditCardFragment=new AddNewCreditCardFragment();
                    replaceFragment(addNewCreditCardFragment);
               }else if (paymentInstrument.getTypeId()==-4){
                    //Create ACH EFT
                    dismissPopups();
                    CreateNewACHEFTFragment addNewAchEFTCardFragment=new CreateNewACHEFTFragment();
                    replaceFragment(addNewAchEFTCardFragment);
                }else {
                   // Any other typeId is a real instrument and becomes the selection.
                   handleClickCreditCards(paymentInstrument);
                }


            }
        });

        popUpSelectCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Make the PopupWindow not focusable, so it's possible to interact with
        // the application main screen
        popUpSelectCard.setOutsideTouchable(false);
        popUpSelectCard.setFocusable(false);
        popUpSelectCard.update();
        // The dismiss listener, set right after showing, runs however the popup closes: a row
        // click, a second tap on txtInfo or dismissPopups.
        popUpSelectCard.showAsDropDown(anchor);
        popUpSelectCard.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                setVisaPopShowing(false);
                Drawable img = getDrawable(R.drawable.ic_down_arrow);
                setViewDrawablesLTRB(txtInfo, null, null, img, null);
            }
        });
    }

    /**
     * Switches the form by instrument type. typeId 2 (bank account) shows the date field set to
     * the first server date and hides the security code. Any other type hides the date field, sets
     * it to today so makePayment sends today's date, and shows the security code with its required
     * or optional hint.
     */
    private void handleClickCreditCards(PaymentInstrument paymentInstrument){

        if (paymentInstrument.getTypeId()==2){
            Drawable img = getDrawable(R.drawable.ic_down_arrow);
            setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
            txtPaymentDate.setVisibility(View.VISIBLE);
            txtPaymentDate.setEnabled(true);

            if (getPayementProperties()!=null && getPayementProperties().getPaymentDates()!=null && getPayementProperties().getPaymentDates().size()>0){
                txtPaymentDate.setText(Utilities.getFormattedDate(getPayementProperties().getPaymentDates().get(0),"MM/dd/yyyy",PAYMENT_DATE_FORMAT));
            }
            setPaymentInstrument(paymentInstrument);
            txtInfo.setText(paymentInstrument.getInstrumentName());
            txtSecurityCode.setVisibility(View.GONE);
        }else {
            // An open dates popup is closed because the field it hangs from is about to be hidden.
            if (popUpSelectDate != null && popUpSelectDate.isShowing()) {
                popUpSelectDate.dismiss();
            }
            setViewDrawablesLTRB(txtPaymentDate, null, null, null, null);
            txtPaymentDate.setVisibility(View.GONE);
            txtPaymentDate.setEnabled(false);

                // Today's date in display format; makePayment converts it back to the server
                // format.
                txtPaymentDate.setText(Utilities.getFormattedDate(new Date(),PAYMENT_DATE_FORMAT));
            txtInfo.setText(paymentInstrument.getInstrumentName());
            txtSecurityCode.setVisibility(View.VISIBLE);
            if (getPayementProperties()!=null) {
                if (getPayementProperties().getEnableSecurityCode()) {
                    txtSecurityCode.setHint("Security Code*");
                } else {
                    txtSecurityCode.setHint("Security Code");
                }
            }
            setPaymentInstrument(paymentInstrument);
        }
        }

    public boolean isVisaPopShowing() {
        return visaPopShowing;
    }

    public void setVisaPopShowing(boolean visaPopShowing) {
        this.visaPopShowing = visaPopShowing;
    }
    /**
     * listDates is datesList at open time; choosing a row writes its display string into
     * txtPaymentDate, which makePayment later parses back.
     */
    private void showDatesList(List<String> listDates, View anchor) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View morePopUp = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popUpSelectDate = new PopupWindow(morePopUp, anchor.getWidth(),  LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewDates = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        LinearLayout linearLayoutBg = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColor(linearLayoutBg.getBackground());
        adapterPaymentDates = new ArrayListAdapter<String>(getActivity(), listDates, new PaymentDatesBinder(getActivity(),this));
        listViewDates.setAdapter(adapterPaymentDates);

        listViewDates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                popUpSelectDate.dismiss();
                txtPaymentDate.setText(adapterPaymentDates.getItem(position));


            }
        });
        popUpSelectDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpSelectDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Make the PopupWindow not focusable, so it's possible to interact with
        // the application main screen
        popUpSelectDate.setOutsideTouchable(false);
        popUpSelectDate.setFocusable(false);
        popUpSelectDate.update();
        popUpSelectDate.showAsDropDown(anchor);
        popUpSelectDate.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Resets the toggle flag and restores the calendar icon on the date field.
                setDatesPopUpShown(false);
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                setViewDrawablesLTRB(txtPaymentDate, null, null, img, null);
            }
        });
    }

    /**
     * No loader is shown for this fetch; an invalid response, or one arriving after the view is
     * gone, changes nothing.
     */
    private void getPaymentCards(){

        paymentManager.loadPaymentInstruments(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                    if (response.isValid() && getView()!=null){
                        handleCreditCards((ArrayList<PaymentInstrument>)response.getResponse());
                    }
            }
        });
    }
    private void getDuePayment(){


        // The list is stored even when the view is gone, so loadPayments can redraw it after the
        // view is rebuilt without fetching again; rows are drawn only while a view exists.
        paymentManager.loadDuePayments(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()){
                    setDuePayments(((ArrayList<Payment>) response.getResponse()));
                    if (getView()!=null) {
                        handleDuePayments(getDuePayments());
                    }
                }
            }
        });
    }

    /**
     * Typed amounts are reset to zero before the rows are rebuilt, and addRow may then prefill
     * them. removeAllViews keeps a refresh from duplicating rows; a null or empty list leaves the
     * current rows and total untouched.
     */
    private void handleDuePayments(ArrayList<Payment> payments) {
        if (payments!=null && payments.size()>0){
            for (Payment payment:payments){
                payment.setEdtTextAmount(0);
            }
            linParentList.removeAllViews();
            addChargesScreen(payments);
            // The total is computed after the rows so prefilled amounts are counted.
            updateTotalPayments(payments);
        }
    }

    private void updateTotalPayments(ArrayList<Payment> payments){
        if (payments!=null && payments.size()>0){
            showTotalAmountsInFooter(payments);
        }
    }

    private void addChargesScreen(ArrayList<Payment> payments){
        for(Payment payment:payments) {
            addRow(linParentList, payment);
        }
    }
    private void addRow(final LinearLayout linParent, final Payment payment){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View paymentsView = layoutInflater.inflate(R.layout.list_item_due_payments, null);
        // The row is inflated without a parent and then appended, one row per charge in list
        // order.
        linParent.addView(paymentsView);
        TextView  txtReceiveType=(TextView)paymentsView.findViewById(R.id.txtReceiveType);
        TextView txtAmountDue=(TextView)paymentsView.findViewById(R.id.txtAmountDue);
        TextView  txtUnit=(TextView)paymentsView.findViewById(R.id.txtUnit);
        // The amount field is an AnyEditTextView, which is what lets the member type an amount
        // here.
        final TextView txtPaymentAmt=(AnyEditTextView)paymentsView.findViewById(R.id.txtPaymentAmt);
        View divider = paymentsView.findViewById(R.id.viewDivider);

        txtReceiveType.setText(payment.getReceivableType().getName());
        txtAmountDue.setText(Utilities.getCurrencyWithAmount(payment.getAmount().toString()));
        txtUnit.setText(Configuration.getInstance().getClient().getUnit());
        themeManager.applyDividerColor(divider);

        // With prefill on, the field shows the positive due amount and the Payment gets the same
        // value directly; setText runs before the watcher is attached, so the watcher does not
        // fire for it. Without properties or prefill, the field starts empty and the amount stays
        // 0.
        if(getPayementProperties()!=null) {
            if(getPayementProperties().getAmountDuePrefilled()) {
                txtPaymentAmt.setText(getAmount(payment));
                payment.setEdtTextAmount(Double.parseDouble(getAmount(payment)));
            }else{
                txtPaymentAmt.setText("");
            }
        }else{
            txtPaymentAmt.setText("");
        }

        // The tag ties the field to its own Payment, so the shared watcher code updates the right
        // charge.
        txtPaymentAmt.setTag(payment);
        txtPaymentAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "12.5" stores 12.5 on this charge and the footer total is
                // recomputed over all charges; clearing the field stores 0.
                Payment enteredPayment = (Payment) txtPaymentAmt.getTag();

                if (!s.toString().equalsIgnoreCase("")){
                    try {
                        enteredPayment.setEdtTextAmount(Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        // incomplete input such as "." counts as no amount
                        enteredPayment.setEdtTextAmount(0d);
                    }
                }else {
                    enteredPayment.setEdtTextAmount(0d);
                }
                updateTotalPayments(getDuePayments());

            }
        });
    }

    /**
     * Math.signum is 1.0 only for a positive amount, which is returned as text, e.g. 45.0 gives
     * "45.0"; zero, a negative amount or NaN gives "0.0".
     */
    private String getAmount(Payment payment){
        return Math.signum(payment.getAmount()) == 1.0f ?  Double.toString(payment.getAmount()): Double.toString(0);
    }

    /**
     * Only positive entries count. Example: entries 10, -5 and 2.5 give 12.5, which is stored in
     * totalAmount and shown formatted as currency.
     */
    private void showTotalAmountsInFooter(ArrayList<Payment> payments){
        this.totalAmount =0.0;
        for(Payment payment:payments) {
            Log.e("Amount: ",""+payment.getEdtTextAmount());
            if (payment.getEdtTextAmount()>0) {
                totalAmount += payment.getEdtTextAmount();
            }
        }
        txtAmountReceived.setText(Utilities.getCurrencyWithAmount(totalAmount));
    }



    /**
     * Both lists are replaced, then the first card, or failing that the first bank account, is
     * selected. A null or empty response leaves both lists empty and the current selection
     * unchanged.
     */
    private void handleCreditCards(final ArrayList<PaymentInstrument> instruments) {
        this.paymentInstrumentsCC=new ArrayList<>();
        this.paymentInstrumentsACH = new ArrayList<>();

        if (instruments!=null && instruments.size()>0){

            for(PaymentInstrument p:instruments){
                if(p.getTypeId()==2){
                    this.paymentInstrumentsACH.add(p);
                }else{
                    this.paymentInstrumentsCC.add(p);
                }
            }
            if(!this.paymentInstrumentsCC.isEmpty()){
                handleClickCreditCards(this.paymentInstrumentsCC.get(0));
            }else if(!this.paymentInstrumentsACH.isEmpty()){
                handleClickCreditCards(this.paymentInstrumentsACH.get(0));
            }

        }

    }

    public boolean isDatesPopUpShown() {
        return datesPopUpShown;
    }

    public void setDatesPopUpShown(boolean datesPopUpShown) {
        this.datesPopUpShown = datesPopUpShown;
    }

    public ArrayList<String> getDatesList() {
        return datesList;
    }

    public void setDatesList(ArrayList<String> datesList) {
        this.datesList = datesList;
    }

    public ArrayList<PaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(ArrayList<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    public PaymentProperties getPayementProperties() {
        return payementProperties;
    }

    public void setPayementProperties(PaymentProperties payementProperties) {
        this.payementProperties = payementProperties;
    }

    public ArrayList<Payment> getDuePayments() {
        return duePayments;
    }

    public void setDuePayments(ArrayList<Payment> duePayments) {
        this.duePayments = duePayments;
    }

    /**
     * Only a PaymentInstrument is handled. One marked for future use is appended to the list for
     * its type, so the next card popup lists it; either way it becomes the selection. The total is
     * recomputed for any object.
     */
    @Override
    public void onItemClicked(Object object) {
        if (object instanceof PaymentInstrument && object!=null){
            PaymentInstrument addedInstrument=(PaymentInstrument)object;
            if (addedInstrument.isSaveForFutureUsage()){
                Log.e(PayStatementFragment.class.getSimpleName(),""+addedInstrument.getTypeId());
                switch (addedInstrument.getTypeId()){
                    case 2:
                        this.getPaymentInstrumentsACH().add((PaymentInstrument)object);
                        break;
                    default:
                        this.getPaymentInstrumentsCC().add((PaymentInstrument)object);
                        break;
                }
                adapterPaymentCards.notifyDataSetChanged();
            }
            handleClickCreditCards(addedInstrument);
        }
        updateTotalPayments(getDuePayments());
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public ArrayList<PaymentInstrument> getPaymentInstrumentsCC() {
        return paymentInstrumentsCC;
    }

    public void setPaymentInstrumentsCC(ArrayList<PaymentInstrument> paymentInstrumentsCC) {
        this.paymentInstrumentsCC = paymentInstrumentsCC;
    }

    public ArrayList<PaymentInstrument> getPaymentInstrumentsACH() {
        return paymentInstrumentsACH;
    }

    public void setPaymentInstrumentsACH(ArrayList<PaymentInstrument> paymentInstrumentsACH) {
        this.paymentInstrumentsACH = paymentInstrumentsACH;
    }

    /**
     * Checks run in order: properties loaded (otherwise false with no message), an instrument
     * chosen, total above zero, then the security code. Only the first failing check shows its
     * message.
     */
    private boolean validate() {
        boolean isValid = false;
        if(getPayementProperties()!=null) {
            if (getPaymentInstrument() == null) {
                showInfoDialog("You need to add an account(Credit Card/Bank Account).");
            } else if (this.totalAmount <= 0) {
                showInfoDialog("Please enter some amount.");
            } else if (getPayementProperties().getEnableSecurityCode() &&(getText(txtSecurityCode) == null ||getText(txtSecurityCode).isEmpty()) && paymentInstrument.getTypeId()!=2) {
                txtSecurityCode.requestFocus();
                showInfoDialog("Security Code is required");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * The request is sent only after the member confirms the total. The catch covers validation
     * and building the dialog; the dialog and network callbacks run later, outside this try.
     */
    private void makePayment() {
        try {
            if (validate()) {
                final GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
                Bundle args = new Bundle();
                args.putString("title", "");
                args.putString("info", "Are you sure?\nYou want to proceed with amount " + Utilities.getCurrencyWithAmount(this.totalAmount));
                args.putString("cancel_info", "Cancel");
                args.putString("okay_info", "Ok");
                warningDialog.setArguments(args);
                warningDialog.setCallBack(new OnClickListener() {
                    @Override
                    public void onOkayPressed() {

                        PaymentGroup paymentGroup = new PaymentGroup();

                        // Each due payment's amount is overwritten in place with the entered
                        // amount (a negative entry as 0, as in the total), including rows left at
                        // zero. The display date is converted back
                        // from "MMM dd, yyyy" to the server's "MM/dd/yyyy". The Amount Due text is
                        // not redrawn until the list is fetched again.
                        for (Payment payment : getDuePayments()) {
                            payment.setAmount(payment.getEdtTextAmount()>0 ? payment.getEdtTextAmount() : 0d);
                            payment.setPaymentDate(Utilities.getFormattedDate(txtPaymentDate.getText().toString(), PAYMENT_DATE_FORMAT, "MM/dd/yyyy"));
                            payment.setMemberId(Configuration.getInstance().getMember().getMemberId());
                            payment.setPaymentSource(Payment.AR_PAYMENT_SOURCE_APP);
                        }

                        paymentGroup.setPayments(getDuePayments());
                        // The security code text is attached to the chosen instrument whatever its
                        // type.
                        paymentInstrument.setCvvCode(getText(txtSecurityCode));
                        paymentGroup.setPaymentInstrument(paymentInstrument);
                        showLoader();

                        paymentManager.makePayment(paymentGroup, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                // On success the code field is cleared, the server message shown
                                // and the due list fetched again, which rebuilds the rows with
                                // zeroed amounts. Any other case, including a valid response after
                                // the view is gone, shows the server message.
                                if (response.isValid() && getView()!=null) {
                                    txtSecurityCode.setText("");
                                    showInfoDialog(response.getResponseMessage());
                                    getDuePayment();
                                } else {
                                    showInfoDialog(response.getResponseMessage());
                                }

                            }
                        });


                    }

                    @Override
                    public void onCancelledPressed() {

                    }

                    @Override
                    public void onCrossClicked() {

                    }
                });
                warningDialog.show(getMainActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
            }
        }catch (Exception ex){
            ex.printStackTrace();
            showInfoDialog("Unable to make payments");
        }
    }


    public void showDialog(String message, String title, boolean handleClick) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only touch-down closes popups and the keyboard; returning false lets the event continue.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            hideOtherViews();
        }

        return false;
    }

    private void hideOtherViews(){
        dismissPopups();
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void onDrawerOpen() {
        hideOtherViews();
    }

    private void registerBroadCastReceiver(){
        // Registered through LocalBroadcastManager, so only broadcasts sent within this app
        // process with this action reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter("com.foxland.refresh"));
    }

    private void unRegisterBroadCastReceiver(){
        if(refreshBroadCastReceiver!=null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }

    /**
     * Each refresh broadcast fetches the due charges again, which redraws the rows and discards
     * typed amounts.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            getDuePayment();
        }
    };
}
