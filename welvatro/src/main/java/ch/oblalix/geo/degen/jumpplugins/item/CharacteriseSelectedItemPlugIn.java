package ch.oblalix.geo.degen.jumpplugins.item;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

/**
 * Characterises the selected item.
 */
public class CharacteriseSelectedItemPlugIn extends AbstractPlugIn {
}
