/*
 * Builds a two-tab settings screen: one tab toggles ghost replay, race bar, ghost style, ghost
 * opacity and ghost name through ParkourplusClient, and the other rebinds three actions. Layout is
 * computed in method_25426, and every button action calls it again, so labels and styles are
 * rebuilt from the current ParkourplusClient state and tab fields. Widgets and the cards drawn in
 * method_25394 both use rowY and rowStep, so each widget lines up with its row's card. While
 * bindingIndex is non-negative, key and mouse input is captured and sent to bindKey instead of the
 * normal widgets.
 */
package com.prirenex.parkourplus.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_3675;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class SettingsScreen extends class_437 {
    /**
     * Screen to return to on close; null means a new RouteScreen is opened instead.
     */
    private final class_437 parent;
    private int frameX, frameY, frameWidth, frameHeight, rowStep;
    private boolean keybindsTab;
    /**
     * Row of the keybind waiting for input, or -1 when no binding is in progress; it also picks
     * which button shows "Press key...".
     */
    private int bindingIndex = -1;
    /**
     * Status line that only the keybinds tab draws; the empty string hides it.
     */
    private String notice = "";
    private boolean noticeError;

    public SettingsScreen() { this(null); }

    public SettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Parkour+ Settings"));
        this.parent = parent;
    }

    protected void method_25426() {
        // Called first so that each rebuild triggered by a button starts without the previous
        // widgets.
        this.method_37067();
        // The frame is capped at 390x365 but shrinks to keep a margin; for example, an 854x480
        // screen gives 390x365 with frameX 232 and frameY 57.
        this.frameWidth = Math.min(390, this.field_22789 - 20);
        this.frameHeight = Math.min(365, this.field_22790 - 16);
        this.frameX = (this.field_22789 - this.frameWidth) / 2;
        this.frameY = (this.field_22790 - this.frameHeight) / 2;
        // Space left below the header and above the bottom button is split across the rows: 3
        // keybind rows or 5 setting rows. With frameHeight 365 this gives (365-99)/5 = 53 or
        // (365-117)/3 = 82; a 240-high screen gives frameHeight 224 and (224-99)/5 = 25, which
        // hides the descriptions.
        this.rowStep = (this.frameHeight - (this.keybindsTab ? 117 : 99)) / (this.keybindsTab ? 3 : 5);
        this.method_37063(new ParkourplusButton(this.frameX + this.frameWidth - 29, this.frameY + 13, 20, 20, "x", ParkourplusButton.Style.NORMAL, null, this::method_25419).hint("Back"));
        this.method_37063(new ParkourplusButton(this.frameX + 12, this.frameY + 43, 132, 20, "Settings",
                this.keybindsTab ? ParkourplusButton.Style.NORMAL : ParkourplusButton.Style.PRIMARY, null, () -> {
                    this.keybindsTab = false;
                    this.bindingIndex = -1;
                    // Switching tabs drops any pending binding; the notice is kept here but stays
                    // hidden, since only the keybinds tab draws it.
                    this.method_25426();
                }));
        this.method_37063(new ParkourplusButton(this.frameX + 150, this.frameY + 43, 132, 20, "Keybinds",
                this.keybindsTab ? ParkourplusButton.Style.PRIMARY : ParkourplusButton.Style.NORMAL, null, () -> {
                    this.keybindsTab = true;
                    this.bindingIndex = -1;
                    // Opening the keybinds tab starts with no stale message.
                    this.notice = "";
                    this.method_25426();
                }));
        if (this.keybindsTab) {
            this.keybind(0);
            this.keybind(1);
            this.keybind(2);
        } else {
            this.toggle(0, ParkourplusClient.ghostEnabled(), ParkourplusClient::toggleGhost);
            this.toggle(1, ParkourplusClient.raceBarEnabled(), ParkourplusClient::toggleRaceBar);
            // Ghost style has no ON/OFF state, so it gets its own button labelled with the current
            // style, and the rebuild picks up the new label.
            this.method_37063(new ParkourplusButton(this.frameX + this.frameWidth - 100, this.rowY(2) + 3, 83, this.rowStep - 9,
                    ParkourplusClient.bootsOnly() ? "Boots only" : "Full player", ParkourplusButton.Style.NORMAL, null, () -> {
                        ParkourplusClient.toggleGhostStyle();
                        this.method_25426();
                    }));
            // The slider writes the opacity itself as its value changes, so unlike the toggles it
            // needs no rebuild.
            this.method_37063(new OpacitySlider(this.frameX + this.frameWidth - 100, this.rowY(3) + 3, 83, this.rowStep - 9));
            this.toggle(4, ParkourplusClient.ghostNameEnabled(), ParkourplusClient::toggleGhostName);
        }
        this.method_37063(new ParkourplusButton(this.field_22789 / 2 - 73, this.frameY + this.frameHeight - 26, 146, 20,
                "Back to routes", ParkourplusButton.Style.PRIMARY, null, this::method_25419));
    }

    /**
     * Row 0 starts 70 pixels below the frame top, under the header and the tab buttons at
     * frameY+43.
     */
    private int rowY(int row) { return this.frameY + 70 + row * this.rowStep; }

    private void keybind(int row) {
        int y = this.rowY(row), h = this.rowStep - 3;
        class_304 mapping = ParkourplusClient.keyBinding(row);
        // The label is read from the binding's current mapping on each rebuild, so a saved key
        // shows up at once.
        String value = this.bindingIndex == row ? "Press key..." : mapping.method_16007().getString();
        // The 22-pixel button is centred in the card with at least 3 pixels of top padding; for
        // example, rowStep 82 gives h 79 and an offset of 28.
        this.method_37063(new ParkourplusButton(this.frameX + this.frameWidth - 116, y + Math.max(3, (h - 22) / 2), 102, 22,
                value, this.bindingIndex == row ? ParkourplusButton.Style.PRIMARY : ParkourplusButton.Style.NORMAL, null, () -> {
                    this.bindingIndex = row;
                    this.notice = "Press a key or mouse button  •  Esc to cancel";
                    this.noticeError = false;
                    this.method_25426();
                }));
    }

    /**
     * Adds the ON/OFF button for a setting row; action flips the setting, and the rebuild then
     * reads the new state that is passed in as enabled.
     */
    private void toggle(int row, boolean enabled, Runnable action) {
        this.method_37063(new ParkourplusButton(this.frameX + this.frameWidth - 100, this.rowY(row) + 3, 83, this.rowStep - 9,
                enabled ? "ON" : "OFF", enabled ? ParkourplusButton.Style.PRIMARY : ParkourplusButton.Style.NORMAL, null, () -> {
                    action.run();
                    this.method_25426();
                }));
    }

    private void bindKey(class_3675.class_306 key) {
        // This key value is ignored and binding mode stays active, waiting for another input.
        if (key.equals(class_3675.field_16237)) return;
        // Returns the name of the conflicting action, or null when the key was saved
        String conflict = ParkourplusClient.setKeyBinding(this.bindingIndex, key);
        // On a conflict, bindingIndex is kept so the user can press a different key straight away.
        if (conflict != null) {
            this.notice = "Already used by " + conflict;
            this.noticeError = true;
        } else {
            this.notice = "Keybind saved: " + key.method_27445().getString();
            this.noticeError = false;
            this.bindingIndex = -1;
        }
        this.method_25426();
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Outside binding mode, key presses go to the normal screen handling.
        if (this.bindingIndex < 0) return super.method_25404(event);
        // 256 is the Escape key code
        if (event.comp_4795() == 256) {
            this.bindingIndex = -1;
            this.notice = "Binding cancelled";
            this.noticeError = false;
            this.method_25426();
            return true;
        }
        // Every other key is consumed, so no widget or screen shortcut reacts while binding.
        this.bindKey(class_3675.method_15985(event));
        return true;
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        if (this.bindingIndex >= 0) {
            // Any click, including one on a button, is taken as the new binding and is not passed
            // on.
            this.bindKey(class_3675.class_307.field_1672.method_1447(event.method_74245()));
            return true;
        }
        return super.method_25402(event, doubleClick);
    }

    /**
     * Draws the card, icon and text for a settings row. At rowStep 37 or more, the title sits 7
     * pixels down with the description at 21; smaller rows centre the title alone, so rowStep 25
     * gives h 22 and the title at y+7.
     */
    private void setting(class_332 graphics, int row, class_1792 icon, String title, String description) {
        int y = this.rowY(row), h = this.rowStep - 3;
        ParkourplusGuiTheme.card(graphics, this.frameX + 9, y, this.frameWidth - 18, h);
        ParkourplusGuiTheme.item(graphics, icon, this.frameX + 17, y + (h - 16) / 2);
        int textY = this.rowStep >= 37 ? y + 7 : y + (h - 8) / 2;
        // Width frameWidth-150 keeps the text clear of the 100-pixel control column on the right.
        ParkourplusGuiTheme.text(graphics, this.field_22793, title, this.frameX + 41, textY, this.frameWidth - 150, ParkourplusGuiTheme.TEXT);
        if (this.rowStep >= 37) ParkourplusGuiTheme.text(graphics, this.field_22793, description, this.frameX + 41, y + 21, this.frameWidth - 150, ParkourplusGuiTheme.MUTED);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        ParkourplusGuiTheme.backdrop(graphics, this.field_22789, this.field_22790);
        ParkourplusGuiTheme.panel(graphics, this.frameX, this.frameY, this.frameWidth, this.frameHeight, ParkourplusGuiTheme.AQUA);
        ParkourplusGuiTheme.header(graphics, this.field_22793, class_1802.field_22016, this.keybindsTab ? "KEYBINDS" : "SETTINGS", this.keybindsTab ? "Choose keys for Parkour+ actions" : "Make your ghost feel like you",
                this.frameX, this.frameY, this.frameWidth - 25);
        if (this.keybindsTab) {
            this.keybindSetting(graphics, 0, class_1802.field_8251, "Open routes", "Show or hide the Parkour+ route menu");
            this.keybindSetting(graphics, 1, class_1802.field_8557, "Reset attempt", "Restart the current parkour attempt");
            this.keybindSetting(graphics, 2, class_1802.field_8448, "Set next point (A/B)", "Set the next route point at your position");
            if (!this.notice.isEmpty()) {
                graphics.method_51433(this.field_22793, this.notice, this.frameX + 14, this.frameY + this.frameHeight - 43,
                        this.noticeError ? ParkourplusGuiTheme.RED : ParkourplusGuiTheme.MUTED, false);
            }
        } else {
            this.setting(graphics, 0, class_1802.field_22016, "Ghost replay", "Race your best recording");
            this.setting(graphics, 1, class_1802.field_8251, "Race bar", "Keep your pace in view");
            this.setting(graphics, 2, class_1802.field_8370, "Ghost style", "Choose your replay's look");
            this.setting(graphics, 3, class_1802.field_8280, "Ghost opacity", "Find the right visibility");
            this.setting(graphics, 4, class_1802.field_8448, "Ghost username", "Show the name above your ghost");
        }
        // Widgets are drawn last so the buttons and the slider sit on top of the row cards.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    /**
     * Like setting, but the threshold is on card height h (42), and the text column is 25 pixels
     * narrower to clear the wider key button.
     */
    private void keybindSetting(class_332 graphics, int row, class_1792 icon, String title, String description) {
        int y = this.rowY(row), h = this.rowStep - 3;
        ParkourplusGuiTheme.card(graphics, this.frameX + 9, y, this.frameWidth - 18, h);
        ParkourplusGuiTheme.item(graphics, icon, this.frameX + 17, y + Math.max(2, (h - 16) / 2));
        int textY = h < 42 ? y + Math.max(2, (h - 8) / 2) : y + 8;
        ParkourplusGuiTheme.text(graphics, this.field_22793, title, this.frameX + 41, textY, this.frameWidth - 175, ParkourplusGuiTheme.TEXT);
        if (h >= 42) ParkourplusGuiTheme.text(graphics, this.field_22793, description, this.frameX + 41, y + 24, this.frameWidth - 175, ParkourplusGuiTheme.MUTED);
    }

    @Override
    public void method_25419() {
        // Falls back to a new RouteScreen when the screen was opened without a parent.
        this.field_22787.method_1507(this.parent == null ? new RouteScreen() : this.parent);
    }

    @Override
    public boolean method_25421() { return false; }

    @Environment(EnvType.CLIENT)
    private static final class OpacitySlider extends class_357 {
        OpacitySlider(int x, int y, int width, int height) {
            super(x, y, width, height, class_2561.method_43473(),
                    (ParkourplusClient.ghostOpacity() - 0.10) / 0.90);
            // Sets the label right away so it is not empty before the first change.
            this.method_25346();
        }
        protected void method_25346() {
            this.method_25355(class_2561.method_43470("Ghost opacity: " + Math.round(opacity(this.field_22753) * 100.0) + "%"));
        }
        /**
         * Pushes each new value to ParkourplusClient, so the change applies while the slider
         * moves.
         */
        protected void method_25344() { ParkourplusClient.setGhostOpacity((float) opacity(this.field_22753)); }
        // Maps the slider position 0..1 to an opacity of 10%..100%
        private double opacity(double value) { return 0.10 + value * 0.90; }

        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            class_327 font = class_310.method_1551().field_1772;
            int x = this.method_46426(), y = this.method_46427(), w = this.method_25368(), h = this.method_25364();
            ParkourplusGuiTheme.rounded(graphics, x, y, w, h, this.method_25367() ? ParkourplusGuiTheme.AQUA : 0xFF43616A);
            ParkourplusGuiTheme.surface(graphics, x + 1, y + 1, w - 2, h - 2, 0xFF203F4B, 0xFF142C37);
            graphics.method_25300(font, Math.round(opacity(this.field_22753) * 100.0) + "%", x + w / 2, y + 3, ParkourplusGuiTheme.TEXT);
            int trackY = y + h - 7;
            graphics.method_25294(x + 6, trackY, x + w - 6, trackY + 2, 0xFF0A1D28);
            // Knob travel is w-16 pixels from x+6, so with w 83 a full slider puts the 4-pixel
            // knob at x+73..x+77, the end of the track.
            int knobX = x + 6 + (int) Math.round(this.field_22753 * (w - 16));
            // The filled part runs from the track start to just past the knob's left edge.
            graphics.method_25296(x + 6, trackY, knobX + 2, trackY + 3, ParkourplusGuiTheme.GOLD, 0xFFFF884B);
            graphics.method_25294(knobX, trackY - 2, knobX + 4, trackY + 5, ParkourplusGuiTheme.TEXT);
        }
    }
}
