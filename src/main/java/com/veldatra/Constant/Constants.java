/*
 * Holds shared static strings: the backend base address and a set of names used as keys. Most key
 * values equal their own field name. The exceptions are pref, which holds "wantPref", and LOGIN
 * and pimg, which both hold "yes". The fields are public, static and not final, so any code can
 * reassign them at runtime, and the values shown are only the starting ones.
 */
package com.veldatra.Constant;

public class Constants {
    /** Root address of the backend; every request path is resolved against it. */
    public static String baseurl = System.getProperty("veldatra.backend", "https://127.0.0.1:18089/");
    /**
     * Each key's value is its field name, so a renamed field needs its string renamed too to keep
     * matching stored or sent names.
     */
    public static String email = "email";
    public static String fullname = "fullname";
    public static String passuserid = "passuserid";
    public static String profilevisibility = "profilevisibility";
    public static String planexpirydate = "planexpirydate";
    /**
     * The value here, "wantPref", differs from the field name.
     */
    public static String pref="wantPref";
    /**
     * LOGIN and pimg hold the same value, so they are interchangeable wherever compared or used as
     * keys.
     */
    public static String LOGIN="yes";
    public static String logintype="logintype";
    public static String pimg="yes";
    public static String imgurl="imgurl";
    public static String username="username";
    public static String gender="gender";
    public static String bdate="bdate";
    public static String age="age";
    public static String profilepic="profilepic";
    public static String like="like";
    public static String message="message";
    public static String loadfragment="loadfragment";
    public static String checkplan="checkplan";
    public static String unamefragment="unamefragment";
    public static String userage="userage";
    public static String userbdate="userbdate";
    /**
     * userid and userId differ only in case, so a case-sensitive lookup treats them as two
     * separate keys.
     */
    public static String userid="userid";
    public static String userId="userId";
    public static String aboutsummary="aboutsummary";

    /**
     * This group names fields with "her" in the key. aboutheight sits among them without it, while
     * aboutherheight also exists below, so the two height keys are distinct.
     */
    public static String abouthereyecolor="abouthereyecolor";
    public static String aboutheight="aboutheight";
    public static String aboutherhaircolor="aboutherhaircolor";
    public static String aboutheroccuption="aboutheroccuption";
    public static String aboutherbodytype="aboutherbodytype";
    public static String aboutherkids="aboutherkids";
    public static String abouthereducation="abouthereducation";
    public static String aboutherdrink="aboutherdrink";
    public static String aboutherrelationstatus="aboutherrelationstatus";
    public static String aboutherheight="aboutherheight";
    public static String abouthersmoke="abouthersmoke";
    public static String aboutherage="aboutherage";
    public static String aboutherethnicities="aboutherethnicities";
    public static String aboutherreligion="aboutherreligion";
    public static String abouthersalary="abouthersalary";
    public static String aboutherlanguages="aboutherlanguages";
    public static String aboutherwantkid="aboutherwantkid";

    /**
     * This group uses the shorter "about" prefix. Its values do not overlap the group above.
     */
    public static String aboutrelationship="aboutrelationship";
    public static String aboutbodytype="aboutbodytype";
    public static String abouteducation="abouteducation";
    public static String aboutdrink="aboutdrink";
    public static String aboutsmoke="aboutsmoke";
    public static String aboutinterest="aboutinterest";
    public static String aboutrelationstatus="aboutrelationstatus";
    public static String aboutdoliving="aboutdoliving";
    public static String aboutethnicities="aboutethnicities";
    public static String aboutreligion="aboutreligion";
    public static String aboutsex="aboutsex";
    public static String aboutsalary="aboutsalary";
    public static String aboutage="aboutage";
    public static String abouthavekids="abouthavekids";
    public static String aboutwantchild="aboutwantchild";
}
