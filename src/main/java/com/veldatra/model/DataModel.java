package com.veldatra.model;

/**
 * One chat message, as read from output_chat.php.
 */
public class DataModel {
    private String senderID;
    private String recieverID;
    private String msg;
    private String profile;
    private String mgsId;

    public String getSenderID() { return senderID; }
    public void setSenderID(String senderID) { this.senderID = senderID; }
    public String getRecieverID() { return recieverID; }
    public void setRecieverID(String recieverID) { this.recieverID = recieverID; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getProfile() { return profile; }
    public void setProfile(String profile) { this.profile = profile; }
    public String getMgsId() { return mgsId; }
    public void setMgsId(String mgsId) { this.mgsId = mgsId; }
}
