package com.normevo.foxland.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.client.ClientManager;
import com.normevo.foxland.theme.Theme;
import com.normevo.foxland.theme.ThemeManager;

/**
 * The launcher. Loads the club from the server by its unique id (the club kept as default on the
 * device, else the app's own club), keeps it as the default club and the session's club, loads its
 * theme and fonts into the application's theme manager, then opens sign-in. A club that cannot be
 * loaded shows the server's message and closes the app.
 */
public class SplashActivity extends Activity {

    /** The unique id of the club this app is made for. */
    public static final String CLUB_UNIQUE_ID = "foxland";

    private ClientManager clientManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        clientManager = new ClientManager(this);
        final Client storedClient = clientManager.getDefaultClient();
        String uniqueId = storedClient != null ? storedClient.getUniqueId() : CLUB_UNIQUE_ID;
        clientManager.loadClientByUniqueId(uniqueId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (!response.isValid() || response.getResponse() == null) {
                    fail(response.getResponseMessage());
                    return;
                }
                Client client = (Client) response.getResponse();
                // A site chosen in the club settings stays chosen.
                if (storedClient != null && storedClient.getUniqueId().equalsIgnoreCase(client.getUniqueId())) {
                    client.setSiteId(storedClient.getSiteId());
                }
                clientManager.setAsDefault(client);
                Configuration.getInstance().setClient(client);
                loadTheme();
            }
        });
    }

    private void loadTheme() {
        clientManager.loadAppTheme(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (!response.isValid() || response.getResponse() == null) {
                    fail(response.getResponseMessage());
                    return;
                }
                loadFonts((Theme) response.getResponse());
            }
        });
    }

    /**
     * The theme keeps its fonts in its typography's font family, which comes from its own call;
     * it is put into the theme's JSON form, as the server would send it with the theme.
     */
    private void loadFonts(final Theme appTheme) {
        clientManager.loadFontFamily(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (!response.isValid() || response.getResponse() == null) {
                    fail(response.getResponseMessage());
                    return;
                }
                Gson gson = new Gson();
                JsonObject json = gson.toJsonTree(appTheme).getAsJsonObject();
                json.getAsJsonObject("typography").add("fontFamily", gson.toJsonTree(response.getResponse()));
                Theme theme = gson.fromJson(json, Theme.class);
                BaseApplication.theme = theme;
                BaseApplication.themeManager = new ThemeManager(theme, getApplicationContext());
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    private void fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }
}
