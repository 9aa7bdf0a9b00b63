/*
 * Backs an expandable list whose parent rows show a BeanItems name and whose child rows show a
 * BeanSubItems name. The create hooks inflate one layout per row kind and wrap it in the matching
 * holder, and the bind hooks copy the name into that holder's text view. Tapping a child opens a
 * screen chosen by exact text match of the child's name. Parent holders keep an arrow image in
 * step with expansion: a direct rotation when the state is set, and a short spin animation when it
 * is toggled.
 */
package com.veldatra;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemsParentAdapter extends ExpandableRecyclerAdapter<ItemsParentAdapter.ParentItemViewHolder, ItemsParentAdapter.ChildItemViewHolder> {

    /**
     * Built once from the constructor's context and shared by both create hooks, so inflation uses
     * that context's theme.
     */
    private LayoutInflater mInflator;
    /**
     * Only used to start activities from child taps; startActivity from a non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK, which these intents do not set.
     */
    private final Context context;

    public ItemsParentAdapter(Context context, ArrayList<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        this.context = context;
        mInflator = LayoutInflater.from(context);

    }
    @Override
    public ParentItemViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself; true would add
        // it to the parent now and return the parent instead of the row.
        View parentView = mInflator.inflate(R.layout.raw_aboutme_item, parentViewGroup, false);
        return new ParentItemViewHolder(parentView);
    }

    @Override
    public ChildItemViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View childView = mInflator.inflate(R.layout.raw_aboutme_child_item, childViewGroup, false);
        return new ChildItemViewHolder(childView);
    }

    @Override
    public void onBindParentViewHolder(ParentItemViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        // Every parent item must be a BeanItems; any other ParentListItem throws
        // ClassCastException here.
        BeanItems beanItems = (BeanItems) parentListItem;
        parentViewHolder.txtRawItem.setText(beanItems.getName());
    }

    @Override
    public void onBindChildViewHolder(ChildItemViewHolder childViewHolder, int position, Object childListItem) {
        // Every child item must be a BeanSubItems; it is final so the click listener below can
        // capture it.
        final BeanSubItems beanItems = (BeanSubItems)childListItem;
        childViewHolder.txtRawChildItem.setText(beanItems.getName());
        // A new listener is set on every bind, replacing the one from the view's previous use, so
        // a recycled row always routes to its current item.
        childViewHolder.txtRawChildItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing depends on the displayed name equalling these literals exactly,
                // including case and punctuation, so changing a label in the data silently breaks
                // its screen; a name matching none does nothing on tap.
                if (beanItems.getName().equals("What is your relationship status?")) {
                    Intent intent = new Intent(context, AboutMeRelationshipStatus.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("What is your gender?")) {
                    Intent intent = new Intent(context, AboutMeGender.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("What's your age?")) {
                    Intent intent = new Intent(context, AboutMeAge.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("How tall are you?")) {
                    Intent intent = new Intent(context, AboutMeHeight.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("Which best describe your body type?")) {
                    Intent intent = new Intent(context, AboutMeBodytype.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("Which ethnicities best describe you?")) {
                    Intent intent = new Intent(context, AboutMeEthnicities.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("What is your faith?")) {
                    Intent intent = new Intent(context, AboutMeFaith.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("What's your level of education?")) {
                    Intent intent = new Intent(context, AboutMeEducation.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("Do you smoke?")) {
                    Intent intent = new Intent(context, AboutMeSmoke.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("How often do you drink?")) {
                    Intent intent = new Intent(context, AboutMeDrink.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("Do you have any kids?")) {
                    Intent intent = new Intent(context, AboutMeHaveKids.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("Do you want children?")) {
                    Intent intent = new Intent(context, AboutMeWantChildren.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("What's your salary?")) {
                    Intent intent = new Intent(context, AboutMeSalary.class);
                    context.startActivity(intent);
                }
                if (beanItems.getName().equals("What do you do for living?")) {
                    Intent intent = new Intent(context, AboutMeLiving.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    class ParentItemViewHolder extends ParentViewHolder {

        /**
         * Arrow angles in degrees: 0 for collapsed, 180 for expanded.
         */
        private static final float INITIAL_POSITION = 0.0f;
        private static final float ROTATED_POSITION = 180f;

        private ImageView mArrowExpandImageView;
        private TextView txtRawItem;

        public ParentItemViewHolder(View itemView) {
            super(itemView);
            txtRawItem = itemView.findViewById(R.id.txtRawItem);
            mArrowExpandImageView = itemView.findViewById(R.id.imgRawExpand);
        }

        /**
         * Sets the arrow instantly with no animation, e.g. true gives 180 degrees and false gives
         * 0.
         */
        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);

            if (expanded) {
                mArrowExpandImageView.setRotation(ROTATED_POSITION);
            } else {
                mArrowExpandImageView.setRotation(INITIAL_POSITION);
            }
        }



        /**
         * Spins the arrow about its centre (pivot 0.5, 0.5 of its own size) for 200 ms: true
         * animates 180 to 0, false animates -180 to 0, so the two cases turn in opposite
         * directions.
         */
        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);

            RotateAnimation rotateAnimation;
            if (expanded) {
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Keeps the last animation frame applied after the 200 ms instead of snapping back to
            // the view's own rotation.
            rotateAnimation.setFillAfter(true);
            mArrowExpandImageView.startAnimation(rotateAnimation);
        }
    }


    class ChildItemViewHolder extends ChildViewHolder {
        /**
         * Package-private so onBindChildViewHolder can set its text and click listener directly.
         */
        TextView txtRawChildItem;

        public ChildItemViewHolder(View itemView) {
            super(itemView);
            txtRawChildItem = itemView.findViewById(R.id.txtRawChildItem);
        }
    }
}
