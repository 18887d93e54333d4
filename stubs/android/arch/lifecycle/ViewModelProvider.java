// Stand-in for android.arch.lifecycle.ViewModelProvider (not served here): hands out one ViewModel per class from an activity's store.
package android.arch.lifecycle;

import java.util.Map;

public class ViewModelProvider {
    private final Map<String, ViewModel> store;

    ViewModelProvider(Map<String, ViewModel> store) {
        this.store = store;
    }

    /** Returns the ViewModel of this class held for the owner, creating it with its no-arg constructor the first time. */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = modelClass.getName();
        synchronized (store) {
            ViewModel existing = store.get(key);
            if (modelClass.isInstance(existing)) {
                return modelClass.cast(existing);
            }
            T created;
            try {
                java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
                // Non-public constructors work here; the library's default factory needs an
                // accessible no-arg constructor.
                ctor.setAccessible(true);
                created = ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(key, created);
            return created;
        }
    }
}
