package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the game under the host and prints the screen after the script given
 * in the system property "script" (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        if (System.getProperty("lang") != null) java.util.Locale.setDefault(new java.util.Locale(System.getProperty("lang")));
        Host host = new Host();
        host.run(System.getProperty("script", "wait 300"));
        System.out.println(host.screen());
    }
}
