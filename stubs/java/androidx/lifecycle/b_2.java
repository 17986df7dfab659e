// Stand-in: a served AndroidX class under the short name the code calls, handing on to the real one.
package androidx.lifecycle;

import android.app.Application;

/**
 * AndroidViewModel under the short name the code extends; c() is its onCleared.
 */
public class b_2 extends AndroidViewModel {

    public b_2(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        c();
    }

    public void c() {
    }
}
