/*
 * Shows the notification settings screen as a fragment. Its text view and its done image both open
 * a fresh SettingsFragment. They do this through backtoFragment, which swaps the fragment in
 * frame_container and records the change on the back stack.
 */
package com.veldatra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationSettingFragment extends Fragment {

    TextView txtsettingnoti;
    ImageView imagedonetextnoti;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public NotificationSettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_notification_setting, container, false);

        txtsettingnoti = rootView.findViewById(R.id.txtsettingnoti);
        imagedonetextnoti = rootView.findViewById(R.id.imagedonetextnoti);

        // This listener and the one on the done image do the same thing: each builds a new
        // SettingsFragment and hands it to backtoFragment.
        txtsettingnoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new SettingsFragment();
                backtoFragment(fragment);
            }
        });

        imagedonetextnoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new SettingsFragment();
                backtoFragment(fragment);
            }
        });

        return rootView;
    }

    /**
     * Replaces whatever fragment fills R.id.frame_container in the host activity, so that layout
     * must contain that id. A null argument does nothing.
     */
    public void backtoFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragment != null)
        {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            // With a null back-stack name, pressing Back reverses this replace and returns to the
            // notification settings fragment.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
