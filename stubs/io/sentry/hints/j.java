// Stand-in for an outside library's uptime clock (served only as an .aar); the project only hands it on.
package io.sentry.hints;

public final class j {
}
