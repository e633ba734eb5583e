/*
 * Builds a per-player UI settings page inside the shared settings menu, with a live preview block
 * and setting panels whose buttons open font, size and color dialogs. Each accepted dialog value
 * is written to three places at once: the matching PlayerController field, the preview widget that
 * shows that setting, and changesBuffer as a string under an upper-case key. Apply sends
 * changesBuffer to the database and empties it. Reset reloads the stored values into the
 * controller and the preview and also empties it. applyTheme copies a theme onto the preview and
 * merges the theme's data into the buffer. The whole widget tree is built once, in a fixed chain
 * started by the constructor, so every widget field exists before any click handler or applyTheme
 * can reach it.
 */
package playerloader;

import java.util.HashMap;
import java.util.Map;

import net.risingworld.api.Server;
import net.risingworld.api.assets.TextureAsset;
import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.MessageBoxButtons;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.ui.UIScrollView;
import net.risingworld.api.ui.style.Font;
import net.risingworld.api.ui.style.Pivot;
import net.risingworld.api.ui.style.TextAnchor;
import net.risingworld.api.utils.Utils;

import pelvotor.PelvoTor;

import themes.Theme;
import themes.ThemeBuilder;

/**
 * Reads the controller's style fields when building widgets and writes them back from dialog
 * callbacks, so the controller and this page share one set of mutable style values.
 */
public class UISettingsUI {

	/**
	 * Gives access to the theme loader, icon and background maps, plugin settings, the database
	 * and the plugin path.
	 */
	private PelvoTor pelvoTor;
	/**
	 * Source of the current style values and of the shared settings menu that this page plugs
	 * into.
	 */
	private PlayerController playerController;
	/**
	 * Pending edits keyed by upper-case setting names such as HEADERFONTSIZE or BUTTONBORDERCOLOR.
	 * Values are the raw dialog text, or String.valueOf of a font or color. A key changed twice
	 * keeps only its last value, because put replaces the old entry. The buffer is emptied by
	 * Apply after saving and by Reset without saving, and applyTheme merges theme data into it.
	 */
	public HashMap<String, String> changesBuffer;

	/**
	 * Preview block whose border and background image show the general border and background
	 * settings; it is the parent of the other preview widgets.
	 */
	public UIElement testElement;
	/**
	 * Preview of the header font, size and color.
	 */
	public UILabel testElementHeaderLabel;
	/**
	 * Preview of the body text font, size and color.
	 */
	public UILabel testElementTextLabel;
	/**
	 * Vertical column that every setting panel is appended to. It is assigned before themeSettings
	 * and the other panel builders run, because each of them calls addChild on it.
	 */
	public UIScrollView uiSettingsMenuScroll;

	/**
	 * Root of this page; the UI Settings menu entry swaps it into settingsMenuPanel.
	 */
	public UIElement uiSettingsPanel;
	/**
	 * Preview of the button style; the button settings panel and the misc border settings change
	 * it live.
	 */
	public UILabel testButton;
	/**
	 * Preview of the menu font settings; it sits inside the icon element built in testElement.
	 */
	public UILabel testUIIconLabel;
	/**
	 * Key of the background shown in the preview. It is kept separately because the preview style
	 * holds only the TextureAsset, and Share needs a name. Background tile clicks, applyTheme and
	 * Reset update it.
	 */
	public String backgroundName;
	
	/**
	 * The constructor builds the whole page, so playerController.playerSettingsUI must already
	 * hold its settingsScrollMenuUi and settingsMenuPanel when this runs.
	 */
	public UISettingsUI(PelvoTor pelvoTor, PlayerController playerController) {
		this.pelvoTor = pelvoTor;
		this.playerController = playerController;
		// Created before the build so the buffer is never null when a handler or applyTheme uses
		// it.
		changesBuffer = new HashMap<>();
		// Starts the build chain: menu entry, root panel, scroll column, preview, setting panels
		// and action buttons, each step calling the next at its end.
		buildSettingUIButton();
	}

	/**
	 * Adds the menu entry that opens this page, then continues the build with the root panel.
	 */
	private void buildSettingUIButton() {

		UILabel uiSettingsButton = new UILabel("UI Settings"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				// Clearing first leaves this page as the only child, so whatever page was shown is
				// replaced rather than stacked under it.
				playerController.playerSettingsUI.settingsMenuPanel.removeAllChilds();
				playerController.playerSettingsUI.settingsMenuPanel.addChild(uiSettingsPanel);
			}
		};

		// Sized through style height and margins instead of setPosition, like the other entries of
		// the scroll list it joins.
		uiSettingsButton.style.height.set(50f);
		uiSettingsButton.style.marginTop.set(4f);
		uiSettingsButton.style.marginLeft.set(4f);
		uiSettingsButton.style.marginRight.set(4f);
		uiSettingsButton.style.textAlign.set(TextAnchor.MiddleCenter);
		uiSettingsButton.setFont(playerController.buttonFont);
		uiSettingsButton.setFontSize(playerController.buttonFontSize);
		uiSettingsButton.setFontColor(playerController.buttonFontColor);
		uiSettingsButton.setBorderEdgeRadius(10f, false);
		uiSettingsButton.setBorder(playerController.buttonBorderSize);
		uiSettingsButton.setBorderColor(playerController.buttonBorderColor);
		uiSettingsButton.setBackgroundColor(playerController.buttonBackgroundColor);
		uiSettingsButton.setVisible(true);
		uiSettingsButton.setClickable(true);

		// The entry goes into the shared menu list, next to whatever other settings pages add
		// there.
		playerController.playerSettingsUI.settingsScrollMenuUi.addChild(uiSettingsButton);

		buildUISettingsMenuPanel();
	}

	private void buildUISettingsMenuPanel() {

		// The root covers its parent: it is 100 by 100, and with a MiddleCenter pivot its position
		// of 50, 50 puts its center on the parent's center.
		uiSettingsPanel = new UIElement();
		uiSettingsPanel.setSize(100f, 100f, true);
		uiSettingsPanel.setPosition(50f, 50f, true);
		uiSettingsPanel.setPivot(Pivot.MiddleCenter);
		uiSettingsPanel.setVisible(true);

		UILabel uiSettingsLabel = new UILabel("UI Setting's");
		uiSettingsLabel.setSize(5f, 10f, true);
		// With a MiddleCenter pivot, the title is centered at x 27.5, above the preview block,
		// which is also centered at 27.5.
		uiSettingsLabel.setPosition(27.5f, 8f, true);
		uiSettingsLabel.setPivot(Pivot.MiddleCenter);
		uiSettingsLabel.setFont(playerController.headerFont);
		uiSettingsLabel.setFontSize(playerController.headerFontSize);
		uiSettingsLabel.setFontColor(playerController.headerFontColor);
		uiSettingsLabel.setVisible(true);


		uiSettingsPanel.addChild(uiSettingsLabel);

		// Attached here as well, so the page already sits in settingsMenuPanel after construction,
		// next to any children that panel had, before anyone clicks the menu entry.
		playerController.playerSettingsUI.settingsMenuPanel.addChild(uiSettingsPanel);

		uiSettingsMenuScroll();

	}

	private void uiSettingsMenuScroll() {

		// Right-hand column. With a MiddleCenter pivot, width 45 centered at x 77 spans from 77 −
		// 22.5 = 54.5 to 77 + 22.5 = 99.5.
		uiSettingsMenuScroll = new UIScrollView(UIScrollView.ScrollViewMode.Vertical);
		uiSettingsMenuScroll.setPivot(Pivot.MiddleCenter);
		uiSettingsMenuScroll.setSize(45f, 85f, true);
		uiSettingsMenuScroll.setPosition(77f, 50f, true);
		uiSettingsMenuScroll.style.paddingTop.set(5f);
		uiSettingsMenuScroll.style.paddingBottom.set(5f);
		uiSettingsMenuScroll.setPivot(Pivot.MiddleCenter);
		uiSettingsMenuScroll.setBorder(playerController.borderSize);
		uiSettingsMenuScroll.setBorderColor(playerController.borderColor);
		// An alpha of 0 makes the column's own background transparent, so only its border shows.
		uiSettingsMenuScroll.setBackgroundColor(0f, 0f, 0f, 0f);
		uiSettingsMenuScroll.setBorderEdgeRadius(10f, false);
		uiSettingsMenuScroll.setVisible(true);

		uiSettingsPanel.addChild(uiSettingsMenuScroll);

		testElement();

	}

	private void testElement() {

		// Left-hand preview block. Width 50 centered at 27.5 spans 2.5 to 52.5, which leaves a gap
		// before the scroll column starts at 54.5.
		testElement = new UIElement();
		testElement.setSize(50f, 75f, true);
		testElement.setPosition(27.5f, 50f, true);
		testElement.setPivot(Pivot.MiddleCenter);
		testElement.setBorderColor(playerController.borderColor);
		testElement.setBorderEdgeRadius(10f, false);
		testElement.setBorder(playerController.borderSize);
		// Starts from the controller's current background image, so the preview matches the
		// player's present settings.
		testElement.style.backgroundImage.set(playerController.backgroundImage);
		testElement.setVisible(true);

		// Seeded from the controller so Share has a background name even if no tile is ever
		// clicked.
		backgroundName = playerController.backgroundName;

		// Styled from the header fields, which the header settings panel and Reset later change.
		testElementHeaderLabel = new UILabel("Header size color and font");
		testElementHeaderLabel.setPosition(50f, 25f, true);
		testElementHeaderLabel.setFontColor(playerController.headerFontColor);
		testElementHeaderLabel.setFont(playerController.headerFont);
		testElementHeaderLabel.setFontSize(playerController.headerFontSize);
		testElementHeaderLabel.setVisible(true);
		testElementHeaderLabel.setPivot(Pivot.MiddleCenter);

		// Styled from the text fields, which the text settings panel and Reset later change.
		testElementTextLabel = new UILabel("Text size color and font");
		testElementTextLabel.setPosition(50f, 50f, true);
		testElementTextLabel.setFontColor(playerController.textFontColor);
		testElementTextLabel.setFont(playerController.textFont);
		testElementTextLabel.setFontSize(playerController.textFontSize);
		testElementTextLabel.setVisible(true);
		testElementTextLabel.setPivot(Pivot.MiddleCenter);

		// Copies every button style field, so it shows the same look as the real buttons until a
		// setting changes it.
		testButton = new UILabel("Test Button");
		testButton.setBorderEdgeRadius(10f, false);
		testButton.setBorder(playerController.buttonBorderSize);
		testButton.setBorderColor(playerController.buttonBorderColor);
		testButton.setPivot(Pivot.MiddleCenter);
		testButton.setClickable(true);
		testButton.setVisible(true);
		testButton.setSize(15f, 10f, true);
		testButton.setPosition(75f, 75f, true);
		testButton.setFont(playerController.buttonFont);
		testButton.setFontSize(playerController.buttonFontSize);
		testButton.setFontColor(playerController.buttonFontColor);
		testButton.setBackgroundColor(playerController.buttonBackgroundColor);


		UIElement testUIIcon = new UIElement();
		// The icon texture comes from the icon map, looked up by the icon key in the plugin
		// settings.
		testUIIcon.style.backgroundImage.set(pelvoTor.seldaLia.icons.get(pelvoTor.pelvoTorSettings.settingsUiIcon));
		testUIIcon.setSize(9f, 13f, true);
		testUIIcon.setPosition(25f, 75f, true);
		testUIIcon.setBorderEdgeRadius(45f, true);
		testUIIcon.setVisible(true);
		testUIIcon.setPivot(Pivot.MiddleCenter);

		testUIIconLabel = new UILabel("Test Icon");
		testUIIconLabel.setSize(75f, 20f, true);
		testUIIconLabel.setPosition(50f, 75f, true);
		testUIIconLabel.setFontSize(playerController.menuFontSize);
		testUIIconLabel.setFont(playerController.menuFont);
		testUIIconLabel.setFontColor(playerController.menuFontColor);
		testUIIconLabel.setPivot(Pivot.MiddleCenter);
		testUIIconLabel.setVisible(true);

		// The label is a child of the icon, so its position of 50, 75 is measured inside the icon
		// element, not inside the preview block.
		testUIIcon.addChild(testUIIconLabel);

		testElement.addChild(testElementHeaderLabel);
		testElement.addChild(testElementTextLabel);
		testElement.addChild(testButton);
		testElement.addChild(testUIIcon);

		// Attached to the root panel, not to the scroll column, so the preview stays in place
		// while the settings scroll.
		uiSettingsPanel.addChild(testElement);

		// Call order sets the top-to-bottom order of the panels in the scroll column. buttons()
		// runs last and adds the action buttons to the root panel.
		themeSettings();
		headerSettings();
		textSettings();
		buttonSettings();
		menuSettings();
		miscSettings();
		buttons();
	}

	private void themeSettings() {

		UIElement themeSettingsPanel = new UIElement();
		// At 250 high, this panel is taller than most of the other setting panels, which are 150,
		// to leave room for the horizontal theme strip.
		themeSettingsPanel.style.height.set(250f);
		themeSettingsPanel.style.marginTop.set(4f);
		themeSettingsPanel.style.marginLeft.set(4f);
		themeSettingsPanel.style.marginRight.set(4f);
		themeSettingsPanel.setPivot(Pivot.UpperLeft);
		themeSettingsPanel.setBorderEdgeRadius(10f, false);
		themeSettingsPanel.setBorderColor(playerController.borderColor);
		themeSettingsPanel.setBorder(playerController.borderSize);
		themeSettingsPanel.setVisible(true);

		UILabel themeSettingsLabel = new UILabel("Theme's");
		themeSettingsLabel.setSize(5f, 10f, true);
		themeSettingsLabel.setPosition(50f, 8f, true);
		themeSettingsLabel.setPivot(Pivot.MiddleCenter);
		themeSettingsLabel.setFont(playerController.headerFont);
		themeSettingsLabel.setFontSize(playerController.headerFontSize);
		themeSettingsLabel.setFontColor(playerController.headerFontColor);
		themeSettingsLabel.setVisible(true);

		UIScrollView themesScroll = new UIScrollView(UIScrollView.ScrollViewMode.Horizontal);
		// The strip scrolls sideways with its scroller hidden.
		themesScroll.setHorizontalScrollerVisibility(UIScrollView.ScrollerVisibility.Hidden);
		themesScroll.setPivot(Pivot.MiddleCenter);
		themesScroll.setPosition(50f, 55f, true);
		themesScroll.setSize(95f, 75f, true);
		themesScroll.style.paddingTop.set(1f);
		themesScroll.style.paddingBottom.set(1f);
		themesScroll.setBorder(playerController.borderSize);
		themesScroll.setBorderColor(playerController.borderColor);
		themesScroll.setBorderEdgeRadius(10f, false);
		themesScroll.setPivot(Pivot.MiddleCenter);
		themesScroll.setVisible(true);

	// Adds one child per loaded theme, using the element that the theme itself builds. The map key
	// is not used here, and the strip's order follows the map's iteration order. With no themes
	// loaded, the strip stays empty.
	for(Map.Entry<String, Theme> entry : pelvoTor.themeLoader.themes.entrySet()) {

		Theme theme = entry.getValue();
		themesScroll.addChild(theme.getTheme());
	}
		themeSettingsPanel.addChild(themeSettingsLabel);
		themeSettingsPanel.addChild(themesScroll);

		uiSettingsMenuScroll.addChild(themeSettingsPanel);

	}

	private void headerSettings() {

		UIElement headerSettingsPanel = new UIElement();
		headerSettingsPanel.style.height.set(150f);
		headerSettingsPanel.style.marginTop.set(4f);
		headerSettingsPanel.style.marginLeft.set(4f);
		headerSettingsPanel.style.marginRight.set(4f);
		headerSettingsPanel.setPivot(Pivot.UpperLeft);
		headerSettingsPanel.setBorderEdgeRadius(10f, false);
		headerSettingsPanel.setBorderColor(playerController.borderColor);
		headerSettingsPanel.setBorder(playerController.borderSize);
		headerSettingsPanel.setVisible(true);

		UILabel headerSettingsLabel = new UILabel("Header Setting's");
		headerSettingsLabel.setSize(5f, 10f, true);
		headerSettingsLabel.setPosition(50f, 8f, true);
		headerSettingsLabel.setPivot(Pivot.MiddleCenter);
		headerSettingsLabel.setFont(playerController.headerFont);
		headerSettingsLabel.setFontSize(playerController.headerFontSize);
		headerSettingsLabel.setFontColor(playerController.headerFontColor);
		headerSettingsLabel.setVisible(true);

		UILabel fontButton = new UILabel("Font"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				// The current header font is passed to the dialog as its starting choice.
				player.showFontDialog("Select A Font", playerController.headerFont, newFont -> {

					// A null result leaves the controller, the preview and the buffer untouched.
					if (newFont == null) {
						return;
					}

					testElementHeaderLabel.setFont(newFont);
					playerController.headerFont = newFont;
					changesBuffer.put("HEADERFONT", String.valueOf(newFont));
					// Refreshes the label's style after the font change.
					testElementHeaderLabel.updateStyle();
					player.sendTextMessage(String.valueOf(newFont));
				});

			}
		};

		fontButton.setBorderEdgeRadius(10f, false);
		fontButton.setBorder(playerController.buttonBorderSize);
		fontButton.setBorderColor(playerController.buttonBorderColor);
		fontButton.setPivot(Pivot.MiddleCenter);
		fontButton.setClickable(true);
		fontButton.setVisible(true);
		fontButton.setSize(15f, 25f, true);
		fontButton.setPosition(25f, 50f, true);
		fontButton.setFont(playerController.buttonFont);
		fontButton.setFontSize(playerController.buttonFontSize);
		fontButton.setFontColor(playerController.buttonFontColor);
		fontButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontSizeButton = new UILabel("Size"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				// The current size is pre-filled as text, for example 24.0 for a float field
				// holding 24.
				player.showInputMessageBox("Font Size", "Set font size. Current: ", String.valueOf(playerController.headerFontSize), newSize -> {
					if (newSize == null) {
						return;
					}
					// Only text that isNumeric accepts reaches parseFloat. For example, "18" sets
					// the field to 18.0, stores the raw "18" in the buffer and resizes the label,
					// while "big" only shows the error box.
					if(Utils.StringUtils.isNumeric(newSize)){

						float newHeaderFontSize = Float.parseFloat(newSize);

						playerController.headerFontSize = newHeaderFontSize;
						changesBuffer.put("HEADERFONTSIZE", newSize);
						testElementHeaderLabel.setFontSize(newHeaderFontSize);
						testElementHeaderLabel.updateStyle();

					}else{
						player.showErrorMessageBox("Error", newSize + " is not number (00.00)");
					}

				});
			}
		};

		fontSizeButton.setBorderEdgeRadius(10f, false);
		fontSizeButton.setBorder(playerController.buttonBorderSize);
		fontSizeButton.setBorderColor(playerController.buttonBorderColor);
		fontSizeButton.setPivot(Pivot.MiddleCenter);
		fontSizeButton.setClickable(true);
		fontSizeButton.setVisible(true);
		fontSizeButton.setSize(15f, 25f, true);
		fontSizeButton.setPosition(50f, 50f, true);
		fontSizeButton.setFont(playerController.buttonFont);
		fontSizeButton.setFontSize(playerController.buttonFontSize);
		fontSizeButton.setFontColor(playerController.buttonFontColor);
		fontSizeButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontColorButton = new UILabel("Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Font Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					// The color is buffered as its decimal string form; Reset later reads stored
					// colors back with Integer.parseInt.
					changesBuffer.put("HEADERFONTCOLOR", String.valueOf(newColor));
					playerController.headerFontColor = newColor;
					testElementHeaderLabel.setFontColor(newColor);
					testElementHeaderLabel.updateStyle();

				});
			}
		};

		fontColorButton.setBorderEdgeRadius(10f, false);
		fontColorButton.setBorder(playerController.buttonBorderSize);
		fontColorButton.setBorderColor(playerController.buttonBorderColor);
		fontColorButton.setPivot(Pivot.MiddleCenter);
		fontColorButton.setClickable(true);
		fontColorButton.setVisible(true);
		fontColorButton.setSize(15f, 25f, true);
		fontColorButton.setPosition(75f, 50f, true);
		fontColorButton.setFont(playerController.buttonFont);
		fontColorButton.setFontSize(playerController.buttonFontSize);
		fontColorButton.setFontColor(playerController.buttonFontColor);
		fontColorButton.setBackgroundColor(playerController.buttonBackgroundColor);



		// Order of adding has no effect on placement, because each button has its own position at
		// x 25, 50 and 75 on the middle row.
		headerSettingsPanel.addChild(headerSettingsLabel);
		headerSettingsPanel.addChild(fontButton);
		headerSettingsPanel.addChild(fontSizeButton);
		headerSettingsPanel.addChild(fontColorButton);

		uiSettingsMenuScroll.addChild(headerSettingsPanel);

	}

	private void textSettings() {

		UIElement textSettingsPanel = new UIElement();
		textSettingsPanel.style.height.set(150f);
		textSettingsPanel.style.marginTop.set(4f);
		textSettingsPanel.style.marginLeft.set(4f);
		textSettingsPanel.style.marginRight.set(4f);
		textSettingsPanel.setPivot(Pivot.UpperLeft);
		textSettingsPanel.setBorderEdgeRadius(10f, false);
		textSettingsPanel.setBorderColor(playerController.borderColor);
		textSettingsPanel.setBorder(playerController.borderSize);
		textSettingsPanel.setVisible(true);

		UILabel textSettingsLabel = new UILabel("Text Setting's");
		textSettingsLabel.setSize(5f, 10f, true);
		textSettingsLabel.setPosition(50f, 8f, true);
		textSettingsLabel.setPivot(Pivot.MiddleCenter);
		textSettingsLabel.setFont(playerController.headerFont);
		textSettingsLabel.setFontSize(playerController.headerFontSize);
		textSettingsLabel.setFontColor(playerController.headerFontColor);
		textSettingsLabel.setVisible(true);

		// Same flow as the header font button, but it writes textFont, targets the text preview
		// label and buffers under the key FONT.
		UILabel fontButton = new UILabel("Font"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showFontDialog("Select A Font", playerController.textFont, newFont -> {

					if (newFont == null) {
						return;
					}
					testElementTextLabel.setFont(newFont);
					playerController.textFont = newFont;
					// The text keys carry no TEXT prefix (FONT, FONTSIZE, FONTCOLOR), so anything
					// reading the buffer has to match these exact strings.
					changesBuffer.put("FONT", String.valueOf(newFont));
					player.sendTextMessage(String.valueOf(newFont));

				});

			}
		};

		fontButton.setBorderEdgeRadius(10f, false);
		fontButton.setBorder(playerController.buttonBorderSize);
		fontButton.setBorderColor(playerController.buttonBorderColor);
		fontButton.setPivot(Pivot.MiddleCenter);
		fontButton.setClickable(true);
		fontButton.setVisible(true);
		fontButton.setSize(15f, 25f, true);
		fontButton.setPosition(25f, 50f, true);
		fontButton.setFont(playerController.buttonFont);
		fontButton.setFontSize(playerController.buttonFontSize);
		fontButton.setFontColor(playerController.buttonFontColor);
		fontButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontSizeButton = new UILabel("Size"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				// Same numeric gate as the header size: accepted text updates textFontSize and the
				// text preview, and anything else shows the error box.
				player.showInputMessageBox("Font Size", "Set font size. Current: ", String.valueOf(playerController.textFontSize), newSize -> {
					if (newSize == null) {
						return;
					}
					if(Utils.StringUtils.isNumeric(newSize)){

						float newTextFontSize = Float.parseFloat(newSize);

						playerController.textFontSize = newTextFontSize;
						changesBuffer.put("FONTSIZE", newSize);
						testElementTextLabel.setFontSize(newTextFontSize);

					}else{
						player.showErrorMessageBox("Error", newSize + " is not number (00.00)");
					}

				});
			}
		};

		fontSizeButton.setBorderEdgeRadius(10f, false);
		fontSizeButton.setBorder(playerController.buttonBorderSize);
		fontSizeButton.setBorderColor(playerController.buttonBorderColor);
		fontSizeButton.setPivot(Pivot.MiddleCenter);
		fontSizeButton.setClickable(true);
		fontSizeButton.setVisible(true);
		fontSizeButton.setSize(15f, 25f, true);
		fontSizeButton.setPosition(50f, 50f, true);
		fontSizeButton.setFont(playerController.buttonFont);
		fontSizeButton.setFontSize(playerController.buttonFontSize);
		fontSizeButton.setFontColor(playerController.buttonFontColor);
		fontSizeButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontColorButton = new UILabel("Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Font Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					// Writes textFontColor and recolors the text preview under the key FONTCOLOR.
					changesBuffer.put("FONTCOLOR", String.valueOf(newColor));
					playerController.textFontColor = newColor;
					testElementTextLabel.setFontColor(newColor);
				});
			}
		};

		fontColorButton.setBorderEdgeRadius(10f, false);
		fontColorButton.setBorder(playerController.buttonBorderSize);
		fontColorButton.setBorderColor(playerController.buttonBorderColor);
		fontColorButton.setPivot(Pivot.MiddleCenter);
		fontColorButton.setClickable(true);
		fontColorButton.setVisible(true);
		fontColorButton.setSize(15f, 25f, true);
		fontColorButton.setPosition(75f, 50f, true);
		fontColorButton.setFont(playerController.buttonFont);
		fontColorButton.setFontSize(playerController.buttonFontSize);
		fontColorButton.setFontColor(playerController.buttonFontColor);
		fontColorButton.setBackgroundColor(playerController.buttonBackgroundColor);

		textSettingsPanel.addChild(textSettingsLabel);
		textSettingsPanel.addChild(fontButton);
		textSettingsPanel.addChild(fontSizeButton);
		textSettingsPanel.addChild(fontColorButton);

		uiSettingsMenuScroll.addChild(textSettingsPanel);

	}

	private void buttonSettings() {

		UIElement buttonSettingsPanel = new UIElement();
		buttonSettingsPanel.style.height.set(150f);
		buttonSettingsPanel.style.marginTop.set(4f);
		buttonSettingsPanel.style.marginLeft.set(4f);
		buttonSettingsPanel.style.marginRight.set(4f);
		buttonSettingsPanel.setPivot(Pivot.UpperLeft);
		buttonSettingsPanel.setBorderEdgeRadius(10f, false);
		buttonSettingsPanel.setBorderColor(playerController.borderColor);
		buttonSettingsPanel.setBorder(playerController.borderSize);
		buttonSettingsPanel.setVisible(true);

		// button Back ground color
		// button border color
		// button font color
		// button font
		// button font size
		// Border Size
		UILabel buttonSettingsLabel = new UILabel("Button Setting's");
		buttonSettingsLabel.setSize(5f, 10f, true);
		buttonSettingsLabel.setPosition(50f, 8f, true);
		buttonSettingsLabel.setPivot(Pivot.MiddleCenter);
		buttonSettingsLabel.setFont(playerController.headerFont);
		buttonSettingsLabel.setFontSize(playerController.headerFontSize);
		buttonSettingsLabel.setFontColor(playerController.headerFontColor);
		buttonSettingsLabel.setVisible(true);

		// Every handler in this panel changes only testButton. The real buttons, this panel's own
		// buttons included, were styled once at build time from the controller fields, so they
		// keep their look until they are built again.
		UILabel backgroundColorButton = new UILabel("Background Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Background Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					changesBuffer.put("BUTTONBACKGROUNDCOLOR", String.valueOf(newColor));
					playerController.buttonBackgroundColor = newColor;
					testButton.setBackgroundColor(newColor);

				});
			}
		};

		backgroundColorButton.setBorderEdgeRadius(10f, false);
		backgroundColorButton.setBorder(playerController.buttonBorderSize);
		backgroundColorButton.setBorderColor(playerController.buttonBorderColor);
		backgroundColorButton.setPivot(Pivot.MiddleCenter);
		backgroundColorButton.setClickable(true);
		backgroundColorButton.setVisible(true);
		// This button is wider than its neighbors (20 versus 15) to fit its longer caption, and it
		// is centered at x 25 on the upper row at y 35.
		backgroundColorButton.setSize(20f, 25f, true);
		backgroundColorButton.setPosition(25f, 35f, true);
		backgroundColorButton.setFont(playerController.buttonFont);
		backgroundColorButton.setFontSize(playerController.buttonFontSize);
		backgroundColorButton.setFontColor(playerController.buttonFontColor);
		backgroundColorButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel borderColorButton = new UILabel("Border Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Border Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					// Buffered under BUTTONBORDERCOLOR and shown on testButton's border.
					changesBuffer.put("BUTTONBORDERCOLOR", String.valueOf(newColor));
					playerController.buttonBorderColor = newColor;
					testButton.setBorderColor(newColor);

				});
			}
		};

		borderColorButton.setBorderEdgeRadius(10f, false);
		borderColorButton.setBorder(playerController.buttonBorderSize);
		borderColorButton.setBorderColor(playerController.buttonBorderColor);
		borderColorButton.setPivot(Pivot.MiddleCenter);
		borderColorButton.setClickable(true);
		borderColorButton.setVisible(true);
		borderColorButton.setSize(15f, 25f, true);
		borderColorButton.setPosition(50f, 35f, true);
		borderColorButton.setFont(playerController.buttonFont);
		borderColorButton.setFontSize(playerController.buttonFontSize);
		borderColorButton.setFontColor(playerController.buttonFontColor);
		borderColorButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontColorButton = new UILabel("Font Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Font Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					// Buffered under BUTTONFONTCOLOR, which changes the preview button's text
					// color.
					changesBuffer.put("BUTTONFONTCOLOR", String.valueOf(newColor));
					playerController.buttonFontColor = newColor;
					testButton.setFontColor(newColor);

				});
			}
		};

		fontColorButton.setBorderEdgeRadius(10f, false);
		fontColorButton.setBorder(playerController.buttonBorderSize);
		fontColorButton.setBorderColor(playerController.buttonBorderColor);
		fontColorButton.setPivot(Pivot.MiddleCenter);
		fontColorButton.setClickable(true);
		fontColorButton.setVisible(true);
		fontColorButton.setSize(15f, 25f, true);
		fontColorButton.setPosition(75f, 35f, true);
		fontColorButton.setFont(playerController.buttonFont);
		fontColorButton.setFontSize(playerController.buttonFontSize);
		fontColorButton.setFontColor(playerController.buttonFontColor);
		fontColorButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontButton = new UILabel("Font"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				// The current button font is passed to the dialog as its starting choice.
				player.showFontDialog("Select A Font", playerController.buttonFont, newFont -> {

					if (newFont == null) {
						return;
					}
					testButton.setFont(newFont);
					playerController.buttonFont = newFont;
					// Buffered under BUTTONFONT; the chosen font's text is also echoed to the
					// player.
					changesBuffer.put("BUTTONFONT", String.valueOf(newFont));
					player.sendTextMessage(String.valueOf(newFont));

				});

			}
		};

		fontButton.setBorderEdgeRadius(10f, false);
		fontButton.setBorder(playerController.buttonBorderSize);
		fontButton.setBorderColor(playerController.buttonBorderColor);
		fontButton.setPivot(Pivot.MiddleCenter);
		fontButton.setClickable(true);
		fontButton.setVisible(true);
		fontButton.setSize(15f, 25f, true);
		fontButton.setPosition(25f, 75f, true);
		fontButton.setFont(playerController.buttonFont);
		fontButton.setFontSize(playerController.buttonFontSize);
		fontButton.setFontColor(playerController.buttonFontColor);
		fontButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontSizeButton = new UILabel("Font Size"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showInputMessageBox("Font Size", "Set font size. Current: ", String.valueOf(playerController.buttonFontSize), newSize -> {
					if (newSize == null) {
						return;
					}
					if(Utils.StringUtils.isNumeric(newSize)){

						// Parsed only after the isNumeric check, so the preview and the controller
						// never receive text that failed the check.
						float newButtonFontSize = Float.parseFloat(newSize);

						playerController.buttonFontSize = newButtonFontSize;
						changesBuffer.put("BUTTONFONTSIZE", newSize);
						testButton.setFontSize(newButtonFontSize);

					}else{
						player.showErrorMessageBox("Error", newSize + " is not number (00.00)");
					}

				});
			}
		};

		fontSizeButton.setBorderEdgeRadius(10f, false);
		fontSizeButton.setBorder(playerController.buttonBorderSize);
		fontSizeButton.setBorderColor(playerController.buttonBorderColor);
		fontSizeButton.setPivot(Pivot.MiddleCenter);
		fontSizeButton.setClickable(true);
		fontSizeButton.setVisible(true);
		fontSizeButton.setSize(15f, 25f, true);
		fontSizeButton.setPosition(50f, 75f, true);
		fontSizeButton.setFont(playerController.buttonFont);
		fontSizeButton.setFontSize(playerController.buttonFontSize);
		fontSizeButton.setFontColor(playerController.buttonFontColor);
		fontSizeButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel borderSizeButton = new UILabel("Border Size"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showInputMessageBox("Border Size", "Set Border size. Current: ", String.valueOf(playerController.buttonBorderSize), borderSize -> {
					if (borderSize == null) {
						return;
					}
					// The same numeric gate applies to the border width; the accepted raw text is
					// buffered under BUTTONBORDERSIZE.
					if(Utils.StringUtils.isNumeric(borderSize)){

						float newBorderSize = Float.parseFloat(borderSize);

						playerController.buttonBorderSize = newBorderSize;
						changesBuffer.put("BUTTONBORDERSIZE", borderSize);
						// setBorder and updateStyle refresh the preview button's border with the
						// new width.
						testButton.setBorder(newBorderSize);
						testButton.updateStyle();
					}else{
						player.showErrorMessageBox("Error", borderSize + " is not number (00.00)");
					}

				});
			}
		};

		borderSizeButton.setBorderEdgeRadius(10f, false);
		borderSizeButton.setBorder(playerController.buttonBorderSize);
		borderSizeButton.setBorderColor(playerController.buttonBorderColor);
		borderSizeButton.setPivot(Pivot.MiddleCenter);
		borderSizeButton.setClickable(true);
		borderSizeButton.setVisible(true);
		// This button is the 20 by 20 one on the lower row, at x 75; the two buttons to its left
		// are 15 by 25.
		borderSizeButton.setSize(20f, 20f, true);
		borderSizeButton.setPosition(75f, 75f, true);
		borderSizeButton.setFont(playerController.buttonFont);
		borderSizeButton.setFontSize(playerController.buttonFontSize);
		borderSizeButton.setFontColor(playerController.buttonFontColor);
		borderSizeButton.setBackgroundColor(playerController.buttonBackgroundColor);

		buttonSettingsPanel.addChild(buttonSettingsLabel);
		buttonSettingsPanel.addChild(backgroundColorButton);
		buttonSettingsPanel.addChild(borderColorButton);
		buttonSettingsPanel.addChild(fontColorButton);
		buttonSettingsPanel.addChild(fontButton);
		buttonSettingsPanel.addChild(fontSizeButton);
		buttonSettingsPanel.addChild(borderSizeButton);

		uiSettingsMenuScroll.addChild(buttonSettingsPanel);
	}

	private void menuSettings() {

		UIElement menuSettingsPanel = new UIElement();
		menuSettingsPanel.style.height.set(150f);
		menuSettingsPanel.style.marginTop.set(4f);
		menuSettingsPanel.style.marginLeft.set(4f);
		menuSettingsPanel.style.marginRight.set(4f);
		menuSettingsPanel.setPivot(Pivot.UpperLeft);
		menuSettingsPanel.setBorderEdgeRadius(10f, false);
		menuSettingsPanel.setBorderColor(playerController.borderColor);
		menuSettingsPanel.setBorder(playerController.borderSize);
		menuSettingsPanel.setVisible(true);

		UILabel menuSettingsLabel = new UILabel("Menu Setting's");
		menuSettingsLabel.setSize(5f, 10f, true);
		menuSettingsLabel.setPosition(50f, 8f, true);
		menuSettingsLabel.setPivot(Pivot.MiddleCenter);
		menuSettingsLabel.setFont(playerController.headerFont);
		menuSettingsLabel.setFontSize(playerController.headerFontSize);
		menuSettingsLabel.setFontColor(playerController.headerFontColor);
		menuSettingsLabel.setVisible(true);

		// The menu settings edit the menu font fields, and their preview is testUIIconLabel.
		UILabel fontButton = new UILabel("Font"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showFontDialog("Select A Font", playerController.menuFont, newFont -> {

					if (newFont == null) {
						return;
					}
					testUIIconLabel.setFont(newFont);
					playerController.menuFont = newFont;
					// Buffered under MENUFONT; the chosen font's text is also echoed to the
					// player.
					changesBuffer.put("MENUFONT", String.valueOf(newFont));
					player.sendTextMessage(String.valueOf(newFont));

				});

			}
		};

		fontButton.setBorderEdgeRadius(10f, false);
		fontButton.setBorder(playerController.buttonBorderSize);
		fontButton.setBorderColor(playerController.buttonBorderColor);
		fontButton.setPivot(Pivot.MiddleCenter);
		fontButton.setClickable(true);
		fontButton.setVisible(true);
		fontButton.setSize(15f, 25f, true);
		fontButton.setPosition(25f, 50f, true);
		fontButton.setFont(playerController.buttonFont);
		fontButton.setFontSize(playerController.buttonFontSize);
		fontButton.setFontColor(playerController.buttonFontColor);
		fontButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontSizeButton = new UILabel("Size"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				// The same isNumeric and parseFloat gate, writing menuFontSize and buffered under
				// MENUFONTSIZE.
				player.showInputMessageBox("Font Size", "Set font size. Current: ", String.valueOf(playerController.menuFontSize), newSize -> {
					if (newSize == null) {
						return;
					}
					if(Utils.StringUtils.isNumeric(newSize)){

						float newMenuFontSize = Float.parseFloat(newSize);

						playerController.menuFontSize = newMenuFontSize;
						changesBuffer.put("MENUFONTSIZE", newSize);
						testUIIconLabel.setFontSize(newMenuFontSize);

					}else{
						player.showErrorMessageBox("Error", newSize + " is not number (00.00)");
					}

				});
			}
		};

		fontSizeButton.setBorderEdgeRadius(10f, false);
		fontSizeButton.setBorder(playerController.buttonBorderSize);
		fontSizeButton.setBorderColor(playerController.buttonBorderColor);
		fontSizeButton.setPivot(Pivot.MiddleCenter);
		fontSizeButton.setClickable(true);
		fontSizeButton.setVisible(true);
		fontSizeButton.setSize(15f, 25f, true);
		fontSizeButton.setPosition(50f, 50f, true);
		fontSizeButton.setFont(playerController.buttonFont);
		fontSizeButton.setFontSize(playerController.buttonFontSize);
		fontSizeButton.setFontColor(playerController.buttonFontColor);
		fontSizeButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel fontColorButton = new UILabel("Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Font Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					// Buffered under MENUFONTCOLOR, which recolors the icon label preview.
					changesBuffer.put("MENUFONTCOLOR", String.valueOf(newColor));
					playerController.menuFontColor = newColor;
					testUIIconLabel.setFontColor(newColor);

				});
			}
		};

		fontColorButton.setBorderEdgeRadius(10f, false);
		fontColorButton.setBorder(playerController.buttonBorderSize);
		fontColorButton.setBorderColor(playerController.buttonBorderColor);
		fontColorButton.setPivot(Pivot.MiddleCenter);
		fontColorButton.setClickable(true);
		fontColorButton.setVisible(true);
		fontColorButton.setSize(15f, 25f, true);
		fontColorButton.setPosition(75f, 50f, true);
		fontColorButton.setFont(playerController.buttonFont);
		fontColorButton.setFontSize(playerController.buttonFontSize);
		fontColorButton.setFontColor(playerController.buttonFontColor);
		fontColorButton.setBackgroundColor(playerController.buttonBackgroundColor);

		menuSettingsPanel.addChild(menuSettingsLabel);
		menuSettingsPanel.addChild(fontButton);
		menuSettingsPanel.addChild(fontSizeButton);
		menuSettingsPanel.addChild(fontColorButton);

		uiSettingsMenuScroll.addChild(menuSettingsPanel);
	}





	private void miscSettings() {

		UIElement miscSettingsPanel = new UIElement();
		// This panel is 250 high, taller than the other setting panels, to hold both the border
		// buttons and the background strip below them.
		miscSettingsPanel.style.height.set(250f);
		miscSettingsPanel.style.marginTop.set(4f);
		miscSettingsPanel.style.marginLeft.set(4f);
		miscSettingsPanel.style.marginRight.set(4f);
		miscSettingsPanel.setPivot(Pivot.UpperLeft);
		miscSettingsPanel.setBorderEdgeRadius(10f, false);
		miscSettingsPanel.setBorderColor(playerController.borderColor);
		miscSettingsPanel.setBorder(playerController.borderSize);
		miscSettingsPanel.setVisible(true);

		UILabel miscSettingsLabel = new UILabel("Misc Setting's");
		miscSettingsLabel.setSize(5f, 10f, true);
		miscSettingsLabel.setPosition(50f, 8f, true);
		miscSettingsLabel.setPivot(Pivot.MiddleCenter);
		miscSettingsLabel.setFont(playerController.headerFont);
		miscSettingsLabel.setFontSize(playerController.headerFontSize);
		miscSettingsLabel.setFontColor(playerController.headerFontColor);
		miscSettingsLabel.setVisible(true);

		UILabel borderColorButton = new UILabel("Border Color"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showColorPicker("Border Color", -1, newColor -> {

					if (newColor == null) {
						return;
					}
					// Changes the general border color. Only testElement shows the change, because
					// the panels already built keep the color they were given.
					changesBuffer.put("BORDERCOLOR", String.valueOf(newColor));
					playerController.borderColor = newColor;
					testElement.setBorderColor(newColor);
					testElement.updateStyle();

				});
			}
		};

		borderColorButton.setBorderEdgeRadius(10f, false);
		borderColorButton.setBorder(playerController.buttonBorderSize);
		borderColorButton.setBorderColor(playerController.buttonBorderColor);
		borderColorButton.setPivot(Pivot.MiddleCenter);
		borderColorButton.setClickable(true);
		borderColorButton.setVisible(true);
		borderColorButton.setSize(20f, 20f, true);
		borderColorButton.setPosition(25f, 30f, true);
		borderColorButton.setFont(playerController.buttonFont);
		borderColorButton.setFontSize(playerController.buttonFontSize);
		borderColorButton.setFontColor(playerController.buttonFontColor);
		borderColorButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel borderSizeButton = new UILabel("Border Size"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {
				Player player = event.getPlayer();
				player.showInputMessageBox("Border Size", "Set Border size. Current: ", String.valueOf(playerController.borderSize), borderSize -> {
					if (borderSize == null) {
						return;
					}
					if(Utils.StringUtils.isNumeric(borderSize)){

						float newBorderSize = Float.parseFloat(borderSize);

						// The raw accepted text is buffered under BORDERSIZE, while the parsed
						// float goes to the controller and the preview.
						playerController.borderSize = newBorderSize;
						changesBuffer.put("BORDERSIZE", borderSize);
						testElement.setBorder(newBorderSize);
						testElement.updateStyle();
					}else{
						player.showErrorMessageBox("Error", borderSize + " is not number (00.00)");
					}

				});
			}
		};

		borderSizeButton.setBorderEdgeRadius(10f, false);
		borderSizeButton.setBorder(playerController.buttonBorderSize);
		borderSizeButton.setBorderColor(playerController.buttonBorderColor);
		borderSizeButton.setPivot(Pivot.MiddleCenter);
		borderSizeButton.setClickable(true);
		borderSizeButton.setVisible(true);
		borderSizeButton.setSize(20f, 20f, true);
		borderSizeButton.setPosition(50f, 30f, true);
		borderSizeButton.setFont(playerController.buttonFont);
		borderSizeButton.setFontSize(playerController.buttonFontSize);
		borderSizeButton.setFontColor(playerController.buttonFontColor);
		borderSizeButton.setBackgroundColor(playerController.buttonBackgroundColor);

		miscSettingsPanel.addChild(miscSettingsLabel);

		miscSettingsPanel.addChild(borderColorButton);
		miscSettingsPanel.addChild(borderSizeButton);
		// The background strip is built by the helper and added after the two border buttons.
		miscSettingsPanel.addChild(backgroundImageSelectElement());


		uiSettingsMenuScroll.addChild(miscSettingsPanel);

	}

	private void buttons() {

		// The action buttons sit on the root panel's bottom row at y 95. Each is 10 wide, centered
		// at x 8, 21, 34 and 47, so each center is 13 apart and there is a gap of 3 between them
		// (for example 8 + 5 = 13 and 21 − 5 = 16).
		UILabel applyButton = new UILabel("Apply"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {

				Player player = event.getPlayer();

				// The two Yes_No prompts in this handler treat a response of 0 as Yes; any other
				// response takes the else branch, or does nothing for the second prompt.
				player.showMessageBox(MessageBoxButtons.Yes_No, "Apply Changes?", "Apply UI Changes? ", 15, response -> {

					if (response == 0){

						// Saves only what is buffered, under the controller's playerID, and then
						// clears the buffer, so a later Apply sends only edits made after this
						// one.
						pelvoTor.pelvoTorDatabase.updatePlayerSettings(playerController.playerID, changesBuffer);
						changesBuffer.clear();

						// The save is already done by the time this prompt appears, so answering
						// no keeps the saved settings without a reconnect.
						player.showMessageBox(MessageBoxButtons.Yes_No, "Apply Changes?", "Some changes will not take effect until you re-connect. Re-Connect now? ", 15, reconnect -> {

							if (reconnect == 0){

								// Kicking the player is how the reconnect happens; the message
								// includes the server name.
								player.kick("Reloading UI Settings! Please re-connect to " + Server.getName() + " (This will be fixed!)");
							}
						});
					}else {

						player.showInfoMessageBox("Settings Not Saved", "Settings not saved");
					}
				});
			}
		};

		applyButton.setBorderEdgeRadius(10f, false);
		applyButton.setBorder(playerController.buttonBorderSize);
		applyButton.setBorderColor(playerController.buttonBorderColor);
		applyButton.setPivot(Pivot.MiddleCenter);
		applyButton.setClickable(true);
		applyButton.setSize(10f, 5f, true);
		applyButton.setPosition(8f, 95f, true);
		applyButton.setFont(playerController.buttonFont);
		applyButton.setFontSize(playerController.buttonFontSize);
		applyButton.setFontColor(playerController.buttonFontColor);
		applyButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel defaultButton = new UILabel("Default"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {

				Player player = event.getPlayer();

				player.showMessageBox(MessageBoxButtons.Yes_No, "Default Settings?", "Reset to Defaults? You Will have to re-connect", 15, reset -> {

					if(reset == 0){

						// The reset is keyed by player.getUID(), not by playerController.playerID
						// as Apply uses, and the kick follows at once without another prompt.
						pelvoTor.pelvoTorDatabase.resetUISettings(player.getUID());
						player.kick("Defaulting UI Settings! Please re-connect to " + Server.getName() + " (This will be fixed!)");

					}
				});


			}
		};

		defaultButton.setBorderEdgeRadius(10f, false);
		defaultButton.setBorder(playerController.buttonBorderSize);
		defaultButton.setBorderColor(playerController.buttonBorderColor);
		defaultButton.setPivot(Pivot.MiddleCenter);
		defaultButton.setClickable(true);
		defaultButton.setSize(10f, 5f, true);
		defaultButton.setPosition(21f, 95f, true);
		defaultButton.setFont(playerController.buttonFont);
		defaultButton.setFontSize(playerController.buttonFontSize);
		defaultButton.setFontColor(playerController.buttonFontColor);
		defaultButton.setBackgroundColor(playerController.buttonBackgroundColor);

		UILabel resetButton = new UILabel("Reset"){
			@Override
			public void onClick(PlayerUIElementClickEvent event) {

				// Reload the saved settings from the database and apply them to the preview

				HashMap<String, String> playerSettings = pelvoTor.pelvoTorDatabase.getPlayerSettings(playerController.playerID);

				// Each key read below must be present with a parseable value. Float.parseFloat,
				// Integer.parseInt or Font.valueOf throwing stops the handler part-way, after the
				// earlier fields were already reassigned and before the preview and buffer are
				// touched. The keys here are camelCase, unlike the upper-case buffer keys.
				playerController.backgroundName = playerSettings.get("backgroundImage");
				backgroundName = playerController.backgroundName;
				// The stored background name is turned back into a texture through the same
				// backgrounds map that the tile strip uses.
				playerController.backgroundImage = pelvoTor.seldaLia.backgrounds.get(playerSettings.get("backgroundImage"));
				playerController.headerFont = Font.valueOf(playerSettings.get("headerFont"));
				playerController.textFont = Font.valueOf(playerSettings.get("textFont"));

				playerController.headerFontSize = Float.parseFloat(playerSettings.get("headerFontSize"));
				playerController.textFontSize = Float.parseFloat(playerSettings.get("textFontSize"));

				playerController.headerFontColor = Integer.parseInt(playerSettings.get("headerFontColor"));
				playerController.textFontColor = Integer.parseInt(playerSettings.get("textFontColor"));
				playerController.borderColor = Integer.parseInt(playerSettings.get("borderColor"));
				playerController.borderSize = Float.parseFloat(playerSettings.get("borderSize"));
				playerController.buttonBackgroundColor =Integer.parseInt(playerSettings.get("buttonBackgroundColor"));
				playerController.buttonBorderColor = Integer.parseInt(playerSettings.get("buttonBorderColor"));
				playerController.buttonFontColor = Integer.parseInt(playerSettings.get("buttonFontColor"));
				playerController.buttonFont = Font.valueOf(playerSettings.get("buttonFont"));
				playerController.buttonFontSize = Float.parseFloat(playerSettings.get("buttonFontSize"));
				playerController.buttonBorderSize = Float.parseFloat(playerSettings.get("buttonBorderSize"));
				playerController.menuFont = Font.valueOf(playerSettings.get("menuFont"));
				playerController.menuFontSize = Float.parseFloat(playerSettings.get("menuFontSize"));
				playerController.menuFontColor = Integer.parseInt(playerSettings.get("menuFontColor"));

				// Every preview widget is restyled from the reloaded fields, so the preview
				// matches the stored settings again.
				testElement.setBorderColor(playerController.borderColor);
				testElement.setBorder(playerController.borderSize);
				testElement.style.backgroundImage.set(playerController.backgroundImage);
				testElementHeaderLabel.setFontColor(playerController.headerFontColor);
				testElementHeaderLabel.setFont(playerController.headerFont);
				testElementHeaderLabel.setFontSize(playerController.headerFontSize);
				testElementTextLabel.setFontColor(playerController.textFontColor);
				testElementTextLabel.setFont(playerController.textFont);
				testElementTextLabel.setFontSize(playerController.textFontSize);
				testButton.setFontSize(playerController.buttonFontSize);
				testButton.setFontColor(playerController.buttonFontColor);
				testButton.setBackgroundColor(playerController.buttonBackgroundColor);
				testButton.setFont(playerController.buttonFont);
				testButton.setBorder(playerController.buttonBorderSize);
				testButton.setBorderColor(playerController.buttonBorderColor);
				testUIIconLabel.setFont(playerController.menuFont);
				testUIIconLabel.setFontColor(playerController.menuFontColor);
				testUIIconLabel.setFontSize(playerController.menuFontSize);


				// After the setters, updateStyle runs on testElement and testButton.
				testElement.updateStyle();
				testButton.updateStyle();

				// Emptied without saving, so edits made since the last Apply are dropped.
				changesBuffer.clear();

			}
		};

		resetButton.setBorderEdgeRadius(10f, false);
		resetButton.setBorder(playerController.buttonBorderSize);
		resetButton.setBorderColor(playerController.buttonBorderColor);
		resetButton.setPivot(Pivot.MiddleCenter);
		resetButton.setClickable(true);
		resetButton.setSize(10f, 5f, true);
		resetButton.setPosition(34f, 95f, true);
		resetButton.setFont(playerController.buttonFont);
		resetButton.setFontSize(playerController.buttonFontSize);
		resetButton.setFontColor(playerController.buttonFontColor);
		resetButton.setBackgroundColor(playerController.buttonBackgroundColor);

		// && binds tighter than ||, so Share appears when the player is an admin and adminCanShare
		// is set, or when the player's permission group is in adminGroups, or when playerCanShare
		// is set. The check runs once, while the page is built.
		if(playerController.player.isAdmin() && pelvoTor.pelvoTorSettings.adminCanShare
				|| pelvoTor.pelvoTorSettings.adminGroups.contains(playerController.player.getPermissionGroup())
				|| pelvoTor.pelvoTorSettings.playerCanShare){

			UILabel shareButton = new UILabel("Share"){
				@Override
				public void onClick(PlayerUIElementClickEvent event) {

					Player player = event.getPlayer();

					// The theme data is read from the live preview styles at click time, not from
					// the controller, so a theme applied with applyTheme but never saved is shared
					// as shown. Every key ends with "=", for example "HeaderFontSize=" maps to
					// String.valueOf of the header label's font size style.
					HashMap<String, String> newThemeData = new HashMap<String, String>();
					newThemeData.put("BackgroundImage=", backgroundName);
					newThemeData.put("HeaderFont=", String.valueOf(testElementHeaderLabel.style.font.get()));
					newThemeData.put("HeaderFontSize=", String.valueOf(testElementHeaderLabel.style.fontSize.get()));
					newThemeData.put("HeaderFontColor=", String.valueOf(testElementHeaderLabel.style.color.get()));
					newThemeData.put("TextFont=", String.valueOf(testElementTextLabel.style.font.get()));
					newThemeData.put("TextFontSize=", String.valueOf(testElementTextLabel.style.fontSize.get()));
					newThemeData.put("TextFontColor=", String.valueOf(testElementTextLabel.style.color.get()));

					// One side's border color and width stand for the whole border of testElement
					// and testButton.
					newThemeData.put("BorderColor=", String.valueOf(testElement.style.borderBottomColor.get()));
					newThemeData.put("BorderSize=", String.valueOf(testElement.style.borderLeftWidth.get()));
					newThemeData.put("ButtonBackgroundColor=", String.valueOf(testButton.style.backgroundColor.get()));
					newThemeData.put("ButtonBorderColor=", String.valueOf(testButton.style.borderBottomColor.get()));
					newThemeData.put("ButtonFontColor=", String.valueOf(testButton.style.color.get()));
					newThemeData.put("ButtonFont=", String.valueOf(testButton.style.font.get()));
					newThemeData.put("ButtonFontSize=", String.valueOf(testButton.style.fontSize.get()));
					newThemeData.put("ButtonBorderSize=", String.valueOf(testButton.style.borderLeftWidth.get()));
					newThemeData.put("MenuFont=", String.valueOf(testUIIconLabel.style.font.get()));
					newThemeData.put("MenuFontSize=", String.valueOf(testUIIconLabel.style.fontSize.get()));
					newThemeData.put("MenuFontColor=", String.valueOf(testUIIconLabel.style.color.get()));
					// The author entry is the sharing player's name.
					newThemeData.put("Author=", player.getName());

					player.showInputMessageBox("Name Theme", "Enter A Theme Name", "", themeName -> {

						// A null or empty name ends the handler silently, and equalsIgnoreCase
						// against "" matches only the empty string. A name made only of spaces
						// passes this check.
						if (themeName == null || themeName.equalsIgnoreCase("")){
							return;
						}

						// A name is taken only if it matches an existing theme key exactly.
						if (pelvoTor.themeLoader.themes.containsKey(themeName)) {
							player.showErrorMessageBox("Them Naming Error", "Name is already taken");
							return;
						}

						// The snapshot, the chosen name and the target folder under the plugin
						// path are handed to ThemeBuilder; nothing else is done with the new
						// object here.
						new ThemeBuilder(pelvoTor, newThemeData, themeName, pelvoTor.getPath() + "/Themes/Themes/");



					});

				}
			};

			shareButton.setBorderEdgeRadius(10f, false);
			shareButton.setBorder(playerController.buttonBorderSize);
			shareButton.setBorderColor(playerController.buttonBorderColor);
			shareButton.setPivot(Pivot.MiddleCenter);
			shareButton.setClickable(true);
			shareButton.setSize(10f, 5f, true);
			shareButton.setPosition(47f, 95f, true);
			shareButton.setFont(playerController.buttonFont);
			shareButton.setFontSize(playerController.buttonFontSize);
			shareButton.setFontColor(playerController.buttonFontColor);
			shareButton.setBackgroundColor(playerController.buttonBackgroundColor);

			// Share is added before the other action buttons, but each has its own fixed position,
			// so only its presence depends on the check above.
			uiSettingsPanel.addChild(shareButton);


		}

		uiSettingsPanel.addChild(applyButton);
		uiSettingsPanel.addChild(defaultButton);
		uiSettingsPanel.addChild(resetButton);
	}

	/**
	 * Builds and returns the background picker strip; the misc panel adds it as a child.
	 */
	private UIScrollView backgroundImageSelectElement() {


		UIScrollView backgroundImageSelectElement = new UIScrollView(UIScrollView.ScrollViewMode.Horizontal);
		backgroundImageSelectElement.setHorizontalScrollerVisibility(UIScrollView.ScrollerVisibility.Hidden);
		backgroundImageSelectElement.setPivot(Pivot.MiddleCenter);
		// Width 90 and height 50, centered at 50, 70, puts the strip's vertical span at 45 to 95
		// inside the misc panel, below the border buttons at y 30.
		backgroundImageSelectElement.setSize(90f, 50f, true);
		backgroundImageSelectElement.setPosition(50f, 70f, true);
		backgroundImageSelectElement.style.paddingTop.set(5f);
		backgroundImageSelectElement.style.paddingBottom.set(5f);
		backgroundImageSelectElement.setPivot(Pivot.MiddleCenter);
		backgroundImageSelectElement.setBorder(playerController.borderSize);
		backgroundImageSelectElement.setBorderColor(playerController.borderColor);
		backgroundImageSelectElement.setBackgroundColor(0f, 0f, 0f, 0f);
		backgroundImageSelectElement.setBorderEdgeRadius(10f, false);
		backgroundImageSelectElement.setVisible(true);

		// One clickable tile per background entry; with no backgrounds, the strip is returned
		// empty.
		for(Map.Entry<String, TextureAsset> entry : pelvoTor.seldaLia.backgrounds.entrySet()) {

			// The enhanced-for variable is a new variable each pass, so each tile's handler keeps
			// its own entry rather than the last one.
			UIElement imagePanel = new UIElement(){
				@Override
				public void onClick(PlayerUIElementClickEvent event) {
					// A tile click changes the preview, buffers the background key under
					// BACKGROUND and records the name for Share. playerController.backgroundImage
					// is left as it was.
					testElement.style.backgroundImage.set(entry.getValue());
					testElement.updateStyle();
					changesBuffer.put("BACKGROUND", entry.getKey());
					backgroundName = entry.getKey();
				}
			};

			imagePanel.style.backgroundImage.set(entry.getValue());
			// A fixed width of 150 with margins lines the tiles up in a row that scrolls sideways
			// once they exceed the strip's width.
			imagePanel.style.width.set(150f);
			imagePanel.style.marginTop.set(4f);
			imagePanel.style.marginLeft.set(4f);
			imagePanel.style.marginRight.set(4f);
			imagePanel.setPivot(Pivot.UpperLeft);
			imagePanel.setBorderEdgeRadius(10f, false);
			imagePanel.setBorderColor(playerController.buttonBorderColor);
			imagePanel.setBorder(playerController.buttonBorderSize);
			imagePanel.setVisible(true);
			imagePanel.setClickable(true);

			backgroundImageSelectElement.addChild(imagePanel);
		}

		return backgroundImageSelectElement;
	}

	/**
	 * Can only be called after the build chain has run, since it restyles the preview fields. It
	 * copies every style value of the named theme onto the preview and records the theme's
	 * background name. The PlayerController fields are not changed, so the real UI keeps its old
	 * look until the buffer is applied. putAll merges the theme's data into changesBuffer,
	 * replacing any entries with the same keys and keeping the rest.
	 */
	public void applyTheme(String themeName) {
		Theme theme = pelvoTor.themeLoader.getThemeByName(themeName);

		testElement.setBorderColor(theme.borderColor);
		testElement.setBorder(theme.borderSize);
		testElement.style.backgroundImage.set(theme.backgroundImage);
		testElementHeaderLabel.setFontColor(theme.headerFontColor);
		testElementHeaderLabel.setFont(theme.headerFont);
		testElementHeaderLabel.setFontSize(theme.headerFontSize);
		testElementTextLabel.setFontColor(theme.textFontColor);
		testElementTextLabel.setFont(theme.textFont);
		testElementTextLabel.setFontSize(theme.textFontSize);
		testButton.setFontSize(theme.buttonFontSize);
		testButton.setFontColor(theme.buttonFontColor);
		testButton.setBackgroundColor(theme.buttonBackgroundColor);
		testButton.setFont(theme.buttonFont);
		testButton.setBorder(theme.buttonBorderSize);
		testButton.setBorderColor(theme.buttonBorderColor);
		testUIIconLabel.setFont(theme.menuFont);
		testUIIconLabel.setFontColor(theme.menuFontColor);
		testUIIconLabel.setFontSize(theme.menuFontSize);
		backgroundName = theme.backgroundName;

		testElement.updateStyle();
		testButton.updateStyle();

		HashMap<String, String> themData = theme.themeData();
		changesBuffer.putAll(themData);

	}
}
