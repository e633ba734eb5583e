// Stand-in for the Rising World server API (net.risingworld.api): the server. Its host side (the
// example and the tests) enables plugins, connects players and delivers events to the listeners.
package net.risingworld.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerDisconnectEvent;
import net.risingworld.api.objects.Player;

public class Server {
    static final List<Listener> listeners = new ArrayList<>();
    static final Map<String, Plugin> plugins = new HashMap<>();
    private static final Map<String, Player> players = new LinkedHashMap<>();

    public static Player getPlayerByUID(String uid) {
        return players.get(uid);
    }

    public static Player[] getAllPlayers() {
        return players.values().toArray(new Player[0]);
    }

    public static String getName() {
        return System.getProperty("risingworld.server", "Rising World Server");
    }

    // Host side: forgets all plugins, listeners and players, as a restart does.
    public static void reset() {
        listeners.clear();
        plugins.clear();
        players.clear();
    }

    // Host side: enables a plugin under its name.
    public static void enablePlugin(String name, Plugin plugin) {
        plugin.name = name;
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public static void connectPlayer(Player player) {
        players.put(player.getUID(), player);
        triggerEvent(new PlayerConnectEvent(player));
    }

    public static void disconnectPlayer(Player player) {
        players.remove(player.getUID());
        triggerEvent(new PlayerDisconnectEvent(player));
    }

    // Host side: hands the event to each @EventMethod of the registered listeners that takes its type.
    public static void triggerEvent(Object event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventMethod.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
