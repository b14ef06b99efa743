/*
 * Runs a chat screen where typed text and the mic button's speech results go to an API.AI agent,
 * and the agent's spoken replies are added as chat bubbles. onCreate turns the buddy or group in
 * the arguments into a Socializable. onViewCreated sets up the agent client, sends an opening
 * query and then the member number without showing either reply, and starts a one-second poll that
 * pulls shared events from BuddyManager. Typed messages, agent replies and polled events all go
 * into one chats list, and each addition is announced to the adapter by position. onPause ends the
 * poll by dropping the Handler.
 */
package com.normevo.foxland.fragments.apiai;

import ai.api.AIServiceException;
import ai.api.RequestExtras;
import ai.api.android.AIConfiguration;
import ai.api.android.AIDataService;
import ai.api.android.GsonFactory;
import ai.api.model.AIContext;
import ai.api.model.AIError;
import ai.api.model.AIEvent;
import ai.api.model.AIRequest;
import ai.api.model.AIResponse;
import ai.api.model.Metadata;
import ai.api.ui.AIButton;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.AiChatAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.dao.buddy.BuddyManager;
import com.normevo.foxland.dao.buddy.Socializable;
import com.normevo.foxland.dao.calendar.Publishable;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.BuddyGroupsFragment;
import com.normevo.foxland.model.ai.AIChat;
import com.normevo.foxland.utils.TTS;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiAiChatFragment extends BaseFragment implements View.OnClickListener, AIButton.AIButtonListener {
    /**
     * Delay in milliseconds before the first poll and between one successful poll and the next.
     */
    private static final long WAIT_TIME = 1000;
    private static final String TAG = ApiAiChatFragment.class.getSimpleName();
    @Bind(R.id.resultTextView)
    TextView resultTextView;
    @Bind(R.id.micButton)
    AIButton micButton;
    @Bind(R.id.bottom_container)
    LinearLayout bottomContainer;
    @Bind(R.id.imgCross)
    ImageView imgCross;


    @Bind(R.id.recyclerChat)
    RecyclerView recyclerChat;
    @Bind(R.id.edtChat)
    AnyEditTextView edtChat;
    @Bind(R.id.imgSend)
    Button imgSend;
    private AiChatAdapter adapter;
    View view;
    private AIDataService aiDataService;
    /**
     * Set in onViewCreated before the first request. onPostExecute both sends it and compares
     * against it to recognise the member-number reply.
     */
    private String MEMBER_NUMBER;
    private Gson gson = GsonFactory.getGson();
    private BuddyGroup buddyGroup;
    private MemberBuddy participant;
    BuddyManager buddyManager;
    /**
     * Query sent first when the view is created; a successful reply to it triggers sending
     * MEMBER_NUMBER. A typed message equal to this text takes the same path.
     */
    private final String NEW_MEMBER_NUMBER_INTENT = "New Number";
    private boolean pollingEnabled;
    /**
     * Posts the polling runnable. onPause clears and nulls it, and the poll callback reschedules
     * only while it is non-null.
     */
    private Handler handler = new Handler();
    /**
     * Holds AIChat messages and Publishable events in display order. Positions passed to the
     * adapter are indexes into this list.
     */
    private ArrayList<Object> chats = new ArrayList<>();
    Socializable socializable;
    /**
     * Kept in a field so the poll callback can post the same runnable again.
     */
    private Runnable runnable;

    public ApiAiChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // KEY_TYPE BUDDY_GROUP means the KEY_GROUP JSON is a BuddyGroup. Any other value, including
        // a missing one, parses it as a MemberBuddy. Arguments must be set, because newInstance
        // sets none.
        String buddyOrGroup = getArguments().getString("KEY_GROUP");
        if (getArguments().getInt("KEY_TYPE") == BuddyGroupsFragment.BUDDY_GROUP) {
            setBuddyGroup(gson.fromJson(buddyOrGroup, BuddyGroup.class));
            socializable = new Socializable(getBuddyGroup().getReferenceId(), getBuddyGroup().getReferenceType(), getMemberId());
        } else {
            setParticipant(gson.fromJson(buddyOrGroup, MemberBuddy.class));
            socializable = new Socializable(getParticipant().getReferenceId(), getParticipant().getReferenceType(), getMemberId());
        }
        TTS.init(getActivity());
        // Created here so it exists before startPolling and markUnshared use it.
        buddyManager = new BuddyManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_api_ai_chat, container, false);
        // Fills the @Bind fields through the generated binder; initViews in onViewCreated relies
        // on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Must be set before sendRequest below, because the reply to the opening query sends this
        // number.
        MEMBER_NUMBER = getMember().getMemberNumber();


        final AIConfiguration config;
        try {
            // The client token comes from the stored settings, and English and the system
            // recognizer are fixed. The same config drives both the mic button and the text data
            // service.
            config = new AIConfiguration(prefHelper.getSettingsConfiguration().getClientAccessToken(),
                    ai.api.AIConfiguration.SupportedLanguages.English,
                    AIConfiguration.RecognitionEngine.System);
            config.setServiceUrl(ApiAiFragment.agentUrl());
            config.setRecognizerStartSound(getResources().openRawResourceFd(R.raw.test_start));
            config.setRecognizerStopSound(getResources().openRawResourceFd(R.raw.test_stop));
            config.setRecognizerCancelSound(getResources().openRawResourceFd(R.raw.test_cancel));

            micButton.initialize(config);
            micButton.setResultsListener(this);

            aiDataService = new AIDataService(getActivity(), config);
            // Opening handshake: the fixed query goes first, and its reply sends the member
            // number. Neither reply is shown.
            sendRequest(NEW_MEMBER_NUMBER_INTENT);
            startPolling();
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Something went wrong");
        }
    }

    /**
     * Tells BuddyManager that the events just shown are no longer shared; the reply is ignored.
     */
    private void markUnshared() {
        buddyManager.markUnShared(socializable, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
            }
        });
    }

    private void initViews() {
        recyclerChat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built over the chats list. Later additions call notify methods rather
        // than recreating the adapter.
        adapter = new AiChatAdapter(getActivity(), getChats(), this);
        recyclerChat.setAdapter(adapter);
        recyclerChat.setHasFixedSize(true);
        resultTextView.setText(Utilities.getFormattedDate(new Date(), "MMM dd yyyy"));
    }

    /**
     * Runs the request on an AsyncTask so the network call stays off the UI thread, then routes
     * the reply according to which query it answered.
     */
    private void sendRequest(final String query) {
// Sends a text query to API.AI
        AsyncTask<String, Void, AIResponse> task = new AsyncTask<String, Void, AIResponse>() {
            // Written in the background when the call throws and read in onPostExecute; AsyncTask
            // makes the write visible there.
            private AIError aiError;

            @Override
            protected AIResponse doInBackground(final String... params) {
                AIResponse response = null;
                final AIRequest request = new AIRequest();
                String query = params[0];
                // The only caller passes just the query, so event and context are null here.
                // TextUtils.isEmpty skips them, and only the query text is set.
                String event = params[1];

                if (!TextUtils.isEmpty(query))
                    request.setQuery(query);
                if (!TextUtils.isEmpty(event))
                    request.setEvent(new AIEvent(event));

                RequestExtras requestExtras = null;
                String contextString = params[2];
                if (!TextUtils.isEmpty(contextString)) {
                    final List<AIContext> contexts = Collections.singletonList(new AIContext(contextString));
                    requestExtras = new RequestExtras(contexts, null);
                }

                // A service failure leaves response null and keeps the error for onPostExecute.
                try {
                    response = aiDataService.request(request, requestExtras);
                } catch (final AIServiceException e) {
                    aiError = new AIError(e);
                }
                return response;
            }

            @Override
            protected void onPostExecute(final AIResponse response) {
                // By the time the reply arrives, the fragment may be detached or its views
                // unbound; in that case the result is dropped.
                if (getActivity() == null || recyclerChat == null) {
                    return;
                }
                if (response != null) {
                    // Routing compares the captured query, not the response. For example, the
                    // reply to "New Number" sends the member number, the reply to the member
                    // number is dropped, and the reply to any other query goes to onResult.
                    if (query.equals(NEW_MEMBER_NUMBER_INTENT)) {
                        sendRequest(MEMBER_NUMBER);
                    } else if (query.equals(MEMBER_NUMBER)) {
                        //Nothing to do
                    } else {
                        onResult(response);
                    }
                } else {
                    // A null response means the request threw; onError only logs it.
                    onError(aiError);
                }
            }
        };

        // Three params fill params[0] to params[2]. A shorter array would make doInBackground
        // throw when it reads params[1].
        task.execute(query, null, null);
    }

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
        imgSend.setOnClickListener(this);

    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the close icon with the theme's font background color. onResult reapplies it after
        // each agent reply.
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new ApiAiChatFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views, which is how onPostExecute detects a destroyed view.
        ButterKnife.unbind(this);
        if (getCustomTopBar() != null) {
            getCustomTopBar().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("Chat");

        topBar.hideRightIcons();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCross:
                onBackPressed();
                break;
            case R.id.imgSend:
                // Blank input sends nothing. The text is read three times, so the field is cleared
                // only after the text has been shown and sent.
                if (!getText(edtChat).equals("")) {
                    Utilities.hideKeyboard(getActivity());
                    chats.add(new AIChat(true, getText(edtChat)));
                    // Announces only the new last row instead of redrawing the whole list.
                    adapter.notifyItemInserted(chats.size() - 1);
                    sendRequest(getText(edtChat));
                    edtChat.setText("");
                }
                break;

            default:
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }


    /**
     * Handles both text replies from sendRequest and speech results from the mic button. The UI
     * work is posted to the main thread, so it may run after this method returns.
     */
    @Override
    public void onResult(final AIResponse response) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Log.d(TAG, "onResult");

                Log.i(TAG, "Received success response");

                // this is example how to get different parts of result object
                final ai.api.model.Status status = response.getStatus();
                Log.i(TAG, "Status code: " + status.getCode());
                Log.i(TAG, "Status type: " + status.getErrorType());

                final ai.api.model.Result result = response.getResult();
                Log.i(TAG, "Resolved query: " + result.getResolvedQuery());

                Log.i(TAG, "Action: " + result.getAction());
                final String speech = result.getFulfillment().getSpeech();
                Log.i(TAG, "Speech: " + speech);

                // The agent reply is stored as a non-user bubble and scrolled into view. For
                // example, with 4 rows the reply becomes index 4 and the list scrolls to 4.
                chats.add(new AIChat(false, speech));
                adapter.notifyItemInserted(chats.size() - 1);
                recyclerChat.smoothScrollToPosition(chats.size() - 1);
                final Metadata metadata = result.getMetadata();
                if (metadata != null) {
                    Log.i(TAG, "Intent id: " + metadata.getIntentId());
                    Log.i(TAG, "Intent name: " + metadata.getIntentName());
                }

                final HashMap<String, JsonElement> params = result.getParameters();
                if (params != null && !params.isEmpty()) {
                    Log.i(TAG, "Parameters: ");
                    for (final Map.Entry<String, JsonElement> entry : params.entrySet()) {
                        Log.i(TAG, String.format("%s: %s", entry.getKey(), entry.getValue().toString()));
                    }
                }
            }

        });

        // Runs straight away, which may be before the posted runnable has added the reply.
        applyFragmentTheme();

    }

    /**
     * Both request failures and mic errors end up here and are only logged; nothing is shown to
     * the user.
     */
    @Override
    public void onError(final AIError error) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "onError");
            }
        });

    }

    @Override
    public void onCancelled() {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "onCancelled");
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        micButton.pause();
        // Dropping the Handler stops the poll: pending posts are removed and the poll callback
        // will not reschedule. onResume does not restart it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        micButton.resume();
    }


    public ArrayList<Object> getChats() {
        return chats;
    }

    public void setChats(ArrayList<Object> chats) {
        this.chats = chats;
    }

    /**
     * Each cycle waits WAIT_TIME, fetches shared events on the UI thread and appends them. It
     * posts itself again only when the response is valid and the Handler still exists, so an
     * invalid response ends the loop.
     */
    public void startPolling() {
        runnable = new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        buddyManager.getEventShareable(socializable, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid()) {
                                    if (handler != null) {
                                        // The cast assumes the response payload is a list of
                                        // Publishable.
                                        pushEvents((ArrayList<Publishable>) response.getResponse());
                                        handler.postDelayed(runnable, WAIT_TIME);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };

        // Recreates the Handler if onPause cleared it, and removes older posts so only one loop
        // runs.
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, WAIT_TIME);
    }

    private void pushEvents(ArrayList<Publishable> events) {
        // The range starts at the old size. For example, 5 rows plus 3 events gives start 5 and
        // count 3, then the list scrolls to index 7.
        if (events != null && !events.isEmpty()) {
            chats.addAll(events);
            adapter.notifyItemRangeInserted(chats.size() - events.size(), events.size());
            recyclerChat.smoothScrollToPosition(chats.size() - 1);
            // Shown once: the next poll must not bring them again.
            markUnshared();
        }
    }

    public MemberBuddy getParticipant() {
        return participant;
    }

    public void setParticipant(MemberBuddy participant) {
        this.participant = participant;
    }

    public BuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(BuddyGroup buddyGroup) {
        this.buddyGroup = buddyGroup;
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }
}
