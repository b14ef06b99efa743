/*
 * Turns a list of ActivitySlot objects into RecyclerView rows, one slot per row.
 * onCreateViewHolder inflates the row, and the holder finds its views. onBindViewHolder writes the
 * times, tags the row with its slot and attaches the shared click listener. handleActivitiesList
 * then picks texts, visibilities, click targets and theme colors from four things: the slot's
 * type, its reservation, whether its start time has passed for the selected date, and its
 * availability string. The reservation branch works through three adapter fields, which each bind
 * of a reserved type-1 slot sets before reading. Clicks go to the single listener given to the
 * constructor, which can get the slot back from the tag on the row or on the reserve button.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.activities.ActivityProperties;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivitySlot;
import com.normevo.foxland.dao.activities.PlayerActivity;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;

public class ActivitiesInfoBinderRecycler extends RecyclerView.Adapter<ActivitiesInfoBinderRecycler.ActivitiesViewHolder> {
    Context context;
    /**
     * The constructor stores the caller's list itself, not a copy, so clearList empties the
     * caller's list too.
     */
    private ArrayList<ActivitySlot> activitySlots;
    private final View.OnClickListener onClickListener;
    private final ActivityProperties activityProperties;
    /**
     * Holds the last slot bound. It is overwritten on every onBindViewHolder, so it means nothing
     * for a particular row once another row binds.
     */
    private ActivitySlot activitySlot;
    private final String selectedDate;
    /**
     * displayName, canMoveToReservation and displayLookingForPartner are scratch flags shared by
     * all rows. handleActivitiesList sets all three before using them for a reserved type-1 slot,
     * so no value carries over from an earlier row.
     */
    private boolean displayName;
    private boolean canMoveToReservation;
    /**
     * The player count at which checkMaxPlayers treats a reservation as full. It is fixed at
     * construction.
     */
    private final int noOfPlayers;
    /**
     * Title and description written over any slot whose start time has passed for selectedDate.
     */
    private final String TIME_PASSED="Time Passed";
    private final String MSG_CAN_NOT_BE_RESERVED ="Slot not Available";
    private boolean displayLookingForPartner;




    /**
     * selectedDate is kept for the time-passed check in handleActivitiesList. defaultNoOfPlayers
     * becomes the fixed size at which a reservation counts as full.
     */
    public ActivitiesInfoBinderRecycler(Context context, ArrayList<ActivitySlot> activities, ActivityProperties activityProperties, View.OnClickListener listener, String selectedDate, int defaultNoOfPlayers) {
        this.activitySlots = activities;
        this.onClickListener = listener;
        this.context = context;
        this.activityProperties = activityProperties;
        this.selectedDate = selectedDate;
        noOfPlayers = defaultNoOfPlayers;
    }

    /**
     * Does nothing when the list is null, and no refresh is requested then. Otherwise it empties
     * the shared list and redraws with getItemCount returning 0.
     */
    public void clearList(){
        if(this.activitySlots!=null){
            this.activitySlots.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public ActivitiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still gives the row its layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_slot, parent, false);
        return new ActivitiesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActivitiesViewHolder holder, int position) {
        // The slot records its row index, so any code that holds the slot from a view tag can find
        // its row.
        activitySlot = activitySlots.get(position);
        activitySlot.setPosition(position);
        holder.txtTimeFrom.setText(activitySlot.getStartTime());
        holder.txtTimeTo.setText(activitySlot.getEndTime());
        // The row listener set here is the default. handleActivitiesList may set it to null for
        // slots that cannot be opened, and because this runs on every bind, a recycled row gets
        // the listener back.
        holder.linParentSingleTeeTime.setTag(activitySlot);
        holder.linParentSingleTeeTime.setOnClickListener(onClickListener);
        handleActivitiesList(activitySlot, holder, position);
    }

    /**
     * All steps run inside one try block. An exception at any step is printed, and the row keeps
     * whatever the earlier steps, or an earlier binding, left on it.
     */
    private void handleActivitiesList(ActivitySlot slot, ActivitiesViewHolder holder, int position) {
        try {
            switch (slot.getSlotType()) {
                // Type 1 uses the default theme colors. Without a reservation it shows "Available
                // Slot" with a tap-to-reserve hint and hides the button and the partner section.
                case 1:
                    if (slot.getReservationActivities() == null) {
                        holder.btnReserveNow.setVisibility(View.GONE);
                        holder.linNeedsPartner.setVisibility(View.GONE);
                        holder.txtDescription.setVisibility(View.VISIBLE);
                        holder.txtTitle.setText("Available Slot");
                        holder.txtDescription.setText("(Tap to Reserve now)");
                    }
                    // Slot already holds a reservation
                    else {
                        // Sets the three flags. Take noOfPlayers 4. An editable reservation with 2
                        // players that is looking for a partner sets all three true; with 4
                        // players it still shows the name and can be opened, but the reserve
                        // button is hidden. A reservation that is not editable but is looking for
                        // a partner sets all three true while it has room, and all three false
                        // when full. Any other reservation sets all three false.
                        if(slot.getReservationActivities().isEditable()){
                            displayName = true;
                            canMoveToReservation=true;
                            if(slot.getReservationActivities().isLookingForPartner() && checkMaxPlayers(slot.getReservationActivities())){
                                displayLookingForPartner =true;
                            }else {
                                displayLookingForPartner =false;
                            }
                        }
                        else if (slot.getReservationActivities().isLookingForPartner()) {
                            if (checkMaxPlayers(slot.getReservationActivities())) {
                                displayName = true;
                                displayLookingForPartner =true;
                                canMoveToReservation=true;
                            } else {
                                displayName = false;
                                displayLookingForPartner =false;
                                canMoveToReservation=false;
                            }
                        } else {
                            displayName=false;
                            displayLookingForPartner =false;
                            canMoveToReservation=false;
                        }
                        // The title is the first player's display name, unless displayName is
                        // false and the activity properties hide other members; then it reads
                        // "Reserved".
                        if (!displayName) {
                            if (activityProperties.isShowOtherMembersOnReservation()) {
                                holder.txtTitle.setText(slot.getReservationActivities().getPlayers().get(0).getDisplayName());
                            } else {
                                holder.txtTitle.setText("Reserved");
                            }
                        } else {
                            holder.txtTitle.setText(slot.getReservationActivities().getPlayers().get(0).getDisplayName());
                        }
                        // The reserve button shows only while the reservation has room and wants a
                        // partner. It gets the slot as its tag, so the shared listener can tell
                        // which slot the tap came from.
                        if (displayLookingForPartner) {
                            holder.btnReserveNow.setVisibility(View.VISIBLE);
                            holder.linNeedsPartner.setVisibility(View.GONE);
                            holder.btnReserveNow.setOnClickListener(onClickListener);
                            holder.btnReserveNow.setTag(slot);

                        } else {
                             holder.btnReserveNow.setVisibility(View.GONE);
                        }

                        // Rows that cannot move on to the reservation lose their click listener,
                        // so tapping them does nothing.
                        if(canMoveToReservation){
                            holder.linNeedsPartner.setVisibility(View.VISIBLE);
                            holder.btnReserveNow.setTag(slot);
                            holder.linParentSingleTeeTime.setOnClickListener(onClickListener);
                        }else {
                            holder.linNeedsPartner.setVisibility(View.GONE);
                            holder.linParentSingleTeeTime.setOnClickListener(null);
                        }

                        // This runs after the steps above and overrides them: any reservation with
                        // players shows linNeedsPartner and the player count as text, for example
                        // "3" for three players.
                        if (slot.getReservationActivities().getPlayers()!=null && !slot.getReservationActivities().getPlayers().isEmpty()) {
                            holder.linNeedsPartner.setVisibility(View.VISIBLE);
                            holder.txtPlayerInfo.setVisibility(View.VISIBLE);
                            holder.txtPlayerInfo.setText(Integer.toString(slot.getReservationActivities().getPlayers().size()));
                            Drawable drawable=Utilities.getDrawableForViews(context,R.drawable.ic_avatar);
                            BaseApplication.themeManager.getColoredDrawable(drawable,BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                            BaseApplication.themeManager.applyBoldStyle(holder.txtPlayerInfo);
                            BaseApplication.themeManager.applyH1TextStyle(holder.txtPlayerInfo);
                        } else {
                            holder.txtPlayerInfo.setVisibility(View.GONE);
                        }

                        // txtResources is shown when at least one player has a resource. When none
                        // does it becomes INVISIBLE, which keeps its space in the layout. With a
                        // null player list it keeps its earlier state.
                        if(slot.getReservationActivities().getPlayers()!=null){
                            boolean isResourceAvailable=false;
                           for(PlayerActivity player : slot.getReservationActivities().getPlayers()){
                               if(player.getResource()!=null){
                                   isResourceAvailable=true;

                                   holder.txtResources.setVisibility(View.VISIBLE);
                                   BaseApplication.themeManager.applyBoldStyle(holder.txtResources);
                                   BaseApplication.themeManager.applyH1TextStyle(holder.txtResources);

                               }
                           }
                                if(!isResourceAvailable){
                                    holder.txtResources.setVisibility(View.INVISIBLE);
                                }
                        }

                        Log.e(ActivitiesInfoBinderRecycler.class.getSimpleName(),""+activityProperties.isShowLookingForPartner());
                        // Reserved slots show only the title, with no description line.
                        holder.txtDescription.setVisibility(View.GONE);
                    }
                    // Colors are set on every bind, not once per holder, because a recycled row
                    // still carries the colors of the slot it last showed. The time labels use the
                    // background color; the stripe and the other texts use the foreground color.
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linGreenPart, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linParentSingleTeeTime, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeFrom, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeTo, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeUnit, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtResources, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTitle, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtDescription, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtPlayerInfo, BaseApplication.theme.getActivitiesSheetTheme().getDefaultSlotColorForeground().getColorCode());
                    break;

                case 5:
                    if (slot.getReservationActivities() == null) {
                        holder.btnReserveNow.setVisibility(View.GONE);
                        holder.linNeedsPartner.setVisibility(View.GONE);
                        holder.txtDescription.setVisibility(View.VISIBLE);
                        holder.txtTitle.setText(slot.getSlotTypeText());
                        holder.txtDescription.setText("(Can not be reserved)");
                        holder.linParentSingleTeeTime.setOnClickListener(null);
                    }
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linGreenPart, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linParentSingleTeeTime, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());


                // Type 3 uses the block colors. A slot without a reservation shows its type text
                // and a cannot-be-reserved note, and its row listener is removed.
                case 3:
                    if (slot.getReservationActivities() == null) {
                        holder.btnReserveNow.setVisibility(View.GONE);
                        holder.linNeedsPartner.setVisibility(View.GONE);
                        holder.txtDescription.setVisibility(View.VISIBLE);
                        holder.txtTitle.setText(slot.getSlotTypeText());
                        holder.txtDescription.setText("(Can not be reserved)");
                        holder.linParentSingleTeeTime.setOnClickListener(null);
                    }
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linGreenPart, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linParentSingleTeeTime, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeFrom, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeTo, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeUnit, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtResources, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTitle, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtDescription, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtPlayerInfo, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    break;
                // Type 6 ignores any reservation. It always shows as not reservable, with the row
                // listener removed and the same block colors as type 3.
                case 6:
                    holder.btnReserveNow.setVisibility(View.GONE);
                    holder.linNeedsPartner.setVisibility(View.GONE);
                    holder.txtDescription.setVisibility(View.VISIBLE);
                    holder.txtTitle.setText(slot.getSlotTypeText());
                    holder.txtDescription.setText("(Can not be reserved)");
                    holder.linParentSingleTeeTime.setOnClickListener(null);
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linGreenPart, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linParentSingleTeeTime, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeFrom, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeTo, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeUnit, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtResources, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTitle, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtDescription, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtPlayerInfo, BaseApplication.theme.getActivitiesSheetTheme().getBlockSlotColorForeground().getColorCode());
                    break;
                // Type 7 uses the event colors. Its row keeps the listener set in
                // onBindViewHolder, so an unreserved event slot can still be tapped.
                case 7:
                    if (slot.getReservationActivities() == null) {
                        holder.btnReserveNow.setVisibility(View.GONE);
                        holder.linNeedsPartner.setVisibility(View.GONE);
                        holder.txtDescription.setVisibility(View.VISIBLE);
                        holder.txtTitle.setText(slot.getSlotTypeText());
                        holder.txtDescription.setText("Tap to Reserve Event");
                    }
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linGreenPart, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyBackgroundCustomColor(holder.linParentSingleTeeTime, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeFrom, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeTo, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTimeUnit, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorBackground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtResources, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtTitle, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtDescription, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtPlayerInfo, BaseApplication.theme.getActivitiesSheetTheme().getEventSlotColorForeground().getColorCode());
                    break;
                // Other slot types change nothing in this switch; only the time and availability
                // steps below touch the row.
                default:
                    break;
            }

            // This runs after the switch, so a passed start time overrides whatever title and
            // description the slot type set, and the viewDisable overlay is shown.
            if(Utilities.isDateTimePassed(slot.getStartTime(),selectedDate)){
                holder.txtTitle.setText(TIME_PASSED);
                holder.txtDescription.setText(MSG_CAN_NOT_BE_RESERVED);
                holder.viewDisable.setVisibility(View.VISIBLE);
            }else {
                holder.viewDisable.setVisibility(View.GONE);
            }

            // A block availability or a passed start time keeps the overlay shown and gives it the
            // shared listener. The listener then receives viewDisable, which this code gives no
            // tag. equalsIgnoreCase means "Block" and "BLOCK" also match. Any other value hides
            // the overlay.
            if(slot.getAvailability().equalsIgnoreCase("block") || Utilities.isDateTimePassed(slot.getStartTime(),selectedDate)) {
                holder.viewDisable.setVisibility(View.VISIBLE);
                holder.viewDisable.setOnClickListener(onClickListener);
            }else if(slot.getAvailability().equalsIgnoreCase("dirty")){
                holder.viewDisable.setVisibility(View.GONE);
            }else {
                holder.viewDisable.setVisibility(View.GONE);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false, meaning full, only when the player list is non-null, non-empty and exactly
     * noOfPlayers long. With noOfPlayers 4, three players give true and four give false. A null or
     * empty list gives true, even when noOfPlayers is 0.
     */
    private boolean checkMaxPlayers(ActivityReservation reservationActivities) {
        boolean returnValue=true;
        if(reservationActivities.getPlayers()!=null&&reservationActivities.getPlayers().size()>0&&reservationActivities.getPlayers().size()==noOfPlayers){
           returnValue=false;
        }
        return returnValue;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (this.activitySlots != null && !this.activitySlots.isEmpty()) {
            return this.activitySlots.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onViewRecycled(ActivitiesViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Returns true when any player's reference id equals me under ==. A null reservation, a null
     * player list or an empty list gives false. It reads only its arguments, not the adapter's
     * state.
     */
    public boolean isMeExist(ActivityReservation reservationActivities, int me) {
        if(reservationActivities!=null && reservationActivities.getPlayers()!=null && !reservationActivities.getPlayers().isEmpty()){
            for (PlayerActivity player : reservationActivities.getPlayers()) {
                if (player.getReferenceId() == me) {
                    return true;
                }
            }
        }
        return false;
    }

    static public class ActivitiesViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linGreenPart)
        LinearLayout linGreenPart;

        @Bind(R.id.relParent)
        RelativeLayout relParent;

        @Bind(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;

        @Bind(R.id.linTextPart)
        LinearLayout linTextPart;

        @Bind(R.id.txtTimeFrom)
        TextView txtTimeFrom;

        @Bind(R.id.txtTitle)
        TextView txtTitle;

        @Bind(R.id.txtDescription)
        TextView txtDescription;

        @Bind(R.id.txtReserveNow)
        Button btnReserveNow;
        @Bind(R.id.txtTimeUnit)
        TextView txtTimeUnit;

        @Bind(R.id.txtTimeTo)
        TextView txtTimeTo;
        @Bind(R.id.viewDisable)
        View viewDisable;
        /**
         * Annotated with id viewGeneric; the constructor does not look this one up.
         */
        @Bind(R.id.viewGeneric)
        LinearLayout layoutReservationStatus;

        @Bind(R.id.linNeedsPartner)
        LinearLayout linNeedsPartner;

        @Bind(R.id.linResourceInfo)
        LinearLayout linResourceInfo;

        TextView txtResources;
        TextView txtPlayerInfo;

        /**
         * The inflated row, used as the root for the lookups in the constructor.
         */
        View view;

        public ActivitiesViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            linGreenPart = (LinearLayout) view.findViewById(R.id.linGreenPart);
            relParent = (RelativeLayout) view.findViewById(R.id.relParent);
            linParentSingleTeeTime = (LinearLayout) view.findViewById(R.id.linParentSingleTeeTime);
            linTextPart = (LinearLayout) view.findViewById(R.id.linTextPart);
            txtTimeFrom = (TextView) view.findViewById(R.id.txtTimeFrom);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            btnReserveNow = (Button) view.findViewById(R.id.txtReserveNow);
            txtTimeUnit = (TextView) view.findViewById(R.id.txtTimeUnit);
            txtTimeTo = (TextView) view.findViewById(R.id.txtTimeTo);
            viewDisable = view.findViewById(R.id.viewDisable);
            linNeedsPartner = (LinearLayout) view.findViewById(R.id.linNeedsPartner);
            linResourceInfo = (LinearLayout) view.findViewById(R.id.linResourceInfo);
            txtResources=(TextView) view.findViewById(R.id.txtResources);
            txtPlayerInfo=(TextView) view.findViewById(R.id.txtPlayerInfo);
        }
    }
}
