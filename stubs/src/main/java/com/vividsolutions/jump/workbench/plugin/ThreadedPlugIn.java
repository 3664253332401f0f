// Stand-in for the GIS workbench's threaded plug-in: run goes on a worker thread after execute.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.task.TaskMonitor;

public interface ThreadedPlugIn extends PlugIn {
    void run(TaskMonitor monitor, PlugInContext context) throws Exception;
}
