/*
 * Maps one chat post to and from JSON with Gson. Its five string fields carry the sender and
 * recipient user ids, a date-time, a profile picture and the message. Each field is exposed
 * through a plain getter and setter.
 */
package com.veldatra.chat_pojo;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PostsItem {

    /**
     * Gson reads and writes this field under "from_userid". If that key is absent from the JSON,
     * the field stays null.
     */
    @SerializedName("from_userid")
    private String fromUserid;

    /**
     * The date-time is kept as the raw JSON string and is never parsed.
     */
    @SerializedName("datetime")
    private String datetime;

    @SerializedName("to_userid")
    private String toUserid;

    @SerializedName("profilepic")
    private String profilepic;

    @SerializedName("message")
    private String message;

    public String getFromUserid() {
        return fromUserid;
    }

    public void setFromUserid(String fromUserid) {
        this.fromUserid = fromUserid;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getToUserid() {
        return toUserid;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public void setProfilepic(String profilepic) {
        this.profilepic = profilepic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The output labels values with the JSON key names. A field that is not set prints as
        // null.
        return
                "PostsItem{" +
                        "from_userid = '" + fromUserid + '\'' +
                        ",datetime = '" + datetime + '\'' +
                        ",to_userid = '" + toUserid + '\'' +
                        ",profilepic = '" + profilepic + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
