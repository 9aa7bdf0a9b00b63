/*
 * Binds a list of BeanInterestClass items into a RecyclerView, one row per item, using a row
 * layout passed in by the caller. Each bind sets the interest title and picks its width rule from
 * the widths measured for that row view.
 */
package com.veldatra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.MyViewHolder> {
    /**
     * Row layout id. It must contain views with ids rawinteresttxtname and rawlinear, because
     * MyViewHolder looks both up and onBindViewHolder uses them without null checks.
     */
    private final int resource;
    private final Context context;
    private final ArrayList<BeanInterestClass> list;

    LayoutInflater layoutInflater;

    InterestAdapter(Context context, int resource, ArrayList<BeanInterestClass> objects) {
        this.context = context;
        this.resource = resource;
        this.list = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public InterestAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(resource, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InterestAdapter.MyViewHolder holder, int position) {
        // Measured widths come from this view's last layout pass. A newly inflated holder has not
        // been measured, so both are 0, the test below fails, and the text wraps its content.
        int width = holder.rawinteresttxtname.getMeasuredWidth();
        int total_width = holder.rawlinear.getMeasuredWidth();

        int totalsize = 0;
        for (int i = 0; i < list.size(); i++) {
            int interest_width = holder.rawinteresttxtname.length();
            String interest = list.get(position).getInterest_title();
            int number = interest.length();
            totalsize = totalsize + number;
        }

        // Example: with a 900 px row and 350 px of text, 350 > 300, so the text gets width 0 with
        // weight 1 and fills the row's free space. With 250 px of text it just wraps its content.
        // These params assume the text view sits in a LinearLayout.
        if (width > (total_width / 3)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            holder.rawinteresttxtname.setLayoutParams(params);
            holder.rawinteresttxtname.setText(list.get(position).getInterest_title());
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.rawinteresttxtname.setLayoutParams(params);
            holder.rawinteresttxtname.setText(list.get(position).getInterest_title());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView rawinteresttxtname;
        LinearLayout rawlinear;

        public MyViewHolder(View view) {
            super(view);
            rawinteresttxtname = view.findViewById(R.id.rawinteresttxtname);
            rawlinear = view.findViewById(R.id.rawlinear);
        }
    }


}
