/*
 * Drives a discovery list whose rows are inflated from the layout resource given to the
 * constructor. Binding sets only click listeners on each row. No data from the BeanDiscovery items
 * is written into the views, and getItemCount follows the list's size. Tapping a row's main layout
 * swaps the fragment in frame_container for a PersonalProfileFragment. That fragment is one
 * instance, created with the adapter and shared by every row and every tap, so each tap shows the
 * same object.
 */
package com.veldatra.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatra.BeanClasses.BeanDiscovery;
import com.veldatra.PersonalProfileFragment;
import com.veldatra.R;

import java.util.ArrayList;

public class DiscoveyAdapter extends RecyclerView.Adapter<DiscoveyAdapter.MyViewHolder> {
    LayoutInflater inflater;
    boolean is_like;
    int liketemp;
    /**
     * This instance is created once per adapter and reused by all rows.
     */
    PersonalProfileFragment personalProfileFragment = new PersonalProfileFragment();
    private final ArrayList<BeanDiscovery> lists;
    private final Context context;
    private final int resource;

    public DiscoveyAdapter(Context context, int resource, ArrayList<BeanDiscovery> lists) {
        this.context = context;
        this.resource = resource;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(resource, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DiscoveyAdapter.MyViewHolder holder, final int position) {
        holder.rawimglike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The row view's context must be an AppCompatActivity for the cast below to succeed.
        // commit schedules the replacement rather than running it at once.
        holder.discoverylinearmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity)v.getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,personalProfileFragment).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView rawprofileimage;
        TextView rawpersonname;
        ImageView rawchoiceimg;
        TextView rawcount;
        ImageView rawimglike;
        LinearLayout discoverylinearmain;

        public MyViewHolder(View view) {
            super(view);
            rawprofileimage = view.findViewById(R.id.rawprofileimage);
            rawpersonname = view.findViewById(R.id.rawpersonname);
            rawchoiceimg = view.findViewById(R.id.rawchoiceimg);
            rawcount = view.findViewById(R.id.rawcount);
            rawimglike = view.findViewById(R.id.rawimglike);
            // The field is filled from the id discoverrowlinearmain, which the row layout must
            // contain.
            discoverylinearmain=view.findViewById(R.id.discoverrowlinearmain);
        }
    }
    /**
     * Returns false when given null and changes nothing. Otherwise it commits a replacement of
     * frame_container and returns true.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            ((AppCompatActivity)context.getApplicationContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }
}
