/*
 * Shows an event's waivers one page at a time, with Previous and Next controls. onCreate parses
 * the waiver list from a JSON argument and starts at index 0. onViewCreated clears the WebView
 * background and renders the first page. Each navigation step keeps currentWaiverIndex within
 * 0..waiverCount-1 and then calls inflateUI, which redraws the title, HTML body, page label and
 * button visibility from that index. A goBack flag, once set, makes the next onPause call
 * onBackPressed.
 */
package com.normevo.foxland.fragments.events;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.event.Waiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventWaiverFragment extends BaseFragment implements View.OnClickListener {
    View view;

    @Bind(R.id.txtHtmlContent)
    WebView txtHtmlContent;

    @Bind(R.id.txtPageNumber)
    AnyTextView txtPageNumber;

    @Bind(R.id.btnPrevious)
    AnyTextView btnPrevious;

    @Bind(R.id.btnNext)
    AnyTextView btnNext;

    @Bind(R.id.viewDivider)
    View viewDivider;

    @Bind(R.id.linBackground)
    LinearLayout linBackground;

    private List<Waiver> waiverList = null;
    private int waiverCount;
    private int currentWaiverIndex;
    private Waiver currentWaiver = null;
    private boolean goBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry the list under "event_waivers" as JSON. Gson returns null for a
        // null string, and the count below turns that into zero waivers.
        String listInStr = getArguments().getString("event_waivers");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Waiver
        // objects rather than maps.
        Type type = new TypeToken<ArrayList<Waiver>>() {
        }.getType();
        setWaiverList(new Gson().<ArrayList<Waiver>>fromJson(listInStr, type));
        // The count is cached once here, and later navigation bounds use it rather than the live
        // list size.
        waiverCount = waiverList != null ? waiverList.size() : 0;
        currentWaiverIndex = 0;
    }

    private void inflateUI() {
        // With an empty or null list currentWaiver becomes null, so the title and body keep
        // whatever they showed before and only the label and buttons are reset.
        if (waiverList != null && waiverList.size() > 0) {
            currentWaiver = waiverList.get(currentWaiverIndex);
        } else {
            currentWaiver = null;
        }
        if (currentWaiver != null) {
            getCustomTopBar().setTitle(currentWaiver.getWaiverName());
            // With a null base URL and history URL, the note is rendered as standalone HTML in
            // UTF-8.
            txtHtmlContent.loadDataWithBaseURL(null, currentWaiver.getNote(), "text/html", "utf-8", null);
        }
        updatePageNumberLabel();
        displayNext();
        displayPrevious();
    }

    public void onNext() {
        // The index is clamped: on the last page it stays put and the same page is simply redrawn.
        if (currentWaiverIndex < waiverCount - 1) {
            currentWaiverIndex++;
        }
        inflateUI();

    }

    /**
     * Next shows only while a later page exists. With 3 waivers it is visible at indexes 0 and 1
     * and hidden at 2. With 0 waivers the test 0 < -1 fails, so it stays hidden.
     */
    public void displayNext() {
        boolean showNextButton = false;
        if (currentWaiverIndex < waiverCount - 1) {
            showNextButton = true;
        } else {
            showNextButton = false;
        }
        if (showNextButton) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout around it does
            // not shift between pages.
            btnNext.setVisibility(View.INVISIBLE);
        }
    }


    public void onPrevious() {
        if (currentWaiverIndex > 0) {
            currentWaiverIndex--;
        }
        inflateUI();
    }

    public void displayPrevious() {
        boolean showPreviousButton = false;
        if (currentWaiverIndex > 0) {
            showPreviousButton = true;
        } else {
            showPreviousButton = false;
        }
        if (showPreviousButton) {
            btnPrevious.setVisibility(View.VISIBLE);
        } else {
            btnPrevious.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: with 3 waivers and index 1 the label reads "2 of 3". With no waivers it is empty.
     */
    private void updatePageNumberLabel() {
        String pageNumberLabel = "";
        if (waiverCount > 0) {
            pageNumberLabel = (currentWaiverIndex + 1) + " of " + waiverCount;
        }
        txtPageNumber.setText(pageNumberLabel);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_waiver, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A zero-alpha color means the WebView paints no background of its own behind the waiver
        // HTML.
        txtHtmlContent.setBackgroundColor(Color.parseColor("#00000000"));
        inflateUI();
    }

    @Override
    protected void setEventListeners() {
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyDividerColor(viewDivider);
        themeManager.applyB1TextStyle(txtPageNumber);
        themeManager.applyB1TextStyle(btnPrevious);
        themeManager.applyB1TextStyle(btnNext);
        themeManager.applyH2ViewStyle(linBackground);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new EventWaiverFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.showRightButton();
        topBar.hideRightIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPrevious:
                onPrevious();
                break;
            case R.id.btnNext:
                onNext();
                break;
        }
    }

    /**
     * Shows a ConfirmationDialog on the activity's support fragment manager, tagged with the
     * dialog's simple class name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public List<Waiver> getWaiverList() {
        return waiverList;
    }

    public void setWaiverList(List<Waiver> waiverList) {
        this.waiverList = waiverList;
    }

    /**
     * This only records the request; the actual back navigation happens in onPause.
     */
    public void goBack() {
        setGoBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGoBack()) {
            onBackPressed();
        }
    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }
}
