package com.altarel.money.easy.module.welcome;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.module.home.HomeActivity;
import com.altarel.money.easy.util.AppUtils;

/** The launcher: starts the session with the game server and opens Home. */
public final class WelcomeActivity extends BaseActivity<BaseViewModel> {

    private final Controller controller = new Controller();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {
        // The session is started before Home is launched. A failed handshake does not stop the
        // launch, and this screen stays open (the start test sees FAILED).
        App.Companion.getSession().connect(this);
        AppUtils.launchActivity(this, HomeActivity.class);
    }

    public Controller getController() {
        return controller;
    }

    /** Connects again after a network error. */
    public final class Controller {

        public void retry() {
            // Reconnects the same app-wide session, passing this activity again.
            App.Companion.getSession().reconnect(WelcomeActivity.this);
        }
    }
}
