/*
 * Builds the data for a bug-report email: the recipients, the attachments, a subject and a body.
 * The three-argument constructor takes the To and Cc addresses from the saved settings
 * configuration and builds the subject from the member and client. EmailManager later turns the
 * recipient set into intent extras. Callers add the attachments and the body afterwards.
 */
package com.normevo.foxland.email;

import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.utils.BasePreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Email {

    BasePreferenceHelper prefHelper;
    /**
     * EmailRecipient defines no equals or hashCode, so this set compares by identity and keeps a
     * repeated address as separate entries.
     */
    private Set<EmailRecipient> emailRecipients = new HashSet<>();
    private Set<Attachment> attachments = new HashSet<>();
    private String subject;
    private String bodyMessage;

    public Email() {

    }

    public Email(BasePreferenceHelper prefHelper, Client client, Member member) {
        this();
        this.prefHelper = prefHelper;
        EmailRecipient emailRecipient;
        if(prefHelper.getSettingsConfiguration()!=null){
            // If the settings hold a non-empty To list, each address is added as both the address
            // and the name. Otherwise the client's admin email is the single To recipient. If the
            // configuration is null, no To recipient is added.
            if (prefHelper.getSettingsConfiguration().getEmailTOList() != null && !prefHelper.getSettingsConfiguration().getEmailTOList().isEmpty()) {
                for (String str : prefHelper.getSettingsConfiguration().getEmailTOList()) {
                    emailRecipient = new EmailRecipient( EmailRecipient.TO_TYPE_TO ,str, str);
                    emailRecipients.add(emailRecipient);
                }
            } else {
                 emailRecipient = new EmailRecipient( EmailRecipient.TO_TYPE_TO ,client.getClientAdminEmail(), client.getClientName());
                emailRecipients.add(emailRecipient);
            }
        }

        // Cc addresses are added independently of the To branch; an empty Cc list adds nothing.
        if(prefHelper.getSettingsConfiguration()!=null && prefHelper.getSettingsConfiguration().getEmailCCList()!=null) {
            ArrayList<String> arrayList = prefHelper.getSettingsConfiguration().getEmailCCList();
            for (String str : arrayList) {
                emailRecipient = new EmailRecipient(EmailRecipient.TO_TYPE_CC, str,str);
                emailRecipients.add(emailRecipient);
            }
        }



        // The subject always dereferences client and member, so both must be non-null even when
        // the settings supply every address. The body stays null until setBodyMessage is called.
        this.subject = "Bug Report : Member " + member.getMemberNumber() + " at " + client.getClientName();


    }


    public Set<EmailRecipient> getEmailRecipients() {
        return emailRecipients;
    }

    public void setEmailRecipients(Set<EmailRecipient> emailRecipients) {
        this.emailRecipients = emailRecipients;
    }

    public Set<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(Set<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBodyMessage() {
        return bodyMessage;
    }

    public void setBodyMessage(String bodyMessage) {
        this.bodyMessage = bodyMessage;
    }

    public void addAttachment(Attachment attachment) {
        this.attachments.add(attachment);
    }
    public void addAttachment(File file) {
        this.attachments.add(new Attachment(file));
    }
}
