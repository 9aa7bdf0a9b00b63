/*
 * Carries one conversation row between the chat list and its adapter; every field is text, filled
 * through setters and read back unchanged, with no parsing or checks.
 */
package com.veldatra.BeanClasses;

/**
 * One conversation of the chat list, as read from contact_list.php.
 */
public class ChatListClass {
    /**
     * The id is text, so comparing it with the int personuserid of BeanDiscovery needs a
     * conversion.
     */
    private String userid;
    private String username;
    private String lastmsg;
    private String profileimg;
    private String age;
    private String gender;
    /**
     * This is text, not a boolean, and no method here turns it into one.
     */
    private String like;
    /**
     * The time is kept as text, and no method here parses it into a time.
     */
    private String lastchattime;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getLastmsg() { return lastmsg; }
    public void setLastmsg(String lastmsg) { this.lastmsg = lastmsg; }
    public String getProfileimg() { return profileimg; }
    public void setProfileimg(String profileimg) { this.profileimg = profileimg; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getLike() { return like; }
    public void setLike(String like) { this.like = like; }
    public String getLastchattime() { return lastchattime; }
    public void setLastchattime(String lastchattime) { this.lastchattime = lastchattime; }
}
