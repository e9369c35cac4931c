/*
 * Plain data holder for a report: the reporter's uid, the reported match's uid and the report
 * text. Its public getters and setters let the Firebase Realtime Database map it under the
 * property names reportMessage, userID and matchUID.
 */
package com.brironor.paul.brironor_beta_1;

/**
 * A report on a blocked match, pushed under testDB/reports.
 */
public class Report {
    private String reportMessage;
    private String userID;
    private String matchUID;

    /**
     * Firebase getValue needs this no-argument constructor to build instances.
     */
    public Report() {
    }

    /**
     * The order is message, reporter, reported match; all three are Strings, so a swapped call
     * still compiles.
     */
    public Report(String reportMessage, String userID, String matchUID) {
        this.reportMessage = reportMessage;
        this.userID = userID;
        this.matchUID = matchUID;
    }

    public String getReportMessage() {
        return reportMessage;
    }

    public void setReportMessage(String reportMessage) {
        this.reportMessage = reportMessage;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMatchUID() {
        return matchUID;
    }

    public void setMatchUID(String matchUID) {
        this.matchUID = matchUID;
    }
}
