// Stand-in for the GIS workbench's plug-in base class.
package com.vividsolutions.jump.workbench.plugin;

public abstract class AbstractPlugIn implements PlugIn {

    public void initialize(PlugInContext context) throws Exception {
    }

    public boolean execute(PlugInContext context) throws Exception {
        return true;
    }

    /** The class name without "PlugIn", split into words: DetectUnusualBuildingsPlugIn gives "Detect Unusual Buildings". */
    public String getName() {
        String name = getClass().getSimpleName().replaceAll("PlugIn$", "");
        return name.replaceAll("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ");
    }

    /** No undo is kept here: a plug-in that changes nothing undoable says so. */
    public static void reportNothingToUndoYet(PlugInContext context) {
    }
}
