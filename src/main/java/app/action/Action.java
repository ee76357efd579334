/*
 * Has a single abstract method, so a lambda can implement it.
 */
package app.action;

/**
 * A unit of work that can be run; BaseAction and its subclasses implement it.
 */
public interface Action {
    void run();
}
