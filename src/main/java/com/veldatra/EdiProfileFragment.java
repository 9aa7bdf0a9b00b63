/*
 * Hosts a three-page swipe view inside a fragment, with a tab strip kept in step with the pager.
 * onCreateView builds the pager adapter on the child fragment manager and links the pager and the
 * tab layout to each other. It then reads an optional "pos" argument to choose the starting page.
 * The adapter creates each page fragment by position when the pager asks for it.
 */
package com.veldatra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.veldatra.Constant.Constants;

public class EdiProfileFragment extends Fragment {
    SharedPreferences sp;

    TabItem tabItem3;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Makes the status bar transparent, lets the window draw behind it and uses header_back as the
     * window background; setStatusBarColor needs API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void backGroundColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        window.setBackgroundDrawableResource(R.drawable.header_back);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edi_profile, container, false);
        sp = getActivity().getSharedPreferences(Constants.pref, Context.MODE_PRIVATE);
        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());


        // Set up the ViewPager with the sections adapter.
        mViewPager = rootView.findViewById(R.id.containerprofile);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = rootView.findViewById(R.id.tabsprofile);
        tabItem3 = rootView.findViewById(R.id.tabItem3);
        // The two listeners link both ways: swiping the pager moves the tab indicator, and tapping
        // a tab moves the pager. Without either one, the tabs and pages drift apart.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        Bundle retrieve = getArguments();
        // Only "0" and "1" change the page. A missing bundle, a missing key, "2" or any other text
        // leaves the pager on its default first page, so the third page cannot be chosen this way.
        if(retrieve != null)
        {
            String pos = retrieve.getString("pos");
            if("0".equalsIgnoreCase(pos))
            {
                mViewPager.setCurrentItem(0);
            }
            else if("1".equalsIgnoreCase(pos))
            {
                mViewPager.setCurrentItem(1);
            }
        }

        return rootView;
    }

    /**
     * Built with the child fragment manager from onCreateView, so the page fragments are managed
     * by this fragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment yet for a position. Because
         * getCount returns 3, the pager asks only for positions 0 to 2 and the null branch is not
         * reached.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    return new AboutMeFragment();
                case 1:
                    return new AboutHerFragment();
                case 2:
                    return new InDetailEditProfileFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }
}
