package com.altarel.money.easy.module.game.hideenemy;

import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.module.game.ScoreGameViewModel;

public final class HideEnemyViewModel extends ScoreGameViewModel {
    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.HIDE_ENEMY;
    }
}
