/*
 * Builds a per-player settings page for choosing the interaction and option keys and for toggling
 * two display flags, and fills the player's info panel with two key hint labels. The constructor
 * starts a fixed chain of calls: buildSettingUIButton, buildMenuSettingsPanel, buildSettings,
 * buttons, then buildInfo. Every click handler changes fields on the shared PlayerController,
 * moves key registration on the player from the old key to the new one, refreshes the labels that
 * show the value, and saves the value through pelvoTorDatabase. The handlers read menuLabel and
 * interactLabel, which buildInfo creates last, so they only work once the constructor has
 * returned.
 */
package playerloader;

import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.ui.MessageBoxButtons;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.ui.UIScrollView;
import net.risingworld.api.ui.style.Pivot;
import net.risingworld.api.ui.style.TextAnchor;
import net.risingworld.api.utils.Key;

import pelvotor.PelvoTor;

public class MenuSettingsUI {

    /**
     * Source of the server defaults (pelvoTorSettings: default keys, key choice lists and flags)
     * and of storage (pelvoTorDatabase) for per-player settings.
     */
    private PelvoTor pelvoTor;
    /**
     * Live per-player state that this UI both reads and changes: current keys, flags, the player
     * handle, the info panel, and the fonts, colors and border sizes used for styling.
     */
    private PlayerController playerController;
    /**
     * Built once in buildMenuSettingsPanel and reused; the page button attaches this same instance
     * each time it is clicked.
     */
    public UIElement menuSettingsPanel;
    /**
     * Both labels belong to playerController.infoPanel, not to the settings page. They are
     * assigned in buildInfo, and every key handler and defaultSettings rewrite their text.
     */
    public UILabel menuLabel, interactLabel;
    /**
     * Kept as a field so the key handlers and defaultSettings can rewrite its text after the value
     * changes.
     */
    public UILabel interactionKeyLabel;
    public UILabel optionKeyLabel;
    public UILabel hideMenuLabel, hideInfoLabel;

    /**
     * Builds all UI eagerly, so playerController.playerSettingsUI and playerController.infoPanel
     * must already exist when this runs, or construction throws.
     */
    public MenuSettingsUI(PelvoTor pelvoTor, PlayerController playerController){
        this.pelvoTor = pelvoTor;
        this.playerController = playerController;
        buildSettingUIButton();
    }

    private void buildSettingUIButton(){

        // Clicking clears settingsMenuPanel and then attaches menuSettingsPanel, so only this page
        // is shown there. The field is assigned later in this constructor chain, but it is read
        // only when clicked.
        UILabel menuSettingsButton = new UILabel("Menu/Interaction"){
            @Override
            public void onClick(PlayerUIElementClickEvent evt) {
                playerController.playerSettingsUI.settingsMenuPanel.removeAllChilds();
                playerController.playerSettingsUI.settingsMenuPanel.addChild(menuSettingsPanel);
            }
        };

        menuSettingsButton.style.height.set(50);
        menuSettingsButton.style.marginTop.set(4);
        menuSettingsButton.style.marginLeft.set(4);
        menuSettingsButton.style.marginRight.set(4);
        menuSettingsButton.style.textAlign.set(TextAnchor.MiddleCenter);

        menuSettingsButton.setFont(playerController.buttonFont);
        menuSettingsButton.setFontSize(playerController.buttonFontSize);
        menuSettingsButton.setFontColor(playerController.buttonFontColor);

        menuSettingsButton.setBorderEdgeRadius(10.0f,false);
        menuSettingsButton.setBorder(playerController.buttonBorderSize);
        menuSettingsButton.setBorderColor(playerController.buttonBorderColor);

        menuSettingsButton.setBackgroundColor(playerController.buttonBackgroundColor);


        menuSettingsButton.setVisible(true);
        menuSettingsButton.setClickable(true);

        // Puts the entry button into the shared settings scroll list, next to whatever other
        // entries that list holds.
        playerController.playerSettingsUI.settingsScrollMenuUi.addChild(menuSettingsButton);

        buildMenuSettingsPanel();

    }

    private void buildMenuSettingsPanel(){

        menuSettingsPanel = new UIElement();
        // With relative size 100 by 100, position 50,50 and a MiddleCenter pivot, the panel fills
        // its parent and is centred in it.
        menuSettingsPanel.setSize(100,100,true);
        menuSettingsPanel.setPosition(50,50,true);
        menuSettingsPanel.setPivot(Pivot.MiddleCenter);
        menuSettingsPanel.setVisible(true);

        UILabel menuSettingsPanelLabel = new UILabel("Menu / Interaction Setting's");
        menuSettingsPanelLabel.setSize(5, 10, true);
        menuSettingsPanelLabel.setPosition(50, 8, true);
        menuSettingsPanelLabel.setPivot(Pivot.MiddleCenter);

        menuSettingsPanelLabel.setFont(playerController.headerFont);
        menuSettingsPanelLabel.setFontSize(playerController.headerFontSize);
        menuSettingsPanelLabel.setFontColor(playerController.headerFontColor);

        menuSettingsPanelLabel.setVisible(true);

        menuSettingsPanel.addChild(menuSettingsPanelLabel);

        buildSettings();

    }

    private void buildSettings(){

        // The text uses the Key's string form. Handlers rebuild this same prefix plus the new key,
        // so the format must stay in step with them.
        interactionKeyLabel = new UILabel("Interaction Key: " + playerController.interactionKey);
        interactionKeyLabel.setSize(5, 10, true);
        interactionKeyLabel.setPosition(10, 25, true);
        interactionKeyLabel.setPivot(Pivot.MiddleCenter);

        interactionKeyLabel.setFont(playerController.textFont);
        interactionKeyLabel.setFontSize(playerController.textFontSize);
        interactionKeyLabel.setFontColor(playerController.textFontColor);

        interactionKeyLabel.setVisible(true);

        // A vertical list of clickable key buttons: Default first, then one per configured key.
        // The scroller is hidden, and the list sits at relative x 20 beside its label at x 10 on
        // row y 25.
        UIScrollView interactionKeyScroll = new UIScrollView(UIScrollView.ScrollViewMode.Vertical);
        interactionKeyScroll.setVerticalScrollerVisibility(UIScrollView.ScrollerVisibility.Hidden);
        interactionKeyScroll.setPivot(Pivot.MiddleCenter);
        interactionKeyScroll.setPosition(20, 25, true);
        interactionKeyScroll.setSize(8, 12, true);

        interactionKeyScroll.style.paddingTop.set(1);
        interactionKeyScroll.style.paddingBottom.set(1);

        interactionKeyScroll.setBorder(playerController.borderSize);
        interactionKeyScroll.setBorderColor(playerController.borderColor);
        interactionKeyScroll.setBorderEdgeRadius(10,false);

        interactionKeyScroll.setPivot(Pivot.MiddleCenter);
        interactionKeyScroll.setVisible(true);

        // Resets the interaction key to the server default. The old key is unregistered before the
        // field is overwritten, because afterwards the old value is gone and it would stay
        // registered.
        UILabel interactionKeyDefault = new UILabel("Default"){
            @Override
            public void onClick(PlayerUIElementClickEvent evt) {
                playerController.player.unregisterKeys(new Key[]{playerController.interactionKey});
                playerController.interactionKey = pelvoTor.pelvoTorSettings.interactionKey;
                playerController.player.registerKeys(new Key[]{playerController.interactionKey});
                // Three labels show the interaction key: this one, the info panel's Interact hint
                // and the combined Menu hint. All three are refreshed so they match.
                interactionKeyLabel.setText("Interaction Key: " + playerController.interactionKey);
                interactLabel.setText("Interact: " + playerController.interactionKey);
                menuLabel.setText("Menu: " + playerController.interactionOptionKey + " + " + playerController.interactionKey);
                // Saved under the name INTERACTIONKEY as the same String.valueOf text the labels
                // show.
                pelvoTor.pelvoTorDatabase.updatePlayerSetting(playerController.playerID, "INTERACTIONKEY", String.valueOf(playerController.interactionKey));
            }
        };
        interactionKeyDefault.style.marginTop.set(4.0f);
        interactionKeyDefault.style.marginLeft.set(4.0f);
        interactionKeyDefault.style.marginRight.set(4.0f);
        interactionKeyDefault.setBorderEdgeRadius(5,false);
        interactionKeyDefault.setBorderColor(playerController.buttonBorderColor);
        interactionKeyDefault.setBorder(playerController.buttonBorderSize);
        interactionKeyDefault.style.textAlign.set(TextAnchor.MiddleCenter);
        interactionKeyDefault.setBackgroundColor(playerController.buttonBackgroundColor);
        interactionKeyDefault.setVisible(true);
        interactionKeyDefault.setClickable(true);
        interactionKeyDefault.setFontSize(12);
        interactionKeyDefault.setFont(playerController.buttonFont);
        interactionKeyDefault.setFontColor(playerController.buttonFontColor);

        interactionKeyScroll.addChild(interactionKeyDefault);


        // One button per entry in interactionKeys. Each anonymous class captures its own loop
        // variable key, so each button sets its own key. For example, a list of three keys gives
        // four buttons, counting Default.
        for(Key key: pelvoTor.pelvoTorSettings.interactionKeys){
            UILabel keyLabel = new UILabel(){
                @Override
                public void onClick(PlayerUIElementClickEvent evt) {
                    playerController.player.unregisterKeys(new Key[]{playerController.interactionKey});
                    playerController.interactionKey = key;
                    playerController.player.registerKeys(new Key[]{playerController.interactionKey});
                    interactionKeyLabel.setText("Interaction Key: " + playerController.interactionKey);
                    interactLabel.setText("Interact: " + playerController.interactionKey);
                    menuLabel.setText("Menu: " + playerController.interactionOptionKey + " + " + playerController.interactionKey);
                    pelvoTor.pelvoTorDatabase.updatePlayerSetting(playerController.playerID, "INTERACTIONKEY", String.valueOf(playerController.interactionKey));

                }
            };
            keyLabel.style.marginTop.set(4.0f);
            keyLabel.style.marginLeft.set(4.0f);
            keyLabel.style.marginRight.set(4.0f);
            // The no-argument constructor leaves the label empty, so the key's text is set here.
            keyLabel.setText(String.valueOf(key));
            keyLabel.setBorderEdgeRadius(5,false);
            keyLabel.setBorderColor(playerController.buttonBorderColor);
            keyLabel.setBorder(playerController.buttonBorderSize);
            keyLabel.style.textAlign.set(TextAnchor.MiddleCenter);
            keyLabel.setBackgroundColor(playerController.buttonBackgroundColor);
            keyLabel.setVisible(true);
            keyLabel.setClickable(true);
            keyLabel.setFontSize(12);
            keyLabel.setFont(playerController.buttonFont);
            keyLabel.setFontColor(playerController.buttonFontColor);
            interactionKeyScroll.addChild(keyLabel);
        }

        // Mirrors the interaction key section at x 30 and 40 on the same row. These handlers leave
        // interactLabel alone because it shows only the interaction key.
        optionKeyLabel = new UILabel("Option Key: " + playerController.interactionOptionKey);
        optionKeyLabel.setSize(5, 10, true);
        optionKeyLabel.setPosition(30, 25, true);
        optionKeyLabel.setPivot(Pivot.MiddleCenter);

        optionKeyLabel.setFont(playerController.textFont);
        optionKeyLabel.setFontSize(playerController.textFontSize);
        optionKeyLabel.setFontColor(playerController.textFontColor);

        optionKeyLabel.setVisible(true);

        UIScrollView optionKeyScroll = new UIScrollView(UIScrollView.ScrollViewMode.Vertical);
        optionKeyScroll.setVerticalScrollerVisibility(UIScrollView.ScrollerVisibility.Hidden);
        optionKeyScroll.setPivot(Pivot.MiddleCenter);
        optionKeyScroll.setPosition(40, 25, true);
        optionKeyScroll.setSize(8, 12, true);

        optionKeyScroll.style.paddingTop.set(1);
        optionKeyScroll.style.paddingBottom.set(1);

        optionKeyScroll.setBorder(playerController.borderSize);
        optionKeyScroll.setBorderColor(playerController.borderColor);
        optionKeyScroll.setBorderEdgeRadius(10,false);

        optionKeyScroll.setPivot(Pivot.MiddleCenter);
        optionKeyScroll.setVisible(true);

        UILabel optionKeyDefault = new UILabel("Default"){
            @Override
            public void onClick(PlayerUIElementClickEvent evt) {
                // Same unregister, assign, register order as for the interaction key, so the old
                // option key does not stay bound.
                playerController.player.unregisterKeys(new Key[]{playerController.interactionOptionKey});
                playerController.interactionOptionKey = pelvoTor.pelvoTorSettings.interactionOptionKey;
                playerController.player.registerKeys(new Key[]{playerController.interactionOptionKey});
                optionKeyLabel.setText("Option Key: " + playerController.interactionOptionKey);
                // The Menu hint combines both keys as option key, then " + ", then interaction
                // key, so a change to either key must rebuild it.
                menuLabel.setText("Menu: " + playerController.interactionOptionKey + " + " + playerController.interactionKey);
                pelvoTor.pelvoTorDatabase.updatePlayerSetting(playerController.playerID, "INTERACTIONOPTIONKEY", String.valueOf(playerController.interactionOptionKey));

            }
        };
        optionKeyDefault.style.marginTop.set(4.0f);
        optionKeyDefault.style.marginLeft.set(4.0f);
        optionKeyDefault.style.marginRight.set(4.0f);
        optionKeyDefault.setBorderEdgeRadius(5,false);
        optionKeyDefault.setBorderColor(playerController.buttonBorderColor);
        optionKeyDefault.setBorder(playerController.buttonBorderSize);
        optionKeyDefault.style.textAlign.set(TextAnchor.MiddleCenter);
        optionKeyDefault.setBackgroundColor(playerController.buttonBackgroundColor);
        optionKeyDefault.setVisible(true);
        optionKeyDefault.setClickable(true);
        optionKeyDefault.setFontSize(12);
        optionKeyDefault.setFont(playerController.buttonFont);
        optionKeyDefault.setFontColor(playerController.buttonFontColor);

        optionKeyScroll.addChild(optionKeyDefault);


        // One button per entry in optionKeys, each capturing its own key, the same way as the
        // interaction key list.
        for(Key key: pelvoTor.pelvoTorSettings.optionKeys){
            UILabel keyLabel = new UILabel(){
                @Override
                public void onClick(PlayerUIElementClickEvent evt) {
                    playerController.player.unregisterKeys(new Key[]{playerController.interactionOptionKey});
                    playerController.interactionOptionKey = key;
                    playerController.player.registerKeys(new Key[]{playerController.interactionOptionKey});
                    optionKeyLabel.setText("Option Key: " + playerController.interactionOptionKey);
                    menuLabel.setText("Menu: " + playerController.interactionOptionKey + " + " + playerController.interactionKey);
                    pelvoTor.pelvoTorDatabase.updatePlayerSetting(playerController.playerID, "INTERACTIONOPTIONKEY", String.valueOf(playerController.interactionOptionKey));

                }
            };
            keyLabel.style.marginTop.set(4.0f);
            keyLabel.style.marginLeft.set(4.0f);
            keyLabel.style.marginRight.set(4.0f);
            keyLabel.setText(String.valueOf(key));
            keyLabel.setBorderEdgeRadius(5,false);
            keyLabel.setBorderColor(playerController.buttonBorderColor);
            keyLabel.setBorder(playerController.buttonBorderSize);
            keyLabel.style.textAlign.set(TextAnchor.MiddleCenter);
            keyLabel.setBackgroundColor(playerController.buttonBackgroundColor);
            keyLabel.setVisible(true);
            keyLabel.setClickable(true);
            keyLabel.setFontSize(12);
            keyLabel.setFont(playerController.buttonFont);
            keyLabel.setFontColor(playerController.buttonFontColor);
            optionKeyScroll.addChild(keyLabel);
        }

        // Shows the flag as the text true or false, using the same format the toggle handler
        // writes back.
        hideMenuLabel = new UILabel("Hide Menu: " + String.valueOf(playerController.hideMenuOnExit));
        hideMenuLabel.setSize(5,10,true);
        hideMenuLabel.setPosition(10,50,true);
        hideMenuLabel.setPivot(Pivot.MiddleCenter);

        hideMenuLabel.setFont(playerController.textFont);
        hideMenuLabel.setFontSize(playerController.textFontSize);
        hideMenuLabel.setFontColor(playerController.textFontColor);

        hideMenuLabel.setVisible(true);

        UILabel hideMenuButton = new UILabel("Set"){
            @Override
            public void onClick(PlayerUIElementClickEvent evt) {
                // Flips hideMenuOnExit. This handler changes only the flag, its label and the
                // saved value; nothing is hidden or shown here.
                if(playerController.hideMenuOnExit){
                    playerController.hideMenuOnExit = false;
                }else{
                    playerController.hideMenuOnExit = true;
                }
                hideMenuLabel.setText("Hide Menu: " + String.valueOf(playerController.hideMenuOnExit));
                // Saved under HIDEMENUONEXIT as the text true or false.
                pelvoTor.pelvoTorDatabase.updatePlayerSetting(playerController.playerID, "HIDEMENUONEXIT", String.valueOf(playerController.hideMenuOnExit));

            }
        };
        hideMenuButton.setBorderEdgeRadius(10,false);
        hideMenuButton.setBorder(playerController.buttonBorderSize);
        hideMenuButton.setBorderColor(playerController.buttonBorderColor);
        hideMenuButton.setPivot(Pivot.MiddleCenter);
        hideMenuButton.setClickable(true);
        hideMenuButton.setVisible(true);
        hideMenuButton.setSize(6,8,true);
        // The toggle sits at x 20 to the right of its label at x 10, on row y 50, one row below
        // the key lists at y 25.
        hideMenuButton.setPosition(20,50,true);

        hideMenuButton.setFont(playerController.buttonFont);
        hideMenuButton.setFontSize(playerController.buttonFontSize);
        hideMenuButton.setFontColor(playerController.buttonFontColor);

        hideMenuButton.setBackgroundColor(playerController.buttonBackgroundColor);

        hideInfoLabel = new UILabel("Hide Key Info: " + String.valueOf(playerController.hideInfoText));
        hideInfoLabel.setSize(5,10,true);
        hideInfoLabel.setPosition(30,50,true);
        hideInfoLabel.setPivot(Pivot.MiddleCenter);

        hideInfoLabel.setFont(playerController.textFont);
        hideInfoLabel.setFontSize(playerController.textFontSize);
        hideInfoLabel.setFontColor(playerController.textFontColor);

        hideInfoLabel.setVisible(true);

        UILabel hideInfoButton = new UILabel("Set"){
            @Override
            public void onClick(PlayerUIElementClickEvent evt) {
                // Unlike the menu toggle, this takes effect at once: the info panel's visibility
                // is kept as the inverse of hideInfoText, so hiding the text hides the panel.
                if(playerController.hideInfoText){
                    playerController.hideInfoText = false;
                    playerController.infoPanel.setVisible(true);
                }else{
                    playerController.hideInfoText = true;
                    playerController.infoPanel.setVisible(false);
                }
                hideInfoLabel.setText("Hide Key Info: " + String.valueOf(playerController.hideInfoText));

                // Saved under HIDEINFOTEXT as the text true or false, after the flag and panel
                // have already changed in memory.
                pelvoTor.pelvoTorDatabase.updatePlayerSetting(playerController.playerID, "HIDEINFOTEXT", String.valueOf(playerController.hideInfoText));

            }
        };
        hideInfoButton.setBorderEdgeRadius(10,false);
        hideInfoButton.setBorder(playerController.buttonBorderSize);
        hideInfoButton.setBorderColor(playerController.buttonBorderColor);
        hideInfoButton.setPivot(Pivot.MiddleCenter);
        hideInfoButton.setClickable(true);
        hideInfoButton.setVisible(true);
        hideInfoButton.setSize(6,8,true);
        hideInfoButton.setPosition(40,50,true);

        hideInfoButton.setFont(playerController.buttonFont);
        hideInfoButton.setFontSize(playerController.buttonFontSize);
        hideInfoButton.setFontColor(playerController.buttonFontColor);

        hideInfoButton.setBackgroundColor(playerController.buttonBackgroundColor);

        // The key labels, lists and toggles are attached only after every handler has been built.
        // The key lists are added in full, with all their buttons.
        menuSettingsPanel.addChild(interactionKeyLabel);
        menuSettingsPanel.addChild(interactionKeyScroll);
        menuSettingsPanel.addChild(optionKeyLabel);
        menuSettingsPanel.addChild(optionKeyScroll);
        menuSettingsPanel.addChild(hideMenuLabel);
        menuSettingsPanel.addChild(hideMenuButton);
        menuSettingsPanel.addChild(hideInfoLabel);
        menuSettingsPanel.addChild(hideInfoButton);

        // Goes on with the build chain; buttons then calls buildInfo, which must run before any
        // handler above is clicked.
        buttons();
    }

    private void  buttons() {
        UILabel defaultButton = new UILabel("Default"){
            @Override
            public void onClick(PlayerUIElementClickEvent evt) {
                // Asks the player to confirm first. Only a callback result of 0 runs the reset;
                // any other result leaves every setting as it is.
                evt.getPlayer().showMessageBox(MessageBoxButtons.Yes_No, "Default Settings?", "Reset to Defaults?",15, (reset) -> {
                    if(reset == 0){
                        defaultSettings();
                    }
                });
            }
        };
        defaultButton.setBorderEdgeRadius(10,false);
        defaultButton.setBorder(playerController.buttonBorderSize);
        defaultButton.setBorderColor(playerController.buttonBorderColor);
        defaultButton.setPivot(Pivot.MiddleCenter);
        defaultButton.setClickable(true);
        defaultButton.setSize(10,5,true);
        // Placed at the bottom centre of the page, below both setting rows.
        defaultButton.setPosition(50,95,true);

        defaultButton.setFont(playerController.buttonFont);
        defaultButton.setFontSize(playerController.buttonFontSize);
        defaultButton.setFontColor(playerController.buttonFontColor);

        defaultButton.setBackgroundColor(playerController.buttonBackgroundColor);

        menuSettingsPanel.addChild(defaultButton);

        // buildInfo runs last and assigns menuLabel and interactLabel, which the handlers above
        // read when clicked.
        buildInfo();
    }
    /**
     * Restores all four menu settings to the server defaults. Storage is reset through
     * resetMenuSettings, not through updatePlayerSetting.
     */
    private void defaultSettings(){
        pelvoTor.pelvoTorDatabase.resetMenuSettings(playerController.playerID);
        // Both current keys are unregistered in one call before the fields are overwritten;
        // afterwards the old values are no longer held anywhere.
        playerController.player.unregisterKeys(new Key[]{playerController.interactionKey, playerController.interactionOptionKey});

        playerController.interactionKey = pelvoTor.pelvoTorSettings.interactionKey;
        playerController.interactionOptionKey = pelvoTor.pelvoTorSettings.interactionOptionKey;
        playerController.hideMenuOnExit = pelvoTor.pelvoTorSettings.hideMenuOnExit;
        playerController.hideInfoText = pelvoTor.pelvoTorSettings.hideInfoText;
        // Registers the default pair, which replaces exactly the two keys unregistered above.
        playerController.player.registerKeys(new Key[]{playerController.interactionKey, playerController.interactionOptionKey});
        // Applies the default hideInfoText at once, with the same inverse rule the toggle uses:
        // true hides the panel.
        playerController.infoPanel.setVisible(!playerController.hideInfoText);

        // Refreshes all six labels that show these four values, including the two hint labels in
        // the info panel, so none keeps showing a value from before the reset.
        menuLabel.setText("Menu: " + playerController.interactionOptionKey + " + " + playerController.interactionKey);
        interactLabel.setText("Interact: " + playerController.interactionKey);

        interactionKeyLabel.setText("Interaction Key: " + playerController.interactionKey);
        optionKeyLabel.setText("Option Key: " + playerController.interactionOptionKey);
        hideMenuLabel.setText("Hide Menu: " + String.valueOf(playerController.hideMenuOnExit));
        hideInfoLabel.setText("Hide Key Info: " + String.valueOf(playerController.hideInfoText));
    }
    private void buildInfo(){
        // Clearing infoPanel first means that, after this call, it holds just these two labels.
        playerController.infoPanel.removeAllChilds();
        // Shows the option key, then the interaction key, as one combined hint. Handlers rebuild
        // the same format whenever either key changes.
        menuLabel = new UILabel("Menu: " + playerController.interactionOptionKey + " + " + playerController.interactionKey);
        menuLabel.setSize(75, 20, true);
        // The two hints stack in the info panel at relative y 33 and 77, each 75 wide and 20 high,
        // centred at x 50.
        menuLabel.setPosition(50, 33, true);

        menuLabel.setFontSize(playerController.menuFontSize);
        menuLabel.setFont(playerController.menuFont);
        menuLabel.setFontColor(playerController.menuFontColor);

        menuLabel.setPivot(Pivot.MiddleCenter);
        menuLabel.setVisible(true);

        // Shows only the interaction key, which is why the option key handlers never update it.
        interactLabel = new UILabel("Interact: " + playerController.interactionKey);
        interactLabel.setSize(75, 20, true);
        interactLabel.setPosition(50, 77, true);

        interactLabel.setFontSize(playerController.menuFontSize);
        interactLabel.setFont(playerController.menuFont);
        interactLabel.setFontColor(playerController.menuFontColor);

        interactLabel.setPivot(Pivot.MiddleCenter);
        interactLabel.setVisible(true);

        playerController.infoPanel.addChild(menuLabel);
        playerController.infoPanel.addChild(interactLabel);

    }

}
