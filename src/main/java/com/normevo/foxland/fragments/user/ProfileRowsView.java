/*
 * Base for profile tabs that list the member's entries as two-column rows in a vertical
 * LinearLayout. A subclass constructor calls load with a Retrofit call and the type of its entry
 * list; CallbackAdapter turns the reply into a Response. A valid reply makes show replace every
 * row with one row per entry, using the subclass's columns, or with a single emptyText row; an
 * invalid one leaves the rows as they were and shows its message as a toast. The owning fragment's
 * loader is shown when the call is sent and hidden when the reply arrives.
 */
package com.normevo.foxland.fragments.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.theme.ThemeManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.Call;

/**
 * A profile tab that loads a list of the member's entries and shows one two-column row each
 * (CommitteeView, EducationView).
 */
public abstract class ProfileRowsView<T> extends LinearLayout {

    private final BaseFragment fragment;
    private final ThemeManager themeManager;

    protected ProfileRowsView(Context context, BaseFragment fragment, ThemeManager themeManager) {
        super(context);
        this.fragment = fragment;
        this.themeManager = themeManager;
        setOrientation(VERTICAL);
    }

    /** Sends the call; its list of entries (of the given type) becomes the rows, else emptyText. */
    protected void load(Call<Response> call, Type listType, final String emptyText) {
        fragment.showLoader();
        call.enqueue(new CallbackAdapter(listType, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                fragment.hideLoader();
                if (response.isValid()) {
                    // The cast holds only if listType describes an ArrayList of T.
                    show((ArrayList<T>) response.getResponse(), emptyText);
                } else {
                    fragment.showToast(response.getResponseMessage());
                }
            }
        }));
    }

    /** The entry's two columns. */
    protected abstract String[] columns(T entry);

    private void show(ArrayList<T> entries, String emptyText) {
        // Clearing first makes a repeat load replace the rows instead of adding to them.
        removeAllViews();
        if (entries == null || entries.isEmpty()) {
            // An empty or null list shows one row with emptyText and a blank value, e.g.
            // CommitteeView's "No committees".
            addRow(emptyText, "");
            return;
        }
        for (T entry : entries) {
            String[] columns = columns(entry);
            // columns must return at least two strings; only the first two are shown.
            addRow(columns[0], columns[1]);
        }
    }

    private void addRow(String name, String value) {
        // Inflated with this view for layout params only, then added explicitly; the texts are
        // found by child position, as in the layout's nesting.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_section_two_columns, this, false);
        LinearLayout linLayout = (LinearLayout) ((LinearLayout) row).getChildAt(0);
        TextView txtName = (TextView) linLayout.getChildAt(0);
        TextView txtValue = (TextView) linLayout.getChildAt(1);
        txtName.setText(name);
        txtValue.setText(value);
        themeManager.applyB1TextStyle(txtName);
        themeManager.applyB1TextStyle(txtValue);
        themeManager.applyDividerColor(row.findViewById(R.id.viewBackground));
        addView(row);
    }
}
