package com.dalvatix.candy_match.view.ui.popup;

import com.dalvatix.candy_match.view.widgets.dialogs.MessageDialog;

/**
 * Shows what a booster does; closes with its button.
 */
public class BoosterInfoPopup extends MessageDialog {

    public BoosterInfoPopup(String text) {
        super(text);
    }
}
