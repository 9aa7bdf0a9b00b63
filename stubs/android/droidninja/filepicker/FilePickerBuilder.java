// Stand-in for the droidninja FilePicker library, which no registry serves: opens FilePickerActivity,
// which answers the chosen photos' paths as the string list "SELECTED_PHOTOS".
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    private final Intent intent = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        intent.putExtra("MAX_COUNT", maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selected) {
        intent.putStringArrayListExtra("SELECTED_PHOTOS", selected);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        intent.putExtra("THEME", theme);
        return this;
    }

    public void pickPhoto(Activity activity) {
        intent.setClass(activity, FilePickerActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}
