/*
 * Persists app state in one private SharedPreferences file. Objects are turned into JSON by a Gson
 * instance under fixed keys and read back the same way, while the check-in state is stored as a
 * plain boolean plus a beacon id. Every write uses apply(), which updates the in-memory
 * preferences at once and writes the disk later, so a read straight afterwards from any helper on
 * the same file sees the new value. Helpers are cheap to create, and separate instances share the
 * same stored data.
 */
package com.normevo.foxland.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.parking.Parking;
import com.normevo.foxland.dao.shuttledriver.Shuttle;
import com.normevo.foxland.model.calendar.CalendarProperties;
import com.normevo.foxland.model.event.UpComingEventsProperties;
import com.normevo.foxland.model.member.SettingsConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * What the app keeps on the device between runs, in its shared preferences: the app settings, the
 * signed-in member and club (for the services), parkings, the shuttle, event and calendar
 * properties, and the beacon check-in state. Objects are kept as Gson JSON.
 */
public class BasePreferenceHelper {

    /**
     * Renaming the file or any key below orphans the stored data. Old values stay under the old
     * name, and reads return null until something writes under the new one.
     */
    private static final String FILE_NAME = "foxland_preferences";
    private static final String KEY_SETTINGS_CONFIGURATION = "settings_configuration";
    private static final String KEY_MEMBER = "member";
    private static final String KEY_CLIENT = "client";
    private static final String KEY_PARKINGS = "parkings";
    private static final String KEY_SHUTTLE = "shuttle";
    private static final String KEY_UP_COMING_EVENTS_PROPERTIES = "up_coming_events_properties";
    private static final String KEY_CALENDAR_PROPERTIES = "calendar_properties";
    private static final String KEY_CHECK_IN_NOTIFICATION = "check_in_notification";
    private static final String KEY_BEACON_ID = "beacon_id";
    private static final String KEY_MEMBER_BEACONS = "member_beacons";

    /**
     * Every helper instance opens the same named file, so a value written through one instance is
     * read through another.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public BasePreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null object is stored as a null string, which the SharedPreferences editor treats as
     * removing the key. A later getObject then returns null.
     */
    private void putObject(String key, Object object) {
        preferences.edit().putString(key, object == null ? null : gson.toJson(object)).apply();
    }

    /**
     * The cast to T is unchecked: T comes from the call site, so a mismatch with type surfaces as
     * a ClassCastException at the caller. When the stored JSON no longer matches the class, Gson
     * skips unknown fields and leaves missing ones at their defaults.
     */
    private <T> T getObject(String key, Type type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    private void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void putSettingsConfiguration(SettingsConfiguration settingsConfiguration) {
        putObject(KEY_SETTINGS_CONFIGURATION, settingsConfiguration);
    }

    public SettingsConfiguration getSettingsConfiguration() {
        return getObject(KEY_SETTINGS_CONFIGURATION, SettingsConfiguration.class);
    }

    public void removeSettingsConfiguration() {
        remove(KEY_SETTINGS_CONFIGURATION);
    }

    public void putMember(Member member) {
        putObject(KEY_MEMBER, member);
    }

    public Member getMember() {
        return getObject(KEY_MEMBER, Member.class);
    }

    public void removeMember() {
        remove(KEY_MEMBER);
    }

    /**
     * There is no matching getter in this class. The client is only written under its key.
     */
    public void putClient(Client client) {
        putObject(KEY_CLIENT, client);
    }

    public void putParkings(ArrayList<Parking> parkings) {
        putObject(KEY_PARKINGS, parkings);
    }

    public ArrayList<Parking> getParkings() {
        // The TypeToken subclass keeps the element type, so Gson builds Parking objects. Passing
        // ArrayList.class alone would give elements that are generic maps.
        return getObject(KEY_PARKINGS, new TypeToken<ArrayList<Parking>>() {
        }.getType());
    }

    public void removeParkings() {
        remove(KEY_PARKINGS);
    }

    public void putShuttle(Shuttle shuttle) {
        putObject(KEY_SHUTTLE, shuttle);
    }

    public Shuttle getShuttle() {
        return getObject(KEY_SHUTTLE, Shuttle.class);
    }

    public void removeShuttle() {
        remove(KEY_SHUTTLE);
    }

    public void putUpComingEventsProperties(UpComingEventsProperties upComingEventsProperties) {
        putObject(KEY_UP_COMING_EVENTS_PROPERTIES, upComingEventsProperties);
    }

    public UpComingEventsProperties getUpComingEventsProperties() {
        return getObject(KEY_UP_COMING_EVENTS_PROPERTIES, UpComingEventsProperties.class);
    }

    public void removeUpComingEventsProperties() {
        remove(KEY_UP_COMING_EVENTS_PROPERTIES);
    }

    public void putCalendarProperties(CalendarProperties calendarProperties) {
        putObject(KEY_CALENDAR_PROPERTIES, calendarProperties);
    }

    public CalendarProperties getCalendarProperties() {
        return getObject(KEY_CALENDAR_PROPERTIES, CalendarProperties.class);
    }

    /** A beacon check-in waits (the beacon monitor sets it). */
    public void putCheckInNotification(String beaconId) {
        // Both values go through one editor, so the flag and the beacon id are applied together. A
        // second call sets the flag again and overwrites the beacon id.
        preferences.edit().putBoolean(KEY_CHECK_IN_NOTIFICATION, true).putString(KEY_BEACON_ID, beaconId).apply();
    }

    /** Whether a beacon check-in waits to be shown on the membership card. */
    public boolean getCheckInNotification() {
        return preferences.getBoolean(KEY_CHECK_IN_NOTIFICATION, false);
    }

    /**
     * Clears only the flag. The beacon id stays, so getBeaconId still returns the last beacon
     * after this call.
     */
    public void removeCheckInNotification() {
        remove(KEY_CHECK_IN_NOTIFICATION);
    }

    /** The beacon of the waiting check-in. */
    public String getBeaconId() {
        // Null until a check-in has been stored.
        return preferences.getString(KEY_BEACON_ID, null);
    }

    public void removeMemberBeacons() {
        remove(KEY_MEMBER_BEACONS);
    }
}
