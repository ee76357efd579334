/*
 * Abstract base for Action implementations; it adds no members of its own.
 */
package app.action;

public abstract class BaseAction implements Action {
}
