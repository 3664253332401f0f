// Stand-in for the GIS workbench's progress monitor of a plug-in's run.
package com.vividsolutions.jump.task;

public interface TaskMonitor {
    void report(String description);

    void allowCancellationRequests();
}
