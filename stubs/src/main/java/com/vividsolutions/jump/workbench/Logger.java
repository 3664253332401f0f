// Stand-in for the GIS workbench's log: prints to standard output.
package com.vividsolutions.jump.workbench;

public class Logger {
    public static void warn(String message) {
        System.out.println("WARN " + message);
    }
}
