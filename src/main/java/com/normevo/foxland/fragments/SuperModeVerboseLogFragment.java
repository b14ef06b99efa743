/*
 * Shows the device log as text and refreshes it on a schedule until it is paused or the view goes
 * away. setEventListeners, called from onViewCreated, hooks up the pause button and starts a Timer
 * that fires after one second and then every three seconds. On the timer thread, each tick posts a
 * fresh WriteLogs task to the view. That task dumps logcat in the background and puts the result
 * into txtData. Both the timer and the top-bar delete action read the pause flag, and
 * onDestroyView cancels the timer before the views are unbound.
 */
package com.normevo.foxland.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SuperModeVerboseLogFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.listVerbose)
    ScrollListenerListView listVerbose;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.txtData)
    AnyTextView txtData;
    @Bind(R.id.scrollFull)
    ScrollView scrollFull;
    @Bind(R.id.btnPause)
    Button btnPause;
    private ArrayList<String> arrayListVerbose=new ArrayList<>();
    private ArrayListAdapter<String>adapterVerbose;
    private Timer waitTask;
    private TimerTask timerTaskWaitService;
    View view;
    /**
     * Carries the log text from WriteLogs' background step to its post-execute step on the main
     * thread.
     */
    private String logCat;
    /**
     * While true, timer ticks start no refresh and the delete action leaves the text in place.
     */
    private boolean pause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_verbose, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
    }

    @Override
    protected void setEventListeners() {
        btnPause.setOnClickListener(this);
        startWaitTimer();
    }

    /**
     * Searches the main activity's side menu items in order for the first one with a matching app
     * menu item id. Returns null when no item matches or the list is empty.
     */
    private SideMenuItem getSideMenuItem(int appMenuItemId) {
        SideMenuItem sideMenuItem = null;
        List<SideMenuItem> items = this.getMainActivity().getSideMenuItems();
        for (SideMenuItem item : items) {
            if (item.getAppMenuItemId() == appMenuItemId) {
                sideMenuItem = item;
                break;
            }
        }
        return sideMenuItem;
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilter(imgEmpty, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listVerbose);
    }

    private void initViews() {

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(SuperModeVerboseLogFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new SuperModeVerboseLogFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer before unbinding so no new tick posts a task against a destroyed view.
        // A WriteLogs task that is already running checks txtData itself.
        stopTimerTask();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(final CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideNotificationIcon();
        topBar.setTitle("Verbose");
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_delete_white_24dp), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        topBar.setRightMenuClickListener(R.drawable.ic_delete_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete prompt only appears when the log view exists and holds text.
                if (txtData!=null && txtData.getText().length() > 0) {
                    showInfoDialog("", "Do you want to delete All Logs? ", "Okay", "Cancel", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // Confirming while paused leaves the text untouched. Clearing changes
                            // only what is shown; the next unpaused refresh reloads the whole
                            // logcat dump.
                            if (!isPause()) {
                                txtData.setText("");
                            }

                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnPause:
                // Flips the pause flag, and the label names the action the next tap will take.
                // From the default false, the first tap sets the flag to true and shows "Resume".
                if (isPause()) {
                    setPause(isPause() ? false : true);
                    btnPause.setText("Pause");
                } else {
                    setPause(isPause() ? false : true);
                    btnPause.setText("Resume");
                }
                break;
        }

    }
    /**
     * Each run reads the whole current log buffer once. With -d, logcat prints its buffer and
     * exits instead of streaming, so the read loop ends when the output ends.
     */
    private class WriteLogs extends AsyncTask<Void, Void, Void>{


        @Override
        protected Void doInBackground(Void... voids) {
            StringBuilder log = new StringBuilder();
            Process process = null;
            try {
                process = Runtime.getRuntime().exec("logcat -d");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line).append("\n");
                }
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (process != null) {
                    // The finally block destroys the process whether or not the read succeeded.
                    process.destroy();
                }
            }
            // Written on the background thread. AsyncTask runs onPostExecute on the main thread
            // after doInBackground, so the value is ready when it is read there.
            logCat=log.toString() + "\n";


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Views are unbound once the fragment's view is destroyed
            if (txtData != null) {
                // Replaces the whole text rather than appending, because every run reads the full
                // buffer.
                txtData.setText(logCat);
            }


        }
    }
    /**
     * Cancels any previous Timer and task first, so a repeat call restarts the schedule instead of
     * adding a second one. A cancelled TimerTask cannot be scheduled again, so initWaitTask builds
     * a new one before scheduling.
     */
    public void startWaitTimer() {
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        // The first tick comes after 1000 ms, then ticks repeat every 3000 ms with a fixed delay.
        waitTask.schedule(timerTaskWaitService, 1000, 3000);
    }

    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread. Posting to the view moves the AsyncTask
                // launch onto the main thread, where execute is meant to be called.
                if(view!=null && !isPause()) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                             // A new instance is made on each tick, because an AsyncTask instance
                             // can execute only once.
                             new WriteLogs().execute();


                        }
                    });
                }
            }
        };
    }
    public void stopTimerTask() {
        System.out.println("Removing count down timer");
        // Does nothing when nothing is scheduled. Both fields are nulled so that startWaitTimer
        // starts from a clean state.
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
    }


    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
