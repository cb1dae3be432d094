package com.landezo.adbwifihelper.pages;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landezo.adbwifihelper.MainActivity;
import com.landezo.adbwifihelper.R;

public class ShellGuidePage extends GuidePage {
    /**
     * The context must be a MainActivity, because it is cast to read ipAddress.
     */
    public ShellGuidePage(Context context, ViewGroup container, int layoutID){
        super(context, container);
        //Assign the Layout ID
        this.layoutId = layoutID;
        //Inflate
        inflateView();
        //Obtain the Shell TextView to change log
        TextView shell = view.findViewById(R.id.consoleTextViewShell);
        // A layout without the console TextView is left as inflated, with no text set.
        if(shell == null) return;
        //Obtain the IP address set in MainActivity
        String IPAddress = ((MainActivity) context).ipAddress;
        //Set the disconnect commands
        shell.setText("> adb disconnect " + IPAddress + "\n> adb usb\n");
    }
}
