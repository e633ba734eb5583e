// Stand-in for PelvoTorCurrency's commands (a sibling plugin that is not part of this project).
package rpcorecurrency;

import java.util.Arrays;

import net.risingworld.api.objects.Player;

public class CurrencyCommands {
    public void playerCommand(Player player, String[] cmd) {
        System.out.println("[PelvoTorCurrency] playerCommand " + player.getName() + " " + Arrays.toString(cmd));
    }

    public void adminCommand(Player player, String[] cmd) {
        System.out.println("[PelvoTorCurrency] adminCommand " + player.getName() + " " + Arrays.toString(cmd));
    }
}
