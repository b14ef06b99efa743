/*
 * Holds one event question and, in the same object, the answer given to it. Only getters exist, so
 * every field, the answer fields included, is filled from deserialization.
 */
package com.normevo.foxland.dao.events;

import com.normevo.foxland.model.event.QuestionOption;
import java.util.ArrayList;

/**
 * A question an event asks per reservation (questionFor 0) or per attendee (questionFor 1);
 * the selected fields hold the answer given.
 */
public class Question {

    private int questionId;
    private String name;
    private int questionFor;
    private String questionType;
    private ArrayList<QuestionOption> questionOptions;
    private String selectedText;
    /**
     * This defaults to 0 when absent, which looks the same as a choice of the first option.
     */
    private int singleSelectedIndex;
    /**
     * The list holds boxed Integers, so elements must be compared with equals rather than ==. The
     * whole list is null when the reply omits it.
     */
    private ArrayList<Integer> multiSelection;

    public int getQuestionId() {
        return questionId;
    }

    public String getName() {
        return name;
    }

    public int getQuestionFor() {
        return questionFor;
    }

    public String getQuestionType() {
        return questionType;
    }

    public ArrayList<QuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public int getSingleSelectedIndex() {
        return singleSelectedIndex;
    }

    public ArrayList<Integer> getMultiSelection() {
        return multiSelection;
    }
}
