/*
 * Binds bank account types into the generic listener layout as plain text rows, each showing the
 * type's name.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.model.BankAccountType;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * This binder is used to display the list of bank account types.
 */
public class BankAccountTypesBinder extends ViewBinder<BankAccountType> {

    private Context context;
    private View.OnClickListener listener;

    public BankAccountTypesBinder(Context context, View.OnClickListener listener){
        // Shares list_item_generic_listener with the activity resource binder, so the holder looks
        // up the same txtInfo and imgSelection ids.
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(BankAccountType entity, int position, int viewType, View view, final Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtInfo.setText(entity.getBankAccountTypeName());
        // Hidden on every row, so reused views never show a selection mark.
        holder.imgSelection.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder {
        /** Text View to display the bank account type name. */
        TextView txtInfo;
        /** Image View to display the selection. */
        ImageView imgSelection;

        /**
         * Looks up both child views once per inflated row; bindView later reads this holder from
         * the view tag.
         */
        ViewHolder(final View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }

}
