/*
 * Read-only holder for one contact request and its reply; only subject, message and answer can be
 * read back, and the other values are stored from the constructor.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One contact request with the backend's answer.
 */
public class ModelContactHistory {

    private String name, mobile, email, subject, message, answer;

    /**
     * Arguments follow the field order, and all six are Strings.
     */
    public ModelContactHistory(String name, String mobile, String email, String subject, String message, String answer) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.subject = subject;
        this.message = message;
        this.answer = answer;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getAnswer() {
        return answer;
    }
}
