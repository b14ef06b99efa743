/*
 * Shows a form for entering a bank account and sends it to the payment manager to create that
 * account. When the view is created it loads bank account types in the background, picks the first
 * one as the default and pre-fills the holder name. The type field opens a drop-down popup of the
 * loaded types, fetching them first if none are loaded yet. Save checks the fields in a fixed
 * order, builds a MemberACHAccount and, on a valid response, passes the new PaymentInstrument to
 * the target fragment's callback and goes back.
 */
package com.normevo.foxland.fragments.statements;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.payment.PaymentManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.BankAccountType;
import com.normevo.foxland.model.payment.MemberACHAccount;
import com.normevo.foxland.model.payment.PaymentInstrument;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.BankAccountTypesBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own form views and touches on the scroll view, which are registered in
 * setEventListeners.
 */
public class CreateNewACHEFTFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener{
    @Bind(R.id.txtCardType)
    AnyTextView txtCardType;
    @Bind(R.id.txtBankName)
    AnyEditTextView txtBankName;
    @Bind(R.id.txtCardHolderName)
    AnyEditTextView txtCardHolderName;
    @Bind(R.id.txtRoutingNumber)
    AnyEditTextView txtRoutingNumber;
    @Bind(R.id.txtAccountNumber)
    AnyEditTextView txtAccountNumber;
    @Bind(R.id.txtImage)
    AnyTextView txtImage;
    @Bind(R.id.imgSaveForFuture)
    SwitchPlus imgSaveForFuture;
    @Bind(R.id.txtSave)
    AnyButtonView txtSave;
    @Bind(R.id.txtReset)
    AnyButtonView txtReset;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created in onCreate, so it exists before any view callback asks it to load types or create
     * an account.
     */
    PaymentManager paymentManager;
    View view;
    private PopupWindow popUpAccountTypes;
    /**
     * Set true just before the popup is shown and set false only in the popup's dismiss listener,
     * so onClick can use it to toggle the popup.
     */
    private boolean popUpAccountTypesShowing=false;
    private ArrayListAdapter<BankAccountType> bankAccountTypesAdapter;
    /**
     * Stays null until a type list loads or the user picks a type, and validateFields refuses to
     * save while it is null.
     */
    private BankAccountType bankAccountType=null;
    /**
     * Starts empty so onClick's size check treats "not loaded yet" as a reason to fetch; a
     * successful load replaces the whole list instead of appending to it.
     */
    private ArrayList<BankAccountType> accountTypes;
    /**
     * Decides the account scope in createAccount and is flipped by handleSaveSwitch.
     */
    private boolean saveForFutureUsage=true;
    private OnItemClickCallback callback;
    private boolean cardSelected=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target fragment receives the created instrument. With no target this is null and the
        // success path skips the callback; a target that does not implement OnItemClickCallback
        // throws ClassCastException here.
        this.callback=(OnItemClickCallback)getTargetFragment();
        paymentManager=new PaymentManager(getActivity());
        accountTypes=new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_add_new_ach_eft_credit_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads types without opening the popup, so the first type only becomes the silent default
        // selection.
        getBankTypes(false);
        // Pre-fills the holder name from the member's display name; resetFields clears it to empty
        // rather than filling it again.
        txtCardHolderName.setText(getMember().getDisplayName());
        initViews();
    }

    private void getBankTypes(final boolean isShowPopUp){
        // The loader is hidden first thing in the callback, whatever the response holds.
        showLoader();
        paymentManager.loadBankAccountTypes(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // txtCardType is null once unbind has run, so a response that arrives after the
                // view is destroyed is ignored. An invalid response leaves the current types and
                // selection as they were.
                if (response.isValid() && txtCardType != null) {
                    handleBankTypes((ArrayList<BankAccountType>) response.getResponse());
                    // Only a load started from a tap on the type field, with no types yet, opens
                    // the popup once the data is in.
                    if(isShowPopUp){
                        setPopUpAccountTypesShowing(true);
                        setViewDrawablesLTRB(txtCardType, null, null, getDrawable(R.drawable.ic_up_arrow_white), null);
                        showBankAccountTypes(getAccountTypes(),  txtCardType);
                    }
                }
            }
        });
    }

    private void handleBankTypes(ArrayList<BankAccountType> bankTypes){
        // A null or empty list changes nothing, so an earlier selection survives an empty reload.
        if(bankTypes!=null&&bankTypes.size()>0){
            // The first entry becomes both the shown text and the selected type, and the loaded
            // list replaces the stored one.
            txtCardType.setText(bankTypes.get(0).getBankAccountTypeName());
            setBankAccountType(bankTypes.get(0));
            setAccountTypes(bankTypes);
        }
    }
    private void initViews() {
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    @Override
    protected void setEventListeners() {
        txtCardType.setOnClickListener(this);
        imgSaveForFuture.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        txtReset.setOnClickListener(this);
        // A touch anywhere in the scroll view closes the popup and the keyboard through onTouch.
        scrollView.setOnTouchListener(this);

    }

    @Override
    protected void applyFragmentTheme() {

        themeManager.setShapeBackgroundColor(txtCardType.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.applySecondaryFontColor(txtCardType);
        themeManager.applyBackgroundFontColor(txtBankName);
        themeManager.applyBackgroundFontColor(txtCardHolderName);
        themeManager.applyBackgroundFontColor(txtRoutingNumber);
        themeManager.applyBackgroundFontColor(txtAccountNumber);
        themeManager.applyEditTextBackground(txtBankName);
        themeManager.applyEditTextBackground(txtCardHolderName);
        themeManager.applyEditTextBackground(txtRoutingNumber);
        themeManager.applyEditTextBackground(txtAccountNumber);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(CreateNewACHEFTFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance(){
        return new CreateNewACHEFTFragment();
    }

    @Override
    public void onDestroyView() {
        // Dismissing before super and unbind lets the popup's dismiss listener still reach
        // txtCardType while it is bound.
        hideOtherViews();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Create New ACH EFT");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.txtSave:
                 // Nothing is sent unless every check passes; validateFields marks the first bad
                 // field itself.
                 if(validateFields()){
                     createAccount();
                 }
                break;
            case R.id.txtCardType:
                // A tap while the popup is open only dismisses it, and the dismiss listener resets
                // the flag and the arrow.
                if (popUpAccountTypes != null && isPopUpAccountTypesShowing()) {
                    popUpAccountTypes.dismiss();
                } else{
                    // With types loaded the popup opens at once with the up arrow. With none,
                    // getBankTypes(true) fetches them and opens the popup from its callback.
                    if(getAccountTypes()!=null&&getAccountTypes().size()>0) {
                        setPopUpAccountTypesShowing(true);
                        Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
                        setViewDrawablesLTRB(txtCardType, null, null, img, null);
                        showBankAccountTypes(getAccountTypes(),  txtCardType);
                    }else{
                        getBankTypes(true);
                    }
                }
                break;
            case R.id.imgSaveForFuture:
                handleSaveSwitch();
                break;
            case R.id.txtReset:
                resetFields();
            default:
                break;
        }
    }

    private boolean validateFields(){
        // Checks run in order and only the first failure is reported, so fixing one field can show
        // the next error on the following tap.
        boolean valid=false;
        if (txtBankName.getText().toString().trim().equalsIgnoreCase("")){
            txtBankName.setError("Please enter bank name");
        }
        else if (txtCardHolderName.getText().toString().trim().equalsIgnoreCase("")){
            txtCardHolderName.setError("Please enter card holder name");
        }
        else if (txtRoutingNumber.getText().toString().trim().equalsIgnoreCase("")){
            txtRoutingNumber.setError("Please enter routing number");
        }
        else if (txtRoutingNumber.getText().toString().trim().length()<9||txtRoutingNumber.getText().toString().trim().length()>9){
            txtRoutingNumber.setError("Bank Routing Number must be 9 digit");
        }
        else if (txtAccountNumber.getText().toString().trim().equalsIgnoreCase("")){
            txtAccountNumber.setError("Please enter account number");
        }
        else if (txtAccountNumber.getText().toString().trim().length()<5){
            txtAccountNumber.setError("Bank Account Number must be 5 digit or greater");
        }
        else if (getBankAccountType()==null){
            showInfoDialog("Please select account type");
        }
        else{
            valid=true;
        }

        return valid;
    }
    private void createAccount(){
        MemberACHAccount achAccount=new MemberACHAccount();
        achAccount.setMemberId(Configuration.getInstance().getMember().getMemberId());
        // Scope is 1 while the save-for-future flag is true and 2 when it is false; one tap on the
        // switch from the default true gives scope 2.
        achAccount.setScope((isSaveForFutureUsage()?1:2));
        achAccount.getAccount().setAccountType(getBankAccountType().getBankAccountTypeId());
        // Values are trimmed the same way as in validateFields, so what is sent matches what
        // passed the checks.
        achAccount.getAccount().setBankName(txtBankName.getText().toString().trim());
        achAccount.getAccount().setAccountName(txtCardHolderName.getText().toString().trim());
        achAccount.getAccount().setRoutingNumber(txtRoutingNumber.getText().toString().trim());
        achAccount.getAccount().setAccountNumber(txtAccountNumber.getText().toString().trim());

        showLoader();
        paymentManager.createACHAccount(achAccount, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // On success the instrument carries the save-for-future flag to the caller, the
                // server message is shown and the fragment closes. On failure only the message is
                // shown, and the form keeps its input for another try.
                if(response.isValid()) {
                    PaymentInstrument paymentInstrument= (PaymentInstrument)response.getResponse();
                    if(callback!=null){
                        paymentInstrument.setSaveForFutureUsage(isSaveForFutureUsage());
                        callback.onItemClicked(paymentInstrument);
                    }
                    showInfoDialog(response.getResponseMessage());
                    onBackPressed();
                }
                else{
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }
    private void showBankAccountTypes(List<BankAccountType> types, View anchorTextView) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);

        // A new PopupWindow is built each time it opens, sized to the anchor's width so the list
        // lines up under the type field.
        popUpAccountTypes = new PopupWindow(morePopUp, anchorTextView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        bankAccountTypesAdapter = new ArrayListAdapter(getActivity(), types, new BankAccountTypesBinder(getActivity(), this));
        listenerListView.setAdapter(bankAccountTypesAdapter);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Dismissing first lets the listener restore the down arrow; then the tapped type
                // is stored as the selection and its name is shown.
                popUpAccountTypes.dismiss();
                BankAccountType bankAccountType = bankAccountTypesAdapter.getItem(position);
                setBankAccountType(bankAccountType);
                txtCardType.setText(bankAccountType.getBankAccountTypeName());
            }
        });
        // Gives the popup a transparent background drawable.
        popUpAccountTypes.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is neither focusable nor closed by outside touches. It closes through the
        // type-field toggle, an item tap, or hideOtherViews, which runs on scroll-view touches and
        // in onDestroyView.
        popUpAccountTypes.setOutsideTouchable(false);
        popUpAccountTypes.setFocusable(false);
        popUpAccountTypes.update();
        popUpAccountTypes.showAsDropDown(anchorTextView);
        // This listener runs on every kind of dismissal, keeping popUpAccountTypesShowing and the
        // arrow icon in step with the popup.
        popUpAccountTypes.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setPopUpAccountTypesShowing(false);
                Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
                setViewDrawablesLTRB(txtCardType, null, null, img, null);

            }
        });

    }
    public boolean isPopUpAccountTypesShowing() {
        return popUpAccountTypesShowing;
    }

    public void setPopUpAccountTypesShowing(boolean popUpAccountTypesShowing) {
        this.popUpAccountTypesShowing = popUpAccountTypesShowing;
    }
    public ArrayList<BankAccountType> getAccountTypes() {
        return accountTypes;
    }

    public void setAccountTypes(ArrayList<BankAccountType> accountTypes) {
        this.accountTypes = accountTypes;
    }
    public BankAccountType getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(BankAccountType bankAccountType) {
        this.bankAccountType = bankAccountType;
    }
    /**
     * Flips the flag and sets the switch to the new value: from true the flag becomes false and
     * the switch unchecked; from false the flag becomes true and the switch checked.
     */
    private void handleSaveSwitch(){
        if(isSaveForFutureUsage()){
            setSaveForFutureUsage(!isSaveForFutureUsage()?true:false);
            imgSaveForFuture.setChecked(false);
        } else{
            setSaveForFutureUsage(!isSaveForFutureUsage()?true:false);
            getDrawable(R.drawable.ic_switch_on);
            imgSaveForFuture.setChecked(true);
        }
    }


    public boolean isSaveForFutureUsage() {
        return saveForFutureUsage;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }

    public boolean isCardSelected() {
        return cardSelected;
    }

    public void setCardSelected(boolean cardSelected) {
        this.cardSelected = cardSelected;
    }

    private void resetFields(){
        // Reloads the types so the selection goes back to the first type.
        getBankTypes(false);
        txtAccountNumber.setText("");
        txtAccountNumber.setError(null);
        txtCardHolderName.setText("");
        txtCardHolderName.setError(null);
        txtRoutingNumber.setText("");
        txtRoutingNumber.setError(null);
        txtBankName.setText("");
        txtBankName.setError(null);

        // toggling from false leaves the switch on
        setSaveForFutureUsage(false);
        handleSaveSwitch();
    }
    private void hideOtherViews(){
        // Null until the popup has been opened at least once.
        if(popUpAccountTypes!=null){
            popUpAccountTypes.dismiss();
        }
        Utilities.hideKeyboard(getActivity());
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideOtherViews();
                break;
        }
        // Returning false leaves the event to the scroll view, so scrolling still works after the
        // popup and keyboard are hidden.
        return false;
    }
}
