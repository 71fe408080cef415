// Stands in for the ML SDK's shared-preferences manager (served only as an .aar); nothing here reads
// from it yet, so it only takes the context.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

public class SharedPrefManager {
    public SharedPrefManager(Context context) {
    }
}
