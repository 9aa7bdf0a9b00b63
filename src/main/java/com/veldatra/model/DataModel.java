/*
 * Carries one chat message between the chat screen and its adapter; all five fields are text, set
 * and read back without checks.
 */
package com.veldatra.model;

/**
 * One chat message, as read from output_chat.php.
 */
public class DataModel {
    private String senderID;
    private String receiverID;
    private String msg;
    private String profile;
    /**
     * The id is kept as text, and no method here orders messages by it.
     */
    private String msgId;

    public String getSenderID() { return senderID; }
    public void setSenderID(String senderID) { this.senderID = senderID; }
    public String getReceiverID() { return receiverID; }
    public void setReceiverID(String receiverID) { this.receiverID = receiverID; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getProfile() { return profile; }
    public void setProfile(String profile) { this.profile = profile; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
}
