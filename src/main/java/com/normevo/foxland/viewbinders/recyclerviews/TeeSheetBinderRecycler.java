/*
 * Binds a tee sheet to a RecyclerView, one row per tee time, with one generated cell per tee
 * inside the row. onBindViewHolder hands each item to setTeeSheetValues, which builds a new
 * TimeSlotTeeTime per tee, chooses a cell type from its free player slots and passes it to
 * addShotGunReservationCells, which dispatches to one builder per kind of cell. Each builder
 * inflates a layout, appends it to the row's linParentShotGun container and fetches it back by the
 * tee's index, so that container must start empty; onViewRecycled empties it. Clicks go to one
 * shared listener, and each clickable view carries a tag with that cell's data.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.RecyclerItemClickListener;
import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.PlayerSlot;
import com.normevo.foxland.dao.teetime.TeeSheetStatusHolder;
import com.normevo.foxland.dao.teetime.TeeSlot;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.foxland.fragments.teetime.TeeSheetInfoFragment.TeeSheetCellType;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

import static com.normevo.foxland.BaseApplication.theme;
import static com.normevo.foxland.BaseApplication.themeManager;

/**
 * View type and tee-off type are the same number here: getItemViewType returns the item's
 * getTeeOffType(), and both onCreateViewHolder and onBindViewHolder switch on those codes, so all
 * three accepted codes share one holder class and one row layout.
 */
public class TeeSheetBinderRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tee-off type codes compared against TimeSlotTeeTime.getTeeOffType() and also returned as
     * view types. Being final ints set from literals they are constant expressions, which is what
     * lets them serve as case labels in the switches below even though they are instance fields.
     */
    public final int SINGLE_TEE = 1;
    public final int DOUBLE_TEE = 9;
    public final int SHOT_GUN = 8;
    private static final String BLOCK = "block";
    private static final String UN_BLOCK = "unblock";
    /**
     * TIME_PASSED and MSG_CAN_NOT_BE_RESERVED replace a cell's title and description once
     * isDateTimePassed reports the slot's time as reached; the builders write them over whatever
     * text the slot data supplied.
     */
    private final String TIME_PASSED = "Time Passed";
    private final String MSG_CAN_NOT_BE_RESERVED = "Slot not Available";
    /**
     * Used by every cell builder to get the LayoutInflater system service and to load drawables,
     * so it has to be a live Context for as long as rows are bound.
     */
    Context context;
    /**
     * Supplies the course-wide booking rules read during binding: an advance-booking message,
     * which removes clicks from free member slots, and an online-booking start time, which while
     * not yet reached today removes clicks from, blanks or disables reservable cells. A null value
     * skips both checks.
     */
    private final CourseViewTeeTime courseViewTeeTime;
    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified; getItemCount needs it to be non-null.
     */
    private ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes;
    private int itemLayout;
    private RecyclerItemClickListener recyclerItemClickListener;
    /**
     * The one click handler attached to every tappable part of every cell. Each builder tags the
     * view first, with the TimeSlotTeeTime, a TeeSheetStatusHolder or the row's cell container, so
     * the handler receives the data for what was tapped.
     */
    View.OnClickListener listener;
    /**
     * Day being shown, in the MM/dd/yyyy form isDateTimePassed expects; it is joined with each
     * slot's time to decide whether that slot has already started.
     */
    private String selectedDate;
    /**
     * These view fields are scratch space overwritten by each cell builder as it runs. After a row
     * is bound they point at the last cell built, so nothing should read them as state for a
     * particular tee.
     */
    TextView textView;
    ImageView imgView;
    ImageView imgReserve;
    LinearLayout linearLayoutParent;
    LinearLayout linearLayoutChild;
    RelativeLayout relativeLayout;
    View viewBlock;

    /**
     * Only stores its arguments; no views are touched until RecyclerView asks for holders. The
     * click handlers arrive separately through setRecyclerItemClickListener.
     */
    public TeeSheetBinderRecycler(Context context, ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes, int itemLayout, String selectedDate, CourseViewTeeTime courseViewTeeTime) {
        this.listTimeSlotTeeTimes = listTimeSlotTeeTimes;
        this.itemLayout = itemLayout;
        this.context = context;
        this.selectedDate = selectedDate;
        this.courseViewTeeTime = courseViewTeeTime;
    }

    /**
     * Cells bound before this call attach a null listener and stay inert until they are rebound,
     * so it should be called before the list is attached to its RecyclerView.
     */
    public void setRecyclerItemClickListener(RecyclerItemClickListener recyclerItemClickListener, View.OnClickListener listener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.listener = listener;
    }

    /**
     * Every accepted view type inflates list_item_tee_time_shot_gun into a ViewHolder; the per-tee
     * cells are not part of that layout and are added during binding. Codes other than 1, 8 and 9
     * fall through the switch and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolderType = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SINGLE_TEE:
            case SHOT_GUN:
            case DOUBLE_TEE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tee_time_shot_gun, parent, false);
                viewHolderType = new ViewHolder(view);
                break;
        }
        return viewHolderType;
    }

    /**
     * Binds by tee-off type; only codes 1, 8 and 9 reach setTeeSheetValues, and the cast to
     * ViewHolder holds because onCreateViewHolder builds a ViewHolder for exactly those codes.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TimeSlotTeeTime timeSlotTeeTime = listTimeSlotTeeTimes.get(position);
        // Stores the adapter position on the list item itself each time it is bound, so the item
        // tracks the row's latest position.
        timeSlotTeeTime.setPosition(position);
        switch (timeSlotTeeTime.getTeeOffType()) {
            case SHOT_GUN:
            case DOUBLE_TEE:
            case SINGLE_TEE:
                setTeeSheetValues((ViewHolder) holder, timeSlotTeeTime);
                break;
        }
    }

    /**
     * Reads the list directly, so the list given to the constructor must not be null.
     */
    @Override
    public int getItemCount() {
        return listTimeSlotTeeTimes.size();
    }

    /**
     * Returns the item's tee-off type code; with an empty or null list it falls back to
     * SINGLE_TEE, though RecyclerView only asks for positions below getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        return listTimeSlotTeeTimes != null && listTimeSlotTeeTimes.size() > 0 ? listTimeSlotTeeTimes.get(position).getTeeOffType() : SINGLE_TEE;
    }

    /**
     * Holder with a linParentBlocked container; onViewRecycled empties that container and hides
     * its viewBlock when such a holder is recycled. ButterKnife fills the fields from the item
     * view in the constructor, so every bound id must exist in the layout.
     */
    public static class SingleTeeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @Bind(R.id.viewBlock)
        View viewBlock;
        @Bind(R.id.linGreenPart)
        LinearLayout linGreenPart;
        @Bind(R.id.viewGeneric)
        LinearLayout layoutReservationStatus;
        @Bind(R.id.relAllViews)
        RelativeLayout relAllViews;
        View view;

        public SingleTeeHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder created for every row. linParentShotGun receives one generated cell per tee;
     * txtTimeSlotTeeTime and relAllViews form the row header whose colours the cell builders
     * overwrite; viewBlockTime is one overlay for the whole row that several builders show or
     * hide; linParentSingleTeeTime is the tappable header area.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtTimeSlotTeeTime)
        TextView txtTimeSlotTeeTime;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @Bind(R.id.txtTeeType)
        TextView txtTeeType;
        @Bind(R.id.viewBlock)
        View viewBlock;
        @Bind(R.id.viewBlockTime)
        View viewBlockTime;
        @Bind(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        @Bind(R.id.linParentShotGun)
        LinearLayout linParentShotGun;
        @Bind(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        @Bind(R.id.relAllViews)
        RelativeLayout relAllViews;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder with a linParentDouble container; onViewRecycled empties that container and hides its
     * viewBlock when such a holder is recycled.
     */
    public static class DoubleTeeSheetHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtTimeUnit)
        TextView txtTimeUnit;
        @Bind(R.id.linParentBlocked)
        LinearLayout linParentBlocked;
        @Bind(R.id.linParentDouble)
        LinearLayout linParentDouble;
        @Bind(R.id.linParentSingleTeeTime)
        LinearLayout linParentSingleTeeTime;
        @Bind(R.id.viewBlock)
        View viewBlock;
        View view;

        public DoubleTeeSheetHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns true when now is at or after date joined with time and read as "MM/dd/yyyy hh:mm
     * a", for example the date + " " + "07:30 PM". Callers pass either a slot time or the course's
     * online-booking start time as time. Null or empty input, or any exception while parsing or
     * comparing, returns false.
     */
    private boolean isDateTimePassed(String time, String date) {
        try {
            if (time != null && !time.isEmpty()
                    && date != null)
                if (!date.isEmpty()) {
                    String DATE_FORMAT = "MM/dd/yyyy hh:mm a";
                    Date slotDateTime;
                    // If the parse yields null, compareTo below throws, and if the parse itself
                    // throws, the exception is the same; either way the catch turns it into false.
                    slotDateTime = Utilities.getDateFromCustomFormat(date + " " + time, DATE_FORMAT);
                    Date todayDate = new Date();
                    // compareTo is negative while now is before the slot time, zero at the same
                    // millisecond and positive after, so a slot counts as passed from its exact
                    // start.
                    int difference = todayDate.compareTo(slotDateTime);
                    if (difference >= 0) {
                        return true;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the grid cell for a tee with at least one booked player and no more than four player
     * slots, as chosen by setTeeSheetValues. Booked slots show the player's display name and carry
     * a TeeSheetStatusHolder tag; free slots carry the TimeSlotTeeTime tag and may lose their
     * click handler under the course booking rules. The header colouring here reads
     * getTeeOffType() directly, which is the same value the caller passes as leftViewType.
     */
    private void add4CellMember(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int leftViewType, int currentPosition, ViewHolder currentHolder) {
        try {
            Log.e("4 Cell Rendering: ", "Index: " + currentPosition);
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_cell_four_member, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            // Finds the cell just appended by the tee's index rather than keeping viewToInflate,
            // so this only lines up when the container held exactly currentPosition children
            // before the addView above; a null result skips all styling.
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(currentPosition);
            if (relativeLayout != null) {
                // Availability is compared case-insensitively with "Block"; a blocked or already
                // started slot shows the viewBlock overlay, whose clicks still go to the shared
                // listener.
                if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    viewBlock.setVisibility(View.VISIBLE);
                    viewBlock.setOnClickListener(listener);
                } else {
                    viewBlock.setVisibility(View.GONE);
                }
                // Apply Color Left Time
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
                View view1 = relativeLayout.findViewById(R.id.view1);
                View view2 = relativeLayout.findViewById(R.id.view2);
                View view3 = relativeLayout.findViewById(R.id.view3);
                View view4 = relativeLayout.findViewById(R.id.view4);
                View view5 = relativeLayout.findViewById(R.id.view5);
                View view6 = relativeLayout.findViewById(R.id.view6);
                View viewBottomDivider = relativeLayout.findViewById(R.id.viewBottomDivider);
                View viewLeftDivider = relativeLayout.findViewById(R.id.viewLeftDivider);
                View viewRightDivider = relativeLayout.findViewById(R.id.viewRightDivider);
                themeManager.applyDefaultTeeSheetColor(view1);
                themeManager.applyDefaultTeeSheetColor(view2);
                themeManager.applyDefaultTeeSheetColor(view3);
                themeManager.applyDefaultTeeSheetColor(view4);
                themeManager.applyDefaultTeeSheetColor(view5);
                themeManager.applyDefaultTeeSheetColor(view6);
                themeManager.applyDefaultTeeSheetColor(viewBottomDivider);
                themeManager.applyDefaultTeeSheetColor(viewLeftDivider);
                themeManager.applyDefaultTeeSheetColor(viewRightDivider);
                // The four-slot cell passes white to the time column theme, then gives both the
                // whole cell and its time column the reserved background.
                themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#ffffff");
                themeManager.applyBackgroundCustomColor(relativeLayout, theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                themeManager.applyBackgroundCustomColor(linearLayoutParent, theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                // Child 0 of the cell is the time column: its first TextView gets the tee-off
                // label at the end of this method and its second is hidden there.
                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                textViewTop.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                textViewBottom.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                // player counts booked slots already placed, so each TeeSheetStatusHolder gets the
                // 0-based rank of its player among the booked ones; free and null slots do not
                // advance it.
                int player = 0;
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();
                int indexLinearLayout = 0;
                int indexTextView = 0;
                // Row
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);
                //First Column
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);
                //drawable
                Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                themeManager.getColoredDrawable(drawable, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
                // Walks the player slots in order, writing each into the grid at
                // (indexLinearLayout, indexTextView). Null entries are skipped and take no grid
                // position. The steps below visit (0,0), (0,2), (2,0), (2,2), so four slots fill
                // two rows of two and the odd-indexed children are passed over.
                for (PlayerSlot playerSlot : playerSlots) {
                    if (playerSlot != null) {
                        LinearLayout llChild = (LinearLayout) linearLayoutParent.getChildAt(indexLinearLayout);
                        textView = (TextView) llChild.getChildAt(indexTextView);
                        textView.setOnClickListener(listener);
                        if (playerSlot.getPlayer() != null) {
                            // The tag bundles child 3 of the cell, the row data and the player's
                            // rank, and is what the shared listener receives when a booked name is
                            // tapped.
                            textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, player));
                            textView.setText(playerSlot.getPlayer().getDisplayName());
                            textView.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                            player++;
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            // A free slot is tagged with the TimeSlotTeeTime itself rather than a
                            // TeeSheetStatusHolder, so the tag's type separates free from booked
                            // slots.
                            textView.setTag(timeSlotTeeTime);
                            textView.setTextColor(Color.parseColor("#237F40"));
                            textView.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            //if time passed, hide reserve now option
                            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                textView.setOnClickListener(null);
                            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                                    && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                                textView.setOnClickListener(null);
                            }
                        }
                        // Advances the grid position only for non-null slots: a slot at text index
                        // 0 moves on to index 2 in the same row, and one at index 2 moves to index
                        // 0 two rows further on.
                        if (indexTextView == 0) {
                            indexTextView = 2;
                        } else if (indexTextView == 2) {
                            indexLinearLayout = indexLinearLayout + 2;
                            indexTextView = 0;
                        }
                    }
                }
                // Every cell builder rewrites the row header colours, so with several tees in a
                // row the header ends with the colours of the last tee built.
                switch (timeSlotTeeTime.getTeeOffType()) {
                    case SHOT_GUN:
                        themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        break;
                    case DOUBLE_TEE:
                        themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        break;
                    case SINGLE_TEE:
                        themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        break;
                }
                // The time column shows the tee's own label in place of the row time, and its
                // second line is hidden.
                textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                textViewBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the grid cell for a tee with at least one booked player and more than four player
     * slots. It fills slots as add4CellMember does but adds a member icon to every slot and writes
     * "RESERVE NOW" on free ones, and it sets the tee-off label before the loop so an early return
     * still leaves the label in place.
     */
    private void add6CellMember(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int leftViewType, int currentPosition, ViewHolder currentHolder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_cell_six_member, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(currentPosition);
            if (relativeLayout != null) {
                // Setting Block Button
                if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    viewBlock.setOnClickListener(listener);
                    viewBlock.setVisibility(View.VISIBLE);
                } else {
                    viewBlock.setVisibility(View.GONE);
                }
                // Apply Color Left Time
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
                View view1 = relativeLayout.findViewById(R.id.view1);
                View view2 = relativeLayout.findViewById(R.id.view2);
                View view3 = relativeLayout.findViewById(R.id.view3);
                View view4 = relativeLayout.findViewById(R.id.view4);
                View view5 = relativeLayout.findViewById(R.id.view5);
                View view6 = relativeLayout.findViewById(R.id.view6);
                View view7 = relativeLayout.findViewById(R.id.view7);
                View view8 = relativeLayout.findViewById(R.id.view8);
                View viewBottomDivider = relativeLayout.findViewById(R.id.viewBottomDivider);
                View viewLeftDivider = relativeLayout.findViewById(R.id.viewLeftDivider);
                View viewRightDivider = relativeLayout.findViewById(R.id.viewRightDivider);
                themeManager.applyDefaultTeeSheetColor(view1);
                themeManager.applyDefaultTeeSheetColor(view2);
                themeManager.applyDefaultTeeSheetColor(view3);
                themeManager.applyDefaultTeeSheetColor(view4);
                themeManager.applyDefaultTeeSheetColor(view5);
                themeManager.applyDefaultTeeSheetColor(view6);
                themeManager.applyDefaultTeeSheetColor(view7);
                themeManager.applyDefaultTeeSheetColor(view8);
                themeManager.applyDefaultTeeSheetColor(viewBottomDivider);
                themeManager.applyDefaultTeeSheetColor(viewLeftDivider);
                themeManager.applyDefaultTeeSheetColor(viewRightDivider);
                // Passes a fully transparent ARGB colour to the time column theme where the
                // four-slot cell passes white.
                themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, "#00000000");
                themeManager.applyBackgroundCustomColor(relativeLayout, theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                LinearLayout linearLayoutRightSide = (LinearLayout) relativeLayout.findViewById(R.id.linTextPart);
                themeManager.applyBackgroundCustomColor(linearLayoutRightSide, theme.getTeeSheetTheme().getReservedBackground().getColorCode());
                // Applying Color
                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                textViewTop.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                textViewBottom.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                int indexTextView = 0;
                int indexLinearLayout = 0;
                int player = 0;
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                ArrayList<PlayerSlot> playerSlots = teeSlot.getPlayerSlots();
                // Row
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(2);
                //First Column
                linearLayoutParent = (LinearLayout) linearLayoutParent.getChildAt(0);
                Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_small_member);
                themeManager.getColoredDrawable(drawable, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
                textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                textViewBottom.setVisibility(View.GONE);
                for (PlayerSlot playerSlot : playerSlots) {
                    if (playerSlot != null) {
                        // The grid holds six cells: (0,0), (0,2), (2,0), (2,2), (4,0), (4,2). The
                        // position after the sixth non-null slot is row 6, which fails this test.
                        if (indexLinearLayout <= 4) {
                            LinearLayout llChild = (LinearLayout) linearLayoutParent.getChildAt(indexLinearLayout);
                            textView = (TextView) llChild.getChildAt(indexTextView);
                            textView.setOnClickListener(listener);
                            if (playerSlot.getPlayer() != null) {
                                textView.setTag(new TeeSheetStatusHolder((LinearLayout) relativeLayout.getChildAt(3), timeSlotTeeTime, player));
                                textView.setText(playerSlot.getPlayer().getDisplayName());
                                textView.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReservedForeground().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                                player++;
                                textView.setVisibility(View.VISIBLE);
                            } else {
                                textView.setTag(timeSlotTeeTime);
                                textView.setText("RESERVE NOW");
                                textView.setTextColor(Color.parseColor(theme.getTeeSheetTheme().getReserveNowForeground().getColorCode()));
                                Utilities.setViewDrawablesLTRB(context, textView, Utilities.getDrawableForViews(context, R.drawable.ic_small_member), null, null, null);
                                //if time passed, hide reserve now option
                                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                                    textView.setVisibility(View.INVISIBLE);
                                } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getAdvanceBookingMessage() != null) {
                                    textView.setOnClickListener(null);
                                } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                                        && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                                    textView.setOnClickListener(null);
                                }
                            }
                            if (indexTextView == 2) {
                                indexLinearLayout = indexLinearLayout + 2;
                                indexTextView = 0;
                            } else if (indexTextView == 0) {
                                indexTextView = 2;
                            }
                        } else {
                            // Leaves the whole method, not just the loop, so with a seventh
                            // non-null slot the header colouring switch below is not applied for
                            // this tee.
                            return;
                        }
                    }
                }
                // leftViewType is the tee-off type handed over by addShotGunReservationCells.
                switch (leftViewType) {
                    case SHOT_GUN:
                        themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        break;
                    case DOUBLE_TEE:
                        themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        break;
                    case SINGLE_TEE:
                        themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the blocked cell for free tees of slot types 2 to 6, with teeSlotType holding the slot
     * type. Types 2, 3, 5 and 6 show the type text with "(Can not be reserved)". Type 4 shows the
     * group name, the group icon and "(Blocked by other group)". Values outside 2 to 6 take the
     * group-block colours.
     */
    private void addTeeTimeBlock(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeSlotType, int leftViewType, int currentPostion, boolean animateFirst, ViewHolder currentHolder) {
        try {
            TextView txtTitleBlocked;
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_blocked, null);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            viewGroup.addView(viewToInflate);
            // There is no null check here: if the child is missing or not a RelativeLayout, the
            // exception is caught at the bottom and the appended cell keeps its inflated look.
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(currentPostion);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            // Applying Color
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);
            imgView = (ImageView) linearLayoutParent.findViewById(R.id.imgGroupBlock);
            txtTitleBlocked = (TextView) linearLayoutParent.findViewById(R.id.txtTitleBlocked);
            TextView txtDescription = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
            themeManager.applyH2TextStyle(txtTitleBlocked);
            // Types 2 to 6 share the block palette for the cell, the time column and the row
            // header; only the text differs between them.
            switch (teeSlotType) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    themeManager.setBackgroundColor(linearLayoutParent, theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    if (teeSlotType == 2 || teeSlotType == 5) {
                        txtTitleBlocked.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
                        txtDescription.setText("(Can not be reserved)");
                    } else if (teeSlotType == 3 || teeSlotType == 6) {
                        txtTitleBlocked.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
                        txtDescription.setText("(Can not be reserved)");
                    } else
                        txtDescription.setText("(Blocked by other group)");
                    themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    themeManager.applyIconsColorFilter(imgView, theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    themeManager.applyCustomFontColor(txtDescription, theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    themeManager.applyCustomFontColor(txtTitleBlocked, theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getBlockBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getBlockTime().getColorCode());
                    break;
                default:
                    themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    themeManager.setBackgroundColor(linearLayoutParent, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    themeManager.applyIconsColorFilter(imgView, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    themeManager.applyCustomFontColor(txtDescription, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    themeManager.applyCustomFontColor(txtTitleBlocked, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            }
            // Runs after the colouring switch, whichever branch was taken; it needs
            // getGroupBlock() to be non-null, otherwise the catch ends the method and the icon,
            // label and overlay steps below are skipped.
            if (teeSlotType == 4) {
                txtTitleBlocked.setText(timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName());
            }
            // Values outside 2 to 6 leave the group icon with its inflated visibility.
            switch (teeSlotType) {
                case 2:
                    imgView.setVisibility(View.GONE);
                    break;
                case 3:
                    imgView.setVisibility(View.GONE);
                    break;
                case 4:
                    imgView.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    imgView.setVisibility(View.GONE);
                    break;
                case 6:
                    imgView.setVisibility(View.GONE);
                    break;
            }
            // For shotgun and double-tee rows the header text and its background switch to those
            // palettes while relAllViews keeps the colour set above; single-tee rows keep the
            // colours from the first switch.
            switch (leftViewType) {
                case SHOT_GUN:
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
            }
            textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            textViewBottom.setVisibility(View.GONE);
            // Setting Block Button
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate))
                viewBlock.setVisibility(View.VISIBLE);
            else viewBlock.setVisibility(View.GONE);
            // Only type 5, or a value outside 2 to 6, reaches the time-passed text; types 2, 3, 4
            // and 6 keep their block text and leave the shared viewBlockTime as other cells set
            // it.
            if (teeSlotType == 2 || teeSlotType == 3 || teeSlotType == 6 || teeSlotType == 4) {
            } else {
                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    txtTitleBlocked.setText(TIME_PASSED);
                    txtDescription.setText(MSG_CAN_NOT_BE_RESERVED);
                    currentHolder.viewBlockTime.setVisibility(View.VISIBLE);
                } else {
                    currentHolder.viewBlockTime.setVisibility(View.GONE);
                }
            }
            // Checked last, so while today's online booking has not opened it overrides every text
            // set above, including the time-passed message.
            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                    && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                txtTitleBlocked.setText("");
                txtDescription.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the cell for a free tee that has a cross-over time slot. The title comes from
     * getCrossOverTimeSlot().getTypeOfTimeSlot(), and the icon and content area are tagged with
     * the TimeSlotTeeTime and wired to the shared listener before the time and booking checks
     * decide what stays visible or enabled.
     */
    private void addCrossOverSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeSlotType, int leftViewType, int currentPostion, boolean animateFirst, ViewHolder currentHolder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_sheet_cross_over, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(currentPostion);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            // linGreenPart is looked up by id, while the other parts are reached by child index:
            // child 0 of the content is the time column, child 1 the text block and child 2 the
            // reserve icon.
            LinearLayout linearLayout = (LinearLayout) linearLayoutParent.findViewById(R.id.linGreenPart);
            themeManager.applyBackgroundCustomColor(linearLayout, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            // Applying Color
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            themeManager.applyBackgroundCustomColor(linearLayoutParent, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // First Text
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot().getTypeOfTimeSlot());
            themeManager.applyH2TextStyle(textView);
            themeManager.applyCustomFontColor(textView, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            themeManager.applyBackgroundCustomColor(linearLayoutParent, theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
            // Other Text
            TextView textView1 = (TextView) linearLayoutChild.getChildAt(1);
            themeManager.applyCustomFontColor(textView1, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            imgReserve = (ImageView) linearLayoutParent.getChildAt(2);
            themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            imgReserve.setTag(timeSlotTeeTime);
            imgReserve.setOnClickListener(listener);
            linearLayoutParent.setTag(timeSlotTeeTime);
            linearLayoutParent.setOnClickListener(listener);
            // The shared row overlay is shown by default and hidden only in the last branch, when
            // the slot has not started and online booking is open or not configured.
            currentHolder.viewBlockTime.setVisibility(View.VISIBLE);
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText(TIME_PASSED);
                textView1.setText(MSG_CAN_NOT_BE_RESERVED);
                currentHolder.viewBlockTime.setVisibility(View.VISIBLE);
            } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                    && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                // While today's online booking has not opened the texts are blanked and the icon
                // hidden, and the content is disabled, which keeps its listener attached but stops
                // it performing clicks; the row overlay stays shown.
                textView.setText("");
                textView1.setText("");
                imgReserve.setVisibility(View.GONE);
                if (linearLayoutParent != null)
                    linearLayoutParent.setEnabled(false);
            } else {
                currentHolder.viewBlockTime.setVisibility(View.GONE);
            }
            themeManager.applyIconsColorFilter(imgReserve, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
            // Header colours follow the tee-off type; for a single tee they take the cross-over
            // palette.
            switch (leftViewType) {
                case SINGLE_TEE:
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getCrossOverBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
                case SHOT_GUN:
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
            }
            textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            textViewBottom.setVisibility(View.GONE);
            // Applying Color
            themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getCrossOverBackground());
            themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getCrossOverBackground());
            // Runs after the booking checks, so the blocked or passed test decides the final
            // visibility of the reserve icon and the viewBlock overlay.
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                imgReserve.setVisibility(View.GONE);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                imgReserve.setVisibility(View.VISIBLE);
                viewBlock.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the cell for a free tee of slot type 7. It shows the slot type text with the lottery
     * status in brackets, makes the whole cell clickable unless it is blocked, and then applies
     * the time-passed and online-booking rules.
     */
    private void addTeeTimeLottery(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeSlotType, int leftViewType, int currentPostion, boolean animateFirst, ViewHolder currentHolder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            Log.e("Lottery: ", timeSlotTeeTime.getTime());
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_lottery, null);
            viewGroup.addView(viewToInflate);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(currentPostion);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            // Applying Color
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);
            themeManager.applyTeeTimeLeftTimeTheme(linearLayoutChild, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            themeManager.setBackgroundColor(linearLayoutParent, theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            themeManager.applyH2TextStyle(textView);
            themeManager.applyCustomFontColor(textView, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            TextView textView1 = (TextView) linearLayoutChild.getChildAt(1);
            // For a status of Open the line reads "(Open)"; a null status reads "(null)" through
            // string concatenation.
            textView1.setText("(" + timeSlotTeeTime.getTees().get(0).getLottery().getStatus() + ")");
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText(TIME_PASSED);
                textView1.setText(MSG_CAN_NOT_BE_RESERVED);
                currentHolder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                currentHolder.viewBlockTime.setVisibility(View.GONE);
            }
            themeManager.applyCustomFontColor(textView1, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            imgView = (ImageView) linearLayoutParent.getChildAt(3);
            themeManager.applyIconsColorFilter(imgView, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            // The only caller passes false, so child 1 of the cell keeps its inflated visibility.
            if (animateFirst) relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            relativeLayout.setTag(timeSlotTeeTime);
            // The listener goes on the whole cell only when it is not blocked; a passed slot gets
            // it here too and loses it again in the availability check further down.
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block"))
                relativeLayout.setOnClickListener(listener);
            // This method is only reached with slot type 7, so neither case matches and the icon
            // keeps its inflated visibility.
            switch (teeSlotType) {
                case 3:
                    imgView.setVisibility(View.GONE);
                    break;
                case 4:
                    imgView.setVisibility(View.VISIBLE);
                    break;
            }
            switch (leftViewType) {
                case SINGLE_TEE:
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
                    break;
                case DOUBLE_TEE:
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                    break;
                case SHOT_GUN:
                    themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                    themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                    break;
            }
            textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            textViewBottom.setVisibility(View.GONE);
            themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getLotteryBackground().getColorCode());
            themeManager.applyCustomFontColor(textView, theme.getTeeSheetTheme().getLotteryTime().getColorCode());
            if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                relativeLayout.setOnClickListener(null);
                viewBlock.setVisibility(View.VISIBLE);
            } else {
                viewBlock.setVisibility(View.GONE);
            }
            // Runs regardless of the checks above, so while today's online booking has not opened
            // both texts are cleared, including the time-passed message, and the cell is disabled.
            if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                    && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                textView.setText("");
                textView1.setText("");
                if (relativeLayout != null)
                    relativeLayout.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the cell for a free tee of slot type 4 when the viewer's group status is 1. The title
     * is the group name when one is present, else the slot type text, and the description invites
     * a reservation; the icon and content are tappable unless the tee is blocked.
     */
    private void addFriendsBlock(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int teeSlotType, int leftViewType, int currentPostion, boolean animateFirst, ViewHolder currentHolder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_tee_time_friends_block, null);
            viewBlock = viewToInflate.findViewById(R.id.viewBlock);
            viewGroup.addView(viewToInflate);
            relativeLayout = (RelativeLayout) viewGroup.getChildAt(currentPostion);
            linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
            themeManager.setBackgroundColor(linearLayoutParent, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(0);
            themeManager.setBackgroundColor(linearLayoutChild, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            TextView textViewTop = (TextView) linearLayoutChild.getChildAt(0);
            TextView textViewBottom = (TextView) linearLayoutChild.getChildAt(1);
            linearLayoutChild = (LinearLayout) linearLayoutParent.getChildAt(1);
            // First Text
            textView = (TextView) linearLayoutChild.getChildAt(0);
            textView.setText(timeSlotTeeTime.getTees().get(0).getTeeSlotTypeText());
            // Both getGroupBlock() and its name are checked for null, so the slot type text stays
            // as the title when either is missing.
            if (timeSlotTeeTime.getTees().get(0).getGroupBlock() != null && timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName() != null) {
                textView.setText(timeSlotTeeTime.getTees().get(0).getGroupBlock().getGroupName());
            }
            themeManager.applyH2TextStyle(textView);
            themeManager.applyCustomFontColor(textView, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            TextView textView1 = (TextView) linearLayoutChild.getChildAt(1);
            textView1.setText("(Tap to Reserve now)");
            // A passed slot overrides both lines and shows the shared row overlay; otherwise the
            // overlay is hidden, which can undo what an earlier tee in the same row set.
            if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                textView.setText(TIME_PASSED);
                textView1.setText(MSG_CAN_NOT_BE_RESERVED);
                currentHolder.viewBlockTime.setVisibility(View.VISIBLE);
            } else {
                currentHolder.viewBlockTime.setVisibility(View.GONE);
            }
            themeManager.applyCustomFontColor(textView1, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            // The reserve icon is looked up by the id txtReserveNow and cast to ImageView, so that
            // id must name an ImageView in the friends layout.
            imgReserve = (ImageView) linearLayoutParent.findViewById(R.id.txtReserveNow);
            if (animateFirst) relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
            relativeLayout.setTag(timeSlotTeeTime);
            textView.setTag(timeSlotTeeTime);
            if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block")) {
                imgReserve.setOnClickListener(listener);
                linearLayoutParent.setTag(timeSlotTeeTime);
                linearLayoutParent.setOnClickListener(listener);
            }
            themeManager.applyIconsColorFilter(imgReserve, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
            // There is only a default branch, so every teeSlotType takes this path.
            switch (teeSlotType) {
                default:
                    switch (leftViewType) {
                        case SINGLE_TEE:
                            themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                            themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                            themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getGroupBlockTime().getColorCode());
                            break;
                        case DOUBLE_TEE:
                            themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                            themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                            themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                            break;
                        case SHOT_GUN:
                            themeManager.setBackgroundColor(currentHolder.relAllViews, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                            themeManager.applyCustomFontColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                            themeManager.setBackgroundColor(currentHolder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                            break;
                    }
                    textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                    textViewBottom.setVisibility(View.GONE);
                    // Applying Color
                    themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getGroupBlockBackground().getColorCode());
                    if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                        imgReserve.setVisibility(View.GONE);
                        viewBlock.setVisibility(View.VISIBLE);
                    } else {
                        imgReserve.setVisibility(View.VISIBLE);
                        viewBlock.setVisibility(View.GONE);
                    }
                    // Runs after the availability step, so while today's online booking has not
                    // opened the icon stays hidden and the content is disabled even for an open
                    // slot.
                    if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                            && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                        textView.setText("");
                        textView1.setText("");
                        imgReserve.setVisibility(View.GONE);
                        if (linearLayoutParent != null)
                            linearLayoutParent.setEnabled(false);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one row: writes the time, wires the header, builds one cell per tee in list order and
     * finally sets the tee-type caption. Cells are appended to linParentShotGun and found again by
     * the running index teeSlotStartIndex, which lines up only when the container is empty on
     * entry and each builder appends exactly one child.
     */
    private void setTeeSheetValues(final ViewHolder holder, final TimeSlotTeeTime timeSlotTeeTime) {
        themeManager.setShapeBackgroundColor(Utilities.getDrawableForViews(context,
                R.drawable.shape_tee_sheet_header), theme.getPalette().getBackgroundColor().getColorCode());

        // The time must hold at least two space-separated parts, such as "07:30 AM", which is
        // shown as is; with one part time[1] throws, and as nothing here catches it the exception
        // propagates out of onBindViewHolder.
        String[] time = timeSlotTeeTime.getTime().split(" ");
        holder.txtTimeSlotTeeTime.setText(time[0] + " " + time[1]);

        // Tapping the header hands the listener the cell container as the tag, and the container
        // itself carries the row's TimeSlotTeeTime, so both are reachable from one click.
        holder.linParentSingleTeeTime.setOnClickListener(listener);
        holder.linParentSingleTeeTime.setTag(holder.linParentShotGun);
        holder.linParentShotGun.setTag(timeSlotTeeTime);

        int teeSlotStartIndex = 0;
        for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
            // Each tee gets its own TimeSlotTeeTime built from the row item, and the tee is
            // inserted at index 0 of its tee list because every builder reads the tee it draws
            // from getTees().get(0).
            TimeSlotTeeTime singleTeeTime = new TimeSlotTeeTime(timeSlotTeeTime);

            // Any booked slot makes a member grid: 4 slots with 2 free gives CELL4MEMBER and 6
            // slots with 5 free gives CELL6MEMBER, while 4 slots with 4 free gives CELLTEENORMAL
            // and the slot type then decides the cell in addShotGunReservationCells.
            if (teeSlot.getPlayerSlots().size() != teeSlot.getNoOfFreePlayerSlots()) {
                singleTeeTime.setCellType(teeSlot.getPlayerSlots().size() > 4 ? TeeSheetCellType.CELL6MEMBER : TeeSheetCellType.CELL4MEMBER);
            } else {
                singleTeeTime.setCellType(TeeSheetCellType.CELLTEENORMAL);
            }
            singleTeeTime.getTees().add(0, teeSlot);
            addShotGunReservationCells(holder.linParentShotGun, singleTeeTime, teeSlotStartIndex, holder);
            teeSlotStartIndex++;
        }
        themeManager.applyH2TextStyle(holder.txtTeeType);
        // The caption takes the palette of the tee-off type, and a single tee shows an empty
        // caption; other codes never get here because onBindViewHolder filters them.
        switch (timeSlotTeeTime.getTeeOffType()) {
            case SINGLE_TEE:
                holder.txtTeeType.setText("");
                themeManager.applyCustomFontColor(holder.txtTeeType,
                        theme.getTeeSheetTheme().getCrossOverTime().getColorCode());
                break;

            case SHOT_GUN:
                holder.txtTeeType.setText("Shotgun");
                themeManager.applyCustomFontColor(holder.txtTeeType, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                break;

            case DOUBLE_TEE:
                holder.txtTeeType.setText("Double Tee");
                themeManager.applyCustomFontColor(holder.txtTeeType, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                break;
        }
    }

    /**
     * Builds the plain reservable cell for a free tee with no special slot type. position is the
     * tee index and is only logged; the cell is found by the id relParent inside the inflated
     * view, so unlike the other builders it does not depend on the container's child count.
     */
    private void addDynamicViewSingleSlot(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime, int position, int leftViewType, ViewHolder holder) {
        try {
            String[] time = timeSlotTeeTime.getTime().split(" ");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToInflate = inflater.inflate(R.layout.list_item_single_row_reservation, null);
            viewGroup.addView(viewToInflate);
            relativeLayout = (RelativeLayout) viewToInflate.findViewById(R.id.relParent);
            if (relativeLayout != null) {
                // Rows that are not single-tee colour the divider with the tee separator colour;
                // single-tee rows leave it as inflated.
                if (leftViewType != SINGLE_TEE) {
                    Log.e("Child position --->", "" + position);
                    View view = relativeLayout.findViewById(R.id.viewDivider);
                    if (view != null)
                        themeManager.applyBackgroundCustomColor(view, theme.getTeeSheetTheme().getTeesSeparator().getColorCode());
                }
                viewBlock = relativeLayout.findViewById(R.id.viewBlock);
                // Child 0 of the cell is the time column and child 1 the content holding txtTitle,
                // txtDescription and, at child index 1, the reserve icon.
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(0);
                // Applying Color
                TextView textViewTop = (TextView) linearLayoutParent.getChildAt(0);
                TextView textViewBottom = (TextView) linearLayoutParent.getChildAt(1);
                themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                linearLayoutParent = (LinearLayout) relativeLayout.getChildAt(1);
                themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                // First Text
                TextView txtTitle = (TextView) linearLayoutParent.findViewById(R.id.txtTitle);
                TextView txtDescription = (TextView) linearLayoutParent.findViewById(R.id.txtDescription);
                themeManager.applyH2TextStyle(txtTitle);
                themeManager.applyCustomFontColor(txtTitle, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                themeManager.applyCustomFontColor(txtDescription, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                // Other Text
                imgReserve = (ImageView) linearLayoutParent.getChildAt(1);
                imgReserve.setTag(timeSlotTeeTime);
                // Blocked tees keep the tagged icon but get no click handler; the availability
                // check below also hides that icon.
                if (!timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block")) {
                    imgReserve.setOnClickListener(listener);
                    linearLayoutParent.setTag(timeSlotTeeTime);
                    linearLayoutParent.setOnClickListener(listener);
                }
                themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                // For double-tee and shotgun rows the time column, content and icon are recoloured
                // with that palette over the default colours set above.
                switch (leftViewType) {
                    case SINGLE_TEE:
                        themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDefaultColor().getColorCode());
                        themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        themeManager.setBackgroundColor(holder.relAllViews, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        themeManager.applyIconsColorFilter(imgReserve, theme.getTeeSheetTheme().getDefaultReserveSlot().getColorCode());
                        break;
                    case DOUBLE_TEE:
                        themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        themeManager.setBackgroundColor(holder.relAllViews, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        // Date
                        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                        themeManager.applyTeeTimeLeftTimeTheme(linearLayout, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, theme.getTeeSheetTheme().getDoubleTeeBackground().getColorCode());
                        // First Text
                        themeManager.applyCustomFontColor(txtTitle, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        themeManager.applyCustomFontColor(txtDescription, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        // Other Text
                        themeManager.applyIconsColorFilter(imgReserve, theme.getTeeSheetTheme().getDoubleTeeTime().getColorCode());
                        break;
                    case SHOT_GUN:
                        themeManager.applyCustomFontColor(holder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        themeManager.setBackgroundColor(holder.txtTimeSlotTeeTime, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        themeManager.setBackgroundColor(holder.relAllViews, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        // Applying Color
                        themeManager.applyCustomFontColor(textViewTop, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        themeManager.applyCustomFontColor(textViewBottom, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        // Date
                        LinearLayout linearLayout1 = (LinearLayout) relativeLayout.findViewById(R.id.linGreenPart);
                        themeManager.applyTeeTimeLeftTimeTheme(linearLayout1, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        themeManager.applyTeeTimeLeftTimeTheme(linearLayoutParent, theme.getTeeSheetTheme().getShotgunBackground().getColorCode());
                        // First Text
                        themeManager.applyCustomFontColor(txtTitle, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        themeManager.applyCustomFontColor(txtDescription, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        // Other Text
                        themeManager.applyIconsColorFilter(imgReserve, theme.getTeeSheetTheme().getShotgunTime().getColorCode());
                        break;
                }
                textViewTop.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
                textViewBottom.setVisibility(View.GONE);
                if (timeSlotTeeTime.getTees().get(0).getAvailability().equalsIgnoreCase("Block") || isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    imgReserve.setVisibility(View.GONE);
                    viewBlock.setVisibility(View.VISIBLE);
                } else {
                    imgReserve.setVisibility(View.VISIBLE);
                    viewBlock.setVisibility(View.GONE);
                }
                // Three outcomes for the content: a started slot shows the time-passed text and
                // the row overlay and is disabled; a day whose online booking has not opened
                // blanks the text, hides the icon and is disabled; otherwise the overlay is hidden
                // and the content enabled, with the layout's own wording left in the texts.
                if (isDateTimePassed(timeSlotTeeTime.getTime(), selectedDate)) {
                    txtTitle.setText(TIME_PASSED);
                    txtDescription.setText(MSG_CAN_NOT_BE_RESERVED);
                    holder.viewBlockTime.setVisibility(View.VISIBLE);
                    if (linearLayoutParent != null)
                        linearLayoutParent.setEnabled(false);
                } else if (getCourseViewTeeTime() != null && getCourseViewTeeTime().getOnlineBookingStartTime() != null
                        && !isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))) {
                    txtTitle.setText("");
                    txtDescription.setText("");
                    imgReserve.setVisibility(View.GONE);
                    if (linearLayoutParent != null)
                        linearLayoutParent.setEnabled(false);
                } else {
                    holder.viewBlockTime.setVisibility(View.GONE);
                    if (linearLayoutParent != null)
                        linearLayoutParent.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the builder for one tee from its cell type and then from the slot type of
     * getTees().get(0). The tests run in order, so a tee with any booked player always gets a
     * member grid whatever its slot type, and only fully free tees reach the slot-type tests.
     */
    private void addShotGunReservationCells(ViewGroup viewGroup, TimeSlotTeeTime timeSlotTeeTime,
                                            int teeSlotStartIndex, ViewHolder holder) {
        try {
            if (timeSlotTeeTime.getCellType() == TeeSheetCellType.CELL4MEMBER) {
                add4CellMember(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, holder);
            } else if (timeSlotTeeTime.getCellType() == TeeSheetCellType.CELL6MEMBER) {
                add6CellMember(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, holder);
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 7) {
                addTeeTimeLottery(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, false, holder);
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 4) {
                if (timeSlotTeeTime.getTees().get(0).getGroupBlock().getViewerMemberGroupStatus() == 1) {
                    addFriendsBlock(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, false, holder);
                } else {
                    addTeeTimeBlock(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, false, holder);
                }
            } else if (timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 3
                    || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 4
                    || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 2
                    || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 6
                    || timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 5) {
                addTeeTimeBlock(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, false, holder);
            } else if (timeSlotTeeTime.getTees().get(0).getCrossOverTimeSlot() != null
                    && timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) { // Cross Over Time Slot
                addCrossOverSlot(viewGroup, timeSlotTeeTime, timeSlotTeeTime.getTees().get(0).getTeeSlotType(), timeSlotTeeTime.getTeeOffType(), teeSlotStartIndex, false, holder);
            } else if (timeSlotTeeTime.getCellType() == TeeSheetInfoFragment.TeeSheetCellType.CELLTEENORMAL) { // Normal Tee Slot
                addDynamicViewSingleSlot(viewGroup, timeSlotTeeTime, teeSlotStartIndex, timeSlotTeeTime.getTeeOffType(), holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the container of generated cells so the next bind can append and look them up from
     * index 0, and hides the holder's viewBlock. onCreateViewHolder makes only ViewHolder
     * instances, so its branch is the one that clears linParentShotGun.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TeeSheetBinderRecycler.SingleTeeHolder) { //remove from view
            ((TeeSheetBinderRecycler.SingleTeeHolder) holder).linParentBlocked.removeAllViews();
            ((TeeSheetBinderRecycler.SingleTeeHolder) holder).viewBlock.setVisibility(View.GONE);
        } else if (holder instanceof TeeSheetBinderRecycler.DoubleTeeSheetHolder) {
            ((TeeSheetBinderRecycler.DoubleTeeSheetHolder) holder).linParentDouble.removeAllViews();
            ((TeeSheetBinderRecycler.DoubleTeeSheetHolder) holder).viewBlock.setVisibility(View.GONE);
        } else if ((holder instanceof TeeSheetBinderRecycler.ViewHolder)) {
            ((TeeSheetBinderRecycler.ViewHolder) holder).linParentShotGun.removeAllViews();
            ((TeeSheetBinderRecycler.ViewHolder) holder).viewBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Read by the builders on each booking check, so a null value turns off the advance-booking
     * and online-booking rules.
     */
    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }
}
