/*
 * Reads the plugin's display, key and sharing options from a properties file and exposes them as
 * public fields for the rest of the plugin. Loading runs once, from the constructor, so every
 * field is filled before the object is returned. Each value is read with a built-in default where
 * one is given, and is converted to a float, int, boolean, Font, Key or packed colour int. Once
 * all values are read, each one is echoed to the server console. A missing or unreadable file
 * stops construction with an unchecked exception.
 */
package pelvotor;

import static net.risingworld.api.Internals.println;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import net.risingworld.api.ui.style.Font;
import net.risingworld.api.utils.ColorRGBA;
import net.risingworld.api.utils.Key;

public class PelvoTorSettings {
    /**
     * Owner plugin; only its base path is used here, to locate the settings file.
     */
    PelvoTor pelvoTor;
    /**
     * Holds the raw key/value pairs from the last load and stays available after construction.
     */
    Properties properties;
    /**
     * Filled from the comma-separated InteractionKeyList entry; stays empty when that key is
     * absent.
     */
    public ArrayList<Key> interactionKeys;
    public ArrayList<Key> optionKeys;
    public ArrayList<String> adminGroups;
    public boolean adminCanShare;
    public boolean playerCanShare;
    /**
     * Colour codes passed as the second argument to the console println calls below; the general
     * colour is also used for most setting echo lines.
     */
    public int consoleGeneralColor;
    public int consoleWarningColor;
    public int consoleErrorColor;
    public float defaultHeaderFontSize;
    public float defaultTextFontSize;
    public Font defaultHeaderFont;
    public Font defaultTextFont;
    public int defaultHeaderFontColor;
    public int defaultTextFontColor;
    public int defaultBorderColor;
    public float defaultBorderSize;
    public float menuPositionX;
    public float menuPositionY;
    public float menuSizeX;
    public float menuSizeY;
    public String defaultBackgroundImage;
    public String settingsUiIcon;
    /**
     * Comma-separated Required entry, or an empty array when absent, so callers can iterate it
     * without a null check.
     */
    public String[] requiredList;
    public int defaultButtonBackgroundColor;
    public int defaultButtonBorderColor;
    public int defaultButtonFontColor;
    public Font defaultButtonFont;
    public float defaultButtonFontSize;
    public float defaultButtonBorderSize;
    public Font menuFont;
    /**
     * Boxed Float, unlike the other sizes, but loadSettings always assigns it on a successful
     * load, so it is not null afterwards.
     */
    public Float menuFontSize;
    public int menuFontColor;
    /**
     * Defaults to X when InteractionKey is missing.
     */
    public Key interactionKey;
    public Key interactionOptionKey;
    public boolean hideMenuOnExit;
    public boolean hideInfoText;
    /**
     * The three lists must exist before loadSettings runs, because it appends to them rather than
     * creating them; otherwise the add calls would throw NullPointerException.
     */
    public PelvoTorSettings(PelvoTor pelvoTor) {
        this.pelvoTor = pelvoTor;
        interactionKeys = new ArrayList<>();
        optionKeys = new ArrayList<>();
        adminGroups =  new ArrayList<>();
        loadSettings();
    }

    /**
     * The lists are appended to and never cleared, so a second call would duplicate their entries;
     * only the constructor calls this. Parse failures (NumberFormatException, too few colour
     * parts, an unknown Font or Key name) are not caught here and propagate out of the
     * constructor.
     */
    private void loadSettings() {
        properties  = new Properties();
        // The path is the plugin path plus /Settings/PelvoTor.properties, and try-with-resources
        // closes the stream even when parsing below throws.
        try (FileInputStream input = new FileInputStream(pelvoTor.getPath()+"/Settings/PelvoTor.properties")) {
            properties.load(input);
            // Console colours must be plain integers, because Integer.parseInt rejects decimals
            // such as "10.0".
            consoleGeneralColor = Integer.parseInt(properties.getProperty("ConsoleGeneralColor", "10"));
            consoleWarningColor = Integer.parseInt(properties.getProperty("ConsoleWarningColor", "14"));
            consoleErrorColor = Integer.parseInt(properties.getProperty("ConsoleErrorColor", "12"));
            defaultHeaderFontSize = Float.parseFloat(properties.getProperty("DefaultHeaderFontSize", "22"));
            defaultTextFontSize = Float.parseFloat(properties.getProperty("DefaultTextFontSize", "12"));
            defaultHeaderFont = Font.valueOf(properties.getProperty("DefaultHeaderFont", "Default"));
            defaultTextFont = Font.valueOf(properties.getProperty("DefaultTextFont", "Default"));
            // Colours are four comma-separated floats in the order r,g,b,a. For example, "1,0,0,1"
            // splits into four parts and becomes new ColorRGBA(1f,0f,0f,1f), which is packed into
            // one int by toIntRGBA. Fewer than four parts throws ArrayIndexOutOfBoundsException,
            // and parts beyond the fourth are ignored.
            String[] defaultHeaderColor = properties.getProperty("DefaultHeaderFontColor", "1,1,1,1").split(",");
            defaultHeaderFontColor = new ColorRGBA(
            Float.parseFloat(defaultHeaderColor[0]),
            Float.parseFloat(defaultHeaderColor[1]),
            Float.parseFloat(defaultHeaderColor[2]),
            Float.parseFloat(defaultHeaderColor[3])).toIntRGBA();
            String[] defaultTextColor = properties.getProperty("DefaultTextFontColor", "1,1,1,1").split(",");
            defaultTextFontColor = new ColorRGBA(
            Float.parseFloat(defaultTextColor[0]),
            Float.parseFloat(defaultTextColor[1]),
            Float.parseFloat(defaultTextColor[2]),
            Float.parseFloat(defaultTextColor[3])).toIntRGBA();
            String[] defaultBorderColorString = properties.getProperty("DefaultBorderColor","1,1,1,1").split(",");
            defaultBorderColor = new ColorRGBA(
                    Float.parseFloat(defaultBorderColorString[0]),
                    Float.parseFloat(defaultBorderColorString[1]),
                    Float.parseFloat(defaultBorderColorString[2]),
                    Float.parseFloat(defaultBorderColorString[3])).toIntRGBA();
            // Unlike the other colours, the button background defaults to all zeros rather than
            // all ones.
            String[] defaultButtonBackgroundColorString = properties.getProperty("DefaultButtonBackgroundColor","0,0,0,0").split(",");
            defaultButtonBackgroundColor = new ColorRGBA(
                    Float.parseFloat(defaultButtonBackgroundColorString[0]),
                    Float.parseFloat(defaultButtonBackgroundColorString[1]),
                    Float.parseFloat(defaultButtonBackgroundColorString[2]),
                    Float.parseFloat(defaultButtonBackgroundColorString[3])).toIntRGBA();
            String[] defaultButtonBorderColorString = properties.getProperty("DefaultButtonBorderColor","1,1,1,1").split(",");
            defaultButtonBorderColor = new ColorRGBA(
                    Float.parseFloat(defaultButtonBorderColorString[0]),
                    Float.parseFloat(defaultButtonBorderColorString[1]),
                    Float.parseFloat(defaultButtonBorderColorString[2]),
                    Float.parseFloat(defaultButtonBorderColorString[3])).toIntRGBA();
            String[] defaultButtonFontColorString = properties.getProperty("DefaultButtonFontColor","1,1,1,1").split(",");
            defaultButtonFontColor = new ColorRGBA(
                    Float.parseFloat(defaultButtonFontColorString[0]),
                    Float.parseFloat(defaultButtonFontColorString[1]),
                    Float.parseFloat(defaultButtonFontColorString[2]),
                    Float.parseFloat(defaultButtonFontColorString[3])).toIntRGBA();
            defaultButtonFont = Font.valueOf(properties.getProperty("DefaultButtonFont", "Default"));
            defaultButtonFontSize = Float.parseFloat(properties.getProperty("DefaultButtonFontSize", "12"));
            defaultButtonBorderSize = Float.parseFloat(properties.getProperty("DefaultButtonBorderSize", "1"));
            // Menu placement and size are read as raw floats with no range check.
            menuPositionX = Float.parseFloat(properties.getProperty("MenuPositionX", "99.0"));
            menuPositionY = Float.parseFloat(properties.getProperty("MenuPositionY", "35.0"));
            menuSizeX = Float.parseFloat(properties.getProperty("MenuSizeX", "6.0"));
            menuSizeY = Float.parseFloat(properties.getProperty("MenuSizeY", "35.0"));
            menuFont = Font.valueOf(properties.getProperty("MenuFont", "Default"));
            String[] menuFontColorString = properties.getProperty("MenuFontColor","1,1,1,1").split(",");
            menuFontColor = new ColorRGBA(
                    Float.parseFloat(menuFontColorString[0]),
                    Float.parseFloat(menuFontColorString[1]),
                    Float.parseFloat(menuFontColorString[2]),
                    Float.parseFloat(menuFontColorString[3])).toIntRGBA();
            // The default is written as "10.0" but parses the same as "10".
            menuFontSize = Float.parseFloat(properties.getProperty("MenuFontSize","10.0"));
            interactionKey = Key.valueOf(properties.getProperty("InteractionKey", "X"));
            interactionOptionKey = Key.valueOf(properties.getProperty("InteractionOptionKey", "LeftShift"));
            hideMenuOnExit = Boolean.parseBoolean(properties.getProperty("HideMenuOnExit","false"));
            hideInfoText = Boolean.parseBoolean(properties.getProperty("HideInfoText","false"));
            // Splitting on commas does not trim spaces, so a list written as "X, Y" hands " Y" to
            // Key.valueOf. A key that is present but empty splits into one empty string.
            String[] interactionKeyArray = properties.containsKey("InteractionKeyList") ? properties.getProperty("InteractionKeyList").split(",") : new String[0];
            for (String iKey : interactionKeyArray) {
                // Any name that Key.valueOf does not accept aborts the whole load, leaving later
                // settings unset.
                Key key = Key.valueOf(iKey);
                interactionKeys.add(key);
            }
            String[] optionKeyArray = properties.containsKey("OptionKeyList") ? properties.getProperty("OptionKeyList").split(",") : new String[0];
            for (String oKey : optionKeyArray) {
                Key key = Key.valueOf(oKey);
                optionKeys.add(key);
            }
            // Group names are stored as written, including duplicates and surrounding spaces.
            String[] adminGroupsArray = properties.containsKey("AdminGroups") ? properties.getProperty("AdminGroups").split(",") : new String[0];
            for (String group : adminGroupsArray) {
                adminGroups.add(group);
            }
            // These two have no default: a missing key yields null, which Boolean.parseBoolean
            // turns into false. Any text other than a case-insensitive "true" also gives false.
            adminCanShare = Boolean.parseBoolean(properties.getProperty("AdminCanShare"));
            playerCanShare = Boolean.parseBoolean(properties.getProperty("PlayerCanShare"));
            defaultBorderSize = Float.parseFloat(properties.getProperty("DefaultBorderSize", "1.0"));
            // Null when DefaultBackgroundImage is absent, because no default is supplied; the echo
            // line below then prints "null".
            defaultBackgroundImage = properties.getProperty("DefaultBackgroundImage");
            settingsUiIcon = properties.getProperty("SettingsUiIcon","settings.png");
            // A trailing comma adds no entry, because String.split drops trailing empty strings.
            // For example, "a,b," gives [a, b].
            requiredList = properties.containsKey("Required") ? properties.getProperty("Required").split(",") : new String[0];
            // Each console colour line is printed in its own colour, so a bad code is visible
            // straight away on the console.
            println("[PelvoTor] Setting--> Console General Color: " + consoleGeneralColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Console Warning Color: " + consoleWarningColor, consoleWarningColor);
            println("[PelvoTor] Setting--> Console Error Color: " + consoleErrorColor, consoleErrorColor);
            println("[PelvoTor] Setting--> Header Font Size: " + defaultHeaderFontSize, consoleGeneralColor);
            println("[PelvoTor] Setting--> Header Font: " + defaultHeaderFont, consoleGeneralColor);
            println("[PelvoTor] Setting--> Header Color: " + defaultHeaderFontColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Border Color: " + defaultBorderColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Border Size: " + defaultBorderSize, consoleGeneralColor);
            println("[PelvoTor] Setting--> Text Font Size: " + defaultTextFontSize, consoleGeneralColor);
            println("[PelvoTor] Setting--> Text Font: " + defaultTextFont, consoleGeneralColor);
            println("[PelvoTor] Setting--> Text Color: " + defaultTextFontColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Position X: " + menuPositionX, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Position Y: " + menuPositionY, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Size X: " + menuSizeX, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Size Y: " + menuSizeY, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Font: " + menuFont, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Font Color: " + menuFontColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Menu Font Size: " + menuFontSize, consoleGeneralColor);
            println("[PelvoTor] Setting--> Interaction Key: " + interactionKey, consoleGeneralColor);
            println("[PelvoTor] Setting--> Interaction Option Key: " + interactionOptionKey, consoleGeneralColor);
            println("[PelvoTor] Setting--> Hide Menu: " + hideMenuOnExit, consoleGeneralColor);
            println("[PelvoTor] Setting--> Hide Info: " + hideInfoText, consoleGeneralColor);
            println("[PelvoTor] Setting--> Background: " + defaultBackgroundImage, consoleGeneralColor);
            println("[PelvoTor] Setting--> Settings UI Icon: " + settingsUiIcon, consoleGeneralColor);
            // Arrays.toString is needed because plain concatenation would print the array's
            // identity rather than its contents.
            println("[PelvoTor] Setting--> Required Plugins: " + Arrays.toString(requiredList), consoleGeneralColor);
            println("[PelvoTor] Setting--> Button Background Color: " + defaultButtonBackgroundColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Button Border Color: " + defaultButtonBorderColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Button Font Color: " + defaultButtonFontColor, consoleGeneralColor);
            println("[PelvoTor] Setting--> Button Font: " + defaultButtonFont, consoleGeneralColor);
            println("[PelvoTor] Setting--> Button Font Size: " + defaultButtonFontSize, consoleGeneralColor);
            println("[PelvoTor] Setting--> Button Border Size: " + defaultButtonBorderSize, consoleGeneralColor);
            // The lists print through ArrayList.toString, for example [X, LeftShift].
            println("[PelvoTor] Setting--> Interaction Key List: " + interactionKeys, consoleGeneralColor);
            println("[PelvoTor] Setting--> Option Key List: " + optionKeys, consoleGeneralColor);
            println("[PelvoTor] Setting--> Admin Groups: " + adminGroups, consoleGeneralColor);
            println("[PelvoTor] Setting--> Admins Can Share: " + adminCanShare, consoleGeneralColor);
            println("[PelvoTor] Setting--> Player Can Share: " + playerCanShare, consoleGeneralColor);
            println("[PelvoTor] Settings Loaded ", consoleGeneralColor);
        } catch (IOException e) {
            // Wrapping the IOException makes a missing or unreadable file fail construction
            // without forcing callers to declare a checked exception.
            throw new RuntimeException(e);
        }

    }
}
