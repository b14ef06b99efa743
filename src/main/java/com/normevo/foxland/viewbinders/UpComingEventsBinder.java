/*
 * Fills an upcoming-event row from an Event: an optional picture, the formatted date with the
 * location, the description, the name and a reservation summary, then applies theme styles.
 * Reservation data comes from a map keyed by event id that callers install with
 * setEventReservations. getReservationsCount looks an event up in that map and returns text or
 * null, and bindView hides the count view on null. The image switch comes from the
 * UpComingEventsProperties given to the constructor.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.UpComingEventsProperties;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class UpComingEventsBinder extends ViewBinder<Event> {


    /**
     * Maps an event id to its reservations; it is null until setEventReservations is called, and
     * until then every count stays hidden.
     */
    Hashtable<Integer, ArrayList<EventReservation>> eventsReservations;
    UpComingEventsProperties upComingEventsProperties;
    /**
     * Scratch value shared by all bind calls; it holds the last computed count text and is
     * overwritten for each row.
     */
    String reserved;
    private Context context;
    private View.OnClickListener listener;

    public UpComingEventsBinder(Context context, View.OnClickListener listener, UpComingEventsProperties upComingEventsProperties) {
        super(R.layout.list_item_up_coming_events);
        this.context = context;
        this.listener = listener;
        this.upComingEventsProperties = upComingEventsProperties;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Event event, int position, int type, View view, Activity activity) {

        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Images are shown or hidden for the whole list by one property. When shown, a null event
        // picture clears imgEvents.
        if (upComingEventsProperties.isShowUpcomingEventImages()) {
            viewHolder.linBackground.setVisibility(View.VISIBLE);
            if (event.getEventPicture() != null) {
                ImageLoader.getInstance().displayImage(event.getEventPicture().getImageInfo(), viewHolder.imgEvents);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.imgEvents);
                viewHolder.imgEvents.setImageDrawable(null);
            }
        } else {
            viewHolder.linBackground.setVisibility(View.GONE);
        }
        // The event date passes through Utilities.getFormattedDate with the two patterns shown,
        // and the result is joined to the location name with " - ".
        viewHolder.txtDateLocation.setText(Utilities.getFormattedDate(event.getEventDate(),"MM/dd/yyyy","EEEE, MMM dd") + " - " + event.getLocationName());
        viewHolder.txtDescription.setText(event.getDescription());
        viewHolder.txtEventName.setText(event.getEventName());
        reserved = getReservationsCount(event);
        // Both branches set visibility because the row may be reused from an event that did or did
        // not have a count.
        if (reserved == null) {
            viewHolder.txtReservationCount.setVisibility(View.GONE);
        } else {
            viewHolder.txtReservationCount.setVisibility(View.VISIBLE);
            viewHolder.txtReservationCount.setText(reserved);
        }
        BaseApplication.themeManager.applyH2TextStyle(viewHolder.txtEventName);
        BaseApplication.themeManager.applySecondaryFontColor(viewHolder.txtDescription);
        BaseApplication.themeManager.applySecondaryFontColor(viewHolder.txtDateLocation);
        BaseApplication.themeManager.applySecondaryFontColor(viewHolder.txtReservationCount);
        BaseApplication.themeManager.applySecondaryFontColor(viewHolder.txtEventName);
        BaseApplication.themeManager.applySecondaryColor(viewHolder.linTextBackground);
    }

    /**
     * Scans the map entries for a key equal to the event id and reads only the first reservation
     * in that list. If that reservation has attendees, the result is its status, a colon and the
     * attendee count; for example, status Booked with 3 attendees gives "Booked: 3". A null or
     * empty map, no matching key, or a first reservation with null or empty attendees returns
     * null. A matching list must hold at least one element, since get(0) is read unchecked.
     */
    private String getReservationsCount(Event event) {
        String value=null;
        Log.e("Event id",""+event.getEventId());

        if (eventsReservations != null && eventsReservations.size() > 0) {
            for (Map.Entry<Integer, ArrayList<EventReservation>> pair : eventsReservations.entrySet()) {
                if (pair.getKey().equals(event.getEventId())) {
                    ArrayList<EventReservation> eventReservations = pair.getValue();
                    if (eventReservations.get(0).getEventAttendees() != null && !eventReservations.get(0).getEventAttendees().isEmpty()) {
                        value = eventReservations.get(0).getStatus()+": "+eventReservations.get(0).getEventAttendees().size();
                        return value;
                    }
                }
            }
        }

        return value;

    }

    /**
     * Only replaces the reference; rows already on screen show new counts only when they are bound
     * again.
     */
    public void setEventReservations(Hashtable<Integer, ArrayList<EventReservation>> eventsReservations) {
        this.eventsReservations = eventsReservations;
    }


    protected static class ViewHolder extends BaseViewHolder {

        TextView txtEventName, txtDescription, txtDateLocation, txtReservationCount;
        ImageView imgEvents;
        LinearLayout linBackground;
        LinearLayout linTextBackground;

        ViewHolder(View view) {
            imgEvents = view.findViewById(R.id.imgEvents);
            txtEventName = view.findViewById(R.id.txtEventName);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtDateLocation = view.findViewById(R.id.txtClubName);
            txtReservationCount = view.findViewById(R.id.txtReservationCount);
            linBackground = view.findViewById(R.id.linBackground);
            linTextBackground = view.findViewById(R.id.linTextBackground);

        }
    }
}
