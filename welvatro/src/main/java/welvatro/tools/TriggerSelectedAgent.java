/*
 * Menu tool that activates the selected object when it is an Agent, after switching to the schema
 * version and stopping the default schema's scheduler; any other selection does nothing.
 */
package welvatro.tools;

import gothic.*;
import gothic.SelectedObjects;

public class TriggerSelectedAgent extends GothicFunction
{
  private int has_inconsistent_hierarchy;

  /** What the function should be called (in the Menu) */
  public String myFunctionName()
  {
    return("Trigger Agent (JAVA)");
  }

  /** Activate the selected agent */
  public void myFunction()
  {
   final Version app = GothicApplication.getApplication();
   final SelectedObjects selectedObjects = getSelectedObjects();
    final GothicObject oorv = selectedObjects.getSelectedObject();
    // instanceof is already false for null, so any non-Agent selection skips the whole block.
    if(oorv != null && oorv instanceof Agent)
      {
   app.execute("*gotha current_version  schema");

   final Schema myApp = (Schema) Schema.getDefaultSchema();
   final AgentScheduler scheduler_id = myApp.getAgentScheduler();
   scheduler_id.stop();
   try
     {
       final GothicObject aorvs[] = {oorv};

       // The agent is its own sole client, activated with ACTIVATE_ALL; a GothicException is shown
       // in an error dialog.
       scheduler_id.activateAgentClients(oorv, aorvs, 
					 AgentSchedulerActivateRV.AGENT_ACTIVATION_ACTIVATE_ALL);

     }
   catch(GothicException e)
     {
       ErrorDialogs.showGothicExceptionErrorDialog(e);
     }
      }
  }
}
