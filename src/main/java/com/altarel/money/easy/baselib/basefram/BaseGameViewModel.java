/*
 * Builds two game commands and hands them to the sender at App.instance. The state command wraps a
 * Version that carries major 4 and the name of the game type the subclass returns. The quit
 * command wraps a Location whose city is set from a decoded string.
 */
package com.altarel.money.easy.baselib.basefram;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Version;

/**
 * 游戏viewModel基类，子类需要实现getCommandType方法
 */
public abstract class BaseGameViewModel extends BaseNetApiViewModel {

    /**
     * Each subclass names its game here, and sendStateCommand copies that name into the Version
     * payload.
     */
    public abstract AdPlacements.GameType getCommandType();

    public final void sendStateCommand() {
        App.Companion app = App.instance;
        Envelope<Version> stateCommand = new Envelope<>();
        stateCommand.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Version v = new Version();
        // The major is fixed at 4 for every game type. Only the name set below differs between
        // games.
        v.setMajor(4);
        v.setName(getCommandType().getName());
        stateCommand.setPayload(v);
        app.send(stateCommand);
    }

    public final void sendQuitCommand() {
        App.Companion app = App.instance;
        Envelope<Location> quitCommand = new Envelope<>();
        quitCommand.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Location l = new Location();
        // Unlike the state command, this payload does not carry the game type.
        l.setCity(XorStringDecoder.xorDecode(new byte[]{}));
        quitCommand.setPayload(l);
        app.send(quitCommand);
    }

}
