// Stand-in for Facebook Audience Network's AdIconView (a remote ad service): where a native ad's icon would show.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdIconView extends RelativeLayout {

    public AdIconView(Context context) {
        super(context);
    }
}
