// Stand-in for the host: the event passed to application lifecycle listeners.
package weblogic.application;

/** Marks a step (such as pre-start) in an application's life. */
public class ApplicationLifecycleEvent {
}
