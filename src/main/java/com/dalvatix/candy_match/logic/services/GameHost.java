package com.dalvatix.candy_match.logic.services;

/**
 * What the game asks of the platform that runs it: preferences and language first, then the services.
 */
public interface GameHost {
    void setupServices();

    void onGameInit();
}
