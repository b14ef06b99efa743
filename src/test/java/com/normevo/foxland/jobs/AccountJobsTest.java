/*
 * Drives the account, statement and payment screens as a signed-in member would. It also calls the
 * statement and payment managers directly to check the rules those screens rest on. The screen
 * tests sign in, put the account screen in place of the main fragment, and find each child screen
 * by its tag once its view exists; taps go through TestClub as real touches. The manager tests
 * share a one-slot answer array that answer() fills and clears, so each call must be awaited
 * before the next. A fresh server from seed data is started before each test, so payments and new
 * instruments made in one test do not carry into another.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.widget.NumberPicker;
import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.payment.PaymentManager;
import com.normevo.foxland.dao.statement.Statement;
import com.normevo.foxland.dao.statement.StatementManager;
import com.normevo.foxland.dao.statement.StatementTransaction;
import com.normevo.foxland.fragments.statements.AddNewCreditCardFragment;
import com.normevo.foxland.fragments.statements.CreateNewACHEFTFragment;
import com.normevo.foxland.fragments.statements.MessagesDetailsFragment;
import com.normevo.foxland.fragments.statements.MonthStatementFragment;
import com.normevo.foxland.fragments.statements.PayStatementFragment;
import com.normevo.foxland.fragments.statements.RecentStatementFragment;
import com.normevo.foxland.fragments.statements.TransactionDetailsFragment;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.foxland.fragments.user.MyAccountsFragment;
import com.normevo.foxland.model.payment.MemberCreditCardAccount;
import com.normevo.foxland.model.payment.Payment;
import com.normevo.foxland.model.payment.PaymentGroup;
import com.normevo.foxland.model.payment.PaymentInstrument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import clubserver.ClubServer;

/** Account, statements and payments, from the side menu's Statements screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private ClubServer server;
    /**
     * Set by openAccount; the screen tests later read fragments, popups and started intents
     * through it.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
    }

    @After
    public void stopServer() {
        TestClub.finish(server);
    }

    /** Signs in and opens the account screen as the side menu does; it shows the monthly statement. */
    private MyAccountsFragment openAccount() throws Exception {
        // A full sign-in through the launcher, so the account screen runs with the seeded member
        // signed in.
        main = TestClub.signInAsMember();
        MyAccountsFragment account = (MyAccountsFragment) MyAccountsFragment.newInstance();
        // The fragment is replaced as the side menu would do it; the idle lets the transaction
        // commit and the fragment create its view.
        main.replaceFragment(account);
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    /** Waits, letting the screens' delayed work (the statement picker's pause) run too. */
    private void await(Callable<Boolean> condition) throws Exception {
        // Each poll also advances the looper clock by 100 ms. A plain idle runs only the tasks
        // already due, so work posted with a delay would never run otherwise.
        TestClub.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private <T extends Fragment> T shown(FragmentManager fm, Class<T> type) throws Exception {
        // Looks the fragment up by its simple class name used as its tag, so it finds only screens
        // added under that tag. It also waits for the view, since a fragment can be added before
        // its view exists.
        await(() -> fm.findFragmentByTag(type.getSimpleName()) != null
                && fm.findFragmentByTag(type.getSimpleName()).getView() != null);
        return type.cast(fm.findFragmentByTag(type.getSimpleName()));
    }

    private static String text(Fragment f, int id) {
        // Fails the test at this line if the id is missing from the fragment's view or is not a
        // TextView.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Searches the subtree depth first for a TextView whose text contains the given text. The
     * match is a substring, so a row that holds the text inside a longer line also counts.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Goes through the positions with TestClub.row, which scrolls each row into sight first,
     * because a ListView has child views only for the rows it shows. Returns -1 when no row
     * matches.
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(TestClub.row(list, i), text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asserts the row exists before tapping, so a missing row fails with its text in the message
     * rather than with a tap on a null view.
     */
    private static void click(ListView list, String text) {
        int i = position(list, text);
        assertTrue(text + " listed", i >= 0);
        TestClub.tapRow(list, i);
    }

    @Test
    public void recentActivityShowsTheBalanceAndWhatHappenedSinceTheLastStatement() throws Exception {
        MyAccountsFragment account = openAccount();
        // The tabs swap child fragments inside the account screen, so the new tab is looked up in
        // its child fragment manager.
        TestClub.tap(account.getView().findViewById(R.id.txtRecentTab));
        RecentStatementFragment recent = shown(account.getChildFragmentManager(), RecentStatementFragment.class);
        // The balance fields start empty and fill only when the server answers, so the test waits
        // for text before comparing.
        await(() -> !text(recent, R.id.txtDueBalance).isEmpty());
        assertEquals("$1,569.42", text(recent, R.id.txtDueBalance));
        // The balance is split over two views, the whole part and the cents: 1,092 and .96 make
        // 1,092.96.
        assertEquals("1,092", text(recent, R.id.txtBalance));
        assertEquals(".96", text(recent, R.id.txtDecimals));
        ListView rows = recent.getView().findViewById(R.id.listData);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(position(rows, "Grill Room Check #1502") >= 0);
    }

    @Test
    public void monthlyStatementOpensATransactionsDetailsAndItsMessages() throws Exception {
        MyAccountsFragment account = openAccount();
        // The monthly statement is the account screen's first tab, so it shows without any tap.
        MonthStatementFragment month = shown(account.getChildFragmentManager(), MonthStatementFragment.class);
        await(() -> !text(month, R.id.txtBalanceDue).isEmpty());
        assertEquals("11/30/2025", text(month, R.id.txtStatementDate));
        assertEquals("$1,092.96", text(month, R.id.txtBalanceDue));
        assertEquals("$1,092.96", text(month, R.id.txtDueBalance));
        ListView rows = month.getView().findViewById(R.id.listData);
        click(rows, "Pro Shop - Golf Balls");
        // The transaction details open in the activity's own fragment manager over the account
        // screen, not as a child of it.
        TransactionDetailsFragment details = shown(main.getSupportFragmentManager(), TransactionDetailsFragment.class);
        assertTrue(contains(details.getView(), "Golf Balls (dozen)"));
        assertTrue(contains(details.getView(), "$3.84"));

        // After back pops the details, the account screen and its statement tab are looked up
        // again instead of keeping the old references.
        main.onBackPressed();
        MonthStatementFragment again = shown(
                shown(main.getSupportFragmentManager(), MyAccountsFragment.class).getChildFragmentManager(),
                MonthStatementFragment.class);
        await(() -> position(again.getView().findViewById(R.id.listData), "Happy holidays") >= 0);
        // Lets two more seconds of the screen's delayed work run before the message row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(again.getView().findViewById(R.id.listData), "Happy holidays");
        MessagesDetailsFragment messages = shown(main.getSupportFragmentManager(), MessagesDetailsFragment.class);
        assertTrue(position(messages.getView().findViewById(R.id.listAllMessages), "Happy holidays from Foxland!") >= 0);
    }

    @Test
    public void anEarlierStatementIsChosenAndPrintedAsAPdf() throws Exception {
        MyAccountsFragment account = openAccount();
        // Storage permissions are granted up front, so the PDF export does not stop at a
        // permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MonthStatementFragment month = shown(account.getChildFragmentManager(), MonthStatementFragment.class);
        await(() -> !text(month, R.id.txtBalanceDue).isEmpty());
        // The previous-date control moves one statement back; the wait holds until the shown date
        // changes to it.
        TestClub.tap(month.getView().findViewById(R.id.txtPreviousDate));
        await(() -> text(month, R.id.txtStatementDate).equals("10/31/2025"));
        assertEquals("$597.92", text(month, R.id.txtBalanceDue));
        // The right button of the activity's top bar starts the export. The result is a chooser
        // intent that wraps a view intent for the PDF.
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        Intent[] started = new Intent[1];
        await(() -> {
            // Drains each intent the activity has started since the last poll and stops at the
            // first chooser; any other intent is skipped.
            while ((started[0] = shadowOf(main).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(started[0].getAction())) {
                    return true;
                }
            }
            return false;
        });
        Intent view = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // the viewer reads it through the file provider, with the grant the chooser passes on
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String pdf;
        // Opening the URI through the content resolver reads the file as a viewer app would.
        try (InputStream in = main.getContentResolver().openInputStream(view.getData())) {
            // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding
            // errors and its plain-text parts can be searched.
            pdf = new String(in.readAllBytes(), "ISO-8859-1");
        }
        // A PDF file begins with the %PDF header.
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Statement of 10/31/2025"));
        assertTrue(pdf.contains("Balance due 597.92"));
    }

    /** Opens the pay tab and waits for the amounts due and the instruments. */
    private PayStatementFragment openPay() throws Exception {
        // Waits until the due list has three rows and the instrument field shows the first
        // instrument, since the screen fills both only after the server answers.
        MyAccountsFragment account = openAccount();
        TestClub.tap(account.getView().findViewById(R.id.txtPayTab));
        PayStatementFragment pay = shown(account.getChildFragmentManager(), PayStatementFragment.class);
        await(() -> ((ViewGroup) pay.getView().findViewById(R.id.linParentList)).getChildCount() == 3
                && text(pay, R.id.txtInfo).equals("Visa ending in 1111"));
        return pay;
    }

    @Test
    public void aPaymentLowersWhatIsDue() throws Exception {
        PayStatementFragment pay = openPay();
        // Row 0 is the dues line.
        View dues = ((ViewGroup) pay.getView().findViewById(R.id.linParentList)).getChildAt(0);
        assertEquals("Dues", ((TextView) dues.findViewById(R.id.txtReceiveType)).getText().toString());
        assertEquals("$1,350.00", ((TextView) dues.findViewById(R.id.txtAmountDue)).getText().toString());
        ViewGroup rows = pay.getView().findViewById(R.id.linParentList);
        // Only the first row gets an amount and the others are emptied, so exactly 100 is paid,
        // all of it against dues.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.txtPaymentAmt)).setText(i == 0 ? "100" : "");
        }
        ((EditText) pay.getView().findViewById(R.id.txtSecurityCode)).setText("123");
        // The tap brings up a confirmation dialog tagged GenericConfirmationDialog, which is
        // committed on the idle below; its OK button is then tapped.
        TestClub.tap(pay.getView().findViewById(R.id.txtMakePayment));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog");
        TestClub.tap(confirm.getView().findViewById(R.id.btnOkay));
        // After 100 is paid against the 1,350.00 due, the row reloads and shows 1,250.00.
        await(() -> {
            View row = ((ViewGroup) pay.getView().findViewById(R.id.linParentList)).getChildAt(0);
            return ((TextView) row.findViewById(R.id.txtAmountDue)).getText().toString().equals("$1,250.00");
        });
    }

    /** Picks the popup row of the payment instruments list. */
    private void choose(PayStatementFragment pay, String row) throws Exception {
        // Tapping the instrument field opens a popup window whose list also holds the add-new
        // entries; Robolectric keeps the latest popup so its list can be reached.
        TestClub.tap(pay.getView().findViewById(R.id.txtInfo));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.listMenu), row);
    }

    @Test
    public void aNewCreditCardIsListedAfterwards() throws Exception {
        PayStatementFragment pay = openPay();
        choose(pay, "Add New Credit Card");
        AddNewCreditCardFragment card = shown(main.getSupportFragmentManager(), AddNewCreditCardFragment.class);
        // The form fills some fields from the server, so the test waits for them before typing the
        // card number.
        await(() -> text(card, R.id.txtCity).equals("Austin") && text(card, R.id.txtCardType).equals("Visa"));
        ((EditText) card.getView().findViewById(R.id.txtCardNumber)).setText("4012888888881882");
        ((EditText) card.getView().findViewById(R.id.txtSecurityCode)).setText("123");
        // A number that fails the server's check brings up an error dialog and leaves the form
        // open.
        TestClub.tap(card.getView().findViewById(R.id.txtSave));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog") != null);
        assertTrue(contains(main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog").getView(),
                "Invalid credit card number"));

        ((EditText) card.getView().findViewById(R.id.txtCardNumber)).setText("4012888888881881");
        // Only the last digit changes, giving a number the server accepts; the save then goes back
        // to the account screen.
        TestClub.tap(card.getView().findViewById(R.id.txtSave));
        // The account screen and its pay tab are both looked up anew after the save returns to
        // them.
        MyAccountsFragment account = shown(main.getSupportFragmentManager(), MyAccountsFragment.class);
        PayStatementFragment again = shown(account.getChildFragmentManager(), PayStatementFragment.class);
        TestClub.tap(again.getView().findViewById(R.id.txtInfo));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        // The new card is named by its last four digits.
        await(() -> position(popup.getContentView().findViewById(R.id.listMenu), "Visa ending in 1881") >= 0);
    }

    @Test
    public void aNewBankAccountIsListedAfterwardsAndAWrongRoutingNumberIsRefused() throws Exception {
        PayStatementFragment pay = openPay();
        choose(pay, "Add New ACH EFT");
        CreateNewACHEFTFragment ach = shown(main.getSupportFragmentManager(), CreateNewACHEFTFragment.class);
        await(() -> text(ach, R.id.txtCardType).equals("Checking"));
        ((EditText) ach.getView().findViewById(R.id.txtBankName)).setText("Lake Bank");
        ((EditText) ach.getView().findViewById(R.id.txtAccountNumber)).setText("55501234");
        EditText routing = ach.getView().findViewById(R.id.txtRoutingNumber);
        // Eight digits: the form refuses this itself and sets an error on the field without
        // calling the server.
        routing.setText("02100002");
        TestClub.tap(ach.getView().findViewById(R.id.txtSave));
        // The form's check runs within the tap, so the error can be read at once without waiting.
        assertEquals("Bank Routing Number must be 9 digit", routing.getError().toString());
        // Nine digits pass the form's length check but fail the server's routing-number check.
        routing.setText("021000022");
        TestClub.tap(ach.getView().findViewById(R.id.txtSave));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog") != null);
        assertTrue(contains(main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog").getView(),
                "Invalid bank routing number"));

        // A routing number the server accepts; the save closes the form.
        routing.setText("021000021");
        TestClub.tap(ach.getView().findViewById(R.id.txtSave));
        MyAccountsFragment account = shown(main.getSupportFragmentManager(), MyAccountsFragment.class);
        PayStatementFragment again = shown(account.getChildFragmentManager(), PayStatementFragment.class);
        TestClub.tap(again.getView().findViewById(R.id.txtInfo));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        await(() -> position(popup.getContentView().findViewById(R.id.listMenu), "Lake Bank Checking ending in 1234") >= 0);
        // The form's field is no longer shown once the form has closed.
        assertFalse(routing.isShown());
    }

    // ---- the rules the jobs rest on, through the managers as the screens call them

    private final Response[] answer = new Response[1];

    /**
     * Waits for a callback to fill the slot, then clears it so the next call waits for its own
     * answer.
     */
    private Response answer() throws Exception {
        TestClub.waitUntil(() -> answer[0] != null);
        Response response = answer[0];
        answer[0] = null;
        return response;
    }

    @Test
    public void aStatementCarriesItsBalanceForwardAgingAndMinimums() throws Exception {
        StatementManager statements = new StatementManager(RuntimeEnvironment.getApplication());
        // Loads member 101's statement for one date, written as year-month-day.
        statements.loadStatement(101, "2025-10-31", r -> answer[0] = r);
        Statement october = (Statement) answer().getResponse();
        assertEquals(495.36, october.getBalanceForward(), 0.001);
        assertEquals(597.92, october.getAmountDue(), 0.001);
        // the September payment paid the oldest charge, the dues; the September check is over 30 days
        assertEquals(552.56, october.getCurrentBalance(), 0.001);
        // The current and 30-day aging amounts add back to the amount due: 552.56 + 45.36 =
        // 597.92, with nothing in the 60-day bucket.
        assertEquals(45.36, october.getAgingBalance30(), 0.001);
        assertEquals(0, october.getAgingBalance60(), 0.001);
        // The used and remaining parts of the first minimum add up to 141.12 + 158.88 = 300.00.
        assertEquals(141.12, october.getMinimums().get(0).getUsed(), 0.001);
        assertEquals(158.88, october.getMinimums().get(0).getRemaining(), 0.001);
        assertEquals(6, october.getStatementTransactions().size());
        // The last of the six rows must have display type 6.
        assertEquals(6, october.getStatementTransactions().get(5).getRowDisplayType());

        // A date with no statement is refused with a message that names the date.
        statements.loadStatement(101, "2025-10-30", r -> answer[0] = r);
        Response none = answer();
        assertFalse(none.isValid());
        assertEquals("No statement of 10/30/2025", none.getResponseMessage());
    }

    @Test
    public void aTransactionsDetailsComeOnlyFromItsOwnSource() throws Exception {
        StatementManager statements = new StatementManager(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // Gson builds a transaction holding only the two reference fields the lookup uses; Gson
        // reads leniently here, so the unquoted names parse.
        statements.loadStatementTransactionDetailView(gson.fromJson("{referenceType: 5, referenceId: 2}",
                StatementTransaction.class), r -> answer[0] = r);
        // Type 5 with id 2 resolves to a check, with item rows in its first section and an amount
        // in its second.
        StatementTransactionDetailView check = (StatementTransactionDetailView) answer().getResponse();
        assertEquals("Check", check.getTitle());
        assertEquals("Club Sandwich", check.getStatementTransactionSections().get(0).getStatementTransactionSectionRows().get(0).getSubTitle());
        assertEquals(36.0, check.getStatementTransactionSections().get(1).getStatementTransactionSectionRows().get(0).getAmount(), 0.001);

        // The same id under type 1 is looked for among the charges, where it does not exist, so
        // the answer is invalid.
        statements.loadStatementTransactionDetailView(gson.fromJson("{referenceType: 1, referenceId: 2}",
                StatementTransaction.class), r -> answer[0] = r);
        Response wrongSource = answer();
        assertFalse(wrongSource.isValid());
        assertEquals("Charge 2 not found", wrongSource.getResponseMessage());
    }

    /**
     * Loads member 101's amounts due as a list of Payment objects.
     */
    private ArrayList<Payment> due(PaymentManager payments) throws Exception {
        payments.loadDuePayments(101, r -> answer[0] = r);
        return (ArrayList<Payment>) answer().getResponse();
    }

    /**
     * Returns the first due line whose receivable type has that name, or null when there is none,
     * as happens after the line is paid off.
     */
    private Payment dueFor(ArrayList<Payment> due, String type) {
        for (Payment payment : due) {
            if (payment.getReceivableType().getName().equals(type)) {
                return payment;
            }
        }
        return null;
    }

    /**
     * Stamps the member on each line and sends all the lines in one group with the instrument,
     * zero amounts included.
     */
    private Response pay(PaymentManager payments, ArrayList<Payment> due, PaymentInstrument with) throws Exception {
        for (Payment payment : due) {
            payment.setMemberId(101);
        }
        PaymentGroup group = new PaymentGroup();
        group.setPayments(due);
        group.setPaymentInstrument(with);
        payments.makePayment(group, r -> answer[0] = r);
        return answer();
    }

    @Test
    public void aPaymentIsRefusedBeyondWhatIsDueOrWithAnUnknownInstrumentAndShowsInRecentActivity() throws Exception {
        PaymentManager payments = new PaymentManager(RuntimeEnvironment.getApplication());
        payments.loadPaymentInstruments(101, r -> answer[0] = r);
        // The first instrument listed is used, with a CVV set before paying.
        PaymentInstrument visa = ((ArrayList<PaymentInstrument>) answer().getResponse()).get(0);
        visa.setCvvCode("123");
        ArrayList<Payment> due = due(payments);
        // Every amount is zeroed, so the first payment has nothing to pay.
        for (Payment payment : due) {
            payment.setAmount(0d);
        }
        Response nothing = pay(payments, due, visa);
        assertEquals("No amount to pay", nothing.getResponseMessage());

        // 60 is more than the 51.84 due on that line, so the whole group is refused.
        dueFor(due, "Pro Shop").setAmount(60d);
        Response tooMuch = pay(payments, due, visa);
        assertFalse(tooMuch.isValid());
        assertEquals("The payment for Pro Shop is more than the 51.84 due", tooMuch.getResponseMessage());

        // Pays exactly what is due, first with an instrument name the server does not know, which
        // is refused.
        dueFor(due, "Pro Shop").setAmount(51.84);
        PaymentInstrument stranger = new PaymentInstrument();
        stranger.setInstrumentName("Visa ending in 9999");
        assertEquals("Unknown payment instrument", pay(payments, due, stranger).getResponseMessage());

        assertTrue(pay(payments, due, visa).isValid());
        // Once the line is paid in full, it is gone from what is due.
        assertNull(dueFor(due(payments), "Pro Shop"));
        new StatementManager(RuntimeEnvironment.getApplication()).loadRecentActivity(101, r -> answer[0] = r);
        Statement recent = (Statement) answer().getResponse();
        // The recent amount due drops by the payment: 1,569.42 - 51.84 = 1,517.58.
        assertEquals(1569.42 - 51.84, recent.getAmountDue(), 0.001);
        // The payment shows as the third row of recent activity.
        assertTrue(recent.getStatementTransactions().get(2).getTransDesc1().endsWith("Payment - Pro Shop"));
    }

    @Test
    public void cardsAreCheckedAndOnlyThoseSavedForLaterAreListed() throws Exception {
        PaymentManager payments = new PaymentManager(RuntimeEnvironment.getApplication());
        MemberCreditCardAccount card = new MemberCreditCardAccount();
        card.setMemberId(101);
        card.setScope(2);
        card.getAccount().setAccountType(2);
        card.getAccount().setCountry(1);
        // This number fails the server's card check; the same number ending in 4 instead passes it
        // below.
        card.getAccount().setAccountNumber("5555555555554440");
        payments.createCreditCardEFTAccount(card, r -> answer[0] = r);
        assertEquals("Invalid credit card number", answer().getResponseMessage());

        card.getAccount().setAccountNumber("5555555555554444");
        payments.createCreditCardEFTAccount(card, r -> answer[0] = r);
        PaymentInstrument once = (PaymentInstrument) answer().getResponse();
        // The instrument is named by its card brand and its last four digits.
        assertEquals("MasterCard ending in 4444", once.getInstrumentName());
        // An account type the server does not know is refused by createCreditCardAccount.
        card.getAccount().setAccountType(9);
        payments.createCreditCardAccount(card, r -> answer[0] = r);
        assertEquals("Unknown credit card type", answer().getResponseMessage());

        payments.loadPaymentInstruments(101, r -> answer[0] = r);
        ArrayList<PaymentInstrument> saved = (ArrayList<PaymentInstrument>) answer().getResponse();
        // Two instruments are listed, and the card made for one payment is not among them.
        assertEquals(2, saved.size());
        // a card kept for one payment still pays
        once.setCvvCode("123");
        ArrayList<Payment> due = due(payments);
        // A 10.00 payment on dues with the one-payment card.
        dueFor(due, "Dues").setAmount(10d);
        assertTrue(pay(payments, due, once).isValid());
    }

    @Test
    public void aStatementChosenInThePickerIsStillShownWhenTheTabIsOpenedAgain() throws Exception {
        MyAccountsFragment account = openAccount();
        MonthStatementFragment month = shown(account.getChildFragmentManager(), MonthStatementFragment.class);
        await(() -> !text(month, R.id.txtBalanceDue).isEmpty());
        // Tapping the date shows a wheel inside linPicker, reached here as the first child of its
        // first child, so a change to that nesting breaks the lookup.
        TestClub.tap(month.getView().findViewById(R.id.txtPickerDate));
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) month.getView().findViewById(R.id.linPicker)).getChildAt(0)).getChildAt(0);
        // The wanted statement's index among the wheel's shown values; it must lie after index 0,
        // the value the change below starts from.
        int october = Arrays.asList(wheel.getDisplayedValues()).indexOf("Statement of Oct 31 2025");
        assertTrue(october > 0);
        // Calls the wheel's listener directly, as turning the wheel would, instead of dragging it.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, october);
        await(() -> text(month, R.id.txtStatementDate).equals("10/31/2025"));

        // Opening the recent tab and then the statements tab again must bring back the chosen
        // statement, not the latest one.
        TestClub.tap(account.getView().findViewById(R.id.txtRecentTab));
        shown(account.getChildFragmentManager(), RecentStatementFragment.class);
        TestClub.tap(account.getView().findViewById(R.id.txtStatementsTab));
        MonthStatementFragment again = shown(account.getChildFragmentManager(), MonthStatementFragment.class);
        await(() -> !text(again, R.id.txtBalanceDue).isEmpty());
        assertEquals("10/31/2025", text(again, R.id.txtStatementDate));
    }
}
