/*
 * Renders a membership card row whose code images depend on the codeTypeId fixed at construction.
 * A value of 0 shows no code, 1 a CODE_128 barcode, 2 a QR code, and 3 both a barcode and a QR
 * code in the second image view. Each image is encoded from the card code with
 * Utilities.encodeAsBitmap on every bind, and the card name is then set.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.member.model.MemberCard;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class MemberShipCardsBinder extends ViewBinder<MemberCard> {

    private View.OnClickListener listener;
    private Context context;
    private Bitmap qrBitmap;
    private int codeTypeId;

    public MemberShipCardsBinder(Context context, View.OnClickListener listener, int codeTypeId) {
        super(R.layout.list_item_membership_card);
        this.context = context;
        this.listener = listener;
        this.codeTypeId = codeTypeId;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(MemberCard item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        Bitmap bitmap=null;
        // Any other codeTypeId skips every case, so bitmap stays null and imgBarcode is cleared.
        // Both images keep whatever visibility the reused row had.
        switch (codeTypeId) {
            // Case 0 hides both images, and the setImageBitmap(null) after the switch still runs.
            case 0:
                holder.imgBarcodeBottom.setVisibility(View.GONE);
                holder.imgBarcode.setVisibility(View.GONE);
                break;
            case 1:
                holder.imgBarcodeBottom.setVisibility(View.GONE);
                try {
                    // Sizes are converted from dp, giving a 300 by 100 dp barcode. A
                    // WriterException is only printed, and it leaves bitmap null, which clears the
                    // image.
                    bitmap = Utilities.encodeAsBitmap(item.getCardCode(), BarcodeFormat.CODE_128, Utilities.dpToPx(300), Utilities.dpToPx(100));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                holder.imgBarcodeBottom.setVisibility(View.GONE);
                try {
                    bitmap = Utilities.encodeAsBitmap(item.getCardCode(), BarcodeFormat.QR_CODE, Utilities.dpToPx(200), Utilities.dpToPx(200));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                holder.imgBarcodeBottom.setVisibility(View.VISIBLE);
                try {
                    bitmap = Utilities.encodeAsBitmap(item.getCardCode(), BarcodeFormat.CODE_128, Utilities.dpToPx(300), Utilities.dpToPx(100));
                    // qrBitmap is a field that is overwritten on every bind, so it holds only the
                    // last bound row's QR image. The bottom view is set inside the try, so a
                    // failed encode leaves that view's earlier bitmap in place.
                    qrBitmap = Utilities.encodeAsBitmap(item.getCardCode(), BarcodeFormat.QR_CODE, Utilities.dpToPx(200), Utilities.dpToPx(200));
                    holder.imgBarcodeBottom.setImageBitmap(qrBitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
        }
        // This runs for every case, so case 0 and failed encodes set a null bitmap here.
        holder.imgBarcode.setImageBitmap(bitmap);
        holder.txtFamilyMemberName.setText(item.getCardName());
    }


    protected static class ViewHolder extends BaseViewHolder {
        ImageView imgBarcode;
        ImageView imgBarcodeBottom;
        TextView txtFamilyMemberName;

        ViewHolder(View view) {
            imgBarcode = (ImageView) view.findViewById(R.id.imgBarcode);
            imgBarcodeBottom = (ImageView) view.findViewById(R.id.imgBarcodeBottom);
            txtFamilyMemberName = (TextView) view.findViewById(R.id.txtFamilyMemberName);
        }
    }
}
