// Stand-in for androidx ViewPropertyAnimatorCompat: only the value type of ViewSupport.animatorMap.
package views;

public final class ViewAnimator {
}
