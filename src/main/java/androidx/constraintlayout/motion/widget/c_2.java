/*
 * A plain holder of two mutable view tag ids; the code that sets up a transition assigns them.
 */
package androidx.constraintlayout.motion.widget;

/**
 * View tags that a view transition sets and clears on the views it runs on: when it runs, every
 * view gets the time under tag id p and loses the value under tag id q. -1 means no such tag.
 */
public final class c_2 {
    public int p = -1;
    public int q = -1;
}
