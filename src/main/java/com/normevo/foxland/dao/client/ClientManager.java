package com.normevo.foxland.dao.client;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.dao.sqlitedb.DBHelper;

import java.util.ArrayList;

//class behaves as a gateway to the club (client) calls and the clubs kept on the device
public class ClientManager {
    private final Context context;
    ClientOperations clientOperations;
    private final DBHelper dbHelper;

    public ClientManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        clientOperations = Operations.getClientOperations();
        dbHelper = new DBHelper(context);
    }

    //load the club from the server by its unique id
    public void loadClientByUniqueId(String uniqueId, OnFetchData callBack) {
        clientOperations.loadClientByUniqueId(uniqueId, callBack);
    }

    //the club's app theme
    public void loadAppTheme(OnFetchData callBack) {
        clientOperations.loadAppTheme(callBack);
    }

    //the club's font family
    public void loadFontFamily(OnFetchData callBack) {
        clientOperations.loadFontFamily(callBack);
    }

    //clubs kept on the device

    public ArrayList<Client> listClient() {
        return dbHelper.getClients();
    }

    //the default club, or null
    public Client getDefaultClient() {
        return dbHelper.getDefaultClient();
    }

    public void setAsDefault(Client client) {
        dbHelper.setDefaultClient(client);
    }

    public void deleteClient(Client client) {
        dbHelper.deleteClient(client.getClientId());
    }
}
