// Stand-in for Icepick (frankiesardo:icepick, not served): writes one @State field of a custom type into a Bundle and back.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
