package com.normevo.foxland.dao;

/**
 * The club server's reply to every call: whether it succeeded, its message and its payload.
 * CallbackAdapter turns the payload into the model type the caller expects.
 */
public class Response {

    private boolean valid;
    private String responseMessage;
    private Object response;

    public Response() {
    }

    public Response(boolean valid, String responseMessage, Object response) {
        this.valid = valid;
        this.responseMessage = responseMessage;
        this.response = response;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
