/*
 * Runnable that parses the given string as a double, truncates it toward zero to an int, and hands
 * that int to the view's setText(int).
 */
package com.altarel.money.easy.module.home;

import com.altarel.money.easy.customview.CoinCountTextView;

final class CoinCountUpdater implements Runnable
{
    final CoinCountTextView view;
    final String value;
    
    @Override
    public final void run() {
        // Parsing as a double first lets fractional text through, so "12.7" becomes 12; text that
        // is not a number throws NumberFormatException when the Runnable runs.
        this.view.setText((int)Double.parseDouble(this.value));
    }
    
    CoinCountUpdater(final CoinCountTextView view, final String value) {
        this.view = view;
        this.value = value;
    }
}
