/*
 * Carries out group creation for the view. createBuddyGroup shows the view's loader and passes the
 * group to a BuddyManager built from the given context. On the reply it hides the loader and, only
 * when the response is valid, forwards the response message to showMessage. The two camera methods
 * have empty bodies.
 */
package com.normevo.foxland.fragments.buddy.buddygroup.creategroup;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.dao.buddy.BuddyManager;

public class CreateBuddyPOperationsImpl implements CreateBuddyGroupPOperations {
    private final CreateBuddyGroupVOperations operations;
    private final Context context;
    BuddyManager buddyManager;

    public CreateBuddyPOperationsImpl(Context context,CreateBuddyGroupVOperations operations){
        this.context=context;
        this.operations=operations;
        buddyManager=new BuddyManager(context);
    }
    @Override
    public void getCameraForGallery() {

    }

    @Override
    public void getCamerForImage() {

    }

    @Override public void createBuddyGroup(BuddyGroup buddyGroup) {
        operations.showLoaders();
        buddyManager.createBuddyGroup(buddyGroup,new OnFetchData(){
            @Override public void receivedData(Response response) {
                operations.hideLoaders();
                // An invalid response only hides the loader, and the view gets no message.
                if(response.isValid()){
                    operations.showMessage(response.getResponseMessage());
                }
            }
        });

    }
}
