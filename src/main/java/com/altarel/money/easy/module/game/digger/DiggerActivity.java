package com.altarel.money.easy.module.game.digger;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import b.a.h;
import b.c.b.j;
import b.c.b.k;
import b.c_2;
import b.d_2;
import b.e.e_2;

import com.XorStringDecoder;
import com.altarel.money.easy.AccountManager;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.customview.DiggerView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DiggerActivity extends BaseGameActivity<DiggerViewModel> {
    private boolean swapEnabled;
    private Detail.Result.Badges gameState;
    static final e_2[] $$delegatedProperties = {};
    private HashMap viewCache;
    private final c_2 diggerViews$delegate;

    public DiggerActivity() {
        final class DiggerViewsProvider extends k implements b.c.a.a_2 {
            DiggerViewsProvider() {
                super(0);
            }

            @Override
            public Object E_() {
                return createViews();
            }

            public final List<DiggerView> createViews() {
                return h.c(new DiggerView[]{(DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView0),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView1),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView2),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView3),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView4),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView5),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView6),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView7),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView8)});
            }
        }
        diggerViews$delegate = d_2.a((b.c.a.a_2) new DiggerViewsProvider());
    }

    public static final List getDiggerViews(DiggerActivity activity) {
        return activity.getDiggerViewList();
    }

    public static final void setGameState(DiggerActivity activity, Detail.Result.Badges gameState) {
        activity.gameState = gameState;
    }

    public static final void setSwapEnabled(DiggerActivity activity, boolean swapEnabled) {
        activity.swapEnabled = swapEnabled;
    }

    public static final boolean isSwapEnabled(DiggerActivity activity) {
        return activity.swapEnabled;
    }

    private final List<DiggerView> getDiggerViewList() {
        c_2 delegate = this.diggerViews$delegate;
        e_2 property = $$delegatedProperties[0];
        return (List) delegate.a();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return com.altarel.money.easy.R.layout.activity_digger;
    }

    @Override
    public void initViews() {
        final class GameStateObserver extends k implements b.c.a.b_2 {
            GameStateObserver() {
                super(1);
            }

            @Override
            public Object a(Object o) {
                onGameState((Detail.Result.Badges) o);
                return b.n.a;
            }

            public final void onGameState(Detail.Result.Badges badges) {
                j.b(badges, XorStringDecoder.xorDecode(new byte[]{}));
                DiggerActivity.this.hideLoading();
                DiggerActivity.setGameState(DiggerActivity.this, badges);
                for (int i = 0; i < 9; i++) {
                    Object item = badges.getItems().get(i);
                    j.a(item, XorStringDecoder.xorDecode(new byte[]{}));
                    String caption = ((Detail.Result.Badges.Badge) item).getCaption();
                    // Two special captions map to fixed numbers; any other shows the badge's level
                    int textNum;
                    Object badge;
                    if (caption != null) {
                        int hashCode = caption.hashCode();
                        if (hashCode != 849792064) {
                            if (hashCode == 1088399987 && caption.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                                textNum = 0;
                            } else {
                                badge = badges.getItems().get(i);
                                j.a(badge, XorStringDecoder.xorDecode(new byte[]{}));
                                textNum = ((Detail.Result.Badges.Badge) badge).getLevel();
                            }
                        } else if (caption.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                            textNum = -1;
                        } else {
                            badge = badges.getItems().get(i);
                            j.a(badge, XorStringDecoder.xorDecode(new byte[]{}));
                            textNum = ((Detail.Result.Badges.Badge) badge).getLevel();
                        }
                    } else {
                        badge = badges.getItems().get(i);
                        j.a(badge, XorStringDecoder.xorDecode(new byte[]{}));
                        textNum = ((Detail.Result.Badges.Badge) badge).getLevel();
                    }
                    ((DiggerView) DiggerActivity.getDiggerViews(DiggerActivity.this).get(i)).setTextNum(textNum);
                }
                DiggerActivity.setSwapEnabled(DiggerActivity.this, true);
            }
        }
        observe(((DiggerViewModel) this.getViewModel()).getGameLiveData(), (b.c.a.b_2) new GameStateObserver());
    }

    @Override
    public void getContentLayout() {
        Report.Info info = AccountManager.INSTANCE.getReport().getInfo();
        if (info != null) {
            Report.Info.Interval interval = info.getInterval();
            if (interval != null) {
                RatingBar ratingBar = (RatingBar) this.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                j.a(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                ratingBar.setRating((float) interval.getStars());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final DiggerActivity diggerActivity = this;
        super.onCreate(savedInstanceState);
        FontTextView playButton = (FontTextView) this.findCachedView(com.altarel.money.easy.R.id.playBt);
        playButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RatingBar ratingBar = (RatingBar) diggerActivity.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                j.a(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                if (ratingBar.getRating() > 0) {
                    j.a(it, XorStringDecoder.xorDecode(new byte[]{}));
                    it.setVisibility(4);
                    diggerActivity.getViewModel().startGame();
                    diggerActivity.showLoading();
                } else {
                    diggerActivity.showNotEnoughStars();
                }
            }
        }));
        Report.Info info = AccountManager.INSTANCE.getReport().getInfo();
        if (info != null) {
            Report.Info.Interval interval = info.getInterval();
            if (interval != null) {
                RatingBar ratingBar = (RatingBar) this.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                j.a(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                ratingBar.setNumStars(5);
                ratingBar = (RatingBar) this.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                j.a(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                ratingBar.setRating((float) interval.getStars());
            }
        }

        Iterator<DiggerView> iterator = this.getDiggerViewList().iterator();

        while (iterator.hasNext()) {
            DiggerView it = iterator.next();
            it.setOnClickListener((View.OnClickListener) (new ItemClickListener(it, diggerActivity)));
        }
    }
}
