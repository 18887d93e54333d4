// Stand-in for Facebook Audience Network's MediaView (a remote ad service): where a native ad's media would show.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {

    public MediaView(Context context) {
        super(context);
    }
}
