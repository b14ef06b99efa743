/*
 * Shows a flat list of settings with two row kinds, chosen per item by isGroup. Group rows are
 * section headers; every other setting becomes a switch. The same test drives getItemViewType, so
 * onCreateViewHolder builds the matching holder and onBindViewHolder can tell the kinds apart by
 * the holder's class.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.dao.settings.Settings;

import java.util.List;

/**
 * The member's flattened settings tree: a group (setting type 1 with children) shows as a section
 * header, every other setting as a switch that carries its setting as the tag for the listener.
 */
public class GeneralSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SETTING = 1;
    private List<Settings> listSettings;
    private Context mContext;
    private View.OnClickListener listener;

    public GeneralSettingsAdapter(Context context, List<Settings> listSettings, View.OnClickListener listener) {
        this.mContext = context;
        this.listSettings = listSettings;
        this.listener = listener;
    }

    /**
     * A row is a group only when its setting type is 1 and it has at least one child. For example,
     * a type-1 setting with an empty or null child list still shows as a switch.
     */
    private boolean isGroup(Settings settings) {
        return settings.getSettingType() == 1 && settings.getSettings() != null && !settings.getSettings().isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is worked out again on every call from the item at that position, so it
        // follows changes to the list.
        return isGroup(listSettings.get(position)) ? TYPE_GROUP : TYPE_SETTING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Group rows use the section header layout, and all other rows use the settings switch
        // layout.
        if (viewType == TYPE_GROUP) {
            return new SectionHolder(inflater.inflate(R.layout.list_item_section_header, parent, false));
        }
        return new SettingHolder(inflater.inflate(R.layout.list_item_general_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Settings settings = listSettings.get(position);
        // The holder's class matches the view type chosen above, so the cast in each branch fits.
        if (holder instanceof SectionHolder) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.txtSectionName.setText(settings.getSettingName());
            BaseApplication.themeManager.applyH2TextStyle(sectionHolder.txtSectionName);
            // The header's whole row gets the secondary colour, not only its text.
            BaseApplication.themeManager.applySecondaryColor(sectionHolder.itemView);
        } else {
            SettingHolder settingHolder = (SettingHolder) holder;
            settingHolder.switchGeneralSettings.setText(settings.getSettingName());
            // Only the value 1 turns the switch on; 0, 2 or any other value leaves it off.
            settingHolder.switchGeneralSettings.setChecked(settings.getSettingValue() == 1);
            // The setting rides on the switch as its tag, so the shared listener knows which
            // setting was tapped.
            settingHolder.switchGeneralSettings.setTag(settings);
            settingHolder.switchGeneralSettings.setOnClickListener(listener);
            // The section part inside each switch row is hidden, because headers have their own
            // rows here.
            settingHolder.linParentSection.setVisibility(View.GONE);
            BaseApplication.themeManager.applyBackgroundFontColor(settingHolder.switchGeneralSettings);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != listSettings ? listSettings.size() : 0);
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;

        public SectionHolder(View view) {
            super(view);
            this.txtSectionName = (TextView) view.findViewById(R.id.txtSectionName);
        }
    }

    public class SettingHolder extends RecyclerView.ViewHolder {
        SwitchPlus switchGeneralSettings;
        View linParentSection;

        public SettingHolder(View view) {
            super(view);
            this.switchGeneralSettings = (SwitchPlus) view.findViewById(R.id.switchGeneralSettings);
            this.linParentSection = view.findViewById(R.id.linParentSection);
        }
    }
}
