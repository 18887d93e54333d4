package com.altarel.money.easy.module.game.rotationcard;

import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.module.game.ScoreGameViewModel;

public final class RotationCardViewModel extends ScoreGameViewModel {
    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.ROTATION_CARD;
    }
}
