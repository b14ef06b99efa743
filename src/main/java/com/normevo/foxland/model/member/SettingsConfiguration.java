/*
 * Holds the club's app settings as read-only values: image infos for logos and backgrounds,
 * formats and labels, the e-mail lists, sign-up options and one flag per settings screen. With no
 * setters and no starting values, every flag is false and every object or list null unless the
 * fields are filled from outside. The getters return the stored objects themselves, not copies.
 * Because the class is Serializable, Java serialization of it succeeds only if ImageInfo and
 * whatever the lists hold are serializable too.
 */
package com.normevo.foxland.model.member;

import com.normevo.foxland.model.ImageInfo;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's settings for the club (app-configuration/get-configuration-settings): logos, formats,
 * labels, the e-mail lists, sign-up options and which settings screens are offered.
 */
public class SettingsConfiguration implements Serializable {

    private ImageInfo androidHDPILogo;
    private ImageInfo androidXHDPILogo;
    private ImageInfo androidXXHDPILogo;
    private ImageInfo homePage;
    private ImageInfo loginLogo;
    private ImageInfo loginBg;
    /**
     * The full back office pattern, possibly with a time part; getBackOfficeTrimmedDate derives
     * the date-only pattern from it.
     */
    private String backOfficeDateFormat;
    /**
     * Kept as text exactly as received; nothing here parses it, so its format is whatever the
     * sender used.
     */
    private String todayDate;
    private String currencySymbol;
    private String cellPhoneLabel;
    private String zipCodeLabel;
    private String clientAccessToken;
    private ArrayList<String> emailTOList;
    private ArrayList<String> emailCCList;
    private boolean mobileSignUp;
    private boolean phoneRequiredForSignUp;
    private boolean enableGPS;
    /**
     * One flag per settings screen, down to campaignCategories; each is read on its own, and none
     * depends on another.
     */
    private boolean club;
    private boolean location;
    private boolean notification;
    private boolean general;
    private boolean campaignCategories;

    public ImageInfo getAndroidHDPILogo() {
        return androidHDPILogo;
    }

    public ImageInfo getAndroidXHDPILogo() {
        return androidXHDPILogo;
    }

    public ImageInfo getAndroidXXHDPILogo() {
        return androidXXHDPILogo;
    }

    public ImageInfo getHomePage() {
        return homePage;
    }

    public ImageInfo getLoginLogo() {
        return loginLogo;
    }

    public ImageInfo getLoginBg() {
        return loginBg;
    }

    public String getBackOfficeDateFormat() {
        return backOfficeDateFormat;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCellPhoneLabel() {
        return cellPhoneLabel;
    }

    public String getZipCodeLabel() {
        return zipCodeLabel;
    }

    public String getClientAccessToken() {
        return clientAccessToken;
    }

    public ArrayList<String> getEmailTOList() {
        return emailTOList;
    }

    public ArrayList<String> getEmailCCList() {
        return emailCCList;
    }

    public boolean isMobileSignUp() {
        return mobileSignUp;
    }

    public boolean isPhoneRequiredForSignUp() {
        return phoneRequiredForSignUp;
    }

    public boolean isEnableGPS() {
        return enableGPS;
    }

    public boolean isClub() {
        return club;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isGeneral() {
        return general;
    }

    public boolean isCampaignCategories() {
        return campaignCategories;
    }

    // the back office date format without its time part, e.g. "MM/dd/yyyy" of "MM/dd/yyyy hh:mm a"
    public String getBackOfficeTrimmedDate() {
        // The pattern is trimmed first so that a leading space can't make the first piece empty,
        // then split on single spaces, and the first piece is kept: "MM/dd/yyyy hh:mm a" gives
        // "MM/dd/yyyy", while a pattern with no space, such as "yyyy-MM-dd", comes back whole. A
        // null pattern returns null.
        return backOfficeDateFormat == null ? null : backOfficeDateFormat.trim().split(" ")[0];
    }
}
