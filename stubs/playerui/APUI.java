// Stand-in for PelvoTorAreaProtection's area menu (a sibling plugin that is not part of this project).
package playerui;

import net.risingworld.api.objects.Player;

public class APUI {
    private final Player player;

    public APUI(Player player) {
        this.player = player;
    }

    public void showAreasMenu() {
        System.out.println("[PelvoTorAreaProtection] showAreasMenu " + player.getName());
    }

    public void hideAreasMenu() {
        System.out.println("[PelvoTorAreaProtection] hideAreasMenu " + player.getName());
    }
}
