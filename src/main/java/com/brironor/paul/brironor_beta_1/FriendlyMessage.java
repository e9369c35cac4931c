/*
 * Plain data holder for a message: its text, a name, the sender's UID and a receiver ID. The empty
 * constructor and getter/setter pairs let reflective mappers, such as the Firebase database's
 * getValue, build instances.
 */
package com.brironor.paul.brironor_beta_1;

public class FriendlyMessage {
    private String text;
    private String name;
    private String convoID;
    private String userUID;
    private String receiverID;

    public FriendlyMessage() {
    }

    /**
     * Arguments come in the order sender UID, text, name, receiver ID, which differs from the
     * field order.
     */
    public FriendlyMessage(String userUID, String text, String name, String receiverID) {
        this.text = text;
        this.name = name;
        this.userUID = userUID;
        this.receiverID = receiverID;
   }

    public String getText() {
        return text;
    }
    public String getUserUID() {
        return userUID;
    }
    public void setUserUID (String userUID) {
        this.userUID = userUID;
    }
    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }

}
