// Stand-in for the GIS workbench's string lookup: loads the named resource bundle of a plug-in set.
package com.vividsolutions.jump;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class I18N {
    private final ResourceBundle bundle;

    private I18N(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /** The strings of the resource bundle of that name; none when it isn't on the classpath. */
    public static I18N getInstance(String name) {
        try {
            return new I18N(ResourceBundle.getBundle(name));
        } catch (MissingResourceException e) {
            return new I18N(null);
        }
    }

    /** The label of the key, or the key itself when the bundle lacks it. */
    public String get(String key) {
        return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : key;
    }
}
