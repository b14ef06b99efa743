/*
 * Each method queues one WebServices call and gives the callback a CallbackAdapter carrying the
 * list type the reply is converted into. Genders, prefixes and suffixes share one
 * ArrayList<MemberPart> type, built once in a static field. The other methods build their
 * TypeToken on each call.
 */
package com.normevo.foxland.dao.lookup;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.Occupation;

import java.lang.reflect.Type;
import java.util.ArrayList;

//calls the club server's look-up endpoints
public class LookUpOperationsImpl implements LookUpOperations {

    /**
     * Created once at class load and reused by getGenders, getPrefixes and getSuffixes. A Type
     * holds no per-call state, so one instance serves all three.
     */
    private static final Type MEMBER_PART_LIST = new TypeToken<ArrayList<MemberPart>>() {
    }.getType();

    @Override
    public void getCountries(OnFetchData callBack) {
        // Gson converts each Country and its nested list of State in the same pass.
        RestClient.getWebServices().getCountries().enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Country>>() {
                }.getType(), callBack));
    }

    @Override
    public void getGenders(OnFetchData callBack) {
        RestClient.getWebServices().getGenders().enqueue(new CallbackAdapter(MEMBER_PART_LIST, callBack));
    }

    @Override
    public void getMarialStatuses(OnFetchData callBack) {
        // Each entry is converted to MaritalStatus, which has only a name field. Gson drops any
        // other keys in the reply.
        RestClient.getWebServices().getMeritalStatus().enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<MaritalStatus>>() {
                }.getType(), callBack));
    }

    @Override
    public void getOccupations(OnFetchData callBack) {
        RestClient.getWebServices().getOccupations().enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Occupation>>() {
                }.getType(), callBack));
    }

    @Override
    public void getPrefixes(OnFetchData callBack) {
        RestClient.getWebServices().getPrefixes().enqueue(new CallbackAdapter(MEMBER_PART_LIST, callBack));
    }

    @Override
    public void getSuffixes(OnFetchData callBack) {
        RestClient.getWebServices().getSuffixes().enqueue(new CallbackAdapter(MEMBER_PART_LIST, callBack));
    }

    @Override
    public void getEmployers(int memberId, OnFetchData callBack) {
        // This is the only look-up tied to a member, and the id is sent as a string.
        RestClient.getWebServices().getEmployers(String.valueOf(memberId)).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Employer>>() {
                }.getType(), callBack));
    }
}
