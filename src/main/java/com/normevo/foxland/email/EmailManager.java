/*
 * Hands an Email to an external mail app through a chooser. The recipients are grouped by type
 * into the standard To, Cc and Bcc intent extras, followed by the subject and body. At most one
 * attachment is shared, as a content URI.
 */
package com.normevo.foxland.email;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EmailManager {

    public void composeEmail(Context context, Email mail) {
        // A SENDTO intent with a bare mailto URI limits the choice to apps that handle email; the
        // addresses travel only in the extras.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        Map<String,String[]> emailTo=getMailTo(mail.getEmailRecipients());
        for (Map.Entry<String, String[]> entry : emailTo.entrySet()) {
            i.putExtra(entry.getKey(), entry.getValue());
        }
        i.putExtra(Intent.EXTRA_SUBJECT, mail.getSubject());
        i.putExtra(Intent.EXTRA_TEXT, mail.getBodyMessage());

        if(mail.getAttachments()!=null && mail.getAttachments().size()>0) {
            // Only one file is attached: the first one in the set's iteration order.
            // Another app reads the file through the file provider, with a read grant that the
            // chooser passes on from the clip.
            Uri attachment = Utilities.getSharedFileUri(context, mail.getAttachments().iterator().next().getFile());
            i.putExtra(Intent.EXTRA_STREAM, attachment);
            i.setClipData(ClipData.newRawUri("", attachment));
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(Intent.createChooser(i, "Composing email..."));
    }


    /**
     * Sorts the recipients into To, Cc and Bcc lists and keys each non-empty list by its intent
     * extra. For example, To a and b with Cc c gives EXTRA_EMAIL [a, b] and EXTRA_CC [c], and no
     * BCC key. The order inside each array follows the set's iteration order.
     */
    private  Map<String,String[]> getMailTo(Set<EmailRecipient> emailSet){

        Iterator<EmailRecipient> emailIterator=emailSet.iterator();
        EmailRecipient emailRecipient;

        ArrayList<String> toList=new ArrayList<>();
        ArrayList<String> ccList=new ArrayList<>();
        ArrayList<String> bccList=new ArrayList<>();
        Map<String,String[]> mailTo=new HashMap<>();
        while (emailIterator.hasNext()){
            emailRecipient=emailIterator.next();
            // Reply-To recipients, and any other type value, match no case and are dropped.
            switch (emailRecipient.getToType()){
                case EmailRecipient.TO_TYPE_TO:toList.add(emailRecipient.getEmailAddress());break;
                case EmailRecipient.TO_TYPE_CC:ccList.add(emailRecipient.getEmailAddress());break;
                case EmailRecipient.TO_TYPE_BCC:bccList.add(emailRecipient.getEmailAddress());break;
            }
        }

        // Empty lists are left out of the map entirely, so no empty array is put as an extra.
        if(toList.size()>0){ mailTo.put(Intent.EXTRA_EMAIL,toList.toArray(new  String[]{})); }
        if(ccList.size()>0){ mailTo.put(Intent.EXTRA_CC,ccList.toArray(new  String[]{})); }
        if(bccList.size()>0){ mailTo.put(Intent.EXTRA_BCC,bccList.toArray(new  String[]{})); }
        return mailTo;
    }

}
