/*
 * Shows a form where a member picks a card type, expiry month and year, country and state from
 * dropdown popups, types the card number, security code, holder name and billing address, and
 * submits them as a new card account. Card types come from PaymentManager and countries from
 * LookUpManager. Loading the countries starts a billing-address load from MemberManager that fills
 * the address fields. Each popup has a showing flag that onClick, removeViews and its own dismiss
 * listener keep in step. The selected ids and the month and year strings are the shared state that
 * validateFields checks and createCreditCard sends. Views must be bound in onCreateView before
 * onViewCreated starts the loads, and the three lookup callbacks check a bound field before
 * touching the UI.
 */
package com.normevo.foxland.fragments.statements;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.lookup.LookUpManager;
import com.normevo.foxland.dao.lookup.State;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.payment.PaymentManager;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.CreditCardType;
import com.normevo.foxland.model.DateHandler;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.payment.MemberCreditCardAccount;
import com.normevo.foxland.model.payment.PaymentInstrument;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.CardTypesBinder;
import com.normevo.foxland.viewbinders.CountriesBinder;
import com.normevo.foxland.viewbinders.StatesBinder;
import com.normevo.foxland.viewbinders.YearsAndDaysBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This fragment lets the member enter and save a new credit card.
 */
public class AddNewCreditCardFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.txtLblCardType)
    AnyTextView txtLblCardType;
    @Bind(R.id.txtCardType)
    AnyTextView txtCardType;
    @Bind(R.id.txtLblCardNumber)
    AnyTextView txtLblCardNumber;
    @Bind(R.id.txtCardNumber)
    AnyEditTextView txtCardNumber;
    @Bind(R.id.txtLblCardExpiration)
    AnyTextView txtLblCardExpiration;
    @Bind(R.id.txtCardExpiration)
    AnyTextView txtCardExpiration;
    @Bind(R.id.txtLblSecurityUpdate)
    AnyTextView txtLblSecurityUpdate;
    @Bind(R.id.txtSecurityCode)
    AnyEditTextView txtSecurityCode;
    @Bind(R.id.txtLblCardHolderName)
    AnyTextView txtLblCardHolderName;
    @Bind(R.id.txtCardHolderName)
    AnyEditTextView txtCardHolderName;
    @Bind(R.id.txtLblBillingAddress)
    AnyTextView txtLblBillingAddress;
    @Bind(R.id.txtBillingAddress1)
    AnyEditTextView txtBillingAddress1;
    @Bind(R.id.txtBillingAddress2)
    AnyEditTextView txtBillingAddress2;
    @Bind(R.id.txtCountry)
    AnyTextView txtCountry;
    @Bind(R.id.txtCity)
    AnyEditTextView txtCity;
    @Bind(R.id.txtState)
    AnyTextView txtState;
    @Bind(R.id.txtZipCode)
    AnyEditTextView txtZipCode;
    @Bind(R.id.txtImage)
    AnyTextView txtImage;
    @Bind(R.id.txtSave)
    Button txtSave;
    @Bind(R.id.txtReset)
    Button txtReset;
    @Bind(R.id.imgSaveForFuture)
    SwitchPlus imgSaveForFuture;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Root of the inflated layout, kept from onCreateView; in onViewCreated the parameter of the
     * same name shadows it.
     */
    View view;
    /**
     * Rebuilt on every opening by showCreditCardTypes and null until the first opening, which is
     * why every dismiss call first checks it for null.
     */
    private PopupWindow popUpCardType;
    /**
     * Filled from the card-type response; getCreditCardsTypes replaces the whole list rather than
     * adding to it.
     */
    private ArrayList<CreditCardType> listCreditCardTypes;
    /**
     * True from just before the popup is shown until its dismiss listener runs. onClick reads it
     * to choose between opening and closing, and removeViews reads it to skip popups that are
     * already closed; the other three popups use matching flags.
     */
    private boolean creditCardPopUpShowing = false;
    private ArrayListAdapter<CreditCardType> adaptCreditCardsTypes;
    /**
     * The target fragment, cast in onCreate; it receives the created PaymentInstrument after a
     * successful save.
     */
    private OnItemClickCallback callback;
    /**
     * -1 means no card type is chosen, which validateFields rejects. In createCreditCard the value
     * 1 chooses createCreditCardAccount, and any other id chooses the EFT call.
     */
    private int selectedCreditCardId = -1;
    /**
     * Created in onCreate from the activity. They serve countries, payments and the billing
     * address, in that order.
     */
    LookUpManager lookUpManager;
    PaymentManager paymentManager;
    MemberManager memberManager;

    // countries
    private PopupWindow popUpCountries;
    private ArrayList<Country> listCountries;
    private boolean countriesPopUpShowing = false;
    private ArrayListAdapter<Country> adapterCountryCode;
    /**
     * -1 means no country is chosen. It is set from the first loaded country, from a click in the
     * countries popup, or from the billing address.
     */
    private int selectedCountryId = -1;

    // states
    private PopupWindow popUpStates;
    private ArrayList<State> listStates;
    private boolean statesPopUpShowing = false;
    /**
     * -1 blocks saving in validateFields without showing an error. handleStates sets it to the
     * first state of a country that has states.
     */
    private int selectedStateId = -1;
    private ArrayListAdapter<State> adapterStates;

    // card expiration
    private PopupWindow popUpCardExpiration;
    private ArrayListAdapter<DateHandler> adapterMonths;
    private ArrayListAdapter<DateHandler> adapterYears;
    private boolean cardExpirationPopUpShowing = false;
    /**
     * Set by a month click and cleared on dismiss. A year click closes the expiration popup only
     * while this is true, so picking a month and then a year closes it, while picking only a year
     * leaves it open.
     */
    private boolean isMonthsSelected = false;
    private boolean isYearsSelected = false;
    /**
     * Display text of the chosen month and year. calculateMonthsAndDays seeds them with the first
     * entries, onDismiss joins them with a space into txtCardExpiration, and createCreditCard
     * parses them into numbers.
     */
    private String monthsSelected = "";
    private String yearsSelected = "";
    /**
     * Becomes the account scope in createCreditCard: true sends 1 and false sends 2.
     */
    private boolean saveForFutureUsage = true;
    String strMatching="";

    /**
     * The last text the card-number watcher wrote. When the new text matches it, the watcher skips
     * the afterTextChanged call triggered by its own setText.
     */
    private String lastSource = "";
    private static final char space = '-';
    private static final String EMPTY_STRING = "";
    private static final String WHITE_SPACE = " ";

    private Country selectedCountry;
    /**
     * Replaced with a new list in onCreate. DateHandler entries carry the text shown and a
     * selected flag used for highlighting.
     */
    private ArrayList<DateHandler> listMonths = new ArrayList<>();

    public ArrayList<DateHandler> getListYears() {
        return listYears;
    }

    /**
     * Wraps each string in an unselected DateHandler and appends it to the existing list, without
     * clearing it first. It then marks the first entry of the list selected; if the list is still
     * empty, get(0) throws IndexOutOfBoundsException.
     */
    public void setListYears(ArrayList<String> listYears) {
        for (String strYear : listYears) {
            this.listYears.add(new DateHandler(false, strYear));
        }
        this.listYears.get(0).setSelected(true);
    }

    public ArrayList<DateHandler> getListMonths() {
        return listMonths;
    }

    /**
     * Works like setListYears, for months: it appends one unselected DateHandler per string and
     * marks the first list entry selected.
     */
    public void setListMonths(ArrayList<String> listMonths) {
        for (String strYear : listMonths) {
            this.listMonths.add(new DateHandler(false, strYear));
        }
        this.listMonths.get(0).setSelected(true);
    }

    /**
     * Declared after its accessors; like listMonths, onCreate replaces it with a new empty list.
     */
    private ArrayList<DateHandler> listYears = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getTargetFragment returns null, callback stays null and createCreditCard skips the
        // notification. A target that does not implement OnItemClickCallback fails here with a
        // ClassCastException.
        callback = (OnItemClickCallback) getTargetFragment();
        // Fresh empty lists make the size checks in onViewCreated start the first loads.
        listCreditCardTypes = new ArrayList<>();
        listCountries = new ArrayList<>();
        listMonths = new ArrayList<>();
        listYears = new ArrayList<>();
        paymentManager = new PaymentManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        memberManager = new MemberManager(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_new_credit_card, container, false);
        // Must run before the views are used, because it assigns every @Bind field that the rest
        // of the fragment dereferences.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each load runs only while its list is still empty, so a rebuilt view keeps the types and
        // countries already fetched. Passing false preselects the first entry without opening a
        // popup.
        if (getListCreditCardTypes() != null && getListCreditCardTypes().size() < 1) {
            getCreditCardsTypes(false);
        }
        if (getListCountries() != null && getListCountries().size() < 1) {
            getCountries(false);
        }
        // Both expiry lists must be empty, because setListMonths and setListYears append rather
        // than replace.
        if (getListMonths() != null && getListMonths().size() < 1 && getListYears() != null && getListYears().size() < 1) {
            calculateMonthsAndDays();
        }
        // Prefills the holder name with the member's display name; the later billing-address load
        // leaves this field alone.
        txtCardHolderName.setText(getMember().getDisplayName());
        initViews();
    }

    private void initViews(){
        // Passes both arrow drawables to themeManager.getColoredDrawable with the theme's
        // secondary font color code.
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white),theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white),theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    @Override
    protected void setEventListeners() {
        txtCardType.setOnClickListener(this);
        txtCountry.setOnClickListener(this);
        txtState.setOnClickListener(this);
        txtCardExpiration.setOnClickListener(this);
        imgSaveForFuture.setOnClickListener(this);
        txtReset.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        // A touch on the scroll view goes to onTouch, which closes every popup and the keyboard.
        scrollView.setOnTouchListener(this);
        txtCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Groups the card number into blocks of four separated by spaces. Spaces are
                // stripped first, then one is inserted before each character whose index is a
                // nonzero multiple of four. For example, typing a fifth digit after "1234" gives
                // "12345", which becomes "1234 5". setText re-enters this method, and the
                // lastSource comparison stops that second call from reformatting.
                String source = s.toString();
                if (!lastSource.equals(source)) {
                    source = source.replace(WHITE_SPACE, EMPTY_STRING);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < source.length(); i++) {
                        if ((i > 0) && (i % 4) == 0) {
                            stringBuilder.append(WHITE_SPACE);
                        }
                        stringBuilder.append(source.charAt(i));
                    }
                    lastSource = stringBuilder.toString();
                    txtCardNumber.setText(lastSource);
                    // Places the cursor after the last character so typing continues at the end of
                    // the regrouped text.
                    txtCardNumber.setSelection(lastSource.length());
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the backgrounds of the four dropdown fields with the palette's secondary color,
        // then gives their text the secondary font color.
        themeManager.setShapeBackgroundColor(txtCardType.getBackground(),theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtCardExpiration.getBackground(),theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtCountry.getBackground(),theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtState.getBackground(),theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.applySecondaryFontColor(txtCardType);
        themeManager.applySecondaryFontColor(txtCardExpiration);
        themeManager.applySecondaryFontColor(txtCountry);
        themeManager.applySecondaryFontColor(txtState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name to the base fragment's handleBottomMenu.
        handleBottomMenu(AddNewCreditCardFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new AddNewCreditCardFragment();
    }

    @Override
    public void onDestroyView() {
        // Popups are dismissed before super and unbind because their dismiss listeners call
        // setViewDrawablesLTRB on txtCardType, txtCountry, txtState and txtCardExpiration, which
        // ButterKnife.unbind sets to null.
        hideOtherViews();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Create New CC");
    }

    @Override
    public void onClick(View v) {
        // Each of the four dropdown fields toggles. If its popup is flagged as showing, it is
        // dismissed and its listener restores the down arrow. Otherwise, when its list holds data,
        // the flag is set, the arrow switches to up, and a new popup is built and shown.
        switch (v.getId()) {
            case R.id.txtSave:
                // Nothing is sent unless validateFields passes, and that method marks only the
                // first failing field.
                if (validateFields()) {
                    createCreditCard();
                }
                break;
            case R.id.txtCardType:
                if (popUpCardType != null && isCreditCardPopUpShowing())
                    popUpCardType.dismiss();
                else {
                    if (getListCreditCardTypes()!=null && getListCreditCardTypes().size() > 0) {
                        setCreditCardPopUpShowing(true);
                        Drawable img;
                        if (Build.VERSION.SDK_INT >= 16) {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        } else {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        }
                        setViewDrawablesLTRB(txtCardType, null, null, img, null);
                        showCreditCardTypes(getListCreditCardTypes(), txtCardType);
                    } else {
                        // With no types loaded yet, a fetch runs with showPopUp true, so the popup
                        // opens once the response arrives.
                        getCreditCardsTypes(true);
                    }
                }
                break;
            case R.id.imgSaveForFuture:
                handleSaveSwitch();
                break;
            case R.id.txtReset:
                // Reset clears the form and reloads the defaults, then closes any popup still
                // flagged as open.
                resetFields();
                removeViews();
                break;
            case R.id.txtCardExpiration:
                if (popUpCardExpiration != null && isCardExpirationPopUpShowing())
                    popUpCardExpiration.dismiss();
                else {
                    // If either expiry list is empty, the click does nothing.
                    if (getListYears()!=null && getListMonths()!=null && getListMonths().size() > 0 && getListYears().size() > 0) {
                        setCardExpirationPopUpShowing(true);
                        Drawable img;
                        if (Build.VERSION.SDK_INT >= 16) {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        } else {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        }
                        setViewDrawablesLTRB(txtCardExpiration, null, null, img, null);
                        showCardExpirationPopUp(getListMonths(), getListYears(), txtCardExpiration);
                    }
                }
                break;
            case R.id.txtCountry:
                if (popUpCountries != null && isCountriesPopUpShowing())
                    popUpCountries.dismiss();
                else {
                    if (getListCountries()!=null && getListCountries().size() > 0) {
                        setCountriesPopUpShowing(true);
                        Drawable img;
                        if (Build.VERSION.SDK_INT >= 16) {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        } else {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        }
                        setViewDrawablesLTRB(txtCountry, null, null, img, null);
                        showCountriesPopUp(getListCountries(), txtCountry);
                    } else
                        getCountries(true);
                }
                break;
            case R.id.txtState:
                if (popUpStates != null && isStatesPopUpShowing())
                    popUpStates.dismiss();
                else {
                    // For a country without states the list is empty, so the click disables
                    // txtState instead of opening a popup.
                    if (getListStates() != null && getListStates().size() > 0) {
                        setStatesPopUpShowing(true);
                        Drawable img;
                        if (Build.VERSION.SDK_INT >= 16) {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        } else {
                            img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white) ;
                        }
                        setViewDrawablesLTRB(txtState, null, null, img, null);
                        showStatesPopUp(getListStates(), txtState);
                    } else txtState.setEnabled(false);
                }
                break;
        }
    }

    private void handleSaveSwitch() {
        // Flips saveForFutureUsage and sets the switch to the new value: true becomes false and
        // unchecked, and false becomes true and checked.
        if (isSaveForFutureUsage()) {
            setSaveForFutureUsage(isSaveForFutureUsage() ? false : true);
            imgSaveForFuture.setChecked(false);
        } else {
            setSaveForFutureUsage(!isSaveForFutureUsage() ? true : false);
            imgSaveForFuture.setChecked(true);
        }
    }

    public void showDialog() {

        // Shows a ConfirmationDialog through the activity's support fragment manager, tagged with
        // the dialog's simple class name.
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    private List<CreditCardType> getTypes() {

        // Builds four CreditCardType objects with the no-argument constructor.
        ArrayList<CreditCardType> list = new ArrayList<>();
        list.add(new CreditCardType());
        list.add(new CreditCardType());
        list.add(new CreditCardType());
        list.add(new CreditCardType());
        return list;

    }

    /**
     * Displays a popup window listing the credit card types below the anchor.
     */
    private void showCreditCardTypes(List<CreditCardType> list, final View anchor) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);
        // The popup is sized to the anchor's width; a new one is built on every opening and
        // replaces the earlier field value.
        popUpCardType = new PopupWindow(morePopUp, anchor.getWidth(), ActionBar.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        adaptCreditCardsTypes = new ArrayListAdapter<>(getActivity(), list, new CardTypesBinder(getActivity(), this));
        LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listenerListView);
        listenerListView.setAdapter(adaptCreditCardsTypes);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing triggers the dismiss listener, which clears the showing flag and
                // restores the down arrow. The chosen type's name goes into txtCardType and its id
                // into selectedCreditCardId.
                popUpCardType.dismiss();
                CreditCardType creditCardType = adaptCreditCardsTypes.getItem(position);
                txtCardType.setText(creditCardType.getCreditCardTypeName());
                selectedCreditCardId = creditCardType.getCreditCardTypeId();
            }
        });
        popUpCardType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is neither focusable nor outside-touchable, so taps elsewhere do not close it
        // on their own. It closes on an item click, a second tap on its field, a touch on the
        // scroll view, a reset, or when the fragment pauses, stops or loses its view.
        popUpCardType.setOutsideTouchable(false);
        popUpCardType.setFocusable(false);
        popUpCardType.update();
        popUpCardType.showAsDropDown(anchor);
        // Registered after the popup is shown; it clears the showing flag and puts the down arrow
        // back on txtCardType.
        popUpCardType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCreditCardPopUpShowing(false);
                Drawable img;
                if (Build.VERSION.SDK_INT >= 16) {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                } else {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                }
                setViewDrawablesLTRB(txtCardType, null, null, img, null);
            }
        });
    }

    /**
     * Displays a popup window listing the countries below the anchor.
     */
    private void showCountriesPopUp(List<Country> list, final View anchor) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);
        popUpCountries = new PopupWindow(morePopUp, anchor.getWidth(), ActionBar.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listenerListView);
        adapterCountryCode = new ArrayListAdapter<>(getActivity(), list, new CountriesBinder(getActivity(), this));
        listenerListView.setAdapter(adapterCountryCode);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popUpCountries.dismiss();
                Country country = adapterCountryCode.getItem(position);
                txtCountry.setText(country.getCountryName());
                selectedCountryId = country.getCountryId();
                // Picking a country also replaces the states list and preselects its first state,
                // through handleStates.
                handleStates(country);
            }
        });

        popUpCountries.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCountries.setOutsideTouchable(false);
        popUpCountries.setFocusable(false);
        popUpCountries.update();
        popUpCountries.showAsDropDown(anchor);
        popUpCountries.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCountriesPopUpShowing(false);
                Drawable img;
                if (Build.VERSION.SDK_INT >= 16) {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                } else {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                }
                setViewDrawablesLTRB(txtCountry, null, null, img, null);
            }
        });
    }

    /**
     * Records the country. When it has states, they are copied into listStates, the first state's
     * name and id are preselected, and an open states popup is closed so it cannot keep offering
     * the previous country's states. Without states, the field shows the placeholder "State", is
     * disabled, and the list is emptied.
     */
    private void handleStates(Country country) {
        setSelectedCountry(country);
        selectedCountryId = country.getCountryId();
        if (country.getStates()!=null && country.getStates().size() > 0) {
            txtState.setEnabled(true);
            setListStates(country.getStates());
            txtState.setText(getListStates().get(0).getStateName());
            selectedStateId = getListStates().get(0).getStateId();
            if (popUpStates != null && isStatesPopUpShowing())
                popUpStates.dismiss();
        } else {
            txtState.setText("State");
            txtState.setEnabled(false);
            // listStates is a copy made by setListStates, so clearing it leaves the Country's own
            // states untouched. It is null until a country with states has been chosen.
            if(getListStates()!=null)
                getListStates().clear();
        }
    }

    /**
     * Displays a popup window listing the states below the anchor.
     */
    private void showStatesPopUp(List<State> list, final View anchor) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);
        popUpStates = new PopupWindow(morePopUp, anchor.getWidth(), ActionBar.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listenerListView);
        adapterStates = new ArrayListAdapter<>(getActivity(), list, new StatesBinder(getActivity(), this));
        listenerListView.setAdapter(adapterStates);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the state's name and id change; the chosen country stays as it was.
                popUpStates.dismiss();
                State state = adapterStates.getItem(position);
                txtState.setText(state.getStateName());
                selectedStateId = state.getStateId();
            }
        });
        popUpStates.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpStates.setOutsideTouchable(false);
        popUpStates.setFocusable(false);
        popUpStates.update();
        popUpStates.showAsDropDown(anchor);
        popUpStates.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setStatesPopUpShowing(false);
                Drawable img;
                if (Build.VERSION.SDK_INT >= 16) {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                } else {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                }
                setViewDrawablesLTRB(txtState, null, null, img, null);
            }
        });
    }

    /**
     * Displays a popup window with month and year lists for the card expiration below the anchor.
     */
    private void showCardExpirationPopUp(List<DateHandler> listMonths, List<DateHandler> listYears, final View anchor) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View morePopUp = inflater.inflate(R.layout.pop_up_window_double_list, null);
        popUpCardExpiration = new PopupWindow(morePopUp, anchor.getWidth(), ActionBar.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewMonths = (ScrollListenerListView) morePopUp.findViewById(R.id.listMonths);
        ScrollListenerListView listViewYears = (ScrollListenerListView) morePopUp.findViewById(R.id.listYears);
        LinearLayout linBackground = (LinearLayout) morePopUp.findViewById(R.id.linBackground);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listViewMonths);
        themeManager.applyListDividerColor(listViewYears);
        adapterMonths = new ArrayListAdapter<>(getActivity(), listMonths, new YearsAndDaysBinder(getActivity(), this));
        adapterYears = new ArrayListAdapter<>(getActivity(), listYears, new YearsAndDaysBinder(getActivity(), this));
        listViewMonths.setAdapter(adapterMonths);
        listViewYears.setAdapter(adapterYears);
        listViewMonths.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A month click stores its text and position and marks a month as picked for this
                // opening. It then clears every year highlight with position -1 and highlights
                // only the clicked month.
                DateHandler dateHandler = adapterMonths.getItem(position);
                monthsSelected = dateHandler.getText();
                setMonthSelectedPosition(position);
                setMonthsSelected(true);
                setYearsSelected(false);
                handleOthers(-1, false);
                handleOthers(position, true);
            }
        });
        listViewYears.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A year click stores its text and position, then moves the year highlight to the
                // clicked entry. It closes the popup only when a month was picked during this
                // opening.
                DateHandler dateHandler = adapterYears.getItem(position);
                yearsSelected = dateHandler.getText();
                setYearsSelectedPosition(position);
                setYearsSelected(true);
                if (isMonthsSelected()) {
                    popUpCardExpiration.dismiss();
                }
                handleOthers(position, false);
            }
        });

        popUpCardExpiration.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCardExpiration.setOutsideTouchable(false);
        popUpCardExpiration.setFocusable(false);

        popUpCardExpiration.update();
        popUpCardExpiration.showAsDropDown(anchor);
        popUpCardExpiration.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCardExpirationPopUpShowing(false);
                Drawable img;
                if (Build.VERSION.SDK_INT >= 16) {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                } else {
                    img =  ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white) ;
                }
                setViewDrawablesLTRB(txtCardExpiration, null, null, img, null);
                // On every dismissal the field shows the month and year joined by a space, and the
                // picked flags reset. Both lists are then highlighted again at the stored
                // positions, which restores a year highlight that a month click had cleared.
                txtCardExpiration.setText(monthsSelected + " " + yearsSelected);

                setMonthsSelected(false);
                setYearsSelected(false);
                handleOthers(getMonthSelectedPosition(), true);
                handleOthers(getYearsSelectedPosition(), false);
            }
        });
    }

    /**
     * Keeps at most one highlighted entry in the month or year list: the entry at position is
     * selected and every other entry is cleared. For example, position 2 in a 12-month list leaves
     * index 2 selected and the other 11 not, while position -1 clears the whole list. If a popup
     * has created the adapter, it is told to redraw.
     */
    private void handleOthers(int position, boolean isMonth) {
        if (isMonth) {
            if (position != -1) {
                getListMonths().get(position).setSelected(true);
            }
            for (int i = 0; i < getListMonths().size(); i++) {
                if (i != position) {
                    getListMonths().get(i).setSelected(false);
                }
            }
            if (adapterMonths != null)
                adapterMonths.notifyDataSetChanged();
        } else {
            if (position != -1) {
                getListYears().get(position).setSelected(true);
            }
            for (int i = 0; i < getListYears().size(); i++) {
                if (i != position) {
                    getListYears().get(i).setSelected(false);
                }
            }
            if (adapterYears != null)
                adapterYears.notifyDataSetChanged();
        }

    }

    public boolean isCreditCardPopUpShowing() {
        return creditCardPopUpShowing;
    }

    public void setCreditCardPopUpShowing(boolean creditCardPopUpShowing) {
        this.creditCardPopUpShowing = creditCardPopUpShowing;
    }

    /**
     * Requests card types for the configured member. The result is applied only when the response
     * is valid and txtCardType is still bound, so a reply that arrives after unbind is dropped.
     * The list is replaced and its first entry preselected; with showPopUp true, the arrow turns
     * up and the popup opens.
     */
    private void getCreditCardsTypes(final boolean showPopUp) {
        paymentManager.loadCreditCardTypes(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid() && txtCardType != null) {
                    // The cast checks only that the payload is an ArrayList; because generic casts
                    // are unchecked, a wrong element type fails later, when an element is read.
                    setListCreditCardTypes((ArrayList<CreditCardType>) response.getResponse());
                    if (getListCreditCardTypes() != null && getListCreditCardTypes().size() > 0) {
                        txtCardType.setText(getListCreditCardTypes().get(0).getCreditCardTypeName());
                        selectedCreditCardId = getListCreditCardTypes().get(0).getCreditCardTypeId();
                    }
                    if (showPopUp) {
                        setCreditCardPopUpShowing(true);
                        setViewDrawablesLTRB(txtCardType, null, null, getDrawable(R.drawable.ic_up_arrow_white), null);
                        showCreditCardTypes(getListCreditCardTypes(), txtCardType);
                    }
                }
            }
        });
    }

    /**
     * Loads the countries. When the response is valid and txtCountry is still bound, it preselects
     * the first country, starts the billing-address load, and fills the states for that first
     * country through handleStates.
     */
    private void getCountries(final boolean showPopUp) {
        lookUpManager.getCountries(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid() && txtCountry != null) {
                    setListCountries((ArrayList<Country>) response.getResponse());
                    if (getListCountries() != null && getListCountries().size() > 0) {
                        txtCountry.setText(getListCountries().get(0).getCountryName());
                        setSelectedCountry(getListCountries().get(0));
                        selectedCountryId = getListCountries().get(0).getCountryId();
                        // When the billing-address reply is handled, it overwrites the country and
                        // state text and ids set here with the member's saved address.
                        getBillingAddress();
                        handleStates(getListCountries().get(0));
                    }
                    if (showPopUp) {
                        setCountriesPopUpShowing(true);
                        setViewDrawablesLTRB(txtCountry, null, null, getDrawable(R.drawable.ic_up_arrow_white), null);
                        showCountriesPopUp(getListCountries(), txtCountry);
                    }
                }
            }
        });
    }

    /**
     * Fills the address fields from the member's billing address, using an empty string for each
     * null part, and takes its country and state ids as the current selection. selectedCountry is
     * then set to the listed Country with the same id; if none matches, it keeps its earlier
     * value. txtCity serves as the check that the views are still bound.
     */
    private void getBillingAddress(){
        memberManager.loadBillingAddress(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid() && txtCity != null) {
                    if(response.getResponse()!=null) {
                        Address billingAddress = (Address) response.getResponse();
                        txtBillingAddress1.setText(billingAddress.getAddressLine1()==null?"":billingAddress.getAddressLine1());
                        txtBillingAddress2.setText(billingAddress.getAddressLine2()==null?"":billingAddress.getAddressLine2());
                        txtCity.setText(billingAddress.getCity()==null?"":billingAddress.getCity());
                        txtZipCode.setText(billingAddress.getPostalCode()==null?"":billingAddress.getPostalCode());
                        txtState.setText(billingAddress.getStateName()==null?"":billingAddress.getStateName());
                        txtCountry.setText(billingAddress.getCountryName()==null?"":billingAddress.getCountryName());
                        selectedCountryId = billingAddress.getCountryId();
                        selectedStateId = billingAddress.getStateId();
                        if(getListCountries()!=null && getListCountries().size()>0){
                            for(Country country:getListCountries()){
                                if(country.getCountryId()==selectedCountryId){
                                    setSelectedCountry(country);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public ArrayList<CreditCardType> getListCreditCardTypes() {
        return listCreditCardTypes;
    }

    public void setListCreditCardTypes(ArrayList<CreditCardType> listCreditCardTypes) {
        this.listCreditCardTypes = listCreditCardTypes;
    }

    public ArrayList<Country> getListCountries() {
        return listCountries;
    }

    public void setListCountries(ArrayList<Country> listCountries) {
        this.listCountries = listCountries;
    }

    public boolean isCountriesPopUpShowing() {
        return countriesPopUpShowing;
    }

    public void setCountriesPopUpShowing(boolean countriesPopUpShowing) {
        this.countriesPopUpShowing = countriesPopUpShowing;
    }

    @Override
    public void onStop() {
        super.onStop();
        removeViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing, like stopping, closes any popup still flagged as open, so none stays on screen
        // over a fragment that is no longer active.
        removeViews();
    }

    /**
     * Dismisses only the popups whose showing flag is true. Pause, stop and reset all close popups
     * through here.
     */
    private void removeViews() {
        if (popUpCountries != null && isCountriesPopUpShowing())
            popUpCountries.dismiss();
        if (popUpCardType != null && isCreditCardPopUpShowing())
            popUpCardType.dismiss();
        if (popUpCardExpiration != null && isCardExpirationPopUpShowing())
            popUpCardExpiration.dismiss();
        if (popUpStates != null && isStatesPopUpShowing())
            popUpStates.dismiss();
    }

    public boolean isStatesPopUpShowing() {
        return statesPopUpShowing;
    }

    public void setStatesPopUpShowing(boolean statesPopUpShowing) {
        this.statesPopUpShowing = statesPopUpShowing;
    }

    public ArrayList<State> getListStates() {
        return listStates;
    }

    public void setListStates(ArrayList<State> listStates) {
        // Copies the list, so the later clear() in handleStates acts on this fragment's copy and
        // not on the Country's own list.
        this.listStates = new ArrayList<>(listStates);
    }

    public boolean isCardExpirationPopUpShowing() {
        return cardExpirationPopUpShowing;
    }

    public void setCardExpirationPopUpShowing(boolean cardExpirationPopUpShowing) {
        this.cardExpirationPopUpShowing = cardExpirationPopUpShowing;
    }

    public boolean isMonthsSelected() {
        return isMonthsSelected;
    }

    public void setMonthsSelected(boolean monthsSelected) {
        isMonthsSelected = monthsSelected;
    }

    public boolean isYearsSelected() {
        return isYearsSelected;
    }

    public void setYearsSelected(boolean yearsSelected) {
        isYearsSelected = yearsSelected;
    }

    /**
     * Seeds the expiry lists with the months from getMonthsList and ten years starting at the
     * current one. With current year Y, the loop runs i from Y-1 to Y+8 and adds i+1, which gives
     * Y through Y+9. The first month and first year become the selection, at positions 0 and 0,
     * and are shown in txtCardExpiration.
     */
    private void calculateMonthsAndDays() {
        ArrayList<String> listMonths = getMonthsList();
        ArrayList<String> listYears = new ArrayList<>();
        setListMonths(listMonths);
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int maxYears = currentYear + 8;
        int minYears = currentYear -1;
        for (int i = minYears; i <= maxYears; i++) {
            listYears.add(Integer.toString(i+1));
        }
        setListYears(listYears);
        monthsSelected = getListMonths().get(0).getText();
        yearsSelected = getListYears().get(0).getText();
        setMonthSelectedPosition(0);
        setYearsSelectedPosition(0);
        txtCardExpiration.setText(monthsSelected + " " + yearsSelected);
    }

    public boolean isSaveForFutureUsage() {
        return saveForFutureUsage;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }

    /**
     * Clears the text and errors of the free-text fields and the expiry field. It then reloads
     * card types and countries so their first entries are preselected again, clears both highlight
     * lists, and reseeds the expiry lists. saveForFutureUsage is set to false so that the final
     * handleSaveSwitch flips it to true and checks the switch, which leaves saving on after a
     * reset.
     */
    private void resetFields() {
        txtCardType.setError(null);
        txtCardExpiration.setText("");
        txtCardExpiration.setError(null);
        txtBillingAddress2.setText("");
        txtBillingAddress2.setError(null);
        txtCardHolderName.setText("");
        txtCardHolderName.setError(null);
        txtBillingAddress1.setText("");
        txtBillingAddress1.setError(null);
        txtCity.setText("");
        txtCity.setError(null);
        txtZipCode.setText("");
        txtZipCode.setError(null);
        txtSecurityCode.setText("");
        txtSecurityCode.setError(null);
        txtCardNumber.setText("");
        txtCardNumber.setError(null);

        setSaveForFutureUsage(false);
        getCreditCardsTypes(false);
        getCountries(false);

        handleOthers(-1, true);
        handleOthers(-1, false);

        calculateMonthsAndDays();
        handleSaveSwitch();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one field gets an
     * error per tap. For example, with no card type and an empty card number, only txtCardType is
     * marked. A missing state, month or year returns false without any message. Text fields count
     * as empty after trimming, so a card number made only of spaces fails.
     */
    private boolean validateFields() {
        boolean isValid = false;
        if (selectedCreditCardId == -1) {
            txtCardType.setError("Please select credit card type");
        } else if (selectedCountryId == -1) {
            txtCountry.setError("Please select country");
        } else if (selectedStateId == -1) {
            // no state selected: invalid, no error shown
        } else if (monthsSelected.equalsIgnoreCase("")) {
            // no expiry month selected: invalid, no error shown
        } else if (yearsSelected.equalsIgnoreCase("")) {
            // no expiry year selected: invalid, no error shown
        } else if (txtCardNumber.getText().toString().trim().equalsIgnoreCase("")) {
            txtCardNumber.setError("Please enter card number");
        } else if (txtSecurityCode.getText().toString().trim().equalsIgnoreCase("")) {
            txtSecurityCode.setError("Please enter security code");
        } else if (txtCardHolderName.getText().toString().trim().equalsIgnoreCase("")) {
            txtCardHolderName.setError("Please enter card holder name");
        } else if (txtBillingAddress1.getText().toString().trim().equalsIgnoreCase("")) {
            txtBillingAddress1.setError("Please enter Address");
        } else if (txtCity.getText().toString().trim().equalsIgnoreCase("")) {
            txtCity.setError("Please select city");
        } else if (txtZipCode.getText().toString().trim().equalsIgnoreCase("")) {
            txtZipCode.setError("Please enter zip code");
        } else isValid = true;
        return isValid;
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    /**
     * Builds a MemberCreditCardAccount from the selections and fields and sends it through one of
     * two PaymentManager calls. Both callbacks hide the loader. On success they pass the returned
     * PaymentInstrument, tagged with the save-for-future flag, to the target fragment, show the
     * server message and go back. On failure they only show the message.
     */
    private void createCreditCard() {
        MemberCreditCardAccount memberCC = new MemberCreditCardAccount();
        memberCC.setMemberId(Configuration.getInstance().getMember().getMemberId());
        memberCC.setScope(isSaveForFutureUsage() ? 1 : 2);
        memberCC.getAccount().setAccountType(selectedCreditCardId);
        // Removes the grouping spaces that the text watcher inserted, so "1234 5678" is sent as
        // "12345678".
        memberCC.getAccount().setAccountNumber(txtCardNumber.getText().toString().trim().replaceAll(" ",""));
        // The month text is passed to Utilities.getFormattedDate with the patterns "MMM" and "MM",
        // and the result is parsed as an integer. The year string is parsed directly.
        memberCC.getAccount().setExpiryMonth(Integer.valueOf(Utilities.getFormattedDate(monthsSelected, "MMM", "MM")));
        memberCC.getAccount().setExpiryYear(Integer.valueOf(yearsSelected));
        // Integer.valueOf throws NumberFormatException if the trimmed security code is not a plain
        // integer; validateFields only checks that it is not empty.
        memberCC.getAccount().setCvvCode(Integer.valueOf(txtSecurityCode.getText().toString().trim()));
        memberCC.getAccount().setAccountName(txtCardHolderName.getText().toString().trim());
        memberCC.getAccount().setStreetAddress1(txtBillingAddress1.getText().toString().trim());
        memberCC.getAccount().setStreetAddress2(txtBillingAddress2.getText().toString().trim());
        memberCC.getAccount().setCity(getText(txtCity));
        memberCC.getAccount().setCountry(selectedCountryId);
        memberCC.getAccount().setPostalCode(txtZipCode.getText().toString().trim());
        // The state id is sent only when the selected country has states. Each shown path that
        // sets selectedCountryId also sets selectedCountry, either first or alongside it.
        if (getSelectedCountry().getStates()!=null && getSelectedCountry().getStates().size()>0) {
            memberCC.getAccount().setState(selectedStateId);
        }
        // Card type id 1 goes to createCreditCardAccount; any other id goes to
        // createCreditCardEFTAccount with the same account object.
        if (selectedCreditCardId == 1) {
            showLoader();
            paymentManager.createCreditCardAccount(memberCC, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        PaymentInstrument paymentInstrument = (PaymentInstrument) response.getResponse();

                        // Without a target fragment the instrument is not passed on, but the
                        // message still shows and the screen still goes back.
                        if(callback!=null) {
                            paymentInstrument.setSaveForFutureUsage(isSaveForFutureUsage());
                            callback.onItemClicked(paymentInstrument);
                        }
                        showInfoDialog(response.getResponseMessage());
                        onBackPressed();
                    }else showInfoDialog(response.getResponseMessage());
                }
            });
        } else {
            showLoader();
            paymentManager.createCreditCardEFTAccount(memberCC, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        PaymentInstrument paymentInstrument = (PaymentInstrument) response.getResponse();
                        if(callback!=null) {
                            paymentInstrument.setSaveForFutureUsage(isSaveForFutureUsage());
                            callback.onItemClicked(paymentInstrument);
                        }
                        showInfoDialog(response.getResponseMessage());
                        onBackPressed();
                    }else showInfoDialog(response.getResponseMessage());
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideOtherViews();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * Unlike removeViews, this dismisses every popup created so far, whatever its showing flag,
     * and then hides the soft keyboard.
     */
    private void hideOtherViews() {
        if (popUpCardType != null)
            popUpCardType.dismiss();
        if (popUpCardExpiration != null)
            popUpCardExpiration.dismiss();
        if (popUpCountries != null)
            popUpCountries.dismiss();
        if (popUpStates != null)
            popUpStates.dismiss();
        if (popUpStates != null)
            popUpStates.dismiss();
        Utilities.hideKeyboard(getActivity());
    }

    public int getMonthSelectedPosition() {
        return monthSelectedPosition;
    }

    public void setMonthSelectedPosition(int monthSelectedPosition) {
        this.monthSelectedPosition = monthSelectedPosition;
    }

    public int getYearsSelectedPosition() {
        return yearsSelectedPosition;
    }

    public void setYearsSelectedPosition(int yearsSelectedPosition) {
        this.yearsSelectedPosition = yearsSelectedPosition;
    }

    /**
     * Both positions are -1 until calculateMonthsAndDays sets them to 0. Clicks in the expiry
     * popup move them, and onDismiss highlights the lists again from these positions.
     */
    private int monthSelectedPosition = -1;
    private int yearsSelectedPosition = -1;
}
