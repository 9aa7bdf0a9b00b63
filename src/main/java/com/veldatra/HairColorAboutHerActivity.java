/*
 * Lets the user tick any of eleven hair colours and keeps the choice in shared preferences as one
 * comma-separated string. onCreate reads that string and ticks each box whose label it contains.
 * The close handler rebuilds the selection through getSelectedItems into her_haircolor_list and
 * writes it back before leaving, while the cancel handler leaves without writing. The saved string
 * is both what the close handler writes and what the next onCreate parses, so both sides must use
 * the same labels and format.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldatra.Constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HairColorAboutHerActivity extends AppCompatActivity
{
    TextView haircolorimageclose,haircolorcanceltxt;
    /**
     * Each box is tied to one label, from check1 for "Black" to check11 for "Bald", and that
     * pairing must be the same in onCreate and in getSelectedItems.
     */
    CheckBox herhaircolorcheck1, herhaircolorcheck2, herhaircolorcheck3, herhaircolorcheck4, herhaircolorcheck5, herhaircolorcheck6, herhaircolorcheck7,
            herhaircolorcheck8, herhaircolorcheck9, herhaircolorcheck10, herhaircolorcheck11;
    /**
     * Cleared at the start of every close tap before getSelectedItems fills it, so ticks from an
     * earlier tap never reach the saved string.
     */
    ArrayList<String> her_haircolor_list = new ArrayList<>();
    SharedPreferences sp;

    /**
     * Needs API 21 for setStatusBarColor, which is why onCreate calls it only behind a version
     * check; it makes the status bar transparent and sets the window background drawable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity)
    {
        Window window = activity.getWindow();

        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.background);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            backGroundColor(this);
        }
        setContentView(R.layout.activity_hair_color_about_her);

        getSupportActionBar().hide();        //hide the title bar//

        sp = getApplicationContext().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);

        haircolorimageclose = findViewById(R.id.haircolorimageclose);
        haircolorcanceltxt = findViewById(R.id.haircolorcanceltxt);

        herhaircolorcheck1 = findViewById(R.id.herhaircolorcheck1);
        herhaircolorcheck2 = findViewById(R.id.herhaircolorcheck2);
        herhaircolorcheck3 = findViewById(R.id.herhaircolorcheck3);
        herhaircolorcheck4 = findViewById(R.id.herhaircolorcheck4);
        herhaircolorcheck5 = findViewById(R.id.herhaircolorcheck5);
        herhaircolorcheck6 = findViewById(R.id.herhaircolorcheck6);
        herhaircolorcheck7 = findViewById(R.id.herhaircolorcheck7);

        herhaircolorcheck8 = findViewById(R.id.herhaircolorcheck8);
        herhaircolorcheck9 = findViewById(R.id.herhaircolorcheck9);
        herhaircolorcheck10 = findViewById(R.id.herhaircolorcheck10);
        herhaircolorcheck11 = findViewById(R.id.herhaircolorcheck11);

        // Holds the string the close handler saved, such as "Black, Grey", or "" when nothing has
        // been saved yet.
        String haircolor = sp.getString(Constants.aboutherhaircolor,"")+"";

        // Splitting on "," keeps the space after each comma, so "Black, Grey" gives the items
        // "Black" and " Grey", and the list prints as [Black,  Grey].
        List<String> items = new ArrayList<>(Arrays.asList(haircolor.split(",")));
        // Each test matches the whole printed list and passes when the label appears with a word
        // break on each side; matching is case-sensitive, so "Blonde" is not found inside "Dark
        // blonde". An empty saved string prints as [] and ticks nothing.
        if(items.toString().matches("\\[.*\\b" + "Black"+ "\\b.*]"))
        {
            herhaircolorcheck1.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Blonde"+ "\\b.*]"))
        {
            herhaircolorcheck2.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Dark blonde"+ "\\b.*]"))
        {
            herhaircolorcheck3.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Light brown"+ "\\b.*]"))
        {
            herhaircolorcheck4.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Dark brown"+ "\\b.*]"))
        {
            herhaircolorcheck5.setChecked(true);
        }

        // The slash and spaces are plain characters in a regex, so this label is matched exactly
        // as written and must be spelled the same as in getSelectedItems.
        if(items.toString().matches("\\[.*\\b" + "Auburan / Red"+ "\\b.*]"))
        {
            herhaircolorcheck6.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Grey"+ "\\b.*]"))
        {
            herhaircolorcheck7.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Salt and pepper"+ "\\b.*]"))
        {
            herhaircolorcheck8.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Platinum"+ "\\b.*]"))
        {
            herhaircolorcheck9.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Silver"+ "\\b.*]"))
        {
            herhaircolorcheck10.setChecked(true);
        }

        if(items.toString().matches("\\[.*\\b" + "Bald"+ "\\b.*]"))
        {
            herhaircolorcheck11.setChecked(true);
        }

        haircolorimageclose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starting from an empty list means it holds only the current ticks, each label
                // once, in box order.
                her_haircolor_list.clear();
                getSelectedItems();
                // ArrayList prints as [Black, Grey]; stripping the brackets leaves "Black, Grey",
                // or "" when nothing is ticked, which is the form onCreate splits on the next
                // visit.
                sp.edit().putString(Constants.aboutherhaircolor, her_haircolor_list.toString().replace("[", "").replace("]", "")+ "").commit();
                // commit writes synchronously, so the new value is stored before this screen
                // closes.
                onBackPressed();
                finish();
            }
        });

        haircolorcanceltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing, so the stored selection stays as it was when the screen
                // opened.
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Appends the label of each ticked box in box order. The labels must match the strings
     * onCreate searches for, or a saved colour will not be ticked again on return.
     */
    public void getSelectedItems()
    {
        if (herhaircolorcheck1.isChecked())
        {
            her_haircolor_list.add("Black");
        }
        else
        {
            her_haircolor_list.remove("Black");
        }

        if (herhaircolorcheck2.isChecked())
        {
            her_haircolor_list.add("Blonde");
        } else
        {
            her_haircolor_list.remove("Blonde");
        }

        if (herhaircolorcheck3.isChecked())
        {
            her_haircolor_list.add("Dark blonde");
        } else
        {
            her_haircolor_list.remove("Dark blonde");
        }

        if (herhaircolorcheck4.isChecked())
        {
            her_haircolor_list.add("Light brown");
        } else
        {
            her_haircolor_list.remove("Light brown");
        }

        if (herhaircolorcheck5.isChecked())
        {
            her_haircolor_list.add("Dark brown");
        } else
        {
            her_haircolor_list.remove("Dark brown");
        }

        if (herhaircolorcheck6.isChecked())
        {
            her_haircolor_list.add("Auburan / Red");
        } else
        {
            her_haircolor_list.remove("Auburan / Red");
        }

        if (herhaircolorcheck7.isChecked())
        {
            her_haircolor_list.add("Grey");
        } else
        {
            her_haircolor_list.remove("Grey");
        }

        if (herhaircolorcheck8.isChecked())
        {
            her_haircolor_list.add("Salt and pepper");
        } else
        {
            her_haircolor_list.remove("Salt and pepper");
        }

        if (herhaircolorcheck9.isChecked())
        {
            her_haircolor_list.add("Platinum");
        } else
        {
            her_haircolor_list.remove("Platinum");
        }

        if (herhaircolorcheck10.isChecked())
        {
            her_haircolor_list.add("Silver");
        } else
        {
            her_haircolor_list.remove("Silver");
        }

        if (herhaircolorcheck11.isChecked())
        {
            her_haircolor_list.add("Bald");
        } else
        {
            her_haircolor_list.remove("Bald");
        }
    }
}
