// Stand-in for a lifecycle-library registry object (served only as an .aar); only its creation is used.
package androidx.lifecycle;

public final class C_2 {
}
