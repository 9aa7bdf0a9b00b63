/*
 * Shows the text-alert settings page inside the host's frame container. Both the settings label
 * and the done image swap in a fresh SettingsFragment.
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

public class TextAlertsFragment extends Fragment {
    TextView txtsettingalert;
    ImageView imagedonetextalert;

    public TextAlertsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_text_alerts, container, false);
        txtsettingalert = view.findViewById(R.id.txtsettingalert);
        imagedonetextalert = view.findViewById(R.id.imagedonetextalert);


        // Both controls do the same thing; each builds a new SettingsFragment rather than reusing
        // an existing one.
        txtsettingalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtoFragment(new SettingsFragment());
            }
        });

        imagedonetextalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtoFragment(new SettingsFragment());
            }
        });


        return view;
    }



    /**
     * Replaces whatever is in frame_container. Adding the transaction to the back stack means Back
     * restores this fragment. A null fragment leaves the view unchanged.
     */
    public void backtoFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

}
