package com.normevo.foxland.model;

import java.io.Serializable;

/**
 * A reservation's or an attendee's answer to one event question.
 */
public class QuestionAnswer implements Serializable {

    private int questionId;
    private String answer;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
