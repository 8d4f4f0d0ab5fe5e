// Plain stand-in for androidx FragmentManager (only passed along); no job runs through it.
package androidx.fragment.app;

public class FragmentManager {
}
