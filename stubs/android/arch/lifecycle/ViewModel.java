// Stand-in for android.arch.lifecycle.ViewModel (not served here): a holder of screen data that outlives one use; onCleared() runs once when its owner is finished.
package android.arch.lifecycle;

public abstract class ViewModel {
    /** Called once when the owning activity is destroyed for good; release resources here. */
    protected void onCleared() {
    }
}
