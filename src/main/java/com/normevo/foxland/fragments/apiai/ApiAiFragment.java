/*
 * Runs a typed chat with a remote conversational agent through the agent SDK's AIDataService.
 * onViewCreated wires the adapter to the shared chats list and builds the service from the client
 * access token in the settings and the URL from agentUrl(). onClick adds the member's message to
 * chats and calls sendRequest, whose background task queries the agent and, back on the main
 * thread, adds the agent's speech to the same list. Each addition goes at the end of chats and is
 * followed by a notify for that last index, which keeps the adapter in step with the list. Sends
 * are ignored until the service has been built.
 */
package com.normevo.foxland.fragments.apiai;

import ai.api.AIServiceException;
import ai.api.android.AIConfiguration;
import ai.api.android.AIDataService;
import ai.api.model.AIRequest;
import ai.api.model.AIResponse;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.AiChatAdapter;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.ai.AIChat;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * The club's agent, opened from the home screen's mic: the member types a question, and the
 * agent's answer is added to the chat.
 */
public class ApiAiFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag for failed agent requests in sendRequest.
     */
    private static final String TAG = ApiAiFragment.class.getSimpleName();
    /** The setting that points the agent SDK at the club's chat agent; see agentUrl(). */
    public static final String AGENT_URL_PROPERTY = "club.agent.url";
    /**
     * Used by agentUrl() when the system property is not set.
     */
    private static final String DEFAULT_AGENT_URL = "http://localhost:8090/";
    View view;
    private RecyclerView recyclerChat;
    private AnyEditTextView edtChat;
    private Button imgSend;
    private ImageView imgCross;
    private AiChatAdapter adapter;
    private AIDataService aiDataService;
    /**
     * Holds the member's and the agent's AIChat entries in the order they were added; the adapter
     * is given this same list, so a row appears only after an add here is followed by a notify.
     */
    private final ArrayList<Object> chats = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new ApiAiFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_api_ai_chat, container, false);
        recyclerChat = (RecyclerView) view.findViewById(R.id.recyclerChat);
        edtChat = (AnyEditTextView) view.findViewById(R.id.edtChat);
        imgSend = (Button) view.findViewById(R.id.imgSend);
        imgCross = (ImageView) view.findViewById(R.id.imgCross);
        // The mic is hidden because this screen sends only typed text.
        view.findViewById(R.id.micButton).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.resultTextView)).setText(Utilities.getFormattedDate(new Date(), "MMM dd yyyy"));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerChat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AiChatAdapter(getActivity(), chats, this);
        recyclerChat.setAdapter(adapter);
        // If anything here throws, aiDataService stays null, so onClick then drops every send and
        // the dialog is the member's only sign of it.
        try {
            AIConfiguration config = new AIConfiguration(prefHelper.getSettingsConfiguration().getClientAccessToken(),
                    ai.api.AIConfiguration.SupportedLanguages.English,
                    AIConfiguration.RecognitionEngine.System);
            // The URL must be set on the config before AIDataService is built from it.
            config.setServiceUrl(agentUrl());
            aiDataService = new AIDataService(getActivity(), config);
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Something went wrong");
        }
    }

    /** The chat agent's service URL. */
    static String agentUrl() {
        // This is a JVM system property, so a different agent URL must be set with
        // System.setProperty before onViewCreated runs; otherwise the default is used.
        return System.getProperty(AGENT_URL_PROPERTY, DEFAULT_AGENT_URL);
    }

    private void sendRequest(String query) {
        // doInBackground runs off the main thread with the query as params[0]; onPostExecute then
        // runs on the main thread, which is where chats and the adapter may be changed.
        new AsyncTask<String, Void, AIResponse>() {
            @Override
            protected AIResponse doInBackground(String... params) {
                AIRequest request = new AIRequest();
                request.setQuery(params[0]);
                try {
                    // A failed request is logged and returns null, so onPostExecute adds nothing
                    // and the member's question stays without an answer.
                    return aiDataService.request(request);
                } catch (AIServiceException e) {
                    Log.e(TAG, "Agent request failed", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AIResponse response) {
                // isAdded() skips the update when the reply arrives after the fragment has left
                // its activity.
                if (response != null && isAdded()) {
                    // false marks the entry as the agent's, while onClick adds the member's text
                    // with true.
                    chats.add(new AIChat(false, response.getResult().getFulfillment().getSpeech()));
                    // The new entry is the last one: after a third message, for example, size is 3
                    // and index 2 is inserted and scrolled to.
                    adapter.notifyItemInserted(chats.size() - 1);
                    recyclerChat.smoothScrollToPosition(chats.size() - 1);
                }
            }
        }.execute(query);
    }

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
        imgSend.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the close icon with the theme's font background colour.
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Chat");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCross:
                onBackPressed();
                break;
            case R.id.imgSend:
                String text = getText(edtChat);
                // Blank input, or a service that failed to build in onViewCreated, sends nothing
                // and leaves the text in the box.
                if (!text.isEmpty() && aiDataService != null) {
                    hideKeyboard();
                    // The question is shown before the request starts, so it always sits above its
                    // answer in the chat.
                    chats.add(new AIChat(true, text));
                    adapter.notifyItemInserted(chats.size() - 1);
                    sendRequest(text);
                    // Cleared only after the text has been read and sent.
                    edtChat.setText("");
                }
                break;
            default:
                break;
        }
    }
}
