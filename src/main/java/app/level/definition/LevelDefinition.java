package app.level.definition;

import app.level.parser.TileSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One level text parsed. Each line is "KEY value value ...". Lines whose key is a tile type
 * TileFactory knows ("BOX 0 3 DENSITY 2") are tile lines read by TileSpec; all other lines are
 * keyed entries (MOVES, COLLECT_GEM, TYPES_TO_COMPLETE, ...). Blank lines and lines starting
 * with # are skipped.
 */
public class LevelDefinition {

    private static final List<String> TILE_TYPES = Arrays.asList("JEWEL", "BOX", "BLOCK", "FALL_GEM",
            "BUTTON", "TELEPORT", "FILLER", "ICE", "ICE_COLOR", "CHAIN", "REVEAL", "SPIDER");

    private ArrayList<ObjectiveEntry> entries = new ArrayList<ObjectiveEntry>();
    private ArrayList<TileSpec> tileSpecs = new ArrayList<TileSpec>();

    public LevelDefinition(String text) {
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] tokens = line.split("\\s+");
            if (TILE_TYPES.contains(tokens[0])) {
                tileSpecs.add(new TileSpec(line.replaceAll("\\s+", " ")));
            } else {
                entries.add(new ObjectiveEntry(tokens[0], Arrays.copyOfRange(tokens, 1, tokens.length)));
            }
        }
    }

    /** The first entry with this key, or null when the level has none. */
    public ObjectiveEntry getEntry(String key) {
        for (ObjectiveEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /** Every entry with this key, in file order; empty when there is none. */
    public ArrayList<ObjectiveEntry> getEntries(String key) {
        ArrayList<ObjectiveEntry> list = new ArrayList<ObjectiveEntry>();
        for (ObjectiveEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                list.add(entry);
            }
        }
        return list;
    }

    public ArrayList<TileSpec> getTileSpecs() {
        return tileSpecs;
    }
}
