package com.normevo.foxland;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.normevo.foxland.activities.DockActivity;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.theme.Theme;
import com.normevo.foxland.theme.ThemeManager;

import java.util.Observable;

/**
 * The application: holds the club's theme and its manager once the launcher has loaded them, the
 * activities that other parts reach statically, and the observables that screens watch.
 */
public class BaseApplication extends Application {

    public static Theme theme;
    public static ThemeManager themeManager;
    public static MainActivity mainActivity;
    public static DockActivity dockActivity;

    private final NotifyingObservable checkInObservable = new NotifyingObservable();
    private final NotifyingObservable badgeCounterObservable = new NotifyingObservable();
    private final NotifyingObservable sideMenuObserver = new NotifyingObservable();
    private boolean isActivityLive = false;

    /**
     * Sets up the image loader once; later calls leave the first configuration in place.
     */
    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
    }

    public NotifyingObservable getCheckInObservable() {
        return checkInObservable;
    }

    public NotifyingObservable getBadgeCounterObservable() {
        return badgeCounterObservable;
    }

    public NotifyingObservable getSideMenuObserver() {
        return sideMenuObserver;
    }

    public boolean isActivityLive() {
        return isActivityLive;
    }

    public void setIsActivityLive(boolean isActivityLive) {
        this.isActivityLive = isActivityLive;
    }

    /**
     * An observable whose notifyOthers marks it changed, so every observer is told.
     */
    public static class NotifyingObservable extends Observable {
        public void notifyOthers(Object data) {
            setChanged();
            notifyObservers(data);
        }
    }
}
