// Stand-in for the GIS workbench's base class of threaded plug-ins.
package com.vividsolutions.jump.workbench.plugin;

public abstract class ThreadedBasePlugIn extends AbstractPlugIn implements ThreadedPlugIn {
}
