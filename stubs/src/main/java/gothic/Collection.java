// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a collection of the current version's objects of one type.
package gothic;

import java.util.ArrayList;
import java.util.List;

public class Collection {
    private final List<GothicObject> objects = new ArrayList<>();

    public static Collection create(Iq query, String type) {
        Collection collection = new Collection();
        for (GothicObject o : GothicApplication.getApplication().getObjects())
            if (o.type().equals(type)) collection.objects.add(o);
        return collection;
    }

    public int size() { return objects.size(); }

    public GothicObject get(int i) { return objects.get(i); }
}
