package com.veldatra.BeanClasses;

/**
 * The fields of the Graph "me" answer that the app reads; Gson fills them by name.
 */
public class FacebookModel {
    private String id;
    private String name;
    private String email;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getEmail() { return email; }
}
