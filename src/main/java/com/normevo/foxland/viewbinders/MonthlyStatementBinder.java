/*
 * Fills one row of a statement list from a StatementTransaction, reading the row's holder from the
 * view's tag and choosing what to show by the row display type. Every row gets the B1 text style
 * on both fields. A message row hides the amount, and every other row shows the amount formatted
 * by Utilities. A balance due row then gets bold layered over that style.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.statement.StatementTransaction;
import com.normevo.foxland.utils.BasePreferenceHelper;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Row of a statement: its description and amount. A message row (display type 6) shows only its
 * text; the balance due row (type 7) is shown bold.
 */
public class MonthlyStatementBinder extends ViewBinder<StatementTransaction> {

    /**
     * Row display type values compared against getRowDisplayType(); any other value is bound as a
     * plain amount row.
     */
    private static final int ROW_MESSAGE = 6;
    private static final int ROW_BALANCE_DUE = 7;
    private Context context;
    private View.OnClickListener listener;
    private boolean recentActivity;
    private BasePreferenceHelper prefHelper;

    public MonthlyStatementBinder(Context context, View.OnClickListener listener, boolean recentActivity, BasePreferenceHelper prefHelper) {
        // Every statement row, whatever its display type, is inflated from this one layout.
        super(R.layout.list_item_statement_transaction);
        this.context = context;
        this.listener = listener;
        this.recentActivity = recentActivity;
        this.prefHelper = prefHelper;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        // The holder looks up both text views once, so bindView only sets their content.
        return new ViewHolder(view);
    }

    @Override
    public void bindView(StatementTransaction entity, int position, int type, View view, Activity activity) {
        // The holder kept as the view's tag, so the same view can be bound again to another
        // transaction.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtDescription.setText(entity.getTransDesc1());
        BaseApplication.themeManager.applyB1TextStyle(holder.txtDescription);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtAmount);
        // A message row has only its text, so its amount view is removed from the layout rather
        // than left blank.
        if (entity.getRowDisplayType() == ROW_MESSAGE) {
            holder.txtAmount.setVisibility(View.GONE);
        } else {
            // Set back to visible so a view once used for a message row shows its amount when it
            // carries an amount row.
            holder.txtAmount.setVisibility(View.VISIBLE);
            // The raw amount becomes display text through Utilities.getCurrencyWithAmount.
            holder.txtAmount.setText(Utilities.getCurrencyWithAmount(entity.getAmount()));
        }
        // Checked after the B1 style is applied above, so the bold style is added on top of it and
        // not replaced.
        if (entity.getRowDisplayType() == ROW_BALANCE_DUE) {
            BaseApplication.themeManager.applyBoldStyle(holder.txtDescription);
            BaseApplication.themeManager.applyBoldStyle(holder.txtAmount);
        }
    }

    /**
     * Caches the description and amount views of list_item_statement_transaction.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtDescription;
        TextView txtAmount;

        ViewHolder(final View view) {
            txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        }
    }
}
