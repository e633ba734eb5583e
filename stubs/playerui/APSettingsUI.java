// Stand-in for a PelvoTorAreaProtection UI (a sibling plugin that is not part of this project).
package playerui;

public class APSettingsUI {
}
