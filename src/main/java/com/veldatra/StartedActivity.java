/*
 * Greets the stored user by name and opens SaveAndContinueActivity when the button is pressed.
 * Back must be pressed twice within four seconds to leave the screen.
 */
package com.veldatra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.veldatra.Constant.Constants;

public class StartedActivity extends AppCompatActivity {

    Button btnLStarted;
    String  user_name;
    TextView startedtxtusername;
    LinearLayout startedlinear;
    /**
     * Set by the first back press and cleared by a delayed runnable 4000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(StartedActivity.this);
        setContentView(R.layout.activity_started);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        loginPreferences = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        btnLStarted= findViewById(R.id.btnLStarted);
        startedlinear=findViewById(R.id.startedlinear);
        startedtxtusername=findViewById(R.id.startedtxtusername);

        // Read from Constants.pref under the literal key "username"; if it is missing, the
        // greeting reads "Hi,".
        user_name=loginPreferences.getString("username","");
        startedtxtusername.setText("Hi,"+user_name);

        btnLStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentNext = new Intent(getApplicationContext(), SaveAndContinueActivity.class);
                // This screen is not finished, so back from the next screen returns here.
                startActivity(intentNext);

            }
        });


    }

    @Override
    public void onBackPressed() {
        // A second press inside the window falls through to the default back handling, which
        // leaves this screen.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();

        // For example, a press at 0 s shows the toast, and a press at 3 s exits. A press at 5 s
        // only shows the toast again, because the flag was cleared at 4 s.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 4000);
    }
}
