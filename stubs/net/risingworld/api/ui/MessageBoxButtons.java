// Stand-in for the Rising World server API (net.risingworld.api): the buttons of a message box.
package net.risingworld.api.ui;

public enum MessageBoxButtons {
    Yes_No
}
