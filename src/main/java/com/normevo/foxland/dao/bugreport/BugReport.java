package com.normevo.foxland.dao.bugreport;

/**
 * A bug report from the member: subject, description, the address it goes to and a trace of
 * the club, member and app version.
 */
public class BugReport {
    private String subject;
    private String description;
    private String email;
    private String trace;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
