package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Stand-in for the game server: keeps each account's progress map in a file on this machine
 * (directory: System property gameserver.dir, default candy_match_server in the temp directory), so
 * it outlives a reinstall of the game.
 */
public class GameServerStub {
    private static File file(String account) {
        File dir = new File(System.getProperty("gameserver.dir", new File(System.getProperty("java.io.tmpdir"), "candy_match_server").getPath()));
        dir.mkdirs();
        return new File(dir, account.replaceAll("[^A-Za-z0-9@._-]", "_") + ".map");
    }

    /** The progress saved for the account, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> load(String account) {
        File file = file(account);
        if (!file.exists())
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, Object>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(String account, HashMap<String, Object> progress) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(account)))) {
            out.writeObject(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
