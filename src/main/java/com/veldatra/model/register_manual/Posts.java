/*
 * Gson fills these fields by name from the posts object of the answer; with no setters, the app
 * only reads them.
 */
package com.veldatra.model.register_manual;

/**
 * The new account in the answer of register.php SignUp.
 */
public class Posts {
    private String userid;
    private String username;
    private String dateofbirth;
    private String email;
    private String message;

    public String getUserid() { return userid; }
    public String getUsername() { return username; }
    public String getDateofbirth() { return dateofbirth; }
    public String getEmail() { return email; }
    public String getMessage() { return message; }
}
