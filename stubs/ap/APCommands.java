// Stand-in for PelvoTorAreaProtection's commands (a sibling plugin that is not part of this project).
package ap;

import java.util.Arrays;

import net.risingworld.api.objects.Player;

public class APCommands {
    public void playerCommand(Player player, String[] cmd) {
        System.out.println("[PelvoTorAreaProtection] playerCommand " + player.getName() + " " + Arrays.toString(cmd));
    }

    public void adminCommand(Player player, String[] cmd) {
        System.out.println("[PelvoTorAreaProtection] adminCommand " + player.getName() + " " + Arrays.toString(cmd));
    }
}
