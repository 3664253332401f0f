// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a version of the database: its name, its objects and the selection. Commands, legend and binding
// calls are recorded and printed.
package gothic;

import com.vividsolutions.jts.geom.Coordinate;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Version {
    private String name;
    private final List<GothicObject> objects = new ArrayList<>();
    private final List<String> record = new ArrayList<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private GothicObject selected;

    public Version(String name) {
        this.name = name;
    }

    /**
     * A version from a text file of objects, one a line: "Agent name" or "AgentUrban name" for an agent,
     * else "type name x y, x y, ... | x y, ..." for a geometry of that type (line, lineset, pointset, ...)
     * whose parts are separated by '|'. Blank lines and lines starting with '#' are skipped.
     */
    public static Version load(File file) throws Exception {
        Version version = new Version(file.getName().replaceFirst("\\.[^.]*$", ""));
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] words = line.split("\\s+", 3);
            if (words[0].startsWith("Agent")) {
                version.add(new Agent(words[0], words[1]));
                continue;
            }
            List<Coordinate[]> parts = new ArrayList<>();
            for (String part : words[2].split("\\|")) {
                List<Coordinate> coords = new ArrayList<>();
                for (String xy : part.split(",")) {
                    String[] v = xy.trim().split("\\s+");
                    coords.add(new Coordinate(Double.parseDouble(v[0]), Double.parseDouble(v[1])));
                }
                parts.add(coords.toArray(new Coordinate[0]));
            }
            version.add(new Geometry(words[0], words[1], parts, words[0] + "s"));
        }
        return version;
    }

    public String getName() { return name; }

    public List<GothicObject> getObjects() { return objects; }

    public void add(GothicObject object) {
        objects.add(object);
        listeners.forEach(Runnable::run);
    }

    public void addListener(Runnable listener) { listeners.add(listener); }

    public GothicObject getSelected() { return selected; }

    public void setSelected(GothicObject object) { selected = object; }

    /** What the version was told, in order. */
    public List<String> getRecord() { return record; }

    private void record(String entry) {
        System.out.println("version " + name + ": " + entry);
        record.add(entry);
    }

    /** Runs a command; "*gotha current_version <name>" switches the current version's name. */
    public void execute(String command) {
        String[] words = command.trim().split("\\s+");
        if (words.length == 3 && words[0].equals("*gotha") && words[1].equals("current_version")) name = words[2];
        record("execute " + command);
    }

    public void setLayerOverrideValue(Object layer) {
        record("layer override " + layer);
    }

    public void setCatPropertyChoiceForLegend(String property) {
        record("legend property " + property);
    }

    public void addCatPropertyValuesForLegend(String[] values) {
        record("legend values " + Arrays.toString(values));
    }

    public void addOneToExplicitBinding(GothicObject object) {
        record("binding " + object);
    }
}
