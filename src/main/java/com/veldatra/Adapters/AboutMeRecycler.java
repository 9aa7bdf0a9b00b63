/*
 * Shows each profile entry in a RecyclerView row as an image and a description. The inflater is
 * created once in the constructor. onCreateViewHolder inflates the layout resource given to the
 * constructor, and the holder looks up its image and text views. onBindViewHolder fills those
 * views from the list entry at the bound position. The list is kept by reference and not copied,
 * so getItemCount follows its current size.
 */
package com.veldatra.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veldatra.BeanClasses.BeanPersonalProfileDiscovery;
import com.veldatra.R;

import java.util.ArrayList;

public class AboutMeRecycler extends RecyclerView.Adapter<AboutMeRecycler.MyViewHolder> {
    LayoutInflater inflater;
    private final ArrayList<BeanPersonalProfileDiscovery> lists;
    private final Context context;
    private final int resource;

    public AboutMeRecycler(Context context, int resource, ArrayList<BeanPersonalProfileDiscovery> lists) {
        this.context = context;
        this.resource = resource;
        this.lists = lists;
        try {
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(resource, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(AboutMeRecycler.MyViewHolder holder, int position) {
        // The image address goes to Picasso unchanged. The placeholder shows while the image
        // loads.
        String imageurl = lists.get(position).getImage();
        Picasso.with(context).load(imageurl).placeholder(R.drawable.male_placeholder).into(holder.rawimageabout);
        holder.rawtxtabout.setText(lists.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView rawimageabout;
        TextView rawtxtabout;
        LinearLayout discoverylinearmain;

        public MyViewHolder(View view) {
            super(view);
            // The inflated layout must contain the ids rawimageabout and rawtxtabout. If either is
            // missing, its field is null and binding fails on it.
            rawimageabout = view.findViewById(R.id.rawimageabout);
            rawtxtabout = view.findViewById(R.id.rawtxtabout);
        }
    }
}
