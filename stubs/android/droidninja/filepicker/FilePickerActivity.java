// Stand-in for the droidninja FilePicker library, which no registry serves: lists the JPEG and PNG
// files of the device's Pictures and DCIM folders; the user ticks up to MAX_COUNT and taps Done.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub reads only MAX_COUNT and ignores the THEME and SELECTED_PHOTOS extras, so no
        // box starts ticked, unlike the droidninja library, which shows earlier picks as already
        // selected.
        final int max = getIntent().getIntExtra("MAX_COUNT", 1);
        final ArrayList<String> selected = new ArrayList<>();
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            for (final File f : files == null ? new File[0] : files) {
                if (!f.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    continue;
                }
                final CheckBox box = new CheckBox(this);
                box.setText(f.getName());
                box.setOnCheckedChangeListener((b, checked) -> {
                    if (!checked) {
                        selected.remove(f.getAbsolutePath());
                    } else if (selected.size() < max) {
                        selected.add(f.getAbsolutePath());
                    } else {
                        b.setChecked(false);
                    }
                });
                list.addView(box);
            }
        }
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", selected));
            finish();
        });
        list.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
