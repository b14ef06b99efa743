/*
 * Feeds a RecyclerView from a list of strings. onCreateViewHolder inflates the row layout into a
 * SettingHolder. onBindViewHolder writes the string at the position into the holder's text view,
 * puts that same string on the row container as its tag, attaches the one shared click listener
 * and applies the theme's B1 text style. getItemCount treats a null list as empty.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;

import java.util.List;

/**
 * The settings menu: one row per entry name; the row carries its name as the tag for the listener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingHolder> {
    private List<String> listSettings;
    private Context mContext;
    /**
     * One listener serves every row and tells the rows apart only by the tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener listener;

    public SettingsAdapter(Context context, List<String> listSettings, View.OnClickListener listener) {
        this.mContext = context;
        this.listSettings = listSettings;
        this.listener = listener;
    }

    @Override
    public SettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingHolder holder, int position) {
        String name = listSettings.get(position);
        holder.txtSettingName.setText(name);
        // Tag and listener are reset on every bind because a recycled holder would otherwise still
        // carry the name of the row it showed before.
        holder.linParentB.setTag(name);
        holder.linParentB.setOnClickListener(listener);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtSettingName);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which reads the list without a null
        // check, is never asked for a position.
        return (null != listSettings ? listSettings.size() : 0);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {
        LinearLayout linParentB;
        TextView txtSettingName;

        public SettingHolder(View view) {
            super(view);
            this.linParentB = (LinearLayout) view.findViewById(R.id.linParentB);
            this.txtSettingName = (TextView) view.findViewById(R.id.txtSettingName);
        }
    }
}
