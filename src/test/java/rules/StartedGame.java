package rules;

import host.Host;

import org.junit.After;
import org.junit.Before;

/** Starts the game through the host before each test and closes it after. */
public abstract class StartedGame {

    protected Host h;

    @Before
    public void start() {
        h = new Host().frames(10);
    }

    @After
    public void close() {
        h.close();
    }
}
