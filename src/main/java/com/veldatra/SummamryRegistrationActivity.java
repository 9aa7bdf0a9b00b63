/*
 * One registration step that asks the user for a free-text summary about themselves. A non-blank
 * trimmed entry is saved in shared preferences under the summary key, and the flow then moves on
 * to SpecificRegistrationActivity. On API 21 and later the window also gets a transparent status
 * bar and a drawable background.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.veldatra.Constant.Constants;

public class SummamryRegistrationActivity extends AppCompatActivity {

	 Button btnsummarysend;
	 EditText etsummaryregi;
    SharedPreferences sp;


    /**
     * Calls setStatusBarColor, which needs API 21, so onCreate calls this method only behind a
     * version check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {

        Window window = activity.getWindow();

        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);


    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The version check also covers the NewApi suppression on onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }

        setContentView(R.layout.activity_summamry_registration);

        getSupportActionBar().hide();

         sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnsummarysend=findViewById(R.id.btnsummarysend);
        etsummaryregi=findViewById(R.id.etsummaryregi);

        btnsummarysend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace trims to empty and is rejected with a toast.
                if (TextUtils.isEmpty(etsummaryregi.getText().toString().trim())) {
                    Toast.makeText(SummamryRegistrationActivity.this, "Write Something", Toast.LENGTH_SHORT).show();
                } else {
                    // commit writes synchronously, so the value is stored before the next screen
                    // starts. This activity is not finished, so Back returns to it.
                    sp.edit().putString(Constants.aboutsummary,""+etsummaryregi.getText().toString().trim()).commit();
                    Intent intent=new Intent(getApplicationContext(),SpecificRegistrationActivity.class);
                    startActivity(intent);
                }

            }
        });

    }
}
