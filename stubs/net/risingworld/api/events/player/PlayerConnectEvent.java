// Stand-in for the Rising World server API (net.risingworld.api): a player has connected.
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerConnectEvent extends PlayerEvent {
    public PlayerConnectEvent(Player player) {
        super(player);
    }
}
