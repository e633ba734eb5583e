// Stand-in for the Rising World server API (net.risingworld.api): a player has disconnected.
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerDisconnectEvent extends PlayerEvent {
    public PlayerDisconnectEvent(Player player) {
        super(player);
    }
}
