// Stand-in for Facebook Audience Network's Ad (a remote ad service): any ad the network loads.
package com.facebook.ads;

public interface Ad {
}
