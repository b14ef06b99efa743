package com.normevo.foxland.dao.bugreport;

import android.content.Context;
import android.text.Html;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.email.Email;
import com.normevo.foxland.email.EmailManager;
import com.normevo.foxland.email.EmailRecipient;

/**
 * The club server has no bug report endpoint: a report is mailed to its address through the
 * device's email apps, its trace (HTML line breaks) turned into plain lines below the description.
 */
public class BugReportOperationsImpl implements BugReportOperations {

    @Override
    public void fileBugReport(Context context, BugReport bugReport, OnFetchData callBack) {
        Email email = new Email();
        email.getEmailRecipients().add(new EmailRecipient(EmailRecipient.TO_TYPE_TO, bugReport.getEmail(), bugReport.getEmail()));
        email.setSubject(bugReport.getSubject());
        email.setBodyMessage(bugReport.getDescription() + "\n" + Html.fromHtml(bugReport.getTrace()).toString());
        new EmailManager().composeEmail(context, email);
        callBack.receivedData(new Response(true, null, null));
    }
}
