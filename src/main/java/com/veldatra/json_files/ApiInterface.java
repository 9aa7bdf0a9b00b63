/*
 * Declares both sign-up calls on the one register.php path; the request body decides the
 * operation, and Gson turns each answer into the declared response type.
 */
package com.veldatra.json_files;

import com.veldatra.SignUpActivity;
import com.veldatra.model.register_check.RegisterCheckResponse;
import com.veldatra.model.register_manual.RegisterManualResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The register.php operations of the e-mail sign-up.
 */
public interface ApiInterface {
    @POST("api/register.php")
    Call<RegisterCheckResponse> doRegisterCheckUser(@Body SignUpActivity.RegisterCheckParam body);

    @POST("api/register.php")
    Call<RegisterManualResponse> doRegisterManualUser(@Body SignUpActivity.RegisterManualParam body);
}
