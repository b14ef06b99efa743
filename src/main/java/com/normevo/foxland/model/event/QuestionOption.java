package com.normevo.foxland.model.event;

/**
 * One choice of a select question.
 */
public class QuestionOption {

    private int optionId;
    private String optionName;

    public int getOptionId() {
        return optionId;
    }
}
