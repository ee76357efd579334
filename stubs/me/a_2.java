// Stands in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler as R8 renamed it in the app (me.a_2).
package me;

/** Receives breadcrumbs. */
public interface a_2 {
    void a(String breadcrumb);
}
