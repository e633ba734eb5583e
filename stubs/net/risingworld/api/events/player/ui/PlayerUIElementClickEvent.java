// Stand-in for the Rising World server API (net.risingworld.api): a player has clicked a UI element.
package net.risingworld.api.events.player.ui;

import net.risingworld.api.events.player.PlayerEvent;
import net.risingworld.api.objects.Player;

public class PlayerUIElementClickEvent extends PlayerEvent {
    public PlayerUIElementClickEvent(Player player) {
        super(player);
    }
}
