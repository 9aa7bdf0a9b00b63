package com.veldatra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a parent row of an ExpandableRecyclerAdapter; a tap on the row expands or collapses its
 * children.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    interface ParentListItemExpandCollapseListener {
        void onParentListItemToggled(int position);
    }

    private boolean mExpanded;
    ParentListItemExpandCollapseListener mParentListItemExpandCollapseListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        if (mParentListItemExpandCollapseListener != null) {
            // The toggle tells the old state, as the row's arrow animates from it.
            onExpansionToggled(mExpanded);
            setExpanded(!mExpanded);
            mParentListItemExpandCollapseListener.onParentListItemToggled(getAdapterPosition());
        }
    }
}
