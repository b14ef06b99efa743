/*
 * Gives each feature's manager its data-access object through one static factory per feature. Each
 * method returns the feature's interface type and builds a new implementation on every call.
 * Nothing is cached or shared, so two callers never get the same instance. Which implementation
 * the app uses for a feature is therefore decided in this one place. A manager keeps the object it
 * receives, as ActivitiesManager does in its constructor.
 */
package com.normevo.foxland.dao;

import com.normevo.foxland.dao.activities.ActivitiesOperations;
import com.normevo.foxland.dao.activities.ActivitiesOperationsImpl;
import com.normevo.foxland.dao.announcements.AnnouncementsOperations;
import com.normevo.foxland.dao.announcements.AnnouncementsOperationsImpl;
import com.normevo.foxland.dao.appconfigurations.AppConfigurationOperations;
import com.normevo.foxland.dao.appconfigurations.AppConfigurationOperationsImpl;
import com.normevo.foxland.dao.buddy.BuddyOperations;
import com.normevo.foxland.dao.buddy.BuddyOperationsImpl;
import com.normevo.foxland.dao.bugreport.BugReportOperations;
import com.normevo.foxland.dao.bugreport.BugReportOperationsImpl;
import com.normevo.foxland.dao.calendar.CalendarOperations;
import com.normevo.foxland.dao.calendar.CalendarOperationsImpl;
import com.normevo.foxland.dao.campaign.CampaignOperations;
import com.normevo.foxland.dao.campaign.CampaignOperationsImpl;
import com.normevo.foxland.dao.client.ClientOperations;
import com.normevo.foxland.dao.client.ClientOperationsImpl;
import com.normevo.foxland.dao.concierge.ConciergeOperations;
import com.normevo.foxland.dao.concierge.ConciergeOperationsImpl;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequestOperations;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequestOperationsImpl;
import com.normevo.foxland.dao.dining.DiningOperations;
import com.normevo.foxland.dao.dining.DiningOperationsImpl;
import com.normevo.foxland.dao.events.EventOperations;
import com.normevo.foxland.dao.events.EventOperationsImpl;
import com.normevo.foxland.dao.locations.LocationsOperations;
import com.normevo.foxland.dao.locations.LocationsOperationsImpl;
import com.normevo.foxland.dao.lookup.LookUpOperations;
import com.normevo.foxland.dao.lookup.LookUpOperationsImpl;
import com.normevo.foxland.dao.member.MemberOperations;
import com.normevo.foxland.dao.member.MemberOperationsImpl;
import com.normevo.foxland.dao.notification.NotificationOperations;
import com.normevo.foxland.dao.notification.NotificationOperationsImpl;
import com.normevo.foxland.dao.parking.ParkingOperations;
import com.normevo.foxland.dao.parking.ParkingOperationsImpl;
import com.normevo.foxland.dao.payment.PaymentOperations;
import com.normevo.foxland.dao.payment.PaymentOperationsImpl;
import com.normevo.foxland.dao.shuttledriver.ShuttleDriverOperations;
import com.normevo.foxland.dao.shuttledriver.ShuttleDriverOperationsImpl;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItemOperations;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItemOperationsImpl;
import com.normevo.foxland.dao.spa.SpaOperations;
import com.normevo.foxland.dao.spa.SpaOperationsImpl;
import com.normevo.foxland.dao.sports.SportsOperations;
import com.normevo.foxland.dao.sports.SportsOperationsImpl;
import com.normevo.foxland.dao.statement.StatementOperations;
import com.normevo.foxland.dao.statement.StatementOperationsImpl;
import com.normevo.foxland.dao.teetime.TeeTimeOperations;
import com.normevo.foxland.dao.teetime.TeeTimeOperationsImpl;

/**
 * Hands each manager the implementation of its operations: each one calls the club server
 * through WebServices (RestClient).
 */
public final class Operations {

    /**
     * Private so the class is used only through its static methods and is never instantiated.
     */
    private Operations() {
    }

    public static ActivitiesOperations getActivitiesOperations() {
        // ActivitiesManager calls this once in its constructor and keeps the result for its whole
        // life, so each manager holds its own instance.
        return new ActivitiesOperationsImpl();
    }

    public static AnnouncementsOperations getAnnouncementsOperations() {
        // A new instance per call, returned as its interface.
        return new AnnouncementsOperationsImpl();
    }

    public static AppConfigurationOperations getAppConfigurationOperations() {
        // Typed as the interface, so callers see only the AppConfigurationOperations methods.
        return new AppConfigurationOperationsImpl();
    }

    public static BuddyOperations getBuddyOperations() {
        // Each call creates a fresh object; callers wanting one shared instance must keep it
        // themselves.
        return new BuddyOperationsImpl();
    }

    public static BugReportOperations getBugReportOperations() {
        return new BugReportOperationsImpl();
    }

    public static CalendarOperations getCalendarOperations() {
        // Same pattern: a fresh instance on every call.
        return new CalendarOperationsImpl();
    }

    public static CampaignOperations getCampaignOperations() {
        return new CampaignOperationsImpl();
    }

    public static ClientOperations getClientOperations() {
        // Returned as ClientOperations, so the implementation can be swapped here alone.
        return new ClientOperationsImpl();
    }

    public static ConciergeOperations getConciergeOperations() {
        return new ConciergeOperationsImpl();
    }

    public static ConciergeRequestOperations getConciergeRequestOperations() {
        // Built anew per call, like every getter here.
        return new ConciergeRequestOperationsImpl();
    }

    public static DiningOperations getDiningOperations() {
        return new DiningOperationsImpl();
    }

    public static EventOperations getEventOperations() {
        // A new EventOperationsImpl per call; nothing is reused across callers.
        return new EventOperationsImpl();
    }

    public static LocationsOperations getLocationsOperations() {
        return new LocationsOperationsImpl();
    }

    public static LookUpOperations getLookUpOperations() {
        return new LookUpOperationsImpl();
    }

    public static MemberOperations getMemberOperations() {
        // A fresh instance per call, typed as MemberOperations.
        return new MemberOperationsImpl();
    }

    public static NotificationOperations getNotificationOperations() {
        return new NotificationOperationsImpl();
    }

    public static ParkingOperations getParkingOperations() {
        return new ParkingOperationsImpl();
    }

    public static PaymentOperations getPaymentOperations() {
        // A fresh PaymentOperationsImpl on every call.
        return new PaymentOperationsImpl();
    }

    public static ShuttleDriverOperations getShuttleDriverOperations() {
        return new ShuttleDriverOperationsImpl();
    }

    public static SideMenuItemOperations getSideMenuItemOperations() {
        return new SideMenuItemOperationsImpl();
    }

    public static SpaOperations getSpaOperations() {
        return new SpaOperationsImpl();
    }

    public static SportsOperations getSportsOperations() {
        // Built per call, returned as its interface.
        return new SportsOperationsImpl();
    }

    public static StatementOperations getStatementOperations() {
        return new StatementOperationsImpl();
    }

    public static TeeTimeOperations getTeeTimeOperations() {
        // The last factory; a new TeeTimeOperationsImpl each call.
        return new TeeTimeOperationsImpl();
    }
}
