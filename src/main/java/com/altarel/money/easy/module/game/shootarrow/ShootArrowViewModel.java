package com.altarel.money.easy.module.game.shootarrow;

import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.module.game.ScoreGameViewModel;

public final class ShootArrowViewModel extends ScoreGameViewModel {
    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.SHOOT_ARROW;
    }
}
