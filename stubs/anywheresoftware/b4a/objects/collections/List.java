// Stand-in for the B4A runtime's List over java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public int getSize() {
        return getObject().size();
    }

    // Sorts objects by one of their public fields.
    public void SortType(String field, final boolean ascending) throws NoSuchFieldException {
        if (getSize() == 0) return;
        final java.lang.reflect.Field f = Get(0).getClass().getField(field);
        Collections.sort(getObject(), new Comparator<Object>() {
            @SuppressWarnings("unchecked")
            public int compare(Object a, Object b) {
                try {
                    int c = ((Comparable<Object>) f.get(a)).compareTo(f.get(b));
                    return ascending ? c : -c;
                } catch (IllegalAccessException e) {
                    throw BA.rethrow(e);
                }
            }
        });
    }
}
