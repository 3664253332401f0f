// Stand-in for the GIS workbench's plug-in: installed by initialize, started by execute.
package com.vividsolutions.jump.workbench.plugin;

public interface PlugIn {
    void initialize(PlugInContext context) throws Exception;

    boolean execute(PlugInContext context) throws Exception;

    String getName();
}
