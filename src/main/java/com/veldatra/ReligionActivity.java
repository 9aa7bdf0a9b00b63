/*
 * Shows a registration step where the user picks a religion from five buttons. The chosen button's
 * trimmed label is saved in the app's shared preferences under Constants.aboutreligion, and
 * BodyTypeActivity is then started. onCreate styles the window first (on Lollipop and later),
 * inflates the layout, opens the preferences and binds every click handler, so all writes go
 * through the one SharedPreferences instance held in sp. A separate text option stores the fixed
 * value "Not Specified" under the same key. The activity never calls finish, so it stays on the
 * back stack behind the next screen.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

public class ReligionActivity extends AppCompatActivity {

    /**
     * The five choice buttons. Their visible labels are the values that get stored, so changing a
     * label in the layout changes the saved data.
     */
    Button btnStatusreligion1, btnStatusreligion2, btnStatusreligion3, btnStatusreligion4, btnStatusreligion5;
    TextView religionnotsaytxt, txtreligion;

    /**
     * Holds the value being saved. Each handler overwrites it just before the write and reads it
     * right after, so it carries nothing between clicks.
     */
    String reg_religion_val;
    SharedPreferences sp;

    /**
     * Makes the status bar transparent and paints the window with R.drawable.background. The
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag has to be added first, or the status bar color set on
     * the next call is not drawn. Needs API 21, which onCreate checks before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();

        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);

    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The version check guards the API 21 window calls; on older devices the default window
        // look is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_religion);
        getSupportActionBar().hide();
        // Private preferences file named by Constants.pref, opened from the application context so
        // the handle is not tied to this activity.
        sp = getApplicationContext().getSharedPreferences(Constants.pref, MODE_PRIVATE);

        btnStatusreligion1 = findViewById(R.id.btnStatusreligion1);
        btnStatusreligion2 = findViewById(R.id.btnStatusreligion2);
        btnStatusreligion3 = findViewById(R.id.btnStatusreligion3);
        btnStatusreligion4 = findViewById(R.id.btnStatusreligion4);
        btnStatusreligion5 = findViewById(R.id.btnStatusreligion5);
        txtreligion = findViewById(R.id.txtreligion);

        religionnotsaytxt = findViewById(R.id.religionnotsaytxt);
        // The opt-out text starts hidden.
        religionnotsaytxt.setVisibility(View.GONE);

        btnStatusreligion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BodyTypeActivity.class);

                // The trimmed label becomes the stored answer, e.g. a label " Other " is saved as
                // "Other".
                reg_religion_val = btnStatusreligion1.getText().toString().trim();
                // commit() writes synchronously, so the value is already stored when the next
                // screen starts. The empty-string prefix only forms the String.
                sp.edit().putString(Constants.aboutreligion, "" + reg_religion_val).commit();

                startActivity(intent);
            }
        });

        btnStatusreligion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BodyTypeActivity.class);

                reg_religion_val = btnStatusreligion2.getText().toString().trim();
                sp.edit().putString(Constants.aboutreligion, "" + reg_religion_val).commit();
                startActivity(intent);
            }
        });

        btnStatusreligion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BodyTypeActivity.class);

                reg_religion_val = btnStatusreligion3.getText().toString().trim();
                sp.edit().putString(Constants.aboutreligion, "" + reg_religion_val).commit();
                startActivity(intent);
            }
        });

        btnStatusreligion4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BodyTypeActivity.class);

                reg_religion_val = btnStatusreligion4.getText().toString().trim();
                sp.edit().putString(Constants.aboutreligion, "" + reg_religion_val).commit();
                startActivity(intent);
            }
        });

        btnStatusreligion5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BodyTypeActivity.class);
                reg_religion_val = btnStatusreligion5.getText().toString().trim();
                sp.edit().putString(Constants.aboutreligion, "" + reg_religion_val).commit();
                startActivity(intent);
            }
        });

        // Stores the fixed text "Not Specified" instead of a button label, then moves on to the
        // same next screen.
        religionnotsaytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reg_religion_val = "Not Specified";
                sp.edit().putString(Constants.aboutreligion, "" + reg_religion_val).commit();
                Intent intent = new Intent(getApplicationContext(), BodyTypeActivity.class);
                startActivity(intent);
            }
        });
    }
}
