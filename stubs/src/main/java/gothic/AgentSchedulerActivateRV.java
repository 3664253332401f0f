// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the activation modes of the agent scheduler.
package gothic;

public interface AgentSchedulerActivateRV {
    int AGENT_ACTIVATION_ACTIVATE_ALL = 1;
}
