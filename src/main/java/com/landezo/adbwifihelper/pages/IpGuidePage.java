package com.landezo.adbwifihelper.pages;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landezo.adbwifihelper.MainActivity;
import com.landezo.adbwifihelper.R;

public class IpGuidePage extends GuidePage {
    public IpGuidePage(Context context, ViewGroup container, int layoutID){
        super(context, container);
        //Assign the Layout ID
        this.layoutId = layoutID;
        //Inflate
        inflateView();
        //Obtain the Shell TextView to change log
        TextView shell = view.findViewById(R.id.ipTextViewShell);
        // A layout without this TextView is left unchanged.
        if(shell == null) return;
        //Obtain the IP address set in MainActivity
        String IPAddress = ((MainActivity) context).ipAddress;
        //Set the connect commands
        shell.setText("> adb tcpip 5555\n> adb connect " + IPAddress + "\n");
    }
}
