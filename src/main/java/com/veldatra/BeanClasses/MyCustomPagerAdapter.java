/*
 * Supplies a ViewPager with one page per image address in the list. instantiateItem inflates the
 * viewpager layout and replaces spaces in the address. If the address parses as a URL, Picasso
 * loads it into the page image with a gray placeholder. The page is then added to the container
 * and returned as its own key, which isViewFromObject matches by identity. destroyItem removes
 * that same view again.
 */
package com.veldatra.BeanClasses;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.veldatra.R;
import com.veldatra.ShowIndividualImageActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MyCustomPagerAdapter extends PagerAdapter {
    String size;
    Activity mActivity;
    ArrayList<String> categoryArrayGrid;
    LayoutInflater inflater;

    public MyCustomPagerAdapter(ShowIndividualImageActivity mActivity1, ArrayList<String> categoryArrayGrid) {
        mActivity = mActivity1;
        this.categoryArrayGrid = categoryArrayGrid;
        try {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return categoryArrayGrid.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a page and its key match
        // only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView;
        itemView = inflater.inflate(R.layout.viewpager, container, false);
        ImageView imageView = itemView.findViewById(R.id.viewPagerimage);

        String imageUrl = categoryArrayGrid.get(position);
        size = categoryArrayGrid.get(position);
        System.out.print("data" + size);
        try {
            // replaceAll treats " " as a regex matching one space, so "a b.jpg" becomes
            // "a%20b.jpg". No other character is escaped.
            imageUrl = imageUrl.replaceAll(" ", "%20");
            // A MalformedURLException skips the Picasso call. The page is still added, showing no
            // placeholder and no image.
            URL url = new URL(imageUrl);
            Picasso.with(mActivity)
                    .load("" + url)
                    .placeholder(R.drawable.img_gray)
                    .into(imageView);

        } catch (MalformedURLException e) {
            e.printStackTrace();

        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of R.layout.viewpager must be a LinearLayout, or this cast throws
        // ClassCastException.
        container.removeView((LinearLayout) object);
        size = categoryArrayGrid.get(position);
    }
}
