package com.normevo.foxland.model.event;

/**
 * One choice of a select question.
 */
public class QuestionOption {

    private int optionId;

    public int getOptionId() {
        return optionId;
    }
}
