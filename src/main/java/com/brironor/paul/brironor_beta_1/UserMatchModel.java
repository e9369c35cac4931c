/*
 * Holds one match entry as Strings: a user UID, name and image, a conversation ID, a match level
 * and the last message. Values go in and out through getter/setter pairs, and userUID and userName
 * are also public fields. lastMessage is set only through setLastMessage, so it stays null until
 * that is called.
 */
package com.brironor.paul.brironor_beta_1;

public class UserMatchModel {

    public String userUID;
    private String image;
    public String userName;

    //conversation ID
    private String convoID;

    private String matchLevel;

    private String lastMessage;

    public void UserMatchModel(String userName, String image, String userUID, String convoID, String matchLevel){
        this.userName = userName;
        this.image = image;
        this.userUID = userUID;

        this.convoID = convoID;
        this.matchLevel = matchLevel;;
    }
    //getters
    public String getUserUID(){ return userUID; }
    public String getImage(){
        return image;
    }
    public String getUserName(){
        return userName;
    }

    //setters
    public void setUserUID(String userUID){ this.userUID = userUID; }
    public void setImage(String image){
        this.image = image;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }

    public String getConvoID(){
        return convoID;
    }
    public void setConvoID(String convoID){
        this.convoID = convoID;
    }
    public String getMatchLevel(){  return matchLevel; }
    public void setMatchLevel(String matchLevel){this.matchLevel = matchLevel; }
    public String getLastMessage(){  return lastMessage; }
    public void setLastMessage(String lastMessage){this.lastMessage = lastMessage; }

}
