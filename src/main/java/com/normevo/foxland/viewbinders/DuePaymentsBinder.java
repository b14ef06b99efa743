/*
 * Binds a Payment to a row where the user types the amount to pay next to the amount due and unit.
 * A TextWatcher parses the typed text back into the entity's edit amount, so the value is kept on
 * the entity and returns when the row is bound again after scrolling. After each change the
 * OnItemClickCallback is called with null so the screen can react. Each holder keeps its current
 * watcher, which lets bindView detach it before reusing the field for another payment.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.model.payment.Payment;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class DuePaymentsBinder extends ViewBinder<com.normevo.foxland.model.payment.Payment> {
    private Context context;
    private View.OnClickListener listener;
    private OnItemClickCallback onItemClickCallback;
    private Payment entityTemp;

    public DuePaymentsBinder(Context context, View.OnClickListener callback, OnItemClickCallback onItemClickCallback) {
        super(R.layout.list_item_due_payments);
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final Payment entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtReceiveType.setText(entity.getReceivableType().getName());
        viewHolder.txtAmountDue.setText(Utilities.getCurrencyWithAmount(entity.getAmount().toString()));
        viewHolder.txtUnit.setText(Configuration.getInstance().getClient().getUnit());

        // The old watcher must be removed before setText: otherwise writing the new entity's text
        // would fire the previous entity's watcher, overwrite that payment's amount and call the
        // callback.
        if (viewHolder.amountWatcher != null) {
            viewHolder.txtPaymentAmt.removeTextChangedListener(viewHolder.amountWatcher);
        }

        // A stored zero shows as an empty field; other amounts use Double.toString, so 12.5 shows
        // "12.5" and 100 shows "100.0".
        if(entity.getEdtTextAmount()!=0){
            viewHolder.txtPaymentAmt.setText(Double.toString(entity.getEdtTextAmount()));
        }else {
            viewHolder.txtPaymentAmt.setText("");
        }

        viewHolder.txtPaymentAmt.setTag(entity);
        // A new watcher per bind captures this entity, since the final parameter is the only link
        // between the field and the payment it edits.
        viewHolder.amountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text stores 0. Other text that does not parse as a double, such as a
                    // lone ".", also stores 0.
                    if(!s.toString().equalsIgnoreCase("")) {
                        try {
                            entity.setEdtTextAmount(Double.parseDouble(s.toString()));
                        } catch (NumberFormatException e) {
                            entity.setEdtTextAmount(0);
                        }
                    }else{
                        entity.setEdtTextAmount(0);
                    }

                    // The callback runs after every change, including clearing the field, and
                    // receives null rather than the entity.
                    if (onItemClickCallback != null) {
                        onItemClickCallback.onItemClicked(null);
                    }
                }
            };
        // The watcher is added only after the text above is set, so binding does not count as a
        // user edit.
        viewHolder.txtPaymentAmt.addTextChangedListener(viewHolder.amountWatcher);
    }

    /**
     * Besides the views, each holder stores the watcher currently attached to its amount field.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtReceiveType;
        TextView txtAmountDue;
        TextView txtUnit;
        TextView txtPaymentAmt;
        TextWatcher amountWatcher;

        ViewHolder(final View view) {
            txtReceiveType = (TextView) view.findViewById(R.id.txtReceiveType);
            txtAmountDue = (TextView) view.findViewById(R.id.txtAmountDue);
            txtUnit = (TextView) view.findViewById(R.id.txtUnit);
            // The field is found as AnyEditTextView but stored as TextView, which is enough for
            // setting text and adding or removing watchers.
            txtPaymentAmt = (AnyEditTextView) view.findViewById(R.id.txtPaymentAmt);
        }
    }
}
