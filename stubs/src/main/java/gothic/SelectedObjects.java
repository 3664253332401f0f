// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the selection of the current version.
package gothic;

public class SelectedObjects {
    private final GothicObject selected;

    SelectedObjects(GothicObject selected) {
        this.selected = selected;
    }

    /** The selected object, or null. */
    public GothicObject getSelectedObject() { return selected; }
}
