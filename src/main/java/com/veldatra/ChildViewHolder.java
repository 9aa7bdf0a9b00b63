/*
 * Wraps a single row view for a RecyclerView, adding no fields or binding.
 */
package com.veldatra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);

    }

}
