/*
 * Builds a questionnaire from two JSON strings in its arguments: "event_attendee", a list of
 * EventAttendee, and "event_questions", an array of question objects. Each question becomes a
 * title and an answer view in linQuestions; a question whose questionFor is 1 is deep-copied once
 * per attendee, each copy's "name" set to that attendee's last name. addQuestion fills questions
 * and answerViews together, so the view at index i answers the question at index i. On submit,
 * getAnsweredQuestions writes each view's answer back into its JSON object, Gson maps the array to
 * Question objects, and the list goes to the target fragment's OnItemClickCallback after the
 * screen is popped.
 */
package com.normevo.foxland.fragments.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.events.Question;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.event.EventAttendee;

import java.util.ArrayList;

/**
 * Asks the event's questions before a reservation is saved: each reservation question once, and
 * each attendee question once per attendee, that copy named after the attendee's last name. Submit
 * goes back and hands the answered questions to the reservation screen (the target fragment).
 */
public class EventQuestionnaireFragment extends BaseFragment implements View.OnClickListener {

    /**
     * questionFor value that repeats a question for each attendee; any other value asks it once.
     */
    private static final int QUESTION_FOR_ATTENDEE = 1;
    LinearLayout linQuestions;
    AnyButtonView btnSubmit;
    View view;
    /** The questions as asked, one JSON object each, and the view that answers each. */
    private final ArrayList<JsonObject> questions = new ArrayList<>();
    /**
     * Parallel to questions; both lists only grow, in addQuestion.
     */
    private final ArrayList<View> answerViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_questionnaire, container, false);
        linQuestions = (LinearLayout) view.findViewById(R.id.linQuestions);
        btnSubmit = (AnyButtonView) view.findViewById(R.id.btnSubmit);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gson yields null for a missing string, so the attendee loop below checks for null, and
        // then per-attendee questions are left out entirely.
        ArrayList<EventAttendee> attendees = new Gson().fromJson(getArguments().getString("event_attendee"),
                new TypeToken<ArrayList<EventAttendee>>() {
                }.getType());
        // The string must hold a JSON array of question objects.
        JsonArray source = JsonParser.parseString(getArguments().getString("event_questions")).getAsJsonArray();
        for (JsonElement element : source) {
            JsonObject question = element.getAsJsonObject();
            // The title is taken before any copy's "name" is replaced, so a copy shows the
            // question text plus the attendee, e.g. "Shirt size (<display name>)" once for each
            // attendee.
            String title = question.has("name") && !question.get("name").isJsonNull() ? question.get("name").getAsString() : "";
            if (question.get("questionFor").getAsInt() == QUESTION_FOR_ATTENDEE) {
                if (attendees != null) {
                    for (EventAttendee attendee : attendees) {
                        // A deep copy gives each attendee separate fields; sharing one object
                        // would make every attendee's entry carry the answers written last.
                        JsonObject copy = question.deepCopy();
                        copy.addProperty("name", attendee.getLastName());
                        addQuestion(copy, title + " (" + attendee.getDisplayName() + ")");
                    }
                }
            } else {
                addQuestion(question, title);
            }
        }
    }

    private void addQuestion(JsonObject question, String title) {
        TextView txtQuestion = new AnyTextView(getActivity());
        txtQuestion.setText(title);
        themeManager.applyH2TextStyle(txtQuestion);
        themeManager.applyPrimaryColor(txtQuestion);
        linQuestions.addView(txtQuestion);
        // Missing or non-array options become an empty array, so a select question then shows a
        // title with no choices.
        JsonArray options = question.has("questionOptions") && question.get("questionOptions").isJsonArray()
                ? question.getAsJsonArray("questionOptions") : new JsonArray();
        View answerView;
        // Any type besides "singleSelect" and "multiSelect" gets a text box.
        switch (question.get("questionType").getAsString()) {
            case "singleSelect":
                RadioGroup radioGroup = new RadioGroup(getActivity());
                for (int i = 0; i < options.size(); i++) {
                    RadioButton radioButton = new RadioButton(getActivity());
                    // RadioGroup tracks the checked button by view id, so each button needs a
                    // unique one; the tag keeps the option's index for reading the answer back.
                    radioButton.setId(View.generateViewId());
                    radioButton.setTag(i);
                    radioButton.setText(optionText(options.get(i).getAsJsonObject()));
                    themeManager.applyCustomFontColor(radioButton, theme.getTypography().getFontColor().getFontBackgroundColor());
                    radioGroup.addView(radioButton);
                }
                answerView = radioGroup;
                break;
            case "multiSelect":
                LinearLayout checkBoxes = new LinearLayout(getActivity());
                checkBoxes.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < options.size(); i++) {
                    CheckBox checkBox = new CheckBox(getActivity());
                    checkBox.setText(optionText(options.get(i).getAsJsonObject()));
                    themeManager.applyCustomFontColor(checkBox, theme.getTypography().getFontColor().getFontBackgroundColor());
                    checkBoxes.addView(checkBox);
                }
                answerView = checkBoxes;
                break;
            default:
                // "text" and "textbox"
                EditText editText = new AnyEditTextView(getActivity());
                // A saved answer is shown in the box so it can be edited.
                if (question.has("selectedText") && !question.get("selectedText").isJsonNull()) {
                    editText.setText(question.get("selectedText").getAsString());
                }
                themeManager.applyB1TextStyle(editText);
                answerView = editText;
                break;
        }
        linQuestions.addView(answerView);
        // Both lists are appended together, after the views are added, keeping their indexes
        // aligned.
        questions.add(question);
        answerViews.add(answerView);
    }

    private String optionText(JsonObject option) {
        return option.get("optionName").getAsString();
    }

    /** Writes each view's answer into its question, in the fields the reservation screen reads. */
    private ArrayList<Question> getAnsweredQuestions() {
        JsonArray answered = new JsonArray();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i);
            View answerView = answerViews.get(i);
            // RadioGroup is itself a LinearLayout, so it must be tested before the final branch,
            // which treats any remaining view as the column of check boxes.
            if (answerView instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) answerView;
                // With nothing checked the id is -1, the lookup gives null and -1 is stored;
                // checking the second option stores its tag, 1.
                View checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                question.addProperty("singleSelectedIndex", checked != null ? (Integer) checked.getTag() : -1);
            } else if (answerView instanceof EditText) {
                // Stored trimmed, so an answer of spaces only is saved as an empty string.
                question.addProperty("selectedText", ((EditText) answerView).getText().toString().trim());
            } else {
                LinearLayout checkBoxes = (LinearLayout) answerView;
                JsonArray selection = new JsonArray();
                for (int j = 0; j < checkBoxes.getChildCount(); j++) {
                    if (((CheckBox) checkBoxes.getChildAt(j)).isChecked()) {
                        // Indexes of the checked boxes in option order, e.g. the first and third
                        // checked give [0, 2].
                        selection.add(j);
                    }
                }
                question.add("multiSelection", selection);
            }
            answered.add(question);
        }
        // Gson maps JSON fields onto Question by name, so the properties written above must match
        // its field names.
        return new Gson().fromJson(answered, new TypeToken<ArrayList<Question>>() {
        }.getType());
    }

    @Override
    protected void setEventListeners() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyButtonStyle(btnSubmit);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Questions");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            ArrayList<Question> answeredQuestions = getAnsweredQuestions();
            // Answers and the target are read before onBackPressed; the callback then runs after
            // the screen is popped, and without a target the answers are dropped.
            OnItemClickCallback callback = (OnItemClickCallback) getTargetFragment();
            hideKeyboard();
            onBackPressed();
            if (callback != null) {
                callback.onItemClicked(answeredQuestions);
            }
        }
    }
}
