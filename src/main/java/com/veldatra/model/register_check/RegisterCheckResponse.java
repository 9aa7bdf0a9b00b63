package com.veldatra.model.register_check;

/**
 * The answer of register.php Check: "1" when the username is free.
 */
public class RegisterCheckResponse {
    private String success;

    public String getSuccess() { return success; }
}
