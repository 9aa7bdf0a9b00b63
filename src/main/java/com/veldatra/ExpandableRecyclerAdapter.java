/*
 * Keeps the rows a RecyclerView shows as two parallel lists: one holds each visible parent or
 * child, the other whether that row is expanded, so index i of both always describes row i. Parent
 * holders get this adapter as their tap listener. A tap calls onParentListItemToggled, which
 * splices the parent's children into or out of both lists and notifies the view. The view then
 * rebinds, copying the stored state back into the holder.
 */
package com.veldatra;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over parents and, under each expanded parent, its children. The visible
 * rows are kept in one flat list; expanding inserts a parent's children after it, collapsing
 * removes them.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ParentListItemExpandCollapseListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<Object> mItemList = new ArrayList<>();
    /**
     * Child rows are always stored as false; only a parent's entry changes.
     */
    private final List<Boolean> mExpanded = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        for (ParentListItem parent : parentItemList) {
            mItemList.add(parent);
            mExpanded.add(parent.isInitiallyExpanded());
            if (parent.isInitiallyExpanded()) {
                for (Object child : parent.getChildItemList()) {
                    mItemList.add(child);
                    mExpanded.add(false);
                }
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH pvh = onCreateParentViewHolder(viewGroup);
            // Without this the holder's taps reach no listener and the row never expands.
            pvh.mParentListItemExpandCollapseListener = this;
            return pvh;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentListItem) {
            PVH pvh = (PVH) holder;
            // Holders are recycled, so the stored state overrides whatever the holder last showed.
            pvh.setExpanded(mExpanded.get(position));
            onBindParentViewHolder(pvh, position, (ParentListItem) item);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentListItem ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public void onParentListItemToggled(int position) {
        // getAdapterPosition gives -1 when the holder is no longer bound to a row.
        if (position < 0 || !(mItemList.get(position) instanceof ParentListItem)) {
            return;
        }
        List<?> children = ((ParentListItem) mItemList.get(position)).getChildItemList();
        // Removing at position + 1 once per child works because each removal shifts the next child
        // up: a parent at 3 with children at 4 and 5 loses row 4 twice. The count comes from the
        // child list now, so it must match what was inserted.
        if (mExpanded.get(position)) {
            mExpanded.set(position, false);
            for (int i = 0; i < children.size(); i++) {
                mItemList.remove(position + 1);
                mExpanded.remove(position + 1);
            }
            // notifyItemChanged rebinds the parent so its holder takes the new state from
            // mExpanded.
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, children.size());
        } else {
            mExpanded.set(position, true);
            mItemList.addAll(position + 1, children);
            for (int i = 0; i < children.size(); i++) {
                mExpanded.add(position + 1, false);
            }
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }
}
