// Stand-in for an outside library's wall clock (served only as an .aar); the project only hands it on.
package io.sentry.util;

public final class g_2 {
}
