/*
 * Parses the transaction detail from JSON in onCreate, so it is ready both for building the views
 * and for the top bar title. onViewCreated inflates one two-column row per summary entry, then,
 * for each section, a header followed by that section's rows, all appended to
 * linTransactionDetails. A null result from parsing leaves the list empty and the bar's title
 * unchanged. Header and row texts are found by child position in their inflated layouts, so those
 * layouts' nesting must stay as read here.
 */
package com.normevo.foxland.fragments.statements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.foxland.utils.Utilities;

/**
 * Shows one statement transaction's details, handed in as JSON under KEY_STATEMENT_DETAIL: its
 * title in the top bar, the summary rows, then each section under its heading.
 */
public class TransactionDetailsFragment extends BaseFragment {

    View view;
    LinearLayout linTransactionDetails;
    private StatementTransactionDetailView detailView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists; Gson gives null when the argument is missing, which later
        // code checks through detailView != null.
        detailView = new Gson().fromJson(getArguments().getString(MonthStatementFragment.KEY_STATEMENT_DETAIL),
                StatementTransactionDetailView.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        linTransactionDetails = (LinearLayout) view.findViewById(R.id.linTransactionDetails);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (detailView != null) {
            // Summary rows come first, above the first section heading.
            for (StatementTransactionSectionRow row : detailView.getSummary()) {
                addRow(row);
            }
            for (StatementTransactionSection section : detailView.getStatementTransactionSections()) {
                addSectionHeader(section.getSectionHeading());
                for (StatementTransactionSectionRow row : section.getStatementTransactionSectionRows()) {
                    addRow(row);
                }
            }
        }
    }

    private void addSectionHeader(String heading) {
        // The parent is passed only for layout params; attachToRoot is false, so the header is
        // added by hand at the end.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_section_minimums_header, linTransactionDetails, false);
        // The heading is the first child of the root's first child.
        LinearLayout linLayout = (LinearLayout) ((LinearLayout) header).getChildAt(0);
        TextView txtHeading = (TextView) linLayout.getChildAt(0);
        // Section headers in this screen show no arrow.
        header.findViewById(R.id.imgArrowTemp).setVisibility(View.GONE);
        txtHeading.setText(heading);
        themeManager.applyH2TextStyle(txtHeading);
        themeManager.applyH2ViewStyle(linLayout);
        linTransactionDetails.addView(header);
    }

    private void addRow(StatementTransactionSectionRow row) {
        View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_section_two_columns, linTransactionDetails, false);
        LinearLayout linLayout = (LinearLayout) ((LinearLayout) rowView).getChildAt(0);
        TextView txtName = (TextView) linLayout.getChildAt(0);
        TextView txtAmount = (TextView) linLayout.getChildAt(1);
        // The name joins subtitle and description: "Dues" and "Monthly" give "Dues\nMonthly"; an
        // empty subtitle gives "Monthly"; an empty description leaves the subtitle as is.
        String name = row.getSubTitle();
        if (row.getDescription() != null && !row.getDescription().isEmpty()) {
            name = name == null || name.isEmpty() ? row.getDescription() : name + "\n" + row.getDescription();
        }
        txtName.setText(name);
        // The amount is shown with its currency by Utilities.getCurrencyWithAmount.
        txtAmount.setText(Utilities.getCurrencyWithAmount(row.getAmount()));
        themeManager.applyB1TextStyle(txtName);
        themeManager.applyB1TextStyle(txtAmount);
        themeManager.applyDividerColor(rowView.findViewById(R.id.viewBackground));
        linTransactionDetails.addView(rowView);
    }

    @Override
    protected void setEventListeners() {
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(linTransactionDetails);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // Without a parsed title the bar keeps the title it already had.
        if (detailView != null && detailView.getTitle() != null) {
            topBar.setTitle(detailView.getTitle());
        }
    }
}
