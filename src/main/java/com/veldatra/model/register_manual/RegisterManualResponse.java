/*
 * Gson fills both by name; posts stays null if the answer has none.
 */
package com.veldatra.model.register_manual;

/**
 * The answer of register.php SignUp.
 */
public class RegisterManualResponse {
    private String success;
    private Posts posts;

    public String getSuccess() { return success; }
    public Posts getPosts() { return posts; }
}
