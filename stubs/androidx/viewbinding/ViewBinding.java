// Stand-in for androidx.viewbinding:viewbinding, which Maven Central does not serve: the one
// interface that a generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
