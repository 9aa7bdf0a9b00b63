/*
 * Carries one member's display fields between the list screens and their adapters: setters fill
 * it, getters read it back, and no method checks, parses or converts a value.
 */
package com.veldatra.BeanClasses;

/**
 * One member of a discovery, likes or daily-matches list, as read from discover_filter.php.
 */
public class BeanDiscovery {
    private String profilePic;
    private String isimg_like;
    private String gender;
    private String userName;
    private String birthDate;
    /**
     * This is the only numeric id here; touserid below is kept as text, so comparing the two needs
     * a conversion.
     */
    private int personuserid;
    private String touserid;
    /**
     * Age is held as text apart from birthDate, and nothing here derives one from the other.
     */
    private String age;

    public String getProfilePic() { return profilePic; }
    public void setProfilePic(String profilePic) { this.profilePic = profilePic; }
    public String getIsimg_like() { return isimg_like; }
    public void setIsimg_like(String isimg_like) { this.isimg_like = isimg_like; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public int getPersonuserid() { return personuserid; }
    public void setPersonuserid(int personuserid) { this.personuserid = personuserid; }
    public String getTouserid() { return touserid; }
    public void setTouserid(String touserid) { this.touserid = touserid; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
}
