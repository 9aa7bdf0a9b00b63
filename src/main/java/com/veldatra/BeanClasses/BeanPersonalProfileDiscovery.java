package com.veldatra.BeanClasses;

/**
 * One row of a member's profile answers: an icon resource and its text. The icon is handed out
 * as an android.resource URI, which Picasso loads like any other image address.
 */
public class BeanPersonalProfileDiscovery {
    private final int image;
    private final String desc;

    public BeanPersonalProfileDiscovery(int image, String desc) {
        this.image = image;
        this.desc = desc;
    }

    public String getImage() { return "android.resource://com.veldatra/" + image; }
    public String getDesc() { return desc; }
}
