/*
 * Drives the login screen, which switches between a sign-in form and a guest sign-up form and also
 * offers password reset and up to three guest links. onCreate binds the views and reads the
 * current client. Only if a client exists does it create the managers, attach listeners, apply the
 * theme and start two loads: guest menu items fill the link buttons, and the settings
 * configuration is stored in preferences before loadView decides on sign-up and the images. The
 * isSignIn flag, shared by onClick and swapTransition, decides whether a button press submits its
 * form or switches mode. A successful login or sign-up hands the member to the managers and to
 * Configuration, then opens MainActivity and finishes this screen.
 */
package com.normevo.foxland.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberCD;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.client.ClientManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.GuestRegistration;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.LoadingDialog;
import com.normevo.foxland.model.member.SettingsConfiguration;
import com.normevo.foxland.utils.BasePreferenceHelper;
import com.normevo.foxland.utils.Utilities;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;

/**
 * Takes clicks from the buttons, links, eye icon, settings icon and forgot-password text, and
 * touches on the background, all through the two interface methods below.
 */
public class LoginActivity extends DockActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Extra key put with the value "1" when the settings icon opens MainActivity from here.
     */
    public static final String KEY_FROM_LOGIN = "key_from_login";

    @Bind(R.id.imgClubLogo)

    ImageView imgClubLogo;

    @Bind(R.id.edtUserName)

    AnyEditTextView edtUserName;

    @Bind(R.id.edtFirstName)

    AnyEditTextView edtFirstName;

    @Bind(R.id.edtLastName)

    AnyEditTextView edtLastName;

    @Bind(R.id.edtEmailAddress)

    AnyEditTextView edtEmailAddress;

    @Bind(R.id.edtPhoneNo)

    AnyEditTextView edtPhoneNo;

    @Bind(R.id.edtPassword)

    AnyEditTextView edtPassword;

    @Bind(R.id.txtForgotPassword)
    AnyTextView txtForgotPassword;

    @Bind(R.id.txtOR)
    TextView txtOR;

    /**
     * Holds the form fields and the sign-in and sign-up buttons; swapTransition reorders its
     * children, and handleWebView anchors its Snackbar to it.
     */
    @Bind(R.id.linFieldsBox)
    ViewGroup viewLayout;

    @Bind(R.id.btnSignIn)
    Button btnSignIn;

    @Bind(R.id.btnSignUp)
    Button btnSignUp;

    @Bind(R.id.imgEye)
    ImageView imgEye;

    @Bind(R.id.linBackground)
    RelativeLayout linBackground;

    @Bind(R.id.imgBackground)
    ImageView imgBackground;

    @Bind(R.id.imgSettings)
    ImageView imgSettings;

    @Bind(R.id.btnLink1)
    Button btnLink1;

    @Bind(R.id.btnLink2)
    Button btnLink2;

    @Bind(R.id.btnLink3)
    Button btnLink3;

    private Object appTheme;
    /**
     * Created in onCreate only when a client exists; memberManager makes the settings,
     * password-reset, registration and login requests.
     */
    ClientManager clientManager;
    MemberManager memberManager;
    private LoadingDialog loadingDialog;
    /**
     * Current client from Configuration; it supplies the company and site ids for login and
     * sign-up and the root URL of the fallback logo.
     */
    Client client = null;


    @Override
    public int getContentFrameId() {
        return 0;
    }

    /**
     * True while the form is in sign-in mode, which is the starting mode; onClick reads it to
     * decide whether a button submits or switches mode.
     */
    private boolean isSignIn = true;
    /**
     * True while the password is masked; it starts true to match the show icon that applyTheme
     * sets.
     */
    private boolean isPasswordHide = true;

    private Typeface fontMontserratBold;
    BasePreferenceHelper basePreferenceHelper;

    /**
     * Guest links from loadGuestMenuItems; indices 0 to 2 back btnLink1 to btnLink3, and the list
     * stays empty until a valid response arrives.
     */
    private ArrayList<SideMenuItem> menuLinks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature cannot be requested once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BaseApplication.dockActivity = LoginActivity.this;
        fontMontserratBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");

        // Binding must follow setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        client = Configuration.getInstance().getClient();
        // Everything below depends on the client, including the managers used by later callbacks,
        // so without a client the screen only shows an error and closes when Ok is pressed.
        if (client != null) {

            memberManager = new MemberManager(LoginActivity.this);
            clientManager = new ClientManager(LoginActivity.this);
            basePreferenceHelper = new BasePreferenceHelper(LoginActivity.this);
            BaseApplication.initImageLoader(LoginActivity.this);

            btnSignIn.setOnClickListener(this);
            btnSignUp.setOnClickListener(this);
            btnLink1.setOnClickListener(this);
            btnLink2.setOnClickListener(this);
            btnLink3.setOnClickListener(this);
            txtForgotPassword.setOnClickListener(this);
            imgSettings.setOnClickListener(this);
            linBackground.setOnTouchListener(this);
            imgEye.setOnClickListener(this);

            initProgressBar();

            txtForgotPassword.setTextColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            txtOR.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            setEditDoneListener();
            imgSettings.setVisibility(View.GONE);
            applyTheme();
            loadGuestMenuItems();
            getAppConfigurations();

        } else {
            showDialog(null, "Client not found", "Ok", "", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    finish();
                }
            }, null);
        }


    }

    /**
     * Requests the settings configuration with argument 0. Only a valid response is saved to
     * preferences, and then loadView runs, which reads it back from there; an invalid response
     * never reaches loadView.
     */
    private void getAppConfigurations() {
        memberManager.getAppSettingsConfigurations(0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    basePreferenceHelper.putSettingsConfiguration((SettingsConfiguration) response.getResponse());
                    loadView();
                }
            }
        });
    }

    private void loadView() {

        // The OR text and the sign-up button appear only when a stored configuration exists and
        // allows mobile sign-up.
        if (basePreferenceHelper.getSettingsConfiguration() != null &&
                basePreferenceHelper.getSettingsConfiguration().isMobileSignUp()) {
            enableSignup();
        }

        ImageLoader.getInstance().displayImage(getLoginBackgroundLogoUrl(), imgBackground);
        ImageLoader.getInstance().displayImage(getLoginLogo(), imgClubLogo);

    }


    /**
     * Uses the configured login logo when one is present, otherwise builds a picture URL on the
     * client's application root.
     */
    private String getLoginLogo() {
        if (basePreferenceHelper.getSettingsConfiguration() != null &&
                basePreferenceHelper.getSettingsConfiguration().getLoginLogo() != null) {
            return basePreferenceHelper.getSettingsConfiguration().getLoginLogo().getImageInfo();
        }
        return client.getApplicationRootURL() + "/servlet/PictureServlet?referenceId=0&referenceType=33";
    }

    /**
     * Returns the configured background image, or an empty string when none is set.
     */
    private String getLoginBackgroundLogoUrl() {
        if (basePreferenceHelper.getSettingsConfiguration() != null &&
                basePreferenceHelper.getSettingsConfiguration().getLoginBg() != null) {
            return basePreferenceHelper.getSettingsConfiguration().getLoginBg().getImageInfo();
        }
        return "";
    }


    /**
     * Fills the guest link buttons with the names of the menu items the manager returns.
     */
    private void loadGuestMenuItems() {
        SideMenuItemManager manager = new SideMenuItemManager(this);
        manager.loadGuestMenuItems(new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                if (response.isValid()) {
                    menuLinks = (ArrayList<SideMenuItem>) response.getResponse();
                    if (menuLinks != null) {
                        int size = menuLinks.size();
                        // The cases fall through on purpose. With two items, case 2 shows btnLink2
                        // with the name of item 1, then continues into case 1 for btnLink1 and
                        // item 0, and stops at the break. A list of zero items or more than three
                        // matches no case and leaves every link button as it was.
                        switch (size) {
                            case 3:
                                btnLink3.setVisibility(View.VISIBLE);
                                btnLink3.setText(menuLinks.get(2).getAppMenuItemName());

                            case 2:
                                btnLink2.setVisibility(View.VISIBLE);
                                btnLink2.setText(menuLinks.get(1).getAppMenuItemName());

                            case 1:
                                btnLink1.setVisibility(View.VISIBLE);
                                btnLink1.setText(menuLinks.get(0).getAppMenuItemName());

                                break;
                        }

                    }
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSettings: {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_FROM_LOGIN, "1");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.imgEye: {

                // Flips the mask flag and then sets the icon for the next action. Masked text gets
                // the show icon and a password transformation; unmasked text gets the hide icon
                // and a null transformation, which displays the plain text.
                isPasswordHide = !isPasswordHide;
                applyEyeIcon(isPasswordHide ? R.drawable.ic_eye_show : R.drawable.ic_eye_hide);
                edtPassword.setTransformationMethod(isPasswordHide ? new PasswordTransformationMethod() : null);
                // set cursor position
                edtPassword.setSelection(edtPassword.length());

            }
            break;
            case R.id.txtForgotPassword: {

                // A reset needs a member number, so an empty field brings up a prompt and no
                // confirmation dialog.
                if (validated()) {

                    forgotLinkDialog();
                }
            }
            break;
            case R.id.btnSignIn: {

                // In sign-in mode the button submits. Otherwise the flag is set first, because
                // swapTransition reads isSignIn to choose which fields and colours to show.
                if (isSignIn) {
                    validateAndLogin();
                } else {
                    isSignIn = true;
                    swapTransition(v, viewLayout.findViewById(R.id.btnSignUp));
                }
            }
            break;
            case R.id.btnSignUp: {

                // Mirrors sign-in. In sign-up mode the button submits when the required fields are
                // filled; otherwise it switches to sign-up mode, again setting the flag before the
                // swap.
                if (!isSignIn) {
                    if (validateSignupFields()) {
                        signUpMember();
                    } else {
                        Toast.makeText(getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isSignIn = false;
                    swapTransition(v, viewLayout.findViewById(R.id.btnSignIn));

                }
            }
            break;
            // perform link action
            case R.id.btnLink1:
                // Each link button passes the menu item at its own index, 0 to 2, matching the
                // order in which loadGuestMenuItems labelled them.
                handleWebView(menuLinks.get(0));
                break;

            case R.id.btnLink2:
                handleWebView(menuLinks.get(1));
                break;

            case R.id.btnLink3:
                handleWebView(menuLinks.get(2));
                break;
        }

    }

    /**
     * validate the member number field
     * @return true if a member number was entered
     */
    private boolean validated() {

        //  member number field

        if (edtUserName.getText().toString().equals("")) {
            // The raw text is compared without trimming, so a field holding only spaces counts as
            // entered here.
            showDialog(null, "Please Enter Member Number", "Ok", "", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                }
            }, null);

            return false;

        } else return true;
    }
        //-- dialog when forget password click
        private void forgotLinkDialog() {

            // Asks for confirmation first. The Ok handler checks the trimmed member number again
            // and only then calls forgotPassword with it; Cancel does nothing.
            showDialog("Alert!", "Send password reset email?", "Ok", "Cancel", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {

                    if (validateMemberNumberField()) {
                        forgotPassword(edtUserName.getText().toString().trim());
                    }
                }
            }, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                }
            });

        }

        /**
         * Swaps the positions of srcView and destView inside viewLayout and restyles the form for
         * the mode already stored in isSignIn. Example with the buttons at indices 3 and 5:
         * removing src moves dest to 4, and src is added at 5. Removing dest shifts src to 4, and
         * adding dest at 3 pushes src back to 5, leaving dest at 3 and src at 5.
         */
        private void swapTransition(View srcView, View destView) {

            int srcViewIndex = viewLayout.indexOfChild(srcView);
            int destViewIndex = viewLayout.indexOfChild(destView);

            // Starting the delayed transition before any change lets the library animate the
            // reorder and the visibility changes below together.
            TransitionManager.beginDelayedTransition(linBackground);

            viewLayout.removeView(srcView);
            viewLayout.addView(srcView, destViewIndex);
            viewLayout.removeView(destView);
            viewLayout.addView(destView, srcViewIndex);


            // In sign-up mode the forgot-password text is made INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            txtForgotPassword.setVisibility(isSignIn ? View.VISIBLE : View.INVISIBLE);

            edtUserName.setVisibility(isSignIn ? View.VISIBLE : View.GONE);
            edtFirstName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
            edtLastName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
            edtEmailAddress.setVisibility(isSignIn ? View.GONE : View.VISIBLE);

            // The phone field changes visibility only when the settings require a phone for
            // sign-up; otherwise it is left as it is.
            if (basePreferenceHelper.getSettingsConfiguration().isPhoneRequiredForSignUp()) {
                edtPhoneNo.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
            }

            // The button for the current mode gets the accent fill and the primary font colour.
            // The other button gets a fully transparent fill and the background font colour.
            if (isSignIn) {
                BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), "#00000000");
                BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignUp.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

                BaseApplication.themeManager.setShapeBackgroundColor(btnSignIn.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
                BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignIn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            } else {
                BaseApplication.themeManager.setShapeBackgroundColor(btnSignIn.getBackground(), "#00000000");
                BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignIn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

                BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
                BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignUp.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            }

        }

        /**
         * Logs in only when both the member number and the password are non-blank, passing both
         * trimmed.
         */
        private void validateAndLogin() {
            if (validateFields()) {
                loginMember(edtUserName.getText().toString().trim(), edtPassword.getText().toString().trim());
            }
        }

        /**
         * Sends a reset request for the given member number while the loader is shown. The
         * callback hides the loader first on every response. On success it clears both fields and
         * shows the server's message; otherwise it shows the error message.
         */
        private void forgotPassword(String userNumber) {

            showLoader();
            memberManager.forgotPassword(userNumber, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    hideLoader();
                    if (response.isValid()) {

                        edtUserName.setText("");
                        edtPassword.setText("");
                        String message = (String) response.getResponse();
                        showDialog(message);
                    } else {
                        showDialog(response.getResponseMessage());
                    }
                }
            });

        }

        /**
         * True when the member number is non-blank after trimming.
         */
        private boolean validateMemberNumberField() {
            return !edtUserName.getText().toString().trim().equalsIgnoreCase("");
        }

        /**
         * Registers a guest from the sign-up fields, using the client's company and site ids and a
         * fixed gender of "N/A"; the phone text is sent even when the settings do not require it.
         */
        private void signUpMember() {

            showLoader();
            int companyId = client.getCompanyId();
            int siteId = client.getSiteId();

            GuestRegistration guestRegistration = new GuestRegistration();

            Member member = new Member();
            member.setFirstName(edtFirstName.getText().toString());
            member.setLastName(edtLastName.getText().toString());
            member.setEmail(edtEmailAddress.getText().toString());
            member.setPhone(edtPhoneNo.getText().toString());
            member.setPassword(edtPassword.getText().toString());
            member.setGender("N/A");
            member.setCompanyId(companyId);
            member.setSiteId(siteId);

            guestRegistration.setMember(member);


            memberManager.registerMember(guestRegistration, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    hideLoader();

                    // On success the returned member gets its id copied into memberUK, the
                    // password from the field and the current client's id. It is then passed to
                    // deleteMember followed by saveMember, becomes the current member in
                    // Configuration, and MainActivity replaces this screen.
                    if (response.isValid()) {
                        Member member = (Member) response.getResponse();
                        if (member != null) {

                            member.setMemberUK(member.getMemberId());
                            member.setPassword(edtPassword.getText().toString());
                            member.setClientId(Configuration.getInstance().getClient().getClientId());

                            memberManager.deleteMember(member);
                            memberManager.saveMember(member);

                            Configuration.getInstance().setMember(member);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();

                        } else {

                            if (response != null) {
                                showDialog(response.getResponseMessage());
                            } else {
                                showDialog("Please try again");
                            }
                        }
                    } else {
                        showDialog(response.getResponseMessage());
                    }
                }
            });

        }

        /**
         * Checks the credentials with the server. password is final so that the callback can
         * attach the same value to the returned member.
         */
        private void loginMember(final String memberNumber, final String password) {

            showLoader();

            int companyId = client.getCompanyId();
            int siteId = client.getSiteId();

            Member member = new Member();
            member.setMemberNumber(memberNumber);
            member.setPassword(password);
            member.setCompanyId(companyId);
            member.setSiteId(siteId);

            memberManager.validateMember(member, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    hideLoader();

                    // Works as in sign-up, except that the MemberCD taken from the returned member
                    // is deleted and saved, not the member itself. The password attached is the
                    // trimmed value that was sent.
                    if (response.isValid()) {
                        Member member = (Member) response.getResponse();

                        if (member != null) {
                            member.setMemberUK(member.getMemberId());
                            member.setPassword(password);
                            member.setClientId(Configuration.getInstance().getClient().getClientId());
                            MemberCD memberCD = member.getMemberCd();
                            memberManager.deleteMemberCD(memberCD);
                            memberManager.saveMemberCD(memberCD);


                            Configuration.getInstance().setMember(member);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();

                        } else {

                            if (response != null) {
                                showDialog(response.getResponseMessage());

                            } else {
                                showDialog("Please try again");

                            }
                        }
                    } else {

                        showDialog(response.getResponseMessage());

                    }
                }
            });
        }

        /**
         * Example: a member number of "  " with the password "x" gives false, because the trimmed
         * member number is empty.
         */
        private boolean validateFields() {
            return !edtUserName.getText().toString().trim().equalsIgnoreCase("") && !edtPassword.getText().toString().trim().equalsIgnoreCase("");
        }

        /**
         * The first name, last name, email and password must all be non-blank after trimming; the
         * phone must be non-blank only when the settings require it. Example: with the phone not
         * required and the phone field empty, the result is true.
         */
        private boolean validateSignupFields() {
            return !edtFirstName.getText().toString().trim().equalsIgnoreCase("") && !edtLastName.getText().toString().trim().equalsIgnoreCase("") && !edtEmailAddress.getText().toString().trim().equalsIgnoreCase("")
                    && !edtPassword.getText().toString().trim().equalsIgnoreCase("")
                    && (!basePreferenceHelper.getSettingsConfiguration().isPhoneRequiredForSignUp()
                    || !edtPhoneNo.getText().toString().trim().equalsIgnoreCase(""));
        }

        /**
         * Creates the loading dialog in onCreate, before any request can start.
         */
        private void initProgressBar() {
            loadingDialog = new LoadingDialog();
        }

        /**
         * Shows a message with a single Ok label and an empty title and cancel text. All three
         * callbacks are empty, so no choice leads to any further action here. The class's simple
         * name serves as the fragment tag.
         */
        public void showDialog(String message) {
            GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("info", message);
            bundle.putString("cancel_info", "");
            bundle.putString("okay_info", "Ok");

            warningDialog.setArguments(bundle);
            warningDialog.setCallBack(new OnClickListener() {
                @Override
                public void onOkayPressed() {
                }

                @Override
                public void onCancelledPressed() {
                }

                @Override
                public void onCrossClicked() {
                }
            });
            warningDialog.show(getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
        }

        /**
         * Makes the keyboard drive the form: Enter or Done in the member number field moves focus
         * to the password, and in the password field it starts login.
         */
        private void setEditDoneListener() {

            edtUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts a hardware Enter key or the Done action, but only on key-down or
                    // when no key event is given, so a press that sends both down and up events
                    // acts once. Returning false leaves the default editor handling in place.
                    if ((((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
                            && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

                        edtPassword.requestFocus();
                    }
                    return false;
                }
            });

            edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
                            && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

                        validateAndLogin();
                    }
                    return false;
                }
            });

        }

        @Override
        public void onBackStackChanged() {
        }

        /**
         * A press on the background hides the keyboard. Returning false lets the touch carry on to
         * other handlers.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Utilities.hideKeyboard(LoginActivity.this);
                }
                break;
                default:
                    break;
            }

            return false;
        }

        // set up broadcast receiver
        private BroadcastReceiver finishBroadCastReceiver = new BroadcastReceiver() {
            // Finishes this screen when a local broadcast with the action registered in onResume
            // arrives.
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        // register broadcast receiver
        @Override
        protected void onResume() {
            super.onResume();
            // The receiver is registered in onResume and removed only in onDestroy, so it also
            // acts while the screen is paused or stopped.
            LocalBroadcastManager.getInstance(this).registerReceiver((finishBroadCastReceiver),
                    new IntentFilter("com.foxland.finishactivity")
            );
        }

        // remove broadcast receiver
        @Override
        protected void onDestroy() {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadCastReceiver);
            super.onDestroy();
        }

        /**
         * Sets the starting sign-in look: white text in every edit field, theme colours and button
         * style on the buttons and the OR text, and the show icon to match the masked password.
         * The sign-up button gets a transparent fill, while the sign-in button and the links get
         * accent fills.
         */
        private void applyTheme() {
            BaseApplication.themeManager.applyCustomFontColor(edtUserName, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtFirstName, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtLastName, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtEmailAddress, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtPhoneNo, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtPassword, "#ffffff");

            BaseApplication.themeManager.applyBackgroundFontColor(btnSignIn);
            BaseApplication.themeManager.applyBackgroundFontColor(btnSignUp);
            BaseApplication.themeManager.applyBackgroundFontColor(btnLink1);
            BaseApplication.themeManager.applyBackgroundFontColor(btnLink2);
            BaseApplication.themeManager.applyBackgroundFontColor(btnLink3);
            BaseApplication.themeManager.applyBackgroundFontColor(txtOR);

            BaseApplication.themeManager.applyButtonStyle(btnSignIn);
            BaseApplication.themeManager.applyButtonStyle(btnSignUp);
            BaseApplication.themeManager.applyButtonStyle(btnLink1);
            BaseApplication.themeManager.applyButtonStyle(btnLink2);
            BaseApplication.themeManager.applyButtonStyle(btnLink3);

            BaseApplication.themeManager.applyB2Style(txtOR);
            applyEyeIcon(R.drawable.ic_eye_show);
            btnSignUp.setBackground(Utilities.getDrawableForViews(LoginActivity.this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
            BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), "#00000000");
            BaseApplication.themeManager.setBackgroundColor(linBackground, BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());

            applyShape(btnSignIn);
            applyShape(btnLink1);
            applyShape(btnLink2);
            applyShape(btnLink3);
        }

        /**
         * Every icon change goes through here, so the white tint is applied again after the image
         * is replaced.
         */
        private void applyEyeIcon(int resId) {
            imgEye.setImageResource(resId);
            BaseApplication.themeManager.applyIconsColorFilter(imgEye, "#ffffff");
        }

        /**
         * Gives the button a fresh rounded shape, then colours that shape with the accent fill and
         * the primary font colour.
         */
        private void applyShape(Button btn) {
            btn.setBackground(Utilities.getDrawableForViews(LoginActivity.this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
            BaseApplication.themeManager.setShapeBackgroundColor(btn.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        }

        /**
         * Only makes the OR text and the sign-up button visible; the mode stays sign-in.
         */
        private void enableSignup() {
            txtOR.setVisibility(View.VISIBLE);
            btnSignUp.setVisibility(View.VISIBLE);
        }


        /**
         * Handle the WebView fragment
         * @param sideMenuItem  click menu item
         */
        public void handleWebView(SideMenuItem sideMenuItem) {

            // The item goes to WebViewActivity as JSON text under KEY_WEB_VIEW. A null item, or
            // one without a web page, shows a Snackbar instead.
            if (sideMenuItem!=null && sideMenuItem.getWebPage()!=null){
                Intent intent=new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra(Constants.KEY_WEB_VIEW, new Gson().toJson(sideMenuItem));
                startActivity(intent);
            } else {
                // if selected item is empty
                Snackbar.make(viewLayout, "Content not found", Snackbar.LENGTH_LONG).show();
            }

        }
    }
