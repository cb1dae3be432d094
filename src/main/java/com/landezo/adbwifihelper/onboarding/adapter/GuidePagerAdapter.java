package com.landezo.adbwifihelper.onboarding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.landezo.adbwifihelper.R;
import com.landezo.adbwifihelper.pages.DefaultGuidePage;
import com.landezo.adbwifihelper.pages.GuidePage;
import com.landezo.adbwifihelper.pages.IpGuidePage;
import com.landezo.adbwifihelper.pages.ShellGuidePage;

/**
 * Pager for two guides: pageType 1 has four pages and pageType 2 has three. Each page's View is
 * inflated and added to the container by the GuidePage constructors.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private Context context = null;
    private int pageType = 1;
    // CONSTRUCTOR
    public GuidePagerAdapter(Context pContext, int pageType) {
        this.context = pContext;
        this.pageType = pageType;
    }
    //Get Count
    @Override
    public int getCount() {
        //Pager Type? 1- Getting Started | 2- Disconnect
        if(pageType == 1) return 4; //Getting Started
        else if(pageType == 2) return 3; //Disconnect
        //Any other integer is a bug, return void count
        else return 0;
    }
    //Is view from Object
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page View itself as the key, so identity comparison is
        // enough.
        return view == object;

    }
    //Instantiate Item
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //Define Layout ID according the pageType and position
        //Getting Started Layout ID's
        int layoutID = -1;
        // Positions stay below getCount, so every requested position matches a case. Any pageType
        // other than 1 takes the disconnect layouts here, but getCount gives 0 for those types, so
        // no page is requested.
        if (pageType == 1) {
            switch (position) {
                case 0:
                    layoutID = R.layout.guia1_0;
                    break;
                case 1:
                    layoutID = R.layout.guia1_1;
                    break;
                case 2:
                    layoutID = R.layout.guia1_2;
                    break;
                case 3:
                    layoutID = R.layout.guia1_3;
                    break;
            }
        }
        //Disconnect Layout ID's
        else {
            switch (position) {
                case 0:
                    layoutID = R.layout.guia2_0;
                    break;
                case 1:
                    layoutID = R.layout.guia2_1;
                    break;
                case 2:
                    layoutID = R.layout.guia2_2;
                    break;
            }
        }
        // Position 2 of each guide fills in adb commands using the current IP. All other pages
        // show their layout unchanged.
        GuidePage guidePage = null;
        //SET THE SAME LAYOUT, BUT THE 3RD PAGE OF EACH GUIDE SHOWS THE ADB COMMANDS FOR THE IP
        if(pageType == 1 && position == 2){
            //Getting started, 3rd page: show the connect commands
            guidePage = new IpGuidePage(context, container, layoutID);
        }
        else if(pageType == 2 && position == 2){
            //Disconnect, 3rd page: show the disconnect commands
            guidePage = new ShellGuidePage(context, container, layoutID);
        }
        else{
            //Enable Normal Getting  Started layout page
            //Enable Normal Disconnect layout page
            guidePage = new DefaultGuidePage(context, container, layoutID);
        }
        //Return the view
        return guidePage.getView();
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem. Removing it undoes the addView done
        // in GuidePage.inflateView.
        container.removeView((View) object);
    }
}
