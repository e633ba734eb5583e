package pelvotor;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.risingworld.api.Server;
import net.risingworld.api.objects.Player;

public class Tools {
    private PelvoTor pelvoTor;
    public Tools(PelvoTor pelvoTor) {
        this.pelvoTor = pelvoTor;
    }

    /**
     * Retrieves a list of values from a properties object where keys
     * follow an index pattern like 'key[0]', 'key[1]', etc.
     *
     * @param index      The starting index to check for the keys.
     * @param properties The properties object containing keys and values.
     * @param keyPrefix  The prefix of the key to match.
     * @return A String array of values associated with the keys.
     */
    public String[] getArrayFromIndexedKeys(Integer index, Properties properties, String keyPrefix) {
        // Collection starts at the given index, not at 0. With Item[0] and Item[1] present and
        // index 0, the result is both values. It stops at the first missing index, so Item[0] and
        // Item[2] yield only Item[0]'s value.
        List<String> values = new ArrayList<>();
        String currentKey = keyPrefix + "[" + index + "]";

        // Continue checking keys until no more keys are found
        while (properties.containsKey(currentKey)) {
            values.add(properties.getProperty(currentKey));
            index++;
            currentKey = keyPrefix + "[" + index + "]";
        }

        // If prefix[index] is absent, the result is an empty array rather than null.
        return values.toArray(new String[values.size()]);
    }

    /**
     * Check if a player is online.
     * @param playerID the UID of the player to check.
     * @return true if player is online, false otherwise.
     */
    public Boolean isPlayerOnline(String playerID) {
        boolean isOnline = false;
        // Any non-null result counts as online.
        Player player = Server.getPlayerByUID(playerID);
        if (player != null) {
            isOnline = true;
        }
        return isOnline;
    }

    /**
     * Get a list of all online players that are in the given area.
     * @param areaID the area ID
     * @return ArrayList of Players.
     */
    public ArrayList<Player> getAllPlayersInArea(Long areaID) {
        Player[] players = Server.getAllPlayers();
        ArrayList<Player> playersInArea = new ArrayList<>();
        for (Player player : players) {
            // Players without a UID or outside any area are skipped rather than failing the loop.
            if (player.getUID() != null && player.getCurrentArea() != null) {
                long currentAreaId = player.getCurrentArea().getID();
                // areaID is unboxed for this comparison. A null areaID throws NullPointerException
                // once any player passes the filter above.
                if (currentAreaId == areaID) {
                    playersInArea.add(player);
                }
            }
        }
        return playersInArea;
    }


}
