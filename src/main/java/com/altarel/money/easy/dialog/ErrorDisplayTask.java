/*
 * Holds a message and an InvitationCodeDialog, and on run() puts that message into the dialog's
 * error text view.
 */
package com.altarel.money.easy.dialog;

final class ErrorDisplayTask implements Runnable {

    final String message;
    final InvitationCodeDialog dialog;

    ErrorDisplayTask(String message, InvitationCodeDialog dialog) {
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        InvitationCodeDialog.showErrorMessage(this.dialog, this.message);
    }
}
