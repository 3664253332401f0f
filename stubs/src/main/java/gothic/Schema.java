// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the schema of the database, with its agent scheduler.
package gothic;

public class Schema {
    private static final Schema defaultSchema = new Schema();
    private final AgentScheduler scheduler = new AgentScheduler();

    public static Schema getDefaultSchema() { return defaultSchema; }

    public AgentScheduler getAgentScheduler() { return scheduler; }
}
