/*
 * Menu tool that activates every agent in a collection built from an Iq and the AgentUrban type.
 * It switches to the schema version, stops the default schema's scheduler, and sets all AgentUrban
 * classes ONLINE. It then activates each agent in turn; a failure shows an error dialog and the
 * loop moves on.
 */
package welvatro.tools;

import gothic.*;
import welvatro.gen.AgentUrban;

public class TriggerAllUbanAgents extends GothicFunction
{
  private int has_inconsistent_hierarchy;

  /** Default constructor */
  public TriggerAllUbanAgents()
  { super(); }

  /** What the function should be called (in the Menu) */
  public String myFunctionName()
  {
    return("Trigger all Uban Agents (JAVA)");
  }

  /** Activate all urban agents */
  public void myFunction()
  {
   final Version app = GothicApplication.getApplication();
   app.execute("*gotha current_version  schema");
   final Collection agent_coll = Collection.create(/* Uban Agent */ new Iq("BEX9"),
						   new AgentUrban().type());

   final Schema myApp = (Schema) Schema.getDefaultSchema();
   final AgentScheduler scheduler_id = myApp.getAgentScheduler();
   // The scheduler is stopped before the life state change and the activations.
   scheduler_id.stop();
   scheduler_id.setAgentLifeStateOfClasses(Agent.ONLINE, 
					   new AgentUrban().type());
   for (int i=0; i< agent_coll.size(); i++)
     {
       // Each agent is passed both as the agent and as the only client to activate.
       final Agent agent = (Agent) agent_coll.get(i);
       try
	 {
	   final GothicObject aorvs[] = {(GothicObject) agent};
	   
	   scheduler_id.activateAgentClients( agent, aorvs, 
					      AgentSchedulerActivateRV.AGENT_ACTIVATION_ACTIVATE_ALL);

	}
      catch (GothicException e)
	{
	  // The catch sits inside the loop, so one failed agent does not stop the rest.
	  ErrorDialogs.showGothicExceptionErrorDialog(e);
	}
    }
  }
}
