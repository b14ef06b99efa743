/*
 * Shows one flat list of Shuttle items in which section header entries and shuttle entries are
 * mixed. isSection on each item picks its view type, and that type picks both the layout in
 * onCreateViewHolder and the holder class that onBindViewHolder checks with instanceof. A header
 * shows the item's name in the H2 style on the secondary colour. A shuttle row shows its name on a
 * switch that is checked when the status equals "Reserved" in any case and enabled per isEnabled.
 * The list order alone decides which shuttles fall under which header.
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
import com.normevo.foxland.dao.shuttledriver.Shuttle;

import java.util.List;

/**
 * The driver's shuttles by section (acquired, available, reserved): a section shows its name, a
 * shuttle a switch that is on while it is reserved and usable only when enabled; the switch
 * carries its shuttle as the tag for the listener.
 */
public class ShuttleDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType and onCreateViewHolder must agree on them.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_SHUTTLE = 1;
    private List<Shuttle> listShuttles;
    private Context mContext;
    private View.OnClickListener listener;

    public ShuttleDriverAdapter(Context context, List<Shuttle> listShuttles, View.OnClickListener listener) {
        this.mContext = context;
        this.listShuttles = listShuttles;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return listShuttles.get(position).isSection() ? TYPE_SECTION : TYPE_SHUTTLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.list_item_section_header, parent, false));
        }
        // Any type other than TYPE_SECTION gets the shuttle row layout.
        return new ShuttleHolder(inflater.inflate(R.layout.list_item_general_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Shuttle shuttle = listShuttles.get(position);
        // The holder class matches the view type because onCreateViewHolder built the holder from
        // that same type.
        if (holder instanceof SectionHolder) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.txtSectionName.setText(shuttle.getShuttleName());
            BaseApplication.themeManager.applyH2TextStyle(sectionHolder.txtSectionName);
            BaseApplication.themeManager.applySecondaryColor(sectionHolder.itemView);
        } else {
            ShuttleHolder shuttleHolder = (ShuttleHolder) holder;
            shuttleHolder.switchGeneralSettings.setText(shuttle.getShuttleName());
            // Checked only for a status of "Reserved" ignoring case; a null status gives false,
            // because equalsIgnoreCase is called on the literal and returns false for null.
            shuttleHolder.switchGeneralSettings.setChecked("Reserved".equalsIgnoreCase(shuttle.getStatus()));
            shuttleHolder.switchGeneralSettings.setEnabled(shuttle.isEnabled());
            // The listener receives the Shuttle object itself through the tag. Tag and listener
            // are reset on each bind, so a recycled switch never reports the shuttle it showed
            // before.
            shuttleHolder.switchGeneralSettings.setTag(shuttle);
            shuttleHolder.switchGeneralSettings.setOnClickListener(listener);
            // The layout's section part stays hidden in shuttle rows.
            shuttleHolder.linParentSection.setVisibility(View.GONE);
            BaseApplication.themeManager.applyBackgroundFontColor(shuttleHolder.switchGeneralSettings);
        }
    }

    @Override
    public int getItemCount() {
        return (null != listShuttles ? listShuttles.size() : 0);
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;

        public SectionHolder(View view) {
            super(view);
            this.txtSectionName = (TextView) view.findViewById(R.id.txtSectionName);
        }
    }

    public class ShuttleHolder extends RecyclerView.ViewHolder {
        SwitchPlus switchGeneralSettings;
        View linParentSection;

        public ShuttleHolder(View view) {
            super(view);
            this.switchGeneralSettings = (SwitchPlus) view.findViewById(R.id.switchGeneralSettings);
            this.linParentSection = view.findViewById(R.id.linParentSection);
        }
    }
}
