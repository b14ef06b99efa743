package com.normevo.foxland.dao;

import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.Member;

/**
 * What the app holds for the session: the club (client) it talks to and the signed-in member.
 */
public class Configuration {

    /** The setting that points the app at the club server; see getServerUrl(). */
    public static final String SERVER_URL_PROPERTY = "club.server.url";
    private static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    public static Configuration instance = new Configuration();

    private Client client;
    private Member member;

    public static Configuration getInstance() {
        return instance;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /** The club server that serves the club before one is loaded. */
    public String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    /** The loaded club's application root URL, else the club server setting. */
    public String getBaseUrl() {
        if (client != null && client.getApplicationRootURL() != null && !client.getApplicationRootURL().isEmpty()) {
            return client.getApplicationRootURL();
        }
        return getServerUrl();
    }
}
