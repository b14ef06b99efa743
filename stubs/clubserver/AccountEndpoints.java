/*
 * Part of the club server stand-in (see ClubServer): the endpoints of account, statements and payments.
 * A member's account is the list of its transactions ("accountTransactions": charges, payments,
 * finance charges, adjustments, checks); statements, the recent activity, aging, minimums and the
 * amounts due are worked out from it. Payments and new cards or bank accounts are kept in memory.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * register attaches each route to the server through its get and post handlers, and every handler
 * reads or extends the one ClubData the request carries, so a payment or instrument booked by one
 * call changes what later calls answer. Unknown members, statement dates, card or bank account
 * types, bad card or routing numbers and overpayments end the call with a ClubServer.Refusal. A
 * statement and the recent activity both come from account. It walks the member's transactions in
 * date order up to the period's end, adds those up to the period's start to the balance forward
 * and lists the rest, then passes the positive ones to age and measures minimums as of that end
 * date. Due payments are sums by receivable type, so once pay adds negative transactions for a
 * type, its due amount shrinks, and a type whose amount is within half a cent of zero is left out.
 */
final class AccountEndpoints {

    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final String[] DETAIL_TITLES = {"", "Charge", "Payment", "Finance Charge", "Adjustment", "Check"};
    private static final int ROW_TRANSACTION = 4;
    private static final int ROW_MESSAGE = 6;

    private AccountEndpoints() {
    }

    static void register(ClubServer s) {
        statements(s);
        details(s);
        payments(s);
        newAccounts(s);
    }

    /** Statement dates, one statement, the recent activity, the statement as a PDF, and what shows. */
    private static void statements(ClubServer s) {
        s.get("statement/get-statement-dates/{memberId}", r -> {
            JsonArray dates = new JsonArray();
            for (JsonObject statement : statementsOf(r.data, member(r.data, r.path("memberId")))) {
                JsonObject date = new JsonObject();
                date.addProperty("statementDate", text(statement, "statementDate"));
                dates.add(date);
            }
            return dates;
        });
        s.get("statement/get-statement/{memberId}/{statementDate}", r -> {
            LocalDate date = parse(r.path("statementDate"), DateTimeFormatter.ISO_LOCAL_DATE);
            return statement(r.data, member(r.data, r.path("memberId")), date);
        });
        s.get("statement/get-recent-activity/{memberId}", r -> recentActivity(r.data, member(r.data, r.path("memberId"))));
        s.post("statement/get-statement-pdf-bytes", r -> {
            JsonObject asked = r.bodyObject();
            int memberId = member(r.data, text(asked, "memberId"));
            JsonObject statement = statement(r.data, memberId, parse(text(asked, "statementDate"), US));
            return Base64.getEncoder().encodeToString(pdf(r.data, memberId, statement));
        });
        s.get("app-configuration/get-statement-properties/{contextId}", r -> {
            JsonObject properties = r.data.find("accountStatementProperties", "contextId", r.path("contextId"));
            if (properties == null) {
                throw new ClubServer.Refusal("No statement properties for context " + r.path("contextId"));
            }
            return properties;
        });
    }

    /** A transaction's details, each source from its own service. */
    private static void details(ClubServer s) {
        s.get("charges/get-charge/{referenceId}", r -> detail(r.data, r.path("referenceId"), 1));
        s.get("payment/get-payment/{referenceId}", r -> detail(r.data, r.path("referenceId"), 2));
        s.get("charges/get-finance-charge/{referenceId}", r -> detail(r.data, r.path("referenceId"), 3));
        s.get("charges/get-adjustment/{referenceId}", r -> detail(r.data, r.path("referenceId"), 4));
        s.get("pos/get-check-detail/{referenceId}", r -> detail(r.data, r.path("referenceId"), 5));
    }

    /** What the member owes, the instruments it pays with, and the payment itself. */
    private static void payments(ClubServer s) {
        s.get("payment/get-payment-properties", r -> {
            JsonObject properties = r.data.document("accountPaymentProperties").getAsJsonObject().deepCopy();
            JsonArray dates = new JsonArray();
            int days = properties.remove("schedulableDays").getAsInt();
            for (int day = 0; day < days; day++) {
                dates.add(LocalDate.now().plusDays(day).format(US));
            }
            properties.add("paymentDates", dates);
            return properties;
        });
        s.get("payment/get-due-payments/{memberId}", r -> {
            JsonArray due = new JsonArray();
            for (Map.Entry<String, Double> e : dueByType(r.data, member(r.data, r.path("memberId"))).entrySet()) {
                if (Math.abs(e.getValue()) >= 0.005) {
                    JsonObject type = new JsonObject();
                    type.addProperty("name", e.getKey());
                    JsonObject payment = new JsonObject();
                    payment.add("receivableType", type);
                    payment.addProperty("amount", round(e.getValue()));
                    due.add(payment);
                }
            }
            return due;
        });
        s.get("payment/get-payment-instruments/{memberId}", r -> {
            int memberId = member(r.data, r.path("memberId"));
            JsonArray saved = new JsonArray();
            for (JsonElement e : r.data.list("accountPaymentInstruments")) {
                JsonObject instrument = e.getAsJsonObject();
                if (num(instrument, "memberId") == memberId && num(instrument, "scope") == 1) {
                    saved.add(instrument);
                }
            }
            return saved;
        });
        s.post("payment/process-payment", r -> pay(r.data, r.bodyObject()));
    }

    /** Card types, bank account types, countries, the billing address, and new cards or bank accounts. */
    private static void newAccounts(ClubServer s) {
        s.get("payment/get-credit-card-types/{memberId}", r -> {
            member(r.data, r.path("memberId"));
            return r.data.list("accountCreditCardTypes");
        });
        s.get("payment/get-bank-account-types", r -> r.data.list("accountBankAccountTypes"));
        s.get("lookup/get-countries", r -> r.data.list("lookupCountries"));
        s.get("member/get-billing-address/{memberId}", r ->
                r.data.find("accountBillingAddresses", "memberId", String.valueOf(member(r.data, r.path("memberId")))));
        s.post("payment/create-credit-card-account", r -> newCard(r.data, r.bodyObject(), false));
        s.post("payment/create-credit-card-eft-account", r -> newCard(r.data, r.bodyObject(), true));
        s.post("payment/create-ACH-eft-account", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject account = asked.getAsJsonObject("account");
            int memberId = member(r.data, text(asked, "memberId"));
            JsonObject type = r.data.find("accountBankAccountTypes", "bankAccountTypeId", text(account, "accountType"));
            if (type == null) {
                throw new ClubServer.Refusal("Unknown bank account type");
            }
            if (!routingNumberValid(text(account, "routingNumber"))) {
                throw new ClubServer.Refusal("Invalid bank routing number");
            }
            String number = text(account, "accountNumber");
            if (!number.matches("\\d{5,17}")) {
                throw new ClubServer.Refusal("Invalid bank account number");
            }
            return instrument(r.data, memberId, 2, num(asked, "scope"), text(account, "bankName") + " "
                    + text(type, "bankAccountTypeName") + " ending in " + number.substring(number.length() - 4)).deepCopy();
        });
    }

    // ---- statements

    private static int member(ClubData data, String memberId) throws ClubServer.Refusal {
        if (data.find("members", "memberId", memberId) == null) {
            throw new ClubServer.Refusal("Member not found");
        }
        return Integer.parseInt(memberId);
    }

    /** The member's statements, newest first. */
    private static List<JsonObject> statementsOf(ClubData data, int memberId) {
        List<JsonObject> statements = new ArrayList<>();
        for (JsonElement e : data.list("accountStatements")) {
            if (num(e.getAsJsonObject(), "memberId") == memberId) {
                statements.add(e.getAsJsonObject());
            }
        }
        statements.sort((a, b) -> date(b, "statementDate").compareTo(date(a, "statementDate")));
        return statements;
    }

    private static List<JsonObject> transactionsOf(ClubData data, int memberId) {
        List<JsonObject> transactions = new ArrayList<>();
        for (JsonElement e : data.list("accountTransactions")) {
            if (num(e.getAsJsonObject(), "memberId") == memberId) {
                transactions.add(e.getAsJsonObject());
            }
        }
        transactions.sort((a, b) -> date(a, "date").compareTo(date(b, "date")));
        return transactions;
    }

    /** The statement of that date: the balance brought forward, the period's rows, aging and minimums. */
    private static JsonObject statement(ClubData data, int memberId, LocalDate date) throws ClubServer.Refusal {
        List<JsonObject> statements = statementsOf(data, memberId);
        for (int i = 0; i < statements.size(); i++) {
            JsonObject issued = statements.get(i);
            if (date(issued, "statementDate").equals(date)) {
                LocalDate previous = i + 1 < statements.size() ? date(statements.get(i + 1), "statementDate") : null;
                JsonObject statement = account(data, memberId, previous, date, issued);
                statement.addProperty("statementDate", text(issued, "statementDate"));
                statement.addProperty("dueDate", text(issued, "dueDate"));
                for (JsonElement message : issued.getAsJsonArray("messages")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("rowDisplayType", ROW_MESSAGE);
                    row.addProperty("transDesc1", message.getAsString());
                    statement.getAsJsonArray("statementTransactions").add(row);
                }
                return statement;
            }
        }
        throw new ClubServer.Refusal("No statement of " + date.format(US));
    }

    /** What happened since the last statement. */
    private static JsonObject recentActivity(ClubData data, int memberId) {
        List<JsonObject> statements = statementsOf(data, memberId);
        JsonObject last = statements.isEmpty() ? null : statements.get(0);
        return account(data, memberId, last == null ? null : date(last, "statementDate"), LocalDate.MAX, last);
    }

    /**
     * The account between two dates (after "from", up to "to"): the balance before, the rows of the
     * period, the amount due at its end, its aging and the member's minimums.
     */
    private static JsonObject account(ClubData data, int memberId, LocalDate from, LocalDate to, JsonObject issued) {
        double forward = 0;
        double due = 0;
        JsonArray rows = new JsonArray();
        List<JsonObject> charges = new ArrayList<>();
        double credits = 0;
        for (JsonObject t : transactionsOf(data, memberId)) {
            LocalDate day = date(t, "date");
            if (day.isAfter(to)) {
                continue;
            }
            double amount = t.get("amount").getAsDouble();
            due += amount;
            if (from != null && !day.isAfter(from)) {
                forward += amount;
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("rowDisplayType", ROW_TRANSACTION);
                row.addProperty("transDesc1", text(t, "date") + " " + text(t, "description"));
                row.addProperty("amount", amount);
                row.addProperty("referenceType", num(t, "referenceType"));
                row.addProperty("referenceId", num(t, "transactionId"));
                rows.add(row);
            }
            if (amount > 0) {
                charges.add(t);
            } else {
                credits -= amount;
            }
        }
        JsonObject statement = new JsonObject();
        statement.addProperty("balanceForward", round(forward));
        statement.addProperty("amountDue", round(due));
        age(statement, charges, credits, to.equals(LocalDate.MAX) ? LocalDate.now() : to);
        statement.addProperty("creditBookBalance", issued == null ? 0 : issued.get("creditBookBalance").getAsDouble());
        statement.add("minimums", minimums(data, memberId, to));
        statement.add("statementTransactions", rows);
        return statement;
    }

    /** Credits pay the oldest charges first; what is left of each charge is aged by its date. */
    private static void age(JsonObject statement, List<JsonObject> charges, double credits, LocalDate on) {
        double[] buckets = new double[5];
        for (JsonObject charge : charges) {
            double open = charge.get("amount").getAsDouble();
            double paid = Math.min(open, credits);
            credits -= paid;
            long days = ChronoUnit.DAYS.between(date(charge, "date"), on);
            buckets[(int) Math.max(0, Math.min(4, (days - 1) / 30))] += open - paid;
        }
        String[] names = {"currentBalance", "agingBalance30", "agingBalance60", "agingBalance90", "agingBalance120"};
        for (int i = 0; i < names.length; i++) {
            statement.addProperty(names[i], round(buckets[i]));
        }
    }

    /** Each minimum of the member running on that date, with what was spent toward it by then. */
    private static JsonArray minimums(ClubData data, int memberId, LocalDate on) {
        JsonArray minimums = new JsonArray();
        for (JsonElement e : data.list("accountMinimums")) {
            JsonObject minimum = e.getAsJsonObject();
            LocalDate start = date(minimum, "startDate");
            if (num(minimum, "memberId") != memberId || start.isAfter(on)) {
                continue;
            }
            LocalDate end = date(minimum, "endDate").isBefore(on) ? date(minimum, "endDate") : on;
            double used = 0;
            for (JsonObject t : transactionsOf(data, memberId)) {
                LocalDate day = date(t, "date");
                if (text(minimum, "receivableType").equals(text(t, "receivableType")) && num(t, "referenceType") != 2
                        && !day.isBefore(start) && !day.isAfter(end)) {
                    used += t.get("amount").getAsDouble();
                }
            }
            double obligation = minimum.get("obligation").getAsDouble();
            JsonObject answer = ClubData.without(minimum, "memberId", "receivableType");
            answer.addProperty("used", round(used));
            answer.addProperty("remaining", round(Math.max(0, obligation - used)));
            minimums.add(answer);
        }
        return minimums;
    }

    /** The transaction of that source as the detail screen shows it: summary, items and totals. */
    private static JsonObject detail(ClubData data, String referenceId, int referenceType) throws ClubServer.Refusal {
        JsonObject t = data.find("accountTransactions", "transactionId", referenceId);
        if (t == null || num(t, "referenceType") != referenceType) {
            throw new ClubServer.Refusal(DETAIL_TITLES[referenceType] + " " + referenceId + " not found");
        }
        JsonObject view = new JsonObject();
        view.addProperty("title", DETAIL_TITLES[referenceType]);
        JsonArray summary = new JsonArray();
        summary.add(row(text(t, "description"), text(t, "date"), t.get("amount").getAsDouble(), null));
        view.add("summary", summary);
        JsonArray sections = new JsonArray();
        if (t.has("items")) {
            JsonArray items = new JsonArray();
            double subtotal = 0;
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                double quantity = item.get("quantity").getAsDouble();
                double amount = round(quantity * item.get("price").getAsDouble());
                subtotal += amount;
                items.add(row(text(item, "name"), "Qty " + (int) quantity, amount, quantity));
            }
            sections.add(section("Items", items));
            JsonArray totals = new JsonArray();
            totals.add(row("Subtotal", "", round(subtotal), null));
            for (String part : new String[]{"tax", "gratuity"}) {
                if (t.has(part)) {
                    totals.add(row(part.substring(0, 1).toUpperCase() + part.substring(1), "", t.get(part).getAsDouble(), null));
                }
            }
            sections.add(section("Totals", totals));
        }
        if (t.has("instrumentName")) {
            JsonArray paidWith = new JsonArray();
            paidWith.add(row(text(t, "instrumentName"), text(t, "receivableType"), t.get("amount").getAsDouble(), null));
            sections.add(section("Paid With", paidWith));
        }
        view.add("statementTransactionSections", sections);
        return view;
    }

    private static JsonObject row(String subTitle, String description, double amount, Double quantity) {
        JsonObject row = new JsonObject();
        row.addProperty("subTitle", subTitle);
        row.addProperty("description", description);
        row.addProperty("amount", amount);
        row.addProperty("quantity", quantity == null ? 0 : quantity);
        row.addProperty("cellType", 1);
        return row;
    }

    private static JsonObject section(String heading, JsonArray rows) {
        JsonObject section = new JsonObject();
        section.addProperty("sectionHeading", heading);
        section.add("statementTransactionSectionRows", rows);
        return section;
    }

    /** A one-page PDF of the statement: its dates, rows and the balance due. */
    private static byte[] pdf(ClubData data, int memberId, JsonObject statement) {
        List<String> lines = new ArrayList<>();
        JsonObject member = data.find("members", "memberId", String.valueOf(memberId));
        lines.add("Statement of " + text(statement, "statementDate") + " - " + text(member, "displayName"));
        lines.add("Due date " + text(statement, "dueDate"));
        lines.add(String.format("Balance forward %.2f", statement.get("balanceForward").getAsDouble()));
        for (JsonElement e : statement.getAsJsonArray("statementTransactions")) {
            JsonObject row = e.getAsJsonObject();
            lines.add(text(row, "transDesc1") + (row.has("amount") ? String.format("  %.2f", row.get("amount").getAsDouble()) : ""));
        }
        lines.add(String.format("Balance due %.2f", statement.get("amountDue").getAsDouble()));
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 760 Td 14 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replaceAll("[()\\\\]", "")).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- payments

    /** What the member owes by receivable type: its charges less its payments and credits. */
    private static Map<String, Double> dueByType(ClubData data, int memberId) {
        Map<String, Double> due = new LinkedHashMap<>();
        for (JsonObject t : transactionsOf(data, memberId)) {
            due.merge(text(t, "receivableType"), t.get("amount").getAsDouble(), Double::sum);
        }
        return due;
    }

    /**
     * Books a payment for each due amount paid, with a known instrument of the member (a card with
     * its security code where the club asks for one), up to what is due.
     */
    private static Object pay(ClubData data, JsonObject group) throws ClubServer.Refusal {
        JsonArray payments = group.has("payments") ? group.getAsJsonArray("payments") : new JsonArray();
        JsonObject paidWith = group.has("paymentInstrument") ? group.getAsJsonObject("paymentInstrument") : new JsonObject();
        List<JsonObject> paid = new ArrayList<>();
        for (JsonElement e : payments) {
            JsonObject payment = e.getAsJsonObject();
            if (payment.has("amount") && payment.get("amount").getAsDouble() > 0) {
                paid.add(payment);
            }
        }
        if (paid.isEmpty()) {
            throw new ClubServer.Refusal("No amount to pay");
        }
        int memberId = member(data, text(paid.get(0), "memberId"));
        JsonObject instrument = null;
        for (JsonElement e : data.list("accountPaymentInstruments")) {
            JsonObject known = e.getAsJsonObject();
            if (num(known, "memberId") == memberId && text(known, "instrumentName").equals(text(paidWith, "instrumentName"))
                    && num(known, "typeId") == num(paidWith, "typeId")) {
                instrument = known;
            }
        }
        if (instrument == null) {
            throw new ClubServer.Refusal("Unknown payment instrument");
        }
        // a card (a bank account is type 2) is charged only with its security code where the club asks for one
        if (data.document("accountPaymentProperties").getAsJsonObject().get("enableSecurityCode").getAsBoolean()
                && num(instrument, "typeId") != 2 && text(paidWith, "cvvCode").isEmpty()) {
            throw new ClubServer.Refusal("Security Code is required");
        }
        Map<String, Double> due = dueByType(data, memberId);
        for (JsonObject payment : paid) {
            String type = text(payment.getAsJsonObject("receivableType"), "name");
            double amount = payment.get("amount").getAsDouble();
            if (payment.has("paymentDate")) {
                parse(text(payment, "paymentDate"), US);
            }
            if (!due.containsKey(type) || amount > due.get(type) + 0.005) {
                throw new ClubServer.Refusal(String.format("The payment for %s is more than the %.2f due", type,
                        due.containsKey(type) ? due.get(type) : 0));
            }
        }
        for (JsonObject payment : paid) {
            JsonObject t = new JsonObject();
            t.addProperty("transactionId", data.nextId("accountTransactions", "transactionId"));
            t.addProperty("memberId", memberId);
            t.addProperty("date", payment.has("paymentDate") ? parse(text(payment, "paymentDate"), US).format(US) : LocalDate.now().format(US));
            t.addProperty("referenceType", 2);
            t.addProperty("receivableType", text(payment.getAsJsonObject("receivableType"), "name"));
            t.addProperty("description", "Payment - " + text(t, "receivableType"));
            t.addProperty("amount", -payment.get("amount").getAsDouble());
            t.addProperty("instrumentName", text(instrument, "instrumentName"));
            data.list("accountTransactions").add(t);
        }
        return null;
    }

    /** A new card: a known type and a number that passes the card number check (Luhn). */
    private static JsonObject newCard(ClubData data, JsonObject asked, boolean eft) throws ClubServer.Refusal {
        JsonObject account = asked.getAsJsonObject("account");
        int memberId = member(data, text(asked, "memberId"));
        JsonObject type = data.find("accountCreditCardTypes", "creditCardTypeId", text(account, "accountType"));
        if (type == null) {
            throw new ClubServer.Refusal("Unknown credit card type");
        }
        String number = text(account, "accountNumber");
        if (!cardNumberValid(number)) {
            throw new ClubServer.Refusal("Invalid credit card number");
        }
        if (data.find("lookupCountries", "countryId", text(account, "country")) == null) {
            throw new ClubServer.Refusal("Unknown country");
        }
        JsonObject instrument = instrument(data, memberId, 1, num(asked, "scope"),
                text(type, "creditCardTypeName") + " ending in " + number.substring(number.length() - 4));
        instrument.addProperty("merchantEFT", eft);
        return instrument.deepCopy();
    }

    /** Keeps the member's new instrument; scope 1 lists it for later payments, 2 serves one payment. */
    private static JsonObject instrument(ClubData data, int memberId, int typeId, int scope, String name) {
        JsonObject instrument = new JsonObject();
        instrument.addProperty("paymentInstrumentId", data.nextId("accountPaymentInstruments", "paymentInstrumentId"));
        instrument.addProperty("memberId", memberId);
        instrument.addProperty("typeId", typeId);
        instrument.addProperty("scope", scope);
        instrument.addProperty("instrumentName", name);
        data.list("accountPaymentInstruments").add(instrument);
        return instrument;
    }

    static boolean cardNumberValid(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The ABA check: 3, 7 and 1 weigh the digits in turn, and the sum ends in 0. */
    static boolean routingNumberValid(String number) {
        if (!number.matches("\\d{9}")) {
            return false;
        }
        int[] weights = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += weights[i % 3] * (number.charAt(i) - '0');
        }
        return sum % 10 == 0;
    }

    // ---- values

    private static String text(JsonObject o, String field) {
        return o == null ? "" : Endpoints.text(o.get(field));
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static LocalDate date(JsonObject o, String field) {
        return LocalDate.parse(text(o, field), US);
    }

    private static LocalDate parse(String date, DateTimeFormatter format) throws ClubServer.Refusal {
        try {
            return LocalDate.parse(date, format);
        } catch (RuntimeException e) {
            throw new ClubServer.Refusal("Invalid date " + date);
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
