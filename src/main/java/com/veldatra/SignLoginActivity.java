/*
 * Shows two buttons, each starting its screen and closing this one.
 */
package com.veldatra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The logged-out landing screen: it leads to log-in and to sign-up.
 */
public class SignLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_login);
        getSupportActionBar().hide();
        findViewById(R.id.signloginbtnlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignLoginActivity.this, LogInActivity.class));
                // Finishing removes this screen from the back stack, so back from log-in or
                // sign-up does not return to it.
                finish();
            }
        });
        findViewById(R.id.signloginbtnsignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignLoginActivity.this, SignUpActivity.class));
                finish();
            }
        });
    }
}
