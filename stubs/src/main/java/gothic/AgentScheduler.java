// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the agent scheduler. It records what it is told and prints it.
package gothic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgentScheduler {
    private final List<String> record = new ArrayList<>();

    private void record(String entry) {
        System.out.println("scheduler: " + entry);
        record.add(entry);
    }

    /** What the scheduler was told, in order. */
    public List<String> getRecord() { return record; }

    public void stop() {
        record("stop");
    }

    public void setAgentLifeStateOfClasses(int state, String type) {
        record("life state " + state + " of " + type);
    }

    public void activateAgentClients(GothicObject agent, GothicObject[] clients, int mode) throws GothicException {
        record("activate " + agent + " clients " + Arrays.toString(clients) + " mode " + mode);
    }
}
