// Stand-in for Firebase Dynamic Links (not served): the link is the intent's data or the given URI
// as it is; with none, the task's result is null.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    /**
     * Short links are not resolved here; the library returns their deep link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri link) {
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
