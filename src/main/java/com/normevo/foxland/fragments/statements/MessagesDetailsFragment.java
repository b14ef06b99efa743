/*
 * Shows a list of message strings handed over when the fragment is created. newInstance turns the
 * list into JSON with Gson and stores it under the KEY_MESSAGES argument. onViewCreated creates an
 * empty adapter, parses the JSON back into a list of strings and adds them to the adapter. onClick
 * answers the txtShowSideMenu id by showing a ConfirmationDialog.
 */
package com.normevo.foxland.fragments.statements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.viewbinders.MessagesBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MessagesDetailsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.listAllMessages)
    ScrollListenerListView listAllMessages;

    View view;
    /**
     * Created empty in initViews and filled only through loadMessages.
     */
    private ArrayListAdapter<String> adapter;
    ArrayList<String> listMessages;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_message_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        adapter = new ArrayListAdapter(getActivity(),new ArrayList(), new MessagesBinder(getActivity(), this));
        listAllMessages.setAdapter(adapter);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments that newInstance sets; a fragment made any other way has no
        // arguments bundle here.
        String messagesJson=getArguments().getString("KEY_MESSAGES");
        // The TypeToken keeps the generic element type, which would otherwise be lost at runtime,
        // so Gson builds an ArrayList of strings.
        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        // Must run before loadMessages, which adds to the adapter created here.
        initViews();
        listMessages=new Gson().fromJson(messagesJson,listType);
        loadMessages(listMessages);
    }

    private void loadMessages(ArrayList<String> messages){
        // A null list given to newInstance is written as JSON null, comes back as null and is
        // skipped here, just like an empty list.
        if(messages!=null&&messages.size()>0){
            adapter.addAll(messages);
        }

    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyListDividerColor(listAllMessages);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MessagesDetailsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance(ArrayList<String> messagesList){
        BaseFragment frag = new MessagesDetailsFragment();
        Bundle args = new Bundle();
        // Passed as a JSON string because the arguments bundle stores a plain string here.
        args.putString("KEY_MESSAGES", new Gson().toJson(messagesList));
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);

        topBar.setTitle("Messages");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.txtShowSideMenu:
                showDialog();
                break;
            default:
                break;
        }
    }


    public void showDialog() {

        ConfirmationDialog termsDialog = new
                ConfirmationDialog();

        // Uses the dialog's class name as the tag for the fragment manager.
        termsDialog.show(getActivity().
                        getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }
}
