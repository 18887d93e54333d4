/*
 * Runs the settings screen: it shows the signed-in account's name and avatar or a login prompt,
 * flips two boolean preferences for reminders and sound, shows a badge picked from the first label
 * of the account report, and offers an invitation-code dialog only while the report's legend count
 * is zero. Every view is looked up through findCachedView, so the handlers and showUserInfo all
 * work on the same cached instances. initViews wires all listeners once, onStart refreshes the
 * account area each time the screen becomes visible, and logOut refreshes it again right after
 * signing out. When the screen is destroyed, the first ready ad among the default reward names is
 * shown.
 */
package com.altarel.money.easy.module.setting;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.XorStringDecoder;
import com.google.firebase.auth.FirebaseAuth;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.util.ImageLoader;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.InvitationCodeDialog;
import com.altarel.money.easy.model.Contact;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.fyber.FyBerActivity;
import com.altarel.money.easy.module.getcoinhistory.GetCoinHistoryActivity;
import com.altarel.money.easy.module.login.LoginActivity;
import com.altarel.money.easy.module.redeemhistory.RedeemHistoryActivity;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.PrefsUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingActivity extends BaseActivity<SettingViewModel> {
   /**
    * Maps a layout id (boxed Integer) to its View; stays null until the first findCachedView call
    * creates it.
    */
   private HashMap viewsById;

   private final void openFeedback(View it) {
      AppUtils.sendFeedback((Activity) this);
   }

   /**
    * Static bridge called by the feedback click listener in initViews; it forwards to the private
    * handler so the listener needs no access to private members.
    */
   public static final void onFeedbackClick(SettingActivity activity, View view) {
      activity.openFeedback(view);
   }

   private final void openRateUs(View it) {
      // The target string is decoded on every click, not stored, and passed with this activity as
      // the Context.
      AppUtils.openMarketOrWeb((Context) this, XorStringDecoder.xorDecode(new byte[]{}));
   }

   public static final void onRateUsClick(SettingActivity activity, View view) {
      activity.openRateUs(view);
   }

   private final void openLogin(View it) {
      FontTextView logOutView = (FontTextView) this.findCachedView(R.id.settingLogOutTv);
      // 0 is View.VISIBLE, so the login screen opens only while the log-out view is hidden;
      // showUserInfo keeps that view visible exactly when an account is present, so a tap on the
      // avatar or name while signed in does nothing.
      if (logOutView.getVisibility() != 0) {
         AppUtils.launchActivity(this, LoginActivity.class);
      }

   }

   public static final void onLogOutClick(SettingActivity activity, View view) {
      activity.logOut(view);
   }

   /**
    * Hides the tapped log-out view before signing out, so openLogin responds at once even before
    * showUserInfo runs.
    */
   private final void logOut(View it) {
      it.setVisibility(View.GONE);
      FirebaseAuth.getInstance().signOut();
      // Re-reads the now signed-out user so the default avatar and login text replace the old
      // account details.
      this.showUserInfo();
   }

   public static final void onUserClick(SettingActivity activity, View view) {
      activity.openLogin(view);
   }

   private final void showUserInfo() {
      LoginActivity.Companion companion = LoginActivity.Companion;
      FirebaseAuth auth = FirebaseAuth.getInstance();
      // The current user (possibly null) is turned into a Contact with the second argument left to
      // its default; a null result is handled as signed out.
      Contact user = LoginActivity.Companion.buildUserInfo$default(companion, auth.getCurrentUser(), null, 2, null);
      if (user != null) {
         FontTextView logOutView = (FontTextView) this.findCachedView(R.id.settingLogOutTv);
         logOutView.setVisibility(View.VISIBLE);
         FontTextView userNameView = (FontTextView) this.findCachedView(R.id.settingUserNameTv);
         // The displayed name comes from getCity() and the avatar source from getPhone(), which is
         // loaded cropped to a circle.
         userNameView.setText((CharSequence) user.getCity());
         ImageView headView = (ImageView) this.findCachedView(R.id.settingHeadIv);
         ImageLoader.loadCircle(headView, user.getPhone());
      } else {
         // Signed-out state: hides log-out, restores the default avatar and shows the login
         // string, which also re-enables openLogin.
         FontTextView logOutView = (FontTextView) this.findCachedView(R.id.settingLogOutTv);
         logOutView.setVisibility(View.GONE);
         ((ImageView) this.findCachedView(R.id.settingHeadIv)).setImageResource(R.drawable.img_avatar_default);
         FontTextView userNameView = (FontTextView) this.findCachedView(R.id.settingUserNameTv);
         userNameView.setText((CharSequence) this.getString(R.string.login));
      }

   }

   /**
    * Returns the view for an id, calling findViewById only on a cache miss. A null result is
    * stored too, but a stored null still reads as a miss, so the lookup repeats on the next call
    * for that id.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewsById == null) {
         this.viewsById = new HashMap();
      }

      View view = (View) this.viewsById.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewsById.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      // Layout resource whose views findCachedView resolves.
      return R.layout.activity_setting;
   }

   /**
    * Wires every click handler and sets the initial preference texts, badge and invitation-code
    * entry; the head image and the name text both route to onUserClick.
    */
   @Override
   public void initViews() {
      ((FontTextView) this.findCachedView(R.id.settingFeedbackTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity activity = SettingActivity.this;
            SettingActivity.onFeedbackClick(activity, view);
         }
      }));
      ((FontTextView) this.findCachedView(R.id.settingRateUsTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity activity = SettingActivity.this;
            SettingActivity.onRateUsClick(activity, view);
         }
      }));
      ((FontTextView) this.findCachedView(R.id.settingLogOutTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity activity = SettingActivity.this;
            SettingActivity.onLogOutClick(activity, view);
         }
      }));
      ((ImageView) this.findCachedView(R.id.settingHeadIv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity activity = SettingActivity.this;
            SettingActivity.onUserClick(activity, view);
         }
      }));
      ((FontTextView) this.findCachedView(R.id.settingUserNameTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity activity = SettingActivity.this;
            SettingActivity.onUserClick(activity, view);
         }
      }));
      ((ClickScaleImageView) this.findCachedView(R.id.clickFinishView)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingActivity.this.exitPage();
         }
      }));
      ((ClickScaleImageView) this.findCachedView(R.id.settingBalanceIv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AppUtils.launchActivity(SettingActivity.this, GetCoinHistoryActivity.class);
         }
      }));
      ((ClickScaleImageView) this.findCachedView(R.id.settingMyGiftIv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AppUtils.launchActivity(SettingActivity.this, RedeemHistoryActivity.class);
         }
      }));
      ((FontTextView) this.findCachedView(R.id.settingHowItTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AppUtils.launchActivity(SettingActivity.this, FyBerActivity.class);
         }
      }));
      TextView remindView;
      // An unset preference reads as true, so the reminder text starts in the on state until it is
      // first toggled.
      if (PrefsUtils.getValue(this, XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(true)).booleanValue()) {
         remindView = (TextView) ((FontTextView) this.findCachedView(R.id.settingRemindTv));
         AppUtils.setTextFromResource(remindView, R.string.reward_reminder_hint_on);
      } else {
         remindView = (TextView) ((FontTextView) this.findCachedView(R.id.settingRemindTv));
         AppUtils.setTextFromResource(remindView, R.string.reward_reminder_hint_off);
      }

      ((FontTextView) this.findCachedView(R.id.settingRemindTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Disabled while the stored flag is read, flipped and written, then re-enabled once
            // the text matches the new value. Example: stored true gives remind = true, false is
            // written, and the off hint is shown.
            it.setEnabled(false);
            boolean remind = PrefsUtils.getValue(SettingActivity.this, XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(true)).booleanValue();
            PrefsUtils.putValue(SettingActivity.this, XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(!remind));
            TextView remindText;
            if (!remind) {
               remindText = (TextView) ((FontTextView) SettingActivity.this.findCachedView(R.id.settingRemindTv));
               AppUtils.setTextFromResource(remindText, R.string.reward_reminder_hint_on);
            } else {
               remindText = (TextView) ((FontTextView) SettingActivity.this.findCachedView(R.id.settingRemindTv));
               AppUtils.setTextFromResource(remindText, R.string.reward_reminder_hint_off);
            }

            it.setEnabled(true);
         }
      }));
      TextView soundView;
      if (PrefsUtils.getValue(this, XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(true)).booleanValue()) {
         soundView = (TextView) ((FontTextView) this.findCachedView(R.id.settingSoundTv));
         AppUtils.setTextFromResource(soundView, R.string.reward_sound_hint_on);
      } else {
         soundView = (TextView) ((FontTextView) this.findCachedView(R.id.settingSoundTv));
         AppUtils.setTextFromResource(soundView, R.string.reward_sound_hint_off);
      }

      ((FontTextView) this.findCachedView(R.id.settingSoundTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            it.setEnabled(false);
            // Same read-flip-write as the reminder toggle, defaulting to true; when the new value
            // is on, background music starts, otherwise it is paused.
            boolean sound = PrefsUtils.getValue(SettingActivity.this, XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(true)).booleanValue();
            PrefsUtils.putValue(SettingActivity.this, XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(!sound));
            if (!sound) {
               FontTextView soundText = (FontTextView) SettingActivity.this.findCachedView(R.id.settingSoundTv);
               AppUtils.setTextFromResource((TextView) soundText, R.string.reward_sound_hint_on);
               SoundManager.instance.playBgMusic();
            } else {
               FontTextView soundText = (FontTextView) SettingActivity.this.findCachedView(R.id.settingSoundTv);
               AppUtils.setTextFromResource((TextView) soundText, R.string.reward_sound_hint_off);
               SoundManager.instance.pauseBgMusic();
            }

            it.setEnabled(true);
         }
      }));
      // The badge stays as laid out unless the report info has at least one row, in which case it
      // is made visible and given an image.
      Report.Info info = App2.AccountManager.getReport().getInfo();
      if (info != null) {
         List<Report.Info.Label> rows = info.getRows();
         if (rows != null && rows.size() > 0) {
            ImageView vipTagView = (ImageView) this.findCachedView(R.id.settingVipTagIv);
            vipTagView.setVisibility(0);
            // Badge for the first listed level; anything unrecognised shows the generic one
            chooseBadge: {
               String level = ((Report.Info.Label) rows.get(0)).getText();
               if (level != null) {
                  // The hash only picks a candidate case and equals confirms it; a hash hit whose
                  // equals fails leaves just the switch, not chooseBadge, so it reaches the
                  // generic ic_svip image like any unmatched label.
                  switch (level.hashCode()) {
                  case 107495:
                     if (level.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                        vipTagView.setImageResource(R.drawable.ic_vip_1_small);
                        break chooseBadge;
                     }
                     break;
                  case 107496:
                     if (level.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                        vipTagView.setImageResource(R.drawable.ic_vip_2_small);
                        break chooseBadge;
                     }
                     break;
                  case 107497:
                     if (level.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                        vipTagView.setImageResource(R.drawable.ic_vip_3_small);
                        break chooseBadge;
                     }
                     break;
                  case 107498:
                     if (level.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                        vipTagView.setImageResource(R.drawable.ic_vip_4_small);
                        break chooseBadge;
                     }
                     break;
                  case 107499:
                     if (level.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                        vipTagView.setImageResource(R.drawable.ic_vip_5_small);
                        break chooseBadge;
                     }
                  }

                  // Reached for any non-null label that none of the five comparisons accepted.
                  vipTagView.setImageResource(R.drawable.ic_svip);
               } else {
                  vipTagView.setImageResource(R.drawable.ic_svip);
               }
            }
         }
      }

      // A nonzero legend count hides the code entry; a zero count gives it a dialog listener. With
      // a null legend the entry keeps its layout state with no listener.
      Report.Legend legend = App2.AccountManager.getReport().getLegend();
      if (legend != null) {
         if (legend.getCount() != 0) {
            FontTextView inputCodeView = (FontTextView) this.findCachedView(R.id.settingInputCodeTv);
            inputCodeView.setVisibility(8);
         } else {
            ((FontTextView) this.findCachedView(R.id.settingInputCodeTv)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  InvitationCodeDialog dialog = new InvitationCodeDialog();
                  // The callback receives a Number whose int value becomes the level handed to the
                  // reward dialog.
                  dialog.setResultCallback((Function1) (new Function1() {
                     @Override
                     public Object invoke(Object value) {
                        this.onSelected(((Number) value).intValue());
                        return Unit.INSTANCE;
                     }

                     public final void onSelected(final int level) {
                        // Shows the reward times dialog for the chosen level with the remaining
                        // parameters left at their defaults, then hides the entry so no further
                        // code can be entered on this screen.
                        RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, (BaseActivity) SettingActivity.this, level, null, null, null, 24, null);
                        FontTextView it = (FontTextView) SettingActivity.this.findCachedView(R.id.settingInputCodeTv);
                        it.setVisibility(8);
                     }
                  }));
                  // Shown in this activity; the callback above runs only once the dialog reports a
                  // result.
                  dialog.showIn((FragmentActivity) SettingActivity.this);
               }
            }));
         }
      }

   }

   @Override
   protected void onDestroy() {
      // super.onDestroy() runs first; the ad request then gets a copy of the default names array
      // rather than the array itself.
      super.onDestroy();
      AdManager adManager = AdManager.INSTANCE;
      String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
      AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, names.length), null, null, 6, null);
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Refreshed on every start so that coming back from LoginActivity shows the account that
      // just signed in.
      this.showUserInfo();
   }
}
