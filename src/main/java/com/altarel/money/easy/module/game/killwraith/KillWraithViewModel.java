package com.altarel.money.easy.module.game.killwraith;

import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.module.game.ScoreGameViewModel;

public final class KillWraithViewModel extends ScoreGameViewModel {
    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.KILL_WRAITH;
    }
}
