/*
 * A settings button. Each press flips the sound flag in SoundManager and redraws the icon, fully
 * opaque when sound is on and at 0.65 alpha when off. fadeIn is overridden with an empty body, so
 * the inherited fade-in does nothing.
 */
package com.dalvatix.candy_match.view.menu.buttons.settings;

import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.Textures;
import game.effects.text.TextEffect;

public class SoundToggleButton extends TextEffect {

    public SoundToggleButton(){
        refreshIcon();
    }

    private void refreshIcon(){
        setRegion(Textures.soundButton);

        if(SoundManager.isSoundEnabled()) setAlpha(1f); else setAlpha(0.65f);
    }

    @Override
    protected void fadeIn(){

    }

    @Override
    public void act(){
        super.act();

        if(isPressed()){

            if(SoundManager.isSoundEnabled()){
                SoundManager.setSoundEnabled(false, true);
            }else{
                SoundManager.setSoundEnabled(true, true);
            }

            // The icon is refreshed after the flag changes, so the alpha matches the new state.
            refreshIcon();
        }
    }
}
